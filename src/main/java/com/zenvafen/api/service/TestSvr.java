/*
 * Answers every call with fixed values, a success error code, uid "12_3" and orderYear 12, plus
 * apiCode 2520, all written into the inherited response object.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class TestSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception{
		SqlSession sqlSession = BaseDao.getSqlSession();

		new ParameterDaoImpl(sqlSession);

		try{
			response.put("errorCode", ErrorCode.RIGHT);
			response.put("uid", "12_3");
			response.put("orderYear", 12);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closing in finally releases the session opened above even if filling the response
			// throws.
			sqlSession.close();
		}
		// Set outside the try, so apiCode is present whether or not the block above completed.
		response.put("apiCode", 2520);

		return response;
	}

}
