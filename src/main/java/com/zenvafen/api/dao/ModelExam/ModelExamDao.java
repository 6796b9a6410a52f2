/*
 * Declares the persistence calls for model exam records: insert and update, lookup by id or GUID,
 * the next sequence value, and map-filtered statistics, record and batch-code queries, each list
 * query paired with an Integer-returning one over the same kind of parameter map.
 */
package com.zenvafen.api.dao.ModelExam;

import com.zenvafen.api.dto.mock.ModelExamDTO;
import com.zenvafen.api.entity.ModelExam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ModelExamDao {

    void add(ModelExam modelExam) throws Exception;

    void edit(ModelExam modelExam) throws Exception;

    ModelExam get(Integer examId) throws Exception;

    Integer getSeqId() throws Exception;

    Integer getExamIdByExamGuid(String examGuid) throws Exception;

    List<Map<String,Object>> modelExamStatistics(Map<String, Object> paramMap) throws Exception;

    Integer modelExamStatisticsCount(Map<String, Object> paramMap) throws Exception;

    Integer getModelExamRecordCount(Map<String, Object> params) throws Exception;

    List<Map<String,Object>> getModelExamRecord(Map<String, Object> params) throws Exception;

    /*通过批次号获取错题*/
    List<ModelExam> getModelExamByBatchCode(Map<String, Object> params) throws Exception;

    Integer getModelExamCountByBatchCode(Map<String, Object> params) throws Exception;

    /**
     * 通过批次号集合查询标准仿真卷错题
     * @param batchCodeList 批次号集合
     */
    List<ModelExamDTO> getModelExamsByBatchCodes(@Param("batchCodes") List<String> batchCodeList)throws Exception;
}
