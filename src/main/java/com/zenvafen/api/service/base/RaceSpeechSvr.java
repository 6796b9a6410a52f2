/*
 * Creates or updates a race speech record from request fields in one database transaction. A
 * nonzero raceSpeechId loads the existing row for editing; otherwise a new id is taken from the
 * DAO sequence and a fresh entity is inserted. The area id is looked up from the uid before
 * saving.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RaceSpeech.RaceSpeechDao;
import com.zenvafen.api.dao.RaceSpeech.RaceSpeechDaoImpl;
import com.zenvafen.api.entity.RaceSpeech;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class RaceSpeechSvr extends BaseSvr {


    public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
    	RaceSpeechDao raceSpeechDao = new RaceSpeechDaoImpl(sqlSession);
    	try {
    		boolean exist = false;
    		Integer id = request.getInt("raceSpeechId");
    		RaceSpeech raceSpeech;
    		// Both null and 0 mean a new record, so a speech with id 0 can never be edited through
    		// this path.
    		if (id != null && id != 0) {
    			raceSpeech = raceSpeechDao.get(id);
    			exist = true;
    		} else {
    			id = raceSpeechDao.getSeqId();
    			raceSpeech = new RaceSpeech();
    			raceSpeech.setRaceSpeechId(id);
    			exist = false;
    		}
    		raceSpeech.setUid(request.getLong("uid"));
    		raceSpeech.setRaceId(request.getInt("raceId"));
    		raceSpeech.setContent(request.getString("content"));
    		raceSpeech.setStatus(request.getInt("status"));
            Long uid = request.getLong("uid");
            Integer areaid = 0;

            areaid = AreaUtil.getAreaIdByUid(uid);

            raceSpeech.setAreaid(areaid);
    		
    		if (exist) {
    			raceSpeechDao.edit(raceSpeech);
    		} else {
    			raceSpeechDao.add(raceSpeech);
    		}
    		sqlSession.commit();
    		response.put("errorCode", ErrorCode.RIGHT);
    	} catch (Exception e) {
    		sqlSession.rollback();
    		// A MyException reports its own error code; any other failure is reported under the
    		// generic race speech error code.
    		if(e instanceof MyException) error(((MyException) e).getErrorCode()); 
    		else error(ErrorCode.RACESPEECHREQUEST_ERROR, e);
    	} finally {
    		sqlSession.close();
    	}
    	response.put("apiCode", 50);
        return response;
    }
}
