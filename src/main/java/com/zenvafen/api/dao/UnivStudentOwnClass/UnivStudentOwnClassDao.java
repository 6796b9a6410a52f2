/*
 * Declares the persistence operations for links between students and classes. These cover single
 * and batch insert and update, lookups by student, class or teacher, paged listings, and bulk
 * status changes or removals scoped by class and area id. Every method throws Exception, so
 * callers must handle or pass on failures from the store.
 */
package com.zenvafen.api.dao.UnivStudentOwnClass;

import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.entity.UnivStudentOwnClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface UnivStudentOwnClassDao {
    void add(UnivStudentOwnClass studentOwnClass) throws Exception;

    void edit(UnivStudentOwnClass studentOwnClass)throws Exception;

    /**
     * Takes a free-form parameter map that the implementation hands on unchanged, so its keys must
     * match what the mapped statement reads.
     */
    void editByStudentId(Map<String, Object> students)throws Exception;

    /**
     * Looks a link up by all three of student id, class id and area id.
     */
    UnivStudentOwnClass get(Long studentId, Long classesId,Integer areaid)throws Exception;

    //一次批量插入
    void adds(List<UnivStudentOwnClass> studentOwnClasss)throws Exception;

    //根据班级Id统计班级学生人数
    Integer getStudentOwnClasssCountByClassesId(Long classesId)throws Exception;

    //根据班级Id获取班级学生（分页）
    List<UnivStudentOwnClass> getStudentOwnClasssByClassesId(Long classesId,int pageNum,int pageSize)throws Exception;

    //批量委派
    void SOClassBatchDelegate(Long classesId,List<Long> studentIds,Integer areaid)throws Exception;
    //批量审核（状态置为1）
    void SOClassBatchCheck(Long classesId,List<Long> studentIds,Integer areaid)throws Exception;

    //批量删除关联
    void SOClassBatchDelete(Long classesId,List<Long> studentIds,Integer areaid)throws Exception;

    //批量更新
    void updates(List<UnivStudentOwnClass> studentownclass) throws Exception;

    //根据学生id获取学生普通班级id
    Long getNormalClassId(Long studentId)throws Exception;

    //根据学生id获取学生学习班级
    List<UnivClasses> getStudyClassByUid(Long studentId)throws Exception;

    //根据辅导老师id获取需要审核的录音
    List<HashMap> getAuditInfoByTeacherId(Long teacherId,Integer pageNum,Integer pageSize)throws Exception;
    //根据辅导老师id统计需要审核录音数量
    Integer getAuditInfoCountByTeacherId(Long teacherId)throws Exception;

    //根据班级id清空学生与班级关系
    void deleteByClassesId(Long classesId)throws Exception;

    //根据学生id清空学生与班级关系
    void deleteByStudentIds(List<Long> studentIds)throws Exception;

    //根据classesIds获取学生ids
    List<Long> getStudentIdsByClassesIds(List<Long> classesIds)throws Exception;

    /**
     * Takes the same arguments as the other SOClassBatch methods but runs its own statement rather
     * than a status change.
     */
    void SOClassBatchDeleteStudyGroup(Long classesId,List<Long> studentIds,Integer areaid)throws Exception;

}
