/*
 * Builds a paged study-archive listing for one student. It reads the student id, time window,
 * point case type and paging values from the request and stores them, with the student's area id,
 * in a StudyStatDto whose archive type is fixed to "L". It then runs either the standard or the
 * "Max" list and count query pair, depending on isMax. Each returned record becomes a JSON item
 * whose names come from the lesson tree or from a material. All DAOs share one SqlSession, which
 * is closed in the finally block after the response is filled.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.Material.MaterialDao;
import com.zenvafen.api.dao.Material.MaterialDaoImpl;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.Material;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单用户-学习档案服务类
 */
public class SingleArchStatSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        StudyStatisticsDao studyStaticticsDao = new StudyStatisticsDaoImpl(sqlSession);
        MaterialDao materialDao = new MaterialDaoImpl(sqlSession);

        try {
            Long studentId = request.getLong("studentId");
            String str_startTime = request.getString("startTime");
            String str_endTime = request.getString("endTime");
            // Both bounds are parsed with the same TimeTool format, so the request must send
            // startTime and endTime as strings in that format.
            Date startTime = TimeTool.getDateByFormatStr(str_startTime);
            Date endTime = TimeTool.getDateByFormatStr(str_endTime);
            Integer pointCaseType = request.getInt("pointCaseType");
            Integer pageNum = request.getInt("pageNum");
            Integer pageSize = request.getInt("pageSize");


            StudyStatDto studyStatDto = new StudyStatDto();
            studyStatDto.setObjectId(studentId);
            //用户  存的是字符类型  所以要传入String型
            studyStatDto.setAchiveType("L");
            studyStatDto.setPointCaseType(pointCaseType);
            studyStatDto.setStartTime(startTime);
            studyStatDto.setEndTime(endTime);
            studyStatDto.setPageNum(pageNum);
            studyStatDto.setPageSize(pageSize);
            JSONArray mJsonList = new JSONArray();
            Integer total = null;
            Integer isMax = request.getInt("isMax");

            // The area id is looked up from the student id and stored in the DTO, so the
            // statistics queries are scoped to that area.
            Integer areaId = AreaUtil.getAreaIdByUid(studentId);
            studyStatDto.setAreaId(areaId);
            List<SingleArchStat> singleArchStats = null;
            // Only isMax equal to 0 selects the standard queries; any other value uses the Max
            // variants. Each branch pairs a list query with the count query over the same DTO.
            if (isMax == 0) {
                singleArchStats = studyStaticticsDao.singleArchStat(studyStatDto);
                total = studyStaticticsDao.singleArchStatCount(studyStatDto);
            } else {
                singleArchStats = studyStaticticsDao.MaxsingleArchStat(studyStatDto);
                total = studyStaticticsDao.MaxsingleArchStatCount(studyStatDto);
            }

            // total is taken from the count query, so it is not reduced when rows of type 11 are
            // skipped below.
            response.put("total", total);
            Iterator<SingleArchStat> iter = singleArchStats.iterator();


            while (iter.hasNext()) {
                SingleArchStat saStat = iter.next();
                JSONObject json = new JSONObject();
                Integer lessonId = saStat.getLessonId();
                // Each row gets its own LessonDaoImpl, but all of them use the shared session.
                LessonDao lessonDao = new LessonDaoImpl(sqlSession);

                String achiveType = saStat.getAchiveType();
                Integer isNetMate = 0;

                //订正时，lessonId 指向单元，由单元关联出书本
                if (saStat.getPointCaseType() == 3) {
                    // Here the unit's parent is taken as the book, giving two levels, so
                    // lessonName is sent as an empty string.
                    Lesson unit = lessonDao.get(lessonId);
                    Lesson book = lessonDao.get(unit.getParentId());

                    json.put("lessonId", lessonId);
                    json.put("pointCaseType", saStat.getPointCaseType());
                    json.put("score", saStat.getScore());
                    String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());

                    json.put("lastTime", dateStr);
                    json.put("bookName", book.getLessonName());
                    json.put("unitName", unit.getLessonName());
                    json.put("lessonName","");

                } else if(saStat.getPointCaseType() == 11){
                    // continue skips the isNetMate and achiveType puts and the append below, so
                    // rows of type 11 produce no item at all.
                    continue;
                }else {
                    // For every archive type other than "S", lessonId names a lesson. Following
                    // parentId twice gives its unit and then its book, which takes three lookups
                    // per row.
                    if (!achiveType.equals("S")) {
                        Lesson lesson = lessonDao.get(lessonId);
                        Lesson unit = lessonDao.get(lesson.getParentId());
                        Lesson book = lessonDao.get(unit.getParentId());

                        json.put("lessonId", lessonId);
                        json.put("pointCaseType", saStat.getPointCaseType());
                        json.put("score", saStat.getScore());
                        String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());

                        json.put("lastTime", dateStr);

                        json.put("bookName", book.getLessonName());
                        json.put("unitName", unit.getLessonName());
                        json.put("lessonName", lesson.getLessonName());
                    } else {//如果是剧本
                        // In this branch lessonId is used as a material id, and the title stands
                        // in as bookName.
                        Material material = materialDao.get(lessonId);
                        // When no material is found, the item is still appended, but it holds only
                        // isNetMate 0 and achiveType.
                        if (null != material) {
                            isNetMate = material.getIsNetMate();
                            json.put("lessonId", lessonId);
                            json.put("pointCaseType", saStat.getPointCaseType());
                            json.put("score", saStat.getScore());
                            String dateStr = TimeTool.getFormatStringByDate(saStat.getLastTime());
                            json.put("lastTime", dateStr);
                            json.put("bookName", material.getTitle());

                            json.put("unitName", "");
                            json.put("lessonName", "");
                        }
                    }
                }
                // isNetMate stays 0 except for a found material, where it copies that material's
                // flag.
                json.put("isNetMate", isNetMate);
                json.put("achiveType", saStat.getAchiveType());
                mJsonList.put(json);
            }
            completedUserInfoForTeacherCheckStudent(studentId);


            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            // A MyException keeps its own error code. Any other exception is reported as
            // SingleArchStat_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SingleArchStat_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is set after the try block, so both success and error responses carry 1062.
        response.put("apiCode", 1062);
        return response;
    }
}
