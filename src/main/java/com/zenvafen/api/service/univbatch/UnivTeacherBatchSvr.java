/*
 * Creates a batch of teacher accounts for one school in a single transaction. For each entry in
 * the request's teachers array, it draws a sequence value, builds a teacher id from the area and
 * that value, fills a UnivTeacher from the entry, and pairs it with a fresh honor record from
 * UnivHonorSvr. Inserts start only after the whole array has been read, so a bad entry fails the
 * call before any insert runs. Commit or rollback covers teachers and honors together.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivTeacherBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
			Integer areaId = request.getInt("areaId");
			Long schoolId = request.getLong("schoolId");
			Long teacherId = 0L;
			Integer id = 0;

			JSONArray jsonArray = request.getJSONArray("teachers");
			List<UnivTeacher> teachers = new ArrayList<>();
			List<UnivUserHonor> userHonors = new ArrayList<>();

			UnivHonorSvr honorSvr = new UnivHonorSvr();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// 获取teacherId
				id = teacherDao.getSeqId();
				// The id is built from areaId and the sequence value drawn just above, so each
				// teacher costs one sequence call.
				teacherId = Ids.getUid(areaId, 5, id);

				UnivTeacher teacher = new UnivTeacher();
				teacher.setAreaId(areaId);
				teacher.setSchoolId(schoolId);
				teacher.setTeacherId(teacherId);
				// An absent key makes getString or getInt throw, which lands in the catch and
				// rolls back the batch, so each listed field is required in every entry.
				teacher.setLoginNo(jsonObject.getString("loginNo"));
				// Every teacher in the batch starts with the same password value, the result of
				// StringTool.md5 on one fixed string.
				teacher.setPassword(StringTool.md5("123456"));
				teacher.setTruename(jsonObject.getString("truename"));
				teacher.setNickname(jsonObject.getString("nickname"));
				teacher.setGender(jsonObject.getInt("gender"));
				teacher.setAddress(jsonObject.getString("address"));
				teacher.setRecognizeCode(jsonObject.getString("recognizeCode"));
				teacher.setCellphone(jsonObject.getString("cellphone"));
				teacher.setEmail(jsonObject.getString("email"));
				teacher.setStatus(Constant.USERSTATUS_TRUE);
				teacher.setSource(Constant.USERSOURCE_BUSINESS);

				// 用户荣誉
				UnivUserHonor userHonor = honorSvr.newUnivUserHonor(teacher.getTeacherId(), teacher.getAreaId());
				userHonors.add(userHonor);
				teachers.add(teacher);
			}

			UnivTeacherDao teacherDao2 = new UnivTeacherDaoImpl(sqlSession);
			UnivUserHonorDao userHonorDao2 = new UnivUserHonorDaoImpl(sqlSession);

			// 写入老师和用户荣誉
			teacherDao2.adds(teachers);
			userHonorDao2.adds(userHonors);
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rollback undoes any insert already run for this batch, and error records the failure
			// code and exception in the response.
			sqlSession.rollback();
			error(ErrorCode.UnivTeacherBatch_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// This is added after the finally block, so apiCode appears on both success and failure.
		response.put("apiCode", 1722);
		return response;
	}

}
