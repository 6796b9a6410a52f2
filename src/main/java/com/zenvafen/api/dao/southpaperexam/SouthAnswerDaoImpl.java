/*
 * Forwards each answer query unchanged to its same-named MyBatis statement; the map and DTO
 * arguments carry whatever keys the mapper reads.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.SouthAnswerAnaly;
import com.zenvafen.api.dto.south.SouthAnswerAnalySearchDTO;
import com.zenvafen.api.entity.south.SouthAnswer;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SouthAnswerDaoImpl extends BaseDao implements SouthAnswerDao {

    public SouthAnswerDaoImpl() throws Exception {
        super();
    }

    public SouthAnswerDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }


    /**
     * selectOne yields null when no answer row matches and throws when more than one does, so the
     * map must narrow the result to at most one row.
     */
    public SouthAnswer getExamAnswerForUid(Map<String, Object> map) {
        return this.sqlSession.selectOne("getExamAnswerForUid", map);
    }
    public List<SouthAnswer> getExamAnswerForStartAndEndTimeAndExamPaper(Map<String, Object> map) {
        return this.sqlSession.selectList("getExamAnswerForStartAndEndTimeAndExamPaper", map);
    }

    public List<SouthAnswerAnaly> getClassExamAnswerAnaly(SouthAnswerAnalySearchDTO southAnswerAnalySearchDTO){
        return this.sqlSession.selectList("getClassExamAnswerAnaly", southAnswerAnalySearchDTO);
    }

}
