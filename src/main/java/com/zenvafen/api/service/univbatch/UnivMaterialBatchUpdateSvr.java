/*
 * Collects material ids from the request's materials array and hands them to the DAO in a single
 * batch update, committed as one transaction. What the update changes is decided inside the DAO;
 * this class only gathers the ids. An exception rolls the session back and reports the
 * batch-update error code, and apiCode 1740 is added in either case.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDao;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivMaterialBatchUpdateSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivMaterialDao materialDao = new UnivMaterialDaoImpl(sqlSession);
        try {
            JSONArray jsonArray=request.getJSONArray("materials");

            List<Integer> materialIds=new ArrayList<Integer>();
            // Ids keep the order of the array and duplicates are not removed. An empty array still
            // calls the DAO, with an empty list.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject data=jsonArray.getJSONObject(i);
                Integer materialId=data.getInt("id");
                materialIds.add(materialId);
            }
            materialDao.materialBatchUpdateByMaterialId(materialIds);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.UnivMaterialBatUpdateById_ERROR, e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 1740);
        return response;
    }
}
