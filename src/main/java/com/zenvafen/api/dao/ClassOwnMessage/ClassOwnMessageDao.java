/*
 * Contract for links between a class and a message. It covers single and batch writes, lookup by
 * class, message and area ids, date-range queries filtered by an exam flag, reverse lookup of
 * class ids from message ids, and deletion by message id.
 */
package com.zenvafen.api.dao.ClassOwnMessage;

import com.zenvafen.api.entity.ClassOwnMessage;

import java.util.Date;
import java.util.List;

public interface ClassOwnMessageDao
{
    public void add(ClassOwnMessage classOwnMessage) throws Exception;

    public void edit(ClassOwnMessage classOwnMessage) throws Exception;

    public ClassOwnMessage get(Long classesId, Integer messageId, Integer areaid) throws Exception;

    public void adds(List<ClassOwnMessage> classOwnMessages) throws Exception;


    public List<ClassOwnMessage> getClassOwnMessageByTime(Date start, Date end, Integer isExam) throws Exception;

    public List<Long> getClassesIdsByMessageIds(List<Integer> messageIds) throws Exception;

    public List<ClassOwnMessage> getClassOwnSystemMessage() throws Exception;

    public void deleteClassOwnMessageByMessageId(Integer messageId) throws Exception;

}
