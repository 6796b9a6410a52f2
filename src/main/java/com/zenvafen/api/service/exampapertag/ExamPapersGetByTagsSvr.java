/*
 * Answers a request for exam papers that match grade, area and edition tags for one student, and
 * marks which of the caller's classes each paper is assigned to. process reads the request and
 * fills any missing tag with a default looked up through ParameterDao, recording that default for
 * the response. It then queries papers by tags and tops up a short result with nationwide papers.
 * Finally it builds a paper-to-classes map from class assignment rows and attaches it to each
 * paper. All DAOs share one SqlSession that process opens and closes.
 */
package com.zenvafen.api.service.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.TagTypeEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据标签获取试卷
 */
public class ExamPapersGetByTagsSvr extends BaseSvr {

    /**
     * Builds the response in place. On success it holds errorCode, items and, when any tag was
     * defaulted, defaultTags. On any exception, including a missing studentId or isoral, the catch
     * reports the MyException code or ExamPaperTags_ERROR instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public JSONObject process() throws Exception {
        // 获取Session
        SqlSession sqlSession = BaseDao.getSqlSession();
        // 获取Dao
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        // These DAOs and the class DAO created later all use this session, so it must stay open
        // until the last query; the finally block closes it.
        ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
        try {
            // 获取用户id
            long studentId = request.getLong("studentId");
            // 是否是口语
            Integer isOral = request.getInt("isoral");
            // 试卷类型
            Integer type = 1;
            // type is used only by the class assignment lookup and defaults to 1 when absent.
            if (request.has("type")) {
                type = request.getInt("type");
            }
            // 获取区域id
            Integer areaId = 0;
            // areaId defaults to 0, which has fewer than four digits, so getAreaTagId falls back
            // to the nationwide area.
            if (request.has("areaId")) {
                areaId = request.getInt("areaId");
            }
            // Collects the defaults chosen below under the keys classLevels, areas and goods; it
            // is returned only when non-empty.
            Map<String, Object> defaultParams = new HashMap<>();
            Map<String, Object> params = new HashMap<String, Object>();
            // 参数类型
            params.put("paraType", 5);
            // 是否口语
            params.put("isOral", isOral);
            // 参数类型 年级
            params.put("examLevelParaInt", TagTypeEnum.EXAM.getValue());
            // 参数类型 地区
            params.put("cityParaInt", TagTypeEnum.AREA.getValue());
            // 参数类型 版本
            params.put("editionParaInt", TagTypeEnum.VERSION.getValue());
            // 标题
            params.put("title", null);
            // 获取storageBag
            Parameter storageBag = parameterDao.getStorageBag(studentId, isOral);
            // Stays null when there is no storage bag, its value is empty, or its JSON array has
            // no entries.
            List<Integer> paperIds = null;
            if (storageBag != null
                    && (storageBag.getValueStr() != null && !storageBag
                            .getValueStr().equals(""))) {
                // The stored value must be a JSON array of objects that each have an integer
                // paperId, e.g. [{"paperId":12},{"paperId":30}] gives [12, 30]. Malformed JSON or
                // a missing key throws and ends the request in the catch.
                JSONArray examPaperIds = new JSONArray(
                        storageBag.getValueStr());
                if (examPaperIds.length() > 0) {
                    paperIds = new ArrayList<Integer>();
                    int length = examPaperIds.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = examPaperIds.getJSONObject(i);
                        Integer examPaperId = json.getInt("paperId");
                        paperIds.add(examPaperId);
                    }
                }
            }
            // 已经选过的试卷ids
            params.put("paperIds", paperIds);
            // paraId
            if (request.has("paraId")) {
                params.put("paraId", request.getInt("paraId"));
            } else {
                // When the student has no default grade the returned map is empty, so paraId is
                // put as null and no classLevels default is reported.
                Map<String, Object> examLevelTagIdMap = getExamLevelTagId(
                        parameterDao, studentId, defaultParams);
                params.put("paraId", examLevelTagIdMap.get("paraId"));
            }
            // cityAreaId
            if (request.has("cityAreaId")) {
                params.put("cityAreaId", request.getInt("cityAreaId"));
            } else {
                // Returns areaId 0 when no city matches, so cityAreaId is never null on this path.
                Map<String, Object> areaTagIdMap = getAreaTagId(parameterDao,
                        areaId, defaultParams);
                params.put("cityAreaId", areaTagIdMap.get("areaId"));
            }
            // goodsId
            if (request.has("goodsId")) {
                params.put("goodsId", request.getInt("goodsId"));
            } else {
                // Falls back to goodsId 0 when the student has no default edition.
                Map<String, Object> goodsTagIdMap = getGoodsTagId(parameterDao,
                        studentId, defaultParams);
                params.put("goodsId", goodsTagIdMap.get("valueInt"));
            }
            if (defaultParams.keySet().size() > 0) {
                response.put("defaultTags", defaultParams);
            }
            // 是否区域专用
            Boolean regionMark = null;
            // regionMark stays null when not requested, and the null is still put into params.
            if (request.has("regionMark")) {
                regionMark = request.getBoolean("regionMark");
            }
            params.put("regionMark", regionMark);
            // 标签查询试卷
            List<ExamPaper> examPapersByTags = examPaperDao
                    .getExamPapersByTags(params);
            // 如果区域查询试卷不足数目，则使用通用试卷补充
            if (examPapersByTags.size() < Repository.getTagExampaperMin()
                    .intValue()) {
                // Runs only when the tag query returned fewer than Repository.getTagExampaperMin()
                // papers; the same params are reused with defaultCityAreaId 0 to fetch nationwide
                // papers.
                params.put("defaultCityAreaId", 0); // 通用版本
                List<ExamPaper> examPapersByTagsForDefaultArea = examPaperDao
                        .getExamPapersByTagsForDefaultArea(params);
                // Removals are made on a copy so the loop over the fetched list is not disturbed.
                // Example: with a minimum of 10, 6 tagged papers and 8 nationwide papers of which
                // 2 share ids with tagged ones, 6 are appended and 12 papers are returned.
                List<ExamPaper> examPapersByTagsForDefaultAreaNew = new ArrayList<ExamPaper>();
                examPapersByTagsForDefaultAreaNew
                        .addAll(examPapersByTagsForDefaultArea);
                for (ExamPaper examPaper : examPapersByTagsForDefaultArea) {
                    for (ExamPaper examPaper1 : examPapersByTags) {
                        if (examPaper.getExamPaperId().equals(
                                examPaper1.getExamPaperId())) {
                            examPapersByTagsForDefaultAreaNew
                                    .remove(examPaper);
                            break;
                        }
                    }
                }
                // Appended after the tagged papers, so tagged results keep the leading positions;
                // nothing trims the total to the minimum.
                examPapersByTags.addAll(examPapersByTagsForDefaultAreaNew);
            }
            // 填充班级试卷到List<ExamPaper>
            constExamPapers(
                    examPapersByTags,
                    getTeacherClassesExamPapers(studentId, isOral, type,
                            sqlSession));
            response.put("errorCode", ErrorCode.RIGHT);
            // JSONArray converts each ExamPaper through its getters, so the allClasses set just
            // above appears in every item.
            response.put("items", new JSONArray(examPapersByTags));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
            // A MyException keeps its own error code; every other failure is reported under the
            // generic tag error code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode(), e);
            } else {
                error(ErrorCode.ExamPaperTags_ERROR, e);
            }
        } finally {
            // 关闭Session
            sqlSession.close();
        }
        // Set after the try, so it appears in both success and error responses.
        response.put("apiCode", 2416);
        // 返回
        return response;
    }

    /**
     * 增加allClasses
     * 
     * @param examPapers
     * @param teacherClassesExamPapers
     */
    private void constExamPapers(List<ExamPaper> examPapers,
            Map<Integer, List<Long>> teacherClassesExamPapers) {
        // Every paper gets allClasses, an empty list when no assignment names it, so each item
        // always carries the field.
        for (ExamPaper examPaper : examPapers) {
            List<Long> classIds;
            if (teacherClassesExamPapers.containsKey(examPaper
                    .getExamPaperId())) {
                classIds = teacherClassesExamPapers
                        .get(examPaper.getExamPaperId());
                examPaper.setAllClasses(constClassId(classIds));
            } else {
                examPaper.setAllClasses(new ArrayList<Map<String, Long>>());
            }
        }
    }

