/*
 * Answers a JSON query about exam answer records and writes the result into the inherited
 * response. A single answer, a filtered list or exam info rows go into items; request types 2 and
 * 3 instead build an export summary and serialize it as one JSON string under res. Each export
 * runs three steps in a fixed order over maps passed between the helpers. First every answer row
 * is rounded, banded and added to detail maps and per-grade class statistics. Then students with
 * no answer are fetched per batch and class and appended. Finally each grade's class statistics
 * are rolled into one school-level summary per grade, with one selection map of chosen classes
 * filtering rows at every step.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDao;
import com.zenvafen.api.dao.ModelAnswer.ModelAnswerDaoImpl;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dto.ModelAnserGradeVO;
import com.zenvafen.api.dto.ModelAnswerDTO;
import com.zenvafen.api.dto.ModelAnswerFinalVO;
import com.zenvafen.api.entity.ModelAnswer;
import com.zenvafen.api.enums.GradeEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields, so every aggregate lives in local maps created by one process call and
 * handed from helper to helper.
 */
public class ModelAnswerQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // Every DAO in this call shares this one session. It is closed in the finally block on
        // every path, so none of the DAOs may be used after process returns.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ModelAnswerDao answerDao = new ModelAnswerDaoImpl(sqlSession);
        ClassesDao classesDao=new ClassesDaoImpl(sqlSession);
        new SchoolDaoImpl(sqlSession);
        try {
            JSONArray array = new JSONArray();
            // queryType is required. A missing key makes getString throw, and the catch reports
            // ModelAnswerQuery_ERROR. Any value other than single or list leaves items as an empty
            // array.
            String queryType = this.request.getString("queryType");
            if (queryType.equals("single")) {
                ModelAnswer answer = answerDao.get(request.getLong("examAnswerId"));
                // A JSONObject built from a bean copies its getter values, and even this one
                // answer is returned inside the items array.
                JSONObject object = new JSONObject(answer);
                array.put(object);
            }
            if (queryType.equals("list")) {
                // Without roleType the list path ignores every filter below and returns all
                // answers for the required examId.
                if (this.request.has("roleType")) {
                    Integer pageSize = null;
                    Integer pageNum = null;
                    // pageNum is read only when pageSize is present, so a lone pageNum is ignored.
                    // The echoed pageNum lets the caller see which page it received.
                    if (this.request.has("pageSize")) {
                        pageSize = this.request.getInt("pageSize");
                        if (this.request.has("pageNum")) {
                            pageNum = this.request.getInt("pageNum");
                            this.response.put("pageNum", pageNum);
                        }
                    }

                    Long userId = this.request.getLong("userId");
                    int roleType = this.request.getInt("roleType");
                    String recognizecode = null;
                    if (this.request.has("recognizeCode")) {
                        recognizecode = this.request.getString("recognizeCode");
                    }
                    String loginNo = null;
                    if (this.request.has("loginNo")) {
                        loginNo = this.request.getString("loginNo");
                    }
                    // Optional filters stay null when absent. All of them except batchCodes are
                    // still put into params, so the mapper always receives these keys, possibly
                    // with null values.
                    Date startTime = null;
                    if (this.request.has("startTime")) {
                        startTime = TimeTool.getDateByFormatStr(this.request.getString("startTime"));
                    }
                    List batchCodes = null;
                    if (this.request.has("batchCodes")) {
                        batchCodes = new ArrayList();
                        JSONArray jsonArray = this.request.getJSONArray("batchCodes");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            batchCodes.add(jsonArray.get(i));
                        }
                    }
                    //所选择的班级
                    Map map = new HashMap();
                    // The value is a JSON string, not a nested object; Jackson turns it into a Map
                    // from batch code to a list of class ids, which filterForChooseClasses reads.
                    // When the key is absent, the empty map excludes nothing.
                    if (this.request.has("batchCodeForClassess")) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        map = objectMapper.readValue(this.request.getString("batchCodeForClassess"), Map.class);
                    }
                    String batchCode = null;
                    if (this.request.has("batchCode")) {
                        batchCode = this.request.getString("batchCode");
                    }
                    Date endTime = null;
                    if (this.request.has("endTime")) {
                        endTime = TimeTool.getDateByFormatStr(this.request.getString("endTime"));
                    }
                    Long schoolId = null;
                    if (this.request.has("schoolId")) {
                        schoolId = this.request.getLong("schoolId");
                    }
                    Long classesId = null;
                    if (this.request.has("classesId")) {
                        classesId = this.request.getLong("classesId");
                    }
                    //区县id
                    Integer areaid = null;
                    // objectType defaults to 4 and is only replaced together with areaId. An
                    // areaId sent without objectType makes getInt throw.
                    Integer objectType = 4;
                    if (this.request.has("areaId")) {
                        areaid = this.request.getInt("areaId");
                        objectType = this.request.getInt("objectType");
                    }

                    Integer examId = null;
                    if (this.request.has("examId")) {
                        examId = this.request.getInt("examId");
                    }
                    String key = null;
                    if (this.request.has("key")) {
                        key = this.request.getString("key");
                    }
                    Map params = new HashMap();
                    params.put("classesId", classesId);
                    params.put("examId", examId);
                    params.put("schoolId", schoolId);
                    params.put("endTime", endTime);
                    params.put("startTime", startTime);
                    params.put("loginNo", loginNo);
                    params.put("recognizecode", recognizecode);
                    // When batchCodes is not given, the key is left out of params rather than
                    // mapped to null.
                    if (batchCodes != null) {
                        params.put("batchCodes", batchCodes);
                    }
                    params.put("batchCode", batchCode);
                    params.put("userId", userId);
                    params.put("roleType", roleType);
                    params.put("areaId", areaid);
                    params.put("objectType", objectType);
                    params.put("key", key);
                    //查询报名学生参加的试卷
                    Integer requestType = null;
                    if (this.request.has("requestType")) {
                        requestType = this.request.getInt("requestType");
                    }
                    // requestType chooses the result. 1 returns exam info rows, 2 and 3 build
                    // export summaries, and any other value or none runs the counted, paged list.
                    if (requestType != null && requestType == 1) {
                        List answers = answerDao.getModelExamInfos(params);
                        array = new JSONArray(answers);
                    } else if (requestType != null && requestType == 2) {//按照学校导出模考数据
                        List answers = answerDao.getModelAnswersForOut(params);
                        // For an export, the rows go through the aggregation helpers and the whole
                        // value object is written as one JSON string under res. items stays the
                        // empty array created above.
                        ModelAnswerFinalVO vo = constNewData(answers, answerDao,map);
                        if (!answers.isEmpty()) {
                            // The school name is taken from the first row. With no rows it stays
                            // unset, and the summary maps stay empty.
                            vo.setSchoolName(((ModelAnswerDTO) answers.get(0)).getSchoolname());
                        }
                        ObjectMapper objectMapper = new ObjectMapper();
                        response.put("res", objectMapper.writeValueAsString(vo));
                    } else if (requestType != null && requestType == 3) { //按班级导出模考数据
                        List answers = answerDao.getModelAnswersForOut(params);
                        // Same as the school export, except that rows are grouped per class and
                        // each class's student total is looked up through classesDao.
                        ModelAnswerFinalVO vo = constNewDataForClasses(classesDao,answers, answerDao,map);
                        if (!answers.isEmpty()) {
                            vo.setSchoolName(((ModelAnswerDTO) answers.get(0)).getSchoolname());
                        }
                        ObjectMapper objectMapper = new ObjectMapper();
                        response.put("res", objectMapper.writeValueAsString(vo));
                    }   else {
                        // The count runs before offset and pageSize enter params, so total covers
                        // all matching rows, not just one page.
                        int count = answerDao.getModelAnswersCount(params);
                        if (pageSize != null && pageNum != null) {
                            // pageNum starts at 1. For example, pageNum 3 with pageSize 20 gives
                            // offset 40, so the page begins at the 41st matching row.
                            params.put("offset", ((pageNum - 1) * pageSize));
                            params.put("pageSize", pageSize);
                        }
                        List answers = answerDao.getModelAnswers(params);
                        if (answers != null) {
                            array = new JSONArray(answers);
                        }
                        this.response.put("total", count);
                    }


                } else {
                    // examId is required on this path; a missing key throws and ends in the
                    // generic error code.
                    Integer examId = this.request.getInt("examId");
                    List modelAnswers = answerDao.getModelAnswersByExamId(examId);
                    array = new JSONArray(modelAnswers);
                }

            }
            this.response.put("items", array);
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.ModelAnswerQuery_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }


        // apiCode is set after success and failure alike, once the session is already closed.
        this.response.put("apiCode", 2314);
        return this.response;
    }



    //按班级导出模考数据
    private ModelAnswerFinalVO  constNewDataForClasses(ClassesDao classesDao,List<ModelAnswerDTO> classAnswerList, ModelAnswerDao modelAnswerDao,Map todoBatchClassesId) throws Exception {
        // The answer loop must finish before absent students are added. That step walks
        // batchClassesIds filled here and appends to class entries that must already exist, and
        // the school summary then reads the finished grade lists.
        ModelAnswerFinalVO vo = ModelAnswerFinalVO.construct();
        //主表
        Map<String, Map<String, Object>> allClassDetail = new HashMap();
        //统计时使用
        List<ModelAnserGradeVO> schoolDetail = new ArrayList<>();
        // Keyed by the grade label from GradeEnum; each value holds one statistics object per
        // class name in that grade.
        Map<String, List<ModelAnserGradeVO>> gradeDetail = new HashMap<String, List<ModelAnserGradeVO>>();
        //记录 缺考使用  batchCode --classesIds
        Map<String, List<String>> batchClassesIds = new HashMap<>();
        for (ModelAnswerDTO dto : classAnswerList) {
            checkAndInsertForClasses(allClassDetail, dto,batchClassesIds,todoBatchClassesId);
            constGradeDataForClasses(classesDao,dto, gradeDetail, 0,todoBatchClassesId);
        }
        //添加未交卷学生
        addNotJoinMockStudentDataforClasses(classesDao,allClassDetail, modelAnswerDao, gradeDetail,batchClassesIds,todoBatchClassesId);
        //构建学校全部成绩
        ConstSchoolDataforClasses(gradeDetail, schoolDetail);


        // The class export stores a flat map keyed by class id, whereas constNewData stores a map
        // nested by batch and paper through setAllClassDetail.
        vo.setAllClassDetailForClasses(allClassDetail);
        vo.setAllGradeDetail(gradeDetail);
        vo.setSchoolDetail(schoolDetail);
        return vo;
    }



    //按班级构建 数据
    private void checkAndInsertForClasses(Map<String, Map<String, Object>> allClassDetail, ModelAnswerDTO dto,Map<String,List<String>> batchClassesIds,Map todoBatchClassesId) {
        // allClassDetail is keyed by class id alone, so a class answering in several batches
        // collects all its rows in one entry. batchClassesIds keeps the batch link needed for the
        // absent-student lookup.
        String classesId = dto.getClassesId().toString();
        String batchCode = dto.getBatchCode();
        // Rows of unselected classes return before anything is recorded, so those classes appear
        // neither in the detail map nor in the absent-student lookup.
        if(filterForChooseClasses(todoBatchClassesId,dto.getClassesId(),batchCode)){
            return;
        }
        //记录班级
        if (batchClassesIds.containsKey(batchCode)) {
            List<String> classesIds = batchClassesIds.get(batchCode);
            if (!classesIds.contains(classesId)) {
                classesIds.add(classesId);
            }
        } else {
            List<String> classesIds = new ArrayList<>();
            classesIds.add(classesId);
            batchClassesIds.put(batchCode, classesIds);
        }

        //转分
        dto.setScore(MathScore(dto.getScore()));
        dto.setOrigiScore(MathScore(dto.getOrigiScore()));

        // A new entry starts with every band counter at 0 and personCount 1. judgeGradeForMap then
        // counts this first score.
        if(!allClassDetail.containsKey(classesId)){
            List<ModelAnswerDTO> items = new ArrayList<>();
            items.add(dto);
            Map<String, Object> hhhh = new HashMap<>();
            hhhh.put("aCount", 0);
            hhhh.put("bCount", 0);
            hhhh.put("cCount", 0);
            hhhh.put("dCount", 0);
            hhhh.put("aGrade", 0);
            hhhh.put("bGrade", 0);
            hhhh.put("cGrade", 0);
            hhhh.put("dGrade", 0);
            hhhh.put("eGrade", 0);
            hhhh.put("classesId", classesId);
            hhhh.put("items", items);
            hhhh.put("personCount", 1);
            //考生分
            hhhh.put("avgScore", dto.getTrueScore());
            //班级分
            hhhh.put("scoreAvg", dto.getScore());

            hhhh.put("total", dto.getTrueScore());
            hhhh.put("scoreTotal", dto.getScore());
            judgeGradeForMap(hhhh, dto.getScore());
            allClassDetail.put(classesId,hhhh);
        }else{
            // Averages are recomputed from running totals. With personCount 2, total 150.0 and a
            // new trueScore 90.0, total becomes 240.0 and avgScore 80.0. Only the stored totals
            // are rounded up before the next addition.
            Map<String, Object> hhhhhhhhhhhhhhhh = allClassDetail.get(classesId);
            List<ModelAnswerDTO> items = (List<ModelAnswerDTO>)hhhhhhhhhhhhhhhh.get("items");
            Integer personCount = (Integer)hhhhhhhhhhhhhhhh.get("personCount");
            // The casts hold because total and scoreTotal only ever contain a Double: the DTO
            // value on the first row, and a boxed MathScore result afterwards.
            Double total = (Double)hhhhhhhhhhhhhhhh.get("total");
            Double scoreTotal = (Double)hhhhhhhhhhhhhhhh.get("scoreTotal");
            items.add(dto);
            judgeGradeForMap(hhhhhhhhhhhhhhhh, dto.getScore());
            hhhhhhhhhhhhhhhh.put("classesId", classesId);
            hhhhhhhhhhhhhhhh.put("items", items);
            // personCount counts submitted rows only. Absent students added later go into items
            // but never change these totals.
            hhhhhhhhhhhhhhhh.put("personCount", personCount+ 1);
            hhhhhhhhhhhhhhhh.put("total", MathScore(dto.getTrueScore() + total));
            hhhhhhhhhhhhhhhh.put("scoreTotal", MathScore(dto.getScore() + scoreTotal));
            hhhhhhhhhhhhhhhh.put("avgScore", MathScore((dto.getTrueScore() + total) / (personCount + 1)));
            hhhhhhhhhhhhhhhh.put("scoreAvg", MathScore((dto.getScore()+ scoreTotal) / (personCount + 1)));
        }

    }

    //构建班级的数据 按班级
    private void constGradeDataForClasses(ClassesDao classesDao,ModelAnswerDTO dto, Map<String, List<ModelAnserGradeVO>> gradeDetail, int isNotJoinStudent,Map todoBatchClassesId) {
        Integer schoolyear = dto.getSchoolyear();
        //year  便于显示
        String grade = GradeEnum.getGradeValue(getGrade(schoolyear, dto.getClasslevel()));
        String gradeName = schoolyear + "级";
        Double trueScore = dto.getTrueScore();
        Double score = dto.getScore();
        String className = dto.getClassName();
        Long classesId = dto.getClassesId();

        // Same selection filter as the detail pass, so a class is present either in both
        // structures or in neither.
        if(filterForChooseClasses(todoBatchClassesId,classesId,dto.getBatchCode())){
            return;
        }

        Integer areaId = dto.getAreaId();


        // Classes are matched by name within a grade, not by classesId, so two classes with the
        // same name in one grade share one statistics object.
        if (gradeDetail.containsKey(grade)) {
            List<ModelAnserGradeVO> classList = gradeDetail.get(grade);
            boolean flag = false;
            for (ModelAnserGradeVO vo : classList) {
                if (vo.getName().equals(className)) {
                    flag = true;
                    // An absent student (isNotJoinStudent 1) whose class already exists changes
                    // nothing. The count, totals, averages and bands keep reflecting submitting
                    // students only.
                    if (isNotJoinStudent != 1) {
                        Integer count = vo.getCount();

                        Double total = vo.getTotal() + trueScore;
                        Double scoreTotal = vo.getScoreTotal()+score;

                        vo.setTotal(MathScore(total));
                        vo.setScoreTotal(MathScore(scoreTotal));

                        vo.setCount(count + 1);
                        // For example, count 4 with total 320.0 and a new trueScore 80.0 gives
                        // total 400.0, count 5 and avg 80.0.
                        vo.setAvg(MathScore(total / (count + 1)));
                        vo.setScoreAvg(MathScore(scoreTotal / (count + 1)));
                        judgeGradeForGrade(vo, score);
                    }
                    break;
                }
            }

            if (!flag) {
                ModelAnserGradeVO gradeVO = ModelAnserGradeVO.construct();
                gradeVO.setaGrade(0);
                gradeVO.setbGrade(0);
                gradeVO.setcGrade(0);
                gradeVO.setdGrade(0);
                gradeVO.seteGrade(0);
                gradeVO.setaCount(0);
                gradeVO.setbCount(0);
                gradeVO.setcCount(0);
                gradeVO.setdCount(0);
                gradeVO.setAvg(MathScore(trueScore));
                gradeVO.setScoreAvg(MathScore(score));
                gradeVO.setName(className);
                gradeVO.setGradeName(gradeName);
                gradeVO.setClassesId(classesId);

                // count is seeded only for a submitting student. allCount is not counted from rows
                // but asked from classesDao once, when the class first appears in a grade.
                if (isNotJoinStudent != 1) {
                    gradeVO.setCount(Constant.MODELANSWERINITCOUNT);
                }
                //班级学生总数
                Map map=new HashMap();
                map.put("classesId",classesId);
                map.put("areaid",areaId);
                // A DAO failure is rethrown unchecked because this method declares no checked
                // exception. It aborts the whole export and reaches the catch in process.
                try {
                    gradeVO.setAllCount(classesDao.findStudesByClassid(map).size());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                gradeVO.setTotal(MathScore(trueScore));
                gradeVO.setScoreTotal(MathScore(score));
                judgeGradeForGrade(gradeVO, score);
                classList.add(gradeVO);
            }
        } else {
            // For the first class of a new grade the band counters are not set here, so their
            // starting values come from ModelAnserGradeVO.construct.
            List<ModelAnserGradeVO> classList = new ArrayList();
            ModelAnserGradeVO gradeVO = ModelAnserGradeVO.construct();
            gradeVO.setAvg(MathScore(trueScore));
            gradeVO.setScoreAvg(MathScore(score));
            gradeVO.setName(className);
            gradeVO.setGradeName(gradeName);
            gradeVO.setClassesId(classesId);

            if (isNotJoinStudent != 1) {
                gradeVO.setCount(Constant.MODELANSWERINITCOUNT);
            }
            Map map=new HashMap();
            map.put("classesId",classesId);
            map.put("areaid",areaId);
            try {
                gradeVO.setAllCount(classesDao.findStudesByClassid(map).size());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            gradeVO.setTotal(MathScore(trueScore));
            gradeVO.setScoreTotal(MathScore(score));
            judgeGradeForGrade(gradeVO,score);
            classList.add(gradeVO);
            gradeDetail.put(grade, classList);
        }
    }



    //添加缺考的学生 按班级
    private void addNotJoinMockStudentDataforClasses(ClassesDao classesDao,Map<String, Map<String, Object>> batchDetail, ModelAnswerDao dao, Map<String, List<ModelAnserGradeVO>> gradeDetail,Map<String, List<String>> batchClassesIds,Map todoBatchClassesId) throws Exception {
        // Walks every batch and class id collected by checkAndInsertForClasses. The params map is
        // reused, and both of its keys are overwritten before each getNotJoinStudentInfos call.
        Set<String> batchCodes = batchClassesIds.keySet();
        Map params = new HashMap();
        List<String> temp = new ArrayList<>();
        for (String batchCode : batchCodes) {
            List<String> classesIds = batchClassesIds.get(batchCode);
            for (String classesId : classesIds) {
                if(filterForChooseClasses(todoBatchClassesId,Long.parseLong(classesId),batchCode)){
                    return;
                }
                // temp holds the batch code joined with the class id, so each pair is queried only
                // once.
                if (!temp.contains(batchCode+classesId)) {
                    params.put("batchCode", batchCode);
                    params.put("classesId", Long.parseLong(classesId));
                    List<ModelAnswerDTO> notJoinStudents = dao.getNotJoinStudentInfos(params);
                    // Absent students are counted into the grade statistics first, flagged 1 so
                    // that they add no scores.
                    statisticsNotJoinStudenForClasses(classesDao,notJoinStudents, gradeDetail,todoBatchClassesId);
                    // The entry always exists and has at least one item, because a class enters
                    // batchClassesIds together with a detail row. Keyed only by class id, a class
                    // seen in two batches receives the absent students of both batches.
                    List<ModelAnswerDTO> items = (List<ModelAnswerDTO>) batchDetail.get(classesId).get("items");
                    constNotJoinStudentInfo(items, notJoinStudents);
                    items.addAll(notJoinStudents);
                    batchDetail.get(classesId).put("items",items);
                    temp.add(batchCode+classesId);
                }

            }
        }

    }


    //根据模考构建数据
    private ModelAnswerFinalVO constNewData(List<ModelAnswerDTO> classAnswerList, ModelAnswerDao modelAnswerDao,Map todoBatchClassesId) throws Exception {
        //主表
        Map<String, Map<String, Map<String, Object>>> allClassDetail = new HashMap();
        // School export. allClassDetail is nested as batch code, then exam paper id as a string,
        // then a statistics map; the same three-step order as the class export applies.
        ModelAnswerFinalVO vo = ModelAnswerFinalVO.construct();
        //统计时使用
        List<ModelAnserGradeVO> schoolDetail = new ArrayList<>();
        Map<String, List<ModelAnserGradeVO>> gradeDetail = new HashMap<String, List<ModelAnserGradeVO>>();
        for (ModelAnswerDTO dto : classAnswerList) {
            // Both passes see the same DTO, and checkAndInsert runs first, so grade banding uses
            // the rounded score.
            checkAndInsert(allClassDetail, dto,todoBatchClassesId);
            constGradeData(dto, gradeDetail, 0,todoBatchClassesId);
        }
        //添加未交卷学生
        addNotJoinMockStudentData(allClassDetail, modelAnswerDao, gradeDetail,todoBatchClassesId);
        //构建学校全部成绩
        ConstSchoolData(gradeDetail, schoolDetail);


        vo.setAllClassDetail(allClassDetail);
        vo.setAllGradeDetail(gradeDetail);
        vo.setSchoolDetail(schoolDetail);
        return vo;
    }




    //添加缺考的学生
    private void addNotJoinMockStudentData(Map<String, Map<String, Map<String, Object>>> batchDetail, ModelAnswerDao dao, Map<String, List<ModelAnserGradeVO>> gradeDetail,Map todoBatchClassesId) throws Exception {
        // Here class ids are read from each paper entry. A class that sat several papers in one
        // batch therefore appears several times, and the temp check keeps it to one query per
        // batch and class.
        Set<String> batchCodes = batchDetail.keySet();
        Map params = new HashMap();
        List<String> temp = new ArrayList<>();
        for (String batchCode : batchCodes) {
            Map<String, Map<String, Object>> maplevel = batchDetail.get(batchCode);
            for (String key : maplevel.keySet()) {
                Map<String, Object> map = maplevel.get(key);
                List<Long> classesIds = (List<Long>) map.get("classesId");
                for (Long classesId : classesIds) {
                    if(filterForChooseClasses(todoBatchClassesId,classesId,batchCode)){
                        return;
                    }
                    //这里重复项较多 ，过滤掉
                    if (!temp.contains(batchCode+classesId)) {
                        params.put("batchCode", batchCode);
                        params.put("classesId", classesId);
                        List<ModelAnswerDTO> notJoinStudents = dao.getNotJoinStudentInfos(params);
                        statisticsNotJoinStudent(notJoinStudents, gradeDetail,todoBatchClassesId);
                        // Absent students go to the first paper entry that lists the class, in
                        // HashMap iteration order. Later papers of the same batch get none, since
                        // the pair is already in temp.
                        List<ModelAnswerDTO> items = (List<ModelAnswerDTO>) map.get("items");
                        constNotJoinStudentInfo(items, notJoinStudents);
                        items.addAll(notJoinStudents);
                        map.put("items", items);
                        temp.add(batchCode+classesId);
                    }
                }
            }
        }
    }


    //过滤用户未选择的班级
    public boolean filterForChooseClasses(Map todoBatchClassesId, Long classesId,String batchCode){
        // Returns true when a row should be dropped. Only batches named in the selection map are
        // restricted, and within them the class must be listed. Ids are compared as strings
        // because Jackson parses small JSON integers as Integer while the DTO holds a Long, so 12
        // and 12L both become "12". A batch mapped to an empty list drops all its classes.
        if(todoBatchClassesId.containsKey(batchCode)){
            List<Object> classIds =(List<Object>) todoBatchClassesId.get(batchCode);
            for (Object id : classIds) {
                if (String.valueOf(id).equals(String.valueOf(classesId))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }



    //统计未交卷 按班级
    private void statisticsNotJoinStudenForClasses(ClassesDao classesDao,List<ModelAnswerDTO> notJoinStudents, Map<String, List<ModelAnserGradeVO>> gradeDetail,Map todoBatchClassesId) {
        // A null or empty list adds nothing.
        if (notJoinStudents != null && notJoinStudents.size() > 0) {
            for (ModelAnswerDTO dto : notJoinStudents) {
                constGradeDataForClasses(classesDao,dto, gradeDetail, 1,todoBatchClassesId);
            }
        }
    }

    //统计未交卷 按学校
    private void statisticsNotJoinStudent(List<ModelAnswerDTO> notJoinStudents, Map<String, List<ModelAnserGradeVO>> gradeDetail,Map todoBatchClassesId) {
        if (notJoinStudents != null && notJoinStudents.size() > 0) {
            for (ModelAnswerDTO dto : notJoinStudents) {
                constGradeData(dto, gradeDetail, 1,todoBatchClassesId);
            }
        }
    }






    //填充没交卷学生的试题id
    private void constNotJoinStudentInfo(List<ModelAnswerDTO> items, List<ModelAnswerDTO> notJoinStudentInfos) {
        // Every absent student takes the exam paper id of the first existing row. items must hold
        // at least one row, or get(0) throws.
        Integer examPaperId = items.get(0).getExampaperId();
        for (ModelAnswerDTO dto : notJoinStudentInfos) {
            dto.setExampaperId(examPaperId);
        }

    }


    //构建学校总数据 按班级
    private void ConstSchoolDataforClasses(Map<String, List<ModelAnserGradeVO>> gradeDetail, List<ModelAnserGradeVO> schoolDetail) {
        // Builds one summary object per grade. avg and scoreAvg are plain means of class averages,
        // not weighted by class size: classes averaging 80 with 10 students and 90 with 30 give
        // 85, not 87.5. Counts and band counters are summed.
        Set<Map.Entry<String, List<ModelAnserGradeVO>>> entries = gradeDetail.entrySet();
        for (Map.Entry<String, List<ModelAnserGradeVO>> entry : entries) {
            String gradeName = entry.getKey();
            List<ModelAnserGradeVO> gradeClassList = entry.getValue();

            ModelAnserGradeVO vo = ModelAnserGradeVO.construct();
            Double classAvgSum = 0d;
            Double classAvgSumScore = 0d;
            Integer aCount=0 ;
            Integer bCount=0 ;
            Integer cCount=0 ;
            Integer dCount=0 ;
            Integer aGrade=0;
            Integer bGrade =0;
            Integer cGrade=0 ;
            Integer dGrade =0;
            Integer eGrade=0 ;
            Integer count = 0;

            Integer allCount=0;


            for (ModelAnserGradeVO gradeVO : gradeClassList) {
                classAvgSum += gradeVO.getAvg();
                classAvgSumScore+=gradeVO.getScoreAvg();

                count += gradeVO.getCount();
                allCount+=gradeVO.getAllCount();

                aCount+=gradeVO.getaCount();
                bCount+=gradeVO.getbCount();
                cCount+=gradeVO.getcCount();
                dCount+=gradeVO.getdCount();

                aGrade+=gradeVO.getaGrade();
                bGrade+=gradeVO.getbGrade();
                cGrade+=gradeVO.getcGrade();
                dGrade+=gradeVO.getdGrade();
                eGrade+=gradeVO.geteGrade();


                // gradeName is copied from the first class in list order, while name is set to the
                // grade key.
                if (vo.getGradeName() == null) {
                    vo.setGradeName(gradeVO.getGradeName());
                }
            }

            // No list is empty, because each one is created holding a statistics object, so the
            // division never sees size 0.
            vo.setAvg(MathScore(classAvgSum / gradeClassList.size()));
            vo.setScoreAvg(MathScore(classAvgSumScore / gradeClassList.size()));

            vo.setCount(count);
            vo.setAllCount(allCount);

            vo.setName(gradeName);

            vo.setaGrade(aGrade);
            vo.setbGrade(bGrade);
            vo.setcGrade(cGrade);
            vo.setdGrade(dGrade);
            vo.seteGrade(eGrade);
            vo.setaCount(aCount);
            vo.setbCount(bCount);
            vo.setcCount(cCount);
            vo.setdCount(dCount);
            schoolDetail.add(vo);
        }
    }


    //构建学校总数据
    private void ConstSchoolData(Map<String, List<ModelAnserGradeVO>> gradeDetail, List<ModelAnserGradeVO> schoolDetail) {
        // Same roll-up as ConstSchoolDataforClasses. Here allCount sums the per-class row counts
        // that constGradeData keeps, not class sizes from the DAO.
        Set<Map.Entry<String, List<ModelAnserGradeVO>>> entries = gradeDetail.entrySet();
        for (Map.Entry<String, List<ModelAnserGradeVO>> entry : entries) {
            String gradeName = entry.getKey();
            List<ModelAnserGradeVO> gradeClassList = entry.getValue();

            ModelAnserGradeVO vo = ModelAnserGradeVO.construct();
            Double classAvgSum = 0d;
            Double classAvgSumScore = 0d;
            Integer aCount=0 ;
            Integer bCount=0 ;
            Integer cCount=0 ;
            Integer dCount=0 ;
            Integer aGrade=0;
            Integer bGrade =0;
            Integer cGrade=0 ;
            Integer dGrade =0;
            Integer eGrade=0 ;
            Integer count = 0;

            Integer allCount=0;


            for (ModelAnserGradeVO gradeVO : gradeClassList) {
                classAvgSum += gradeVO.getAvg();
                classAvgSumScore+=gradeVO.getScoreAvg();

                count += gradeVO.getCount();
                allCount+=gradeVO.getAllCount();

                aCount+=gradeVO.getaCount();
                bCount+=gradeVO.getbCount();
                cCount+=gradeVO.getcCount();
                dCount+=gradeVO.getdCount();

                aGrade+=gradeVO.getaGrade();
                bGrade+=gradeVO.getbGrade();
                cGrade+=gradeVO.getcGrade();
                dGrade+=gradeVO.getdGrade();
                eGrade+=gradeVO.geteGrade();


                if (vo.getGradeName() == null) {
                    vo.setGradeName(gradeVO.getGradeName());
                }
            }

            vo.setAvg(MathScore(classAvgSum / gradeClassList.size()));
            vo.setScoreAvg(MathScore(classAvgSumScore / gradeClassList.size()));

            vo.setCount(count);
            vo.setAllCount(allCount);

            vo.setName(gradeName);

            vo.setaGrade(aGrade);
            vo.setbGrade(bGrade);
            vo.setcGrade(cGrade);
            vo.setdGrade(dGrade);
            vo.seteGrade(eGrade);
            vo.setaCount(aCount);
            vo.setbCount(bCount);
            vo.setcCount(cCount);
            vo.setdCount(dCount);
            schoolDetail.add(vo);
        }
    }



    //根据模考构建数据 按年级
    private void constGradeData(ModelAnswerDTO dto, Map<String, List<ModelAnserGradeVO>> gradeDetail, int isNotJoinStudent,Map todoBatchClassesId) {
        // Unlike the class version, allCount is counted rather than looked up. It starts at
        // Constant.MODELANSWERINITCOUNT and rises by one for each later row matched to the class
        // name, whether the student submitted or was absent.
        Integer schoolyear = dto.getSchoolyear();
        //year  便于显示
        String grade = GradeEnum.getGradeValue(getGrade(schoolyear, dto.getClasslevel()));
        String gradeName = schoolyear + "级";
        Double trueScore = dto.getTrueScore();
        Double score = dto.getScore();
        String className = dto.getClassName();
        Long classesId = dto.getClassesId();
        if(filterForChooseClasses(todoBatchClassesId,classesId,dto.getBatchCode())){
            return;
        }

        if (gradeDetail.containsKey(grade)) {
            List<ModelAnserGradeVO> classList = gradeDetail.get(grade);
            boolean flag = false;

            for (ModelAnserGradeVO vo : classList) {
                if (vo.getName().equals(className)) {
                    flag = true;
                    // This increment comes before the absent check, so absent students raise
                    // allCount while leaving scores and bands unchanged.
                    vo.setAllCount(vo.getAllCount()+1);
                    if (isNotJoinStudent != 1) {
                        Integer count = vo.getCount();

                        Double totalScoreSum = vo.getScoreTotal();

                        totalScoreSum+=score;

                        Double totalSum = vo.getTotal();
                        totalSum+=trueScore;

                        vo.setTotal(MathScore(totalSum));
                        vo.setScoreTotal(MathScore(totalScoreSum));

                        vo.setCount(count + 1);
                        // Averages divide the rounded running totals by the new count, so they
                        // always match total over count within rounding.
                        vo.setAvg(MathScore(totalSum / (count + 1)));
                        vo.setScoreAvg(MathScore(totalScoreSum / (count + 1)));


                        judgeGradeForGrade(vo, score);
                    }

                    break;
                }
            }
            // A new class in an existing grade gets zeroed band counters before judgeGradeForGrade
            // counts its first score.
            if (!flag) {
                ModelAnserGradeVO gradeVO = ModelAnserGradeVO.construct();
                gradeVO.setAvg(MathScore(trueScore));
                gradeVO.setScoreAvg(MathScore(score));

                gradeVO.setName(className);
                gradeVO.setGradeName(gradeName);
                if (isNotJoinStudent != 1) {
                    gradeVO.setCount(Constant.MODELANSWERINITCOUNT);
                }


                gradeVO.setaGrade(0);
                gradeVO.setbGrade(0);
                gradeVO.setcGrade(0);
                gradeVO.setdGrade(0);
                gradeVO.seteGrade(0);
                gradeVO.setaCount(0);
                gradeVO.setbCount(0);
                gradeVO.setcCount(0);
                gradeVO.setdCount(0);
                //对象存储变量的赋值应该先初始化 不然计算的时候 会出现问题 出现null
                gradeVO.setAllCount(Constant.MODELANSWERINITCOUNT);
                gradeVO.setTotal(MathScore(trueScore));
                gradeVO.setScoreTotal(MathScore(score));
                judgeGradeForGrade(gradeVO, score);
                classList.add(gradeVO);
            }
        } else {
            List<ModelAnserGradeVO> classList = new ArrayList();
            ModelAnserGradeVO gradeVO = ModelAnserGradeVO.construct();
            gradeVO.setAvg(MathScore(trueScore));
            gradeVO.setScoreAvg(MathScore(score));
            gradeVO.setName(className);
            gradeVO.setGradeName(gradeName);
            gradeVO.setClassesId(classesId);



            if (isNotJoinStudent != 1) {
                gradeVO.setCount(Constant.MODELANSWERINITCOUNT);
            }

            gradeVO.setAllCount(Constant.MODELANSWERINITCOUNT);
            gradeVO.setTotal(MathScore(trueScore));
            gradeVO.setScoreTotal(MathScore(score));
            judgeGradeForGrade(gradeVO,score);
            classList.add(gradeVO);
            gradeDetail.put(grade, classList);
        }
    }


    public Integer getGrade(Integer schoolYear, Integer classLevel) {
        // The current year and month come from the system clock through a yyyyMMdd string. The
        // result counts years since schoolYear, plus one from September on, plus 6 for classLevel
        // 3 or 9 for any level other than 2 and 3. For example, a schoolYear three below the
        // current year gives 3 before September and 4 from September for classLevel 2, and 9 and
        // 10 for classLevel 3. Either argument null gives null.
        String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int currentYear = Integer.parseInt(format.substring(0, 4));
        int currentMonth = Integer.parseInt(format.substring(4, 6));
        if (schoolYear != null && classLevel != null) {
            if (classLevel == 2) {
                if (currentMonth < 9) {
                    return currentYear - schoolYear;
                } else {
                    return currentYear - schoolYear + 1;
                }
            } else if (classLevel == 3) {
                if (currentMonth < 9) {
                    return currentYear - schoolYear + 6;
                } else {
                    return currentYear - schoolYear + 1 + 6;
                }
            } else {
                if (currentMonth < 9) {
                    return currentYear - schoolYear + 9;
                } else {
                    return currentYear - schoolYear + 1 + 9;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Rounds to two decimals toward positive infinity: 85.121 becomes 85.13, while 85.12 stays
     * 85.12. BigDecimal.valueOf works from the shortest decimal string of the double, so a value
     * like 0.1 is not pushed up to 0.11 by binary error. A null score throws NullPointerException
     * when unboxed.
     */
    private double MathScore(Double score) {
        return BigDecimal.valueOf(score).setScale(2, RoundingMode.CEILING).doubleValue();
    }

    //根据模考构建数据 按批次和试卷
    private void checkAndInsert(Map<String, Map<String, Map<String, Object>>> batchDetail, ModelAnswerDTO dto,Map todoBatchClassesId) {
        // score and origiScore are rounded, but only trueScore feeds total and avgScore in these
        // maps, while score feeds only the band counters.
        String batchCode = dto.getBatchCode();
        Integer exampaperId = dto.getExampaperId();
        Long classesId = dto.getClassesId();
        if(filterForChooseClasses(todoBatchClassesId,classesId,batchCode)){
            return;
        }
        dto.setScore(MathScore(dto.getScore()));
        dto.setOrigiScore(MathScore(dto.getOrigiScore()));




        // A new batch gets its first paper entry, and a known batch either extends that paper's
        // entry or starts a new one. The paper key comes from String.valueOf, so a null paper id
        // becomes the key "null".
        if (!batchDetail.containsKey(batchCode)) {
            Map<String, Map<String, Object>> batchValue = new HashMap<>();
            List<ModelAnswerDTO> items = new ArrayList<>();
            items.add(dto);
            Map<String, Object> hhhh = new HashMap<>();


            List<Long> ids = new ArrayList<>();
            ids.add(classesId);

            hhhh.put("aCount", 0);
            hhhh.put("bCount", 0);
            hhhh.put("cCount", 0);
            hhhh.put("dCount", 0);
            hhhh.put("aGrade", 0);
            hhhh.put("bGrade", 0);
            hhhh.put("cGrade", 0);
            hhhh.put("dGrade", 0);
            hhhh.put("eGrade", 0);

            hhhh.put("classesId", ids);
            hhhh.put("items", items);
            hhhh.put("personCount", 1);

            //考生分
            hhhh.put("avgScore", dto.getTrueScore());

            hhhh.put("total", dto.getTrueScore());
            judgeGradeForMap(hhhh, dto.getScore());
            batchValue.put(String.valueOf(exampaperId), hhhh);
            batchDetail.put(batchCode, batchValue);
        } else {
            Map<String, Map<String, Object>> exampaperValue = batchDetail.get(batchCode);
            if (exampaperValue.containsKey(String.valueOf(exampaperId))) {
                Map<String, Object> hhhhhhhhhhhhhhhh = exampaperValue.get(String.valueOf(exampaperId));
                List<ModelAnswerDTO> items = (List<ModelAnswerDTO>) hhhhhhhhhhhhhhhh.get("items");
                Integer personCount = (Integer) hhhhhhhhhhhhhhhh.get("personCount");
                Double total = (Double) hhhhhhhhhhhhhhhh.get("total");
                items.add(dto);
                List<Long> classesIds = (List<Long>) hhhhhhhhhhhhhhhh.get("classesId");
                // Each class id is kept once per paper, and this list later drives the
                // absent-student lookup.
                if (!classesIds.contains(classesId)) {
                    classesIds.add(classesId);
                }
                hhhhhhhhhhhhhhhh.put("classesId", classesIds);
                hhhhhhhhhhhhhhhh.put("items", items);
                hhhhhhhhhhhhhhhh.put("personCount", personCount + 1);
                judgeGradeForMap(hhhhhhhhhhhhhhhh, dto.getScore());
                hhhhhhhhhhhhhhhh.put("total", MathScore(dto.getTrueScore() + total));
                // personCount counts rows, so avgScore is the rounded total over all rows seen for
                // this batch and paper. For example, 3 rows totalling 240.0 give 80.0.
                hhhhhhhhhhhhhhhh.put("avgScore", MathScore((dto.getTrueScore() + total) / (personCount + 1)));
            } else {
                Map<String, Object> hhhh = new HashMap<>();
                hhhh.put("aCount", 0);
                hhhh.put("bCount", 0);
                hhhh.put("cCount", 0);
                hhhh.put("dCount", 0);
                hhhh.put("aGrade", 0);
                hhhh.put("bGrade", 0);
                hhhh.put("cGrade", 0);
                hhhh.put("dGrade", 0);
                hhhh.put("eGrade", 0);

                List<ModelAnswerDTO> items = new ArrayList<>();
                items.add(dto);
                List<Long> ids = new ArrayList<>();
                ids.add(classesId);

                hhhh.put("classesId", ids);
                hhhh.put("items", items);
                hhhh.put("personCount", 1);
                //学生分
                hhhh.put("avgScore", dto.getTrueScore());

                hhhh.put("total", dto.getTrueScore());
                judgeGradeForMap(hhhh, dto.getScore());
                exampaperValue.put(String.valueOf(exampaperId), hhhh);
            }


        }

    }

    //划分等级 针对总数据的
    private void judgeGradeForMap(Map<String, Object> hhhh, Double score) {
        // Two scales are counted. The Count scale overlaps: aCount from 85, bCount from 80 to
        // below 85, dCount below 60, and cCount for every score from 60 up, so 90 raises both
        // aCount and cCount. The Grade scale has five exclusive bands split at 85, 80, 70 and 60,
        // so 72 raises cGrade there and cCount on the other scale. A null score throws on
        // unboxing.
        if(score>=85){
            hhhh.put("aCount", (Integer)hhhh.get("aCount") + 1);
        }else if(score>=80){
            hhhh.put("bCount", (Integer)hhhh.get("bCount") + 1);
        }else if(score<60){
            hhhh.put("dCount", (Integer)hhhh.get("dCount") + 1);
        }
        if(score>=60){
            hhhh.put("cCount", (Integer)hhhh.get("cCount") + 1);
        }

        if (score >= 85) {
            hhhh.put("aGrade", (Integer) hhhh.get("aGrade") + 1);
        } else if (score >= 80) {
            hhhh.put("bGrade", (Integer) hhhh.get("bGrade") + 1);
        } else if (score >= 70) {
            hhhh.put("cGrade", (Integer) hhhh.get("cGrade") + 1);
        } else if (score >= 60) {
            hhhh.put("dGrade", (Integer) hhhh.get("dGrade") + 1);
        } else {
            hhhh.put("eGrade", (Integer) hhhh.get("eGrade") + 1);
        }
    }

    //划分等级 针对年级的对象
    private void judgeGradeForGrade(ModelAnserGradeVO gradeVO, Double score) {
        // Same banding as judgeGradeForMap, applied to the object's fields. Every counter must be
        // non-null before the call, or unboxing throws.
        if(score>=85){
            gradeVO.setaCount(gradeVO.getaCount()+1);
        }else if(score>=80){
            gradeVO.setbCount(gradeVO.getbCount()+1);
        }else if(score<60){
            gradeVO.setdCount(gradeVO.getdCount()+1);
        }
        if(score>=60){
            gradeVO.setcCount(gradeVO.getcCount()+1);
        }

        if (score >= 85) {
            gradeVO.setaGrade(gradeVO.getaGrade()+1);
        } else if (score >= 80) {
            gradeVO.setbGrade(gradeVO.getbGrade()+1);
        } else if (score >= 70) {
            gradeVO.setcGrade(gradeVO.getcGrade()+1);
        } else if (score >= 60) {
            gradeVO.setdGrade(gradeVO.getdGrade()+1);
        } else {
            gradeVO.seteGrade(gradeVO.geteGrade()+1);
        }
    }


}
