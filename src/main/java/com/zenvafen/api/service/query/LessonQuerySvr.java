/*
 * Answers a lesson query against one SqlSession, choosing the lookup by the request's queryType:
 * the book a lesson belongs to, a single lesson, or the lessons under a parent id. Each result is
 * turned into a JSONObject and collected in the items array of the inherited response, along with
 * queryType and a success code. Any exception goes to error() with the lesson query code, the
 * session is closed in finally, and apiCode 2030 is added after that.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.entity.Lesson;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程查询类
 * 
 *
 */
public class LessonQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO works through this session and must not be used after finally closes it.
        LessonDao lessonDao = new LessonDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("getBook")) {
                //根据课程id获取其所属绘本
                Integer lessonId = request.getInt("lessonId");
                Map<String,Object> parentLessonByKey = lessonDao.getParentLessonByKey(lessonId);
                mJsonList.put(new JSONObject(parentLessonByKey));
            } else if (queryType.equals("single")) {
                // 查单个课程
                Integer lessonId = request.getInt("lessonId");
                Lesson lesson = lessonDao.get(lessonId);
                mJsonList.put(new JSONObject(lesson));
            } else {
                //根据parentId获取课程列表
                Integer parentId = request.getInt("parentId");
                response.put("parentId", parentId);
                List<Lesson> lessons = lessonDao.getLessonsByParentId(parentId, 1);
                Iterator<Lesson> iterator = lessons.iterator();
                while (iterator.hasNext()) {
                    mJsonList.put(new JSONObject(iterator.next()));
                }
            }
            response.put("items", mJsonList);
            response.put("queryType", queryType);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.LESSONQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2030);
        return response;
    }
}
