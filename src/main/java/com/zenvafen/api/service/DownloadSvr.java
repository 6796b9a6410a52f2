/*
 * Builds a download URL for a stored file key and returns it together with the key. The backend
 * comes from Repository.CLOUD_STORGE_TYPE: 1 signs a Qiniu URL, while 2 and 9 append the key to an
 * OSS CDN base or a local server base. A request without a key raises DOWNLOAD_MISSED_KEY.
 */
package com.zenvafen.api.service;

import com.qiniu.api.auth.digest.Mac;
import com.qiniu.api.config.Config;
import com.qiniu.api.rs.GetPolicy;
import com.qiniu.api.rs.URLUtils;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import org.json.JSONObject;

public class DownloadSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		try {
			if (!request.has("key")) {
				throw new MyException(ErrorCode.DOWNLOAD_MISSED_KEY);
			}
			String key = request.getString("key");
			Integer storgeType=Repository.CLOUD_STORGE_TYPE();
			switch (storgeType) {
			case 1:
				this.qiniu(key);
				break;
			case 2:
				this.aliOss(key);
				break;
			case 9:
				this.localserver(key);
				break;
			// Any other storage type adds no url or key, yet success is still reported.
			default:
				break;
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.DOWNLOAD_ERROR, e);
			}
		}
		// apiCode 14 is added whether or not an error occurred.
		response.put("apiCode", 14);
		return response;
	}

	private void qiniu(String key) throws Exception {
		// These assignments change the static Config fields, which are shared by every Qiniu call
		// in the process.
		Config.ACCESS_KEY = Repository.QINIU_ACCESS_KEY();
		Config.SECRET_KEY = Repository.QINIU_SECRET_KEY();
		Mac mac = new Mac(Config.ACCESS_KEY, Config.SECRET_KEY);

		// 生成带签名的下载地址
		String baseUrl = Repository.QINIU_URL();
		baseUrl = URLUtils.makeBaseUrl(baseUrl, key);

		GetPolicy getPolicy = new GetPolicy();
		// GetPolicy signs the base URL with the Mac built from the same keys.
		String url = getPolicy.makeRequest(baseUrl, mac);

		response.put("url", url);
		response.put("key", key);
	}

	private void aliOss(String key) throws Exception {
		response.put("key", key);

		String cdrUrl = Repository.ALIOSS_CDNURL();
		// The key is joined to the base with one slash, e.g. base B and key k/x.mp3 give
		// B/k/x.mp3.
		cdrUrl += "/" + key;
		response.put("url", cdrUrl);
	}
	
	private void localserver(String key) throws Exception {
		response.put("key", key);

		String cdrUrl = Repository.LOCALSERVER_URL();
		cdrUrl += "/" + key;
		response.put("url", cdrUrl);
	}

}
