/*
 * Implements the pronunciation-statistics DAO over a MyBatis SqlSession, mapping each method to a
 * named statement. The list methods loop over the single-row insert and update statements rather
 * than using batch statements.
 */
package com.zenvafen.api.dao.UnivPronoStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivPronoStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivPronoStatDaoImpl extends BaseDao implements UnivPronoStatDao {

    public UnivPronoStatDaoImpl()throws Exception{
        super();
    }
    public UnivPronoStatDaoImpl(SqlSession sqlSession)throws Exception{
        this.sqlSession=sqlSession;
    }

    @Override
    public void add(UnivPronoStat univPronoStat) throws Exception {
        this.sqlSession.insert("insertUnivPronoStat",univPronoStat);
    }

    @Override
    public void edit(UnivPronoStat univPronoStat) throws Exception {
        this.sqlSession.update("updateUnivPronoStat",univPronoStat);
    }

    @Override
    public UnivPronoStat get(Long uid, String aiSpeech) throws Exception {
        // The key names uid and aiSpeech must match the parameter names used by
        // getUnivPronoStatByKey.
        Map map=new HashMap();
        map.put("uid",uid);
        map.put("aiSpeech",aiSpeech);
        UnivPronoStat univPronoStat=this.sqlSession.selectOne("getUnivPronoStatByKey",map);
        return univPronoStat;
    }

    @Override
    public List<UnivPronoStat> getUnivPronoStatsByUid(Long uid) throws Exception {
        return this.sqlSession.selectList("getUnivPronoStatsByUid",uid);
    }

    @Override
    public void adds(List<UnivPronoStat> univPronoStats) throws Exception {
        // Issues one insert per element, so three stats mean three statements. If one fails, the
        // earlier rows stay pending in the session until its owner commits or rolls back. An empty
        // list does nothing.
        for (UnivPronoStat p: univPronoStats) {
            this.sqlSession.insert("insertUnivPronoStat",p);
        }
    }

    @Override
    public void edits(List<UnivPronoStat> univPronoStats) throws Exception {
        // Updates each element separately with the same rules as adds. An element whose key
        // matches no row is skipped without error.
        for (UnivPronoStat p:univPronoStats) {
            this.sqlSession.update("updateUnivPronoStat",p);
        }
    }

    @Override
    public Map getAvgscoreByUid(Long uid) throws Exception {
        // Returns the single result row as a map of column names to values, or null when no row
        // matches.
        return this.sqlSession.selectOne("getUnivAvgscoreByUid",uid);
    }
}
