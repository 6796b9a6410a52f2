/*
 * Implements the goods authorization log DAO by handing each call to a named MyBatis statement on
 * the SqlSession inherited from BaseDao. No method commits or closes the session.
 */
package com.zenvafen.api.dao.UnivGoodsAuthLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivGoodsAuthLog;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class UnivGoodsAuthLogDaoImpl extends BaseDao implements UnivGoodsAuthLogDao {

	public UnivGoodsAuthLogDaoImpl() throws Exception {
		super();
	}

	/**
	 * Runs after super(), so a caller-supplied session replaces the inherited one and this DAO's
	 * writes join that caller's transaction.
	 */
	public UnivGoodsAuthLogDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(UnivGoodsAuthLog goodsAuthLog) throws Exception {
		sqlSession.insert("insertUnivGoodsAuthLog", goodsAuthLog);
	}

	public void edit(UnivGoodsAuthLog goodsAuthLog) throws Exception {
		sqlSession.update("updateUnivGoodsAuthLog", goodsAuthLog);
	}

	public UnivGoodsAuthLog get(Long goodsauthlogid) throws Exception {
		UnivGoodsAuthLog goodsAuthLog = (UnivGoodsAuthLog) sqlSession.selectOne("getUnivGoodsAuthLog", goodsauthlogid);
		return goodsAuthLog;
	}

	/**
	 * The whole list goes to one batch insert statement as a single parameter, so all records are
	 * written in one call rather than one call per element.
	 */
	public void adds(List<UnivGoodsAuthLog> goodsAuthLogs) throws Exception {
		sqlSession.insert("insertUnivGoodsAuthLogsBatch", goodsAuthLogs);
	}

}
