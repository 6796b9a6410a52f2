/*
 * Declares the persistence operations for the record linking a teacher to an exam: insert, update,
 * and lookup by the teacher id and exam id pair.
 */
package com.zenvafen.api.dao.TeacherOwnExam;

import com.zenvafen.api.entity.TeacherOwnExam;

public interface TeacherOwnExamDao {
	/**
	 * 新增
	 * @param teacherOwnExam 实体类
	 */
	public void add(TeacherOwnExam teacherOwnExam) throws Exception;
	
	/**
	 * 编辑
	 * @param teacherOwnExam 实体类
	 */
	public void edit(TeacherOwnExam teacherOwnExam) throws Exception;
	
	/**
	 * 根据主键查询
	 */
	public TeacherOwnExam get(Long teacherId, Integer examId) throws Exception;
}
