/*
 * Runs one AdminOwnAreaDao insert in its own SqlSession and commits it. Any exception rolls back
 * and reports the MyException code or the admin-area error, then the session closes and apiCode 72
 * is added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDao;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDaoImpl;
import com.zenvafen.api.entity.AdminOwnArea;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class AdminOwnAreaSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminOwnAreaDao adminOwnAreaDao = new AdminOwnAreaDaoImpl(sqlSession);
		try {
			AdminOwnArea adminOwnArea = null;
			adminOwnAreaDao.add(adminOwnArea);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e) {
			// Rolling back before reporting keeps a failed insert from persisting.
			sqlSession.rollback();
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ADMINOWNAREAREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 72);
		return response;
	}

}
