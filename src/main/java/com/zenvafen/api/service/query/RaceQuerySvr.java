/*
 * Answers race queries in two modes. "single" serializes one race with Jackson and adds how many
 * score records the requesting user has in it. "list" returns races filtered by optional way,
 * status and title, with optional paging and the total match count. Any other queryType fails with
 * a query-type error. Both DAOs share one SqlSession, which the finally block closes.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.dao.RaceScore.RaceScoreDao;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = BaseDao.getSqlSession();
		RaceDao raceDao = new RaceDaoImpl(ss);
		RaceScoreDao raceScoreDao = new RaceScoreDaoImpl(ss);
		try
		{
			JSONArray items = new JSONArray();
			String queryType = this.request.getString("queryType");
			Long uid = this.request.getLong("uid");
			// uid is required in both modes, but the area ID it resolves is used only by the
			// single-race count.
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			if(queryType.equals("single"))
			{
				Integer raceId = this.request.getInt("raceId");
				Race race = raceDao.get(raceId);
				ObjectMapper oMapper = new ObjectMapper();
				// Dates are written as text in this pattern, then the JSON string is parsed back
				// into an org.json object.
				oMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
				String jsonString = oMapper.writeValueAsString(race);
				items.put(new JSONObject(jsonString));
				
				//添加该用户在本大赛的参赛记录数
				Integer joinRaceCount = raceScoreDao.getRaceScoresCountByUid(uid, raceId, areaId);
				this.response.put("joinRaceCount", joinRaceCount);
			}else if(queryType.equals("list"))
			{
				Integer pageNum = null;
				Integer pageSize = null;
				if (this.request.has("pageSize")) {
					pageSize = this.request.getInt("pageSize");
					// pageNum is read and echoed only when pageSize is present; a pageNum sent
					// alone is ignored.
					if (this.request.has("pageNum")) {
						pageNum = this.request.getInt("pageNum");
						this.response.put("pageNum", pageNum);
					}	
				}
				Integer status = null;
				if (this.request.has("status")) {
					status = this.request.getInt("status");
				}
				Integer way = null;
				if (this.request.has("way")) {
					way = this.request.getInt("way");
				}
				String title = null;
				if (this.request.has("title")) {
					title = this.request.getString("title");
				}
				
				// Total uses the same filters without paging, so it counts every matching race.
				Integer total = raceDao.getRacesCount(way, status, title);
				this.response.put("total", total);
				List list = raceDao.getRaces(way, pageNum, pageSize, status, title);
				items = new JSONArray(list);
			}else 
			{
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}
			this.response.put("items", items);
			this.response.put("errorCode", ErrorCode.RIGHT);
		}catch (Exception e) {
			// MyException, including the query-type error, keeps its own code. Other failures get
			// the race query error code.
			if(e instanceof MyException)
			{
				this.error(((MyException)e).getErrorCode());
			}else 
			{
				this.error(ErrorCode.RACEQUERYREQUEST_ERROR, e);
			}
			
		}finally 
		{
			ss.close();
		}
		this.response.put("apiCode", 2044);
		return this.response;
	}

}
