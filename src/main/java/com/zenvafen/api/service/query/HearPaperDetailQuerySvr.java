/*
 * Looks up one listening-paper detail by hearPaperDetailId when queryType is single and returns it
 * as the only element of items, with errorCode RIGHT and apiCode 2150. A fresh SqlSession backs
 * the DAO and is closed in finally even on failure. MyException codes pass through error
 * unchanged, while other exceptions map to the paper-detail query error.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaperDetail.HearPaperDetailDao;
import com.zenvafen.api.dao.HearPaperDetail.HearPaperDetailDaoImpl;
import com.zenvafen.api.entity.HearPaperDetail;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearPaperDetailQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearPaperDetailDao hearPaperDetailDao = new HearPaperDetailDaoImpl(sqlSession);
		try {
			JSONArray jsonArray = new JSONArray();
			// A missing queryType or hearPaperDetailId makes org.json throw, which falls into the
			// generic error branch.
			String queryType = request.getString("queryType");
			
			if(queryType.equals("single")) {
				HearPaperDetail hearPaperDetail = hearPaperDetailDao.get(request.getInt("hearPaperDetailId"));
				jsonArray.put(new JSONObject(hearPaperDetail));
			}
			
			if(queryType.equals("list")) {
				
			}
			response.put("items", jsonArray);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				//错误码处理
				this.error(((MyException) e).getErrorCode());
			}else {
				//未知错误码处理
				this.error(ErrorCode.HEARPAPERDETAILQUERYREQUEST_ERROR,e);
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 2150);
		return response;
	}

}
