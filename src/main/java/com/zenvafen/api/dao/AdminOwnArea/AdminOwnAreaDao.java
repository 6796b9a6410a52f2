/*
 * Declares storage operations for the campus areas an admin may access, keyed by admin id and area
 * id: single and batch insert, update, key lookup, listing all of an admin's areas or only those
 * under one parent, deletion and listing by admin and type, and a check of one area.
 */
package com.zenvafen.api.dao.AdminOwnArea;

import com.zenvafen.api.dto.AdminAreaDto;
import com.zenvafen.api.entity.AdminOwnArea;

import java.util.List;

public interface AdminOwnAreaDao {
    //插入管理员权限校区
    void add(AdminOwnArea adminOwnArea) throws Exception;

    //修改管理员权限校区
    void edit(AdminOwnArea adminOwnArea) throws Exception;

    //根据主键索引获取
    AdminOwnArea get(Long adminId, Integer ownAreaId) throws Exception;

    //批量插入
    void adds(List<AdminOwnArea> adminOwnAreas) throws Exception;

    //获取管理员全部权限校区
    List<AdminAreaDto> getAdminOwnAreasByAdminId(Long adminId) throws Exception;

    //获取管理员某一父级下的权限校区
    List<AdminAreaDto> getAdminOwnAreasByAdminId(Long adminId, Integer parentId) throws Exception;

    //删除管理员权限校区
    void deleteAdminOwnAreasByAdminId(Long adminId,  Integer type) throws Exception;

    //获取管理员权限校区自身以外的校区
    List<AdminOwnArea> getAllAmdinOwnAreaExceptSelf(Long adminId, Integer type) throws Exception;

    //校验管理员对指定校区的权限
    Integer verifyAreaIdIsAllForAdminId(Long adminId, Integer areaId) throws Exception;
}
