/*
 * Returns the latest assignment for a class or, when no class is given, for the requesting
 * teacher, together with that assignment's detail rows. Both DAOs share one SqlSession that is
 * closed in finally. A found assignment is sent as a one-element items array plus an assignDetails
 * array; with none found, items is an empty string and assignDetails is absent. apiCode 1072 is
 * added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LastAssignmentSvr extends BaseSvr {

    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);

        try {
            Assignment assignment = null;
            List<AssignDetail> assignments = null;

            Long classesId = request.getLong("classesId");
            // A classesId of 0 switches to the teacher lookup: the uid gives the area, and the
            // first element of the teacher's assignment list is used, if the list has any.
            if (classesId == 0) {
                Long teacherId = request.getLong("uid");
                Integer areaid = AreaUtil.getAreaIdByUid(teacherId);
                List<Assignment> list = assignmentDao.getAssignmentsByTeacherId(teacherId, 1, 1, areaid, null);
                if (list.size() >= 1) {
                    assignment = list.get(0);
                }
            } else {
                assignment = assignmentDao.getLastAssignment(classesId);
            }

            if (assignment == null) {
                // Clients must handle items being a string here but an array otherwise.
                response.put("items", "");
            } else {
                JSONObject jMessage = new JSONObject(assignment);

                JSONArray mJsonList = new JSONArray();
                mJsonList.put(jMessage);

                response.put("items", mJsonList);

                Integer assignmentId = assignment.getAssignmentId();
                // Details are fetched by the id of whichever assignment was chosen, on the class
                // and teacher paths alike.
                assignments = assignDetailDao.getLastAssignDetails(assignmentId);

                JSONArray mJDetails = new JSONArray(assignments);
                response.put("assignDetails", mJDetails);



            }

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                MyException me = (MyException) e;
                this.error(me.getErrorCode());
            } else {
                this.error(ErrorCode.LASTASSIGNMENT_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1072);

        return response;
    }

}
