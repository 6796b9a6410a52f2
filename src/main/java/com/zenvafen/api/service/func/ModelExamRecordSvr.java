/*
 * Lists model exam records for a user and role, with optional filters for teacher name, exam,
 * school, class, time window and area, and optional paging. process copies the request fields into
 * one parameter map, asks ModelExamDao for the matching total and then the rows, and writes total,
 * items and errorCode to the response. The SqlSession used by the DAO is closed in the finally
 * block whether the queries succeed or fail.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelExamRecordSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ModelExamDao modelExamDao = new ModelExamDaoImpl(sqlSession);
        try {
            JSONArray jsonArr = new JSONArray();
            Integer pageSize = null;
            Integer pageNum = null;
            // pageNum is read, and echoed in the response, only when pageSize is also present; a
            // pageNum sent alone is ignored and no paging is applied.
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
                if (request.has("pageNum")) {
                    pageNum = request.getInt("pageNum");
                    response.put("pageNum", pageNum);
                }
            }
            // userId and roleType are required: getLong and getInt throw when the key is missing,
            // and the catch then reports ModelExamRecord_ERROR.
            Long userId = request.getLong("userId");
            int roleType = request.getInt("roleType");
            String teacherName = null;
            if (request.has("teacherName")) {
                teacherName = request.getString("teacherName");
            }
            Date startTime = null;
            if (request.has("startTime")) {
                startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
            }
            String examGuid = null;
            if (request.has("examGuid")) {
                examGuid = request.getString("examGuid");
            }
            Date endTime = null;
            if (request.has("endTime")) {
                endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
            }
            Long schoolId = null;
            if (request.has("schoolId")) {
                schoolId = request.getLong("schoolId");
            }
            Long classesId = null;
            if (request.has("classesId")) {
                classesId = request.getLong("classesId");
            }

            // objectType defaults to 4 and is replaced only together with areaId; an areaId sent
            // without objectType makes getInt throw, failing the request.
            Integer objectType = 4;
            //有 areaId 时须同时传 objectType
            Integer areaId = null;
            if (request.has("areaId")) {
                areaId = request.getInt("areaId");
                objectType = request.getInt("objectType");
            }

            Map map = new HashMap<>();
            map.put("classesId", classesId);
            map.put("schoolId", schoolId);
            map.put("endTime", endTime);
            map.put("startTime", startTime);
            map.put("teacherName", teacherName);
            map.put("examGuid", examGuid);
            map.put("userId", userId);
            map.put("roleType", roleType);
            map.put("areaId", areaId);
            map.put("objectType", objectType);

            // Counted before offset and pageSize are added to the map, so total covers every match
            // rather than one page.
            int total = modelExamDao.getModelExamRecordCount(map);
            if (pageSize != null && pageNum != null) {
                // Converts the one-based page to a row offset: pageNum 3 with pageSize 20 skips 40
                // rows.
                map.put("offset", (pageNum - 1) * pageSize);
                map.put("pageSize", pageSize);
            }
            List list = modelExamDao.getModelExamRecord(map);
            if (list != null) {
                jsonArr = new JSONArray(list);
            }
            response.put("total", total);
            response.put("items", jsonArr);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code; any other exception is passed along with
            // ModelExamRecord_ERROR.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ModelExamRecord_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1206);
        return response;
    }
}
