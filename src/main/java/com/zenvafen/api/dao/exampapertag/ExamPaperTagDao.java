/*
 * Declares tag operations on exam papers: single and batch writes of tag links, lookups of papers
 * by tag or exam level, and a teacher search with a matching count. The search and its count take
 * the same filters except paging, so the two must be changed together.
 */
package com.zenvafen.api.dao.exampapertag;

import com.zenvafen.api.dto.ExamPaperDto;
import com.zenvafen.api.dto.ExamPaperTagDto;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.ExamPaperTag;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ExamPaperTagDao {
	
	void insert(ExamPaperTag examPaperTag) throws Exception;

	void inserts(List<ExamPaperTag> examPaperTags) throws Exception;

	void update(ExamPaperTag examPaperTag) throws Exception;
	
	void delete(ExamPaperTag examPaperTag) throws Exception;
	

	void deletes(List<ExamPaperTag> examPaperTags)throws Exception;

	List<ExamPaper> getExamPapersByExamPaperTags(@Param("tagId")Integer tagId) throws Exception;

	List<ExamPaper> getExamPapersByStudyDruing(@Param("examLevel")Integer examLevel) throws Exception;
	
	List<Map<String, Object>>getExamPaperTagsByExamPaperId(Integer examPaperId,Integer paraInt) throws Exception;

	List<ExamPaperDto> getTeacherExamPaperByStudyDruing(List<Integer> examLevel, Integer tagId, Integer offset, Integer pageSize, String examPaperName, Integer isOral,List<Integer> list)throws Exception;

	Integer getTeacherExamPaperByStudyDruingCount(List<Integer> examLevel, Integer tagId, String examPaperName, Integer isOral,List<Integer> list)throws Exception;

	/**
	 * 获取题库下面的标签
	 */
	List<ExamPaperTagDto> getTeacherExamPaperTags(Long examPaperId) throws Exception;

}
