/*
 * Declares the storage operations for class messages: insert, edit and key lookup, paged listings
 * each paired with a count query over the same filters (teacher, class, student or system-wide),
 * and a per-class latest message kept in a cache. Paged listings take a 1-based page number and a
 * page size. Callers get page totals from the matching count method. After a class's messages
 * change, callers refresh or drop its cached latest message through the cache methods.
 */
package com.zenvafen.api.dao.ClassMessage;

import com.zenvafen.api.entity.ClassMessage;

import java.util.List;

public interface ClassMessageDao {

	public void add(ClassMessage classMessage) throws Exception;

	public void edit(ClassMessage classMessage) throws Exception;

	public ClassMessage get(Integer classMessageId) throws Exception;

	/**
	 * Returns a key value from a sequence query. This is a separate call from add.
	 */
	public Integer getSeqId() throws Exception;

	public Integer getClassMessagesCountByTeacherId(Long teacherId,
			Integer areaId) throws Exception;

	public List<ClassMessage> getClassMessagesByTeacherId(Long teacherId,
			int pageNum, int pageSize, Integer areaId) throws Exception;

	/**
	 * Applies one update statement to every id in the list in a single call.
	 */
	public void classMessageBatchUpdateByClassMessageId(
			List<Integer> classMessageIds) throws Exception;

	/**
	 * The type argument filters the count in the same way that getClassMessagesByClassesId filters
	 * its rows.
	 */
	public Integer getClassMessagesCountByClassesId(Long classesId, Integer type)
			throws Exception;

	public List<ClassMessage> getClassMessagesByClassesId(Long classesId,
			Integer type, int pageNum, int pageSize) throws Exception;

	/**
	 * Replaces whatever latest message is stored for the class with the given one.
	 */
	public void putLastMessageInCache(Long classesId,
			ClassMessage classMessage) throws Exception;

	public ClassMessage getLastMessage(Long classesId) throws Exception;

	public ClassMessage getLastMessageByStudentId(Long studentId)
			throws Exception;

	public void removeMessageInCache(Long classesId) throws Exception;

	public List<ClassMessage> getClassMessagesBySystem(int pageNum, int pageSize)
			throws Exception;

	public Integer getClassMessagesBySystemCount() throws Exception;

	/**
	 * The count methods take the same types and isExam filters as their listing counterparts, so
	 * totals line up with the pages returned.
	 */
	public Integer getClassMessagesCountByStudentId(Long studentId,
			List<Integer> types, Boolean isExam) throws Exception;

	public List<ClassMessage> getClassMessagesByStudentId(Long studentId,
			List<Integer> types, Boolean isExam, Integer pageNum,
			Integer pageSize) throws Exception;

	public List<ClassMessage> getClassMessagesByTeacherIdNew(Long teacherId,
			List<Integer> types, Boolean isExam, Integer pageNum,
			Integer pageSize) throws Exception;

	public Integer getClassMessagesCountByTeacherIdNew(Long teacherId,
			List<Integer> types, Boolean isExam) throws Exception;

}
