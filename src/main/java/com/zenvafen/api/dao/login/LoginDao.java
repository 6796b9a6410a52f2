package com.zenvafen.api.dao.login;

import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;

import java.util.List;

/**
 * 用户登录验证
 */
public interface LoginDao
{

	/**
	 * 根据id|uid|手机号获取学生
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	public Student getStudentByCode(String code) throws Exception;

	/**
	 * 根据登录号获取老师
	 * @param loginNo 登录号
	 * @return
	 * @throws Exception
	 */
	public Teacher getTeacherByLoginNo(String loginNo) throws Exception;

	/**
	 * 根据id|uid|手机号获取大学生
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	public UnivStudent getUnivStudentByCode(String code) throws Exception;

	/**
	 * 根据登录号获取大学老师
	 * @param loginNo 登录号
	 * @return
	 * @throws Exception
	 */
	public UnivTeacher getUnivTeacherByLoginNo(String loginNo) throws Exception;

	/**
	 * 根据昵称获取学生
	 * @param nickname 昵称
	 * @return
	 * @throws Exception
	 */
	public Student getStudentByNickname(String nickname) throws Exception;

	/**
	 * 根据昵称获取老师
	 * @param nickname 昵称
	 * @return
	 * @throws Exception
	 */
	public Teacher getTeacherByNickname(String nickname) throws Exception;

	/**
	 * 根据昵称获取大学生
	 * @param nickname
	 * @return
	 * @throws Exception
	 */
	public UnivStudent getUnivStudentByNickname(String nickname) throws Exception;

	/**
	 * 获取全部学生列表
	 * @return
	 * @throws Exception
	 */
	public List<Student> getAllStudent() throws Exception;

	/**
	 * 获取全部老师列表
	 * @return
	 * @throws Exception
	 */
	public List<Teacher> getAllTeacher() throws Exception;

	/**
	 * 获取全部大学生列表
	 * @return
	 * @throws Exception
	 */
	public List<UnivStudent> getAllUnivStudent() throws Exception;

	/**
	 * 根据id|uid|手机号获取管理员
	 * @param code id|uid|手机号
	 * @return
	 * @throws Exception
	 */
	public Admin getAdminByCode(String code) throws Exception;

	/**
	 * 根据昵称获取管理员
	 * @param nickname 昵称
	 * @return
	 * @throws Exception
	 */
	public Admin getAdminByNickname(String nickname) throws Exception;
}
