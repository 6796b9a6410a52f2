/*
 * Fetches an access token by sending a GET with client credentials to the auth URL configured in
 * Repository. It then builds a speech-synthesis request from the token, the configured voice
 * settings and the request's text, returning both the field object and the full URL-encoded
 * request URL. The synthesis request itself is not sent here. MyException keeps its own error
 * code, other failures map to the TTS error code, and apiCode is added in every case.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class TTSGettokenSvr extends BaseSvr {
	
	public JSONObject process() throws Exception {
		try {

			String ACCESS_KEY = Repository.TTS_ACCESS_KEY();
			String SECRET_KEY = Repository.TTS_SECRET_KEY();
			String AUTH_URL = Repository.TTS_AUTH_URL();
			String getAccessTokenUrl = AUTH_URL
				+ "?grant_type=client_credentials"
				// 1. grant_type为固定参数
				+ "&client_id=" + ACCESS_KEY
				// 2. API Key
				+ "&client_secret=" + SECRET_KEY;

			// 3. Secret Key
			URL realUrl = new URL(getAccessTokenUrl);

			// 打开和URL之间的连接
			HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
			// Lines are joined without separators, which is enough for parsing the single JSON
			// body.
			String result = "";
			try {
				connection.setRequestMethod("GET");
				connection.connect();

				// 定义 BufferedReader输入流来读取URL的响应
				try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
					String line;
					while ((line = in.readLine()) != null) {
						result += line;
					}
				}
			} finally {
				// Disconnects in finally, so the connection is dropped even when reading fails.
				connection.disconnect();
			}
			JSONObject data = new JSONObject(result);
			
			// A body without access_token throws here and is reported as the generic TTS error.
			String token = data.getString("access_token");
			JSONObject fields = new JSONObject();
			fields.put("tok", token);
			fields.put("ctp", Repository.TTS_CLIENTTYPE());
			fields.put("lan", Repository.TTS_LANGUAGE());
			fields.put("spd", Repository.TTS_SPEED());
			fields.put("pit", Repository.TTS_PITCH());
			fields.put("vol", Repository.TTS_VOLUME());
			fields.put("per", Repository.TTS_PERSON());
			fields.put("cuid", Repository.TTS_CUID());
			// request.get throws if text is absent, so the request fails before any URL is built.
			fields.put("tex", request.get("text"));
			response.put("fields", fields);
			// Each value goes through optString and is UTF-8 URL-encoded, and pairs follow
			// whatever order the key iterator yields.
			Iterator iterator = fields.keys();
			String temp = "";
			while(iterator.hasNext()){
				String key = (String) iterator.next();
				String value = fields.optString(key);
				temp += "&"+key+"="+URLEncoder.encode(value, "UTF-8");
			}
			// Every pair was written with a leading "&", so the first one is dropped. For example,
			// "&tok=abc&ctp=1" becomes "tok=abc&ctp=1". fields is never empty here.
			temp = temp.substring(1,temp.length());
			
			response.put("url", Repository.TTS_REQUEST_URL() +"?"+temp);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// MyException carries its own error code, which is reported without the exception.
			if (e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else {			
				error(ErrorCode.TTSGETTOKENREQUEST_ERROR, e);
			}
		}
		response.put("apiCode", 282);
		return response;
	}

	
}
