/*
 * Attaches a caller-supplied uuid to an existing race score record and saves it in one
 * transaction. The transaction is committed on success and rolled back on any exception, and the
 * session is closed in every case.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceScore.RaceScoreDao;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.entity.RaceScore;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class RaceShareSvr extends BaseSvr {

	public JSONObject process() throws Exception {
		SqlSession sqlSession=BaseDao.getSqlSession();
		RaceScoreDao raceScoreDao=new RaceScoreDaoImpl(sqlSession);
		try{
			 Long racescoreId=request.getLong("racescoreId");
			 String uuid=request.getString("uuid");
			 RaceScore racescore=raceScoreDao.get(racescoreId);
			 racescore.setUuid(uuid);
			 raceScoreDao.edit(racescore);
			 sqlSession.commit();
			 response.put("errorCode", ErrorCode.RIGHT);
			
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.RaceShare_ERROR, e);
		}finally{
			sqlSession.close();
		}
		// Set after the finally block, so the api code is present in both success and error
		// responses.
		response.put("apiCode", 1110);
		return response;
		
	}

}
