/*
 * Implements SouthLessonDao by forwarding each call through the sqlSession inherited from BaseDao
 * to a MyBatis statement of the same name. The list methods pass the search object unchanged, and
 * the single-row methods pass the scan code id and cast the result of selectOne. Nothing is cached
 * or transformed here, so row shape and filtering come only from the mapped statements.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.SouthLessonSearch;
import com.zenvafen.api.entity.south.SouthLessonSource;
import com.zenvafen.api.entity.south.SouthPaper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SouthLessonDaoImpl  extends BaseDao implements SouthLessonDao {

	public SouthLessonDaoImpl() throws Exception {}
	
	public SouthLessonDaoImpl(SqlSession sqlSession) throws Exception {this.sqlSession = sqlSession;}

	@Override
	public List<SouthLessonSource> listOfAllLessonBooks(SouthLessonSearch southLessonSearch) {
		List<SouthLessonSource> listOfAllLessonBooks = sqlSession.selectList("listOfAllLessonBooks",southLessonSearch);
		return listOfAllLessonBooks;
	}

	@Override
	public List<SouthLessonSource> ListOfUnitAndExampapers(SouthLessonSearch southLessonSearch) {
		List<SouthLessonSource> listOfUnitAndExampapers = sqlSession.selectList("ListOfUnitAndExampapers",southLessonSearch);
		return listOfUnitAndExampapers;
	}

	@Override
	public List<SouthLessonSource> getSouthlessonTree(SouthLessonSearch southLessonSearch) {
		List<SouthLessonSource> listOfUnitAndExampapers = sqlSession.selectList("getSouthlessonTree",southLessonSearch);
		return listOfUnitAndExampapers;
	}

	@Override
	public SouthPaper getSouthPaper(Integer scanCodeId) {
		// selectOne returns null when no row matches and throws when more than one row matches, so
		// callers have to handle a missing paper.
		return (SouthPaper) sqlSession.selectOne("getSouthPaper",scanCodeId);
	}

	@Override
	public Map<String, Object> getBookAndUnitByExamPaperId(Integer scanCodeId) {
		// The map keys are the column labels that the mapped statement produces.
		return (Map<String,Object>) sqlSession.selectOne("getBookAndUnitByExamPaperId",scanCodeId);
	}

}
