/*
 * Declares the same operations for lesson roles as for lesson parts, except that the name lookup
 * takes a ready-made parameter map instead of separate arguments.
 */
package com.zenvafen.api.dao.Editor_LessonRole;

import com.zenvafen.api.entity.Editor_LessonRole;

import java.util.List;
import java.util.Map;

public interface Editor_LessonRoleDao {
	public void add(Editor_LessonRole r) throws Exception;

	public void edit(Editor_LessonRole r) throws Exception;

	public Editor_LessonRole get(Integer id) throws Exception;

	public Integer getSeqId() throws Exception;

	public void adds(List<Editor_LessonRole> l) throws Exception;

	public List<Editor_LessonRole> getLessonRolesByLessonId(Integer id,Integer status) throws Exception;

	public void deleteEditorLessonRoleByIds(List<Integer> ids) throws Exception;

	public void updateEditor_LessonRoles(List<Editor_LessonRole> roles) throws Exception;
	
	
	/**
	 * The caller builds the map, so its keys must match the names the mapped statement expects.
	 */
	public Editor_LessonRole getEditor_LessonRolesByLessonIdAndName(Map map) throws Exception;
}
