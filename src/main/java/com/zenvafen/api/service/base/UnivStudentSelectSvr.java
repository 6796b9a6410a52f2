/*
 * Looks up a university student by the recognizeCode in the request and returns that student's id
 * as the response content. It opens its own SqlSession, queries through the DAO and closes the
 * session in finally; nothing is written, so there is no commit.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.entity.UnivStudent;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnivStudentSelectSvr extends BaseSvr{
    private static Logger logger = LoggerFactory.getLogger(UnivStudentSelectSvr.class);

    @Override
    public JSONObject process() throws Exception {
        // Read before the try, so if this read throws, process exits before any session is opened.
        String recognizecode = this.request.getString("recognizeCode");
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
        try {
            UnivStudent univerStudentByRecognizeCode = univStudentDao.getUniverStudentByRecognizeCode(recognizecode);
            response.put("errorCode",ErrorCode.RIGHT);
            // If the lookup returns null, this call throws and the catch below reports the
            // qualification error instead.
            response.put("content",univerStudentByRecognizeCode.getStudentId());
        }catch (Exception e){
            logger.error("获取高校资格赛用户时出错");
            response.put("errorCode",ErrorCode.INSPECTQUALIFICATION_ERROR);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 3098);
        return response;
    }
}
