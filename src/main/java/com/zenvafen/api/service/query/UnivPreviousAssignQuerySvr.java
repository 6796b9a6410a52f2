/*
 * Builds a paged list of a student's or teacher's previous assignments and adds completion figures
 * to each item. The request's id picks which list and count queries run, and the same id is reused
 * in every per-assignment statistics query. The item list is converted to JSON first, and each
 * element is then changed in place. Type "E" items get a "howmuch" count from either the exam or
 * the hearing answer DAO, chosen by isOral. Other types get their detail rows and a
 * finish-statistics map. All five DAOs share one SqlSession, which is closed in the finally block.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service-功能：教师端或者学生端查询已完成作业列表
 * @ClassName: UnivPreviousAssignQuerySvr
 */
public class UnivPreviousAssignQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // This session backs every DAO in this method, including the two answer DAOs created
        // later, so all queries run on one connection.
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivAssignmentDao assignmentDao  = new UnivAssignmentDaoImpl(sqlSession);
        UnivAssignDetailDao assignDetailDao = new UnivAssignDetailDaoImpl(sqlSession);
        try {
            List<AssignmentDto> assignments = null;
            JSONArray mJsonList = new JSONArray();
            // pageNum and pageSize are required: org.json's getInt throws on a missing or
            // non-numeric key, and that lands in the catch with the generic query error code.
            int pageNum = request.getInt("pageNum");
            int pageSize = request.getInt("pageSize");
            response.put("pageNum", pageNum);
            Long uid = null;    //可能的教师或学生id
            // The same instant is passed to both the list query and the count query, so total and
            // items are measured against one cutoff time.
            Date now = new Date();
            Integer total = 0;
            // If a request carries both ids, studentId wins because it is tested first.
            if(request.has("studentId")){       //调用学生端接口
                uid = request.getLong("studentId");
                assignments = assignmentDao.getUnivPreviousAssignBystudentId(uid, pageNum, pageSize, now, null);
                total = assignmentDao.getUnivPreviousAssignCountBystudentId(uid, now, null);
            } else if(request.has("teacherId")){        //调用教师端接口
                uid = request.getLong("teacherId");
                assignments = assignmentDao.getUnivPreviousAssignByTeacherId(uid, pageNum, pageSize, now, null);
                total = assignmentDao.getUnivPreviousAssignCountByTeacherId(uid, now, null);
            }
            //获取作业列表
            mJsonList = new JSONArray(assignments);
            int size = mJsonList.length();

            UnivExamAnswerDao univExamAnswerDao  = new UnivExamAnswerDaoImpl(sqlSession);
            UnivHearAnswerDao univHearAnswerDao  = new UnivHearAnswerDaoImpl(sqlSession);

            /******************统计作业完成情况*********************************/
            for(int i=0; i<size; i++){
                // assignmentId, assignType and isOral are read by property name, so the DTO must
                // expose them as getters or the read throws.
                Integer assignmentId =  mJsonList.getJSONObject(i).getInt("assignmentId");
                String assignType = mJsonList.getJSONObject(i).getString("assignType");

                if (assignType.equals("E")){
                    int isOral = mJsonList.getJSONObject(i).getInt("isOral");
                    int howmuch = 0; //作业完成题数

                   // Only the value -1 routes to the hearing answer count; every other isOral
                   // value (for example 0 or 1) counts exam answers.
                   if (isOral != -1){
                       //统计作业完成题数
                       howmuch = univExamAnswerDao.getUnivExamCountByExamIdByUserId(uid, assignmentId);
                   }else {
                       howmuch = univHearAnswerDao.getExamCountByExamIdByUserId(uid, assignmentId);
                   }
                    mJsonList.getJSONObject(i).put("howmuch", howmuch);
                }else{ //听力或拼读作业
                    //作业详情。
                    List<Map<String, Object>> assignDetails = assignDetailDao.getUnivAssignDetailsByAssignmentId(assignmentId);
                    //作业详情列表
                    mJsonList.getJSONObject(i).put("assignDetails", new JSONArray(assignDetails));

                    // "L" uses the listening statistics query; any other non-"E" type uses the
                    // word-based query.
                    Map<String, Object> finishAssignStat = null;
                    //获取已完成作业
                    if(assignType.equals("L")){     //听力作业
                        finishAssignStat = assignDetailDao.getUnivFinishAssignStat(uid, assignmentId);
                    }else {     //拼读作业
                        finishAssignStat = assignDetailDao.getUnivFinishAssignStatWord(uid, assignmentId);
                    }
                    // A null avgScore is taken as "nothing finished": avgScore, maxScore,
                    // finishTime, completecount and howmuch are then left out of the item
                    // entirely.
                    if(finishAssignStat.get("avgScore") != null) {
                        mJsonList.getJSONObject(i).put("avgScore", NumberTool.formatScore(finishAssignStat.get("avgScore").toString()));
                        mJsonList.getJSONObject(i).put("maxScore", finishAssignStat.get("maxScore"));
                        // The "created" value is cast to Date, so the DAO must return a Date under
                        // that key when avgScore is present.
                        mJsonList.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate((Date) finishAssignStat.get("created")));
                        mJsonList.getJSONObject(i).put("completecount", finishAssignStat.get("completecount"));
                        mJsonList.getJSONObject(i).put("howmuch", finishAssignStat.get("howmuch"));
                    }
                    // lessonCount is set whether or not any statistics were found.
                    mJsonList.getJSONObject(i).put("lessonCount",finishAssignStat.get("lessonCount"));
                }
            }

            // total comes from the count query, not from the page size, so it reflects all
            // matching assignments.
            response.put("total",total);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e){
            e.printStackTrace();
            // A MyException carries its own error code; any other exception is reported under the
            // generic previous-assignment code, with the exception attached.
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.PREVIOUSASSIGNQUERYREQUEST_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so both the success and the error responses carry this
        // apiCode.
        response.put("apiCode", 3076);
        return response;
    }
}
