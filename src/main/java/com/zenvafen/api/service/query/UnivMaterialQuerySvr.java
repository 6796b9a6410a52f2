/*
 * Answers a materials query. "single" returns one material by materialId. "list" returns a page
 * for one teacher or, otherwise, from the net-wide set, plus the total count and the requested
 * pageNum. The SqlSession is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDao;
import com.zenvafen.api.dao.UnivMaterial.UnivMaterialDaoImpl;
import com.zenvafen.api.entity.UnivMaterial;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivMaterialQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivMaterialDao materialDao = new UnivMaterialDaoImpl(sqlSession);
        try{
            JSONArray mJsonList= new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Integer id = request.getInt("materialId");
                UnivMaterial material = materialDao.get(id);
                mJsonList.put(new JSONObject(material));
            }

            if(queryType.equals("list")) {
                // In this service pageNum and pageSize are primitive ints read without a has()
                // check, so they can never be null here.
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                String queryString = request.getString("queryString");
                List<UnivMaterial> materials;
                // Only the exact value "T" selects the teacher branch; any other string, such as
                // "N", takes the net-wide queries.
                if("T".equals(queryString)) {
                    Long id = request.getLong("teacherId");
                    // The teacher id is also used as the user id for the area lookup, and the
                    // resulting area id is passed to both teacher queries.
                    Integer areaid = AreaUtil.getAreaIdByUid(id);
                    Integer total =  materialDao.getMaterialsCountByTeacherId(id,areaid);
                    response.put("total",total);
                    materials = materialDao.getMaterialsByTeacherId(id, pageNum, pageSize, areaid);
                }else{
                    Integer total =  materialDao.getMaterialsCountByNet();
                    materials = materialDao.getMaterialsByNet(pageNum, pageSize);
                    response.put("total",total);
                }
                // pageNum is echoed on every list reply, whichever branch ran.
                response.put("pageNum",pageNum);
                mJsonList = new JSONArray(materials);
            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            // Every exception, whatever its type, maps to the one material-query code with an
            // empty content field, and the inherited error method is not used here.
            response.put("errorCode", ErrorCode.UnivMATERIALQUERYREQUEST_ERROR);
            response.put("content", "");
            log.info(e.getMessage());
            log.error(e.getMessage());
        }finally {
            sqlSession.close();
        }

        response.put("apiCode",2244);
        return response;
    }

}
