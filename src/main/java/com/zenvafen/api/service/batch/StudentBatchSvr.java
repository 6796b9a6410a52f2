/*
 * Registers a batch of students into one class in a single transaction. Each request entry draws a
 * sequence id, which Ids.getUid combines with the area id and user type 1 into the student's long
 * id. That id is shared by three records: the student, its class membership and an honor record
 * built by HonorSvr. The three lists are inserted in that order and committed together; any
 * failure rolls everything back. apiCode 1006 is set on every outcome.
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
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

/**
 * 学生批量导入接口。StudentBatchSvr。
 */
public class StudentBatchSvr extends BaseSvr {

	/* 主体方法 */
	@Override
	public JSONObject process() throws Exception {
		// 管理session
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			StudentDao studentDao = new StudentDaoImpl(sqlSession);
			Integer areaId = request.getInt("areaId");
			Long classesId = request.getLong("classesId");
			Long longId = 0L;
			Integer id = 0;

			JSONArray mJsonList = request.getJSONArray("students");

			// 学生信息集合
			List<Student> students = new ArrayList<Student>();
			// 学生班级关联信息集合
			List<StudentOwnClass> studentOwnClasses = new ArrayList<StudentOwnClass>();
			// 用户荣誉信息
			List<UserHonor> userHonors = new ArrayList<UserHonor>();

			HonorSvr honorSvr = new HonorSvr();
			
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = mJsonList.getJSONObject(i);

				// One sequence call per student, made before any insert, so all three records can
				// carry the same student id.
				id = studentDao.getSeqId();
				// 学生的用户类型为1
				longId = Ids.getUid(areaId, 1, id);

				Student student = new Student();
				student.setStudentId(longId);
				String password = "123456";
				// A missing password key or a null value falls back to the default, and only the
				// MD5 hash of the password is stored.
				if (data.has("password")) {// 加入初始化密码
					password = data.getString("password");
				}

				if (password == null) {
					password = "123456";
				}
				student.setPassword(StringTool.md5(password));
				// These fields are read with getString or getInt, so an entry lacking one throws
				// and fails the whole batch.
				student.setTruename(data.getString("truename"));
				student.setNickname(data.getString("nickname"));
				student.setGender(data.getInt("gender"));
				student.setAddress(data.getString("address"));
				student.setAreaId(areaId);

				// Recognize codes are stored upper-cased, e.g. "ab12" is saved as "AB12".
				student.setRecognizeCode(data.getString("recognizeCode").toUpperCase());

				student.setCellphone(data.getString("cellphone"));
				student.setTelephone(data.getString("telephone"));
				student.setEmail(data.getString("email"));
				student.setAvatar("");
				student.setStatus(Constant.USERSTATUS_TRUE);
				// Optional keys: source defaults to the business source constant and code to an
				// empty string when absent.
				if (data.has("source")) {
					student.setSource(data.getInt("source"));
				} else {
					student.setSource(Constant.USERSOURCE_BUSINESS);
				}
				if (data.has("code")) {
					student.setCode(data.getString("code"));
				} else {
					student.setCode("");
				}
				students.add(student);

				// 用于安装学生所属班级数据
				StudentOwnClass studentOwnClass = new StudentOwnClass();
				studentOwnClass.setStudentId(longId);
				studentOwnClass.setClassesId(classesId);
				studentOwnClass.setAreaid(areaId);
				// Students added here never start as class delegates.
				studentOwnClass.setIsDelegate(Constant.NORMAL_FALSE);
				studentOwnClass.setStatus(Constant.NORMAL_TRUE);
				studentOwnClasses.add(studentOwnClass);
				// 创建荣誉信息
				UserHonor userHonor = honorSvr.newUserHonor(student.getStudentId(), student.getAreaId());
				userHonors.add(userHonor);
			}

			StudentDao studentDao2 = new StudentDaoImpl(sqlSession);
			StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
			UserHonorDao userHonorDao2 = new UserHonorDaoImpl(sqlSession);
			
			// Students go in first, then the memberships and honor records that refer to them by
			// id.
			studentDao2.adds(students);
			studentOwnClassDao.adds(studentOwnClasses);
			userHonorDao2.adds(userHonors);
			
			sqlSession.commit();

			// 返回
			response.put("classesId", classesId);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (PSQLException sqlE) {
			// Caught ahead of the general handler, so a PSQLException reaching here is reported
			// with the SQL-specific error code.
			sqlSession.rollback();
			error(ErrorCode.STUDENTBATCH_SQLERROR, sqlE);
		} catch (Exception e) {
			e.printStackTrace();
			sqlSession.rollback();
			error(ErrorCode.STUDENTBATCH_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1006);
		return response;
	}
}
