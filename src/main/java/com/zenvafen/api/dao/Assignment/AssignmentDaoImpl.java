/*
 * Assignment data access: each method packs its arguments into a parameter map, or passes a single
 * value, and runs a named MyBatis mapped statement through the inherited sqlSession, returning one
 * row, a count or a list. Paged methods turn a 1-based page number and a page size into a row
 * offset before the query runs. The inherited iCache is the shared state: edit drops the
 * per-assignment entry after a successful update, and the per-class last-assignment entry is
 * filled lazily by getLastAssignment and then replaced or dropped by putLastAssignmentInCache and
 * clearLastAssignment.
 */
package com.zenvafen.api.dao.Assignment;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.dto.dub.DubAssignDto;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.ResAssignment;
import com.zenvafen.api.entity.ResClassUserVoices;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AssignmentDaoImpl extends BaseDao implements AssignmentDao {

	@Override
	public void add(Assignment assignment) throws Exception {
		sqlSession.insert("insertAssignment", assignment);
	}

	@Override
	public void edit(Assignment assignment) throws Exception {
		// The update returns the number of affected rows, and the cache entry is removed only when
		// at least one row changed; an update that matches no row leaves the cache untouched.
		if(sqlSession.update("updateAssignment", assignment) > 0){
			// For assignmentId 42 the key is "PAD_ASSIGNMENT_42"; a null id gives
			// "PAD_ASSIGNMENT_null" rather than an exception.
			String key = "PAD_ASSIGNMENT_" + assignment.getAssignmentId();
			if(iCache.keyExists(key)){
				iCache.delete(key);
			}
		}
	}

	@Override
	public Assignment get(Integer assignmentId) throws Exception {
		// MyBatis selectOne returns null when no row matches and throws if the statement yields
		// more than one row.
		return sqlSession.selectOne("getAssignmentByKey", assignmentId);
	}

	@Override
	public Integer getSeqId() throws Exception {
		// The result is cast to Integer, so the statement must produce an integer column or a
		// ClassCastException is thrown.
		return (Integer) sqlSession.selectOne("getSeqAssignment");
	}

	@Override
	public Integer getAssignmentDtosCountByTeacherId(Long teacherId,Integer areaid, Long classesId, Date nowTime, String assignType) throws Exception {
		// HashMap accepts null values, so a null filter such as classesId or assignType is still
		// passed under its key, and the mapped SQL decides whether a null filter is skipped.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		map.put("classesId", classesId);
		map.put("nowTime", nowTime);
		map.put("assignType", assignType);
		return sqlSession.selectOne("getAssignmentDtosCountByTeacherId", map);
	}

	@Override
	public Integer getAssignmentsCountByTeacherId(Long teacherId,Integer areaid, Date nowTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		map.put("nowTime", nowTime);
		return sqlSession.selectOne("getAssignmentsCountByTeacherId", map);
	}
	
	@Override
	public Integer getAssignmentsCountByTeacherIds(List<Long> teacherIds,Integer areaid, Date nowTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		// The whole id list goes in under one key, so the statement does its own iteration over
		// it; the key names here must match the statement exactly.
		map.put("teacherIds", teacherIds);
		map.put("nowTime", nowTime);
		return sqlSession.selectOne("getAssignmentsCountByTeacherIds", map);
	}

	@Override
	public List<Assignment> getAssignmentsByTeacherId(Long teacherId, int pageNum, int pageSize,Integer areaid, Date nowTime) throws Exception {

		// pageNum is 1-based: pageNum 3 with pageSize 20 gives offset 40, and pageNum 1 gives
		// offset 0.
		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("nowTime", nowTime);
		return sqlSession.selectList("getAssignmentsByTeacherId", map);
	}
	

	@Override
	public List<Assignment> getAssignmentsByTeacherIds(List<Long> teacherIds, int pageNum, int pageSize,Integer areaid, Date nowTime) throws Exception {

		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherIds", teacherIds);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("nowTime", nowTime);
		return sqlSession.selectList("getAssignmentsByTeacherIds", map);
	}

	@Override
	public List<AssignmentDto> getAssignmentDtosByTeacherId(Long teacherId, Integer pageNum, Integer pageSize,Integer areaid, Long classesId, Date nowTime, String assignType)
			throws Exception {
		// offset stays null when no page is asked for, and that null is passed to the statement
		// together with pageSize.
		Integer offset = null;
		if(pageNum != null)
		{
			// Whenever pageNum is non-null, pageSize must also be non-null, because the
			// multiplication unboxes both and a null pageSize throws NullPointerException.
			offset = (pageNum - 1) * pageSize;
		}
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("classesId", classesId);
		map.put("nowTime", nowTime);
		map.put("assignType", assignType);
		
		return sqlSession.selectList("getAssignmentDtosByTeacherId", map);
	}

	@Override
	public Integer getAssignmentsCountByStudentId(Long studentId, Integer areaid, Long classesId, Date nowTime, String assignType) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("studentId", studentId);
		map.put("classesId", classesId);
		map.put("nowTime", nowTime);
		map.put("assignType", assignType);
		
		return sqlSession.selectOne("getAssignmentsCountByStudentId", map);
	}

	@Override
	public List<AssignmentDto> getAssignmentsByStudentId(Long studentId, Integer pageNum, Integer pageSize,Integer areaid, Long classesId, Date nowTime, String assignType)
			throws Exception {
		Integer offset = null;
		if(pageNum != null){
			offset = (pageNum - 1) * pageSize;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("nowTime", nowTime);
		map.put("studentId", studentId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("classesId", classesId);
		map.put("assignType", assignType);
		
		return sqlSession.selectList("getAssignmentsByStudentId", map);
	}

	@Override
	public void assignmentBatchUpdateByAssignmentId(List<Integer> assignmentIds)
			throws Exception {
		 // The id list is the statement's only parameter, and the affected-row count is discarded.
		 sqlSession.update("assignmentBatchUpdateByAssignmentId", assignmentIds);
	}

	@Override
	public void putLastAssignmentInCache(Long classesId, Assignment assignment)
			throws Exception {
		// For classesId 7 the key is "7_ASSIGNMENT_LAST"; a null classesId throws
		// NullPointerException at toString.
		String key = classesId.toString() + "_ASSIGNMENT_LAST";
		// Any existing entry is deleted before the new assignment is stored, so afterwards the key
		// holds only the given object.
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
		iCache.put(key, assignment);

	}

	@Override
	public void clearLastAssignment(Long classesId) throws Exception {
		String key = classesId.toString() + "_ASSIGNMENT_LAST";
		if(iCache.keyExists(key)){
			iCache.delete(key);
		}
	}

	@Override
	public Assignment getLastAssignment(Long classesId) throws Exception {
		Assignment assignment = null;
		String key = classesId.toString() + "_ASSIGNMENT_LAST";
		// Cache-aside read: a hit returns the cached object without touching the database, so the
		// cache keeps returning it until one of the two methods above replaces or clears it.
		if(iCache.keyExists(key)){
			assignment = (Assignment)iCache.get(key);
		}else{
			assignment = sqlSession.selectOne("getLastAssignment", classesId);
			// The query result is stored as returned, null included, so a class with no assignment
			// still writes an entry here.
			iCache.put(key, assignment);
		}
		return assignment;
	}

	@Override
	public Integer getAssignmentsCountByClassesId(Long classesId) throws Exception {
		return sqlSession.selectOne("getAssignmentsCountByClassesId", classesId);
	}

	@Override
	public List<DubAssignDto> findDubVideoClassesByTeacherId(Map<String, Object> param){
		// The caller's map is passed through unchanged; its keys must match the names used in the
		// statement.
		return sqlSession.selectList("findDubVideoClassesByTeacherId", param);
	}

	@Override
	public List<Assignment> getAssignmentsByClassesId(Long classesId, int offset, int pageSize) throws Exception {
		
		// Despite its name, the offset parameter holds a 1-based page number: offset 2 with
		// pageSize 10 becomes a row offset of 20.
		int num = (offset - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("pageSize", pageSize);
		map.put("offset", num);
		map.put("classesId", classesId);
		return sqlSession.selectList("getAssignmentsByClassesId", map);
	}

	@Override
	public List<Assignment> getAssignmentsByClassesIdForPC(Long classesId, int offset, int pageSize) throws Exception {

		// Uses the same page-number-to-offset conversion as getAssignmentsByClassesId but runs a
		// different statement.
		int num = (offset - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("pageSize", pageSize);
		map.put("offset", num);
		map.put("classesId", classesId);

		return sqlSession.selectList("getAssignmentsByClassesIdForPC", map);
	}

	@Override
	public List<AssignmentDto> getAssignExamBystudentId(Long studentId,Integer areaId, Integer pageNum, Integer pageSize,Integer expires,String examType,Integer type)
			throws Exception {
		Integer offset = null;
		if(pageNum != null){
			// Same nullable paging rule as getAssignmentDtosByTeacherId: a null pageNum sends a
			// null offset, and pageSize must be non-null whenever pageNum is set.
			offset = (pageNum - 1) * pageSize;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("studentId", studentId);
		map.put("expires", expires);
		map.put("examType", examType);
		// The exam and previous-assignment methods use the key "areaId", while the teacher and
		// student assignment methods use "areaid"; each spelling must match its own statement.
		map.put("areaId", areaId);
		map.put("type", type);
		
		return sqlSession.selectList("getAssignExamBystudentId", map);
	}

	@Override
	public Integer getAssignExamBystudentIdCount(Long studentId,Integer areaId, Integer expires, String examType, Integer type)	throws Exception {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId);
		map.put("studentId", studentId);
		map.put("expires", expires);
		map.put("examType", examType);
		map.put("type", type);
		
		// The count takes the same filters as getAssignExamBystudentId but no paging keys, so it
		// counts every matching row.
		return sqlSession.selectOne("getAssignExamBystudentIdCount", map);
	}

	@Override
	public List<AssignmentDto> getAssignExamByTeacherId(Long teacherId, Integer pageNum, Integer pageSize, Integer expires,
			String examType, Long classesId, Integer type) throws Exception {
		Integer offset = null;
		if(pageNum != null){
			// A non-null pageNum again requires a non-null pageSize, or unboxing throws.
			offset = (pageNum - 1) * pageSize;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("teacherId", teacherId);
		map.put("expires", expires);
		map.put("examType", examType);
		map.put("classesId", classesId);
		map.put("type", type);
		
		return sqlSession.selectList("getAssignExamByTeacherId", map);
	}

	@Override
	public Integer getAssignExamByTeacherIdCount(Long teacherId, Integer expires, String examType, Long classesId, Integer type) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("expires", expires);
		map.put("examType", examType);
		map.put("classesId", classesId);
		map.put("type", type);
		// The teacher-side exam count has no areaId filter, unlike the student-side count.
		return sqlSession.selectOne("getAssignExamByTeacherIdCount", map);
	}

	@Override
	public List<AssignmentDto> getPreviousAssignByStudentId(Long studentId, Integer areaId, int pageNum, int pageSize, Integer expires, String examType, Boolean isAi) throws Exception {

		// pageNum and pageSize are primitive ints here, so an offset is always computed and sent;
		// there is no unpaged mode.
		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId);
		map.put("isAi", isAi);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("studentId", studentId);
		map.put("expires", expires);
		map.put("examType", examType);

		return sqlSession.selectList("getPreviousAssignByStudentId", map);
	}

	@Override
	public Integer getPreviousAssignByStudentIdCount(Long studentId, Integer areaId, Integer expires, String examType, Boolean isAi) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaId", areaId);
		map.put("isAi", isAi);
		map.put("studentId", studentId);
		map.put("expires", expires);
		map.put("examType", examType);
		// The count takes the same filters as getPreviousAssignByStudentId, minus the paging keys.
		return sqlSession.selectOne("getPreviousAssignByStudentIdCount", map);
	}

	@Override
	public List<AssignmentDto> getPreviousAssignByTeacherId(Long teacherId, int pageNum, int pageSize, Integer expires, String examType, Long classesId, Boolean isAi) throws Exception {

		// Same always-paged offset as the student variant: pageNum 2 with pageSize 15 gives offset
		// 15.
		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isAi", isAi);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		map.put("teacherId", teacherId);
		map.put("expires", expires);
		map.put("examType", examType);
		map.put("classesId", classesId);
		return sqlSession.selectList("getPreviousAssignByTeacherId", map);
	}

	@Override
	public Integer getPreviousAssignByTeacherIdCount(Long teacherId, Integer expires, String examType, Long classesId, Boolean isAi) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isAi", isAi);
		map.put("teacherId", teacherId);
		map.put("expires", expires);
		map.put("examType", examType);
		map.put("classesId", classesId);
		return sqlSession.selectOne("getPreviousAssignByTeacherIdCount", map);
	}

	@Override
	public List<ResAssignment> findAllAssignByAllClass(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findAllAssignByAllClass",map);
	}

	@Override
	public List<ResAssignment> findAllAssignByAllClassComplete(Map<String, Object> map) throws Exception {
		// Runs the same findAllAssignByAllClass statement as findAllAssignByAllClass, so both
		// methods return the same rows for the same map.
		return sqlSession.selectList("findAllAssignByAllClass",map);
	}

	@Override
	public Integer findAllAssignByAllClassCount(Map<String, Object> map) throws Exception {
		// The count statement receives the same map as the list query, so a caller can reuse one
		// map for both calls.
		return sqlSession.selectOne("findAllAssignByAllClassCount",map);
	}

	@Override
	public List<ResAssignment> findAssignByClassid(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findAssignByClassid",map);
	}

	@Override
	public Integer findAssignByClassidCount(Map<String, Object> map) throws Exception {
		return sqlSession.selectOne("findAssignByClassidCount",map);
	}

	@Override
	public List<ResClassUserVoices> findUserVoice(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findUserVoice",map);
	}
	
	@Override
	public List<ResClassUserVoices> findUserVoiceOrederByCreated(Map<String, Object> map) throws Exception {
		// Like findUserVoice, this passes the caller's map straight through, but to a separate
		// statement.
		return sqlSession.selectList("findUserVoiceOrederByCreated", map);
	}
	
	@Override
	public Map<String, Object> findLessonNumAndWordNumByTeacherId(Long teacherId, String startTime, String endTime,
			Long classesId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		// Both time strings are turned into Date values by TimeTool.getDateByFormatStr before the
		// query, so the string format is whatever that helper accepts.
		map.put("startTime", TimeTool.getDateByFormatStr(startTime));
		map.put("endTime", TimeTool.getDateByFormatStr(endTime));
		map.put("classesId", classesId);

		// The single result row comes back as a column-name-to-value map rather than a mapped
		// entity.
		return sqlSession.selectOne("findLessonNumAndWordNumByTeacherId",map);
	}

	@Override
	public Integer findAssignmentNum(Long teacherId, String startTime, String endTime, Long classesId, Integer areaId)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		// Same string-to-Date conversion as findLessonNumAndWordNumByTeacherId, with an extra
		// areaId filter.
		map.put("startTime", TimeTool.getDateByFormatStr(startTime));
		map.put("endTime", TimeTool.getDateByFormatStr(endTime));
		map.put("classesId", classesId);
		map.put("areaId", areaId);


		return sqlSession.selectOne("findAssignmentNum",map);
	}

	/**
	 * This constructor only makes the implicit super call, so sqlSession holds whatever BaseDao
	 * gives it.
	 */
	public AssignmentDaoImpl() throws Exception{
		
	}

	public AssignmentDaoImpl(SqlSession sqlSession) throws Exception{
		// The injected session is used by every query and update in this class.
		this.sqlSession = sqlSession;
	}

	
}
