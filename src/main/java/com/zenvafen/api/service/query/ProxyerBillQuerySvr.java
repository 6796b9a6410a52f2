/*
 * Looks up proxyer bills either by a single id or as a filtered, optionally paged list, on one SQL
 * session that is closed in finally. Both branches leave their rows in proxyerBillJSONArray, which
 * becomes items, and the list branch also writes total and pageNum. Exceptions become error codes,
 * and apiCode 2298 is added on every path.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDao;
import com.zenvafen.api.dao.proxyerBill.ProxyerBillDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyerBillQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ProxyerBillDao proxyerBillDao = new ProxyerBillDaoImpl(sqlSession);

        try {
            JSONArray proxyerBillJSONArray = new JSONArray();
            String queryType = request.getString("queryType");
            // 单个查询
            if (queryType.equals("single")) {
                // proxyerBillId is required. The row map becomes the only element of items, and no
                // total is written.
                Map<String, Object> temp = proxyerBillDao.getProxyerBillDto(request.getInt("proxyerBillId"));
                proxyerBillJSONArray.put(new JSONObject(temp));
            }
            // 列表查询
            if (queryType.equals("list")) {
                Integer[] statuss = null;
                if (request.has("statuss")) {
                    // statuss is an array of objects that each carry a status field:
                    // [{"status":1},{"status":3}] becomes {1, 3}. Without it, null goes to both
                    // DAO calls.
                    JSONArray temp = request.getJSONArray("statuss");
                    statuss = new Integer[temp.length()];
                    for (int i = 0; i < temp.length(); i++) {
                        statuss[i] = temp.getJSONObject(i).getInt("status");
                    }
                }
                Long proxyerId = null;
                if (request.has("proxyerId")) {
                    proxyerId = request.getLong("proxyerId");
                }
                // total is counted before paging and written at once, so it stays in the response
                // even if the page query then fails.
                Integer total = proxyerBillDao.getProxyerBillsCount(proxyerId, statuss);
                response.put("total", total);
                Integer pageSize = null;
                Integer pageNum = null;
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    pageNum = request.getInt("pageNum");
                }
                // pageNum is echoed as sent, and it is null when pageSize is absent.
                response.put("pageNum", pageNum);
                List<Map<String, Object>> results = proxyerBillDao.getProxyerBills(proxyerId, pageSize, pageNum, statuss);
                proxyerBillJSONArray = new JSONArray(results);
            }
            response.put("items", proxyerBillJSONArray);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                MyException ex = (MyException) e;
                error(ex.getErrorCode());
            } else {
                error(ErrorCode.PROXYERFEEQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2298);
        return response;
    }
}
