/*
 * Forwards every lesson-role operation to a MyBatis SqlSession by mapped-statement name, following
 * the same pattern as the lesson-part DAO. Results come straight back from the session and
 * exceptions propagate, while committing and closing are left to whoever supplies the session.
 */
package com.zenvafen.api.dao.Editor_LessonRole;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Editor_LessonRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class Editor_LessonRoleDaoImpl extends BaseDao implements Editor_LessonRoleDao {
	public Editor_LessonRoleDaoImpl() throws Exception {
	}

	public Editor_LessonRoleDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public void add(Editor_LessonRole p) throws Exception {
		sqlSession.insert("insertEditor_LessonRole", p);
	}

	public void edit(Editor_LessonRole p) throws Exception {
		sqlSession.update("updateEditor_LessonRole", p);
	}

	public Editor_LessonRole get(Integer id) throws Exception {
		Editor_LessonRole p = sqlSession.selectOne("getEditor_LessonRoleByKey", id);
		return p;
	}

	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqEditor_LessonRole");
		return id;
	}

	public void adds(List<Editor_LessonRole> l) throws Exception {
		sqlSession.insert("insertEditor_LessonRoleBatch", l);
	}

	/**
	 * Status goes into the map even when it is null, which leaves it to the mapped statement to
	 * decide how a null status filters.
	 */
	public List<Editor_LessonRole> getLessonRolesByLessonId(Integer id, Integer status) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonId", id);
		map.put("status", status);
		return sqlSession.selectList("getEditor_LessonRolesByLessonId", map);
	}

	/**
	 * All ids go to a single delete statement, so how an empty list behaves depends on that
	 * statement's SQL.
	 */
	public void deleteEditorLessonRoleByIds(List<Integer> ids) throws Exception {
		sqlSession.delete("deleteEditorLessonRoleByIds", ids);
	}


	public void updateEditor_LessonRoles(List<Editor_LessonRole> roles) throws Exception{
		
		sqlSession.update("updateEditor_LessonRoles",roles);
		
	}

	@Override
	public Editor_LessonRole getEditor_LessonRolesByLessonIdAndName(Map map) throws Exception {
		// The caller's map is passed unchanged, and selectOne yields null on no match and throws
		// on more than one.
		return sqlSession.selectOne("getEditor_LessonRolesByLessonIdAndName",map);
	}
}
