/*
 * Returns one user's blacklist entries. With queryType "list", all rows for the given userId are
 * fetched through a per-call SQL session and serialised into items, and the response is tagged
 * with apiCode 2140.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.BlackList.BlackListDao;
import com.zenvafen.api.dao.BlackList.BlackListDaoImpl;
import com.zenvafen.api.entity.BlackList;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class BlackListQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        BlackListDao blackListDao = new BlackListDaoImpl(sqlSession);
        try {

            JSONArray mJsonList = new JSONArray();

            String queryType = request.getString("queryType");

            if (queryType.equals("list")) {
                // userId is read as a long; a missing or non-numeric value throws and is reported
                // under the blacklist query code.
                Long uid = request.getLong("userId");
                List<BlackList> blackLists = blackListDao.getBlackListByUid(uid);
                mJsonList = new JSONArray(blackLists);
            }

            /**
             * 返回值
             */
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code; every other exception maps to the generic
            // blacklist query code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.BLACKLISTQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();

        }
        response.put("apiCode", 2140);
        return response;

    }

}
