/*
 * Records whether a parent signed off a student's assignment by setting isSign on that student's
 * completion-statistics row. An existing row is edited. Otherwise a new row is seeded from a
 * statistics query chosen by assignment type, given the assignment's area and shortened content
 * plus zeroed counters, and inserted. Lookups and the write share one SqlSession committed at the
 * end and rolled back on any failure.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDao;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.FinishAssignStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 家长签名
 *
 */
public class ParentSignatureSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        FinishAssignStatDao finishAssignStatDao = new FinishAssignStatDaoImpl(sqlSession);
        try {
            Integer assignmentId = request.getInt("assignmentId");
            Long userId = request.getLong("uid");
            Integer isSign = request.getInt("isSign");
            // The area is derived from the uid rather than sent by the client, and keys both the
            // stat lookup and the seeding queries.
            Integer areaId = AreaUtil.getAreaIdByUid(userId);
            FinishAssignStat finishAssignStat = finishAssignStatDao.get(userId, areaId, assignmentId);
            boolean isExist = true;
            if (finishAssignStat == null) {
                isExist = false;
                List<Integer> ids = new ArrayList<Integer>();
                List<FinishAssignStat> list = null;
                ids.add(assignmentId);
                AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
                Assignment assignment = assignmentDao.get(assignmentId);
                // Type "W" selects the word query and any other type the lesson query; each gets a
                // one-element id list and must return at least one row, since only the first is
                // used.
                if (assignment.getAssignType().equals("W")) {
                    list = finishAssignStatDao.getFinishAssignStatWordByUid(userId, areaId, ids);
                } else {
                    list = finishAssignStatDao.getFinishAssignStatLessonByUid(userId, areaId, ids);
                }
                finishAssignStat = list.get(0);
                finishAssignStat.setAreaid(assignment.getAreaid());
                // Content is capped at 200 characters: a 250-character text is stored as its first
                // 200, a 150-character one unchanged.
                if (assignment.getContent().length() > 200) {
                    finishAssignStat.setContent(assignment.getContent().substring(0, 200));
                } else {
                    finishAssignStat.setContent(assignment.getContent());
                }
                // Counters and scores on the seeded row are reset to zero whatever the query
                // returned.
                finishAssignStat.setCompleteCount(0);
                finishAssignStat.setHowmuch(0);
                finishAssignStat.setUid(userId);
                finishAssignStat.setAvgScore(0d);
                finishAssignStat.setMaxScore(0d);
            }
            finishAssignStat.setIsSign(isSign);
            if (isExist) {
                finishAssignStatDao.edit(finishAssignStat);
            } else {
                finishAssignStatDao.add(finishAssignStat);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                error((((MyException) e).getErrorCode()));
            } else {
                error(ErrorCode.PARENTSIGNATUREREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the try block, so it is added after both the success reply and the error
        // handling.
        response.put("apiCode", 300);
        return response;
    }
}
