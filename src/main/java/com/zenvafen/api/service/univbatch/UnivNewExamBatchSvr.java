/*
 * Creates a new exam assignment from a JSON request, doing every insert in one MyBatis session and
 * transaction. The isOral value chooses the path. Any value other than -1 writes a UnivExam row,
 * one UnivClassOwnExam row per listed class and a UnivTeacherOwnExam row for the requesting
 * teacher. A value of -1 writes a UnivHearExam row plus one UnivClassOwnHear row per class. All
 * rows of a request share one exam id, drawn from the exam DAO's sequence before any insert.
 * Success commits and sets errorCode, any exception rolls back and goes to error(), and the
 * session is closed in every case before apiCode is added.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDao;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDaoImpl;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDao;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDaoImpl;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDao;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDaoImpl;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDao;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.UnivClassOwnExam;
import com.zenvafen.api.entity.UnivClassOwnHear;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.entity.UnivTeacherOwnExam;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request handler driven through process(), using the request and response objects inherited from
 * BaseSvr.
 */
public class UnivNewExamBatchSvr extends BaseSvr{
    @Override
    public JSONObject process() throws Exception {
        // Every DAO below is built on this one session, so all inserts fall in a single
        // transaction that the commit or rollback settles together.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Integer isOral = request.getInt("isOral");
            // isOral == -1 marks a listening exam
            if(isOral != -1) {
                UnivExamDao examDao = new UnivExamDaoImpl(sqlSession);
                UnivExam exam = new UnivExam();
                // The id is reserved first so the exam row and each link row can carry the same
                // examId before anything is inserted.
                Integer id = examDao.getSeqId();
                exam.setExamId(id);
                exam.setExamType(request.getString("examType"));
                exam.setIsRecommend(request.getInt("isRecommend"));
                exam.setTitle(request.getString("title"));
                exam.setDescription(request.getString("description"));
                exam.setExamPaperCount(request.getInt("examPaperCount"));
                exam.setExamPapers(request.getString("examPapers"));
                String startTimeStr = request.getString("startTime");
                Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
                exam.setStartTime(startTime);
                String endTimeStr = request.getString("endTime");
                Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
                exam.setEndTime(endTime);
                // isNetExam is optional and becomes 0 only when the key is absent; a present key
                // is read as given.
                if(request.has("isNetExam")){
                    exam.setIsNetExam(request.getInt("isNetExam"));
                }else{
                    exam.setIsNetExam(0);
                }
                exam.setIsOral(isOral);
                UnivTeacherOwnExam teacherOwnExam = new UnivTeacherOwnExam();
                // The uid fills both the exam's teacherId and the ownership row, whose areaId is
                // looked up from that uid.
                Long uid = request.getLong("uid");
                exam.setTeacherId(uid);
                teacherOwnExam.setTeacherId(uid);
                teacherOwnExam.setExamId(id);
                teacherOwnExam.setAreaId(AreaUtil.getAreaIdByUid(uid));
                // Each element must hold classesId, and each class gets its own areaId, so one
                // exam can span classes in different areas; an empty array still inserts the exam
                // and teacher rows, with an empty list passed to adds.
                JSONArray classessArray = request.getJSONArray("classess");
                List<UnivClassOwnExam> classOwnExams = new ArrayList<UnivClassOwnExam>();
                List<Long> classesIds = new ArrayList<Long>();
                for (int i = 0; i < classessArray.length(); i++) {
                    JSONObject classJson = classessArray.getJSONObject(i);
                    Long classesId = classJson.getLong("classesId");
                    Integer areaId = AreaUtil.getAreaIdByUnivClass(classesId);
                    UnivClassOwnExam classOwnExam = new UnivClassOwnExam();
                    classOwnExam.setClassesId(classesId);
                    classOwnExam.setExamId(id);
                    classOwnExam.setAreaId(areaId);
                    classOwnExams.add(classOwnExam);
                    classesIds.add(classesId);
                }
                UnivClassOwnExamDao classOwnExamDao = new UnivClassOwnExamDaoImpl(sqlSession);
                UnivTeacherOwnExamDao teacherOwnExamDao = new UnivTeacherOwnExamDaoImpl(sqlSession);

                //添加作业
                examDao.add(exam);
                classOwnExamDao.adds(classOwnExams);
                teacherOwnExamDao.add(teacherOwnExam);
            }else {
                UnivHearExamDao examDao = new UnivHearExamDaoImpl(sqlSession);
                UnivHearExam exam = new UnivHearExam();
                Integer id = examDao.getSeqId();
                exam.setExamId(id);
                exam.setExamType(request.getString("examType"));
                exam.setIsRecommend(request.getInt("isRecommend"));
                exam.setTitle(request.getString("title"));
                exam.setDescription(request.getString("description"));
                // Here examPapers is parsed as a JSON array string and only element 0 is used, so
                // for [{"paperId":7},{"paperId":9}] hearPaperId becomes 7; an empty array throws
                // and ends in rollback.
                String papersStr = request.getString("examPapers");
                JSONArray papers = new JSONArray(papersStr);
                JSONObject paperJson = papers.getJSONObject(0);
                exam.setHearPaperId(paperJson.getInt("paperId"));
                Long uid = request.getLong("uid");
                exam.setTeacherId(uid);
                String startTimeStr = request.getString("startTime");
                Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
                exam.setStartTime(startTime);
                String endTimeStr = request.getString("endTime");
                Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
                exam.setEndTime(endTime);
                if(request.has("isNetExam")){
                    exam.setIsNetExam(request.getInt("isNetExam"));
                }else{
                    exam.setIsNetExam(0);
                }
                // Unlike the other path, this one sets no paper count or isOral and writes no
                // teacher ownership row.
                JSONArray classessArray = request.getJSONArray("classess");
                List<UnivClassOwnHear> classOwnHears = new ArrayList<UnivClassOwnHear>();
                List<Long> classesIds = new ArrayList<Long>();
                for (int i = 0; i < classessArray.length(); i++) {
                    JSONObject classJson = classessArray.getJSONObject(i);
                    Long classesId = classJson.getLong("classesId");
                    Integer areaId = AreaUtil.getAreaIdByUnivClass(classesId);
                    UnivClassOwnHear classOwnHear = new UnivClassOwnHear();
                    classOwnHear.setClassesId(classesId);
                    classOwnHear.setExamId(id);
                    classOwnHear.setAreaId(areaId);
                    classOwnHears.add(classOwnHear);
                    classesIds.add(classesId);
                }
                UnivClassOwnHearDao classOwnHearDao = new UnivClassOwnHearDaoImpl(sqlSession);

                //添加作业
                examDao.add(exam);
                classOwnHearDao.adds(classOwnHears);
            }
            // Reached only after every insert succeeded, so a request either stores all its rows
            // or none.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            // Undoes any rows already inserted, such as the exam row when a class link insert
            // fails.
            sqlSession.rollback();
            error(ErrorCode.ExamBatchRequest_ERROR,e);
        }finally {
            sqlSession.close();
        }
        // Set after the finally block, so it is added to the response on success and on error
        // alike.
        response.put("apiCode",1768);
        return response;
    }
}
