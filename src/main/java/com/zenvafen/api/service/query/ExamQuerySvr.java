/*
 * Answers exam queries, either one exam by examId or a filtered list for a class, and writes the
 * result under items with errorCode RIGHT and apiCode 2084. List queries read optional examType,
 * startTime/endTime parsed by TimeTool, paging and isOral. The same filters are passed to a count
 * query and a page query. Exceptions are mapped through error() and not rethrown, so a response is
 * always returned.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**测验请求操作
 */
public class ExamQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamDao examDao = new ExamDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			// The type value defaults to 1 and is read for every query, but only list queries use
			// it.
			Integer type = 1;
			String queryType = request.getString("queryType");
			if(request.has("type")){
				type = request.getInt("type");
			}
			if(queryType.equals("single")){//单个请求
				Integer id = request.getInt("examId");
				Exam exam = examDao.get(id);
				mJsonList.put(new JSONObject(exam));	
			}
			if(queryType.equals("list")){//列表请求
				Date startTime = null;
				Date endTime = null;
				Integer pageNum = null;
				Integer pageSize = null;
				Long classesId = request.getLong("classesId");
				String examType = null;
				if(request.has("examType")){
					examType = request.getString("examType");
				}
				if(request.has("startTime")){
					String str_startTime = request.getString("startTime");
					startTime = TimeTool.getDateByFormatStr(str_startTime);
				}
				if(request.has("endTime")){
					String str_endTime = request.getString("endTime");
					endTime = TimeTool.getDateByFormatStr(str_endTime);
				}
				// Paging applies only when pageSize is given. The pageNum is read and echoed only
				// alongside pageSize, so pageSize alone passes a null pageNum. Without pageSize,
				// both stay null.
				if(request.has("pageSize")){
					pageSize = request.getInt("pageSize");
					if(request.has("pageNum")){
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
					
				}
				
				// The oral filter defaults to 1 when the request omits isOral.
				Integer isOral = 1; 
				if(request.has("isOral")){
					isOral = request.getInt("isOral");
				}
				// The count uses the same filters but no paging, so it reports the whole matching
				// set.
				Integer total = examDao.getExamsCountByClassesId(classesId, examType, startTime, endTime,isOral,type);
				response.put("total", total);
				List<Exam> exams =examDao.getExamsByClassesId(classesId, examType, startTime, endTime, pageNum, pageSize,isOral,type);
				mJsonList = new JSONArray(exams);	
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own code, and anything else maps to the generic exam query
			// error.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.EXAMQUERYREQUEST_ERROR,e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 2084);
		return response;
	}

}
