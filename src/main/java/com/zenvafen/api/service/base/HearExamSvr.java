/*
 * Creates or updates a listening exam from the request fields. An examId of null or 0 means a new
 * exam: an id comes from the sequence and the row is added. Any other id loads the stored exam and
 * edits it. Both paths overwrite the same descriptive fields and the start and end times, then
 * commit. Any exception rolls back and is reported through error().
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 其他-听力考试表
 *
 */
public class HearExamSvr extends BaseSvr {
    /* (non-Javadoc)
     * @see com.zenvafen.api.common.BaseSvr#process()
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO is built on the same session that is committed, rolled back and closed below.
        HearExamDao hearExamDao = new HearExamDaoImpl(sqlSession);
        try {
            Integer id = request.getInt("examId");
            boolean exist = false;
            HearExam hearExam;
            // For example, examId 0 takes a fresh sequence id and goes through add rather than
            // edit.
            if (id == null || id == 0) {
                id = hearExamDao.getSeqId();
                hearExam = new HearExam();
                hearExam.setExamId(id);
                exist = false;
            } else {
                // The stored exam is loaded so the edit writes back a full row, with the request
                // values set over it.
                hearExam = hearExamDao.get(id);
                exist = true;
            }
            hearExam.setDescription(request.getString("description"));
            hearExam.setExamType(request.getString("examType"));
            hearExam.setHearPaperId(request.getInt("hearPaperId"));
            hearExam.setIsNetExam(request.getInt("isNetExam"));
            hearExam.setIsRecommend(request.getInt("isRecommend"));
            hearExam.setTitle(request.getString("title"));
            hearExam.setTeacherId(request.getLong("teacherId"));
            // Both times are strings that TimeTool.getDateByFormatStr turns into dates. Any
            // exception from that parsing lands in the catch block and rolls back.
            String starttime = request.getString("startTime");
            String endtime = request.getString("endTime");
            hearExam.setEndTime(TimeTool.getDateByFormatStr(endtime));
            hearExam.setStartTime(TimeTool.getDateByFormatStr(starttime));
            // exist, set above, decides whether the row is updated or inserted.
            if (exist) {
                hearExamDao.edit(hearExam);
            } else {
                hearExamDao.add(hearExam);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // The rollback undoes an add or edit that ran before the failure, because the commit
            // is only reached on success.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEAREXAMREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 152);
        return response;
    }

}
