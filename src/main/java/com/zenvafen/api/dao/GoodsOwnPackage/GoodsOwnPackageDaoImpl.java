/*
 * Implements GoodsOwnPackageDao over a MyBatis SqlSession, naming one mapped statement per call.
 * Lookups with several arguments are packed into maps whose keys must match the mapper's
 * placeholders. Rows from the lesson queries come back as raw HashMaps, so their column names are
 * the only contract with callers.
 */
package com.zenvafen.api.dao.GoodsOwnPackage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.GoodsOwnPackage;
import com.zenvafen.api.entity.ResPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class GoodsOwnPackageDaoImpl extends BaseDao implements GoodsOwnPackageDao {

    public GoodsOwnPackageDaoImpl() throws Exception{ }

    public GoodsOwnPackageDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(GoodsOwnPackage goodsOwnPackage) throws Exception {
        sqlSession.insert("insertGoodsOwnPackage", goodsOwnPackage);
    }

    @Override
    public void edit(GoodsOwnPackage goodsOwnPackage) throws Exception {
        sqlSession.update("updateGoodsOwnPackage", goodsOwnPackage);
    }

    @Override
    public GoodsOwnPackage get(Integer goodsId, Integer lessonId, String courseType) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("lessonId", lessonId);
        map.put("courseType", courseType);
        // selectOne returns null when the three-part key matches nothing and throws if it matches
        // more than one row.
        GoodsOwnPackage goodsOwnPackage = sqlSession.selectOne("getGoodsOwnPackageByKey", map);
        return goodsOwnPackage;
    }

    @Override
    public void adds(List<GoodsOwnPackage> goodsOwnPackages) throws Exception {
        // The whole list goes to a single batch statement rather than one insert per element.
        sqlSession.insert("insertGoodsOwnPackageBatch", goodsOwnPackages);
    }

    @Override
    public List<ResPackage> getGoodsOwnPackagesByGoodsId(Integer goodsId) throws Exception {
        return sqlSession.selectList("getGoodsOwnPackagesByGoodsId", goodsId);
    }

    @Override
    public void deleteGoodsOwnPackagesByGoodsId(Integer goodsId) throws Exception {
        // goodsId is the only parameter passed, so the statement has no lesson or course type to
        // narrow the deletion by.
        sqlSession.delete("deleteGoodsOwnPackagesByGoodsId", goodsId);
    }

    @Override
    public List<HashMap> getPackagesByGoodsWillUse(Integer lessonId) throws Exception {
        return sqlSession.selectList("getPackagesByGoodsWillUse", lessonId);
    }

    @Override
    public List<HashMap> getPackagesByGoodsWillUseAndGoodsId(Integer lessonId, Integer goodsId) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("lessonId", lessonId);
        return sqlSession.selectList("getPackagesByGoodsWillUseAndGoodsId", map);
    }

}
