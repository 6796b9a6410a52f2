/*
 * Declares single and batch inserts, an update, and a lookup keyed by class id, material id and
 * areaid for UnivClassOwnMate records.
 */
package com.zenvafen.api.dao.UnivClassOwnMate;

import com.zenvafen.api.entity.UnivClassOwnMate;

import java.util.List;

public interface UnivClassOwnMateDao {
    void add(UnivClassOwnMate classOwnMate) throws Exception;
    void edit(UnivClassOwnMate classOwnMate) throws Exception;
    UnivClassOwnMate get(Long classesId, Integer materialId, Integer areaid) throws Exception;
    void adds(List<UnivClassOwnMate> classOwnMates) throws Exception;
}
