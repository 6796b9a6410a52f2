/*
 * Implements the editor lesson contract by forwarding each call to a named MyBatis mapped
 * statement on the session held by BaseDao. Single-value lookups use selectOne, which returns null
 * for no row and throws on more than one. Multi-argument queries wrap their arguments in a map
 * whose keys the statements read by name, and batch methods hand the whole list to one statement.
 */
package com.zenvafen.api.dao.Editor_Lesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_Sentence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class Editor_LessonDaoImpl extends BaseDao implements
		Editor_LessonDao {

	public Editor_LessonDaoImpl() throws Exception {
		super();
	}

	/**
	 * Every call runs on the session supplied here; the no-argument form leaves the session to
	 * BaseDao.
	 */
	public Editor_LessonDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession=sqlSession;
	}

	@Override
	public void add(Editor_Lesson lesson) throws Exception {
		sqlSession.insert("insertEditor_Lesson", lesson);
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id=sqlSession.selectOne("getSeqEditor_Lesson");
		return id;
	}

	@Override
	public void edit(Editor_Lesson lesson) throws Exception {
		sqlSession.update("updateEditor_Lesson", lesson);
	}

	@Override
	public Editor_Lesson get(Integer lessonId) throws Exception {
		Editor_Lesson lesson=sqlSession.selectOne("getEditor_LessonByKey", lessonId);
		return lesson;
	}

	/**
	 * This overload of get is chosen by argument type: an Integer looks up by key, a String by
	 * course code.
	 */
	@Override
	public Editor_Lesson get(String courseCode) throws Exception {
		Editor_Lesson lesson=sqlSession.selectOne("getEditor_LessonByCourseCode", courseCode);
		return lesson;
	}

	@Override
	public List<Editor_Lesson> getAll() throws Exception {
		
		return sqlSession.selectList("getAllEditor_Lesson");
	}

	@Override
	public void adds(List<Editor_Lesson> lessons) throws Exception {
		// The whole list goes to insertEditor_LessonBatch as one parameter, so a single statement
		// call covers every lesson.
		sqlSession.insert("insertEditor_LessonBatch", lessons);
	}
	@Override
	public List<Editor_Lesson> getEditor_LessonsByParentId(Integer parentId,
			String editType, Integer status) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("parentId", parentId);
		map.put("status", status);
		map.put("editType", editType);
		return sqlSession.selectList("getEditor_LessonsByParentId",map);
	}

	@Override
	public List<Editor_Lesson> getEditor_LessonsByParentIdForLessonType(Integer parentId,
			String lessonType) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("parentId", parentId);
		map.put("lessonType", lessonType);
		return sqlSession.selectList("getEditor_LessonsByParentIdForLessonType",map);
	}
	@Override
	public List<Editor_Sentence> getAllEditor_SentenceByLessonId(
			Integer lessonId, Integer excludSententceId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonId", lessonId);
		map.put("excludSententceId", excludSententceId);
		return sqlSession.selectList("getAllEditor_SentenceByLessonId",map);
	}

	@Override
	public List<Editor_Sentence> getAllNotChangeEditor_SentenceByLessonId(
			Integer lessonId, List<Integer> excludSententcesId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonId", lessonId);
		// An empty exclusion list is replaced by null, so the statement sees null rather than an
		// empty collection. Passing a null list instead throws NullPointerException at size().
		if(excludSententcesId.size()==0){
			map.put("excludSententcesId", null);
		}else{
		map.put("excludSententcesId", excludSententcesId);}
		return sqlSession.selectList("getAllNotChangeEditor_SentenceByLessonId",map);
	}

	@Override
	public void deleteEditorLessonByIds(List<Integer> lessonIds)
			throws Exception {
		// The id list is the sole parameter, and the deleted row count is discarded.
		sqlSession.delete("deleteEditorLessonByIds",lessonIds);
		
	}

	@Override
	public void updateEditor_Lessons(List<Editor_Lesson> editor_lessons)
			throws Exception {
		// All lessons go as one parameter to a single update statement, whose row count is
		// discarded.
		sqlSession.update("updateEditor_Lessons", editor_lessons);
	}
	
}
