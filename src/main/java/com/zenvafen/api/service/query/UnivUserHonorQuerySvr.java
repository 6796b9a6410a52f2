/*
 * Replies to a user-honor query with an empty items array and a success code; apiCode 2172 is
 * added on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnivUserHonorQuerySvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		try {
			JSONArray mJsonList = new JSONArray();
			// A missing queryType makes getString throw a JSONException, which takes the default
			// error code branch below.
			String queryType = request.getString("queryType");
			if (queryType.equals("list")) {
			} 
			//填数据
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if(e instanceof MyException){
				//获取自定义异常中的错误码 
				error(((MyException)e).getErrorCode());
			}else{
				//获取公置的错误码(默认)
				error(ErrorCode.UNIVUSERHONORQUERYREQUEST_ERROR , e);
			}
		}
		//返回api信息
		response.put("apiCode", 2172);
		return response;
	}

}
