/*
 * Replaces the student list of one class with the students in the request, matched by
 * "recognizeCode". A code with no existing student makes a new Student with a generated id,
 * default password and area, plus a new honor record. All writes share one session: the class's
 * memberships and the listed students' memberships are deleted, then new students, memberships and
 * honors are inserted and committed together. The "<studentId>_StudentNormalClassesId" cache entry
 * is cleared for each listed student inside the loop and for each former member after the commit.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeClassBatchSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentOwnClassDao studentWriteOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		StudentDao studentReadDao = new StudentDaoImpl(sqlSession);
		try {
			Long classId = request.getLong("classesId");
			JSONArray studentsArray = request.getJSONArray("students");
			// Only written for newly created students; existing students keep their stored id.
			Long studentId = 0l;
			Integer areaId = AreaUtil.getAreaIdByClass(classId);
			List<Student> insertList = new ArrayList<Student>();
			List<StudentOwnClass> studentOwnClassesList = new ArrayList<StudentOwnClass>();
			List<StudentOwnClass> studentOrgClassesList = new ArrayList<StudentOwnClass>();
			List<Long> delStudentIdsList = new ArrayList<Long>();
			List<UserHonor> userHonorinList = new ArrayList<UserHonor>();
			HonorSvr honorSvr = new HonorSvr();
			// The count is passed as the last argument so the single fetch on the next line
			// returns every current member, read before the deletes below remove them.
			Integer count = studentWriteOwnClassDao.getStudentOwnClasssCountByClassesId(classId, areaId);
			studentOrgClassesList = studentWriteOwnClassDao.getStudentOwnClasssByClassesId(classId,areaId , 1, count);
			for (int i = 0; i < studentsArray.length(); i++) {
				JSONObject studentObj = studentsArray.getJSONObject(i);
				String recognizeCode = studentObj.getString("recognizeCode");
				Student studentObject = null;
				try {
					studentObject = studentReadDao.get(recognizeCode);	
				}catch(MyException e) {
					// an unknown code is LOGIN_USER_NOTEXIST: the student is created below
					if (!ErrorCode.LOGIN_USER_NOTEXIST.equals(e.getErrorCode())) {
						// Any other lookup error aborts the whole batch, and the outer catch rolls
						// back.
						throw e;
					}
				}
				if(studentObject == null) {
					studentObject = new Student();
					studentObject.setAddress(studentObj.getString("address"));
					Integer seq = studentReadDao.getSeqId();
					// The new id comes from the area of the class and the next sequence value, so
					// each created student takes one sequence number.
					studentId = Ids.getUid(areaId, 1, seq);
					studentObject.setStudentId(studentId);
					// Every new student gets the MD5 of the same fixed default password.
					studentObject.setPassword(StringTool.md5("123456"));
					studentObject.setTruename(studentObj.getString("truename"));
					studentObject.setNickname(studentObj.getString("nickname"));
					studentObject.setGender(studentObj.getInt("gender"));
					studentObject.setAddress(studentObj.getString("address"));
					studentObject.setAreaId(areaId);
					studentObject.setRecognizeCode(studentObj.getString("recognizeCode"));
					studentObject.setCellphone(studentObj.getString("cellphone"));
					studentObject.setTelephone(studentObj.getString("telephone"));
					studentObject.setEmail(studentObj.getString("email"));
					studentObject.setAvatar("");
					studentObject.setStatus(Constant.USERSTATUS_TRUE);
					studentObject.setSource(Constant.USERSOURCE_BUSINESS);
					insertList.add(studentObject);
					// Honor records are made only for students created here, not for students that
					// already exist.
					userHonorinList.add(honorSvr.newUserHonor(studentObject.getStudentId(), studentObject.getAreaId()));

				}
				// Each listed student, new or existing, gets one active, non-delegate membership
				// row for this class.
				StudentOwnClass studentOwnClasses = new StudentOwnClass();
				studentOwnClasses.setStudentId(studentObject.getStudentId());
				studentOwnClasses.setClassesId(classId);
				studentOwnClasses.setAreaid(areaId);
				studentOwnClasses.setIsDelegate(Constant.NORMAL_FALSE);
				studentOwnClasses.setStatus(Constant.NORMAL_TRUE);
				studentOwnClassesList.add(studentOwnClasses);
				CacheSvr.deleteICache(studentObject.getStudentId().toString()+"_StudentNormalClassesId");
				delStudentIdsList.add(studentObject.getStudentId());
			}
			StudentDao studentWriteDao = new StudentDaoImpl(sqlSession);
			StudentOwnClassDao studentEsponseOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
			UserHonorDao userHonorWriteDao = new UserHonorDaoImpl(sqlSession);
			// Deletes run before the inserts: first every row of this class, then the listed
			// students' existing rows, so the new rows are added after the old ones are gone.
			studentWriteOwnClassDao.deleteByClassesId(classId);
			// The size checks skip DAO calls for empty lists, e.g. an empty "students" array only
			// clears the class.
			if(delStudentIdsList.size()>0) {
				studentEsponseOwnClassDao.deleteByStudentIds(delStudentIdsList);
			}
			if(insertList.size()>0) {
				studentWriteDao.adds(insertList);	
			}
			if(studentOwnClassesList.size()>0) {
				studentEsponseOwnClassDao.adds(studentOwnClassesList);	
			}
			if(userHonorinList.size()>0){
				userHonorWriteDao.adds(userHonorinList);
			}
			sqlSession.commit();
			// Former members, including those no longer listed, lose their cached class id once
			// the new membership is committed.
			for(int a = 0; a < studentOrgClassesList.size(); a++) {
				StudentOwnClass obj = studentOrgClassesList.get(a);
				CacheSvr.deleteICache(obj.getStudentId().toString()+"_StudentNormalClassesId");
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException, such as one rethrown from the lookup, keeps its own error code;
			// anything else maps to the batch-change error.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.changeClassBatch_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1704);
		return response;
	}
}
