/*
 * Handles admin requests that read and write rows of a shared parameter table. process reads
 * paraType from the request JSON, passes one SqlSession to the matching handler, and then adds
 * fixed fields to the response. The price handlers store a new price row for an area or a cash
 * agent. They then reprice the orders and cash payment details dated from a start time and queue
 * operator logs, writing everything in one batch before they commit. The other handlers add, edit,
 * delete or resync parameter rows keyed by school, area, admin or teacher. Every handler commits
 * itself; process rolls back on any exception and always closes the session.
 */
package com.zenvafen.api.service.base;

import cn.hutool.core.date.DateUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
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
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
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
import com.zenvafen.api.entity.Student;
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
 * Works on the request and response objects inherited from BaseSvr. The synchronized handlers lock
 * on this instance, so they only serialize calls made on the same object.
 */
public class ParameterSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // One session serves the whole request. Every handler gets it and commits through it, and
        // the finally block closes it whatever the outcome.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            // getInt throws if paraType is missing or not numeric. The generic catch then reports
            // PARAMETERREQUEST_ERROR and no handler runs.
            int paraType = request.getInt("paraType");
            switch (paraType) {
                case 1:
                    setAreaPriceForNew(sqlSession);
                    break;
                case 2://设置代理商出货价格
                    setProxyerPrice(sqlSession);
                    break;
                case 4://考务系统学校
                    setMockExamSchool(sqlSession);
                    break;
                case 5:// 设置学生考试标签
                    setExamPaperTags(sqlSession);
                    break;
                case 6://全网赛让学校增加人数
                    setUnivRaceJoinCount(sqlSession);
                    break;
                case 7:
                    setAreaOwnGoods(sqlSession);
                    break;
                // Types 9 and 10 share one handler, which stores the type value itself as the
                // row's paraType, so the two sets stay apart.
                case 9:
                case 10:
                    setAdminOwnSchoolOrClasses(sqlSession, paraType);
                    break;
                case 12:// 模考老师授权
                    mockPermissionSetting(sqlSession);
                    break;
                case 17:// 当互听说的短语遇到需要注册和登录时的说明
                    // getCommentTalking catches its own exceptions, so a failure inside it still
                    // reaches the success code set below.
                    getCommentTalking(sqlSession, paraType);
                    break;
                case 18:// 模考老师授权
                    teacherMockAuthorization(sqlSession);
                    break;
                case 31: // 支付中心授权
                    payCenterAuthorization(sqlSession);
                    break;
                case 121: // 该学校下老师授权
                    mockPermissionSettingForSchool(sqlSession);
                    break;
                // An unknown paraType runs no handler and still answers with the success code and
                // the map below.
                default:
                    break;
            }
            // This fixed map is attached to the response of every paraType whose handler returns
            // without throwing.
            Map<String, Object> map = new HashMap<>();
            map.put("0", 10);
            map.put("1", 13);
            map.put("2", 25);
            map.put("3", 38);
            map.put("4", 9);
            response.put("standardForWord", map);
            this.response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Rollback only discards writes that are not yet committed. Work a handler already
            // committed stays, for example the teacher grants committed before their logs.
            sqlSession.rollback();
            // A MyException raised by a handler carries its own code, such as the duplicate-school
            // code. Any other exception is reported under the generic parameter-request code
            // together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.PARAMETERREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is put after the try block, so both success and error responses carry it.
        this.response.put("apiCode", 288);
        return response;
    }

    /**
     * Stores per-year prices for an area and reprices its orders from startTime. When the request
     * has a child key, a price row is stored for the area and for each child area, but only the
     * child areas' orders are repriced. Without child, only the area's own orders are repriced.
     * All rows are built in memory first and then written under one commit.
     */
    public synchronized void setAreaPriceForNew(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<>();
        List<Parameter> addParameters = new ArrayList<>();
        // Only whether a child key is present matters; its value is never read.
        boolean isParent = request.has("child");
        Integer areaId = request.getInt("areaId");
        Long uid = request.getLong("uid");
        String memo = request.getString("memo");
        ObjectMapper objectMapper = new ObjectMapper();
        // memo must be a JSON object whose keys are the year keys of OutGoingPriceEnum, each with
        // a whole-number price. It is stored verbatim on every price row and drives both the log
        // text and the repricing. A malformed memo throws here, before anything is written.
        Map<String, Integer> outGoingPriceDto = objectMapper.readValue(memo, Map.class);
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date now = new Date();
        TimeTool.getFormatStringByDate(now);
        AreaDao areaDao = new AreaDaoImpl(sqlSession);
        // If get yields null, the getAreaName call below throws and the request is rolled back
        // with nothing written.
        Area area = areaDao.get(areaId);
        Parameter parameter = new Parameter();
        // Row ids come from getParameterId, called once per row while the batch is built, not from
        // the insert.
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaType(1);
        parameter.setParaInt(areaId);
        parameter.setCreated(now);
        parameter.setStartTime(startTime);
        parameter.setMemo(memo);
        // The row description and the type-1 operator log below get the same text from
        // getLoggerStr.
        parameter.setDescription(getLoggerStr(area.getAreaName(), startTimeStr, outGoingPriceDto));
        addParameters.add(parameter);

        AdminOperLog adminOperLog = new AdminOperLog();
        adminOperLog.setType(1);
        String description = getLoggerStr(area.getAreaName(), startTimeStr, outGoingPriceDto);
        adminOperLog.setDescription(description);
        adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
        adminOperLog.setCreated(now);
        // The first log is attributed to the requesting admin, uid. The per-order logs further
        // down use admin id 0.
        adminOperLog.setAdminId(uid);
        adminOperLogs.add(adminOperLog);

        List<OrderInfo> orderInfos = new ArrayList<>();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
        if (isParent) {//判断下级是否存在，是否也需要设置相应价格
            List<Integer> areaIds = new ArrayList<>();
            // Each child row is a map read through its areaid and areaName keys. The areaid value
            // must be an Integer, or the cast throws.
            List<HashMap> areas = areaDao.getAreasFeesByParentId(areaId);
            for (HashMap map : areas) {
                Integer aId = (Integer) map.get("areaid");
                String areaName = (String) map.get("areaName");
                Parameter p = new Parameter();
                p.setParaId(parameterDao.getParameterId());
                p.setParaType(1);
                p.setParaInt(aId);
                p.setCreated(now);
                p.setMemo(memo);
                p.setStartTime(startTime);
                p.setDescription(getLoggerStr(areaName, startTimeStr, outGoingPriceDto));
                addParameters.add(p);

                AdminOperLog aol = new AdminOperLog();
                aol.setLogId(adminOperLogDao.getAdminOperLogId());
                aol.setAdminId(uid);
                aol.setCreated(now);
                aol.setType(1);
                description = getLoggerStr(areaName, startTimeStr, outGoingPriceDto);
                aol.setDescription(description);
                adminOperLogs.add(aol);

                // Orders are fetched per child area with the same startTime and gathered in one
                // list; a null result is skipped.
                List<OrderInfo> localList = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, aId);
                if (localList != null) {
                    orderInfos.addAll(localList);
                }
            }
            if (areaIds.size() > 0) {
                response.put("areaIds", areaIds);
            }
        }
        List<OrderInfo> editOrderInfos = new ArrayList<>();
        OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
        // In the no-child case the list is replaced by the area's own orders. In the child case it
        // keeps only the child areas' orders gathered above.
        if (!isParent) {
            orderInfos = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, areaId);
        }
        // Each order's new fee is the memo price for the year count of its first goods row.
        // Example: years 2 with memo price 1800 for the two-year key sets fees to 1800.0, whatever
        // the old fee was. A null goods row, or a year count whose key is not in memo, throws, and
        // the whole request rolls back.
        for (OrderInfo o : orderInfos) {
            OrderOwnGoods orderOwnGoods = orderOwnGoodsDao.getOrderOwnGoodsLimitOne(o.getOrderInfoId());
            Double oldFees = o.getFees();
            Integer years = orderOwnGoods.getYears();
            int value = outGoingPriceDto.get(OutGoingPriceEnum.getOne(years).getYearStr());
            double newFees = value;
            o.setFees(newFees);
            editOrderInfos.add(o);

            // Per-order logs use type 2, admin id 0 and the order number, and record the new and
            // the old fee.
            AdminOperLog aol = new AdminOperLog();
            aol.setLogId(adminOperLogDao.getAdminOperLogId());
            aol.setAdminId(0L);
            aol.setCreated(now);
            aol.setType(2);
            description = "更改出货价为：" + newFees + "，原出货价为：" + oldFees;
            aol.setDescription(description);
            aol.setOrderno(o.getOrderNo());
            adminOperLogs.add(aol);
        }
        // Nothing is written until every row is built, so a failure while building leaves the
        // database untouched. The writes go price rows, then logs, then each order, and one commit
        // covers them all.
        parameterDao.adds(addParameters);
        adminOperLogDao.adds(adminOperLogs);
        for (OrderInfo o : editOrderInfos) {
            orderInfoDao.edit(o);
        }
        sqlSession.commit();
    }

    /**
     * Builds the log sentence from the six yearly prices, from the one-year key to the six-year
     * key, followed by the start time. A missing key prints as null instead of failing.
     */
    public String getLoggerStr(String areaName, String startTimeStr, Map outGoingPriceDto) {
        String description;
        description = "设置“" + areaName + "”的出货价为："
                + "一年" + outGoingPriceDto.get(OutGoingPriceEnum.one.getYearStr()) + ","
                + "两年" + outGoingPriceDto.get(OutGoingPriceEnum.two.getYearStr()) + ","
                + "三年" + outGoingPriceDto.get(OutGoingPriceEnum.three.getYearStr()) + ","
                + "四年" + outGoingPriceDto.get(OutGoingPriceEnum.four.getYearStr()) + ","
                + "五年" + outGoingPriceDto.get(OutGoingPriceEnum.five.getYearStr()) + ","
                + "六年" + outGoingPriceDto.get(OutGoingPriceEnum.six.getYearStr()) + ""
                + "，启用时间为:" + startTimeStr + "。";
        return description;
    }

    /**
     * Produces the same sentence as getLoggerStr, with userName (the agent's real name at the call
     * site) in place of the area name.
     */
    public String getPayCashLoggerStr(String userName, String startTimeStr, Map outGoingPriceDto) {
        String description;
        description = "设置“" + userName + "”的出货价为："
                + "一年" + outGoingPriceDto.get(OutGoingPriceEnum.one.getYearStr()) + ","
                + "两年" + outGoingPriceDto.get(OutGoingPriceEnum.two.getYearStr()) + ","
                + "三年" + outGoingPriceDto.get(OutGoingPriceEnum.three.getYearStr()) + ","
                + "四年" + outGoingPriceDto.get(OutGoingPriceEnum.four.getYearStr()) + ","
                + "五年" + outGoingPriceDto.get(OutGoingPriceEnum.five.getYearStr()) + ","
                + "六年" + outGoingPriceDto.get(OutGoingPriceEnum.six.getYearStr()) + ""
                + "，启用时间为:" + startTimeStr + "。";
        return description;
    }

    /**
     * Two-rate pricing for an area. Orders under three years are priced at fees per year, orders
     * of three or more years at feesTwo per year. Storage, logging and child handling follow
     * setAreaPriceForNew.
     */
    public synchronized void setAreaPrice(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<>();
        List<Parameter> addParameters = new ArrayList<>();
        boolean isParent = request.has("child");
        Integer areaId = request.getInt("areaId");
        // fees and feesTwo are read as doubles for the price arithmetic and again as int and long
        // for valueInt and valueLong. The int and long reads drop any fraction, so a stored value
        // can differ from the logged one.
        Double fees = request.getDouble("fees");
        Double feesTwo = request.getDouble("feesTwo");
        Long uid = request.getLong("uid");
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date now = new Date();
        // nowStr is only used to prefix the stored row descriptions.
        String nowStr = TimeTool.getFormatStringByDate(now);
        Parameter parameter = new Parameter();
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaType(1);
        parameter.setParaInt(areaId);
        parameter.setCreated(now);
        parameter.setValueInt(request.getInt("fees"));
        parameter.setValueLong(request.getLong("feesTwo"));
        parameter.setStartTime(startTime);
        parameter.setDescription(nowStr + "，设置出货价为：" + fees);
        addParameters.add(parameter);

        AreaDao areaDao = new AreaDaoImpl(sqlSession);
        Area area = areaDao.get(areaId);
        AdminOperLog adminOperLog = new AdminOperLog();
        adminOperLog.setType(1);
        // If get yields null, getAreaName throws and the request is rolled back.
        String description = "设置“" + area.getAreaName() + "”的出货价为：" + fees + "，启用时间为:" + startTimeStr + "。";
        adminOperLog.setDescription(description);
        adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
        adminOperLog.setCreated(now);
        adminOperLog.setAdminId(uid);
        adminOperLogs.add(adminOperLog);

        List<OrderInfo> orderInfos = new ArrayList<>();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
        if (isParent) {//判断下级是否存在，是否也需要设置相应价格
            List<Integer> areaIds = new ArrayList<>();
            List<HashMap> areas = areaDao.getAreasFeesByParentId(areaId);
            for (HashMap map : areas) {
                Integer aId = (Integer) map.get("areaid");
                Parameter p = new Parameter();
                p.setParaId(parameterDao.getParameterId());
                p.setParaType(1);
                p.setParaInt(aId);
                p.setCreated(now);
                p.setValueInt(request.getInt("fees"));
                p.setValueLong(request.getLong("feesTwo"));
                p.setStartTime(startTime);
                p.setDescription(nowStr + "，设置出货价为：" + fees);
                addParameters.add(p);

                AdminOperLog aol = new AdminOperLog();
                aol.setLogId(adminOperLogDao.getAdminOperLogId());
                aol.setAdminId(uid);
                aol.setCreated(now);
                aol.setType(1);
                // toString throws if a child map has no areaName. Note that the child log text
                // says 启用时间 where the parent's says 启用时间为.
                description = "设置“" + map.get("areaName").toString() + "”的出货价为：" + fees + "，启用时间:" + startTimeStr + "。";
                aol.setDescription(description);
                adminOperLogs.add(aol);

                List<OrderInfo> localList = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, aId);
                if (localList != null) {
                    orderInfos.addAll(localList);
                }
            }
            if (areaIds.size() > 0) {
                response.put("areaIds", areaIds);
            }
        }
        List<OrderInfo> editOrderInfos = new ArrayList<>();
        OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
        // As in setAreaPriceForNew, the area's own orders are repriced only when no child key is
        // sent.
        if (!isParent) {
            orderInfos = orderInfoDao.getOrderInfoByendTimeAndAreaId(startTime, areaId);
        }
        for (OrderInfo o : orderInfos) {
            OrderOwnGoods orderOwnGoods = orderOwnGoodsDao.getOrderOwnGoodsLimitOne(o.getOrderInfoId());
            Double oldFees = o.getFees();
            Integer years = orderOwnGoods.getYears();
            Double newFees = 0.0;
            // Example: with fees 100 and feesTwo 80, a 2-year order becomes 200.0 and a 3-year
            // order becomes 240.0. A null years value throws when it is unboxed.
            if (years >= 3) {
                newFees = feesTwo * years;
            } else {
                newFees = fees * years;
            }
            o.setFees(newFees);
            editOrderInfos.add(o);

            AdminOperLog aol = new AdminOperLog();
            aol.setLogId(adminOperLogDao.getAdminOperLogId());
            aol.setAdminId(0L);
            aol.setCreated(now);
            aol.setType(2);
            description = "更改出货价为：" + newFees + "，原出货价为：" + oldFees;
            aol.setDescription(description);
            aol.setOrderno(o.getOrderNo());
            adminOperLogs.add(aol);
        }
        // Same write order as the per-year variant: price rows, logs, order edits, one commit.
        parameterDao.adds(addParameters);
        adminOperLogDao.adds(adminOperLogs);
        for (OrderInfo o : editOrderInfos) {
            orderInfoDao.edit(o);
        }
        sqlSession.commit();
    }

    /**
     * Stores per-year prices for a cash agent and reprices that agent's cash payments from
     * startTime. Each detail with a positive amount gets a prorated fee from getNewFees, and the
     * payment total becomes the sum of those fees. Orders of the same payment whose uid matches
     * the detail's student take the detail's fee. Every change is logged with type 6 and admin id
     * 0, and all writes happen after the loop under one commit.
     */
    public synchronized void setProxyerPrice(SqlSession sqlSession) throws Exception {
        Logger logger = LoggerFactory.getLogger(ParameterSvr.class);
        // Start and end times are logged at error level, which brackets how long the run took.
        logger.error("开始时间：" + DateUtil.formatDateTime(new Date()));
        Long proxyerId = request.getLong("proxyerId");
        Long uid = request.getLong("uid");
        String memo = request.getString("memo");
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Integer> outGoingPriceDto = objectMapper.readValue(memo, Map.class);
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<>();
        List<Parameter> parameters = new ArrayList<>();
        Parameter parameter = new Parameter();
        parameter.setParaType(2);
        parameter.setParaId(parameterDao.getParameterId());
        // The agent id goes in paraLong with paraType 2, while the area handlers use paraInt.
        parameter.setParaLong(proxyerId);
        parameter.setMemo(memo);
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        parameter.setStartTime(startTime);
        AdminDao adminDao = new AdminDaoImpl(sqlSession);
        // The agent must resolve to an Admin, because its truename is read for both descriptions.
        Admin admin = adminDao.get(proxyerId);
        Date now = new Date();
        String nowStr = TimeTool.getFormatStringByDate(now);
        parameter.setCreated(now);
        parameter.setDescription(getPayCashLoggerStr(admin.getTruename(), startTimeStr, outGoingPriceDto));
        parameters.add(parameter);

        AdminOperLog adminOperLog = new AdminOperLog();
        adminOperLog.setType(5);
        adminOperLog.setDescription(getPayCashLoggerStr(admin.getTruename(), startTimeStr, outGoingPriceDto));
        adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
        adminOperLog.setCreated(now);
        adminOperLog.setAdminId(uid);
        adminOperLogs.add(adminOperLog);
        CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
        CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
        StudentDao studentDao = new StudentDaoImpl(sqlSession);
        // Each row is a map whose comppayinfoid must be an Integer and whose totalfees must be a
        // Double, or the casts below throw. A null list means no payments are repriced, but the
        // price row and first log are still written.
        List<HashMap> compPayInfos = compPayInfoDao.getCompPayInfoByTime(startTime, proxyerId);
        List<CompPayDetail> compPayDetails = new ArrayList<>();
        List<OrderInfo> orderInfos = new ArrayList<>();
        List<Map<String, Object>> cs = new ArrayList<>();
        if (compPayInfos != null) {
            int size = compPayInfos.size();
            for (int i = 0; i < size; i++) {
                Integer compPayInfoId = (Integer) compPayInfos.get(i).get("comppayinfoid");
                Double oldTotalFees = (Double) compPayInfos.get(i).get("totalfees");
                List<CompPayDetail> cPDs = compPayDetailDao.gets(compPayInfoId);
                int cPDsSize = 0;
                if (cPDs != null) {
                    cPDsSize = cPDs.size();
                }
                // Orders are looked up by the payment id converted to a string.
                List<OrderInfo> oIs = orderInfoDao.getOrderInfoByCompPayInfoId(compPayInfoId.toString());
                int oSize = 0;
                if (oIs != null) {
                    oSize = oIs.size();
                }
                // The new total only sums details with a positive amount. Other details keep their
                // old fee, get no log, and do not count toward the total. Example: new detail fees
                // of 1000 and 500 give a total of 1500.0.
                Double newTotalFees = 0.0;
                for (int j = 0; j < cPDsSize; j++) {
                    if (cPDs.get(j).getAmount().intValue() > 0) {
                        int months = cPDs.get(j).getMonths();
                        Double oldFees = cPDs.get(j).getFees();
                        Double newFees = 0.0;
                        // A detail with zero or negative months is set to fee 0.0, which still
                        // replaces its old fee and is logged.
                        if (months > 0) {
                            newFees = getNewFees(months, outGoingPriceDto);
                        }
                        newTotalFees += newFees;
                        cPDs.get(j).setFees(newFees);
                        AdminOperLog a = new AdminOperLog();
                        a.setAdminId(0L);
                        a.setCreated(now);
                        a.setLogId(adminOperLogDao.getAdminOperLogId());
                        a.setOrderno(cPDs.get(j).getCompPayDetailId().toString());
                        a.setDescription("更改现金支付详细出货价为：" + newFees + "，原出货价为：" + oldFees);
                        a.setType(6);
                        adminOperLogs.add(a);
                        // The detail's recognize code must resolve to a student, or getStudentId
                        // throws. Every order in the payment whose uid equals that student's id
                        // takes this detail's fee. A student with two details therefore ends with
                        // the fee of the later one.
                        Student student = studentDao.get(cPDs.get(j).getRecognizeCode());
                        Long studentId = student.getStudentId();
                        for (int k = 0; k < oSize; k++) {
                            Long orderInfoStudentId = oIs.get(k).getUid();
                            if (studentId.equals(orderInfoStudentId)) {
                                Double oldOrderInfoFees = oIs.get(k).getFees();
                                oIs.get(k).setFees(newFees);
                                AdminOperLog b = new AdminOperLog();
                                b.setAdminId(0L);
                                b.setCreated(now);
                                b.setLogId(adminOperLogDao.getAdminOperLogId());
                                b.setOrderno(oIs.get(k).getOrderNo());
                                b.setDescription("更改现金支付订单出货价为：" + newFees + "，原出货价为：" + oldOrderInfoFees + "，学生ID：" + orderInfoStudentId);
                                b.setType(6);
                                adminOperLogs.add(b);
                            }
                        }
                        // The full detail and order lists are appended each time a positive-amount
                        // detail is handled, so the same objects can be queued several times. All
                        // edits run after the loop, so each edit writes the object's final state.
                        if (cPDs != null) {
                            compPayDetails.addAll(cPDs);
                        }
                        if (oIs != null) {
                            orderInfos.addAll(oIs);
                        }
                    }
                }
                // One summary log per payment, keyed by the payment id, records the new total
                // against the total read from the query row.
                AdminOperLog adminOperLog1 = new AdminOperLog();
                adminOperLog1.setAdminId(0L);
                adminOperLog1.setCreated(now);
                adminOperLog1.setLogId(adminOperLogDao.getAdminOperLogId());
                adminOperLog1.setOrderno(compPayInfoId.toString());
                adminOperLog1.setDescription("更改现金支付总出货价为：" + newTotalFees + "，原总出货价为：" + oldTotalFees);
                adminOperLog1.setType(6);
                adminOperLogs.add(adminOperLog1);
                // Totals are buffered in cs so that every database write waits until all payments
                // are computed.
                Map<String, Object> map = new HashMap<>();
                map.put("totalFees", newTotalFees);
                map.put("compPayInfoId", compPayInfoId);
                cs.add(map);
            }
        }
        // Write order: price row, payment totals, detail edits, order edits, then all logs,
        // followed by a single commit.
        parameterDao.adds(parameters);
        for (Map<String, Object> c : cs) {
            Double totalFees = (Double) c.get("totalFees");
            Integer compPayInfoId = (Integer) c.get("compPayInfoId");
            compPayInfoDao.setCompPayInfoTotalFees(totalFees, compPayInfoId);
        }
        for (CompPayDetail c : compPayDetails) {
            compPayDetailDao.edit(c);
        }
        for (OrderInfo o : orderInfos) {
            orderInfoDao.edit(o);
        }
        adminOperLogDao.adds(adminOperLogs);
        sqlSession.commit();
        logger.error("结束时间：" + DateUtil.formatDateTime(new Date()));
    }

    /**
     * Prorates a memo price. Whole years are month/12, with at least 1; the price for that year
     * key is scaled by month over 12·years and rounded up. Example: 18 months gives years 1, so a
     * one-year price of 1000 becomes ceil(1000·18/12) = 1500.0. 30 months gives years 2, so a
     * two-year price of 1800 becomes ceil(54000/24.0) = 2250.0. The product newFee*month is int
     * arithmetic.
     */
    private double getNewFees(Integer month, Map<String, Integer> outGoingPriceDto) {
        int newFee;
        int years = month / 12;
        if (years == 0) {
            years = 1;
        }
        // A year count with no price in the map gives null here, and the unboxing on the next line
        // throws.
        Integer value = outGoingPriceDto.get(OutGoingPriceEnum.getOne(years).getYearStr());
        newFee = value;
        return Math.ceil((double) (newFee * month / (12.0 * years)));
    }

    /**
     * Two-rate variant for cash agents, priced on months. Details longer than 36 months use
     * feesTwo per year, others use fees per year, prorated by months/12 and rounded up. Unlike
     * setProxyerPrice, every detail is repriced whatever its amount. Storage, logging and write
     * order match setProxyerPrice.
     */
    public synchronized void setProxyerPriceNew(SqlSession sqlSession) throws Exception {
        Long proxyerId = request.getLong("proxyerId");
        Long uid = request.getLong("uid");
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
        List<AdminOperLog> adminOperLogs = new ArrayList<>();
        List<Parameter> parameters = new ArrayList<>();
        Double fees = request.getDouble("fees");
        Double feesTwo = request.getDouble("feesTwo");
        Parameter parameter = new Parameter();
        parameter.setParaType(2);
        parameter.setParaId(parameterDao.getParameterId());
        parameter.setParaLong(proxyerId);
        parameter.setValueInt(request.getInt("fees"));
        parameter.setValueLong(request.getLong("feesTwo"));
        String startTimeStr = request.getString("startTime");
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        parameter.setStartTime(startTime);
        Date now = new Date();
        String nowStr = TimeTool.getFormatStringByDate(now);
        parameter.setCreated(now);
        // The stored description carries the creation time and only the first rate.
        parameter.setDescription(nowStr + "，设置出货价为：" + fees);
        parameters.add(parameter);

        AdminOperLog adminOperLog = new AdminOperLog();
        adminOperLog.setType(5);
        AdminDao adminDao = new AdminDaoImpl(sqlSession);
        Admin admin = adminDao.get(proxyerId);
        // If get yields null, getTruename throws before anything is written.
        String description = "设置现金代理商“" + admin.getTruename() + "”的出货价为：" + fees + "，启用时间为:" + startTimeStr + "。";
        adminOperLog.setDescription(description);
        adminOperLog.setLogId(adminOperLogDao.getAdminOperLogId());
        adminOperLog.setCreated(now);
        adminOperLog.setAdminId(uid);
        adminOperLogs.add(adminOperLog);

        CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
        CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
        StudentDao studentDao = new StudentDaoImpl(sqlSession);

        List<HashMap> compPayInfos = compPayInfoDao.getCompPayInfoByTime(startTime, proxyerId);
        List<CompPayDetail> compPayDetails = new ArrayList<>();
        List<OrderInfo> orderInfos = new ArrayList<>();
        List<Map<String, Object>> cs = new ArrayList<>();
        if (compPayInfos != null) {
            int size = compPayInfos.size();
            for (int i = 0; i < size; i++) {
                Integer compPayInfoId = (Integer) compPayInfos.get(i).get("comppayinfoid");
                Double oldTotalFees = (Double) compPayInfos.get(i).get("totalfees");
                List<CompPayDetail> cPDs = compPayDetailDao.gets(compPayInfoId);
                int cPDsSize = 0;
                if (cPDs != null) {
                    cPDsSize = cPDs.size();
                }
                List<OrderInfo> oIs = orderInfoDao.getOrderInfoByCompPayInfoId(compPayInfoId.toString());
                int oSize = 0;
                if (oIs != null) {
                    oSize = oIs.size();
                }
                Double newTotalFees = 0.0;
                for (int j = 0; j < cPDsSize; j++) {
                    int months = cPDs.get(j).getMonths();
                    Double oldFees = cPDs.get(j).getFees();
                    Double newFees = 0.0;
                    // A detail with zero or negative months gets fee 0.0 and is still logged and
                    // counted.
                    if (months > 0) {
                        // Exactly 36 months still uses fees. Example: fees 1000 with 18 months
                        // gives ceil(1500.0) = 1500.0; feesTwo 800 with 48 months gives 3200.0.
                        if (months > 36) {
                            newFees = Math.ceil(feesTwo * months / 12.0);
                        } else {
                            newFees = Math.ceil((double) (fees * months / 12.0));
                        }
                    }
                    newTotalFees += newFees;
                    cPDs.get(j).setFees(newFees);
                    AdminOperLog a = new AdminOperLog();
                    a.setAdminId(0L);
                    a.setCreated(now);
                    a.setLogId(adminOperLogDao.getAdminOperLogId());
                    a.setOrderno(cPDs.get(j).getCompPayDetailId().toString());
                    a.setDescription("更改现金支付详细出货价为：" + newFees + "，原出货价为：" + oldFees);
                    a.setType(6);
                    adminOperLogs.add(a);
                    // The recognize code must resolve to a student. Matching orders take this
                    // detail's fee, and a later detail of the same student overwrites it.
                    Student student = studentDao.get(cPDs.get(j).getRecognizeCode());
                    Long studentId = student.getStudentId();
                    for (int k = 0; k < oSize; k++) {
                        Long orderInfoStudentId = oIs.get(k).getUid();
                        if (studentId.equals(orderInfoStudentId)) {
                            Double oldOrderInfoFees = oIs.get(k).getFees();
                            oIs.get(k).setFees(newFees);
                            AdminOperLog b = new AdminOperLog();
                            b.setAdminId(0L);
                            b.setCreated(now);
                            b.setLogId(adminOperLogDao.getAdminOperLogId());
                            b.setOrderno(oIs.get(k).getOrderNo());
                            b.setDescription("更改现金支付订单出货价为：" + newFees + "，原出货价为：" + oldOrderInfoFees + "，学生ID：" + orderInfoStudentId);
                            b.setType(6);
                            adminOperLogs.add(b);
                        }
                    }
                    // As in setProxyerPrice, both lists are appended once per detail, so objects
                    // repeat. The edits after the loop write their final state.
                    if (cPDs != null) {
                        compPayDetails.addAll(cPDs);
                    }
                    if (oIs != null) {
                        orderInfos.addAll(oIs);
                    }
                }
                AdminOperLog adminOperLog1 = new AdminOperLog();
                adminOperLog1.setAdminId(0L);
                adminOperLog1.setCreated(now);
                adminOperLog1.setLogId(adminOperLogDao.getAdminOperLogId());
                adminOperLog1.setOrderno(compPayInfoId.toString());
                adminOperLog1.setDescription("更改现金支付总出货价为：" + newTotalFees + "，原总出货价为：" + oldTotalFees);
                adminOperLog1.setType(6);
                adminOperLogs.add(adminOperLog1);
                Map<String, Object> map = new HashMap<>();
                map.put("totalFees", newTotalFees);
                map.put("compPayInfoId", compPayInfoId);
                cs.add(map);
            }
        }
        // Same write sequence as setProxyerPrice: price row, totals, details, orders, logs,
        // commit.
        parameterDao.adds(parameters);
        for (Map<String, Object> c : cs) {
            Double totalFees = (Double) c.get("totalFees");
            Integer compPayInfoId = (Integer) c.get("compPayInfoId");
            compPayInfoDao.setCompPayInfoTotalFees(totalFees, compPayInfoId);
        }
        for (CompPayDetail c : compPayDetails) {
            compPayDetailDao.edit(c);
        }
        for (OrderInfo o : orderInfos) {
            orderInfoDao.edit(o);
        }
        adminOperLogDao.adds(adminOperLogs);
        sqlSession.commit();
    }

    /**
     * @param sqlSession
     * @throws Exception
     * @Description: 授权支付中心
     */
    public void payCenterAuthorization(SqlSession sqlSession) throws Exception {
        // With action add, inserts type-31 rows linking each listed school (paraLong) to the
        // request's area (paraInt) with a version value in valueInt. With action delete, removes
        // rows by paraId. action defaults to add when absent; any other value writes nothing but
        // still commits.
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        String action = "add";
        if (request.has("action")) {
            action = request.getString("action");
        }
        if (action.equals("add")) {
            int isCommonVersion = request.getInt("isCommonVersion");//是否是正式版
            JSONArray schools = request.getJSONArray("schoolIds");
            List<Parameter> parameters = new ArrayList<>();
            int length = schools.length();
            Integer areaId = request.getInt("areaId");
            Date now = new Date();
            for (int i = 0; i < length; i++) {
                Parameter parameter = new Parameter();
                JSONObject school = schools.getJSONObject(i);
                Long schoolId = school.getLong("schoolId");
                Integer count = 0;
                // isCommonVersion selects the value stored in valueInt: HUITINGSHUO,
                // COMMONVERSION, or READPLAN for any other number. The duplicate check counts
                // existing rows for this school, type 31 and that same value.
                if (isCommonVersion == Constant.HUITINGSHUO.intValue()) {
                    count = parameterDao.getParameterByKeys(null, null,
                            Constant.NORMAL_TRUE, schoolId, 31, Constant.HUITINGSHUO).size();
                    parameter.setValueInt(Constant.HUITINGSHUO);
                } else if (isCommonVersion == Constant.COMMONVERSION.intValue()) {
                    count = parameterDao.getParameterByKeys(null, null,
                            Constant.NORMAL_TRUE, schoolId, 31, Constant.COMMONVERSION).size();
                    parameter.setValueInt(Constant.COMMONVERSION);
                } else {
                    count = parameterDao.getParameterByKeys(null, null,
                            Constant.NORMAL_TRUE, schoolId, 31, Constant.READPLAN).size();
                    parameter.setValueInt(Constant.READPLAN);
                }
                // A single school that already has a row throws MyException before the batch
                // insert, so none of the request's schools are added. Only stored rows are
                // counted, so a school repeated inside the same request is inserted once per
                // occurrence.
                if (count != 0) {
                    throw new MyException(ErrorCode.PARAMETERREQUEST_SCHOOLISEXIST_ERROR);
                }
                parameter.setParaLong(schoolId);
                parameter.setParaType(31);
                parameter.setParaId(parameterDao.getParameterId());
                parameter.setParaInt(areaId);
                parameter.setCreated(now);
                parameters.add(parameter);
            }
            parameterDao.adds(parameters);
        } else if (action.equals("delete")) {
            // Each element of paraIds must be an object with an integer paraId field;
            // getJSONObject throws on a bare number.
            JSONArray ids = request.getJSONArray("paraIds");
            List<Integer> paraIds = new ArrayList<>();
            int length = ids.length();
            for (int i = 0; i < length; i++) {
                JSONObject id = ids.getJSONObject(i);
                Integer paraId = id.getInt("paraId");
                paraIds.add(paraId);
            }
            parameterDao.deleleParameterByParaIds(paraIds);
        }
        sqlSession.commit();
    }

    /**
     * With action add, inserts type-4 rows linking schools (paraLong) to the request's area
     * (paraInt); with action delete, removes rows by paraId. Any school that already has a type-4
     * row aborts the whole add with the duplicate-school error before anything is inserted.
     */
    public synchronized void setMockExamSchool(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        String action = "add";
        if (request.has("action")) {
            action = request.getString("action");
        }
        if (action.equals("add")) {
            JSONArray schools = request.getJSONArray("schoolIds");
            List<Parameter> parameters = new ArrayList<>();
            int length = schools.length();
            Integer areaId = request.getInt("areaId");
            Date now = new Date();
            for (int i = 0; i < length; i++) {
                Parameter parameter = new Parameter();
                JSONObject school = schools.getJSONObject(i);
                Long schoolId = school.getLong("schoolId");
                // The count covers every stored type-4 row for the school, whatever its area.
                Integer count = parameterDao.getParametersByParaLongCount(schoolId, 4, null);
                if (count != 0) {
                    throw new MyException(ErrorCode.PARAMETERREQUEST_SCHOOLISEXIST_ERROR);
                }
                parameter.setParaLong(schoolId);
                parameter.setParaType(4);
                parameter.setParaId(parameterDao.getParameterId());
                parameter.setParaInt(areaId);
                parameter.setCreated(now);
                parameters.add(parameter);
            }
            parameterDao.adds(parameters);
        } else if (action.equals("delete")) {
            JSONArray ids = request.getJSONArray("paraIds");
            List<Integer> paraIds = new ArrayList<>();
            int length = ids.length();
            for (int i = 0; i < length; i++) {
                JSONObject id = ids.getJSONObject(i);
                Integer paraId = id.getInt("paraId");
                paraIds.add(paraId);
            }
            parameterDao.deleleParameterByParaIds(paraIds);
        }
        sqlSession.commit();
    }

    /**
     * Creates or updates one type-5 row. tagId 0 creates a row with a fresh id; any other tagId
     * loads that row and overwrites its type, description, valueStr and paraInt. If get yields
     * null for an unknown tagId, the first setter throws and the request is rolled back.
     */
    public void setExamPaperTags(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        int paraId = request.getInt("tagId");
        boolean isExist = false;
        Parameter parameter = null;
        if (paraId == 0) {
            paraId = parameterDao.getParameterId();
            parameter = new Parameter();
            parameter.setParaId(paraId);
        } else {
            isExist = true;
            parameter = parameterDao.get(paraId);
        }
        parameter.setParaType(5);
        parameter.setDescription(request.getString("tagValue"));
        parameter.setValueStr(request.getString("tagTitle"));
        parameter.setParaInt(request.getInt("tagType"));//测试类型
        // status is only changed when it is sent; an existing row otherwise keeps its status.
        if (request.has("status")) {
            parameter.setStatus(request.getInt("status"));
        }
        if (isExist) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        sqlSession.commit();
    }

    /**
     * Same create-or-edit pattern for type-6 rows. paraInt and valueInt are copied from the
     * request, the description is fixed, and status is forced to 1. created is reset to now on
     * edits too.
     */
    public void setUnivRaceJoinCount(SqlSession sqlSession) throws Exception {

        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        int paraId = request.getInt("paraId");
        boolean isExist = false;
        Parameter parameter = null;
        if (paraId == 0) {
            paraId = parameterDao.getParameterId();
            parameter = new Parameter();
            parameter.setParaId(paraId);
        } else {
            isExist = true;
            parameter = parameterDao.get(paraId);
        }
        parameter.setParaType(6);
        parameter.setDescription("全网赛要增加人数");
        parameter.setParaInt(request.getInt("paraInt"));//比赛期数
        parameter.setValueInt(request.getInt("valueInt"));//人数
        parameter.setCreated(new Date());
        parameter.setStatus(1);
        if (isExist) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        sqlSession.commit();
    }

    /**
     * Syncs the goods allowed for a set of areas as type-7 rows, with the area in paraInt and the
     * goods id in valueInt. objectType chooses the areas: 5 means children of children, 4 means
     * direct children, and anything else means the area itself. methodName add only inserts
     * missing pairs. Any other methodName also deletes rows for goods that are not submitted, so
     * the submitted list becomes each area's full set.
     */
    public void setAreaOwnGoods(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        int areaId = request.getInt("areaId");
        int objectType = request.getInt("objectType");
        List<Integer> areaIds = new ArrayList<>();
        if (objectType == 5) {
            ComboDao comboDao = new ComboDaoImpl(sqlSession);
            List<ComboItem> items = comboDao.comboArea(areaId);
            // For objectType 5 only the grandchildren are collected. The direct children
            // themselves get no rows.
            for (ComboItem item : items) {
                // ComboItem values are read as Long and narrowed to int area ids.
                List<ComboItem> items_sub = comboDao.comboArea((int) item.getValue().longValue());
                for (ComboItem item_sub : items_sub) {
                    areaIds.add((int) item_sub.getValue().longValue());
                }
            }
        } else if (objectType == 4) {
            ComboDao comboDao = new ComboDaoImpl(sqlSession);
            List<ComboItem> items = comboDao.comboArea(areaId);
            for (ComboItem item : items) {
                areaIds.add((int) item.getValue().longValue());
            }
        } else {
            areaIds.add(areaId);
        }
        JSONArray goodsIdsJson = request.getJSONArray("goodsIds");
        List<Integer> goodsIds = new ArrayList<>();
        int idsSize = goodsIdsJson.length();
        for (int i = 0; i < idsSize; i++) {
            // Each element must be an object with an integer goodsId field.
            goodsIds.add(goodsIdsJson.getJSONObject(i).getInt("goodsId"));
        }
        int areaIdsSize = areaIds.size();
        int goodsIdsSize = goodsIds.size();
        List<Parameter> parameters = new ArrayList<>();
        List<Integer> paraIds = new ArrayList<>();
        Date now = new Date();
        String methodName = request.getString("methodName");
        boolean isAdd = false;
        if (methodName.equals("add")) {
            isAdd = true;
        }
        for (int i = 0; i < areaIdsSize; i++) {
            // An area's stored goods are read once and used for both the insert check and the
            // delete check.
            List<Parameter> list = parameterDao.getParametersByParaInt(areaIds.get(i), 7, null, null);
            int size_1 = list.size();
            for (int n = 0; n < goodsIdsSize; n++) {
                boolean isExist = false;
                for (int j = 0; j < size_1; j++) {
                    Parameter p = list.get(j);
                    // getValueInt on a stored row must be non-null, or equals throws.
                    if (p.getValueInt().equals(goodsIds.get(n))) {
                        isExist = true;
                        break;
                    }
                }
                // Only goods the area does not hold yet get a new row. A goods id repeated in the
                // request and not yet stored is added once per occurrence.
                if (isExist == false) {
                    Parameter parameter = new Parameter();
                    parameter.setParaId(parameterDao.getParameterId());
                    parameter.setParaInt(areaIds.get(i));
                    parameter.setValueInt(goodsIds.get(n));
                    parameter.setParaType(7);
                    parameter.setCreated(now);
                    parameters.add(parameter);
                }
            }
            // A stored row is deleted when it matches none of the submitted goods; count reaches
            // goodsIdsSize only if the inner loop never breaks. Example: submitted [3,5] and
            // stored 3 and 7 means 7 counts to 2 and is deleted, while 3 breaks at once and stays.
            // An empty submitted list deletes every stored row.
            if (isAdd == false) {
                for (int j = 0; j < size_1; j++) {
                    Parameter p = list.get(j);
                    int count = 0;
                    for (int n = 0; n < goodsIdsSize; n++) {
                        if (p.getValueInt().equals(goodsIds.get(n))) {
                            break;
                        } else {
                            count++;
                        }
                    }
                    if (count == goodsIdsSize) {
                        paraIds.add(p.getParaId());
                    }
                }

            }
        }
        // Deleted ids are all stored rows and inserted rows all have fresh ids, so deleting first
        // cannot remove a new row. Both steps are skipped when their list is empty.
        if (paraIds.size() > 0) {
            parameterDao.deleleParameterByParaIds(paraIds);
        }
        if (parameters.size() > 0) {
            parameterDao.adds(parameters);
        }
        sqlSession.commit();
    }

    /**
     * Makes the admin's type-9 or type-10 rows match the submitted objectIds exactly, with the
     * admin in paraLong and the object id in valueLong. Submitted ids that are not stored are
     * inserted; stored ids that are not submitted are deleted. An empty objectIds array deletes
     * all of the admin's rows of that type.
     */
    public void setAdminOwnSchoolOrClasses(SqlSession sqlSession, Integer paraType) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        Long adminId = request.getLong("adminId");
        JSONArray objectIdsJson = request.getJSONArray("objectIds");
        List<Long> objectIds = new ArrayList<>();
        int idsSize = objectIdsJson.length();
        for (int i = 0; i < idsSize; i++) {
            // Each element must be an object with a numeric objectId field.
            objectIds.add(objectIdsJson.getJSONObject(i).getLong("objectId"));
        }
        List<Parameter> parameters = new ArrayList<>();
        List<Integer> paraIds = new ArrayList<>();
        List<Parameter> list = parameterDao.getParametersByParaLong(adminId, paraType, null, null);
        int size_1 = list.size();
        Date now = new Date();
        // Each submitted id that has no stored match becomes a new row; a repeated id that is not
        // stored yet is inserted once per occurrence.
        for (int i = 0; i < idsSize; i++) {
            boolean isExist = false;
            for (int j = 0; j < size_1; j++) {
                Parameter p = list.get(j);
                // Both sides are Long, so equals compares values. A stored row with a null
                // valueLong never matches and is deleted below.
                if (objectIds.get(i).equals(p.getValueLong())) {
                    isExist = true;
                    break;
                }
            }
            if (isExist == false) {
                Parameter parameter = new Parameter();
                parameter.setParaId(parameterDao.getParameterId());
                parameter.setParaLong(adminId);
                parameter.setValueLong(objectIds.get(i));
                parameter.setParaType(paraType);
                parameter.setCreated(now);
                parameters.add(parameter);
            }
        }
        for (int i = 0; i < size_1; i++) {
            Parameter p = list.get(i);
            int count = 0;
            for (int j = 0; j < idsSize; j++) {
                Long objectId = objectIds.get(j);
                if (objectId.equals(p.getValueLong())) {
                    break;
                } else {
                    count++;
                }
            }
            // count equals idsSize only when no submitted id matched. Example: submitted [4] and
            // stored 4 and 6 deletes the row for 6 only.
            if (count == idsSize) {
                paraIds.add(p.getParaId());
            }
        }
        if (paraIds.size() > 0) {
            parameterDao.deleleParameterByParaIds(paraIds);
        }
        if (parameters.size() > 0) {
            parameterDao.adds(parameters);
        }
        sqlSession.commit();
    }

    /**
     * Grants type-12 rows to each comma-separated teacher id, with the grantor uid in valueLong.
     * The start time is parsed, and the end time is kept as the raw string in valueStr. A teacher
     * that already has rows gets its first row overwritten; otherwise a new row gets a fresh id.
     * One grant log is built per teacher.
     */
    public void teacherMockAuthorization(SqlSession sqlSession) throws Exception {
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        Long uid = request.getLong("uid");//授权人
        String startTime = request.getString("startTime");
        String endTime = request.getString("endTime");
        /**老师权限日志**/
        List<GoodsAuthLog> goodsAuthLogs = new ArrayList<>();
        // One Parameter is reused for every teacher; its paraLong and paraId are reset on each
        // iteration before the write.
        Parameter parameter = new Parameter();
        Integer paraType = 12;
        parameter.setParaType(paraType);
        parameter.setValueLong(uid);
        parameter.setStartTime(TimeTool.getDateByFormatStr(startTime));
        parameter.setValueStr(endTime);
        parameter.setCreated(new Date());

        String teacherIdStr = request.getString("teacherId");

        // split drops trailing empty strings, so "5,6," yields two ids. An empty middle entry, as
        // in "5,,6", or a space-padded id makes parseLong throw and rolls back the request.
        String[] teacherIds = teacherIdStr.split(",");
        Integer paraId = 0;
        for (String teacherId : teacherIds) {
            parameter.setParaLong(Long.parseLong(teacherId));
            List<Parameter> parametersByParaLong = parameterDao.getParametersByParaLong(Long.parseLong(teacherId), paraType, null, null);
            if (parametersByParaLong.size() > 0) {
                paraId = parametersByParaLong.get(0).getParaId();
                parameter.setParaId(paraId);
                parameterDao.edit(parameter);
            } else {
                paraId = parameterDao.getParameterId();
                parameter.setParaId(paraId);
                parameterDao.add(parameter);
            }
            goodsAuthLogs.add(getMockLog(uid, Long.parseLong(teacherId), startTime, endTime));
        }
        // The grants commit before the logs are inserted, so a failure while writing the logs
        // leaves the grants in place.
        sqlSession.commit();

        setMockLogs(sqlSession, goodsAuthLogs);
    }

    /**
     * Single-teacher form of the type-12 grant. paraId 0 creates a row with a fresh id; any other
     * value loads that row and overwrites the teacher, grantor, times and type. One grant log is
     * written afterwards.
     */
    public void mockPermissionSetting(SqlSession sqlSession) throws Exception {
        List<GoodsAuthLog> goodsAuthLogs = new ArrayList<>();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        Integer paraId = request.getInt("paraId");
        boolean isExist = false;
        Parameter parameter = null;
        // getInt yields an int that is boxed here, so in practice the zero test alone selects
        // creation.
        if (paraId == 0 || paraId == null) {
            parameter = new Parameter();
            paraId = parameterDao.getParameterId();
            parameter.setParaId(paraId);
        } else {
            // If get yields null for an unknown paraId, the setters below throw and nothing is
            // written.
            parameter = parameterDao.get(paraId);
            isExist = true;
        }

        Long uid = request.getLong("uid");//授权人
        Long teacherId = request.getLong("teacherId");
        parameter.setCreated(new Date());
        parameter.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
        parameter.setValueStr(request.getString("endTime"));
        parameter.setParaLong(teacherId);
        parameter.setValueLong(uid);
        parameter.setParaType(12);

        if (isExist) {
            parameterDao.edit(parameter);
        } else {
            parameterDao.add(parameter);
        }
        // The grant commits first, and the log is built and saved in a separate commit.
        sqlSession.commit();
        goodsAuthLogs.add(getMockLog(uid, teacherId, request.getString("startTime"), request.getString("endTime")));

        setMockLogs(sqlSession, goodsAuthLogs);
    }

    /**
     * Applies the type-12 grant to every teacher returned for each listed school id. Each
     * teacher's first existing row is updated, or a new row is created. The grants and their logs
     * are committed together by setMockLogs.
     */
    public void mockPermissionSettingForSchool(SqlSession sqlSession) throws Exception {
        List<GoodsAuthLog> goodsAuthLogs = new ArrayList<>();
        ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        boolean isExist = false;
        Parameter parameter = null;

        Long uid = request.getLong("uid");//授权人
        JSONArray schoolIds = request.getJSONArray("schoolIds");
        int length = schoolIds.length();
        // An empty schoolIds array writes nothing and only reaches the final commit.
        if (schoolIds != null && length > 0) {
            SchoolDaoImpl schoolDao = new SchoolDaoImpl(sqlSession);
            for (int i = 0; i < length; i++) {
                List<Long> teacherIds = schoolDao.getTeacherIdsBySchoolId(schoolIds.getLong(i));
                int tcLength = teacherIds.size();
                for (int j = 0; j < tcLength; j++) {
                    Long teacherId = teacherIds.get(j);
                    List<Parameter> res = parameterDao.getParametersByParaLong(teacherId, 12, null, null);
                    // Only the first stored row for a teacher is updated; it is changed in place
                    // and edited under its own paraId.
                    if (res != null && res.size() > 0) {
                        parameter = res.get(0);
                        parameter.setParaLong(teacherId);
                        parameter.setValueLong(uid);
                        parameter.setParaType(12);
                        parameter.setCreated(new Date());
                        parameter.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
                        parameter.setValueStr(request.getString("endTime"));
                        parameter.setParaId(res.get(0).getParaId());
                        parameterDao.edit(parameter);
                    } else {
                        parameter = new Parameter();
                        Integer paraId = parameterDao.getParameterId();
                        parameter.setParaId(paraId);
                        parameter.setParaLong(teacherId);
                        parameter.setValueLong(uid);
                        parameter.setParaType(12);
                        parameter.setCreated(new Date());
                        parameter.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
                        parameter.setValueStr(request.getString("endTime"));
                        parameterDao.add(parameter);
                    }
                    // A teacher returned for two listed schools is granted and logged once per
                    // school.
                    goodsAuthLogs.add(getMockLog(uid, teacherId, request.getString("startTime"), request.getString("endTime")));
                }
            }
            // write the collected logs once so each teacher is logged a single time
            if (goodsAuthLogs.size() > 0) {
                setMockLogs(sqlSession, goodsAuthLogs);
            }
        }
        // When logs were written, setMockLogs has already committed, so this commit only matters
        // when nothing was written.
        sqlSession.commit();
    }

    /**
     * Inserts the logs in one batch and commits at once. Any earlier uncommitted change on the
     * same session is committed along with them.
     */
    public void setMockLogs(SqlSession sqlSession, List<GoodsAuthLog> goodsAuthLogs) throws Exception {
        GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
        goodsAuthLogDao.adds(goodsAuthLogs);
        sqlSession.commit();
    }

    /**
     * Builds one unsaved log row for a teacher with authtype 5 and objecttype 2. Its start and end
     * are parsed from the same strings stored on the grant row.
     */
    public GoodsAuthLog getMockLog(Long uid, Long teacherId, String startTime, String endTime) {
        GoodsAuthLog goodsAuthLog = new GoodsAuthLog();
        goodsAuthLog.setAdminid(uid);
        goodsAuthLog.setUid(teacherId);
        goodsAuthLog.setAuthtype(5);
        goodsAuthLog.setObjecttype(2);

        goodsAuthLog.setCreated(new Date());
        goodsAuthLog.setStarttime(TimeTool.getDateByFormatStr(startTime));
        goodsAuthLog.setEndtime(TimeTool.getDateByFormatStr(endTime));
        return goodsAuthLog;
    }

    /**
     * Looks up one text for paraInt. If the CACHE_COMMENTS key exists, it searches the cached JSON
     * list; otherwise it takes the valueStr of the first parameter row of the given paraType. A
     * found text is put in the response under item as a one-element array. Every failure is
     * swallowed after a rollback, so the caller still reports success.
     */
    public void getCommentTalking(SqlSession sqlSession, Integer paraType) {
        try {
            ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
            ObjectMapper objectMapper = new ObjectMapper();
            int pareInt = request.getInt("paraInt");
            List list = new ArrayList();
            List resList = new ArrayList();
            if (CacheSvr.keyExists("CACHE_COMMENTS")) {
                // The cached value must be a JSON array string of objects with an integer
                // commentsId and a commentsStr. The first matching entry wins. If the key exists
                // but nothing matches, item is never set.
                list = objectMapper.readValue((String) CacheSvr.getObj("CACHE_COMMENTS"), List.class);
                for (int i = 0; i < list.size(); i++) {
                    if (((Integer) ((LinkedHashMap) list.get(i)).get("commentsId")).intValue() == pareInt) {
                        TalkCacheDTO talkCacheDTO = new TalkCacheDTO();
                        talkCacheDTO.setCommentsId(pareInt);
                        talkCacheDTO.setCommentsStr(((LinkedHashMap) list.get(i)).get("commentsStr").toString());
                        resList.add(talkCacheDTO);
                        // JSONArray wraps each DTO as a JSON object built from its getters.
                        response.put("item", new JSONArray(resList));
                        break;
                    }
                }
            } else {
                // With no matching rows, get(0) throws; the catch below rolls back, prints the
                // trace and leaves item unset.
                List<Parameter> parameters = parameterDao.getParameterByParaIntAndParaType(pareInt, paraType);
                TalkCacheDTO talkCacheDTO = new TalkCacheDTO();
                talkCacheDTO.setCommentsStr(parameters.get(0).getValueStr());
                talkCacheDTO.setCommentsId(pareInt);
                resList.add(talkCacheDTO);
                response.put("item", new JSONArray(resList));
            }
            // Only reads happen on this path, so the commit changes nothing in the database.
            sqlSession.commit();
        } catch (JSONException e) {
            sqlSession.rollback();
            e.printStackTrace();
        } catch (Exception e) {
            sqlSession.rollback();
            e.printStackTrace();
        }
    }
}
