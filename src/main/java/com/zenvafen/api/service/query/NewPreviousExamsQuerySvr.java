/*
 * Returns a teacher's earlier exams with a total count under apiCode 2294, paged only when pageNum
 * is given. The SqlSession is closed in finally, and failures go to error().
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dto.ExamDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewPreviousExamsQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession=BaseDao.getSqlSession();
		ExamDao examDao=new ExamDaoImpl(sqlSession);
		try{
			List<ExamDto> list = null;
			Integer pageNum = null;
			Integer pageSize = null;
			// pageSize must accompany pageNum; without pageNum both stay null and are passed as
			// null.
			if (request.has("pageNum")) {
				pageNum = request.getInt("pageNum");
				pageSize = request.getInt("pageSize");
			}
			Long uid = request.getLong("uid");
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			
			list = examDao.getNewPreviousExamsByTeacherId(uid,areaId, pageNum, pageSize);
			JSONArray mJsonList = new JSONArray(list);
			// The count is queried by uid alone, without the areaId that the list query receives.
			Integer total= examDao.getPreviousExamsCountByTeacherId(uid);
			response.put("items",mJsonList);
			response.put("total", total);
			
		} catch (Exception e) {
			
			// A MyException keeps its own code; anything else is reported as
			// PREVIOUSEXAMSQUERYREQUEST_ERROR.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}
			else error(ErrorCode.PREVIOUSEXAMSQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2294);
		return response;
	}
	

}
