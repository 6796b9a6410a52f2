/*
 * Answers a material query through one SqlSession: single loads one material by materialId, while
 * list returns a page of materials plus a total count, taken either for one teacher within that
 * teacher's area or from getMaterialsByNet. Results go into items with a success code; on any
 * exception the catch itself sets the material error code and an empty content field and logs the
 * message. apiCode 2022 is added after the session is closed.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Material.MaterialDao;
import com.zenvafen.api.dao.Material.MaterialDaoImpl;
import com.zenvafen.api.entity.Material;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 素材类
 * 
 *
 */
public class MaterialQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        MaterialDao materialDao = new MaterialDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            
            //查询单个素材
            if (queryType.equals("single")) {

                Integer id = request.getInt("materialId");
                Material material= materialDao.get(id);
                mJsonList.put(new JSONObject(material));
            }
            
            //查询素材列表
            if (queryType.equals("list")) {

                // pageNum and pageSize go to the DAO as given, and pageNum is echoed back in the
                // response.
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                String queryString = request.getString("queryString");
                Integer total;
                List<Material> materials;
                if("T".equals(queryString)){
                    //查询自己的素材
                    Long id = request.getLong("teacherId");
                    // The area id is looked up from the teacher id and passed to both the count
                    // and the page query, so both calls use the same teacher and area.
                    Integer areaid = AreaUtil.getAreaIdByUid(id);
                    total = materialDao.getMaterialsCountByTeacherId(id,areaid);
                    // In this branch total is stored before the page is fetched, so it stays in
                    // the response if that fetch throws.
                    response.put("total", total);
                    materials = materialDao.getMaterialsByTeacherId(id, pageNum, pageSize,areaid);
                }else {
                    total = materialDao.getMaterialsCountByNet();
                    materials = materialDao.getMaterialsByNet(pageNum,pageSize);
                    response.put("total", total);
                }
                response.put("pageNum", pageNum);
                mJsonList= new JSONArray(materials);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            response.put("errorCode", ErrorCode.MATERIALQUERYREQUEST_ERROR);
            response.put("content", "");
            log.info(e.getMessage());
            log.error(e.getMessage());
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2022);
        return response;
    }
}
