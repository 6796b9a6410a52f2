/*
 * Maps each activation-code operation to a MyBatis statement on the inherited session and returns
 * its raw result; nothing here commits, so the caller's session decides when writes become
 * permanent.
 */
package com.zenvafen.api.dao.southactive;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.south.SouthActive;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class SouthActiveCodeDaoImpl extends BaseDao implements SouthActiveCodeDao {

    public SouthActiveCodeDaoImpl() throws Exception {
        super();
    }

    public SouthActiveCodeDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * Returns the row count from the update, so 0 means no stored code matched the given
     * SouthActive.
     */
    public Integer updateSouthActiveCodeTimeByActiveCode(SouthActive southActive)throws Exception{

        int res = this.sqlSession.update("updateSouthActiveCodeTimeByActiveCode",southActive);
        return res;
    };
    public List<SouthActive> getSoutnActiveCodeByActiveCode(String activeCode)throws Exception {
        List<SouthActive> southActives = this.sqlSession.selectList("getSoutnActiveCodeByActiveCode",activeCode);
        return southActives;
    }
    /**
     * Runs a statement separate from the plain code lookup; MyBatis returns an empty list, not
     * null, when nothing matches.
     */
    public List<SouthActive> getSoutnActiveCodeByActiveCodeForExists(String activeCode)throws Exception {
        List<SouthActive> southActives = this.sqlSession.selectList("getSoutnActiveCodeByActiveCodeForExists",activeCode);
        return southActives;
    }
    /**
     * The statement id drops the trailing "d" of this method's name, so renaming either one must
     * keep the mapper id in step.
     */
    public List<SouthActive> getSoutnActiveCodeByConditiond(SouthActive southActive)throws Exception{
        List<SouthActive> southActives = this.sqlSession.selectList("getSoutnActiveCodeByCondition",southActive);
        return southActives;
    }

    public Integer insertSoutnActiveCode(SouthActive southActive)throws Exception{
        int res = this.sqlSession.insert("insertSoutnActiveCode",southActive);
        return res;
    }
}
