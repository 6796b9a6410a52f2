/*
 * Answers race-speech queries: "single" loads one speech by raceSpeechId, and "list" returns one
 * page of speeches with a total, filtered by user within the user's area or by race. It follows
 * the same session, error and response pattern as the score query and tags the reply with apiCode
 * 2050.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceSpeech.RaceSpeechDao;
import com.zenvafen.api.dao.RaceSpeech.RaceSpeechDaoImpl;
import com.zenvafen.api.entity.RaceSpeech;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceSpeechQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		RaceSpeechDao raceSpeechDao = new RaceSpeechDaoImpl(sqlSession);
		try {
			List<RaceSpeech> raceSpeechs = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				RaceSpeech dto = raceSpeechDao.get(request.getInt("raceSpeechId"));
				mJsonList.put(new JSONObject(dto));
			}
			if (queryType.equals("list")) {
				// Unlike the score query, both paging values are required here; a missing key
				// makes getInt throw, which lands in the RACESPEECHQUERYREQUEST_ERROR branch.
				int pageSize = request.getInt("pageSize");
				int pageNum = request.getInt("pageNum");
				response.put("pageNum", pageNum);
				if (request.has("userId")) {
					Long uid = request.getLong("userId");
					Integer type = 0;
					Integer area = AreaUtil.getAreaIdByUid(uid);
					Integer total = raceSpeechDao.getRaceSpeechsCountByUid(uid, area);
					response.put("total", total);
					raceSpeechs = raceSpeechDao.getRaceSpeechsByUid(uid, pageNum, pageSize, area);
				}
				// Checked second, so when both keys are sent, a raceId replaces the total and
				// items set from userId.
				if (request.has("raceId")) {
					Integer raceId = request.getInt("raceId");
					Integer total = raceSpeechDao.getRaceSpeechsCountByRaceId(raceId);
					response.put("total", total);
					raceSpeechs = raceSpeechDao.getRaceSpeechsByRaceId(raceId, pageNum, pageSize);
				}
				mJsonList = new JSONArray(raceSpeechs);
			}

			// Any queryType other than "single" or "list" skips both branches and returns an empty
			// items array with errorCode RIGHT.
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.RACESPEECHQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2050);
		return response;
	}
}
