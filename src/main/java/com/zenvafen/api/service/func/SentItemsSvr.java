/*
 * Lists the sentences of one lesson part, looked up by the required lessonPartId. Each SentItem is
 * copied field by field into a JSON object, and the objects keep the order in which the DAO
 * returns them. Any failure is reported as COMBOREQUEST_ERROR, the session is closed in finally,
 * and apiCode is appended afterwards.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SentItems.SentItemsDao;
import com.zenvafen.api.dao.SentItems.SentItemsDaoImpl;
import com.zenvafen.api.dto.SentItem;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据lessonPartId取句子列表
 */
public class SentItemsSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        List<SentItem> items = null;
        // 获取SqlSession
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {

            SentItemsDao sentItemsDao = new SentItemsDaoImpl(sqlSession);

            Integer lessonPartId  = request.getInt("lessonPartId");
            items = sentItemsDao.getSentItemsByLessonPartId(lessonPartId);
            JSONArray mJsonList = new JSONArray();
            // Mapping by hand fixes the response to these eight keys. Any getter that returns null
            // drops its key, since org.json discards null values on put.
            for(int i = 0; i<items.size(); i++){
                SentItem item = items.get(i);
                JSONObject data = new JSONObject();
                data.put("sentenceId", item.getSentenceId());
                data.put("lessonRoleId", item.getLessonRoleId());
                data.put("lessonRoleName", item.getLessonRoleName());
                data.put("usedGif", item.getUsedGif());
                data.put("lessonPartId", item.getLessonPartId());
                data.put("content", item.getContent());
                data.put("translate", item.getTranslate());
                data.put("orderId", item.getOrderId());


                mJsonList.put(data);
            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // All exceptions, including a missing or non-integer lessonPartId, are reported under
            // this one code.
            error(ErrorCode.COMBOREQUEST_ERROR,e);
        }
        finally {
            sqlSession.close();
        }

        response.put("apiCode", 1054);
        return response;
    }

}
