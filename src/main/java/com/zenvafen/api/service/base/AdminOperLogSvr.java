/*
 * Writes one admin operation log row in its own SqlSession: the DAO supplies the next log id,
 * request fields fill the entity, and the insert is committed. Any exception rolls the session
 * back and reports the MyException code or the log-request error, then the session closes and
 * apiCode 286 is added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.exception.MyException;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 后台管理员操作日志
 */
public class AdminOperLogSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
		try {
			AdminOperLog adminOperLog = new AdminOperLog();
			// The id is read through the same session as the insert that follows.
			Integer logId = adminOperLogDao.getAdminOperLogId();
			adminOperLog.setLogId(logId);
			adminOperLog.setType(request.getInt("type"));
			adminOperLog.setDescription(request.getString("description"));
			// The request's uid is stored as the admin id.
			adminOperLog.setAdminId(request.getLong("uid"));
			adminOperLog.setOrderno(request.getString("orderNo"));
			adminOperLog.setCreated(new Date());
			adminOperLogDao.add(adminOperLog);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ADMINOPERLOGREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 286);
		return response;
	}
}
