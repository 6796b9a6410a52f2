/*
 * Declares SystemMessage persistence: insert, update, id lookup, sequence id, paged listing with a
 * total, and a cached latest-messages read plus its refresh.
 */
package com.zenvafen.api.dao.SystemMessage;

import com.zenvafen.api.entity.SystemMessage;

import java.util.List;

public interface SystemMessageDao {

    public void add(SystemMessage systemMessage) throws Exception;
    public void edit(SystemMessage systemMessage) throws Exception;
    public SystemMessage get(Integer systemMessageId) throws Exception;
    public Integer getSeqId() throws Exception;
    public Integer getSystemMessagesCount() throws Exception;
    /**
     * The implementation reads the first argument as a page number starting at 1, not as a row
     * offset.
     */
    public List<SystemMessage> getSystemMessages(Integer offset, Integer pageSize) throws Exception;
    public List<SystemMessage> getLastSystemMessage() throws Exception;
    public void putLastSystemMessageInCache() throws Exception;
}
