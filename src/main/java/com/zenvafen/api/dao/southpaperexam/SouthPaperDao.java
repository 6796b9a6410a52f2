/*
 * Fetches one offline exam paper row from southPaper by its id through an annotated MyBatis
 * select, and maps the selected columns onto SouthPaper by name.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.entity.south.SouthPaper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SouthPaperDao {

	
	/**
	 * 离线试卷信息
	 * @param examPaperId 
	 * @return
	 */
	@Select("select b.examPaperId,b.examLevel,b.title,b.totalScore ,b.machineScore,b.humanScore,"
			+ "b.paperFile,b.md5Code,b.content,b.isOral ,b.paperType,b.assigntime"
			+ " from  southPaper as b "
			+ "where  b.examPaperId = #{examPaperId}")
	public SouthPaper getSouthPaperForAi(@Param("examPaperId") Integer examPaperId);

}
