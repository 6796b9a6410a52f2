/*
 * Implements ReplyMessageDao by passing each call straight to a MyBatis SqlSession under a named
 * mapped statement id, with no caching or validation.
 */
package com.zenvafen.api.dao.ReplyMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ReplyMessage;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class ReplyMessageDaoImpl extends BaseDao implements ReplyMessageDao {

	public ReplyMessageDaoImpl() throws Exception {
	}

	/**
	 * Replaces the session inherited from BaseDao, so every call runs in the caller's session.
	 */
	public ReplyMessageDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}

	@Override
	public void add(ReplyMessage replyMessage) throws Exception {
		sqlSession.insert("insertReplyMessage", replyMessage);
	}

	@Override
	public void edit(ReplyMessage replyMessage) throws Exception {
		sqlSession.update("updateReplyMessage", replyMessage);
	}

	@Override
	public ReplyMessage get(Integer replyMessageId) throws Exception {
		// MyBatis selectOne returns null when no row matches and throws when several do, so
		// callers must handle a null reply.
		ReplyMessage replyMessage = sqlSession.selectOne("getReplyMessageByKey", replyMessageId);
		return replyMessage;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqReplyMessage");
		return id;
	}

	@Override
	public List<ReplyMessage> getReplyMessagesByLeaveMessageId(Integer leaveMessageId) throws Exception {
		// selectList gives an empty list, not null, when the leave message has no replies.
		return sqlSession.selectList("getReplyMessagesByLeaveMessageId", leaveMessageId);
	}

	@Override
	public void delReplyMessagesByLeaveMessageId(Integer leaveMessageId) throws Exception {
		sqlSession.delete("delReplyMessagesByLeaveMessageId", leaveMessageId);
	
	}
}
