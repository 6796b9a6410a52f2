/*
 * Issues upload credentials to a client, picking the storage backend from the configured storage
 * type and writing the result into the inherited response. Each branch writes uploadurl, a fields
 * object for the client to send with its upload, and key. A MyException raised inside a branch is
 * reported with its own error code, any other exception as UPTOKEN_ERROR, and apiCode 12 is added
 * on every path.
 */
package com.zenvafen.api.service;

import com.aliyun.oss.OSS;
import com.aliyun.oss.common.utils.BinaryUtil;
import com.aliyun.oss.model.MatchMode;
import com.aliyun.oss.model.PolicyConditions;
import com.qiniu.api.auth.digest.Mac;
import com.qiniu.api.config.Config;
import com.qiniu.api.rs.PutPolicy;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;

import java.util.Date;

import org.json.JSONObject;

public class UptokenSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception{
		try{

			// 1: qiniu, 2: aliyun oss, 9: local server
			switch(Repository.CLOUD_STORGE_TYPE()) {
			case 1:
				qiniu();
				break;
			case 2:
				aliOss();
				break;
			case 9:
				localserver();
				break;
			// Any other storage type writes no upload data but is still reported below as a
			// success.
			default:break;
			}

			// Only reached when the chosen branch finished without throwing.
			response.put("errorCode",ErrorCode.RIGHT);

		}catch(Exception e){
			// The Aliyun and local branches throw MyException with UPTOKEN_MISSED_KEY when the
			// request has no key.
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.UPTOKEN_ERROR, e);
			}
		}
		response.put("apiCode", 12);

		return response;
	}

	/**
	 * Writes the keys into Config's static fields, so they are shared process-wide, and signs the
	 * token with a Mac built from them.
	 */
	private void qiniu() throws Exception{
		Config.ACCESS_KEY =Repository.QINIU_ACCESS_KEY();
		Config.SECRET_KEY = Repository.QINIU_SECRET_KEY();

		Mac mac = new Mac(Config.ACCESS_KEY, Config.SECRET_KEY);

		String bucketName = Repository.QINIU_BUCKETNAME();

		PutPolicy putPolicy = new PutPolicy(bucketName);


		String key = "";
		// Without a key the policy keeps the bucket-only scope from its constructor and key is
		// returned as "". With bucket "b" and key "a.png" the scope becomes "b:a.png", and
		// insertOnly 0 lets the upload replace an existing object under that key.
		if (request.has("key")) {
			key = request.getString("key");
			putPolicy.scope = bucketName+":"+request.getString("key");
			putPolicy.insertOnly = 0;
			response.put("key", request.getString("key"));
		}

		String uptoken = putPolicy.token(mac);

		response.put("uploadurl", Repository.QINIU_UPLOADURL());
		response.put("uptoken", uptoken);
		response.put("bucketName", bucketName);

		// The form fields the client posts with the file: the object key and the upload token.
		JSONObject fields = new JSONObject();

		fields.put("key", key);
		fields.put("token", uptoken);

		response.put("fields", fields);
		response.put("key", key);
	}

	/**
	 * Builds a signed POST policy that only accepts an upload to exactly this key in the
	 * configured bucket, so a key is required.
	 */
	private void aliOss() throws Exception{
		if(!request.has("key")) {
			throw new MyException(ErrorCode.UPTOKEN_MISSED_KEY);
		}

		String key = request.getString("key");

		String accessKeyId = Repository.ALIOSS_ACCESS_KEY();
		Repository.ALIOSS_SECRET_KEY();
		String host = Repository.ALIOSS_URL();
		String bucketName = Repository.ALIOSS_BUCKETNAME();

		// A fresh signing client per request; it is shut down once the policy and signature are
		// computed.
		OSS ossV4SignClient = ALIOSSTool.getOssV4SignClient();

		response.put("key", key);

	    // 设置有效时长为1小时。
        Date expiration = new Date(new Date().getTime() + 3600 *1000);
        // 创建PolicyConditions对象。
        PolicyConditions policyConds = new PolicyConditions();

        policyConds.addConditionItem("bucket", bucketName);
        policyConds.addConditionItem(MatchMode.Exact, PolicyConditions.COND_KEY, key);

        // Size range is 1 to 1048576000 bytes, i.e. 1000 MiB, so an empty upload fails the policy.
        policyConds.addConditionItem(PolicyConditions.COND_CONTENT_LENGTH_RANGE, 1, 1048576000);

        String postPolicy = ossV4SignClient.generatePostPolicy(expiration, policyConds);
        // The policy text is sent Base64-encoded over its UTF-8 bytes, while the signature is
        // computed by the client from the unencoded policy string.
        byte[] binaryData = postPolicy.getBytes("utf-8");
        String encodedPolicy = BinaryUtil.toBase64String(binaryData);
        String postSignature = ossV4SignClient.calculatePostSignature(postPolicy);
        ossV4SignClient.shutdown();

        response.put("uploadurl", host);

        JSONObject fields = new JSONObject();
        fields.put("OSSAccessKeyId", accessKeyId);
        fields.put("policy", encodedPolicy);
        fields.put("Signature", postSignature);
        // Expiry in whole seconds: 1700000000123 ms becomes "1700000000".
        fields.put("Expires", String.valueOf(expiration.getTime()/1000));
        fields.put("key", key);

        response.put("fields", fields);

        response.put("key", key);
	}

	/**
	 * The local server needs no signing; the client gets only the upload address and the key to
	 * send.
	 */
	private void localserver() throws Exception{
		if(!request.has("key")){
			throw new MyException(ErrorCode.UPTOKEN_MISSED_KEY);
		}

		String key = request.getString("key");

		response.put("uploadurl", Repository.LOCALSERVER_URL());

        JSONObject fields = new JSONObject();
        fields.put("key", key);
        response.put("fields", fields);
        response.put("key", key);
	}

}
