/*
 * Adds one critique record for a dubbing: the JSON in the dubCritic request field is mapped to a
 * DubCritic, checked for a non-negative comment type, stamped with the current time and saved
 * through DubCriticDao. The save runs in one SqlSession, which is committed on success, rolled
 * back on any exception and closed in finally before the reply is tagged with apiCode 2376.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubcritic.DubCriticDao;
import com.zenvafen.api.dao.dubcritic.DubCriticDaoImpl;
import com.zenvafen.api.entity.DubCritic;
import com.zenvafen.api.exception.MyException;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingAddCriticSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		//接收参数
		String dubCriticStr = request.getString("dubCritic");
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubCriticDao dubCriticDao = new DubCriticDaoImpl(sqlSession);
		ObjectMapper objectMapper = new ObjectMapper();
		int res = -1;
		try {
			//参数格式转换
			DubCritic dubCritic = (DubCritic) objectMapper.readValue(dubCriticStr,DubCritic.class);
			//点评类型非法
			if(dubCritic.getCommenttype()<0) {
				throw new MyException(ErrorCode.DUBBING_CRITICCOMMENTTYPE_ERROR);
			}
			//设置当前时间
			dubCritic.setCreated(new Date());
			//数据库操作新增点评数据
			res = dubCriticDao.doSaveCritic(dubCritic);
			// A zero-row insert leaves result unset but still commits and reports ErrorCode.RIGHT.
			if(res>0) {
				response.put("result", true);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e) {
			// JSON parse failures are not MyException, so they take the generic
			// DUBBING_ADDCRITIC_ERROR branch.
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else {
				error(ErrorCode.DUBBING_ADDCRITIC_ERROR, e);
				e.printStackTrace();
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 2376);
		return response;
	}

}
