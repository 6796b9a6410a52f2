/*
 * Answers order queries for one user, scoped to the area that AreaUtil resolves from the user id.
 * A "single" query loads one order by its id or by its order number, and an id lookup also returns
 * the caller's jdToken. A "list" query returns a page of orders, the total count and the user's
 * most recent lesson expiry time. Every outcome is written into the inherited response with
 * apiCode 2038, and the SqlSession shared by all DAOs here is closed in the finally block.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // One session is opened per request and passed to each DAO built below, so all lookups in
        // this call run on the same session.
        SqlSession sqlSession = BaseDao.getSqlSession();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);

        try {
            OrderInfo orderInfo = null;
            Long uid = this.request.getLong("userId");

            JSONArray mJsonList = new JSONArray();
            String queryType = this.request.getString("queryType");
            Integer areaId = 0;
            areaId = AreaUtil.getAreaIdByUid(uid);
            // The two queryType checks are independent ifs; any other value skips both and returns
            // an empty items array with errorCode RIGHT.
            if (queryType.equals("single")) {
                // 单条查看订单 orderInfoId或者orderNo
                if (this.request.has("orderInfoId")) {
                    // The id lookup is filtered by the caller's uid and areaId; the order-number
                    // branch passes only the number.
                    orderInfo = orderInfoDao.get(this.request.getInt("orderInfoId"),
                            uid, areaId);

                    // User type 1 reads the token from the student record and any other type reads
                    // it from the teacher record. The token is added even when no order matched.
                    if (Ids.getUsertype(uid) == 1) {
                        Student student = new StudentDaoImpl(sqlSession).get(uid);
                        response.put("jdToken", student.getJdToken());
                    } else {
                        Teacher teacher = new TeacherDaoImpl(sqlSession).get(uid);
                        response.put("jdToken", teacher.getJdToken());
                    }

                } else if (this.request.has("orderNo")) {
                    orderInfo = orderInfoDao.getOrderInfoByOrderNo(this.request.getString("orderNo"));
                }

                if (orderInfo != null) {
                    mJsonList.put(new JSONObject(orderInfo));
                }
            }
            if (queryType.equals("list")) {
                // 查询订单列表
                Integer payWay = this.request.getInt("payWay");
                Integer pageNum = null;
                Integer pageSize = null;
                // pageNum is read only when pageSize is present. For example, pageSize=10 without
                // pageNum sends a null pageNum to the DAO, while a pageNum without a pageSize is
                // ignored.
                if (this.request.has("pageSize")) {
                    pageSize = this.request.getInt("pageSize");
                    if (this.request.has("pageNum")) {
                        pageNum = this.request.getInt("pageNum");
                        response.put("pageNum", pageNum);
                    }
                }
                // 订单数目
                Integer total = orderInfoDao.getOrderInfoCountByUid(uid, areaId, payWay);
                response.put("total", total);
                // 查询订单信息
                List orderInfos = orderInfoDao.getOrderInfosByUid(uid, areaId, pageNum, pageSize, payWay);
                mJsonList = new JSONArray(orderInfos);
                //查询指定用户的最近的过期时间
                UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
                String lastTimeStr = userOwnLessonDao.getExpireLesson(uid, areaId);
                // The stored expiry string is parsed into a date and then formatted again for the
                // response.
                response.put("lastTime", TimeTool.getFormatStringByDate(StringTool.getDateByFormatStr(lastTimeStr)));
            }

            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // A MyException reports its own code; anything else, including missing JSON keys,
            // reports the generic order-query error code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ORDERINFOQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // This runs after the finally block, so error responses also carry the API code.
        response.put("apiCode", 2038);
        return response;
    }

}
