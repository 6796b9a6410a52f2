/*
 * Answers refund-log queries through a RefundLogDao on one SqlSession that the finally block
 * closes. "single" returns one refund log as a map by refundLogId. "list" builds a filter from an
 * optional importer, a list of statuses and an optional time range, then returns the matching
 * count as total and one page of maps as items. The reply carries errorCode and apiCode 2278.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.RefundLog.RefundLogDao;
import com.zenvafen.api.dao.RefundLog.RefundLogDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RefundLogQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		RefundLogDao dao = new RefundLogDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");

			if (queryType.equals("single")) {
				int refundLogId = request.getInt("refundLogId");
				HashMap vo = dao.getRefundLogDto(refundLogId);
				mJsonList.put(new JSONObject(vo));
			} else if (queryType.equals("list")) {
				/**
				 * roletype == 9 时按进口商查询
				 */
				Integer roletype = request.getInt("roletype");
				// Stays null for every roletype except 9, so only that role passes an importer
				// filter to the DAO, and only then is importerId required.
				Long importerId = null;
				if (roletype == 9) {
					importerId = request.getLong("importerId");
				}

				/**
				 * 这里传递进来的status数据结构为 array，eg： [{"status": 1},{"status":2}]，
				 * 需要对status进行解析，看是query哪种状态下的退货列表
				 */
				JSONArray statuslist = request.getJSONArray("statuss");
				// Flattens the objects into their status values in order, so
				// [{"status":1},{"status":2}] becomes {1, 2}; an empty array gives an empty
				// Integer[], and an entry without status throws.
				Integer[] statuss = new Integer[statuslist.length()];
				for (int i = 0; i < statuslist.length(); i++) {
					JSONObject status = statuslist.getJSONObject(i);
					Integer se = status.getInt("status");
					statuss[i] = se;
				}

				Integer pageNum = null;
				Integer pageSize = null;
				if (request.has("pageNum"))
					pageNum = request.getInt("pageNum");
				if (request.has("pageSize"))
					pageSize = request.getInt("pageSize");
				// org.json drops a key that is put with a null value, so pageNum is absent from
				// the response when the request omitted it.
				response.put("pageNum", pageNum);

				/**
				 * 按照时间查询功能
				 */
				Date startTime = null;
				Date endTime = null;
				if (request.has("startTime"))
					startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
				if (request.has("endTime"))
					endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));

				// The count takes the same importer, status and time filters as the page query
				// below, but not the paging values.
				Integer totalrefundlog = dao.getRefundLogListCount(importerId, statuss, startTime, endTime);
				response.put("total", totalrefundlog);

				List<HashMap> list = dao.getRefundLogList(importerId, statuss, pageNum, pageSize,
						startTime, endTime);
				mJsonList = new JSONArray(list);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else
				error(ErrorCode.REFUNDLOGQUERYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2278);
		return response;
	}
}
