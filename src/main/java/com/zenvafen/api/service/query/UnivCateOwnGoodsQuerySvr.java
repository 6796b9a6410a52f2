/*
 * Serves the category-goods "list" query: it reads an int cateId, fetches that category's goods
 * through a DAO that shares one SqlSession, and returns them as "items" with errorCode RIGHT. The
 * catch maps errors, and a MyException keeps its own code. The session is closed in finally before
 * apiCode 2182 is set.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDao;
import com.zenvafen.api.dao.UnivCateOwnGoods.UnivCateOwnGoodsDaoImpl;
import com.zenvafen.api.entity.UnivCateOwnGoods;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivCateOwnGoodsQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivCateOwnGoodsDao univCateOwnGoodsDao = new UnivCateOwnGoodsDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("list")){
                // getInt throws if cateId is absent or not numeric. The request then ends in the
                // catch with the category-goods error code rather than an empty list.
                Integer cateId = request.getInt("cateId");
                List<UnivCateOwnGoods>  univCateOwnGoodsList = univCateOwnGoodsDao.getUnivCateOwnGoodsByCateId(cateId);
                mJsonList = new JSONArray(univCateOwnGoodsList);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.UNIVCATEOWNGOODSREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2182);
        return response;
    }

}
