/*
 * Declares persistence operations that link goods to resource packages per lesson and course type.
 * These are inserts, updates, lookup by the goodsId, lessonId and courseType triple, and listing
 * or deleting all links of one goods. Lesson-based queries return untyped map rows.
 */
package com.zenvafen.api.dao.GoodsOwnPackage;

import com.zenvafen.api.entity.GoodsOwnPackage;
import com.zenvafen.api.entity.ResPackage;

import java.util.HashMap;
import java.util.List;

public interface GoodsOwnPackageDao {
    public void add(GoodsOwnPackage goodsOwnPackage) throws Exception;
    public void edit(GoodsOwnPackage goodsOwnPackage) throws Exception;
    public GoodsOwnPackage get(Integer goodsId, Integer lessonId, String courseType) throws Exception;
    public void adds(List<GoodsOwnPackage> goodsOwnPackages) throws Exception;

    List<ResPackage> getGoodsOwnPackagesByGoodsId(Integer goodsId) throws Exception;

    void deleteGoodsOwnPackagesByGoodsId(Integer goodsId) throws Exception;

    List<HashMap> getPackagesByGoodsWillUse(Integer lessonId) throws Exception;

    List<HashMap> getPackagesByGoodsWillUseAndGoodsId(Integer lessonId, Integer goodsId) throws Exception ;
}
