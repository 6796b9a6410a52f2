/*
 * Implements the class-hear DAO by handing entities or key maps to named MyBatis statements on a
 * SqlSession. The caller supplies the session and handles committing and closing it.
 */
package com.zenvafen.api.dao.ClassOwnHear;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ClassOwnHear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 班级考试 数据库 实现
 */
public class ClassOwnHearDaoImpl extends BaseDao implements ClassOwnHearDao {

	/**
	 * 初始化方法
	 */
	public ClassOwnHearDaoImpl() throws Exception {
	}
	
	public ClassOwnHearDaoImpl(SqlSession sqlSession) throws Exception{
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(ClassOwnHear classOwnHear) throws Exception {
		sqlSession.insert("insertClassOwnHear", classOwnHear);
	}
	
	@Override
	public void edit(ClassOwnHear classOwnHear) throws Exception {
		sqlSession.update("updateClassOwnHear", classOwnHear);
	}
	
	@Override
	public ClassOwnHear get(Long classesId, Integer examId) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("examId", examId);
		// Both keys are put even when null; selectOne returns null when nothing matches and throws
		// when several rows do.
		ClassOwnHear classOwnHear = sqlSession.selectOne("getClassOwnHearByKey", map);
		return classOwnHear;
	}
	
	@Override
	public void adds(List<ClassOwnHear> classOwnHears) throws Exception{
		// The list is passed as one parameter, so a single insert call covers every row.
		sqlSession.insert("insertClassOwnHearBatch", classOwnHears);
	}

}
