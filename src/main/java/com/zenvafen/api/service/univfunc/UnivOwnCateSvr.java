/*
 * Lists the goods categories of the school given by "schoolId" as "items". Uses one DAO on a
 * SqlSession that is closed in finally, and always sets apiCode 3018.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDao;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDaoImpl;
import com.zenvafen.api.entity.UnivGoodsCate;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivOwnCateSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivGoodsCateDao univGoodsCateDao = new UnivGoodsCateDaoImpl(
				sqlSession);
		try {
			Long schoolId = request.getLong("schoolId");
			List<UnivGoodsCate> list = univGoodsCateDao.getUnivGoodsCatesBySchoolId(schoolId);
			// org.json turns each category bean into a JSON object built from its getters.
			JSONArray mJSONArray = new JSONArray(list);
			response.put("items", mJSONArray);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				// Failures that are not MyException, such as a missing schoolId, report
				// UNIVHOTGOODS_ERROR.
				error(ErrorCode.UNIVHOTGOODS_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 3018);
		return response;
	}

}
