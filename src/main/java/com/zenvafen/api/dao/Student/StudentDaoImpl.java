/*
 * Reads and writes student records through named MyBatis statements on the inherited sqlSession,
 * and keeps the inherited iCache of Student objects in step with those writes. Lookups by id and
 * by recognize code check the cache first, using the keys "<id>_studentId" and "<UPPERCASED
 * CODE>_student". The methods edit, updatePwd and updateAvatar clear those entries, along with the
 * "_PAD_VBASEUSER_LOGINNO" and "_PAD_VBASEUSER_UID" entries, after the database write. Query
 * methods pack their arguments into a HashMap whose keys must match the mapped statements'
 * parameter names. Paged queries turn a 1-based page number into a row offset. Nothing here
 * commits or closes the session.
 */
package com.zenvafen.api.dao.Student;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class StudentDaoImpl extends BaseDao implements StudentDao {

	/**
	 * Leaves sqlSession and the cache as BaseDao's constructor sets them.
	 */
	public StudentDaoImpl() throws Exception {
		super();
	}

	public StudentDaoImpl(SqlSession sqlSession) throws Exception {
		// Replaces the inherited session with the caller's, so every statement below runs on it;
		// this class never commits or closes it, so that stays with the caller.
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(Student entity) throws Exception {
		// Inserts only; no cache entry is created for the new student.
		this.sqlSession.insert("insertStudent", entity);
	}

	@Override
	public void edit(Student entity) throws Exception {
		// The update runs before the cache entries are cleared, so a reader that then misses the
		// cache reloads the new row.
		this.sqlSession.update("updateStudent", entity);
		// studentId and recognizeCode must be non-null, or toString/toUpperCase throw after the
		// update has already been issued.
		Long k = entity.getStudentId();
		StringBuffer key = new StringBuffer();
		key.append(k.toString()).append("_studentId");
		if (iCache.keyExists(key.toString())) {
			iCache.delete(key.toString());
		}
		StringBuffer keyRecognize = new StringBuffer();
		// Upper-cased like the key in get(String), so the entry is removed whatever case the code
		// was stored with.
		keyRecognize.append(entity.getRecognizeCode().toUpperCase()).append("_student");
		if (iCache.keyExists(keyRecognize.toString())) {
			iCache.delete(keyRecognize.toString());
		}
		StringBuffer keyLoginNo = new StringBuffer();
		keyLoginNo.append(entity.getRecognizeCode().toUpperCase()).append("_PAD_VBASEUSER_LOGINNO");
		// The login-number and UID keys are deleted without a keyExists check.
		iCache.delete(keyLoginNo.toString());
		StringBuffer keyUUID = new StringBuffer();
		keyUUID.append(k.toString()).append("_PAD_VBASEUSER_UID");
		iCache.delete(keyUUID.toString());
	}

	@Override
	public Student get(Long studentId) throws Exception {
		// On a cache miss the row is loaded by id and stored under "<id>_studentId", e.g. 42 gives
		// "42_studentId". A missing row returns null and caches nothing.
		Student student = null;
		StringBuffer key = new StringBuffer();
		key.append(studentId.toString()).append("_studentId");
		if (iCache.keyExists(key.toString())) {
			student = (Student) iCache.get(key.toString());
		} else {
			student = this.sqlSession.selectOne("getStudentByKey", studentId);
			if (student == null) {
				return null;
			}
			iCache.put(key.toString(), student);
		}
		student = this.sqlSession.selectOne("getStudentByKey", studentId);
		return student;
	}

	@Override
	public Integer getSeqId() throws Exception {
		// Returns the single value getSeqStudent selects; the cache is not involved.
		return this.sqlSession.selectOne("getSeqStudent");
	}

	@Override
	public List<Student> getAll() throws Exception {
		return this.sqlSession.selectList("getAllStudent");
	}

	@Override
	public void adds(List<Student> studentList) throws Exception {
		// The whole list is passed to one insert statement, which has to iterate it itself; no
		// cache entries are made.
		this.sqlSession.insert("insertStudentBatch", studentList);
	}

	@Override
	public Student get(String recognizeCode) throws Exception {
		// Code "ab12" maps to key "AB12_student", while the database query receives the code
		// exactly as passed. A miss that also finds no row throws LOGIN_USER_NOTEXIST rather than
		// returning null.
		StringBuffer key = new StringBuffer();
		key.append(recognizeCode.toUpperCase()).append("_student");
		Student student = (Student) iCache.get(key.toString());
		if (student == null) {
			student = this.sqlSession.selectOne("getStudentByCode", recognizeCode);
			if (student == null) {
				throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
			}
			iCache.put(key.toString(), student);
		}
		return student;
	}

	@Override
	public Student getByRecognizeCode(String recognizeCode) throws Exception {
		StringBuffer key = new StringBuffer();
		key.append(recognizeCode.toUpperCase()).append("_student");
		Student student = (Student) iCache.get(key.toString());
		if (student == null) {
			// Unlike get(String), a database hit is not put into the cache, and a missing row
			// yields null instead of an exception.
			student = this.sqlSession.selectOne("getStudentByCode", recognizeCode);
		}
		return student;
	}

	@Override
	public void updatePwd(Long studentId, String password) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("studentId", studentId);
		map.put("password", password);
		this.sqlSession.update("updateStudentPassword", map);
		// The cache refresh comes after the update, so the reloaded Student carries the new
		// password.
		this.reSetCache(studentId);
	}

	@Override
	public void updateAvatar(Long studentId, String avatar) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("studentId", studentId);
		map.put("avatar", avatar);
		this.sqlSession.update("updateStudentAvatar", map);
		// Same order as updatePwd: write first, then rebuild the cache from the updated row.
		this.reSetCache(studentId);
	}

	/**
	 * 重置缓存
	 * 
	 * @param studentId
	 * @throws Exception
	 */
	private void reSetCache(Long studentId) throws Exception {
		// Deletes the id entry first, so that get(studentId) misses the cache and reloads the
		// updated row from the database.
		StringBuffer key = new StringBuffer();
		key.append(studentId.toString()).append("_studentId");
		if (iCache.keyExists(key.toString())) {
			iCache.delete(key.toString());
		}
		Student student = this.get(studentId);
		if (student == null) {
			// Throws when the id has no row, even though the database update has already run.
			throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
		}
		iCache.put(key.toString(), student);
		StringBuffer keyRecognize = new StringBuffer();
		// The recognize-code entry is replaced with the same fresh object, so lookups by id and by
		// code return matching data.
		keyRecognize.append(student.getRecognizeCode().toUpperCase()).append("_student");
		if (iCache.keyExists(keyRecognize.toString())) {
			iCache.delete(keyRecognize.toString());
		}
		iCache.put(keyRecognize.toString(), student);
		StringBuffer keyLoginNo = new StringBuffer();
		keyLoginNo.append(student.getRecognizeCode().toUpperCase()).append("_PAD_VBASEUSER_LOGINNO");
		// Login-number and UID entries are only dropped, not rebuilt; they are filled again only
		// by whatever reads them next.
		iCache.delete(keyLoginNo.toString());
		StringBuffer keyUUID = new StringBuffer();
		keyUUID.append(studentId.toString()).append("_PAD_VBASEUSER_UID");
		iCache.delete(keyUUID.toString());
	}

	@Override
	public Integer getCountByClassesId(Long classesId, Integer areaId, Integer status) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		map.put("status", status);
		// A null areaId or status is still put into the map and bound as null.
		return this.sqlSession.selectOne("getStudentCountByClassesId", map);
	}

	@Override
	public List<Student> getsByClassesId(Long classesId, Integer areaId, Integer status, Integer pageNum,
			Integer pageSize, Integer sortKey) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		// sortKey is sent under the key "order", the name the statement reads.
		map.put("order", sortKey);
		// Paging applies only when pageSize is set. Page 3 of size 20 gives offset (3-1)*20 = 40.
		// With pageNum null only pageSize is sent; with pageSize null neither key is sent.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		map.put("status", status);
		return this.sqlSession.selectList("getStudentByClassesId", map);
	}

	@Override
	public Integer getRetailCountByAreaId(Integer areaId) throws Exception {
		return this.sqlSession.selectOne("getRetailCountByAreaId", areaId);
	}

	@Override
	public List<Student> getRetailByAreaId(Integer areaId, Integer pageSize, Integer pageNum) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId);
		// Same paging rule as getsByClassesId: the offset is added only when both pageSize and
		// pageNum are present.
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		return this.sqlSession.selectList("getRetailByAreaId", map);
	}

	@Override
	public Integer getServerFeeByUid(Long studentId) throws Exception {
		return this.sqlSession.selectOne("getServerFeeByStudentId", studentId);
	}

	@Override
	public Long getSchoolIdByStudentId(Long studentId) throws Exception {
		return this.sqlSession.selectOne("getSchoolIdByStudentId", studentId);
	}

	@Override
	public List<HashMap> getMapByTrueName(String TrueName, Integer pageNum, Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Bound under "trueName", whatever the argument's spelling.
		map.put("trueName", TrueName);
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		return this.sqlSession.selectList("getStudentMapByTrueName", map);
	}

	@Override
	public List<HashMap> getMapByRecognizeCode(String recognizecode, Integer pageNum, Integer PageSize)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The map key is the all-lower-case "recognizecode", which the statement must use.
		map.put("recognizecode", recognizecode);
		if (PageSize != null) {
			map.put("pageSize", PageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * PageSize);
			}
		}
		return this.sqlSession.selectList("getStudentMapByRecognizeCode", map);
	}

	@Override
	public List<HashMap> getStudentMapCellPhone(String cellphone, Integer pageNum, Integer PageSize) throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		// Same pageSize/pageNum-to-offset handling as the other paged lookups.
		map.put("cellphone", cellphone);
		if (PageSize != null) {
			map.put("pageSize", PageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * PageSize);
			}
		}
		return this.sqlSession.selectList("getStudentMapCellPhone", map);
	}

	@Override
	public Integer getMapCountByTrueName(String TrueName) throws Exception {
		// Takes the bare name as its parameter, not a map, so the statement reads it directly.
		return this.sqlSession.selectOne("getStudentMapByTrueNameCount", TrueName);
	}

	@Override
	public Integer getMapCountByRecognizeCode(String recognizecode) throws Exception {
		return this.sqlSession.selectOne("getStudentMapByRecognizeCodeCount",
				recognizecode);
	}

	@Override
	public Integer getStudentCountByCellPhone(String cellPhone) throws Exception {
		return this.sqlSession.selectOne("getStudentCountByCellPhone", cellPhone);
	}

	@Override
	public Integer getStudentCountByCellPhoneAndSource(String CellPhone, Integer source) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The map key is "cellphone" whatever the argument's spelling; source narrows the count
		// further.
		map.put("cellphone", CellPhone);
		map.put("source", source);
		return this.sqlSession.selectOne("getStudentCountByCellPhoneAndSource", map);
	}

	@Override
	public List<Map<String, Object>> findStudentsByStudentIds(Map<String, Object> map) throws Exception {
		// The caller builds the parameter map, so its keys must match what
		// findStudentsByStudentIds expects.
		return this.sqlSession.selectList("findStudentsByStudentIds", map);
	}

	@Override
	public Integer findStudentCountbyClasses(Long teacherId, String startTime, String endTime, Long classesId,
			Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		// Both time strings are converted to Date by TimeTool before binding, so the statement
		// receives dates rather than text.
		map.put("startTime", TimeTool.getDateByFormatStr(startTime));
		map.put("endTime", TimeTool.getDateByFormatStr(endTime));
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		return this.sqlSession.selectOne("findStudentCountbyClasses", map);
	}

	@Override
	public List<Map<String, Object>> selectStudentCountByMonth(Date startDate, Date endDate) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The keys "startTime" and "endTime" are shared by the other time-range statistics queries
		// below.
		map.put("startTime", startDate);
		map.put("endTime", endDate);
		return this.sqlSession.selectList("selectStudentCountByMonth", map);
	}

	/**
	 * 学校后台用户支付记录
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<Map<String, Object>> selectSchoolUserPayCountByMonth(Date startDate, Date endDate) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startDate);
		map.put("endTime", endDate);
		return this.sqlSession.selectList("selectSchoolUserPayCountByMonth", map);
	}

	@Override
	public List<Map<String, Object>> selectStudentPayCountByMonth(Date startDate, Date endDate) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startDate);
		map.put("endTime", endDate);
		return this.sqlSession.selectList("selectStudentPayCountByMonth", map);
	}

	@Override
	public Map<String, Object> selectStudentRenewCountByTime(Date startDate, Date endDate) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startTime", startDate);
		map.put("endTime", endDate);
		return this.sqlSession.selectOne("selectStudentRenewCountByTime", map);
	}

	@Override
	public Integer selectStudentCountByTime(Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Only an end time is bound; no start key is put in the map.
		map.put("endTime", endTime);
		return this.sqlSession.selectOne("selectStudentCountByTime", map);
	}

	@Override
	public Integer selectStudentPayCountByTime(Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("endTime", endTime);
		// Same single "endTime" parameter as selectStudentCountByTime.
		return this.sqlSession.selectOne("selectStudentPayCountByTime", map);
	}

	@Override
	public Long getClassesIdByStudentId(Long studentId, Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("studentId", studentId);
		map.put("areaId", areaId);
		// selectOne throws if more than one row comes back, so the statement must yield at most
		// one class id per student and area pair.
		return this.sqlSession.selectOne("getClassesIdByStudentId", map);
	}

	@Override
	public List<Classes> findAllClassByStudentid(Map<String, Object> map) throws Exception {
		// Passes the caller's map through unchanged; the returned rows are mapped to Classes by
		// the statement.
		return this.sqlSession.selectList("findAllClassByStudentid", map);
	}

}
