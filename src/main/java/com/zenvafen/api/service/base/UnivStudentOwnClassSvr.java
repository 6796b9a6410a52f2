/*
 * Adds one university student to a class (apiCode 233), the university counterpart of
 * StudentOwnClassSvr: the link is stored as a normal, unchecked member, with the area taken from
 * the student's own uid.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.entity.UnivStudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivStudentOwnClassSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		// The DAO is bound to this request's session, so the insert becomes permanent only at the
		// commit below.
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(
				sqlSession);
		try {
			UnivStudentOwnClass studentOwnClass = new UnivStudentOwnClass();
			// classesId names the class and userId the student; userId is read twice, as the
			// student id and for the area lookup.
			studentOwnClass.setClassesId(request.getLong("classesId"));
			studentOwnClass.setIsDelegate(0);
			studentOwnClass.setStudentId(request.getLong("userId"));
			studentOwnClass.setStatus(0);
			//区域取自学生本人的uid
			studentOwnClass.setAreaid(AreaUtil.getAreaIdByUid(request.getLong("userId")));
			// The link is inserted without first looking up an existing one.
			studentOwnClassDao.add(studentOwnClass);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException keeps its own code; any other failure is reported as
			// UnivSTUDENTOWNCLASSREQUEST_ERROR.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UnivSTUDENTOWNCLASSREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// The reply code is set on both paths.
		response.put("apiCode", 234);
		return response;
	}

}
