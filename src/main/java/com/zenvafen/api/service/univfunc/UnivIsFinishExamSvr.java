/*
 * Counts the stored exam answers for one user and one exam, and returns the number as
 * examAnswerCount with a success errorCode. The DAO shares the SQL session opened here, and the
 * finally block closes it on every path.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivIsFinishExamSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivExamAnswerDao examAnswerDao = new UnivExamAnswerDaoImpl(sqlSession);
        try {
            Long userId = request.getLong("userId");
            Integer examId = request.getInt("examId");
            Integer count = examAnswerDao.getUnivExamCountByExamIdByUserId(userId, examId);
            response.put("examAnswerCount", count);
            // This line runs only when the lookup succeeds; a thrown exception skips it and goes
            // to error() instead.
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UnivISFINISHEXAM_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // This is set after finally, so both outcomes carry it.
        response.put("apiCode", 3070);
        return response;
    }
}
