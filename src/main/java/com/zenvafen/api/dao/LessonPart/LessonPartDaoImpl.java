/*
 * Implements lesson-part storage by sending each method to one named MyBatis statement on the
 * inherited session. Unlike the lesson DAO, it keeps no cache entries of its own.
 */
package com.zenvafen.api.dao.LessonPart;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.LessonPart;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class LessonPartDaoImpl extends BaseDao implements LessonPartDao {
	public LessonPartDaoImpl() throws Exception {
		super();
	}

	public LessonPartDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(LessonPart lessonPart) throws Exception {
		sqlSession.insert("insertLessonPart", lessonPart);
	}

	public void edit(LessonPart lessonPart) throws Exception {
		sqlSession.update("updateLessonPart", lessonPart);
	}

	/**
	 * Returns null when no part has the id, whereas the lesson lookup by id throws.
	 */
	public LessonPart get(Integer lessonPartId) throws Exception {
		LessonPart lessonPart = sqlSession.selectOne("getLessonPartByKey", lessonPartId);
		return lessonPart;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqLessonPart");
		return id;
	}

	@Override
	public void adds(List<LessonPart> lessonPart) throws Exception {
		sqlSession.insert("insertLessonPartBatch", lessonPart);
	}
	
	@Override
	public List<LessonPart> getLessonPartsByLessonId(Integer lessonId) throws Exception {
		return sqlSession.selectList("getLessonPartsByLessonId", lessonId);
	}
	
	@Override
	public void deleteLessonPartByIds(List<Integer> ids) throws Exception {
		sqlSession.delete("deleteLessonPartByIds", ids);
	}
}