    /**
     * Wraps each id as a one-entry map in the order checkKeyIsExists built, e.g. [3, 7] becomes
     * [{classId:3},{classId:7}].
     */
    private List<Map<String, Long>> constClassId(List<Long> classIds) {
        List<Map<String, Long>> list = new ArrayList<Map<String, Long>>();
        for (Long classId : classIds) {
            Map<String, Long> map = new HashMap<String, Long>();
            map.put("classId", classId);
            list.add(map);
        }
        return list;
    }

    /**
     * Called with the student id as teacherId. Returns paper id mapped to the distinct class ids
     * whose assignment rows list that paper.
     */
    private Map<Integer, List<Long>> getTeacherClassesExamPapers(
            Long teacherId, Integer isOral, Integer type, SqlSession sqlSession)
            throws Exception {
        ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
        List<Map<String, Object>> examPapers = classOwnExamDao
                .getExamPaperByTeacherIdAndTime(isOral, teacherId, type);
        Map<Integer, List<Long>> paperClasses = new HashMap<Integer, List<Long>>();
        // Each row pairs one classesid with JSON text listing papers, and rows naming the same
        // paper merge into one list.
        for (Map<String, Object> map : examPapers) {
            analysisExampapers(map.get("classesid"), map.get("exampapers"),
                    paperClasses);
        }
        return paperClasses;
    }

