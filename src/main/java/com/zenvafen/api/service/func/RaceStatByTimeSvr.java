/*
 * Answers a race score statistics query over a time window. It reads paging, startTime, endTime
 * and raceId from request, picks a RaceScoreDao query set by the optional "way" value, and writes
 * total, items and zero into response. All DAO calls share one SqlSession, which is closed in
 * finally, and apiCode 1134 is added after that, so error responses carry it too.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceScore.RaceScoreDao;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceStatByTimeSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			RaceScoreDao raceScoreDao = new RaceScoreDaoImpl(sqlSession);

			Integer pageSize = null;
			Integer pageNum = null;

			// pageNum is read only when pageSize is also given; without pageSize both stay null
			// for the DAO calls.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					response.put("pageNum", pageNum);
				}
			}

			Integer total = 0;
			// startTime, endTime and raceId are required: org.json getString/getInt throw on a
			// missing key, which ends in the RACESTATBYTIME_ERROR branch.
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);// 开始时间
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);// 结束时间
			Integer raceId = request.getInt("raceId");// 活动id
			List lt = new ArrayList();
			List lt2 = new ArrayList();

			if (request.has("way") && request.getInt("way") == 3) {// 测评100退款统计
				lt = raceScoreDao.getRaceScoresByRaceIdByTimeForEssayBase(raceId, pageNum, pageSize, startTime,
						endTime);
				total = raceScoreDao.getRaceScoresCountByRaceIdByTimeForEssayBase(raceId, startTime, endTime);
			} else if (request.has("way") && request.getInt("way") == 5) {// 测评100知识积分统计
				// Only total is filled here; items and zero go out as empty arrays.
				total = raceScoreDao.getRaceScoresCountByRaceIdByTimeForEssayBase(raceId, startTime, endTime);
			} else if (request.has("way") && request.getInt("way") == 4) {// 测评100考试数据统计-只看优秀良好数据

				// Grade A rows are added before grade B rows, each query given the same pageNum
				// and pageSize.
				lt.addAll(raceScoreDao.getRaceScoresByRaceIdByTimeForEssayBaseGrade(raceId, pageNum, pageSize, startTime,
						endTime, "A"));
				lt.addAll(raceScoreDao.getRaceScoresByRaceIdByTimeForEssayBaseGrade(raceId, pageNum, pageSize, startTime,
						endTime, "B"));
				total = raceScoreDao.getRaceScoresCountByRaceIdByTimeForEssayBase(raceId, startTime, endTime);
			} else if (request.has("way") && request.getInt("way") == 6) {// 测评100考试数据导出

				// total is not set on this path, so the response carries total 0.
				lt = raceScoreDao.getRaceScoresByRaceIdByTimeForEssayBaseGrade(raceId, pageNum, pageSize, startTime,
						endTime, null);
			} else {
				lt = raceScoreDao.getRaceScoresByRaceIdByTime(raceId, pageNum, pageSize, startTime, endTime);
				// lt2 is filled only on this default path; every other way sends zero as an empty
				// array.
				lt2 = raceScoreDao.getRaceZeroByRaceIdByTime(raceId, startTime, endTime);
				total = raceScoreDao.getRaceScoresCountByRaceIdByTime(raceId, startTime, endTime);
				// 安全组合相对路径
				int size = lt.size();
				for (int i = 0; i < size; i++) {
					Object uuid = ((HashMap) lt.get(i)).get("uuid");
					String uuidStr = "";
					// A non-empty uuid gets Repository.ALIOSS_CDNURL() prefixed, with a slash
					// added only when missing: "a/b.mp3" and "/a/b.mp3" both give the base plus
					// "/a/b.mp3", while null or "" becomes "".
					if (null != uuid && !uuid.equals("")) {
						if (uuid.toString().substring(0, 1).equals("/"))
							uuidStr = Repository.ALIOSS_CDNURL() + uuid.toString();
						else
							uuidStr = Repository.ALIOSS_CDNURL() + "/" + uuid.toString();
					}
					((HashMap) lt.get(i)).put("uuid", uuidStr);

				}
			}

			response.put("total", total);
			JSONArray items = new JSONArray(lt);
			response.put("items", items);
			response.put("zero", new JSONArray(lt2));// 0成绩
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// A MyException keeps its own error code; any other exception is reported as
			// RACESTATBYTIME_ERROR together with the exception.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.RACESTATBYTIME_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1134);
		return response;
	}

}
