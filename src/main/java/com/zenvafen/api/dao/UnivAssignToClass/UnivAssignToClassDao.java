/*
 * Declares the storage operations for records that link an assignment to classes: single and batch
 * insert, update, a keyless lookup, a count by class and area, and queries by time window or
 * assignment id.
 */
package com.zenvafen.api.dao.UnivAssignToClass;

import com.zenvafen.api.entity.UnivAssignToClass;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface UnivAssignToClassDao {
    void add(UnivAssignToClass entity) throws Exception;
    void edit(UnivAssignToClass entity) throws Exception;
    UnivAssignToClass get() throws Exception;
    void adds(List<UnivAssignToClass> entities)throws Exception;
    /**
     * Both ids go to the store together, so the count reflects the classesId and areaid pair
     * given.
     */
    Integer assignToClassCount(Long classesId,Integer areaid)throws Exception;
    List<UnivAssignToClass> getAssignToClassByTime(Date startTime, Date endTime) throws Exception;
    // 根据作业id获取作业分配的班级信息
    List<HashMap<String,Object>> getAssignToClassByAssignmentId(Integer assignmentId) throws Exception;
}
