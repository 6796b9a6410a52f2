/*
 * Implements the class-message storage operations over a MyBatis SqlSession, where each method
 * runs one named mapped statement. Each class's latest message is also held in the iCache
 * inherited from BaseDao, under the key classesId + "_CLASSMESSAGE_LAST". Paged queries turn a
 * 1-based page number into a row offset and pass it with the page size in a parameter map. The
 * keys of that map must match the names the mapped statements read. getLastMessage fills the cache
 * on a miss, putLastMessageInCache overwrites the entry and removeMessageInCache drops it, so code
 * that changes a class's messages must call one of the last two to keep later reads current.
 */
package com.zenvafen.api.dao.ClassMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ClassMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassMessageDaoImpl extends BaseDao implements ClassMessageDao {

	/**
	 * Leaves the session and cache setup to BaseDao's constructor.
	 */
	public ClassMessageDaoImpl() throws Exception {
		super();
	}

	/**
	 * Uses the caller's session, so every statement here runs within that session.
	 */
	public ClassMessageDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	public void add(ClassMessage classMessage) throws Exception {
		sqlSession.insert("insertClassMessage", classMessage);
	}

	public void edit(ClassMessage classMessage) throws Exception {
		sqlSession.update("updateClassMessage", classMessage);
	}

	/**
	 * MyBatis selectOne returns null when no row matches and throws if more than one row comes
	 * back.
	 */
	public ClassMessage get(Integer classMessageId) throws Exception {
		ClassMessage classMessage = (ClassMessage) this.sqlSession.selectOne(
				"getClassMessageByKey", classMessageId);
		return classMessage;
	}

	public Integer getSeqId() throws Exception {
		Integer keyId = (Integer) this.sqlSession
				.selectOne("getSeqClassMessage");
		return keyId;
	}

	@Override
	public Integer getClassMessagesCountByTeacherId(Long teacherId,
			Integer areaid) throws Exception {
		// The map key is the lowercase "areaid", and the mapped statement must use that same
		// spelling.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("areaid", areaid);
		parameterMap.put("teacherId", teacherId);

		Integer count = (Integer) sqlSession.selectOne(
				"getClassMessagesCountByTeacherId", parameterMap);
		return count;
	}

	@Override
	public List<ClassMessage> getClassMessagesByTeacherId(Long teacherId,
			int pageNum, int pageSize, Integer areaid) throws Exception {
		// pageNum is 1-based. For example, page 3 with pageSize 20 gives offset 40, which skips
		// the first two pages.
		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("areaid", areaid);
		parameterMap.put("teacherId", teacherId);
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("offset", offset);
		List<ClassMessage> messageList = sqlSession.selectList(
				"getClassMessagesByTeacherId", parameterMap);
		return messageList;
	}

	@Override
	public void classMessageBatchUpdateByClassMessageId(
			List<Integer> classMessageIds) throws Exception {
		sqlSession.update("classMessageBatchUpdateByClassMessageId",
				classMessageIds);
	}

	@Override
	public Integer getClassMessagesCountByClassesId(Long classesId, Integer type)
			throws Exception {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("classesId", classesId);
		// The type argument is passed under the key "isExam", so the statement filters on it by
		// that name.
		parameterMap.put("isExam", type);
		Integer count = (Integer) sqlSession.selectOne(
				"getClassMessagesCountByClassesId", parameterMap);
		return count;
	}

	@Override
	public List<ClassMessage> getClassMessagesByClassesId(Long classesId,
			Integer type, int pageNum, int pageSize) throws Exception {
		int offset = (pageNum - 1) * pageSize;

		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("classesId", classesId);
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("offset", offset);
		parameterMap.put("isExam", type);

		List<ClassMessage> messageList = sqlSession.selectList(
				"getClassMessagesByClassesId", parameterMap);

		return messageList;
	}

	@Override
	public void putLastMessageInCache(Long classesId, ClassMessage classMessage)
			throws Exception {
		// For example, class 42 uses the key "42_CLASSMESSAGE_LAST", and getLastMessage and
		// removeMessageInCache build the same key.
		String key = classesId.toString() + "_CLASSMESSAGE_LAST";
		// Any existing entry is deleted first, so the stored value becomes exactly the given
		// message.
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
		iCache.put(key, classMessage);
	}

	@Override
	public ClassMessage getLastMessage(Long classesId) throws Exception {
		ClassMessage classMessage = null;
		String key = classesId.toString() + "_CLASSMESSAGE_LAST";
		// A cache hit returns the stored message without touching the database.
		if (iCache.keyExists(key)) {
			classMessage = (ClassMessage) iCache.get(key);
		} else {
			// On a miss, the latest message is loaded and cached, so later calls for the same
			// class skip the query until the entry is replaced or removed.
			classMessage = (ClassMessage) sqlSession
					.selectOne("getLastClassMessage", classesId);
			iCache.put(key, classMessage);
		}
		return classMessage;
	}

	/**
	 * Unlike getLastMessage, this lookup is not cached and always queries the database.
	 */
	@Override
	public ClassMessage getLastMessageByStudentId(Long studentId)
			throws Exception {
		ClassMessage classMessage = null;
		classMessage = (ClassMessage) sqlSession.selectOne(
				"getLastMessageByStudentId", studentId);
		return classMessage;
	}

	@Override
	public void removeMessageInCache(Long classesId) throws Exception {
		String key = classesId.toString() + "_CLASSMESSAGE_LAST";
		// Does nothing when no entry is cached for the class.
		if (iCache.keyExists(key)) {
			iCache.delete(key);
		}
	}

	@Override
	public List<ClassMessage> getClassMessagesBySystem(int pageNum, int pageSize)
			throws Exception {
		int offset = (pageNum - 1) * pageSize;
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("offset", offset);
		List<ClassMessage> messageList = sqlSession.selectList(
				"getClassMessagesBySystem", parameterMap);
		return messageList;
	}

	@Override
	public Integer getClassMessagesBySystemCount() throws Exception {
		return (Integer) sqlSession.selectOne("getClassMessagesBySystemCount");
	}

	@Override
	public Integer getClassMessagesCountByStudentId(Long studentId,
			List<Integer> types, Boolean isExam) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The isExam flag is sent under the key "isAll" and the type list under "ids". The listing
		// method uses the same names so the count and the rows match.
		map.put("isAll", isExam);
		map.put("studentId", studentId);
		map.put("ids", types);
		Integer count = (Integer) sqlSession.selectOne(
				"getClassMessagesCountByStudentId", map);
		return count;
	}

	@Override
	public List<ClassMessage> getClassMessagesByStudentId(Long studentId,
			List<Integer> types, Boolean isExam, Integer pageNum,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// When pageNum is null, neither pageSize nor offset is put in the map, and paging depends
		// on how the statement handles their absence. When pageNum is given, pageSize must also be
		// non-null, because it is unboxed in the offset calculation.
		if (pageNum != null) {
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize", pageSize);
			map.put("offset", offset);
		}
		map.put("isAll", isExam);
		map.put("studentId", studentId);
		map.put("ids", types);
		List<ClassMessage> messageList = sqlSession
				.selectList("getClassMessagesByStudentId", map);

		return messageList;
	}

	@Override
	public List<ClassMessage> getClassMessagesByTeacherIdNew(Long teacherId,
			List<Integer> types, Boolean isExam, Integer pageNum,
			Integer pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Uses the same paging rule as the student listing: a null pageNum leaves out pageSize and
		// offset.
		if (pageNum != null) {
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize", pageSize);
			map.put("offset", offset);
		}
		map.put("teacherId", teacherId);
		map.put("isAll", isExam);
		map.put("ids", types);
		List<ClassMessage> messageList = sqlSession.selectList(
				"getClassMessagesByTeacherIdNew", map);
		return messageList;
	}

	@Override
	public Integer getClassMessagesCountByTeacherIdNew(Long teacherId,
			List<Integer> types, Boolean isExam) throws Exception {
		// Uses the same teacherId, isAll and ids keys as getClassMessagesByTeacherIdNew, so this
		// total matches its unpaged row set.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		map.put("isAll", isExam);
		map.put("ids", types);
		Integer count = (Integer) sqlSession.selectOne(
				"getClassMessagesCountByTeacherIdNew", map);
		return count;
	}

}
