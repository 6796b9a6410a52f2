/*
 * Returns the message-board master record for the user given by userId. When no record exists yet,
 * it first creates and stores a default one, so a successful "single" query yields exactly one
 * item. Any other queryType returns an empty items array. Errors are mapped to codes through
 * error(), the session is closed in finally, and apiCode is set on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDao;
import com.zenvafen.api.dao.LeaveMessMaster.LeaveMessMasterDaoImpl;
import com.zenvafen.api.entity.LeaveMessMaster;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveMessMasterQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        LeaveMessMasterDao leaveMessMasterDao = new LeaveMessMasterDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                Long uid = request.getLong("userId");
                LeaveMessMaster leaveMessMaster = leaveMessMasterDao.get(uid);

                // no record yet: create an empty one for this user
                if (leaveMessMaster == null) {
                    leaveMessMaster = new LeaveMessMaster();
                    leaveMessMaster.setUid(uid);
                    // The area id is derived from the uid through AreaUtil. All counters start at
                    // 0 and the welcome text starts empty.
                    leaveMessMaster.setAreaId(AreaUtil.getAreaIdByUid(uid));
                    leaveMessMaster.setMessageCount(0);
                    leaveMessMaster.setQuietCount(0);
                    leaveMessMaster.setVisitCount(0);
                    leaveMessMaster.setWelcome("");

                    leaveMessMasterDao.add(leaveMessMaster);
                    // The commit makes the insert persist before the session is closed in finally.
                    // The response returns this in-memory object, not a row read back from the
                    // store.
                    sqlSession.commit();
                }
                mJsonList = new JSONArray();
                mJsonList.put(new JSONObject(leaveMessMaster));
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                // MyException supplies its own code; any other failure uses the master-query code
                // and passes the exception along.
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.LEAVEMESSMASTERQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2138);
        return response;
    }
}
