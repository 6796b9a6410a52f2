/*
 * Declares persistence operations for GoodsAuthLog records. It covers single and batch inserts,
 * updates, lookup by id, paged listing and counting per uid, and counts filtered by end time or by
 * uid and auth type. Page numbers start at one.
 */
package com.zenvafen.api.dao.GoodsAuthLog;

import com.zenvafen.api.entity.GoodsAuthLog;

import java.util.Date;
import java.util.List;

public interface GoodsAuthLogDao {
    public void add(GoodsAuthLog goodsAuthLog) throws Exception;
    public void edit(GoodsAuthLog goodsAuthLog) throws Exception;
    public GoodsAuthLog get(Long goodsauthlogid) throws Exception;
    public void adds(List<GoodsAuthLog> goodsAuthLogs) throws Exception;

    /**
     * Passing a null pageNum asks for every row of the uid without paging.
     */
    List<GoodsAuthLog> getGoodsAuthLogsByUid(Long uid, Integer pageNum, Integer pageSize, Boolean isAll) throws Exception;

    Integer getGoodsAuthLogsByUidCount(Long uid) throws Exception;

    public Integer userAuthCountTotalByEndTimeTwo(Date endTime) throws Exception;

    public Integer getCountByUidAndAuthType(Long uid, Integer authType) throws Exception;

    List<GoodsAuthLog> getMockLogs(Long uid, Integer pageNum, Integer pageSize) throws Exception;
}
