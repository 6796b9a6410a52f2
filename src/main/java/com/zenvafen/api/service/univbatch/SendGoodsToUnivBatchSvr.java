/*
 * Always answers with the sendGoodsToUnivBatch_NOTUSE error code and api code 1702, without
 * reading the request.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;

import org.json.JSONObject;

public class SendGoodsToUnivBatchSvr extends BaseSvr {

	public SendGoodsToUnivBatchSvr() {
	}

	@Override
	public JSONObject process() throws Exception {
		try {
			response.put("errorCode",ErrorCode.sendGoodsToUnivBatch_NOTUSE);
		} catch(Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.sendGoodsToUnivBatch_ERROR,e);
			}
		}
		// The api code is set after the try block, so it is also set when the error branch runs.
		response.put("apiCode", 1702);
		
		return response;
	}
	
}
