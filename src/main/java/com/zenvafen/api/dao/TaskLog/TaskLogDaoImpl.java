/*
 * Implements TaskLog persistence by passing each entity or id straight to one named MyBatis
 * statement on the sqlSession inherited from BaseDao, returning its result unchanged.
 */
package com.zenvafen.api.dao.TaskLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.TaskLog;

import org.apache.ibatis.session.SqlSession;

public class TaskLogDaoImpl extends BaseDao implements TaskLogDao {

    public TaskLogDaoImpl() throws Exception {
        super();
    }

    /**
     * BaseDao's no-arg constructor still runs implicitly first; the given session then replaces
     * the sqlSession field.
     */
    public TaskLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(TaskLog taskLog) throws Exception {
        sqlSession.insert("insertTaskLog", taskLog);
    }

    @Override
    public void edit(TaskLog taskLog) throws Exception {
        sqlSession.update("updateTaskLog", taskLog);
    }

    @Override
    public TaskLog get(Integer taskLogId) throws Exception {
        TaskLog taskLog = sqlSession.selectOne("getTaskLogByKey", taskLogId);
        return taskLog;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqTaskLog");
        return id;
    }
}
