/*
 * Links a class to an exam at most once: it reads classesId and eaxmId from the request and
 * inserts a ClassOwnHear row only when none exists yet for that pair. The new row gets the class's
 * area id from AreaUtil. All work shares one SqlSession, which is committed on success, rolled
 * back on any exception and closed in finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDao;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDaoImpl;
import com.zenvafen.api.entity.ClassOwnHear;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ClassOwnHearSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassOwnHearDao classOwnHearDao = new ClassOwnHearDaoImpl(sqlSession);
        try {
            Long classesId = request.getLong("classesId");
            Integer examId = request.getInt("eaxmId");
            // A repeated request for the same class and exam finds the existing row and inserts
            // nothing, yet still answers RIGHT.
            if (classOwnHearDao.get(classesId, examId) == null) {
                ClassOwnHear classOwnHear = new ClassOwnHear();
                classOwnHear.setClassesId(classesId);
                classOwnHear.setExamId(examId);
                classOwnHear.setAreaId(AreaUtil.getAreaIdByClass(classesId));
                classOwnHearDao.add(classOwnHear);
            }

            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            // A MyException keeps its own error code; any other exception is reported as
            // CLASSOWNHEARREQUEST_ERROR with the exception passed along.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.CLASSOWNHEARREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after finally, so both success and error responses carry this api code.
        response.put("apiCode", 156);
        return response;
    }
}
