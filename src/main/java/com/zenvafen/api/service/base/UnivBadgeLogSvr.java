/*
 * Records a badge log entry: a freshly constructed UnivBadgeLog is inserted without reading any
 * request fields, then committed with errorCode RIGHT.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDao;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDaoImpl;
import com.zenvafen.api.entity.UnivBadgeLog;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivBadgeLogSvr extends BaseSvr
{
	@Override
	public JSONObject process()
			throws Exception 
	{	
		SqlSession sqlSession =  BaseDao.getSqlSession(); 
		UnivBadgeLogDao univBadgeLogDao = new UnivBadgeLogDaoImpl(sqlSession);
		try
		{
			UnivBadgeLog univBadgeLog = new UnivBadgeLog();
			univBadgeLogDao.add(univBadgeLog);
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			// Rollback undoes a partial insert; a MyException reports its own code, and anything
			// else reports the generic badge-log error together with the exception.
			sqlSession.rollback();
			if (e instanceof MyException)
			{
				error(((MyException) e).getErrorCode());
			}
			else
				error(ErrorCode.UNIVBADGELOGREQUEST_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}

		// Written outside the try block, after the session has been closed.
		response.put("apiCode", 176);
		return response;
	}
}
