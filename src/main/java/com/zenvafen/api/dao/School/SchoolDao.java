/*
 * Declares school persistence: add, edit and get by id, school ids tied to an admin, per-area
 * counts and listings, time-filtered per-area queries, and lookups from a student or teacher to a
 * school id.
 */
package com.zenvafen.api.dao.School;

import com.zenvafen.api.entity.School;

import java.util.Date;
import java.util.List;

public interface SchoolDao {
	public void add(School school) throws Exception;
	
	public void edit(School school) throws Exception;
	
	public School get(Long schoolId) throws Exception;
	
	public Integer getSeqId() throws Exception;

	public List<Long> getSchoolByProxyId(Long adminId) throws Exception;

	public Integer getSchoolsCountByAreaId(Integer areaId) throws Exception;

	/**
	 * pageNum counts from 1; the primitive ints mean paging is always applied.
	 */
	public List<School> getSchoolsByAreaId(Integer areaId, int pageNum,
			int pageSize) throws Exception;

	public Integer getSchoolsIncreaseCountByAreaId(
			Integer areaId, Date startTime, Date endTime) throws Exception;

	/**
	 * pageNum and pageSize may be null, but a non-null pageNum needs a non-null pageSize.
	 */
	public List<School> getSchoolsIncreaseByAreaId(
			Integer areaId, Date startTime, Date endTime,Integer pageNum,Integer pageSize)
			throws Exception;

	public Long findSchoolidByStudentid(long studentid)throws Exception;

	public Long findSchoolidByTeacherid(long teacherid)throws Exception;
	/**
	 * 根据Id获取学校下面所有老师
	 * @param schoolId
	 * @return
	 * @throws Exception
	 */
	public List<Long> getTeacherIdsBySchoolId(Long schoolId)throws Exception;


}
