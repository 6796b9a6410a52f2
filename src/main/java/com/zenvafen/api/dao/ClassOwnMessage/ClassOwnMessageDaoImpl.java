/*
 * Implements the class-message contract as thin calls on the inherited MyBatis session, each
 * naming a mapped statement that holds the SQL. Lookups with several arguments pack them into a
 * map whose keys the statement reads. Single values and lists are passed as they are.
 */
package com.zenvafen.api.dao.ClassOwnMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ClassOwnMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassOwnMessageDaoImpl extends BaseDao implements ClassOwnMessageDao
{
    public ClassOwnMessageDaoImpl() throws Exception
    {

    }

    public ClassOwnMessageDaoImpl(SqlSession sqlSession) throws Exception
    {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ClassOwnMessage classOwnMessage) throws Exception
    {
        sqlSession.insert("insertClassOwnMessage", classOwnMessage);
    }

    @Override
    public void edit(ClassOwnMessage classOwnMessage) throws Exception
    {
        sqlSession.update("updateClassOwnMessage", classOwnMessage);
    }

    @Override
    public ClassOwnMessage get(Long classesId, Integer classMessageId, Integer areaid) throws Exception
    {
        // The key here is classMessageId, not messageId, so the mapped statement must read that
        // name. A missing row gives null.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("classMessageId", classMessageId);
        map.put("areaid", areaid);
        ClassOwnMessage classOwnMessage = sqlSession.selectOne("getClassOwnMessageByKey", map);
        return classOwnMessage;
    }

    @Override
    public void adds(List<ClassOwnMessage> classOwnMessages) throws Exception
    {
        sqlSession.insert("insertClassOwnMessageBatch", classOwnMessages);
    }

    public List<ClassOwnMessage> getClassOwnMessageByTime(Date start, Date end, Integer isExam) throws Exception
    {
        // Start, end and isExam go into the map even when null, so the mapped statement decides
        // how a null bound or flag filters the rows.
        Map<String,Object>map=new HashMap<>();
        map.put("start",start);
        map.put("end",end);
        map.put("isExam",isExam);
        List<ClassOwnMessage> list=sqlSession.selectList("getClassOwnMessageByTime",map);
        return list;
    }

    public List<Long> getClassesIdsByMessageIds(List<Integer> messageIds) throws Exception
    {
        // The list is passed unwrapped, so MyBatis exposes it to the statement under its default
        // collection parameter names.
        return sqlSession.selectList("getClassesIdsByMessageIds",messageIds);
    }

    public void deleteClassOwnMessageByMessageId(Integer messageId) throws Exception
    {
        sqlSession.delete("deleteClassOwnMessageByMessageId",messageId);
    }

    public List<ClassOwnMessage> getClassOwnSystemMessage() throws Exception
    {
        List<ClassOwnMessage> list=sqlSession.selectList("getClassOwnSystemMessage");
        return list;
    }
}
