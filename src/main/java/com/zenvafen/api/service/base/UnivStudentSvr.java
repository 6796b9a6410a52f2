/*
 * Creates or updates a university student account from request fields in one transaction. A
 * non-zero studentId edits the stored row. Otherwise a new id is built from a sequence value and
 * the area, the password is hashed, and a matching honor record is inserted alongside the student.
 * Edits evict cached entries keyed by recognize code. Any exception rolls back all writes and is
 * mapped to an error code, and the session is closed in finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 高校系统用户表
 */
public class UnivStudentSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
		try {
			UnivStudent univStudent = null;// 高校系统用户表
			Long longId = this.request.getLong("studentId");
			boolean exist = false;
			// Zero and null both mean create; any other value is treated as an existing id.
			if (longId!=null&& longId != 0) {
				exist = true;
				univStudent=  univStudentDao.get(longId);
			} else {
				exist = false;
				univStudent = new UnivStudent();
				// The sequence value and areaId feed Ids.getUid with 4 as its second argument; the
				// teacher service passes 5 at the same point.
				Integer id = univStudentDao.getSeqId();
				longId= Ids.getUid(this.request.getInt("areaId"),4, id);
				univStudent.setStudentId(longId);
				// The password is set only on creation, so edits never change it.
				univStudent.setPassword(StringTool.md5(this.request.getString("password")));
			}
			univStudent.setTruename(this.request.getString("truename"));
			univStudent.setNickname(this.request.getString("nickname"));
			univStudent.setGender(this.request.getInt("gender"));
			univStudent.setAddress(this.request.getString("address"));
		    univStudent.setAreaId(this.request.getInt("areaId"));
			// Captured before the overwrite so the cache entry under the previous code can be
			// evicted below.
			String oldRecognizeCode = univStudent.getRecognizeCode();
			univStudent.setRecognizeCode(this.request.getString("recognizeCode"));
			// Optional fields are overwritten only when present, so an edit keeps their stored
			// values when the request omits them.
			if(this.request.has("cellphone")){
				univStudent.setCellphone(this.request.getString("cellphone"));
			}
			univStudent.setTelephone(this.request.getString("telephone"));
			univStudent.setEmail(this.request.getString("email"));
			univStudent.setAvatar(this.request.getString("avatar"));
			univStudent.setStatus(this.request.getInt("status"));
			univStudent.setSource(this.request.getInt("source"));
			if(this.request.has("schoolId")){
				univStudent.setSchoolId(this.request.getLong("schoolId"));
			}
			if(this.request.has("department")){
				univStudent.setDepartment(this.request.getString("department"));
			}
			if(this.request.has("qq")){
				univStudent.setQq(this.request.getString("qq"));
			}
			if(this.request.has("signature")){
				univStudent.setSignature(this.request.getString("signature"));
			}
			if (exist) {
				univStudentDao.edit(univStudent);
                // Example: changing the code from A1 to B2 deletes B2_univStudent here and
                // A1_univStudent below, so neither key keeps serving the pre-edit data.
                CacheSvr.deleteICache(univStudent.getRecognizeCode()+"_univStudent");
                if (oldRecognizeCode != null && !oldRecognizeCode.equals(univStudent.getRecognizeCode())) {
                    CacheSvr.deleteICache(oldRecognizeCode+"_univStudent");
                }
			} else {
				univStudentDao.add(univStudent);

                // Runs in the same session as the student insert, so the commit below saves both
                // rows together and a rollback drops both.
                UnivUserHonor userHonor = new UnivHonorSvr().newUnivUserHonor(univStudent.getStudentId(),univStudent.getAreaId());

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
				this.error(ErrorCode.UNIVSTUDENTREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",162);
		return response;
	}
}
