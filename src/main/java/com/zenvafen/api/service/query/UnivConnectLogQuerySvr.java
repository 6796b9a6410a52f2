/*
 * Returns a uid's connection logs for queryType "list", optionally paged, together with the total
 * count of that uid's logs. Paging values that are absent are passed to the DAO as null. The catch
 * maps errors, keeping a MyException's own code, and the session is closed in finally before
 * apiCode 2170 is added.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDao;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDaoImpl;
import com.zenvafen.api.entity.UnivConnectLog;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivConnectLogQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivConnectLogDao univConnectLogDao = new UnivConnectLogDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("list")){
                Long id = request.getLong("uid");
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present, so a pageNum sent alone is
                // ignored. pageNum is echoed in the response only when both are given.
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }
                // The count ignores paging, so total is the uid's full log count even when only
                // one page is returned.
                Integer total = univConnectLogDao.getUnivConnectLogsCountByUid(id);
                response.put("total", total);
                List<UnivConnectLog> univConnectLogs = univConnectLogDao.getUnivConnectLogsByUid(id,pageNum,pageSize);
                mJsonList =new JSONArray(univConnectLogs);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UNIVCONNECTLOGQUERYREQUEST_ERROR, e);
            }
        } finally {

            sqlSession.close();
        }
        response.put("apiCode", 2170);
        return response;
    }
}
