/*
 * Changes a student's or teacher's password or avatar inside one transaction. process derives a
 * user type from userId, sends type 4 to the student helper and type 5 to the teacher helper, and
 * commits only if the helper returns. Any exception rolls back. Each helper reads "mode" and
 * resets the password, checks and replaces it, or stores a new avatar path.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 
 * 修改密码/头像接口
 */
public class UnivEditPwdOrAvatarSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession=BaseDao.getSqlSession();
		try {
			Long uid=request.getLong("userId");
			Integer userType=Ids.getUsertype(uid);
			// A null type throws when the switch unboxes it and, like any unknown type, ends in
			// the catch block.
			switch(userType){
				case 4:studentPwdOrAvatar(uid,sqlSession);break;
				case 5:teacherPwdOrAvatar(uid,sqlSession);break;
				default:throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// MyException carries its own code, so failures such as a wrong old password report
			// that code; other exceptions map to the generic edit error.
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.UnivEditPwdOrAvatar_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}
		response.put("apiCode", 3024);
		return response;
	}

	private void studentPwdOrAvatar(Long uid, SqlSession sqlSession) throws Exception {
		UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);
		UnivStudent student = studentDao.get(uid);
		if (student == null) {
			throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
		}
		String mode = request.getString("mode");
		// "reset" stores the MD5 of a fixed default password without checking the old one.
		if (mode.equals("reset")) {// 初始化密码
			String newPwd = StringTool.md5("123456");
			studentDao.updatePwd(uid, newPwd);
		}else if(mode.equals("newPwd")){//密码修改
			String oldPwd=request.getString("oldPassword");
			oldPwd=StringTool.md5(oldPwd);
			String savePwd=student.getPassword();
			// The old password is hashed the same way before comparison; on a mismatch the method
			// throws before anything is updated.
			if(!oldPwd.equals(savePwd )){
				throw new MyException(ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
			}
			String newPwd=request.getString("newPassword");
			newPwd=StringTool.md5(newPwd);
			studentDao.updatePwd(uid, newPwd);
		}else if(mode.equals("newAvatar")){//头像修改
			String avatar=request.getString("avatar");
			// The name gets an "avatar/" prefix, so "me.png" is stored and echoed in the response
			// as "avatar/me.png".
			avatar="avatar/"+avatar;
			response.put("avatar", avatar);
			studentDao.updateAvatar(uid, avatar);
		}else{
			throw new MyException(ErrorCode.ERROR_PARAMETER);
		}
	}
	/**
	 * Follows studentPwdOrAvatar step for step on the teacher DAO, so a rule changed in one helper
	 * has to be changed in the other too.
	 */
	private void teacherPwdOrAvatar(Long uid, SqlSession sqlSession) throws Exception {
		UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
		UnivTeacher teacher = teacherDao.get(uid);
		if (teacher == null) {
			throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
		}
		String mode = request.getString("mode");
		if (mode.equals("reset")) {
			String newPwd = StringTool.md5("123456");
			teacherDao.updatePwd(uid, newPwd);
		}else if(mode.equals("newPwd")){
			String oldPwd=request.getString("oldPassword");
			oldPwd=StringTool.md5(oldPwd);
			String savePwd=teacher.getPassword();
			if(!oldPwd.equals(savePwd )){
				throw new MyException(ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
			}
			String newPwd=request.getString("newPassword");
			newPwd=StringTool.md5(newPwd);
			teacherDao.updatePwd(uid, newPwd);
		}else if(mode.equals("newAvatar")){//头像修改
			String avatar=request.getString("avatar");
			avatar="avatar/"+avatar;
			response.put("avatar", avatar);
			teacherDao.updateAvatar(uid, avatar);
		}else{
			throw new MyException(ErrorCode.ERROR_PARAMETER);
		}
	}
	
	

}
