/*
 * Replaces the sub-admin links stored for one admin and role type. One AdminRuleOther record is
 * built per entry of subAdminIds. The old rows for that admin and role type are deleted, the new
 * ones are inserted, and both steps are committed together. Any failure rolls back the whole
 * change and reports an error code, and apiCode is attached in every case.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminRuleOther.AdminRuleOtherDao;
import com.zenvafen.api.dao.AdminRuleOther.AdminRuleOtherDaoImpl;
import com.zenvafen.api.entity.AdminRuleOther;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*****
 * 更新后台用户权限-附加
 */
public class AdminRuleOtherSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The session is opened before try so the catch and finally blocks can roll it back and
        // close it, and the DAO writes through this same session.
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminRuleOtherDao adminRuleOtherDao = new AdminRuleOtherDaoImpl(sqlSession);
        List<AdminRuleOther> datas = new ArrayList<AdminRuleOther>();
        try {
            Long adminId = request.getLong("adminId");
            Integer roleType = request.getInt("roleType");
            JSONArray subAdminIds = request.getJSONArray("subAdminIds");
            // Each element must be an object holding subAdminId; for example,
            // [{"subAdminId":5},{"subAdminId":9}] gives two records that share adminId and
            // roleType.
            for (int i = 0; i < subAdminIds.length(); i++) {
                Long subAdminId = subAdminIds.getJSONObject(i).getLong("subAdminId");
                AdminRuleOther tmpAdminRuleOther = new AdminRuleOther();
                tmpAdminRuleOther.setAdminId(adminId);
                tmpAdminRuleOther.setSubAdminId(subAdminId);
                tmpAdminRuleOther.setRoleType(roleType);
                datas.add(tmpAdminRuleOther);
            }
            // 先删除旧权限，再写入新权限
            adminRuleOtherDao.deletes(adminId, roleType);
            // An empty array still clears the old rows, so sending [] removes every link for that
            // admin and role type.
            if (datas.size() > 0) {
                adminRuleOtherDao.adds(datas);
            }

            sqlSession.commit();
            // 更新后台用户权限成功
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ADMINRULEOTHER_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // This is set after finally, so the code is present whether the call succeeded or failed.
        response.put("apiCode", 284);
        return response;
    }
}
