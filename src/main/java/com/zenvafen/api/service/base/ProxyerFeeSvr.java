/*
 * Creates or updates one proxyer cash-out application and answers with apiCode 290. A nonzero
 * proxyerFeeId selects an edit; otherwise a sequence id starts a new record. The status decides
 * which fields are written: 1 submits amounts and a period, 2 records finance handling, 3 records
 * a check, and -1 records finance or check fields depending on which id is sent. The whole read,
 * check and write runs under a class-wide lock, so the overlap count at status 1 and the insert
 * cannot interleave with another request in this JVM.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDao;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDaoImpl;
import com.zenvafen.api.entity.ProxyerFee;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 代理商取现申请
 *
 */
public class ProxyerFeeSvr extends BaseSvr {
	/**
	 * Static, so it serializes every request through this class, not only requests for the same
	 * proxyer.
	 */
	static Object lock = new Object();
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ProxyerFeeDao proxyerFeeDao = new ProxyerFeeDaoImpl(sqlSession);
		
		try {
			synchronized (lock) {
				boolean exist = false;
				
				Integer proxyerFeeId = request.getInt("proxyerFeeId");
				ProxyerFee proxyerFee;
				if (proxyerFeeId != null && proxyerFeeId != 0) {
					proxyerFee = proxyerFeeDao.get(proxyerFeeId);
					exist = true;
				} else {
					// 添加代理商提现申请
					proxyerFeeId = proxyerFeeDao.getSeqId();
					
					proxyerFee = new ProxyerFee();
					proxyerFee.setProxyerFeeId(proxyerFeeId);
					
					exist = false;
				}

				Integer status = request.getInt("status");
				// Status 1 passes the id, proxyer and period to getJudge; any count above zero
				// aborts with a time-repeat error before any field is set.
				if(status == 1){
					String startTimeStr = request.getString("startTime");
					Date startTime = TimeTool.getDateByFormatStr(startTimeStr);

					String endTimeStr = request.getString("endTime");
					Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
					
					Long proxyerId = request.getLong("proxyerId");
					
					int count = proxyerFeeDao.getJudge(proxyerFeeId, proxyerId, startTime,
							endTime);
					
					// Thrown inside the try, so it reaches the catch, which rolls back and reports
					// this specific code instead of the generic one.
					if(count > 0){						
						throw new MyException(ErrorCode.PROXYERFEEREQUEST_TIME_REPEAT_ERROR);
					}	
					
			      	proxyerFee.setProxyer(proxyerId);
			      	proxyerFee.setImporter(request.getLong("importerId"));
			      	proxyerFee.setAnnex(request.getString("annex"));
			      	proxyerFee.setCashAmount(request.getDouble("cashAmount"));
			      	proxyerFee.setCashFee(request.getDouble("cashFee"));
			      	proxyerFee.setNetAmount(request.getDouble("netAmount"));
			      	proxyerFee.setNetFee(request.getDouble("netFee"));
			      	proxyerFee.setFirstFee(request.getDouble("firstFee"));
			      	proxyerFee.setOtherFee(request.getDouble("otherFee"));	
			      	proxyerFee.setMemo(request.getString("memo"));
					
					proxyerFee.setStartTime(startTime);
					proxyerFee.setEndTime(endTime);
				}else if(status == 2){
					proxyerFee.setFinance(request.getLong("financeId"));
	      			proxyerFee.setFinanDate(new Date());
	      			proxyerFee.setFinanDesc(request.getString("finanDesc"));
	      			
	      		}else if (status == 3) {
	      			proxyerFee.setChecker(request.getLong("checkerId"));
	      			proxyerFee.setCheckDate(new Date());
	      			proxyerFee.setCheckDesc(request.getString("checkDesc"));
	      		}
	      		else if (status == -1) {
	      			// For status -1, the presence of financeId picks the role: with it, the
	      			// finance fields are stamped; without it, checkerId and checkDesc are read as
	      			// a check.
	      			if(request.has("financeId")){
	      				proxyerFee.setFinance(request.getLong("financeId"));
		      			proxyerFee.setFinanDate(new Date());
		      			proxyerFee.setFinanDesc(request.getString("finanDesc"));
	      			}else{
	      				proxyerFee.setChecker(request.getLong("checkerId"));
		      			proxyerFee.setCheckDate(new Date());
		      			proxyerFee.setCheckDesc(request.getString("checkDesc"));
	      			}
	      		}
				// Any other status value is still stored here, with no role fields changed.
				proxyerFee.setStatus(status);
				
				if (exist) {
					proxyerFeeDao.edit(proxyerFee);
				} else {
					proxyerFeeDao.add(proxyerFee);
				}

				sqlSession.commit();
				
				response.put("errorCode", ErrorCode.RIGHT);
			}
		} 
		catch (Exception e) {
			sqlSession.rollback();
			// A MyException carries its own error code, which is passed on; any other exception is
			// mapped to the generic fee request error together with the exception.
			if(e instanceof MyException)
				error(((MyException)e).getErrorCode());
			else
				error(ErrorCode.PROXYERFEEREQUEST_ERROR, e);
		} 
		finally {
			sqlSession.close();
		}

		response.put("apiCode", 290);
		return response;
	}
}
