/*
 * Contract for links between a class and an exam, keyed by class id and exam id, with single
 * insert, update, keyed lookup and batch insert.
 */
package com.zenvafen.api.dao.ClassOwnModel;

import com.zenvafen.api.entity.ClassOwnModel;

import java.util.List;

public interface ClassOwnModelDao
{
    public void add(ClassOwnModel classOwnModel) throws Exception;

    public void edit(ClassOwnModel classOwnModel) throws Exception;

    public ClassOwnModel get(Long classesId, Integer examId) throws Exception;

    public void adds(List<ClassOwnModel> classOwnModels) throws Exception;
}
