/*
 * Answers a school goods-price query, either one price definition by school, goods and years or a
 * list of the school's definitions, and writes it as "items" in the shared response. It opens its
 * own SqlSession for the DAO, closes it in finally, and turns failures into error codes via
 * error().
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsPriceDefiQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception{
		
		// Opened before try so the finally block can always close it.
		SqlSession sqlSession = BaseDao.getSqlSession();
		GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(
				sqlSession);
		try
		{
			JSONArray jsonArray = new JSONArray();
			String queryType = request.getString("queryType");
			response.put("queryType", queryType);
			if(queryType.equals("single")){
				// All three keys are required; a missing one throws JSONException and is reported
				// as the generic query error.
				GoodsPriceDefi goodsPriceDefi = goodsPriceDefiDao.get(request.getLong("schoolId"), request.getInt("goodsId"), request.getInt("years"));
				jsonArray.put(new JSONObject(goodsPriceDefi));
			}else if(queryType.equals("list")){
				Long schoolId = request.getLong("schoolId");
				// Stays null when the request has no goodsId.
				Integer goodsId = null;
				if(request.has("goodsId")){
					goodsId = request.getInt("goodsId");
				}
				List<GoodsPriceDefi> goodsPriceDefis = goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(schoolId, goodsId, null, Constant.GOOD_PRICE_SCHOOL);
				jsonArray = new JSONArray(goodsPriceDefis);
			}else{
				// Unknown or differently cased queryType values end here and are reported with
				// their own code.
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}
			response.put("items", jsonArray);
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.GOODSPRICEDEFIQUERYREQUEST_ERROR, e);
			}
		}
		finally
		{
			sqlSession.close();
		}
		// Set after finally, so error responses carry it too.
		response.put("apiCode", 2216);
		
		return response;
	}
}
