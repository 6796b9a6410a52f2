/*
 * Creates one group-type class owned by a teacher and enrolls a list of students into it, all in
 * one transaction. The class id comes from a sequence value and the area. The area is taken from
 * the request or derived from teacherId. Each studentIds entry becomes a membership row pointing
 * at that class id. The class row is inserted before the membership rows, then the session
 * commits, and any exception rolls both back.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudentOwnClass;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivTeamWithUserBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {
			UnivClassesDao classesDao = new UnivClassesDaoImpl(sqlSession);

			Long teacherId = request.getLong("teacherId");
			Integer areaId = 0;
			// 可手动传入areaId，否则由teacherId计算
			if (request.has("areaId")) {
				// A supplied areaId is used as given, without comparing it to what
				// Ids.areaIdFromUid would return for teacherId.
				areaId = request.getInt("areaId");
			} else {
				areaId = Ids.areaIdFromUid(teacherId);
			}

			// 获取Id
			Integer id = classesDao.getSeqId();
			Long classesId = Ids.getSchoolId(areaId, id);

			// 创建班群
			UnivClasses classes = new UnivClasses();
			classes.setClassesId(classesId);
			classes.setClassName(request.getString("className"));
			classes.setDescription(request.getString("description"));
			classes.setTeacherId(teacherId);
			classes.setClassType(Constant.CLASSTYPE_GROUP);
			classes.setClassLevel(Constant.NORMAL_FALSE);
			classes.setSchoolYear(Constant.NORMAL_FALSE);
			classes.setClassOrder(Constant.NORMAL_FALSE);
			// The class belongs to no school: schoolId is 0, and level, year and order are all
			// NORMAL_FALSE.
			classes.setSchoolId(0L);
			classes.setAreaId(areaId);

			JSONArray jsonArray = request.getJSONArray("studentIds");

			List<UnivStudentOwnClass> ins = new ArrayList<>();
			// Each entry must be an object holding studentId, or getJSONObject/getLong throws and
			// aborts the whole call. An empty array still produces the class, with no members.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				Long studentId = jsonObject.getLong("studentId");

				// 加入班群
				UnivStudentOwnClass in = new UnivStudentOwnClass();
				in.setStudentId(studentId);
				// Every membership row shares the single classesId and areaId computed above.
				in.setClassesId(classesId);
				in.setAreaid(areaId);
				in.setIsDelegate(Constant.NORMAL_FALSE);
				in.setStatus(Constant.NORMAL_TRUE);

				ins.add(in);
			}

			UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);

			// 写入
			classesDao.add(classes);
			studentOwnClassDao.adds(ins);

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.TeamWithUserBatch_ERROR, e);
		} finally {
			sqlSession.close();
		}

		// This is set after finally, so it is present on success and failure alike.
		response.put("apiCode", 1772);
		return response;
	}

}
