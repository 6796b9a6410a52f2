/*
 * Returns a race's ranking board. process() loads the race to get its start and end times, then
 * passes them and optional paging to the max-score DAO. The rows are post-processed in two steps:
 * sortForAvgscore rewrites each row's avgScore through SortRuleTool, and sortRule groups the rows
 * by maxScore and orders each group by avgScore. The session is closed in the finally, and apiCode
 * 1090 is always added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDao;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDaoImpl;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.SortRuleTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceRankBoardSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession=BaseDao.getSqlSession();
		RaceMaxScoreDao raceMaxScoreDao=new RaceMaxScoreDaoImpl(sqlSession);
		RaceDao raceDao=new RaceDaoImpl(sqlSession);
		try {
			Integer raceId=request.getInt("raceId");
			// pageNum is read only when pageSize is present. Otherwise both stay 0 and are passed
			// to the DAO unchanged.
			Integer pageNum=0;
			Integer pageSize=0;
			if(request.has("pageSize")){
				pageSize=request.getInt("pageSize");
				if(request.has("pageNum")){
					pageNum=request.getInt("pageNum");
				}
			}
			Race race= raceDao.get(raceId);
			Date startTime=race.getStartTime();
			Date endTime=race.getEndTime();
			List<Map> joins=raceMaxScoreDao.getRaceRankBoard(raceId,pageNum,pageSize,startTime,endTime);
			List<Map>  maps =sortForAvgscore(joins);

			JSONArray mJsonList = new JSONArray(maps);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException reports its own error code, while any other exception is reported
			// under RaceRankBoard_ERROR together with the exception.
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			}else {
				error(ErrorCode.RaceRankBoard_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1090);
		return response;
	}
	
	
	private List<Map> sortForAvgscore(List<Map> joins) {
		List<Map> res=new ArrayList<>();
		// Each row map is changed in place, with avgScore replaced by the transformed string. A
		// row without avgScore throws here and ends in the catch.
		for(Map element:joins){
			String avgScore=element.get("avgScore").toString();
			avgScore=SortRuleTool.avgScoreStringTrans(avgScore);
			element.put("avgScore", avgScore);
			res.add(element);
		}
		List<Map> finaRes=sortRule(res);
		
		return finaRes;
	}
	
	// Groups entries by maxScore (in first-seen order) and sorts each group by avgScore
	private List<Map> sortRule(List<Map> list) {
		// Group keys are maxScore strings in the order they first appear. Example: maxScores 90,
		// 85, 90 give keyList [90, 85], with group 90 holding rows one and three. Each pass
		// rebuilds the group for its key with the same members, so the last rebuild stored is
		// equivalent.
		List<Map> rests=new ArrayList<>();
		Map<String,List<Map>> saveMap=new HashMap<>();
		List<String> keyList=new ArrayList<>();
		for(Map map:list){
			List<Map> waitSaveMap=new ArrayList<>();
			for(Map mapOne:list){
				String maxScore=mapOne.get("maxScore").toString();
				if(map.get("maxScore").toString().equals(maxScore)){
					if(!saveMap.containsKey(maxScore)){
						keyList.add(maxScore);
					}
					
					waitSaveMap.add(mapOne);
					saveMap.put(maxScore, waitSaveMap);
				}
			}

		}
		
		// Groups come out in first-appearance order, so the order across groups follows the DAO's
		// row order. Only the order within a group is re-sorted, using ListTool on avgScore.
		for(String key:keyList){
			List<Map> maps=saveMap.get(key);
			ListTool.sortForMap(maps,"avgScore", true, false);
			rests.addAll(maps);
		}

		return rests;
	}
}
