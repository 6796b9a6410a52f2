/*
 * Lists one student's per-lesson achievement records for a time window, one page at a time,
 * together with their total count. Request values fill a StudyStatDto with achive type "L", and
 * isMax picks which pair of statistics queries runs on it. Each returned record is then enriched
 * through the lesson DAO by following parent ids up to the unit and book names, and written out as
 * a JSON item. Every request key read here is required, since a missing one makes the org.json
 * getter throw into the catch.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivSingleArchStatSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivStudyStatisticsDao studyStaticticsDao = new UnivStudyStatisticsDaoImpl(sqlSession);

        try {
            Long studentId = request.getLong("studentId");  //学号
            String str_startTime = request.getString("startTime");  //统计开始时间
            String str_endTime = request.getString("endTime");  //统计截止时间
            // Both strings are parsed by TimeTool, and the resulting dates bound the statistics
            // query through the DTO.
            Date startTime = TimeTool.getDateByFormatStr(str_startTime);
            Date endTime = TimeTool.getDateByFormatStr(str_endTime);
            Integer pointCaseType = request.getInt("pointCaseType");
            //分页参数
            Integer pageNum = request.getInt("pageNum");
            Integer pageSize = request.getInt("pageSize");
            //统计参数
            StudyStatDto studyStatDto = new StudyStatDto();
            studyStatDto.setObjectId(studentId);
            studyStatDto.setAchiveType("L");
            studyStatDto.setPointCaseType(pointCaseType);
            studyStatDto.setStartTime(startTime);
            studyStatDto.setEndTime(endTime);
            studyStatDto.setPageNum(pageNum);
            studyStatDto.setPageSize(pageSize);

            JSONArray mJsonList = new JSONArray();
            Integer total = null;
            Integer isMax = request.getInt("isMax");
            List<SingleArchStat> singleArchStats;
            //根据 isMax 选择查询方式
            if (isMax == 0) {
                singleArchStats = studyStaticticsDao.singleArchStat(studyStatDto);
                total = studyStaticticsDao.singleArchStatCount(studyStatDto);
            } else {
                singleArchStats = studyStaticticsDao.MaxsingleArchStat(studyStatDto);
                total = studyStaticticsDao.MaxsingleArchStatCount(studyStatDto);
            }
            // total is put before the items are built, so if a later lookup fails the response
            // already holds it next to the error.
            response.put("total", total);
            Iterator<SingleArchStat> iter = singleArchStats.iterator();
            while (iter.hasNext()) {
                SingleArchStat saStat = iter.next();
                JSONObject json = new JSONObject();
                //lessonId,pointCaseType,lessonName,score, unitName, bookName
                Integer lessonId = saStat.getLessonId();
                LessonDao lessonDao = new LessonDaoImpl(sqlSession);
                // For pointCaseType 3 the record's lessonId is treated as a unit: one parent step
                // reaches the book, and lessonName is left empty.
                if (saStat.getPointCaseType() == 3) {
                    Lesson unit = lessonDao.get(lessonId);
                    Lesson book = lessonDao.get(unit.getParentId());
                    json.put("lessonId", lessonId);
                    json.put("pointCaseType", saStat.getPointCaseType());
                    json.put("score", saStat.getScore());
                    String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());
                    json.put("lastTime", dateStr);
                    json.put("bookName", book.getLessonName());
                    json.put("unitName", unit.getLessonName());
                    json.put("lessonName", "");
                } else {
                    // Other types start from a lesson, then go to its parent unit, then to that
                    // unit's parent book: three lookups per record. Any exception here ends the
                    // whole request in the catch, and "items" is never written.
                    Lesson lesson = lessonDao.get(lessonId);
                    Lesson unit = lessonDao.get(lesson.getParentId());
                    Lesson book = lessonDao.get(unit.getParentId());
                    json.put("lessonId", lessonId);
                    json.put("pointCaseType", saStat.getPointCaseType());
                    json.put("score", saStat.getScore());
                    // lastTime is sent as a string formatted by TimeTool rather than as the raw
                    // Date.
                    String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());
                    json.put("lastTime", dateStr);
                    json.put("bookName", book.getLessonName());
                    json.put("unitName", unit.getLessonName());
                    json.put("lessonName", lesson.getLessonName());
                }
                mJsonList.put(json);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                // Failures that are not MyException, such as a missing request key or a failed
                // lesson lookup, are reported as UnivSingleArchStat_ERROR together with the
                // exception.
                error(ErrorCode.UnivSingleArchStat_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3028);
        return response;
    }
}
