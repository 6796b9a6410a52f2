/*
 * Grants access to listening papers in bulk by building one authorization row for each pair of
 * paper and target, then inserting them in one transaction. Targets come from an optional single
 * objectId and an optional uids array, and every row is tagged with the same objectType from the
 * request. The insert runs only when at least one row was built, but the commit still runs. Any
 * exception rolls back and reports the batch error code, and apiCode 1744 is always set before
 * returning.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivHearPaperAuth.UnivHearPaperAuthDao;
import com.zenvafen.api.dao.UnivHearPaperAuth.UnivHearPaperAuthDaoImpl;
import com.zenvafen.api.entity.UnivHearPaperAuth;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 班内听力权限批量插入
 */
public class UnivHearPaperAuthBatchSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivHearPaperAuthDao hearPaperAuthDao=new UnivHearPaperAuthDaoImpl(sqlSession);
        try {
            List<UnivHearPaperAuth>  list=new ArrayList<>();
            Integer objectType=request.getInt("objectType");
            JSONArray jsonArray=request.getJSONArray("hearPaperIds");
            // Rows multiply: with 2 paper ids, an objectId present and 3 uids, each paper gets 1 +
            // 3 rows, for 8 in total.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject data=jsonArray.getJSONObject(i);
                Integer hearPaperId=data.getInt("hearPaperId");
                //班级id
                if(request.has("objectId")){
                    UnivHearPaperAuth auth=new UnivHearPaperAuth();
                    auth.setHearPaperId(hearPaperId);
                    Long objectId=request.getLong("objectId");
                    auth.setObjectId(objectId);
                    auth.setObjectType(objectType);
                    list.add(auth);
                }
                //手动添加部分学生id====uid
                if(request.has("uids")){
                    JSONArray uidArray=request.getJSONArray("uids");
                    for(int j=0;j<uidArray.length();j++){
                        JSONObject uid=uidArray.getJSONObject(j);
                        Long objectId=uid.getLong("objectId");
                        UnivHearPaperAuth auth=new UnivHearPaperAuth();
                        auth.setHearPaperId(hearPaperId);
                        auth.setObjectId(objectId);
                        auth.setObjectType(objectType);
                        list.add(auth);
                    }
                }
            }
            // Because the insert is skipped for an empty list, a request with neither objectId nor
            // uids commits an empty transaction and still reports success.
            if(list.size()>0){
                hearPaperAuthDao.adds(list);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.UnivHEARPAPERAUTHBATCH_ERROR, e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 1744);
        return response;
    }
}
