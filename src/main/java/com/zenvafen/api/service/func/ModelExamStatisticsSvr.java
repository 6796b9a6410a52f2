/*
 * Returns paged model exam statistics over an optional start and end time. process builds one
 * parameter map, fetches the statistics rows and then their count from ModelExamDao on a single
 * SqlSession, and writes total, items and errorCode to the response before the session is closed.
 * An exception is reported as ModelExamStatistics_ERROR, after which apiCode 1204 is added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelExamStatisticsSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            ModelExamDao modelExamdao = new ModelExamDaoImpl(sqlSession);
            Date beginDate = null;
            Date endDate = null;
            if (request.has("startTime")) {
                // Missing times stay null and are still put in the map.
                beginDate = TimeTool.getDateByFormatStr(request.getString("startTime"));
            }
            if (request.has("endTime")) {
                endDate = TimeTool.getDateByFormatStr(request.getString("endTime"));
            }

            Integer count = 0;

            Integer pageNum = null;
            Integer pageSize = null;
            if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
            }
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
            }

            Map map = new HashMap();
            // Paging keys are set only when pageSize is present; pageNum without pageSize is
            // ignored, and pageSize without pageNum sends a limit with no offset.
            if(pageSize != null){
                map.put("pageSize", pageSize);
                if(pageNum != null){
                    map.put("offset", (pageNum - 1)*pageSize);
                }
            }
            map.put("startTime", beginDate);
            map.put("endTime", endDate);
            List list = modelExamdao.modelExamStatistics(map);
            // The count query receives the same map, including pageSize and offset when paging was
            // requested.
            count = modelExamdao.modelExamStatisticsCount(map);
            JSONArray jsonArray = new JSONArray(list);
            response.put("total", count);
            response.put("items", jsonArray);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            error(ErrorCode.ModelExamStatistics_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1204);
        return response;
    }
}
