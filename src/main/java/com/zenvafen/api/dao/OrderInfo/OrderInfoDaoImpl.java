/*
 * Implements OrderInfoDao over a MyBatis SqlSession: each method names a mapped statement and
 * hands it either the single argument or a HashMap whose keys must match the parameter names in
 * that statement. Reads use selectOne for one row or value and selectList for rows, and writes use
 * insert or update. No method commits, rolls back or closes the session, so transaction control
 * stays with whoever owns the session. Key spelling differs between methods (areaid versus
 * areaId), and each must keep the spelling its statement expects.
 */
package com.zenvafen.api.dao.OrderInfo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.PayedFeeDto;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class OrderInfoDaoImpl extends BaseDao implements OrderInfoDao {

    /**
     * This class does not assign sqlSession here, so it must be set before any method runs.
     */
    public OrderInfoDaoImpl() throws Exception{
    	
    }
    
    /**
     * Every method runs on this session, so all calls share its transaction.
     */
    public OrderInfoDaoImpl(SqlSession sqlSession) throws Exception{
    	this.sqlSession = sqlSession;
		
    }

    @Override
    public void add(OrderInfo orderInfo) throws Exception {
        sqlSession.insert("insertOrderInfo", orderInfo);
    }

    @Override
    public void edit(OrderInfo orderInfo) throws Exception {
        sqlSession.update("updateOrderInfo", orderInfo);
    }

    @Override
    public OrderInfo get(Integer orderInfoId, Long uid, Integer areaid) throws Exception {
        Map map = new HashMap();
        map.put("orderInfoId", orderInfoId);
        map.put("uid", uid);
        map.put("areaid", areaid);
        // selectOne returns null when no row matches and throws when more than one does, so the
        // three keys must identify at most one order.
        OrderInfo orderInfo = sqlSession.selectOne("getOrderInfoByKey", map);
        return orderInfo;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Returns null if the statement yields no row.
        Integer id = sqlSession.selectOne("getSeqOrderInfo");
        return id;
    }

	@Override
	public List<OrderInfo> getOrderInfosByUid(Long uid, Integer areaid, Integer pageNum, Integer pageSize, Integer payWay) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        map.put("payWay", payWay);
        // Paging keys are optional: with no pageSize neither key is set, and with pageSize but no
        // pageNum only pageSize is set; the statement decides what an absent key means.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // pageNum is 1-based: pageNum 3 with pageSize 20 gives offset (3 - 1) * 20 = 40,
                // skipping the first two pages.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getOrderInfosByUid", map);
	}

	@Override
	public void sendGoodsToClass(Long classesId, Integer areaid) throws Exception {
		Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("areaid", areaid);
        // Runs an insert statement with the class id and area; the affected-row count is
        // discarded, so writing nothing is not an error here.
        sqlSession.insert("sendOrderInfosToClass", map);
	}

	@Override
	public void sendOrderInfoToUser(Long userId, Integer areaid) throws Exception {
		Map map = new HashMap();
        map.put("userId", userId);
        map.put("areaid", areaid);
        // Same pattern as sendGoodsToClass, but keyed by userId and run through the
        // sendOrderInfoToTeacher statement.
        sqlSession.insert("sendOrderInfoToTeacher", map);
	}

	@Override
	public void adds(List<OrderInfo> orderInfo) throws Exception {
		// The whole list is passed as one parameter, so the batch statement itself must iterate
		// it.
		sqlSession.insert("insertOrderInfoBatch", orderInfo);
		
	}

	@Override
	public void payOrder(OrderInfo orderInfo, List<OrderOwnGoods> orderList)
			throws Exception {
		// The order update runs before the goods updates, and update counts are never checked, so
		// an unmatched row passes silently; with no commit here, a failure midway leaves the
		// earlier updates pending in the session for its owner to roll back.
		sqlSession.update("updateOrderInfo", orderInfo);
		// A null orderList throws NullPointerException after the order update has already been
		// issued.
		for (int i = 0; i < orderList.size(); i++) {
			sqlSession.update("updateOrderOwnGoods", orderList.get(i));
		}
		
	}

	@Override
	public Integer getOrderInfoCountByUid(Long uid,Integer areaid, Integer payWay) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        map.put("payWay", payWay);
        // Builds the same uid, areaid and payWay keys as getOrderInfosByUid, but without paging
        // keys.
        return sqlSession.selectOne("getOrderInfoCountByUid", map);
	}

	@Override
	public OrderInfo getOrderInfoByOrderNo(String orderNo) throws Exception {
		
		return sqlSession.selectOne("getOrderInfoByOrderNo", orderNo);
	}

	@Override
	public List<PayedFeeDto> payedFee(Long userId) throws Exception {
		
		return sqlSession.selectList("payedFee",userId);
	}



	@Override
	public OrderInfo getOrderInfoByUidAndOrderNo(Long uid, String orderNo)
			throws Exception {
		
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("orderNo", orderNo);
        // Both keys are passed together; the result is null if no row matches.
        return sqlSession.selectOne("getOrderInfoByUidAndOrderNo",map);
			}

	@Override
	public HashMap<String, Object> getRefundInfoByOrderNoOfVerify(String orderNo) throws Exception {
		// The row comes back as a map of column names to values, or null if none matches.
		return sqlSession.selectOne("getRefundInfoByOrderNoOfVerify",orderNo);
	}
	
	/**
	 * 查询断点客户中确权未支付到期人数
	 * @return 返回查询的总数
	 */
	@Override
	public Integer userAuthCountByBreakPoint() throws Exception {
		// Like the other count methods, this returns null rather than zero if the statement yields
		// no row.
		return sqlSession.selectOne("userAuthCountByBreakPoint");
	}

	/**
	 * 查询确权用户在指定时间之前到期的总数
	 * @param endTime 人数过滤截止时间
	 * @return 返回已到期的总人数
	 */
	@Override
	public Integer userAuthCountTotalByEndTime(Date endTime) throws Exception {
		return sqlSession.selectOne("userAuthCountTotalByEndTime",endTime);
	}
	
	/**
	 * 查询购课用户在指定时间之前到期的总数
	 * @param endTime 人数过滤截止时间
	 * @return 返回已到期的总人数
	 */
	@Override
	public Integer userPayCountTotalByEndTime(Date endTime) throws Exception {
		return sqlSession.selectOne("userPayCountTotalByEndTime",endTime);
	}
	
	/**
	 * 查询续费用户在指定时间之前到期的总数
	 * @param endTime 人数过滤截止时间
	 * @return 返回已到期的总人数
	 */
	@Override
	public Integer userRenewCountTotalByEndTime(Date endTime) throws Exception {
		return sqlSession.selectOne("userRenewCountTotalByEndTime",endTime);
	}
	
	/**
	 * 查询指定时间的用户
	 * @param endTime 包括过滤截止时间
	 * @param areaId 区域ID
	 * @return List<OrderInfo>
	 */
	@Override
	public List<OrderInfo> getOrderInfoByendTimeAndAreaId(Date endTime,
			Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("endTime", endTime);
        map.put("areaId", areaId);
		// Uses the camel-case key areaId, unlike the areaid key of the per-user queries.
		return sqlSession.selectList("getOrderInfoByendTimeAndAreaId", map);
	}
	
	@Override
	public List<OrderInfo> getOrderInfoByendTimeAndParentId(
			Date endTime, Integer parentId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("endTime", endTime);
        map.put("parentId", parentId);
		return sqlSession.selectList("getOrderInfoByendTimeAndParentId", map);
	}

	@Override
	public List<OrderInfo> getOrderInfoByCompPayInfoId(String compPayInfoId)
			throws Exception {
		return sqlSession.selectList("getOrderInfoByCompPayInfoId", compPayInfoId);
	}

	@Override
	public List<HashMap<String, Object>> getOrderInfoAndSchoolUserCountAll(
			Date startTime, Date endTime) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
		return sqlSession.selectList("getOrderInfoAndSchoolUserCountAll", map);
	}

	@Override
	public List<HashMap<String, Object>>  getOrderInfoAndSchoolUserCountByGrandParentId(
			Date startTime, Date endTime,Integer areaId) throws Exception {
		// Adds areaId to the date range; the ByParentId variant adds parentId as well.
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
		return sqlSession.selectList("getOrderInfoAndSchoolUserCountByGrandParentId", map);
	}

	@Override
	public List<HashMap<String, Object>> getOrderInfoAndSchoolUserCountByParentId(
			Date startTime, Date endTime, Integer areaId,Integer parentId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaId", areaId);
        map.put("parentId", parentId);
		return sqlSession.selectList("getOrderInfoAndSchoolUserCountByParentId", map);
	}

	@Override
	public List<OrderInfo> getAmountByAreaId(Map<String, Object> map) throws Exception {
		// The caller's map is passed unchanged, so its keys must match what the statement
		// getAmountByAreaid (note the lower-case id) expects.
		return sqlSession.selectList("getAmountByAreaid",map);
	}

	@Override
	public List<OrderInfo> getAmountByParentId(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("getAmountByParentId",map);
	}

	@Override
	public List<OrderInfo> getAmountBySchoolId(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("getAmountBySchoolId",map);
	}
	

}
