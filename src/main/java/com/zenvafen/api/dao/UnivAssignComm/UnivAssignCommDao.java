/*
 * Declares the storage operations for UnivAssignComm records: insert, update, fetch by id, fetch a
 * sequence value, and list the records that belong to a class or an object within one assignment.
 */
package com.zenvafen.api.dao.UnivAssignComm;

import com.zenvafen.api.entity.UnivAssignComm;

import java.util.HashMap;
import java.util.List;

public interface UnivAssignCommDao
{
    void add(UnivAssignComm assignComm) throws Exception;

    void edit(UnivAssignComm assignComm) throws Exception;

    Integer getSeqId() throws Exception;

    UnivAssignComm get(Integer assignCommId) throws Exception;

    List<UnivAssignComm> getAssignComms(Long classesId, Integer assignmentId) throws Exception;

    List<UnivAssignComm> getAssignComm(Long objectId, Integer assignmentId) throws Exception;

    /**
     * Each element is a raw HashMap of column values, not an entity.
     */
    List<HashMap> getIsCommByClassesId(Long classesId, Integer assignmentId) throws Exception;

}
