/*
 * Inserts one new UnivUserHonor row, built with no fields taken from the request, inside a single
 * SqlSession transaction. It commits on success, and on any exception it rolls back and maps the
 * exception to an error code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *
 * 
 * Servicelayer:UnivUserHonor
 *
 */
public class UnivUserHonorSvr extends BaseSvr {

	/**
	 * process request
	 * @return response
	 * @throws Exception
	 */
	@Override
	public JSONObject process() throws Exception{
		//连接数据库
		SqlSession sqlSession = BaseDao.getSqlSession();
		// The DAO shares this session, so add() joins the transaction that commit() or rollback()
		// below ends.
		UnivUserHonorDao univUserHonorDao = new UnivUserHonorDaoImpl(sqlSession);
		try {
			UnivUserHonor univUserHonor = new UnivUserHonor();

			//保存数据
			univUserHonorDao.add(univUserHonor);
			//提交事务
			sqlSession.commit();

			//给客户端的消息
			response.put("errorCode", ErrorCode.RIGHT);    //正确，无错误
		} catch (Exception e) {
			//回滚
			sqlSession.rollback();

			//给客户端身错误消息
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVUSERHONORREQUEST_ERROR, e);
			}
		} finally {
			//关闭连接
			sqlSession.close();
		}

		//返回消息
		response.put("apiCode",172);
		// apiCode is set after the try block, so both success and error responses carry 172.
		return response;
	}

}
