/*
 * Implements ConnectLogDao by running one named MyBatis statement per method on the caller's
 * SqlSession. Several arguments go into a HashMap whose keys the mapped SQL reads. Nothing here
 * commits or closes the session; that stays with the caller.
 */
package com.zenvafen.api.dao.ConnectLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ConnectLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ConnectLogDaoImpl extends BaseDao implements ConnectLogDao {

	/**
	 * Keeps the caller's session in the sqlSession field inherited from BaseDao. Every method
	 * below runs on that session, so this object is usable only while the session is open.
	 */
	public ConnectLogDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(ConnectLog connectLog) throws Exception {
		sqlSession.insert("insertConnectLog", connectLog);
	}

	@Override
	public void edit(ConnectLog connectLog) throws Exception {
		sqlSession.update("updateConnectLog", connectLog);
	}

	@Override
	public ConnectLog get(Integer connectLogId) throws Exception {
		// selectOne returns null when no row matches and throws when the statement returns more
		// than one row.
		return sqlSession.selectOne("getConnectLogByKey", connectLogId);
	}

	@Override
	public Long getSeqId() throws Exception {
		return sqlSession.selectOne("getSeqConnectLog");
	}

	@Override
	public Integer getConnectLogsCountByUid(Long uid, Integer contacts) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("contacts", contacts);
		return sqlSession.selectOne("getConnectLogsCountByUid", map);
	}

	@Override
	public List<ConnectLog> getConnectLogsByUid(Long uid, int pageNum, int contacts, Integer viewContent) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("pageNum", pageNum);
		map.put("contacts", contacts);
		map.put("viewContent", viewContent);
		return sqlSession.selectList("getConnectLogsByUid", map);
	}

	@Override
	public List<Map<String, Object>> getConnectLogsCountByWeek(Date start, Date end) throws Exception {
		// The weekly, monthly and daily variants send the same startTime and endTime keys and
		// differ only in the statement id. Each result row comes back as a map from column name to
		// value.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", start);
		map.put("endTime", end);
		return sqlSession.selectList("getConnectLogsCountByWeek", map);
	}

	@Override
	public List<Map<String, Object>> getConnectLogsCountByMonth(Date start, Date end) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", start);
		map.put("endTime", end);
		return sqlSession.selectList("getConnectLogsCountByMonth", map);
	}

	@Override
	public List<Map<String, Object>> getConnectLogsCountByDay(Date start, Date end) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", start);
		map.put("endTime", end);
		return sqlSession.selectList("getConnectLogsCountByDay", map);
	}

	@Override
	public Integer getConnectLogsCountByTime(Date startTime, Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		return sqlSession.selectOne("getConnectLogsCountByTime", map);
	}

}
