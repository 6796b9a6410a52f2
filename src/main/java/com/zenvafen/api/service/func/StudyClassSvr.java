/*
 * Returns one page of classes matched by name for a user, together with a total count and the
 * requested page number echoed back.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyClassSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			ClassesDao classdao=new ClassesDaoImpl(sqlSession);
			Integer pageNum=request.getInt("pageNum");
			Integer pageSize=request.getInt("pageSize");
			String classname=request.getString("classname");
			Long userId=request.getLong("uid");
			List<Map> list=classdao.getStudyClassByName(userId,classname,pageNum,pageSize);
			// The count query receives only the class name, not the user id, so total counts every
			// class matching that name.
			Integer total=classdao.getStudyClassCountByName(classname);
			JSONArray json=new JSONArray(list);
			response.put("items",json);
			response.put("total", total);
			response.put("pageNum",pageNum);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StudyClass_ERROR, e);
			}
		} finally {
			// The session is only read from, so it is closed without a commit or rollback.
			sqlSession.close();
		}
		
		response.put("apiCode", 1124);
		return response;
	}

}
