/*
 * Collects the integer "id" of each object in the request's "examPapers" array and passes the
 * whole list to one DAO batch update inside a single MyBatis session. The session is committed on
 * success, rolled back on any exception, and closed in every case.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量修改试卷
 */
public class ExamPaperBatUpdateSvr extends BaseSvr {


    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);


        try {
            JSONArray mJsonList = request.getJSONArray("examPapers");
            List<Integer> examPaperIds = new ArrayList<Integer>();

            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                // getInt throws if "id" is missing or not numeric, so the catch rolls back and no
                // paper is updated.
                Integer examPaperId = data.getInt("id");
                examPaperIds.add(examPaperId);
            }
            examPaperDao.examPaperBatchUpdateByExamPaperId(examPaperIds);
            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();

            error(ErrorCode.EXAMPAPERBATUPDATEBYID_ERROR, e);
        } finally {
            sqlSession.close();
        }

        // Set after the try block, so apiCode 1038 is returned on success and on failure.
        response.put("apiCode", 1038);
        return response;
    }

}
