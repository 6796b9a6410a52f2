/*
 * Builds one exam-list response: official exams for the student given by studentId, plus simulated
 * exams chosen by objectType. The simulated exams come from the net-wide set, the student's own, a
 * class, or an area code rounded to a coarser level. Both lists are deduplicated and sorted by
 * examId, then turned into JSON by examsToJArray and written into the inherited response. One
 * SqlSession serves the whole call and is closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewExamListSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Long objectId = request.getLong("objectId");
			Integer objectType = request.getInt("objectType");
			DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
			// isOral and type fall back to 1 when the request omits them; objectId, objectType and
			// studentId have no fallback.
			Integer isOral=1;
			Integer type = 1;
			if(request.has("type")){
				type= request.getInt("type");
			}
			if(request.has("isOral")){
				isOral = request.getInt("isOral");
			}
			List<Exam> simulatedExams=new ArrayList<Exam>();
			List<Exam> officialExams=new ArrayList<Exam>();
			Long uid = request.getLong("studentId");
			// Official exams depend only on the student and isOral, never on objectType.
			officialExams = displayDao.officialExam(uid,isOral);
			switch (objectType) {
			case 0:
				simulatedExams = displayDao.simulatedExamByNet(isOral);
				break;
			case 1:
				simulatedExams = displayDao.simulatedExamByStudentId(uid,isOral,type);
				break;
			case 2:
				simulatedExams = displayDao.getExamsByClassesIdByType(objectId,objectType,isOral);
				break;
			default:
				// targetarea starts at 0, so an objectType other than 3, 4 or 5 in this branch
				// queries with 0. Long division truncates, so objectId 1234567 becomes 1234500 for
				// type 4 and 1230000 for type 5.
				Long targetarea = (long) 0;
				switch (objectType) {
					case 3:targetarea = objectId;break;
					case 4:targetarea = (objectId/100)*100;break;
					case 5:targetarea = (objectId/10000)*10000;break;
				}
				simulatedExams = displayDao.getExamsByClassesIdByType(targetarea,objectType,isOral);
				break;
			}
			// Lists of zero or one exam skip deduplication and sorting.
			if(simulatedExams.size() > 1){
				ListTool.unique(simulatedExams,"examId");
				ListTool.sort(simulatedExams, "examId", true);
			}
			if(officialExams.size() > 1){
				ListTool.unique(officialExams,"examId");
				ListTool.sort(officialExams, "examId", true);
			}
			response.put("simulateds", examsToJArray(simulatedExams));
			response.put("officials", examsToJArray(officialExams));
			response.put("objectId", objectId);
			response.put("objectType", objectType);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.NewExamList_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// apiCode is set after the finally block, so the catch path also reaches it when error
		// returns normally.
		response.put("apiCode", 1168);
		return response;
	}

	/**
	 * examPapers holds JSON array text that is parsed here; text that is not a JSON array throws,
	 * and process handles that in its catch.
	 */
	private JSONArray examsToJArray(List<Exam> exams) throws Exception {
		JSONArray jList = new JSONArray();
		Iterator<Exam> iter = exams.iterator();
		while (iter.hasNext()) {
			Exam exam = iter.next();
			JSONObject json = new JSONObject();
			json.put("examId", exam.getExamId());
			json.put("examType", exam.getExamType());
			json.put("isRecommend", exam.getIsRecommend());
			json.put("title", exam.getTitle());
			json.put("description", exam.getDescription());
			json.put("isNetExam", exam.getIsNetExam());
			String str_papers = exam.getExamPapers();
			JSONArray jPapers = new JSONArray(str_papers);
			json.put("examPapers", jPapers);
			json.put("examPaperCount", jPapers.length());
			Date date = exam.getStartTime();
			json.put("startTime", TimeTool.getFormatStringByDate(date));
			date = exam.getEndTime();
			json.put("endTime", TimeTool.getFormatStringByDate(date));
			date = exam.getCreated();
			json.put("created", TimeTool.getFormatStringByDate(date));
			jList.put(json);
		}
		return jList;
	}

}
