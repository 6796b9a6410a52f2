/*
 * Merges request-supplied ids into the user's document univpersonInfo/<uid>.txt in OSS. The
 * existing document is read, or a new one holding only uid is built, and the array for infoType is
 * taken or created. For classMessage the systemMessage array is loaded too, and each incoming
 * entry is routed by teacherId: zero goes to systemMessage, anything else to classMessage. Both
 * arrays are deduplicated by id before the whole document is uploaded back. The client is shut
 * down in finally, and the response always ends with apiCode 310.
 */
package com.zenvafen.api.service.base;

import com.aliyun.oss.OSS;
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
 * Description 将请求中的id批量合并到oss服务器上个人信息文件的指定类型中,并去除重复值
 *
 */
public class SetUnivPersonInfoSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        OSS ossClient = null;
        try {
            JSONObject jsonObject;
            JSONArray jsonArray;
            Long uid = request.getLong("uid");// 发送请求的用户id
            String bucketName = Repository.ALIOSS_BUCKETNAME();
            String key = "univpersonInfo/" + uid + ".txt";
            ossClient = ALIOSSTool.getOssV4SignClient();
            boolean isExist = ossClient.doesObjectExist(bucketName, key);
            String infoType = request.getString("infoType");
            // Stays null unless infoType is classMessage; that null later decides whether
            // systemMessage is written.
            JSONArray jsonArray_sys = null;
            boolean hasClass = false;
            if (isExist) {
                OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));
                StringBuffer stringBuffer = new StringBuffer("");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()))) {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuffer.append(line);
                    }
                }
                jsonObject = new JSONObject(stringBuffer.toString());
                if (jsonObject.has(infoType)) {
                    jsonArray = jsonObject.getJSONArray(infoType);
                } else {
                    jsonArray = new JSONArray();
                }
                // Only classMessage turns on the teacherId split; every other type takes all ids
                // into its own array.
                if (infoType.equals("classMessage")) {
                    hasClass = true;
                    if (jsonObject.has("systemMessage")) {
                        jsonArray_sys = jsonObject.getJSONArray("systemMessage");
                    } else {
                        jsonArray_sys = new JSONArray();
                    }
                }
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("uid", uid);
                jsonArray = new JSONArray();
                if (infoType.equals("classMessage")) {
                    hasClass = true;
                    jsonArray_sys = new JSONArray();
                }
            }
            // Each entry must be an object with id, and for classMessage also a numeric teacherId,
            // or the request fails before anything is uploaded.
            JSONArray ids = request.getJSONArray("ids");
            int length = ids.length();
            for (int i = 0; i < length; i++) {
                JSONObject valueObject = new JSONObject();
                // Only id is stored; teacherId and any other request fields are dropped.
                valueObject.put("id", ids.getJSONObject(i).get("id"));
                Long teacherId;
                if (hasClass) {
                    // E.g. {id:5, teacherId:0} goes to systemMessage while {id:6, teacherId:9}
                    // goes to classMessage.
                    if ((teacherId = ids.getJSONObject(i).getLong("teacherId")).equals(0L)) {
                        jsonArray_sys.put(valueObject);
                    } else {
                        jsonArray.put(valueObject);
                    }
                } else {
                    jsonArray.put(valueObject);
                }
            }
            // Deduplication runs after the new ids are appended, so an id already in the file
            // keeps its place and the new copy is removed.
            jsonObject.put(infoType, removeDuplicatesInt(jsonArray));
            if (jsonArray_sys != null) {
                jsonObject.put("systemMessage", removeDuplicatesInt(jsonArray_sys));
            }
            // The whole document, including keys this request did not touch, is written back under
            // the same key.
            ossClient.putObject(bucketName, key, new ByteArrayInputStream(jsonObject.toString().getBytes()));
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException supplies its own error code; other failures map to
            // SETPERSONINFOREQUEST_ERROR with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else error(ErrorCode.SETPERSONINFOREQUEST_ERROR, e);
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        response.put("apiCode", 310);
        return response;
    }

    /**
     * 对比数组中的int值,去除重复的值
     *
     * @param values
     * @return JSONArray数组
     */
    private JSONArray removeDuplicatesInt(JSONArray values) throws JSONException {
        // The map records ids already seen; the first element with a given id is kept and later
        // ones are removed.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        int length = values.length();
        for (int i = 0; i < length; i++) {
            // An id that getInt cannot read as an int throws JSONException, which aborts the save
            // before upload.
            Integer id = values.getJSONObject(i).getInt("id");
            if (map.get(id) == null) map.put(id, id);
            else {
                // After removal the next element moves into index i, so length shrinks and i steps
                // back to check that element; e.g. [3,3,3] ends as [3].
                values.remove(i);
                length--;
                // 删除后下一个元素移到当前位置,需要重新检查
                i--;
            }
        }
        return values;
    }

}
