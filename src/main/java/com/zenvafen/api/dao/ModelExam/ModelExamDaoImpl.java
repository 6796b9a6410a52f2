/*
 * Implements ModelExamDao by forwarding each call unchanged to a MyBatis statement id on the
 * sqlSession field inherited from BaseDao, choosing insert, update, selectOne or selectList by the
 * shape of the result. No method commits, catches or transforms anything, so transaction and error
 * handling stay with whoever owns the session.
 */
package com.zenvafen.api.dao.ModelExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.mock.ModelExamDTO;
import com.zenvafen.api.entity.ModelExam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@SuppressWarnings("unchecked")
public class ModelExamDaoImpl extends BaseDao implements ModelExamDao {
    public ModelExamDaoImpl() throws Exception {
        super();
    }

    /**
     * The implicit super() still runs before this body, so whatever BaseDao's no-argument
     * constructor does happens first, and the given session then replaces the field.
     */
    public ModelExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ModelExam modelExam) throws Exception {
        sqlSession.insert("insertModelExam", modelExam);
    }

    @Override
    public void edit(ModelExam modelExam) throws Exception {
        sqlSession.update("updateModelExam", modelExam);
    }

    @Override
    public ModelExam get(Integer examId) throws Exception {
        // selectOne gives null when no row matches and throws when more than one does, so the
        // statement must select by a unique key.
        return sqlSession.selectOne("getModelExamByKey", examId);
    }

    @Override
    public Integer getSeqId() throws Exception {
        return sqlSession.selectOne("getSeqModelExam");
    }

    @Override
    public Integer getExamIdByExamGuid(String examGuid) throws Exception {
        return sqlSession.selectOne("getExamIdByExamGuid", examGuid);
    }

    @Override
    public List<Map<String, Object>> modelExamStatistics(Map<String, Object> paramMap) throws Exception {
        return sqlSession.selectList("modelExamStatistics", paramMap);
    }

    @Override
    public Integer modelExamStatisticsCount(Map<String, Object> paramMap) throws Exception {
        return sqlSession.selectOne("modelExamStatisticsCount", paramMap);
    }

    @Override
    public Integer getModelExamRecordCount(Map<String, Object> params) throws Exception {
        return sqlSession.selectOne("getModelExamRecordCount", params);
    }

    @Override
    public List<Map<String, Object>> getModelExamRecord(Map<String, Object> params) throws Exception {
        return sqlSession.selectList("getModelExamRecord", params);
    }

    @Override
    public List<ModelExam> getModelExamByBatchCode(Map<String, Object> params) throws Exception {
        return sqlSession.selectList("getModelExamByBatchCode", params);
    }

    @Override
    public Integer getModelExamCountByBatchCode(Map<String, Object> params) throws Exception {
        return sqlSession.selectOne("getModelExamCountByBatchCode", params);
    }

    @Override
    public List<ModelExamDTO> getModelExamsByBatchCodes(List<String> batchCodes) throws Exception {
        // The list object itself is the parameter, so MyBatis exposes it under its default
        // collection names rather than as batchCodes.
        return sqlSession.selectList("getModelExamsByBatchCodes", batchCodes);
    }

}
