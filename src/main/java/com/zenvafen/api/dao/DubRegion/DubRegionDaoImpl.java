/*
 * Answers each DubRegion lookup with a single MyBatis call, naming a mapped statement by its id
 * and running it on the inherited sqlSession field. Only the one-argument constructor sets that
 * session.
 */
package com.zenvafen.api.dao.DubRegion;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.DubRegion;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class DubRegionDaoImpl extends BaseDao implements DubRegionDao {
    public DubRegionDaoImpl() throws Exception {
    }

    public DubRegionDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }
    @Override
    public List<DubRegion> findByType() {
        return sqlSession.selectList("findByTypes");
    }

    @Override
    public List<String> findRegionTypeByUid(Long studentId) {
        return sqlSession.selectList("findRegionTypeByUid",studentId);
    }

    @Override
    public Integer findEditorByUid(Long studentId) {
        // selectOne gives null when no row matches and throws if several rows come back.
        return sqlSession.selectOne("findEditorByUid",studentId);
    }
}
