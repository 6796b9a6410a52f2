/*
 * Declares data access for HearAnswer records and for ExamAchive summaries read from them,
 * selected by user or by class. Most listing queries come in pairs: a count method and a paged
 * list method that take the same filters. A caller gets the page total from the first and the rows
 * from the second.
 */
package com.zenvafen.api.dao.HearAnswer;

import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.HearAnswer;

import java.util.Date;
import java.util.List;

public interface HearAnswerDao {
	void add(HearAnswer hearAnswer) throws Exception;
	void edit(HearAnswer hearAnswer) throws Exception;
	HearAnswer get(Integer examAnswerId) throws Exception;
	Integer getHearAnswersCountByUserId(Long userId) throws Exception;
	/**
	 * The implementation treats currentPage as a 1-based page number, and a null page size turns
	 * paging off.
	 */
	List<HearAnswer> getHearAnswersByUserId(Long userId, Integer currentPage, Integer pageSize) throws Exception;
	Long getSeqId() throws Exception;

	/**
	 * The Max variants run separate mapped statements from the plain ones. Both kinds accept an
	 * area id and a start and end time.
	 */
	Integer getMaxExamAchivesCountByUserId(Long userId,Integer areaid, Date startTime, Date endTime) throws Exception;
	List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer currentPage, Integer pageSize,Integer areaid, Date startTime, Date endTime) throws Exception;

	Integer getExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime,Date endTime) throws Exception;
	List<ExamAchive> getExamAchivesByUserId(Long userId, Integer currentPage, Integer pageSize,Integer areaid,Date startTime,Date endTime) throws Exception;

	Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception;
	List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId, Integer currentPage, Integer pageSize,Integer areaid) throws Exception;

	Integer getExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception;
	List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId, Integer currentPage, Integer pageSize,Integer areaid) throws Exception;

	Integer getExamCountByExamIdByUserId(Long userId, Integer areaId, Integer examId) throws Exception;

    /**
     * lowerScore and upperScore are passed through as extra filter values alongside class, exam
     * and area.
     */
    Integer getMaxExamAchivesCountByClassesIdFilter(Long classesId, Integer examId, Integer areaId, Integer lowerScore, Integer upperScore) throws Exception;
    List<ExamAchive> getMaxExamAchivesByClassesIdFilter(Long classesId, Integer examId, Integer currentPage, Integer pageSize, Integer areaId, Integer lowerScore, Integer upperScore) throws Exception;
}
