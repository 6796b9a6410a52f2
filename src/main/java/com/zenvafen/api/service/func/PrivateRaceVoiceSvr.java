/*
 * Serves a user's private race voices for a time window. It reads userId, optional paging and the
 * start and end times from the request, then looks up the user's area. It writes the matching
 * count as total and the page of SuperVoice rows as items. It also fetches the user's race ranks
 * and passes them through sortRaceGrade, which adjusts each rank by comparing average scores among
 * entrants who share the user's max score in that race. Both DAOs share one SqlSession, which is
 * opened first and closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDao;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDaoImpl;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.entity.RaceMaxScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.SortRuleTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateRaceVoiceSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
		RaceMaxScoreDao raceMaxScoreDao = new RaceMaxScoreDaoImpl(sqlSession);
		try {
			Long uid = request.getLong("userId");
			Integer pageSize = null;
			Integer pageNum = null;
			// pageNum is only read when pageSize is present, so a request that has pageNum alone
			// passes null for both to the DAO; pageNum is echoed in the response only when it was
			// read.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					response.put("pageNum", pageNum);
				}
			}
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			Integer total = superHerosDao.privateRaceVoicesCount(uid, areaId, startTime, endTime);
			response.put("total", total);
			
			List<SuperVoice> list = superHerosDao.privateRaceVoices(uid, areaId, pageNum, pageSize, startTime, endTime);
			JSONArray mJsonList = new JSONArray(list);
			List<HashMap> rankList = this.sortRaceGrade(raceMaxScoreDao, superHerosDao.privateRaceRank(uid));
			response.put("raceRank", new JSONArray(rankList));
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// Business errors carry their own code; any other exception is reported as the
			// race-voice error with the exception attached.
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.PrivateRaceVocice_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1116);
		return response;
	}
	
	/**
	 * 逐个寻找到当前用户在哪条，始终未找到，则到list尽头，已保存在list的rank里返回
	 * 除开相同分数，每循环+1
	 */
	private List<HashMap> sortRaceGrade(RaceMaxScoreDao raceMaxScoreDao, List<HashMap> list) throws Exception{
		// Each entry needs raceid (Integer), uid (Long) and rank (Long). Rank is the starting
		// position and grows by one for every peer listed before the user whose converted average
		// differs from the user's. Example: start rank 3, with peers sorted as A avg 90, B avg 85,
		// then the user with avg 85. A adds one, B ties and is skipped, and the user stops the
		// loop, giving 4.
		if (null == list) {
			return list;
		}
		Integer raceId = null;
		Long uid = null;
		Long rank = null;
		for (HashMap hashMap : list) {
			raceId = (Integer) hashMap.get("raceid");
			uid = (Long) hashMap.get("uid");
			rank=(Long) hashMap.get("rank");
			RaceMaxScore raceMaxScore = raceMaxScoreDao.get(raceId, uid);
			// The user's average goes through the same conversion that sortForAvgscore applies to
			// peers, so the equals check below compares strings of the same format.
			String avgScoreStringTrans = SortRuleTool.avgScoreStringTrans(String.valueOf(raceMaxScore.getAvgScore()));
			List<Map> maxScores = raceMaxScoreDao.getMaxScores(raceId, raceMaxScore.getMaxScore());
			maxScores = this.sortForAvgscore(maxScores);
			if (null != maxScores) {
				for (Map map : maxScores) {
					// If the user never appears, every non-tying peer in the list has been
					// counted.
					if (map.get("uid").equals(uid)) {
						break;
					}else if (map.get("avgscore").equals(avgScoreStringTrans)) {
						continue;
					}else {
						rank++;
					}
				}
			}
			hashMap.put("rank", rank);
		}
		return list;
		
	}
	
	/**
	 * Overwrites each element's avgscore in place with its converted string before sorting, so the
	 * original maps also hold the converted values afterwards.
	 */
	private List<Map> sortForAvgscore(List<Map> joins){
		List<Map> res = new ArrayList<Map>();
		for (Map element : joins) {
			// 将avgscore转化为便于排序的字符串格式
			String avgScore = SortRuleTool.avgScoreStringTrans(element.get("avgscore").toString());
			element.put("avgscore", avgScore);
			res.add(element);
		}
		// 按avgscore排序
		ListTool.sortForMap(res, "avgscore", true, false);
		return res;
	}

	/**
	 * 按maxscore分组，组按maxscore降序取出，组内按avgscore排序后依次合并
	 * 本类中该rule暂时未被调用
	 */
	@SuppressWarnings({ "unused" })
	private List<Map> sortRule(List<Map> list) {

		List<Map> rests = new ArrayList<Map>();
		// 用map暂存同一maxscore下的list
		Map<String, List<Map>> saveMap = new HashMap<String, List<Map>>();
		// 保存map的key，即为maxscore，最终结果的获取即是逐个按照key降序取map
		List<String> keyList = new ArrayList<String>();

		for (Map map : list) {
			// 双重遍历的内循环找到相同maxscore的map，暂存到waitSaveMap
			List<Map> waitSaveMap = new ArrayList<Map>();
			for (Map mapOne : list) {
				String maxScore = mapOne.get("maxscore").toString();
				if (map.get("maxscore").toString().equals(maxScore)) {
					if (!saveMap.containsKey(maxScore)) {
						keyList.add(maxScore);
					}
					waitSaveMap.add(mapOne);
					saveMap.put(maxScore, waitSaveMap);
				}
			}
		}
		Collections.sort(keyList);
		Collections.reverse(keyList);
		// 逐个按照key降序取map，组内按avgscore排序
		for (String key : keyList) {
			List<Map> maps = saveMap.get(key);
			ListTool.sortForMap(maps, "avgscore", true, false);
			rests.addAll(maps);
		}
		return rests;
	}

}
