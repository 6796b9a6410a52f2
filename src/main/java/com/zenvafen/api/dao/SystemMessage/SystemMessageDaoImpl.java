/*
 * Implements SystemMessage persistence over MyBatis, with each method running one named mapped
 * statement on the sqlSession field inherited from BaseDao. The latest-messages list is also kept
 * in the inherited iCache under one fixed key. getLastSystemMessage fills that entry, and
 * putLastSystemMessageInCache clears and refills it.
 */
package com.zenvafen.api.dao.SystemMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SystemMessageDaoImpl extends BaseDao implements SystemMessageDao {

    public SystemMessageDaoImpl() throws Exception {
        super();
    }

    /**
     * Java still runs BaseDao's no-arg constructor first; the session passed in then replaces the
     * sqlSession field.
     */
    public SystemMessageDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(SystemMessage systemMessage) throws Exception {
        sqlSession.insert("insertSystemMessage", systemMessage);
    }

    @Override
    public void edit(SystemMessage systemMessage) throws Exception {
        sqlSession.update("updateSystemMessage", systemMessage);
    }

    @Override
    public SystemMessage get(Integer systemMessageId) throws Exception {
        SystemMessage systemMessage = sqlSession.selectOne("getSystemMessageByKey", systemMessageId);
        return systemMessage;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqSystemMessage");
        return id;
    }

    @Override
    public List<SystemMessage> getLastSystemMessage() throws Exception{
        // Must match the key in putLastSystemMessageInCache, or the refresh would delete a
        // different entry.
        String key = "SYSTEMMESSAGE_DATE";
        List<SystemMessage> systemMessages = new ArrayList<>();
        if (iCache.keyExists(key)) {
            systemMessages = (List<SystemMessage>)iCache.get(key);
        } else {
            systemMessages = sqlSession.selectList("getLastSystemMessage");
        }
        // Runs after either branch, so a cache miss stores the freshly queried list for later
        // calls.
        iCache.put(key,systemMessages);
        return systemMessages;
    }

    @Override
    public Integer getSystemMessagesCount() throws Exception{
        return sqlSession.selectOne("getSystemMessagesCount");
    }

    @Override
    public List<SystemMessage> getSystemMessages(Integer pageNum, Integer pageSize) throws Exception{
        // Builds the pageSize and offset parameters. With a null pageSize neither key is set, and
        // a pageNum given alone is ignored. Example: pageNum 3 and pageSize 10 give offset
        // (3-1)*10 = 20.
        Map map = new HashMap<>();
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getSystemMessages", map);
    }

    @Override
    public void putLastSystemMessageInCache() throws Exception{
        String key = "SYSTEMMESSAGE_DATE";
        // Deleting first makes the following getLastSystemMessage miss the cache, query the
        // database and store the new list.
        if(iCache.keyExists(key)){
            iCache.delete(key);
        }
        getLastSystemMessage();
    }
}
