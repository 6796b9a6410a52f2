/*
 * Returns the time-axis records of one user between a start and an end time. process parses both
 * times with TimeTool, runs a single DAO query on a SqlSession it opens itself, and puts the
 * resulting maps into the response under "items". The session is closed in finally, and every
 * exception is reported with a single error code.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按用户查询时间段内的时间轴
 */
public class UnivTimeAxisQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivStudyStatisticsDao studyStatisticsDao = new UnivStudyStatisticsDaoImpl(sqlSession);
        try {

            JSONArray mJsonList = new JSONArray();
            // Both bounds are required; a missing key makes getString throw, which the catch
            // reports.
            Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
            Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
            // This service reads the user as "uid", unlike the "userId" key read elsewhere in this
            // package.
            Long uid = request.getLong("uid");

            List<HashMap> timeAxis = studyStatisticsDao.getTimeAxisByUid(uid, startTime, endTime);

            mJsonList = new JSONArray(timeAxis);

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Every failure, whether from parsing or from the query, maps to this one code.
            error(ErrorCode.UnivTimeAxisQuery_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // apiCode is added after the try block, so it is present on success and on error.
        response.put("apiCode", 3030);
        return response;
    }
}
