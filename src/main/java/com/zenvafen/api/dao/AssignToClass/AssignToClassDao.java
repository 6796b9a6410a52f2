/*
 * Declares the persistence operations for records that assign work to classes: single and batch
 * inserts, updates, a lookup, a count per class that also covers its sub-classes, and queries by
 * time window or by assignment group id. AssignToClassDaoImpl implements it by sending each
 * operation to a named MyBatis statement.
 */
package com.zenvafen.api.dao.AssignToClass;

import com.zenvafen.api.entity.AssignToClass;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface AssignToClassDao {

    void add(AssignToClass assignToClass) throws Exception;

    void edit(AssignToClass assignToClass) throws Exception;

    AssignToClass get() throws Exception;

    /**
     * Batch form of add, which inserts the whole list in one call.
     */
    void adds(List<AssignToClass> assignToClasses) throws Exception;

    // 根据classesId及其多个子班获得班级的作业总数
    Integer assignToClassCount(Long classesId, Integer areaid) throws Exception;

    // 根据startTime及endTime，获得所有处于此时间区间段的作业
    List<AssignToClass> getAssignToClassByTime(Date startTime, Date endTime) throws Exception;

    /**
     * @Title getAssignToClassByAssignmentId
     * @param assignmentId
     * @return
     * @throws Exception
     * 根据作业组的Id获得该作业下的所有作业
     */
    List<HashMap<String, Object>> getAssignToClassByAssignmentId(Integer assignmentId) throws Exception;

    /**
     * @Title getAssignToClass
     * @param assignmentId
     * @return
     * @throws Exception
     *  根据作业组的Id获得该作业下的所有作业
     */
    List<AssignToClass> getAssignToClass(Integer assignmentId) throws Exception;
}
