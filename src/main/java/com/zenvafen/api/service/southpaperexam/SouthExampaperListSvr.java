/*
 * Returns the lesson sources a teacher can pick from, plus that teacher's last saved choice. With
 * a `lessonId` in the request it lists the units and exam papers of that one lesson. Without one,
 * it reads the teacher's area, turns it into a list of parent lesson ids from stored parameters,
 * and lists the lesson books under them. Both branches filter on lesson type "B" and status 1. All
 * reads share one `SqlSession`, which is closed before `apiCode` is added to the response.
 */
package com.zenvafen.api.service.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDao;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDaoImpl;
import com.zenvafen.api.dto.south.SouthLessonSearch;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.south.SouthLessonSource;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SouthExampaperListSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// The three DAOs are built on this one session, so it must stay open until every query,
		// `getLastSelect` included, has run; the finally block closes it.
		SqlSession sqlSession = BaseDao.getSqlSession();
		SouthLessonDao southLessonDao = new SouthLessonDaoImpl(sqlSession);
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		TeacherDaoImpl teacherDao = new TeacherDaoImpl(sqlSession);
		try {
			SouthLessonSearch southLessonSearch = new SouthLessonSearch();
			if (request.has("lessonId")) {
				int lessonId = request.getInt("lessonId");
				southLessonSearch.setLessonId(lessonId);
				southLessonSearch.setLessonType("B");
				southLessonSearch.setStatus(1);
				List<SouthLessonSource> southLessonSources = southLessonDao.ListOfUnitAndExampapers(southLessonSearch);
				response.put("datas", southLessonSources);
				response.put("lessonId", lessonId);
			} else {  //按教师所在地区获取课程
				List<Integer> aiLessonIds = getAIParameter(parameterDao, teacherDao);
				List<SouthLessonSource> southLessonSources = new ArrayList<SouthLessonSource>();
				southLessonSearch.setLessonType("B");
				southLessonSearch.setStatus(1);
				// An empty id list skips the query, so `datas` is sent as an empty list rather
				// than as a search with no parent filter.
				if (aiLessonIds.size() > 0) {
					southLessonSearch.setParentIds(aiLessonIds); 
					southLessonSources = southLessonDao.listOfAllLessonBooks(southLessonSearch);
				}
				response.put("datas", southLessonSources);
			}
			// This runs on both branches, so `lastSelect` is always present on success; a missing
			// `teacherId` throws here and sends the request to the error path.
			getLastSelect(parameterDao);  //上次选择

			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Nothing is written here, so the rollback only discards session state; `error` is
			// then given the `MyException` code, or a generic list error with the cause.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SOUTHEXAMPAPERLIST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// This runs even after `error`, so failed responses also carry `apiCode` 2426.
		response.put("apiCode", 2426);
		return response;
	}

	// 获取该城市的AI课程
	private List<Integer> getAIParameter(ParameterDao parameterDao, TeacherDao teacherDao) throws Exception {
		// Both helpers read `teacherId` directly from the request, so it is required on every
		// call, even when `lessonId` is given.
		long teacherId = request.getLong("teacherId");
		Teacher teacher = teacherDao.get(teacherId);
		int areaId = teacher.getAreaId();
		List<Parameter> areaLessons = new ArrayList<Parameter>();
		List<Integer> aiLessonIds = new ArrayList<Integer>();
		if (Constant.SOUTH_YUNLAN_AREAID_MIN <= areaId && areaId < Constant.SOUTH_YUNLAN_AREAID_MAX) {
			// Integer division drops the four low digits, e.g. area 530123 becomes 530000, so
			// every area sharing the higher digits maps to the same parameter key.
			int areaIdNew = areaId / 10000 * 10000;
			areaLessons = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, null,
					Constant.SOUTH_YUNLAN_PARA_TYPE, areaIdNew);  // 地区编号右数第5位及以上相同的地区AI课程一样
		}
		// Areas outside the range, or with no matching parameters, give an empty list, which
		// `process` treats as "no lessons".
		if (areaLessons.size() == 0) {
			return aiLessonIds;
		}
		for (Parameter p : areaLessons) {
			aiLessonIds.add(p.getParaInt());
		}
		return aiLessonIds;
	}

	// 获取上一次的选择
	private void getLastSelect(ParameterDao parameterDao) throws Exception {
		long teacherId = request.getLong("teacherId");
		List<Parameter> parameters = parameterDao.getParametersByParaLong(teacherId, 29, null,
				null);
		if (parameters.size() > 0) {
			// Only the first matching row is used; if there is none, `lastSelect` is sent as 0.
			response.put("lastSelect", parameters.get(0).getValueInt());
		} else {
			response.put("lastSelect", 0);
		}
	}
}
