/*
 * Empties one category in a user's personal-info JSON document kept in Aliyun OSS. process reads
 * the document through getResourceFromOSS, or starts a new object holding only uid when none is
 * stored. It then calls sendResourceToOss to set the infoType entry to an empty array and upload
 * the whole object back under the same key. A fresh OSS client is made per request and shut down
 * in finally, and the response always ends with apiCode 294.
 */
package com.zenvafen.api.service.base;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 将oss服务器上个人信息文件中指定类型的数据清空后写回
 *
 */
public class SetPersonInfoSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        OSS ossClient = null;
        try {
            Long uid = request.getLong("uid");// 发送请求的用户id
            String infoType = request.getString("infoType");
            // Object key per user, e.g. uid 42 gives personInfo/42.txt.
            String key = "personInfo/" + uid + ".txt";
            String bucketName = Repository.ALIOSS_BUCKETNAME();

            ossClient = ALIOSSTool.getOssV4SignClient();
            JSONObject jsonObject = getResourceFromOSS(uid, ossClient, key);
            // The empty JSONArray passed here is what clears the category; all other keys go back
            // as they were read.
            sendResourceToOss(infoType, jsonObject, ossClient, bucketName, key, new JSONArray());
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException already carries its own error code; any other exception is reported as
            // SETPERSONINFOREQUEST_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else error(ErrorCode.SETPERSONINFOREQUEST_ERROR, e);
        } finally {
            // The client is null when the failure happened before it was created, e.g. while
            // reading uid or infoType.
            if (ossClient != null) ossClient.shutdown();
        }
        response.put("apiCode", 294);
        return response;
    }

    /**
     * Replaces the value under infoType with the given array and writes the full serialized
     * object, so the upload overwrites the whole stored file.
     */
    public void sendResourceToOss(String infoType, JSONObject jsonObject, OSS ossClient, String bucketName, String key, JSONArray jsonArray) throws JSONException {
        jsonObject.put(infoType, jsonArray);
        ossClient.putObject(bucketName, key, new ByteArrayInputStream(jsonObject.toString().getBytes()));
    }

    /**
     * Builds a client from the Repository credentials, removing the "bucket." prefix from the
     * configured URL so the endpoint is the bare host; e.g. bucket "files" and URL
     * "files.oss.example.com" give endpoint "oss.example.com".
     */
    public OSSClient getClient(String bucketName) throws Exception {
        String ACCESS_KEY = Repository.ALIOSS_ACCESS_KEY();
        String SECRET_KEY = Repository.ALIOSS_SECRET_KEY();
        String endpoint = Repository.ALIOSS_URL();
        String tempStr = bucketName.trim() + ".";
        endpoint = endpoint.replace(tempStr, "");
        OSSClient ossClient = new OSSClient(endpoint, ACCESS_KEY, SECRET_KEY);
        return ossClient;
    }

    /**
     * Returns the stored document parsed as JSON, or a new object containing only uid when the key
     * does not exist.
     */
    public JSONObject getResourceFromOSS(Long uid, OSS ossClient, String key) throws Exception {
        String bucketName = Repository.ALIOSS_BUCKETNAME();
        boolean isExist = ossClient.doesObjectExist(bucketName, key);
        JSONObject jsonObject;
        if (isExist) {
            OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));
            BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
            StringBuffer stringBuffer = new StringBuffer("");
            try {
                // Lines are joined without separators, which leaves the JSON content unchanged for
                // parsing.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuffer.append(line);
                }
            } finally {
                // Closing in finally releases the OSS stream even when readLine fails.
                reader.close();
            }
            // Content that is not a JSON object throws here, and the exception reaches the catch
            // in process.
            jsonObject = new JSONObject(stringBuffer.toString());
        } else {
            jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
        }
        return jsonObject;
    }

    /**
     * Keeps the first element for each id and removes later duplicates in place; e.g. ids
     * [1,2,1,1]: index 2 is removed (length 3), i steps back, the former index 3 is now at 2 and
     * removed (length 2), giving [1,2].
     */
    private JSONArray removeDuplicatesInt(JSONArray values) throws JSONException {
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        int length = values.length();
        for (int i = 0; i < length; i++) {
            // Every element must be an object with an int id, otherwise JSONException is thrown.
            Integer id = values.getJSONObject(i).getInt("id");
            if (map.get(id) == null) map.put(id, id);
            else {
                values.remove(i);
                length--;
                // 删除后下一个元素移到当前位置,需要重新检查
                i--;
            }
        }
        return values;
    }

}
