/*
 * Answers version queries in three modes chosen by queryType. "last" returns the newest version of
 * a versionType, "single" returns one version by id, and "list" returns one page for a
 * versionType. Each mode puts its result into "items" with errorCode RIGHT. An unrecognised
 * queryType returns an empty items array. The SqlSession opened at the start is closed in finally,
 * and apiCode 2056 is added last.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Version.VersionDao;
import com.zenvafen.api.dao.Version.VersionDaoImpl;
import com.zenvafen.api.entity.Version;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class VersionQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        VersionDao versionDao = new VersionDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            //获取最后一条数据
            if (queryType.equals("last")) {
                Integer versionType = request.getInt("versionType");
                Version version = versionDao.getlLastVersion(versionType);
                // Even a single result is wrapped in an array, so callers read "items" the same
                // way in every mode.
                mJsonList.put(new JSONObject(version));
            }else if (queryType.equals("single")){
                Integer id = request.getInt("versionId");
                Version version = versionDao.get(id);
                mJsonList.put(new JSONObject(version));
            }else if (queryType.equals("list")) { //查询多个
                Integer versionType = request.getInt("versionType");
                Integer pageSize = request.getInt("pageSize");
                Integer pageNum = request.getInt("pageNum");
                List<Version> versions = versionDao.getVersions(versionType,pageSize,pageNum);
                mJsonList = new JSONArray(versions);
                // Only list responses carry pageNum, echoed from the request.
                response.put("pageNum", pageNum);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException passes its own error code through. Anything else, such as a
            // JSONException from a missing request field, maps to VERSIONQUERYREQUEST_ERROR with
            // the exception attached.
            if (e instanceof MyException) {	//已知异常
                error(((MyException) e).getErrorCode());
            } else {	//未知异常
                error(ErrorCode.VERSIONQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // The apiCode is set after the try/catch/finally, so an exception caught above does not
        // skip it.
        response.put("apiCode", 2056);
        return response;
    }
}
