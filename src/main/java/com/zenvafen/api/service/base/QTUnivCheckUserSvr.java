/*
 * Answers whether a recognize code has a parameter entry for a race. It reports content 1 when the
 * lookup finds one and 0 when it returns null, with apiCode 3100. It only reads, so the session is
 * closed without a commit.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.Parameter;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *	获取用户是否有资格
 *
 */
public class QTUnivCheckUserSvr extends BaseSvr {	 	
	Logger logger = LoggerFactory.getLogger(QTUnivCheckUserSvr.class);
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		
		String recognizeCode = request.getString("recognizeCode");
		int raceId = request.getInt("raceId");
		
		try{
			Parameter parameter = parameterDao.getParameterByRecognizeCode(recognizeCode, raceId);
			
			if(null != parameter){
				response.put("content", 1); //有资格
			}else{
				response.put("content", 0);	//无资格
			}			
			response.put("errorCode", ErrorCode.RIGHT);		
		}
		catch(Exception e){
			// Only a fixed message is logged, not the exception, and the response carries the
			// qualification error code.
			logger.error("获取高校用户是否已有资格时出错");
			response.put("errorCode", ErrorCode.INSPECTQUALIFICATION_ERROR);
		}
		finally{
			sqlSession.close();
		}	

		response.put("apiCode", 3100);
		return response;
	}
}
