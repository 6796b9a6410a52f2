/*
 * Declares the read-only queries over a school's seat packages: a count, paged lists split by
 * payment and expiry state, change and usage records, and the school years inside a date range.
 * Most methods take an optional start and end date plus pageNum and pageSize for paging. The usage
 * queries return raw row maps rather than DTOs, so callers read their columns by key.
 */
package com.zenvafen.api.dao.SchoolAccount;

import com.zenvafen.api.dto.SchoolAccountDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface SchoolAccountDao {

    /**
     * Takes only the school id, with no date range or paging, and returns a single number rather
     * than rows.
     */
    public Integer getSchoolAccountCountBySchoolId(Long schoolId) throws Exception;

    /**
     * amount travels with the date range and school id as one more query parameter; pageSize and
     * pageNum may both be null.
     */
    public List<SchoolAccountDto> getSchoolAccountBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer amount) throws Exception;

    /**
    * 获取学校下所有已缴费席位包
     **/
    public List<SchoolAccountDto> getSchoolIsPayedBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 获取学校下所有已过期未缴费、未过期未缴费席位包
     **/
    public List<SchoolAccountDto> getSchoolIsNotPayedBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer expire) throws Exception;

    /**
     * 获取学校下所有未缴费席位包
     **/
    public List<SchoolAccountDto> getSchoolIsNotPayedAll(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer expire, Integer areaId) throws Exception;

    /**
     * 获取使用人数
     **/
    public List<SchoolAccountDto> getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception;
    /**
     * 获取所有席位包变动数据
     **/
    public List<SchoolAccountDto> getDataAccountBySchoolIdByChange(Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime) throws Exception;

    /**
     * 获取所有席位包使用数据
     **/
    public List<HashMap> getDataAccountBySchoolIdByUse(Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime, Integer schoolYear) throws Exception;

    /**
     * 获取所有席位包使用数据
     **/
    public List<HashMap> getDataAccountBySchoolIdByUseNew1(Integer areaId, Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime, Integer schoolYear) throws Exception;

    /**
     * 获取开始时间至结束时间内的school_year
     **/
    public List<HashMap> getSchoolYearBySchoolId (Long schoolId, Date startTime, Date endTime) throws Exception;
}
