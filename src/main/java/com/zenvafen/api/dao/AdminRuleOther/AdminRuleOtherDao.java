/*
 * Declares the persistence operations for AdminRuleOther rows: single and batch insert, bulk
 * delete by admin and role type, and a filtered lookup.
 */
package com.zenvafen.api.dao.AdminRuleOther;

import com.zenvafen.api.entity.AdminRuleOther;

import java.util.List;

public interface AdminRuleOtherDao {
    void add(AdminRuleOther adminRuleOther) throws Exception;

    void adds(List<AdminRuleOther> adminRuleOthers) throws Exception;

    void deletes(Long adminId,Integer roleType) throws Exception;

    List<AdminRuleOther> selectAdminRuleOthers(Long adminId, Integer roleType,Integer subRoleType) throws Exception;
}
