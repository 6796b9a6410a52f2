/*
 * Grants a batch of goods (course products) to a school, driven by the request's authType: 1 is a
 * first grant, 2 re-grants all goods with new dates, 3 adds goods and 4 extends the end date.
 * process parses the request, picks one helper, and then writes the results in one transaction.
 * Each helper appends rows to the shared uowngoodss and logs lists and may append goods ids to
 * newgoods. process then clears existing rows for those ids, inserts the collected rows and logs,
 * and commits. Any exception rolls the whole batch back.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.UnivGoodsAuthLog.UnivGoodsAuthLogDao;
import com.zenvafen.api.dao.UnivGoodsAuthLog.UnivGoodsAuthLogDaoImpl;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UnivGoodsAuthLog;
import com.zenvafen.api.entity.UnivOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大学商品授权.
 *
 */
public class UnivGoodsAuthSvr extends BaseSvr {
        /**
         * Copied into every log by getLog, so process sets it before any helper runs; authToUniv
         * also reads it to refuse a first grant when the school already owns goods.
         */
        private Integer authType = 0;
        /**
         * Never reassigned in the code shown, so every log row gets 0 here and in objectId.
         */
        private Integer objectType = 0;
        private Long objectId = 0l;
        /**
         * The operator's id, taken from the request's uid and written to each log as its admin id.
         */
        private Long adminid = 0l;
        /**
         * Holds the goods names that GoodsDao returns for the requested ids. It stays empty for
         * authType 2 and 4, so their logs carry an empty goods field.
         */
        private String seriesgoodsnames = "";
        /**
         * Rows built by the helpers through getUOGoods; process inserts them all with one adds
         * call after the dispatch.
         */
        List<UnivOwnLesson> uowngoodss = new ArrayList<>();
        /**
         * Log entries built by getLog, one per helper call, inserted after the rows.
         */
        List<UnivGoodsAuthLog> logs = new ArrayList<>();
        /**
         * Goods ids whose existing rows must be cleared before insert. It starts with the
         * requested ids (types 1 and 3), and authToUniv (type 2 path) and addTimeToUniv add the
         * ids of goods the school already owns.
         */
        List<Integer> newgoods = new ArrayList<>();

