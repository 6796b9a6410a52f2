/*
 * Serves a paged report of student study state for one school and area within a time window,
 * optionally narrowed to one class. The method reads the filters from the request JSON and builds
 * a single parameter map. Both the count query and the list query run on the same map, so `total`
 * and `items` always use the same filters. It then adds the class and school display names and
 * closes the shared SqlSession on every path.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDao;
import com.zenvafen.api.dao.UnivClasses.UnivClassesDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * All three DAOs wrap the same SqlSession, so every query here runs on one session, which is
 * closed in the finally block.
 */
public class UnivStudentStudyStateSvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
		UnivClassesDao univClassesDao = new UnivClassesDaoImpl(sqlSession);
		UniversityDao universityDao = new UniversityDaoImpl(sqlSession);
		try {
			Long classesId = null;
			// A missing `classesId` and a value of 0 both leave it null, which means no class
			// filter and no `classesName` in the response.
			if (request.has("classesId") && request.getLong("classesId") != 0L) {
				classesId = request.getLong("classesId");
			}
			Map<String, Object> map = new HashMap<String, Object>();
			Integer pageSize = null;
			Integer pageNum = null;
			
			// `getLong`, `getString` and `getInt` on org.json throw when the key is absent, so any
			// missing field here goes to the catch block as a generic error.
			Long schoolId = request.getLong("schoolId");
			String type = request.getString("checked");
			Integer areaId = request.getInt("areaId");
			pageSize = request.getInt("pageSize");
			pageNum = request.getInt("pageNum");
			String startTimeStr = request.getString("startTime");
			String endTimeStr = request.getString("endTime");

			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);

			// A page size of 0 puts null paging keys in the map and asks for an unpaged list;
			// `pageNum` is then ignored.
			if (pageSize == 0) {
				map.put("offSet", null);
				map.put("pageSize", null);
			} else {
				// Turns the 1-based page number into a row offset. For example, pageNum 3 with
				// pageSize 20 gives an offSet of (3-1)*20 = 40.
				map.put("offSet", ((pageNum - 1) * pageSize));
				map.put("pageSize", pageSize);

			}
			map.put("areaId", areaId);
			map.put("startTime", startTime);
			map.put("endTime", endTime);
			map.put("type", type);
			map.put("classesId", classesId);
			map.put("schoolId", schoolId);
			Integer totle = univStudentDao.getUnivStudentStudyStateCount(map);
			response.put("total", totle);
			List univStudentStudyState = univStudentDao.getUnivStudentStudyState(map);
			if(classesId!=null) {
				UnivClasses univClasses = univClassesDao.get(classesId);
				// If no class matches the id, `univClasses` is null and the NullPointerException
				// is reported through the generic error code.
				response.put("classesName", univClasses.getClassName());
			}
			if(schoolId!=null) {
				University university = universityDao.get(schoolId);
				response.put("schoolName", university.getSchoolName());
			}
			response.put("items", univStudentStudyState);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVSTUDENTSTUDYSTATE_ERROR, e);
			}
			e.printStackTrace();
		} finally {
			sqlSession.close();
		}
		// Added after the try block so that success and error responses both carry the API code.
		response.put("apiCode", 2422);
		return response;
	}

}
