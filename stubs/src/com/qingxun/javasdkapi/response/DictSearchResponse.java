/*
 * Stand-in for com.qingxun.javasdkapi.response.DictSearchResponse, the answer of an online
 * dictionary SDK that no registry serves. DogTranslateSvr turns it into maps with Jackson, so its
 * getters give the JSON shape: "code" (100 when the word was found) and "data", which for a found
 * word is {"dict": {"base": {"word", "explain": {"word_means": [{"part", "means"}]},
 * "pron_am": {"text"}, "pron_en": {"text"}}}} and otherwise null.
 */
package com.qingxun.javasdkapi.response;

import java.util.Map;

public class DictSearchResponse {

	private Integer code;
	private Map<String, Object> data;

	public DictSearchResponse(Integer code, Map<String, Object> data) {
		this.code = code;
		this.data = data;
	}

	public Integer getCode() {
		return code;
	}

	public Map<String, Object> getData() {
		return data;
	}
}
