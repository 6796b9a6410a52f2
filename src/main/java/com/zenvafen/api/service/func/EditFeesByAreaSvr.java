/*
 * Sets the fee of one area from areaId and fees in the request and, when the request has a child
 * key, applies the same fee to the rows whose parent is that area. Both updates share one
 * SqlSession and are committed together. Any exception rolls both back and is reported as
 * EditFeesByArea_ERROR, and apiCode 1164 is always added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 按区域修改费用
 */
public class EditFeesByAreaSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
            Integer areaId = request.getInt("areaId");
            Double fees = request.getDouble("fees");

            //父区域统一学习费
            AreaDao areaDao = new AreaDaoImpl(sqlSession);
            areaDao.editFeesById(areaId, fees);

            // Only the presence of child matters; its value is never read.
            if (request.has("child")) {
                areaDao.editFeesByParentId(areaId, fees);
            }

            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.EditFeesByArea_ERROR, e);
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1164);
        return response;
    }

}
