/*
 * Implements the teacher DAO over a MyBatis SqlSession, naming each SQL statement by its mapped
 * id, and keeps a key-value cache in step with writes. Reads of a single teacher by id or login
 * number look in the cache first and fill it from the database on a miss. Every write that changes
 * a teacher row clears or refreshes the entries keyed by teacher id and by upper-cased login
 * number, plus two nested entries for the same user, so later reads see the new data. Both
 * sqlSession and iCache are inherited fields and must be usable before any call.
 */
package com.zenvafen.api.dao.Teacher;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class TeacherDaoImpl extends BaseDao implements TeacherDao {

	public TeacherDaoImpl() throws Exception {
	}

	public TeacherDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(Teacher model) throws Exception {
		sqlSession.insert("insertTeacher", model);
	}

	@Override
	public void edit(Teacher model) throws Exception {
		Teacher old = (Teacher) sqlSession.selectOne("getTeacherByKey", model.getTeacherId());
		sqlSession.update("updateTeacher", model);

		// teacherId and loginNo must be non-null; otherwise this throws NullPointerException after
		// the database update has already run.
		Long teacherId = model.getTeacherId();
		String key = teacherId.toString() + "_teacherId";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		// Login numbers are cached under their upper-case form so that lookups in any letter case
		// share one entry.
		String loginNo = model.getLoginNo().toUpperCase();
		key = loginNo + "_teacher";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		
		// NestedCache
		key = loginNo + "_PAD_VBASEUSER_LOGINNO";
		// These two entries are deleted without the existence check used above.
		iCache.delete(key);
		key = teacherId.toString() + "_PAD_VBASEUSER_UID";
		iCache.delete(key);
		// The entries under the previous login number are evicted as well.
		if (old != null && old.getLoginNo() != null) {
			iCache.delete(old.getLoginNo().toUpperCase() + "_teacher");
			iCache.delete(old.getLoginNo().toUpperCase() + "_PAD_VBASEUSER_LOGINNO");
		}
	}

	/**
	 * Returns the cached teacher for this id, or loads and caches it; unlike getByLoginNo, a
	 * missing row throws MyException with LOGIN_USER_NOTEXIST instead of returning null.
	 */
	public Teacher get(Long teacherId) throws Exception {
		String key = teacherId.toString() + "_teacherId";
		Teacher teacher = (Teacher) iCache.get(key);
		if (teacher == null) {
			teacher = (Teacher) sqlSession.selectOne("getTeacherByKey",
					teacherId);
			if (teacher == null) {
				throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
			}
			iCache.put(key, teacher);
		}
		return teacher;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = (Integer) sqlSession.selectOne("getSeqTeacher");
		return id;
	}

	@Override
	public void adds(List<Teacher> teachers) throws Exception {
		sqlSession.insert("insertTeacherBatch", teachers);
	}

	@Override
	public Teacher getByLoginNo(String loginNo) throws Exception {
		// The key is upper-cased but the query gets loginNo unchanged, so whether the database
		// match ignores case depends on the mapped statement.
		String key = loginNo.toUpperCase() + "_teacher";
		Teacher model = (Teacher) iCache.get(key);
		if (model == null) {
			model = (Teacher) sqlSession.selectOne(
					"getTeacherByLoginNo", loginNo);
			// A miss is not cached, so repeated lookups of an unknown login number each go to the
			// database.
			if (model != null) {
				iCache.put(key, model);
			}
		}
		return model;
	}

	@Override
	public List<Teacher> getsBySchoolId(Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("schoolId", schoolId);
		// Example: pageNum 3 and pageSize 20 give offset (3-1)*20 = 40; a null pageNum sends no
		// offset, and a null pageSize sends no offset.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		// This puts pageSize again, so the key is always present in the map, holding null when no
		// size was given.
		map.put("pageSize", pageSize);
		List<Teacher> list = sqlSession.selectList("getTeachersBySchoolId",
				map);
		return list;
	}

	@Override
	public Integer getCountByschoolId(Long schoolId) throws Exception {
		Integer count = (Integer) sqlSession.selectOne(
				"getTeachersCountByschoolId", schoolId);
		return count;
	}

	@Override
	public void updatePwd(Long uid, String password) throws Exception {
		Map map = new HashMap();
		map.put("teacherId", uid);
		map.put("password", password);
		sqlSession.update("updateTeacherPassword", map);
		// The cache is rebuilt after the update so readers by id or login number see the new
		// password.
		reSetCache(uid);
	}

	@Override
	public void updateAvatar(Long uid, String avatar) throws Exception {
		Map map = new HashMap();
		map.put("teacherId", uid);
		map.put("avatar", avatar);
		sqlSession.update("updateTeacherAvatar", map);
		reSetCache(uid);
	}

	/**
	 * Drops the id entry first so that get reads the updated row from the database and caches it,
	 * then stores the same object under the upper-cased login key and clears the nested entries;
	 * get throws if the teacher no longer exists.
	 */
	private void reSetCache(Long uid) throws Exception {
		String key = uid.toString() + "_teacherId";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		Teacher model = get(uid);
		if (model == null) {
			throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
		}
		iCache.put(key, model);
		String loginNo = model.getLoginNo().toUpperCase();
		key = loginNo + "_teacher";
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		iCache.put(key, model);
		// NestedCache
		key = loginNo + "_PAD_VBASEUSER_LOGINNO";
		iCache.delete(key);
		key = uid.toString() + "_PAD_VBASEUSER_UID";
		iCache.delete(key);
	}

	@Override
	public Integer getServerFeeByUid(Long uid) throws Exception {
		Integer fee = (Integer) sqlSession.selectOne("getServerFeeByTeacherId",
				uid);
		return fee;

	}
	@Override
	public Long getSchoolIdByTeacherId(Long uid) throws Exception {
		Long schoolId = (Long) sqlSession.selectOne("getSchoolIdByTeacherId",
				uid);
		return schoolId;

	}

	@Override
	public List<HashMap> getMapByTrueName(String trueName, Integer page,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("trueName", trueName);
		// Same 1-based paging as getsBySchoolId, but here pageSize is sent only when it is
		// non-null.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (page != null) {
				int offset = (page - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		List<HashMap> models = sqlSession.selectList(
				"getTeacherMapByTrueName", map);
		return models;
	}

	@Override
	public List<HashMap> getMapByLoginNo(String loginNo, Integer page, Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("loginNo", loginNo);
		// Same paging rule as getMapByTrueName: offset only when both page and pageSize are given.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (page != null) {
				int offset = (page - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		List<HashMap> models = sqlSession.selectList(
				"getTeacherMapByRecognizeCode", map);
		return models;
	}

	@Override
	public List<HashMap> getMapByCellphone(String cellphone, Integer page,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("cellphone", cellphone);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (page != null) {
				int offset = (page - 1) * pageSize;
				map.put("offset", offset);
			}
		}
		List<HashMap> models = sqlSession.selectList(
				"getTeacherMapByCellphone", map);
		return models;
	}

	@Override
	public Integer getMapCountByTrueName(String trueName) throws Exception {
		Integer count = (Integer) sqlSession.selectOne(
				"getTeacherMapByTrueNameCount",trueName);
		return count;
	}

	@Override
	public Integer getMapCountByLoginNo(String loginNo) throws Exception {
		Integer count = (Integer) sqlSession.selectOne(
				"getTeacherMapByRecognizeCodeCount",loginNo);
		return count;
	}
	@Override
	public Integer getTeacherCountByCellPhone(String cellphone)
			throws Exception {
		// The cast assumes the mapped count statement yields an Integer.
		return (Integer) sqlSession.selectOne("getTeacherCountByCellPhone",cellphone);
	}

	@Override
	public Teacher getTeacherByStudentId(Long studentId) throws Exception {
		// Not cached, unlike get and getByLoginNo, so every call queries the database.
		return (Teacher) sqlSession.selectOne("getTeacherByStudentId", studentId);
	}
	
	public Map<String,Object> getMockPermission(Long teacherId)  throws Exception{
		return (Map) sqlSession.selectOne("getMockPermission", teacherId);
	}
	public List<Map<String,Object>> getAllClassesHasRegister(Long teacherId)  throws Exception{
		return 	sqlSession.selectList("getAllClassesHasRegister", teacherId);
	}
	/**
	 * paras goes straight to the mapped statement, so its keys must match the parameter names that
	 * statement uses.
	 */
	public List<Map<String,Object>> getAllClassesLogouters(Map<String, Object> paras)  throws Exception{
		return 	sqlSession.selectList("getAllClassesLogouters", paras);
	}
}
