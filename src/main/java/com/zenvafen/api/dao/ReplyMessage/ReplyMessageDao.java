/*
 * Declares persistence operations for reply messages: insert, update, lookup by id, getSeqId, and
 * listing or deleting every reply tied to one leave message id.
 */
package com.zenvafen.api.dao.ReplyMessage;

import com.zenvafen.api.entity.ReplyMessage;

import java.util.List;

public interface ReplyMessageDao {
	public void add(ReplyMessage replyMessage) throws Exception;
	
	public void edit(ReplyMessage replyMessage) throws Exception;
	
	public ReplyMessage get(Integer replyMessageId) throws Exception;
	
	public Integer getSeqId() throws Exception;
	
	public List<ReplyMessage> getReplyMessagesByLeaveMessageId(Integer leaveMessageId) throws Exception;
	public void delReplyMessagesByLeaveMessageId(Integer leaveMessageId) throws Exception;
}
