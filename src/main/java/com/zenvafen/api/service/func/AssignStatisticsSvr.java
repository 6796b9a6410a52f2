/*
 * Serves assignment statistics at class or school level. A classesId produces one statistics
 * object under "result", and a schoolId with a time window produces a list under "items". Both
 * keys may be sent together, in which case both queries run on the same SqlSession; with neither,
 * only errorCode is returned.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AccountCount.AccountCountDao;
import com.zenvafen.api.dao.AccountCount.AccountCountDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 布置作业统计
 * @msg('1222', '班级作业布置统计')
 */
public class AssignStatisticsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			if(request.has("classesId")) {
				FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(sqlSession);
                 
                // assignmentId is required whenever classesId is sent; if it is missing, the call
                // ends in the catch block as AssignStatistics_ERROR.
                Integer assignmentId = request.getInt("assignmentId");
                Long classesId = request.getLong("classesId");
                //根据班级id计算areaId
				Integer areaid = AreaUtil.getAreaIdByClass(classesId);
				Map<String, Object> map = finishAssignStatDao.getAssignStatisticsByClassesId(classesId, assignmentId,areaid);
				JSONObject result = new JSONObject(map);
				response.put("result", result);
			}
			if(request.has("schoolId")) {
				AccountCountDao accountCountDao = new AccountCountDaoImpl(sqlSession);
				Long schoolId = request.getLong("schoolId");
				String startTimeStr = request.getString("startTime");
				String endTimeStr = request.getString("endTime");
				
				// Start and end go through different TimeTool parsers, so the two strings are read
				// in different formats.
				Date startTime = TimeTool.getDateByFormatDateStr(startTimeStr);
				Date endTime =  TimeTool.getDateByFormatStr(endTimeStr);
				List<Map<String, Object>> list = accountCountDao.getAssignStatistics(schoolId,startTime,endTime);
				response.put("items",new JSONArray(list));
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AssignStatistics_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1222);
		return response;
	}
 
}
