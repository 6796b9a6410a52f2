/*
 * Answers race-score queries from the JSON request through a RaceScoreDao built on one SqlSession,
 * which the finally block closes. queryType "single" returns either the caller's highest score for
 * one race within the area resolved from their user id, or one score record by raceScoreId. "list"
 * returns a page of scores by user or by race, optionally bounded by time, along with a total
 * count. The results go into response as items, and errorCode and apiCode 2048 are added last.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceScore.RaceScoreDao;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.entity.RaceScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 类说明：除了singleRaceScore要返回本人在本地区的分数外，其他的广撒网
 */
public class RaceScoreQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		// The session is closed in finally, so each call opens and releases its own, and the DAO
		// must not be used after process returns.
		SqlSession sqlSession = BaseDao.getSqlSession();
		RaceScoreDao raceScoreDao = new RaceScoreDaoImpl(sqlSession);
		try {
			// 分页
			Integer pageNum = null;
			Integer pageSize = null;
			List raceScores = null;
			JSONArray mJsonList = new JSONArray();
			// Set only by the max query, whose answer is maxScore alone; it keeps the items key
			// out of that response.
			boolean queryMax = false;

			String queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				if (request.has("max")) {
					/**
					 * 查询自己在本地区单次比赛的最高分
					 */
					queryMax = true;
					Long uid = request.getLong("userId");
					Integer type = 0;
					// The maximum is taken only among scores in the area derived from the user id,
					// together with the given raceId.
					Integer area = AreaUtil.getAreaIdByUid(uid);
					Integer maxscore = raceScoreDao.getMaxRaceScoreByUidRaceId(uid, request.getInt("raceId"), area);
					response.put("maxScore", maxscore);
				} else {
					RaceScore dto = raceScoreDao.get(request.getLong("raceScoreId"));
					mJsonList.put(new JSONObject(dto));
				}
			}
			if (queryType.equals("list")) {
				/**
				 * 有id的情况下二合一。没有id就是独立查询 pageSize = null,pageNum = null的情况请特殊处理
				 */
				if (request.has("pageSize")) {
					// pageNum is read only when pageSize is present, so a request that sends
					// pageNum alone passes both as null to the DAO and echoes no pageNum.
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}

				/**
				 * 按照时间查询功能
				 */
				Date startTime = null;
				Date endTime = null;

				if (request.has("startTime")) {
					startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
				}
				if (request.has("endTime")) {
					endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
				}
				if (request.has("userId")) {
					Long uid = request.getLong("userId");
					Integer type = 0;
					Integer areaId = AreaUtil.getAreaIdByUid(uid);
					Integer total = raceScoreDao.getRaceScoresCountByUid(uid, areaId, startTime, endTime);
					response.put("total", total);
					raceScores = raceScoreDao.getRaceScoresByUid(uid, pageNum, pageSize, areaId, startTime, endTime);
				}
				// Runs after the userId branch, so when both keys are sent, this total and this
				// list replace the user's, and startTime and endTime are not applied.
				if (request.has("raceId")) {
					Integer raceId = request.getInt("raceId");
					Integer total = raceScoreDao.getRaceScoresCountByRaceId(raceId);
					response.put("total", total);
					raceScores = raceScoreDao.getRaceScoresByRaceId(raceId, pageNum, pageSize);
				}
				mJsonList = new JSONArray(raceScores);
				
			}

			if (!queryMax) {
				response.put("items", mJsonList);
			}
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.RACESCOREQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// Added after the finally block, so it is present both on success and after error().
		response.put("apiCode", 2048);
		return response;
	}
}
