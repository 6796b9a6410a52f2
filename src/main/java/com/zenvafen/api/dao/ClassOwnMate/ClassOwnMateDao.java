/*
 * Contract for storing and reading links between a class and a material, keyed by class id,
 * material id and area id, singly or in batches.
 */
package com.zenvafen.api.dao.ClassOwnMate;

import com.zenvafen.api.entity.ClassOwnMate;

import java.util.List;

public interface ClassOwnMateDao
{

    public  void add(ClassOwnMate classOwnMate) throws Exception;

    public void edit(ClassOwnMate classOwnMate) throws Exception;

    public ClassOwnMate get(Long classesId,  Integer materialId, Integer areaid) throws Exception;

    public void adds(List<ClassOwnMate> classOwnMates) throws Exception;
}
