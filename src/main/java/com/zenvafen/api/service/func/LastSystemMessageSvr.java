/*
 * Looks up the latest system messages through SystemMessageDao on a SqlSession opened per call,
 * returns them as a JSON array under "items" with errorCode RIGHT, and closes the session in
 * finally whatever happens.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDao;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDaoImpl;
import com.zenvafen.api.entity.SystemMessage;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取最后一条系统消息
 */
public class LastSystemMessageSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SystemMessageDao systemMessageDao = new SystemMessageDaoImpl(sqlSession);
        try {
            List<SystemMessage> systemMessage = null;
            systemMessage = systemMessageDao.getLastSystemMessage();
            JSONArray mJsonList = new JSONArray(systemMessage);
            response.put("items",mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            // A MyException is reported with its own error code; any other failure is reported as
            // LASTSYSTEMMESSAGE_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.LASTSYSTEMMESSAGE_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        // Set after finally, so apiCode 1074 is in the response on success and on error.
        response.put("apiCode", 1074);
        return response;
    }
}
