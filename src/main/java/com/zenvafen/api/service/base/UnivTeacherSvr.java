/*
 * Creates or updates a teacher account from request fields in one transaction, with the same
 * create-or-edit split as the student service. A non-zero teacherId edits the stored row.
 * Otherwise a new id is built from a sequence value and areaId, the password is hashed, and an
 * honor record for the new teacher is inserted in the same session. Failures roll back all inserts
 * and map to an error code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 老师表
 */
public class UnivTeacherSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
		try {
			UnivTeacher teacher = null;// 老师表
			boolean exist = false;
            Long longId = this.request.getLong("teacherId");
            // Defaults to 0 when the request has no areaId. This default feeds only the new id and
            // the honor record, while setAreaId below reads the request directly.
            Integer areaId = 0;
			if(this.request.has("areaId")){
				areaId = this.request.getInt("areaId");
			}
			if (longId != null&& longId != 0) {
				exist = true;
                teacher = teacherDao.get(longId);
			} else {
				exist = false;
				Integer id = teacherDao.getSeqId();
				longId = Ids.getUid(areaId,5, id);
				teacher = new UnivTeacher();
				teacher.setTeacherId(longId);
				// Only new teachers get a password; editing leaves the stored hash untouched.
				teacher.setPassword(StringTool.md5(this.request.getString("password")));
			}
			// Unlike in the student service, schoolId is always overwritten here, and an edit
			// evicts no cache entries.
			teacher.setSchoolId(this.request.getLong("schoolId"));
			teacher.setLoginNo(this.request.getString("loginNo"));
			teacher.setTruename(this.request.getString("truename"));
			teacher.setNickname(this.request.getString("nickname"));
			teacher.setGender(this.request.getInt("gender"));
			teacher.setAddress(this.request.getString("address"));
			teacher.setAreaId(this.request.getInt("areaId"));
			teacher.setRecognizeCode(this.request.getString("recognizeCode"));
			if(this.request.has("cellphone")){
				teacher.setCellphone(this.request.getString("cellphone"));
			}
			teacher.setTelephone(this.request.getString("telephone"));
			teacher.setEmail(this.request.getString("email"));
			teacher.setStatus(this.request.getInt("status"));
			teacher.setSource(this.request.getInt("source"));
            if(this.request.has("signature")){
                teacher.setSignature(this.request.getString("signature"));
            }

			if (exist) {

                teacherDao.edit(teacher);
			} else {
                teacherDao.add(teacher);

                // Uses the defaulted areaId, so a request without one gets an honor record for
                // area 0.
                UnivUserHonor userHonor = new UnivHonorSvr().newUnivUserHonor(teacher.getTeacherId(),areaId);

                UnivUserHonorDao userhonordao = new UnivUserHonorDaoImpl(sqlSession);
                userhonordao.add(userHonor);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else{
				this.error(ErrorCode.UnivTEACHERREQUEST_ERROR, e);
			}
		} finally {
			// Closed on every path, after commit or rollback has ended the transaction.
			sqlSession.close();
		}
		response.put("apiCode",226);
		return response;
	}
}
