/*
 * Creates or updates the link between a category and a goods item, keyed by cateId and goodsId,
 * and stores the isHot flag from the request on it. The lookup decides between add and edit, and
 * both paths end in one commit.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDao;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDaoImpl;
import com.zenvafen.api.entity.UnivCateOwnGoods;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivCateOwnGoodsSvr extends BaseSvr
{
	@Override
	public JSONObject process() throws Exception 
	{
		SqlSession sqlSession  = BaseDao.getSqlSession();
		UnivCateOwnGoodsDao univPackCateDao = new UnivCateOwnGoodsDaoImpl(sqlSession);
		
		try
		{
			
			Integer id = request.getInt("cateId");
			Integer goodsId = request.getInt("goodsId");
			Integer isHot = request.getInt("isHot");
			// A null result means the pair has no row yet, so a new entity is built with both
			// keys; an existing row only has isHot changed.
			UnivCateOwnGoods univPackCate = univPackCateDao.get(id, goodsId);
			if (univPackCate == null)
			{
				univPackCate = new UnivCateOwnGoods();
				univPackCate.setCateId(id);
				univPackCate.setGoodsId(goodsId);
				univPackCate.setIsHot(isHot);
				
				univPackCateDao.add(univPackCate);
			}
			else
			{
				univPackCate.setIsHot(isHot);
				univPackCateDao.edit(univPackCate);
			}
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			// Rollback covers whichever of the add or edit paths ran.
			sqlSession.rollback();
			if (e instanceof MyException)
			{
				error(((MyException) e).getErrorCode());
			}
			else
				error(ErrorCode.UNIVCATEOWNGOODSREQUEST_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}

		response.put("apiCode", 182);
		return response;
	}

}
