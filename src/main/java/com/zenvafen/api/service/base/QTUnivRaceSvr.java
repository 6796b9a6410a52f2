/*
 * Lists the university qualifying races of one raceType. Jackson serializes the list from the DAO
 * into a JSON string that is placed under content, with apiCode 3094. The code only reads, so the
 * session is just closed.
 */
package com.zenvafen.api.service.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.entity.UnivRace;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 	查询高校资格赛列表
 *
 */
public class QTUnivRaceSvr extends BaseSvr {
	private static Logger logger = LoggerFactory.getLogger(QTUnivRaceSvr.class);
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivRaceDao univRaceDao = new UnivRaceDaoImpl(sqlSession);
		
		int raceType = request.getInt("raceType");
		
		try{
			List<UnivRace> univQTRaces = univRaceDao.getUnivQTRaces(raceType);
			
			ObjectMapper objectMapper = new ObjectMapper();
			
			// Set before serialization; if writeValueAsString throws, the catch overwrites it with
			// the error code.
			response.put("errorCode", ErrorCode.RIGHT);
			// The content value is a JSON string, so clients must parse it a second time instead
			// of reading a nested array.
			response.put("content", objectMapper.writeValueAsString(univQTRaces));	
		}
		catch(Exception e){
			logger.error("获取高校资格赛列表时出错");
			response.put("errorCode", ErrorCode.INSPECTQUALIFICATION_ERROR);
		}
		finally{
			sqlSession.close();
		}	

		response.put("apiCode", 3094);
		return response;
	}
}
