/*
 * Declares read queries for university student account data, each taking a raw parameter map and
 * returning map rows.
 */
package com.zenvafen.api.dao.UnivSchoolAccount;

import java.util.List;
import java.util.Map;

public interface UnivSchoolAccountDao {

    public Map<String,Object> getTotalUnivStudents(Map map);

    public List<Map<String,Object>> getDayUnivstudentDetail(Map map);

    public Map<String,Object> getAllUnivStudentAccountData(Map map);
}
