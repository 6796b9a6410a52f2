/*
 * Returns study-statistics curve points over a time window for either one student or one class,
 * depending on the request's queryTarget. A single SqlSession backs the DAO and is closed in
 * finally. The chosen DAO result is wrapped as items, and apiCode is added whatever the outcome.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStudyStatCurveSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudyStatisticsDao studyStatDao = new UnivStudyStatisticsDaoImpl(sqlSession);
		try {
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
			
			JSONArray jTempArr = new JSONArray();
			List<StudyStatCurve> tList = null;
			// Only "student" and "classes" are accepted, and each reads a different id key from
			// the request, so the id parameter must match the target.
			String queryTarget = request.getString("queryTarget");
			if(queryTarget.equals("student")) {				
				Long studentId = request.getLong("studentId");				
				tList = studyStatDao.studentStatCurve(studentId, startTime, endTime);
			} else if(queryTarget.equals("classes")) {
				Long classesId = request.getLong("classesId");				
				tList = studyStatDao.classesStatCurve(classesId, startTime, endTime); 
			} else {
				// Any other target is thrown as a MyException, so the catch passes
				// UnivStudyStatCurve_ERROR to error through the MyException branch.
				throw new MyException(ErrorCode.UnivStudyStatCurve_ERROR); 
			}
			
			JSONArray itemArray = new JSONArray(tList);
			response.put("items", itemArray);	
			response.put("errorCode", ErrorCode.RIGHT);            
		} catch (Exception e) {
            // A MyException carries its own code; anything else, such as a failed date parse, is
            // reported as UnivStudyStatCurve_ERROR with the exception attached.
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UnivStudyStatCurve_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3026);
        return response;
	}

}
