/*
 * Declares persistence for SchoolUser records: single and batch insert, update, and batch delete
 * by id. It also covers lookup by key, by code or by cpuNo and deviceCode, a sequence value, and a
 * per-school listing with optional paging plus matching counts.
 */
package com.zenvafen.api.dao.SchoolUser;

import com.zenvafen.api.entity.SchoolUser;

import java.util.HashMap;
import java.util.List;

public interface SchoolUserDao {
    void add(SchoolUser schoolUser) throws Exception;
    void edit(SchoolUser schoolUser) throws Exception;
    Integer getSeqId() throws Exception;
    SchoolUser get(Long SchoolUserId) throws Exception;
    List<SchoolUser> getAll() throws Exception;
    void adds(List<SchoolUser> schoolUsers) throws Exception;
    SchoolUser getSchoolUserByCode(String code) throws Exception;

    /**
     * pageSize may be null to fetch every matching user; when pageSize is set, pageNum counts from
     * 1 and must not be null.
     */
    List<SchoolUser> getSchoolUsersBySchoolId(Long schoolId, Integer isActivity, Integer pageSize, Integer pageNum) throws Exception;
    Integer getSchoolUsersBySchoolIdCount(Long schoolId, Integer isActivity) throws Exception;
    List<HashMap<String,Object>> getSchoolUsersifActivityCountBySchoolId(Long schoolId,Integer isActivity) throws Exception;
    SchoolUser getSchoolUserByCPUNO(String cpuNo, String deviceCode) throws Exception;
    void deleteSchoolUserBatch(List<Long > ids) throws Exception;
}
