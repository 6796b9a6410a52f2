/*
 * Declares the persistence operations on student-to-class membership records, which are addressed
 * by student id, classes id and an area id. It covers single and batch writes, paged listing with
 * a separate count, and batch status and delegate changes. It also provides lookups of a student's
 * classes and removal or restoration by class or by student. Every method may throw a checked
 * Exception.
 */
package com.zenvafen.api.dao.StudentOwnClass;

import com.zenvafen.api.dto.StudentOwnClassDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StudentOwnClassDao{

	public void add(StudentOwnClass studentOwnClass) throws Exception;
	public void edit(StudentOwnClass studentOwnClass) throws Exception;
	public void editForRegister(StudentOwnClassDto studentOwnClass) throws Exception;
	public StudentOwnClass get(Long studentId,Long classesId,Integer areaid) throws Exception;
	public void adds(List<StudentOwnClass> studentOwnClasss) throws Exception;
	/**
	 * Takes the same classesId and areaId as getStudentOwnClasssByClassesId, so a caller can pair
	 * the two to show a total alongside one page.
	 */
	public Integer getStudentOwnClasssCountByClassesId(Long classesId,Integer areaId) throws Exception;
	public List<StudentOwnClass> getStudentOwnClasssByClassesId(Long classesId,Integer areaId,Integer pageNum,Integer pageSize) throws Exception;
	/**
	 * The implementation runs the class-wide clear statement before the set statement, so any
	 * marking left from an earlier call is cleared first rather than added to.
	 */
	public void SOClassBatchDelegate(Long classesId, List<Long> studentIds,Integer areaid) throws Exception;
	public void clearSOClassDelegate(Long classesId, Integer areaid) throws Exception;
	public void SOClassBatchCheck(Long classesId, List<Long> studentIds,Integer areaid) throws Exception;
	public void SOClassBatchDelete(Long classesId, List<Long> studentIds,Integer areaid) throws Exception;
	public void SOClassBatchDeleteStudyGroup(Long classesId, List<Long> studentIds,Integer areaid) throws Exception;
	public void updates(List<StudentOwnClass> studentownclass) throws Exception;
	/**
	 * The result is cached per student, and only updateStudentOwnClassForShenCaiFeiYang evicts
	 * that entry; other writes here leave a cached value in place.
	 */
	public Long getNormalClassId(Long studentId) throws Exception;
	public List<Classes> getStudyClassByUid(Long studentId) throws Exception;
	public Classes getClassByUid(Long studentId) throws Exception;
	public void updateStudentOwnClassForShenCaiFeiYang(Map map) throws Exception;
	public List<HashMap> getAuditInfoByTeacherId(Long teacherId, Integer pageNum, Integer pageSize) throws Exception;
	public Integer getAuditInfoCountByTeacherId(Long teacherId) throws Exception;
	public void deleteByClassesId(Long classesId) throws Exception;
	public void deleteByStudentIds(List<Long> studentIds) throws Exception;
	public List<Long> getStudentIdsByClassesIds(List<Long> classesIds) throws Exception;

	List<HashMap<String,Object>> getClassesIdsByStudentId(Long studentId)throws Exception;
	public void deleteStudentOwnClassByStudentId(Long studentId) throws Exception;
	public void restoreStudentOwnClassByStudentId(Long studentId) throws Exception;

    List<Student> getClassOwnStudents(Map<String, Object> params) throws Exception;
}
