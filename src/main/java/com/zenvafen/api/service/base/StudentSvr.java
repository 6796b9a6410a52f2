/*
 * Creates or updates a student from request fields in one database session. A non-zero studentId
 * loads the existing record for editing. Otherwise a new id is built from the area and a sequence
 * value, the password is stored as its MD5 hash, and an honor record is added alongside the
 * student. Length limits and cellphone uniqueness throw MyException, whose code becomes the
 * response error; other exceptions report the general student error. Everything commits once at
 * the end, after cache entries for a changed recognize code are dropped and a restored student's
 * class memberships are reinstated.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class StudentSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentDao studentDao = new StudentDaoImpl(sqlSession);
		try {
			Student student = null;
			boolean exist = false;
			Long longId = request.getLong("studentId");			
			String oldRecognizeCode = "";
			boolean isDeleteCache = false;
			boolean isRestore = false;
			// A null or 0 studentId both mean create. The old recognize code is kept so a change
			// can be detected later.
			if (longId != null && longId != 0) {
				student = studentDao.get(longId);				
				student.setStudentId(longId);
				oldRecognizeCode = student.getRecognizeCode();
				exist = true;
				if(request.has("code")){
					student.setCode(request.getString("code"));
				}
			} else {				
				student = new Student();
				Integer id = studentDao.getSeqId();
				// The new id combines the request areaId, the constant 1 and the sequence number.
				longId = Ids.getUid(request.getInt("areaId"), 1, id);
				student.setStudentId(longId);
				exist = false;
				student.setPassword(StringTool.md5(request.getString("password")));
				if(request.has("code")){
					student.setCode(request.getString("code"));
				}else{
					student.setCode("");
				}
			}
			student.setTruename(request.getString("truename"));
			String nickname = request.getString("nickname");
			// Length is checked on the trimmed value, but the untrimmed nickname is stored, so 49
			// letters with surrounding spaces still pass.
			if(nickname.trim().length() > 50){
				throw new MyException(ErrorCode.STUDENT_nicknameTooLength);
			}
			student.setNickname(nickname);
			student.setGender(request.getInt("gender"));			
			if (request.has("address")) {
				student.setAddress(request.getString("address"));
			}
			student.setAreaId(request.getInt("areaId"));
			String recognizeCode = request.getString("recognizeCode");
			// Only an edit that changes the code marks the cache for deletion; a create never
			// does.
			if (!recognizeCode.equals(oldRecognizeCode) && exist) {
				isDeleteCache = true;
			}
			student.setRecognizeCode(recognizeCode);
			if (request.has("cellphone")) {
				String cellphone = request.getString("cellphone");
				if(cellphone == null){
					cellphone = "";
				}
				if(cellphone.trim().length() > 50){
					throw new MyException(ErrorCode.STUDENT_cellphoneTooLength);
				}
				// On edit, the phone is touched only when it differs from the stored one, with
				// null counted as empty. A blank value clears it without a lookup, and a non-blank
				// one is rejected if getStudentCountByCellPhone finds any match. Create also skips
				// the lookup for blank numbers.
				if(exist){
					String oldCellphone = student.getCellphone();
					if(oldCellphone == null){
						oldCellphone = "";
					}
					if (!oldCellphone.equals(cellphone)) {
						if(!cellphone.trim().equals("")){
							Integer count = studentDao.getStudentCountByCellPhone(cellphone);	
							if(count > 0){
								throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
							}
							student.setCellphone(cellphone);
						}else{
							student.setCellphone(cellphone);
						}
						
					} 		
				}else{
					if(!cellphone.trim().equals("")){
						Integer count = studentDao.getStudentCountByCellPhone(cellphone);
						if(count > 0){
							throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
						}
					}
					student.setCellphone(cellphone);
				}
			} 
			String telephone = null;
			if (request.has("telephone")) {
				telephone = request.getString("telephone");
				if(telephone.trim().length() > 50){
					throw new MyException(ErrorCode.STUDENT_telephoneTooLength);
				}
			} 
			// An absent telephone or email is written as null, on edit as well as on create.
			student.setTelephone(telephone);
			String email = null;
			if (request.has("email")) {
				email = request.getString("email");
				if(email.trim().length() > 50){
					throw new MyException(ErrorCode.STUDENT_emailTooLength);
				}
			} 
			if (request.has("signature")) {
				String signature = request.getString("signature");
				signature = StringTool.formatString(signature);
				// The 300 limit applies after formatString, not to the raw input.
				if(signature.length() > 300){
					throw new MyException(ErrorCode.STUDENT_signatureTooLength);
				}
				student.setSignature(signature);
			}
			student.setEmail(email);
			if(request.has("avatar")){
				student.setAvatar(request.getString("avatar"));
			} 
			
			Integer status = request.getInt("status");	
		
			// Restore means an existing student moving from status 0 to 1. The old status is read
			// here before setStatus overwrites it.
			if (student.getStatus() == 0 && status == 1 && exist) {
				isRestore = true;
				
			}
			student.setStatus(status);
			student.setSource(request.getInt("source"));
			if(exist){
				studentDao.edit(student);
			} else {
				studentDao.add(student);
				UserHonor userHonor = new HonorSvr().newUserHonor(student.getStudentId(), student.getAreaId());
				UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
				userHonorDao.add(userHonor);
			}
			
			if (isDeleteCache) {
				// Both keys come from the old code in upper case: old code ab12 gives AB12_student
				// and AB12_PAD_VBASEUSER_LOGINNO.
				String key = oldRecognizeCode.toUpperCase() + "_student";					
				CacheSvr.deleteICache(key);			
				key = oldRecognizeCode.toUpperCase() + "_PAD_VBASEUSER_LOGINNO";			
				CacheSvr.deleteICache(key);
				
			}
			if (isRestore) {
				StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
				studentOwnClassDao.restoreStudentOwnClassByStudentId(longId);
				
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.STUDENT_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 18);
		return response;
	}

}
