/*
 * Batch gift of goods to classes (apiCode 1043). Like its university counterpart
 * SendGoodsToUnivBatchSvr (1701) it is switched off: it always answers
 * sendGoodsToClassBatch_NOTUSE and writes nothing.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;

import org.json.JSONObject;

public class SendGoodsToClassSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		try {
			response.put("errorCode", ErrorCode.sendGoodsToClassBatch_NOTUSE);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.sendGoodsToClassBatch_ERROR, e);
			}
		}
		response.put("apiCode", 1044);

		return response;
	}

}
