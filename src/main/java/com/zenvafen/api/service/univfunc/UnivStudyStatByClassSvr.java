/*
 * Returns one page of per-student study statistics for a class over a time window, together with
 * the class's total student count. Both DAOs are built on a single SqlSession, which the finally
 * block always closes. The student count and the statistics page are fetched separately, and each
 * page row's average score is rewritten through NumberTool.formatScore before the list becomes
 * JSON. A MyException keeps its own error code; any other exception is reported as
 * UnivStudyStatByClass_ERROR.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.dto.StudyStatInfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStudyStatByClassSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudyStatisticsDao studyStatDao = new UnivStudyStatisticsDaoImpl(sqlSession);
		UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);
		try {
			Long classesId = request.getLong("classesId");
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
			int pageNum = request.getInt("pageNum");
			int pageSize = request.getInt("pageSize");
			// pageNum goes into the response before any query runs, so it is still present if a
			// later step throws.
			response.put("pageNum", pageNum);
			Integer studentCount = studentOwnClassDao.getStudentOwnClasssCountByClassesId(classesId);
			// total is the class's whole student count, not the size of this page, so callers can
			// work out how many pages there are.
			response.put("total", studentCount);
			
			JSONArray jTempArr = new JSONArray();
			List<StudyStatInfo> tList = studyStatDao.StudyStatByClass(classesId, startTime, endTime, pageNum, pageSize);
			
			if(tList != null) {
				int size = tList.size();
				// Each row is changed in place, so the formatted scores are what the JSONArray
				// below serializes.
				for(int i=0;i<size;i++) {
					Double score = Double.valueOf(tList.get(i).getAvgScore());
					tList.get(i).setAvgScore(NumberTool.formatScore(score));
				}
			}
			
			JSONArray itemArray = new JSONArray(tList);
			response.put("items", itemArray);	
			response.put("errorCode", ErrorCode.RIGHT);            
		} catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UnivStudyStatByClass_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is set after the try block, so both success and error responses carry it.
        response.put("apiCode", 3054);
        return response;
	}

}
