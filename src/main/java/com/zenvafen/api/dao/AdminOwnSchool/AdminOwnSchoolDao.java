/*
 * Declares storage operations for the schools an admin may access: single and batch insert,
 * update, lookup by admin and school id, deletion by admin, and three per-admin school listings.
 */
package com.zenvafen.api.dao.AdminOwnSchool;

import com.zenvafen.api.dto.AdminSchoolDto;
import com.zenvafen.api.entity.AdminOwnSchool;

import java.util.List;

public interface AdminOwnSchoolDao {
    //插入
    void add(AdminOwnSchool adminOwnSchool) throws Exception;

    //修改
    void edit(AdminOwnSchool adminOwnSchool) throws Exception;

    //get
    AdminOwnSchool get(Long adminId, Long schoolId) throws Exception;

    /**
     * Both one_areaId here and two_areaId below reach their statements under the key areaId.
     */
    List<AdminSchoolDto> getAdminOwnSchoolByAdmin(Long adminId, Integer one_areaId) throws Exception;

    void deleteByAdminId(Long adminId) throws Exception;

    void adds(List<AdminOwnSchool> adminOwnSchools) throws Exception;

    List<AdminSchoolDto> getAdminOwnSchoolTwoByAdmin(Long adminId, Integer two_areaId) throws Exception;

    List<AdminSchoolDto> getAdminOwnSchoolthreeByAdmin(Long adminId) throws Exception;

}
