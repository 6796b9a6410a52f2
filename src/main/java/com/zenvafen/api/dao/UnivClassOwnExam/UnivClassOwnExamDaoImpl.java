/*
 * Carries out each UnivClassOwnExam operation by handing its arguments to a named MyBatis mapped
 * statement on the held SqlSession. The SQL lives in the mapper, and no method here commits or
 * closes the session.
 */
package com.zenvafen.api.dao.UnivClassOwnExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClassOwnExam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassOwnExamDaoImpl extends BaseDao implements UnivClassOwnExamDao {
    public UnivClassOwnExamDaoImpl() throws Exception {
        super();
    }

    /**
     * Uses the session the caller passes in instead of relying on the BaseDao constructor, so the
     * caller controls its transaction.
     */
    public UnivClassOwnExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivClassOwnExam classOwnExam) throws Exception {
        sqlSession.insert("insertUnivClassOwnExam", classOwnExam);
    }

    @Override
    public void edit(UnivClassOwnExam classOwnExam) throws Exception {
        sqlSession.update("updateUnivClassOwnExam", classOwnExam);
    }

    @Override
    public UnivClassOwnExam get(Long classesId, Integer examId, Integer areaid) throws Exception {
        // The keys must match the parameter names the getUnivClassOwnExamByKey statement reads,
        // including the lowercase areaid.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // selectOne returns null when no row matches and throws when more than one does.
        UnivClassOwnExam classOwnExam = sqlSession.selectOne("getUnivClassOwnExamByKey", map);
        return classOwnExam;
    }

    @Override
    public void adds(List<UnivClassOwnExam> classOwnExams) throws Exception {
        // The whole list goes to one statement, and an empty list is not filtered out here.
        sqlSession.insert("insertUnivClassOwnExamBatch", classOwnExams);
    }
}
