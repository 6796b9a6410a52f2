/*
 * Answers two word-homework reports chosen by the request's type field, both limited to a day
 * range built from startTime and endTime. Type 1 returns one page of a class's homework with a
 * total and a completion rate per homework measured against the class roster. Type 2 returns
 * per-student results for one assignment, padded with roster students who have no result, plus a
 * five-band grade tally and school, class, teacher and homework details. Homework data comes from
 * the word-database session and class, teacher and school data from the main session; both are
 * closed in the finally block.
 */
package com.zenvafen.api.service.word;

import cn.hutool.core.date.DateUtil;

import com._3e.entity.FinishAssignStat;
import com._3e.entity.WordsHomework;
import com._3e.entity.vo.WordsHomeworkVO;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.Words.WordAssignmentDao;
import com.zenvafen.api.dto.ClassStudentDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class WordAssignmentSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        SqlSession wordSqlSession = BaseDao.getWordSqlSession();
        //主数据库
        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
        List<FinishAssignStat> finishAssignStats = null;
        WordAssignmentDao wordAssignmentDao = wordSqlSession.getMapper(WordAssignmentDao.class);
        // Only types 1 and 2 are handled; any other value skips both branches and the response
        // carries just the error code and API code.
        int type = request.getInt("type");
        String startTimeStr = request.getString("startTime");
        // Padding the date strings to the start and end of day makes the range cover both named
        // days in full, from midnight of the first to 23:59:59 of the last.
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr + " 00:00:00");
        String endTimeStr = request.getString("endTime");
        Date endTime = TimeTool.getDateByFormatStr(endTimeStr + " 23:59:59");
            if (type == 1) {
                ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
                long classesId = request.getLong("classesId");
                int homeworkType = request.getInt("homeworkType");
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                WordsHomeworkVO wordsHomeworkVO = new WordsHomeworkVO();
                wordsHomeworkVO.setClassesId(classesId);
                wordsHomeworkVO.setHomeworkType(homeworkType);
                wordsHomeworkVO.setPageNum(pageNum);
                wordsHomeworkVO.setPageSize(pageSize);
                wordsHomeworkVO.setStartTime(startTime);
                wordsHomeworkVO.setEndTime(endTime);
                // Zero-based row offset of the page: pageNum 3 with pageSize 20 skips 40 rows.
                wordsHomeworkVO.setOffSet((pageNum - 1) * pageSize);
                Map classesIdParam = new HashMap();
                classesIdParam.put("classesId", classesId);
                // The roster's student ids filter the homework query, and their count is the
                // denominator of each completion rate.
                List<ClassStudentDto> studentsforClass = classesDao.findStudesByClassid(classesIdParam);
                List<Long> studentIds = studentsforClass.stream().map(classStudentDto -> classStudentDto.getStudentid()).collect(Collectors.toList());
                wordsHomeworkVO.setStudentIds(studentIds);
                List<WordsHomework> wordsHomeworks = wordAssignmentDao.getWordsHomeworkByclassesId(wordsHomeworkVO);
                // The total comes from a second query given the same value object as the page
                // query.
                Integer count = wordAssignmentDao.getWordsHomeworkByclassesIdCount(wordsHomeworkVO);
                for (WordsHomework wordsHomework : wordsHomeworks) {
                    if (studentIds != null && studentIds.size() > 0) {
                        // Rate is completed students over roster size, rounded up and appended as
                        // a double: 10 of 29 gives 1000/29 = 34.48, ceil 35.0, stored as "35.0%".
                        // With an empty roster the division is skipped and the rate stays unset.
                        wordsHomework.setCompleteRate(Math.ceil((wordsHomework.getCompleteCount() * 100.0) / studentIds.size()) + "%");
                    }
                }
                HashMap<Object, Object> res = new HashMap<>();
                res.put("total", count);
                res.put("rows", wordsHomeworks);
                response.put("items", res);

            } else if (type == 2) {
                ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
                TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                Integer assignmentId = request.getInt("assignmentId");
                long classesId = request.getLong("classesId");
                Classes classes = classesDao.get(classesId);
                Map classesIdParam = new HashMap();
                classesIdParam.put("classesId", classesId);
                List<ClassStudentDto> studentsforClass = classesDao.findStudesByClassid(classesIdParam);
                WordsHomework wordsHomework = wordAssignmentDao.getWordsHomeworkByAssignmentId(assignmentId);
                // The school is reached through the class's teacher, so schoolName follows whoever
                // teaches the class.
                Teacher teacher = teacherDao.get(classes.getTeacherId());
                SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
                School school = schoolDao.get(teacher.getSchoolId());
                response.put("schoolName", school.getSchoolName());
                Map params = new HashMap();
                params.put("assignmentId", assignmentId);
                // Unlike type 1, the finish query receives the raw date strings rather than the
                // padded Date values.
                params.put("startTime", startTimeStr);
                params.put("endTime", endTimeStr);

                finishAssignStats = wordAssignmentDao.getFinishAssignStat(params);
                //分配等级
                Map grades = new HashMap();
                // Grades are tallied from returned stats only; roster students without a result
                // are added to band E afterwards by checkStudentsAndConstData, so that call must
                // come after this one.
                allotGrade(grades, finishAssignStats);

                List<FinishAssignStat> finishAssignStatsConst = new ArrayList<>();
                checkStudentsAndConstData(grades, studentsforClass, finishAssignStats, finishAssignStatsConst);      //班级数据比对,未做作业的同学添加到数据中
                response.put("items", finishAssignStatsConst);
                response.put("className", classes.getClassName());
                response.put("teacherName", teacher.getTruename());
                response.put("teacherLoginNo", teacher.getLoginNo());
                response.put("workStartTime", DateUtil.formatDateTime(wordsHomework.getHomeworkStartTime()));
                response.put("workEndTime", DateUtil.formatDateTime(wordsHomework.getHomeworkEndTime()));
                response.put("workName", wordsHomework.getHomeworkDescription());
                response.put("grades", grades);

            }
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so errorCode and apiCode below are set only on
            // success.
            throw new RuntimeException(e);
        } finally {
            wordSqlSession.close();
            sqlSession.close();
        }
        response.put("errorCode", ErrorCode.RIGHT);
        response.put("apiCode", 2450);
        return response;
    }

    /**
     * Counts stats into five bands by average score: 85 and up is A, 80 up to 85 is B, 70 up to 80
     * is C, 60 up to 70 is D, lower is E; e.g. 79.9 lands in C. Every key is written even at zero,
     * which the E update in checkStudentsAndConstData relies on.
     */
    private void allotGrade(Map grades, List<FinishAssignStat> finishAssignStats) {
        int A = 0;
        int B = 0;
        int C = 0;
        int D = 0;
        int E = 0;
        for (FinishAssignStat finishAssignStat : finishAssignStats) {
            double avgScore = finishAssignStat.getAvgScore();
            if (avgScore >= 85) {
                A++;
            } else if (avgScore >= 80) {
                B++;
            } else if (avgScore >= 70) {
                C++;
            } else if (avgScore >= 60) {
                D++;
            } else {
                E++;
            }
        }
        grades.put("A", A);
        grades.put("B", B);
        grades.put("C", C);
        grades.put("D", D);
        grades.put("E", E);
    }

    /**
     * Merges the assignment's stats with the class roster: roster students with a stat get their
     * name and recognize code copied onto it, and roster students without one get a zeroed stat.
     * If the stats list is null, the output list stays empty and grades are untouched.
     */
    private void checkStudentsAndConstData(Map grades, List<ClassStudentDto> studentsforClass, List<FinishAssignStat> finishAssignStats, List<FinishAssignStat> finishAssignStatsConst) {
        if (finishAssignStats == null) {
            return;
        }
        // Added students reuse the lesson count of the first returned stat, or null when there is
        // none.
        Integer lessonCount = finishAssignStats.isEmpty() ? null : finishAssignStats.get(0).getLessonCount();

        // Keyed by uid for roster lookup; Collectors.toMap throws IllegalStateException if two
        // stats share a uid.
        Map<Long, FinishAssignStat> finishDatas = finishAssignStats.stream().collect(Collectors.toMap(FinishAssignStat::getUid, finishAssignState -> finishAssignState));
        List<FinishAssignStat> notExists = new ArrayList<>();
        List<FinishAssignStat> exists = new ArrayList<>();
        studentsforClass.stream().forEach(studentDto -> {
            if (!finishDatas.containsKey(studentDto.getStudentid())) {
                FinishAssignStat finishAssignStatNew = new FinishAssignStat();
                finishAssignStatNew.setUid(studentDto.getStudentid());
                finishAssignStatNew.setStudentName(studentDto.getTruename());
                finishAssignStatNew.setAvgScore(0.0);
                finishAssignStatNew.setRecognizeCode(studentDto.getRecognizecode());
                finishAssignStatNew.setCompleteCount(0);
                finishAssignStatNew.setHowMuch(0);
                finishAssignStatNew.setLessonCount(lessonCount);
                notExists.add(finishAssignStatNew);
            } else {
                FinishAssignStat finishAssignStat = finishDatas.get(studentDto.getStudentid());
                finishAssignStat.setStudentName(studentDto.getTruename());
                finishAssignStat.setRecognizeCode(studentDto.getRecognizecode());
                exists.add(finishAssignStat);
            }
        });
        // Output order is every returned stat first, including any whose uid is not on the roster,
        // then the added students in roster order.
        finishAssignStatsConst.addAll(finishAssignStats);
        finishAssignStatsConst.addAll(notExists);
        // Each added student counts as grade E: with E at 3 and 2 students added, E becomes 5.
        Integer count = (Integer) grades.get("E");
        count += notExists.size();
        grades.put("E", count);
    }

}
