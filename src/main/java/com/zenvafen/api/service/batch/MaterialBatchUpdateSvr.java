/*
 * Collects the integer "id" of every object in the request's "materials" array and hands the whole
 * list to the material DAO in one batch update. The update runs on a single SqlSession that is
 * committed on success or rolled back on any exception, and the session is always closed. The
 * response always carries apiCode 1024, with errorCode RIGHT only when the commit was reached.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Material.MaterialDao;
import com.zenvafen.api.dao.Material.MaterialDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialBatchUpdateSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {

    SqlSession sqlSession = BaseDao.getSqlSession();
    MaterialDao materialDao = new MaterialDaoImpl(sqlSession);

    try {
      JSONArray arr = this.request.getJSONArray("materials");
      List<Integer> materialIds = new ArrayList<>();
      // A missing "id" or a non-object element throws, which leads to rollback and the
      // batch-update error code. An empty array passes an empty list to the DAO.
      for (int i = 0; i < arr.length(); i++) {
        materialIds.add(arr.getJSONObject(i).getInt("id"));
      }
      materialDao.materialBatchUpdateByMaterialId(materialIds);
      sqlSession.commit();
      this.response.put("errorCode", ErrorCode.RIGHT);
    } catch (Exception ex) {
      sqlSession.rollback();
      this.error(ErrorCode.CMESSAGEBATUPDATEBYID_ERROR, ex);
    } finally {
      sqlSession.close();
    }
    // Set after the finally block, so error responses get the same apiCode.
    this.response.put("apiCode", 1024);
    return this.response;
  }
}
