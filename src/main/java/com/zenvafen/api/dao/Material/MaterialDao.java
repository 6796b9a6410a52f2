/*
 * Declares the data access contract for Material records. It covers single-row insert, update and
 * lookup by id, a sequence-id fetch, and a batch update of the deleted state. It also pairs count
 * and page queries: one filtered by teacher id or area id, one over public-network material. Each
 * list query takes a page number and a page size, and its count method gives the total from which
 * a caller can work out the number of pages.
 */
package com.zenvafen.api.dao.Material;

import com.zenvafen.api.entity.Material;

import java.util.List;

public interface MaterialDao {
    /**
     * 插入一条记录
     * @param material
     * @throws Exception
     */
    void add(Material material) throws Exception;

    /**
     * 更新一条记录
     * @param material
     * @throws Exception
     */
    void edit(Material material) throws Exception;

    /**
     *  获取一条素材
     * @param materialId
     * @return
     * @throws Exception
     */
    Material get(Integer materialId) throws Exception;

    /**
     * 获取sequenceId
     * @return
     * @throws Exception
     */
    Integer getSeqId() throws Exception;

    /**
     * 根据teacherId查询素材的数量 或者 区域id
     * @param teacherId
     * @param areaid
     * @return
     * @throws Exception
     */
    Integer getMaterialsCountByTeacherId(Long teacherId, Integer areaid) throws Exception;

    /**
     * 根据teacherId 查询素材的list 或者 区域id
     * @param teacherId
     * @param pageNum
     * @param pageSize
     * @param areaid
     * @return
     * @throws Exception
     */
    List<Material> getMaterialsByTeacherId(Long teacherId, int pageNum, int pageSize, Integer areaid) throws Exception;

    /**
     * 更新素材是否被删除的状态
     * @throws Exception
     */
    void materialBatchUpdateByMaterialId(List<Integer> list) throws Exception;

    /**
     * 查询公网素材的数量
     * @throws Exception
     */
    Integer getMaterialsCountByNet() throws Exception;

    /**
     * 查看公网素材的list
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    List<Material> getMaterialsByNet(int pageNum, int pageSize) throws Exception;

}
