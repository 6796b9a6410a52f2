/*
 * Handles an admin lookup. It opens a SqlSession, wraps it in an AdminDao and, depending on
 * queryType, returns either one admin by id or a page of admins filtered by area and role. Results
 * go into items, and the list path also reports total and pageNum.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 管理员查询
 */
public class AdminQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminDao adminDao = new AdminDaoImpl(sqlSession);

		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");

			// "single" and "list" are checked independently, so any other queryType leaves items
			// as an empty array.
			if (queryType.equals("single")) {
				Long id = request.getLong("adminId");

				Admin admin = adminDao.get(id);
				mJsonList.put(new JSONObject(admin));
			}

			if (queryType.equals("list")) {

				// When a filter or paging value is absent, the DAO receives areaId 0, a null
				// roleType, and 0 for both pageSize and pageNum.
				Integer areaId = 0;
				if (request.has("areaId")) {
					areaId = request.getInt("areaId");
				}
				// 角色类型
				Integer roleType = null;
				if (request.has("roleType")) {
					roleType = request.getInt("roleType");
				}

				// 获取件数
				Integer total = adminDao.getAdminsCountByAreaId(areaId, roleType);
				response.put("total", total);

				// 每页件数与页码
				int pageSize = 0;
				if (request.has("pageSize")) {
					pageSize = request.getInt("pageSize");
				}
				int pageNum = 0;
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
				}

				// 当前第几页？
				response.put("pageNum", pageNum);

				List<Admin> admins = adminDao.getAdminsByAreaId(areaId, pageNum, pageSize, roleType);
				mJsonList = new JSONArray(admins);
			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// A MyException keeps its own code. Any other failure, such as a missing queryType or
			// adminId making the getter throw, is reported as ADMINQUERYREQUEST_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ADMINQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		// This is set after finally, so the response carries apiCode whether the query succeeded
		// or failed.
		response.put("apiCode", 2062);
		return response;
	}

}
