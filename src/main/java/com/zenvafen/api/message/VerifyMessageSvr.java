/*
 * Checks an SMS verification code cached under either a phone number or a user id, rejecting it
 * when it is missing, expired or different from the request's code, and then deletes the cached
 * entries. When actionType is 1, it also moves the verified cellphone onto the student or teacher
 * record. All database writes share one SqlSession, which is committed only at the end of that
 * update branch and rolled back on any exception. Failures become error codes through the base
 * class, and apiCode 298 is added on every path.
 */
package com.zenvafen.api.message;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.register.RegisterDao;
import com.zenvafen.api.dao.register.RegisterDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Register;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.Ids;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

//验证码验证
public class VerifyMessageSvr extends BaseSvr {
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Long userId = request.getLong("userId");
			// The entry cached under the user id is deleted on every successful check, even when
			// the lookup used the phone number.
			String key = "MSG_USERINFO_" + userId.toString();
			UserInfo userInfo = new UserInfo();
			Long nowTimestamp = new Date().getTime();
			// key1 stays empty unless phoneNum was sent, and the delete step uses this to decide
			// whether a phone-keyed entry exists.
			String key1 = "";
			// 短信验证码；手机号+验证码 两种形式
			if (request.has("phoneNum")) {
				key1 = "MSG_PHONENUM_" + request.getString("phoneNum");
				userInfo = CacheSvr.getMsgUserInfo(key1);
			} else {
				userInfo = CacheSvr.getMsgUserInfo(key);
			}
			if (userInfo == null) {
				throw new MyException(ErrorCode.VERIFYMESSAGEREQUEST_ERROR);
			}
			Long timestamp = userInfo.getTimestamp();
			// 验证时间
			if (request.has("phoneNum")) {
				// Phone-keyed codes expire after 120000 ms and user-keyed codes after 600000 ms,
				// so a code stored 150000 ms ago passes only on the user-id path.
				if ((nowTimestamp - timestamp) >= 2 * 60 * 1000) {
					throw new MyException(ErrorCode.VERIFYMESSAGEREQUEST_TIMEOUT_ERROR);
				}
			} else {
				if ((nowTimestamp - timestamp) >= 10 * 60 * 1000) {
					throw new MyException(ErrorCode.VERIFYMESSAGEREQUEST_TIMEOUT_ERROR);
				}
			}
			// 验证验证码的正确性
			if (!userInfo.getCode().equals(request.getString("code"))) {
				throw new MyException(ErrorCode.VERIFYMESSAGEREQUEST_FAIL_ERROR);
			}

			if (!key1.equals("")) {
				CacheSvr.deleteICache(key1);
			}

			// Removing the entry after a match makes each code usable only once.
			CacheSvr.deleteICache(key);

			// 修改用户的手机号码
			if (request.has("actionType") && request.getInt("actionType") == 1) {
				Integer userType = Ids.getUsertype(userId);
				// The new number comes from the cached entry, not from the request.
				String cellphone = userInfo.getCellphone();
				if (userType == 1) {
					StudentDao studentDao = new StudentDaoImpl(sqlSession);
					RegisterDao registerDao = new RegisterDaoImpl(sqlSession);
					ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
					// 判断手机是否重复
					Student student = studentDao.get(userId);
					String oldCellphone = student.getCellphone();
					// When the number is unchanged nothing is written, because the whole update is
					// skipped.
					if (null == oldCellphone || (null != oldCellphone && !oldCellphone.equals(cellphone))) {
						Integer count = studentDao.getStudentCountByCellPhone(cellphone);
						Register register = registerDao.selectRegisterByCellphone(cellphone);
						// The number is refused if another student already has it or a
						// registration row already uses it.
						if (count > 0 || null != register) {
							throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
						}
						//判断是否更换手机号码 并同步关联表
						if (null != oldCellphone && student.getSource() == 9 && studentDao.getStudentCountByCellPhoneAndSource(oldCellphone, 9) > 0) {
							Map<String, Object> param = new HashMap<String, Object>();

							Student existsStudent = studentDao.getByRecognizeCode(cellphone);
							if (null != existsStudent) {
								throw new MyException(ErrorCode.STUDENT_RECOGNIZECODEISEXIST);
							}

							//更新参数表中的旧号码
							List<Parameter> pas = parameterDao.getParameterByValuestrAndParaintAndStatus(null, oldCellphone, null);
							Parameter parameter = null;
							// Only the first matching parameter row is rewritten.
							if (pas.size() > 0) {
								parameter = pas.get(0);
							}
							if (null != parameter) {
								parameter.setValueStr(cellphone);
								parameterDao.edit(parameter);
							}

							param.put("newRecognizecode", cellphone);
							param.put("recognizecode", oldCellphone);
							param.put("cellphone", cellphone);
							registerDao.updateRegister(param);
							student.setRecognizeCode(cellphone);
							deleteOpenRegisterCache(oldCellphone);

							response.put("source", 9);
						}
						student.setCellphone(cellphone);
						studentDao.edit(student);
					}
				} else if (userType == 2) {
					TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
					Teacher teacher = teacherDao.get(userId);
					String oldCellphone = teacher.getCellphone();

					// A teacher with no stored number counts as a change; unlike students, no
					// registration check is made.
					if (!cellphone.equals(oldCellphone)) {
						Integer count_cellphone = teacherDao.getTeacherCountByCellPhone(cellphone);
						if (count_cellphone > 0) {
							throw new MyException(ErrorCode.TEACHERREQUEST_cellphoneIsExist_ERROR);
						}
						teacher.setCellphone(cellphone);
						teacherDao.edit(teacher);
					}
				}
				// Without actionType 1 nothing is committed, and the session is simply closed.
				sqlSession.commit();
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rolling back undoes any parameter or register edits made before a later failure, but
			// cache deletions stay in effect.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.VERIFYMESSAGEREQUEST_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 298); // 短信验证码验证
		return response;
	}

	/**
	 * Student registration cache entries are keyed by the recognize code plus the "_student"
	 * suffix.
	 */
	private void deleteOpenRegisterCache(String recognizeCode) throws Exception {
		CacheSvr.deleteICache(recognizeCode + "_student");
	}

}
