/*
 * Implements the class-exam contract by passing each call to the inherited MyBatis session under a
 * named mapped statement. Unlike the material and message links, the key has no area id.
 */
package com.zenvafen.api.dao.ClassOwnModel;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.ClassOwnModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassOwnModelDaoImpl extends BaseDao implements ClassOwnModelDao
{
    public ClassOwnModelDaoImpl() throws Exception
    {
    }

    public ClassOwnModelDaoImpl(SqlSession sqlSession) throws Exception
    {
        // Binds the given session, so every later statement runs on it.
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ClassOwnModel classOwnModel) throws Exception
    {
        sqlSession.insert("insertClassOwnModel", classOwnModel);
    }

    @Override
    public void edit(ClassOwnModel classOwnModel) throws Exception
    {
        sqlSession.update("updateClassOwnModel", classOwnModel);
    }

    @Override
    public ClassOwnModel get(Long classesId, Integer examId) throws Exception
    {
        // The keys classesId and examId must match the names that getClassOwnModelByKey reads.
        // selectOne gives null when nothing matches and throws when several rows match.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        ClassOwnModel classOwnModel = sqlSession.selectOne("getClassOwnModelByKey", map);
        return classOwnModel;
    }

    @Override
    public void adds(List<ClassOwnModel> classOwnModels) throws Exception
    {
        sqlSession.insert("insertClassOwnModelBatch",classOwnModels);
    }
}
