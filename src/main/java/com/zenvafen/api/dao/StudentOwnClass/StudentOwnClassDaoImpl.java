/*
 * Implements the DAO by handing each call to a named MyBatis mapped statement on the inherited
 * sqlSession, packing several arguments into a HashMap whose keys the statements read by name.
 * Paging methods turn a 1-based page number into a row offset. getNormalClassId reads through the
 * inherited iCache, and updateStudentOwnClassForShenCaiFeiYang evicts the same key before writing,
 * so both must build that key identically. No method here commits, rolls back or closes the
 * session.
 */
package com.zenvafen.api.dao.StudentOwnClass;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.StudentOwnClassDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class StudentOwnClassDaoImpl extends BaseDao implements StudentOwnClassDao {

	public StudentOwnClassDaoImpl() throws Exception {
		super();
	}

	/**
	 * The assignment runs after super(), so the supplied session replaces whatever the superclass
	 * left in sqlSession.
	 */
	public StudentOwnClassDaoImpl(SqlSession sqlSession) throws Exception {
    	super();
    	this.sqlSession = sqlSession;
    }

	@Override
	public void add(StudentOwnClass studentOwnClass) throws Exception {
		sqlSession.insert("insertStudentOwnClass", studentOwnClass);
	}

	@Override
	public void edit(StudentOwnClass studentOwnClass) throws Exception {
		sqlSession.update("updateStudentOwnClass", studentOwnClass);
	}

	@Override
	public void editForRegister(StudentOwnClassDto studentOwnClass) throws Exception {
		sqlSession.update("updateStudentOwnClassForRegister", studentOwnClass);
	}

	@Override
	public StudentOwnClass get(Long studentId, Long classesId, Integer areaid) throws Exception {
		// This map uses the lowercase key "areaid", while the count and list methods use "areaId";
		// each key must match the placeholder name in its own statement.
		Map map = new HashMap<>();
		map.put("studentId", studentId);
		map.put("classesId", classesId);
		map.put("areaid", areaid);
		// MyBatis selectOne returns null when no row matches and throws when the statement yields
		// more than one row.
		StudentOwnClass studentOwnClass = (StudentOwnClass) sqlSession.selectOne("getStudentOwnClassByKey", map);
		return studentOwnClass;
	}

	@Override
	public void adds(List<StudentOwnClass> studentOwnClasss) throws Exception {
		// The whole list goes to one insert statement, unlike updates, which issues one statement
		// per element.
		sqlSession.insert("insertStudentOwnClassBatch", studentOwnClasss);
	}

	@Override
	public Integer getStudentOwnClasssCountByClassesId(Long classesId, Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		return (Integer) sqlSession.selectOne("getStudentOwnClasssCountByClassesId", map);
	}

	@Override
	public List<StudentOwnClass> getStudentOwnClasssByClassesId(Long classesId, Integer areaId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap<>();
		// When pageNum is null, neither offset nor pageSize is put, leaving paging to how the
		// statement treats absent keys. When pageNum is set, pageSize must be non-null or unboxing
		// throws a NullPointerException. For example, page 3 with size 20 gives an offset of
		// (3-1)*20 = 40.
		if (pageNum != null) {
			// 从第几行开始。
			int offset = (pageNum - 1) * pageSize;
			map.put("offset", offset);
			map.put("pageSize", pageSize);
		}
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		return sqlSession.selectList("getStudentOwnClasssByClassesId", map);
	}

	@Override
	public void SOClassBatchDelegate(Long classesId, List<Long> studentIds, Integer areaid) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("studentIds", studentIds);
		map.put("areaid", areaid);
		// The clear must run before the set in the same session; reversed, it would wipe the marks
		// just set.
		sqlSession.update("clearClassBatchAllDelegate", map);
		sqlSession.update("SOClassBatchDelegate", map);
	}

	@Override
	public void clearSOClassDelegate(Long classesId, Integer areaid) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("areaid", areaid);
		sqlSession.update("clearClassBatchAllDelegate", map);
	}

	@Override
	public void SOClassBatchCheck(Long classesId, List<Long> studentIds, Integer areaid) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("studentIds", studentIds);
		// This shares SOClassBatchUpdateStatus with SOClassBatchDelete, which passes 0; only the
		// status value differs.
		map.put("status", 1);
		map.put("areaid", areaid);
		sqlSession.update("SOClassBatchUpdateStatus", map);
	}

	@Override
	public void SOClassBatchDelete(Long classesId, List<Long> studentIds, Integer areaid) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("studentIds", studentIds);
		map.put("status", 0);
		map.put("areaid", areaid);
		// The rows are updated with status 0, not removed.
		sqlSession.update("SOClassBatchUpdateStatus", map);
	}

	@Override
	public Long getNormalClassId(Long studentId) throws Exception {
		// A null studentId throws a NullPointerException here, before either the cache or the
		// database is touched.
		String key = studentId.toString() + "_StudentNormalClassesId";
		Long classesId;
		if (iCache.keyExists(key)) {
			classesId = (Long) iCache.get(key);
		} else {
			classesId = (Long) sqlSession.selectOne("getNormalClassIdBystudentId", studentId);
			// Whatever the query returned is stored, so later calls for this student skip the
			// database until the key is deleted.
			iCache.put(key, classesId);
		}
		return classesId;
	}

	@Override
	public List<Classes> getStudyClassByUid(Long studentId) throws Exception {
		return sqlSession.selectList("getStudyClassByUid", studentId);
	}

	@Override
	public Classes getClassByUid(Long studentId) throws Exception {
		return (Classes) sqlSession.selectOne("getClassByUid", studentId);
	}

	@Override
	public void updateStudentOwnClassForShenCaiFeiYang(Map map) throws Exception {
		// A map without "studentId" throws a NullPointerException here, so the update below never
		// runs. Evicting first makes the next getNormalClassId reload from the database.
		String key = map.get("studentId").toString() + "_StudentNormalClassesId";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		sqlSession.update("updateStudentOwnClassForShenCaiFeiYang", map);
	}

	@Override
	public List<HashMap> getAuditInfoByTeacherId(Long teacherId, Integer pageNum, Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("teacherId", teacherId);
		// There is no null guard here, so a null pageNum or pageSize throws. Page 1 gives an
		// offset of 0.
		int offset = (pageNum - 1) * pageSize;
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getAuditInfoByTeacherId", map);
	}

	@Override
	public Integer getAuditInfoCountByTeacherId(Long teacherId) throws Exception {
		return (Integer) sqlSession.selectOne("getAuditInfoCountByTeacherId", teacherId);
	}

	@Override
	public void deleteByClassesId(Long classesId) throws Exception {
		sqlSession.delete("deleteByClassesId", classesId);
	}

	@Override
	public void deleteByStudentIds(List<Long> studentIds) throws Exception {
		sqlSession.delete("deleteByStudentIds", studentIds);
	}

	@Override
	public List<Long> getStudentIdsByClassesIds(List<Long> classesIds) throws Exception {
		return sqlSession.selectList("getStudentIdsByClassesIds", classesIds);
	}

	@Override
	public void updates(List<StudentOwnClass> studentownclass) throws Exception {
		// This makes one round trip per element; an empty list issues nothing.
		for(StudentOwnClass s : studentownclass) {
			sqlSession.update("updateStudentOwnClass", s);
		}
	}
	
	@Override
	public void SOClassBatchDeleteStudyGroup(Long classesId, List<Long> studentIds, Integer areaid) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("studentIds", studentIds);
		map.put("areaid", areaid);
		// It runs the statement named "SOClassBatchDelete", not the status update that the
		// SOClassBatchDelete method uses.
		sqlSession.update("SOClassBatchDelete", map);
	}

	@Override
	public List<HashMap<String, Object>> getClassesIdsByStudentId(Long studentId) throws Exception {
		return sqlSession.selectList("getClassesIdsByStudentId", studentId);
	}

	@Override
	public void deleteStudentOwnClassByStudentId(Long studentId) throws Exception {
		sqlSession.delete("deleteStudentOwnClassByStudentId", studentId);
	}

	@Override
	public void restoreStudentOwnClassByStudentId(Long studentId) throws Exception {
		// The restore is issued as an update on the same student id that
		// deleteStudentOwnClassByStudentId passes to a delete.
		sqlSession.update("restoreStudentOwnClassByStudentId", studentId);
	}

    @Override
    public List<Student> getClassOwnStudents(Map<String, Object> params) throws Exception {
        // The caller's map is passed through unchanged, so the caller must supply the keys the
        // statement reads.
        return sqlSession.selectList("getClassOwnStudents", params);
    }
}
