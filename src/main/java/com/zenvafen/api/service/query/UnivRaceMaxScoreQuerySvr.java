/*
 * Reports a learner's rank and best score in one race, plus the race's participant count. The rank
 * query only runs when the learner has a score record; otherwise both fields are -1. The
 * participant count can be raised by an offset stored in the parameter table unless the request
 * carries trueData. All DAOs share one session, which is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDao;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDaoImpl;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.UnivRaceMaxScore;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 易听通榜单：获取学习者成绩排名和最高成绩
 */
public class UnivRaceMaxScoreQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception{
        //数据库连接
        SqlSession sqlSession = BaseDao.getSqlSession();
        //对象声明
        UnivRaceMaxScoreDao raceMaxScoreDao = new UnivRaceMaxScoreDaoImpl(sqlSession);
        try {
            Long uid = request.getLong("uid");
            Integer raceId = request.getInt("raceId");

            //获取该学习者的成绩记录
            UnivRaceMaxScore raceMaxScore = raceMaxScoreDao.get(raceId, uid);
            // -1 in both rank and maxScore tells the client that this learner has not scored yet.
            if(raceMaxScore == null){   //学习者还没有成绩
                response.put("rank", -1);
                response.put("maxScore", -1);
            }else { //学习者有成绩
                //获取排名
                Integer rank = raceMaxScoreDao.getRank(raceId, uid);
                response.put("rank", rank);
                response.put("maxScore", raceMaxScore.getMaxScore());
            }
            //获取参赛学习者人数
            Integer joinCount = raceMaxScoreDao.getJoinCountByRaceId(raceId);
            // Only the presence of trueData matters, not its value. The offset applies only when
            // at least one learner has joined. Example: 40 joined and a stored valueInt of 10
            // gives 50; with trueData present it stays 40.
            if (joinCount > 0 && !request.has("trueData")) {
                ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
                // Parameters are matched on the raceId and the literal 6, and only the first
                // match's valueInt is added.
                List<Parameter> parameters = parameterDao.getParametersByParaInt(raceId, 6, null, null);
                if (parameters != null && parameters.size() > 0) {
                    joinCount = joinCount + parameters.get(0).getValueInt();
                }
            }
            response.put("joinCount", joinCount);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            if(e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVRACEMAXSCOREQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after finally so success and error responses both carry this apiCode.
        response.put("apiCode", 2212);
        return response;
    }
}
