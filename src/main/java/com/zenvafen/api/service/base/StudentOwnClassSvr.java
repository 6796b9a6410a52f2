/*
 * Enrols a student in a class by inserting one membership record built from the request's
 * classesId and userId, with the delegate flag and status set to 0 and the area derived from the
 * student's uid. The insert commits on success. On failure the session rolls back and reports a
 * MyException's own error code, or the general request error for anything else. apiCode 28 is set
 * on every path.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class StudentOwnClassSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(
				sqlSession);
		try {
			StudentOwnClass studentOwnClass = new StudentOwnClass();
			studentOwnClass.setClassesId(request.getLong("classesId"));
			studentOwnClass.setIsDelegate(0);
			studentOwnClass.setStudentId(request.getLong("userId"));
			studentOwnClass.setStatus(0);
			//区域取自学生本人的uid
			studentOwnClass.setAreaid(AreaUtil.getAreaIdByUid(request.getLong("userId")));
			studentOwnClassDao.add(studentOwnClass);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.STUDENTOWNCLASSREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 28);
		return response;
	}

}
