/*
 * Implements WrongBookRecoDao by passing each call to a MyBatis statement of the same name on the
 * inherited sqlSession, with no logic of its own.
 */
package com.zenvafen.api.dao.WrongBookReco;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.WrongBookReco;

import org.apache.ibatis.session.SqlSession;

public class WrongBookRecoDaoImpl extends BaseDao implements WrongBookRecoDao{

	
	public WrongBookRecoDaoImpl() throws Exception {
		super();
	}
	
	/**
	 * The caller supplies the session and keeps it; nothing here commits or closes it.
	 */
	public WrongBookRecoDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(WrongBookReco wrongBookReco) throws Exception {
		String statement = "insertWrongBookReco";
		sqlSession.insert(statement, wrongBookReco);
	}

	@Override
	public Long getSeqId() throws Exception {
		String statement = "getWrongBookRecoSeqId";
		return sqlSession.selectOne(statement);
	}

}
