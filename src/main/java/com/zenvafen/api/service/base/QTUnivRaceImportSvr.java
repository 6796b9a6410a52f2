/*
 * Imports a batch of university qualifying-race users. Jackson parses the qtUsers value into a
 * list of UnivRaceUserDTO. The list is inserted through one DAO call and committed. The count the
 * DAO returns is sent back as content, with apiCode 3092.
 */
package com.zenvafen.api.service.base;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dto.UnivRaceUserDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 	高校资格赛参赛用户导入
 *
 */
public class QTUnivRaceImportSvr extends BaseSvr {
	
	private static Logger logger = LoggerFactory.getLogger(QTUnivRaceImportSvr.class);
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivRaceDao univRaceDao = new UnivRaceDaoImpl(sqlSession);
		
		ObjectMapper objectMapper = new ObjectMapper();
		// Builds the ArrayList<UnivRaceUserDTO> type so Jackson produces typed DTOs instead of
		// generic maps.
		JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, UnivRaceUserDTO.class); 		
		// Parsing runs before the try, so a malformed qtUsers value propagates out of process
		// instead of becoming an error code.
		List<UnivRaceUserDTO> qtRaceUsers = objectMapper.readValue(request.get("qtUsers").toString(), javaType);
		
		try{
			// The whole batch goes through a single DAO call, and the commit runs only if that
			// call returns.
			Integer count = univRaceDao.addRaceUsers(qtRaceUsers);
			sqlSession.commit();
			
			response.put("content", count);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e){
			// On failure the session is closed without a commit, and the response reuses the
			// qualification error code.
			logger.error("高校资格赛参赛导入时出错");
			response.put("errorCode", ErrorCode.INSPECTQUALIFICATION_ERROR);
		}finally{
			sqlSession.close();
		}	

		response.put("apiCode", 3092);
		return response;
	}
}
