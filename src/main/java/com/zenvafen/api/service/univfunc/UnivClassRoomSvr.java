/*
 * Returns the configured classRoom_url property as "url" and reports a failure through error, with
 * apiCode added on both paths.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.tools.Tool;

import org.json.JSONObject;

/**
 * 
 * 获取云课堂URL
 */
public class UnivClassRoomSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		try{
			String url=Tool.getProperties("classRoom_url");
			response.put("url",url);
			response.put("errorCode",ErrorCode.RIGHT);
		}catch(Exception e){
			error(ErrorCode.UnivClassRoom_ERROR,e);
		}
		response.put("apiCode", 3038);
		return response;
	}

	

}
