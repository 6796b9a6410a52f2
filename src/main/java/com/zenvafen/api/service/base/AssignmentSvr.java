/*
 * Extends an assignment's end time and rebuilds its per-student completion statistics. process
 * loads the assignment and checks the new end time, which must not be in the past. It then checks
 * how long ago the assignment was created, with a limit that depends on the creation month. It
 * saves the end time, then calls updateFinishAssignStats on the same SqlSession, so the assignment
 * edit and the statistic rows commit or roll back together. After the commit it drops the cached
 * assignment list of every class linked to the assignment.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 布置作业修改
 *
 * @apiParam (request) {Number} assignmentId 作业id
 * @apiParam (request) {String} endTime   结束时间字符串
 *
 * @apiSuccessExample {json} Success-Response:
 * {
 *    "apiCode": 40
 * }
 * **/
public class AssignmentSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // Every DAO in this request, including those built in updateFinishAssignStats, shares this
        // session, so the single commit or rollback below covers all writes.
        SqlSession sqlSession = BaseDao.getSqlSession();
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        try {
            String assignType = null;
            Integer assignmentId = request.getInt("assignmentId");
            Assignment assignment = assignmentDao.get(assignmentId);
            String endTimeStr = request.getString("endTime");
            // If no assignment exists for the id, the calls on it throw, and the catch block
            // reports the generic ASSIGNMENTREQUEST_ERROR.
            List<Short> pointCaseTypes = Arrays.asList(assignment.getPointcasetypes());
            // 布置作业的时限不可以小于当前日期
            Date newEndTime = TimeTool.getDateByFormatStr(endTimeStr);
            // Compared with the current instant, not the start of today, so an end time earlier
            // today is also rejected.
            if (newEndTime.before(new Date())){
                throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_BEFORE_NOW_DAY);
            }
            // 按作业创建月份校验可修改期限：3-5月、9-11月为一个月，6月、12月为三个月，其余为两个月
            Date created = assignment.getCreated();
            long nowTime = new Date().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(created);
            // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
            Integer month = calendar.get(Calendar.MONTH) + 1;
            // The edit window is counted from the creation time, not from the old end time.
            long timeDiff = nowTime - created.getTime();
            // Months 3–5 and 9–11 allow 30 days. For example, created 10 April and edited 15 May
            // gives about 35 days, which is over the limit and throws.
            if ((month >= 3 && month < 6) || (month >= 9 && month < 12)) {
                // The l suffix makes the product long: 30 × 86400000 = 2,592,000,000 ms, which
                // would overflow int.
                if (timeDiff > 30 * 86400000l){  // 已超过截至一个月
                    throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_ERROR);
                }
            } else if (month == 6 || month == 12) {
                // Months 6 and 12 allow 90 days, which is 7,776,000,000 ms.
                if (timeDiff > 3 * 30 * 86400000l){  // 已超过截至3个月
                    throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_ERROR);
                }
            } else {
                // The remaining months (1, 2, 7, 8) allow 60 days, and this branch reports its own
                // error code.
                if (timeDiff > 60 * 86400000l){  // 已超过截至2个月
                    throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_TWO_ERROR);
                }
            }
            assignment.setEndTime(newEndTime);
            assignmentDao.edit(assignment);
            // Called after the edit, so the statistics are computed over the start time and the
            // new end time.
            List<AssignToClass> assignToClasses = updateFinishAssignStats(assignmentId, assignment.getAssignType(),
                    assignment.getStartTime(), assignment.getEndTime(), assignment.getAreaid(),
                    assignment.getContent(),sqlSession,pointCaseTypes);
            // Cache keys are removed only after a successful commit, so a failed update leaves the
            // class caches untouched.
            sqlSession.commit();
            for (AssignToClass assignToClass : assignToClasses) {
                String key = "pad_classownassign_" + assignToClass.getClassesId();
                CacheSvr.deleteICache(key);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            // Business errors keep their own code; any other exception is reported as
            // ASSIGNMENTREQUEST_ERROR together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ASSIGNMENTREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added on both the success and the error path.
        response.put("apiCode", 40);
        return response;
    }

    /**
     * Returns the class links it read, so the caller can clear each class's cache after
     * committing.
     */
    private List<AssignToClass> updateFinishAssignStats(Integer assignmentId, String assignType, Date startTime, Date endTime, Integer areaId, String content, SqlSession sqlSession,List<Short> pointCaseTypes) throws Exception {
        //assignType 为 W 时是字词作业，否则为课文作业
        if (content.length() > 200) {
            // Content is cut to its first 200 characters before it is stored on each statistic
            // row.
            content = content.substring(0, 200);
        }
        AssignToClassDao assignToClassDao = new AssignToClassDaoImpl(sqlSession);
        StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
        FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(sqlSession);
        List<AssignToClass> assignToClasses = assignToClassDao.getAssignToClass(assignmentId);  // 班级与作业的关系
        // A set, so a student who belongs to several linked classes gets only one statistic row.
        Set<Long> studentIds = new HashSet<Long>();
        for (AssignToClass assignToClass : assignToClasses) {
            Long classesId = assignToClass.getClassesId();  // 获取班级id
            List<StudentOwnClass> studentOwnClasses = studentOwnClassDao.getStudentOwnClasssByClassesId(classesId, areaId, null, null);  // 获取该班级下学生
            int length = studentOwnClasses.size();
            for (int i = 0; i < length; i++) {
                studentIds.add(studentOwnClasses.get(i).getStudentId());
            }
        }
        // Throws if assignType is null, which the caller reports as the generic error.
        if (assignType.equals("W")) {  // 字词作业
            List<Integer> wordsIds = finishAssignStatDao.getAssignWordsIdByAssignmentId(assignmentId);
            // lessonCount on each row is the number of word ids linked to the assignment.
            int lessonCount = wordsIds.size();
            for (Long studentId : studentIds) {
                FinishAssignStat finishAssignStat = null;
                finishAssignStat = finishAssignStatDao.getFinishAssignStatByWordsIds(studentId, areaId, startTime, endTime, wordsIds);
                // A null result means nothing was aggregated for this student in the time window,
                // and no row is written.
                if (finishAssignStat != null) {
                    finishAssignStat.setAssignmentId(assignmentId);
                    finishAssignStat.setLessonCount(lessonCount);
                    finishAssignStat.setContent(content);
                    // The aggregated average is passed through NumberTool.formatScore before
                    // saving.
                    finishAssignStat.setAvgScore(NumberTool.formatScore(Double.valueOf(finishAssignStat.getAvgScore())));
                    finishAssignStatDao.add(finishAssignStat);
                }
            }
        } else {  // 课文作业
            List<Integer> lessonIds = finishAssignStatDao.getAssignLessonIdByAssignmentId(assignmentId);
            int lessonCount = lessonIds.size();
            for (Long studentId : studentIds) {
                FinishAssignStat finishAssignStat = null;
                finishAssignStat = finishAssignStatDao.getFinishAssignStatByLessonIds(studentId, areaId, startTime, endTime, lessonIds,pointCaseTypes);
                if (finishAssignStat != null) {
                    // The uuid comes from a separate query and replaces the one on the aggregate
                    // only when that query finds one.
                    String uuid = finishAssignStatDao.getFinishAssignStatsUUIDByLessonIds(studentId, areaId, startTime, endTime, lessonIds);
                    if (uuid != null) {
                        finishAssignStat.setUuid(uuid);
                    }
                    finishAssignStat.setAssignmentId(assignmentId);
                    finishAssignStat.setLessonCount(lessonCount);
                    finishAssignStat.setContent(content);
                    finishAssignStat.setAvgScore(NumberTool.formatScore(Double.valueOf(finishAssignStat.getAvgScore())));
                    finishAssignStatDao.add(finishAssignStat);
                }
            }
        }
        // Returned whether or not any rows were written.
        return assignToClasses;
    }

}
