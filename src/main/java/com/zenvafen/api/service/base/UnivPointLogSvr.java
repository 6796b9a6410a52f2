/*
 * Inserts a UnivPointLog entity, created with no values taken from the request, through
 * UnivPointLogDao. The work runs in a SqlSession that is committed on success, rolled back on any
 * exception and closed in finally. Either way, the response carries the success or mapped error
 * code plus apiCode 166.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDao;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDaoImpl;
import com.zenvafen.api.entity.UnivPointLog;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *  大学生荣誉积分日志表API
 */
public class UnivPointLogSvr extends BaseSvr {

    @SuppressWarnings({ "unchecked", "unused" })
	@Override
    public JSONObject process() throws Exception {
		/**
		 * 获取会话
		 */
		SqlSession session = BaseDao.getSqlSession();

		/**
		 * 实例化UnivPointLogDao
		 */
		UnivPointLogDao univPointLogDao = new UnivPointLogDaoImpl(session);

		try{
	        //实例化实体对象
			UnivPointLog univPointLog = new UnivPointLog();

			univPointLogDao.add(univPointLog);

            session.commit();

			response.put("errorCode", ErrorCode.RIGHT);

	    }catch (Exception e) {
	    	// The insert is undone before the error is reported, so a failed request leaves no
	    	// pending row when the session closes.
	    	session.rollback();
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else {
				this.error(ErrorCode.UNIVPOINTLOGREQUEST_ERROR, e);
			}
		}finally{

			session.close();

		}

		/**
		 * 设置接口API编号
		 */
		response.put("apiCode", 166);

		return response;
    }

}
