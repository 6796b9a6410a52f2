/*
 * Inserts a UnivPronoStat entity, created with no values taken from the request, through
 * UnivPronoStatDao. The work runs in a SqlSession that is committed on success, rolled back on any
 * exception and closed in finally. Either way, the response carries the success or mapped error
 * code plus apiCode 178.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivPronoStat.UnivPronoStatDao;
import com.zenvafen.api.dao.UnivPronoStat.UnivPronoStatDaoImpl;
import com.zenvafen.api.entity.UnivPronoStat;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *  大学生口语成绩管理表API
 */
public class UnivPronoStatSvr extends BaseSvr {

    @SuppressWarnings({ "unchecked", "unused" })
	@Override
    public JSONObject process() throws Exception {
		/**
		 * 获取会话
		 */
		SqlSession session = BaseDao.getSqlSession();

		/**
		 * 实例化UnivPronoStatDao
		 */
		UnivPronoStatDao univPronoStatDao = new UnivPronoStatDaoImpl(session);

		try{
	        //实例化实体对象
			UnivPronoStat univPronoStat = new UnivPronoStat();

			univPronoStatDao.add(univPronoStat);

            session.commit();

			response.put("errorCode", ErrorCode.RIGHT);

	    }catch (Exception e) {
	    	// The insert is undone before the error is reported, so a failed request leaves no
	    	// pending row when the session closes.
	    	session.rollback();
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else {
				this.error(ErrorCode.UNIVPRONOSTATREQUEST_ERROR, e);
			}
		}finally{

			session.close();

		}

		/**
		 * 设置接口API编号
		 */
		response.put("apiCode", 178);

		return response;
    }

}
