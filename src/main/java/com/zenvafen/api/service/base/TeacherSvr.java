/*
 * Creates or updates a teacher from the request JSON in one SqlSession transaction. A missing or
 * zero teacherId creates a teacher, also adding a UserHonor row; otherwise the stored teacher is
 * loaded and edited. On update, cache entries keyed by the previous login number are deleted
 * before commit, and any exception rolls back and is reported through error.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 教师管理
 */
public class TeacherSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// One session is shared by the teacher and honor DAOs, so a new teacher and its honor row
		// commit or roll back together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
		try {
		    boolean exist = false;
			Long teacherId = request.getLong("teacherId");
			// Defaults to 0 when absent; feeds both the id generation and the new honor record.
			Integer areaId = 0;
			if (request.has("areaId")) {
				areaId = request.getInt("areaId");
			}
			String oldLoginNo = "";
			Teacher teacher;
			// Create path: the id comes from Ids.getUid with areaId, the constant 2 and the next
			// sequence value; the password is hashed with MD5 only here, so updates keep the
			// stored one.
			if (teacherId == null || teacherId == 0) {
				Integer id = teacherDao.getSeqId();
				teacherId = Ids.getUid(areaId, 2, id);
				teacher = new Teacher();
				teacher.setTeacherId(teacherId);
				teacher.setPassword(StringTool.md5(request.getString("password")));
				exist = false;
			}else{
				teacher = teacherDao.get(teacherId);
				// Saved before loginNo is overwritten below, so the cache keys of the previous
				// login can be removed.
				oldLoginNo = teacher.getLoginNo();
				exist = true;
			}
			teacher.setSchoolId(request.getLong("schoolId"));
			request.getString("loginNo");
			boolean isDeleteCache = false;
			if (exist) {
				isDeleteCache = true;
			}
			teacher.setLoginNo(request.getString("loginNo"));
			teacher.setTruename(request.getString("truename"));
			teacher.setNickname(request.getString("nickname"));
			teacher.setGender(request.getInt("gender"));
			teacher.setAddress(request.getString("address"));
			teacher.setAreaId(request.getInt("areaId"));
			teacher.setRecognizeCode(request.getString("recognizeCode"));
			if(request.has("issuper")){
				teacher.setIssuper(request.getInt("issuper"));
			}
			// Cellphone is touched only when the key is sent: null becomes empty, more than 50
			// characters after trimming is rejected, and a non-empty number already counted for
			// any teacher is rejected. On update an unchanged number skips the query, e.g. stored
			// "123" and sent "123" leaves it as is, and an empty value clears it without a check.
			if(request.has("cellphone")){
				String cellphone = request.getString("cellphone");
				if (cellphone == null) {
					cellphone = "";
				}
				if (cellphone.trim().length() > 50) {
					throw new MyException(ErrorCode.STUDENT_cellphoneTooLength);
				}
				if(exist){
					String oldCellphone = teacher.getCellphone();
					if (oldCellphone == null) {
						oldCellphone = "";
					}
					if(!oldCellphone.equals(cellphone)){
						if (!cellphone.trim().equals("")) {
							Integer count = teacherDao.getTeacherCountByCellPhone(cellphone);
							if (count > 0) {
								throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
							}
							teacher.setCellphone(cellphone);
						}else{
							teacher.setCellphone(cellphone);
						}
					}
				}else{
					if (!cellphone.trim().equals("")) {
						Integer count = teacherDao.getTeacherCountByCellPhone(cellphone);
						if (count > 0) {
							throw new MyException(ErrorCode.STUDENT_cellphoneIsExist);
						}
					}
					teacher.setCellphone(cellphone);
				}
			}
			teacher.setTelephone(request.getString("telephone"));
			teacher.setAvatar(request.getString("avatar"));
			teacher.setEmail(request.getString("email"));
			teacher.setStatus(request.getInt("status"));
			teacher.setSource(request.getInt("source"));
			if(request.has("signature")){
				String signature = request.getString("signature");
				signature = StringTool.formatString(signature);
				teacher.setSignature(signature);
			}
			// A new teacher also gets an initial UserHonor from HonorSvr, written on the same
			// session.
			if(exist){
				teacherDao.edit(teacher);
			}else{
				teacherDao.add(teacher);
				UserHonor userHonor = new HonorSvr().newUserHonor(teacher.getTeacherId(),areaId);
				UserHonorDao userhonordao = new UserHonorDaoImpl(sqlSession);
				userhonordao.add(userHonor);
			}
			if (isDeleteCache) {
				String key = oldLoginNo.toUpperCase() + "_teacher";
				CacheSvr.deleteICache(key);
				key = oldLoginNo.toUpperCase() + "_PAD_VBASEUSER_LOGINNO";
				CacheSvr.deleteICache(key);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.TEACHERREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 26);
		return response;
	}

}
