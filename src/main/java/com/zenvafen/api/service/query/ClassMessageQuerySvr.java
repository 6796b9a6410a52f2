/*
 * Serves class-message queries: either one message by id, or a paged list whose source depends on
 * which request keys are present (teacherId, classesId or studentId). For unread views, getReadIds
 * first loads a per-user list of message ids from an OSS object and passes it to the DAO. A
 * missing or empty list gives a total of 0 and runs no query. The list is returned under items
 * along with pageNum and total, using one SQL session that is closed in the finally block, and the
 * response carries apiCode 2064.
 */
package com.zenvafen.api.service.query;

import com.aliyun.oss.OSS;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.AreaUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassMessageQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);

        try {
            // Stays null unless a list branch runs a query; when several branches run, the last
            // one supplies the returned rows.
            List<ClassMessage> classMessages = null;
            JSONArray mJsonList = new JSONArray();

            String queryType = request.getString("queryType");

            if (queryType.equals("single")) {
                Integer id = request.getInt("classMessageId");
                ClassMessage classMessage = classMessageDao.get(id);
                mJsonList.put(new JSONObject(classMessage));
            }

            if (queryType.equals("list")) {
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                response.put("pageNum", pageNum);
                /**
                 * 教师
                 */
                if (request.has("teacherId")) {
                    /**
                     * 系统消息
                     */
                    if (request.has("source")) {
                        // For teachers, the presence of source selects system-wide messages,
                        // counted and paged without any teacher id; the key's value itself is
                        // never read.
                        Integer total = classMessageDao.getClassMessagesBySystemCount();
                        response.put("total", total);
                        classMessages = classMessageDao.getClassMessagesBySystem(pageNum, pageSize);
                    } else if (request.has("unread")) {
                        Long id = request.getLong("teacherId");
                        /**
                         * 未读业务信息
                         */
                        List<Integer> ids = getReadIds(id);
                        // total starts at 0, so a teacher with no stored id list gets total 0 and
                        // no rows instead of a query.
                        Integer total = 0;
                        if (ids != null) {
                            total = classMessageDao.getClassMessagesCountByTeacherIdNew(id,ids,null);
                            classMessages = classMessageDao.getClassMessagesByTeacherIdNew(id,ids,null,pageNum,pageSize);
                        }
                        response.put("total", total);
                    } else {
                        Long id = request.getLong("teacherId");
                        // The default teacher view limits messages by the area id derived from the
                        // teacher's user id.
                        Integer areaid = AreaUtil.getAreaIdByUid(id);
                        Integer total = classMessageDao.getClassMessagesCountByTeacherId(id, areaid);
                        response.put("total", total);
                        classMessages = classMessageDao.getClassMessagesByTeacherId(id, pageNum, pageSize, areaid);
                    }

                }

                /**
                 * 学生所在班级的消息
                 */
                if (request.has("classesId")) {
                    Long id = request.getLong("classesId");
                    // isExam defaults to 0 when the key is absent, and the same value filters both
                    // the count and the page.
                    Integer isExam = 0;
                    if (request.has("isExam")) {
                        isExam = request.getInt("isExam");
                    }
                    // This block is checked after the teacher block. A request carrying both
                    // teacherId and classesId therefore gets the class total and rows, which
                    // overwrite the teacher results.
                    Integer total = classMessageDao.getClassMessagesCountByClassesId(id, isExam);
                    response.put("total", total);
                    classMessages = classMessageDao.getClassMessagesByClassesId(id, isExam, pageNum, pageSize);
                }

                /**
                 * 学生的业务信息
                 */
                if (request.has("studentId")) {
                    // Student queries are checked last, so studentId overrides any teacher or
                    // class results in the same request.
                    Long id = request.getLong("studentId");
                    /**
                     * 所有的业务信息，筛选出未读的业务信息
                     */
                    if (request.has("unread")) {
                        List<Integer> ids = getReadIds(id);
                        Integer total = 0;
                        if (ids != null) {
                            total = classMessageDao.getClassMessagesCountByStudentId(id, ids,null);
                            classMessages = classMessageDao.getClassMessagesByStudentId(id, ids,null, pageNum, pageSize);
                        }
                        response.put("total", total);
                    } else {//系统消息包含一部分业务信息
                        // Without unread, ids is null and the third argument is true for both the
                        // count and the page, so total matches the rows being paged.
                        Integer total = classMessageDao.getClassMessagesCountByStudentId(id, null,true);
                        response.put("total", total);
                        classMessages = classMessageDao.getClassMessagesByStudentId(id,null,true,pageNum,pageSize);
                    }

                }
                mJsonList = new JSONArray(classMessages);

            }

            /**
             * 返回值
             */
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            error(ErrorCode.CLASSMESSAGEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();

        }
        response.put("apiCode", 2064);
        return response;

    }


    /**
     * 从OSS读取用户的业务信息Id列表，没有时返回null
     */
    public List<Integer> getReadIds(Long userId) throws Exception {
        /**
         * oss
         */
        String bucketName = Repository.ALIOSS_BUCKETNAME();
        // Each user's id list is a separate object; for example, userId 42 maps to
        // personInfo/42.txt in the configured bucket.
        String key = "personInfo/" + userId + ".txt";
        // The client is created per call and shut down in the outer finally, even when reading or
        // parsing throws.
        OSS ossClient = ALIOSSTool.getOssV4SignClient();
        /**
         * 业务信息Id
         */
        List<Integer> ids = null;

        try {
            // A missing object is not an error: ids stays null and the caller treats the user as
            // having no stored list.
            boolean isExist = ossClient.doesObjectExist(bucketName, key);
            if (isExist) {
                OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));
                BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuffer.append(line);
                    }
                } finally {
                    reader.close();
                }
                JSONObject jsonObject = new JSONObject(stringBuffer.toString());
                // The object must hold a classMessage array whose entries each carry an integer
                // id; any other shape throws and propagates to process.
                if (jsonObject.has("classMessage")) {
                    ids = new ArrayList<>();
                    JSONArray classMessageIds = jsonObject.getJSONArray("classMessage");
                    int length = classMessageIds.length();
                    for (int i = 0; i < length; i++) {
                        Integer id = classMessageIds.getJSONObject(i).getInt("id");
                        ids.add(id);
                    }
                }
            }
        } finally {
            ossClient.shutdown();
        }
        // An empty array is returned as null, so callers need only one null check to skip the
        // query.
        if (ids != null && ids.size() == 0) {
            ids = null;
        }
        return  ids;
    }
}
