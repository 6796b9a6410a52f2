/*
 * Returns the exam paper tags belonging to one teacher. It reads teacherId from the request,
 * fetches that teacher's tags through the DAO, and puts them in the response as a JSON array. The
 * SQL session is opened per call and closed in the finally block. The apiCode is set after that
 * block, so it appears on both success and failure.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDao;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDaoImpl;
import com.zenvafen.api.dto.ExamPaperTagDto;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：查询老师试卷标签
 */
public class ExamPaperTagForGetExamPapersSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession session = BaseDao.getSqlSession();
        ExamPaperTagDao examPaperTagDao = new ExamPaperTagDaoImpl(session);

        try {

           // When teacherId is absent, no query runs and examPaperTags is left out. The response
           // still reports ErrorCode.RIGHT.
           if(this.request.has("teacherId")){
                Long teacherId = this.request.getLong("teacherId");
               // If teacherId is not numeric, getLong throws a JSONException. The catch below
               // reports that as EXAMPAPERTAGFORGETEXAMPAPERS_ERROR.
               List<ExamPaperTagDto> examPaperTagList =examPaperTagDao.getTeacherExamPaperTags(teacherId);
               this.response.put("examPaperTags", new JSONArray(examPaperTagList));
           }
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            if(e instanceof MyException) {
                this.error(((MyException)e).getErrorCode());
            } else {
                this.error(ErrorCode.EXAMPAPERTAGFORGETEXAMPAPERS_ERROR, e);
            }
        } finally {
            session.close();
        }

        this.response.put("apiCode", 2412);
        return this.response;
    }
}
