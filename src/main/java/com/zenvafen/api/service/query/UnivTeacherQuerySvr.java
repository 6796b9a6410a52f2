/*
 * Answers teacher queries selected by queryType: "single" returns the teacher with the given
 * teacherId, and "list" returns a school's teachers plus their total count, optionally paged. A
 * MyBatis session backs the DAO and is closed in the finally block once the try is entered. Errors
 * are passed to error() with a MyException's own code or this query's default code.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivTeacherQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
		try {		
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			//single?
			if(queryType.equals("single")){
				//get params
				Long teacherId = request.getLong("teacherId");
				UnivTeacher teacher = teacherDao.get(teacherId);
				mJsonList.put(new JSONObject(teacher));
			}
			if(queryType.equals("list")){
				//get params
				Long schoolId = request.getLong("schoolId");
				//封装分页参数
				Integer total = teacherDao.getCountByschoolId(schoolId);
				response.put("total", total);
				Integer pageNum = null,pageSize = null;
				// pageSize is read only inside the pageNum check, so a request with pageSize but
				// no pageNum passes null for both to the DAO.
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					if (request.has("pageSize")) {
						pageSize = request.getInt("pageSize");
					}
				}
				List<UnivTeacher> teachers = teacherDao.getsBySchoolId(schoolId,pageNum,pageSize);
				mJsonList = new JSONArray(teachers);	
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				// 获取自定义异常中的错误码
				error(((MyException) e).getErrorCode());
			} else {
				// 获取公置的错误码(默认)
				error(ErrorCode.UnivTEACHERQUERYREQUEST_ERROR, e);
			}
		} finally {
			// 关闭数据库连接
			sqlSession.close();
		}
		// 返回api信息
		response.put("apiCode", 2226);
		// apiCode 2226 is added outside the try, so success and error responses both carry it.
		return response;
	}

}
