/*
 * Returns tags from the parameter DAO. "single" fetches one tag map by tagId, and any other
 * queryType lists tags, optionally paged, with the total tag count. Each tag arrives as a HashMap
 * of field names to values, which org.json turns into a JSON object.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TagsQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        try {
            //确定查询类型
            String queryType = request.getString("queryType");
            //定义返回数据JSONArray
            JSONArray items = new JSONArray();
            //单个标签
            if (queryType.equals("single")) {
                Integer tagId = request.getInt("tagId");
                HashMap<String, Object> single = parameterDao.getTag(tagId);
                items.put(single);
            } else {
                Integer pageSize=null;
                Integer pageNum = null;

                if (request.has("pageSize")) {

                    // Once pageSize is present, pageNum is required too, since getInt throws when
                    // it is absent and the request then ends in the catch block.
                    pageSize = request.getInt("pageSize");
                    pageNum=request.getInt("pageNum");
                }

                // getTags takes pageSize first and pageNum second; both are null when pageSize was
                // not sent.
                List<HashMap<String, Object>> list = parameterDao.getTags(pageSize,pageNum);
                items = new JSONArray(list);



                // 设置返回总数
                Integer total=parameterDao.getTagsCount();
                response.put("total",total);
            }
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);


        } catch (Exception e) {
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }
            else{
                error(ErrorCode.TAGSQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2304);
        return response;
    }
}
