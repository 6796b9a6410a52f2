/*
 * Searches listening papers by title for a teacher, scoped by the school and area taken from that
 * teacher's record, with optional paging. process loads the teacher through TeacherDaoImpl on the
 * SqlSession shared with HearPaperDao, queries the total and then the page of rows, writes total,
 * items and errorCode, and closes the session in the finally block.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线听力试卷查询接口
 *
 */
public class NetHearExamSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        HearPaperDao hearPaperDao = new HearPaperDaoImpl(sqlSession);
        try {
            JSONArray jsonArr = new JSONArray();
            // title and teacherId are required; getString and getLong throw when either is
            // missing, and the request fails with NetHearExam_ERROR.
            String title = request.getString("title");
            Long teacherId = request.getLong("teacherId");
            Teacher teacher = new TeacherDaoImpl(sqlSession).get(teacherId);
            Long schoolId = teacher.getSchoolId();
            Integer areaId = teacher.getAreaId();
            Integer pageNum = null;
            Integer pageSize = null;
            // pageSize is read only when pageNum is present; otherwise one or both stay null and
            // are passed to the DAO as they are.
            if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                }
            }
            // The count call takes no paging arguments, so total covers all matches rather than
            // one page.
            Integer count = hearPaperDao.getHearPaperCountByName(title, teacherId, schoolId, areaId);
            response.put("total", count);
            List list = hearPaperDao.getHearPaperByName(title, teacherId, schoolId, areaId, pageNum, pageSize);
            jsonArr = new JSONArray(list);
            response.put("items", jsonArr);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.NetHearExam_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1142);
        return response;
    }
}
