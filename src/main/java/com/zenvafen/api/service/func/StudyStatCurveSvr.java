/*
 * Returns a time series of study statistics for either one student or one class, chosen by
 * queryTarget, over the given start and end times. The target's area is looked up first, by user
 * id or by class id, and passed to the matching DAO query. The resulting rows become the items
 * array. The session is closed in finally, and apiCode 1060 is added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyStatCurveSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudyStatisticsDao studyStatisticsDao = new StudyStatisticsDaoImpl(sqlSession);
		try{
			String str_startTime = request.getString("startTime");
			String str_endTime = request.getString("endTime");
			
			Date startTime = TimeTool.getDateByFormatStr(str_startTime);
			Date endTime = TimeTool.getDateByFormatStr(str_endTime);
			
			JSONArray mJsonList = new JSONArray();
			String queryTarget = request.getString("queryTarget");
			List<StudyStatCurve> studyStatCurves = null;
			// Only the exact values "student" and "classes" are accepted. Any other value throws
			// MyException, and the catch below reports it as StudyStatCurve_ERROR through the
			// exception's own code.
			if(queryTarget.equals("student")){
				// studentId is read only in this branch, so a class query needs no studentId.
				Long studentId = request.getLong("studentId");
				//查找地区
				Integer areaId = AreaUtil.getAreaIdByUid(studentId);
				
				studyStatCurves = studyStatisticsDao.studentStatCurve(studentId, areaId, startTime, endTime);
			}else if(queryTarget.equals("classes")){
				Long classesId = request.getLong("classesId");
				//查找地区
				Integer areaId = AreaUtil.getAreaIdByClass(classesId);
				
				studyStatCurves = studyStatisticsDao.classesStatCurve(classesId, areaId, startTime, endTime);
			}else{
				throw new MyException(ErrorCode.StudyStatCurve_ERROR);
			}
			mJsonList = new JSONArray(studyStatCurves);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
			
		}catch(Exception e){
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StudyStatCurve_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 1060);
		return response;
	}

}
