/*
 * Implements the LessonRole contract by forwarding each call to a MyBatis SqlSession, naming a
 * mapped statement and passing the argument straight through as its parameter. The session lives
 * in the inherited sqlSession field, which only the one-argument constructor sets here; the class
 * itself never commits or closes it.
 */
package com.zenvafen.api.dao.LessonRole;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.LessonRole;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class LessonRoleDaoImpl extends BaseDao implements LessonRoleDao {
	public LessonRoleDaoImpl() throws Exception {
	}

	/**
	 * Stores the caller's session in the inherited field; every method below uses it, so it must
	 * be set before any call.
	 */
	public LessonRoleDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	//添加单个Entity
	@Override
	public void add(LessonRole lessonRole) throws Exception{
		sqlSession.insert("insertLessonRole", lessonRole);
	}

	//更新单个Entity
	@Override
	public void edit(LessonRole lessonRole) throws Exception {
		sqlSession.update("updateLessonRole", lessonRole);
	}

	//根据主键取单个Entity
	@Override
	public LessonRole get(Integer lessonRoleId) throws Exception {
		LessonRole lessonRole = sqlSession.selectOne("getLessonRoleByKey", lessonRoleId);
		return lessonRole;
	}

	//获取自增id
	@Override
	public Integer getSeqId() throws Exception {
		// Runs the statement with no parameter; selectOne gives null when no row comes back and
		// throws if more than one does.
		Integer id = sqlSession.selectOne("getSeqLessonRole");
		return id;
	}

	//批量添加Entity
	@Override
	public void adds(List<LessonRole> lessonRoles) throws Exception {
		sqlSession.insert("insertLessonRoleBatch", lessonRoles);
	}


	//根据lessonId获取
	@Override
	public List<LessonRole> getLessonRolesByLessonId(Integer lessonId) throws Exception {
		return sqlSession.selectList("getLessonRolesByLessonId",lessonId);
	}

	//批量删除Entity
	@Override
	public void deleteLessonRoleByIds(List<Integer> ids) throws Exception {
		// The whole id list is passed as a single parameter, so the mapped statement must iterate
		// over it itself.
		sqlSession.delete("deleteLessonRoleByIds", ids);
	}

}
