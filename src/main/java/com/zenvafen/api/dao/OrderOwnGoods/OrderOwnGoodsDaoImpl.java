package com.zenvafen.api.dao.OrderOwnGoods;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.OrderOwnGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Implements OrderOwnGoodsDao by passing each call straight to a MyBatis SqlSession. Each call
 * names a mapped statement by its string id and passes the entity, a single key, or a HashMap of
 * named parameters. The class keeps no state besides the session inherited from BaseDao. It never
 * commits or closes that session, so transaction boundaries belong to whoever supplies it.
 */
public class OrderOwnGoodsDaoImpl extends BaseDao implements OrderOwnGoodsDao {

    public OrderOwnGoodsDaoImpl() throws Exception {
    }

    /**
     * Binds this DAO to a session the caller owns, so every later call runs inside that session's
     * transaction.
     */
    public OrderOwnGoodsDaoImpl(SqlSession sqlSession) throws Exception {
        super.sqlSession = sqlSession;
    }

    @Override
    public void add(OrderOwnGoods orderOwnGoods) throws Exception {
        sqlSession.insert("insertOrderOwnGoods", orderOwnGoods);
    }

    @Override
    public void edit(OrderOwnGoods orderOwnGoods) throws Exception {
        sqlSession.update("updateOrderOwnGoods", orderOwnGoods);
    }

    @Override
    public OrderOwnGoods get(Integer orderOwnGoodsId) throws Exception {
        // MyBatis selectOne returns null when no row matches, and throws if the statement yields
        // more than one row.
        OrderOwnGoods orderOwnGoods = sqlSession.<OrderOwnGoods>selectOne("getOrderOwnGoodsByKey", orderOwnGoodsId);
        return orderOwnGoods;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.<Integer>selectOne("getSeqOrderOwnGoods");
        return id;
    }

    @Override
    public void adds(List<OrderOwnGoods> orderOwnGoodss) throws Exception {
        // The whole list is passed as the single parameter of one insert statement, not inserted
        // row by row.
        sqlSession.insert("insertOrderOwnGoodsBatch", orderOwnGoodss);
    }

    @Override
    public OrderOwnGoods getEndOrderOwnGoods(Long uid, Integer goodsId, Integer areaid) throws Exception {
        // These map keys must match the parameter names the mapped statement references; a key
        // spelled differently is simply absent to the statement.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("goodsId", goodsId);
        map.put("areaid", areaid);
        // As with get, this gives null for no match and throws when more than one row comes back.
        OrderOwnGoods orderOwnGoods = sqlSession.<OrderOwnGoods>selectOne("getEndOrderOwnGoods", map);
        return orderOwnGoods;
    }

    @Override
    public List<OrderOwnGoods> getOrderOwnGoodsList(Integer orderInfoId, Integer areaid) throws Exception {
        List<OrderOwnGoods> list = new ArrayList<OrderOwnGoods>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderInfoId", orderInfoId);
        map.put("areaid", areaid);
        // selectList returns an empty list, never null, when no rows match, and this result
        // replaces the list created above.
        list = sqlSession.<OrderOwnGoods>selectList("getOrderOwnGoodsList", map);
        return list;
    }

    public Integer getLastGoodsIdByUid(Long uid) throws Exception {
        Integer goodsid = sqlSession.<Integer>selectOne("getLastGoodsIdByUid", uid);
        return goodsid;
    }

    public List<Integer> getGiveGoodsIdByUid(Long uid) throws Exception {
        return sqlSession.<Integer>selectList("getGiveGoodsIdByUid", uid);
    }
    @Override
    public void resetEndTimeAndYear(Integer orderInfoId,Integer areaid,Integer newYears,Integer refundYears,Integer price,Integer amount) throws Exception {
        // All six values travel in one map; a null argument is stored as a null entry rather than
        // left out.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderInfoId", orderInfoId);
        map.put("areaId", areaid);
        map.put("newYears", newYears);
        map.put("refundYears",refundYears);
        map.put("price", price);
        map.put("amount", amount);
        sqlSession.update("resetEndTimeAndYear", map);
    }

    @Override
    public OrderOwnGoods getOrderOwnGoodsLimitOne(Integer orderInfoId) throws Exception{
        return sqlSession.<OrderOwnGoods>selectOne("getOrderOwnGoodsLimitOne", orderInfoId);
    }

}