        @Override
        public JSONObject process() throws Exception {
                // One session is shared by every DAO here so that all deletes and inserts commit
                // or roll back together; it is closed in finally on both paths.
                SqlSession sqlSession = BaseDao.getSqlSession();
                try {
                        adminid = request.getLong("uid");
                        authType = request.getInt("authType");
                        // Only types 1 and 3 read goodsIds, so for types 2 and 4 newgoods starts
                        // empty and is filled, if at all, from the school's existing goods.
                        if (authType == 1 || authType == 3){
                                //获取商品(1,3)
                                JSONArray goodsIds = request.getJSONArray("goodsIds");
                                for (int i = 0; i < goodsIds.length(); i++) {
                                        // Each array element must be an object with an integer
                                        // goodsId field; a missing field makes the JSON call
                                        // throw, which rolls back the batch.
                                        JSONObject data = goodsIds.getJSONObject(i);
                                        Integer goodsId = data.getInt("goodsId");
                                        newgoods.add(goodsId);
                                }
                                //获取商品名拼接
                                if (newgoods.size()>0){
                                        GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
                                        // Runs only when at least one id was given, so the name
                                        // lookup is never called with an empty list.
                                        seriesgoodsnames = goodsDao.seriesgoodsnames(newgoods);
                                }
                        }
                        // Left null for types 3 and 4; those helpers take their dates from the
                        // existing goods instead.
                        Date startTime = null;
                        Date endTime = null;
                        // 开始,结束时间处理(1,2)
                        if (authType == 1 || authType == 2) {
                                // 开始,结束时间转换
                                String str_startTime = request.getString("startTime");
                                // Both dates are parsed from strings by TimeTool; a parse failure
                                // throws into the catch below and rolls back.
                                startTime = TimeTool.getDateByFormatStr(str_startTime);
                                String str_endTime = request.getString("endTime");
                                endTime = TimeTool.getDateByFormatStr(str_endTime);
                        }

                        // The area id is resolved once from the school and stamped on every row
                        // built in this call.
                        Integer areaid = 0;
                        // 获取schoolId
                        Long schoolId = request.getLong("schoolId");
                        //获取areaid
                        areaid = AreaUtil.getAreaIdByUniversity(schoolId);
                        // 根据authType进行分发处理
                        switch (authType) {
                                // Types 1 and 2 share authToUniv; it tells them apart through the
                                // authType field.
                                case 1:
                                        //首次授权
                                        authToUniv(schoolId,newgoods, startTime, endTime, areaid, sqlSession);
                                        break;
                                case 2:
                                        //同商品授权
                                        authToUniv(schoolId,newgoods, startTime, endTime, areaid, sqlSession);
                                        break;
                                case 3:
                                        // 增加商品
                                        addGoodsToUniv(schoolId, newgoods, areaid, sqlSession);
                                        break;
                                case 4:
                                        // 增加时长
                                        int days = request.getInt("days");
                                        // days is taken from the request only for this type; a
                                        // negative value moves the end date earlier.
                                        addTimeToUniv(schoolId, days, areaid, sqlSession);
                                        break;
                        }
                        //授权赋值结束,开始赋值
                        // 先去执行校验重复
                        UnivOwnLessonDao userOwnLessonDao = new UnivOwnLessonDaoImpl(sqlSession);
                        // These steps run for every authType. If no case matched, the lists stay
                        // empty and nothing is queued.
                        UnivGoodsAuthLogDao goodsAuthLogDao = new UnivGoodsAuthLogDaoImpl(sqlSession);
                        if (newgoods.size() > 0){
                                // Runs before adds with every id about to be inserted, including
                                // the old ids the helpers added, so rewritten goods are cleared
                                // first and then inserted again with their new dates.
                                userOwnLessonDao.removeRepeat(schoolId, newgoods);
                        }
                        //批量添加所属课程
                        userOwnLessonDao.adds(uowngoodss);
                        //批量添加授权日志
                        goodsAuthLogDao.adds(logs);
                        // The only commit; any earlier throw skips it and reaches the rollback.
                        sqlSession.commit();
                        response.put("errorCode", ErrorCode.RIGHT);
                } catch (Exception e) {
                        // Rolls back all deletes and inserts. A MyException reports its own code
                        // (for example, no goods to extend); any other exception maps to the
                        // generic batch error together with the exception.
                        sqlSession.rollback();
                        if (e instanceof MyException){
                                error(((MyException) e).getErrorCode());
                        }else {
                                error(ErrorCode.UnivGoodsAuthBatch_ERROR, e);
                        }
                }finally {
                        sqlSession.close();
                }
                // Added after finally, so both success and error responses carry this api code.
                response.put("apiCode", 1754);
                return response;
        }

