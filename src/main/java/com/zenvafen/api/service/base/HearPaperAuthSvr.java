/*
 * Grants a listening paper to an object identified by objectId and objectType. It looks up an
 * existing grant for that triple and inserts one only when none is found, so repeating a request
 * adds no second row and still reports success. Failures roll back and are reported through
 * error().
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaperAuth.HearPaperAuthDao;
import com.zenvafen.api.dao.HearPaperAuth.HearPaperAuthDaoImpl;
import com.zenvafen.api.entity.HearPaperAuth;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 授权信息-听力试卷授权表
 *
 */
public class HearPaperAuthSvr extends BaseSvr {
    /* (non-Javadoc)
     * @see com.zenvafen.api.common.BaseSvr#process()
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        HearPaperAuthDao examPaperDao = new HearPaperAuthDaoImpl(sqlSession);
        try {
            Integer examPaperId = request.getInt("hearPaperId");
            Long objectId = request.getLong("objectId");
            Integer objectType = request.getInt("objectType");
            // The lookup uses all three values, so the same paper granted to the same objectId
            // under a different objectType counts as a separate grant.
            HearPaperAuth examPaper = examPaperDao.get(objectId, examPaperId, objectType);
            if (examPaper == null) {
                examPaper = new HearPaperAuth();
                examPaper.setHearPaperId(examPaperId);
                examPaper.setObjectId(objectId);
                examPaper.setObjectType(objectType);
                // The insert happens only on this branch; an existing grant is left unchanged.
                examPaperDao.add(examPaper);
            }
            // The commit also runs when nothing was added, and the response is RIGHT in both
            // cases.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Any failure in the lookup or insert rolls back and maps to HEARPAPERAUTH_ERROR
            // unless a MyException supplies its own code.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARPAPERAUTH_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 206);
        return response;
    }
}
