/*
 * Lists resource packages linked to goods, but only when queryType is "list". If lessonId is
 * present, it reads package rows as HashMaps for that lesson, optionally narrowed by goodsId.
 * Otherwise it reads ResPackage entities by goodsId alone. Either result is returned as items with
 * no total. The SqlSession shared with the DAO is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDao;
import com.zenvafen.api.dao.GoodsOwnPackage.GoodsOwnPackageDaoImpl;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsOwnPackageQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        GoodsOwnPackageDao goodsOwnPackageDao = new GoodsOwnPackageDaoImpl(sqlSession);
        try {
            JSONArray goodsOwnPackageCollection = new JSONArray();
            // 取得queryType
            String queryType = request.getString("queryType");

            if(queryType.equals("list")) {
                // The presence of lessonId decides both which DAO query runs and whether rows come
                // back as maps or as entities.
                if(request.has("lessonId")) {
                    Integer lessonId = request.getInt("lessonId");
                    // goodsId is required on this path too, and a missing value ends in
                    // GOODSOWNPACKAGEQUERYREQUEST_ERROR.
                    Integer goodsId = request.getInt("goodsId");
                    List<HashMap> list = null;
                    // A goodsId of 0 means no goods filter. For example, lessonId 5 with goodsId 0
                    // calls getPackagesByGoodsWillUse(5), while goodsId 12 calls the two-argument
                    // query with 5 and 12.
                    if(goodsId.intValue() == 0) {
                        list = goodsOwnPackageDao.getPackagesByGoodsWillUse(lessonId);
                    }else {
                        list = goodsOwnPackageDao.getPackagesByGoodsWillUseAndGoodsId(lessonId,goodsId);
                    }
                    for (int i = 0;i < list.size();i++){
                        HashMap mapList  = list.get(i);
                        // wrap turns each HashMap row into a JSONObject with the same keys.
                        JSONObject jsonObject = (JSONObject) JSONObject.wrap(mapList);
                        goodsOwnPackageCollection.put(jsonObject);
                    }
                }else {
                    // Without lessonId, getInt makes goodsId mandatory, and each ResPackage is
                    // wrapped into the array.
                    List<ResPackage> list = goodsOwnPackageDao.getGoodsOwnPackagesByGoodsId(request.getInt("goodsId"));
                    goodsOwnPackageCollection = new JSONArray(list);
                }
            }

            // Unlike the other query services, no total is put in the response.
            response.put("items", goodsOwnPackageCollection);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.GOODSOWNPACKAGEQUERYREQUEST_ERROR, e);
            }

        } finally {
            sqlSession.close();
        }
        // Response Json Object 中 加上api编号
        response.put("apiCode", 2120);

        return response;
    }
}
