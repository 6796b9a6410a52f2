/*
 * Implements the school-race link DAO by passing each call to the MyBatis SqlSession under a named
 * mapped statement. It does no commit or rollback, so the session's owner controls the
 * transaction.
 */
package com.zenvafen.api.dao.UnivOwnRace;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivOwnRace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivOwnRaceDaoImpl extends BaseDao implements UnivOwnRaceDao {

    public UnivOwnRaceDaoImpl()throws Exception{
        super();
    }

    /**
     * Lets several DAOs share one caller-supplied session and its transaction, instead of using
     * BaseDao's default setup.
     */
    public UnivOwnRaceDaoImpl(SqlSession sqlSession)throws Exception{
        this.sqlSession=sqlSession;
    }

    @Override
    public void add(UnivOwnRace univOwnRace) throws Exception {
        this.sqlSession.insert("insertUnivOwnRace",univOwnRace);
    }

    @Override
    public void edit(UnivOwnRace univOwnRace) throws Exception {
        this.sqlSession.update("updateUnivOwnRace",univOwnRace);
    }

    @Override
    public UnivOwnRace get(Long schoolId, Integer raceId) throws Exception {
        // The mapped statement reads both keys from this map by the names schoolId and raceId, so
        // these strings must match it.
        Map map=new HashMap();
        map.put("schoolId",schoolId);
        map.put("raceId",raceId);
        // MyBatis selectOne returns null when no row matches and throws if more than one row does.
        UnivOwnRace univOwnRace=this.sqlSession.selectOne("getUnivOwnRaceByKey",map);
        return univOwnRace;
    }

    @Override
    public void adds(List<UnivOwnRace> univOwnRaceList) throws Exception {
        // The whole list goes to a single insert statement, unlike UnivPronoStatDaoImpl.adds,
        // which inserts row by row.
        this.sqlSession.insert("insertUnivOwnRaceBatch",univOwnRaceList);
    }

    @Override
    public void deleteSchoolOwnRaceByRaceId(Integer raceId) throws Exception {
        this.sqlSession.delete("deleteUnivOwnRaceByRaceId",raceId);
    }

    @Override
    public List<HashMap> getSchoolsMapByRaceId(Integer raceId) throws Exception {
        return this.sqlSession.selectList("getUnivsMapByRaceId",raceId);
    }


}
