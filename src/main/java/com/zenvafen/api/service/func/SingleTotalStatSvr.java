/*
 * Returns a study overview for one user in one of two modes. "all" reads study duration, count and
 * total score from the user's honor record and computes the average from them. "timeSlot" queries
 * the statistics DAO for duration, average score and study count within a parsed time range. Both
 * modes add an assignment count. Any other mode ends in ERROR_PARAMETER, and the session is closed
 * in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 单用户-学习总览服务类
 */
public class SingleTotalStatSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();

        try {

            Long uid = request.getLong("userId");
            Integer areaid = 0;
            // The area id comes from the user id and is passed to every DAO lookup.
            areaid = AreaUtil.getAreaIdByUid(uid);

            String mode = request.getString("mode");

            if (mode.equals("all")) {
                UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
                UserHonor userHonor = userHonorDao.get(uid, areaid);
                response.put("studyDuration", userHonor.getStudyDuration());
                response.put("studyNum", userHonor.getHowmuch());

                double totalScore = userHonor.getTotalScore();
                Integer howmuch = userHonor.getHowmuch();

                StudyStatisticsDao studyStaticticsDao = new StudyStatisticsDaoImpl(sqlSession);
                Integer areaId = AreaUtil.getAreaIdByUid(uid);
                // Null is passed for both time bounds here, while timeSlot mode passes the parsed
                // dates to the same method.
                Integer count = studyStaticticsDao.getTotalAssignById(uid, areaId, null, null);
                response.put("totalAssign", count);

                // A count of zero returns avgScore 0 instead of dividing. Otherwise, for example,
                // totalScore 170 with howmuch 2 gives 85.0, which is passed to formatScore.
                if (howmuch == 0) {
                    response.put("avgScore", 0);
                } else {
                    response.put("avgScore", NumberTool.formatScore(Double.valueOf(totalScore / howmuch)));
                }

            } else if (mode.equals("timeSlot")) {
                String str_startTime = request.getString("startTime");
                String str_endTime = request.getString("endTime");


                Date startTime = TimeTool.getDateByFormatStr(str_startTime);
                Date endTime = TimeTool.getDateByFormatStr(str_endTime);


                StudyStatisticsDao studyStaticticsDao = new StudyStatisticsDaoImpl(sqlSession);

                List<Map> listMap = studyStaticticsDao.singleTotalStatConnectLog(uid, areaid, startTime, endTime);
                // Only the first row of the result is used. A null row raises
                // SingleTotalStatNoRecord_ERROR, which the catch below reports with that code.
                Map map = listMap.get(0);
                if (map == null) {
                    throw new MyException(ErrorCode.SingleTotalStatNoRecord_ERROR);
                }

                response.put("studyDuration", map.get("studyduration"));

                Map scoremap = studyStaticticsDao.singleTotalStatAchive(uid, areaid, startTime, endTime);
                Integer areaId = AreaUtil.getAreaIdByUid(uid);

                Integer count = studyStaticticsDao.getTotalAssignById(uid, areaId, startTime, endTime);

                // avgscore is converted to a string before formatting, so this call takes the
                // String form of formatScore.
                response.put("avgScore", NumberTool.formatScore(scoremap.get("avgscore").toString()));
                response.put("studyNum", scoremap.get("studynum"));
                response.put("totalAssign", count);


            } else {
                // Any mode other than "all" or "timeSlot" is rejected as a parameter error.
                throw new MyException(ErrorCode.ERROR_PARAMETER);
            }

            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // A MyException keeps its own code. Any other exception is reported as
            // SingleTotalStat_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SingleTotalStat_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // apiCode 1080 is set after the try block, so it appears on both success and error
        // responses.
        response.put("apiCode", 1080);

        return response;
    }
}
