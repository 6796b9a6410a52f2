/*
 * Saves a class message for a teacher. A non-zero classMessageId loads and edits that message,
 * while zero draws a new id from the DAO's sequence and inserts a new message. Content, teacherId
 * and status come from the request, the active window is fixed, and the area is resolved from the
 * teacher. Any failure rolls back and reports CLASSMESSAGE_ERROR, and apiCode 64 is added either
 * way.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ClassMessageSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
        try {
            boolean exist = false;
            Integer id = request.getInt("classMessageId");
            ClassMessage classMessage;
            // Zero means create; getInt throws when the key is missing, and that case lands in the
            // catch.
            if (id != null && id != 0) {
                // If no message has this id, the setters below fail on null and the request ends
                // as CLASSMESSAGE_ERROR.
                classMessage = classMessageDao.get(id);
                exist = true;
            } else {
                id = classMessageDao.getSeqId();
                classMessage = new ClassMessage();
                classMessage.setClassMessageId(id);
                exist = false;
            }

            classMessage.setContent(request.getString("content"));
            classMessage.setTeacherId(request.getLong("teacherId"));
            // Every saved message gets the same fixed start and end dates, which overwrite any
            // stored window on edit.
            Date date_startTime = TimeTool.getDateByFormatDateStr("2015-06-01");
            Date date_endTime = TimeTool.getDateByFormatDateStr("2035-06-01");
            classMessage.setStartTime(date_startTime);
            classMessage.setEndTime(date_endTime);
            classMessage.setStatus(request.getInt("status"));

            Integer areaid = AreaUtil.getAreaIdByUid(request.getLong("teacherId"));
            classMessage.setAreaid(areaid);
            if (exist) {
                /**edit*/
                classMessageDao.edit(classMessage);
            } else {
                /**add*/
                classMessageDao.add(classMessage);
            }
            sqlSession.commit();

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CLASSMESSAGE_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 64);

        return response;
    }
}
