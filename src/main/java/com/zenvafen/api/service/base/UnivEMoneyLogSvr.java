/*
 * Inserts one new UnivEMoneyLog row through its DAO in a dedicated SqlSession. On success it
 * commits and sets ErrorCode.RIGHT; on failure it rolls back and reports. A MyException supplies
 * its own error code, and any other exception maps to UNIVEMONEYLOGREQUEST_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDao;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDaoImpl;
import com.zenvafen.api.entity.UnivEMoneyLog;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivEMoneyLogSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivEMoneyLogDao univEMoneyLogDao = new UnivEMoneyLogDaoImpl(sqlSession);
		try {
			UnivEMoneyLog univEMoneyLog = new UnivEMoneyLog();
			univEMoneyLogDao.add(univEMoneyLog);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVEMONEYLOGREQUEST_ERROR ,e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 174);
		return response;
	}
}
