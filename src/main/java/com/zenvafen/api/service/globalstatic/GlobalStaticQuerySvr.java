/*
 * Answers request 2462 by reading all PhoneticCompare records through the mapper and returning
 * them as a JSON array under "items"; the session is closed in finally.
 */
package com.zenvafen.api.service.globalstatic;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Phonetic.PhoneticDao;
import com.zenvafen.api.entity.PhoneticCompare;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询全局静态数据  接口编码  2462
 */
public class GlobalStaticQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		PhoneticDao phoneticDao = sqlSession.getMapper(PhoneticDao.class);
		try {
			JSONArray mJsonList = new JSONArray();
			List<PhoneticCompare> phoneticCompare = phoneticDao.getPhoneticCompare();
			phoneticCompare.stream().forEach(
					item -> {
						// The bean constructor builds each entry from the entity's getters, so the
						// JSON keys follow the getter names.
						mJsonList.put(new JSONObject(item));
					}
			);
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.CLASSROOMWORD_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Set after finally, so 2462 appears in the response on failure as well as on success.
		response.put("apiCode", 2462);
		return response;
	}
}
