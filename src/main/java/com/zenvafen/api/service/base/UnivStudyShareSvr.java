/*
 * Stores a uuid against the achievement row given by achivementId in the request and commits it.
 * On any exception the update is rolled back and reported with the study-share error code, and the
 * session is closed in finally.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDao;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDaoImpl;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivStudyShareSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivAchivementDao achivementDao = new UnivAchivementDaoImpl(sqlSession);
        try {
            Integer achivementId = this.request.getInt("achivementId");
            String uuid = this.request.getString("uuid");
            achivementDao.updateUUID(achivementId,uuid);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            this.error(ErrorCode.UnivStudyShare_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Set after the finally block so the response carries the api code on both the success and
        // error paths.
        response.put("apiCode",3034);
        return response;
    }
}
