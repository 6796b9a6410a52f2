/*
 * Builds weekly homework completion counts per class for the operations system, and only when type
 * is 2. process fills an OperationParamVO with a whole-day date range, and for grade 1 it loads
 * base counts for one school from the main session. constMysqlDataForWeekCount then finds the
 * classes in scope on that session and fetches two more per-class counts through the word session.
 * It adds those counts onto the base rows, which become "items".
 */
package com.zenvafen.api.service.operation;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.avaregeweekwork.AverageWeekWorkDao;
import com.zenvafen.api.dao.avaregeweekwork.AverageWeekWorkForMysqlDao;
import com.zenvafen.api.dto.operation.ClassesDays;
import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.AvaregeWeekRateRes;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * @description: 运营系统周作业完成人次
 **/

public class WeekWorkCountSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        int type = request.getInt("type");
        Integer areaId = request.getInt("areaId");
        SqlSession sqlSession = BaseDao.getSqlSession();
        // Two sessions are opened: the main one serves base counts and class lists, and the word
        // one serves the extra counts. The finally block closes both whatever the outcome.
        SqlSession wordSqlSession;
        try {
            wordSqlSession = BaseDao.getWordSqlSession();
        } catch (Exception e) {
            sqlSession.close();
            throw e;
        }
        List<AvaregeWeekRateRes> averageWeekWorRes = new ArrayList<>();
        try {
            AverageWeekWorkDao averageWeekWorkDao = sqlSession.getMapper(AverageWeekWorkDao.class);
            AverageWeekWorkForMysqlDao averageWeekWorkForMysqlDao = wordSqlSession.getMapper(AverageWeekWorkForMysqlDao.class);
            if (type == 2) {
                int grade = request.getInt("grade");
                OperationParamVO operationParamVO = new OperationParamVO();
                operationParamVO.setAreaId(areaId);
                // Only a date is expected here, because the time of day is appended so that the
                // range covers both end days whole.
                Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime") + " 00:00:00");
                Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime") + " 23:59:59");
                operationParamVO.setStartTime(startTime);
                operationParamVO.setEndTime(endTime);
                // Base rows are fetched only for grade 1. For other grades the list stays the
                // empty one created above, so the merge has no rows to update.
                if (grade == 1) {
                    //学校维度
                    Long schoolId = request.getLong("schoolId");
                    operationParamVO.setSchoolId(schoolId);
                    averageWeekWorRes = averageWeekWorkDao.getWeekWorkCountForSchool(operationParamVO);
                }
                // grade still chooses the class list used by the merge, and the merge sets the
                // class ids on operationParamVO.
                List<AvaregeWeekRateRes> constAvaregeWeekRateRes = constMysqlDataForWeekCount(averageWeekWorkForMysqlDao, averageWeekWorkDao, operationParamVO, averageWeekWorRes, grade);
                response.put("items", constAvaregeWeekRateRes);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A failure records DataAccount_ERROR and is rethrown wrapped, so apiCode is added
            // only on success.
            error(ErrorCode.DataAccount_ERROR);
            throw new RuntimeException(e);
        } finally {
            sqlSession.close();
            wordSqlSession.close();
        }
        response.put("apiCode", 2472);
        return response;
    }


    /**
     * Adds per-class counts from two extra queries onto averageWeekWorRes in place and returns
     * that same list. Only workCount changes.
     */
    private List<AvaregeWeekRateRes> constMysqlDataForWeekCount(AverageWeekWorkForMysqlDao averageWeekWorkForMysqlDao, AverageWeekWorkDao averageWeekWorkDao, OperationParamVO operationParamVO, List<AvaregeWeekRateRes> averageWeekWorRes, Integer grade) throws Exception {
        List<ClassesDays> allClassesIsNotGraduated = new ArrayList<>();
        // grade 1 uses the school class list, 2 the country list and 3 the city list. Any other
        // grade finds no classes, so nothing is added.
        if (grade == 1) {
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForSchoolIsweekCount(operationParamVO);
        } else if (grade == 2) {
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForCountry(operationParamVO);
        } else if (grade == 3) {
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForCity(operationParamVO);
        }
        Map<Long, Integer> classesDaysMap = new HashMap<>();
        Map<Long, Integer> classesWeekRateMap = new HashMap<>();
        Map<Long, Integer> classesWeekRateMapReadPlain = new HashMap<>();
        Map<Long, Integer> classesWeekEnsilenceRateMap = new HashMap<>();
        Map<Long, Integer> classesWeekDubbingRateMap = new HashMap<>();
        List<Long> classesIds = new ArrayList<>();
        // Every class id in scope goes into classesIds, which the two later queries read from
        // operationParamVO.
        for (ClassesDays classesDay : allClassesIsNotGraduated) {
            classesDaysMap.put(classesDay.getClassesId(), classesDay.getDays());
            classesIds.add(classesDay.getClassesId());
        }
        operationParamVO.setclassesIds(classesIds);
        List<AvaregeWeekRateRes> averageWeekWorkForSchool = new ArrayList<>();
        List<AvaregeWeekRateRes> averageWeekWorkForSchoolForReadPlain = new ArrayList<>();
        // The extra queries run only when at least one class is in scope. Otherwise both count
        // maps stay empty and the base counts pass through unchanged.
        if (classesIds.size() > 0) {
            averageWeekWorkForSchool = averageWeekWorkForMysqlDao.getAverageWeekWorkForSchool(operationParamVO);
            averageWeekWorkForSchoolForReadPlain = averageWeekWorkForMysqlDao.getAverageWeekWorkForSchoolForReadPlain(operationParamVO);

        }

        // Counts are keyed by class id, so if a class appears twice, the later row's count
        // replaces the earlier one.
        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorkForSchool) {
            classesWeekRateMap.put(averageWeekWork.getClassesId(), averageWeekWork.getWorkCount());
        }

        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorkForSchoolForReadPlain) {
            classesWeekRateMapReadPlain.put(averageWeekWork.getClassesId(), averageWeekWork.getWorkCount());
        }

        // Each base row adds whichever extra counts exist for its class. A base of 4 with 3 from
        // the first query and no read-plain count gives 7. With both extras present, say 3 and 2,
        // it gives 9. With neither, the 4 stays.
        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorRes) {
            Integer weekRateMysql = classesWeekRateMap.get(averageWeekWork.getClassesId());
            Integer weekRateReadPlain = classesWeekRateMapReadPlain.get(averageWeekWork.getClassesId());
            Integer weekRateOld = averageWeekWork.getWorkCount();
            if (weekRateMysql != null && weekRateReadPlain != null) {
                averageWeekWork.setWorkCount((weekRateMysql + weekRateOld + weekRateReadPlain));
            } else if (weekRateMysql != null && weekRateReadPlain == null) {
                averageWeekWork.setWorkCount(weekRateMysql + weekRateOld);
            } else if (weekRateMysql == null && weekRateReadPlain != null) {
                averageWeekWork.setWorkCount(weekRateOld + weekRateReadPlain);
            }
        }
        return averageWeekWorRes;
    }

    private int computeLevel(Integer weekRateCeil) {
        if (weekRateCeil >= 3) {
            return 1;
        }
        if (weekRateCeil >= 2) {
            return 2;
        }
        if (weekRateCeil >= 1) {
            return 3;
        }
        return 4;
    }
}
