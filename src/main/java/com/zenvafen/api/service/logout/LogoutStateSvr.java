/*
 * Settles a student's logout request: approval deactivates the student and its class membership
 * and closes the matching parameter record, while rejection only changes that record. All three
 * DAOs share one session, so the edits are committed together at the end or rolled back together
 * on any exception.
 */
package com.zenvafen.api.service.logout;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 注销或打回时，修改状态  接口编号：2396
 */
public class LogoutStateSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentDao studentDao = new StudentDaoImpl(sqlSession);
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		
		try {
			long studentId = request.getLong("studentId");
			long classesId = request.getLong("classesId");
			long teacherId = request.getLong("teacherId");
			boolean isPass = request.getBoolean("isPass");	// true：通过， 需修改三张表　　  false: 只改parameter的状态
			
			// Keys are teacher, student and the fixed values 1, 1 and 16; on an empty result
			// get(0) throws and the catch rolls back.
			List<Parameter> parameters = parameterDao.getParameterByKeys(teacherId, 1, 1, studentId, 16, null);
			Parameter parameter = parameters.get(0);
			if(isPass) {
				Student student = studentDao.get(studentId);
				student.setStatus(0);	// 注销， student改状态
				// The membership is found by the student's own areaId, so the student must be
				// loaded first.
				StudentOwnClass studentOwnClass = studentOwnClassDao.get(studentId, classesId, student.getAreaId());
				studentOwnClass.setStatus(0);
				// Approval stores paraInt 3 with status 0; rejection stores paraInt 2 and keeps
				// the status.
				parameter.setParaInt(3);
				parameter.setStatus(0);
				
				studentOwnClassDao.edit(studentOwnClass);
				studentDao.edit(student);
				parameterDao.edit(parameter);
			} else {
				parameter.setParaInt(2);	// 驳回， 只修改parameter值
				parameterDao.edit(parameter);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException) {
				error(((MyException)e).getErrorCode());
			} else {
				error(ErrorCode.LOGOUT_STATEEDIT_ERROR, e);
				// Only errors other than MyException print a stack trace.
				e.printStackTrace();
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2396);
		return response;
	}
}
