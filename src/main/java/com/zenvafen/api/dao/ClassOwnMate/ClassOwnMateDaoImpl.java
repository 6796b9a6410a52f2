/*
 * Implements the class-material contract by handing each call to a MyBatis session under a named
 * mapped statement, which holds the SQL. Every call runs on whatever session sits in the inherited
 * sqlSession field.
 */
package com.zenvafen.api.dao.ClassOwnMate;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ClassOwnMate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassOwnMateDaoImpl extends BaseDao implements ClassOwnMateDao
{
    public ClassOwnMateDaoImpl() throws Exception
    {
    }

    public ClassOwnMateDaoImpl(SqlSession sqlSession) throws Exception
    {
        this.sqlSession =sqlSession;
    }
    @Override
    public void add(ClassOwnMate classOwnMate) throws Exception
    {
        sqlSession.insert("insertClassOwnMate",classOwnMate);
    }

    @Override
    public void edit(ClassOwnMate classOwnMate) throws Exception
    {
        sqlSession.update("updateClassOwnMate",classOwnMate);
    }

    @Override
    public ClassOwnMate get(Long classesId,  Integer materialId, Integer areaid) throws Exception
    {
        // These three keys must match the parameter names that getClassOwnMateByKey reads.
        // selectOne returns null when no row matches.
        Map  map = new HashMap();
        map.put("classesId",classesId);
        map.put("materialId",materialId);
        map.put("areaid",areaid);
        ClassOwnMate classOwnMate = sqlSession.selectOne("getClassOwnMateByKey",map);
        return classOwnMate;
    }

    @Override
    public void adds(List<ClassOwnMate> classOwnMates) throws Exception
    {
        // An empty list skips the batch insert, so no statement is issued with nothing to insert.
        if(classOwnMates.size()>0)
        {
            sqlSession.insert("insertClassOwnMateBatch", classOwnMates);
        }
    }
}
