/*
 * Serves a listing request over area account records. It reads paging, an optional time window,
 * areaId and amount from the request, then uses queryType and queryString to pick one DAO list
 * query and one count query, which become "item" and "total" in the response. One SqlSession is
 * shared by the DAO for the call and is closed in finally whatever the outcome. Any failure,
 * including a missing required field, goes to error with AreaAccount_ERROR, and apiCode 1096 is
 * set after cleanup so it appears on both paths.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDao;
import com.zenvafen.api.dao.AreaAccount.AreaAccountDaoImpl;
import com.zenvafen.api.dto.AreaAccountDto;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AreaAccountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		try {

			AreaAccountDao areaAccountDao = new AreaAccountDaoImpl(sqlSession);
			Integer queryType = request.getInt("queryType");
			String queryString = request.getString("queryString");
			// Start and end stay null when the request omits them, and are passed to the DAO as
			// null.
			Date startTime = null, endTime = null;
			// areaId defaults to 0 when absent; the "C" branches never pass it to the DAO.
			Integer total = 0, areaId = 0;
			if (request.has("areaId")) {
				areaId = request.getInt("areaId");
			}
			List<AreaAccountDto> list = null;
			if (request.has("startTime")) {
				startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			}
			if (request.has("endTime")) {
				endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
			}
			Integer pageNum = request.getInt("pageNum");
			Integer pageSize = request.getInt("pageSize");
			// amount is forwarded only by the queryType 1 "A" and "S" list queries.
			Integer amount = null;
			if (request.has("amount")) {
				amount = request.getInt("amount");
			}
			// queryType 1, 2 and 3 select the plain, IsPayed and IsNotPayed query families; any
			// other queryType, or a queryString other than A, S, B or C, leaves list null and
			// total 0.
			if (queryType == 1) {
				if ("A".equals(queryString)) {
					list = areaAccountDao.getAreaAccountByParentId(startTime, endTime, areaId, pageNum, pageSize,
							amount);
					total = areaAccountDao.getAreaAccountCountByParentId(areaId);
				} else if ("S".equals(queryString)) {
					list = areaAccountDao.getAreaAccountByAreaId(startTime, endTime, areaId, pageNum, pageSize, amount);
					total = areaAccountDao.getAreaAccountCountByAreaId(areaId);
				} else if ("B".equals(queryString)) {
					list = areaAccountDao.getAreaAccountByBaseId(startTime, endTime, areaId, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByBaseId(areaId);
				} else if ("C".equals(queryString)) {
					list = areaAccountDao.getAreaAccountByAll(startTime, endTime, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByAll();
				}
			} else if (queryType == 2) {
				if ("A".equals(queryString)) {
					list = areaAccountDao.getAreaIsPayedByParentId(startTime, endTime, areaId, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByParentId(areaId);
				} else if ("S".equals(queryString)) {
					list = areaAccountDao.getAreaIsPayedByAreaId(startTime, endTime, areaId, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByAreaId(areaId);
				} else if ("B".equals(queryString)) {
					list = areaAccountDao.getAreaIsPayedByBaseId(startTime, endTime, areaId, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByBaseId(areaId);
				} else if ("C".equals(queryString)) {
					list = areaAccountDao.getAreaIsPayedByAll(startTime, endTime, pageNum, pageSize);
					total = areaAccountDao.getAreaAccountCountByAll();
				}
			} else if (queryType == 3) {
				// expire is read only for queryType 3, and getInt throws when it is missing, which
				// ends in the catch block.
				Integer expire = request.getInt("expire");
				if ("A".equals(queryString)) {
					total = areaAccountDao.getAreaAccountCountByParentId(areaId);
				} else if ("S".equals(queryString)) {
					total = areaAccountDao.getAreaAccountCountByAreaId(areaId);
				} else if ("B".equals(queryString)) {
					total = areaAccountDao.getAreaAccountCountByBaseId(areaId);
				} else if ("C".equals(queryString)) {
					total = areaAccountDao.getAreaAccountCountByAll();
				}
				// This list query is the same for every queryString, and it always receives
				// areaId; only total varies with A, S, B or C.
				list = areaAccountDao.getAreaIsNotPayedBypParentId(startTime, endTime, areaId, pageNum, pageSize, expire);
			}
			JSONArray json = new JSONArray(list);
			response.put("total", total);
			response.put("item", json);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.AreaAccount_ERROR, e);
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1096);
		return response;
	}
}
