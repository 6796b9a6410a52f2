/*
 * Returns one teacher's registered classes and logout classes, the latter also filtered by areaId.
 * process reads teacherId and runs the two helpers in turn on one TeacherDao over a shared
 * session. Each helper writes into the shared response only when its list is non-empty, so a key
 * can be absent rather than an empty array.
 */
package com.zenvafen.api.service.logout;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取所有已注册，logout的班级  接口编码：2398
 */
public class GetAllRegisterAndLogoutClassesSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
			// getLong throws if teacherId is missing or not numeric, which lands in the generic
			// catch.
			long teacherId = request.getLong("teacherId");
			
			getAllClassRegisters(teacherDao, teacherId);
			getAllClassLogouts(teacherDao, teacherId);
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (MyException m){
			// A MyException is reported under the same error code as any other exception, not
			// under its own code.
			error(ErrorCode.LOGOUT_REGISTER_CLASSES_ERROR,m);
		}catch (Exception e) {
			error(ErrorCode.LOGOUT_REGISTER_CLASSES_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2398);
		return response;
	}

	/**
	 * 获取所有已注册班级的信息
	 * @param teacherDao
	 * @param teacherId
	 * @throws Exception
	 */
	private void getAllClassRegisters(TeacherDao teacherDao, Long teacherId) throws Exception {
		List<Map<String, Object>> allClassesHasRegister = teacherDao.getAllClassesHasRegister(teacherId);
		if(allClassesHasRegister.size() > 0) {
			response.put("allHasRegisterClasses", new JSONArray(allClassesHasRegister));
		}
	}
	
	/**
	 * 获取logout的班级信息
	 * @param teacherDao
	 * @param teacherId
	 * @throws Exception
	 */
	private void getAllClassLogouts(TeacherDao teacherDao, Long teacherId) throws Exception {
		// areaId is read only here, so a request lacking it fails after allHasRegisterClasses may
		// already be in the response.
		int areaId = request.getInt("areaId");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("areaId", areaId);
		params.put("teacherId", teacherId);
		List<Map<String, Object>> allClassesLogouters = teacherDao.getAllClassesLogouters(params);
		if(allClassesLogouters.size() > 0) {
			response.put("allClassesLogouters", new JSONArray(allClassesLogouters));
		}
	}
}
