/*
 * Declares the data-access contract for teacher records: single and batch inserts, full and
 * partial updates, lookups by id, login number or student id, and school-scoped listings and
 * searches that take an optional page number and size. Each paged listing or search has a matching
 * count method, so callers can work out page totals.
 */
package com.zenvafen.api.dao.UnivTeacher;

import com.zenvafen.api.entity.UnivTeacher;

import java.util.HashMap;
import java.util.List;

public interface UnivTeacherDao {
	void add(UnivTeacher teacher) throws Exception;
	void edit(UnivTeacher teacher) throws Exception;
	UnivTeacher get(Long teacherId) throws Exception;
	Integer getSeqId() throws Exception;
	void adds(List<UnivTeacher> teachers) throws Exception;
	UnivTeacher getByLoginNo(String loginNo) throws Exception;
	List<UnivTeacher> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize) throws Exception;
	Integer getCountByschoolId(Long schoolId) throws Exception;
	void updatePwd(Long uid, String password) throws Exception;
	void updateAvatar(Long uid, String avatar) throws Exception;
	Long getSchoolIdByTeacherId(Long uid) throws Exception;
	/**
	 * Search results come back as raw HashMap rows rather than UnivTeacher objects.
	 */
	List<HashMap> getMapByTrueName(String trueName, Integer pageNum, Integer pageSize) throws Exception;
	List<HashMap> getMapByLoginNo(String loginNo, Integer pageNum, Integer pageSize) throws Exception;
	Integer getMapCountByTrueName(String trueName) throws Exception;
	Integer getMapCountByLoginNo(String loginNo) throws Exception;
	List<HashMap> getMapByEmail(String email, Integer pageNum, Integer pageSize) throws Exception;
	Integer getMapCountByEmail(String email) throws Exception;

	UnivTeacher getTeacherByStudentId(Long studentId) throws Exception;
}
