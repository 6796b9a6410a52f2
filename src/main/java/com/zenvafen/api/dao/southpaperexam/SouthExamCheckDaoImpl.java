/*
 * Runs the two check queries as list selects on the inherited session, passing the parameter map
 * through untouched.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.FinishSouthStatDto;
import com.zenvafen.api.entity.Area;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SouthExamCheckDaoImpl extends BaseDao implements SouthExamCheckDao {

    public SouthExamCheckDaoImpl() throws Exception {
        super();
    }

    public SouthExamCheckDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * Returns an empty list rather than null when no rows match; the statement's filter values
     * come only from params.
     */
    public List<FinishSouthStatDto> getSouthExamAnswerAnalyse(Map<String,Object> params){

        return this.sqlSession.selectList("getSouthExamAnswerAnalyse",params);
    }

    public List<Area> getAdminSouthAreas(Map<String,Object> params){
        return this.sqlSession.selectList("getAdminSouthAreas",params);
    }
}
