/*
 * The ISender that posts a template SMS (xsend) over HTTP to the SMS server whose address is the
 * MSG_XSEND_URL setting, and returns the server's JSON reply text (the caller checks "status").
 *
 * The request is a form post (application/x-www-form-urlencoded, UTF-8) of the fields
 * appid, project, to, vars, timestamp, sign_type and signature, where:
 *   to        - the recipients' phone numbers, joined with ","
 *   vars      - the template variables as a JSON object text, e.g. {"mcode":"1234"}
 *   timestamp - seconds since the epoch when the request was made
 *   sign_type - the configured sign type
 * and signature is, by sign type:
 *   normal    - the app key as it is
 *   md5, sha1 - the lowercase hex digest of the UTF-8 text
 *               appid + appkey + (every other field as name=value, sorted by name, joined with "&")
 *               + appid + appkey
 * Only xsend has a caller and a configured address; the other ISender calls are not supported.
 */
package com.zenvafen.api.message;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

public class MessageSender implements ISender {

	private AppConfig config;

	private String xsendUrl;

	public MessageSender(AppConfig config, String xsendUrl) {
		this.config = config;
		this.xsendUrl = xsendUrl;
	}

	/**
	 * Returns the reply text, or null when the server cannot be reached.
	 */
	@Override
	public String xsend(Map<String, Object> data) {
		try {
			Map<String, Object> params = new TreeMap<String, Object>(data);
			params.put("appid", config.getAppId());
			params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
			params.put("sign_type", config.getSignType());
			params.put("signature", sign(params));

			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append("&");
				}
				body.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append("=")
						.append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
			}
			HttpRequest request = HttpRequest.newBuilder(URI.create(xsendUrl))
					.timeout(Duration.ofSeconds(10))
					.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
					.POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8))
					.build();
			HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
			return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String sign(Map<String, Object> params) throws Exception {
		String signType = config.getSignType();
		if (AppConfig.TYPE_MD5.equals(signType) || AppConfig.TYPE_SHA1.equals(signType)) {
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (text.length() > 0) {
					text.append("&");
				}
				text.append(e.getKey()).append("=").append(e.getValue());
			}
			String pre = config.getAppId() + config.getAppKey();
			MessageDigest md = MessageDigest.getInstance(AppConfig.TYPE_MD5.equals(signType) ? "MD5" : "SHA-1");
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest((pre + text + pre).getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		}
		return config.getAppKey();
	}

	@Override
	public String send(Map<String, Object> data) {
		throw new UnsupportedOperationException("send");
	}

	@Override
	public String subscribe(Map<String, Object> data) {
		throw new UnsupportedOperationException("subscribe");
	}

	@Override
	public String unsubscribe(Map<String, Object> data) {
		throw new UnsupportedOperationException("unsubscribe");
	}
}
