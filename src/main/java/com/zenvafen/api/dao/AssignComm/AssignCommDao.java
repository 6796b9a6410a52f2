/*
 * Declares the persistence operations for AssignComm records: insert, update, sequence lookup,
 * fetch by id, and filtered lists by class, area and assignment or by object and assignment.
 */
package com.zenvafen.api.dao.AssignComm;

import com.zenvafen.api.entity.AssignComm;

import java.util.HashMap;
import java.util.List;

public interface AssignCommDao {
    void add(AssignComm assignComm) throws Exception;

    void edit(AssignComm assignComm) throws Exception;

    Integer getSeqId() throws Exception;

    AssignComm get(Integer assignCommId) throws Exception;

    List<AssignComm> getAssignComms(Long classesId, Integer areaId, Integer assignmentId) throws Exception;

    List<AssignComm> getAssignComm(Long objectId, Integer assignmentId) throws Exception;

    /**
     * Returns plain maps per row instead of AssignComm entities.
     */
    List<HashMap> getIsCommByClassesId(Long classesId, Integer areaId, Integer assignmentId) throws Exception;

}
