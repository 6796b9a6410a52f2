/*
 * Implements exam persistence by turning each call into a named MyBatis mapped statement on the
 * inherited sqlSession. Filtered queries pack their arguments into a HashMap whose keys the mapper
 * reads. Paging becomes pageSize plus a zero-based offset, and the count and list methods for one
 * scope send matching filter keys.
 */
package com.zenvafen.api.dao.UnivExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivExam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivExamDaoImpl extends BaseDao implements UnivExamDao {

	public UnivExamDaoImpl() throws Exception {
		super();
	}

	/**
	 * Swaps in the caller's session after super(), so every statement here runs on it rather than
	 * on any session BaseDao set up.
	 */
	public UnivExamDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivExam univExam) throws Exception {
		sqlSession.insert("insertUnivExam", univExam);
	}

	@Override
	public void edit(UnivExam univExam) throws Exception {
		sqlSession.update("updateUnivExam", univExam);
	}

	@Override
	public UnivExam get(Integer examId) throws Exception {
		UnivExam univExam=sqlSession.selectOne("getUnivExamByKey", examId);
		return univExam;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id=sqlSession.selectOne("getSeqUnivExam");
		return id;
	}

	@Override
	public Integer getExamsCountBySchoolId(Long schoolId,String examType, Date startTime, Date endTime)
			throws Exception {
		Map map=new HashMap();
		map.put("schoolId", schoolId);
		map.put("examType",examType);
		// A null startTime leaves the key out of the map, while endTime is always put, even when
		// null.
		if (startTime!=null) {
			map.put("startTime", startTime);
		}
		map.put("endTime", endTime);
		return sqlSession.selectOne("getExamsCountBySchoolId",map);
	}

	@Override
	public List<UnivExam> getExamsBySchoolId(Long schoolId,String examType,
			Date startTime, Date endTime,Integer pageNum,Integer pageSize) throws Exception {
		Map map=new HashMap();
		map.put("schoolId", schoolId);
		map.put("examType",examType);
		if (startTime!=null) {
			map.put("startTime", startTime);
		}
		map.put("endTime", endTime);
		if (pageSize!=null) {
			map.put("pageSize",pageSize);
			if (pageNum!=null) {
				// Converts the 1-based page number to a row offset: pageNum 2 with pageSize 15
				// gives 15. Without a pageSize, neither key is set.
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		return sqlSession.selectList("getExamsBySchoolId", map);
	}

	@Override
	public Integer getExamsCountByClassesId(Long classesId, String examType,
			Date startTime, Date endTime,Integer isOral,Integer objectType) throws Exception {
		Map map=new HashMap();
		map.put("classesId", classesId);
		map.put("examType", examType);
		map.put("objectType", objectType);
		if (startTime!=null) {
			map.put("startTime", startTime);
		}
		map.put("endTime", endTime);
		map.put("isOral",isOral);
		// The mapped statement id differs from the method name, because it has a Univ prefix, so
		// look for getUnivExamsCountByClassesId in the mapper.
		return sqlSession.selectOne("getUnivExamsCountByClassesId",map);
	}

	@Override
	public List<UnivExam> getExamsByClassesId(Long classesId,String examType,
			Date startTime, Date endTime,Integer pageNum,Integer pageSize,Integer isOral,Integer objectType) throws Exception {
		Map map=new HashMap();
		map.put("classesId", classesId);
		map.put("examType", examType);
		if (startTime!=null) {
			map.put("startTime", startTime);
		}
		map.put("objectType",objectType);
		map.put("endTime", endTime);
		if (pageSize!=null) {
			map.put("pageSize",pageSize);
			if (pageNum!=null) {
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		// isOral and objectType are put even when null, which matches the keys the count method
		// sends.
		map.put("isOral",isOral);
		return sqlSession.selectList("getUnivExamsByClassesId", map);
	}

	@Override
	public Integer getNewUnivHearExamsCountByClassesId(Long classesId)
			throws Exception {
		// classesId is passed directly as the only parameter, not wrapped in a map.
		return sqlSession.selectOne("getNewUnivHearExamsCountByClassesId",classesId);
	}

	@Override
	public List<UnivExam> getNewUnivHearExamsByClassesId(Long classesId,
			Integer pageNum, Integer pageSize) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		if (pageSize!=null) {
			map.put("pageSize", pageSize);
			if (pageNum!=null) {
				int offset=(pageNum-1)*pageSize;
				map.put("offset", offset);
			}
		}
		// Uses the same paging rule as the other list methods, with classesId as the only filter.
		map.put("classesId", classesId);
		return sqlSession.selectList("getNewUnivHearExamsByClassesId", map);
	}
}
