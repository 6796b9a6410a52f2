/*
 * Looks up the CsQuestion rows that match a CsQuestionVO by running getCsQuestionForSearch on the
 * inherited sqlSession.
 */
package com.zenvafen.api.dao.csquestion;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.audioclassroom.CsQuestion;
import com.zenvafen.api.vo.audioclassroom.CsQuestionVO;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

/**
 * cs question Dao
 *
 */
public class CsQuestionDaoImpl extends BaseDao implements
		CsQuestionDao {
	public CsQuestionDaoImpl() throws Exception {
        super();
    }
	
	/**
	 * The caller supplies the session and is responsible for closing it.
	 */
	public CsQuestionDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public List<CsQuestion> getCsQuestionForSearch(CsQuestionVO param)
			throws Exception {
		String statement = "getCsQuestionForSearch";
		// selectList returns an empty list, not null, when nothing matches.
		return sqlSession.selectList(statement, param);
	}
}
