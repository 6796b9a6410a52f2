/*
 * Applies one of three batch operations (delegate, check or delete) to a list of students in a
 * class, with the area id looked up from the class id. An unknown methodName is rejected before
 * any database work. An empty student list clears all delegates for delegate and is an error
 * otherwise. Delete runs only for classes of type 2. The session is closed on every path.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学生班级关联信息批量更新接口。StudentOwnClassBatchUpdateSvr。
 */
public class StudentOwnClassBatchUpdateSvr extends BaseSvr {

	/* 主体方法 */
	@Override
	public JSONObject process() throws Exception {
		// 管理session
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		// 1. 取出参数
		try {
			String methodName = request.getString("methodName");
			if (!methodName.equals("delegate") &&
					!methodName.equals("check") && !methodName.equals("delete")) {
				error(ErrorCode.SOCLASSBATCHUPDATEPARAM_ERROR);
				response.put("apiCode", 1016);
				// Returning inside try still runs finally, so the session is closed.
				return response;
			}
			Long classesId = request.getLong("classesId");
			Integer areaid = AreaUtil.getAreaIdByClass(classesId);
			JSONArray mJsonList = request.getJSONArray("students");
			
			// An empty delegate list means no student stays a delegate, so every delegate of the
			// class is cleared.
			if (mJsonList == null || mJsonList.length() == 0) {
				if (methodName.equals("delegate")) {
					studentOwnClassDao.clearSOClassDelegate(classesId, areaid);
					sqlSession.commit();
					response.put("errorCode", ErrorCode.RIGHT);
				} else {
					error(ErrorCode.SOCLASSBATCHUPDATENULL_ERROR);
				}
				response.put("apiCode", 1016);// 吐出API操作结果
				return response;
			}
			
			List<Long> ids = new ArrayList<>();
			
			// Only each entry's id is read; the list is passed to the DAO as collected.
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = mJsonList.getJSONObject(i);
				Long studentId = data.getLong("id");// 取出studentId
				ids.add(studentId);
			}
			
			if (methodName.equals("delegate")) {
				studentOwnClassDao.SOClassBatchDelegate(classesId, ids, areaid);
			} else if (methodName.equals("check")) {
				studentOwnClassDao.SOClassBatchCheck(classesId, ids, areaid);
			} else if (methodName.equals("delete")) {
				ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
				Integer classType = classesDao.get(classesId).getClassType();
				// The MyException thrown here is caught below and reported with the same generic
				// update error as any other failure.
				if (classType.intValue() != 2) {
					throw new MyException(ErrorCode.SOCLASSBATCHUPDATE_ERROR);// 班级类型不是学习小组群
				}
				studentOwnClassDao.SOClassBatchDeleteStudyGroup(classesId, ids, areaid);
			}
			sqlSession.commit();
			// 返回
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.SOCLASSBATCHUPDATE_ERROR, e);// 更新操作异常
		} finally {
			sqlSession.close();
		}
		// 吐出API操作结果
		response.put("apiCode", 1016);
		return response;
	}
}
