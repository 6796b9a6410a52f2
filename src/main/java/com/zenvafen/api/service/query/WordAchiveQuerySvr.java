/*
 * Answers word-achievement queries. "single" loads one record by wordAchiveId. "list" loads all
 * records for a uid within the area that AreaUtil derives from that uid. The result goes into
 * "items" with errorCode RIGHT. The SqlSession is closed in finally, and apiCode 2076 is set
 * afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.WordAchive.WordAchiveDao;
import com.zenvafen.api.dao.WordAchive.WordAchiveDaoImpl;
import com.zenvafen.api.entity.WordAchive;
import com.zenvafen.api.tools.AreaUtil;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class WordAchiveQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        WordAchiveDao wordAchiveDao = new WordAchiveDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) { //查询单个
                Long id = request.getLong("wordAchiveId");
                WordAchive wordAchive = wordAchiveDao.get(id);
                mJsonList.put(new JSONObject(wordAchive));
            }
            // This is a separate if rather than an else-if, but queryType can equal only one
            // value, so at most one branch runs.
            if (queryType.equals("list")) { //查询多个
                Long id = request.getLong("uid");
                Integer areaid = 0;
                // The area id is resolved from the uid before the DAO call and passed with it, so
                // the list depends on both values.
                areaid = AreaUtil.getAreaIdByUid(id);
                List<WordAchive> wordAchives = wordAchiveDao.getWordAchivesByUid(id, areaid);
                mJsonList = new JSONArray(wordAchives);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Every exception is reported under this one code, MyException included, so its own
            // error code is not used here.
            error(ErrorCode.WORDACHIVEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2076);
        return response;
    }
}
