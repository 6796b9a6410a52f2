/*
 * Returns a user's word-achievement records: when queryType is "list", they are fetched by uid
 * through a DAO on a MyBatis session and sent under "items" with a success code. The session is
 * closed in the finally block; failures reach error() with a MyException's code or this query's
 * default, and apiCode 2168 follows on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivWordAchive.UnivWordAchiveDao;
import com.zenvafen.api.dao.UnivWordAchive.UnivWordAchiveDaoImpl;
import com.zenvafen.api.entity.UnivWordAchive;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivWordAchiveQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivWordAchiveDao univWordAchiveDao = new UnivWordAchiveDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if(queryType.equals("list")){
				//取数
				Long uid = request.getLong("uid");
				List<UnivWordAchive> univWordAchives = univWordAchiveDao.getUnivWordAchivesByUid(uid);
				// Each entity becomes a JSON object built from its getters.
				mJsonList = new JSONArray(univWordAchives);
			} if (queryType.equals("list")) {
				Long uid = request.getLong("uid");
				List<UnivWordAchive> univWordAchives = univWordAchiveDao.getUnivWordAchivesByUid(uid);
				mJsonList = new JSONArray(univWordAchives);
			} 
			// 填数据
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				// 获取自定义异常中的错误码
				error(((MyException) e).getErrorCode());
			} else {
				// 获取公置的错误码(默认)
				error(ErrorCode.UNIVWORDACHIVEQUERYREQUEST_ERROR, e);
			}
		} finally{
			sqlSession.close();		
		}
		// 返回api信息
		response.put("apiCode", 2168);
		return response;
	}

}
