/*
 * Answers queries for batch payment records. "single" returns one record by compPayInfoId, and
 * "list" returns a count and a list, optionally filtered by status and paged. The DAO uses one
 * SqlSession that finally closes, and results are written under "items" along with errorCode and
 * apiCode.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDao;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDaoImpl;
import com.zenvafen.api.entity.CompPayInfo;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompPayInfoQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
        try {
            List<CompPayInfo> compPayInfos = null;
            JSONArray mJsonList = new JSONArray();
            String queryType = request.getString("queryType");
            if (queryType.equals("single")) {
                Integer compPayInfoId = request.getInt("compPayInfoId");
                CompPayInfo compPayInfo = compPayInfoDao.get(compPayInfoId);
                mJsonList.put(new JSONObject(compPayInfo));
            }
            // 获取退款列表信息
            if (queryType.equals("list")) {
                //如果有分页，按pageSize、pageNum进行分页
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is also present. A request carrying pageNum
                // alone therefore reaches the DAO with both values null, and pageNum is echoed
                // back only when pageSize came with it.
                if (request.has("pageSize")) {
                    pageSize = request.getInt("pageSize");
                    if (request.has("pageNum")) {
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }

                //如果有status，按status查询，
                Integer status = null;
                // A missing status stays null and is passed as null to both the count query and
                // the list query.
                if (request.has("status")) {
                    status = request.getInt("status");
                }
                //返回总数
                Integer total = compPayInfoDao.getCount(status);
                response.put("total", total);
                //返回列表
                compPayInfos = compPayInfoDao.gets(pageNum, pageSize, status);
                mJsonList = new JSONArray(compPayInfos);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // MyException is reported by its own code; any other failure goes under the generic
            // payment-info query code with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.COMPPAYINFOQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after finally, so apiCode is present whether or not an exception occurred.
        response.put("apiCode", 2222);  //apiCode样例 批量打款信息查询
        return response;
    }

}
