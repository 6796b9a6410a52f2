/*
 * Declares the persistence operations for per-user word-completion statistics, keyed by user id,
 * unit id and area id. It covers single-row writes and lookup, listings per user or per book, bulk
 * delete and insert of stat lists, and two parameterless queries.
 */
package com.zenvafen.api.dao.FinishwordsStat;

import com.zenvafen.api.entity.FinishwordsStat;

import java.util.List;

public interface FinishwordsStatDao {

	public void add(FinishwordsStat finishwordsStat) throws Exception;

	public void edit(FinishwordsStat finishwordsStat) throws Exception;

	/**
	 * The implementation uses selectOne, so this returns null when nothing matches and throws if
	 * the triple matches several rows.
	 */
	public FinishwordsStat get(Long uid, Integer unitId, Integer areaid) throws Exception;

	public List<FinishwordsStat> getFinishwordsStatsByUid(Long uid, Integer areaid) throws Exception;

	public void deleteOldFinishWordss(List<FinishwordsStat> stats) throws Exception;

	public void insertNewFinishWordss(List<FinishwordsStat> stats) throws Exception;

	public List<FinishwordsStat> wordsQueryStatForUser(Long uid, Integer bookId, Integer areaid) throws Exception;

	public List<FinishwordsStat> getFinishWordsByYes() throws Exception;

	public Integer finishWordsStatByDbFunc() throws Exception;
}
