/*
 * Answers an exam query for a class from the inherited request JSON. queryType single returns one
 * exam by examId, and list returns the class's exams of a given examType within an optional time
 * window, optionally paged, along with the unpaged count. The DAO shares one SqlSession that
 * finally closes. Errors go to error(), and apiCode is added afterwards in every case.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivExamQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamDao examDao = new UnivExamDaoImpl(sqlSession);
		
		try {
			
			JSONArray mJsonList = new JSONArray();
			String queryType;
			
			queryType = request.getString("queryType");
			if (queryType.equals("single")) {
				Integer id = request.getInt("examId");
				UnivExam exam = examDao.get(id);
				mJsonList.put(new JSONObject(exam));
			}
			
			if (queryType.equals("list")) {
				
				Date startTime = null;
				Date endTime = null;
				Integer pageNum = null;
				Integer pageSize = null;
				// classesId and examType are both required for list; if either is missing, the
				// getter throws and the generic exam query error code is reported.
				Long classesId = request.getLong("classesId");
				String examType = request.getString("examType");
				
				// An absent startTime stays null and is passed on as null, whereas an absent
				// endTime is filled from TimeTool.createTimestamp(), so the DAO never receives a
				// null endTime.
				if (request.has("startTime")) {
					String str_startTime = request.getString("startTime");
					startTime = TimeTool.getDateByFormatStr(str_startTime);
				}
				
				if (request.has("endTime")) {
					String str_endTime = request.getString("endTime");
					endTime = TimeTool.getDateByFormatStr(str_endTime);
				} else {
					endTime = TimeTool.createTimestamp();
				}
				
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				
				// The count and the page query receive the same filters, including the trailing 1,
				// 1, so total matches the set of items that paging walks through.
				Integer total = examDao.getExamsCountByClassesId(classesId, examType, startTime, endTime, 1, 1);
				response.put("total", total);
				List<UnivExam> exams = examDao.getExamsByClassesId(classesId, examType, startTime, endTime, pageNum, pageSize, 1, 1);
				mJsonList = new JSONArray(exams);
			}
			
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				
				error(ErrorCode.UNIVEXAMQUERYREQUEST_ERROR, e);
			}
		} finally {
			
			sqlSession.close();
		}
		response.put("apiCode", 2194);
		
		return response;
	}
}
