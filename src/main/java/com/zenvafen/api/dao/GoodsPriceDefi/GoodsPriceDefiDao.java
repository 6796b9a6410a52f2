/*
 * Declares the persistence operations for GoodsPriceDefi records: single and list inserts and
 * updates, a lookup by school, goods and years, and time-filtered queries by school and goods,
 * with an optional type.
 */
package com.zenvafen.api.dao.GoodsPriceDefi;

import com.zenvafen.api.entity.GoodsPriceDefi;

import java.util.Date;
import java.util.List;

public interface GoodsPriceDefiDao {
    void add(GoodsPriceDefi goodsPriceDefi) throws Exception;

    void edit(GoodsPriceDefi goodsPriceDefi) throws Exception;

    GoodsPriceDefi get(Long schoolId, Integer goodsId, Integer years) throws Exception;

    List<GoodsPriceDefi> getGoodsPriceDefiBySchoolId(Long schoolId, Integer goodsId, Date nowTime, Integer type) throws Exception;

    void adds(List<GoodsPriceDefi> goodsPriceDefis) throws Exception;

    void edits(List<GoodsPriceDefi> goodsPriceDefis) throws Exception;

    GoodsPriceDefi getGoodsPriceDefiByTime(Long schoolId, Integer goodsId, Integer years, Date created, Integer type) throws Exception;
}
