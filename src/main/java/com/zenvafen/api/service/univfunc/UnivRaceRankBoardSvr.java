/*
 * Builds one page of a race's ranking board. It loads the race to decide whether voice links may
 * be shown, then fetches ranked rows of uid, maxscore and uuid. For each row it looks up the
 * user's details by user type and merges in the score and, when allowed, the uuid. Both DAOs share
 * one SqlSession that is closed in finally, and apiCode 3042 is set on every reply.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDao;
import com.zenvafen.api.dao.UnivRaceMaxScore.UnivRaceMaxScoreDaoImpl;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校园赛排行榜
 */
public class UnivRaceRankBoardSvr extends BaseSvr {

    @SuppressWarnings("unused")
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivRaceMaxScoreDao raceMaxScoreDao = new UnivRaceMaxScoreDaoImpl(sqlSession);

        UnivRaceDao univRaceDao = new UnivRaceDaoImpl(sqlSession);

        try {

            Integer raceId=request.getInt("raceId");
            // Paging stays at 0 and 0 when pageSize is absent; pageNum is read only alongside
            // pageSize.
            Integer pageNum=0;
            Integer pageSize=0;
            UnivRace race = univRaceDao.get(raceId);
            if(request.has("pageSize")){

                pageSize=request.getInt("pageSize");
                if(request.has("pageNum")){
                    pageNum=request.getInt("pageNum");
                }
            }

            //用户是否能够播放
            boolean isShowVoice = true;
            // Voices are hidden only while the race is unfinished and isPlay is not 1: with isPlay
            // 0 and an end time tomorrow the flag is false, but once the end time has passed, or
            // if isPlay is 1, it stays true.
            if(race.getIsPlay()!=1&&race.getEndTime().after(new Date())){
                isShowVoice = false;
            }

            List<Map> joins = raceMaxScoreDao.getRaceRankBoard(raceId,pageNum, pageSize);
            JSONArray mJsonList = new JSONArray();
            for (int i=0;i<joins.size();i++){
                Map racemaxscore=joins.get(i);
                //根据uid查找usertype,两个表都有查询它应该是存在哪个表
                Long uid=(Long)racemaxscore.get("uid");
                Map<String,Object> map=new HashMap<String,Object>();
                // Type 4 uses the student lookup and type 5 the teacher lookup; any other type
                // keeps the empty map, so that item carries only maxScore and possibly uuid.
                if(Ids.getUsertype(uid)==4){
                    map = raceMaxScoreDao.getRaceRankByStudentId(uid);
                }else if(Ids.getUsertype(uid)==5){
                    map = raceMaxScoreDao.getRaceRankByTeacherId(uid);
                }
                map.put("maxScore", racemaxscore.get("maxscore"));
                if(isShowVoice){
                    map.put("uuid", racemaxscore.get("uuid"));
                }
                // wrap turns the map into a JSONObject, so the map's keys become the item's fields
                // in rank order.
                JSONObject json=(JSONObject)JSONObject.wrap(map);
                mJsonList.put(json);

            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            if (e instanceof MyException)
                error(((MyException) e).getErrorCode());
            else
                error(ErrorCode.UnivRaceRankBoard_ERROR, e);
        } finally {
            sqlSession.close();
        }

        response.put("apiCode",3042);
        return response;
    }

}
