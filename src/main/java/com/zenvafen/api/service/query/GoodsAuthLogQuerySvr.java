/*
 * Reads goods authorisation log records in one of two modes chosen by queryType. "single" fetches
 * one log by goodsAuthLogId and returns it as the only item. "list" fetches a user's logs by uid,
 * with optional paging. It reports the user's full log count as total and echoes pageNum when
 * paging is used. The DAO shares one SqlSession, which is closed in finally whatever the outcome.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.entity.GoodsAuthLog;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsAuthLogQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        //获取Session
        SqlSession sqlSession = BaseDao.getSqlSession();
        // Both the single lookup and the count and list queries run on this one session.
        GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
        try {
            JSONArray goodAuthLogCollection = new JSONArray();
            // 取得queryType
            String queryType = request.getString("queryType");
            List<GoodsAuthLog> list= null;
            GoodsAuthLog goodsAuthLog = null;
            JSONObject jsonObject = null;
            // Single mode returns a one-element items array and sets no total or pageNum.
            if(queryType.equals("single")) {
                goodsAuthLog = goodsAuthLogDao.get(request.getLong("goodsAuthLogId"));
                // The JSONObject is built from the entity's bean getters.
                jsonObject = new JSONObject(goodsAuthLog);
                goodAuthLogCollection.put(jsonObject);
            }
            if(queryType.equals("list")) {
                Integer pageNum = null;
                Integer pageSize = null;

                Long uid = request.getLong("uid");
                // pageNum is read only when pageSize is present. For example,
                // {pageSize:10,pageNum:2} sends 2 and 10 and echoes pageNum 2, while {pageNum:2}
                // alone sends null for both and echoes nothing.
                if(request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                // total comes from a separate count by uid, so it does not depend on pageNum or
                // pageSize.
                Integer goodsAuthLogCount = goodsAuthLogDao.getGoodsAuthLogsByUidCount(uid);
                response.put("total",goodsAuthLogCount);
                list = goodsAuthLogDao.getGoodsAuthLogsByUid(uid,pageNum,pageSize,null);
                // When the DAO returns null, items stays the empty array created at the start.
                if(list != null) {
                    goodAuthLogCollection = new JSONArray(list);
                }
            }
            response.put("errorCode", ErrorCode.RIGHT);
            response.put("items", goodAuthLogCollection);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.GOODSAUTHLOGQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Response Json Object 中 加上api编号
        response.put("apiCode", 2046);
        return response;
    }
}
