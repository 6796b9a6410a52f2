/*
 * Records a connect log entry by inserting a freshly constructed UnivConnectLog that takes no
 * request fields, then commits and reports errorCode RIGHT.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDao;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDaoImpl;
import com.zenvafen.api.entity.UnivConnectLog;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivConnectLogSvr extends BaseSvr
{
	@Override
	public JSONObject process()
			throws Exception 
	{	
		SqlSession sqlSession =  BaseDao.getSqlSession(); 
		UnivConnectLogDao univConnectLogDao = new UnivConnectLogDaoImpl(sqlSession);
		try
		{
			UnivConnectLog univConnectLog = new UnivConnectLog();
			univConnectLogDao.add(univConnectLog);
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			// Rolling back before reporting keeps a failed insert from being committed; a
			// MyException keeps its own code, and other failures get the connect-log error code.
			sqlSession.rollback();
			if (e instanceof MyException)
			{
				error(((MyException) e).getErrorCode());
			}
			else
				error(ErrorCode.UNIVCONNECTLOGREQUEST_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}

		// Written outside the try block, after the session has been closed.
		response.put("apiCode", 170);
		return response;
	}
}
