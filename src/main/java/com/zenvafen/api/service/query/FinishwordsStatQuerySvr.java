/*
 * Answers a word-completion statistics query for one user and one book. process reads userId and
 * bookId from the request and resolves the user's area with AreaUtil. It then asks the DAO for
 * FinishwordsStat rows filtered by all three values. Each row is returned as a JSON item along
 * with its count. The SqlSession opened at the start is shared with the DAO and closed in finally
 * on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.FinishwordsStat.FinishwordsStatDao;
import com.zenvafen.api.dao.FinishwordsStat.FinishwordsStatDaoImpl;
import com.zenvafen.api.entity.FinishwordsStat;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class FinishwordsStatQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // Kept open until wordsQueryStatForUser has run; the finally block is its only close.
        SqlSession sqlSession = BaseDao.getSqlSession();
        FinishwordsStatDao finishwordsStatDao;
        finishwordsStatDao = new FinishwordsStatDaoImpl(sqlSession);
        try{
            JSONArray jsonArray = new JSONArray();
            Long currentUsersId = 0l;
            currentUsersId = request.getLong("userId");
            // getInt throws when bookId is absent, sending the request to the catch with
            // FINISHWORDSSTATQUERYREQUEST_ERROR.
            Integer bookId = request.getInt("bookId");
            Integer areaId = 0;
            // The caller never supplies the area; it always follows from the user id.
            areaId = AreaUtil.getAreaIdByUid(currentUsersId);
            List<FinishwordsStat> list = finishwordsStatDao.wordsQueryStatForUser(currentUsersId,bookId,areaId);
            if(list.size() > 0){
                for(FinishwordsStat item : list){
                    // Each entity becomes a JSONObject built from its getters.
                    JSONObject jsonObject = (JSONObject)JSONObject.wrap(item);
                    jsonArray.put(jsonObject);
                }
            }
            // total is counted from the converted rows, not from a separate count query, so it
            // matches items exactly.
            response.put("total", jsonArray.length());
            response.put("items", jsonArray);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.FINISHWORDSSTATQUERYREQUEST_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        // Set outside the try so both success and error responses carry apiCode 2128.
        response.put("apiCode", 2128);
        return response;
    }
}
