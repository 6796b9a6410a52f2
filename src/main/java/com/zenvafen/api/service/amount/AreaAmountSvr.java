/*
 * Sums order amounts for one school, one area or a set of areas and returns them as an items
 * array. StartTime and endTime, when present, are parsed by TimeTool into the parameter map that
 * every query uses. Each of schoolId, areaId and areaIds can start its own OrderInfoDao query, and
 * the session is closed in finally.
 */
package com.zenvafen.api.service.amount;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaAmountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
		List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		try {
			Map<String,Object> param = new HashMap<String,Object>();
			if(request.has("startTime")) {
				Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
				param.put("startTime", startTime);
			}
			if(request.has("endTime")) {
				Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
				param.put("endTime", endTime);
			}
			// The three branches run in order and each overwrites orderInfos while keys pile up in
			// param: schoolId 5 with areaId 3 runs both queries and returns the area result, whose
			// map also carries schoolId.
			if(request.has("schoolId")) {
				Long schoolId = request.getLong("schoolId");
				if (schoolId != null && schoolId != 0) {
					param.put("schoolId", schoolId);
					orderInfos = orderInfoDao.getAmountBySchoolId(param);
				}
			}
			if(request.has("areaId")) {
				Integer areaId = request.getInt("areaId");
				if(areaId != null && areaId != 0) {
					param.put("areaId", areaId);
					orderInfos = orderInfoDao.getAmountByAreaId(param);
				}
			}
			if(request.has("areaIds")) {
				JSONArray areaIds = request.getJSONArray("areaIds");
				List<Integer> list = new ArrayList<Integer>();
				int length = areaIds.length();
				if (areaIds != null && length != 0) {
					for (int i = 0; i < length;i++) {
						// Each element must already be an Integer, or the cast throws
						// ClassCastException.
						list.add((Integer) areaIds.get(i));
					}
					param.put("areaIds", list);
				} 
				// An empty areaIds array still runs this query, only without an areaIds key.
				orderInfos = orderInfoDao.getAmountByParentId(param);
			}
			response.put("items", new JSONArray(orderInfos));
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		} finally {
			sqlSession.close();
		}
		
		// Reached only when nothing was thrown, since a JSONException is rethrown.
		response.put("apiCode", 2420);
		return response;
	}
}
