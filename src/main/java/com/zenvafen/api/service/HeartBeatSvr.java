/*
 * Heartbeat reply that fills the shared response with apiCode 2 and errorCode NORMAL_TRUE, without
 * reading the request or the database.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;

import org.json.JSONObject;

/**
 * 心跳信息
 *
 */
public class HeartBeatSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		response.put("apiCode", 2);
		response.put("errorCode", Constant.NORMAL_TRUE);
		return response;
	}

}
