/*
 * Answers an exam query. With queryType "single" it returns one exam by examId. With "list" it
 * returns a page of a class's exams, each given its paper names and an isEnd flag. One SqlSession
 * backs the ExamDao and is closed in finally. apiCode 2292 is set afterwards whether or not
 * error() was called.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewExamQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamDao examDao = new ExamDaoImpl(sqlSession);
		try {
			List<Exam> exams = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			// Defaults to 1 when the request has no "type", and is passed to every list query.
			Integer type = 1 ;
			if(request.has("type")){
				type = request.getInt("type");
			}
			if (queryType.equals("single")) {
				Integer id = request.getInt("examId");
				Exam exam = examDao.get(id);
				mJsonList.put(new JSONObject(exam));
			}
			if (queryType.equals("list")) {
				Integer isOral = request.getInt("isOral");
				Integer pageNum = null;
				Integer pageSize = null;
				Long classesId = request.getLong("classesId");
				// pageNum is read only when pageSize is present, and only then is it echoed back
				// in the response; otherwise both stay null.
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				Integer total = null;
				// isOral 0, 1 and 3 share the general class queries, while 2 uses the separate
				// hear-exam queries; total is counted apart from the paged fetch.
				switch (isOral) {
				case 0:
				case 1:
				case 3:
					total = examDao.getExamsCountByClassesId(classesId, null, null, null,isOral,type);
					exams = examDao.getExamsByClassesId(classesId, null, null, null, pageNum, pageSize,isOral,type);
					// Built from the same list, so element i of mJsonList matches exams.get(i) in
					// the loop below.
					mJsonList = new JSONArray(exams);
					break;
				case 2:
					total=examDao.getNewHearExamsCountByClassesId(classesId, type);
					exams=examDao.getNewHearExamsByClassesId(classesId,type, pageNum, pageSize);
					mJsonList = new JSONArray(exams);
					break;
				default:
					break;
				}

				// 获取每个考试的所有试卷id
				int length = exams.size();
				Date now = new Date();
				for (int i = 0; i < length; i++) {
					String examPapers = exams.get(i).getExamPapers();
					// examPapers may be stored as a quoted JSON string: a value such as
					// "[{"paperId":5}]" wrapped in quotes loses its first and last character, then
					// parses to the ids [5].
					if (examPapers.startsWith("\"")) {
						examPapers = examPapers.substring(1, examPapers
								.length() - 1);
					}
					JSONArray examPaperIdsJson = new JSONArray(examPapers);
					List<Integer> examPaperIds = new ArrayList<Integer>();
					int examPaperIdsLength = examPaperIdsJson.length();
					for (int j = 0; j < examPaperIdsLength; j++) {
						examPaperIds.add(examPaperIdsJson.getJSONObject(j)
								.getInt("paperId"));
					}
					List<Map<String, Object>> papersName;
					// In hear-exam lists each exam's own isOral picks the name lookup: -1 means
					// hear papers, and any other value means regular exam papers.
					if(isOral == 2){
						int isOralSub = exams.get(i).getIsOral();
						if(isOralSub == -1){
							papersName = examDao.getHearPaperNameByHearPaperIds(examPaperIds);
						}
						else{
							papersName = examDao.getExamPaperNameByExamPaperIds(examPaperIds);
						}
					}
					else{
						 papersName = examDao
								.getExamPaperNameByExamPaperIds(examPaperIds);
					}
					
					// 添加试卷名称
					mJsonList.getJSONObject(i).put("papersName",
							new JSONArray(papersName));

					// isEnd is 0 once the current time is after the exam's endTime, and 1
					// otherwise.
					int isEnd = 1;
					if (now.after(exams.get(i).getEndTime())) {
						isEnd = 0;
					}
					mJsonList.getJSONObject(i).put("isEnd", isEnd);
				}
				response.put("total", total);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own error code; any other failure, including a missing
			// required request field, is reported as EXAMQUERYREQUEST_ERROR.
			e.printStackTrace();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.EXAMQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2292);
		return response;
	}

}
