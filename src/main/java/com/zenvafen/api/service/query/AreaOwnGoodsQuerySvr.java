/*
 * Lists the goods owned by an area, choosing the DAO query from the digits of areaId. A county id
 * is queried directly, while city and province ids go to the parent-area queries with level 1 or
 * 2. The total count and the optional page of goods are returned.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 该地区专属商品查询
 */
public class AreaOwnGoodsQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);

		try {

			JSONArray mJsonList = new JSONArray();

			// 当前第几页
			Integer pageNum = null;
			// 每页显示多少件
			Integer pageSize = null;

			// pageNum is read only when pageSize is given. Otherwise both stay null and are passed
			// as null to the DAO.
			if (request.has("pageSize")) {
				pageSize = request.getInt("pageSize");
				if (request.has("pageNum")) {
					pageNum = request.getInt("pageNum");
					response.put("pageNum", pageNum);
				}
			}

			// 地区ID
			Integer areaId = request.getInt("areaId");

			// The level check reads fixed digit positions, so areaId needs at least six digits; a
			// shorter id makes substring throw and ends in AreaOwnGoodsQuery_ERROR.
			String areaIdStr = areaId.toString();
			Integer total = 0;

			// Example: 330106 has "06" as digits five and six, which is above 0, so it is a
			// county. 330100 fails that test, but its digits "01" make it a city at level 1.
			// 330000 falls through to province at level 2.
			List<Goods> goodss;
			// 判断是否为县级地区
			if (Integer.parseInt(areaIdStr.substring(4, 6)) > 0) {

				total = goodsDao.getAreaOwnGoodssCount(areaId);
				goodss = goodsDao.getAreaOwnGoodss(areaId, pageNum, pageSize);

			} else if (Integer.parseInt(areaIdStr.substring(2, 4)) > 0) {
				// 判断是否为市级地区
				total = goodsDao.getParentAreaOwnGoodssCount(areaId, 1);
				goodss = goodsDao.getParentAreaOwnGoodss(areaId, pageNum, pageSize, 1);

			} else {
				// 省级地区
				total = goodsDao.getParentAreaOwnGoodssCount(areaId, 2);
				goodss = goodsDao.getParentAreaOwnGoodss(areaId, pageNum, pageSize, 2);
			}

			mJsonList = new JSONArray(goodss);
			response.put("total", total);

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AreaOwnGoodsQuery_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 2312);
		return response;
	}
}
