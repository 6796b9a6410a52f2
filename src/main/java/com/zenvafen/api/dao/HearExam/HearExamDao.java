package com.zenvafen.api.dao.HearExam;

import com.zenvafen.api.entity.HearExam;

import java.util.Date;
import java.util.List;

/**
 *
 * HearExamDao接口
 *
 */
public interface HearExamDao{

    /**
     * 插入HearExam
     */
    void add(HearExam hearExam) throws Exception;
    
    /**
     * 更新HearExam
     */
    void edit(HearExam hearExam) throws Exception;

    /**
     * 通过 Id 获得HearExam
     */
    HearExam get(Integer examId) throws Exception;

    /**
     * 获得HearExam的序列Id
     */
    Integer getSeqId() throws Exception;

    /**
     * 通过 ClassesId 和 时间，获得HearExam的总条数
     */
    Integer getHearExamsCountByClassesId(Long classesId, String examType, Date startTime, Date endTime) throws Exception;

    /**
     * 获得 HearExam 列表
     */
    List<HearExam> getHearExamsByClassesId(Long classesId, String examType, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception;
}
