/*
 * Implements the account lookups over a MyBatis SqlSession. Each method packs its arguments into a
 * parameter map and runs the mapped statement of the same name, or one of two variants for the
 * per-class not-payed lookups. The map keys (startTime, endTime, classesId or schoolId, pageSize,
 * offset, expire, areaId) must match the names the mapped statements read. List methods return
 * rows as maps, and count methods return one Integer from selectOne.
 */
package com.zenvafen.api.dao.ClassAccount;

import com.zenvafen.api.common.BaseDao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassAccountDaoImpl extends BaseDao implements ClassAccountDao {

	public ClassAccountDaoImpl() throws Exception {
		super();
	}

	/**
	 * BaseDao's constructor runs first, and then the inherited sqlSession is replaced, so every
	 * query uses the caller's session.
	 */
	public ClassAccountDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public List<HashMap> getClassAccountByClassId(Date startTime, Date endTime, Long classId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// In every class query the class id is stored under the key classesId, not classId.
		map.put("classesId", classId);
		// Paging keys are added only when pageSize is given. offset is the zero-based number of
		// rows to skip: pageNum 3 with pageSize 20 gives (3-1)*20 = 40, and page 1 starts at 0. A
		// pageSize without a pageNum passes only pageSize.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}

		return sqlSession.selectList("getClassAccountByClassId", map);
	}
	
	@Override
	public List<HashMap> getClassIsPayedByClassId(Date startTime, Date endTime, Long classId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}

		return sqlSession.selectList("getClassIsPayedByClassId", map);
	}

	@Override
	public List<HashMap> getClassIsNotPayedByClassId(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		map.put("expire", expire);
		// expire is unboxed here, so a null value throws NullPointerException. 0 runs the Expire
		// statement and every other value runs the NotExpire one. The value is also left in the
		// map for the statement to read.
		if(expire == 0) {
			return sqlSession.selectList("getClassIsNotPayedByClassIdExpire", map);
		}else {
			return sqlSession.selectList("getClassIsNotPayedByClassIdNotExpire", map);
		}

	}
	
	@Override
	public List<HashMap> getClassIsNotPayedAll(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize, Integer areaId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		map.put("expire", expire);
		map.put("areaId", areaId);
		// Unlike the per-class not-payed lookup, this runs a single statement and leaves expire
		// and areaId for it to handle.
		return sqlSession.selectList("getClassIsNotPayedAll", map);

	}
	
	@Override
	public Integer getClassIsNotPayedAllCount(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize, Integer areaId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);
		// The paging keys go to the count statement as well, exactly as for getClassIsNotPayedAll.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		map.put("expire", expire);
		map.put("areaId", areaId);
		return (Integer) sqlSession.selectOne("getClassIsNotPayedAllCount", map);

	}

	@Override
	public Integer getClassAccountCountByClassId(Date startTime, Date endTime, Long classId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);

		// selectOne must yield at most one row, or MyBatis throws. The cast needs the statement's
		// result type to be Integer, or it fails with ClassCastException.
		return (Integer) sqlSession.selectOne("getClassAccountCountByClassId", map);
	}
	
	@Override
	public Integer getClassIsPayedCountByClassId(Date startTime, Date endTime, Long classId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);

		return (Integer) sqlSession.selectOne("getClassIsPayedCountByClassId", map);
	}

	@Override
	public Integer getClassIsNotPayedCountByClassId(Date startTime, Date endTime, Long classId, Integer expire) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("classesId", classId);
		map.put("expire", expire);
		// Branches on expire the same way as the list lookup, so a page and its total come from a
		// matching pair of statements. A null expire throws here too.
		if(expire == 0) {
			return (Integer) sqlSession.selectOne("getClassIsNotPayedCountByClassIdExpire", map);
		}else {
			return (Integer) sqlSession.selectOne("getClassIsNotPayedCountByClassIdNotExpire", map);
		}
		
	}
	
	@Override
	public List<HashMap> getTeacherAccountBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// School lookups use the key schoolId and the same paging arithmetic as the class lookups.
		map.put("schoolId", schoolId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}

		return sqlSession.selectList("getTeacherAccountBySchoolId", map);
	}
	
	@Override
	public Integer getTeacherAccountCountBySchoolId(Date startTime, Date endTime, Long schoolId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("schoolId", schoolId);

		return (Integer) sqlSession.selectOne("getTeacherAccountCountBySchoolId", map);
	}
	
	@Override
	public List<HashMap> getTeacherIsPayBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("schoolId", schoolId);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}

		return sqlSession.selectList("getTeacherIsPayBySchoolId", map);
	}
	
	@Override
	public Integer getTeacherIsPayCountBySchoolId(Date startTime, Date endTime, Long schoolId) throws Exception {
		Map map = new HashMap();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("schoolId", schoolId);

		return (Integer) sqlSession.selectOne("getTeacherIsPayCountBySchoolId", map);
	}


}
