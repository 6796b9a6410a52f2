/*
 * Looks up the binding record for an openId and userType pair through a per-call SQL session. The
 * response holds it as a one-element items array, or an empty one when nothing matches, and
 * carries apiCode 2104.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.BindInfo.BindInfoDao;
import com.zenvafen.api.dao.BindInfo.BindInfoDaoImpl;
import com.zenvafen.api.entity.BindInfo;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class BindInfoQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        BindInfoDao bindInfoDao = new BindInfoDaoImpl(sqlSession);
        try {

            JSONArray mJsonList = new JSONArray();

            String queryType = request.getString("queryType");
            // openId and userType are read before queryType is checked, so both must be present on
            // every request or the call goes to the error path.
            String openId = request.getString("openId");
            Integer userType = request.getInt("userType");

            if (queryType.equals("single")) {
                BindInfo bindInfo = bindInfoDao.get(openId, userType);
                // A missing binding is not an error: items stays empty and errorCode is still
                // RIGHT.
                if (bindInfo != null){
                    JSONObject jBindInfo = new JSONObject(bindInfo);
                    mJsonList.put(jBindInfo);
                }
            }

            /**
             * 返回值
             */
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.BINDINFOQUERYREQUEST_ERROR, e);
            log.info(e.getMessage());
            log.error(e.getMessage());

        } finally {
            sqlSession.close();

        }
        response.put("apiCode", 2104);
        return response;
    }
}
