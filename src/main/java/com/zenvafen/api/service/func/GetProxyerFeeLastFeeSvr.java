/*
 * Computes an agent's remaining fee as the total earned minus what it has already withdrawn. The
 * fee record is loaded by proxyerFeeId, and its agent and start time drive both DAO lookups, which
 * share one session. When the agent has no fee records with status 3 for that start time, the
 * record's first fee is the total; otherwise getFeeCount supplies the sum. The withdrawn amount
 * comes from the bill DAO. Both amounts are rounded to two decimals before a BigDecimal
 * subtraction, and apiCode 1194 is always added.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDao;
import com.zenvafen.api.dao.ProxyerFee.ProxyerFeeDaoImpl;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDao;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDaoImpl;
import com.zenvafen.api.entity.ProxyerFee;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class GetProxyerFeeLastFeeSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ProxyerFeeDao proxyerFeeDao = new ProxyerFeeDaoImpl(sqlSession);
        ProxyerBillDao proxyerBillDao = new ProxyerBillDaoImpl(sqlSession);
        try {
            Integer proxyerFeeId = request.getInt("proxyerFeeId");

            // If no record exists, the getProxyer call below fails and the request ends in the
            // catch.
            ProxyerFee proxyerFee = proxyerFeeDao.get(proxyerFeeId);
            //代理商
            Long proxyerId = proxyerFee.getProxyer();
            //确定时间
            Date startTime = proxyerFee.getStartTime();
            // Only status 3 is counted, and no id filter is passed as the first argument.
            Integer[] statuss ={3};
            int count = proxyerFeeDao.getProxyerFeesCount(null, proxyerId, statuss , startTime);
            Double totalFee = 0d;
            // For example, a count of 0 means the first fee alone is the total.
            if (count == 0) {
                totalFee = proxyerFee.getFirstFee();
            } else
                totalFee = proxyerFeeDao.getFeeCount(proxyerId,startTime);
             //查询代理商已经提现的费用
            Double payedFee = proxyerBillDao.getPayedFeeCount(proxyerId,startTime);
            // A null sum from either DAO is treated as zero so formatting cannot fail.
            if (totalFee == null)
                totalFee = 0.0;
            if (payedFee == null)
                payedFee = 0.0;
            //去除多余位数
            DecimalFormat df = new DecimalFormat("#.00");
            BigDecimal totalFeeTemp = new BigDecimal(df.format(totalFee));
            BigDecimal payedFeeTemp = new BigDecimal(df.format(payedFee));
            // The result is negative when withdrawals exceed the total.
            BigDecimal lastFee = totalFeeTemp.subtract(payedFeeTemp);
            response.put("lastFee", lastFee);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            error(ErrorCode.GetProxyerFeeLastFee_ERROR, e);
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1194);
        return response;
    }
}
