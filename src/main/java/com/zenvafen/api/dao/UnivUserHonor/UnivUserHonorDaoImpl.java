/*
 * Stores and reads each university user's honor record and study growth data through MyBatis
 * statements on the inherited sqlSession, and uses the inherited iCache for two kinds of entries.
 * increaseDuration updates the stored duration and then drops the per-user key uid_userHonor.
 * getLastMonthGrowthRecordByUid caches its query result under a key that also carries the previous
 * month's number. Single-record reads, the batch insert and the cup growth query go straight to
 * the database.
 */
package com.zenvafen.api.dao.UnivUserHonor;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivUserHonor;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivUserHonorDaoImpl extends BaseDao implements UnivUserHonorDao{
    public UnivUserHonorDaoImpl() throws Exception {
        super();
    }
    
    /**
     * Assigning after super() lets a caller-supplied session replace whatever the base constructor
     * set.
     */
    public UnivUserHonorDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }
    
    /**添加 **/
    public void add(UnivUserHonor univUserHonor) throws Exception{
        sqlSession.insert("insertUnivUserHonor", univUserHonor);
    }
    
    /**编辑 **/
    public void edit(UnivUserHonor univUserHonor) throws Exception{
        sqlSession.update("updateUnivUserHonor", univUserHonor);
    }
    
    /**取实体 **/
    public UnivUserHonor get(Long uid) throws Exception{
        UnivUserHonor univUserHonor = (UnivUserHonor) sqlSession.selectOne("getUnivUserHonorByKey", uid);
        return univUserHonor;
    }
    
    /** 批量添加 **/
    public void adds(List<UnivUserHonor> univUserHonors) throws Exception {
        sqlSession.insert("insertUnivUserHonorBatch", univUserHonors);
    }
    /** 增加学习时长, 并清除用户荣耀缓存 **/
    public void increaseDuration(Long uid, Integer duration,Integer areaid) throws Exception {
        Map query = new HashMap();
        query.put("uid", uid);
        query.put("studyDuration", duration);
        query.put("areaid",  areaid);
        sqlSession.update("increaseUnivDuration", query);
        // The delete runs after the update and removes only the key without a month; monthly keys
        // built in getLastMonthGrowthRecordByUid stay in place.
        String key = uid.toString() + "_userHonor";
        if(iCache.keyExists(key))
            iCache.delete(key);
    }
    
    
    
    /** 获取上月本人的学习记录(按月缓存) **/
    public Map<String, Object> getLastMonthGrowthRecordByUid(Long uid) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from zero, so on 15 March the shifted calendar reads 1 and month
        // becomes 2; in January it rolls back to December of the previous year and month becomes
        // 12.
        Integer month = c.get(Calendar.MONTH) + 1;
        
        String key = uid + "_" + month + "_userHonor";
        Map<String, Object> result;
        if(iCache.keyExists(key))
            result = (Map<String, Object>) iCache.get(key);
        else{
            // 上月第一天 00:00:00
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            Date startTime = c.getTime();
            // 上月最后一天 23:59:59
            c = Calendar.getInstance();
            // Day 1 of the current month minus one day gives the last day of the previous month,
            // 28 or 29 February when run in March, so month length needs no special handling.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            Date endTime = c.getTime();
            Map<String, Object> query = new HashMap();
            query.put("startTime", startTime);
            query.put("endTime", endTime);
            query.put("uid", uid);
            result = (Map<String, Object>) sqlSession.selectOne("getUnivLastMonthGrowthRecordByUid", query);
            // The result is put in the cache even when the query returns null.
            iCache.put(key, result);
        }
        
        return result;
    }
    
    /** 获取本次杯赛成长任务 **/
    public Map<String, Object> getCupGrowthRecordByUid(Long uid) throws Exception {
        Map<String, Object> result = (Map<String, Object>) sqlSession.selectOne("getUnivCupGrowthRecordByUid", uid);
        return result;
    }
}
