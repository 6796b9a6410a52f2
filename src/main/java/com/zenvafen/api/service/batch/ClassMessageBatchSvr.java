/*
 * Publishes or edits a class announcement for a list of classes within one SqlSession transaction.
 * It reads the teacher, the content and the class ids from the request. When no classMessageId is
 * sent, publishing is handed to MessagesSvr.publishMessage. Otherwise it loads or creates a
 * ClassMessage and fills in its fields. It then rebuilds one ClassOwnMessage link per class and,
 * for source 2, writes an admin operation log. Any exception rolls everything back, the session is
 * always closed, and apiCode is added whatever the outcome.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDao;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDaoImpl;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.entity.ClassOwnMessage;
import com.zenvafen.api.service.common.MessagesSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/** 班级公告 */
public class ClassMessageBatchSvr extends BaseSvr {
    

    @Override   
    public JSONObject process() throws Exception {
        // The same session goes to every DAO and to MessagesSvr, so every write below is settled
        // by the single commit or rollback at the end.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            Long teacherId = request.getLong("teacherId");
            String content = request.getString("content");
            // Each element must carry a numeric classesId; if one is missing, getLong throws and
            // the whole request rolls back.
            JSONArray mJsonList = request.getJSONArray("classess");
            List<Long> classesIds = new ArrayList<Long>();
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
                Long classesId = data.getLong("classesId");
                classesIds.add(classesId);
            }

            // The branch depends on whether the key is present, not on its value, so a
            // classMessageId of zero still takes the explicit path below.
            if (!request.has("classMessageId")) {
                MessagesSvr messagesSvr = new MessagesSvr();
                // publishMessage runs on this session, so its writes become permanent only at the
                // commit below.
                messagesSvr.publishMessage(teacherId, classesIds, content, sqlSession, 0);
            } else {
                boolean isExist = false;
                Integer classMessageId = request.getInt("classMessageId");

                ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
                ClassMessage classMessage;
                
                // The area comes from the first class only and is stamped on the message and on
                // every link row; an empty class array makes get(0) throw and roll back.
                Integer areaId = AreaUtil.getAreaIdByClass(classesIds.get(0));
                
                // 公告Id大于0时更新已有公告，否则新建
                if (classMessageId > 0) {
                    isExist = true;
                    classMessage = classMessageDao.get(classMessageId);
                } else {
                    // A new id from the DAO sequence, reused below as the classMessageId of every
                    // link row.
                    classMessageId = classMessageDao.getSeqId();
                    classMessage = new ClassMessage();
                    classMessage.setClassMessageId(classMessageId);
                }

                
                
                
                classMessage.setContent(content);
                classMessage.setTeacherId(teacherId);
                classMessage.setAreaid(areaId);
                // Only startTime is checked for presence; once it is present, endTime is read too
                // and must also be sent.
                if(request.has("startTime")){
                    classMessage.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
                    classMessage.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
                }else{
                    Date date_startTime = TimeTool.getDateByFormatDateStr("2015-06-01");//客户端不传开始结束时间时使用默认时间范围
                    Date date_endTime = TimeTool.getDateByFormatDateStr("2035-06-01");
                    classMessage.setStartTime(date_startTime);
                    classMessage.setEndTime(date_endTime);
                }
                // Created is reset on every save, so editing an existing message also refreshes
                // its creation time.
                classMessage.setCreated(TimeTool.createTimestamp());

                classMessage.setStatus(Constant.NORMAL_TRUE);
                // Source defaults to 1 when omitted; only the value 2 writes the admin log below.
                Integer source = 1;
                if(request.has("source")){
                    source = request.getInt("source");
                }
                classMessage.setSource(source);

                // One link row per requested class id, in request order, so duplicate ids in the
                // request give duplicate rows.
                List<ClassOwnMessage> classOwnMessages = new ArrayList<ClassOwnMessage>();
                for (int i = 0; i < classesIds.size(); i++) {
                    Long classesId = classesIds.get(i);
                    ClassOwnMessage classOwnMessage = new ClassOwnMessage();
                    classOwnMessage.setClassesId(classesId);
                    classOwnMessage.setClassMessageId(classMessageId);
                    classOwnMessage.setAreaid(areaId);
                    classOwnMessages.add(classOwnMessage);
                }

                // 记录管理员操作
                if (source == 2) {
                    String desc = "";
                    // isExist is true only when classMessageId was above zero, so new messages get
                    // the publish wording and edits get the change wording.
                    if (!isExist) {
                        desc = "发布班级公告,公告Id：" + classMessageId + ",包括班级：" + classesIds.toString();
                    } else {
                        desc = "更改班级公告,公告Id：" + classMessageId + ",包括班级：" + classesIds.toString();
                    }
                    // Caps the description; for example, a 6000-character text is cut to its first
                    // 4999 characters.
                    if (desc.length() > 5000) {
                        desc = desc.substring(0, 4999);
                    }

                    AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
                    AdminOperLog adminOperLog = new AdminOperLog();
                    adminOperLog.setType(3);
                    adminOperLog.setDescription(desc);
                    adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
                    adminOperLog.setCreated(new Date());
                    // uid is read only on this path, so source 2 requests must send it or the
                    // whole transaction rolls back.
                    adminOperLog.setAdminId(request.getLong("uid"));
                    adminOperLogDao.add(adminOperLog);

                }

                ClassOwnMessageDao classOwnMessageDao = new ClassOwnMessageDaoImpl(sqlSession);

                if (isExist) {
                    classMessageDao.edit(classMessage);
                    // For an edit, the old class links are deleted before adds re-inserts the
                    // current list, which leaves the message linked exactly to this request's
                    // classes.
                    classOwnMessageDao.deleteClassOwnMessageByMessageId(classMessageId);

                } else {
                    classMessageDao.add(classMessage);
                }
                classOwnMessageDao.adds(classOwnMessages);
            }

            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CLASSMESSAGEBATCH_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so it is returned on success and on error alike.
        response.put("apiCode", 1012);
        return response;

    }

    

}
