/*
 * Answers an answer-record query and fills the shared response object: queryType "single" loads
 * one answer by id, while "list" pages through score records chosen either by class or by user.
 * For class queries, isOral picks between the exam-answer DAO and the hearing-answer DAO, isMax
 * picks best-score-per-student queries over all records, and an optional level letter becomes a
 * score range. Each list branch first stores a total count and then fetches the page with the same
 * filters, so total and items describe the same set. One SqlSession is opened per call, shared by
 * both DAOs and closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDao;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDaoImpl;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDao;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDaoImpl;
import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.ExamAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamAnswerQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // The session is opened before the try and closed in finally, so it is released even when
        // a query throws.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamAnswerDao examAnswerDao = new ExamAnswerDaoImpl(sqlSession);
        try {
            List<ExamAchive> examArchives = null;
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // type defaults to 1 when absent and is passed only to the userId queries below.
            int type = 1;
            if (request.has("type")) {
                type = request.getInt("type");
            }
            // queryType is required: getString throws when it is missing, and the catch below
            // reports that as the generic query error. A value other than "single" or "list"
            // leaves items as an empty array with errorCode RIGHT.
            if (queryType.equals("single")) { //查询单条答卷的数据
                Long id = request.getLong("examAnswerId");
                ExamAnswer examAnswer = examAnswerDao.get(id);
                // new JSONObject(bean) builds the object from the entity's getters, so the single
                // answer goes out as a one-element items array.
                mJsonList.put(new JSONObject(examAnswer));
            }
            if (queryType.equals("list")) { //查询答卷页面，获取信息接口
                // Both stay null when absent and are passed to the DAO that way. pageNum is read
                // only when pageSize is present, and only then echoed back in the response.
                Integer pageSize = null, pageNum = null;
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }
                // 搜集信息，验证信息，获取区域
                if (request.has("classesId")) { //如果判断传入classesId
                    Long classesId = request.getLong("classesId");
                    // The area id comes from the class and is passed to every class-based query
                    // below.
                    Integer areaid = AreaUtil.getAreaIdByClass(classesId);
                    // examId and isMax are required in the class branch, and getInt throws when
                    // either is missing.
                    Integer examId = request.getInt("examId");
                    Integer isMax = request.getInt("isMax");
                    // isOral defaults to 1. Any value except -1 uses the exam-answer queries, and
                    // -1 switches to the hearing-answer DAO.
                    Integer isOral = 1;
                    if (request.has("isOral")) {
                        isOral = request.getInt("isOral");
                    }
                    if (isOral != -1) {
                        if (isMax == 1) { // 计算每个学生最好成绩
                            Integer lowerScore = null, upperScore = null; // lowerScore与upperScore的差值为10分
                            // For example, level "B" gives lowerScore 75 and upperScore 85. "A"
                            // sets only a lower bound of 85 and "E" only an upper bound of 55. An
                            // unrecognised letter leaves both null but still takes the Filter
                            // queries.
                            if(request.has("level")) { // 成绩范围过滤
                                String level = request.getString("level");
                                if(level.equals("A")) {
                                    lowerScore = 85;
                                }
                                if(level.equals("B")) {
                                    lowerScore = 75;
                                    upperScore = 85;
                                }
                                if(level.equals("C")) {
                                    lowerScore = 65;
                                    upperScore = 75;
                                }
                                if(level.equals("D")) {
                                    lowerScore = 55;
                                    upperScore = 65;
                                }
                                if(level.equals("E")) {
                                    upperScore = 55;
                                }
                                Integer total = examAnswerDao.getMaxExamAchivesCountByClassesIdFilter(classesId, examId, areaid, lowerScore, upperScore);
                                response.put("total", total);
                                examArchives = examAnswerDao.getMaxExamAchivesByClassesIdFilter(classesId, examId, pageNum, pageSize, areaid, lowerScore, upperScore);
                            } else {
                                // examPaperId is optional and is used only on this unfiltered
                                // best-score path of the exam-answer queries.
                                Integer examPaperId = null;
                                if(request.has("examPaperId")) {
                                    examPaperId = request.getInt("examPaperId");
                                }
                                Integer total = examAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId, areaid, examPaperId);
                                response.put("total", total);
                                examArchives = examAnswerDao.getMaxExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid, examPaperId);
                            }
                        } else { // 不计算最好成绩
                            
                            Integer total = examAnswerDao.getExamAchivesCountByClassesId(classesId, examId, areaid);
                            response.put("total", total);
                            examArchives = examAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid);
                        }
                    } else {
                        // The hearing DAO reuses the same session, so the finally block closes it
                        // too.
                        HearAnswerDao hearAnswerDao = new HearAnswerDaoImpl(sqlSession);
                        if (isMax == 1) { // 计算每个学生最好成绩
                            Integer lowerScore = null, upperScore = null; // lowerScore与upperScore的差值为10分
                            if (request.has("level")) { // 成绩范围过滤
                                String level = request.getString("level");
                                if (level.equals("A")) {
                                    lowerScore = 85;
                                }
                                if (level.equals("B")) {
                                    lowerScore = 75;
                                    upperScore = 85;
                                }
                                if (level.equals("C")) {
                                    lowerScore = 65;
                                    upperScore = 75;
                                }
                                if (level.equals("D")) {
                                    lowerScore = 55;
                                    upperScore = 65;
                                }
                                if (level.equals("E")) {
                                    upperScore = 55;
                                }
                                Integer total = hearAnswerDao.getMaxExamAchivesCountByClassesIdFilter(classesId, examId, areaid, lowerScore, upperScore);
                                response.put("total", total);
                                examArchives = hearAnswerDao.getMaxExamAchivesByClassesIdFilter(classesId, examId, pageNum, pageSize, areaid, lowerScore, upperScore);
                            } else {
                                // Unlike the exam-answer path, this count and list take no
                                // examPaperId.
                                Integer total = hearAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId, areaid);
                                response.put("total", total);
                                examArchives = hearAnswerDao.getMaxExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid);
                            }
                        } else { // 不计算最好成绩
                            
                            Integer total = hearAnswerDao.getExamAchivesCountByClassesId(classesId, examId, areaid);
                            response.put("total", total);
                            examArchives = hearAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid);
                        }
                    }
                    // JSONArray turns each ExamAchive bean into a JSON object through its getters.
                    mJsonList = new JSONArray(examArchives);
                } else if (request.has("userId")) { // 否则判断传入userId
                    
                    // startTime and endTime are required strings parsed by TimeTool, and getString
                    // throws when either is absent.
                    Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime")); // 开始范围
                    Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime")); // 结束范围
                    // 根据所传参数来讨论
                    Long userId = request.getLong("userId");
                    Integer areaid = 0;
                    // The area id is looked up from the user, replacing the 0 default.
                    areaid = AreaUtil.getAreaIdByUid(userId);
                    Integer isMax = request.getInt("isMax");
                    Integer isOral = 1;
                    if (request.has("isOral")) {
                        isOral = request.getInt("isOral");
                    }
                    // In the user branch isOral has a different meaning: 2 selects the
                    // hearing-record queries on examAnswerDao, and any other value, including the
                    // default 1, is passed on to the answer queries.
                    if (isOral != 2) {
                        
                        if (isMax == 1) { // 计算每个学生最好成绩
                            Integer total = examAnswerDao.getMaxExamAchivesCountByUserId(userId, areaid, startTime, endTime, isOral, type);
                            response.put("total", total);
                            examArchives = examAnswerDao.getMaxExamAchivesByUserId(userId, pageNum, pageSize, areaid, startTime, endTime, isOral, type);
                        } else { // 不计算最好成绩
                            
                            Integer total = examAnswerDao.getExamAchivesCountByUserId(userId, areaid, startTime, endTime, isOral, type);
                            response.put("total", total);
                            examArchives = examAnswerDao.getExamAchivesByUserId(userId, pageNum, pageSize, areaid, startTime, endTime, isOral, type);
                        }
                    } else {  // 听力记录的查询
                        if (isMax == 1) { // 计算每个学生最好成绩
                            Integer total = examAnswerDao.getMaxExamAchivesOfHearCountByUserId(userId, areaid, startTime, endTime, type);
                            response.put("total", total);
                            examArchives = examAnswerDao.getMaxExamAchivesOfHearByUserId(userId, pageNum, pageSize, areaid, startTime, endTime, type);
                        } else { // 不计算最好成绩
                            Integer total = examAnswerDao.getExamAchivesOfHearCountByUserId(userId, areaid, startTime, endTime, type);
                            response.put("total", total);
                            examArchives = examAnswerDao.getExamAchivesOfHearByUserId(userId, pageNum, pageSize, areaid, startTime, endTime, type);
                        }
                    }
                    // When the request has neither classesId nor userId, the MyException thrown
                    // next is caught below and reported with its own parameter error code.
                    mJsonList = new JSONArray(examArchives);
                } else throw new MyException(ErrorCode.EXAMANSWERQUERYREQUEST_PARAM);
            }
            // items is set here for both query types, after total and pageNum were already placed
            // in the response.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException carries its own code. Any other exception is reported with the generic
            // answer-query error code together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.EXAMANSWERQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // This is added after the try/catch, so it is set whether the query succeeded or went
        // through error().
        response.put("apiCode", 2086);
        return response;

    }
}
