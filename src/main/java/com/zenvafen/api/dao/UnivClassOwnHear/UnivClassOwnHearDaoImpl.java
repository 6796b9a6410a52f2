/*
 * Maps each UnivClassOwnHear operation onto one named MyBatis statement on the held SqlSession,
 * with the SQL in the mapper. Nothing here commits or closes the session.
 */
package com.zenvafen.api.dao.UnivClassOwnHear;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClassOwnHear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassOwnHearDaoImpl extends BaseDao implements UnivClassOwnHearDao {
    public UnivClassOwnHearDaoImpl() throws Exception {
        super();
    }

    /**
     * Takes the caller's session instead of relying on the BaseDao constructor, so the caller owns
     * commit and close.
     */
    public UnivClassOwnHearDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivClassOwnHear classOwnHear) throws Exception {
        sqlSession.insert("insertUnivClassOwnHear", classOwnHear);
    }

    @Override
    public void edit(UnivClassOwnHear classOwnHear) throws Exception {
        sqlSession.update("updateUnivClassOwnHear", classOwnHear);
    }

    @Override
    public UnivClassOwnHear get(Long classesId, Integer examId) throws Exception {
        // Only two keys are sent, so the getUnivClassOwnHearByKey statement must identify a row by
        // class and exam alone.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        // selectOne returns null when nothing matches and throws if several rows match.
        UnivClassOwnHear classOwnHear = sqlSession.selectOne("getUnivClassOwnHearByKey", map);
        return classOwnHear;
    }

    @Override
    public void adds(List<UnivClassOwnHear> classOwnHears) throws Exception {
        // The list is passed as is; an empty list still reaches the batch statement.
        sqlSession.insert("insertUnivClassOwnHearBatch", classOwnHears);
    }
}
