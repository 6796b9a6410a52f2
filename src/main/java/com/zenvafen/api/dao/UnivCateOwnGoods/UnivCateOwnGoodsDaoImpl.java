/*
 * Stores and reads category-to-goods links through named MyBatis mapped statements on the
 * inherited sqlSession. A category's goods can be replaced by calling delete for its cateId and
 * then adds with the new list; the two steps are atomic only if the caller runs them in one
 * session and commits once.
 */
package com.zenvafen.api.dao.UnivCateOwnGoods;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivCateOwnGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivCateOwnGoodsDaoImpl extends BaseDao implements UnivCateOwnGoodsDao {
    public UnivCateOwnGoodsDaoImpl() throws Exception {
        super();
    }

    /**
     * Lets the caller supply the session, so this DAO can join a transaction already open on it.
     */
    public UnivCateOwnGoodsDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    //添加
    @Override
    public void add(UnivCateOwnGoods univCateOwnGoods) throws Exception {
        sqlSession.insert("insertUnivCateOwnGoods", univCateOwnGoods);
    }
    //编辑
    @Override
    public void edit(UnivCateOwnGoods univCateOwnGoods) throws Exception {
        sqlSession.update("updateUnivCateOwnGoods", univCateOwnGoods);
    }
    //根据id查询
    @Override
    public UnivCateOwnGoods get(Integer cateId, Integer goodsId) throws Exception {
        // The mapped statement reads its two key values by the map keys "cateId" and "goodsId", so
        // these strings must match the parameter names used in the mapping.
        Map map = new HashMap();
        map.put("cateId", cateId);
        map.put("goodsId", goodsId);
        UnivCateOwnGoods univCateOwnGoods =  (UnivCateOwnGoods) sqlSession.selectOne("getUnivCateOwnGoodsByKey", map);
        return univCateOwnGoods;
    }
    //获取id
    @Override
    public Integer getSeqId() throws Exception {
        Integer id = (Integer) sqlSession.selectOne("getSeqUnivCateOwnGoods");
        return  id;
    }

    //根据cateId查询
    @Override
    public List<UnivCateOwnGoods> getUnivCateOwnGoodsByCateId(Integer cateId) throws Exception {
        return sqlSession.selectList("getUnivCateOwnGoodsByCateId", cateId);
    }

    //批量放入
    @Override
    public void adds(List<UnivCateOwnGoods> univCateOwnGoodss) throws Exception {
        // The whole list goes to the mapper as one parameter for a single batch statement. What
        // happens on an empty list depends on the mapping.
        sqlSession.insert("insertUnivCateOwnGoodss", univCateOwnGoodss);
    }

    //根据cateId删除
    @Override
    public void delete(Integer cateId) throws Exception {
        // Removes every link row for the category, not a single goods entry.
        sqlSession.delete("deleteByCateId", cateId);
    }
}
