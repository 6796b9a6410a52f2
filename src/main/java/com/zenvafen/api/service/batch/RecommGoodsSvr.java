/*
 * Lists the recommended goods (apiCode 1081): the goods marked isRecomm, as GoodsDao.recommGoodss
 * returns them (from the cache when it holds them), under "items".
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.entity.Goods;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecommGoodsSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
			List<Goods> recommGoods = goodsDao.recommGoodss();
			response.put("items", new JSONArray(recommGoods));
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			error(ErrorCode.RecommendGoods_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1082);
		return response;
	}

}
