/*
 * Declares data access for ExamAnswer records: insert, update and lookup by key, a separate id
 * fetch, and paired count and list queries that return ExamAchive rows filtered by user or by
 * class. Each list method has a count partner taking the same filters minus pageNum and pageSize,
 * so a caller can show one page and the total together. The Hear variants drop isOral, and the
 * Filter variants add lowerScore and upperScore bounds.
 */
package com.zenvafen.api.dao.ExamAnswer;

import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.ExamAnswer;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ExamAnswerDao {
    void add(ExamAnswer examAnswer) throws Exception;

    void edit(ExamAnswer examAnswer) throws Exception;

    ExamAnswer get(Long examAnswerId) throws Exception;

    /**
     * Reads an id through its own query; add never calls it, so a caller that needs the id set
     * before inserting must call this first.
     */
    Long getSeqId() throws Exception;

    /**
     * In the implementation pageNum counts from 1 and a null pageSize turns paging off; pass the
     * same filter values here as to the list method so the count matches the rows being paged.
     */
    Integer getMaxExamAchivesCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime, Integer isOral,
                                           Integer type) throws Exception;

    List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                               Date startTime, Date endTime, Integer isOral, Integer type) throws Exception;

    Integer getExamAchivesCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime, Integer isOral,
                                        Integer type) throws Exception;

    List<ExamAchive> getExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                            Date startTime, Date endTime, Integer isOral, Integer type) throws Exception;

    /**
     * Only the Max class count and list take examPaperId; the plain class count and list below
     * take neither examPaperId nor score bounds.
     */
    Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId, Integer areaid, Integer examPaperId)
            throws Exception;

    List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize,
                                                  Integer areaid, Integer examPaperId) throws Exception;

    Integer getExamAchivesCountByClassesId(Long classesId, Integer examId, Integer areaid) throws Exception;

    List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize,
                                               Integer areaid) throws Exception;

    /**
     * Unlike every other method, the implementation passes the area under the key areaId rather
     * than areaid.
     */
    Integer getExamCountByExamIdByUserId(Long userId, Integer areaId, Integer examId) throws Exception;

    Integer getMaxExamAchivesOfHearCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime, Integer type)
            throws Exception;

    List<ExamAchive> getMaxExamAchivesOfHearByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                                     Date startTime, Date endTime, Integer type) throws Exception;

    Integer getExamAchivesOfHearCountByUserId(Long userId, Integer areaid, Date startTime, Date endTime, Integer type)
            throws Exception;

    List<ExamAchive> getExamAchivesOfHearByUserId(Long userId, Integer pageNum, Integer pageSize, Integer areaid,
                                                  Date startTime, Date endTime, Integer type) throws Exception;

    /**
     * lowerScore and upperScore are passed through unchanged, and the mapped statement decides how
     * they bound the results.
     */
    Integer getMaxExamAchivesCountByClassesIdFilter(Long classesId, Integer examId, Integer areaid, Integer lowerScore,
                                                    Integer upperScore) throws Exception;

    List<ExamAchive> getMaxExamAchivesByClassesIdFilter(Long classesId, Integer examId, Integer pageNum,
                                                        Integer pageSize, Integer areaid, Integer lowerScore, Integer upperScore) throws Exception;

    /**
     * Returns a single row as a map, so its keys come from the column names of the mapped
     * statement.
     */
    Map<String, Object> getExamAnswerStatisticsByClassesId(Long classesId, Integer examId, Integer areaid)
            throws Exception;

    Map<String, Object> getHearAnswerStatisticsByClassesId(Long classesId, Integer examId, Integer areaid)
            throws Exception;
}
