/*
 * Searches exam papers by title for a teacher, scoped by the school and area stored on that
 * teacher's record, with an oral flag and paging. process loads the teacher through TeacherDaoImpl
 * on the same SqlSession as ExamPaperDao, queries the total, then the requested page, and closes
 * the session in the finally block.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线考试（卷）查询接口
 *
 */
public class NetExamSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
        try {
            JSONArray jsonArr = new JSONArray();
            // title, teacherId, pageNum and pageSize are all required; a missing key makes the
            // org.json getter throw and the request fails with NetExam_ERROR.
            String title = request.getString("title");
            Long teacherId = request.getLong("teacherId");
            Teacher teacher = new TeacherDaoImpl(sqlSession).get(teacherId);
            // If get returns null, this dereference throws and the request fails with
            // NetExam_ERROR.
            Long schoolId = teacher.getSchoolId();
            Integer areaId = teacher.getAreaId();
            Integer pageNum = request.getInt("pageNum");
            Integer pageSize = request.getInt("pageSize");
            // isOral defaults to 1 when the request omits it.
            Integer isOral = 1;
            if (request.has("isOral"))
                isOral = request.getInt("isOral");
            Integer count = examPaperDao.getExamPaperCountByName(title, teacherId, schoolId, areaId, isOral);
            response.put("total", count);
            List list = examPaperDao.getExamPaperByName(title, teacherId, schoolId, areaId, pageNum, pageSize, isOral);
            jsonArr = new JSONArray(list);
            response.put("items", jsonArr);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.NetExam_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1140);
        return response;
    }
}
