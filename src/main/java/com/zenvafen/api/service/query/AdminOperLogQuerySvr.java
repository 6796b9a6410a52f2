/*
 * Serves admin operation log queries. "single" returns the log with the given logId, and "list"
 * returns a filtered page of log rows plus a "total" computed with the same admin and type filters
 * but no paging. Optional filters missing from the request are passed to the DAO as null. The DAO
 * uses the session closed in finally, and apiCode 2286 is put after that block.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminOperLogQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);

        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                Integer logId = request.getInt("logId");
                AdminOperLog adminOperLog = adminOperLogDao.get(logId);
                mJsonList.put(new JSONObject(adminOperLog));
            }
            if (queryType.equals("list")) {
                Long adminId = null;
                if (request.has("adminId")) {
                    adminId = request.getLong("adminId");
                }
                Integer pageSize = null;
                Integer pageNum = null;
                // pageNum is read only when pageSize is present, and then it is required: a
                // missing pageNum makes getInt throw, and the catch reports it with the log query
                // error code.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    pageNum = request.getInt("pageNum");
                }
                // Types must be an array of objects, each holding "type"; [{"type":1},{"type":3}]
                // gives [1, 3]. An absent key leaves null, while an empty array gives an empty
                // list.
                List<Integer> types = null;
                if (request.has("types")) {
                    types = new ArrayList<>();
                    JSONArray typesJson = request.getJSONArray("types");
                    int length = typesJson.length();
                    for (int i = 0; i < length; i++) {
                        int type = typesJson.getJSONObject(i).getInt("type");
                        types.add(type);
                    }
                }
                List<Map<String, Object>> adminOperLogs = adminOperLogDao.getAdminOperLogs(adminId, types, pageSize, pageNum);
                // Replaces the initial empty array, turning each row map into one JSON object.
                mJsonList = new JSONArray(adminOperLogs);
                // Because this count ignores pageSize and pageNum, total can exceed the number of
                // items, for example 45 against a page of 10.
                Integer total = adminOperLogDao.getAdminOperLogsCount(adminId, types);
                response.put("total", total);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // A MyException keeps its own error code; anything else falls back to the generic log
            // query code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ADMINOPERLOGQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2286);
        return response;
    }

}
