/*
 * Answers a version-detail query: for queryType "list" it reads versionType and versionId from the
 * request and fetches the matching rows through a DAO bound to a newly opened SqlSession. The rows
 * are returned under "items" with errorCode RIGHT. Any other queryType returns an empty items
 * array, still with RIGHT. The session is closed in finally on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDao;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDaoImpl;
import com.zenvafen.api.entity.VersionDetail;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class VersionDetailQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        VersionDetailDao versionDetailDao = new VersionDetailDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("list")) { //查询多个
                Integer versionType = request.getInt("versionType");
                Integer versionId = request.getInt("versionId");
                List<VersionDetail> versionDetails = versionDetailDao.getVersionDetailsByVersionType(versionType, versionId);
                // JSONArray(Collection) turns each entity into a JSON object built from its
                // getters, and it replaces the empty array created above.
                mJsonList = new JSONArray(versionDetails);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {	//已知异常
                error(((MyException) e).getErrorCode());
            } else {	//未知异常
                // A missing or non-numeric versionType or versionId makes getInt throw a
                // JSONException, which lands here with this code.
                error(ErrorCode.VERSIONDETAILQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2116);
        return response;
    }
}
