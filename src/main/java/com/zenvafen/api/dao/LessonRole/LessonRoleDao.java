/*
 * Contract for storing and reading LessonRole records, singly or in batches, keyed by their own id
 * or grouped by lesson; every operation may throw a checked Exception to the caller.
 */
package com.zenvafen.api.dao.LessonRole;

import com.zenvafen.api.entity.LessonRole;

import java.util.List;

public interface LessonRoleDao {
	//添加单个Entity
	void add(LessonRole lessonRole) throws Exception;

	//更新单个Entity
	void edit(LessonRole lessonRole) throws Exception;

	//根据主键取单个Entity
	LessonRole get(Integer lessonRoleId) throws Exception;

	//获取自增id
	Integer getSeqId() throws Exception;

	//批量添加Entity
	void adds(List<LessonRole> lessonRoles) throws Exception;

	//根据lessonId获取
	List<LessonRole> getLessonRolesByLessonId(Integer lessonId) throws Exception;

	//批量删除Entity
	void deleteLessonRoleByIds(List<Integer> ids) throws Exception;

}
