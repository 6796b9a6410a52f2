/*
 * Declares persistence for UserHonor records, which are addressed by a user id together with an
 * area id. Besides single and batch inserts and updates, it covers adding study duration, setting
 * the be-followed count and deleting a student's records. Two aggregate queries return maps
 * instead of entities: last month's growth record and the count of gold, silver and bronze cups.
 */
package com.zenvafen.api.dao.UserHonor;

import com.zenvafen.api.entity.UserHonor;

import java.util.List;
import java.util.Map;

public interface UserHonorDao {

    /**
     * 添加UserHonor
     * @param userHonor 添加的UserHonor
     * @throws Exception
     */
    public void add(UserHonor userHonor)throws Exception;

    /**
     * 修改UserHonor
     * @param userHonor 修改的UserHonor
     * @throws Exception
     */
    public void edit(UserHonor userHonor)throws Exception;

    /**
     * 获取UserHonor
     * @param uid
     * @param areaid
     * @return UserHonor的Entity
     * @throws Exception
     */
    public UserHonor get(Long uid, Integer areaid)throws Exception;


    /**
     * 添加UserHonors
     * @param userHonors 添加的UserHonors
     * @throws Exception
     */
    public void adds(List<UserHonor> userHonors)throws Exception;

    
    /**
     * Adds duration to the stored study duration of the record for uid in areaid, rather than
     * replacing the stored value.
     */
    public void increaseDuration(Long uid, Integer duration, Integer areaid) throws Exception;
    
    /**
     * Reads the record straight from the database, bypassing any cached copy.
     */
    public UserHonor getFromDb(Long uid, Integer areaid) throws Exception;

    /**
     * 设置quid被关注人数
     * @param quid 设置的quid
     * @throws Exception
     */
    public void setBeFollowCount(Long quid,Integer areaid, Integer beFollowCount) throws Exception;

    /**
     * 获取上月的成长记录
     * @param uid 用户id
     * @param areaId 地域
     * @return 上月的成长记录
     * @throws Exception
     */
    public Map<String,Object> getLastMonthGrowthRecordByUid(Long uid, Integer areaId) throws Exception;

    /**
     * 获取至今年的金银铜杯个数
     * @param uid 用户id
     * @param areaId 地域
     * @return 金银铜杯个数
     * @throws Exception
     */
    public Map<String,Object> getCupGrowthRecordByUid(Long uid, Integer areaId) throws Exception;

    public void deleteUserhonorByStudentId(Long uid, Integer areaId)throws Exception;
}
