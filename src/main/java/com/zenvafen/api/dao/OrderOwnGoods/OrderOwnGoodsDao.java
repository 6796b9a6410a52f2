/*
 * Declares the persistence operations for OrderOwnGoods records: single and batch inserts, an
 * update, lookup by key, a sequence-id fetch, and queries keyed by user, order, goods and area. It
 * also declares a reset of end time and years for an order's goods. Every method may throw a
 * checked Exception.
 */
package com.zenvafen.api.dao.OrderOwnGoods;

import com.zenvafen.api.entity.OrderOwnGoods;

import java.util.List;

public interface OrderOwnGoodsDao {
    public void add(OrderOwnGoods orderOwnGoods) throws Exception;
    public void edit(OrderOwnGoods orderOwnGoods)throws Exception;
    public OrderOwnGoods get(Integer orderOwnGoodsId)throws Exception;
    public Integer getSeqId()throws Exception;
    public void adds(List<OrderOwnGoods> orderOwnGoodss) throws Exception;

    public OrderOwnGoods getEndOrderOwnGoods(Long uid, Integer goodsId, Integer areaid) throws Exception;
    public List<OrderOwnGoods> getOrderOwnGoodsList(Integer orderInfoId, Integer areaid) throws Exception;

    Integer getLastGoodsIdByUid(Long uid) throws Exception;

    List<Integer> getGiveGoodsIdByUid(Long uid) throws Exception;

    void resetEndTimeAndYear(Integer orderInfoId, Integer areaid, Integer newYears, Integer refundYears, Integer price, Integer amount) throws Exception;

    public OrderOwnGoods getOrderOwnGoodsLimitOne(Integer orderInfoId)throws Exception;
}
