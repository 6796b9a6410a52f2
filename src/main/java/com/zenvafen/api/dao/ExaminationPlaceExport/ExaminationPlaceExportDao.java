package com.zenvafen.api.dao.ExaminationPlaceExport;

import com.zenvafen.api.dto.ExaminationPlaceExportDto;

import java.util.List;

/**
 * 场地业务导出DAO
 */
public interface ExaminationPlaceExportDao {
	
	/**
	 * 获取班级考试下所有学生
	 */
	public List<ExaminationPlaceExportDto> getClassesExamForStudent(Integer areaId, Integer pageSize, Integer pageNum,
																    Long classesId, Integer examId, Integer isOral, 
																    Integer lowerScore, Integer upperScore);
	
	/**
	 * 获取班级考试下所有学生的总数
	 */
	public Integer getClassesExamForStudentCount(Integer teacherAreaId, Long classesId, Integer examId, 
											     Integer isOral, Integer lowerScore, Integer upperScore);	
}
