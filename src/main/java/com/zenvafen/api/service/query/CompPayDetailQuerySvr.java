/*
 * Answers payment-detail queries. "single" looks up one record by recognizeCode, by
 * compPayDetailId, or by orderNo, in that order of precedence, and "list" returns every detail of
 * a compPayInfoId. For the orderNo lookup it adds a truename read from the student or teacher
 * table, chosen from the order's uid. One SqlSession backs every DAO and is closed in finally, and
 * results go under "items".
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDao;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.CompPayDetail;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompPayDetailQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // Every DAO here, including those created inside the orderNo branch, is built on this
        // session, which finally closes.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
            String queryType = request.getString("queryType");
            OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
            JSONArray mJsonList = new JSONArray();
            if (queryType.equals("single")) {
                if (request.has("recognizeCode")) {
                    Map<String, Object> compPayDetailDto = new HashMap<>();
                    String recognizeCode = request.getString("recognizeCode");
                    // The fresh HashMap above is replaced by the DAO result; a null result leaves
                    // items empty rather than raising an error.
                    compPayDetailDto = compPayDetailDao.getRefundInfoByRecognizeCodeOfVerify(recognizeCode);
                    if (compPayDetailDto != null) {
                        mJsonList.put(new JSONObject(compPayDetailDto));
                    }
                }
                else if (request.has("compPayDetailId")) {
                    // Consulted only when recognizeCode is absent; a missing row likewise yields
                    // an empty items array.
                    Integer CompPayDetailId = request.getInt("compPayDetailId");
                    CompPayDetail compPayDetail = compPayDetailDao.get(CompPayDetailId);
                    if (compPayDetail != null) {
                        mJsonList.put(new JSONObject(compPayDetail));
                    }
                } else {
                    if (request.has("orderNo")) {
                        String orderNo = request.getString("orderNo");
                        Map<String, Object> orderInfoDto = new HashMap<>();
                        orderInfoDto = orderInfoDao.getRefundInfoByOrderNoOfVerify(orderNo);
                        if (orderInfoDto != null ){
                            // uid is cast straight to Long, so the DAO's map must hold it as a
                            // Long; Ids.getUsertype then selects which table holds the name.
                            Long uid = (Long) orderInfoDto.get("uid");
                            Integer userType = Ids.getUsertype(uid);
                            String truename = "";
                            // Type 1 reads the student table and type 2 the teacher table; any
                            // other type leaves truename as the empty string set above. Each DAO
                            // is created only in the branch taken.
                            switch (userType){
                                case 1:
                                    StudentDao studentDao = new StudentDaoImpl(sqlSession);
                                    truename = studentDao.get(uid).getTruename();
                                    break;
                                case 2:
                                    TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                                    truename = teacherDao.get(uid).getTruename();
                                    break;
                            }
                            // The name is written into the DAO's map so that it is serialized with
                            // the order fields as one JSON object.
                            orderInfoDto.put("truename",truename);
                            mJsonList.put(new JSONObject(orderInfoDto));
                        }
                    }
                }
            } else if (queryType.equals("list")) {
                Integer compPayInfoId = request.getInt("compPayInfoId");
                List<CompPayDetail> compPayDetails = compPayDetailDao.gets(compPayInfoId);
                // An empty list leaves mJsonList as the initial empty array, so items is [] either
                // way.
                if (compPayDetails.size() > 0) {
                    mJsonList = new JSONArray(compPayDetails);
                }
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // MyException is reported by its own code; anything else goes under the generic
            // payment-detail query code with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.COMPPAYDETAILQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Added after finally, so every response, whether success or error, carries apiCode.
        response.put("apiCode", 2224);  //apiCode样例 批量打款详情查询
        return response;
    }
}
