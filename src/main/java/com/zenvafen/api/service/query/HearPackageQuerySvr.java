/*
 * Looks up one listening package for queryType single, keyed by the request's hearPaperId, and
 * returns it as a one-element items array with errorCode RIGHT and apiCode 2158. The SqlSession
 * behind the DAO is opened per call and closed in finally. A MyException keeps its own code, and
 * any other failure maps to the package query error.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPackage.HearPackageDao;
import com.zenvafen.api.dao.HearPackage.HearPackageDaoImpl;
import com.zenvafen.api.entity.HearPackage;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPackageQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearPackageDao hearPackageDao = new HearPackageDaoImpl(sqlSession);
		try {
			JSONArray jsonArray = new JSONArray();
			String queryType = request.getString("queryType");
			
			if(queryType.equals("single")) {
				HearPackage hearPackage = hearPackageDao.get(request.getInt("hearPaperId"));
				// new JSONObject builds the element from the entity's public getters.
				jsonArray.put(new JSONObject(hearPackage));
			}
			
			if(queryType.equals("list")) {
				
			}
			response.put("items", jsonArray);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				//错误码处理
				this.error(((MyException) e).getErrorCode());
			}else {
				//未知错误码处理
				this.error(ErrorCode.HEARPACKAGEQUERYREQUEST_ERROR,e);
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 2158);
		return response;
	}
}
