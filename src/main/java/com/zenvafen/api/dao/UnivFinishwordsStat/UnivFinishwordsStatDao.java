/*
 * Declares storage operations for per-user finished-word statistics. Single records are addressed
 * by user id, unit id and area id. Lists can be fetched by user and area, or by user, book and
 * area. Whole lists can be deleted or inserted in one call. Every method throws Exception, so
 * callers must handle database failures.
 */
package com.zenvafen.api.dao.UnivFinishwordsStat;

import com.zenvafen.api.entity.UnivFinishwordsStat;

import java.util.List;

public interface UnivFinishwordsStatDao {

	public void add(UnivFinishwordsStat finishwordsStat) throws Exception;

	public void edit(UnivFinishwordsStat finishwordsStat) throws Exception;

	public UnivFinishwordsStat get(Long uid, Integer unitId, Integer areaid) throws Exception;

	public List<UnivFinishwordsStat> getUnivFinishwordsStatsByUid(Long uid, Integer areaid) throws Exception;

	public void deleteOldUnivFinishWordss(List<UnivFinishwordsStat> finishwordsStats) throws Exception;

	public void insertNewUnivFinishWordss(List<UnivFinishwordsStat> finishwordsStats) throws Exception;

	public List<UnivFinishwordsStat> UnivwordsQueryStatForUser(Long uid, Integer bookId, Integer areaid) throws Exception;

	public List<UnivFinishwordsStat> getUnivFinishWordsByYes() throws Exception;
}
