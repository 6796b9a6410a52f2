/*
 * Declares the persistence operations for class-hear records: single and batch inserts, updates,
 * and lookup of one record by class and exam.
 */
package com.zenvafen.api.dao.ClassOwnHear;

import com.zenvafen.api.entity.ClassOwnHear;

import java.util.List;

/**
 * 班级考试 数据库接口
 */
public interface ClassOwnHearDao {

    void add(ClassOwnHear classOwnHear) throws Exception;

    void edit(ClassOwnHear classOwnHear) throws Exception;

    ClassOwnHear get(Long classesId, Integer examId) throws Exception;
    
    void adds(List<ClassOwnHear> classOwnHears) throws Exception;
}
