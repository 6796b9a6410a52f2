/*
 * Answers a per-class exam score query: it reads the exam, oral and max flags plus optional level,
 * class and paging keys from the request. Only when classesId is present does it call
 * classesStatic, which counts and fetches matching student results and expands each result's JSON
 * score array. The total and items from that map are copied into the shared response. One
 * SqlSession is opened at the start, passed down to the DAO, and closed in finally. apiCode 3108
 * is added on both the success and the error path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExaminationPlaceExport.ExaminationPlaceExportDao;
import com.zenvafen.api.dao.ExaminationPlaceExport.ExaminationPlaceExportDaoImpl;
import com.zenvafen.api.dto.ExaminationPlaceExportAnswerDto;
import com.zenvafen.api.dto.ExaminationPlaceExportDto;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 考场得分
 */
public class ExaminationPlaceExportSvr extends BaseSvr {

    private static final Logger log = LoggerFactory.getLogger(ExaminationPlaceExportSvr.class);

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Integer pageSize = null;
            Integer pageNum = null;
            // isMax, isOral and examId are read without a has() check, unlike the optional keys
            // below.
            Integer isMax = request.getInt("isMax");
            Integer isOral = request.getInt("isOral");
            Long classesId = null;
            Integer examId = request.getInt("examId");
            String level = null;
            Long userId = null;
            if (request.has("level")) {
                level = request.getString("level");
            }
            if (request.has("classesId")) {
                classesId = request.getLong("classesId");
            }
            if (request.has("pageSize")) {
                pageSize = request.getInt("pageSize");
            }
            if (request.has("pageNum")) {
                pageNum = request.getInt("pageNum");
                // pageNum is echoed back only when the caller supplied it.
                response.put("pageNum", pageNum);
            }

            // Without classesId the map stays empty, so the response gets neither total nor items
            // but still reports errorCode RIGHT.
            Map<String, Object> resMap = new HashMap<>();
            if (null != classesId) {//按照班级
                resMap = classesStatic(level, pageSize, pageNum, classesId, examId, isOral, isMax, sqlSession);
            }
            if (resMap.containsKey("total")) {
                response.put("total", resMap.get("total"));
            }
            if (resMap.containsKey("items")) {
                response.put("items", resMap.get("items"));
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Any failure, such as a missing required key, an area lookup error or a DAO error, is
            // reported through error with this code instead of RIGHT.
            error(ErrorCode.EXAMANSWERQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3108);
        return response;
    }


    /**
     * 分班级对学生的答题综合情况进行统计
     */
    private Map classesStatic(String level, Integer pageSize, Integer pageNum, Long classesId, Integer examId, Integer isOral, Integer isMax, SqlSession sqlSession) throws Exception {
        // The area id is resolved from the class first, and the level is turned into score bounds.
        // The count and the page query then run with identical filters, and each row's
        // bigQuesScore is expanded into answer DTOs.
        Integer areaid = null;
        Map resMap = new HashMap();
        Integer count = 0;
        List<ExaminationPlaceExportDto> examinationPlaceExportDtos = new ArrayList<>();
        ExaminationPlaceExportDao examinationPlaceExportDao = new ExaminationPlaceExportDaoImpl(sqlSession);

        try {
            // A lookup failure is logged and rethrown, so process reports it through its own
            // catch.
            areaid = AreaUtil.getAreaIdByClass(classesId);
        } catch (Exception e) {
            log.error("解析班级id获取对应的地域出错！", e);
            e.printStackTrace();
            throw e;
        }
        Integer lowerScore = null;
        Integer upperScore = null;
        // For example, "B" gives lowerScore 75 and upperScore 85, "A" has no upper bound and "E"
        // has no lower bound. Any other letter leaves both null, so it filters the same as sending
        // no level.
        if (null != level) {
            switch (level) {
                case "A":
                    lowerScore = 85;
                    break;
                case "B":
                    lowerScore = 75;
                    upperScore = 85;
                    break;
                case "C":
                    lowerScore = 65;
                    upperScore = 75;
                    break;
                case "D":
                    lowerScore = 55;
                    upperScore = 65;
                    break;
                case "E":
                    upperScore = 55;
                    break;
                default:
                    break;
            }
            // The count query takes no paging arguments, so total covers every matching row while
            // items holds only the requested page.
            count = examinationPlaceExportDao.getClassesExamForStudentCount(areaid, classesId, examId, isOral, lowerScore, upperScore);
            examinationPlaceExportDtos = examinationPlaceExportDao.getClassesExamForStudent(areaid, pageSize, pageNum, classesId, examId, isOral, lowerScore, upperScore);
        } else {
            count = examinationPlaceExportDao.getClassesExamForStudentCount(areaid, classesId, examId, isOral, lowerScore, upperScore);
            examinationPlaceExportDtos = examinationPlaceExportDao.getClassesExamForStudent(areaid, pageSize, pageNum, classesId, examId, isOral, lowerScore, upperScore);
        }
        if (examinationPlaceExportDtos.size() > 0) {
            for (ExaminationPlaceExportDto examinationPlaceExportDto : examinationPlaceExportDtos) {
                // Each array element is read as an object mapping a question guid to its score.
                // For example, {"g1":8.5} becomes guid g1 with score 8.5. The setters run once per
                // key, so an element with several keys keeps the last key iterated.
                JSONArray jsonArray = new JSONArray(examinationPlaceExportDto.getBigQuesScore());
                List<ExaminationPlaceExportAnswerDto> list = new ArrayList<ExaminationPlaceExportAnswerDto>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ExaminationPlaceExportAnswerDto examinationPlaceExportAnswerDto = new ExaminationPlaceExportAnswerDto();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        examinationPlaceExportAnswerDto.setGuid(next);
                        examinationPlaceExportAnswerDto.setQuestionScore(jsonObject.getDouble(next));
                    }
                    list.add(examinationPlaceExportAnswerDto);
                }
                // The parsed list is set on the same DTO instance that is returned in items.
                examinationPlaceExportDto.setBigQuestions(list);
            }
        }
        resMap.put("total", count);
        resMap.put("items", examinationPlaceExportDtos);
        return resMap;
    }

}
