/*
 * Answers lesson-part queries: "single" returns the part for lessonPartId, and "list" returns
 * every part of lessonId, with no paging and no total. Results go under "items", with "errorCode"
 * set on success.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LessonPart.LessonPartDao;
import com.zenvafen.api.dao.LessonPart.LessonPartDaoImpl;
import com.zenvafen.api.entity.LessonPart;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LessonPartQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                LessonPart lessonPart = lessonPartDao.get(request.getInt("lessonPartId"));
                mJsonList.put(new JSONObject(lessonPart));
            }
            if (queryType.equals("list")) {
                List<LessonPart> lessonParts = lessonPartDao.getLessonPartsByLessonId(request.getInt("lessonId"));
                mJsonList = new JSONArray(lessonParts);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Every exception, including a MyException, is reported under the single lesson-part
            // error code rather than its own code.
            error(ErrorCode.LESSONPARTQUERYREQUEST_ERROR, e);
        } finally {
            // Closing in finally releases the session on both success and failure, and apiCode is
            // then added on either path.
            sqlSession.close();
        }
        response.put("apiCode", 2074);
        return response;
    }
}
