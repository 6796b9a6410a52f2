/*
 * Upserts a batch of goods price definitions, each keyed by schoolId, goodsId and years. Each
 * array element is looked up first. A record that is found is updated in memory and gathered for
 * one edits call, and an unknown key becomes a new record gathered for one adds call. Both writes
 * share one session that is committed once, and any failure rolls back the whole batch.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 年级区域定价定义批量变更
 * 备注：如果存在则修改，如果不存则加入
 */
public class GoodsPriceDefiBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(sqlSession);
		try {
			JSONArray goodsPriceDefiJson = request.getJSONArray("goodsPriceDefis");
			List<GoodsPriceDefi> goodsPriceDefis = new ArrayList<GoodsPriceDefi>();
			List<GoodsPriceDefi> goodsPriceDefis1 = new ArrayList<GoodsPriceDefi>();
			GoodsPriceDefi goodsPriceDefi = null;
			for (int i = 0; i < goodsPriceDefiJson.length(); i++) {
    			JSONObject data = goodsPriceDefiJson.getJSONObject(i);
    			Long schoolId = data.getLong("schoolId");
				Integer goodsId = data.getInt("goodsId");
				Integer years = data.getInt("years");
				Date startTime = TimeTool.getDateByFormatStr(data.getString("startTime"));
				Date endTime = TimeTool.getDateByFormatStr(data.getString("endTime"));
				// No write happens until the loop ends, so every lookup sees the stored state from
				// before the batch, and two elements with the same unstored key both go to the
				// insert list.
				goodsPriceDefi = goodsPriceDefiDao.get(schoolId, goodsId, years);
				if (null != goodsPriceDefi) {
					// On an existing record only amount, description, price and the time window
					// change; the key fields stay as stored.
					goodsPriceDefi.setAmount(data.getInt("amount"));
					goodsPriceDefi.setDescription(data.getString("description"));
					goodsPriceDefi.setPrice(data.getInt("price"));
					goodsPriceDefi.setStartTime(startTime);
					goodsPriceDefi.setEndTime(endTime);
					goodsPriceDefis.add(goodsPriceDefi);
				} else {
					goodsPriceDefi = new GoodsPriceDefi();
					goodsPriceDefi.setSchoolId(schoolId);
					goodsPriceDefi.setGoodsId(goodsId);
					goodsPriceDefi.setYears(years);
					goodsPriceDefi.setAmount(data.getInt("amount"));
					goodsPriceDefi.setDescription(data.getString("description"));
					goodsPriceDefi.setPrice(data.getInt("price"));
					goodsPriceDefi.setStartTime(startTime);
					goodsPriceDefi.setEndTime(endTime);
					goodsPriceDefis1.add(goodsPriceDefi);
				}
			}
			// Updates are written before inserts. Either list may be empty when the batch holds
			// only new keys or only existing keys.
			goodsPriceDefiDao.edits(goodsPriceDefis);
			goodsPriceDefiDao.adds(goodsPriceDefis1);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch (Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else {
				error(ErrorCode.GoodsPriceDefiBatch_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1712);
		return response;
	}
}
