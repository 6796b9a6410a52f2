/*
 * Declares reporting queries that count student and teacher accounts within a date range at four
 * scopes: parent id, area id, school id and classes id. Each scope and role has a list method that
 * returns DTO rows along with a page size. It also has a matching Count method that returns one
 * Integer total for the same dates and scope, so a caller pairs the two to build a paged report.
 * The librarian variant adds a librarian id and an operation code, and its count takes those same
 * filters.
 */
package com.zenvafen.api.dao.UnivAccountCount;

import com.zenvafen.api.dto.AccountCountStudentDto;
import com.zenvafen.api.dto.AccountCountTeacherDto;

import java.util.Date;
import java.util.List;

public interface UnivAccountCountDao {

    /**
     * List methods take the start and end dates first, then the scope id; the next argument is
     * named included in most of them, while the school teacher list names it pageNum.
     */
    List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date stratDate, Date endDate,
                                                                    Integer parentId, Integer included, Integer pageSize)  throws Exception;

    List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date stratDate, Date endDate,
                                                                    Integer parentId, Integer included, Integer pageSize)  throws Exception;

    List<AccountCountStudentDto> getAccountCountByAreaIdByStudent(Date stratDate, Date endDate, Integer areaId,
                                                                  Integer included, Integer pageSize) throws Exception;

    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date stratDate, Date endDate, Integer areaId,
                                                      Integer included, Integer pageSize) throws Exception;

    /**
     * School and class scopes use Long ids, while parent and area scopes use Integer ids.
     */
    List<AccountCountStudentDto> getAccountCountBySchoolIdByStudent(Date stratDate, Date endDate, Long schoolId,
                                                      Integer included, Integer pageSize) throws Exception;

    List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date stratDate, Date endDate, Long schoolId,
                                                              Integer pageNum, Integer pageSize) throws Exception;

    List<AccountCountStudentDto> getAccountCountByClassesIdByStudent(Date stratDate, Date endDate, Long classesId,
                                                                     Integer included, Integer pageSize) throws Exception;

    /**
     * Its counterpart below takes the same dates, class, librarian and operation but no paging
     * arguments.
     */
    List<AccountCountStudentDto> getAccountCountByClassesIdByStudentForLibrarian(Date stratDate, Date endDate,
                                                                                 Long classesId, Long librarianId,
                                                                                 Integer operation, Integer pageNum, Integer pageSize) throws Exception;
    Integer getAccountCountCountByClassesIdByStudentForLibrarian(Date stratDate, Date endDate,
                                                                                 Long classesId, Long librarianId, Integer operation)throws Exception;

    List<AccountCountTeacherDto> getAccountCountByClassesIdByTeacher(Date stratDate, Date endDate, Long classesId,
                                                                     Integer included, Integer pageSize) throws Exception;

    /**
     * Count methods take only the dates and the scope id, never paging values, and return a single
     * Integer total.
     */
    Integer getAccountCountCountByParentIdByStudent(Date stratDate, Date endDate,
                                                   Integer parentId)  throws Exception;

    Integer getAccountCountCountByParentIdByTeacher(Date stratDate, Date endDate, Integer parentId)  throws Exception;

    Integer getAccountCountCountByAreaIdByStudent(Date stratDate, Date endDate, Integer areaId)  throws Exception;

    Integer getAccountCountCountByAreaIdByTeacher(Date stratDate, Date endDate, Integer areaId)  throws Exception;

    Integer getAccountCountCountBySchoolIdByStudent(Date stratDate, Date endDate, Long schoolId)  throws Exception;

    Integer getAccountCountCountBySchoolIdByTeacher(Date stratDate, Date endDate, Long schoolId)  throws Exception;

    Integer getAccountCountCountByClassesIdByStudent(Date stratDate, Date endDate, Long classesId)  throws Exception;

    Integer getAccountCountCountByClassesIdByTeacher(Date stratDate, Date endDate, Long classesId)  throws Exception;

}
