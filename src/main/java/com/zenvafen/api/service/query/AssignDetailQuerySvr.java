/*
 * Answers an assignment-detail request: queryType "single" fetches one record by assignDetailId,
 * and "list" fetches all records for an assignmentId. Both go through a DAO bound to a per-call
 * SQL session, and the results are returned as JSON under items with apiCode 2068.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssignDetailQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // A fresh session is opened for every call and closed in the finally block, so the DAO
        // built on it must not be used after this method returns.
        SqlSession sqlSession = BaseDao.getSqlSession();
        AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
        try {

            JSONArray mJsonList = new JSONArray();

            String queryType =request.getString("queryType");
            // Any queryType other than single or list leaves items as an empty array and still
            // sets errorCode to RIGHT.
            if (queryType.equals("single")) {
                Integer id = request.getInt("assignDetailId");
                AssignDetail assignDetail = assignDetailDao.get(id);
                mJsonList.put(new JSONObject(assignDetail));
            }

            if (queryType.equals("list")) {
                Integer id = request.getInt("assignmentId");
                List<AssignDetail> assignDetails = assignDetailDao.getAssignDetailsByAssignmentId(id);
                mJsonList = new JSONArray(assignDetails);
            }

            /**
             * 返回值
             */
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException is reported with its own error code; anything else, including a
            // missing request key that makes getString or getInt throw, is reported under the
            // assign-detail query code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ASSIGNDETAILQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();

        }
        response.put("apiCode", 2068);
        return response;

    }

}
