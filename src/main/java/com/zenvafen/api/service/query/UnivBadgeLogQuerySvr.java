/*
 * Serves the badge-log "list" query: it loads the logs for the request's userId through a DAO
 * bound to a fresh SqlSession and returns them as "items" with errorCode RIGHT. Failures go to
 * error(), which gets a MyException's own code or else the badge-log code. The session closes in
 * finally, and apiCode 2176 is added after that.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDao;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDaoImpl;
import com.zenvafen.api.entity.UnivBadgeLog;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivBadgeLogQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivBadgeLogDao univBadgeLogDao = new UnivBadgeLogDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // Any other queryType still reports success, with an empty items array. A missing
            // queryType makes getString throw, and the catch handles it.
            if(queryType.equals("list")){
                Long id = request.getLong("userId");
                List<UnivBadgeLog> univBadgeLogs = univBadgeLogDao.getUnivBadgeLogsByUserId(id);
                mJsonList = new JSONArray(univBadgeLogs);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UNIVBADGELOGQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2176);
        return response;
    }

}
