/*
 * Answers a message-list query for a teacher or a student, returning one page of message rows, the
 * total count, pageNum and errorCode plus a fixed apiCode. teacherId is checked first, so a
 * request with both ids is handled as a teacher query. With an unread key, process first calls
 * getReadIds for class and system messages, which reads the user's id lists from object storage,
 * and hands both lists to the DAO list and count queries.
 */
package com.zenvafen.api.service.query;

import com.aliyun.oss.OSS;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDao;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivMessageQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivClassMessageDao classMessageDao = new UnivClassMessageDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            // With neither teacherId nor studentId, total stays 0 and items stays empty, yet
            // errorCode still reports success.
            Integer total = 0;

            Integer pageSize = null;
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
            }
            Integer pageNum = null;
            if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
            }

            if (request.has("teacherId")) {
                Long teacherId = request.getLong("teacherId");

                List<Integer> classMessageIds = null;
                List<Integer> systemMessageIds = null;
                // Only the presence of the unread key matters, not its value; each getReadIds call
                // may return null, which is also what the DAO receives when unread is absent.
                if (request.has("unread")) {
                    classMessageIds = getReadIds(teacherId, "classMessage");
                    systemMessageIds = getReadIds(teacherId, "systemMessage");
                }

                List<Map<String, Object>> list = classMessageDao.getMessagesByTeacherId(teacherId, pageSize, pageNum, classMessageIds, systemMessageIds);
                // The count takes the same id lists but no paging values, so total covers all
                // matching rows, not just this page.
                total = classMessageDao.getMessagesCountByTeacherId(teacherId, classMessageIds, systemMessageIds);
                mJsonList = new JSONArray(list);
            } else if (request.has("studentId")) {
                Long studentId = request.getLong("studentId");

                List<Integer> classMessageIds = null;
                List<Integer> systemMessageIds = null;
                if (request.has("unread")) {
                    classMessageIds = getReadIds(studentId, "classMessage");
                    systemMessageIds = getReadIds(studentId, "systemMessage");
                }

                List<Map<String, Object>> list = classMessageDao.getMessagesByStudentId(studentId, pageSize, pageNum, classMessageIds, systemMessageIds);
                total = classMessageDao.getMessagesCountByStudentId(studentId, classMessageIds, systemMessageIds);
                mJsonList = new JSONArray(list);
            }

            // org.json removes a key put with a null value, so a request without pageNum gets no
            // pageNum in the response.
            response.put("pageNum", pageNum);
            response.put("total", total);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UnivMessageQuery_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3080);
        return response;
    }

    /**
     * Reads univpersonInfo/<userId>.txt from the configured bucket, parses it as one JSON object,
     * and collects the id field of each object in the array under messageType; for a file
     * {"classMessage":[{"id":3},{"id":7}]} it returns [3, 7] for classMessage and null for
     * systemMessage.
     */
    public List<Integer> getReadIds(Long userId, String messageType) throws Exception {
        String bucketName = Repository.ALIOSS_BUCKETNAME();
        String key = "univpersonInfo/" + userId + ".txt";
        OSS ossClient = ALIOSSTool.getOssV4SignClient();
        List<Integer> ids = null;
        try {
            boolean isExist = ossClient.doesObjectExist(bucketName, key);
            if (isExist) {
                OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));
                BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                } finally {
                    reader.close();
                }
                JSONObject jsonObject = new JSONObject(stringBuffer.toString());

                if (jsonObject.has(messageType)) {
                    ids = new ArrayList<>();
                    JSONArray classMessageIds = jsonObject.getJSONArray(messageType);
                    int length = classMessageIds.length();
                    for (int i = 0; i < length; i++) {
                        // An element that is not an object or lacks an integer id throws, and the
                        // exception reaches the catch in process, which reports
                        // UnivMessageQuery_ERROR.
                        Integer id = classMessageIds.getJSONObject(i).getInt("id");
                        ids.add(id);
                    }
                }
            }
        } finally {
            ossClient.shutdown();
        }
        // An empty array is turned into null, so callers get null for a missing file, a missing
        // key or an empty list alike.
        if(ids != null && ids.size() == 0){
            ids = null;
        }
        return ids;
    }
}
