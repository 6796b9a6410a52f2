/*
 * Declares the reporting queries for merchant accounts at four scopes: the whole back office, a
 * local merchant (baseId), a channel merchant (parentId) and a city (areaId). Most list methods
 * take a date range together with page and pageSize. The later ones take a single criteria Map and
 * return rows as maps, so callers and the implementation must agree on the key names.
 */
package com.zenvafen.api.dao.AreaAccount;

import com.zenvafen.api.dto.AreaAccountDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods come in families by scope. The recharge and usage methods take page and pageSize before
 * the dates, while the others take the dates first, so arguments of the same types can be swapped
 * without a compile error.
 */
public interface AreaAccountDao {
    //渠道商家账号查询
    Integer getAreaAccountCountByParentId(Integer parentId) throws Exception;
    //市级商家账号查询
    Integer getAreaAccountCountByAreaId(Integer areaId) throws Exception;
    //本地商家账号查询
    Integer getAreaAccountCountByBaseId(Integer baseId) throws Exception;
    //总后台商家账号查询
    Integer getAreaAccountCountByAll() throws Exception;
    //总后台到账数据
    List<AreaAccountDto> getAreaAccountByAll(Date startDate, Date endDate, Integer page, Integer pageSize) throws Exception;
    //本地商
    List<AreaAccountDto> getAreaAccountByBaseId(Date startDate,Date endDate,Integer baseId, Integer page, Integer pageSize) throws Exception;
    //渠道商
    List<AreaAccountDto> getAreaAccountByParentId(Date startDate,Date endDate,Integer parentId ,Integer baseId ,Integer page, Integer pageSize) throws Exception;
    //市
    List<AreaAccountDto> getAreaAccountByAreaId(Date startDate,Date endDate,Integer areaId ,Integer parentId ,Integer page, Integer pageSize) throws Exception;
    //总后台是否支付
    List<AreaAccountDto> getAreaIsPayedByAll(Date startDate,Date endDate ,Integer page, Integer pageSize) throws Exception;
    /**
     * Paid-status list for one local merchant, with the same date range and paging as the
     * back-office variant.
     */
    List<AreaAccountDto> getAreaIsPayedByBaseId(Date startDate,Date endDate ,Integer baseId,Integer page, Integer pageSize) throws Exception;
    /**
     * Paid-status list restricted to one channel merchant by parentId.
     */
    List<AreaAccountDto> getAreaIsPayedByParentId(Date startDate,Date endDate ,Integer parentId,Integer page, Integer pageSize) throws Exception;
    /**
     * Paid-status list restricted to one city by areaId.
     */
    List<AreaAccountDto> getAreaIsPayedByAreaId(Date startDate,Date endDate ,Integer areaId,Integer page, Integer pageSize) throws Exception;
    //未支付
    List<AreaAccountDto> getAreaIsNotPayedByAll(Date startDate,Date endDate ,Integer level,Integer page, Integer pageSize) throws Exception;
    /**
     * Unpaid list for one local merchant; level is passed on as an extra filter, as in
     * getAreaIsNotPayedByAll.
     */
    List<AreaAccountDto> getAreaIsNotPayedByBaseId(Date startDate,Date endDate ,Integer baseId,Integer level,Integer page, Integer pageSize) throws Exception;
    /**
     * Unpaid list for a channel merchant, with baseId as a second filter.
     */
    List<AreaAccountDto> getAreaIsNotPayedByParentId(Date startDate,Date endDate ,Integer parentId,Integer baseId,Integer page, Integer pageSize) throws Exception;
    /**
     * Unpaid list for a city, with parentId as a second filter.
     */
    List<AreaAccountDto> getAreaIsNotPayedByAreaId(Date startDate,Date endDate ,Integer areaId,Integer parentId,Integer page, Integer pageSize) throws Exception;
    //统计学员数据
    List<AreaAccountDto> getAccountCountByBaseIdByStudent(Date startDate,Date endDate ,Integer baseId,Integer page, Integer pageSize) throws Exception;
    /**
     * Student statistics scoped to a channel merchant.
     */
    List<AreaAccountDto> getAccountCountByParentIdByStudent(Date startDate,Date endDate ,Integer parentId,Integer page, Integer pageSize) throws Exception;
    /**
     * Student statistics scoped to a city.
     */
    List<AreaAccountDto> getAccountCountByAreaIdByStudent(Date startDate,Date endDate ,Integer areaId,Integer page, Integer pageSize) throws Exception;
    //统计老师数据
    List<AreaAccountDto> getAccountCountByBaseIdByTeacher(Date startDate,Date endDate ,Integer baseId,Integer page, Integer pageSize) throws Exception;
    /**
     * Teacher statistics scoped to a channel merchant.
     */
    List<AreaAccountDto> getAccountCountByParentIdByTeacher(Date startDate,Date endDate ,Integer parentId,Integer page, Integer pageSize) throws Exception;
    /**
     * Teacher statistics scoped to a city.
     */
    List<AreaAccountDto> getAccountCountByAreaIdByTeacher(Date startDate,Date endDate ,Integer areaId,Integer page, Integer pageSize) throws Exception;
    //本地商家充值
    List<AreaAccountDto> getDataAccountByBaseIdByChange(Integer baseId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //本地商家使用
    List<HashMap> getDataAccountByBaseIdByUse(Integer baseId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //渠道商家充值
    List<AreaAccountDto> getDataAccountByParentIdByChange(Integer parentId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //渠道商家使用
    List<HashMap> getDataAccountByParentIdByUse(Integer parentId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //市级商家充值
    List<AreaAccountDto> getDataAccountByAreaIdByChange(Integer areaId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //市级商家使用
    List<HashMap> getDataAccountByAreaIdByUse(Integer areaId,Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //统计总后台学员数据
    List<AreaAccountDto> getAccountCountByAllByStudent(Date startDate,Date endDate,Integer page, Integer pageSize) throws Exception;
    //统计总后台老师数据
    List<AreaAccountDto> getAccountCountByAllByTeacher(Date startDate,Date endDate,Integer page, Integer pageSize) throws Exception;
    //总后台充值
    List<AreaAccountDto> getDataAccountByAllByChange(Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //总后台使用
    List<HashMap> getDataAccountByAllByUse(Integer page,Integer pageSize,Date startDate,Date endDate) throws Exception;
    //本地商统计
    List<HashMap> getDataAccountByAllByUseByAreaId(Integer areaId, Date startDate, Date endDate) throws Exception;

    /**
     * Takes pageSize as a primitive int, so unlike the Integer parameters elsewhere it can never
     * be null. An Integer argument is unboxed at the call site and throws NullPointerException if
     * it is null. Its other parameters match getAreaIsNotPayedByParentId.
     */
    List<AreaAccountDto> getAreaIsNotPayedBypParentId(Date startDate, Date endDate, Integer parentId, Integer baseId, Integer page, int pageSize) throws Exception;

    /**
     * 获取续费人数
     * @return
     */
    List<Map> getRenewCountForUser(Map map)throws Exception;

    /**
     * 获取开课学生数和开课收费分布
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getStudentbytimeCountAndAccountAmountbyTimeForUser(Map map)throws Exception;

    /**
     * 获取消课金额
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getUseAmountForUser(Map map)throws Exception;

    /**
     * 获取日活跃学生数
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getDayActiveAmountForUser(Map map)throws Exception;

    /**
     * 获取周活跃学生数
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getWeekActiveAmountForUser(Map map)throws Exception;

    /**
     * 获取长时间不活跃学生数
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getActiveAmountForUser(Map map)throws Exception;

    /**
     * 获取报名学生数，上课被取消人数，正在上课人数，已毕业人数
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getStudentCountAndPayAmountAndTakeAmountAndAccountAmountForUser(Map map)throws Exception;


    /**
     * 获取本地商地区分布跟新增人数
     * @param map
     * @return
     * @throws Exception
     */
    List<Map> getSchoolCountAndNumberCountForUser(Map map)throws Exception;
}
