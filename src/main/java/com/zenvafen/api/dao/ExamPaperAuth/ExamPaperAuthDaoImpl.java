/*
 * Implements exam paper authorization storage by forwarding each call to the inherited MyBatis
 * sqlSession under a named mapped statement. None of these methods commit, so the transaction
 * stays with whoever owns the session.
 */
package com.zenvafen.api.dao.ExamPaperAuth;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ExamPaperAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExamPaperAuthDaoImpl extends BaseDao implements ExamPaperAuthDao {

	public ExamPaperAuthDaoImpl() throws Exception {
		super();
	}
	/**
	 * Assigns the given session after super(), replacing whatever BaseDao's constructor left in
	 * sqlSession.
	 */
	public ExamPaperAuthDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}
	@Override
	public void add(ExamPaperAuth examPaper) throws Exception {
		sqlSession.insert("insertExamPaperAuth", examPaper);
	}
	@Override
	public ExamPaperAuth get(Long objectId, Integer examPaperId, Integer objectType) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("objectId", objectId);
		map.put("examPaperId", examPaperId);
		map.put("objectType", objectType);
		// The three keys together select one row; selectOne returns null when none matches and
		// throws if several do.
		ExamPaperAuth examPaper = sqlSession.selectOne("getExamPaperAuthByKey",map);
		return examPaper;
	}
	@Override
	public void adds(List<ExamPaperAuth> examPaperRauths) throws Exception {
		sqlSession.insert("insertExamPaperAuthBatch", examPaperRauths);
	}

}
