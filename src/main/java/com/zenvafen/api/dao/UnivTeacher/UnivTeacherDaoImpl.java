/*
 * Sends teacher writes and queries to MyBatis mapped statements and keeps a read-through cache in
 * BaseDao's iCache for lookups by id and by login number. get and getByLoginNo fill the cache on a
 * miss and throw MyException when no row exists. edit evicts both cache entries, while password
 * and avatar updates go through reSetCache to reload and re-store them. Batch inserts, listings,
 * searches and counts bypass the cache.
 */
package com.zenvafen.api.dao.UnivTeacher;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivTeacherDaoImpl extends BaseDao implements UnivTeacherDao {
	public UnivTeacherDaoImpl() throws Exception {
	}

	;

	public UnivTeacherDaoImpl(SqlSession sqlSession) throws Exception {
		super.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivTeacher teacher) throws Exception {
		sqlSession.insert("insertUnivTeacher",teacher);
	}

	@Override
	public void edit(UnivTeacher teacher) throws Exception {
		UnivTeacher old=(UnivTeacher)sqlSession.selectOne("getUnivTeacherByKey",teacher.getTeacherId());
		sqlSession.update("updateUnivTeacher",teacher);
		// Both cache entries for this teacher are evicted after the update, so the next get or
		// getByLoginNo reloads the row. teacherId must be non-null or toString throws. For id 42
		// the id key is 42_UnivteacherId.
		Long teacherId=teacher.getTeacherId();
		String key=teacherId.toString()+"_UnivteacherId";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
		String loginNo=teacher.getLoginNo();
		key=loginNo+"_Univteacher";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
		// The entry under the previous login number is evicted as well.
		if(old!=null){
			key=old.getLoginNo()+"_Univteacher";
			if(iCache.keyExists(key)){
				iCache.delete(key);
			}
		}
	}

	@Override
	public UnivTeacher get(Long teacherId) throws Exception {
		// On a cache hit the cached object is returned without a query. On a miss the row is
		// loaded, a missing row fails with LOGIN_USER_NOTEXIST, and the result is cached, so this
		// method never returns null.
		String key=teacherId.toString()+"_UnivteacherId";
		UnivTeacher teacher=(UnivTeacher)iCache.get(key);
		if(teacher==null){
			teacher=(UnivTeacher)sqlSession.selectOne("getUnivTeacherByKey",teacherId);
			if(teacher==null)throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
			iCache.put(key,teacher);
		}
		return teacher;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id=(Integer)sqlSession.selectOne("getSeqUnivTeacher");
		return id;
	}

	@Override
	public void adds(List<UnivTeacher> teachers) throws Exception {
		sqlSession.insert("insertUnivTeacherBatch",teachers);
	}

	@Override
	public UnivTeacher getByLoginNo(String loginNo) throws Exception {
		// Follows the same read-through pattern as get, keyed by login number, so login number
		// T001 uses key T001_Univteacher and a teacher can be cached under both keys.
		String key=loginNo+"_Univteacher";
		UnivTeacher teacher=(UnivTeacher)iCache.get(key);
		if(teacher==null){
			teacher=(UnivTeacher)sqlSession.selectOne("getUnivTeacherByLoginNo",loginNo);
			if(teacher==null)throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
			iCache.put(key,teacher);
		}
		return teacher;
	}

	@Override
	public List<UnivTeacher> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
		Map map=new HashMap();
		map.put("schoolId",schoolId);
		// The offset is (pageNum - 1) * pageSize, so page 2 of size 10 starts at row 10. The later
		// put keeps a pageSize key in the map even when its value is null.
		if(pageSize!=null){
			map.put("pageSize",pageSize);
			if(pageNum!=null){
				int	offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}
		map.put("pageSize",pageSize);
		return sqlSession.selectList("getUnivTeachersBySchoolId",map);
	}

	@Override
	public Integer getCountByschoolId(Long schoolId) throws Exception {
		return (Integer)sqlSession.selectOne("getUnivTeachersCountByschoolId",schoolId);
	}

	@Override
	public void updatePwd(Long uid, String password) throws Exception {
		Map map=new HashMap();
		map.put("teacherId",uid);
		map.put("password",password);
		sqlSession.update("updateUnivTeacherPassword",map);
		// Runs after the update, so the refreshed cache entries hold the new values.
		reSetCache(uid);
	}

	@Override
	public void updateAvatar(Long uid, String avatar) throws Exception {
		Map map=new HashMap();
		map.put("teacherId",uid);
		map.put("avatar",avatar);
		sqlSession.update("updateUnivTeacherAvatar",map);
		reSetCache(uid);
	}

	/**
	 * Refreshes both cache entries from the database after an update. The id key has to be deleted
	 * first, because otherwise get would return the stale cached object instead of reloading. get
	 * then reloads the row, throws if it is gone, and stores it under the id key. After that, the
	 * login-number key is overwritten with the same fresh object.
	 */
	private void reSetCache(Long uid) throws Exception {
		String key=uid.toString()+"_UnivteacherId";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
		UnivTeacher teacher=get(uid);
		if(teacher==null)throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
		iCache.put(key,teacher);

		String loginNo=teacher.getLoginNo();
		key=loginNo+"_Univteacher";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
		iCache.put(key,teacher);
	}

	@Override
	public Long getSchoolIdByTeacherId(Long uid) throws Exception {
		return (Long)sqlSession.selectOne("getUnivSchoolIdByTeacherId",uid);
	}

	@Override
	public List<HashMap> getMapByTrueName(String trueName, Integer pageNum, Integer pageSize) throws Exception {
		// Follows the same paging rule as getsBySchoolId: with no pageSize no paging keys are
		// sent, and with no pageNum only the limit is sent.
		Map<String,Object> map=new HashMap<>();
		map.put("trueName",trueName);
		if(pageSize!=null){
			map.put("pageSize",pageSize);
			if(pageNum!=null){
				int	offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}
		return sqlSession.selectList("getUnivTeacherMapByTrueName", map);
	}

	@Override
	public List<HashMap> getMapByLoginNo(String loginNo, Integer pageNum, Integer pageSize) throws Exception {
		Map<String,Object> map=new HashMap<>();
		map.put("loginNo",loginNo);
		if(pageSize!=null){
			map.put("pageSize",pageSize);
			if(pageNum!=null){
				int	offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}
		return sqlSession.selectList("getUnivTeacherMapByLoginNo", map);
	}

	@Override
	public Integer getMapCountByTrueName(String trueName) throws Exception {
		return (Integer)sqlSession.selectOne("getUnivTeacherMapByTrueNameCount", trueName);
	}

	@Override
	public Integer getMapCountByLoginNo(String loginNo) throws Exception {
		return (Integer)sqlSession.selectOne("getUnivTeacherMapByLoginNoCount", loginNo);
	}

	@Override
	public List<HashMap> getMapByEmail(String email, Integer pageNum, Integer pageSize) throws Exception {
		Map<String,Object> map=new HashMap<>();
		map.put("email",email);
		if(pageSize!=null){
			map.put("pageSize",pageSize);
			if(pageNum!=null){
				int	offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}
		return sqlSession.selectList("getUnivTeacherMapByEmail", map);
	}

	@Override
	public Integer getMapCountByEmail(String email) throws Exception {
		return (Integer)sqlSession.selectOne("getUnivTeacherMapCountByEmail", email);
	}

	@Override
	public UnivTeacher getTeacherByStudentId(Long studentId) throws Exception {
		// Unlike get, this lookup is not cached, and it returns null instead of throwing when no
		// teacher row matches.
		return (UnivTeacher)sqlSession.selectOne("getUnivTeacherByStudentId",studentId);
	}

}
