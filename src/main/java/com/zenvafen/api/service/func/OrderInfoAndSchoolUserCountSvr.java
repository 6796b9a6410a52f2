/*
 * Returns order-info rows with school user counts for orders between startTime and endTime. The
 * rows are scoped by queryType: either all rows, or rows filtered by the request's areaId through
 * one of the DAO's area queries. The rows are written to "items". The SQL session is closed in
 * finally, and apiCode is set after both success and error.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: com.zenvafen.api.service.func.OrderInfoAndSchoolUserCountSvr.java
 * @Description: 内容：一段时间内的已订购学校统计
 */

public class OrderInfoAndSchoolUserCountSvr extends BaseSvr {

	@SuppressWarnings ("rawtypes")
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {
			OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
			List orderInfoList = null;
			Integer queryType = request.getInt("queryType");
			// Both bounds are parsed from request strings by TimeTool before any query runs, and
			// every branch passes them to the DAO.
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));

			if (queryType == 1) {
				orderInfoList = orderInfoDao.getOrderInfoAndSchoolUserCountAll(startTime, endTime);
			} else if (queryType == 2) {
				orderInfoList = orderInfoDao.getOrderInfoAndSchoolUserCountByGrandParentId(startTime, endTime, request.getInt("areaId"));
			} else if (queryType == 3) {
				// Types 3 and 4 call the same DAO method. Type 3 puts areaId in the fourth
				// argument and type 4 puts it in the third, with the other argument left null.
				orderInfoList = orderInfoDao.getOrderInfoAndSchoolUserCountByParentId(startTime, endTime, null, request.getInt("areaId"));
			} else if (queryType == 4) {
				orderInfoList = orderInfoDao.getOrderInfoAndSchoolUserCountByParentId(startTime, endTime, request.getInt("areaId"), null);
			}
			// Any queryType other than 1 to 4 leaves orderInfoList null here.
			response.put("items", new JSONArray(orderInfoList));
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.OrderInfoAndSchoolUserCount_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1188);
		return response;
	}
}