        /**
         * 授权.(1||2)
         * 说明：时间均以传入时间为准
         * 流程：
         *     1获取学校已拥有商品，查到则（authType为1时报错）新传的商品与旧商品均以传入时间重新授权
         *     2已拥有商品查不到，则要传时间，再增加——时间以传的为主
         */
        private void authToUniv(Long schoolId,List<Integer> newgoods, Date startTime, Date endTime, Integer areaid, SqlSession sqlSession) throws Exception {
                // Fills the shared lists for types 1 and 2. If the school owns nothing yet, only
                // the requested goods get rows, with the given dates. Otherwise type 1 is
                // rejected, and type 2 writes rows for the requested and existing goods with the
                // given dates.
                String description = "";
                UnivOwnLessonDao uoGoodsDao = new UnivOwnLessonDaoImpl(sqlSession);
                // Reads the school's existing goods; an empty result is what defines a first
                // grant.
                List<UserOwnLessonDto> oldgoods = uoGoodsDao.getsBySchoolId(schoolId, 1, 1000);
                if (oldgoods.size() <= 0){
                        //若查询不到旧商品,就取传入的开始,结束时间
                        for (Integer goodsid : newgoods){
                                UnivOwnLesson uogoods = getUOGoods(schoolId, goodsid, startTime, endTime, areaid);
                                uowngoodss.add(uogoods);
                        }
                        description = "用户第一次授权课程，时间以定义的时间为准";
                        UnivGoodsAuthLog log = getLog(schoolId,startTime,endTime, description);
                        logs.add(log);
                }else {
                        //若查询到旧商品,首次授权不允许
                        if (authType == 1){
                                // A first grant is refused once the school owns any goods, which
                                // aborts and rolls back the whole request.
                                throw new MyException(ErrorCode.GoodsAuthBatch_NoFirstTime);
                        }
                        for (Integer goodsid : newgoods){
                                UnivOwnLesson uogoods = getUOGoods(schoolId, goodsid, startTime, endTime, areaid);
                                uowngoodss.add(uogoods);
                        }
                        //旧商品也以传入时间重新授权，同时加入新的id
                        for (UserOwnLessonDto oldgood : oldgoods){
                                // Existing goods lose their old dates. For example, a good that
                                // ran from S1 to E1 gets a new row with the request's startTime
                                // and endTime.
                                UnivOwnLesson uogoods = getUOGoods(schoolId, oldgood.getGoodsid(), startTime, endTime, areaid);
                                uowngoodss.add(uogoods);
                                // Adding the old id makes process clear its current row before the
                                // new one is inserted, so the good does not end up with two rows.
                                newgoods.add(oldgood.getGoodsid());
                        }
                        description = "以前有商品,但时间均以传入时间为准";
                        UnivGoodsAuthLog log = getLog(schoolId,startTime,endTime, description);
                        logs.add(log);
                }
        }

        /**
         * 增加（3）
         * 说明:添加商品时间取已有商品最小开始时间，最大结束时间
         */
        private void addGoodsToUniv(Long schoolId,List<Integer> newgoods, Integer areaid, SqlSession sqlSession) throws Exception {
                // Type 3 gives the new goods the widest window the school already has and leaves
                // existing rows untouched.
                UnivOwnLessonDao uoGoodsDao = new UnivOwnLessonDaoImpl(sqlSession);
                List<UserOwnLessonDto> oldgoods = uoGoodsDao.getsBySchoolId(schoolId,1,1000);
                // Adding goods needs an existing window to copy, so a school with no goods is an
                // error.
                if (oldgoods.size() <= 0){
                        //若查询不到旧商品,视为授权商品不存在,不支持增加
                        throw new MyException(ErrorCode.GoodsAuthBatch_NoGoods);
                }
                //获取currentgoods中最小开始时间
                Date minStart = getMinStart(oldgoods);
                //获取currentgoods中最大结束时间
                Date maxEnd = getMaxEnd(oldgoods);
                //以查询到的时间值为准
                for (Integer goodsid : newgoods){
                        // For example, with A from S1 to E1 and B from S2 to E2, where S1 is
                        // before S2 and E2 is after E1, each new good gets S1 to E2.
                        UnivOwnLesson uogoods = getUOGoods(schoolId, goodsid, minStart, maxEnd, areaid);
                        uowngoodss.add(uogoods);
                }
                String description = "单纯加课程，时间以已有商品的时间为准";
                // Dates are null in this log because the new goods only copy the existing window
                // and do not change it.
                UnivGoodsAuthLog log = getLog(schoolId,null,null, description);
                logs.add(log);
        }

