/*
 * Reports a user's best score in a race, the user's rank and the race's participant count. The DAO
 * rank is then refined among rows sharing the user's max score. For that, sortForAvgscore rewrites
 * each row's avgscore, and sortRule groups rows by maxscore and orders each group by avgscore.
 * Both DAOs share one SqlSession, which the finally block closes.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDao;
import com.zenvafen.api.dao.RaceMaxScore.RaceMaxScoreDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.RaceMaxScore;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.SortRuleTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class RaceMaxScoreQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = BaseDao.getSqlSession();
		RaceMaxScoreDao raceMaxScoreDao = new RaceMaxScoreDaoImpl(ss);
		ParameterDao parameterDao = new ParameterDaoImpl(ss);
		try {
			Long uid = this.request.getLong("uid");
			Integer raceId = this.request.getInt("raceId");
			
			RaceMaxScore raceMaxScore = raceMaxScoreDao.get(raceId, uid);
			// A user with no record gets -1 for both rank and maxScore.
			if (raceMaxScore == null) {
				response.put("rank", -1);
				response.put("maxScore", -1);
			}else {
				Integer rank = raceMaxScoreDao.getRank(raceId, uid);
			
				// rank goes up once for each row ahead of this user in the sorted rows for the
				// user's max score. If the uid never matches, rank grows by the list size. The
				// match uses Long.equals, so the map must hold the uid as a Long.
				List<Map> maxScores = sortForAvgscore(raceMaxScoreDao.getMaxScores(raceId, raceMaxScore.getMaxScore()));
				if (null != maxScores) {
					for (Map map : maxScores) {
						if (map.get("uid").equals(uid)) {
							break;
						}
						rank++;
					}
				}
				this.response.put("rank", rank);
				this.response.put("maxScore", raceMaxScore.getMaxScore());
			}
			Integer joinCount = raceMaxScoreDao.getJoinCountByRaceId(raceId);
			// 参数类型19：附加到参赛人数上的值
			List<Parameter> parameters = parameterDao.getParameterByParaIntAndParaType(raceId, 19);
			// Only the first type-19 parameter is added, for example 120 joins plus 30 reports
			// 150.
			if (parameters != null && parameters.size() > 0) {
				joinCount += parameters.get(0).getValueInt();
			}
			this.response.put("joinCount", joinCount);
			this.response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
				if(e instanceof MyException)
				{
					this.error(((MyException)e).getErrorCode());
				}else 
				{
					this.error(ErrorCode.RACEMAXSCOREQUERYREQUEST_ERROR, e);
				}
		}finally 
		{
			ss.close();
		}
		this.response.put("apiCode", 2134);
		return this.response;
	}
	
	/**
	 * 	处理平均分区间问题
	 */
	private List<Map> sortForAvgscore(List<Map> list){
		// The maps are changed in place before the same objects are collected.
		List<Map> res = new ArrayList<>();
		for (Map map : list) {
			map.put("avgscore", SortRuleTool.avgScoreStringTrans(map.get("avgscore").toString()));
			res.add(map);
		}
		return sortRule(res);
	}

	/**
	 * 	排序规则：按maxscore分组（保持首次出现的顺序），组内按avgscore排序
	 */
	private List<Map> sortRule(List<Map> list){
		List<Map> rests = new ArrayList<>();
		Map saveMap = new HashMap<String, List<Map>>();
		List<String> keyList = new ArrayList<>();
		// For each row, the inner loop rebuilds the whole group of rows with that maxscore and
		// replaces the saved group. Every group therefore ends complete, and each row is output
		// once. keyList keeps first-appearance order: maxscores 90, 80, 90 give groups [1st, 3rd]
		// then [2nd]. Keys are compared as strings.
		for (Map map : list) {
			String maxScore;
			List<Map> waitSaveMap = new ArrayList<>();
			
			for (Map mapOne : list) {
				//拥有相同maxscore的map，保存到saveMap中
				maxScore = mapOne.get("maxscore").toString();
				if (map.get("maxscore").toString().equals(maxScore)) {
					
					//初始化keyList的数据顺序
					if (!saveMap.containsKey(maxScore)) {
						keyList.add(maxScore);
					}
					waitSaveMap.add(mapOne);
					saveMap.put(maxScore, waitSaveMap);//相同的key覆盖
				}
				
			}
		}
		//将saveMap中每组的list按avgscore排序后依次加入结果
		for (String key : keyList) {
			List<Map> maps = (List<Map>) saveMap.get(key);
			ListTool.sortForMap(maps, "avgscore", true, false);
			rests.addAll(maps);
		}
		return rests;
	}
}
