/*
 * Adds or updates a review comment on an assignment. An assignCommId of 0 creates a new AssignComm
 * whose id comes from the DAO sequence and is returned to the caller. Any other value loads the
 * existing record. Voice and description are applied only when present, and status is set to 1.
 * The record is then added or edited and committed in one session, which is rolled back on failure
 * and always closed.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignComm.AssignCommDao;
import com.zenvafen.api.dao.AssignComm.AssignCommDaoImpl;
import com.zenvafen.api.entity.AssignComm;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/*****
 * 添加作业批阅
 */
public class AssignCommSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        AssignCommDao assignCommDao = new AssignCommDaoImpl(sqlSession);
        try {
            AssignComm result = null;
            boolean isUpdate = false;
            Integer assignCommId = request.getInt("assignCommId");
            // Only exactly 0 selects creation, and every other value is treated as the id of a
            // stored record.
            if (assignCommId == 0) {
                // 添加作业批阅
                Long objectId = request.getLong("objectId");
                Integer assignmentId = request.getInt("assignmentId");
                Integer toObject = request.getInt("toObject");
                Integer seqId = assignCommDao.getSeqId();

                result = new AssignComm();
                result.setAssignCommId(seqId);
                result.setAssignmentId(assignmentId);
                result.setObjectId(objectId);
                result.setToObject(toObject);
                // objectId, assignmentId, toObject and teacherId are set only here, so the update
                // path never changes them.
                result.setTeacherId(request.getLong("teacherId"));
                // The sequence id serves as both the record key and the value returned to the
                // client for later updates.
                response.put("assignCommId", seqId);
            } else {
                result = assignCommDao.get(assignCommId);
                isUpdate = true;
            }

            String voice = null;
            String description = null;
            if (request.has("voice")) {
                result.setVoice(request.getString("voice"));
                // voiceLen is read only together with voice, so a voiceLen without voice is
                // ignored. On update, absent keys leave the stored voice and description as they
                // were.
                if (request.has("voiceLen")) {
                    result.setVoiceLen(request.getInt("voiceLen"));
                }
            }

            if (request.has("description")) {
                result.setDescription(request.getString("description"));
            }
            // Both paths set status to 1, so an edit also resets the status of an existing record.
            result.setStatus(1);

            if (isUpdate) {
                assignCommDao.edit(result);
            } else {
                assignCommDao.add(result);
            }

            sqlSession.commit();
            // 添加作业批阅成功
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ASSIGNCOMMREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // This is added after finally, so it appears on both success and error responses.
        response.put("apiCode", 280);
        return response;
    }
}
