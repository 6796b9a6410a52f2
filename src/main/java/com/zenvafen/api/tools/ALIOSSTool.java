/*
 * Static Aliyun OSS helpers that build clients from Repository settings, read an object as text,
 * upload a stream and prefix paths with a CDN base. getObject and setObject create a client per
 * call and shut it down in finally, while getOssV4SignClient leaves shutdown to its caller.
 */
package com.zenvafen.api.tools;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.auth.CredentialsProvider;
import com.aliyun.oss.common.auth.DefaultCredentialProvider;
import com.aliyun.oss.common.comm.SignVersion;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.PutObjectResult;
import com.zenvafen.api.repository.Repository;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

//上传文件到阿里云工具类
public class ALIOSSTool
{
	private static String alioss_url = null;
	/**
	 * Read once at class load; on failure the error is printed and alioss_url stays null.
	 */
	static
	{
		try
		{
			alioss_url = Repository.ALIOSS_CDNURL();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	public static OSSClient getClient(String bucketName) throws Exception
	{
		String ACCESS_KEY = Repository.ALIOSS_ACCESS_KEY();
		String SECRET_KEY = Repository.ALIOSS_SECRET_KEY();
		String endpoint = Repository.ALIOSS_URL();
		// Every "bucket." occurrence is stripped from the endpoint, so a host like
		// mybucket.region.example becomes region.example and the bucket is passed separately on
		// each request.
		String tempStr = bucketName.trim()+"."; 

		endpoint = endpoint.replace(tempStr, "");

		OSSClient ossClient = new OSSClient(endpoint, ACCESS_KEY, SECRET_KEY);
		return ossClient;
	}

	/**
	 * Unlike getClient, this reads the bucket name itself, signs with V4 and sets the region; the
	 * caller must shut the returned client down.
	 */
	public static OSS getOssV4SignClient() throws Exception {
		String ACCESS_KEY = Repository.ALIOSS_ACCESS_KEY();
		String SECRET_KEY = Repository.ALIOSS_SECRET_KEY();

		String endpoint = Repository.ALIOSS_URL();

		String region = Repository.ALIOSS_REGION();

		String bucketName = Repository.ALIOSS_BUCKETNAME();

		String tempStr = bucketName.trim()+".";

		endpoint = endpoint.replace(tempStr, "");

		CredentialsProvider credentialsProvider = new DefaultCredentialProvider(ACCESS_KEY, SECRET_KEY);

		ClientBuilderConfiguration clientBuilderConfiguration = new ClientBuilderConfiguration();
		clientBuilderConfiguration.setSignatureVersion(SignVersion.V4);

		OSS ossClient = OSSClientBuilder.create()
				.endpoint(endpoint)
				.credentialsProvider(credentialsProvider)
				.clientConfiguration(clientBuilderConfiguration)
				.region(region)
				.build();
		return ossClient;
	}

	public static String getObject(String key) throws Exception
	{
		String bucketName = Repository.ALIOSS_BUCKETNAME();

		OSSClient ossClient = getClient(bucketName);


		try {
			boolean isExist = ossClient.doesObjectExist(bucketName, key);
			// Stays empty when the object does not exist, so a missing key returns an empty string
			// rather than an error.
			StringBuffer stringBuffer = new StringBuffer("");
			if (isExist) {
				OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));

				BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
				try {
				while (true) 
				{
					String line = reader.readLine();
					if (line == null)
					{
						break;
					}
					// readLine drops line breaks, so a three-line object comes back as one joined
					// line.
					stringBuffer.append(line);
				}
				} finally {
					reader.close();
				}
			}
			return new String(stringBuffer);
		} finally
		{

			ossClient.shutdown();
		}
	}

	public static Boolean setObject(FileInputStream fileInputStream, String filePath) throws Exception
	{
		String bucketName = Repository.ALIOSS_BUCKETNAME();
		OSSClient ossClient = getClient(bucketName);
		try
		{
			PutObjectResult putObjectResult = ossClient.putObject(bucketName, filePath, fileInputStream);
			// Any non-null result counts as success; exceptions from putObject propagate after the
			// finally block shuts the client down.
			if(putObjectResult!=null)
			{
				return true;
			}
		}finally
		{
			if(ossClient!=null)
			{
				ossClient.shutdown();
			}
		}
		return false;
	}

	public static String constUrl(String url) throws Exception
	{
		// Null or empty paths give an empty string rather than the bare CDN base.
		if(url==null || url.equals(""))
		{
			return "";
		}

		return alioss_url+"/"+url;
	}

}
