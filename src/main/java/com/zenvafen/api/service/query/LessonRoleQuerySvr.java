/*
 * Answers a lesson-role query through one SqlSession: single loads one role by lessonRoleId, list
 * loads every role of the given lessonId, and the result goes into the response's items array with
 * a success code. Failures go to error() with the lesson-role query code, the session is closed in
 * finally, and apiCode 2060 is added afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LessonRole.LessonRoleDao;
import com.zenvafen.api.dao.LessonRole.LessonRoleDaoImpl;
import com.zenvafen.api.entity.LessonRole;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程角色查询类
 * 
 *
 */
public class LessonRoleQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            //查询单个课程角色
            if (queryType.equals("single")) {
                Integer id = request.getInt("lessonRoleId");
                LessonRole lessonRole = lessonRoleDao.get(id);
                mJsonList.put(new JSONObject(lessonRole));
            }
            //查询课程角色列表
            if (queryType.equals("list")) {
                Integer id = request.getInt("lessonId");
                List<LessonRole> lessonRoles = lessonRoleDao.getLessonRolesByLessonId(id);
                // JSONArray(Collection) wraps each bean as a JSONObject through its getters,
                // replacing the empty array built above.
                mJsonList=new JSONArray(lessonRoles);
            }
            // With any other queryType neither branch runs, so items stays empty while errorCode
            // still reports success.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.LESSONROLEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2060);
        return response;
    }
}
