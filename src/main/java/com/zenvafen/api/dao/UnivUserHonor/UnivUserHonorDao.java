package com.zenvafen.api.dao.UnivUserHonor;

import com.zenvafen.api.entity.UnivUserHonor;

import java.util.List;
import java.util.Map;

/**
 * 大学生用户荣耀表 数据访问层
 * @Title: 大学生用户荣耀表
 */
public interface UnivUserHonorDao {
    
    /**添加 **/
    void add(UnivUserHonor univUserHonor) throws Exception;
    
    /**编辑 **/
    void edit(UnivUserHonor univUserHonor) throws Exception;
    
    /**取实体 **/
    UnivUserHonor get(Long uid) throws Exception;
    
    
    /** 批量添加 **/
    void adds(List<UnivUserHonor> univUserHonors) throws Exception;
    
    /** 增加学习时长(每日任务) **/
    void increaseDuration(Long uid,Integer duration,Integer areaid) throws Exception ; 
    
    
    /** 获取上个月的学习数据 **/
    Map<String,Object> getLastMonthGrowthRecordByUid(Long uid) throws Exception;
    
    /** 获取杯赛本次成长数据 **/
    Map<String,Object> getCupGrowthRecordByUid(Long uid) throws Exception;
    
}
