/*
 * Serves school data from MyBatis mapped statements, caching single schools in the inherited
 * iCache under the key "<schoolId>_school". get fills the cache on a miss and edit evicts the
 * entry after updating, so the next get reloads from the database. add and all list, count and
 * lookup queries bypass the cache.
 */
package com.zenvafen.api.dao.School;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SchoolDaoImpl extends BaseDao implements SchoolDao {

	public SchoolDaoImpl() throws Exception {
	}

	public SchoolDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(School school) throws Exception {
		sqlSession.insert("insertSchool", school);
	}

	@Override
	public void edit(School school) throws Exception {
		sqlSession.update("updateSchool", school);

		Long schoolId = school.getSchoolId();
		// The key must match the one built in get; a null schoolId throws NullPointerException
		// here, after the update has already run.
		String key = (((schoolId)).toString()) + "_school";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
	}

	@Override
	public School get(Long schoolId) throws Exception {
		String key = (((schoolId)).toString()) + "_school";
		School school;
		// A hit returns the cached object without touching the database, so changes made outside
		// edit stay unseen until the entry is removed.
		if (iCache.keyExists(key)) {
			school = (School) iCache.get(key);
		} else {
			school = sqlSession.selectOne("getSchoolByKey", schoolId);
			// A missing school throws MyException with SCHOOL_NOTEXIST instead of returning null,
			// so this path never stores null under the key.
			if (school == null) {
				throw new MyException(ErrorCode.SCHOOL_NOTEXIST);
			}
			iCache.put(key, school);
		}
		return school;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqSchool");
		return id;
	}

	@Override
	public List<Long> getSchoolByProxyId(Long adminId)
			throws Exception {
		return sqlSession.selectList("getSchoolByProxyId",adminId);
	}

	@Override
	public Integer getSchoolsCountByAreaId(Integer areaId)
			throws Exception {
		return sqlSession.selectOne("getSchoolsCountByAreaId",areaId);
	}

	@Override
	public List<School> getSchoolsByAreaId(Integer areaId, int pageNum,
			int pageSize) throws Exception {
		// pageNum is 1-based: pageNum 1 with pageSize 10 gives offset 0, pageNum 2 gives offset
		// 10.
		int offset = (pageNum - 1) * pageSize;
		Map map = new HashMap();
		map.put("areaId", areaId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getSchoolsByAreaId",map);
	}

	@Override
	public Integer getSchoolsIncreaseCountByAreaId(Integer areaId,
			Date startTime, Date endTime) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("areaId", areaId);
		map.put("endTime", endTime);
		map.put("startTime", startTime);
		return sqlSession.selectOne("getSchoolsIncreaseCountByAreaId",map);
	}

	@Override
	public List<School> getSchoolsIncreaseByAreaId(Integer areaId,
			Date startTime, Date endTime,Integer pageNum,Integer pageSize) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		// Paging keys are added only when pageNum is non-null; pageSize must then be non-null too,
		// or unboxing it for the offset throws NullPointerException.
		if(pageNum != null){
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize",pageSize);
			map.put("offset",offset);
		}
		map.put("areaId", areaId);
		map.put("endTime", endTime);
		map.put("startTime", startTime);
		return sqlSession.selectList("getSchoolsIncreaseByAreaId",map);
	}

	@Override
	public Long findSchoolidByStudentid(long studentid)
			throws Exception {
		// Returns null when no row matches, since selectOne yields null on an empty result.
		return (Long)sqlSession.selectOne("findSchoolidByStudentid",studentid);
	}

	@Override
	public Long findSchoolidByTeacherid(long teacherid)
			throws Exception {
		return (Long)sqlSession.selectOne("findSchoolidByTeacherid",teacherid);
	}

	@Override
	public List<Long> getTeacherIdsBySchoolId(Long schoolId) throws Exception {
		return sqlSession.selectList("getTeacherIdsBySchoolId",schoolId);
	}
}
