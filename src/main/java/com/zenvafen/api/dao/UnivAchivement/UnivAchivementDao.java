/*
 * Declares storage operations for achievement records: insert, update, lookup by id, per-user
 * counting and paging, setting a uuid, and the highest achievement for one user's assignment in a
 * lesson.
 */
package com.zenvafen.api.dao.UnivAchivement;

import com.zenvafen.api.entity.UnivAchivement;

import java.util.List;

public interface UnivAchivementDao {

	/**
	 * 新增
	 * @param univAchivement 实体类
	 */
	public void add(UnivAchivement univAchivement) throws Exception;
	
	/**
	 * 编辑
	 * @param univAchivement 实体类
	 */
	public void edit(UnivAchivement univAchivement) throws Exception;

	Integer getSeqId() throws Exception;

	UnivAchivement get(Integer achivementId) throws Exception;

	/**
	 * Pairs with getUnivAchivementsByUid to give the total needed for paging.
	 */
	Integer getUnivAchivementsCountByUid(Long uid) throws Exception;

	List<UnivAchivement> getUnivAchivementsByUid(Long uid, Integer pageNum, Integer pageSize) throws Exception;

	void updateUUID(Integer achivementId, String uuid) throws Exception;

	Double maxAssignmentAchive(Long uid, Integer assignmentId, Integer lessonId) throws Exception;

}
