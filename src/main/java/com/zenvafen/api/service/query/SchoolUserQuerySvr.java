/*
 * Looks up users of a school. single returns one user by schoolUserId. list returns a page of a
 * school's users filtered by ifActivity, together with the total and, on the first page,
 * per-ifActivity counts. Results go to items, and any other queryType yields empty items with a
 * success code. The SqlSession opened first is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：SchoolUser学校用户查询请求类
 *
 */
public class SchoolUserQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();
        SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);
        try {
            //schoolUser 学校用户信息
            JSONArray mJsonList = new JSONArray();
            //单条查询
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                Long schoolUserId = request.getLong("schoolUserId");
                SchoolUser schoolUser = schoolUserDao.get(schoolUserId);
                mJsonList.put(new JSONObject(schoolUser));
            }
            //列表查询
            if (queryType.equals("list")) {//输入参数学校id,页码,页容量,ifActivity,返回schoolUser数据列表和总数
                Long schoolId = request.getLong("schoolId");
                Integer pageSize = null;
                Integer pageNum = null;
                // pageNum is read only when pageSize is present, and is then required. Without
                // pageSize both stay null and are passed on as null.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    pageNum = request.getInt("pageNum");
                }

                // Defaults to 0 when the request omits ifActivity.
                Integer ifActivity = 0;
                if (request.has("ifActivity")) {
                    ifActivity = request.getInt("ifActivity");
                }
                //分页返回schoolUser列表
                List<SchoolUser> schoolUsers = schoolUserDao.getSchoolUsersBySchoolId(schoolId, ifActivity,
                        pageSize, pageNum);
                mJsonList = new JSONArray(schoolUsers);
                //返回总数
                Integer total = schoolUserDao.getSchoolUsersBySchoolIdCount(schoolId, ifActivity);
                response.put("total", total);
                //第一页时附带按ifActivity统计的人数
                if (pageNum != null && pageNum == 1) {
                    // Reached only when pageNum was read and equals 1. The null test keeps the
                    // Integer from being unboxed when no paging was requested, so pageNum 2, or a
                    // request without pageSize, leaves count out.
                    List<HashMap<String, Object>> ifActivityCount
                            = schoolUserDao.getSchoolUsersifActivityCountBySchoolId(schoolId, ifActivity);
                    response.put("count", new JSONArray(ifActivityCount));
                }
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if(e instanceof MyException) {
                error(((MyException)e).getErrorCode());
            } else {
                error(ErrorCode.SCHOOLUSERQUERYREQUEST_ERROR,e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2220);

        return response;
    }
}
