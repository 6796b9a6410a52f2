/*
 * Declares the storage operations for goods: single-item writes and lookup, a sequence id, a
 * recommended list, a name lookup for a list of goods ids, and paged listings, each with a
 * matching count, for all goods, sale goods and area-owned goods, the parent-area variant also
 * filtered by objectType.
 */
package com.zenvafen.api.dao.Goods;

import com.zenvafen.api.entity.Goods;

import java.util.List;

public interface GoodsDao {

	public void add(Goods goods) throws Exception;

	public void edit(Goods goods) throws Exception;

	public Goods get(Integer goodsId) throws Exception;

	public Integer getSeqId() throws Exception;

	public Integer getGoodsCount() throws Exception;

	/**
	 * In the implementation pageNum is one-based, and a null pageSize leaves out both paging
	 * parameters.
	 */
	public List<Goods> getGoodss(Integer pageNum, Integer pageSize) throws Exception;

	public List<Goods> recommGoodss() throws Exception;

	public Integer getSalesCount() throws Exception;

	public List<Goods> getSalesGoodss(Integer pageNum, Integer pageSize) throws Exception;

	public String seriesgoodsnames(List<Integer> goodProducts) throws Exception;

	public List<Goods> getAreaOwnGoodss(Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

	public Integer getAreaOwnGoodssCount(Integer areaId) throws Exception;
	
	public List<Goods> getParentAreaOwnGoodss(Integer areaId, Integer pageNum, Integer pageSize, Integer objectType) throws Exception;
	
	public Integer getParentAreaOwnGoodssCount(Integer areaId, Integer objectType) throws Exception;
}
