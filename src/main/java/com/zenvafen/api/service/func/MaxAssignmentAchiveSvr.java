/*
 * Returns a user's best score on one lesson of an assignment, counted only within that
 * assignment's start and end times. The assignment is loaded first to get the time window, then
 * the achievement DAO returns the maximum score. items holds one object with that score, or is
 * empty when there is none, and apiCode 1156 is added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.dao.Achivement.AchivementDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.exception.MyException;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MaxAssignmentAchiveSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		// The DAOs are created before the try and share the session that the finally closes.
		AchivementDao achivementDao = new AchivementDaoImpl(sqlSession);
		AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
		try
		{
			Long userId = request.getLong("userId");
			Integer assignmentId = request.getInt("assignmentId");
			Integer lessonId = request.getInt("lessonId");
			JSONArray json = new JSONArray();
			// If get returns null, reading the times throws and the catch reports
			// MaxAssignmentAchive_ERROR.
			Assignment assignment = assignmentDao.get(assignmentId);
			Date startTime = assignment.getStartTime();
			Date endTime = assignment.getEndTime();
			Double maxScore = achivementDao.maxAssignmentAchive(userId, assignmentId,lessonId,startTime,endTime);
			if(maxScore != null){
				JSONObject jdata = new JSONObject();
				jdata.put("score", maxScore);
				json.put(jdata);
			}

			response.put("items", json);
			response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {

			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.MaxAssignmentAchive_ERROR, e);
			}
			
		} finally{
			sqlSession.close();
		}		
		
		response.put("apiCode", 1156);
        
        return response;
	}

}
