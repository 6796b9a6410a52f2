/*
 * Answers requests about a class's synchronized practice homework over a date range, using one
 * MyBatis session that the finally block closes. Type 1 returns one page of assignments with a
 * total count. Each row gets a chapter label parsed from its description and an assign time
 * divided by 60 and rounded up. Type 2 returns detail rows for one assignment, filled with
 * teacher, school and class names and a completion ratio. Any other type adds no items but still
 * reports success.
 */
package com.zenvafen.api.service.synchronizedpractice;

import com._3e.entity.vo.SynchronizedPracticeVO;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.synchronizedpractice.SynchronizedPracticeDao;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.tools.TimeTool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizedPracticeSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SynchronizedPracticeDao synchronizedPracticeDao = sqlSession.getMapper(SynchronizedPracticeDao.class);

        // Any exception, including a missing request key reported by the JSON getters, is rethrown
        // as a RuntimeException, so the success codes below are set only when no exception is
        // thrown.
        try {
            int type = request.getInt("type");
            // 获取查询条件 开始时间和结束时间
            String startTimeStr = request.getString("startTime");
            // Appending the times makes the range run from the first second of the start date to
            // the last second of the end date.
            Date startTime = TimeTool.getDateByFormatStr(startTimeStr+" 00:00:00");
            String endTimeStr = request.getString("endTime");
            Date endTime = TimeTool.getDateByFormatStr(endTimeStr+" 23:59:59");
            long classesId = request.getLong("classesId");
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
            // The class's area id filters both queries, and type 2 also copies the class name into
            // each row.
            Classes classes = classesDao.get(classesId);
            // 查询该班级所在地区
            Integer areaId = classes.getAreaId();
            if (type == 1) {
                Integer pageNum = null;
                Integer pageSize = null;
                SynchronizedPracticeVO synchronizedPracticeVO = new SynchronizedPracticeVO();
                //前台传过来的页码
                if(request.has("pageNum") && request.has("pageSize")){
                    pageNum = request.getInt("pageNum");
                    pageSize = request.getInt("pageSize");
                    // Offset is the number of rows to skip: pageNum 3 with pageSize 10 gives
                    // (3-1)*10 = 20. If either key is absent, the page fields and the offset are
                    // left unset.
                    synchronizedPracticeVO.setOffSet((pageNum-1)*pageSize);
                }
                synchronizedPracticeVO.setPageNum(pageNum);
                synchronizedPracticeVO.setPageSize(pageSize);
                synchronizedPracticeVO.setClassesId(classesId);
                synchronizedPracticeVO.setAreaId(areaId);
                synchronizedPracticeVO.setStartTime(startTime);
                synchronizedPracticeVO.setEndTime(endTime);
                List<SynchronizedPracticeVO> synchronizedPracticeHomeworks = synchronizedPracticeDao.getSynchronizedPracticeHomeworkByclassesId(synchronizedPracticeVO);
                // The count query receives the same VO as the list query, so total is returned
                // alongside one page of rows.
                Integer synchronizedPracticeHomeworkCount = synchronizedPracticeDao.getSynchronizedPracticeHomeworkByclassesIdCount(synchronizedPracticeVO);
                //分配时长
                synchronizedPracticeHomeworks.stream().forEach(item -> {
                    try {
                        constDescrFortrainingChapter(item);
                    } catch (JSONException e) {
                        // The lambda cannot throw the checked JSONException, so it is wrapped
                        // here, and the outer catch wraps it again.
                        throw new RuntimeException(e);
                    }
                    item.setAssignTime(MathAssignTime(item.getAssignTime()));
                });
                //将查询数据封装到rows
                HashMap<Object, Object> res = new HashMap<>();
                res.put("total", synchronizedPracticeHomeworkCount);
                res.put("rows", synchronizedPracticeHomeworks);
                response.put("items",res);
            }else if(type == 2){
                TeacherDaoImpl teacherDao = new TeacherDaoImpl(sqlSession);
                SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
                Integer assignmentId = request.getInt("assignmentId");
                Long teacherId = request.getLong("teacherId");
                // The teacher and school are looked up once and shared by every detail row.
                Teacher teacher = teacherDao.get(teacherId);
                School school = schoolDao.get(teacher.getSchoolId());
                SynchronizedPracticeVO synchronizedPracticeVO = new SynchronizedPracticeVO();
                synchronizedPracticeVO.setClassesId(classesId);
                synchronizedPracticeVO.setAreaId(areaId);
                synchronizedPracticeVO.setStartTime(startTime);
                synchronizedPracticeVO.setEndTime(endTime);
                synchronizedPracticeVO.setAssignmentId(assignmentId);
                synchronizedPracticeVO.setTeacherId(teacherId);
                List<SynchronizedPracticeVO> synchronizedPracticeHomeworkDetails = synchronizedPracticeDao.getSynchronizedPracticeHomeworkByclassesIdDetail(synchronizedPracticeVO);
                // The denominator is counted by assignment id alone, while the detail list uses
                // all the VO filters.
                Integer synchronizedPracticeDetailCount = synchronizedPracticeDao.getSynchronizedPracticeDetailCount(assignmentId);
                synchronizedPracticeHomeworkDetails.stream().forEach(item -> {
                    item.setTeacherName(teacher.getTruename());
                    item.setLoginNo(teacher.getLoginNo());
                    item.setSchoolName(school.getSchoolName());
                    item.setClassName(classes.getClassName());
                    // Completion is a text ratio, not a percentage: 7 completed out of 30 gives
                    // "7/30".
                    item.setCompleteRate(item.getCompleteCount()+"/"+synchronizedPracticeDetailCount);
                });
                response.put("items", synchronizedPracticeHomeworkDetails);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }finally {
            // Closing in finally releases the session on both success and failure.
            sqlSession.close();
        }
        response.put("errorCode", ErrorCode.RIGHT);
        response.put("apiCode", 2456);
        return response;
    }

    /**
     * Divides by 60 at scale 0 with CEILING, so any remainder rounds up: 61 gives 2, 60 gives 1
     * and 0 gives 0, while -61 gives -1.
     */
    private Integer MathAssignTime(Integer number) {
        // 将整数转换为BigDecimal类型
        BigDecimal bd = new BigDecimal(number);
        // 进行除法运算，将结果转换为整数
        int res = bd.divide(new BigDecimal("60"), 0, RoundingMode.CEILING).intValue();
        return res;
    }

    private SynchronizedPracticeVO constDescrFortrainingChapter(SynchronizedPracticeVO synchronizedPracticeVO) throws JSONException {
        String description = synchronizedPracticeVO.getDescription();
        // 使用正则表达式来提取JSON部分
        Pattern pattern = Pattern.compile("\\{.*?\\}");
        Matcher matcher = pattern.matcher(description);
        if (matcher.find()) {
            String jsonStr = matcher.group();
            // 拼接字符串
            StringBuilder trainingChapter = new StringBuilder();
            JSONObject json = new JSONObject(jsonStr);
            // Names that are present are joined in book, unit, lesson order, each followed by a
            // space: bookName A and lessonName C give "A C ".
            if(json.has("bookName")){
                trainingChapter.append(json.getString("bookName") + " ");
            }
            if(json.has("unitName")){
                trainingChapter.append(json.getString("unitName") + " ");
            }
            if(json.has("lessonName")){
                trainingChapter.append(json.getString("lessonName") + " ");
            }
            synchronizedPracticeVO.setTrainingChapter(trainingChapter.toString());
        }else{
            // A description without a brace span gets an empty chapter rather than null.
            synchronizedPracticeVO.setTrainingChapter("");
        }
        return synchronizedPracticeVO;
    }
}
