/*
 * Lists the areas owned by an admin when queryType is "list". If the request has parentId, the DAO
 * query is narrowed to that parent and the parentId is echoed in the response; otherwise every
 * area of the admin is fetched. Other query types return an empty "items" array. The session is
 * closed in finally, and apiCode 2072 is put afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDao;
import com.zenvafen.api.dao.AdminOwnArea.AdminOwnAreaDaoImpl;
import com.zenvafen.api.dto.AdminAreaDto;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminOwnAreaQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminOwnAreaDao adminOwnAreaDao = new AdminOwnAreaDaoImpl(sqlSession);
        try{
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            String jsonStr = "";
            if (queryType.equals("list")){
                // adminId is required for a list query; if it is absent getLong throws, and the
                // catch reports the area query error code.
                Long adminId = request.getLong("adminId");
                List<AdminAreaDto> adminAreaDtos;
                if(request.has("parentId")){
                    Integer parentId = request.getInt("parentId");
                    response.put("parentId",parentId);
                    adminAreaDtos = adminOwnAreaDao.getAdminOwnAreasByAdminId(adminId,parentId);
                }else {
                    adminAreaDtos = adminOwnAreaDao.getAdminOwnAreasByAdminId(adminId);
                }

                log.info("the query string is : "+jsonStr);
                // Each DTO becomes one JSON object built from its getters.
                mJsonList = new JSONArray(adminAreaDtos);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        }catch (Exception e) {
            // A MyException keeps its own code; other failures use the area query error code.
            if (e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.ADMINOWNAREAQUERYREQUEST_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 2072);
        return response;
    }
}
