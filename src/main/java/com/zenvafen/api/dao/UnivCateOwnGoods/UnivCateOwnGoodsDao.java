/*
 * Declares persistence operations for the link between a category and the goods it owns. Links are
 * looked up by a cateId and goodsId pair, listed by cateId, inserted one at a time or as a batch,
 * and deleted for a whole category at once.
 */
package com.zenvafen.api.dao.UnivCateOwnGoods;

import com.zenvafen.api.entity.UnivCateOwnGoods;

import java.util.List;

/**
 * Every category-wide operation here is keyed only by cateId, while single lookups need both
 * cateId and goodsId.
 */
public interface UnivCateOwnGoodsDao {
    //添加
    public void add(UnivCateOwnGoods univCateOwnGoods) throws Exception;
    //编辑
    public void edit(UnivCateOwnGoods univCateOwnGoods) throws Exception;
    //根据id查询
    public UnivCateOwnGoods get(Integer cateId, Integer goodsId) throws Exception;
    //获取id
    public Integer getSeqId() throws Exception;

    //根据cateId查询
    public List<UnivCateOwnGoods> getUnivCateOwnGoodsByCateId(Integer cateId) throws Exception;

    //批量放入
    public void adds(List<UnivCateOwnGoods> univCateOwnGoodss) throws Exception;

    //根据cateId删除
    public void delete(Integer cateId) throws Exception;
}
