/*
 * Replaces the full set of schools owned by one admin with the list in "adminOwnSchools", within
 * one SqlSession transaction. Every entry is parsed before the delete, so a missing areaId or
 * schoolId throws before anything is written. Any failure rolls back the session and reports the
 * single AdminOwnSchoolBatch_ERROR code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDao;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDaoImpl;
import com.zenvafen.api.entity.AdminOwnSchool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量管理员管理学校
 *
 */
public class AdminOwnSchoolBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminOwnSchoolDao adminOwnSchoolDao = new AdminOwnSchoolDaoImpl(sqlSession);
		try {
			JSONArray json = request.getJSONArray("adminOwnSchools");
			Long adminId = request.getLong("adminId");
			List<AdminOwnSchool> adminOwnSchools = new ArrayList<AdminOwnSchool>();
			for (int i = 0; i < json.length(); i++) {
				JSONObject data = json.getJSONObject(i);
				AdminOwnSchool adminOwnSchool = new AdminOwnSchool();
				Integer areaId = data.getInt("areaId");
				Long schoolId= data.getLong("schoolId");
				adminOwnSchool.setAdminId(adminId);
				adminOwnSchool.setAreaId(areaId);
				adminOwnSchool.setSchoolId(schoolId);
				adminOwnSchools.add(adminOwnSchool);
			}
			
			// Deletes by adminId alone, so an empty array clears all of this admin's schools.
			adminOwnSchoolDao.deleteByAdminId(adminId);
			// Skipped for an empty list so adds is never called with zero rows; the delete above
			// still commits.
			if (adminOwnSchools.size() > 0) {
				adminOwnSchoolDao.adds(adminOwnSchools);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.AdminOwnSchoolBatch_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",1714);
		return response;
	}

}
