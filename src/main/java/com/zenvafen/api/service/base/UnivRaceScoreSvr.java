/*
 * Saves one university race score (apiCode 209), the university counterpart of RaceScoreSvr. The
 * score must come inside the race's time window. It is added (or edited when raceScoreId is given),
 * the user's best score and average for the race are updated, points and e-money are awarded
 * through UnivHonorSvr, and the reply carries isMax, newHonor, point, eMoneys, rank, joinCount and
 * raceScoreId. The score is then handed to the message server.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDao;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDaoImpl;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDao;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDaoImpl;
import com.zenvafen.api.dto.HonorResult;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.entity.UnivRaceMaxScore;
import com.zenvafen.api.entity.UnivRaceScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivRaceScoreSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// One SqlSession is shared by all three DAOs and by UnivHonorSvr.isNewHonor, so the score
		// row, the best-score row and the honor award are committed or rolled back together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Integer pointCaseType = 5;// 积分案例类型对应ID
			UnivRaceScoreDao raceScoreDao = new UnivRaceScoreDaoImpl(sqlSession);
			UnivRaceMaxScoreDao raceMaxScoreDao = new UnivRaceMaxScoreDaoImpl(sqlSession);
			boolean exist = false;
			Integer id = request.getInt("raceScoreId");
			double score = request.getDouble("score");
			UnivRaceScore raceScore;
			// A raceScoreId that is null or 0 means a new score. Its id is drawn from the sequence
			// before the insert so it can be stored in the best-score row, returned to the client
			// and forwarded to the message server.
			if (id == null || id == 0) {// 没有id时取系统自增主键
				id = raceScoreDao.getSeqId();
				raceScore = new UnivRaceScore();
				raceScore.setRaceScoreId(id);
				exist = false;
			} else {// 由客户端携带id时取出已有成绩
				raceScore = raceScoreDao.get(id);
				exist = true;
			}
			Long uid = request.getLong("uid");
			// This check runs only for an edit. A missing row or one owned by another uid fails
			// here, before anything is written.
			if (exist && (raceScore == null || !uid.equals(raceScore.getUid()))) {// 只能修改本人的成绩
				throw new MyException(ErrorCode.UNIVRACESCOREREQUEST_ERROR);
			}
			Integer raceId = request.getInt("raceId");

			UnivRaceDao raceDao = new UnivRaceDaoImpl(sqlSession);
			UnivRace race = raceDao.get(raceId);
			// 判断提交成绩是否在比赛时间内
			Date now = new Date();
			// Both bounds are strict comparisons, so a score sent exactly at the start or end time
			// is still accepted.
			if (now.before(race.getStartTime()) || now.after(race.getEndTime())) {
				throw new MyException(ErrorCode.RACESCORETIME_ERROR);
			}

			raceScore.setUid(uid);
			raceScore.setRaceId(raceId);
			raceScore.setScore(score);
			// The score row is always stored with isMax 0. Whether it is the best is reported only
			// in the reply and recorded through raceScoreId in the best-score row.
			raceScore.setIsMax(0);
			raceScore.setAccuracy(request.getDouble("accuracy"));
			raceScore.setFluent(request.getDouble("fluent"));
			raceScore.setIntegrity(request.getDouble("integrity"));
			raceScore.setContent("");
			if (request.has("uuid")) {
				raceScore.setUuid(request.getString("uuid"));
			} else {
				raceScore.setUuid("");
			}

			// The area id is looked up once from the uid. It is stored on the row, passed to the
			// honor check and forwarded with the message.
			Integer areaid = AreaUtil.getAreaIdByUid(uid);
			raceScore.setAreaid(areaid);

			if (exist) {
				raceScoreDao.edit(raceScore);
			} else {
				raceScoreDao.add(raceScore);
			}

			UnivRaceMaxScore raceMaxScore = raceMaxScoreDao.get(raceId, uid);
			// On the first score for this race and uid, the max and the average are both this
			// score; for example, a first score of 80 stores max 80 and avg 80.
			if (raceMaxScore == null) {// 最大值表为空时写入当前成绩
				raceMaxScore = new UnivRaceMaxScore();
				raceMaxScore.setMaxScore(score);
				raceMaxScore.setRaceId(raceId);
				raceMaxScore.setUid(uid);
				raceMaxScore.setRaceScoreId(id);
				raceMaxScore.setAvgScore(score);// 初始化时均分等于最大值
				raceMaxScoreDao.add(raceMaxScore);
				response.put("isMax", 1);
			} else {
				// The comparison is strict, so a tie keeps the earlier raceScoreId and replies
				// isMax 0; for example, best 80 and new 80 gives isMax 0.
				if (raceMaxScore.getMaxScore() < score) {
					raceMaxScore.setMaxScore(score);
					raceMaxScore.setRaceScoreId(id);
					response.put("isMax", 1);
				} else {
					response.put("isMax", 0);
				}
				// The average is recomputed from the stored score rows of this uid and race, read
				// through the same session after the add or edit above. A null result becomes 0.
				Double avgScore = raceScoreDao.getAvgScoreByUidAndRaceId(uid, raceId);
				if (null == avgScore) {
					avgScore = 0D;
				}
				raceMaxScore.setAvgScore(avgScore);
				raceMaxScoreDao.edit(raceMaxScore);
			}

			HonorResult honorResult = new HonorResult();
			// Only a positive score reaches the honor check, and it is truncated to an int, so
			// 87.6 is passed as 87. Otherwise the empty HonorResult built above supplies newHonor
			// and the point and eMoneys values.
			if (score > 0) {
				UnivHonorSvr honorSvr = new UnivHonorSvr();
				honorResult = honorSvr.isNewHonor(uid, pointCaseType, (int) score, raceId, areaid, sqlSession);
			}
			if (honorResult.isNewHonor()) {// 新增荣誉
				response.put("newHonor", 1);
			} else {
				response.put("newHonor", 0);
			}
			// The commit comes before the rank and joinCount queries, and those queries use the
			// same session, so they see the updated best score.
			sqlSession.commit();
			response.put("point", honorResult.getPoint());
			response.put("eMoneys", honorResult.geteMoneys());

			Integer rank = raceMaxScoreDao.getRank(raceId, uid);
			response.put("rank", rank);
			Integer joinCount = raceMaxScoreDao.getJoinCountByRaceId(raceId);
			response.put("joinCount", joinCount);
			response.put("raceScoreId", id);
			response.put("errorCode", ErrorCode.RIGHT);
			// request 放置地区ID与提交成绩的ID
			request.put("raceScoreId", id);
			request.put("areaId", areaid);

			JSONObject json = new JSONObject();
			json.put("raceScoreId", id);
			json.put("areaId", areaid);
			json.put("uid", uid);
			json.put("content", request.getString("content"));
			json.put("apiCode", request.getInt("apiCode"));
			MessageClient client = new AliMessageClient();
			boolean result = client.sendMessage(json);
			// A failed send is only logged: the score is already committed and the reply keeps
			// errorCode RIGHT.
			if (!result) {
				log.error("send to messageServer fail:" + request);
			}
		} catch (Exception e) {
			// A MyException keeps its own code; any other failure is reported as
			// UNIVRACESCOREREQUEST_ERROR. An exception after the commit, from getRank or
			// sendMessage, still leaves the saved score in place.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVRACESCOREREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// The reply code is set on both the success and the error path.
		response.put("apiCode", 210);
		return response;
	}
}
