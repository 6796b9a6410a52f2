/*
 * Records that the requesting user uid blocks the user toPerson. It builds a BlackList row tagged
 * with the area resolved from uid, inserts it through a DAO bound to one SqlSession, and commits.
 * Any failure rolls back and is reported through error, and apiCode 140 is added in every case.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.BlackList.BlackListDao;
import com.zenvafen.api.dao.BlackList.BlackListDaoImpl;
import com.zenvafen.api.entity.BlackList;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class BlackListSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        BlackListDao blackListDao = new BlackListDaoImpl(sqlSession);
        try {
            Integer areaid = 0;

            Long uid = request.getLong("uid");
            Long toPerson = request.getLong("toPerson");
            // The area comes from the blocking user, not from toPerson, so the row is stored under
            // uid's area.
            areaid = AreaUtil.getAreaIdByUid(uid);
            BlackList blackList = new BlackList();
            blackList.setUid(uid);
            blackList.setToPerson(toPerson);
            blackList.setAreaId(areaid);
            blackListDao.add(blackList);

            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            // A MyException keeps its own error code; any other exception is reported as
            // BLACKLISTREQUEST_ERROR together with its cause.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.BLACKLISTREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 140);
        return response;
    }
}
