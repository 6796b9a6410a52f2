/*
 * Declares storage and reporting calls for UnivHearAnswer records. Besides insert, update and key
 * lookup, it offers per-user and per-class listings of ExamAchive results, each paired with a
 * count method that takes the same filters without the paging arguments, so a caller can show a
 * total beside one page. The Max variants mirror the plain ones but run their own queries.
 */
package com.zenvafen.api.dao.UnivHearAnswer;

import com.zenvafen.api.dto.ExamAchive;
import com.zenvafen.api.entity.UnivHearAnswer;

import java.util.Date;
import java.util.List;

public interface UnivHearAnswerDao {
	public void add(UnivHearAnswer hearAnswer)  throws Exception;	
	public void edit(UnivHearAnswer hearAnswer)  throws Exception;	
	public UnivHearAnswer get(Integer examAnswerId)  throws Exception;	

	public Integer getHearAnswersCountByUserId(Long userId) throws Exception;
	public List<UnivHearAnswer> getHearAnswersByUserId(Long userId, Integer pageNum, Integer pageSize) throws Exception;
	public Integer getSeqId() throws Exception;
	
	/**
	 * Per-user queries may be narrowed by areaid and by a startTime to endTime window.
	 */
	public Integer getMaxExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime, Date endTime) throws Exception;
	public List<ExamAchive> getMaxExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid,Date startTime, Date endTime) throws Exception;
	
	public Integer getExamAchivesCountByUserId(Long userId,Integer areaid,Date startTime, Date endTime) throws Exception;
	public List<ExamAchive> getExamAchivesByUserId(Long userId, Integer pageNum, Integer pageSize,Integer areaid,Date startTime, Date endTime) throws Exception;
	
	/**
	 * Per-class queries filter by examId and areaid rather than by time.
	 */
	public Integer getMaxExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception;
	public List<ExamAchive> getMaxExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize,Integer areaid) throws Exception;
	public Integer getExamAchivesCountByClassesId(Long classesId, Integer examId,Integer areaid) throws Exception;
	public List<ExamAchive> getExamAchivesByClassesId(Long classesId, Integer examId, Integer pageNum, Integer pageSize,Integer areaid) throws Exception;
	
	public Integer getExamCountByExamIdByUserId(Long userId, Integer examId) throws Exception;
}
