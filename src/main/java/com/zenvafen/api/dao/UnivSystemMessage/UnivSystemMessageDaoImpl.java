/*
 * Implements the system-message contract by forwarding each call to a named MyBatis mapped
 * statement on the SqlSession held in BaseDao, casting single-row results to the expected type.
 * The SqlSession constructor assigns the session used by every method; the no-argument constructor
 * leaves it to BaseDao. Nothing here is cached, so every call reaches the database.
 */
package com.zenvafen.api.dao.UnivSystemMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivSystemMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivSystemMessageDaoImpl extends BaseDao implements UnivSystemMessageDao{
	public UnivSystemMessageDaoImpl() throws Exception {}

	public UnivSystemMessageDaoImpl(SqlSession sqlSession) throws Exception {
		super.sqlSession = sqlSession;
	}

	@Override
	public void add(UnivSystemMessage systemMessage) throws Exception{
		sqlSession.insert("insertUnivSystemMessage",systemMessage);
	}

	@Override
	public void edit(UnivSystemMessage systemMessage) throws Exception {
		sqlSession.update("updateUnivSystemMessage",systemMessage);
	}

	@Override
	public UnivSystemMessage get(Integer systemMessageId)throws Exception {
		UnivSystemMessage systemMessage=(UnivSystemMessage)sqlSession.selectOne("getUnivSystemMessageByKey",systemMessageId);
		return systemMessage;
	}

	@Override
	public List<UnivSystemMessage> getLastSystemMessage() throws Exception {
		List<UnivSystemMessage> systemMessages=sqlSession.selectList("getLastUnivSystemMessage");
		return systemMessages;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id=(Integer)sqlSession.selectOne("getSeqUnivSystemMessage");
		return id;
	}

	@Override
	public Integer getSystemMessagesCount() throws Exception {
		return (Integer)sqlSession.selectOne("getUnivSystemMessagesCount");
	}

	@Override
	public List<UnivSystemMessage> getSystemMessages(Integer pageNum,Integer pageSize) throws Exception {
		// Builds the paging parameters. With no pageSize the map stays empty. With pageSize but no
		// pageNum, only pageSize is sent. With both, the 1-based page becomes a row offset, so
		// page 3 of size 20 gives offset 40.
		Map map=new HashMap();
		if(pageSize!=null){
			map.put("pageSize",pageSize);
			if(pageNum!=null){
				int offset=(pageNum-1)*pageSize;
				map.put("offset",offset);
			}
		}
		return sqlSession.selectList("getUnivSystemMessages",map);
	}
}
