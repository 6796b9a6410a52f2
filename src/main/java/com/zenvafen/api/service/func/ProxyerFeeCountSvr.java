/*
 * Totals a proxyer's fees for the proxyerId in the request, returning the paid amount from the
 * bill records and the overall amount from the fee records. Both DAOs share one SqlSession, which
 * is closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDao;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDaoImpl;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDao;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDaoImpl;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ProxyerFeeCountSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ProxyerFeeDao proxyerFeeDao=new ProxyerFeeDaoImpl(sqlSession);
		ProxyerBillDao proxyerBillDao=new ProxyerBillDaoImpl(sqlSession);
		try {
			Long proxyerId=request.getLong("proxyerId");
			Double payedFee=proxyerBillDao.getPayedFeeCount(proxyerId, null);
			Double totalFee=proxyerFeeDao.getFeeCount(proxyerId, null);
			// A null total is reported as 0.0, so both fields are numeric on success.
			if (payedFee == null) {
				payedFee = 0.0;
			}
			if (totalFee == null) {
				totalFee = 0.0;
			}
			response.put("payedFee", payedFee);
			response.put("totalFee", totalFee);
			response.put("errorCode", ErrorCode.RIGHT);
			
			
		} catch (Exception e) {
			// Every failure, including MyException, maps to the single fee-count error code.
			this.error(ErrorCode.ProxyerFeeCount_ERROR, e);
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1190);
		return response;
	}

}
