/*
 * Builds the race display response by reading three race lists through one SqlSession and a
 * DisplayDao, then adding the server time and three picture settings from Repository. Any failure
 * goes to error() with the race-display code. The session is closed in finally, and apiCode is
 * added afterwards, so it appears on both success and failure.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceDisplaySvr extends BaseSvr  {
	public JSONObject process() throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();
		DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
		try {
			// Race type 1 uses a separate query that takes a second argument of 4; types 2 and 3
			// use the single-argument query.
			List<Race> netRaces = displayDao.getRacesByRaceTypeForStatusAndNet(1,4);
			// When the query succeeds, the key is present even if no races are returned.
			if(netRaces.size()>0){
				response.put("netRaces", new JSONArray(netRaces));
			}else{
				response.put("netRaces", new JSONArray());
			}
			List<Race> schoolRaces = displayDao.getRacesByRaceType(2);
			if(schoolRaces.size()>0){
				response.put("schoolRaces", new JSONArray(schoolRaces));
			}else{
				response.put("schoolRaces", new JSONArray());
			}
			List<Race> areaRaces = displayDao.getRacesByRaceType(3);
			if(areaRaces.size()>0){
				response.put("areaRaces", new JSONArray(areaRaces));
			}else{
				response.put("areaRaces", new JSONArray());
			}
			String nowdate = TimeTool.getFormatStringByNow();
			response.put("serverTime", nowdate);
			response.put("playGroundPictureHead", Repository.getPlayGroundPictureHead());
			response.put("playGroundPictureRead", Repository.getPlayGroundPictureRead());
			response.put("playGroundPictureHuitingshuo", Repository.getPlayGroundPictureHuitingshuo());
			// Reached only if every lookup above succeeded; otherwise the catch reports the error
			// code.
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.RACEDISPLAYREQUEST_ERROR, e);
		}finally{
			// Closed in finally so the session is released when a query throws.
			sqlSession.close();
		}
		response.put("apiCode", 2010);
		return response;
	}

}
