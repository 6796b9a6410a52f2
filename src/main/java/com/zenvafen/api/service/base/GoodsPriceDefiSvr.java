/*
 * Creates or updates a goods price definition keyed by school, goods and years, and fills its
 * amount, description, price and validity dates from the request. The key lookup decides between
 * edit and add, and the change is committed on one SqlSession. Any exception rolls back and is
 * reported as GOODSPRICEDEFI_ERROR, and apiCode 216 is added in every case.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class GoodsPriceDefiSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {		
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(sqlSession);
			boolean exist = false;
			Long schoolId = request.getLong("schoolId");
			Integer goodsId = request.getInt("goodsId");
			Integer years = request.getInt("years");
			// Both dates are parsed before the lookup, so an exception from parsing happens before
			// any database access.
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));			
			GoodsPriceDefi goodsPriceDefi = goodsPriceDefiDao.get(schoolId, goodsId, years);
			if(goodsPriceDefi != null){
				exist = true;
			}else{
				// The key fields are set only on a new record; an existing record already has
				// them, because they were its lookup key.
				goodsPriceDefi = new GoodsPriceDefi();
				goodsPriceDefi.setSchoolId(schoolId);
				goodsPriceDefi.setGoodsId(goodsId);
				goodsPriceDefi.setYears(years);
			}		
			goodsPriceDefi.setAmount(request.getInt("amount"));
			goodsPriceDefi.setDescription(request.getString("description"));
			goodsPriceDefi.setPrice(request.getInt("price"));
			goodsPriceDefi.setStartTime(startTime);
			goodsPriceDefi.setEndTime(endTime);		
			if(exist){
				goodsPriceDefiDao.edit(goodsPriceDefi);
			}else{
				goodsPriceDefiDao.add(goodsPriceDefi);
			}
			sqlSession.commit();
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();		
			error(ErrorCode.GOODSPRICEDEFI_ERROR, e);
		}finally{
			sqlSession.close();
		}	
		response.put("apiCode", 216);
		return response;
	}

}
