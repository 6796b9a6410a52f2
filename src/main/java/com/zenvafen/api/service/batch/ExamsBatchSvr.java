/*
 * Publishes one set of exams to many classes. Each requested class is looked up to find its
 * teacher, and the classes are grouped by teacher id. For each teacher group, every entry of
 * "exams" becomes either a listening exam linked to that teacher's classes, or a regular exam
 * linked to the classes and to the teacher. All inserts share one SqlSession, so they are
 * committed together or rolled back together. Only after the commit are the per-class cache keys
 * for the requested type deleted.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDao;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDao;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.ClassOwnHear;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.entity.TeacherOwnExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamsBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
            // Defaults to 1 when absent. It is only used here to build the cache keys;
            // dealClassExam reads it again for the exam rows.
            Integer type = 1;
            if (request.has("type")) {
                type = request.getInt("type");
            }

            // Must be an array of objects, each with a numeric "classesId"; a missing key throws
            // before anything is written.
            JSONArray classess = request.getJSONArray("classess");
            // uid must be present in the request
            request.getLong("uid");
            ExamDao examDao = new ExamDaoImpl(sqlSession);
            ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
            TeacherOwnExamDao teacherOwnExamdao = new TeacherOwnExamDaoImpl(sqlSession);
            HearExamDao hearDao = new HearExamDaoImpl(sqlSession);
            ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
            ClassOwnHearDao classOwnHearDao = new ClassOwnHearDaoImpl(sqlSession);
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession);

            // Every class lookup happens here, before any exam row is created, so a failing lookup
            // aborts the request with no inserts.
            Map<String, JSONArray> teacherOwnClasses = this.dealClassTeacher(classess, classesDao);
            //分教师处理班级
            teacherOwnClasses.keySet().forEach((key1) -> {
                JSONArray JListClassess = teacherOwnClasses.get(key1);
                //处理每个教师对每个班级的作业发布和听力发布
                {

                    try {
                        this.dealClassExam(examDao, classOwnExamDao, teacherOwnExamdao, hearDao, examPaperDao, classOwnHearDao,
                                Long.valueOf(key1), JListClassess);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }


            });

            int classesslength = classess.length();
            // Committing before touching the cache means keys are only cleared once the rows are
            // stored; if commit throws, no key is deleted.
            sqlSession.commit();

            for (int j = 0; j < classesslength; j++) {
                // For example, classesId 42 with type 1 gives "pad_classownexam_42_1". Only the
                // key for the current type is removed, once per entry in the request.
                String key = "pad_classownexam_" + classess.getJSONObject(j).getLong("classesId") + "_" + type;
                CacheSvr.deleteICache(key);

            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            sqlSession.rollback();
            // A MyException supplies its own error code. Any other exception is reported with the
            // generic batch error and passed along.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ExamBatchRequest_ERROR, e);
            }

        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1762);
        return response;
    }

    /**
     * Maps the teacher id, as a String, to a JSONArray of the original class objects in request
     * order. For example, classes 5 and 6 of teacher 9 give {"9": [{classesId:5},{classesId:6}]}.
     * An empty input yields an empty map, so nothing is inserted but the commit and cache loop
     * still run. Because it is a HashMap, teachers are processed in no defined order.
     */
    private Map<String, JSONArray> dealClassTeacher(JSONArray classess, ClassesDao classesDao) throws Exception {
        int length = classess.length();

        Map<String, JSONArray> teahcerOwnClasses = new HashMap<>();


        if (length > 0) {
            for (int i = 0; i < length; i++) {
                JSONObject data = classess.getJSONObject(i);
                Long classesId = data.getLong("classesId");
                Classes classes = classesDao.get(classesId);

                // A class listed twice in the request appears twice in its teacher's array and
                // gets two link rows per exam.
                if (teahcerOwnClasses.containsKey(classes.getTeacherId().toString())) {
                    JSONArray array = teahcerOwnClasses.get(classes.getTeacherId().toString());
                    array.put(data);
                } else {
                    JSONArray array = new JSONArray();
                    array.put(data);
                    teahcerOwnClasses.put(classes.getTeacherId().toString(), array);
                }

            }
        }
        return teahcerOwnClasses;
    }


    /**
     * Runs once per teacher group, so each exam entry creates a separate exam row for each
     * teacher: two teachers and three exams give six exams. Every row gets its own sequence id.
     */
    private void dealClassExam(ExamDao examDao, ClassOwnExamDao classOwnExamDao, TeacherOwnExamDao teacherOwnExamdao,
                               HearExamDao hearDao, ExamPaperDao examPaperDao, ClassOwnHearDao classOwnHearDao, Long teacherId,
                               JSONArray classess) throws Exception {
        Integer type = 1;
        if (request.has("type")) {
            type = request.getInt("type");
        }

        // The request fields are read and parsed again on every call, so all exams share the same
        // start and end dates, description, title and type.
        String str_startTime = request.getString("startTime");
        Date date_startTime = TimeTool.getDateByFormatStr(str_startTime);
        String str_endTime = request.getString("endTime");
        Date date_endTime = TimeTool.getDateByFormatStr(str_endTime);
        String description = request.getString("description");
        String title = request.getString("title");
        String examType = request.getString("examType");
        JSONArray exams = request.getJSONArray("exams");
        int length = exams.length();
        int classesslength = classess.length();
        for (int i = 0; i < length; i++) {
            JSONObject examJson = exams.getJSONObject(i);
            Integer paperId = examJson.getInt("paperId");
            Integer isOral = examJson.getInt("isOral");
            //根据试卷id取出试卷
            ExamPaper examPaper = isOral == -1 ? null : examPaperDao.get(paperId);
            Integer assigntime = isOral == -1 ? null : examPaper.getAssigntime();

            if (isOral == -1) //听力
            {
                HearExam exam = new HearExam();

                // The id is taken from the sequence before the insert so the class link rows built
                // below can reference it.
                Integer id = hearDao.getSeqId();
                exam.setExamId(id);
                exam.setExamType(examType);
                exam.setIsRecommend(0);
                // With three exams and title "Unit", the titles become "Unit1", "Unit2" and
                // "Unit3"; a single exam keeps "Unit".
                if (length > 1)
                    exam.setTitle(title + (i + 1));
                else
                    exam.setTitle(title);
                exam.setDescription(description);
                exam.setHearPaperId(paperId);
                exam.setTeacherId(teacherId);
                exam.setStartTime(date_startTime);
                exam.setEndTime(date_endTime);
                exam.setIsNetExam(0);

                // The listening branch creates no TeacherOwnExam row; only the exam's own
                // teacherId ties it to the teacher.
                List<ClassOwnHear> classOwnHears = new ArrayList<ClassOwnHear>();
                List<Long> classesIds = new ArrayList<>();
                for (int j = 0; j < classesslength; j++) {
                    JSONObject data = classess.getJSONObject(j);
                    Long classesId = data.getLong("classesId");
                    // The area id is looked up per class and stored on each link row.
                    Integer areaid = AreaUtil.getAreaIdByClass(classesId);


                    ClassOwnHear classOwnHear = new ClassOwnHear();
                    classOwnHear.setClassesId(classesId);
                    classOwnHear.setExamId(id);
                    classOwnHear.setAreaId(areaid);
                    classOwnHears.add(classOwnHear);
                    classesIds.add(classesId);
                }

                //add exam
                hearDao.add(exam);

                classOwnHearDao.adds(classOwnHears);

                //end hear exam


            } else {
                //start exam
                Exam exam = new Exam();
                exam.setAssigntime(assigntime);
                Integer id = examDao.getSeqId();
                exam.setExamId(id);
                exam.setType(type);
                exam.setExamType(examType);
                exam.setIsRecommend(0);
                if (length > 1)
                    exam.setTitle(title + (i + 1));
                else
                    exam.setTitle(title);
                exam.setDescription(description);
                // Each regular exam holds exactly one paper.
                exam.setExamPaperCount(1);
                // The paper list is stored as a JSON string; paperId 7 becomes [{"paperId":7}].
                JSONArray paperids = new JSONArray();
                JSONObject paperidJson = new JSONObject();
                paperidJson.put("paperId", paperId);
                paperids.put(paperidJson);
                exam.setExamPapers(paperids.toString());
                exam.setStartTime(date_startTime);
                exam.setEndTime(date_endTime);
                exam.setIsNetExam(0);
                exam.setIsOral(isOral);
                exam.setAssigntime(examPaper.getAssigntime());


                TeacherOwnExam teacherOwnExam = new TeacherOwnExam();
                exam.setTeacherId(teacherId);

                teacherOwnExam.setTeacherId(teacherId);
                teacherOwnExam.setExamId(id);
                // The teacher's area comes from the uid lookup using the teacher id, while each
                // class link uses its class's own area.
                teacherOwnExam.setAreaId(AreaUtil.getAreaIdByUid(teacherId));

                List<ClassOwnExam> classOwnExams = new ArrayList<ClassOwnExam>();
                List<Long> classesIds = new ArrayList<>();
                // This builds the same per-class links as the listening branch, but as
                // ClassOwnExam rows tied to the regular exam id.
                for (int j = 0; j < classesslength; j++) {
                    JSONObject data = classess.getJSONObject(j);
                    Long classesId = data.getLong("classesId");
                    Integer areaid = AreaUtil.getAreaIdByClass(classesId);
                    ClassOwnExam classOwnExam = new ClassOwnExam();
                    classOwnExam.setClassesId(classesId);
                    classOwnExam.setExamId(id);
                    classOwnExam.setAreaid(areaid);
                    classOwnExams.add(classOwnExam);
                    classesIds.add(classesId);
                }

                //add exam
                examDao.add(exam);

                // create relations between exam and class
                classOwnExamDao.adds(classOwnExams);
                //add built by teacher
                teacherOwnExamdao.add(teacherOwnExam);
            }
        }
    }

}
