/*
 * Returns student data in two modes chosen by queryType. "single" loads one student by id and,
 * when one exists, the teacher linked to that student. "list" loads the students of a class,
 * optionally filtered by status, ordered and paged, together with the filtered total. Both DAOs
 * are built on the same SqlSession, which the finally block closes.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudentQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        StudentDao studentDao = new StudentDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // 学生信息单独查询
            if (queryType.equals("single")) {
                Long id = request.getLong("studentId");
                Student student = studentDao.get(id);
                mJsonList.put(new JSONObject(student));

                // The teacher lookup reuses the same session; when no teacher is found, the
                // teacher key is left out of the response rather than set to null.
                TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                Teacher teacher = teacherDao.getTeacherByStudentId(id);
                if (teacher != null) {
                    response.put("teacher", new JSONObject(teacher));
                }
            }
            // 通过班级查询列表
            if (queryType.equals("list")) {
                Long classesId = request.getLong("classesId");
                // 可以通过该参数限定状态，不传则不限定
                Integer status = null;
                // Optional filters stay null when absent; status is passed to the count as well,
                // so total is counted under the same status filter as the list.
                if (request.has("status")) {
                    status = request.getInt("status");
                }
                // 可以选择排序方式
                Integer order = null;
                if (request.has("order")) {
                    order = request.getInt("order");
                }
                Integer areaId = AreaUtil.getAreaIdByClass(classesId);
                // 可以先查询出数量
                Integer total = studentDao.getCountByClassesId(classesId, areaId, status);
                response.put("total",total);
                //可以设置分页
                Integer pageNum = null;
                Integer pageSize = null;
                // pageSize is read only when pageNum is present: pageSize 10 with no pageNum
                // passes both as null, while pageNum 3 without pageSize passes 3 and null.
                if(request.has("pageNum")){
                    pageNum=request.getInt("pageNum");
                    if(request.has("pageSize")){
                        pageSize=request.getInt("pageSize");
                    }
                }
                //通过班级id,调用DAO方法来查询
                List<Student> students = studentDao.getsByClassesId(classesId, areaId, status, pageNum,pageSize,order);
                mJsonList = new JSONArray(students);
            }
            response.put("items",mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Every exception here, including a MyException, is reported with
            // STUDENTQUERYREQUEST_ERROR, and its message is then logged.
            error(ErrorCode.STUDENTQUERYREQUEST_ERROR, e);
            log.info(e.getMessage());
            log.info(e.getMessage());
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2018);
        return response;
    }
}
