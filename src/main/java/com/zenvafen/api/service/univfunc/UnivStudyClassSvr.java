/*
 * Searches study classes by name for a user and returns one page of matches. The list query gets
 * the user id, the name and the raw page number and size. The total comes from a separate count
 * query that receives only the class name. Both results, and the requested page number, go into
 * the response before the session is closed.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStudyClassSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivClassesDao classdao = new UnivClassesDaoImpl(sqlSession);
			// All four fields are required, because org.json's `getInt`, `getString` and `getLong`
			// throw when a key is missing.
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			String classname = request.getString("classname");
			Long userId = request.getLong("uid");
			List list = classdao.getStudyClassByName(userId,classname,pageNum, pageSize);
			// The count query receives only `classname`, so `total` is not filtered by `uid`.
			Integer total = classdao.getStudyClassCountByName(classname);
			JSONArray json = new JSONArray(list);
			response.put("items", json);
			response.put("total", total);
			response.put("pageNum", pageNum);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UnivStudyClass_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Set after the try block, so error responses also carry the API code.
		response.put("apiCode",3066);
		return response;
	}
	
}
