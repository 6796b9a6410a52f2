/*
 * Runs each UnivClassOwnMate operation as one named MyBatis statement on the held SqlSession, with
 * the SQL in the mapper. Nothing here commits or closes the session.
 */
package com.zenvafen.api.dao.UnivClassOwnMate;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClassOwnMate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassOwnMateDaoImpl extends BaseDao implements UnivClassOwnMateDao{
    public UnivClassOwnMateDaoImpl() throws Exception {
        super();
    }

    /**
     * Takes the caller's session instead of relying on the BaseDao constructor, so the caller owns
     * its transaction.
     */
    public UnivClassOwnMateDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivClassOwnMate classOwnMate) throws Exception {
        sqlSession.insert("insertUnivClassOwnMate", classOwnMate);
    }

    @Override
    public void edit(UnivClassOwnMate classOwnMate) throws Exception {
        sqlSession.update("updateUnivClassOwnMate", classOwnMate);
    }

    @Override
    public UnivClassOwnMate get(Long classesId, Integer materialId,Integer areaid) throws Exception {
        // The keys classesId, materialId and areaid must match what the getUnivClassOwnMateByKey
        // statement reads.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("materialId", materialId);
        map.put("areaid", areaid);
        // selectOne returns null when no row matches and throws if more than one does.
        UnivClassOwnMate classOwnMate = sqlSession.selectOne("getUnivClassOwnMateByKey", map);
        return classOwnMate;
    }

    @Override
    public void adds(List<UnivClassOwnMate> classOwnMates) throws Exception {
        // An empty list sends no statement at all, while a null list throws here. Two records send
        // one batch insert, and zero send nothing.
        if(classOwnMates.size()>0) {
            sqlSession.insert("insertUnivClassOwnMateBatch", classOwnMates);
        }
    }
}
