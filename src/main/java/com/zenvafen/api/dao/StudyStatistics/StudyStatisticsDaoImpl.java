/*
 * Reads study statistics through MyBatis. Each method packs its arguments into a parameter map, or
 * passes one value directly, and runs a named mapped statement on the inherited sqlSession,
 * returning typed rows, raw column maps or a single number. Page numbers become an offset,
 * (pageNum-1)*pageSize, sent with pageSize. Each archive-stat list query has a count twin that
 * takes the same filters without paging. In both, a positive pointCaseType picks the statement
 * that scores case types separately, and anything else picks the "AllCase" statement. All methods
 * share the one session field and call nothing else on it.
 */
package com.zenvafen.api.dao.StudyStatistics;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.dto.StudyStatInfo;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.dto.wechat.AchiStatOfUidForWechat;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class StudyStatisticsDaoImpl extends BaseDao implements StudyStatisticsDao {

	public StudyStatisticsDaoImpl() throws Exception{
	}

	/**
	 * Stores the session that every query method uses. Nothing here opens, commits or closes it,
	 * so its lifecycle belongs to the caller.
	 */
	public StudyStatisticsDaoImpl(SqlSession sqlSession) throws Exception{
		this.sqlSession = sqlSession;
	}

	@Override
	public List<StudyStatInfo> StudyStatByClass(Long classesId, Integer areaId, Date startTime,
												Date endTime,Integer pageNum,Integer pageSize) throws Exception {
		// Offset stays null when pageNum is null, but pageSize is still put, so the mapper gets a
		// page size with no offset. If pageNum is given, pageSize must be non-null, or unboxing
		// throws. For example, pageNum 3 and pageSize 20 give offset 40.
		Integer offset=null;
		if(pageNum!=null) {
			offset=(pageNum-1)*pageSize;
		}

		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("pageSize",pageSize);
		map.put("offset",offset);
		map.put("areaId",areaId);

		// Map keys must match the parameter names the "StudyStatByClass" statement reads. A
		// renamed key silently binds null there.
		return sqlSession.selectList("StudyStatByClass", map);
	}

	@Override
	public List<StudyStatCurve> studentStatCurve(Long uid, Integer areaId, Date startTime,
			Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("areaId",areaId);
		return sqlSession.selectList("studentStatCurve", map);
	}

	@Override
	public List<StudyStatCurve> classesStatCurve(Long classesId, 
			Integer areaId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", classesId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("areaId",areaId);
		return sqlSession.selectList("classesStatCurve", map);
	}

	@Override
	public List<SingleArchStat> singleArchStat(StudyStatDto studyStatDto) throws Exception {
		// Offset is computed before anything else with int unboxing, so pageNum and pageSize must
		// both be non-null. pageNum 1 gives offset 0, and pageNum 0 gives a negative offset.
		int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
		Map map = new HashMap<>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("pageSize",studyStatDto.getPageSize());
		map.put("offset",offset);
		map.put("areaId",studyStatDto.getAreaId());
		// Unboxing getPointCaseType() means a null case type throws. Only the positive branch adds
		// pointCaseType to the map, so the AllCase statements never receive that key.
		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectList("singleArchStat", map);
		} else {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectList("singleArchStatAllCase", map);
		}
	}

	/**
	 * Same filters as singleArchStat but without pageSize and offset, so the total covers all
	 * pages. The branch on pointCaseType must stay identical to the list method, or the count and
	 * the rows describe different sets.
	 */
	@Override
	public Integer singleArchStatCount(StudyStatDto studyStatDto) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("areaId",studyStatDto.getAreaId());
		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectOne("singleArchStatCount", map);
		} else {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectOne("singleArchStatAllCaseCount", map);
		}
	}

	/**
	 * Builds exactly the same map as singleArchStat, including the eager offset. Only the
	 * statement ids differ, so keep the two parameter sets in step when changing either.
	 */
	@Override
	public List<SingleArchStat> MaxsingleArchStat(StudyStatDto studyStatDto) throws Exception {
		int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
		Map map = new HashMap<>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("pageSize",studyStatDto.getPageSize());
		map.put("offset",offset);
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectList("MaxsingleArchStat", map);
		} else {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectList("MaxsingleArchStatAllCase", map);
		}
	}

	/**
	 * Count twin of MaxsingleArchStat, built without paging keys. Its case-type branch mirrors
	 * that method so page totals line up with the rows.
	 */
	@Override
	public Integer MaxsingleArchStatCount(StudyStatDto studyStatDto) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectOne("MaxsingleArchStatCount", map);
		} else {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectOne("MaxsingleArchStatAllCaseCount", map);
		}
	}

	/**
	 * Unlike the archive-stat methods, time bounds and paging are added only when present, so the
	 * statement can see missing keys rather than nulls. A pageNum without pageSize is ignored, and
	 * a pageSize without pageNum sends no offset.
	 */
	@Override
	public List<AchiStatOfUid> studyCheckByClass(StudyStatDto studyStatDto,
			List<Integer> lessionIdList) throws Exception {
		Map map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		// The lesson id list is passed unchanged; getLessonIdByMultiUnitId or
		// getLessonIdByMultiBookId can produce it.
		map.put("lessonIds", lessionIdList);
		if(studyStatDto.getStartTime()!=null) {
			map.put("startTime", studyStatDto.getStartTime());
		}
		if(studyStatDto.getEndTime()!=null) {
			map.put("endTime", studyStatDto.getEndTime());
		}
		if(studyStatDto.getPageSize()!=null) {
			map.put("pageSize",studyStatDto.getPageSize());
			if(studyStatDto.getPageNum()!=null) {
				int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
				map.put("offset",offset);
			}
		}
		map.put("areaId",studyStatDto.getAreaId());
		return sqlSession.selectList("studyCheckByClass", map);
	}

	@Override
	public List<Integer> getLessonIdByMultiUnitId(List<Integer> unitIdList)
			throws Exception {
		// The list itself is the parameter object here, not wrapped in a map, so the statement
		// must read it as a collection.
		return sqlSession.selectList("getLessonIdByMultiUnitId", unitIdList);
	}

	@Override
	public List<Integer> getLessonIdByMultiBookId(List<Integer> bookIdList)
			throws Exception {
		return sqlSession.selectList("getLessonIdByMultiBookId", bookIdList);
	}

	@Override
	public List<Map> singleTotalStatConnectLog(Long uid,
			Integer areaId, Date startTime, Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("areaId",areaId);
		// Each row comes back as a raw map keyed by column name, with no DTO mapping.
		List<Map>listMap = sqlSession.selectList("singleTotalStatConnectLog", map);
		return listMap;
	}

	@Override
	public Map singleTotalStatAchive(Long uid, Integer areaId, Date startTime,
			Date endTime) throws Exception {
		Map map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("areaId",areaId);
		// selectOne returns null when no row matches and throws if the statement yields more than
		// one row.
		return sqlSession.selectOne("singleTotalStatAchive", map);
	}

	@Override
	public List<HashMap> getTimeAxisByUid(Long uid,
			Integer areaId, Date startTime, Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("areaId", areaId);
		return sqlSession.selectList("getTimeAxisByUid", map);
	}

	@Override
	public List<SingleArchStat> classArchStat(StudyStatDto studyStatDto)
			throws Exception {
		// Class-level counterpart of singleArchStat. The same objectId field is read as a class id
		// and sent as classesId instead of uid. The eager offset again requires non-null pageNum
		// and pageSize.
		int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
		Map map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("pageSize",studyStatDto.getPageSize());
		map.put("offset",offset);
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectList("classArchStat", map);
		} else {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectList("classArchStatAllCase", map);
		}
	}

	/**
	 * Count twin of classArchStat, without paging. It uses the same pointCaseType rule so totals
	 * match the listed rows.
	 */
	@Override
	public Integer classArchStatCount(StudyStatDto studyStatDto)
			throws Exception {

		Map<String, Object> map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectOne("classArchStatCount", map);
		} else {
			// 针对每个单词（句型）的最后一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectOne("classArchStatAllCaseCount", map);
		}



	}

	@Override
	public List<SingleArchStat> MaxclassArchStat(StudyStatDto studyStatDto)
			throws Exception {
		// Best-score class variant. Its map is identical to classArchStat's, and only the
		// statement ids change.
		int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
		Map map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("pageSize",studyStatDto.getPageSize());
		map.put("offset",offset);
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectList("MaxclassArchStat", map);
		} else {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectList("MaxclassArchStatAllCase", map);
		}
	}

	/**
	 * Count twin of MaxclassArchStat, keeping the same branch on pointCaseType.
	 */
	@Override
	public Integer MaxclassArchStatCount(StudyStatDto studyStatDto)
			throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("startTime", studyStatDto.getStartTime());
		map.put("endTime", studyStatDto.getEndTime());
		map.put("areaId",studyStatDto.getAreaId());

		if(studyStatDto.getPointCaseType() > 0) {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（分别统计测评成绩和考级成绩）
			map.put("pointCaseType", studyStatDto.getPointCaseType());
			return sqlSession.selectOne("MaxclassArchStatCount", map);
		} else {
			// 针对每个单词（句型）的最好一次测评（考级）成绩（统一只计算一次）
			return sqlSession.selectOne("MaxclassArchStatAllCaseCount", map);
		}
	}

	@Override
	public List<HashMap> baseStatByArea(Integer factor, Integer startId, Integer endId) throws Exception {
		// All three values are put even when null, so the statement decides how a null bound
		// behaves.
		Map<String, Object> map = new HashMap<>();
		map.put("factor", factor);
		map.put("startId", startId);
		map.put("endId", endId);
		return sqlSession.selectList("baseStatByArea", map);
	}

	@Override
	public List<SuperVoice> classVoices(StudyStatDto dto,Integer assignmentId) throws Exception {
		// areaId and assignmentId are always put, null or not. The time bounds are added only when
		// set.
		Map map=new HashMap<>();
		map.put("classesId",dto.getObjectId());
		map.put("assignmentId",assignmentId);
		map.put("areaId",dto.getAreaId());
		if(dto.getStartTime()!=null) {
			map.put("startTime",dto.getStartTime());
		}
		if(dto.getEndTime()!=null) {
			map.put("endTime",dto.getEndTime());
		}

		return sqlSession.selectList("classVoices",map);
	}

    @Override
    public List<Map> studyStatForExcel(StudyStatDto dto) throws Exception {
		// No paging keys are sent, so the statement returns every matching row in one list.
		Map map=new HashMap<>();
		map.put("classesId",dto.getObjectId());
		map.put("startTime",dto.getStartTime());
		map.put("endTime",dto.getEndTime());
		map.put("areaId",dto.getAreaId());
        return sqlSession.selectList("studyStatForExcel",map);
    }

	@Override
	public List<AchiStatOfUid> studyCheckByClassOfWord(StudyStatDto studyStatDto,
			List<Integer> lessionIdList) throws Exception {
		// Builds the same map as studyCheckByClass and differs only in the statement it runs.
		Map map = new HashMap<>();
		map.put("classesId", studyStatDto.getObjectId());
		map.put("lessonIds", lessionIdList);
		map.put("areaId",studyStatDto.getAreaId());
		if(studyStatDto.getStartTime()!=null) {
			map.put("startTime", studyStatDto.getStartTime());
		}
		if(studyStatDto.getEndTime()!=null) {
			map.put("endTime", studyStatDto.getEndTime());
		}
		if(studyStatDto.getPageSize()!=null) {
			map.put("pageSize",studyStatDto.getPageSize());
			if(studyStatDto.getPageNum()!=null) {
				int offset=(studyStatDto.getPageNum()-1)*studyStatDto.getPageSize();
				map.put("offset",offset);
			}
		}
		return sqlSession.selectList("studyCheckByClassOfWord", map);
	}
	@Override
	public FinishAssignStatDTO studyCheckForFinishAssignStat(Integer assignmentId,
			Integer areaId, Long uid) {
		Map params = new HashMap();
		params.put("assignmentId", assignmentId);
		params.put("areaId",areaId);
		params.put("uid", uid);

		// No checked exceptions are declared here, which works because MyBatis failures are
		// unchecked. A missing row yields null rather than an empty DTO.
		return (FinishAssignStatDTO) sqlSession.selectOne("studyCheckForFinishAssignStat", params);
	}

	@Override
	public List<AchiStatOfUid> studyCheckByClassOfWordTwo(Integer assignmentId, Long classesId,
														  Integer areaId, Integer wordsCount, Integer pageSize, Integer pageNum) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("assignmentId", assignmentId);
		map.put("classesId", classesId);
		map.put("wordsCount",wordsCount);
		map.put("areaId",areaId);
		// Paging is optional. For example, pageSize 10 with pageNum 2 sends offset 10, and
		// pageSize without pageNum sends no offset.
		if(pageSize!=null) {
			map.put("pageSize",pageSize);
			if(pageNum!=null) {
				int offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}

		return sqlSession.selectList("studyCheckByClassOfWordTwo", map);
	}

	@Override
	public Integer getWordCountOfAssignment(Integer assignmentId) throws Exception {
		// A bare Integer is the parameter object. The result is null when the assignment has no
		// row.
		return (Integer) sqlSession.selectOne("getWordCountOfAssignment", assignmentId);
	}

	@Override
	public List<AchiStatOfUid> studyCheckByClassTwo(Integer assignmentId, Long classesId, Integer areaId,Integer lessonCount,
			Integer pointCaseType) throws Exception {
		// Every key is put even when null, including pointCaseType. The archive-stat methods
		// instead drop pointCaseType unless it is positive.
		Map<String, Object> map = new HashMap<>();
		map.put("assignmentId", assignmentId);
		map.put("classesId", classesId);
		map.put("lessonCount", lessonCount);
		map.put("areaId", areaId);
		map.put("pointCaseType", pointCaseType);

		return sqlSession.selectList("studyCheckByClassTwo",map);
	}

	@Override
	public List<AchiStatOfUidForWechat> studyCheckByClassTwoForWechat(Integer assignmentId, Long classesId, Integer areaId,
																	   Integer lessonCount, Integer pointCaseType) throws Exception {
		// Same parameter map as studyCheckByClassTwo. It runs a separate statement whose rows map
		// to the WeChat result type.
		Map<String, Object> map = new HashMap<>();
		map.put("assignmentId", assignmentId);
		map.put("classesId", classesId);
		map.put("lessonCount", lessonCount);
		map.put("areaId", areaId);
		map.put("pointCaseType", pointCaseType);

		return sqlSession.selectList("studyCheckByClassTwoForWechat",map);
	}

	@Override
	public Integer getTotalAssignById(Long uid, Integer areaId, Date startTime,
			Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("uid", uid);
		map.put("areaId", areaId);
		// Returns the single number the statement selects, or null when it produces no row.
		return sqlSession.selectOne("getTotalAssignById", map);
	}
}
