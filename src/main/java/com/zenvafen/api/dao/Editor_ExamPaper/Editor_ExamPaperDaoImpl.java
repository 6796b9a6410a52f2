/*
 * Implements the edited exam paper contract by passing each call to a named MyBatis mapped
 * statement on the BaseDao session and returning its affected-row count or result. Delete and the
 * paged list first wrap their arguments in a map whose keys the statements read by name.
 */
package com.zenvafen.api.dao.Editor_ExamPaper;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.EditExamPaper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class Editor_ExamPaperDaoImpl extends BaseDao implements Editor_ExamPaperDao {

	public Editor_ExamPaperDaoImpl() throws Exception {
		super();
	}

	public Editor_ExamPaperDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}
	@Override
	public Integer add(EditExamPaper editExamPaper) {
		return sqlSession.insert("insertExamPaperEdit", editExamPaper);
	}
	@Override
	public Integer edit(EditExamPaper editExamPaper) {
		return sqlSession.update("updateExamPaperEdit", editExamPaper);
	}
	@Override
	public EditExamPaper get(Integer examPaperId) {
		return sqlSession.selectOne("getExamPaperEdit", examPaperId);
	}
	@Override
	public EditExamPaper gets(Integer examPaperId) {
		return sqlSession.selectOne("getExamPaperEdits", examPaperId);
	}
	@Override
	public Integer delete(Integer examPaperId, Long teacherId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("editExamPaperId", examPaperId);
		// Returns the number of rows the statement removed.
		return sqlSession.delete("deleteExamPaperEdit", map);
	}
	@Override
	public List<EditExamPaper> getExamPapers(Long teacherId, Integer pageSize,
			Integer pageNumber) {
		Map<String, Object> inPutMap = new HashMap<String, Object>();
		inPutMap.put("teacherId", teacherId);
		inPutMap.put("pageSize", pageSize);
		// Turns a 1-based page number into a row offset: page 3 with pageSize 10 gives offset 20.
		// A non-null page with a null pageSize throws NullPointerException on unboxing.
		if(pageNumber!=null){
		inPutMap.put("offset", (pageNumber-1)*pageSize);}
		else{
			// With no page number, the offset key is still present but holds null.
			inPutMap.put("offset", pageNumber);
		}
		return sqlSession.selectList("getExamPapers", inPutMap);
	}
}
