/*
 * Reads and changes which classes students belong to, with queryType choosing the path. "single"
 * lists the classes a user id studies in, and "list" pages the membership records of one class.
 * "updateClass" moves a set of students from one class to another. One SqlSession serves the DAO
 * for the whole call: only the update path commits, any caught exception rolls back, and finally
 * closes the session. Before the update, the cached normal-class entry of each affected student is
 * deleted.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学生归属关系查询服务
 */
public class UnivStudentOwnClassQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = this.request.getString("queryType");
			if(queryType.equals("single")) {
				Long uid = this.request.getLong("uid");
				List<UnivClasses> list = studentOwnClassDao.getStudyClassByUid(uid);
				mJsonList = new JSONArray(list);
			}
			
			if(queryType.equals("list")) {
				Long id = this.request.getLong("classesId");
				Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(id);
				this.response.put("total", total);
				// Unlike the optional paging in the sibling services, pageNum and pageSize are
				// required here. A missing one throws, which rolls back and returns the error
				// code.
				int pageNum = this.request.getInt("pageNum");
				int pageSize = this.request.getInt("pageSize");
				this.response.put("pageNum", pageNum);
				List<UnivStudentOwnClass> studentOwnClasss = studentOwnClassDao.getStudentOwnClasssByClassesId(id, pageNum, pageSize);
				mJsonList = new JSONArray(studentOwnClasss);
			}
			if(queryType.equals("updateClass")) {
				JSONArray studentIds = this.request.getJSONArray("studentIds");
				// params carries the target class (inClassesId), the source class (outClassesId)
				// and isDelegate fixed at 0, plus the student id list when given. All of it goes
				// to a single editByStudentId call.
				Map<String, Object> params = new HashMap<String, Object>();
				List<Long> ids = new ArrayList<Long>();
				Long classesId = this.request.getLong("inClassesId");
				Long outClassesId = this.request.getLong("outClassesId");
				params.put("classesId", classesId);
				params.put("outClassesId", outClassesId);
				params.put("isDelegate", 0);
				if(studentIds != null) {
					int length = studentIds.length();
					for(int i=0;i<length;i++) {
						// Each element is converted through its string form, so both the number 42
						// and the string "42" become 42L. Anything non-numeric throws
						// NumberFormatException.
						Long studentId = Long.parseLong(studentIds.get(i).toString());
						// The cache key is the student id followed by _UnivStudentNormalClassesId,
						// for example 42_UnivStudentNormalClassesId for student 42.
						CacheSvr.deleteICache(studentId+"_UnivStudentNormalClassesId");
						ids.add(studentId);
					}
					params.put("studentIds", ids);
				}
				
				studentOwnClassDao.editByStudentId(params);
				// Only this path commits, since the other two paths only read.
				sqlSession.commit();
			}
			// On the updateClass path, items is the empty array.
			this.response.put("items", mJsonList);
			this.response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rolling back first discards a partial update before the session is closed in
			// finally.
			sqlSession.rollback();
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.STUDENTOWNCLASSQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		this.response.put("apiCode", 2234);
		return this.response;
	}

}
