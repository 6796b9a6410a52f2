/*
 * Applies one parameter-administration request. process reads paraType from the shared request
 * JSON, opens one MyBatis SqlSession and passes it to a matching handler. Each handler reads its
 * own request fields, writes Parameter rows tagged with a numeric paraType, and commits the
 * session itself. The price handlers also reprice existing orders or cash-payment records from the
 * new start time onward, writing an AdminOperLog for every change; they build everything in lists
 * before writing. The mock-permission handlers also store GoodsAuthLog rows through setMockLogs.
 * process rolls back on any exception, maps it to an error code and always closes the session.
 */
package com.zenvafen.api.service.base;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Combo.ComboDao;
import com.zenvafen.api.dao.Combo.ComboDaoImpl;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDao;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDaoImpl;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDao;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDaoImpl;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDao;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dto.ComboItem;
import com.zenvafen.api.dto.TalkCacheDTO;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.CompPayDetail;
import com.zenvafen.api.entity.GoodsAuthLog;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.enums.OutGoingPriceEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every handler reads inputs from the request object and writes results into the response object;
 * both come from BaseSvr. Handlers therefore take only the session, and occasionally the type
 * number, as arguments.
 */
public class ParameterSvr extends BaseSvr {

    /**
     * Dispatches on paraType. Values with no case, such as 3, 8 or 11, reach default and do
     * nothing, yet still get errorCode RIGHT and the standardForWord map.
     */
    @Override
    public JSONObject process() throws Exception {
        // One session serves the whole request. Handlers commit it themselves, so the rollback in
        // the catch only undoes statements issued after the last commit.
        SqlSession dbSession = BaseDao.getSqlSession();
        try {
            // getInt throws JSONException when paraType is absent or not numeric. That exception
            // falls into the generic catch and is reported as PARAMETERREQUEST_ERROR.
            int paraType = request.getInt("paraType");
            switch (paraType) {
                case 1:
                    this.setAreaPriceForNew(dbSession);
                    break;
                case 2:
                    this.setProxyerPrice(dbSession);
                    break;
                case 4:
                    this.setMockExamSchool(dbSession);
                    break;
                case 5:
                    this.setExamPaperTags(dbSession);
                    break;
                case 6:
                    this.setUnivRaceJoinCount(dbSession);
                    break;
                case 7:
                    this.setAreaOwnGoods(dbSession);
                    break;
                // Both values share one handler, which stores the type number on the rows it
                // writes. Type 9 rows and type 10 rows for the same admin are therefore kept and
                // compared separately.
                case 9:
                case 10:
                    this.setAdminOwnSchoolOrClasses(dbSession, paraType);
                    break;
                case 12:
                    this.mockPermissionSetting(dbSession);//调用模考权限设置
                    break;
                case 31:
                    this.payCenterAuthorization(dbSession);
                    break;
                // Unlike the other cases this one only reads: it puts the comment text under
                // response.item and writes nothing but a commit.
                case 17:
                    this.getCommentTalking(dbSession, paraType);
                    break;
                case 18:
                    this.teacherMockAuthorization(dbSession);
                    break;
                case 121:
                    this.mockPermissionSettingForSchool(dbSession);
                    break;
                default:
                    break;
            }
            // A fixed map from the keys "0" to "4" to integers. It is attached to every successful
            // response whatever paraType was, and is not loaded from the database.
            Map<String, Integer> stadardForWord = new HashMap<String, Integer>();
            stadardForWord.put("0", 10);
            stadardForWord.put("1", 13);
            stadardForWord.put("2", 25);
            stadardForWord.put("3", 38);
            stadardForWord.put("4", 9);
            response.put("standardForWord", stadardForWord);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Work that a handler committed before failing stays in the database. For example, if
            // the log write fails in a mock handler, the permissions it committed earlier remain.
            dbSession.rollback();
            // A MyException is reported by its own code alone. Any other exception is reported
            // under PARAMETERREQUEST_ERROR with the exception passed along.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.PARAMETERREQUEST_ERROR, e);
            }
        } finally {
            dbSession.close();
        }
        // apiCode is put after the try block, so both success and error responses carry it.
        response.put("apiCode", 288);
        return response;
    }

    // 地区出货价设置(新)
    /**
     * paraType = 1 areaId = 地区id uid = 操作人id
     * memo = 各年限出货价的JSON, startTime = 启用时间
     * child = 1 ,不需要子集 则不填 需要 则填
     */
    public synchronized void setAreaPriceForNew(SqlSession dbSession) throws Exception {
        // synchronized locks only this ParameterSvr instance, so it serialises calls on the same
        // object and not across instances. The method reads the request and builds every
        // parameter, log and order change in memory. Only after that does it insert and edit in
        // one run and commit.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(dbSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<AdminOperLog>();
        List<Parameter> parameters = new ArrayList<Parameter>();

        boolean isChild = false;

        // Only the presence of the child key counts. Its value is never read, so child set to 0
        // still copies the rule to child areas.
        if (request.has("child")) {
            isChild = true;
        }

        Integer areaId = request.getInt("areaId");
        Long uid = request.getLong("uid");

        String memo = request.getString("memo");
        // memo must be a JSON object keyed by the year strings of OutGoingPriceEnum, each holding
        // a price. Jackson builds a plain map with no type check against Integer. The raw memo
        // string is also stored unchanged on every parameter row.
        Map<String, Integer> memos = new ObjectMapper().readValue(memo,
                Map.class);

        String startTimeStr = request.getString("startTime");
        // startTime is both the activation date stored on the rule and the cutoff passed to
        // getOrderInfoByendTimeAndAreaId when choosing which existing orders to reprice.
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date created = new Date();
        String createdStr = TimeTool.getFormatStringByDate(created);

        // 设置当前地区

        AreaDao areaDao = new AreaDaoImpl(dbSession);
        // The area's name is used only for the description text on the parameter and the operation
        // log.
        Area area = areaDao.get(areaId);

        // A type 1 row is an area price rule: paraInt holds the area id, memo holds the full price
        // JSON, and startTime holds the activation date.
        Parameter parameter = new Parameter();
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaType(1);
        parameter.setParaInt(areaId);
        parameter.setCreated(created);
        parameter.setStartTime(startTime);
        parameter.setMemo(memo);
        parameter.setDescription(getLoggerStr(area.getAreaName(), startTimeStr,
                memos));
        parameters.add(parameter);

        // The type 1 log records the rule setting under the operator uid. The type 2 logs built
        // later record each order change with adminId 0.
        AdminOperLog aol = new AdminOperLog();
        aol.setType(1);
        aol.setDescription(getLoggerStr(area.getAreaName(), startTimeStr, memos));
        aol.setLogId(adminOperLogDao.getAdminOperLogId());
        aol.setCreated(created);
        aol.setAdminId(uid);
        adminOperLogs.add(aol);
        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(dbSession);
        // With child set, the same rule and log are produced for every area returned by
        // getAreasFeesByParentId. In that case orders are collected per child area id, and the
        // requested area's own order query is not run.
        if (isChild) {// 是否设置子集
            List<String> idsAreaName = new ArrayList<String>();

            List<HashMap<String, Object>> areas = areaDao
                    .getAreasFeesByParentId(areaId);

            for (HashMap<String, Object> tmpArea : areas) {
                // The keys areaid and areaName come from the DAO's result map. The areaid value
                // must be an Integer for the cast to succeed.
                Integer areaid = (Integer) tmpArea.get("areaid");
                String areaName = (String) tmpArea.get("areaName");
                Parameter childpara = new Parameter();
                childpara.setParaId(parameterDao.getParameterId());
                childpara.setParaType(1);
                childpara.setParaInt(areaid);
                childpara.setCreated(created);
                childpara.setMemo(memo);
                childpara.setStartTime(startTime);
                childpara.setDescription(getLoggerStr(areaName, startTimeStr,
                        memos));
                parameters.add(childpara);
                AdminOperLog childaol = new AdminOperLog();
                childaol.setLogId(adminOperLogDao.getAdminOperLogId());
                childaol.setAdminId(uid);
                childaol.setCreated(created);
                childaol.setType(1);
                childaol.setDescription(getLoggerStr(areaName, startTimeStr, memos));
                adminOperLogs.add(childaol);
                // A null result is skipped, so a child area with no matching orders adds nothing
                // to the list.
                List<OrderInfo> suborder = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, areaid);
                if (suborder != null) {
                    orderInfos.addAll(suborder);
                }
            }
            if (idsAreaName.size() > 0) {
                response.put("areaIds", idsAreaName);
            }
        }
        List<OrderInfo> updateOrderInfos = new ArrayList<OrderInfo>();
        OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(dbSession);
        // Without child, the list of orders comes from the requested area alone and replaces the
        // empty list created above.
        if (!isChild) {
            orderInfos = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, areaId);
        }
        for (OrderInfo orderInfo : orderInfos) {
            // Only one OrderOwnGoods row is read per order, and its years value alone selects the
            // price.
            OrderOwnGoods own = orderOwnGoodsDao.getOrderOwnGoodsLimitOne(orderInfo.getOrderInfoId());
            Double fees = orderInfo.getFees();
            // The order's fee is replaced outright by the memo price for its year count. For
            // example, years 3 takes the entry under OutGoingPriceEnum.getOne(3)'s year string. If
            // memo lacks that key, get returns null and unboxing throws, which aborts before any
            // write.
            double post = memos.get(OutGoingPriceEnum.getOne(own
                    .getYears()).getYearStr());

            // The old fee was kept in fees before this call so the type 2 log can show both the
            // new and the previous value.
            orderInfo.setFees(post);
            updateOrderInfos.add(orderInfo);
            AdminOperLog adminOperLog = new AdminOperLog();
            adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
            adminOperLog.setAdminId(0L);
            adminOperLog.setCreated(created);
            adminOperLog.setType(2);
            adminOperLog.setDescription("更改出货价为：" + post + "，原出货价为：" + fees);
            adminOperLog.setOrderno(orderInfo.getOrderNo());
            adminOperLogs.add(adminOperLog);
        }
        // Writes run in this order: rule rows, then all logs, then one edit per order, then a
        // single commit. Because nothing is written until every price is computed, an exception in
        // the loops above writes nothing from this method.
        parameterDao.adds(parameters);
        adminOperLogDao.adds(adminOperLogs);
        for (OrderInfo orderInfo : updateOrderInfos) {
            orderInfoDao.edit(orderInfo);
        }
        dbSession.commit();
    }

    /**
     * Builds the rule description: the area name, the prices for one to six years read from memos
     * in order, then the start time. A missing year key prints as null, because string
     * concatenation accepts null.
     */
    public String getLoggerStr(String areaName, String startTimeStr,
                               Map<String, Integer> memos) {
        return "设置“" + areaName + "”的出货价为：一年"
                + memos.get(OutGoingPriceEnum.one.getYearStr()) + ",两年"
                + memos.get(OutGoingPriceEnum.two.getYearStr()) + ",三年"
                + memos.get(OutGoingPriceEnum.three.getYearStr()) + ",四年"
                + memos.get(OutGoingPriceEnum.four.getYearStr()) + ",五年"
                + memos.get(OutGoingPriceEnum.five.getYearStr()) + ",六年"
                + memos.get(OutGoingPriceEnum.six.getYearStr()) + "，启用时间为:"
                + startTimeStr + "。";
    }
    /**
     * Produces the same text as getLoggerStr. setProxyerPrice passes the proxyer's true name where
     * an area name would go.
     */
    public String getPayCashLoggerStr(String areaName, String startTimeStr,
                               Map<String, Integer> memos) {
        return "设置“" + areaName + "”的出货价为：一年"
                + memos.get(OutGoingPriceEnum.one.getYearStr()) + ",两年"
                + memos.get(OutGoingPriceEnum.two.getYearStr()) + ",三年"
                + memos.get(OutGoingPriceEnum.three.getYearStr()) + ",四年"
                + memos.get(OutGoingPriceEnum.four.getYearStr()) + ",五年"
                + memos.get(OutGoingPriceEnum.five.getYearStr()) + ",六年"
                + memos.get(OutGoingPriceEnum.six.getYearStr()) + "，启用时间为:"
                + startTimeStr + "。";
    }

    // 地区出货价设置
    /**
     * paraType = 1 areaId = 地区id uid = 操作人id fees = 出货价 feesTwo = 三年及以上出货价
     * startTime = 启用时间
     */
    public synchronized void setAreaPrice(SqlSession dbSession) throws Exception {
        // Flat-rate counterpart of setAreaPriceForNew. Instead of a price per year count, it takes
        // a yearly price fees for terms under three years and feesTwo for three years or more, and
        // reprices orders by multiplying by years. The flow is otherwise the same.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(dbSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<AdminOperLog>();
        List<Parameter> parameters = new ArrayList<Parameter>();

        boolean isChild = false;

        if (request.has("child")) {
            isChild = true;
        }

        Integer areaId = request.getInt("areaId");
        Double fees = request.getDouble("fees");
        Double fees2 = request.getDouble("feesTwo");
        Long uid = request.getLong("uid");

        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date created = new Date();
        String createdStr = TimeTool.getFormatStringByDate(created);

        Parameter parameter = new Parameter();
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaType(1);
        parameter.setParaInt(areaId);
        parameter.setCreated(created);
        // getInt and getLong keep only the integer part for storage in valueInt and valueLong. The
        // Double values read above are the ones used for repricing, so 99.5 is stored as 99 but
        // applied as 99.5.
        parameter.setValueInt(request.getInt("fees"));
        parameter.setValueLong(request.getLong("feesTwo"));
        parameter.setStartTime(startTime);
        // Unlike the log, the rule's description holds the creation time and only the first price.
        parameter.setDescription(createdStr + "，设置出货价为：" + fees);
        parameters.add(parameter);

        AreaDao areaDao = new AreaDaoImpl(dbSession);
        Area area = areaDao.get(areaId);

        AdminOperLog aol = new AdminOperLog();
        aol.setType(1);
        aol.setDescription("设置“" + area.getAreaName() + "”的出货价为：" + fees
                + "，启用时间为:" + startTimeStr + "。");
        aol.setLogId(adminOperLogDao.getAdminOperLogId());
        aol.setCreated(created);
        aol.setAdminId(uid);
        adminOperLogs.add(aol);
        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(dbSession);
        // Same child handling as setAreaPriceForNew: the rule and log are copied to each child
        // area, and orders are gathered per child only.
        if (isChild) {// 是否设置子集
            List<String> idsAreaName = new ArrayList<String>();

            List<HashMap<String, Object>> areas = areaDao
                    .getAreasFeesByParentId(areaId);

            for (HashMap<String, Object> tmpArea : areas) {
                Integer ti = (Integer) tmpArea.get("areaid");
                Parameter childpara = new Parameter();
                childpara.setParaId(parameterDao.getParameterId());
                childpara.setParaType(1);
                childpara.setParaInt(ti);
                childpara.setCreated(created);
                childpara.setValueInt(request.getInt("fees"));
                childpara.setValueLong(request.getLong("feesTwo"));
                childpara.setStartTime(startTime);
                childpara.setDescription(createdStr + "，设置出货价为：" + fees);
                parameters.add(childpara);
                AdminOperLog childaol = new AdminOperLog();
                childaol.setLogId(adminOperLogDao.getAdminOperLogId());
                childaol.setAdminId(uid);
                childaol.setCreated(created);
                childaol.setType(1);
                childaol.setDescription("设置“"
                        + tmpArea.get("areaName").toString() + "”的出货价为："
                        + fees + "，启用时间:" + startTimeStr + "。");
                adminOperLogs.add(childaol);
                List<OrderInfo> suborder = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, ti);
                if (suborder != null) {
                    orderInfos.addAll(suborder);
                }
            }
            if (idsAreaName.size() > 0) {
                response.put("areaIds", idsAreaName);
            }
        }
        List<OrderInfo> updateOrderInfos = new ArrayList<OrderInfo>();
        OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(dbSession);
        if (!isChild) {
            orderInfos = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, areaId);
        }
        for (OrderInfo orderInfo : orderInfos) {
            OrderOwnGoods own = orderOwnGoodsDao.getOrderOwnGoodsLimitOne(orderInfo.getOrderInfoId());
            Double dd = orderInfo.getFees();
            Integer years = own.getYears();
            Double post = 0D;
            // Example: with fees 100 and feesTwo 80, a 3-year order becomes 80 × 3 = 240 and a
            // 2-year order becomes 100 × 2 = 200. A 0-year order becomes 0.
            if (years >= 3) {
                post = fees2 * years;
            } else {
                post = fees * years;
            }
            orderInfo.setFees(post);
            updateOrderInfos.add(orderInfo);
            AdminOperLog adminOperLog = new AdminOperLog();
            adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
            adminOperLog.setAdminId(0L);
            adminOperLog.setCreated(created);
            adminOperLog.setType(2);
            adminOperLog.setDescription("更改出货价为：" + post + "，原出货价为：" + dd);
            adminOperLog.setOrderno(orderInfo.getOrderNo());
            adminOperLogs.add(adminOperLog);
        }
        // Same write order as the per-year variant: rule rows, logs, order edits, then commit.
        parameterDao.adds(parameters);
        adminOperLogDao.adds(adminOperLogs);
        for (OrderInfo orderInfo : updateOrderInfos) {
            orderInfoDao.edit(orderInfo);
        }
        dbSession.commit();
    }

    // 现金代理商出货类
    /**
     * paraType = 2 proxyerId = 代理商id uid = 操作人id
     * memo = 各年限出货价的JSON, startTime = 启用时间
     */

    public synchronized void setProxyerPrice(SqlSession dbSession) throws Exception {
        // Reprices a cash proxyer's payment batches. Each CompPayInfo returned for startTime and
        // proxyerId has its details repriced by month count through getNewFees, and orders in that
        // batch are matched to details by student. The batch total is then rebuilt from the new
        // detail fees. The start and end times are logged at error level.
        Logger logger = LoggerFactory.getLogger(ParameterSvr.class);
        logger.error("开始时间：" + DateUtil.formatDateTime(new Date()));
        Long proxyerId = request.getLong("proxyerId");
        Long uid = request.getLong("uid");

        String memo = request.getString("memo");
        Map<String, Integer> memos = new ObjectMapper().readValue(memo,
                Map.class);
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(dbSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<AdminOperLog>();
        List<Parameter> parameters = new ArrayList<Parameter>();
        Parameter parameter = new Parameter();
        parameter.setParaType(2);
        parameter.setParaId(parameterDao.getParameterId());
        // Type 2 rows key the proxyer id in paraLong, whereas area rules use paraInt.
        parameter.setParaLong(proxyerId);

        parameter.setMemo(memo);
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        parameter.setStartTime(startTime);
        // The proxyer is loaded as an Admin, and its true name labels the rule and the log.
        Admin admin = new AdminDaoImpl(dbSession).get(proxyerId);
        Date created = new Date();
        String createdStr = TimeTool.getFormatStringByDate(created);

        parameter.setCreated(created);
        parameter.setDescription(getPayCashLoggerStr(admin.getTruename(), startTimeStr, memos));
        parameters.add(parameter);

        AdminOperLog aol = new AdminOperLog();
        // Type 5 marks the rule setting. Type 6 is used below for every detail, order and
        // batch-total change, all with adminId 0.
        aol.setType(5);
        aol.setDescription(getPayCashLoggerStr(admin.getTruename(), startTimeStr, memos));
        aol.setLogId(adminOperLogDao.getAdminOperLogId());
        aol.setCreated(created);
        aol.setAdminId(uid);
        adminOperLogs.add(aol);
        CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(dbSession);//现金支付总表
        CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(dbSession);//现金支付详情
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(dbSession);//订单表
        StudentDao studentDao = new StudentDaoImpl(dbSession);
        // Each result is a map keyed comppayinfoid and totalfees. The casts require an Integer id
        // and a Double total.
        List<HashMap<String, Object>> infos = compPayInfoDao
                .getCompPayInfoByTime(startTime, proxyerId);
        List<CompPayDetail> compPayDetails = new ArrayList<CompPayDetail>();
        List<OrderInfo> setOrderinfos = new ArrayList<OrderInfo>();
        List<Map<String, Object>> totalFeesMaps = new ArrayList<Map<String, Object>>();
        if (infos != null) {
            int infoSize = infos.size();
            for (int i = 0; i < infoSize; i++) {
                Integer intInt = (Integer) infos.get(i).get("comppayinfoid");
                Double totalFee = (Double) infos.get(i).get("totalfees");
                // Null detail or order lists are treated as empty through the zero lengths, so
                // such a batch still gets a total log with total 0.
                List<CompPayDetail> details = compPayDetailDao.gets(intInt);
                int detailLength = 0;
                if (details != null) {
                    detailLength = details.size();
                }
                List<OrderInfo> orderinfos = orderInfoDao.getOrderInfoByCompPayInfoId(intInt.toString());
                int orderLength = 0;
                if (orderinfos != null) {
                    orderLength = orderinfos.size();
                }
                Double total = 0D;
                for (int j = 0; j < detailLength; j++) {
                    // Details with an amount of zero or less are skipped entirely: their fee is
                    // kept, no log is written and nothing is added to total.
                    if (details.get(j).getAmount().intValue() <= 0) {
                        continue;
                    }
                    int month = details.get(j).getMonths();
                    Double oldFees = details.get(j).getFees();
                    Double fees = 0D;
                    // A detail with zero or negative months gets fee 0. That zero is still logged
                    // and copied to matching orders, and it adds nothing to total.
                    if (month > 0) {
                        fees = getNewFees(month, memos);
                        total = total + fees;
                    }
                    details.get(j).setFees(fees);
                    AdminOperLog adminOperLogDetail = new AdminOperLog();
                    adminOperLogDetail.setAdminId(0L);
                    adminOperLogDetail.setCreated(created);
                    adminOperLogDetail.setLogId(adminOperLogDao.getAdminOperLogId());
                    adminOperLogDetail.setOrderno(details.get(j).getCompPayDetailId().toString());
                    adminOperLogDetail.setDescription("更改现金支付详细出货价为：" + fees + "，原出货价为：" + oldFees);
                    adminOperLogDetail.setType(6);
                    adminOperLogs.add(adminOperLogDetail);
                    // The detail's recognize code resolves to a student. Every order in the same
                    // batch whose uid equals that student id takes the detail's new fee and gets
                    // its own log.
                    Long studentId = studentDao.get(details.get(j).getRecognizeCode()).getStudentId();
                    for (int k = 0; k < orderLength; k++) {
                        Long uuid = orderinfos.get(k).getUid();
                        if (studentId.equals(uuid)) {
                            Double ordeF = orderinfos.get(k).getFees();
                            orderinfos.get(k).setFees(fees);
                            AdminOperLog aliPayOrderlog = new AdminOperLog();
                            aliPayOrderlog.setAdminId(0L);
                            aliPayOrderlog.setCreated(created);
                            aliPayOrderlog.setLogId(adminOperLogDao.getAdminOperLogId());
                            aliPayOrderlog.setOrderno(orderinfos.get(k).getOrderNo());
                            aliPayOrderlog.setDescription("更改现金支付订单出货价为：" + fees + "，原出货价为：" + ordeF + "，学生ID：" + uuid);
                            aliPayOrderlog.setType(6);
                            adminOperLogs.add(aliPayOrderlog);
                        }
                    }
                    if (details != null) {
                        compPayDetails.addAll(details);
                    }
                    if (orderinfos != null) {
                        setOrderinfos.addAll(orderinfos);
                    }
                }
                AdminOperLog aliPayTotallog = new AdminOperLog();
                aliPayTotallog.setAdminId(0L);
                aliPayTotallog.setCreated(created);
                aliPayTotallog.setLogId(adminOperLogDao.getAdminOperLogId());
                aliPayTotallog.setOrderno(intInt.toString());
                aliPayTotallog.setDescription("更改现金支付总出货价为：" + total + "，原总出货价为：" + totalFee);
                aliPayTotallog.setType(6);
                adminOperLogs.add(aliPayTotallog);

                // Batch totals are held in maps and written after the loops, so this method issues
                // no write until every batch has been computed.
                Map<String, Object> totalFeesMap = new HashMap<String, Object>();
                totalFeesMap.put("totalFees", total);
                totalFeesMap.put("compPayInfoId", intInt);
                totalFeesMaps.add(totalFeesMap);
            }
        }
        // Write order: rule row, batch totals, detail edits, order edits, all logs, then one
        // commit.
        parameterDao.adds(parameters);
        for (Map<String, Object> map : totalFeesMaps) {
            compPayInfoDao.setCompPayInfoTotalFees((Double) map.get("totalFees"), (Integer) map.get("compPayInfoId"));
        }
        for (CompPayDetail detail : compPayDetails) {
            compPayDetailDao.edit(detail);
        }
        for (OrderInfo orderInfo : setOrderinfos) {
            orderInfoDao.edit(orderInfo);
        }
        adminOperLogDao.adds(adminOperLogs);
        dbSession.commit();
        logger.error("结束时间：" + DateUtil.formatDateTime(new Date()));
    }

    // 按月数折算对应年限的出货价, 向上取整
    private double getNewFees(Integer month, Map<String, Integer> memos) {
        // The whole years in the month count choose which memo price applies, and any count under
        // 12 months counts as one year. That price is scaled by month / (12 × year) and rounded
        // up. Example: 18 months gives year 1, so a one-year price of 100 becomes ceil(100 × 18 /
        // 12) = 150.
        int year = month / 12;

        if (year == 0) {
            year = 1;
        }

        // The memo price times month is computed in int before the division by the double 12.0 ×
        // year. Example: 30 months gives year 2, and with a two-year price of 190 the result is
        // ceil(5700 / 24) = ceil(237.5) = 238.
        double onePrice = (double) Math.ceil(memos.get(OutGoingPriceEnum.getOne(year).getYearStr()) * month / (12.0 * year));

        return onePrice;
    }


    // 现金代理商出货类
    /**
     * paraType = 2 proxyerId = 代理商id uid = 操作人id fees = 出货价
     * feesTwo = 超过36个月的出货价 startTime = 启用时间
     */

    public synchronized void setProxyerPriceNew(SqlSession dbSession) throws Exception {
        // Flat-rate counterpart of setProxyerPrice. Each detail fee is prorated from a yearly
        // price, using fees up to 36 months and feesTwo beyond, then rounded up. The rule stores
        // both prices truncated into valueInt and valueLong.
        Long proxyerId = request.getLong("proxyerId");
        Long uid = request.getLong("uid");

        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(dbSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<AdminOperLog>();
        List<Parameter> parameters = new ArrayList<Parameter>();
        Double fees = request.getDouble("fees");
        Double fees2 = request.getDouble("feesTwo");
        Parameter parameter = new Parameter();
        parameter.setParaType(2);
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaLong(proxyerId);
        parameter.setValueInt(request.getInt("fees"));
        parameter.setValueLong(request.getLong("feesTwo"));
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        parameter.setStartTime(startTime);
        Date created = new Date();
        String createdStr = TimeTool.getFormatStringByDate(created);
        parameter.setCreated(created);
        parameter.setDescription(createdStr + "，设置出货价为：" + fees);
        parameters.add(parameter);

        Admin admin = new AdminDaoImpl(dbSession).get(proxyerId);

        AdminOperLog aol = new AdminOperLog();
        aol.setType(5);
        aol.setDescription("设置现金代理商“" + admin.getTruename() + "”的出货价为："
                + fees + "，启用时间为:" + startTimeStr + "。");
        aol.setLogId(adminOperLogDao.getAdminOperLogId());
        aol.setCreated(created);
        aol.setAdminId(uid);
        adminOperLogs.add(aol);
        CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(dbSession);//现金支付总表
        CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(dbSession);//现金支付详情
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(dbSession);//订单表
        StudentDao studentDao = new StudentDaoImpl(dbSession);
        List<HashMap<String, Object>> infos = compPayInfoDao
                .getCompPayInfoByTime(startTime, proxyerId);
        List<CompPayDetail> compPayDetails = new ArrayList<CompPayDetail>();
        List<OrderInfo> setOrderinfos = new ArrayList<OrderInfo>();
        List<Map<String, Object>> totalFeesMaps = new ArrayList<Map<String, Object>>();
        if (infos != null) {
            int infoSize = infos.size();
            for (int i = 0; i < infoSize; i++) {
                Integer intInt = (Integer) infos.get(i).get("comppayinfoid");
                Double totalFee = (Double) infos.get(i).get("totalfees");
                List<CompPayDetail> details = compPayDetailDao.gets(intInt);
                int detailLength = 0;
                if (details != null) {
                    detailLength = details.size();
                }
                List<OrderInfo> orderinfos = orderInfoDao.getOrderInfoByCompPayInfoId(intInt.toString());
                int orderLength = 0;
                if (orderinfos != null) {
                    orderLength = orderinfos.size();
                }
                Double total = 0D;
                // Unlike setProxyerPrice, no detail is skipped for its amount: every detail in the
                // batch is repriced, logged and counted in total.
                for (int j = 0; j < detailLength; j++) {
                    int month = details.get(j).getMonths();
                    Double oldFees = details.get(j).getFees();
                    Double fees3 = 0D;
                    if (month > 0) {
                        // Example: with fees 120, 18 months gives ceil(120 × 18 / 12) = 180. With
                        // feesTwo 100, 48 months gives ceil(100 × 48 / 12) = 400. Exactly 36
                        // months still uses fees.
                        if (month > 36) {
                            fees3 = Math.ceil(fees2 * month / 12d);
                        } else {
                            fees3 = Math.ceil(fees * month / 12d);
                        }
                    }
                    // A detail with zero or negative months keeps fee3 at 0, so it adds 0 to total
                    // and sets 0 on the matching orders.
                    total = total + fees3;
                    details.get(j).setFees(fees3);
                    AdminOperLog adminOperLogDetail = new AdminOperLog();
                    adminOperLogDetail.setAdminId(0L);
                    adminOperLogDetail.setCreated(created);
                    adminOperLogDetail.setLogId(adminOperLogDao.getAdminOperLogId());
                    adminOperLogDetail.setOrderno(details.get(j).getCompPayDetailId().toString());
                    adminOperLogDetail.setDescription("更改现金支付详细出货价为：" + fees3 + "，原出货价为：" + oldFees);
                    adminOperLogDetail.setType(6);
                    adminOperLogs.add(adminOperLogDetail);
                    Long studentId = studentDao.get(details.get(j).getRecognizeCode()).getStudentId();
                    for (int k = 0; k < orderLength; k++) {
                        Long uuid = orderinfos.get(k).getUid();
                        if (studentId.equals(uuid)) {
                            Double ordeF = orderinfos.get(k).getFees();
                            orderinfos.get(k).setFees(fees3);
                            AdminOperLog aliPayOrderlog = new AdminOperLog();
                            aliPayOrderlog.setAdminId(0L);
                            aliPayOrderlog.setCreated(created);
                            aliPayOrderlog.setLogId(adminOperLogDao.getAdminOperLogId());
                            aliPayOrderlog.setOrderno(orderinfos.get(k).getOrderNo());
                            aliPayOrderlog.setDescription("更改现金支付订单出货价为：" + fees3 + "，原出货价为：" + ordeF + "，学生ID：" + uuid);
                            aliPayOrderlog.setType(6);
                            adminOperLogs.add(aliPayOrderlog);
                        }
                    }
                    if (details != null) {
                        compPayDetails.addAll(details);
                    }
                    if (orderinfos != null) {
                        setOrderinfos.addAll(orderinfos);
                    }
                }
                AdminOperLog aliPayTotallog = new AdminOperLog();
                aliPayTotallog.setAdminId(0L);
                aliPayTotallog.setCreated(created);
                aliPayTotallog.setLogId(adminOperLogDao.getAdminOperLogId());
                aliPayTotallog.setOrderno(intInt.toString());
                aliPayTotallog.setDescription("更改现金支付总出货价为：" + total + "，原总出货价为：" + totalFee);
                aliPayTotallog.setType(6);
                adminOperLogs.add(aliPayTotallog);

                Map<String, Object> totalFeesMap = new HashMap<String, Object>();
                totalFeesMap.put("totalFees", total);
                totalFeesMap.put("compPayInfoId", intInt);
                totalFeesMaps.add(totalFeesMap);
            }
        }
        // Same write order as setProxyerPrice, ending in one commit.
        parameterDao.adds(parameters);
        for (Map<String, Object> map : totalFeesMaps) {
            compPayInfoDao.setCompPayInfoTotalFees((Double) map.get("totalFees"), (Integer) map.get("compPayInfoId"));
        }
        for (CompPayDetail detail : compPayDetails) {
            compPayDetailDao.edit(detail);
        }
        for (OrderInfo orderInfo : setOrderinfos) {
            orderInfoDao.edit(orderInfo);
        }
        adminOperLogDao.adds(adminOperLogs);
        dbSession.commit();
    }

    /**
     * paraType = 31
     * schoolIds = [{"schoolId":0000000}]
     * areaId = 0000000, 区域id
     * isCommonVersion = 版本类型
     * action = add / delete
     * paraIds = [{"paraId":0000000}]
     */
    public void payCenterAuthorization(SqlSession dbSession) throws Exception {
        // Adds or removes type 31 school rows. action defaults to add, and any action other than
        // add or delete writes nothing before the commit.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        String action = "add";

        if (request.has("action")) {
            action = request.getString("action");
        }

        if (action.equals("add")) {
            int isCommonVersion = request.getInt("isCommonVersion");
            JSONArray schoolIdsArr = request.getJSONArray("schoolIds");
            List<Parameter> parametersList = new ArrayList<Parameter>();
            int length = schoolIdsArr.length();
            Integer areaId = request.getInt("areaId");
            Date created = new Date();
            for (int i = 0; i < length; i++) {
                Parameter parameter = new Parameter();
                JSONObject schoolIdObj = schoolIdsArr.getJSONObject(i);
                Long schoolId = schoolIdObj.getLong("schoolId");
                Integer existCount = 0;
                // isCommonVersion selects the version constant stored in valueInt; any value other
                // than HUITINGSHUO or COMMONVERSION falls back to READPLAN. The existence check
                // counts rows for this school with type 31 and the same version, so one school can
                // hold rows for different versions.
                if (isCommonVersion == Constant.HUITINGSHUO) {
                    existCount = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, schoolId, 31, Constant.HUITINGSHUO).size(); // 学校 && 类型
                    parameter.setValueInt(Constant.HUITINGSHUO);
                } else if (isCommonVersion == Constant.COMMONVERSION) {
                    existCount = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, schoolId, 31, Constant.COMMONVERSION).size(); // 学校 && 类型
                    parameter.setValueInt(Constant.COMMONVERSION);
                } else {
                    existCount = parameterDao.getParameterByKeys(null, null, Constant.NORMAL_TRUE, schoolId, 31, Constant.READPLAN).size(); // 学校 && 类型
                    parameter.setValueInt(Constant.READPLAN);
                }
                // One school that already has the version aborts the whole request with
                // SCHOOLISEXIST. Because rows are only inserted after the loop, nothing from this
                // request is written.
                if (existCount != 0) {
                    throw new MyException(ErrorCode.PARAMETERREQUEST_SCHOOLISEXIST_ERROR);
                }
                // paraLong holds the school and paraInt the area, so each row ties one school to
                // the request's single areaId.
                parameter.setParaLong(schoolId);// 学校id
                parameter.setParaType(31);
                parameter.setParaId(parameterDao.getParameterId());
                parameter.setParaInt(areaId); // 区域id
                parameter.setCreated(created);
                parametersList.add(parameter);
            }
            parameterDao.adds(parametersList);
        } else if (action.equals("delete")) {
            // Each entry of paraIds is an object whose paraId names a row to delete, and the ids
            // go to the DAO in one call.
            JSONArray paraIds = request.getJSONArray("paraIds");
            List<Integer> ids = new ArrayList<Integer>();
            int length = paraIds.length();
            for (int i = 0; i < length; i++) {
                ids.add(paraIds.getJSONObject(i).getInt("paraId"));
            }
            parameterDao.deleleParameterByParaIds(ids);
        }
        dbSession.commit();
    }
    //<editor-fold desc="模考学校设置">
    /**
     * paraType = 4 areaId = 0000000, 区域id
     * action = add / delete
     * schoolIds = [{"schoolId":0000000}]
     * paraIds = [{"paraId":0000000}]
     */
    public synchronized void setMockExamSchool(SqlSession dbSession) throws Exception {
        // Same add/delete shape as payCenterAuthorization, for type 4 without any version. Any
        // existing type 4 row for a school blocks the add for the whole request.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        String action = "add";

        if (request.has("action")) {
            action = request.getString("action");
        }

        if (action.equals("add")) {
            JSONArray schoolIdsArr = request.getJSONArray("schoolIds");
            List<Parameter> parametersList = new ArrayList<Parameter>();
            int length = schoolIdsArr.length();
            Integer areaId = request.getInt("areaId");
            Date created = new Date();
            for (int i = 0; i < length; i++) {
                Parameter parameter = new Parameter();
                JSONObject schoolIdObj = schoolIdsArr.getJSONObject(i);
                Long schoolId = schoolIdObj.getLong("schoolId");
                Integer existCount = parameterDao.getParametersByParaLongCount(schoolId, 4, null);
                if (existCount != 0) {
                    throw new MyException(ErrorCode.PARAMETERREQUEST_SCHOOLISEXIST_ERROR);
                }
                parameter.setParaLong(schoolId);// 学校id
                parameter.setParaType(4);
                parameter.setParaId(parameterDao.getParameterId());
                parameter.setParaInt(areaId); // 区域id
                parameter.setCreated(created);
                parametersList.add(parameter);
            }

            parameterDao.adds(parametersList);
        } else if (action.equals("delete")) {
            JSONArray paraIds = request.getJSONArray("paraIds");
            List<Integer> ids = new ArrayList<Integer>();
            int length = paraIds.length();
            for (int i = 0; i < length; i++) {
                ids.add(paraIds.getJSONObject(i).getInt("paraId"));
            }
            parameterDao.deleleParameterByParaIds(ids);
        }
        dbSession.commit();
    }
    //</editor-fold>

    //<editor-fold desc="真题组标签">
    // 题组标签
    public void setExamPaperTags(SqlSession dbSession) throws Exception {
        // tagId 0 creates a type 5 row with a fresh id; any other tagId loads that row and
        // overwrites its fields.
        boolean isElit = false;
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        int tagId = request.getInt("tagId");
        Parameter parameter;
        if (tagId == 0) {// 添加标签
            int paraId = parameterDao.getParameterId();
            parameter = new Parameter();
            parameter.setParaId(paraId);
        } else { // 修改标签
            parameter = parameterDao.get(tagId);
            isElit = true;
        }
        // The row's paraType is set to 5 whatever the loaded row held before, and description,
        // valueStr and paraInt are replaced from the request.
        parameter.setParaType(5);
        parameter.setDescription(request.getString("tagValue"));// 简称
        parameter.setValueStr(request.getString("tagTitle"));// 标签名称
        parameter.setParaInt(request.getInt("tagType"));// 标签类型
        // status changes only when it is supplied. On a new row it keeps whatever default
        // Parameter has.
        if (request.has("status")) {
            parameter.setStatus(request.getInt("status"));
        }

        if (isElit) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        dbSession.commit();
    }
    //</editor-fold>

    //<editor-fold desc="增加全网赛参与人数">
    public void setUnivRaceJoinCount(SqlSession dbSession) throws Exception {
        // paraId 0 adds a type 6 row; otherwise that row is loaded and overwritten. paraInt stores
        // the race id and valueInt the count. On every save, status is set to 1 and created is
        // reset to now.
        boolean isElit = false;
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        int paraIdReq = request.getInt("paraId");

        Parameter parameter;
        if (paraIdReq == 0) {// 添加信息
            int paraId = parameterDao.getParameterId();
            parameter = new Parameter();
            parameter.setParaId(paraId);
        } else { // 修改信息
            parameter = parameterDao.get(paraIdReq);
            isElit = true;
        }
        parameter.setParaType(6);
        parameter.setDescription("全网赛要增加人数");
        parameter.setParaInt(request.getInt("paraInt"));// 全网赛id
        parameter.setValueInt(request.getInt("valueInt"));// 人数值
        parameter.setCreated(new Date());
        parameter.setStatus(1);

        if (isElit) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        dbSession.commit();
    }
    //</editor-fold>

    //<editor-fold desc="地区设置">
    /**
     * paraType = 7
     * areaId = 0000000, 地区id
     * objectType = 5 取下两级地区, 4 取下一级地区, 其他为当前地区
     * methodName = add 时只新增, 否则同时删除不在goodsIds中的原数据
     * goodsIds = [{"goodsId": 0000000}]
     */
    public void setAreaOwnGoods(SqlSession dbSession) throws Exception {
        // Brings the type 7 rows of a set of areas, each with paraInt as area id and valueInt as
        // goods id, into line with goodsIds. Missing pairs are added, and in replace mode pairs
        // whose goods are not listed are removed.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);

        int areaId = request.getInt("areaId");
        int objectType = request.getInt("objectType");

        List<Integer> areaIds = new ArrayList<Integer>();
        // objectType 5 walks two levels through comboArea and keeps only the grandchildren.
        // Example: area A with children B and C, where B has D and E and C has F, yields [D, E,
        // F]. A, B and C themselves get no rows.
        if (objectType == 5) {
            ComboDao comboDao = new ComboDaoImpl(dbSession);
            List<ComboItem> comboAreaList1 = comboDao.comboArea(areaId);
            for (ComboItem item1 : comboAreaList1) {
                // ComboItem values are Long and are narrowed to int area ids.
                long item1Id = item1.getValue();
                List<ComboItem> comboAreaList2 = comboDao.comboArea((int)item1Id);
                for (ComboItem item2 : comboAreaList2) {
                    areaIds.add((int)item2.getValue().longValue());
                }
            }
        } else if (objectType == 4) {
            ComboDao comboDao = new ComboDaoImpl(dbSession);
            List<ComboItem> comboAreaList = comboDao.comboArea(areaId);
            for (ComboItem item : comboAreaList) {
                areaIds.add((int)item.getValue().longValue());
            }
        } else {
            areaIds.add(areaId);
        }

        JSONArray goodsIdArr = request.getJSONArray("goodsIds");
        List<Integer> goodsIds = new ArrayList<Integer>();
        int length = goodsIdArr.length();
        for (int i = 0; i < length; i++) {
            goodsIds.add(goodsIdArr.getJSONObject(i).getInt("goodsId"));
        }

        int areaIdsSize = areaIds.size();
        int goodsIdsSize = goodsIds.size();
        List<Parameter> addParameterList = new ArrayList<Parameter>();
        List<Integer> deleteParameterIdList = new ArrayList<Integer>();
        Date date = new Date();
        // methodName is required, since getString throws when it is absent. Any value other than
        // add also deletes rows whose goods are not in goodsIds.
        String method = request.getString("methodName");
        boolean isAdd = false;
        if (method.equals("add")) {
            isAdd = true;
        }
        for (int i = 0; i < areaIdsSize; i++) {
            // The stored rows are read once per area before the comparisons, so rows queued
            // earlier in this loop are not seen here.
            List<Parameter> paras = parameterDao.getParametersByParaInt(areaIds.get(i), 7, null, null);
            int paraSize = paras.size();
            for (int j = 0; j < goodsIdsSize; j++) {
                // existIndex reaches paraSize only when none of the area's stored rows has this
                // goods id. That is the case in which a new row is queued.
                int existIndex = 0;
                for (int k = 0; k < paraSize; k++) {
                    if (paras.get(k).getValueInt().equals(goodsIds.get(j))) {
                        break;
                    }
                    existIndex++;
                }
                if (existIndex == paraSize) {
                    Parameter ppp = new Parameter();
                    ppp.setParaId(parameterDao.getParameterId());
                    ppp.setParaInt(areaIds.get(i));
                    ppp.setValueInt(goodsIds.get(j));
                    ppp.setParaType(7);
                    ppp.setCreated(date);
                    addParameterList.add(ppp);
                }
            }
            // In replace mode, an empty goodsIds array marks every stored type 7 row of these
            // areas for deletion.
            if (!isAdd) {
                for (int k = 0; k < paraSize; k++) {
                    Parameter parameter = paras.get(k);
                    int index = 0;
                    for (int j = 0; j < goodsIdsSize; j++) {
                        int goodId = goodsIds.get(j);
                        if (parameter.getValueInt().equals(goodId)) {
                            break;
                        }
                        index++;
                    }
                    if (index == goodsIdsSize) {
                        deleteParameterIdList.add(parameter.getParaId());
                    }
                }
            }
        }
        // Deletes run before inserts, and empty lists are skipped so the DAO is never called with
        // an empty list.
        if (deleteParameterIdList.size() > 0) {
            parameterDao.deleleParameterByParaIds(deleteParameterIdList);
        }
        if (addParameterList.size() > 0) {
            parameterDao.adds(addParameterList);
        }
        dbSession.commit();
    }
    //</editor-fold>

    //<editor-fold desc="管理员拥有学校或班级设置">
    /**
     * paraType = 9 或 10
     * adminId = 管理员id
     * objectIds = [{"objectId": 0000000}]
     */
    public void setAdminOwnSchoolOrClasses(SqlSession dbSession, Integer paraType) throws Exception {
        // Makes the admin's rows of the given type, each with paraLong as admin id and valueLong
        // as object id, match objectIds exactly. New ids are added, unlisted ones deleted, and
        // existing matches left untouched. Example: stored {1, 2} with request {2, 3} adds 3 and
        // deletes the row for 1. An empty array deletes all of them.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);

        Long adminId = request.getLong("adminId");

        JSONArray objectIdsArr = request.getJSONArray("objectIds");
        List<Long> objectIds = new ArrayList<Long>();
        int length = objectIdsArr.length();
        for (int i = 0; i < length; i++) {
            objectIds.add(objectIdsArr.getJSONObject(i).getLong("objectId"));
        }

        List<Parameter> addParameterList = new ArrayList<Parameter>();
        List<Integer> deleteParameterIdList = new ArrayList<Integer>();
        List<Parameter> paras = parameterDao.getParametersByParaLong(adminId, paraType, null, null);
        int paraSize = paras.size();
        Date date = new Date();
        for (int i = 0; i < length; i++) {
            int existIndex = 0;
            for (int k = 0; k < paraSize; k++) {
                // Long.equals compares values, and a stored null valueLong never matches, so such
                // a row is always deleted.
                if (objectIds.get(i).equals(paras.get(k).getValueLong())) {
                    break;
                }
                existIndex++;
            }
            if (existIndex == paraSize) {
                Parameter ppp = new Parameter();
                ppp.setParaId(parameterDao.getParameterId());
                ppp.setParaLong(adminId);
                ppp.setValueLong(objectIds.get(i));
                ppp.setParaType(paraType);
                ppp.setCreated(date);
                addParameterList.add(ppp);
            }
        }
        for (int k = 0; k < paraSize; k++) {
            Parameter parameter = paras.get(k);
            int index = 0;
            for (int j = 0; j < length; j++) {
                Long objectId = objectIds.get(j);
                if (objectId.equals(parameter.getValueLong())) {
                    break;
                }
                index++;
            }
            if (index == length) {
                deleteParameterIdList.add(parameter.getParaId());
            }
        }
        if (deleteParameterIdList.size() > 0) {
            parameterDao.deleleParameterByParaIds(deleteParameterIdList);
        }
        if (addParameterList.size() > 0) {
            parameterDao.adds(addParameterList);
        }
        dbSession.commit();
    }
    //</editor-fold>

    // 教师模考权限授权
    /**
     * paraType = 18
     * teacherId = 逗号分隔的教师id
     * uid = 操作人id
     * startTime = 开始时间
     * endTime = 结束时间
     */
    public void teacherMockAuthorization(SqlSession dbSession) throws Exception {
        // Grants mock-exam permission to several teachers as type 12 rows. Each row holds the
        // teacher in paraLong, the operator in valueLong, the start as a Date and the end as raw
        // text in valueStr. For each teacher it updates the first existing row or adds one, and
        // collects one GoodsAuthLog per teacher.
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        Long uid = request.getLong("uid");
        String startTimeStr = request.getString("startTime");
        String endTimeStr = request.getString("endTime");
        List<GoodsAuthLog> mockLogList = new ArrayList<GoodsAuthLog>();
        // A single Parameter object is reused for every teacher. Only paraLong and paraId change
        // inside the loop, and all other fields keep the values set here.
        Parameter parameter = new Parameter();
        Integer paraType = 12;
        parameter.setParaType(paraType);
        parameter.setValueLong(uid);
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        parameter.setStartTime(startTime);
        parameter.setValueStr(endTimeStr);
        Date created = new Date();
        parameter.setCreated(created);
        String teachers = request.getString("teacherId");
        // teacherId is a comma-separated string, and parseLong rejects blanks and spaces: "1, 2"
        // throws NumberFormatException before the commit. Rows already edited or added in the loop
        // are then rolled back by process.
        String[] teacherIds = teachers.split(",");
        for (int i = 0; i < teacherIds.length; i++) {
            parameter.setParaLong(Long.parseLong(teacherIds[i]));
            List<Parameter> paras = parameterDao.getParametersByParaLong(Long.parseLong(teacherIds[i]), paraType, null, null);
            if (paras.size() > 0) {
                // 当前数据库已存在此记录, 则更新
                parameter.setParaId(paras.get(0).getParaId());
                parameterDao.edit(parameter);
            } else {
                // 不存在, 则新增
                int paraId = parameterDao.getParameterId();
                parameter.setParaId(paraId);
                parameterDao.add(parameter);
            }
            mockLogList.add(getMockLog(uid, Long.parseLong(teacherIds[i]), startTimeStr, endTimeStr));
        }
        // Parameters commit before the logs are written. A failure inside setMockLogs therefore
        // keeps the permissions and loses only the logs.
        dbSession.commit();
        setMockLogs(dbSession, mockLogList);
    }

    /**
     * paraType = 12
     * paraId = 参数id, 0 为新增
     * teacherId = 教师id
     * uid = 操作人id
     * startTime = 开始时间
     * endTime = 结束时间
     */
    public void mockPermissionSetting(SqlSession dbSession) throws Exception {
        // Single-teacher form of type 12. paraId 0 adds a row with a fresh id; otherwise that row
        // is loaded and overwritten with the teacher, operator, start date and end text.
        List<GoodsAuthLog> mockLogList = new ArrayList<GoodsAuthLog>();
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        Integer paraId = request.getInt("paraId");

        Parameter parameter;
        boolean isEdit = false;
        if (paraId == 0 || paraId == null) {//添加
            parameter = new Parameter();
            int idParameter = parameterDao.getParameterId();
            parameter.setParaId(idParameter);
        } else {
            parameter = parameterDao.get(paraId);
            isEdit = true;
        }
        Long uid = request.getLong("uid");
        Long teacherId = request.getLong("teacherId");
        Date created = new Date();
        parameter.setCreated(created);
        Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
        parameter.setStartTime(startTime);
        String endTime = request.getString("endTime");
        parameter.setValueStr(endTime);
        parameter.setParaLong(teacherId);
        parameter.setValueLong(uid);
        parameter.setParaType(12);
        if (isEdit) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        // As in teacherMockAuthorization, the parameter is committed before the log is written.
        dbSession.commit();
        // The log parses the start and end strings again, so the end time becomes a Date in the
        // log even though it stays text in the parameter.
        mockLogList.add(getMockLog(uid, teacherId, request.getString("startTime"), request.getString("endTime")));
        setMockLogs(dbSession, mockLogList);
    }
    //根据学校批量增加模考权限

    /**
     * paraType = 121
     * schoolIds = [1,2,3]
     * uid = 操作人id
     * startTime = 开始时间
     * endTime = 结束时间
     */
    public void mockPermissionSettingForSchool(SqlSession dbSession) throws Exception {
        // Expands each school id to its teachers through getTeacherIdsBySchoolId and applies the
        // same update-or-add to each teacher as teacherMockAuthorization. Every new or changed row
        // gets a fresh created time.
        List<GoodsAuthLog> mockLogList = new ArrayList<GoodsAuthLog>();
        ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
        Parameter parameter = null;


        Long uid = request.getLong("uid");

        // schoolIds is a plain array of numbers read with getLong(i), unlike the arrays of objects
        // used by the other handlers.
        JSONArray teacherIdsArr = request.getJSONArray("schoolIds");
        int length = teacherIdsArr.length();
        if (teacherIdsArr != null && length > 0) {
            SchoolDaoImpl schoolDao = new SchoolDaoImpl(dbSession);
            for (int i = 0; i < length; i++) {
                Long schoolId = teacherIdsArr.getLong(i);
                List<Long> tIds = schoolDao.getTeacherIdsBySchoolId(schoolId);
                int size = tIds.size();
                for (int j = 0; j < size; j++) {
                    Long teacherId = tIds.get(j);
                    List<Parameter> paramsList = parameterDao.getParametersByParaLong(teacherId, 12, null, null);
                    // Only the first stored type 12 row of a teacher is updated; any further rows
                    // for that teacher stay as they were.
                    if (paramsList != null && paramsList.size() > 0) {
                        parameter = paramsList.get(0);
                        parameter.setParaLong(teacherId);
                        parameter.setValueLong(uid);
                        parameter.setParaType(12);
                        parameter.setCreated(new Date());
                        Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
                        parameter.setStartTime(startTime);
                        String endTime = request.getString("endTime");
                        parameter.setValueStr(endTime);
                        parameter.setParaId(paramsList.get(0).getParaId());
                        parameterDao.edit(parameter);
                    } else {
                        parameter = new Parameter();
                        parameter.setParaId(parameterDao.getParameterId());
                        parameter.setParaLong(teacherId);
                        parameter.setValueLong(uid);
                        parameter.setParaType(12);
                        parameter.setCreated(new Date());
                        Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
                        parameter.setStartTime(startTime);
                        String endTime = request.getString("endTime");
                        parameter.setValueStr(endTime);
                        parameterDao.add(parameter);
                    }
                    mockLogList.add(getMockLog(uid, teacherId, request.getString("startTime"), request.getString("endTime")));
                }
            }
            // setMockLogs commits the session, so the parameter changes of the loops and the logs
            // are committed together there. The final commit covers the case in which no logs were
            // collected.
            if (mockLogList.size() > 0) {
                setMockLogs(dbSession, mockLogList);
            }
        }
        dbSession.commit();
    }


    /**
     * Inserts all logs in one adds call and then commits the shared session. That commit also
     * commits any work the caller left pending on the same session.
     */
    public void setMockLogs(SqlSession dbSession, List<GoodsAuthLog> mockLogList) throws Exception {
        GoodsAuthLogDaoImpl authLogDao = new GoodsAuthLogDaoImpl(dbSession);
        authLogDao.adds(mockLogList);
        dbSession.commit();
    }

    // 获取GoodsAuthLog模板
    public GoodsAuthLog getMockLog(Long adminId, Long uid, String startTime, String endTime){
        // Builds a log with authtype 5 and objecttype 2, using adminId as the operator and uid as
        // the teacher. Both dates are parsed with the same TimeTool format as the parameters.
        GoodsAuthLog mockLog = new GoodsAuthLog();
        mockLog.setAdminid(adminId);
        mockLog.setUid(uid);
        mockLog.setAuthtype(5);
        mockLog.setObjecttype(2);
        mockLog.setCreated(new Date());
        mockLog.setStarttime(TimeTool.getDateByFormatStr(startTime));
        mockLog.setEndtime(TimeTool.getDateByFormatStr(endTime));
        return mockLog;
    }

    /**
     * 获取点评评语信息
     *
     * @param dbSession
     * @param paraType
     */
    public void getCommentTalking(SqlSession dbSession, Integer paraType) {
        // Looks up one comment text by paraInt. It prefers the CACHE_COMMENTS entry, a JSON array
        // of objects with commentsId and commentsStr, and queries the database only when that key
        // is absent.
        try {
            ParameterDao parameterDao = new ParameterDaoImpl(dbSession);
            ObjectMapper mapper = new ObjectMapper();
            int id = request.getInt("paraInt");
            List<Object> objList = new ArrayList<>();
            List<TalkCacheDTO> list = new ArrayList<>();
            if (CacheSvr.keyExists("CACHE_COMMENTS")) {
                String commentsStr = (String) CacheSvr.getObj("CACHE_COMMENTS");
                // Jackson turns each array element into a LinkedHashMap, which is why the raw
                // casts are needed; whole-number ids come back as Integer.
                objList = mapper.readValue(commentsStr, List.class);
                for (int i = 0; i < objList.size(); i++) {
                    // Comparing an Integer with an int unboxes, so ids match by value. If the
                    // cache holds no matching id, item is never put and the response lacks it.
                    if (((Integer) ((LinkedHashMap) objList.get(i)).get("commentsId")) == id) {
                        TalkCacheDTO commentsCache = new TalkCacheDTO();
                        commentsCache.setCommentsId(id);
                        commentsCache.setCommentsStr(((LinkedHashMap) objList.get(i)).get("commentsStr").toString());
                        list.add(commentsCache);
                        // The list holds at most one DTO. JSONArray wraps each element, turning
                        // the bean into a JSON object through its getters.
                        JSONArray item = new JSONArray(list);
                        response.put("item", item);
                        break;
                    }
                }
            } else {
                // An empty result makes get(0) throw IndexOutOfBoundsException. It is wrapped
                // below and reported by process as PARAMETERREQUEST_ERROR.
                List<Parameter> parameterList = parameterDao.getParameterByParaIntAndParaType(id, paraType);
                TalkCacheDTO commentsCache = new TalkCacheDTO();
                // For type 17 rows, paraInt is the comment id and valueStr holds the comment text.
                commentsCache.setCommentsStr(parameterList.get(0).getValueStr());
                commentsCache.setCommentsId(id);
                list.add(commentsCache);
                JSONArray item = new JSONArray(list);
                response.put("item", item);
            }
            dbSession.commit();
        } catch (JSONException e) {
            dbSession.rollback();
            throw e;
        } catch (Exception e) {
            dbSession.rollback();
            throw new RuntimeException(e);
        }
    }
}
