/*
 * Returns either one system message by id or a page of all system messages with their total count.
 * Unlike the sibling query services, any other queryType throws MyException with ERROR_QUERYTYPE,
 * and the catch passes that code to error(). The SqlSession opened for the DAO is closed in
 * finally, and apiCode is added afterwards.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDao;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDaoImpl;
import com.zenvafen.api.entity.UnivSystemMessage;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息查询服务
 */
public class UnivSystemMessageQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivSystemMessageDao univSystemMessageDao = new UnivSystemMessageDaoImpl(sqlSession);
		try {
			JSONArray mJsonList = new JSONArray();
			String queryType = this.request.getString("queryType");
			if(queryType.equals("single")) {
				Integer id = this.request.getInt("systemMessageId");
				UnivSystemMessage univSystemMessage = univSystemMessageDao.get(id);
				mJsonList.put(new JSONObject(univSystemMessage));
			} else if(queryType.equals("list")) {
				Integer pageNum = null;
				Integer pageSize = null;
				// pageNum is read and echoed only when pageSize is present. Either value may reach
				// the DAO as null; for example, pageSize 20 without pageNum passes (null, 20).
				if(this.request.has("pageSize")) {
					pageSize = this.request.getInt("pageSize");
					if(this.request.has("pageNum")) {
						pageNum = this.request.getInt("pageNum");
						this.response.put("pageNum", pageNum);
					}
				}
				// The total counts all system messages with no filter, whatever page is requested.
				Integer total = univSystemMessageDao.getSystemMessagesCount();
				this.response.put("total", total);
				List<UnivSystemMessage> univSystemMessages = univSystemMessageDao.getSystemMessages(pageNum, pageSize);
				mJsonList = new JSONArray(univSystemMessages);
			} else {
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}
			this.response.put("items", mJsonList);
			this.response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException, including the queryType rejection above, supplies its own error code;
			// any other failure uses this service's generic code along with the exception.
			if(e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVSYSTEMMESSAGEQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		this.response.put("apiCode", 2180);
		return this.response;
	}
}
