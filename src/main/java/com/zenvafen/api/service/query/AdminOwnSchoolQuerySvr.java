/*
 * Lists the schools owned by an admin for queryType "list", choosing one of three DAO queries by
 * the optional actionType. The optional areaId narrows two of those queries. Results are returned
 * as "items", and other query types give an empty array. Errors are mapped as in the other query
 * services, the session closes in finally, and apiCode 2218 follows.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDao;
import com.zenvafen.api.dao.AdminOwnSchool.AdminOwnSchoolDaoImpl;
import com.zenvafen.api.dto.AdminSchoolDto;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminOwnSchoolQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminOwnSchoolDao adminOwnSchoolDao = new AdminOwnSchoolDaoImpl(sqlSession);

        try{
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("list")){
                Long adminId = request.getLong("adminId");
                // areaId defaults to 0 when absent and is passed to the action 2 query and the
                // default query.
                Integer areaId=0;
                if(request.has("areaId")){
                     areaId = request.getInt("areaId");
                }
                // actionType defaults to 1, so a request without it runs the default query, and so
                // does any other value besides 2 and 3, such as 5.
                int actionType=1;
                if(request.has("actionType")){
                     actionType = request.getInt("actionType");
                }

                // actionType picks the school query: 2, 3 or the default one
                List<AdminSchoolDto> adminOwnSchool;
                if(actionType==2){
                    adminOwnSchool=adminOwnSchoolDao.getAdminOwnSchoolTwoByAdmin(adminId,areaId);
                }else if (actionType==3){
                    // This query takes only adminId, so any areaId sent is ignored.
                    adminOwnSchool=adminOwnSchoolDao.getAdminOwnSchoolthreeByAdmin(adminId);
                }else{
                    adminOwnSchool = adminOwnSchoolDao.getAdminOwnSchoolByAdmin(adminId,areaId);
                }
                mJsonList = new JSONArray(adminOwnSchool);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        }catch (Exception e) {
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                // Non-MyException failures are reported with the school query error code.
                error(ErrorCode.ADMINOWNSCHOOLQUERYREQUEST_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 2218);
        return response;
    }
}
