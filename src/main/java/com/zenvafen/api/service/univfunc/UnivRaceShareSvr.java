/*
 * Stores a share identifier on an existing race score. It loads the score row by racescoreId, sets
 * its uuid from the request, saves it and commits. Any exception rolls the session back before the
 * error code is set, and apiCode 3040 is added after the session closes.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDao;
import com.zenvafen.api.dao.UnivRaceScore.UnivRaceScoreDaoImpl;
import com.zenvafen.api.entity.UnivRaceScore;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 校园赛分享
 */
public class UnivRaceShareSvr extends BaseSvr {

    @SuppressWarnings("unused")
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivRaceScoreDao raceScoreDao = new UnivRaceScoreDaoImpl(sqlSession);

        try {

            Integer racescoreId=request.getInt("racescoreId");
            String uuid=request.getString("uuid");
            UnivRaceScore racescore=raceScoreDao.get(racescoreId);
            racescore.setUuid(uuid);
            raceScoreDao.edit(racescore);
            // The commit comes only after the load and the edit both succeed, so a failure in
            // either leaves nothing committed.
            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {

            sqlSession.rollback();
            error(ErrorCode.UnivRaceShare_ERROR,e);

        } finally {
            sqlSession.close();
        }

        response.put("apiCode",3040);
        return response;
    }

}
