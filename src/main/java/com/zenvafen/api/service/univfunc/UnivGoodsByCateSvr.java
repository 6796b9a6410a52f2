/*
 * Returns the goods of one category, chosen by cateId in the request, as items with a success
 * code. The session is closed in finally, and apiCode 3036 is added whether or not the lookup
 * failed.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDao;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据类别获取商品信息
 */
public class UnivGoodsByCateSvr extends BaseSvr{
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            // getInt throws when cateId is missing or not numeric, which reaches the generic error
            // branch below.
            Integer cateId = request.getInt("cateId");
            UnivGoodsCateDao univGoodsCateDao = new UnivGoodsCateDaoImpl(sqlSession);
            List<Map> list = univGoodsCateDao.getGoodsByCateId(cateId);
            JSONArray jsonArray = new JSONArray(list);
            response.put("items", jsonArray);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.UnivGoodsByCate_ERROR, e);
            }
        }finally {
            // Closed in finally so the session is released on both outcomes.
            sqlSession.close();
        }
        response.put("apiCode", 3036);
        return  response;
    }
}
