/*
 * Assigns homework. The requested classes are grouped by the teacher who owns each class. For each
 * teacher group, one exam record is created per requested paper, and every class in that group is
 * linked to each of those exams. The request's bookId is then saved as the request teacher's
 * parameter. All DAOs share one SqlSession that is committed once at the end or rolled back on any
 * failure. addSouthExam has to run before addClassOwnSouth because the class links need the exam
 * ids it returns.
 */
package com.zenvafen.api.service.southpaperexam;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.southpaperexam.ClassOwnSouthDao;
import com.zenvafen.api.dao.southpaperexam.ClassOwnSouthDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthExamDao;
import com.zenvafen.api.dao.southpaperexam.SouthExamDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthPaperDao;
import com.zenvafen.api.dto.south.ClassOwnSouthDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.south.SouthExam;
import com.zenvafen.api.entity.south.SouthPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.MemCacheTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 南方中心布置作业
 */
public class SouthExampaperAssignSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The DAOs share one session, so the writes for every teacher group commit or roll back
        // together.
        SqlSession sqlSession = BaseDao.getSqlSession();
        SouthExamDao southExamDao = new SouthExamDaoImpl(sqlSession);
        ClassOwnSouthDao classOwnSouthDao = new ClassOwnSouthDaoImpl(sqlSession);
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        SouthPaperDao southPaperDao = sqlSession.getMapper(SouthPaperDao.class);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        try {
            //先按老师区分
            Map<String, JSONArray> teacherOwnClasses = dealClassTeacher(request.getJSONArray("classess"), classesDao);
            // An empty classess array gives an empty map, so no exams are created, but addOrUpdate
            // still runs.
            teacherOwnClasses.keySet().forEach(key -> {
                JSONArray jsonArrayClassess = teacherOwnClasses.get(key);
                try {
                    // Example: a teacher group with 2 classes and a request with 3 exams gives 3
                    // exam rows and 3 × 2 = 6 class link rows.
                    addClassOwnSouth(classOwnSouthDao, addSouthExam(southExamDao, southPaperDao, Long.valueOf(key)), jsonArrayClassess);
                } catch (Exception e) {
                    // The lambda cannot throw checked exceptions, so it wraps them. The outer
                    // catch then sees a RuntimeException, which is never an instance of
                    // MyException, and takes the generic error branch.
                    throw new RuntimeException(e);
                }
            });
            // This uses the request's teacherId, not the teacher ids used as group keys.
            addOrUpdate(parameterDao);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SOUTHEXAMPAPERASSIGN_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added on both the success path and the error path.
        response.put("apiCode", 2428);
        return response;
    }

    /**
     * 为每个paperId各创建一个exam
     *
     * @param southExamDao
     * @return 返回所创建的examId 用于classowssouth中的examID
     * @throws Exception
     */
    private List<Integer> addSouthExam(SouthExamDao southExamDao, SouthPaperDao southPaperDao, Long teacherId) throws Exception {
        // Creates one exam per entry in the request's exams array and returns their ids in array
        // order. The same teacherId is passed in for each exam in the loop.
        ObjectMapper objectMapper = new ObjectMapper();
        Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
        Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
        String description = request.getString("description");
        String title = request.getString("title");
        Date createTime = new Date();
        JSONArray exams = request.getJSONArray("exams");
        Integer exampaperCount = exams.length();
        List<Integer> southExamSeqs = new ArrayList<>();
        //获取默认的pojo
        SouthExam southExam = SouthExam.getDefaultSouthExam();
        //循环创建
        for (int i = 0; i < exampaperCount; i++) {
            Map<String, Object> exampaper = new HashMap<>();
            JSONObject jsonObject = exams.getJSONObject(i);
            //创建examPapers
            List<Map> exampapers = new ArrayList<>();
            int paperId = jsonObject.getInt("paperId");
            //获取试卷信息
            SouthPaper examPaper = southPaperDao.getSouthPaperForAi(paperId);
            exampaper.put("paperId", paperId);
            exampapers.add(exampaper);
            //创建southExam
            Integer southExamSeq = southExamDao.getSouthExamSeq();
            southExam.setExamId(southExamSeq);
            southExam.setAssigntime(examPaper.getAssigntime());
            // Every exam stores the total number of papers in the request, even though each exam
            // holds exactly one paper.
            southExam.setExamPaperCount(exampaperCount);
            southExam.setCreated(createTime);
            southExam.setStartTime(startTime);
            southExam.setEndTime(endTime);
            southExam.setDescription(description);
            southExam.setTeacherId(teacherId);
            // With title "Unit" and 3 papers, the titles are "Unit1", "Unit2" and "Unit3". A
            // single paper keeps "Unit" unchanged.
            if (exampaperCount > 1){
                southExam.setTitle(title + (i+1));
            }else {
                southExam.setTitle(title);
            }
            // Serializes a one-element list, for example [{"paperId":7}].
            southExam.setExampapers(objectMapper.writeValueAsString(exampapers));
            //添加
            southExamDao.insertSouthExam(southExam);
            southExamSeqs.add(southExamSeq);
        }
        return southExamSeqs;
    }


    /**
     * Builds one link row for every pairing of a class with an exam, then inserts them all in one
     * batch.
     */
    private void addClassOwnSouth(ClassOwnSouthDao classOwnSouthDao, List<Integer> examIds, JSONArray classess) throws Exception {
        int areaId = request.getInt("areaId");
        MemCacheTool memCacheTool = new MemCacheTool();
        // If the request has no objectType, it defaults to 1.
        int objectType = 1;
        if (request.has("objectType")) {
            objectType = request.getInt("objectType");
        }
        Integer classessCount = classess.length();
        List<ClassOwnSouthDto> classOwnSouthDtos = new ArrayList<>();
        for (int i = 0; i < classessCount; i++) {
            for (int j = 0; j < examIds.size(); j++) {
                ClassOwnSouthDto classOwnSouthDto = new ClassOwnSouthDto();
                classOwnSouthDto.setAreaId(areaId);
                classOwnSouthDto.setExamId(examIds.get(j));
                classOwnSouthDto.setObjectType(objectType);
                // The cached entry for each class is removed so later reads see the new links. The
                // check runs again for every exam, but after the first pass the key no longer
                // exists.
                long classesId = classess.getJSONObject(i).getLong("classesId");
                classOwnSouthDto.setClassesId(classesId);
                if (memCacheTool.keyExists("pad_classownsouth_" + classesId)) {
                    memCacheTool.delete("pad_classownsouth_" + classesId);
                }
                classOwnSouthDtos.add(classOwnSouthDto);
            }
        }
        // A single batch insert. If classess is empty, the list passed is empty.
        classOwnSouthDao.insertClassOwnSouth(classOwnSouthDtos);
    }

    /**
     * 把老师拥有的班级放在一块
     * @param classess
     * @param classesDao
     * @return
     * @throws Exception
     */
    private Map<String, JSONArray> dealClassTeacher(JSONArray classess, ClassesDao classesDao) throws Exception{
        // Groups the request's class objects under the owning teacher's id, using that id as a
        // string key. Each group keeps the request order. A classesId listed twice shows up twice
        // in its teacher's array and so gets duplicate link rows.
        int length = classess.length();
        Map<String, JSONArray> teahcerOwnClasses = new HashMap<>();
        if (length > 0){
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = classess.getJSONObject(i);
                // Each class is loaded from the database to find its teacherId.
                Classes classes = classesDao.get(jsonObject.getLong("classesId"));
                if(teahcerOwnClasses.containsKey(classes.getTeacherId().toString())){
                    teahcerOwnClasses.get(classes.getTeacherId().toString()).put(jsonObject);
                }else {
                    JSONArray array = new JSONArray();
                    array.put(jsonObject);
                    teahcerOwnClasses.put(classes.getTeacherId().toString(), array);
                }
            }
        }
        return teahcerOwnClasses;
    }

    //添加或者编辑这个老师最后使用的bookId
    private void addOrUpdate(ParameterDao parameterDao) throws Exception {
        // Stores the bookId as a type-29 parameter keyed by the request's teacherId. An existing
        // record is updated; otherwise a new record is added.
        Integer bookId = request.getInt("bookId");
        Long teacherId = request.getLong("teacherId");
        Parameter parameter = new Parameter();
        List<Parameter> parameters = parameterDao.getParametersByParaLong(teacherId, 29, null, null);
        parameter.setParaInt(1);
        parameter.setParaLong(teacherId);
        parameter.setValueInt(bookId);
        parameter.setCreated(new Date());
        parameter.setStatus(1);
        parameter.setParaLong(teacherId);
        parameter.setParaType(29);
        //如果存在就修改
        if (parameters.size() > 0) {
            // When several records match, only the first returned one is updated, and the new
            // values replace its fields.
            parameter.setParaId(parameters.get(0).getParaId());
            parameterDao.edit(parameter);
        } else {
            //如果不存在就添加
            parameter.setParaId(parameterDao.getParameterId());
            parameterDao.add(parameter);
        }
    }
}
