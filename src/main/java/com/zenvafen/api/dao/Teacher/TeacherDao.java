/*
 * Declares the persistence operations for teacher records: single and batch inserts, updates of
 * the whole row, password and avatar, lookups by id, login number, school or pupil, and paged
 * searches. Each paged search takes a 1-based page number and a page size, and most have a
 * matching count method so callers can work out the page total.
 */
package com.zenvafen.api.dao.Teacher;

import com.zenvafen.api.entity.Teacher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface TeacherDao {
	
	void add(Teacher model) throws Exception;

	void edit(Teacher model) throws Exception;

	/**
	 * The implementation in this package throws when no teacher has this id rather than returning
	 * null.
	 */
	Teacher get(Long teacherId) throws Exception;

	Integer getSeqId() throws Exception;

	void adds(List<Teacher> teachers) throws Exception;

	/**
	 * Returns null when no teacher has this login number.
	 */
	Teacher getByLoginNo(String loginNo) throws Exception;
	List<Teacher> getsBySchoolId(Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception;

	Integer getCountByschoolId(Long schoolId) throws Exception;

	/**
	 * Also refreshes the cached copies of this teacher.
	 */
	void updatePwd(Long uid, String password) throws Exception;

	void updateAvatar(Long uid, String avatar) throws Exception;
	public Integer getServerFeeByUid(Long uid) throws Exception;
	
	public Long getSchoolIdByTeacherId(Long uid) throws Exception;
	List<HashMap> getMapByTrueName(String trueName, Integer pageNum,
			Integer pageSize) throws Exception;
	List<HashMap> getMapByLoginNo(String loginNo, Integer pageNum,
			Integer pageSize) throws Exception;
	List<HashMap> getMapByCellphone(String cellphone, Integer pageNum,
			Integer pageSize) throws Exception;
	Integer getMapCountByTrueName(String trueName) throws Exception;
	Integer getMapCountByLoginNo(String loginNo) throws Exception;
	 public Integer getTeacherCountByCellPhone(String cellphone) throws Exception;
	 public Teacher getTeacherByStudentId(Long studentId)throws Exception;
	 Map<String, Object> getMockPermission(Long teacherId) throws Exception;
	 List<Map<String, Object>> getAllClassesHasRegister(Long teacherId)
				throws Exception;
	 List<Map<String, Object>> getAllClassesLogouters(Map<String, Object> paras)
				throws Exception;
}
