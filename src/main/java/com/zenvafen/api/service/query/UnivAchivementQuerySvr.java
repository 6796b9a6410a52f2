/*
 * Answers an achievement query from the inherited request JSON, either one achievement by
 * achivementId or a page of a user's achievements with their total. One SqlSession from BaseDao
 * backs the DAO for the whole call and is always closed in finally. The single result has its
 * created field rewritten through TimeTool, while list entries keep the default bean
 * serialization. A MyException passes its own code to error, other exceptions use the
 * achievement-query code, and apiCode is added on both paths.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDao;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDaoImpl;
import com.zenvafen.api.entity.UnivAchivement;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivAchivementQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        sqlSession = BaseDao.getSqlSession();
        UnivAchivementDao univAchivementDao = new UnivAchivementDaoImpl(sqlSession);
        try {
            JSONArray items = new JSONArray();
            String queryType = request.getString("queryType");
            // The id is read as a primitive int, so a missing or non-numeric achivementId throws
            // and lands in the catch below.
            if(queryType.equals("single")){
                int achivementId = request.getInt("achivementId");
                UnivAchivement univAchivement = univAchivementDao.get(achivementId);
                // created is reformatted, the default serialization does not match the expected format
                JSONObject returnJSON = new JSONObject(univAchivement);
                returnJSON.put("created", TimeTool.getFormatStringByDate(univAchivement.getCreated()));
                items.put(returnJSON);

            }
            if(queryType.equals("list")){
                Long uid = request.getLong("uid");
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum counts only when pageSize is present, and is then echoed into the
                // response; a pageNum sent alone is ignored and both values stay null.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }
                // The count covers all of the uid's achievements, independent of pageNum and
                // pageSize.
                Integer total = univAchivementDao.getUnivAchivementsCountByUid(uid);
                response.put("total", total);
                List<UnivAchivement> univAchivements = univAchivementDao.getUnivAchivementsByUid(uid,pageNum,pageSize);
                // The whole items array is replaced, so created here is not passed through
                // TimeTool as in the single branch.
                items = new JSONArray(univAchivements);
            }
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UNIVACHIVEMENTQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2164);
        return response;
    }
}
