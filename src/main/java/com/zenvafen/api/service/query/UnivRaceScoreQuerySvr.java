/*
 * Answers race score queries, with the request's queryType choosing the path. "single" returns
 * either one score record by id or, when a max key is present, the user's highest score for a
 * race. "list" returns scores filtered by user, with an optional time window, or by race. Each
 * call opens its own SqlSession, hands it to a DAO and closes it in finally. Results are written
 * into the inherited response as items, total and pageNum, followed by errorCode and apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDao;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDaoImpl;
import com.zenvafen.api.entity.UnivRaceScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用服务——查询比赛成绩
 */
public class UnivRaceScoreQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivRaceScoreDao raceScoreDao = new UnivRaceScoreDaoImpl(sqlSession);
		try {
			// Set only on the max path, so that the response then carries maxScore and no items
			// array.
			boolean isQueryMax = false;
			List<?> raceScores = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = this.request.getString("queryType");
			if(queryType.equals("single")) {
				// Only the presence of the max key matters; its value is never read.
				if(this.request.has("max")){
					isQueryMax = true;
					Long uid = this.request.getLong("userId");
					Integer areaid = 0;
					areaid = AreaUtil.getAreaIdByUid(uid);
					Integer raceId = this.request.getInt("raceId");
					// The area id is looked up from the user id and passed to the DAO together
					// with uid and raceId.
					Integer maxScore = raceScoreDao.getMaxRaceScoreByUidRaceId(uid, raceId, areaid);
					this.response.put("maxScore", maxScore);
				}else{
					Integer id = this.request.getInt("raceScoreId");
					UnivRaceScore raceScore = raceScoreDao.get(id);
					mJsonList.put(new JSONObject(raceScore));
				}
			}
			if(queryType.equals("list")) {
				Integer pageNum = null;
				Integer pageSize = null;
				// pageNum is read and echoed only when pageSize is also present. With pageSize
				// alone, pageNum stays null, and either null is passed to the DAO as is.
				if(this.request.has("pageSize")) {
					pageSize = this.request.getInt("pageSize");
					if(this.request.has("pageNum")) {
						pageNum = this.request.getInt("pageNum");
						this.response.put("pageNum", pageNum);
					}
				}
				Date startTime = null;
				Date endTime = null;
				// Each bound of the time window is optional and stays null when absent; only the
				// userId filter below uses them.
				if(this.request.has("startTime")) {
					startTime = TimeTool.getDateByFormatStr(this.request.getString("startTime"));
				}
				if(this.request.has("endTime")) {
					endTime = TimeTool.getDateByFormatStr(this.request.getString("endTime"));
				}
				if(this.request.has("userId")) {
					Long id = this.request.getLong("userId");
					Integer areaid = 0;
					areaid = AreaUtil.getAreaIdByUid(id);
					Integer total = raceScoreDao.getRaceScoresCountByUid(id, areaid, startTime, endTime);
					this.response.put("total", total);
					raceScores = raceScoreDao.getRaceScoresByUid(id, pageNum, pageSize, areaid, startTime, endTime);
					mJsonList = new JSONArray(raceScores);
				}
				// userId and raceId are not exclusive. If both are sent, this branch runs second
				// and overwrites total and items, so only race-filtered results come back. If
				// neither is sent, items stays empty and no total is set.
				if(this.request.has("raceId")) {
					Integer id = this.request.getInt("raceId");
					Integer total = raceScoreDao.getRaceScoresCountByRaceId(id);
					this.response.put("total", total);
					raceScores = raceScoreDao.getRaceScoresByRaceId(id, pageNum, pageSize);
					mJsonList = new JSONArray(raceScores);
				}
			}
			// Any queryType other than single or list matches neither branch and still yields an
			// empty items array with the success code.
			if(!isQueryMax){
				this.response.put("items", mJsonList);
			}
			this.response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException supplies its own error code; any other failure is passed to error()
			// with this service's generic code and the exception.
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVRACESCOREQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is set after the session is closed, so it is added on both the success path and
		// the caught-exception path.
		this.response.put("apiCode", 2210);
		return this.response;
	}
}
