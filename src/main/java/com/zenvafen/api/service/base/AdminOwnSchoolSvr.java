/*
 * Upserts the link between an admin and a school: the row keyed by adminId and schoolId is looked
 * up, then inserted with the given areaId when absent, or has its areaId replaced otherwise. One
 * commit covers either path. Any exception rolls back and reports the MyException code or the
 * admin-school error, and apiCode 218 is added afterwards.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDao;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDaoImpl;
import com.zenvafen.api.entity.AdminOwnSchool;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 添加管理员带哦管理学校表
 */
public class AdminOwnSchoolSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminOwnSchoolDao adminOwnSchoolDao = new AdminOwnSchoolDaoImpl(sqlSession);
		try {
			AdminOwnSchool adminOwnSchool = null;
			Long longId = request.getLong("adminId");
			Long schoolId = request.getLong("schoolId");
			Integer areaId = request.getInt("areaId");
			// A null result picks insert over edit, so a second call with the same admin and
			// school edits the row instead of adding another.
			adminOwnSchool = adminOwnSchoolDao.get(longId, schoolId);
			if(adminOwnSchool == null) {//为null直接添加
				adminOwnSchool = new AdminOwnSchool();
				adminOwnSchool.setAdminId(longId);
				adminOwnSchool.setAreaId(areaId);
				adminOwnSchool.setSchoolId(schoolId);
				adminOwnSchoolDao.add(adminOwnSchool);
			} else {//adminOwnSchool不为null,则AreaId覆盖老数据
				adminOwnSchool.setAreaId(areaId);
				adminOwnSchoolDao.edit(adminOwnSchool);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ADMINOWNSCHOOLQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 218);
		return response;
	}
	
}
