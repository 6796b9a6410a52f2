/*
 * Runs a paged student query for a class exam and its matching count query through MyBatis. Both
 * pass area, class, exam, oral flag and score bounds. Only the list query adds paging keys.
 */
package com.zenvafen.api.dao.ExaminationPlaceExport;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExaminationPlaceExportDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExaminationPlaceExportDaoImpl extends BaseDao implements ExaminationPlaceExportDao {

	public ExaminationPlaceExportDaoImpl() throws Exception {
		super();
	}

	public ExaminationPlaceExportDaoImpl(SqlSession sqlSession)
			throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public List<ExaminationPlaceExportDto> getClassesExamForStudent(
			Integer areaId, 
			Integer pageSize, 
			Integer pageNum, 
			Long classesId, 
			Integer examId,
			Integer isOral,
			Integer lowerScore,
			Integer upperScore) {
		Map params = new HashMap();
		params.put("areaId", areaId);
		params.put("pageSize", pageSize);
		// Offset comes from a one-based page: pageNum 3 with pageSize 20 gives 40, and pageNum 1
		// gives 0. A non-null pageNum with a null pageSize throws NullPointerException on
		// unboxing. A null pageNum sets no offset key.
		if (null != pageNum) {
			params.put("offset", (pageNum - 1) * pageSize);
		}
		params.put("classesId", classesId);
		params.put("examId", examId);
		params.put("isOral", isOral);
		params.put("lowerScore", lowerScore);
		params.put("upperScore", upperScore);
		return sqlSession.selectList("getClassesExamForStudent", params);
	}

	@Override
	public Integer getClassesExamForStudentCount(Integer areaId,
			Long classesId,
			Integer examId,
			Integer isOral,
			Integer lowerScore,
			Integer upperScore) {
		Map params = new HashMap();
		params.put("areaId", areaId);
		params.put("classesId", classesId);
		params.put("examId", examId);
		params.put("isOral", isOral);
		params.put("lowerScore", lowerScore);
		params.put("upperScore", upperScore);
		// Parameters mirror the list query minus paging, so no pageSize or offset key ever reaches
		// the count statement.
		return sqlSession.selectOne("getClassesExamForStudentCount", params);
	}
}
