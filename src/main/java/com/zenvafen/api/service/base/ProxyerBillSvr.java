/*
 * Creates or updates one proxyer bill from the request. A nonzero proxyerBillId loads the row to
 * edit; otherwise a DAO sequence id starts a new bill that is added. Status 2 writes payment
 * details and any other status writes check details. One SqlSession is committed on success,
 * rolled back on exception and closed in every case.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDao;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDaoImpl;
import com.zenvafen.api.entity.ProxyerBill;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 代理商账单
 *
 */
public class ProxyerBillSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ProxyerBillDao proxyerBillDao = new ProxyerBillDaoImpl(sqlSession);
		
		try {
			boolean exist = false;
			
			Integer proxyerBillId = request.getInt("proxyerBillId");
			ProxyerBill proxyerBill;
			if (proxyerBillId != null && proxyerBillId != 0) {
				proxyerBill = proxyerBillDao.get(proxyerBillId);
				exist = true;
			} else {
				// 添加代理商账单
				proxyerBillId = proxyerBillDao.getSeqId();
				
				proxyerBill = new ProxyerBill();
				proxyerBill.setProxyerBillId(proxyerBillId);
				
				exist = false;
			}

			Integer status = request.getInt("status");
			// Status 2 records the payment: proxyer, memo, paid fee, payment time parsed by
			// TimeTool, method and finance picture; every other status value is treated as a check
			// result stamped with the current time.
			if(status == 2){
				proxyerBill.setProxyer(request.getLong("proxyerId"));
		      	proxyerBill.setMemo(request.getString("memo"));
		      	proxyerBill.setPayedFee(request.getDouble("payedFee"));				
				
		      	String payedTimeStr = request.getString("payedTime");
				Date payedTime = TimeTool.getDateByFormatStr(payedTimeStr);
		      	proxyerBill.setPayedTime(payedTime);
		      	proxyerBill.setPayedMethod(request.getString("payedMethod"));
		      	proxyerBill.setFinanPic(request.getString("finanPic"));
				
			}else{
				proxyerBill.setCheckDesc(request.getString("checkDesc"));
				proxyerBill.setChecker(request.getLong("checker"));
				proxyerBill.setCheckDate(new Date());
			}
			proxyerBill.setStatus(status);
			
			if (exist) {
				proxyerBillDao.edit(proxyerBill);
			} else {
				proxyerBillDao.add(proxyerBill);
			}

			// The commit runs only after edit or add returns, so the catch can roll back any
			// partial write.
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);
		} 
		catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.PROXYERBILLREQUEST_ERROR, e);
		} 
		finally {
			sqlSession.close();
		}

		// Set after the try block, so it appears on both successful and caught-failure responses.
		response.put("apiCode", 292);
		return response;
	}
}
