/*
 * Declares reading a student's additional signup record and an update whose criteria and values
 * arrive in a raw Map.
 */
package com.zenvafen.api.dao.Signupadditionalinfo;

import com.zenvafen.api.entity.Signupadditionalinfo;

import java.util.Map;

public interface SignupadditionalinfoDao {
    Signupadditionalinfo getSignupadditionalinfoByStudentId(Long _studentId) throws Exception;
    void updateSignupadditionalinfoByStudentId(Map _map) throws Exception;
}
