/*
 * Persists teacher-to-exam records through a MyBatis session, with each method passing its
 * argument to a named mapped statement. The lookup keys on teacher id and exam id together, packed
 * into one parameter map.
 */
package com.zenvafen.api.dao.TeacherOwnExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.TeacherOwnExam;

import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 老师拥有的联考（考试）
 *
 */
public class TeacherOwnExamDaoImpl extends BaseDao implements TeacherOwnExamDao {
	public TeacherOwnExamDaoImpl() throws Exception
	{
	}
	
	public TeacherOwnExamDaoImpl(SqlSession sqlSession) throws Exception
	{
		this.sqlSession=sqlSession;
	}
	
	/**
	 * 新增
	 * @param teacherOwnExam 实体类
	 */
	@Override
	public void add(TeacherOwnExam teacherOwnExam) throws Exception {
		sqlSession.insert("insertTeacherOwnExam", teacherOwnExam);
	}

	@Override
	public void edit(TeacherOwnExam teacherOwnExam) throws Exception {
		sqlSession.update("updateTeacherOwnExam", teacherOwnExam);
	}

	@Override
	public TeacherOwnExam get(Long teacherId, Integer examId) throws Exception{
		// The keys teacherId and examId are the names the getTeacherOwnExamByKey statement reads;
		// selectOne returns null when no row matches.
		Map map = new HashMap<>();
		map.put("teacherId",teacherId);
		map.put("examId",examId);
		TeacherOwnExam teacherOwnExam = sqlSession.selectOne("getTeacherOwnExamByKey", map);
		return teacherOwnExam;
	}
	

}
