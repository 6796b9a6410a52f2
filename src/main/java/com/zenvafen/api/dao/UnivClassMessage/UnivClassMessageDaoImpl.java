/*
 * Data access for university class messages, built on two inherited fields: the MyBatis sqlSession
 * and the iCache cache. Each query method passes either a single value or a HashMap of named
 * values to a mapped statement, and returns that statement's result unchanged. Paged reads turn a
 * 1-based page number into a row offset. The latest message of each class is also cached under a
 * key built from the class id. putLastMessageInCache overwrites that entry, and getLastMessage
 * reads it, loading from the database on a miss.
 */
package com.zenvafen.api.dao.UnivClassMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClassMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassMessageDaoImpl extends BaseDao implements UnivClassMessageDao {

	public UnivClassMessageDaoImpl() throws Exception {
		super();
	}

	/**
	 * Assigning the given session after super() means every statement in this object runs on the
	 * caller's session instead of whatever BaseDao set up.
	 */
	public UnivClassMessageDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession=sqlSession;
	}

	@Override
	public void add(UnivClassMessage classMessage) throws Exception {
		sqlSession.insert("insertUnivClassMessage", classMessage);

	}

	@Override
	public void edit(UnivClassMessage classMessage) throws Exception {
		sqlSession.update("updateUnivClassMessage", classMessage);
	}

	@Override
	public UnivClassMessage get(Integer classMessageId) throws Exception {
		UnivClassMessage classMessage = sqlSession.selectOne("getUnivClassMessageByKey", classMessageId);
		return classMessage;
	}

	@Override
	public Integer getSeqId() throws Exception {
		// selectOne yields a single Integer, or null when the statement returns no row, and throws
		// if it returns more than one.
		Integer id=sqlSession.selectOne("getSeqUnivClassMessage");
		return id;
	}

	@Override
	public Integer getCountByTeacherId(Long teacherId, Integer areaid) throws Exception {
		// The map keys must match the parameter names the mapped statement refers to; renaming a
		// key here silently breaks the binding.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		return sqlSession.selectOne("getUnivClassMessagesCountByTeacherId", map);
	}

	@Override
	public List<UnivClassMessage> getsByTeacherId(Long teacherId, int pageNum, int pageSize, Integer areaid)
			throws Exception {
		// Pages start at 1: pageNum 3 with pageSize 20 gives offset 40, so rows 41 to 60 are
		// returned; pageNum 1 gives offset 0, and pageNum 0 would give a negative offset.
		int offset = (pageNum - 1) * pageSize;
		Map map=new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("teacherId", teacherId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getUnivClassMessagesByTeacherId", map);
	}
	@Override
	public void batchUpdateByClassMessageId(List<Integer> classMessageIds)throws Exception {
		// The whole id list is the statement parameter, so the statement itself must iterate over
		// it.
		sqlSession.update("UnivclassMessageBatchUpdateByClassMessageId",classMessageIds);
	}
	@Override
	public Integer getCountByClassesId(Long classesId) throws Exception {
		return sqlSession.selectOne("getUnivClassMessagesCountByClassesId", classesId);
	}

	@Override
	public List<UnivClassMessage> getsByClassesId(Long classesId, int pageNum, int pageSize)
			throws Exception {
		// The offset is computed the same way as in getsByTeacherId, for example pageNum 2 and
		// pageSize 10 give offset 10.
		int offset = (pageNum - 1) * pageSize;
		Map map=new HashMap<String, Object>();
		map.put("classesId", classesId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getUnivClassMessagesByClassesId", map);
	}

	@Override
	public void putLastMessageInCache(Long classesId,UnivClassMessage classMessage) throws Exception {
		// For classesId 15 the key is "15_UNIVCLASSMESSAGE_LAST"; getLastMessage builds the same
		// string, so both formats must stay identical.
		String key=classesId.toString()+"_UNIVCLASSMESSAGE_LAST";
		// Any existing entry is deleted before the put, so the cache always ends up holding the
		// message just passed in.
		if(iCache.keyExists(key))
		{
			iCache.delete(key);
		}

		iCache.put(key, classMessage);
	}

	@Override
	public UnivClassMessage getLastMessage(Long classesId) throws Exception {
		UnivClassMessage classMessage=null;
		// Building the key calls toString on classesId, so a null class id throws
		// NullPointerException before any lookup.
		String key=classesId.toString()+"_UNIVCLASSMESSAGE_LAST";
		if(iCache.keyExists(key))//有缓存
		{
			classMessage= (UnivClassMessage) iCache.get(key);
		}
		else
		{
			// On a miss the latest message comes from the database, and it is cached even when
			// selectOne returned null because the class has no messages.
			classMessage = (UnivClassMessage)sqlSession.selectOne("getLastUnivClassMessage",classesId);
			iCache.put(key,classMessage);
		}
		return classMessage;
	}

	@Override
	public UnivClassMessage getLastMessageByStudentId(Long studentId) throws Exception {
		UnivClassMessage classMessage=null;
		// Unlike getLastMessage, this lookup bypasses iCache and queries every time.
		classMessage = (UnivClassMessage)sqlSession.selectOne("getLastUnivMessageByStudentId",studentId);
		return classMessage;
	}

	@Override
	public Integer getCountByStudentId(Long studentId, Integer areaid) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("studentId", studentId);
		return sqlSession.selectOne("getUnivClassMessagesCountByStudentId", map);
	}

	@Override
	public List<UnivClassMessage> getsByStudentId(Long studentId, int pageNum, int pageSize, Integer areaid)
			throws Exception {
		int offset = (pageNum - 1) * pageSize;
		Map map=new HashMap<String, Object>();
		map.put("areaid", areaid);
		map.put("studentId", studentId);
		map.put("pageSize", pageSize);
		map.put("offset", offset);
		return sqlSession.selectList("getUnivClassMessagesByStudentId", map);
	}

	@Override
	public Integer getSystemMessageNotReadCount(List<Integer> ids) throws Exception {
		return sqlSession.selectOne("getSystemMessageNotReadCount", ids);
	}

	@Override
	public Integer getUnivClassMessagesNotReadByStudentId(Long studentId, List<Integer> ids) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        // The id list travels under the key "ids" next to studentId, so the statement can filter
        // unread messages by both.
        map.put("studentId", studentId);
        map.put("ids", ids);
		return sqlSession.selectOne("getUnivClassMessagesNotReadByStudentId", map);
	}

	@Override
	public Integer getUnivClassMessagesNotReadByTeacherId(Long teacherId, List<Integer> ids) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("ids", ids);
		return sqlSession.selectOne("getUnivClassMessagesNotReadByTeacherId", map);
	}

	@Override
	public Integer getMessagesCountByTeacherId(Long teacherId, List<Integer> classMessageIds,
			List<Integer> systemMessageIds) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("classMessageIds", classMessageIds);
        map.put("systemMessageIds", systemMessageIds);
		return sqlSession.selectOne("getMessagesCountByTeacherId", map);
	}

	@Override
	public List<Map<String, Object>> getMessagesByTeacherId(Long teacherId, Integer pageSize, Integer pageNum,
			List<Integer> classMessageIds, List<Integer> systemMessageIds)
			throws Exception {
		Map<String,Object> map=new HashMap<String,Object>();
		// When pageSize is null, no paging keys are set and pageNum is never read. A non-null
		// pageSize with a null pageNum throws NullPointerException when pageNum is unboxed.
		if(pageSize!=null)
		{
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize",pageSize);
			map.put("offset",offset);
		}
		map.put("teacherId", teacherId);
		// Class-message ids and system-message ids go in as separate lists, so the statement can
		// combine both kinds into one result list of column maps.
		map.put("classMessageIds", classMessageIds);
		map.put("systemMessageIds", systemMessageIds);
		return sqlSession.selectList("getMessagesByTeacherId", map);
	}

	@Override
	public Integer getMessagesCountByStudentId(Long studentId, List<Integer> classMessageIds,
			List<Integer> systemMessageIds) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("classMessageIds", classMessageIds);
        map.put("systemMessageIds", systemMessageIds);
		return sqlSession.selectOne("getMessagesCountByStudentId", map);
	}

	@Override
	public List<Map<String, Object>> getMessagesByStudentId(Long studentId, Integer pageSize, Integer pageNum,
			List<Integer> classMessageIds, List<Integer> systemMessageIds)
			throws Exception {
		Map<String,Object> map=new HashMap<String,Object>();
		if(pageSize!=null)
		{
			// The same paging rule applies here: pageSize 10 and pageNum 4 give offset 30.
			int offset = (pageNum - 1) * pageSize;
			map.put("pageSize",pageSize);
			map.put("offset",offset);
		}
		map.put("studentId", studentId);
		map.put("classMessageIds", classMessageIds);
		map.put("systemMessageIds", systemMessageIds);
		return sqlSession.selectList("getMessagesByStudentId", map);
	}
}
