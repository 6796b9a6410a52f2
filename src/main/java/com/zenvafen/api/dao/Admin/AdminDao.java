/*
 * Declares the persistence operations for admin accounts: creating, editing and fetching by key,
 * counting and paging admins by area and role, changing a password, and listing admins under a
 * parent area or a parent admin. Every method can throw.
 */
package com.zenvafen.api.dao.Admin;

import com.zenvafen.api.entity.Admin;

import java.util.List;

public interface AdminDao {
    public void add(Admin admin) throws Exception;

    public void edit(Admin admin) throws Exception;

    public Admin get(Long key) throws Exception;

    public Integer getAdminsCountByAreaId(Integer areaId,Integer roleType) throws Exception;

    public Integer getSeqId() throws Exception;

    public List<Admin> getAdminsByAreaId(Integer areaId, int pageNum, int pageSize,Integer roleType) throws Exception;

    public void updatePwd(Long uid, String password) throws Exception;

    public List<Admin> getAdminByParentId(Integer areaId)throws Exception;

    public List<Admin> getAdminByParentAdminId(Long adminId)throws Exception;

    public List<Admin> getAdminByParentAdminIdForSchoolClient(Long adminId)throws Exception;
}
