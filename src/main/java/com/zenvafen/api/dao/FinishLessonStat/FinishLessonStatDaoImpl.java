/*
 * Implements lesson completion storage over the inherited MyBatis sqlSession. Each method packs
 * its arguments into a map or passes a single value, then runs the named mapped statement. Paged
 * listings add pageSize and offset only when they are given. Nothing here commits, so writes
 * depend on the session's owner.
 */
package com.zenvafen.api.dao.FinishLessonStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.FinishLessonStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class FinishLessonStatDaoImpl extends BaseDao implements FinishLessonStatDao {

	public FinishLessonStatDaoImpl() throws Exception {
		super();
	}
	
	/**
	 * Assigns the given session after super(), overriding whatever the BaseDao constructor left in
	 * sqlSession.
	 */
	public FinishLessonStatDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(FinishLessonStat finishLessonStat) throws Exception {
		sqlSession.insert("insertFinishLessonStat", finishLessonStat);
	}
	
	@Override
	public void edit(FinishLessonStat finishLessonStat) throws Exception {
		sqlSession.update("updateFinishLessonStat", finishLessonStat);
	}

	@Override
	public FinishLessonStat get(Long uid, Integer unitId, Integer areaid)
			throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid", uid);
		map.put("unitId", unitId);
		map.put("areaid", areaid);
		// selectOne yields null when no row matches uid, unitId and areaid, and throws if more
		// than one does.
		FinishLessonStat finishLessonStat = sqlSession.selectOne("getFinishLessonStatByKey", map);
		return finishLessonStat;
	}

	@Override
	public Integer getFinishLessonStatsCountByUid(Long uid, Integer areaid) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid", uid);
		map.put("areaid", areaid);
		return sqlSession.selectOne("getFinishLessonStatsCountByUid", map);
	}
	
	@Override
	public List<FinishLessonStat> getFinishLessonStatsByUid(Long uid, Integer pageNum, Integer pageSize, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		// Paging applies only when pageSize is set, and pageNum alone is ignored. With pageNum 2
		// and pageSize 10 the offset is 10. A pageSize without a pageNum sends no offset key.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getFinishLessonStatsByUid", map);
	}

	@Override
	public Integer getFinishLessonStatsCountByUnitId(Integer unitId) throws Exception {
		// Passes unitId itself as the parameter object rather than a map.
		return sqlSession.selectOne("getFinishLessonStatsCountByUnitId", unitId);
	}
	
	@Override
	public List<FinishLessonStat> getFinishLessonStatsByUnitId(Integer unitId, Integer pageNum, Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("unitId", unitId);
		// Same paging rule as getFinishLessonStatsByUid.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getFinishLessonStatsByUnitId", map);
	}

	@Override
	public void deleteOldFinishLessons(List<FinishLessonStat> datas) throws Exception {
		// The whole list is one parameter object; MyBatis exposes a List parameter to the
		// statement under the name list.
		sqlSession.delete("deleteOldFinishLessons", datas);
	}

	@Override
	public void insertNewFinishLessons(List<FinishLessonStat> datas) throws Exception {
		sqlSession.insert("insertNewFinishLessons", datas);
	}

	@Override
	public List<FinishLessonStat> lessonQueryStatForUser(Long uid,
			Integer bookId, Integer areaid) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("areaid", areaid);
		map.put("bookId", bookId);
		return sqlSession.selectList("lessonQueryStatForUser", map);
	}

	@Override
	public List<FinishLessonStat> getFinishLessonsByYes() throws Exception {
		// Runs the statement with no parameter object.
		return sqlSession.selectList("getFinishLessonsByYes");
	}
}
