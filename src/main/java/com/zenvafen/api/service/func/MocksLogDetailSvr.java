/*
 * Returns one page of a user's mock log entries under item, with the count of that user's auth
 * logs of type 5 under total; the status goes under error and code 2336 under apicode.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.entity.GoodsAuthLog;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MocksLogDetailSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		// Read before the session opens and outside the try, so a missing parameter throws out of
		// process instead of going through error().
		Long uid = request.getLong("uid");
		Integer pageSize = request.getInt("pageSize");
		Integer pageNum = request.getInt("pageNum");
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
			Integer mockLogsCount = goodsAuthLogDao.getCountByUidAndAuthType(uid,5);
			List<GoodsAuthLog> mockLogs = goodsAuthLogDao.getMockLogs(uid,pageNum,pageSize);
			response.put("item",new JSONArray(mockLogs));
			response.put("total",mockLogsCount);
			response.put("error",ErrorCode.RIGHT);
		}catch (Exception e){
			error(ErrorCode.ADMINOPERLOGQUERYREQUEST_ERROR, e);
		}finally {
			sqlSession.close();
		}
		response.put("apicode",2336);
		return response;
	}
}
