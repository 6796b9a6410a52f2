/*
 * Saves one user's listening-exam answer and returns the new answer id. It reads the request,
 * looks up the user's area, and for exam type "O" refuses a second submission by the same user for
 * the same exam in that area. It then builds the answer row, takes its id from a sequence, inserts
 * it and commits. Errors are reported through error(), and the session is closed whatever happens.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDao;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDaoImpl;
import com.zenvafen.api.entity.HearAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 其他-听力答案表
 *
 */
public class HearAnswerSvr extends BaseSvr {
    /* (non-Javadoc)
     * @see com.zenvafen.api.common.BaseSvr#process()
     */
    @Override
    public JSONObject process() throws Exception {
        // 获取SqlSession
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            HearAnswer hearAnswer = new HearAnswer();
            // 获取请求的参数
            String examType = request.getString("examType");
            Long userId = request.getLong("userId");
            Integer examId = request.getInt("examId");
            // area
            Integer areaid = 0;
            // The area id looked up from the user is used twice: in the duplicate count and as the
            // stored row's area.
            areaid = AreaUtil.getAreaIdByUid(userId);
            
            // Only type "O" is limited to one submission. Other exam types skip the count and may
            // be inserted again and again.
            if (examType.equals("O")) {
                HearAnswerDao examAnswerDao = new HearAnswerDaoImpl(sqlSession);
                Integer count = examAnswerDao.getExamCountByExamIdByUserId(userId, areaid, examId);
                // Any earlier answer, for example a count of 1, throws HEARANSWER_MORETIMES before
                // anything is written.
                if (count > 0) {
                    throw new MyException(
                            ErrorCode.HEARANSWER_MORETIMES);
                }
            }
            
            // The 0 is a placeholder until the sequence id is set below.
            hearAnswer.setExamAnswerId(0L);
            hearAnswer.setAnswerDetail(request.getString("answerDetail"));
            hearAnswer.setExamId(examId);
            hearAnswer.setExamType(examType);
            hearAnswer.setHearPaperId(request.getInt("hearPaperId"));
            hearAnswer.setScore(request.getDouble("score"));
            hearAnswer.setOrigiScore(request.getDouble("origiScore"));
            hearAnswer.setUserId(userId);
            hearAnswer.setAreaId(areaid);
            // trueScore is optional and defaults to 0.0, while the other fields are read from the
            // request without a presence check.
            if (request.has("trueScore")) {
                hearAnswer.setTrueScore(request.getDouble("trueScore"));
            } else {
                hearAnswer.setTrueScore(0.0);
            }
            
            // 执行数据添加
            HearAnswerDao hearAnswerDao = new HearAnswerDaoImpl(sqlSession);
            // The id is taken before the insert so it can be stored in the row and also returned
            // to the caller.
            Long id = hearAnswerDao.getSeqId();
            hearAnswer.setExamAnswerId(id);
            hearAnswerDao.add(hearAnswer);
            sqlSession.commit();
            // 返回正确码
            response.put("examAnswerId", id);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException carries its own error code. Any other exception is reported as
            // HEARANSWERREQUEST_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARANSWERREQUEST_ERROR, e);
            }
        } finally {
            // 关闭sqlSession
            sqlSession.close();
        }
        // apiCode is added after the finally block, so it appears in success and error responses
        // alike.
        response.put("apiCode", 154);
        return response;
    }

}
