/*
 * Replaces one admin's area assignments of a given type with the areas listed in the request, all
 * inside one SqlSession transaction. Each requested area is also matched against the assignments
 * returned by the DAO lookup for other admins. Any matches are returned as "admins", but they
 * never stop the save. The whole array is parsed before the delete, so a malformed entry throws
 * before any write and the rollback leaves the stored rows unchanged.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDao;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDaoImpl;
import com.zenvafen.api.dto.AdminAreaDto;
import com.zenvafen.api.entity.AdminOwnArea;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *	批量管理员区域管理
 *
 */
public class AdminOwnAreaBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminOwnAreaDao adminOwnAreaDao = new AdminOwnAreaDaoImpl(sqlSession);
		try {
			List<AdminOwnArea> adminOwnAreas = new ArrayList<AdminOwnArea>();
			Long adminId = request.getLong("adminId");
			JSONArray ids = request.getJSONArray("areaIds");
			Integer type = request.getInt("type");
			Integer length = ids.length();
			// Loaded once before the loop, so every requested area is compared against the same
			// in-memory list instead of running one query per area.
			List<AdminOwnArea> aoas = adminOwnAreaDao.getAllAmdinOwnAreaExceptSelf(adminId,type);
			List<AdminAreaDto> owned = adminOwnAreaDao.getAdminOwnAreasByAdminId(adminId);
			boolean isExist = false;
			JSONArray admins = new JSONArray();
			for (int i=0; i<length; i++) {
				JSONObject data = ids.getJSONObject(i);
				Integer areaId = data.getInt("areaId");
				AdminOwnArea adminOwnArea = new AdminOwnArea();
				adminOwnArea.setAdminId(adminId);
				adminOwnArea.setAreaId(areaId);
				// An entry's own "type" applies to that row only; the delete below uses the
				// request-level type, so a row of another type that the admin already holds is
				// not inserted again.
				boolean held = false;
				if (data.has("type")) {
					adminOwnArea.setType(data.getInt("type"));
					for (AdminAreaDto o : owned) {
						if (!type.equals(o.getType()) && areaId.equals(o.getAreaId()) && adminOwnArea.getType().equals(o.getType())) {
							held = true;
							break;
						}
					}
				} else {
					adminOwnArea.setType(type);
				}
				if (!held) {
					adminOwnAreas.add(adminOwnArea);
				}
				//查看所规定的区域是否已被其他管理员管理，如果有，在返回结果中列出
				for (AdminOwnArea aoa : aoas) {
					// An area held by two other admins adds two entries to admins, and an area
					// repeated in areaIds is reported and inserted once per occurrence.
					if (areaId.equals(aoa.getAreaId())) {
						JSONObject admin = new JSONObject();
						admin.put("adminId", aoa.getAdminId());
						admin.put("areaId", aoa.getAreaId());
						admins.put(admin);
						isExist = true;
					}
				}
			}
			
			// Delete and insert share one session, so if adds throws, the rollback restores the
			// deleted rows.
			adminOwnAreaDao.deleteAdminOwnAreasByAdminId(adminId, type);
			if (!adminOwnAreas.isEmpty()) {
				adminOwnAreaDao.adds(adminOwnAreas);
			}
			sqlSession.commit();
			if (isExist) {
				response.put("admins", admins);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ADMINOWNAREAREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode",1760);
		return response;
	}

}
