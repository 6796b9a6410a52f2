/*
 * Returns one user's pronunciation statistics rows as "items", plus an average-score map as
 * "score". Both come from a single DAO on one session that is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivPronoStat.UnivPronoStatDao;
import com.zenvafen.api.dao.UnivPronoStat.UnivPronoStatDaoImpl;
import com.zenvafen.api.entity.UnivPronoStat;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivPronoStatQuerySvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception{
        //数据库连接
		SqlSession sqlSession = BaseDao.getSqlSession();
		//对象声明
		UnivPronoStatDao univPronoStatDao = new UnivPronoStatDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			// userId is required; a missing key throws and is reported under the generic
			// pronunciation-stat error code.
			Long id = request.getLong("userId");
			List<UnivPronoStat> univPronoStats= univPronoStatDao.getUnivPronoStatsByUid(id);
			mJsonList = new JSONArray(univPronoStats);
			Map avg = univPronoStatDao.getAvgscoreByUid(id);
			response.put("items",mJsonList);
			// The raw map becomes a JSONObject, so the response keys are exactly the map's keys as
			// returned by the DAO.
			response.put("score",new JSONObject(avg));
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVPRONOSTATQUERYREQUEST_ERROR, e);
			}
		} finally {	
			sqlSession.close();
		}
		
		// Placed after finally so error responses also carry this apiCode.
		response.put("apiCode", 2178);
		return response;
	}
}
