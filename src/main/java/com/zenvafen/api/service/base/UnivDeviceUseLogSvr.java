/*
 * Inserts one new UnivDeviceUseLog row in its own SqlSession. It commits on success, and on
 * failure it rolls back and reports an error code. The entity keeps its constructor defaults and
 * no request values are copied onto it, so the stored row depends only on the entity and the DAO
 * mapping.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDeviceUseLog.UnivDeviceUseLogDao;
import com.zenvafen.api.dao.UnivDeviceUseLog.UnivDeviceUseLogDaoImpl;
import com.zenvafen.api.entity.UnivDeviceUseLog;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivDeviceUseLogSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivDeviceUseLogDao univDeviceUseLogDao = new UnivDeviceUseLogDaoImpl(sqlSession);
		try {
			UnivDeviceUseLog univDeviceUseLog = new UnivDeviceUseLog();
			univDeviceUseLogDao.add(univDeviceUseLog);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVDEVICEUSELOGREQUEST_ERROR ,e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 184);
		return response;
	}
}
