/*
 * Answers a goods-category query in one of two modes chosen by queryType: "single" fetches one
 * record by cateId, and "list" fetches a page of records plus the overall count. A MyBatis
 * SqlSession is opened for each call, handed to the DAO, and closed in finally whatever the
 * outcome.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDao;
import com.zenvafen.api.dao.UnivGoodsCate.UnivGoodsCateDaoImpl;
import com.zenvafen.api.entity.UnivGoodsCate;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivGoodsCateQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivGoodsCateDao univGoodsCateDao = new UnivGoodsCateDaoImpl(sqlSession);
        try{
            // Any queryType other than the two handled leaves this array empty, so the reply still
            // carries an empty items array.
            JSONArray mJsonList= new JSONArray();

            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Integer cateId = request.getInt("cateId");
                UnivGoodsCate univGoodsCate = univGoodsCateDao.get(cateId);
                mJsonList.put(new JSONObject(univGoodsCate));
            }else if(queryType.equals("list")){
                // Either value stays null when its key is absent, and is passed to the DAO as
                // null.
                Integer pageNum = null;
                Integer pageSize = null;
                if(request.has("pageNum"))
                {
                    pageNum = request.getInt("pageNum");
                }
                if(request.has("pageSize"))
                {
                    pageSize = request.getInt("pageSize");
                }
                List<UnivGoodsCate> univGoodsCates = univGoodsCateDao.getUnivGoodsCates(pageNum,pageSize);
                // The count call takes no arguments, so total is the full category count rather
                // than the size of the returned page.
                Integer total = univGoodsCateDao.getUnivGoodsCatesCount();
                mJsonList= new JSONArray(univGoodsCates);
                response.put("total",total);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            // A MyException supplies its own error code; any other exception is reported under the
            // generic category-query code with the exception attached.
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.UNIVGOODSCATEQUERYREQUEST_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        // This is set after the try block, so it appears on both success and error replies.
        response.put("apiCode", 2190);
        return response;
    }

}
