/*
 * Returns the point log entries for one user id as JSON objects under items, with errorCode and a
 * fixed apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDao;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDaoImpl;
import com.zenvafen.api.entity.UnivPointLog;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分相关
 */
public class UnivPointLogQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivPointLogDao univPointLogDao = new UnivPointLogDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // Only queryType list loads anything; any other value returns an empty items array
            // while still reporting success.
            if (queryType.equals("list")) {

                // The user id comes from the uid key and is required for list; a missing uid
                // throws and is reported as UNIVPOINTLOGQUERYREQUEST_ERROR.
                Long id = request.getLong("uid");
                List<UnivPointLog> univPointLogs = univPointLogDao.getUnivPointLogsByUid(id);

                // Each UnivPointLog is converted into a JSON object through its public getters.
                mJsonList = new JSONArray(univPointLogs);
            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVPOINTLOGQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2166);
        return response;
    }

}
