/*
 * Stand-in for com.qingxun.javasdkapi.clients.DictSearchOpenApiClient, the client of an online
 * dictionary service whose SDK no registry serves. Instead of calling the service it looks the word
 * up in a small local dictionary, the JSON file stubs/dict.json, read relative to the working
 * directory (the repository root) once and then kept in memory. Each entry there is keyed by the
 * lower-case word and holds "pron_am" and "pron_en" (US and UK phonetics) and "word_means", a list
 * of {"part": part of speech, "means": [Chinese meanings]}. The app key and secret are taken, as
 * the real client takes them, but not used. The word is trimmed and lower-cased before the lookup;
 * a found word answers code 100 with the entry in the service's reply shape, any other word answers
 * code 101 (not found) with no data. An unreadable dictionary file throws IOException.
 */
package com.qingxun.javasdkapi.clients;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qingxun.javasdkapi.request.DictSearchRequest;
import com.qingxun.javasdkapi.response.DictSearchResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DictSearchOpenApiClient {

	/** The dictionary data file, relative to the working directory. */
	public static final String DICT_FILE = "stubs/dict.json";

	public static final int CODE_FOUND = 100;
	public static final int CODE_NOT_FOUND = 101;

	private static Map<String, Map<String, Object>> dict;

	private final String appKey;
	private final String appSecret;

	public DictSearchOpenApiClient(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public DictSearchResponse excute(DictSearchRequest request) throws IOException {
		String word = request.getWord() == null ? "" : request.getWord().trim().toLowerCase(Locale.ROOT);
		Map<String, Object> entry = load().get(word);
		if (entry == null) {
			return new DictSearchResponse(CODE_NOT_FOUND, null);
		}
		Map<String, Object> explain = new HashMap<String, Object>();
		explain.put("word_means", entry.get("word_means"));
		Map<String, Object> base = new HashMap<String, Object>();
		base.put("word", word);
		base.put("explain", explain);
		base.put("pron_am", text(entry.get("pron_am")));
		base.put("pron_en", text(entry.get("pron_en")));
		Map<String, Object> dictData = new HashMap<String, Object>();
		dictData.put("base", base);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("dict", dictData);
		return new DictSearchResponse(CODE_FOUND, data);
	}

	/** A phonetic as {"text": value}, or an empty map when the entry has none. */
	private static Map<String, Object> text(Object phonetic) {
		Map<String, Object> pron = new HashMap<String, Object>();
		if (phonetic != null) {
			pron.put("text", phonetic);
		}
		return pron;
	}

	private static synchronized Map<String, Map<String, Object>> load() throws IOException {
		if (dict == null) {
			dict = new ObjectMapper().readValue(new File(DICT_FILE),
					new TypeReference<Map<String, Map<String, Object>>>() {});
		}
		return dict;
	}
}
