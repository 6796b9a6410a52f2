/*
 * Returns per-area statistics as a JSON array under items, taking no input from the request and
 * writing nothing, so the session is only closed and never committed.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStatByAreaSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudyStatisticsDao studyStatisticsDao = new UnivStudyStatisticsDaoImpl(
				sqlSession);
		try{
			JSONArray mJsonList = new JSONArray();
			// Each map in the result becomes one JSON object in the array.
			List<HashMap> baseStatItems = studyStatisticsDao.univStatByArea();
			mJsonList = new JSONArray(baseStatItems);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			this.error(ErrorCode.UnivStatByArea_ERROR, e);
		}finally{
			sqlSession.close();
		};
		// Set after the finally block, so error responses carry it too.
		response.put("apiCode", 1160);
		return response;
	}

}
