/*
 * Looks up students, teachers, university students, university teachers and admins for login by
 * running MyBatis statements named after each method on the sqlSession field inherited from
 * BaseDao. Student by code, teacher by login number and university teacher by login number first
 * ask CacheSvr and, on a miss, query the database and put the loaded row into CacheSvr.iCacheTool
 * under a suffixed key. All other lookups always go straight to the database. A null result means
 * no matching user and is never cached.
 */
package com.zenvafen.api.dao.login;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.service.CacheSvr;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

/**
 * 用户登录验证
 */
public class LoginDaoImpl extends BaseDao implements LoginDao
{

	/**
	 * Leaves sqlSession as whatever BaseDao's constructor sets.
	 */
	public LoginDaoImpl() throws Exception
	{
		super();
	}

	/**
	 * Replaces the session after BaseDao's constructor has run, so every query of this instance
	 * goes through the supplied session.
	 */
	public LoginDaoImpl(SqlSession sqlSession) throws Exception
	{
		super();
		this.sqlSession = sqlSession;
	}

	/**
	 * 根据id|uid|手机号获取学生
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	public Student getStudentByCode(String code) throws Exception
	{
		Student student = CacheSvr.getStudent(code);
		if (student == null)
		{
			student = this.sqlSession.selectOne("getStudentByCode", code);
			// Returning before the cache write means unknown codes are never cached, so each
			// repeat call for them queries the database again.
			if (student == null)
			{
				// 用户不存在时返回null
				return null;
			}
			// The key comes from the loaded student's recognize code, not from the code passed in,
			// upper-cased as CacheSvr.getStudent reads it; a recognize code r is stored as "R_student".
			CacheSvr.iCacheTool.put(student.getRecognizeCode().toUpperCase() + "_student", student);
		}

		return student;
	}

	/**
	 * 根据登录号获取老师
	 * @param loginNo 登录号
	 * @return
	 * @throws Exception
	 */
	public Teacher getTeacherByLoginNo(String loginNo) throws Exception
	{
		Teacher teacher = CacheSvr.getTeacher(loginNo);
		if (teacher == null)
		{
			teacher = this.sqlSession.selectOne("getTeacherByLoginNo", loginNo);
			if (teacher == null)
			{
				// 用户不存在时返回null
				return null;
			}
			// Stored as the upper-cased loginNo plus "_teacher"; a login number t becomes "T_teacher".
			CacheSvr.iCacheTool.put(teacher.getLoginNo().toUpperCase() + "_teacher", teacher);
		}

		return teacher;
	}

	/**
	 * 根据登录号获取大学老师
	 * @param loginNo 登录号
	 * @return
	 * @throws Exception
	 */
	@Override
	public UnivTeacher getUnivTeacherByLoginNo(String loginNo) throws Exception
	{
		UnivTeacher teacher = CacheSvr.getUnivTeacher(loginNo);
		if (teacher == null)
		{
			teacher = this.sqlSession.selectOne("getUnivTeacherByLoginNo", loginNo);
			if (teacher == null)
			{
				// 用户不存在时返回null
				return null;
			}
			// The "_Univteacher" suffix keeps a university teacher apart from an ordinary teacher
			// with the same login number in the shared cache.
			CacheSvr.iCacheTool.put(teacher.getLoginNo() + "_Univteacher", teacher);
		}

		return teacher;
	}

	/**
	 * 根据昵称获取学生
	 * @param nickname
	 * @return
	 * @throws Exception
	 */
	public Student getStudentByNickname(String nickname) throws Exception
	{
		// Nickname lookups bypass the cache; MyBatis selectOne throws if the statement returns
		// more than one row.
		Student student = this.sqlSession.selectOne("getStudentByNickname", nickname);
		return student;
	}

	/**
	 * 根据昵称获取老师
	 * @param nickname 昵称
	 * @return
	 * @throws Exception
	 */
	public Teacher getTeacherByNickname(String nickname) throws Exception
	{
		Teacher teacher = this.sqlSession.selectOne("getTeacherByNickname", nickname);
		return teacher;
	}

	/**
	 * 获取全部学生列表
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<Student> getAllStudent() throws Exception
	{
		// Loads the whole list on every call, with no caching.
		return this.sqlSession.selectList("getAllStudent");
	}

	/**
	 * 获取全部老师列表
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<Teacher> getAllTeacher() throws Exception
	{
		return this.sqlSession.selectList("getAllTeacher");
	}

	/**
	 * 根据id|uid|手机号获取管理员
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	public Admin getAdminByCode(String code) throws Exception
	{
		// Admins are never cached, unlike students and teachers looked up by code.
		Admin admin = this.sqlSession.selectOne("getAdminByCode", code);
	    return admin;
	}

	/**
	 * 根据昵称获取管理员
	 * @param nickname 昵称
	 * @return
	 * @throws Exception
	 */
	public Admin getAdminByNickname(String nickname) throws Exception
	{
		Admin admin = this.sqlSession.selectOne("getAdminByNickname", nickname);
		return admin;
	}

	/**
	 * 根据id|uid|手机号获取大学生
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	@Override
	public UnivStudent getUnivStudentByCode(String code) throws Exception
	{
		// Unlike getStudentByCode, this code lookup never reads or fills the cache.
		UnivStudent student = this.sqlSession.selectOne("getUnivStudentByCode", code);
	    return student;
	}

	/**
	 * 根据昵称获取大学生
	 * @param nickname
	 * @return
	 * @throws Exception
	 */
	@Override
	public UnivStudent getUnivStudentByNickname(String nickname) throws Exception
	{
		UnivStudent student = this.sqlSession.selectOne("getUnivStudentByNickname", nickname);
		return student;
	}

	/**
	 * 获取全部大学生列表
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<UnivStudent> getAllUnivStudent() throws Exception
	{
		return this.sqlSession.selectList("getAllUnivStudent");
	}

	
}
