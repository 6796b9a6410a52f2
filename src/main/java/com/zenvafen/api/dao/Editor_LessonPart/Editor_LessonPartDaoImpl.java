/*
 * Implements the lesson-part operations by forwarding each call to a MyBatis SqlSession, naming a
 * mapped statement and passing the entity, a list, an id or a map of named parameters. The session
 * comes from BaseDao or from the constructor argument. No method here commits, closes or catches,
 * so transaction control stays with whoever owns the session and exceptions propagate to the
 * caller.
 */
package com.zenvafen.api.dao.Editor_LessonPart;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Editor_LessonPart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;

public class Editor_LessonPartDaoImpl extends BaseDao implements Editor_LessonPartDao {
	public Editor_LessonPartDaoImpl() throws Exception {
	}

	/**
	 * Keeps the given session for all later calls, so this DAO works inside the same unit of work
	 * as any other code using that session.
	 */
	public Editor_LessonPartDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public void add(Editor_LessonPart p) throws Exception {
		sqlSession.insert("insertEditor_LessonPart", p);
	}

	public void edit(Editor_LessonPart p) throws Exception {
		sqlSession.update("updateEditor_LessonPart", p);
	}

	public Editor_LessonPart get(Integer id) throws Exception {
		// MyBatis selectOne returns null when no row matches and throws if more than one row does.
		Editor_LessonPart p = sqlSession.selectOne("getEditor_LessonPartByKey", id);
		return p;
	}

	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqEditor_LessonPart");
		return id;
	}

	/**
	 * Sends the whole list to one batch statement instead of issuing one insert per element.
	 */
	public void adds(List<Editor_LessonPart> l) throws Exception {
		sqlSession.insert("insertEditor_LessonPartBatch", l);
	}

	public List<Editor_LessonPart> getLessonPartsByLessonId(Integer id, Integer status) throws Exception {
		// The map keys must match the parameter names that the mapped statement refers to.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonId", id);
		map.put("status", status);
		return sqlSession.selectList("getEditor_LessonPartsByLessonId", map);
	}
	public void deleteEditorLessonPartByIds(List<Integer> ids) throws Exception {
    	sqlSession.delete("deleteEditorLessonPartByIds",ids);
	}
public void updateEditor_LessonParts(List<Editor_LessonPart> editor_lessonParts) throws Exception {
		
		sqlSession.update("updateEditor_LessonParts",editor_lessonParts);
		
	}

	@Override
	public Editor_LessonPart getEditor_LessonPartsByLessonIdAndTitle(String title,Integer lessonId) throws Exception {

		Map map = new HashedMap();
		map.put("title",title);
		map.put("lessonId",lessonId);
		return  sqlSession.selectOne("getEditor_LessonPartsByLessonIdAndTitle",map);
	}

	@Override
	public List<Editor_LessonPart> getEditor_LessonPartsByUnitId(Integer id) throws Exception {
		// The unit id is passed under the key lessonId, so the mapped statement reads it by that
		// name.
		Map map = new HashedMap();
		map.put("lessonId",id);
		return  sqlSession.selectList("getEditor_LessonPartsByUnitId",map);
	}
	@Override
	public List<Editor_LessonPart> getEditor_LessonPartsByBookId(Integer bookId) throws Exception {
		Map map = new HashedMap();
		// The book id is likewise stored under the key lessonId.
		map.put("lessonId",bookId);
		return  sqlSession.selectList("getEditor_LessonPartsByBookId",map);
	}
}
