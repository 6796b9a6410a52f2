/*
 * Answers a university exam query: "single" returns one UnivExam by examId, and "list" returns a
 * page of a class's exams, each with its paper names added. UnivExamDao loads the exams, while an
 * ExamDao on the same SqlSession resolves the paper names. The session is closed in finally, and
 * apiCode 3078 is set afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewUnivExamQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamDao examDao = new UnivExamDaoImpl(sqlSession);
		// Shares the one SqlSession with examDao, so closing it in finally covers both.
		ExamDao examDao1 = new ExamDaoImpl(sqlSession);
		try {
			List<UnivExam> exams = null;
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				Integer id = request.getInt("examId");
				UnivExam exam = examDao.get(id);
				mJsonList.put(new JSONObject(exam));
			}
			if (queryType.equals("list")) {
				Integer isOral = request.getInt("isOral");
				Integer pageNum = null;
				Integer pageSize = null;
				Long classesId = request.getLong("classesId");
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					// pageNum counts only when pageSize is also given, and is then echoed back.
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				Integer total = null;
				// objectType defaults to 1 and filters both the count and the page query.
				Integer objectType = 1;
				if(request.has("objectType")){
					objectType=request.getInt("objectType");
				}
				// isOral 0 through 3 all go to the same queries; the value is still used below to
				// choose the paper-name lookup.
				switch (isOral) {
				case 0:
				case 1:
				case 2:
				case 3:
					total = examDao.getExamsCountByClassesId(classesId, null,
							null, null, isOral,objectType);
					exams = examDao.getExamsByClassesId(classesId, null, null,
							null, pageNum, pageSize, isOral,objectType);
					mJsonList = new JSONArray(exams);
					break;
				}

				// 获取每个考试的所有试卷id
				int length = exams.size();
				for (int i = 0; i < length; i++) {
					String examPapers = exams.get(i).getExamPapers();
					// Strips surrounding quotes so a value stored as a quoted JSON string parses
					// as its array of {"paperId": n} objects.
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
					// For isOral 2 the exam's own isOral decides: -1 looks up hear-paper names,
					// and any other value looks up exam-paper names.
					if (isOral == 2) {
						int isOralSub = exams.get(i).getIsOral();
						if (isOralSub == -1) {
							papersName = examDao1
									.getHearPaperNameByHearPaperIds(examPaperIds);
						} else {
							papersName = examDao1
									.getExamPaperNameByExamPaperIds(examPaperIds);
						}
					} else {
						papersName = examDao1
								.getExamPaperNameByExamPaperIds(examPaperIds);
					}

					// Index i lines up with exams because mJsonList was built from that list in
					// the same order.
					mJsonList.getJSONObject(i).put("papersName",
							new JSONArray(papersName));

				}
				response.put("total", total);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.EXAMQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3078);
		return response;
	}

}
