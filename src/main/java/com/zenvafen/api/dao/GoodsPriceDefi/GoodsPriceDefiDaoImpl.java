/*
 * Implements GoodsPriceDefiDao by forwarding each call to a MyBatis SqlSession held in the
 * sqlSession field inherited from BaseDao. Single-object writes pass the entity straight to the
 * named mapped statement. Lookups pack their arguments into a HashMap whose keys must match the
 * parameter names those statements read. No commit or close happens here, so whoever owns the
 * session sets the transaction boundaries.
 */
package com.zenvafen.api.dao.GoodsPriceDefi;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.GoodsPriceDefi;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class GoodsPriceDefiDaoImpl extends BaseDao implements GoodsPriceDefiDao {
    public GoodsPriceDefiDaoImpl() throws Exception {
    }

    /**
     * Every later call runs on this session, and the caller keeps ownership of it.
     */
    public GoodsPriceDefiDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(GoodsPriceDefi goodsPriceDefi) throws Exception {
        sqlSession.insert("insertGoodsPriceDefi", goodsPriceDefi);
    }

    @Override
    public void edit(GoodsPriceDefi goodsPriceDefi) throws Exception {
        sqlSession.update("updateGoodsPriceDefi", goodsPriceDefi);
    }

    @Override
    public GoodsPriceDefi get(Long schoolId, Integer goodsId, Integer years) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("goodsId", goodsId);
        map.put("years", years);

        // selectOne returns null when no row matches and throws if the statement yields more than
        // one row.
        GoodsPriceDefi goodsPriceDefi = sqlSession.selectOne("getGoodsPriceDefiByKey", map);
        return goodsPriceDefi;
    }

    @Override
    public List<GoodsPriceDefi> getGoodsPriceDefiBySchoolId(Long schoolId, Integer goodsId, Date nowTime, Integer type) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("goodsId", goodsId);
        map.put("nowTime", nowTime);
        map.put("type", type);
        return sqlSession.selectList("getGoodsPriceDefiBySchoolId", map);

    }

    @Override
    public void adds(List<GoodsPriceDefi> goodsPriceDefis) throws Exception {
        // An empty list issues no statement at all, while a null list fails here with
        // NullPointerException.
        if (goodsPriceDefis.size() > 0) {
            sqlSession.insert("insertGoodsPriceDefiBatch", goodsPriceDefis);
        }
    }

    @Override
    public void edits(List<GoodsPriceDefi> goodsPriceDefis) throws Exception {
        // Runs one update per element rather than a single batch statement, so n elements mean n
        // statement executions. An empty list does nothing, and a null list throws
        // NullPointerException.
        for (GoodsPriceDefi g : goodsPriceDefis) {
            sqlSession.update("updateGoodsPriceDefi", g);
        }
    }

    @Override
    public GoodsPriceDefi getGoodsPriceDefiByTime(Long schoolId, Integer goodsId, Integer years, Date created, Integer type) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("goodsId", goodsId);
        map.put("years", years);
        map.put("created", created);
        map.put("type", type);

        GoodsPriceDefi goodsPriceDefi = sqlSession.selectOne("getGoodsPriceDefiByTime", map);
        return goodsPriceDefi;
    }
}
