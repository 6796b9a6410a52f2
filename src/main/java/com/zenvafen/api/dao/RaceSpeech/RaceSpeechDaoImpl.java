/*
 * Implements RaceSpeech storage by handing each call to the MyBatis SqlSession inherited from
 * BaseDao. Each call names a mapped statement by its id and passes either a single value or a
 * HashMap of named parameters. The paged queries turn a one-based page number into a row offset
 * before the query runs. The SqlSession constructor lets a caller run these statements on a
 * session it already holds.
 */
package com.zenvafen.api.dao.RaceSpeech;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.RaceSpeech;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RaceSpeechDaoImpl extends BaseDao implements RaceSpeechDao{

    public RaceSpeechDaoImpl() throws Exception {
        super();
    }

    /**
     * Replaces the inherited session after super() has run, so every statement runs on the
     * supplied session.
     */
    public RaceSpeechDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    public void add(RaceSpeech raceSpeech) throws Exception{
        sqlSession.insert("insertRaceSpeech", raceSpeech);
    }

    public void edit(RaceSpeech raceSpeech) throws Exception{
        sqlSession.update("updateRaceSpeech", raceSpeech);
    }

    public RaceSpeech get(Integer id) throws Exception{
        // selectOne returns null when no row matches and throws if the statement yields more than
        // one row.
        RaceSpeech raceSpeech = sqlSession.selectOne("getRaceSpeechByKey", id);
        return raceSpeech;
    }

    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqRaceSpeech");
        return id;
    }
    public Integer getRaceSpeechsCountByUid(Long uid, Integer private_area) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // The area argument goes in under the key areaid, the name the mapped statement reads.
        map.put("areaid", private_area);
        return sqlSession.selectOne("getRaceSpeechsCountByUid", map);
    }

    public List<RaceSpeech> getRaceSpeechsByUid(Long uid, int page, int pagesize, Integer area) throws Exception{
        // Page numbers start at 1: page 3 with pagesize 10 gives offset 20, so rows 21 to 30 are
        // returned.
        int offset = (page-1) * pagesize;
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pageSize",pagesize);
        map.put("offset",offset);
        map.put("areaid",area);
        return sqlSession.selectList("getRaceSpeechsByUid",map);
    }

    public Integer getRaceSpeechsCountByRaceId(Integer raceId) throws Exception {
        return sqlSession.selectOne("getRaceSpeechsCountByRaceId", raceId);
    }

    public List<RaceSpeech> getRaceSpeechsByRaceId(Integer raceId, int pageIndex, int pageSize) throws Exception{
        int offset = (pageIndex-1) * pageSize;
        Map map = new HashMap();
        map.put("raceId", raceId);
        map.put("pageSize",pageSize);
        map.put("offset",offset);
        return sqlSession.selectList("getRaceSpeechsByRaceId",map);
    }
}
