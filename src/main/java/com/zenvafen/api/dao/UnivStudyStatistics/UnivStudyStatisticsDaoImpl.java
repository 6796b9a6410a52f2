/*
 * Turns method arguments into parameter maps and runs named MyBatis statements through the
 * inherited sqlSession field for university study statistics. These cover class listings, student
 * and class curves, achievement statistics, lesson-id lookups, time axes, area totals and an
 * export row set. The methods share no state besides that session. Each paged list method has a
 * count method that puts the same filter keys minus pageSize and offset, so a caller can get the
 * total and the page from matching filters. A pointCaseType above zero selects a filtered
 * statement; otherwise an "AllCase" statement runs without that key.
 */
package com.zenvafen.api.dao.UnivStudyStatistics;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.dto.StudyStatInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivStudyStatisticsDaoImpl extends BaseDao implements UnivStudyStatisticsDao {

	/**
	 * Leaves sqlSession as the superclass constructor left it; use the other constructor to supply
	 * a session explicitly.
	 */
	public UnivStudyStatisticsDaoImpl() throws Exception {
		super();
	}

	public UnivStudyStatisticsDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		// Assigned after super() so the caller's session replaces anything the superclass
		// constructor set; every query below goes through it.
		this.sqlSession = sqlSession;
	}

	@Override
	public List<StudyStatInfo> StudyStatByClass(Long classesId, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception {
		// Converts a 1-based page number to a row offset. For example, pageNum 3 with pageSize 20
		// gives offset 40, so the page starts at row 41, and pageNum 1 gives 0. Both Integers are
		// unboxed here, so a null argument throws NullPointerException before any query runs.
		int offset = (pageNum -1) * pageSize;
		Map map = new HashMap<>();
		map.put("classesId",classesId);
		map.put("startTime",startTime);
		map.put("endTime",endTime);
		map.put("pageSize",pageSize);
		map.put("offset",offset);
		// The raw cast means the element type depends entirely on the statement's result mapping
		// and is not checked at this point.
		return (List) sqlSession.selectList("UnivStudyStatByClass", map);
	}

	@Override
	public List<StudyStatCurve> studentStatCurve(Long uid, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid",uid);
		map.put("startTime",startTime);
		map.put("endTime",endTime);
		return (List) sqlSession.selectList("UnivstudentStatCurve", map);
	}

	@Override
	public List<StudyStatCurve> classesStatCurve(Long classesId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId",classesId);
		map.put("startTime",startTime);
		map.put("endTime",endTime);
		return (List) sqlSession.selectList("UnivclassesStatCurve", map);
	}

	@Override
	public List<SingleArchStat> singleArchStat(StudyStatDto dto)
			throws Exception {
		// Uses the same 1-based paging formula as StudyStatByClass, so pageNum and pageSize on the
		// dto must both be set.
		int offset = (dto.getPageNum() -1) * dto.getPageSize();
		Map map = new HashMap<>();
		// Here objectId is bound as a user id; the class-level methods further down bind the same
		// getter as classesId.
		map.put("uid", dto.getObjectId());
		map.put("startTime", dto.getStartTime());
		map.put("endTime", dto.getEndTime());
		map.put("pageSize", dto.getPageSize());
		map.put("offset", offset);
		// Zero or negative values run the AllCase statement and leave pointCaseType out of the map
		// entirely rather than passing it as zero.
		if(dto.getPointCaseType() > 0) {
			map.put("pointCaseType", dto.getPointCaseType());
			return (List)sqlSession.selectList("UnivsingleArchStat", map);
		}else {
			return (List)sqlSession.selectList("UnivsingleArchStatAllCase", map);
		}
	}
	
	@Override
	public Integer singleArchStatCount(StudyStatDto studyStatDto) throws Exception {
		// Mirrors singleArchStat's filters and branch without paging keys, so the count covers
		// every row the paged statement can return.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		if(studyStatDto.getPointCaseType() > 0) {
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			// selectOne returns null when no row comes back, and MyBatis throws if the statement
			// yields more than one row.
			return (Integer)sqlSession.selectOne("UnivsingleArchStatCount", map);
		}else {
			return (Integer)sqlSession.selectOne("UnivsingleArchStatAllCaseCount", map);
		}
	}

	@Override
	public List<SingleArchStat> MaxsingleArchStat(StudyStatDto dto)
			throws Exception {
		// Same shape as singleArchStat, but every statement name carries the Max prefix, and
		// MaxsingleArchStatCount is its matching count.
		int offset = (dto.getPageNum() -1) * dto.getPageSize();
		Map map = new HashMap<>();
		map.put("uid", dto.getObjectId());
		map.put("startTime", dto.getStartTime());
		map.put("endTime", dto.getEndTime());
		map.put("pageSize", dto.getPageSize());
		map.put("offset", offset);
		if(dto.getPointCaseType() > 0) {
			map.put("pointCaseType",  dto.getPointCaseType());
			return (List)sqlSession.selectList("UnivMaxsingleArchStat", map);
		}else {
			return (List)sqlSession.selectList("UnivMaxsingleArchStatAllCase", map);
		}
	}

	@Override
	public Integer MaxsingleArchStatCount(StudyStatDto studyStatDto)
			throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		if(studyStatDto.getPointCaseType() > 0) {
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return (Integer)sqlSession.selectOne("UnivMaxsingleArchStatCount", map);
		}else {
			return (Integer)sqlSession.selectOne("UnivMaxsingleArchStatAllCaseCount", map);
		}
	}

	@Override
	public List<AchiStatOfUid> studyCheckByClass(StudyStatDto dto, List<Integer> lessonIds)
			throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", dto.getObjectId());
		map.put("lessonIds", lessonIds);
		// Only non-null bounds are added, so the statement can drop the time condition when a
		// bound is missing, unlike the methods above, which always put both keys.
		if(dto.getStartTime() != null) {
			map.put("startTime",  dto.getStartTime());
		}
		if(dto.getEndTime() != null) {
			map.put("endTime",  dto.getEndTime());
		}
		// Paging is optional. A null pageSize adds neither key; pageSize without pageNum adds
		// pageSize but no offset.
		if(dto.getPageSize() != null) {
			map.put("pageSize",  dto.getPageSize());
			if(dto.getPageNum() != null) {
				// Equal to (pageNum - 1) * pageSize. For example, pageNum 2 and pageSize 10 give
				// 20 - 10 = 10.
				int offset = (dto.getPageNum() * dto.getPageSize()) - dto.getPageSize();
				map.put("offset",  offset);
			}
		}
		return (List)sqlSession.selectList("UnivstudyCheckByClass", map);
	}

	@Override
	public List<Integer> getLessonIdByMultiUnitId(List<Integer> unitIds) throws Exception {
		// The list itself is the parameter object rather than a map, so the statement refers to it
		// through MyBatis's collection binding.
		return (List)sqlSession.selectList("UnivgetLessonIdByMultiUnitId", unitIds);
	}

	@Override
	public List<Integer> getLessonIdByMultiBookId(List<Integer> bookIds) throws Exception {
		return (List)sqlSession.selectList("UnivgetLessonIdByMultiBookId", bookIds);
	}

	@Override
	public List<Map> singleTotalStatConnectLog(Long uid, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Each row comes back as a raw map keyed by the statement's column names or aliases, with
		// no DTO mapping.
		List<Map> listMap = (List)sqlSession.selectList("UnivsingleTotalStatConnectLog", map);
		return listMap;
	}

	@Override
	public Map singleTotalStatAchive(Long uid, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Returns a single row as a map, or null when nothing matches.
		return (Map)sqlSession.selectOne("UnivsingleTotalStatAchive", map);
	}


	@Override
	public List<HashMap> getTimeAxisByUid(Long uid, Date startTime, Date endTime) throws Exception {
		Map<String,Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Unlike the other methods, this declares a typed Map<String,Object> for the parameters,
		// although the result is still cast from a raw List.
		return (List)sqlSession.selectList("UnivgetTimeAxisByUid", map);

	}

	@Override
	public List<SingleArchStat> classArchStat(StudyStatDto studyStatDto) throws Exception {
		// Here objectId is a class id and is put under classesId. Paging follows the same 1-based
		// formula, e.g. pageNum 2 with pageSize 15 gives offset 15.
		int offset = (studyStatDto.getPageNum() -1) * studyStatDto.getPageSize();
		Map map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("pageSize", studyStatDto.getPageSize());
		map.put("offset", offset);
		if(studyStatDto.getPointCaseType() > 0) {
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return (List)sqlSession.selectList("UnivclassArchStat", map);
		}else {
			return (List)sqlSession.selectList("UnivclassArchStatAllCase", map);
		}
	}

	/**
	 * Pairs with classArchStat: same classesId, range and pointCaseType branch, without pageSize
	 * or offset.
	 */
	@Override
	public Integer classArchStatCount(StudyStatDto studyStatDto) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		if(studyStatDto.getPointCaseType() > 0) {
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return (Integer)sqlSession.selectOne("UnivclassArchStatCount", map);
		}else {
			return (Integer)sqlSession.selectOne("UnivclassArchStatAllCaseCount", map);
		}
	}

	@Override
	public List<SingleArchStat> MaxclassArchStat(StudyStatDto dto)
			throws Exception {
		// Class-level counterpart of MaxsingleArchStat, keyed by classesId and paired with
		// MaxclassArchStatCount.
		int offset = (dto.getPageNum() -1) * dto.getPageSize();
		Map map = new HashMap<>();
		map.put("classesId", dto.getObjectId());
		map.put("startTime", dto.getStartTime());
		map.put("endTime", dto.getEndTime());
		map.put("pageSize", dto.getPageSize());
		map.put("offset", offset);
		if(dto.getPointCaseType() > 0) {
			map.put("pointCaseType", dto.getPointCaseType());
			return (List)sqlSession.selectList("UnivMaxclassArchStat", map);
		}else {
			return (List)sqlSession.selectList("UnivMaxclassArchStatAllCase", map);
		}
	}

	@Override
	public Integer MaxclassArchStatCount(StudyStatDto studyStatDto) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		if(studyStatDto.getPointCaseType() > 0) {
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return (Integer)sqlSession.selectOne("UnivMaxclassArchStatCount", map);
		}else {
			return (Integer)sqlSession.selectOne("UnivMaxclassArchStatAllCaseCount", map);
		}
	}

	@Override
	public List<HashMap> univStatByArea() throws Exception {
		// Takes no parameters; the generic selectList infers the declared List<HashMap>, so no
		// cast is needed.
		return sqlSession.selectList("univStatByArea");
	}
	
	@Override
	public List<AchiStatOfUid> studyCheckByClassOfWord(Integer assignmentId, Long classesId, Integer pageSize,
			Integer pageNum,Date startTime ,Date endTime) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("assignmentId", assignmentId);
		map.put("classesId", classesId);
		// Both bounds are put even when null, so any null handling is left to the statement.
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// Paging applies only when pageNum is given. In that case pageSize must also be non-null,
		// or unboxing it for the offset throws. For example, pageNum 4 with pageSize 25 gives
		// offset 75.
		if(pageNum != null) {
			map.put("pageSize", pageSize);
			int offset = (pageNum -1) * pageSize;
			map.put("offset", offset);
		}
		return (List)sqlSession.selectList("UnivstudyCheckByClassOfWord", map);
	}

	@Override
	public List<Map> studyStatForExcel(StudyStatDto dto) throws Exception {
		// No paging keys are put, so the statement receives the whole class and time range.
		Map map = new HashMap<>();
		map.put("classesId", dto.getObjectId());
		map.put("startTime", dto.getStartTime());
		map.put("endTime", dto.getEndTime());
		return (List)sqlSession.selectList("univStudyStatForExcel", map);
	}

	@Override
	public List<AchiStatOfUid> studyCheckByClassTwo(StudyStatDto dto, List<Integer> lessonIds) throws Exception {
		// Builds exactly the same optional-key map as studyCheckByClass and differs only in the
		// statement it runs.
		Map map = new HashMap<>();
		map.put("classesId", dto.getObjectId());
		map.put("lessonIds", lessonIds);
		if(dto.getStartTime() != null) {
			map.put("startTime",  dto.getStartTime());
		}
		if(dto.getEndTime() != null) {
			map.put("endTime",  dto.getEndTime());
		}
		if(dto.getPageSize() != null) {
			map.put("pageSize",  dto.getPageSize());
			if(dto.getPageNum() != null) {
				int offset = (dto.getPageNum() * dto.getPageSize()) - dto.getPageSize();
				map.put("offset",  offset);
			}
		}
		return (List)sqlSession.selectList("UnivstudyCheckByClassTwo", map);
	}

}
