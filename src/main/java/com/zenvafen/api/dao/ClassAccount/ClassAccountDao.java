/*
 * Declares the read-only lookups for class and teacher account records. Each list lookup is
 * filtered by a time range and a class or school id, and each has a matching count lookup. A
 * caller can therefore fetch one page of rows and the total needed for paging.
 */
package com.zenvafen.api.dao.ClassAccount;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface ClassAccountDao {
	
	List<HashMap> getClassAccountByClassId(Date startTime, Date endTime, Long classId, Integer pageNum,
			Integer pageSize) throws Exception;
	
	List<HashMap> getClassIsPayedByClassId(Date startTime, Date endTime, Long classId, Integer pageNum,
			Integer pageSize) throws Exception;
	
	/**
	 * expire chooses between two query variants in the implementation: 0 picks one and every other
	 * value picks the other. It must not be null.
	 */
	List<HashMap> getClassIsNotPayedByClassId(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize) throws Exception;
	
	List<HashMap> getClassIsNotPayedAll(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize, Integer areaId) throws Exception;
	
	/**
	 * Takes the same arguments as getClassIsNotPayedAll, paging included, so a caller can pass one
	 * argument set to both.
	 */
	Integer getClassIsNotPayedAllCount(Date startTime, Date endTime, Long classId, Integer expire, Integer pageNum,
			Integer pageSize, Integer areaId) throws Exception;
	
	Integer getClassAccountCountByClassId(Date startTime, Date endTime, Long classId) throws Exception;
	
	Integer getClassIsPayedCountByClassId(Date startTime, Date endTime, Long classId) throws Exception;
	
	Integer getClassIsNotPayedCountByClassId(Date startTime, Date endTime, Long classId, Integer expire) throws Exception;
	
	List<HashMap> getTeacherAccountBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception;
	
	Integer getTeacherAccountCountBySchoolId(Date startTime, Date endTime, Long schoolId) throws Exception;
	
	List<HashMap> getTeacherIsPayBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum,
			Integer pageSize) throws Exception;
	
	Integer getTeacherIsPayCountBySchoolId(Date startTime, Date endTime, Long schoolId) throws Exception;

}
