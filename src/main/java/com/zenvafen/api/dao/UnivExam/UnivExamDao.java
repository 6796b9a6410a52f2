/*
 * Declares persistence operations for exam records: insert, update, load by key, get a new id, and
 * filtered queries by school or by class. Each query comes as a count and a matching paged list,
 * and the count takes the list's filters without pageNum and pageSize, so a total can be paired
 * with one page. Every method declares Exception, so storage failures reach the caller.
 */
package com.zenvafen.api.dao.UnivExam;

import com.zenvafen.api.entity.UnivExam;

import java.util.Date;
import java.util.List;

/**
 * The class queries add isOral and objectType to the school filters. The newest listening-exam
 * queries take only a class id plus paging.
 */
public interface UnivExamDao {

	/**
	 *新增考试信息
	 * @param univExam
	 * @throws Exception
	 */
	void add(UnivExam univExam)throws Exception;

	/**
	 * 修改考试信息
	 * @param univExam
	 * @throws Exception
	 */
	void edit(UnivExam univExam)throws Exception;

	/**
	 * 获取考试信息
	 * @param examId
	 * @return
	 * @throws Exception
	 */
	UnivExam get(Integer examId)throws Exception;
	
	/**
	 * Returns an id from the store for a new exam record.
	 */
	Integer getSeqId()throws Exception;
	
	/**
	 * 获取一所学校的考试数目
	 * @param schoolId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	Integer getExamsCountBySchoolId(Long schoolId,String examType,Date startTime,Date endTime)throws Exception;
	
	/**
	 * 获取一所学校的考试
	 * @param schoolId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	List<UnivExam> getExamsBySchoolId(Long schoolId,String examType,Date startTime,Date endTime,Integer pageNum,Integer pageSize)throws Exception;
	
	/**
	 * 获取一个班级的考试数目
	 * @param classesId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	Integer getExamsCountByClassesId(Long classesId,String examType,Date startTime,Date endTime,Integer isOral,Integer objectType)throws Exception;
	
	/**
	 * 获取一个班级的考试
	 * @param classesId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws Exception
	 */
	List<UnivExam> getExamsByClassesId(Long classesId,String examType,Date startTime,Date endTime,Integer pageNum,Integer pageSize,Integer isOral,Integer objectType)throws Exception;
	
	/**
	 * 获取一个班的最新听力考试数量
	 * @param classesId
	 * @return
	 * @throws Exception
	 */
	Integer getNewUnivHearExamsCountByClassesId(Long classesId)throws Exception;
	
	/**
	 * 获取一个班的最新听力考试信息
	 * @param classesId
	 * @param pageNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<UnivExam> getNewUnivHearExamsByClassesId(Long classesId,Integer pageNum,Integer pageSize)throws Exception;
}
