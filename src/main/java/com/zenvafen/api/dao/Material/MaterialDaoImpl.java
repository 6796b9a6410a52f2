/*
 * Implements MaterialDao by handing each call to the inherited MyBatis SqlSession under a named
 * mapped statement, so the SQL lives in the mapper configuration and the names used here must
 * match it. Paged queries turn a 1-based page number into a row offset and send it in a parameter
 * map with the page size and filters. Built with a caller's session, the DAO works inside that
 * session's transaction.
 */
package com.zenvafen.api.dao.Material;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Material;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class MaterialDaoImpl extends BaseDao implements MaterialDao {
    /**
     * Leaves sqlSession as the BaseDao constructor sets it.
     */
    public MaterialDaoImpl() throws Exception {
    }

    /**
     * 可传入SqlSession, 进行事务的统一提交
     * @param sqlSession
     * @throws Exception
     */
    public MaterialDaoImpl(SqlSession sqlSession) throws Exception {
        // Set after the superclass constructor has run, so the caller's session replaces any the
        // base set; this class never commits or closes it.
        this.sqlSession = sqlSession;
    }

    /**
     * 插入一条记录
     * @param material
     * @throws Exception
     */
    @Override
    public void add(Material material) throws Exception{
        this.sqlSession.insert("insertMaterial", material);
    }

    /**
     * 更新一条记录
     * @param material
     * @throws Exception
     */
    @Override
    public void edit(Material material) throws Exception {
        this.sqlSession.update("updateMaterial", material);
    }

    /**
     * 查询一条素材
     * @param materialId
     * @return
     * @throws Exception
     */
    @Override
    public Material get(Integer materialId) throws Exception{
        Material material = (Material) this.sqlSession.selectOne("getMaterialByKey", materialId);
        return material;
    }

    /**
     * 获取SeqId
     * @return
     * @throws Exception
     */
    @Override
    public Integer getSeqId() throws Exception{
        // The mapped statement must yield an Integer, since the result is cast to it.
        Integer id = (Integer) this.sqlSession.selectOne("getSeqMaterial");
        return id;
    }

    /**
     * 根据teacherId查询素材的数量 或者 地区id
     * @param teacherId
     * @param areaid
     * @return
     * @throws Exception
     */
    @Override
    public Integer getMaterialsCountByTeacherId(Long teacherId, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // Both keys are put even when a value is null; which one filters the count is left to the
        // mapped statement.
        map.put("areaid", areaid);
        map.put("teacherId", teacherId);
        return (Integer) this.sqlSession.selectOne("getMaterialsCountByTeacherId", map);
    }

    /**
     * 通过查询条件, 查询素材
     * @param teacherId
     * @param pageNum
     * @param pageSize
     * @param areaid
     * @return
     * @throws Exception
     */
    @Override
    public List<Material> getMaterialsByTeacherId(Long teacherId, int pageNum, int pageSize, Integer areaid) throws Exception {
        // Converts the 1-based page number to a row offset: pageNum 3 with pageSize 20 gives (3 -
        // 1) * 20 = 40, so rows 41 to 60 are asked for.
        int offset = (pageNum -1) * pageSize;
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("teacherId", teacherId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return this.sqlSession.selectList("getMaterialsByTeacherId", map);
    }

    /**
     * 批量更新记录的是否被删除的状态
     * @param list
     * @throws Exception
     */
    @Override
    public void materialBatchUpdateByMaterialId(List<Integer> list) throws Exception {
        // The whole id list goes to one update statement rather than one call per id.
        this.sqlSession.update("materialBatchUpdateByMaterialId", list);
    }

    /**
     * 查询公网素材的数量
     * @return
     * @throws Exception
     */
    @Override
    public Integer getMaterialsCountByNet() throws Exception {
        return (Integer) this.sqlSession.selectOne("getMaterialsCountByNet");
    }

    /**
     * 通过查询条件, 查询素材
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    @Override
    public List<Material> getMaterialsByNet(int pageNum, int pageSize) throws Exception {
        // Same offset rule as the teacher query: pageNum 1 gives offset 0, the first page.
        int offset = (pageNum -1) * pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return this.sqlSession.selectList("getMaterialsByNet", map);
    }
}
