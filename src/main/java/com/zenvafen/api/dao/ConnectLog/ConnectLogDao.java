/*
 * Declares queries over connection logs: per-user paged listings with a matching count, plus
 * aggregate counts over a date range bucketed by day, week or month. Each bucket is returned as a
 * column-to-value map.
 */
package com.zenvafen.api.dao.ConnectLog;

import com.zenvafen.api.entity.ConnectLog;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ConnectLogDao {

	public void add(ConnectLog connectLog) throws Exception;

	public void edit(ConnectLog connectLog) throws Exception;

	public ConnectLog get(Integer connectLogId) throws Exception;

	public Long getSeqId() throws Exception;

	public Integer getConnectLogsCountByUid(Long uid, Integer contacts) throws Exception;

	/**
	 * pageNum and contacts are primitives here, so callers cannot pass null, unlike the Integer
	 * contacts taken by the count method.
	 */
	public List<ConnectLog> getConnectLogsByUid(Long uid, int pageNum, int contacts, Integer viewContent) throws Exception;

	public List<Map<String, Object>> getConnectLogsCountByWeek(Date start,Date end) throws Exception;

	public List<Map<String, Object>> getConnectLogsCountByMonth(Date start,Date end) throws Exception;

	public List<Map<String, Object>> getConnectLogsCountByDay(Date start,Date end) throws Exception;
	
	public Integer getConnectLogsCountByTime(Date startTime, Date endTime) throws Exception;

}