    /**
     * 解析字符串json
     */
    @SuppressWarnings("unchecked")
    private void analysisExampapers(Object classesid, Object papers,
            Map<Integer, List<Long>> paperClasses) {
        // A failure within a row (bad JSON, a missing paperId, or a non-numeric id) is logged and
        // skips only the rest of that row; papers already added from it stay in the map.
        try {
            JSONArray jsonArray = new JSONArray(papers.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                checkKeyIsExists(
                        paperClasses,
                        Integer.parseInt(jsonArray.getJSONObject(i)
                                .get("paperId").toString()), classesid);
            }
        } catch (Exception e) {
            log.error("解析班级试卷json字符串出错！", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 检查试卷id是否存在
     * 
     * @param paperClasses
     * @param paperId
     * @param classesId
     */
    private void checkKeyIsExists(Map<Integer, List<Long>> paperClasses,
            Integer paperId, Object classesId) {
        // classesId must parse as a long, otherwise NumberFormatException propagates to the catch
        // in analysisExampapers.
        Long classId = Long.parseLong(classesId.toString());
        List<Long> list;
        if (paperClasses.containsKey(paperId)) {
            list = paperClasses.get(paperId);
            // Keeps each paper's class ids distinct and in first-seen order; e.g. class 3 listing
            // papers 12 and 30, then class 3 again listing 12, gives 12→[3] and 30→[3].
            if (!list.contains(classId)) {
                list.add(classId);
            }
        } else {
            list = new ArrayList<Long>();
            list.add(classId);
            paperClasses.put(paperId, list);
        }
    }

    /**
     * 获取默认年级
     * 
     * @param parameterDao
     * @param studentId
     * @param map
     * @return
     */
    private Map<String, Object> getExamLevelTagId(ParameterDao parameterDao,
            Long studentId, Map<String, Object> map) throws Exception {
        List<Map<String, Object>> defaultClassLevelNames = parameterDao
                .getDefaultClassLevelName(studentId);
        Map<String, Object> defaultClassLevelName = new HashMap<String, Object>();
        // Only the first row is used, and the default is recorded in the shared defaultParams map
        // only when a row exists.
        if (defaultClassLevelNames.size() > 0) {
            Map<String, Object> param = defaultClassLevelNames.get(0);
            defaultClassLevelName.put("paraId", param.get("paraid"));
            defaultClassLevelName.put("valueStr", param.get("valuestr"));
            map.put("classLevels", defaultClassLevelName);
        }
        return defaultClassLevelName;
    }

    /**
     * 获取默认版本
     * 
     * @param parameterDao
     * @param studentId
     * @param map
     * @return
     */
    private Map<String, Object> getGoodsTagId(ParameterDao parameterDao,
            Long studentId, Map<String, Object> map) throws Exception {
        List<Map<String, Object>> defaultGoodsidNames = parameterDao
                .getDefaultGoodsidName(studentId);
        Map<String, Object> goodsMap = new HashMap<String, Object>();
        // Only the first row is used. Unlike the grade, a goods default is always recorded,
        // falling back to valueInt 0 with the fixed label.
        if (defaultGoodsidNames.size() > 0) {
            goodsMap.put("valueInt", defaultGoodsidNames.get(0).get("valueint"));
            goodsMap.put("valueStr", defaultGoodsidNames.get(0).get("valuestr"));
        } else {
            goodsMap.put("valueInt", 0);
            goodsMap.put("valueStr", "通用版");
        }
        map.put("goods", goodsMap);
        return goodsMap;
    }

    /**
     * 获取默认地区
     * 
     * @param parameterDao
     * @param areaId
     * @param map
     * @return
     */
    private Map<String, Object> getAreaTagId(ParameterDao parameterDao,
            Integer areaId, Map<String, Object> map) throws Exception {
        // Only the first four digits of the area id are looked up; e.g. 110105 queries "1101",
        // while 0 or 999 skip the query.
        String areaCode = String.valueOf(areaId);
        // 区域id不足4位时使用全国通用
        List<Map<String, Object>> defaultCityAreaidNames = areaCode.length() >= 4 ? parameterDao
                .getDefaultCityAreaidName(areaCode.substring(0, 4))
                : new ArrayList<Map<String, Object>>();
        Map<String, Object> areaIdMap = new HashMap<String, Object>();
        // With no matching row, areaId 0 and the fixed nationwide label are used; either way the
        // result is recorded under areas.
        if (defaultCityAreaidNames.size() > 0) {
            areaIdMap.put("areaId", defaultCityAreaidNames.get(0).get("areaid"));
            areaIdMap
                    .put("name", defaultCityAreaidNames.get(0).get("valuestr"));
        } else {
            areaIdMap.put("areaId", 0);
            areaIdMap.put("name", "全国通用");
        }
        map.put("areas", areaIdMap);
        return areaIdMap;
    }
}
