/*
 * Declares storage operations for goods authorization log records. Records are looked up by their
 * own id, and new ones can be added singly or as a batch.
 */
package com.zenvafen.api.dao.UnivGoodsAuthLog;

import com.zenvafen.api.entity.UnivGoodsAuthLog;

import java.util.List;

public interface UnivGoodsAuthLogDao {
	public void add(UnivGoodsAuthLog goodsAuthLog) throws Exception;

	public void edit(UnivGoodsAuthLog goodsAuthLog) throws Exception;

	public UnivGoodsAuthLog get(Long goodsauthlogid) throws Exception;

	public void adds(List<UnivGoodsAuthLog> goodsAuthLogs) throws Exception;
}
