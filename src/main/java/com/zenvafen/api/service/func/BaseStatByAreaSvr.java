/*
 * Returns base statistics grouped by area: factor, startId and endId from the request go straight
 * to one statistics query, whose rows become the items array of the response.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseStatByAreaSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			Integer factor = request.getInt("factor");
			Integer startId = request.getInt("startId");
			Integer endId = request.getInt("endId");
			
			// Each HashMap row becomes one JSON object in the array, and the empty array made
			// earlier is replaced rather than appended to.
			List<HashMap>baseStatItems = studyStatisticsDao.baseStatByArea(factor, startId, endId);
			mJsonList = new JSONArray(baseStatItems);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.BaseStatByArea_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// This is set after the try block, so apiCode 1154 appears on both success and error.
		response.put("apiCode", 1154);
		return response;
	}

}
