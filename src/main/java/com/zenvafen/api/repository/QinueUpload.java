/*
 * Uploads a string to a Qiniu bucket under a given key: getToken signs an upload policy with
 * credentials from Repository, then uploadStream puts the bytes and counts a response that carries
 * a hash as success.
 */
package com.zenvafen.api.repository;

import com.qiniu.api.auth.digest.Mac;
import com.qiniu.api.config.Config;
import com.qiniu.api.io.IoApi;
import com.qiniu.api.io.PutExtra;
import com.qiniu.api.io.PutRet;
import com.qiniu.api.rs.PutPolicy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class QinueUpload implements IUpload {

	@Override
	public boolean uploadStream(String key, String content) throws Exception {
		String uptoken = getToken(key);
		PutExtra extra = new PutExtra();
		// getBytes encodes the content as UTF-8.
		InputStream is = new ByteArrayInputStream(content.getBytes("UTF-8")); 
		PutRet ret = IoApi.Put(uptoken, key, is, extra);
		JSONObject response = new JSONObject(ret.response);
		if(response.has("hash"))
			return true;
		return false;
	}

	private String getToken(String key) throws Exception{
		// These are static Config fields, shared by every Qiniu call in the process.
		Config.ACCESS_KEY = Repository.QINIU_RESULT_ACCESS_KEY();
		Config.SECRET_KEY = Repository.QINIU_RESULT_SECRET_KEY();
		Mac mac = new Mac(Config.ACCESS_KEY, Config.SECRET_KEY);
		String bucketName = Repository.QINIU_RESULT_BUCKETNAME();
		PutPolicy putPolicy = new PutPolicy(bucketName);
		// Scoping to bucket:key limits the token to this one key.
		putPolicy.scope = bucketName + ":" + key;
		putPolicy.insertOnly = 0;
		String uptoken = putPolicy.token(mac);
		return uptoken;
	}
}
