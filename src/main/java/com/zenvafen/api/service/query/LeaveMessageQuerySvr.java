/*
 * Serves left-message queries in four modes chosen by queryType: "single" looks up by
 * leaveMessageId, "list" returns messages for toPerson, "quiet" returns toPerson's do-not-disturb
 * messages, and "other" is keyed on both toPerson and userId. Each of the three paged modes also
 * puts a "total" count into the response. After the mode runs, every message in the result gets
 * its replies attached under "replys". Those replies are read through the same SqlSession, before
 * that session closes in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDao;
import com.zenvafen.api.dao.LeaveMessage.LeaveMessageDaoImpl;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDao;
import com.zenvafen.api.dao.ReplyMessage.ReplyMessageDaoImpl;
import com.zenvafen.api.entity.LeaveMessage;
import com.zenvafen.api.entity.ReplyMessage;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveMessageQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        LeaveMessageDao leaveMessageDao = new LeaveMessageDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                LeaveMessage leaveMessage = leaveMessageDao.get(request.getInt("leaveMessageId"));
                mJsonList.put(new JSONObject(leaveMessage));
            }
            if (queryType.equals("list")) {
                Long toPerson = request.getLong("toPerson");
                // In the paged modes, toPerson, pageNum and pageSize are all required. getInt or
                // getLong throws a JSONException when one is missing, and that exception lands in
                // the generic error branch.
                Integer pageNum = request.getInt("pageNum");
                Integer pageSize = request.getInt("pageSize");
                Integer total = 0;
                List<LeaveMessage> leaveMessages = leaveMessageDao.getLeaveMessagesByToPerson(toPerson, pageNum, pageSize);
                mJsonList = new JSONArray(leaveMessages);
                // The count query runs separately from the page query, so total is the full match
                // count rather than the size of this page.
                total = leaveMessageDao.getLeaveMessagesCountByToPerson(toPerson);
                response.put("total", total);
            }
            if (queryType.equals("quiet")) {//免打扰
                Long toPerson = request.getLong("toPerson");
                Integer pageNum = request.getInt("pageNum");
                Integer pageSize = request.getInt("pageSize");
                Integer total = 0;
                List<LeaveMessage> quietLeaveMessages = leaveMessageDao.getQuietLeaveMessagesByToPerson(toPerson, pageNum, pageSize);
                mJsonList = new JSONArray(quietLeaveMessages);
                total = leaveMessageDao.getQuietLeaveMessagesCountByToPerson(toPerson);
                response.put("total", total);
            }

            if (queryType.equals("other")) {
                Integer pageNum = request.getInt("pageNum");
                Integer pageSize = request.getInt("pageSize");
                Integer total = 0;
                Long toPerson = request.getLong("toPerson");
                Long userId = request.getLong("userId");
                // This mode passes both toPerson and userId to the DAO for the page and for the
                // count.
                List<LeaveMessage> leaveMessagesByOther = leaveMessageDao.getLeaveMessagesByOther(toPerson, userId, pageNum, pageSize);
                mJsonList = new JSONArray(leaveMessagesByOther);
                total = leaveMessageDao.getLeaveMessagesCountByOther(toPerson, userId);
                response.put("total", total);
            }

            //查询每条留言的回复
            ReplyMessageDao replyMessageDao = new ReplyMessageDaoImpl(sqlSession);
            // The loop runs for whichever mode filled mJsonList. With an unknown queryType the
            // array is empty and no reply query is made. Each element is modified in place, so the
            // "items" put below already carry their replies.
            for (int i = 0; i < mJsonList.length(); i++) {
                //获取留言对象
                JSONObject jsonObject = mJsonList.getJSONObject(i);
                //获取留言回复
                List<ReplyMessage> replyMessages = replyMessageDao.getReplyMessagesByLeaveMessageId(jsonObject.getInt("leaveMessageId"));
                //设置留言回复
                jsonObject.put("replys", new JSONArray(replyMessages));
            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException supplies its own code; other failures use the left-message query code
            // and pass the exception along.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.LEAVEMESSAGEQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added after finally, so it appears on error responses as well.
        response.put("apiCode", 2142);
        return response;
    }
}
