/*
 * Answers the device-use-log query without touching the database: it requires queryType, and a
 * request that gets past that read receives an empty "items" array, errorCode RIGHT and apiCode
 * 2184.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * High校园_移动设备使用日志查询业务逻辑服务类
 */
public class UnivDeviceUseLogQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// A missing queryType throws from getString and is reported with the device-use-log
		// default error code.
		try {
			JSONArray mJsonList = new JSONArray();
			// 获取请求参数queryType
			String queryType = request.getString("queryType");
			if (queryType.equals("list")) {
			}
			// 将默认Json数组赋予返回参数的“items”键
			response.put("items", mJsonList);
			// 设置正确的错误信息码
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				// 设置默认的错误信息码
				error(ErrorCode.UNIVDEVICEUSELOGQUERYREQUEST_ERROR, e);
			}
		}
		response.put("apiCode", 2184);
		return response;
	}

}
