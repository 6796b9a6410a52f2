/*
 * Declares the order-info persistence operations: inserts of one or many orders, updates, lookups
 * by key, order number or user, a paged per-user listing with a count built on the same filters, a
 * payment step that updates an order together with its goods rows, and date- or area-filtered
 * counts and amount reports. Every method declares Exception, so callers must handle storage
 * failures themselves.
 */
package com.zenvafen.api.dao.OrderInfo;

import com.zenvafen.api.dto.PayedFeeDto;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface OrderInfoDao {   
	
    public void add(OrderInfo orderInfo) throws Exception;

    public void edit(OrderInfo orderInfo) throws Exception;

    /**
     * Takes the order id, user id and area together; the implementation passes all three as lookup
     * parameters.
     */
    public OrderInfo get(Integer orderInfoId, Long uid, Integer area) throws Exception;

    public Integer getSeqId() throws Exception;

    /**
     * pageNum is 1-based and only used when pageSize is given; payWay is passed on even when null.
     */
    public List<OrderInfo> getOrderInfosByUid(Long uid, Integer areaid, Integer pageNum, Integer pageSize, Integer payWay) throws Exception;
    
    /**
     * Pair with getOrderInfosByUid, using the same uid, areaid and payWay, to get the total for
     * paging.
     */
    public Integer getOrderInfoCountByUid(Long uid, Integer areaid, Integer payWay) throws Exception;

    public void sendGoodsToClass(Long classesId, Integer areaid) throws Exception;

    public void sendOrderInfoToUser(Long userId, Integer areaid) throws Exception;
    
    public void adds(List<OrderInfo> orderInfo) throws Exception;
    
    /**
     * Updates the order first, then each goods row in list order, within one call.
     */
    public void payOrder(OrderInfo orderInfo,List<OrderOwnGoods> orderList) throws Exception;
    
    public OrderInfo getOrderInfoByOrderNo(String orderNo) throws Exception;
    
    public HashMap<String,Object> getRefundInfoByOrderNoOfVerify(String orderNo) throws Exception;
    
    public OrderInfo getOrderInfoByUidAndOrderNo(Long uid,String orderNo) throws Exception;
    
    public List<PayedFeeDto> payedFee(Long userId) throws Exception;
    
    public Integer userAuthCountByBreakPoint() throws Exception;
    
    public Integer userAuthCountTotalByEndTime(Date endTime) throws Exception;
    
    public Integer userPayCountTotalByEndTime(Date endTime) throws Exception;
    
    public Integer userRenewCountTotalByEndTime(Date endTime) throws Exception;
    
    public List<OrderInfo> getOrderInfoByendTimeAndAreaId(Date endTime,Integer areaId)throws Exception;
   
    public List<OrderInfo> getOrderInfoByendTimeAndParentId(Date endTime,Integer parentId)throws Exception;
    
    public List<OrderInfo> getOrderInfoByCompPayInfoId(String compPayInfoId)throws Exception;
    
    public List<HashMap<String, Object>> getOrderInfoAndSchoolUserCountAll(Date startTime,Date endTime)throws Exception;
    
    public List<HashMap<String, Object>>  getOrderInfoAndSchoolUserCountByGrandParentId(Date startTime,Date endTime,Integer areaId)throws Exception;
    
    public List<HashMap<String, Object>> getOrderInfoAndSchoolUserCountByParentId(Date startTime,Date endTime,Integer areaId,Integer parentId)throws Exception;
    
    public List<OrderInfo> getAmountByAreaId(Map<String, Object> map)throws Exception;
    
    public List<OrderInfo> getAmountByParentId(Map<String, Object> map)throws Exception;
    
    public List<OrderInfo> getAmountBySchoolId(Map<String, Object> map)throws Exception;
 }
