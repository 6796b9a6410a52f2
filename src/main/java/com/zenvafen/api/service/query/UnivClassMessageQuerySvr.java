/*
 * Answers class-message queries in two modes. "single" wraps one message looked up by
 * classMessageId, and "list" returns one page of messages plus a total count. The list takes its
 * scope from the first match among a positive classesId, a teacherId, or a userId, and the
 * userId's type picks student or teacher lookups. The two user-based scopes first resolve an area
 * id from the user id. Every exception maps to one error code, and the session is closed before
 * apiCode 2228 is added.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDao;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDaoImpl;
import com.zenvafen.api.entity.UnivClassMessage;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivClassMessageQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivClassMessageDao classMessageDao = new UnivClassMessageDaoImpl(sqlSession);
        try {
            List<UnivClassMessage> classMessages = null;
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Integer id = request.getInt("classMessageId");
                UnivClassMessage classMessage = classMessageDao.get(id);
                mJsonList.put(new JSONObject(classMessage));
            }
            if(queryType.equals("list")){
                // total stays 0 and classMessages stays null when none of classesId, teacherId or
                // userId selects a scope.
                Integer total = 0;
                // pageNum and pageSize are required in list mode. getInt throws when either is
                // missing, which sends the request to the catch.
                int pageNum = request.getInt("pageNum");
                int pageSize = request.getInt("pageSize");
                response.put("pageNum", pageNum);
                Long classesId = 0L;
                if(request.has("classesId")){
                    classesId = request.getLong("classesId");
                }
                // A classesId of 0 or below is treated like an absent one, so the teacherId and
                // userId checks are tried next.
                if(classesId > 0){
                    total = classMessageDao.getCountByClassesId(classesId);
                    classMessages = classMessageDao.getsByClassesId(classesId,pageNum,pageSize);
                }else if(request.has("teacherId")){
                    Long uid = request.getLong("teacherId");
                    Integer areaid = AreaUtil.getAreaIdByUid(uid);
                    total = classMessageDao.getCountByTeacherId(uid,areaid);
                    classMessages = classMessageDao.getsByTeacherId(uid,pageNum,pageSize,areaid);
                }else if(request.has("userId")){
                    Long id = request.getLong("userId");
                    Integer areaid = AreaUtil.getAreaIdByUid(id);
                    Integer userType = Ids.getUsertype(id);
                    // A user type of 4 uses the student count and page queries. Any other type
                    // falls back to the teacher queries, which get the same area id for both count
                    // and page.
                    if(userType == 4){
                        total = classMessageDao.getCountByStudentId(id,areaid);
                        classMessages = classMessageDao.getsByStudentId(id,pageNum,pageSize,areaid);
                    }else {
                        total = classMessageDao.getCountByTeacherId(id,areaid);
                        classMessages =classMessageDao.getsByTeacherId(id,pageNum,pageSize,areaid);
                    }
                }
                response.put("total", total);
                mJsonList = new JSONArray(classMessages);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            this.error(ErrorCode.UNIVCLASSMESSAGEQUERYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2228);
        return response;
    }

}
