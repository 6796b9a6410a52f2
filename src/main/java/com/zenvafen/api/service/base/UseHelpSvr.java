/*
 * Creates or updates a help entry. A missing or zero useHelpId draws a new id from the DAO
 * sequence and builds a fresh UseHelp; otherwise the stored entry is loaded. Title, description,
 * importance, picture and status are then copied from the request, and add or edit runs in one
 * SqlSession transaction that is rolled back on failure.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UseHelp.UseHelpDao;
import com.zenvafen.api.dao.UseHelp.UseHelpDaoImpl;
import com.zenvafen.api.entity.UseHelp;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *
 * Servicelayer:UseHelp
 *
 */
public class UseHelpSvr extends BaseSvr {

	/**
	 * process request
	 * @return response
	 * @throws Exception
	 */
	@Override
	public JSONObject process() throws Exception{
		//连接数据库
		SqlSession sqlSession = BaseDao.getSqlSession();
		UseHelpDao useHelpDao = new UseHelpDaoImpl(sqlSession);
		try {

			boolean exist = false;
			//获取请求的数据
			Integer id = request.getInt("useHelpId");
			UseHelp useHelp;
			// The id decides the path: a new id from getSeqId leads to add(), while an existing id
			// leads to get() and then edit().
			if(id == null || id == 0){
				id = useHelpDao.getSeqId();
				useHelp = new UseHelp();
				useHelp.setUseHelpId(id);
				exist = false;
			}else{
				useHelp = useHelpDao.get(id);
				exist = true;
			}
			useHelp.setTitle(request.getString("title"));
			useHelp.setDescription(request.getString("description"));
			useHelp.setImportance(request.getInt("importance"));
			useHelp.setUseHelpPic(request.getString("useHelpPic"));
			useHelp.setStatus(request.getInt("status"));

			if(exist){
				//修改在数据库
				useHelpDao.edit(useHelp);
			}else{
				//保存数据
				useHelpDao.add(useHelp);
			}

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
				error(ErrorCode.USEHELPREQUEST_ERROR, e);
			}
		} finally {
			//关闭连接
			sqlSession.close();
		}

		//返回消息
		response.put("apiCode",122);
		// apiCode 122 is set whether the request succeeded or failed.
		return response;
	}

}
