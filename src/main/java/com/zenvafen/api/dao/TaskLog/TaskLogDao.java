/*
 * Declares insert, update, id lookup and sequence-id access for TaskLog records, each allowed to
 * throw checked exceptions.
 */
package com.zenvafen.api.dao.TaskLog;

import com.zenvafen.api.entity.TaskLog;

public interface TaskLogDao {

    public void add(TaskLog taskLog) throws Exception;
    public void edit(TaskLog taskLog) throws Exception;
    public TaskLog get(Integer taskLogId) throws Exception;
    public Integer getSeqId() throws Exception;
}
