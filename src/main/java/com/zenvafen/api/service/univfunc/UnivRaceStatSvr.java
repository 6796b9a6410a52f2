/*
 * Answers a paged race-statistics query. With userId it lists the races that user joined;
 * otherwise isValid chooses ongoing races (1) or finished races (any other value) from the display
 * DAO. Each branch reads a count and one page through a single SqlSession, and the rows become the
 * JSON "items" array next to "total". The session is closed in finally on every path, and apiCode
 * 3046 is set after that, so error replies carry it too.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDao;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDaoImpl;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dto.RaceStatDto;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动的统计信息
 */
public class UnivRaceStatSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
            JSONArray mJsonList = new JSONArray();
            Integer pageSize = null;
            Integer pageNum = null;
            // pageNum is read only when pageSize is present. Without pageSize both stay null, both
            // are passed to the DAO as null, and pageNum is not echoed back.
            if (request.has("pageSize")){
                pageSize = request.getInt("pageSize");
                if (request.has("pageNum")){
                    pageNum = request.getInt("pageNum");
                    response.put("pageNum", pageNum);
                }
            }
            Integer total = 0;
            // userId takes priority, so isValid is ignored whenever userId is present.
            if (request.has("userId")){
                //查询个人参与的活动
                Long uid = request.getLong("userId");
                UnivRaceDao raceDao = new UnivRaceDaoImpl(sqlSession);
                total = raceDao.joinedRacesCount(uid);
                List<UnivRace> races = raceDao.joinedRaces(uid, pageNum, pageSize);
                mJsonList = new JSONArray(races);

            }else{
                //查询是否进行中或者已结束
                if (request.has("isValid")){
                    Integer isValid = request.getInt("isValid"); //1进行中，0 已结束
                    UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);
                    List<RaceStatDto> raceStatDtos = null;
                    // Only 1 selects ongoing races; 0 or any other number, for example 2, falls to
                    // the finished branch.
                    if (isValid == 1){
                        total = displayDao.unFinishedRacesCount();
                        raceStatDtos = displayDao.unFinishedRaces(pageNum,pageSize);
                    }else{
                        total = displayDao.finishedRacesCount();
                        raceStatDtos = displayDao.finishedRaces(pageNum, pageSize);
                    }
                    mJsonList = new JSONArray(raceStatDtos);
                }else{
                    // When neither userId nor isValid is given, the catch block below reports this
                    // exception's ERROR_QUERYTYPE code.
                    throw new MyException(ErrorCode.ERROR_QUERYTYPE);
                }
            }
            // total, items and errorCode RIGHT are written only when every query succeeded.
            response.put("total", total);
            response.put("items",mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNITRACESTAT_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3046);
        return response;
    }
}
