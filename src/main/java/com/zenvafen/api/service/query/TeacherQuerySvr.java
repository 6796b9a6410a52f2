/*
 * Answers a teacher query taken from the inherited request JSON, either one teacher by teacherId
 * or a school's teachers with a total count. Results go into the inherited response as items,
 * total and errorCode. One SqlSession from BaseDao backs the TeacherDao for the whole call and is
 * closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        sqlSession = BaseDao.getSqlSession();
        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
        try {
            JSONArray items = new JSONArray();
            String queryType = request.getString("queryType");
            // The two checks are independent ifs; any other queryType leaves items empty and still
            // reports ErrorCode.RIGHT.
            if(queryType.equals("single")){
                Long teacherId = request.getLong("teacherId");
                Teacher teacher = teacherDao.get(teacherId);
                items.put(new JSONObject(teacher));
            }
            if(queryType.equals("list")){
                Long schoolId = request.getLong("schoolId");
                // total counts every teacher of the school regardless of paging, so it can exceed
                // the number of items returned.
                Integer total = teacherDao.getCountByschoolId(schoolId);
                response.put("total",total);
                Integer pageNum = null;
                Integer pageSize = null;
                // pageSize is read only when pageNum is also sent; without pageNum both stay null
                // when passed to getsBySchoolId.
                if (request.has("pageNum")) {
                    pageNum = request.getInt("pageNum");
                    if (request.has("pageSize")) {
                        pageSize = request.getInt("pageSize");
                    }
                }
                List<Teacher> teachers = teacherDao.getsBySchoolId(schoolId,pageNum,pageSize);
                items = new JSONArray(teachers);
            }
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.TEACHERQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Added after the try block, so both the success path and the caught-exception path carry
        // this apiCode.
        response.put("apiCode", 2026);
        return response;
    }
}
