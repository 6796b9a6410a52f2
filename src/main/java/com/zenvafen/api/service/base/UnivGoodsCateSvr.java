/*
 * Inserts or updates a goods category from the request. A cateId of 0 gets a new id from the
 * sequence and is added; any other cateId is edited in place without first checking that it
 * exists. Work runs in one session that is committed on success and rolled back with an error code
 * on exception. The session is closed, and apiCode 190 is added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDao;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDaoImpl;
import com.zenvafen.api.entity.UnivGoodsCate;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 修改或添加商品分类
 *
 */
public class UnivGoodsCateSvr extends BaseSvr {

	/**
	 * 获取一个session对象，连接数据库，完成数据的处理
	 */
	@Override
	public JSONObject process() throws Exception {
		
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivGoodsCateDao univGoodsCateDao = new UnivGoodsCateDaoImpl(sqlSession);
		try {
			// All four keys are required, because getInt and getString throw when a key is
			// missing, which leads to the rollback.
			UnivGoodsCate univGoodsCate = new UnivGoodsCate();
			univGoodsCate.setCateId(request.getInt("cateId"));
			univGoodsCate.setCateName(request.getString("cateName"));
			univGoodsCate.setDescription(request.getString("description"));
			univGoodsCate.setStatus(request.getInt("status"));
			
			
			Integer cateId = univGoodsCate.getCateId();
			// For example, cateId 0 is replaced by the next sequence value and added, while cateId
			// 7 is passed to edit as category 7.
			if (cateId == null || cateId == 0) {
				Integer id = univGoodsCateDao.getSeqId();
				univGoodsCate.setCateId(id);
				univGoodsCateDao.add(univGoodsCate);
			} else{
				univGoodsCateDao.edit(univGoodsCate);
			}
			
			// Unlike the paper service, the response does not include the category id, so a caller
			// cannot read back the generated id here.
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVGOODSCATEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 190);
		return response;
	}
}
