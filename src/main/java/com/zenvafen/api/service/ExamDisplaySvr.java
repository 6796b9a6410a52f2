/*
 * Answers a display request with three exam lists for one student: simulated, official and
 * recommended. process reads studentId and the optional isOral and type (both default to 1), runs
 * five DisplayDao queries on one SqlSession and merges the net-wide and student-specific lists.
 * Each list with more than one entry goes to ListTool keyed on examId, and examsToJArray
 * serialises the lists. The session is closed once opened, and apiCode 2008 is added on success
 * and on caught failure.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamDisplaySvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		Integer type = 1;
		// type is only passed to the student simulated query, and the other queries ignore it.
		if(request.has("type"))	type = request.getInt("type");
		try{
			DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
			List<Exam> simulatedExams = new ArrayList<>();
			List<Exam> recommendExams = new ArrayList<>();
			Long studentId = request.getLong("studentId");
			Integer isOral = 1;
			if(request.has("isOral")){
				isOral = request.getInt("isOral");
			}
			List<Exam> simulatedByStudent = displayDao.simulatedExamByStudentId(studentId, isOral, type);
			List<Exam> simulatedByNet = displayDao.simulatedExamByNet(isOral);
			List<Exam> officialExams = displayDao.officialExam(studentId, isOral);
			List<Exam> recommendByStudent = displayDao.recommendExamByStudentId(studentId, isOral);
			List<Exam> recommendByNet  = displayDao.recommendExamByNet(isOral);
			// Net entries go in ahead of the student's own, which sets the order ListTool receives
			// when it works on examId.
			simulatedExams.addAll(simulatedByNet);
			simulatedExams.addAll(simulatedByStudent);
			recommendExams.addAll(recommendByNet);
			recommendExams.addAll(recommendByStudent);
			// Lists of zero or one entry skip ListTool and are returned as fetched.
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
			response.put("simulateds", examsToJArray(simulatedExams));
			response.put("officials", examsToJArray(officialExams));
			response.put("recommends", examsToJArray(recommendExams));
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			// Any failure in the try lands here, so errorCode RIGHT is not set, including a
			// missing studentId or a bad examPapers string.
			error(ErrorCode.STUDYDISPLAYREQUEST_ERROR, e);
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 2008);
		return response;
	}
	private JSONArray examsToJArray(List<Exam> exams) throws Exception{
		JSONArray jList = new JSONArray();
		for(Exam exam : exams){
			JSONObject json = new JSONObject();
			json.put("examId", exam.getExamId());
			json.put("examType", exam.getExamType());
			json.put("isRecommend", exam.getIsRecommend());
			json.put("title", exam.getTitle());
			json.put("description", exam.getDescription());
			json.put("isNetExam", exam.getIsNetExam());
			String strPapers = exam.getExamPapers();
			// examPapers is stored as JSON text and parsed so the client gets a nested array and a
			// count; a string that is not a JSON array throws and fails the whole request.
			JSONArray jPapers = new JSONArray(strPapers);
			json.put("examPapers", jPapers);
			json.put("examPaperCount", jPapers.length());
			json.put("startTime", TimeTool.getFormatStringByDate(exam.getStartTime()));
			json.put("endTime", TimeTool.getFormatStringByDate(exam.getEndTime()));
			json.put("created", TimeTool.getFormatStringByDate(exam.getCreated()));
			jList.put(json);
		}
		return jList;
	}
}
