/*
 * Implements the best-score DAO on a MyBatis SqlSession. Each call becomes a named mapped
 * statement, and calls with several arguments pack them into a HashMap keyed by parameter name.
 * Only the rank board goes through the inherited iCache. Once a race's end time has passed, each
 * page is stored under a key made of the race id and page number. Later calls for that page then
 * return the stored list without querying.
 */
package com.zenvafen.api.dao.RaceMaxScore;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.RaceMaxScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RaceMaxScoreDaoImpl  extends BaseDao implements RaceMaxScoreDao {
    public RaceMaxScoreDaoImpl() throws Exception {
        super();
    }

    /**
     * The session is assigned after super(), so the supplied SqlSession replaces anything the base
     * constructor set.
     */
    public RaceMaxScoreDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(RaceMaxScore raceMaxScore) throws Exception { this.sqlSession.insert("insertRaceMaxScore", raceMaxScore); }

    @Override
    public void edit(RaceMaxScore raceMaxScore) throws Exception { this.sqlSession.update("updateRaceMaxScore", raceMaxScore); }

    /**
     * MyBatis selectOne returns null when no row matches and throws when more than one row does.
     */
    @Override
    public RaceMaxScore get(Integer raceId, Long uid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("raceId", raceId);
        map.put("uid", uid);
        RaceMaxScore raceMaxScore = this.sqlSession.selectOne("getRaceMaxScoreByKey", map);
        return raceMaxScore;
    }

    @Override
    public Integer getRank(Integer raceId, Long uid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("raceId", raceId);
        map.put("uid", uid);
        Integer rank = this.sqlSession.selectOne("getRaceMaxScoreRank", map);
        return rank;
    }

    @Override
    public Integer getJoinCountByRaceId(Integer raceId) throws Exception {
        Integer count = this.sqlSession.selectOne("getJoinCountByRaceId", raceId);
        return count;
    }

    @Override
    public List<Map> getMaxScores(Integer raceId, Double maxScore) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("raceId", raceId);
        map.put("maxScore", maxScore);

        return this.sqlSession.selectList("getMaxScores", map);
    }

    @Override
    public List<Map> getRaceRankBoard(Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime) throws Exception {
        // The key covers the race, page number, page size and time window, so only identical
        // requests share one cached list.
        String key = "FINISH_RACE_RANK_" + raceId + "_" + pageNum + "_" + pageSize + "_"
                + (startTime == null ? null : startTime.getTime()) + "_" + endTime.getTime();
        List<Map> list = null;
        // finished races are served from the cache
        if (iCache.keyExists(key) && endTime.before(new Date())){
            list = (List) iCache.get(key);
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("raceId", raceId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        // Paging is optional. A pageSize of zero or less sends neither a limit nor an offset, and
        // a pageNum of zero or less sends a limit with no offset. For example, pageNum 3 with
        // pageSize 20 gives offset (3-1)*20 = 40.
        if (pageSize>0){
            map.put("pageSize", pageSize);
            if (pageNum>0){
                int offset = (pageNum - 1)*(pageSize);
                map.put("offset", offset);
            }
        }
        list = this.sqlSession.selectList("getRaceRankBoard", map);
        // endTime must be non-null, since it is always dereferenced here. Lists for races that
        // have not yet ended are never cached, so they are queried again on every call.
        if (endTime.before(new Date())){
            iCache.put(key, list);
        }
        return list;
    }

    @Override
    public HashMap getRaceRankByStudentId(Long uid,Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        return this.sqlSession.selectOne("getRaceRankByStudentId", map);
    }

    @Override
    public HashMap getRaceRankByTeacherId(Long familyId) throws Exception {
        return this.sqlSession.selectOne("getRaceRankByTeacherId", familyId);
    }
}
