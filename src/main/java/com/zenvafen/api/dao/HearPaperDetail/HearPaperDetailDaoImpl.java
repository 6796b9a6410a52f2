/*
 * Maps each HearPaperDetail operation onto one MyBatis statement id on the inherited sqlSession.
 * The entity or id is passed straight through as the statement parameter.
 */
package com.zenvafen.api.dao.HearPaperDetail;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.HearPaperDetail;

import org.apache.ibatis.session.SqlSession;

public class HearPaperDetailDaoImpl extends BaseDao implements HearPaperDetailDao {


    /**
     * This constructor assigns nothing, so sqlSession holds whatever BaseDao gives it.
     */
    public HearPaperDetailDaoImpl() throws Exception {

    }

    public HearPaperDetailDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(HearPaperDetail hearPaperDetail) throws Exception {

        sqlSession.insert("insertHearPaperDetail", hearPaperDetail);
    }

    @Override
    public void edit(HearPaperDetail hearPaperDetail) throws Exception {

        sqlSession.update("updateHearPaperDetail", hearPaperDetail);
    }

    @Override
    public HearPaperDetail get(Integer paperDetailId) throws Exception {

        // Returns null when no row has this id; selectOne throws if several rows do.
        HearPaperDetail hearPaperDetail = sqlSession.selectOne("getHearPaperDetailByKey", paperDetailId);
        return hearPaperDetail;
    }

    @Override
    public Integer getSeqId() throws Exception {

        // No parameter is passed. The single value the statement returns is read as an Integer, or
        // null if it returns no row.
        Integer id = sqlSession.selectOne("getSeqHearPaperDetail");
        return id;
    }
}
