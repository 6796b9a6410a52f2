/*
 * Answers an assignment query by reading queryType and paging fields from the inherited request,
 * loading rows through DAOs that all share one SqlSession, and writing items, total and status
 * codes into the inherited response. "single" returns one assignment with its class links. "list"
 * pages by class, by teacher or user, or, with actionType 2, as DTOs enriched with details,
 * completion statistics, a near-expiry notice and category ids. Any exception replaces the items
 * with an error code, the session is closed in finally, and apiCode is added on both outcomes.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.dao.UnivAssignToClass.UnivAssignToClassDao;
import com.zenvafen.api.dao.UnivAssignToClass.UnivAssignToClassDaoImpl;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.entity.UnivAssignment;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivAssignmentQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // Every DAO below is built on this one session, so all queries of a request run on it; the
        // finally block closes it on both the success and the error path.
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivAssignmentDao assignmentDao = new UnivAssignmentDaoImpl(sqlSession);
        try {
            // Starts empty, so a queryType matching neither branch still returns an empty items
            // array with the success code.
            JSONArray mJsonList = new JSONArray();
            // getString throws when the key is missing, which lands in the catch and sets the
            // query error code.
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                Integer id = request.getInt("assignmentId");
                UnivAssignment assignment = assignmentDao.get(id);
                // The entity becomes a JSON object through its bean getters; the class links are
                // then attached at index 0, the only element this branch adds.
                mJsonList.put(new JSONObject(assignment));
                UnivAssignToClassDao assignToClassDao = new UnivAssignToClassDaoImpl(sqlSession);
                List<HashMap<String, Object>> assignToClass = assignToClassDao.getAssignToClassByAssignmentId(id);
                JSONArray assignToClassJsonArray = new JSONArray(assignToClass);
                mJsonList.getJSONObject(0).put("assignToClass", assignToClassJsonArray);
            }
            if (queryType.equals("list")) {
                Integer total = 0;
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                // pageNum is written before any query, so it stays in the response even when a
                // later step fails.
                response.put("pageNum", pageNum);
                List<UnivAssignment> assignments = null;
                // 0 means no class filter: a missing or non-positive classesId takes the else
                // branch, which also passes this 0 as classesId to the teacher queries.
                Long classesId = 0L;
                if (request.has("classesId")) {
                	classesId = request.getLong("classesId");
                }
                if (classesId > 0) {
                	total = assignmentDao.getCountByClassesId(classesId);
                	assignments = assignmentDao.getsByClassesId(classesId, pageNum, pageSize);
                    response.put("total", total);
                    mJsonList = new JSONArray(assignments);
                    // actionType defaults to 1 here; only 2 adds details and class links, any
                    // other value returns the bare page.
                    int actionType = 1;
                    if (request.has("actionType")) {
                        actionType = request.getInt("actionType");
                    }
                    UnivAssignToClassDao assignToClassDao = new UnivAssignToClassDaoImpl(sqlSession);
                    // The loop reads ids from the assignments list with the same index i it uses
                    // on the JSON array, relying on the array keeping the list's order and length.
                    if (mJsonList.length() > 0 && actionType == 2) {
                        int length = mJsonList.length();
                        UnivAssignDetailDao assignDetailDao = new UnivAssignDetailDaoImpl(sqlSession);
                        for (int i = 0; i < length; i++) {
                            Integer assignmentId = assignments.get(i).getAssignmentId();
                            List<Map<String, Object>> assignDetails = assignDetailDao.getUnivAssignDetailsByAssignmentId(assignmentId);
                            JSONArray array = new JSONArray(assignDetails);
                            mJsonList.getJSONObject(i).put("assignDetails", array);
                            List<HashMap<String, Object>> assignToClass = assignToClassDao.getAssignToClassByAssignmentId(assignmentId);
                            JSONArray assignToClassJsonArray = new JSONArray(assignToClass);
                            mJsonList.getJSONObject(i).put("assignToClass", assignToClassJsonArray);
                        }
                    }
                } else {
                    int actionType = 1;
                    if (request.has("actionType")) {
                        actionType = request.getInt("actionType");
                    }
                    // actionType 1 returns entity pages and 2 returns DTO pages with per-user
                    // statistics; any other value leaves items empty and writes no total.
                    if (actionType == 1) {
                        // teacherId takes precedence over userId; when neither is present, items
                        // stays the empty array and total is written as 0.
                        if (request.has("teacherId")) {
                            Long uid = request.getLong("teacherId");
                            // The area id is derived from the uid and passed to both the count and
                            // the page query so they filter alike.
                            Integer areaid = AreaUtil.getAreaIdByUid(uid);
                            total = assignmentDao.getCountByTeacherId(uid, areaid, classesId, null);
                            assignments = assignmentDao.getsByTeacherId(uid, pageNum, pageSize, areaid, classesId, null);
                            mJsonList = new JSONArray(assignments);
                            int length = mJsonList.length();
                            UnivAssignToClassDao assignToClassDao = new UnivAssignToClassDaoImpl(sqlSession);
                            for (int i = 0; i < length; i++) {
                                Integer assignmentId = assignments.get(i).getAssignmentId();
                                List<HashMap<String, Object>> assignToClass = assignToClassDao.getAssignToClassByAssignmentId(assignmentId);
                                JSONArray assignToClassJsonArray = new JSONArray(assignToClass);
                                mJsonList.getJSONObject(i).put("assignToClass", assignToClassJsonArray);
                            }
                        } else if (request.has("userId")) {
                            Long uid = request.getLong("userId");
                            Integer areaid = AreaUtil.getAreaIdByUid(uid);
                            Integer userType = Ids.getUsertype(uid);
                            // userType 4 selects the student queries; every other type is queried
                            // as a teacher, with classesId 0 and the last filter null.
                            if (userType == 4) {
                                total = assignmentDao.getCountByStudentId(uid, areaid);
                                assignments = assignmentDao.getsByStudentId(uid, pageNum, pageSize, areaid);
                            } else {
                                total = assignmentDao.getCountByTeacherId(uid, areaid, classesId, null);
                                assignments = assignmentDao.getsByTeacherId(uid, pageNum, pageSize, areaid, classesId, null);
                            }
                            mJsonList = new JSONArray(assignments);
                        }
                        response.put("total", total);
                    } else if (actionType == 2) {
                        // assignType "E" selects exam queries and answer counts; every other value
                        // uses the assignment DTO queries and detail statistics.
                        String assignType = request.getString("assignType");
                        List<AssignmentDto> assignmentDtos = null;
                        Long userId = null;
                        Date now = new Date();
                        // teacherId takes precedence over studentId; the userId chosen here also
                        // drives every per-row statistic below.
                        if (request.has("teacherId")) {
                            userId = request.getLong("teacherId");
                            if (assignType.equals("E")) {
                                assignmentDtos = assignmentDao.getUnivAssignExamByTeacherId(userId, pageNum, pageSize, now, null, null);
                                total = assignmentDao.getUnivAssignExamCountByTeacherId(userId, now, null, null);
                            } else {
                                assignmentDtos = assignmentDao.getUnivAssignmentDtosByTeacherId(userId, pageNum, pageSize, now, assignType);
                                total = assignmentDao.getUnivAssignmentDtosCountByTeacherId(userId, now, assignType);
                            }
                        } else if (request.has("studentId")) {
                            userId = request.getLong("studentId");
                            if (assignType.equals("E")) {
                                assignmentDtos = assignmentDao.getUnivAssignExamBystudentId(userId, pageNum, pageSize, now, null);
                                total = assignmentDao.getUnivAssignExamCountBystudentId(userId, now, null);
                            } else {
                            	assignmentDtos = assignmentDao.getUnivAssignmentDtosByStudentId(userId, pageNum, pageSize, now, assignType);
                                total = assignmentDao.getUnivAssignmentDtosCountByStudentId(userId, now, assignType);
                            }
                        }
                        mJsonList = new JSONArray(assignmentDtos);
                        response.put("total", total);
                        int size = mJsonList.length();
                        UnivAssignDetailDao assignDetailDao = new UnivAssignDetailDaoImpl(sqlSession);
                        UnivExamAnswerDao univExamAnswerDao = new UnivExamAnswerDaoImpl(sqlSession);
                        UnivHearAnswerDao univHearAnswerDao = new UnivHearAnswerDaoImpl(sqlSession);
                        // Read once, so every row of the page is judged against the same instant.
                        Long nowLong = new Date().getTime();
                        for (int i = 0; i < size; i++) {
                            // The id is read back from the JSON row, since the DTOs are reached
                            // only through mJsonList in this loop.
                            Integer assignmentId = mJsonList.getJSONObject(i).getInt("assignmentId");
                            if (assignType.equals("E")) {
                                int isOral = mJsonList.getJSONObject(i).getInt("isOral");
                                int completeCount = 0;
                                // isOral -1 counts hearing answers; any other value counts exam
                                // answers, both keyed by userId and assignmentId.
                                if (isOral != -1) {
                                    completeCount = univExamAnswerDao.getUnivExamCountByExamIdByUserId(userId, assignmentId);
                                } else {
                                    completeCount = univHearAnswerDao.getExamCountByExamIdByUserId(userId, assignmentId);
                                }
                                mJsonList.getJSONObject(i).put("completeCount", completeCount);
                            } else {
                                List<Map<String, Object>> assignDetails = assignDetailDao.getUnivAssignDetailsByAssignmentId(assignmentId);
                                mJsonList.getJSONObject(i).put("assignDetails", new JSONArray(assignDetails));
                                Map<String, Object> finishAssignStat = null;
                                // "L" uses the plain finish statistics and any other non-exam type
                                // uses the word variant.
                                if (assignType.equals("L")) {
                                    finishAssignStat = assignDetailDao.getUnivFinishAssignStat(userId, assignmentId);
                                } else {
                                    finishAssignStat = assignDetailDao.getUnivFinishAssignStatWord(userId, assignmentId);
                                }
                                // The score fields are copied only when avgScore is present, while
                                // lessonCount is copied either way; created must hold a Date for
                                // the cast.
                                if (finishAssignStat.get("avgScore") != null) {
                                    mJsonList.getJSONObject(i).put("avgScore", NumberTool.formatScore(finishAssignStat.get("avgScore").toString()));
                                    mJsonList.getJSONObject(i).put("maxScore", finishAssignStat.get("maxScore"));
                                    mJsonList.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate((Date) finishAssignStat.get("created")));
                                    mJsonList.getJSONObject(i).put("completeCount", finishAssignStat.get("completecount"));
                                    mJsonList.getJSONObject(i).put("howmuch", finishAssignStat.get("howmuch"));
                                }
                                mJsonList.getJSONObject(i).put("lessonCount", finishAssignStat.get("lessonCount"));
                            }
                            // Both times must be strings in the format TimeTool parses, since
                            // isNotice turns them back into dates.
                            String startTimeStr = mJsonList.getJSONObject(i).getString("startTime");
                            String endTimeStr = mJsonList.getJSONObject(i).getString("endTime");
                            if (isNotice(startTimeStr, endTimeStr, nowLong)) {
                                mJsonList.getJSONObject(i).put("notice", "快过期");
                            }
                			// Category ids are attached to each row whatever its assignType.
                			List<Map<String, Object>> cateIds = assignmentDao.getCateIdsByAssignmentId(assignmentId);
                			mJsonList.getJSONObject(i).put("cateIds", new JSONArray(cateIds));
                        }
                    }
                }
            }
            // Reached only when no exception was thrown; the catch writes an empty content field
            // and no items instead.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            response.put("errorCode", ErrorCode.UNIVASSIGNMENTQUERYREQUEST_ERROR);
            response.put("content", "");
            // The same message is written at both info and error level.
            log.info(e.getMessage());
            log.error(e.getMessage());
        } finally {
            sqlSession.close();
        }
        // Placed after the try block so success and error responses both carry it.
        response.put("apiCode", 2238);
        return response;
    }

    /**
     * Scales the warning window to the assignment's total length: up to one day warns within 6
     * hours of the end, up to 30 days within 1 day, longer within 7 days. An endTime already past
     * gives a negative remainder, so it also returns true. Example: start 08:00, end 20:00 the
     * same day is 12 hours; at 15:00 the remainder is 5 hours, below 6, so true.
     */
    private boolean isNotice(String startTimeStr, String endTimeStr, Long now) {
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
        long startTimeLong = startTime.getTime();
        long endTimeLong = endTime.getTime();
        long timeDiff = endTimeLong - startTimeLong; // 作业总共时间
        // 24 * 3600 * 1000 is 86,400,000 and fits in int, as does the one-week 604,800,000.
        if (timeDiff <= (24 * 3600 * 1000)) { // 1天以内
            if ((endTimeLong - now) < (6 * 3600 * 1000)) { // 短于6小时
                return true;
            }
        } else if (timeDiff <= (30L * 24 * 3600 * 1000)) { // 1月以内
            // Example: a 10-day assignment ending in 20 hours returns true; one ending in 30 hours
            // returns false.
            if ((endTimeLong - now) < (24 * 3600 * 1000)) { // 短于1天
                return true;
            }
        } else { // 其他
            // 短于1周
            if ((endTimeLong - now) < (7 * 24 * 3600 * 1000)) {
                return true;
            }
        }
        return false;
    }

}
