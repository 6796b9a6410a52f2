/*
 * Takes a list of class announcement ids and runs classMessageBatchUpdateByClassMessageId on them.
 * It then fetches the classes linked to those ids and clears each class's cached announcements.
 * All of this shares one SqlSession, which is committed only at the end and rolled back on any
 * exception.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDao;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDaoImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassMessageBatchUpdateSvr extends BaseSvr{

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // Built before the try so the same DAO serves both the batch update and the per-class
        // cache removal.
        ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = request.getJSONArray("classMessages");
            List<Integer> classMessageIds = new ArrayList<Integer>();
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject)mJsonList.getJSONObject(i);
                // Every element must have an integer "id"; a missing one throws and rolls back the
                // batch.
                Integer messageId = data.getInt("id");
                classMessageIds.add(messageId);
            }
            classMessageDao.classMessageBatchUpdateByClassMessageId(classMessageIds);
            ClassOwnMessageDao ClassOwnMessageDao = new ClassOwnMessageDaoImpl(sqlSession);
            // The class lookup runs on the same session after the update, so it sees the links for
            // exactly the ids just collected.
            List<Long> classesIds = ClassOwnMessageDao.getClassesIdsByMessageIds(classMessageIds);
            // 清除相关班级的公告缓存
            Iterator<Long> iter = classesIds.iterator();
            while (iter.hasNext()) {
                Long classesId = (Long) iter.next();
                // One removal call per returned class id; a class id listed more than once is
                // cleared more than once.
                classMessageDao.removeMessageInCache(classesId);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CMESSAGEBATUPDATEBYID_ERROR, e);
        }finally {
            sqlSession.close();
        }
        // Added after finally, so it is present on both success and error responses.
        response.put("apiCode", 1014);
        return response;
    }
    
    

}
