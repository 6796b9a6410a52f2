/*
 * Records refund requests and moves them through review and completion, applying approved refunds
 * to the related company payment, order, owned goods and lesson records. process reads the
 * request's type and dispatches to add for a new record, editRefundLog for resubmitting one
 * rejected record, or editRefundLogs for a batch status change. All three use the request and
 * response objects inherited from BaseSvr and the SqlSession opened in process. Each path commits
 * its own work, and any exception reaches process, which rolls back and reports an error code.
 * When a batch reaches status 4, the affected users' cache entries are deleted after the commit.
 */
package com.zenvafen.api.service.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDao;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDaoImpl;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDao;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDao;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.RefundLog.RefundLogDao;
import com.zenvafen.api.dao.RefundLog.RefundLogDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.entity.CompPayDetail;
import com.zenvafen.api.entity.CompPayInfo;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.RefundLog;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.enums.OutGoingPriceEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RefundLogSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // One session serves the whole request and every DAO built below shares it, so a single
        // commit or rollback covers all tables touched.
        SqlSession sqlSession = BaseDao.getSqlSession();
        //判断类型是添加还是修改
        try {
            // type 0 means a new record; any other value is an edit, and the presence of
            // refundLogId chooses a single resubmission over a batch change. A missing type makes
            // getInt throw, which lands in the catch below.
            Integer type = request.getInt("type");
            if (type == 0) {
                this.add(sqlSession);
            } else if (request.has("refundLogId")) {
                this.editRefundLog(sqlSession);
            } else {
                this.editRefundLogs(sqlSession);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Rollback undoes uncommitted work, e.g. in a batch where the third record's user is
            // not found the first two are not saved either, because editRefundLogs commits only
            // after its loop.
            sqlSession.rollback();
            // A MyException passes its own code to the client; any other failure is reported under
            // the generic refund error with the exception attached.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.REFUNDLOGREQUEST_ERROR, e);
            }
        } finally {
            // Closing in finally releases the session on every path, including after error().
            sqlSession.close();
        }
        // apiCode is set on both success and error responses.
        response.put("apiCode", 278);
        return response;
    }

    /**
     * synchronized locks only this instance, so the duplicate check and the insert are serialised
     * only for calls on the same object.
     */
    public synchronized void add(SqlSession sqlSession) throws Exception {
        RefundLogDao refundLogDao = new RefundLogDaoImpl(sqlSession);
        RefundLog refundLog = new RefundLog();
        // paytype 1 ties a record to a recognize code within a company payment, paytype 2 to an
        // order number; any other value skips both blocks and still inserts a record with only the
        // common fields.
        Integer payType = request.getInt("paytype");
        if (payType == 1) {
            String recognizeCode = request.getString("recognizeCode");
            // A nonzero count means a record for this code already exists, so the request is
            // refused before anything is written.
            int isExist = refundLogDao.getRefundLogByRecognizeCodeCount(recognizeCode);
            if (isExist != 0) {
                throw new MyException(ErrorCode.REFUNDLOGREQUEST_RECOGNIZECODEISEXISTS);
            }
            refundLog.setRecognizeCode(recognizeCode);
            refundLog.setTruename(request.getString("truename"));
            refundLog.setAmount(request.getInt("amount"));
            // The company payment id is stored in the orderNo field; editRefundLogs later parses
            // it back with Integer.parseInt, so it must be numeric.
            refundLog.setOrderNo(request.getString("compPayInfoId"));
            refundLog.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
            if (request.has("refundMonth")) {
                // For paytype 1 the years field holds a month count, defaulting to 0;
                // editRefundLogs treats 0 as no change to months and fees.
                refundLog.setYears(request.getInt("refundMonth"));
            } else {
                refundLog.setYears(0);
            }
        } else if (payType == 2) {
            String orderNo = request.getString("orderNo");
            int isExist = refundLogDao.getRefundLogByOrderNoCount(orderNo);
            if (isExist != 0) {
                throw new MyException(ErrorCode.REFUNDLOGREQUEST_ORDERNOISEXISTS);
            }
            refundLog.setTruename(request.getString("truename"));
            // For paytype 2 years holds whole years and is required.
            refundLog.setYears(request.getInt("refundYear"));
            refundLog.setAmount(request.getInt("amount"));
            refundLog.setOrderNo(orderNo);
            refundLog.setPayWayDesc(request.getString("payWayDesc"));
        }
        refundLog.setDescription(request.getString("description"));
        refundLog.setImporter(request.getString("importer"));
        refundLog.setImporterId(request.getLong("importerid"));
        // The id comes from a sequence before the insert so the record carries it explicitly.
        Integer refundLogId = refundLogDao.getSeqId();
        refundLog.setRefundLogId(refundLogId);
        refundLog.setPayType(payType);
        // New records start at status 1; editRefundLog puts rejected records back to the same
        // status.
        refundLog.setStatus(1);
        refundLogDao.add(refundLog);
        sqlSession.commit();
    }

    public void editRefundLog(SqlSession sqlSession) throws Exception {
        RefundLogDao refundLogDao = new RefundLogDaoImpl(sqlSession);
        //驳回之后修改数据
        Integer refundLogId = request.getInt("refundLogId");
        RefundLog refundLog = refundLogDao.get(refundLogId);
        Integer status = refundLog.getStatus();
        // Only a record at status -1 can be resubmitted; any other status is refused with the
        // generic refund error.
        if (status != -1) {
            throw new MyException(ErrorCode.REFUNDLOGREQUEST_ERROR);
        }
        Integer paytype = refundLog.getPayType();
        // paytype 1 needs a new end time and may change the month count; other pay types must send
        // years.
        if (paytype == 1) {
            refundLog.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
            if (request.has("years")) {
                refundLog.setYears(request.getInt("years"));
            }
        } else {
            refundLog.setYears(request.getInt("years"));
        }
        refundLog.setAmount(request.getInt("amount"));
        // Status returns to 1 and the memo is overwritten with a fixed resubmission note,
        // replacing any earlier memo text.
        refundLog.setStatus(1);
        refundLog.setDescription(request.getString("description"));
        refundLog.setMemo("检查驳回，商务修改从新提交");
        refundLogDao.edit(refundLog);
        sqlSession.commit();
    }

    /**
     * Prices the months left after a partial refund with flat yearly rates: valueLong when three
     * or more full years remain, valueInt otherwise, prorated by month and rounded up. E.g. 48
     * months minus 12 leaves 36, years 3, so valueLong 100 gives 300.0; 30 months left gives years
     * 2, and valueInt 100 gives ceil(250.0) = 250.0.
     */
    private Double oldRefoundCompute(Integer oldMonths, Integer refoundMonths, Parameter parameter) {
        int remainMonths = oldMonths - refoundMonths;
        int years = remainMonths / 12;
        if (years >= 3) {
            return Math.ceil(parameter.getValueLong() * remainMonths / 12.0);
        }
        return Math.ceil(parameter.getValueInt() * remainMonths / 12.0);
    }

    /**
     * Prices the remaining months from the JSON price table in the parameter's memo, choosing the
     * entry for the whole years left (at least 1) and scaling it by months over that many years.
     * E.g. 6 months left uses a 1-year price of 120 for 60.0; 30 months left uses a 2-year price
     * of 200 for ceil(200*30/24) = 250.0.
     */
    private Double newRefoundCompute(Integer oldMonths, Integer refoundMonths, Parameter parameter) throws Exception {
        Map<String, Integer> outGoingPriceDto = new ObjectMapper().readValue(parameter.getMemo(), Map.class);
        int remainMonths = oldMonths - refoundMonths;
        int years = remainMonths / 12;
        if (years == 0) {
            years = 1;
        }
        Integer newFee = outGoingPriceDto.get(OutGoingPriceEnum.getOne(years).getYearStr());
        return Math.ceil((newFee * remainMonths) / (12.0 * years));
    }
    /**
     * Unlike newRefoundCompute this returns the table price for the given years as is, without
     * prorating, e.g. years 2 with a 2-year price of 200 gives 200.0.
     */
    private Double ploatformRefoundCompute(Integer years, Parameter parameter) throws Exception {
        Map<String, Integer> outGoingPriceDto = new ObjectMapper().readValue(parameter.getMemo(), Map.class);
        double newFee = outGoingPriceDto.get(OutGoingPriceEnum.getOne(years).getYearStr());
        return newFee;
    }

    /**
     * Applies one status change to every id in the ids array; reviewer name, note, status and
     * picture are read once and shared by all records in the batch.
     */
    public synchronized void editRefundLogs(SqlSession sqlSession) throws Exception {
        Integer roletype = request.getInt("roletype");
        String checkdesc = request.getString("checkdesc");
        String truename = request.getString("truename");
        Integer status = request.getInt("status");
        // An empty pic leaves any stored picture unchanged in the branches below.
        String pic = request.getString("pic");
        // Collects users whose refunds reach status 4 so their cache entries can be cleared after
        // the commit.
        List<Long> uids = new ArrayList<>();
        RefundLogDao refundLogDao = new RefundLogDaoImpl(sqlSession);


        // With roletype 7, status 2 or -1 only records the finance review and any other status
        // applies the refund to payment and order records; roletype 10 records the check; other
        // role types change nothing before the final commit.
        if (roletype == 7) {
            if (status == 2 || status == -1) {
                //财务审核
                JSONArray ids = request.getJSONArray("ids");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject data = ids.getJSONObject(i);
                    Integer refundLogId = data.getInt("refundLogId");
                    RefundLog refundLog = refundLogDao.get(refundLogId);
                    refundLog.setFinance(truename);
                    refundLog.setFinanDate(new Date());
                    refundLog.setFinanDesc(checkdesc);
                    refundLog.setStatus(status);
                    if (!pic.equals("")) {
                        refundLog.setFinanPic(pic);
                    }
                    refundLogDao.edit(refundLog);
                }
            } else {
                // These DAOs share the session, so every change made in the loop commits or rolls
                // back together.
                CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
                CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
                OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
                UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
                OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
                ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
                //通过
                JSONArray ids = request.getJSONArray("ids");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject data = ids.getJSONObject(i);
                    Integer refundLogId = data.getInt("refundLogId");
                    RefundLog refundLog = refundLogDao.get(refundLogId);
                    refundLog.setFinisher(truename);
                    refundLog.setFinishDate(new Date());
                    if (!pic.equals("")) {
                        refundLog.setFinishPic(pic);
                    }
                    // Status is set on the record first, but the record is saved only after its
                    // payment and order updates have gone through.
                    refundLog.setStatus(status);
                    Integer paytype = refundLog.getPayType();
                    Integer refundAmount = refundLog.getAmount();
                    if (paytype == 1) {
                        // For this pay type orderNo holds the company payment id, as stored by
                        // add.
                        Integer compPayInfoId = Integer.parseInt(refundLog.getOrderNo());
                        String recognizeCode = refundLog.getRecognizeCode();
                        CompPayDetail compPayDetail = compPayDetailDao.getBycompPayInfoIdAndRec(compPayInfoId, recognizeCode);
                        Integer oldAmount = compPayDetail.getAmount();
                        Long compPayDetailId = compPayDetail.getCompPayDetailId();
                        //修改catel_compPayInfo  compPayDetail  order_info
                        CompPayInfo compPayInfo = compPayInfoDao.get(compPayInfoId);
                        // Price parameters for the payment's proxyer with type 2; the loop further
                        // down uses the first one already in effect.
                        List<Parameter> parameters = parameterDao.getParameterByParaLongAndParaTypeForPrice(compPayInfo.getProxyer(), 2);
                        StudentDao studentDao = new StudentDaoImpl(sqlSession);
                        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                        Long uid = 0l;
                        // The recognize code is tried as a student first and then as a teacher
                        // login number; if neither matches, the whole batch fails and is rolled
                        // back.
                        Student student = studentDao.getByRecognizeCode(refundLog.getRecognizeCode());
                        if (null == student) {
                            Teacher teacher = teacherDao.getByLoginNo(refundLog.getRecognizeCode());
                            if (teacher == null) {
                                //没有此用户
                                throw new MyException(ErrorCode.LOGIN_USER_NOTEXIST);
                            }
                            uid = teacher.getTeacherId();
                        } else {
                            uid = student.getStudentId();
                        }
                        // The order is found by the user and by the payment id written as an order
                        // number.
                        OrderInfo orderInfo = orderInfoDao.getOrderInfoByUidAndOrderNo(uid, "" + compPayInfoId);
                        Date endTime = refundLog.getEndTime();
                        //退的全部，不包括赠送的
                        if (oldAmount.equals(refundAmount)) {
                            //catel_compPayInfo表友修改一条
                            compPayInfo.setTotalUser(compPayInfo.getTotalUser() - 1);
                            // The detail's fees leave the company total before the detail row is
                            // deleted, and the order is zeroed and flagged deleted rather than
                            // removed.
                            compPayInfo.setTotalfees(compPayInfo.getTotalfees() - compPayDetail.getFees());
                            compPayDetailDao.removeCompPayDetail(compPayDetailId);
                            //修改订单
                            orderInfo.setIsPayed(0);
                            orderInfo.setPayWay(0);
                            orderInfo.setAmount(0);
                            orderInfo.setFees(0d);
                            orderInfo.setDescription("平台服务费_退费");
                            orderInfo.setIsDeleted(1);
                        } else {
                            // For this pay type years holds months; 0 skips repricing, so fees and
                            // months stay as they were.
                            Integer months = refundLog.getYears();
                            //catel_compPayInfo表需要修改
                            if (months > 0) {
                                Date now = new Date();
                                if (null != parameters) {
                                    OUT:
                                    for (Parameter p : parameters) {
                                        // Parameters are taken in query order; the first whose
                                        // start time has passed sets the price and ends the loop,
                                        // and if none has started, fees and months are left
                                        // unchanged.
                                        if (now.after(p.getStartTime())) {
                                            // A null memo selects the flat-rate formula; a memo
                                            // selects the JSON price table.
                                            if (null == p.getMemo()) {
                                                Double newfees = oldRefoundCompute(compPayDetail.getMonths(), months, p);
                                                Double oldfees = compPayDetail.getFees();
                                                orderInfo.setFees(newfees);
                                                compPayDetail.setFees(newfees);
                                                compPayDetail.setMonths(compPayDetail.getMonths() - months);
                                                // The company total moves by the change in this
                                                // detail's fees, e.g. total 1000 with fees going
                                                // from 300 to 200 becomes 900.
                                                compPayInfo.setTotalfees(compPayInfo.getTotalfees() - oldfees + newfees);
                                            } else {
                                                Double newfees = newRefoundCompute(compPayDetail.getMonths(), months, p);
                                                Double oldfees = compPayDetail.getFees();
                                                orderInfo.setFees(newfees);
                                                compPayDetail.setFees(newfees);
                                                compPayDetail.setMonths(compPayDetail.getMonths() - months);
                                                compPayInfo.setTotalfees(compPayInfo.getTotalfees() - oldfees + newfees);
                                            }
                                            break OUT;
                                        }
                                    }

                                }
                            }
                            //修改订单
                            orderInfo.setAmount(oldAmount - refundAmount);
                            //修改compPayDetail
                            compPayDetail.setAmount(oldAmount - refundAmount);
                            compPayDetail.setEndTime(endTime);
                            // Only the partial path saves the detail, because the full path has
                            // already deleted it.
                            compPayDetailDao.edit(compPayDetail);
                        }
                        //退完之后，整个CompPayInfo表记录同步
                        compPayInfo.setTotalAmount(compPayInfo.getTotalAmount() - refundAmount);
                        //order_ownlession
                        userOwnLessonDao.resetEndTime(uid, endTime);
                        // Both full and partial refunds reduce the company total amount and reset
                        // the user's lesson end time to the record's end time before these saves.
                        compPayInfoDao.edit(compPayInfo);
                        orderInfoDao.edit(orderInfo);
                        // Only status 4 adds the user to the cache-refresh list.
                        collectUid(status, uid, uids);
                    } else {
                        String orderNo = refundLog.getOrderNo();
                        // For this pay type the order is found directly by its number, and its
                        // owner and area drive the remaining lookups.
                        OrderInfo orderInfo = orderInfoDao.getOrderInfoByOrderNo(orderNo);
                        Integer orderInfoId = orderInfo.getOrderInfoId();
                        Long uid = orderInfo.getUid();
                        Integer areaId = orderInfo.getAreaid();
                        //获取ownGoods
                        List<OrderOwnGoods> orderOwnGoodsList = orderOwnGoodsDao.getOrderOwnGoodsList(orderInfoId, areaId);
                        // The current year count is read from the first owned-goods row of the
                        // order.
                        Integer oldYears = orderOwnGoodsList.get(0).getYears();
                        Integer refundYears = refundLog.getYears();
                        Integer oldAmount = orderInfo.getAmount();
                        Integer newYears = oldYears - refundYears;
                        Integer newPrice = 0;
                        // Refunding all the years zeroes and deletes the order as the full refund
                        // of the other pay type does; newYears is then 0 and newPrice stays 0.
                        if (oldYears.equals(refundYears)) {
                            orderInfo.setIsPayed(0);
                            orderInfo.setPayWay(0);
                            orderInfo.setAmount(0);
                            orderInfo.setFees(0d);
                            orderInfo.setDescription("平台服务费_退费");
                            orderInfo.setIsDeleted(1);
                        }else {
                            orderInfo.setAmount(oldAmount - refundAmount);
                            orderInfo.getFees();
                            // An area price parameter takes precedence; without one, the platform
                            // parameter for paraInt 0 is used.
                            List<Parameter> parametersForParaInts = parameterDao.getParametersByParaInt(areaId, 1, null, null);
                            Parameter parameter = null;
                            if (parametersForParaInts.size() != 0) {
                                parameter = parametersForParaInts.get(0);
                                //有区域定价，单价*年限
                            } else {
                                List<Parameter> parameterForPlatform = parameterDao.getParameterByParaIntAndParaType(0, 1);
                                //无区域定价，使用平台定价
                                parameter = parameterForPlatform.get(0);
                            }
                            // A memo selects the price for the remaining years from its table;
                            // otherwise the flat yearly rate is multiplied by the remaining years,
                            // e.g. 2 years at valueInt 100 gives 200.0, or 3 years at valueLong 90
                            // gives 270.0.
                            if (parameter.getMemo() != null) {
                                //新服务费，按剩余年限取价
                                orderInfo.setFees(ploatformRefoundCompute(newYears,parameter));
                            } else {
                                if (newYears>= 3) {
                                    orderInfo.setFees((double) (parameter.getValueLong() * newYears));
                                } else {
                                    orderInfo.setFees((double) (parameter.getValueInt() * newYears));
                                }
                            }
                            // Integer division gives the per-year price, e.g. amount 10 over 3
                            // years gives 3.
                            newPrice = orderInfo.getAmount() / newYears;
                        }
                        // Runs on both paths; after a full refund it receives 0 years, price 0 and
                        // amount 0.
                        orderOwnGoodsDao.resetEndTimeAndYear(orderInfoId, areaId, newYears, refundYears, newPrice, orderInfo.getAmount());
                        //order_ownlession
                        userOwnLessonDao.resetEndTimeByYears(uid, refundYears);
                        orderInfoDao.edit(orderInfo);
                        collectUid(status, uid, uids);
                    }
                    // Each record is saved after its related updates, so a failure on a later id
                    // leaves nothing of the batch committed.
                    refundLogDao.edit(refundLog);
                }
                sqlSession.commit();
                // Cache keys are deleted only after the commit, so a rolled-back batch never
                // clears them.
                refreshCache(uids);
            }
        } else if (roletype == 10) {
            //检查
            JSONArray ids = request.getJSONArray("ids");
            // Check fields and status are set for each id without looking at its current status.
            for (int i = 0; i < ids.length(); i++) {
                JSONObject data = ids.getJSONObject(i);
                Integer refundLogId = data.getInt("refundLogId");
                RefundLog refundLog = refundLogDao.get(refundLogId);
                refundLog.setChecker(truename);
                refundLog.setCheckDate(new Date());
                refundLog.setCheckDesc(checkdesc);
                refundLog.setStatus(status);
                refundLogDao.edit(refundLog);
            }
        }
        // This is the only commit for the review and check branches; after the approval branch it
        // runs a second time with nothing new to write.
        sqlSession.commit();
    }

    /**
     * Deletes two cache keys per collected user, one ending in the user id and one starting with
     * it.
     */
    private void refreshCache(List<Long> uids) throws Exception {
        for (int i = 0; i < uids.size(); i++) {
            String maxTimekey = "overdue_studyplace_isusing_" + uids.get(i);
            String maxTimekey_user = uids.get(i) + "_ValidTime";
            CacheSvr.deleteICache(maxTimekey);
            CacheSvr.deleteICache(maxTimekey_user);
        }
    }

    /**
     * Adds uid only when the batch status is 4; other statuses leave the list unchanged.
     */
    private void collectUid(int status, Long uid, List uids) {
        if (status == 4) {
            uids.add(uid);
        }
    }
}
