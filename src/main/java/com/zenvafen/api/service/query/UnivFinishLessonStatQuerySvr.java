/*
 * Returns one user's lesson-completion statistics for a book. The userId is mapped to an area id,
 * the DAO is queried with user, book and area, and each result is wrapped into a JSON item. The
 * session closes in finally, and apiCode is set after it, even on failure.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivFinishLessonStat.UnivFinishLessonStatDao;
import com.zenvafen.api.dao.UnivFinishLessonStat.UnivFinishLessonStatDaoImpl;
import com.zenvafen.api.entity.UnivFinishLessonStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivFinishLessonStatQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivFinishLessonStatDao finishLessonStatDao = new UnivFinishLessonStatDaoImpl(sqlSession);

		try {
			
			JSONArray mJsonList = new JSONArray();
			
			Long uid = 0L;
			// userId and bookId are both required; a missing one throws into the catch and is
			// reported with the generic lesson-stat error code.
			uid = (long) request.getLong("userId");
			Integer bookId = request.getInt("bookId");
			Integer areaid=0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			List<UnivFinishLessonStat> finishLessonStats =finishLessonStatDao.UnivlessonQueryStatForUser(uid,bookId,areaid);
	
			//Multi-formConversion to Json
			if (finishLessonStats.size() > 0)
			{
				Iterator<UnivFinishLessonStat> iters = finishLessonStats.iterator();
				while (iters.hasNext()) {
					UnivFinishLessonStat flStat = iters.next();
					// JSONObject.wrap turns the entity into a JSONObject through its bean getters,
					// and the cast relies on wrap returning a JSONObject for such a plain object.
					JSONObject jflStat = (JSONObject) JSONObject.wrap(flStat);
					mJsonList.put(jflStat);
				}
			}
				
			// total is the number of items actually returned, not a separate count query, so an
			// empty list gives total 0.
			response.put("total",  mJsonList.length());
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVFINISHLESSONSTATQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2200);
		return response;
	}
}
