/*
 * Looks up a word in a dictionary service and returns its meanings and pronunciations. process
 * reads the app key and secret from Repository and sends the request text through
 * DictSearchOpenApiClient. It then hands the response to constateData, which converts it to nested
 * maps with Jackson and picks out the fields. The result is wrapped as basic under result. A
 * MyException keeps its own error code, and any other failure becomes TRANSLATEREQUEST_ERROR.
 */
package com.zenvafen.api.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qingxun.javasdkapi.clients.DictSearchOpenApiClient;
import com.qingxun.javasdkapi.request.DictSearchRequest;
import com.qingxun.javasdkapi.response.DictSearchResponse;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DogTranslateSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			String app_key = Repository.DOG_TRANSLATE_APPKEY();
			String app_secret = Repository.DOG_TRANSLATE_APPSECRET();
			String content = request.getString("text").replaceAll("[，, . ? ！! … \" ]", "");
			DictSearchOpenApiClient dictSearchOpenApiClient = new DictSearchOpenApiClient(app_key, app_secret);
			DictSearchRequest dictRequest = new DictSearchRequest.Builder().setWord(content).builder();
			DictSearchResponse dictSearchResponse = dictSearchOpenApiClient.excute(dictRequest);
			// When the service code is not 100, an empty map comes back, so the response still
			// carries a basic object and success.
			Map<String, Object> resbasic = this.constateData(dictSearchResponse, objectMapper);
			Map<String, Object> res = new HashMap<String, Object>();
			res.put("basic", resbasic);
			response.put("result", res);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.TRANSLATEREQUEST_ERROR, e);
			}
		}
		// apiCode 306 is added on both the success and the error paths.
		response.put("apiCode", 306);
		return response;
	}

	private Map<String, Object> constateData(DictSearchResponse response, ObjectMapper objectMapper)
			throws JsonProcessingException {
		// convertValue turns the SDK response object into plain nested maps and lists, so fields
		// can be read by key.
		Map map = objectMapper.convertValue(response, Map.class);
		Integer code = (Integer) map.get("code");
		Map<String, Object> basic = new HashMap<String, Object>();
		if (100 == code) {
			Map mapRes = (Map) ((Map) ((Map) map.get("data")).get("dict")).get("base");
			List wordMeans = (List) ((Map) mapRes.get("explain")).get("word_means");
			JSONArray wordMeansArray = new JSONArray();
			// Each entry becomes its part followed by its means serialized as JSON, e.g. part n.
			// with means [dog, hound] gives the string n.["dog","hound"].
			for (int i = 0; i < wordMeans.size(); i++) {
				String part = ((Map) wordMeans.get(i)).get("part").toString();
				String means = objectMapper.writeValueAsString(((Map) wordMeans.get(i)).get("means"));
				wordMeansArray.put(part + means);
			}
			basic.put("explains", wordMeansArray);

			Map us = (Map) mapRes.get("pron_am");
			// A missing text key yields an empty string rather than leaving the phonetic out; the
			// same holds for the UK entry below.
			if (us.containsKey("text")) {
				basic.put("us-phonetic", us.get("text").toString());
			} else {
				basic.put("us-phonetic", "");
			}

			Map en = (Map) mapRes.get("pron_en");
			if (en.containsKey("text")) {
				basic.put("uk-phonetic", en.get("text").toString());
			} else {
				basic.put("uk-phonetic", "");
			}
		}
		return basic;
	}

}