        /**
         * 加时间（4）
         * 说明:以天为单位[days]
         */
        private void addTimeToUniv(Long schoolId, Integer days, Integer areaid,SqlSession sqlSession) throws Exception {
                UnivOwnLessonDao uoGoodsDao = new UnivOwnLessonDaoImpl(sqlSession);
                // The empty list is replaced at once by the query result on the next line.
                List<UserOwnLessonDto> oldgoods = new ArrayList<UserOwnLessonDto>();
                oldgoods = uoGoodsDao.getsBySchoolId(schoolId,1,1000);
                if (oldgoods.size() <= 0){
                        //若查询不到旧商品,视为授权商品不存在,不支持增加
                        throw new MyException(ErrorCode.GoodsAuthBatch_NoGoods);
                }
                //获取currentgoods中最小开始时间
                Date minStart = getMinStart(oldgoods);
                //获取currentgoods中最大结束时间
                Date maxEnd = getMaxEnd(oldgoods);
                //去获取结束时间后的【多少天】---
                Calendar sCalendar = Calendar.getInstance();
                sCalendar.setTime(maxEnd);
                sCalendar.add(Calendar.DATE, days);
                //以查询到的时间值为准
                for (UserOwnLessonDto goods : oldgoods){
                        // Every existing good is rewritten to one shared window: the earliest
                        // start and the extended end, even if its own dates differed before.
                        UnivOwnLesson uogoods = getUOGoods(schoolId, goods.getGoodsid(), minStart, sCalendar.getTime(), areaid);
                        uowngoodss.add(uogoods);
                        // Queues the id so process clears the old row before inserting the
                        // extended one.
                        newgoods.add(goods.getGoodsid());
                }
                String description = "单纯加时间，扩大已有商品的时间，计：";
                description += days.toString() +"天";
                // The log records the old end date as its start and the new end date as its end,
                // so it shows the added span rather than the full window.
                UnivGoodsAuthLog log = getLog(schoolId,maxEnd, sCalendar.getTime(), description);
                logs.add(log);
        }

        /**
         * 构造课程实体(授权课程开始)
         */
        private UnivOwnLesson getUOGoods(Long schoolId,Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception{
                // Builds a row that is not yet stored; it is only saved when process inserts
                // uowngoodss.
                UnivOwnLesson uoGoods = new UnivOwnLesson();
                uoGoods.setSchoolId(schoolId);
                uoGoods.setGoodsId(goodsId);
                uoGoods.setStartTime(startTime);
                uoGoods.setEndTime(endTime);
                // Every row built here is marked with Constant.NORMAL_TRUE status.
                uoGoods.setStatus(Constant.NORMAL_TRUE);
                uoGoods.setAreaId(areaid);
                return uoGoods;
        }

        /**
         * 构造授权日志实体
         */
        private UnivGoodsAuthLog getLog(Long schoolId, Date startTime, Date endTime, String description) throws Exception {
                // 授权日志构造
                UnivGoodsAuthLog log = new UnivGoodsAuthLog();
                // Reads the instance fields set in process, so it must only be called after
                // process has read uid and authType.
                log.setAdminid(adminid);
                log.setAuthtype(authType);
                log.setObjecttype(objectType);
                log.setObjectid(objectId);
                // The school id is stored in the log's uid field.
                log.setUid(schoolId);
                log.setGoods(seriesgoodsnames);
                log.setStarttime(startTime);
                log.setEndtime(endTime);
                log.setDescription(description);
                return log;
        }

        /**
         * 获取多商品中的最小开始时间【根据传入数据】
         */
        private Date getMinStart(List<UserOwnLessonDto> goodss) throws Exception {
                // The first element seeds the minimum, and each later start that is strictly
                // earlier replaces it. An empty list returns null, which both callers avoid by
                // rejecting an empty goods list first.
                Date minStart = null;
                for (int i = 0; i < goodss.size(); i++) {
                        UserOwnLessonDto goods = goodss.get(i);
                        Date startTime = goods.getStarttime();
                        if (minStart == null) {
                                minStart = startTime;
                        } else {
                                if (startTime.before(minStart)) {
                                        minStart = startTime;
                                }
                        }

                }
                return minStart;
        }

        /**
         * 获取多商品中的最大结束时间【根据传入数据】
         */
        private Date getMaxEnd(List<UserOwnLessonDto> goodss) throws Exception {
                // Same scan as getMinStart for end dates: the first element seeds the maximum, and
                // a strictly later end replaces it. It returns null only for an empty list.
                Date maxEnd = null;
                for (int i = 0; i < goodss.size(); i++) {
                        UserOwnLessonDto goods = goodss.get(i);
                        Date endTime = goods.getEndtime();
                        if (maxEnd == null) {
                                maxEnd = endTime;
                        } else {
                                if (endTime.after(maxEnd)) {
                                        maxEnd = endTime;
                                }
                        }

                }
                return maxEnd;
        }
}
