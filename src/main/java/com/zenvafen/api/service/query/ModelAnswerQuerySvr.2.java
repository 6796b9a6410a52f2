/*
 * Answers model-answer queries by reading filters from this.request, calling the DAOs and writing
 * JSON into this.response. A single query loads one record by id. A list query returns an exam's
 * answers, a filtered page, or one of two score reports. The reports group the selected answers by
 * batch code and exam paper or by class, then append students who did not sit the exam. They then
 * build per-class figures inside each grade and roll them up per grade into a ModelAnswerFinalVO
 * serialized under "res". One SqlSession, opened and closed in process, backs every DAO the
 * helpers receive.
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
 * Holds no fields of its own; request and response come from BaseSvr, and every helper works only
 * on the maps and lists passed to it, so state lives for one process call.
 */
public class ModelAnswerQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // One session backs all three DAOs and is closed in the finally block, so the DAOs handed
        // to the report helpers are only usable while process is running.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ModelAnswerDao examAnswerDao = new ModelAnswerDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        new SchoolDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();

            // queryType is required: getString throws a JSONException when it is missing, which
            // the catch below reports under ModelAnswerQuery_ERROR. Any value other than "single"
            // or "list" leaves items empty and still reports success.
            String queryType = this.request.getString("queryType");

            if (queryType.equals("single")) {
                //查询单个考试答案
                Long id = this.request.getLong("examAnswerId");
                // The entity is turned into JSON through its getters by the org.json bean
                // constructor and becomes the only element of items.
                ModelAnswer modelAnswer = examAnswerDao.get(id);
                mJsonList.put(new JSONObject(modelAnswer));
            }
            if (queryType.equals("list")) {
                // The presence of roleType picks the filtered path; without it the else branch
                // lists every answer of one exam by examId.
                if (this.request.has("roleType")) {
                    Integer pageSize = null;
                    Integer pageNum = null;
                    //支持分页查询
                    if (this.request.has("pageSize")) {
                        // pageSize alone turns paging on; pageNum is read only when pageSize was
                        // sent, and it is echoed back in the response so the caller sees which
                        // page it got.
                        pageSize = this.request.getInt("pageSize");
                        if (this.request.has("pageNum")) {
                            pageNum = this.request.getInt("pageNum");
                            this.response.put("pageNum", pageNum);
                        }
                    }
                    // userId and roleType are mandatory on this path; getLong and getInt throw
                    // when they are absent, ending in the catch block.
                    Long userId = this.request.getLong("userId");
                    int roleType = this.request.getInt("roleType");
                    String recognizecode = null;
                    String loginNo = null;
                    Date startTime = null;
                    if (this.request.has("recognizeCode")) {
                        recognizecode = this.request.getString("recognizeCode");
                    }
                    if (this.request.has("loginNo")) {
                        loginNo = this.request.getString("loginNo");
                    }
                    if (this.request.has("startTime")) {
                        String startTimeStr = this.request.getString("startTime");
                        startTime = TimeTool.getDateByFormatStr(startTimeStr);
                    }
                    // Unlike the other filters, batchCodes is left out of the filter map entirely
                    // when not sent, instead of being put as null.
                    List batchCodes = null;
                    if (this.request.has("batchCodes")) {
                        batchCodes = new ArrayList();
                        JSONArray batchCodesV1 = this.request.getJSONArray("batchCodes");
                        for (int i = 0; i < batchCodesV1.length(); i++) {
                            batchCodes.add(batchCodesV1.get(i));
                        }
                    }
                    // batchCodeForClassess arrives as a JSON string mapping a batch code to a list
                    // of class ids and is parsed with Jackson. The default empty map means
                    // filterForChooseClasses excludes nothing. Example: {"B1":[5,7]} keeps only
                    // classes 5 and 7 for batch B1 and leaves other batches untouched.
                    Map batchCodeForClassess = new HashMap();
                    if (this.request.has("batchCodeForClassess")) {
                        batchCodeForClassess = new ObjectMapper().readValue(this.request.getString("batchCodeForClassess"), Map.class);
                    }
                    String batchCode = null;
                    if(this.request.has("batchCode")){
                        batchCode  = this.request.getString("batchCode");
                    }
                    Date endTime = null;
                    if (this.request.has("endTime")) {
                        String endTimeStr = this.request.getString("endTime");
                        endTime = TimeTool.getDateByFormatStr(endTimeStr);
                    }
                    Long schoolId = null;
                    if (this.request.has("schoolId")) {
                        schoolId = this.request.getLong("schoolId");
                    }
                    Long classesId = null;
                    if (this.request.has("classesId")) {
                        classesId = this.request.getLong("classesId");
                    }
                    // objectType defaults to 4 and is overwritten only when areaId is sent; in
                    // that case objectType must also be sent, or getInt throws.
                    Integer objectType = 4;
                    Integer areaId = null;
                    if (this.request.has("areaId")) {
                        areaId = this.request.getInt("areaId");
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

                    // Every optional filter is put even when null, so the DAO receives the same
                    // key set on each call; note the key is "recognizecode" while the request
                    // field is "recognizeCode".
                    Map<String, Object> map = new HashMap<>();
                    map.put("classesId", classesId);
                    map.put("examId", examId);
                    map.put("schoolId", schoolId);
                    map.put("endTime", endTime);
                    map.put("startTime", startTime);
                    map.put("loginNo", loginNo);
                    map.put("recognizecode", recognizecode);
                    if (batchCodes != null) {
                        map.put("batchCodes", batchCodes);
                    }
                    map.put("batchCode", batchCode);
                    map.put("userId", userId);
                    map.put("roleType", roleType);
                    map.put("areaId", areaId);
                    map.put("objectType", objectType);
                    map.put("key", key);
                    // requestType chooses the output: 1 returns exam info rows, 2 the batch and
                    // exam-paper report, 3 the per-class report, and absent or any other value a
                    // counted, optionally paged list.
                    Integer requestType = null;
                    if (this.request.has("requestType")) {
                        requestType = this.request.getInt("requestType");
                    }
                    if(requestType!=null && requestType==1){
                        List<Map<String, Object>> modelExamInfos = examAnswerDao.getModelExamInfos(map);
                        mJsonList = new JSONArray(modelExamInfos);
                    }else {
                        if (requestType != null && requestType == 2) {
                            // Report path: the answers are fetched with the same filter map and
                            // reshaped by constNewData; the result goes out as a Jackson string
                            // under "res", so items stays an empty array.
                            List<ModelAnswerDTO> modelAnswersForOuts = examAnswerDao.getModelAnswersForOut(map);
                            ModelAnswerFinalVO modelAnswerFinalVO = constNewData(modelAnswersForOuts, examAnswerDao, batchCodeForClassess);
                            // The school name is taken from the first returned answer, so every
                            // answer in the report is shown under that one school.
                            modelAnswerFinalVO.setSchoolName(modelAnswersForOuts.get(0).getSchoolname());
                            ObjectMapper objectMapper = new ObjectMapper();
                            this.response.put("res", objectMapper.writeValueAsString(modelAnswerFinalVO));
                        } else {
                            if (requestType != null && requestType == 3) {
                                List<ModelAnswerDTO> modelAnswersForOuts = examAnswerDao.getModelAnswersForOut(map);
                                // Same as requestType 2 but grouped by class; classesDao is passed
                                // so class roster sizes can be looked up while building the grade
                                // figures.
                                ModelAnswerFinalVO modelAnswerFinalVO = constNewDataForClasses(classesDao, modelAnswersForOuts, examAnswerDao, batchCodeForClassess);
                                modelAnswerFinalVO.setSchoolName(modelAnswersForOuts.get(0).getSchoolname());
                                ObjectMapper objectMapper = new ObjectMapper();
                                this.response.put("res", objectMapper.writeValueAsString(modelAnswerFinalVO));
                            } else {
                                // The count is taken before offset and pageSize are added to the
                                // map, so total covers all matching rows, not just the page.
                                int total = examAnswerDao.getModelAnswersCount(map);
                                if (pageSize != null) {
                                    // Pages are 1-based. Example: pageNum 3 and pageSize 20 give
                                    // offset 40, i.e. rows 41 to 60 of the count.
                                    int offset = (pageNum - 1) * pageSize;
                                    map.put("offset", offset);
                                    map.put("pageSize", pageSize);
                                }
                                List<Map<String, Object>> examAnswers = examAnswerDao.getModelAnswers(map);

                                if (examAnswers != null) {
                                    mJsonList = new JSONArray(examAnswers);
                                }
                                this.response.put("total", total);
                            }
                        }
                        }
                    }else {
                    //查询考试的答案
                    Integer examId = this.request.getInt("examId");
                    // Path without roleType: examId is mandatory and every answer of that exam is
                    // returned with no paging or filters.
                    List<ModelAnswer> examAnswers = examAnswerDao.getModelAnswersByExamId(examId);

                    mJsonList = new JSONArray(examAnswers);
                }
            }
            // items and errorCode are written only when nothing threw; on failure the catch block
            // reports through error instead.
            this.response.put("items", mJsonList);
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code; any other exception, including
            // RuntimeExceptions thrown by the helpers, is reported as ModelAnswerQuery_ERROR with
            // the exception attached.
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.ModelAnswerQuery_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is set after the finally block, so it is present on both the success and the
        // failure path.
        this.response.put("apiCode", 2314);

        return this.response;
    }

    /**
     * Builds the per-class report. Three maps are filled in order: classesDetail (class id string
     * to its answers and totals), mockExamInfo (batch code to the distinct class ids seen) and
     * allGradeDetail (grade key to class VOs). Participants go first so that class entries and
     * mockExamInfo exist before absent students are appended, and the grade roll-up runs last,
     * once every class VO is final.
     */
    private ModelAnswerFinalVO constNewDataForClasses(ClassesDao classesDao,List<ModelAnswerDTO> modelAnswers,ModelAnswerDao examAnswerDao,Map batchCodeForClassess) throws Exception {
        ModelAnswerFinalVO modelAnswerFinalVO = ModelAnswerFinalVO.construct();
        Map<String, Map<String, Object>> classesDetail = new HashMap<>();
        List<ModelAnserGradeVO> modelAnserGradeVOS = new ArrayList<>();
        Map<String, List<ModelAnserGradeVO>> allGradeDetail = new HashMap<>();
        Map<String, List<String>> mockExamInfo = new HashMap<>();
        for (ModelAnswerDTO m : modelAnswers) {
            checkAndInsertForClasses(classesDetail, m, mockExamInfo,batchCodeForClassess);
            constGradeDataForClasses(classesDao, m, allGradeDetail, 0,batchCodeForClassess);
        }
        addNotJoinMockStudentDataforClasses(classesDao, classesDetail, examAnswerDao, allGradeDetail, mockExamInfo,batchCodeForClassess);
        ConstSchoolDataforClasses(allGradeDetail, modelAnserGradeVOS);
        modelAnswerFinalVO.setAllClassDetailForClasses(classesDetail);
        modelAnswerFinalVO.setAllGradeDetail(allGradeDetail);
        modelAnswerFinalVO.setSchoolDetail(modelAnserGradeVOS);
        return modelAnswerFinalVO;
    }

    /**
     * Adds one participant's answer to its class entry, keeping running totals, averages and band
     * counters, and records the class under its batch code for the later lookup of students who
     * did not take part.
     */
    private void checkAndInsertForClasses(Map<String, Map<String, Object>> map, ModelAnswerDTO modelAnswerDTO, Map<String, List<String>> mockExamInfo,Map batchCodeForClassess) {
        String classesId = modelAnswerDTO.getClassesId().toString();
        String batchCode = modelAnswerDTO.getBatchCode();
        boolean result = filterForChooseClasses(batchCodeForClassess, modelAnswerDTO.getClassesId(), batchCode);
        // An excluded answer returns before touching any map, so mockExamInfo and the class
        // entries only ever hold selected classes.
        if (result) return;

        // mockExamInfo keeps each class id once per batch code, so the absent-student lookup runs
        // once per batch and class.
        if(!mockExamInfo.containsKey(batchCode)){
            List<String> classesIds = new ArrayList<>();
            classesIds.add(classesId);
            mockExamInfo.put(batchCode,classesIds);
        }else {
            List<String> classes = mockExamInfo.get(batchCode);
            boolean contains = classes.contains(classesId);
            if(!contains){
                classes.add(classesId);
            }
        }
        //处理小数位数问题
        modelAnswerDTO.setScore(MathScore(modelAnswerDTO.getScore()));
        modelAnswerDTO.setOrigiScore(MathScore(modelAnswerDTO.getOrigiScore()));
        // The scores were rounded in place on the DTO just above, so the stored items and the band
        // counters both see the two-decimal score.
        if (!map.containsKey(classesId)) {
            List<ModelAnswerDTO> modelAnswerDTOS = new ArrayList<>();
            modelAnswerDTOS.add(modelAnswerDTO);
            Map<String, Object> secondMap = new HashMap<>();
            // All counters start as Integer 0 because judgeGradeForMap unboxes them with a cast
            // and would fail on a missing key.
            secondMap.put("aCount", 0);
            secondMap.put("bCount", 0);
            secondMap.put("cCount", 0);
            secondMap.put("dCount", 0);
            secondMap.put("aGrade", 0);
            secondMap.put("bGrade", 0);
            secondMap.put("cGrade", 0);
            secondMap.put("dGrade", 0);
            secondMap.put("eGrade", 0);
            secondMap.put("classesId", classesId);
            secondMap.put("items", modelAnswerDTOS);
            secondMap.put("personCount", 1);
            // For the first answer the averages equal that one answer's values, and the totals
            // hold the trueScore and score as returned by the DTO.
            secondMap.put("avgScore", modelAnswerDTO.getTrueScore());
            secondMap.put("scoreAvg", modelAnswerDTO.getScore());
            secondMap.put("total", modelAnswerDTO.getTrueScore());
            secondMap.put("scoreTotal", modelAnswerDTO.getScore());
            // Bands are judged on the rounded score, not on trueScore, so avgScore and the band
            // counters can come from different values.
            judgeGradeForMap(secondMap, modelAnswerDTO.getScore());
            map.put(classesId, secondMap);
        } else {
            Map<String, Object> secondMap = map.get(classesId);
            List<ModelAnswerDTO> modelAnswerDTOS = (List<ModelAnswerDTO>) secondMap.get("items");
            // The casts hold because total and scoreTotal are first stored as boxed Double from
            // the DTO getters and later as autoboxed MathScore results.
            Integer personCount = (Integer) secondMap.get("personCount");
            Double total = (Double) secondMap.get("total");
            Double scoreTotal = (Double) secondMap.get("scoreTotal");
            modelAnswerDTOS.add(modelAnswerDTO);
            judgeGradeForMap(secondMap,modelAnswerDTO.getScore());
            secondMap.put("classesId", classesId);
            secondMap.put("items", modelAnswerDTOS);
            secondMap.put("personCount", personCount + 1);
            secondMap.put("total", MathScore(modelAnswerDTO.getTrueScore() + total));
            secondMap.put("scoreTotal", MathScore(modelAnswerDTO.getScore() + scoreTotal));
            // Averages are recomputed from the running totals, not by averaging averages. Example:
            // a first trueScore of 80 then 91 gives total 171, personCount 2 and avgScore 85.5.
            secondMap.put("avgScore", MathScore((modelAnswerDTO.getTrueScore() + total) / (personCount + 1)));
            secondMap.put("scoreAvg", MathScore((modelAnswerDTO.getScore() + scoreTotal) / (personCount + 1)));
        }
    }

    /**
     * 封装前台所需要的数据结构
     */
    private ModelAnswerFinalVO constNewData(List<ModelAnswerDTO> modelAnswers,ModelAnswerDao examAnswerDao,Map batchCodeForClassess) throws Exception {
        // Nested map: batch code, then exam paper id as a string, then a detail map with counters,
        // class ids and items. Each answer is filed there and counted into its class VO before
        // absent students are added and the grade roll-up runs.
        Map<String, Map<String, Map<String, Object>>> map = new HashMap<>();
        ModelAnswerFinalVO modelAnswerFinalVO = ModelAnswerFinalVO.construct();
        List<ModelAnserGradeVO> modelAnserGradeVOS = new ArrayList<>();
        Map<String,List<ModelAnserGradeVO>> allGradeDetail = new HashMap<>();
        for (ModelAnswerDTO m : modelAnswers) {
            checkAndInsert(map, m,batchCodeForClassess);
            constGradeData(m,allGradeDetail,0,batchCodeForClassess);
        }
        // Must follow the loop: it walks the detail map built above and needs every participant
        // already counted.
        addNotJoinMockStudentData(map, examAnswerDao,allGradeDetail,batchCodeForClassess);
        ConstSchoolData(allGradeDetail, modelAnserGradeVOS);
        modelAnswerFinalVO.setAllClassDetail(map);
        modelAnswerFinalVO.setAllGradeDetail(allGradeDetail);
        modelAnswerFinalVO.setSchoolDetail(modelAnserGradeVOS);
        return modelAnswerFinalVO;
    }

    /**
     * For each selected batch and class pair, fetches the students who did not take part. It adds
     * them to the class figures in allGradeDetail and appends them, tagged with the class's exam
     * paper id, to that class's items.
     */
    private void addNotJoinMockStudentDataforClasses(ClassesDao classesDao, Map<String, Map<String, Object>> allClassDetails, ModelAnswerDao examAnswerDao, Map<String, List<ModelAnserGradeVO>> allGradeDetail, Map<String, List<String>> mockInfo,Map batchCodeForClassess) throws Exception {
        Set<String> batchCodesKeys = mockInfo.keySet();
        Map<String,Object> params = new HashMap<>();
        List<String> existsBatchcode = new ArrayList<>();
        for(String batchCode:batchCodesKeys){
            List<String> classesIds = mockInfo.get(batchCode);
            for(String classesId:classesIds){
                boolean result = filterForChooseClasses(batchCodeForClassess, Long.parseLong(classesId), batchCode);
                // mockInfo is filled only after this same filter passed in
                // checkAndInsertForClasses, so for its entries the check does not return here.
                if (result) return;
                // The batch code concatenated with the class id is the key that stops a pair from
                // being queried and appended twice.
                if(!existsBatchcode.contains(batchCode+classesId)){
                    // params is reused; both keys are overwritten on every pass, so no value from
                    // an earlier pair carries over.
                    params.put("batchCode", batchCode);
                    params.put("classesId", Long.parseLong(classesId));
                    List<ModelAnswerDTO> notJoinStudentInfos = examAnswerDao.getNotJoinStudentInfos(params);
                    statisticsNotJoinStudenForClasses(classesDao, notJoinStudentInfos,allGradeDetail,batchCodeForClassess);
                    // The class entry exists because checkAndInsertForClasses adds the class to
                    // mockInfo and to the class map in the same call, and items holds at least
                    // that first participant.
                    List<ModelAnswerDTO> items = (List<ModelAnswerDTO>) allClassDetails.get(classesId).get("items");
                    constNotJoinStudentInfo(items,notJoinStudentInfos);
                    items.addAll(notJoinStudentInfos);
                    allClassDetails.get(classesId).put("items", items);
                    existsBatchcode.add(batchCode+classesId);
                }
            }
        }
    }

    /**
     * Walks batch code, then exam paper, then class id from the map built by checkAndInsert. It
     * fetches the absent students of each pair, counts them into allGradeDetail with methodMark 1
     * and appends them to that paper's items.
     */
    private void addNotJoinMockStudentData(Map<String, Map<String, Map<String, Object>>> allClassDetails, ModelAnswerDao examAnswerDao, Map<String,List<ModelAnserGradeVO>> allGradeDetail,Map batchCodeForClassess) throws Exception {
        Set<String> allClassKeys = allClassDetails.keySet();
        Map<String,Object> params = new HashMap<>();
        List<String> existsBatchcode = new ArrayList<>();
        for(String batchcode: allClassKeys){
            Map<String, Map<String, Object>> batchCodeDetails = allClassDetails.get(batchcode);
            Set<String> exampaperDetailKeys = batchCodeDetails.keySet();
            for(String exampaperDetailkey:exampaperDetailKeys){
                Map<String, Object> exampaperDetail = batchCodeDetails.get(exampaperDetailkey);
                List<Long> classesIds = (List<Long>)exampaperDetail.get("classesId");
                for(Long classesId:classesIds){
                    boolean result = filterForChooseClasses(batchCodeForClassess, classesId, batchcode);
                    // Class ids reach this list only after passing the same filter in
                    // checkAndInsert, so the check does not return for them.
                    if (result) return;
                    // One class can appear under several exam papers of one batch; this guard
                    // appends and counts its absent students only once, under the first paper
                    // reached in HashMap iteration order.
                    if(!existsBatchcode.contains(batchcode+classesId)){
                        params.put("batchCode", batchcode);
                        params.put("classesId", classesId);
                        List<ModelAnswerDTO> notJoinStudentInfos = examAnswerDao.getNotJoinStudentInfos(params);
                        statisticsNotJoinStudent(notJoinStudentInfos,allGradeDetail,batchCodeForClassess);
                        List<ModelAnswerDTO> items = (List<ModelAnswerDTO>) exampaperDetail.get("items");
                        constNotJoinStudentInfo(items,notJoinStudentInfos);
                        items.addAll(notJoinStudentInfos);
                        exampaperDetail.put("items", items);
                        existsBatchcode.add(batchcode+classesId);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the answer must be left out: the batch code has a selection list and the
     * class id is not in it. Example: with {"B1":[5,7]}, class 6 in B1 gives true, while class 6
     * in B2 gives false because B2 has no list.
     */
    public boolean filterForChooseClasses(Map batchCodeForClassess, Long classesId, String batchCode) {
        if (batchCodeForClassess.containsKey(batchCode)) {
            // the parsed ids are Integers or Longs by size, so they are compared by value
            List<Object> classesIds = (List<Object>) batchCodeForClassess.get(batchCode);
            if (classesIds.stream().noneMatch(id -> String.valueOf(id).equals(String.valueOf(classesId)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts absent students with methodMark 1, so constGradeData raises the class's allCount but
     * leaves count, totals and averages alone. A null or empty list does nothing.
     */
    private void statisticsNotJoinStudent(List<ModelAnswerDTO> modelAnswerDTOS,Map<String,List<ModelAnserGradeVO>> allGradeDetail,Map batchCodeForClassess) {
        if(modelAnswerDTOS!=null && modelAnswerDTOS.size()>0){
            for(ModelAnswerDTO m:modelAnswerDTOS){
                constGradeData(m,allGradeDetail,1,batchCodeForClassess);
            }
        }
    }

    /**
     * In the class variant methodMark 1 leaves a class VO that already exists untouched, because
     * its allCount already came from the class roster. A VO is only created when the class is new
     * to the grade.
     */
    private void statisticsNotJoinStudenForClasses(ClassesDao classesDao, List<ModelAnswerDTO> modelAnswerDTOS,Map<String,List<ModelAnserGradeVO>> allGradeDetail, Map batchCodeForClassess) {
        if(modelAnswerDTOS!=null && modelAnswerDTOS.size()>0){
            for(ModelAnswerDTO m:modelAnswerDTOS){
                constGradeDataForClasses(classesDao,m,allGradeDetail,1,batchCodeForClassess);
            }
        }
    }

    /**
     * Gives every absent student the exam paper id of the first participant already in the list,
     * so the appended rows match the paper they are filed under; callers always pass a non-empty
     * items list.
     */
    private void constNotJoinStudentInfo(List<ModelAnswerDTO> items,List<ModelAnswerDTO> notJoinStudentInfos){
           Integer exampaperId = items.get(0).getExampaperId();
           for(ModelAnswerDTO m:notJoinStudentInfos){
               m.setExampaperId(exampaperId);
           }
    }

    /**
     * Rolls the class VOs of each grade up into one VO per grade key. Counts and band counters are
     * summed, and gradeName is taken from the first class VO that has one. The averages are the
     * plain mean of the class averages.
     */
    private void ConstSchoolData(Map<String,List<ModelAnserGradeVO>> allGradeDetail,List<ModelAnserGradeVO> modelAnserGradeVOS){
        Set<Map.Entry<String, List<ModelAnserGradeVO>>> entries = allGradeDetail.entrySet();
        for(Map.Entry<String, List<ModelAnserGradeVO>> entry:entries){
            String grade = entry.getKey();
            List<ModelAnserGradeVO> ModelAnserGradeVOS = entry.getValue();

            ModelAnserGradeVO modelAnserGradeVOForSchool = ModelAnserGradeVO.construct();
            Double avgTotal = 0.0;
            Double avgScoreTotal = 0.0;
            Integer count = 0;

            Integer aCount = 0;
            Integer bCount = 0;
            Integer cCount = 0;
            Integer dCount = 0;

            Integer aGrade = 0;
            Integer bGrade = 0;
            Integer cGrade = 0;
            Integer dGrade = 0;
            Integer eGrade = 0;

            Integer allCount = 0;
            for(ModelAnserGradeVO modelAnserGradeVO:ModelAnserGradeVOS){
                avgTotal = avgTotal + modelAnserGradeVO.getAvg();
                avgScoreTotal = avgScoreTotal + modelAnserGradeVO.getScoreAvg();
                count+=modelAnserGradeVO.getCount();
                allCount+=modelAnserGradeVO.getAllCount();

                aCount+=modelAnserGradeVO.getaCount();
                bCount+=modelAnserGradeVO.getbCount();
                cCount+=modelAnserGradeVO.getcCount();
                dCount+=modelAnserGradeVO.getdCount();
                aGrade+=modelAnserGradeVO.getaGrade();
                bGrade+=modelAnserGradeVO.getbGrade();
                cGrade+=modelAnserGradeVO.getcGrade();
                dGrade+=modelAnserGradeVO.getdGrade();
                eGrade+=modelAnserGradeVO.geteGrade();

                if(modelAnserGradeVOForSchool.getGradeName()==null){
                    modelAnserGradeVOForSchool.setGradeName(modelAnserGradeVO.getGradeName());
                }

            }
            // Unweighted mean of class averages. Example: a class averaging 80 with 10 students
            // and one averaging 90 with 30 give 85.0, not 87.5; each list holds at least the VO it
            // was created with, so size is never zero.
            modelAnserGradeVOForSchool.setAvg(MathScore(avgTotal/ModelAnserGradeVOS.size()));
            modelAnserGradeVOForSchool.setScoreAvg(MathScore(avgScoreTotal/ModelAnserGradeVOS.size()));
            modelAnserGradeVOForSchool.setCount(count);
            modelAnserGradeVOForSchool.setAllCount(allCount);
            modelAnserGradeVOForSchool.setName(grade);


            modelAnserGradeVOForSchool.setaGrade(aGrade);
            modelAnserGradeVOForSchool.setbGrade(bGrade);
            modelAnserGradeVOForSchool.setcGrade(cGrade);
            modelAnserGradeVOForSchool.setdGrade(dGrade);
            modelAnserGradeVOForSchool.seteGrade(eGrade);

            modelAnserGradeVOForSchool.setaCount(aCount);
            modelAnserGradeVOForSchool.setbCount(bCount);
            modelAnserGradeVOForSchool.setcCount(cCount);
            modelAnserGradeVOForSchool.setdCount(dCount);

            modelAnserGradeVOS.add(modelAnserGradeVOForSchool);
        }
    }

    /**
     * Performs the same grade roll-up as ConstSchoolData over the class-report VOs, with the same
     * unweighted mean of class averages.
     */
    private void ConstSchoolDataforClasses(Map<String,List<ModelAnserGradeVO>> allGradeDetail,List<ModelAnserGradeVO> modelAnserGradeVOS){
        Set<Map.Entry<String, List<ModelAnserGradeVO>>> entries = allGradeDetail.entrySet();
        for(Map.Entry<String, List<ModelAnserGradeVO>> entry:entries){
            String grade = entry.getKey();
            List<ModelAnserGradeVO> ModelAnserGradeVOS = entry.getValue();

            ModelAnserGradeVO modelAnserGradeVOForSchool = ModelAnserGradeVO.construct();
            Double avgTotal = 0.0;
            Double avgScoreTotal = 0.0;
            Integer count = 0;
            Integer allCount = 0;

            Integer aCount = 0;
            Integer bCount = 0;
            Integer cCount = 0;
            Integer dCount = 0;

            Integer aGrade = 0;
            Integer bGrade = 0;
            Integer cGrade = 0;
            Integer dGrade = 0;
            Integer eGrade = 0;
            for(ModelAnserGradeVO modelAnserGradeVO:ModelAnserGradeVOS){
                avgTotal = avgTotal + modelAnserGradeVO.getAvg();
                avgScoreTotal = avgScoreTotal + modelAnserGradeVO.getScoreAvg();
                count+=modelAnserGradeVO.getCount();
                allCount+=modelAnserGradeVO.getAllCount();

                aCount+=modelAnserGradeVO.getaCount();
                bCount+=modelAnserGradeVO.getbCount();
                cCount+=modelAnserGradeVO.getcCount();
                dCount+=modelAnserGradeVO.getdCount();
                aGrade+=modelAnserGradeVO.getaGrade();
                bGrade+=modelAnserGradeVO.getbGrade();
                cGrade+=modelAnserGradeVO.getcGrade();
                dGrade+=modelAnserGradeVO.getdGrade();
                eGrade+=modelAnserGradeVO.geteGrade();


                if(modelAnserGradeVOForSchool.getGradeName()==null){
                    modelAnserGradeVOForSchool.setGradeName(modelAnserGradeVO.getGradeName());
                }

            }
            modelAnserGradeVOForSchool.setAvg(MathScore(avgTotal/ModelAnserGradeVOS.size()));
            modelAnserGradeVOForSchool.setScoreAvg(MathScore(avgScoreTotal/ModelAnserGradeVOS.size()));
            modelAnserGradeVOForSchool.setCount(count);
            modelAnserGradeVOForSchool.setAllCount(allCount);
            modelAnserGradeVOForSchool.setName(grade);

            modelAnserGradeVOForSchool.setaGrade(aGrade);
            modelAnserGradeVOForSchool.setbGrade(bGrade);
            modelAnserGradeVOForSchool.setcGrade(cGrade);
            modelAnserGradeVOForSchool.setdGrade(dGrade);
            modelAnserGradeVOForSchool.seteGrade(eGrade);

            modelAnserGradeVOForSchool.setaCount(aCount);
            modelAnserGradeVOForSchool.setbCount(bCount);
            modelAnserGradeVOForSchool.setcCount(cCount);
            modelAnserGradeVOForSchool.setdCount(dCount);


            modelAnserGradeVOS.add(modelAnserGradeVOForSchool);
        }
    }

    /**
     * Adds one student to the VO of their class inside their grade, matching classes by class name
     * within the grade key. methodMark 0 is a participant who updates count, totals, averages and
     * bands; methodMark 1 is an absent student.
     */
    private void constGradeData(ModelAnswerDTO modelAnswerDTO,Map<String,List<ModelAnserGradeVO>> allGradeDetail,int methodMark,Map batchCodeForClassess){
        Integer schoolyear = modelAnswerDTO.getSchoolyear();
        Integer classlevel = modelAnswerDTO.getClasslevel();
        // The grade key depends on today's date through getGrade, while gradName is the entry year
        // with a fixed suffix; both are stored on new VOs.
        String grade = GradeEnum.getGradeValue(getGrade(schoolyear, classlevel));
        String gradName = schoolyear+"级";
        Double trueScore = modelAnswerDTO.getTrueScore();
        Double score = modelAnswerDTO.getScore();
        String className = modelAnswerDTO.getClassName();
        Long classesId = modelAnswerDTO.getClassesId();
        String batchCode = modelAnswerDTO.getBatchCode();
        boolean result = filterForChooseClasses(batchCodeForClassess, classesId, batchCode);
        // Excluded answers never reach allGradeDetail, so grade figures cover the same classes as
        // the batch map.
        if (result) return;
        if(allGradeDetail.containsKey(grade)){
            List<ModelAnserGradeVO> existsModelAnserGradeVOS = allGradeDetail.get(grade);
            boolean mark = false;
            for(ModelAnserGradeVO modelAnserGradeVO:existsModelAnserGradeVOS){
                if(modelAnserGradeVO.getName().equals(className)){
                    mark = true;
                    // allCount grows for participants and absent students alike, so it ends up as
                    // everyone seen for the class, while count holds participants only.
                    Integer allCount = modelAnserGradeVO.getAllCount();
                    modelAnserGradeVO.setAllCount((allCount+1));
                    if(methodMark!=1){
                        Integer count = modelAnserGradeVO.getCount();
                        Double total = modelAnserGradeVO.getTotal();
                        Double scoreTotal = modelAnserGradeVO.getScoreTotal();
                        Double currentScoreTotal = scoreTotal+score;
                        Double currentTotal = total+trueScore;
                        modelAnserGradeVO.setTotal(MathScore(currentTotal));
                        modelAnserGradeVO.setScoreTotal(MathScore(currentScoreTotal));
                        modelAnserGradeVO.setCount(count+1);
                        // Example: count 2 and total 170 plus a trueScore of 95 give total 265,
                        // count 3 and avg 88.34, since 88.333 is rounded up by MathScore.
                        modelAnserGradeVO.setAvg(MathScore(currentTotal/(count+1)));
                        modelAnserGradeVO.setScoreAvg(MathScore(currentScoreTotal/(count+1)));
                        judgeGradeForGrade(modelAnserGradeVO,score);
                    }
                    break;
                }
            }
            // No VO with this class name exists yet in the grade, so a new one starts from this
            // student's values with all band counters set to 0 before judgeGradeForGrade adds to
            // them.
            if(!mark){
                ModelAnserGradeVO modelAnserGradeVONew = ModelAnserGradeVO.construct();
                modelAnserGradeVONew.setAvg(MathScore(trueScore));
                modelAnserGradeVONew.setScoreAvg(MathScore(score));
                modelAnserGradeVONew.setName(className);
                modelAnserGradeVONew.setGradeName(gradName);
                if(methodMark!=1) {
                    modelAnserGradeVONew.setCount(Constant.MODELANSWERINITCOUNT);
                }
                modelAnserGradeVONew.setaGrade(0);
                modelAnserGradeVONew.setbGrade(0);
                modelAnserGradeVONew.setcGrade(0);
                modelAnserGradeVONew.setdGrade(0);
                modelAnserGradeVONew.seteGrade(0);

                modelAnserGradeVONew.setaCount(0);
                modelAnserGradeVONew.setbCount(0);
                modelAnserGradeVONew.setcCount(0);
                modelAnserGradeVONew.setdCount(0);

                modelAnserGradeVONew.setAllCount(Constant.MODELANSWERINITCOUNT);
                modelAnserGradeVONew.setTotal(MathScore(trueScore));
                modelAnserGradeVONew.setScoreTotal(MathScore(score));
                judgeGradeForGrade(modelAnserGradeVONew,score);
                existsModelAnserGradeVOS.add(modelAnserGradeVONew);
            }
        }else {
            // First class seen for this grade key: the grade's list is created with this one VO
            // and stored under the key.
            List<ModelAnserGradeVO> modelAnserGradeVOList = new ArrayList<>();
            ModelAnserGradeVO modelAnserGradeVO = ModelAnserGradeVO.construct();
            modelAnserGradeVO.setAvg(MathScore(trueScore));
            modelAnserGradeVO.setScoreAvg(MathScore(score));
            modelAnserGradeVO.setName(className);
            modelAnserGradeVO.setGradeName(gradName);
            modelAnserGradeVO.setClassesId(classesId);
            if(methodMark!=1){
                modelAnserGradeVO.setCount(Constant.MODELANSWERINITCOUNT);
            }
            modelAnserGradeVO.setAllCount(Constant.MODELANSWERINITCOUNT);
            modelAnserGradeVO.setTotal(MathScore(trueScore));
            modelAnserGradeVO.setScoreTotal(MathScore(score));
            judgeGradeForGrade(modelAnserGradeVO,score);
            modelAnserGradeVOList.add(modelAnserGradeVO);
            allGradeDetail.put(grade,modelAnserGradeVOList);
        }
        return;
    }

    /**
     * Class-report variant of constGradeData. allCount is not counted up from students. It is set
     * once, when the class VO is created, to the size of the class roster returned by
     * findStudesByClassid, so later matches never change it.
     */
    private void constGradeDataForClasses(ClassesDao classesDao,ModelAnswerDTO modelAnswerDTO,Map<String,List<ModelAnserGradeVO>> allGradeDetail,int methodMark,Map batchCodeForClassess){
        Integer schoolyear = modelAnswerDTO.getSchoolyear();
        Integer classlevel = modelAnswerDTO.getClasslevel();
        String grade = GradeEnum.getGradeValue(getGrade(schoolyear, classlevel));
        String gradeName =  schoolyear+"级";
        Double trueScore = modelAnswerDTO.getTrueScore();
        Double score = modelAnswerDTO.getScore();
        String className = modelAnswerDTO.getClassName();
        Long classesId = modelAnswerDTO.getClassesId();
        String batchCode = modelAnswerDTO.getBatchCode();
        boolean result = filterForChooseClasses(batchCodeForClassess, classesId, batchCode);
        // Excluded answers return before the roster query, so rosters are only looked up for
        // selected classes.
        if (result) return;
        // The DTO's area id is passed with the class id under the lowercase key "areaid" for the
        // roster lookup.
        Integer areaId = modelAnswerDTO.getAreaId();
        if(allGradeDetail.containsKey(grade)){
            List<ModelAnserGradeVO> existsModelAnserGradeVOS = allGradeDetail.get(grade);
            boolean mark = false;
            for(ModelAnserGradeVO modelAnserGradeVO:existsModelAnserGradeVOS){
                if(modelAnserGradeVO.getName().equals(className)){
                    mark = true;
                    if(methodMark!=1){
                        Integer count = modelAnserGradeVO.getCount();
                        Double total = modelAnserGradeVO.getTotal();
                        Double scoreTotal = modelAnserGradeVO.getScoreTotal();
                        Double currentTotal = total+trueScore;
                        Double currentScoreTotal = scoreTotal+score;
                        modelAnserGradeVO.setTotal(MathScore(currentTotal));
                        modelAnserGradeVO.setScoreTotal(MathScore(currentScoreTotal));
                        modelAnserGradeVO.setCount(count+1);
                        modelAnserGradeVO.setAvg(MathScore(currentTotal/(count+1)));
                        modelAnserGradeVO.setScoreAvg(MathScore(currentScoreTotal/(count+1)));
                        judgeGradeForGrade(modelAnserGradeVO,score);
                    }
                    break;
                }
            }
            if(!mark){
                ModelAnserGradeVO modelAnserGradeVONew = ModelAnserGradeVO.construct();
                modelAnserGradeVONew.setaGrade(0);
                modelAnserGradeVONew.setbGrade(0);
                modelAnserGradeVONew.setcGrade(0);
                modelAnserGradeVONew.setdGrade(0);
                modelAnserGradeVONew.seteGrade(0);

                modelAnserGradeVONew.setaCount(0);
                modelAnserGradeVONew.setbCount(0);
                modelAnserGradeVONew.setcCount(0);
                modelAnserGradeVONew.setdCount(0);
                modelAnserGradeVONew.setAvg(MathScore(trueScore));
                modelAnserGradeVONew.setScoreAvg(MathScore(score));
                modelAnserGradeVONew.setName(className);
                modelAnserGradeVONew.setGradeName(gradeName);
                modelAnserGradeVONew.setClassesId(classesId);
                if(methodMark!=1){
                    modelAnserGradeVONew.setCount(Constant.MODELANSWERINITCOUNT);
                }
                Map param = new HashMap();
                param.put("classesId",classesId);
                param.put("areaid",areaId);
                try {
                    // Checked DAO exceptions are wrapped in RuntimeException since this method
                    // declares none; process then reports them under ModelAnswerQuery_ERROR.
                    modelAnserGradeVONew.setAllCount(classesDao.findStudesByClassid(param).size());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                modelAnserGradeVONew.setTotal(MathScore(trueScore));
                modelAnserGradeVONew.setScoreTotal(MathScore(score));
                judgeGradeForGrade(modelAnserGradeVONew,score);
                existsModelAnserGradeVOS.add(modelAnserGradeVONew);
            }
        }else {
            List<ModelAnserGradeVO> modelAnserGradeVOList = new ArrayList<>();
            ModelAnserGradeVO modelAnserGradeVO = ModelAnserGradeVO.construct();
            modelAnserGradeVO.setAvg(MathScore(trueScore));
            modelAnserGradeVO.setScoreAvg(MathScore(score));
            modelAnserGradeVO.setName(className);
            modelAnserGradeVO.setGradeName(gradeName);
            modelAnserGradeVO.setClassesId(classesId);
            if(methodMark!=1){
                modelAnserGradeVO.setCount(Constant.MODELANSWERINITCOUNT);
            }
            Map param = new HashMap();
            param.put("classesId",classesId);
            param.put("areaid",areaId);
            try {
                modelAnserGradeVO.setAllCount(classesDao.findStudesByClassid(param).size());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            modelAnserGradeVO.setTotal(MathScore(trueScore));
            modelAnserGradeVO.setScoreTotal(MathScore(score));
            judgeGradeForGrade(modelAnserGradeVO,score);
            modelAnserGradeVOList.add(modelAnserGradeVO);
            allGradeDetail.put(grade,modelAnserGradeVOList);
        }
        return;
    }

    /**
     * Derives a grade number from the entry year, the class level and today's date; the number
     * rises by one each September. Example: level 2, entry year Y, month 10 of year Y+2 gives 3,
     * month 5 gives 2. Level 3 adds 6 or 7, and any other level adds 9 or 10.
     */
    public Integer getGrade(Integer schoolyear,Integer classlevel){
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String now = df.format(new Date());
        int year = Integer.parseInt(now.substring(0,4));
        int month = Integer.parseInt(now.substring(4,6));
        // Null is returned when either input is missing, after the date has already been read.
        if(schoolyear==null || classlevel==null){
            return null;
        }
        if(classlevel==2){
            if(month < 9)  return (year-schoolyear);
            else return (year-schoolyear+1);
        }else if(classlevel == 3){
            if(month<9)  return (year-schoolyear+6);
            else return (year-schoolyear+7);
        }else {
            if(month < 9)  return (year-schoolyear+9);
            else return (year-schoolyear+10);
        }
    }

    /**
     * Rounds toward positive infinity at two decimals. Example: 83.3331 becomes 83.34 and -2.345
     * becomes -2.34. BigDecimal.valueOf goes through the double's shortest decimal text, so 85.1
     * stays 85.1.
     */
    private double MathScore(Double number){
        BigDecimal bd = BigDecimal.valueOf(number);
        bd = bd.setScale(2, RoundingMode.CEILING);
        double roundedNumber = bd.doubleValue();
        return roundedNumber;
    }


    /**
     * Files one participant's answer under batch code and exam paper id, keeping the distinct
     * class ids, the items, personCount and trueScore-based total and avgScore. Unlike the class
     * variant it keeps no score-based totals and records no batch-to-class info.
     */
    private void checkAndInsert(Map<String, Map<String, Map<String, Object>>> map, ModelAnswerDTO modelAnswerDTO,Map batchCodeForClassess) {
        String batchCode = modelAnswerDTO.getBatchCode();
        Integer exampaperId = modelAnswerDTO.getExampaperId();
        Long classesId = modelAnswerDTO.getClassesId();
        boolean res = filterForChooseClasses(batchCodeForClassess, classesId, batchCode);
        // Excluded answers return before any map change, so classesId lists and items hold only
        // selected classes.
        if (res) return;
        //处理小数位数问题
        modelAnswerDTO.setScore(MathScore(modelAnswerDTO.getScore()));
        modelAnswerDTO.setOrigiScore(MathScore(modelAnswerDTO.getOrigiScore()));
        // New batch code: creates the paper level and the paper's detail map together, with
        // counters at 0.
        if (!map.containsKey(batchCode)) {
            Map<String, Map<String, Object>> firstMap = new HashMap<>();
            List<ModelAnswerDTO> modelAnswerDTOS = new ArrayList<>();
            modelAnswerDTOS.add(modelAnswerDTO);
            Map<String, Object> secondMap = new HashMap<>();
            List<Long> classesIds = new ArrayList<>();
            classesIds.add(classesId);
            secondMap.put("aCount", 0);
            secondMap.put("bCount", 0);
            secondMap.put("cCount", 0);
            secondMap.put("dCount", 0);
            secondMap.put("aGrade",0);
            secondMap.put("bGrade",0);
            secondMap.put("cGrade",0);
            secondMap.put("dGrade",0);
            secondMap.put("eGrade",0);
            secondMap.put("classesId", classesIds);
            secondMap.put("items", modelAnswerDTOS);
            secondMap.put("personCount", 1);
            secondMap.put("avgScore", modelAnswerDTO.getTrueScore());
            secondMap.put("total",modelAnswerDTO.getTrueScore());
            judgeGradeForMap(secondMap, modelAnswerDTO.getScore());
            firstMap.put(String.valueOf(exampaperId), secondMap);
            map.put(batchCode, firstMap);
        } else {
            Map<String, Map<String, Object>> firstMap = map.get(batchCode);
            String exampaperIdStr = String.valueOf(exampaperId);
            // Existing paper: adds the answer, keeps the class id list distinct and recomputes
            // total and avgScore from the running total.
            if (firstMap.containsKey(exampaperIdStr)) {
                Map<String, Object> secondMap = firstMap.get(exampaperIdStr);
                List<ModelAnswerDTO> modelAnswerDTOS = (List<ModelAnswerDTO>) secondMap.get("items");
                Integer personCount = (Integer) secondMap.get("personCount");
                Double total = (Double) secondMap.get("total");
                modelAnswerDTOS.add(modelAnswerDTO);
                List<Long> classesIds = (List<Long>) secondMap.get("classesId");
                if (!classesIds.contains(classesId)) {
                    classesIds.add(classesId);
                }
                secondMap.put("classesId", classesIds);
                secondMap.put("items", modelAnswerDTOS);
                secondMap.put("personCount", personCount + 1);
                judgeGradeForMap(secondMap, modelAnswerDTO.getScore());
                secondMap.put("total", MathScore(modelAnswerDTO.getTrueScore()+total));
                // Example: personCount 2 and total 150 plus a trueScore of 72 give total 222 and
                // avgScore 74.0 for three students.
                secondMap.put("avgScore", MathScore((modelAnswerDTO.getTrueScore()+total)/(personCount+1)));
            } else {
                // Batch already known but this exam paper is new: a fresh detail map is started
                // under the same batch code.
                Map<String, Object> secondMap = new HashMap<>();

                secondMap.put("aCount", 0);
                secondMap.put("bCount", 0);
                secondMap.put("cCount", 0);
                secondMap.put("dCount", 0);

                secondMap.put("aGrade",0);
                secondMap.put("bGrade",0);
                secondMap.put("cGrade",0);
                secondMap.put("dGrade",0);
                secondMap.put("eGrade",0);

                List<ModelAnswerDTO> modelAnswerDTOS = new ArrayList<>();
                modelAnswerDTOS.add(modelAnswerDTO);
                List<Long> classesIds = new ArrayList<>();
                classesIds.add(classesId);
                secondMap.put("classesId", classesIds);
                secondMap.put("items", modelAnswerDTOS);
                secondMap.put("personCount", 1);
                secondMap.put("avgScore", modelAnswerDTO.getTrueScore());
                secondMap.put("total",modelAnswerDTO.getTrueScore());
                judgeGradeForMap(secondMap, modelAnswerDTO.getScore());
                firstMap.put(String.valueOf(exampaperId), secondMap);
            }
        }
    }

    /*
    Counts: a >= 85, b >= 80, c >= 60 (pass), d < 60.
    Grades: a >= 85, b >= 80, c >= 70, d >= 60, e < 60.
     */
    private void judgeGradeForMap(Map<String,Object> secondMap,Double trueScore){
        // Callers pass the DTO's rounded score. cCount counts every pass, so it overlaps aCount
        // and bCount. Example: 90 raises aCount, cCount and aGrade; 82 raises bCount, cCount and
        // bGrade; 65 raises cCount and dGrade; 50 raises dCount and eGrade. All keys must already
        // hold Integer values.
        if(trueScore>=85){
            Integer count = (Integer)secondMap.get("aCount");
            secondMap.put("aCount",count+1);
        }else if(trueScore>=80){
            Integer count = (Integer)secondMap.get("bCount");
            secondMap.put("bCount",count+1);
        }else if(trueScore<60){
            Integer count = (Integer)secondMap.get("dCount");
            secondMap.put("dCount",count+1);
        }
        if(trueScore>=60){
            Integer count = (Integer)secondMap.get("cCount");
            secondMap.put("cCount",count+1);
        }
        if(trueScore>=85){
            Integer count = (Integer)secondMap.get("aGrade");
            secondMap.put("aGrade",count+1);
        }else if(trueScore>=80){
            Integer count = (Integer)secondMap.get("bGrade");
            secondMap.put("bGrade",count+1);
        }else if(trueScore>=70){
            Integer count = (Integer)secondMap.get("cGrade");
            secondMap.put("cGrade",count+1);
        }else if(trueScore>=60){
            Integer count = (Integer)secondMap.get("dGrade");
            secondMap.put("dGrade",count+1);
        }else {
            Integer count = (Integer)secondMap.get("eGrade");
            secondMap.put("eGrade",count+1);
        }
    }

    /**
     * Applies the same band rules as judgeGradeForMap to a VO's fields; every counter on the VO
     * must be non-null before the call, since each one is unboxed and incremented.
     */
    private void judgeGradeForGrade(ModelAnserGradeVO modelAnserGradeVO,Double trueScore){
        if(trueScore>=85){
            Integer count = modelAnserGradeVO.getaCount();
            modelAnserGradeVO.setaCount(count+1);
        }else if(trueScore>=80){
            Integer count = modelAnserGradeVO.getbCount();
            modelAnserGradeVO.setbCount(count+1);
        }else if(trueScore<60){
            Integer count = modelAnserGradeVO.getdCount();
            modelAnserGradeVO.setdCount(count+1);
        }
        if(trueScore>=60){
            Integer count = modelAnserGradeVO.getcCount();
            modelAnserGradeVO.setcCount(count+1);
        }

        if(trueScore>=85){
            Integer count = modelAnserGradeVO.getaGrade();
            modelAnserGradeVO.setaGrade(count+1);
        }else if(trueScore>=80){
            Integer count = modelAnserGradeVO.getbGrade();
            modelAnserGradeVO.setbGrade(count+1);
        }else if(trueScore>=70){
            Integer count = modelAnserGradeVO.getcGrade();
            modelAnserGradeVO.setcGrade(count+1);
        }else if(trueScore>=60){
            Integer count = modelAnserGradeVO.getdGrade();
            modelAnserGradeVO.setdGrade(count+1);
        }else {
            Integer count = modelAnserGradeVO.geteGrade();
            modelAnserGradeVO.seteGrade(count+1);
        }
    }

}
