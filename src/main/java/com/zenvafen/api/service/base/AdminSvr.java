/*
 * Creates or updates an admin account from request fields in one database session. A missing or
 * zero adminId means a new admin, whose id is built by Ids.getUid from areaId and a sequence value
 * from the DAO. Any other id loads the existing record for editing. Both paths then copy the same
 * profile fields, and only creation sets a password. The write is committed, or rolled back on any
 * exception, and the session is always closed.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class AdminSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminDao adminDao = new AdminDaoImpl(sqlSession);
        try {
            Admin admin = null;
            Long adminId = request.getLong("adminId");
            boolean isEdit = false;
            // Zero is handled like absence, so a client sends 0 to ask for a new admin.
            if (adminId == null || adminId == 0) {
                // 新建管理员：按地区和序列号生成编号
                Integer seqId = adminDao.getSeqId();
                adminId = Ids.getUid(request.getInt("areaId"), 3, seqId);
                admin = new Admin();
                admin.setAdminId(adminId);
            } else {
                // The loaded record is overwritten field by field below, so on edit every listed
                // field is replaced rather than merged.
                admin = adminDao.get(adminId);
                isEdit = true;
            }

            admin.setTruename(request.getString("truename"));
            admin.setNickname(request.getString("nickname"));
            admin.setAreaId(request.getInt("areaId"));
            admin.setRecognizeCode(request.getString("recognizeCode"));
            admin.setCellphone(request.getString("cellphone"));
            admin.setTelephone(request.getString("telephone"));
            admin.setEmail(request.getString("email"));
            Integer roleType = request.getInt("roleType");
            admin.setRoleType(roleType);
            admin.setStatus(request.getInt("status"));
            admin.setSource(request.getInt("source"));

            // Both dates are parsed from strings by TimeTool, and a parse exception lands in the
            // catch block, which rolls the session back.
            admin.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
            admin.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
            // 仅角色类型 8 关联学校
            Long schoolId = 0L;
            if (request.has("schoolId") && roleType == 8) {
                schoolId = request.getLong("schoolId");
            }
            admin.setSchoolId(schoolId);

            if (isEdit) {
                adminDao.edit(admin);
            } else {
                // The password is set only on creation and is stored as an MD5 digest of the given
                // string, so edits leave the stored password unchanged.
                admin.setPassword(StringTool.md5(request.getString("password")));
                adminDao.add(admin);
            }

            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                // A MyException carries its own error code, which is passed on; other exceptions
                // are reported under the general admin request code together with the exception.
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ADMINREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 62);
        return response;
    }
}
