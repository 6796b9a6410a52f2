/*
 * Returns one page of classmate records for a class, together with the class's total count. The
 * page and the count come from two separate DAO calls on one session, which is closed in finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 获取同学信息列表
 */
public class UnivClassmatesInfoSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivClassesDao classesDao=new UnivClassesDaoImpl(sqlSession);
			Long classesId=request.getLong("classesId");
			Integer pageNum=null;
			Integer pageSize=null;
			// pageSize is read only when pageNum is present, so pageNum without pageSize fails
			// into the catch block. With neither key present, both values stay null.
			if(request.has("pageNum")){
				pageNum=request.getInt("pageNum");
				pageSize=request.getInt("pageSize");
			}
			List<Map<String,Object>> list=classesDao.getClassmatesInfoByClassesId(classesId,pageNum,pageSize);
			// The count covers the whole class rather than the page, so 45 classmates with
			// pageSize 20 give three pages.
			Integer total=classesDao.getClassmatesInfoByClassesIdCount(classesId);
			JSONArray json=new JSONArray(list);
			response.put("pageNum", pageNum);
			response.put("total",total);
			response.put("items", json);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.ClassmatesInfo_ERROR,e);
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 3086);
		return response;
	}

}
