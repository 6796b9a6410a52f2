/*
 * Answers an exam-paper query from the inherited request JSON by filling the inherited response:
 * queryType single loads one paper by examPaperId, and list loads a teacher's papers, optionally
 * paged, together with their full count. One SqlSession backs the DAO and is closed in finally.
 * apiCode is set after the finally, so it appears on failure too.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamPaper.UnivExamPaperDao;
import com.zenvafen.api.dao.UnivExamPaper.UnivExamPaperDaoImpl;
import com.zenvafen.api.entity.UnivExamPaper;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivExamPaperQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamPaperDao univExamPaperDao = new UnivExamPaperDaoImpl(sqlSession);
		
		try {
			
			JSONArray mJsonList = new JSONArray();
			String queryType;
			
			// A missing queryType throws into the catch, and any value other than single or list
			// returns an empty items array.
			queryType = request.getString("queryType");
			
			if (queryType.equals("single")) {
				
				Integer id = request.getInt("examPaperId");
				UnivExamPaper univExamPaper = univExamPaperDao.get(id);
				mJsonList.put(new JSONObject(univExamPaper));
			}
			
			if (queryType.equals("list")) {
				
				Long id = request.getLong("teacherId");
				Integer pageNum = null;
				Integer pageSize = null;
				
				// pageNum is read only alongside pageSize, so a request with pageNum alone gives
				// an unpaged list and pageNum is not echoed back.
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
					
					if (request.has("pageNum")) {
						pageNum = request.getInt("pageNum");
						response.put("pageNum", pageNum);
					}
				}
				
				// total ignores paging: for example, 45 papers with pageSize 20 means the client
				// can page through 3 pages.
				Integer total = univExamPaperDao.getUnivExamPapersCountByTeacherId(id);
				response.put("total", total);
			
				List<UnivExamPaper> univExamPapers = univExamPaperDao.getUnivExamPapersByTeacherId(id, pageNum, pageSize);
				mJsonList = new JSONArray(univExamPapers);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			
			if (e instanceof MyException) {
				
				error(((MyException) e).getErrorCode());
			} else {
				
				error(ErrorCode.UNIVEXAMPAPERQUERYREQUEST_ERROR, e);
			}
		} finally {
			
			sqlSession.close();
		}
		response.put("apiCode", 3062);
		
		return response;
	}

}
