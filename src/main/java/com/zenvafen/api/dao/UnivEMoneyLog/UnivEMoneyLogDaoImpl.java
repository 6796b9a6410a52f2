/*
 * Implements the e-money log operations by passing each call to a named MyBatis mapped statement
 * on the inherited sqlSession. Single-row reads use selectOne, which gives null when no row
 * matches. The paged list builds a parameter map whose keys the mapped statement reads.
 */
package com.zenvafen.api.dao.UnivEMoneyLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivEMoneyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivEMoneyLogDaoImpl extends BaseDao implements UnivEMoneyLogDao {

	public UnivEMoneyLogDaoImpl() throws Exception {
		super();
	}

	/**
	 * Replaces whatever sqlSession the BaseDao constructor set with the caller's, so every
	 * operation here runs on that session.
	 */
	public UnivEMoneyLogDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivEMoneyLog univEMoneyLog) throws Exception {
		sqlSession.insert("insertUnivEMoneyLog", univEMoneyLog);
	}

	@Override
	public void edit(UnivEMoneyLog univEMoneyLog) throws Exception {
		sqlSession.update("updateUnivEMoneyLog", univEMoneyLog);
	}

	@Override
	public UnivEMoneyLog get(Integer eMoneyLogId) throws Exception {
		UnivEMoneyLog univEMoneyLog=sqlSession.selectOne("getUnivEMoneyLogByKey", eMoneyLogId);
		return univEMoneyLog;
	}

	@Override
	public Integer getUnivEMoneyLogsCountByUid(Long uid) throws Exception {
		return sqlSession.selectOne("getUnivEMoneyLogsCountByUid", uid);
	}

	@Override
	public List<UnivEMoneyLog> getUnivEMoneyLogsByUid(Long uid,
			Integer pageNum, Integer pageSize) throws Exception {
		Map map=new HashMap();
		map.put("uid",uid);
		if (pageSize!=null) {
			map.put("pageSize", pageSize);
			if (pageNum!=null) {
				// pageNum counts from 1: pageNum 3 with pageSize 10 gives offset 20, which skips
				// the first two pages. A pageNum without a pageSize adds neither key, so the
				// statement gets only uid.
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getUnivEMoneyLogsByUid",map);
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id=sqlSession.selectOne("getSeqUnivEMoneyLog");
		return id;
	}

}
