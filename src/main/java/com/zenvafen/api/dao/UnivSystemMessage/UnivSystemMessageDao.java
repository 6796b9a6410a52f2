/*
 * Declares the data-access contract for system messages, covering writes, lookup by id,
 * sequence-id and count queries, and paged or latest-message listings; every operation can throw a
 * checked Exception.
 */
package com.zenvafen.api.dao.UnivSystemMessage;

import com.zenvafen.api.entity.UnivSystemMessage;

import java.util.List;

public interface UnivSystemMessageDao {
	void add(UnivSystemMessage systemMessage) throws Exception;
	void edit(UnivSystemMessage systemMessage) throws Exception;
	UnivSystemMessage get(Integer systemMessageId) throws Exception;
	Integer getSeqId() throws Exception;
	Integer getSystemMessagesCount() throws Exception;
	List<UnivSystemMessage>	getLastSystemMessage() throws Exception;
	List<UnivSystemMessage> getSystemMessages(Integer pageNum,Integer pageSize)throws Exception;
}
