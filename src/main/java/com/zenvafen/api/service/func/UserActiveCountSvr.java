/*
 * Counts connection-log activity between the request's startTime and endTime, in the form named by
 * queryType. week, month and day each put a list of rows under items, while time puts a single
 * Integer under count. The work is read-only, so the session is only closed, never committed.
 * Failures become UserActiveCount_ERROR, and apiCode 1174 is always added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDao;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserActiveCountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = BaseDao.getSqlSession();
		
		ConnectLogDao connectLogDao = new ConnectLogDaoImpl(ss);
		
		try {
			
			// getString throws when startTime, endTime or queryType is absent, so a missing field
			// is reported through the catch rather than as an empty result.
			String start = request.getString("startTime");
			String end = request.getString("endTime");
			
			Date startTime = TimeTool.getDateByFormatStr(start);
			Date endTime = TimeTool.getDateByFormatStr(end);
			
			// A queryType outside week, month, time and day adds neither items nor count, but
			// errorCode is still set to RIGHT.
			String queryType = request.getString("queryType");
			List counts = null;
			if (queryType.equals("week")) {
				counts = connectLogDao.getConnectLogsCountByWeek(startTime, endTime);
				JSONArray json = new JSONArray(counts);
				response.put("items", json);
			}else if(queryType.equals("month")) {
				counts = connectLogDao.getConnectLogsCountByMonth(startTime, endTime);
				JSONArray json = new JSONArray(counts);
				response.put("items", json);
			}else if (queryType.equals("time")) {
				// The time case yields one total for the whole range instead of a per-period list,
				// hence the different response key.
				Integer count = connectLogDao.getConnectLogsCountByTime(startTime, endTime);
				response.put("count", count);
			}else if (queryType.equals("day")) {
				counts = connectLogDao.getConnectLogsCountByDay(startTime, endTime);
				JSONArray json = new JSONArray(counts);
				response.put("items", json);
			}

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			error(ErrorCode.UserActiveCount_ERROR, e);
		} finally {
			ss.close();
		}

		response.put("apiCode", 1174);

		return response;
	}

}
