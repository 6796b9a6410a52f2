/*
 * Persistence contract for LeaveMessage: insert, update, fetch and delete by id, a sequence id,
 * and three paged listings, each with its own count method.
 */
package com.zenvafen.api.dao.LeaveMessage;

import com.zenvafen.api.entity.LeaveMessage;

import java.util.List;

public interface LeaveMessageDao {

    void add(LeaveMessage leaveMessage) throws Exception;

    void edit(LeaveMessage leaveMessage) throws Exception;

    LeaveMessage get(Integer leaveMessageId) throws Exception;

    Integer getSeqId() throws Exception;

    /**
     * pageNum starts at 1. A caller can pair each listing with its count method to work out page
     * totals.
     */
    List<LeaveMessage> getLeaveMessagesByToPerson(Long toPerson, Integer pageNum, Integer pageSize) throws Exception;

    void del(Integer leaveMessageId) throws Exception;

    List<LeaveMessage> getQuietLeaveMessagesByToPerson(Long toPerson, Integer pageNum, Integer pageSize) throws Exception;

    List<LeaveMessage> getLeaveMessagesByOther(Long toPerson, Long otherid, Integer pageNum, Integer pageSize) throws Exception;

    Integer getLeaveMessagesCountByToPerson(Long toPerson) throws Exception;

    Integer getQuietLeaveMessagesCountByToPerson(Long toPerson) throws Exception;

    Integer getLeaveMessagesCountByOther(Long toPerson, Long otherid) throws Exception;


}
