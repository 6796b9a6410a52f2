/*
 * Records a race score, either inserting a new row or editing the caller's own row, then keeps the
 * per-user race summary current: best score, its score id and the average. The score, summary and
 * honor writes share one SqlSession and are committed together. Any exception rolls the session
 * back and sets an error code taken from the exception. After the commit it computes the user's
 * rank, breaking ties on best score by average through sortForAvgscore and sortRule, and sends a
 * message about the submission.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDao;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDaoImpl;
import com.zenvafen.api.dao.RaceScore.RaceScoreDao;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.dto.HonorResult;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.entity.RaceMaxScore;
import com.zenvafen.api.entity.RaceScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.SortRuleTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class RaceScoreSvr extends BaseSvr{
	

	@Override
	public JSONObject process() throws Exception{

		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			Integer pointCaseType = 5;//积分案例类型对应ID
			RaceScoreDao raceScoreDao = new RaceScoreDaoImpl(sqlSession);
			RaceMaxScoreDao raceMaxScoreDao = new RaceMaxScoreDaoImpl(sqlSession);
			boolean exist = false;
			Long id = request.getLong("raceScoreId");
			double score = request.getDouble("score");
			RaceScore raceScore;
			// A client id of 0 means a new score: the id comes from the DAO sequence and the row
			// is inserted later; any other id loads that stored row for editing.
			if(id==null || id==0){//id是从客户端传入的
				//如果不存在，则去系统自增主键
				id = raceScoreDao.getSeqId();
				raceScore = new RaceScore();
				raceScore.setRaceScoreId(id);
				exist = false;
			}
			else{//如果由客户端携带id，则取出已有成绩
				raceScore = raceScoreDao.get(id);
				exist = true;
			}
			Long uid = request.getLong("uid");
			// An edit goes ahead only when the stored row exists and its uid equals the caller's;
			// new scores skip this check.
			if (exist && (raceScore == null || !uid.equals(raceScore.getUid()))) {// 只能修改本人的成绩
				throw new MyException(ErrorCode.RACESCOREREQUEST_ERROR);
			}
			Integer raceId = request.getInt("raceId");
			
			RaceDao raceDao=new RaceDaoImpl(sqlSession);
			Race race = raceDao.get(raceId);
			//判断客户端提交成绩是否在比赛时间内
			Date start=race.getStartTime();
			Date end=race.getEndTime();
			Date now=new Date();
			// before and after are strict, so a submission at exactly the start or end instant is
			// accepted.
			if(now.before(start)||now.after(end)){
				throw new MyException(ErrorCode.RACESCORETIME_ERROR);
			}

			raceScore.setUid(uid);
			raceScore.setRaceId(raceId);
			raceScore.setScore(score);
			raceScore.setIsMax(0);
			raceScore.setAccuracy(request.getDouble("accuracy"));
			raceScore.setFluent(request.getDouble("fluent"));
			raceScore.setIntegrity(request.getDouble("integrity"));
			raceScore.setContent("");
			//当从客户端获取uuid的时候需要填充uuid这个字段
			if(request.has("uuid")){
				raceScore.setUuid(request.getString("uuid"));
			}
			else {
				raceScore.setUuid("");
			}

			Integer areaid = 0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			raceScore.setAreaid(areaid);
			
			if(exist){
				raceScoreDao.edit(raceScore);
			}
			else {
				raceScoreDao.add(raceScore);
			}
			// The summary is read after the add or edit, so the average computed below already
			// includes this submission within the same transaction.
			RaceMaxScore raceMaxScore = raceMaxScoreDao.get(raceId, uid);
			//若最大值表为空，则将当前成绩写入最大值表
			if(raceMaxScore==null){
				raceMaxScore = new RaceMaxScore();
				raceMaxScore.setMaxScore(score);
				raceMaxScore.setRaceId(raceId);
				raceMaxScore.setUid(uid);
				raceMaxScore.setRaceScoreId(id);
				raceMaxScore.setAvgScore(score);//初始化时均分等于最大值
				raceMaxScoreDao.add(raceMaxScore);
				response.put("isMax", 1);//新插入记录即为最大值

			}
			//最大值表中有记录
			else{
				// Only a strictly higher score replaces the best: with a stored best of 90, a new
				// 90 reports isMax 0 and keeps the earlier raceScoreId.
				if(raceMaxScore.getMaxScore()<score){
					raceMaxScore.setMaxScore(score);
					raceMaxScore.setRaceScoreId(id);
					response.put("isMax", 1);
				}
				else{
					response.put("isMax", 0);
				}
				Double avgScore = raceScoreDao.getAvgScoreByUidAndRaceId(uid, raceId);
				if(null == avgScore){
					avgScore = 0D;
				}
				raceMaxScore.setAvgScore(avgScore);
				
				raceMaxScoreDao.edit(raceMaxScore);
				
			}

			HonorResult honorResult = new HonorResult();
			
			// The honor check runs only for positive scores and gets the score truncated to an
			// int, so 87.9 becomes 87; otherwise the default HonorResult supplies newHonor, point
			// and eMoneys.
			if(score>0){
				HonorSvr honorSvr=new HonorSvr();
				honorResult=honorSvr.isNewHonor(uid, pointCaseType, (int)score, raceId, areaid, sqlSession);
			}
			if(honorResult.isNewHonor()){//新增荣誉
				response.put("newHonor", 1);
			}
			else{
				response.put("newHonor", 0);
			}
			// After this commit the writes stay in place even if ranking or messaging throws; the
			// later rollback then has nothing left to undo.
			sqlSession.commit();
			response.put("point", honorResult.getPoint());
			response.put("eMoneys", honorResult.geteMoneys());
			
			Integer rank = 0;
			RaceMaxScore raceMaxScore1 = raceMaxScoreDao.get(raceId, uid);
			if(raceMaxScore==null){
				response.put("rank", -1);
				response.put("maxScore", -1);
			}
			else{
				// The DAO rank is raised by one for each row at the user's best score whose
				// normalized average is above the user's, walking in sortRule order and stopping
				// at the first that is not.
				rank = raceMaxScoreDao.getRank(raceId, uid);
				List<Map> maxScores = sortForAvgscore(raceMaxScoreDao.getMaxScores(raceId, raceMaxScore1.getMaxScore()));
				if(null!=maxScores){
					for(Map map:maxScores){
						Double avg = Double.parseDouble(map.get("avgscore").toString());
						Double maxScoreAvg = Double.parseDouble(SortRuleTool.avgScoreStringTrans(Double.toString(raceMaxScore1.getAvgScore())));
						if(avg>maxScoreAvg){
							rank++;
						}
						else{
							break;
						}
					}
				}
			}			
			response.put("rank", rank);
			Integer joinCount = raceMaxScoreDao.getJoinCountByRaceId(raceId);
			response.put("joinCount", joinCount);
			response.put("raceScoreId",id);
			response.put("errorCode", ErrorCode.RIGHT);
			//request 放置地区ID与提交成绩的ID
			request.put("raceScoreId",id);
			request.put("areaId",areaid);

			JSONObject json = new JSONObject();
			json.put("raceScoreId",id);
			json.put("areaId",areaid);
			json.put("uid",uid);
			// getString throws when the request has no content, which reports an error even though
			// the writes are already committed.
			json.put("content",request.getString("content"));
			json.put("apiCode",request.getInt("apiCode"));
			MessageClient client = new AliMessageClient();
			boolean result = client.sendMessage(json);
			if (!result) {
				log.error("send to messageServer fail:"+request);
			}

		}
		catch (Exception e){
			sqlSession.rollback();
			
			// MyException carries its own code, such as the ownership or time-window failures
			// above; any other exception maps to RACESCOREREQUEST_ERROR together with the
			// exception.
			if(e instanceof  MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.RACESCOREREQUEST_ERROR,e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 48);
		return response;
		

	}




	/**
	 * Rewrites each row's avgscore in place with SortRuleTool.avgScoreStringTrans, which changes
	 * the DAO's maps, then hands the rows to sortRule.
	 */
	private List<Map> sortForAvgscore(List<Map> joins){
		
        List<Map> res = new ArrayList<>();
        for(Map element : joins){
            String avgScore = element.get("avgscore").toString();
            avgScore = SortRuleTool.avgScoreStringTrans(avgScore);
            element.put("avgscore", avgScore);
            res.add(element);
        }
        
        List<Map> finaRes = sortRule(res);      
        return finaRes;
	}


	/**
	 * Groups rows by their maxscore string, keeping groups in the order each score first appears,
	 * and orders each group by avgscore. For maxscores 90, 85, 90 the result is the two 90 rows,
	 * ordered by average, followed by the 85 row.
	 */
	private List<Map> sortRule(List<Map> list){
        List<Map> rests = new ArrayList<>();
        Map<String,List<Map>> saveMap = new HashMap<>();
        List<String> keyList = new ArrayList<>();
        for(Map map : list){
            List<Map> waitSaveMap = new ArrayList<>();
            for(Map mapOne : list){
                String maxScore = mapOne.get("maxscore").toString();
                // Each outer row rebuilds the full list for its score and replaces the map entry
                // with an equal list; keyList gains a score only the first time it is seen, so no
                // group repeats.
                if(map.get("maxscore").toString().equals(maxScore)){
                    if(!saveMap.containsKey(maxScore)){
                        keyList.add(maxScore);
                    }
                    waitSaveMap.add(mapOne);
                    saveMap.put(maxScore,waitSaveMap);
                }
            }
        }
        for(String key : keyList){
            List<Map> maps = saveMap.get(key);
            ListTool.sortForMap(maps, "avgscore", true, false);
            rests.addAll(maps);
        }
        return rests;
	}
}
