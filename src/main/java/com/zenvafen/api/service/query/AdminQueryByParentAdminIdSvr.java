/*
 * Returns the admins whose parent is the given adminId, using a separate DAO query when the
 * request contains a "schoolClient" key. A null result is returned as an empty "items" array.
 * Every exception is reported with one fixed error code, the session closes in finally, and
 * apiCode 2302 is put afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.entity.Admin;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminQueryByParentAdminIdSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try{
            AdminDao adminDao = new AdminDaoImpl(sqlSession);
            // This empty list is always replaced by one of the two query results below.
            List<Admin> list = new ArrayList<>();
			Long adminId = request.getLong("adminId");
			// Only the key's presence counts; its value is never read, so even false selects the
			// school-client query.
			if (request.has("schoolClient")){
				list = adminDao.getAdminByParentAdminIdForSchoolClient(adminId);
			}else{
				list = adminDao.getAdminByParentAdminId(adminId);
			}

            JSONArray json = null;
            // Guards against a null DAO result so the response always carries an array.
            if (list == null){
                json = new JSONArray();
            }else {
                json = new JSONArray(list);
            }
            response.put("items",json);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            // There is no MyException branch here, so every failure, including a missing adminId,
            // gets this single code.
            error(ErrorCode.AdminQueryByAreaId_ERROR,e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode",2302);
        return response;
    }

}
