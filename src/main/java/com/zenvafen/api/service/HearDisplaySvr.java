/*
 * Builds simulated, official and recommended HearExam lists for the request's studentId from five
 * DisplayDao queries. Net-wide and student rows are merged, and each list longer than one is
 * passed to ListTool keyed on examId. The session is closed in finally, and apiCode 2012 is added
 * on success and on caught failure.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.tools.ListTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearDisplaySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
			List<HearExam> simulatedExams = new ArrayList<>();
			List<HearExam> recommendExams = new ArrayList<>();
			Long studentId = request.getLong("studentId");
			List<HearExam> simulatedByStudent = displayDao.simulatedHearExamByStudentId(studentId);
			List<HearExam> simulatedByNet = displayDao.simulatedHearExamByNet();
			List<HearExam> officialExams = displayDao.officialHearExam(studentId);
			List<HearExam> recommendByStudent = displayDao.recommendHearExamByStudentId(studentId);
			List<HearExam> recommendByNet  = displayDao.recommendHearExamByNet();
			simulatedExams.addAll(simulatedByNet);
			simulatedExams.addAll(simulatedByStudent);
			recommendExams.addAll(recommendByNet);
			recommendExams.addAll(recommendByStudent);
			if(simulatedExams.size() > 1)	{
				ListTool.unique(simulatedExams, "examId");
				ListTool.sort(simulatedExams, "examId", true);
			}
			if(officialExams.size() > 1)	{
				ListTool.unique(officialExams, "examId");
				ListTool.sort(officialExams, "examId", true);
			}
			if(recommendExams.size() > 1){
				ListTool.unique(recommendExams, "examId");
				ListTool.sort(recommendExams, "examId", true);
			}
			// org.json builds each element from the HearExam's public getters, so the fields
			// follow the entity and dates are not run through TimeTool.
			response.put("simulateds", new JSONArray(simulatedExams));
			response.put("officials", new JSONArray(officialExams));
			response.put("recommends", new JSONArray(recommendExams));
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			// A missing studentId or a failed query ends here, so errorCode RIGHT is never set on
			// this path.
			error(ErrorCode.STUDYDISPLAYREQUEST_ERROR, e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 2012);
		return response;
	}	
}
