/*
 * Implements the goods DAO over the inherited MyBatis SqlSession and the inherited iCache. The
 * recommended-goods list is cached under one key: recommGoodss fills it on a miss, and add and
 * edit delete it after each write so the next read reloads from the database. The paged listings
 * share one pattern that turns a one-based page number into a row offset before handing a map to
 * the mapped statement. Counts, the sequence id and the joined names come back as single values
 * from selectOne.
 */
package com.zenvafen.api.dao.Goods;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Goods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class GoodsDaoImpl extends BaseDao implements GoodsDao {

	public GoodsDaoImpl() throws Exception {
		super();
	}
	
	public GoodsDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(Goods goods) throws Exception {
		sqlSession.insert("insertGoods", goods);
		// Invalidation runs only after the insert returns; if insert throws, the cached list is
		// left as it was.
		String key = "CACHE_RECOMMEND_GOODS";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
	}

	@Override
	public void edit(Goods goods) throws Exception {
		sqlSession.update("updateGoods", goods);
		String key = "CACHE_RECOMMEND_GOODS";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
	}

	@Override
	public Goods get(Integer goodsId) throws Exception {
		Goods goods = (Goods) sqlSession.selectOne("getGoodsByKey", goodsId);
		return goods;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = (Integer) sqlSession.selectOne("getSeqGoods");
		return id;
	}

	@Override
	public Integer getGoodsCount() throws Exception {
		return (Integer) sqlSession.selectOne("getGoodsCount");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Goods> getGoodss(Integer pageNum, Integer pageSize)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Paging keys are added only when pageSize is given; with pageSize but no pageNum only
		// pageSize is bound, and with neither the map stays empty.
		if(pageSize!=null){
			map.put("pageSize", pageSize);
			if(pageNum!=null){
				// Pages are one-based: pageNum 3 with pageSize 10 gives offset 20, skipping the
				// first two pages.
				int offset = (pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getGoodss", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Goods> recommGoodss() throws Exception {
		String key = "CACHE_RECOMMEND_GOODS";
		List<Goods> jstr_recommGoods;
		// On a hit the cached object is cast back to List<Goods> unchecked. On a miss the query
		// result, even an empty list, is stored, so later calls skip the database until add or
		// edit removes the key.
		if(iCache.keyExists(key)){
			jstr_recommGoods = (List<Goods>) iCache.get(key);
		}else{
			jstr_recommGoods = sqlSession.selectList("recommGoodss");
			iCache.put(key, jstr_recommGoods);
		}
		return jstr_recommGoods;
	}
	
	@Override
	public Integer getSalesCount() throws Exception {
		return (Integer) sqlSession.selectOne("getSalesCount");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Goods> getSalesGoodss(Integer pageNum, Integer pageSize)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		if(pageSize!=null){
			map.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset = (pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getSalesGoodss", map);
	}

	@Override
	public String seriesgoodsnames(List<Integer> goodsIds) throws Exception {
		// The whole id list is the parameter object, and the single result is cast to String.
		return (String) sqlSession.selectOne("seriesgoodsnames",goodsIds);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Goods> getAreaOwnGoodss(Integer areaId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		if(pageSize!=null){
			map.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset = (pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		// areaId is bound even when null, alongside the same paging keys as getGoodss.
		map.put("areaId", areaId);
		return sqlSession.selectList("getAreaOwnGoodss", map);
	}

	@Override
	public Integer getAreaOwnGoodssCount(Integer areaId) throws Exception {
		return (Integer)sqlSession.selectOne("getAreaOwnGoodssCount",areaId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Goods> getParentAreaOwnGoodss(Integer areaId, Integer pageNum,
			Integer pageSize, Integer objectType) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		if(pageSize!=null){
			map.put("pageSize", pageSize);
			if(pageNum!=null){
				int offset = (pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		map.put("areaId", areaId);
		// objectType joins areaId as a second filter key, the same two keys the count method below
		// binds without paging.
		map.put("objectType", objectType);
		return sqlSession.selectList("getParentAreaOwnGoodss", map);
	}

	@Override
	public Integer getParentAreaOwnGoodssCount(Integer areaId, Integer objectType)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId);
		map.put("objectType", objectType);
		return (Integer) sqlSession.selectOne("getParentAreaOwnGoodssCount",map);
	}

}
