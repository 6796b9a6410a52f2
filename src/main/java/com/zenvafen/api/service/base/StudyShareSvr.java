/*
 * Stores a share identifier on a user's achievement and then notifies a message server. The
 * achievement id, uuid and uid come from the request, and the area id is looked up from the uid.
 * The update runs in one SQL session and is committed before the notification is sent. Any
 * exception rolls the session back and reports the share error code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.dao.Achivement.AchivementDaoImpl;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.tools.AreaUtil;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 功能描述：学习成就分享服务端接口
 */
public class StudyShareSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AchivementDao achivementDao = new AchivementDaoImpl(sqlSession);
        try {
            Integer achivementId = request.getInt("achivementId");
            String uuid = request.getString("uuid");
            Long uid = request.getLong("uid");
            Integer areaId = AreaUtil.getAreaIdByUid(uid);

            // The area id derived from the uid is passed along with the user id, and the same area
            // id goes into the notification below.
            achivementDao.updateUUID(achivementId, uid, areaId, uuid);

            // Committing before the notification means a failed send cannot undo the stored uuid.
            sqlSession.commit();

            MessageClient client = new AliMessageClient();
            JSONObject json = new JSONObject();
            json.put("areaId",areaId);
            json.put("achivementId",achivementId);
            json.put("apiCode",request.getInt("apiCode"));
            // A false return is only logged, so the response still carries the success code.
            if (!client.sendMessage(json)){
                log.error("send to messageServer fail:"+request);
            }

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.StudyShare_ERROR, e);
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1084);
        return response;
    }

}
