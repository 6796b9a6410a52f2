/*
 * Implements Editor_SentenceDao by mapping each method onto one MyBatis mapped statement,
 * referenced by string id and run on the inherited sqlSession. A single value is passed straight
 * through as the statement parameter, while multi-argument lookups pack their arguments into a map
 * whose keys the SQL must name. Nothing here commits, closes or catches, so every exception
 * reaches the caller.
 */
package com.zenvafen.api.dao.Editor_Sentence;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Editor_Sentence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;

public class Editor_SentenceDaoImpl extends BaseDao implements
		Editor_SentenceDao {
	public Editor_SentenceDaoImpl() throws Exception {
		super();
	}

	/**
	 * Overwrites the session field inherited from BaseDao, so every statement below runs on the
	 * caller's session and shares its transaction and commit.
	 */
	public Editor_SentenceDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(Editor_Sentence editor_Sentence) throws Exception {
		// Statement ids are resolved at run time, so an id that matches no mapped statement fails
		// only when the call is made.
		sqlSession.insert("insertEditor_Sentence", editor_Sentence);
	}

	public void edit(Editor_Sentence editor_Sentence) throws Exception {
		sqlSession.update("updateEditor_Sentence", editor_Sentence);
	}

	public Editor_Sentence get(Integer sentenceId) throws Exception {
		Editor_Sentence editor_Sentence = sqlSession.selectOne(
				"getEditor_SentenceByKey", sentenceId);
		return editor_Sentence;
	}

	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqEditor_Sentence");
		return id;
	}

	public void adds(List<Editor_Sentence> editor_Sentences) throws Exception {
		// The whole list is handed to one statement as a single parameter rather than being
		// inserted row by row here.
		sqlSession.insert("insertEditor_SentenceBatch", editor_Sentences);
	}

	public List<Editor_Sentence> getSentencesByLessonPartId(
			Integer lessonPartId, Integer status) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("lessonPartId", lessonPartId);
		map.put("status", status);
		return sqlSession.selectList("getEditor_SentencesByLessonPartId", map);
	}

	public void deleteEditorSentenceByIds(List<Integer> sentences) throws Exception {
		sqlSession.delete("deleteEditorSentenceByIds", sentences);
		
	}

	public List<Editor_Sentence> getEditor_SentenceBylessonPartIdAndLessonRoleIdAndContent(
			Integer lessonPartId, Integer lessonRoleId, String content,
			int orderId) throws Exception {
		// The statement receives a map with the keys lessonPartId, lessonRoleId, content and
		// orderId, so every argument is bound.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lessonPartId", lessonPartId);
		map.put("lessonRoleId", lessonRoleId);
		map.put("content", content);
		map.put("orderId", orderId);
		return sqlSession.selectList(
				"getEditor_SentenceBylessonPartIdAndLessonRoleIdAndContent",
				map);
	}

	@Override
	  public void updateEditor_Sentences(List<Editor_Sentence> editor_sentences)
	    throws Exception
	  {
	    this.sqlSession.update(
	      "updateEditor_Sentences", editor_sentences);
	  }

	@Override
	public Integer getEditor_SentenceMaxOrderIdForLessonPart(Integer lessonPartId)
			throws Exception {
		Map map = new HashedMap();
		map.put("lessonPartId", lessonPartId);
		// selectOne yields null when no row comes back and throws when several do, so callers must
		// be ready for null before unboxing.
		return (Integer)sqlSession.selectOne("getEditor_SentenceMaxOrderIdForLessonPart",map);
	}

	@Override
	public List<Integer> getEditor_SentenceOrderIdsForLessonPart(
			Integer lessonPartId) throws Exception {
		Map map = new HashedMap();
		map.put("lessonPartId", lessonPartId);
		return sqlSession.selectList("getEditor_SentenceOrderIdsForLessonPart",map);
	}
}
