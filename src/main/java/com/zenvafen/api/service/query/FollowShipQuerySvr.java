/*
 * Lists follow relationships for a user named in the request, either by the beFollower key or by
 * the follower key. process only acts when queryType is "list". In that case it puts a count as
 * total and the matching FollowShip rows as items. The follower path adds an area filter resolved
 * through AreaUtil, while the beFollower path uses none. The DAO shares one SqlSession that the
 * finally block closes on every outcome.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.FollowShip.FollowShipDao;
import com.zenvafen.api.dao.FollowShip.FollowShipDaoImpl;
import com.zenvafen.api.entity.FollowShip;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowShipQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        // 获取Session
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The DAO runs every count and list query on this session, so it must not be closed before
        // the branches below finish.
        FollowShipDao followShipDao = new FollowShipDaoImpl(sqlSession);
        try {
            List<FollowShip> list = null;
            // 取得queryType
            String queryType = request.getString("queryType");

            JSONArray followShipCollection = new JSONArray();


            // Any queryType other than "list" leaves items as an empty array, sets no total and
            // still returns ErrorCode.RIGHT.
            if(queryType.equals("list")) {

                // The beFollower lookup passes only the user id, with no area filter.
                if(request.has("beFollower")) {
                    Long beFollower = request.getLong("beFollower");
                    Integer beFollowerCount = followShipDao.getBeFollowCount(beFollower);
                    response.put("total",beFollowerCount);
                    list = followShipDao.getFollowShipsByBeFollower(beFollower);
                }
                // When both keys are sent, this branch runs second, so its total and list replace
                // the beFollower ones.
                if(request.has("follower")) {
                    Long follower = request.getLong("follower");
                    Integer areaId = 0;
                    // The same area id goes to both the count and the list query, so total and
                    // items are filtered alike.
                    areaId = AreaUtil.getAreaIdByUid(follower);
                    Integer followCount = followShipDao.getFollowCount(follower,areaId);
                    response.put("total",followCount);
                    list = followShipDao.getFollowShipsByFollower(follower,areaId);
                }
                // Each FollowShip in the list is wrapped as a JSON element of the collection.
                followShipCollection = new JSONArray(list);
            }
            response.put("items", followShipCollection);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.FOLLOWSHIPQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Response Json Object 中 加上api编号
        response.put("apiCode", 2114);
        return response;
    }
}
