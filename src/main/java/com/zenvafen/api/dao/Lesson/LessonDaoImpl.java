/*
 * Implements the lesson contract over a MyBatis SqlSession, each method running one named mapped
 * statement. Single insert, update and lookup by id also keep one cache entry per lesson under the
 * key "<id>_lesson", so after a write or a first load, reads by id come from the cache. All other
 * queries and batch writes go straight to the session; deletes also drop the cached entries.
 */
package com.zenvafen.api.dao.Lesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class LessonDaoImpl extends BaseDao implements LessonDao {
	public LessonDaoImpl() throws Exception {
		super();
	}

	/**
	 * Uses the given session for every statement instead of the one the base class provides.
	 */
	public LessonDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	/**
	 * The lesson id must be non-null after the insert because it builds the cache key. Any stale
	 * entry under that key is removed before the new object is cached.
	 */
	public void add(Lesson lesson) throws Exception {
		sqlSession.insert("insertLesson", lesson);
		Integer lessonId = lesson.getLessonId();
		String key = lessonId.toString() + "_lesson";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		iCache.put(key, lesson);
	}

	/**
	 * Caches the object that was passed in, not a fresh read of the row, so the cached copy holds
	 * exactly what the caller supplied.
	 */
	public void edit(Lesson lesson) throws Exception {
		sqlSession.update("updateLesson", lesson);
		Integer lessonId = lesson.getLessonId();
		String key = lessonId.toString() + "_lesson";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		iCache.put(key, lesson);
	}

	/**
	 * Reads through the cache: a hit returns the cached lesson, and a miss queries by id and
	 * caches the row. A missing row throws LESSON_NOTEXIST rather than returning null.
	 */
	public Lesson get(Integer lessonId) throws Exception {
		String key = lessonId.toString() + "_lesson";
		Lesson lesson = (Lesson) iCache.get(key);
		if (lesson == null) {
			lesson = sqlSession.selectOne("getLessonByKey", lessonId);
			if (lesson == null) {
				throw new MyException(ErrorCode.LESSON_NOTEXIST);
			}
			iCache.put(key, lesson);
		}
		return lesson;
	}

	@Override
	public Lesson get(String courseCode) throws Exception {
		Lesson lesson = sqlSession.selectOne("getLessonByCourseCode", courseCode);
		return lesson;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqLesson");
		return id;
	}

	@Override
	public List<Lesson> getAll() throws Exception {
		return sqlSession.selectList("getAllLesson");
	}

	@Override
	public List<Lesson> getUserOwnLessonByTeacherId(Map map) throws Exception {
		return sqlSession.selectList("getUserOwnLessonByTeacherId", map);
	}
	@Override
	public Integer getUserOwnLessonByTeacherIdCount(Map map) throws Exception {
		return sqlSession.selectOne("getUserOwnLessonByTeacherIdCount", map);
	}

	@Override
	public List<Lesson> getCsUserOwnLessonByTeacherId(Map map) throws Exception {
		return sqlSession.selectList("getCsUserOwnLessonByTeacherId", map);
	}
	
	@Override
	public List<Lesson> getUserOwnLessonWordByTeacherId(Map map) throws Exception {
		return sqlSession.selectList("getUserOwnLessonWordByTeacherId", map);
	}
	
	@Override
	public List<Lesson> getUserOwnLessonByTeacherIdAll(Map map) throws Exception {
		// Changes the caller's map. A null exclusion list and an empty one both put null under
		// "exincluedBookIds", so an empty list reaches the statement as null.
		List<Integer> exincludeCsbookIds = Repository.getExincludeCsbookIds();
		if (exincludeCsbookIds != null && exincludeCsbookIds.size() > 0) {
			map.put("exincluedBookIds",exincludeCsbookIds);
		} else {
			map.put("exincluedBookIds",null);
		}
		return sqlSession.selectList("getUserOwnLessonByTeacherIdAll", map);
	}
	@Override
	public void adds(List<Lesson> lessons) throws Exception {
		sqlSession.insert("insertLessonBatch", lessons);		
	}
	
	@Override
	public List<Lesson> getLessonsByParentId(Integer parentId, Integer status) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("parentId", parentId);
		map.put("status", status);
		return sqlSession.selectList("getLessonsByParentId", map);
	}
	
	@Override
	public void deleteLessonByIds(List<Integer> ids) throws Exception {
		sqlSession.delete("deleteLessonByIds", ids);
		for (Integer id : ids) {
			String key = id + "_lesson";
			if (iCache.keyExists(key)) {
				iCache.delete(key);
			}
		}
	}
	
	@Override
	public Map<String, Object> getParentLessonByKey(Integer lessonId) throws Exception {
		return (Map<String, Object>) sqlSession.selectOne("getParentLessonByKey", lessonId);
	}
}
