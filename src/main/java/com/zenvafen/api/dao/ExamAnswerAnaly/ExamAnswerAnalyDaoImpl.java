/*
 * Implements those lookups over a MyBatis SqlSession inherited from BaseDao: each method packs its
 * ids into a parameter map and runs a named mapped statement, and the map keys are the names that
 * statement reads.
 */
package com.zenvafen.api.dao.ExamAnswerAnaly;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ExamAnswerAnaly;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExamAnswerAnalyDaoImpl extends BaseDao implements ExamAnswerAnalyDao {
	
	public ExamAnswerAnalyDaoImpl() throws Exception {		
	}
	
	/**
	 * Binds the given session for every later query; the no-argument constructor does not assign
	 * sqlSession itself.
	 */
	public ExamAnswerAnalyDaoImpl(SqlSession sqlSession) throws Exception {		
		this.sqlSession=sqlSession;
	}

	@Override
	public List<ExamAnswerAnaly> gets(Long classesId,
									  Long examId, 
									  Integer examPaperId) throws Exception{
		Map<String,Object> para=new HashMap<String,Object>();
		para.put("examId", examId);
		para.put("examPaperId", examPaperId);
		para.put("classesId", classesId);
		return sqlSession.selectList("getExamAnswerAnalys",para);
	} 

	@Override
	public ExamAnswerAnaly get(Long classesId,
							   Long examId, 
							   Integer examPaperId,
							   String guid) throws Exception{
		Map<String,Object> para=new HashMap<String,Object>();
		para.put("examId", examId);
		para.put("classesId", classesId);
		para.put("examPaperId", examPaperId);
		para.put("guid", guid);
		// MyBatis selectOne returns null when no row matches and throws when more than one does,
		// so a class, exam, paper and guid together must identify at most one record.
		return sqlSession.selectOne("getExamAnswerAnaly",para);
	} 
	
}
