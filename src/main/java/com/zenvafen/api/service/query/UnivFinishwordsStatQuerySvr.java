/*
 * Returns one user's word-completion statistics for a book. The userId is first mapped to an area
 * id, and the DAO is then queried with user, book and area on a session closed in finally. Every
 * returned stat becomes one JSON item, and apiCode is written after the finally, so failures carry
 * it as well.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivFinishwordsStat.UnivFinishwordsStatDao;
import com.zenvafen.api.dao.UnivFinishwordsStat.UnivFinishwordsStatDaoImpl;
import com.zenvafen.api.entity.UnivFinishwordsStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivFinishwordsStatQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivFinishwordsStatDao finishwordsStatDao = new UnivFinishwordsStatDaoImpl(sqlSession);

		try {
			
			JSONArray mJsonList = new JSONArray();
			
			Long uid = 0L;
			// Both userId and bookId must be present; otherwise the JSON getter throws and the
			// generic words-stat error code is used.
			uid = (long) request.getLong("userId");
			Integer bookId = request.getInt("bookId");
			Integer areaid=0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			List<UnivFinishwordsStat> finishwordsStats =finishwordsStatDao.UnivwordsQueryStatForUser(uid,bookId,areaid);
	
			//Multi-formConversion to Json
			if (finishwordsStats.size() > 0)
			{
				Iterator<UnivFinishwordsStat> iters = finishwordsStats.iterator();
				while (iters.hasNext()) {
					UnivFinishwordsStat fwStat = iters.next();
					JSONObject jfwStat = (JSONObject) JSONObject.wrap(fwStat);
					mJsonList.put(jfwStat);
				}
			}
				
			// total mirrors the length of items rather than a database count, so an empty result
			// gives total 0 and an empty array.
			response.put("total",  mJsonList.length());
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVFINISHWORDSSTATQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2202);
		return response;
	}
}
