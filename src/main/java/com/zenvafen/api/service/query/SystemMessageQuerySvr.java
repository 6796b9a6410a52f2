/*
 * Serves system messages either singly by id or as an optionally paged list with the overall
 * count. Any other queryType raises a MyException carrying ERROR_QUERYTYPE. In the catch block, a
 * MyException's own code is passed to error() as it is, while other exceptions fall back to this
 * service's query error code.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDao;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDaoImpl;
import com.zenvafen.api.entity.SystemMessage;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SystemMessageQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SystemMessageDao systemMessageDao = new SystemMessageDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            // 通过queryType来判断查询方式
            if(queryType.equals("single")){
                // 根据系统消息的id来查询单条系统消息
                Integer id = request.getInt("systemMessageId");
                SystemMessage systemMessage = systemMessageDao.get(id);
                mJsonList.put(new JSONObject(systemMessage));
            } else if(queryType.equals("list")){
                //可以设置分页
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present, and only then is it echoed:
                // pageSize 20 with pageNum 2 passes 2 and 20, while pageNum 2 alone passes both as
                // null and echoes nothing.
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                // The count call takes no paging arguments, so total does not depend on pageNum or
                // pageSize.
                Integer total = systemMessageDao.getSystemMessagesCount();
                response.put("total",total);
                //调用DAO方法分页查询系统消息
                List<SystemMessage> systemMessages = systemMessageDao.getSystemMessages(pageNum,pageSize);
                mJsonList = new JSONArray(systemMessages);
            } else {
                throw new MyException(ErrorCode.ERROR_QUERYTYPE);
            }
            response.put("items",mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }
            else{
                error(ErrorCode.SYSTEMMESSAGEQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2066);
        return response;
    }
}
