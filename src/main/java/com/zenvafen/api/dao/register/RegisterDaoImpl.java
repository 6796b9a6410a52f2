/*
 * Implements the register lookups and update by passing each argument straight to a named MyBatis
 * statement on the inherited session, with no caching and no commit of its own.
 */
package com.zenvafen.api.dao.register;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Register;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RegisterDaoImpl extends BaseDao implements RegisterDao {

    public RegisterDaoImpl() throws Exception {
        super();
    }

    /**
     * The implicit BaseDao constructor still runs first; the given session then replaces the
     * inherited field, so every later call uses it.
     */
    public RegisterDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

	public Register selectRegisterByRecognizecode(String recognize_code){
		return this.sqlSession.selectOne("selectRegisterByRecognizecode", recognize_code);
	}
	public Register selectRegisterByCellphone(String cellphone){
		return this.sqlSession.selectOne("selectRegisterByCellphone", cellphone);
	}
	public Integer updateRegister(Map<String, Object> registerParam) {
		return this.sqlSession.update("updateRegister",registerParam);
	}

	@Override
	public Register selectRegisterByRecognizeCodeAndUserType(Map<String, Object> registerParam) {
		 return this.sqlSession.selectOne("selectRegisterByRecognizeCodeAndUserType",registerParam);
	}
}
