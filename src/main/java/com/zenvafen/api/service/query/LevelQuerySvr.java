/*
 * Answers a level query through one SqlSession: single looks a level up by its string key, list
 * returns all levels, and either result goes into items with a success code. The session is closed
 * in finally and apiCode 2090 is added after it.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Level.LevelDao;
import com.zenvafen.api.dao.Level.LevelDaoImpl;
import com.zenvafen.api.entity.Level;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LevelQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
        LevelDao levelDao = new LevelDaoImpl(sqlSession);
		try {
			String queryType = request.getString("queryType");
			JSONArray mJsonList = new JSONArray();
			if (queryType.equals("single")) {
				String str_level = request.getString("level");
				Level level = levelDao.get(str_level);
				mJsonList.put(new JSONObject(level));
			} else if(queryType.equals("list")) {
				List<Level> levels = levelDao.getAll();
				mJsonList=new JSONArray(levels);
			} else {
				// An unknown queryType is rejected here instead of returning empty items.
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// A MyException carries its own code and is reported without the exception; any other
			// failure maps to the level query code.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.LEVELQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2090);
		return response;
	}
}
