/*
 * Declares single and batch inserts, an update, a lookup by class id, message id and areaid, and a
 * time-range query for UnivClassOwnMessage records.
 */
package com.zenvafen.api.dao.UnivClassOwnMessage;

import com.zenvafen.api.entity.UnivClassOwnMessage;

import java.util.Date;
import java.util.List;

public interface UnivClassOwnMessageDao {
    void add(UnivClassOwnMessage classOwnMessage) throws Exception;
    void edit(UnivClassOwnMessage classOwnMessage) throws Exception;
    UnivClassOwnMessage get(Long classesId, Integer classMessageId,Integer areaid) throws Exception;
    void adds(List<UnivClassOwnMessage> classOwnMessages) throws Exception;
    /**
     * Returns every record the mapper selects between the two dates.
     */
    List<UnivClassOwnMessage> getClassOwnMessageByTime(Date start, Date end) throws Exception;
}
