/*
 * Answers a profit-share query in two modes: "single" loads one record by ID, and "list" counts
 * and fetches records filtered by optional importer, proxyer and status values, with optional
 * paging. Both modes place their rows in the same items array. The DAO shares one SqlSession,
 * which the finally block closes whether the query succeeds or fails.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDao;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyerFeeQuerySvr extends BaseSvr {

/*
 * request
 *{
 *    queryType (string) :            // 必填 取值：single, list
 *    proxyerFeeId (int) :            // single 必填 分润ID
 *    importerId (long) :          // list 选填 进口商ID
 *    proxyerId (long) :              // list 选填 代理商ID
 *    pageSize (int) :                // list 选填
 *    pageNum (int) :                 // list 有pageSize时必填
 *    statuss (JSONArray) :                        // list 选填
 *       [
 *           status (int) :        // 分润状态
 *       ]    
 *}
 */
	
	
/*
 * response
 * {
 *    total (int) : 10,            // list
 *    pageNum (int) : 1,           // list
 *    items (JSONArray) :          // 分润记录
 *    errorCode (int) :
 *    apiCode (int) :
 * }
 */
	
	@Override
	public JSONObject process() throws Exception {
		SqlSession ss = BaseDao.getSqlSession();
		ProxyerFeeDao dao = new ProxyerFeeDaoImpl(ss);
		try {
			JSONArray items = new JSONArray();
			String queryType = this.request.getString("queryType");
			if(queryType.equals("single"))
			{
				int proxyerFeeId = this.request.getInt("proxyerFeeId");
				Map map = dao.getProxyerFeeDto(proxyerFeeId);
				items.put(new JSONObject(map));
			}
			if(queryType.equals("list"))
			{
				// Stays null when statuss is absent, so no status filter is passed. For example,
				// [{"status":1},{"status":3}] becomes {1, 3}.
				Integer[] arrStatuss = null;
				if(this.request.has("statuss"))
				{
					JSONArray modes = this.request.getJSONArray("statuss");
					arrStatuss = new Integer[modes.length()];
					for(int i = 0; i < modes.length(); i++)
					{
						JSONObject mode = modes.getJSONObject(i);
						int status = mode.getInt("status");
						arrStatuss[i] = status;
					}
				}
				
				Long proxyerId = null;
				if(this.request.has("proxyerId"))
				{
					proxyerId = this.request.getLong("proxyerId");
				}
				
				Long importerId = null;
				if(this.request.has("importerId"))
				{
					importerId = this.request.getLong("importerId");
				}
			
				// The count uses the same filters but no paging, so total is the full match count.
				// The last argument is always null here.
				Integer total = dao.getProxyerFeesCount(importerId, proxyerId, arrStatuss, null);
				this.response.put("total", total);
				
				Integer pageSize = null;
				Integer pageNum = null;
				if(this.request.has("pageSize"))
				{
					pageSize = this.request.getInt("pageSize");
					// pageNum is read only together with pageSize. If pageSize arrives without
					// pageNum, getInt throws and the generic error branch handles it.
					pageNum = this.request.getInt("pageNum");
				}
				this.response.put("pageNum", pageNum);
				
				List list = dao.getProxyerFees(importerId, proxyerId, pageSize, pageNum, arrStatuss);
				items = new JSONArray(list);
			}
			this.response.put("items", items);
			this.response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			// MyException keeps its own code. Any other failure, such as a missing required field,
			// gets this service's request error code.
			if(e instanceof MyException)
			{
				this.error(((MyException)e).getErrorCode());
			}else 
			{
				this.error(ErrorCode.PROXYERFEEQUERYREQUEST_ERROR, e);
			}
			
		}finally 
		{
			ss.close();
		}
		// Set after the finally block, so it appears on both success and error responses.
		this.response.put("apiCode", 2296);
		return this.response;
	}

	
	

}
