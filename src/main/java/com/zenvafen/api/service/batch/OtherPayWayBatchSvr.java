/*
 * Creates already-paid orders in bulk, one for each user in the request, each covering the same
 * list of goods, and then extends those users' lesson entitlements to match. process opens one
 * SqlSession that every DAO shares. For each user it builds an OrderInfo and its OrderOwnGoods
 * rows, prices each good through a class, school and global price lookup, and dates each term so
 * that it follows on from any term still running. updateUserOwnLesson then creates or lengthens
 * UserOwnLesson records, sending goods id 0 through giveGoods and freeGoods. All users are
 * committed together at the end, or rolled back together if any step throws.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDao;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class OtherPayWayBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO built here and inside the loops uses this one session, so the writes for all
		// users form a single transaction that is committed or rolled back once.
		SqlSession sqlSession = BaseDao.getSqlSession();
		OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
		OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
		GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
		UserOwnLessonDao userownlessondao = new UserOwnLessonDaoImpl(sqlSession);
		String description = "";
		try {
			//存有要购买订单的学生ID、教师ID list
			JSONArray mJsonArray = request.getJSONArray("userIds");
			// The same goods entries are applied to every user, but each user's prices and dates
			// are worked out separately.
			JSONArray JListGoods=request.getJSONArray("orderOwnGoods");
			// 创建订单
			for (int i = 0; i < mJsonArray.length(); i++) {
				// Reset for each user so that one order's joined goods names do not carry into the
				// next order.
				description = "";
				JSONObject userData=mJsonArray.getJSONObject(i);
				Long userId=userData.getLong("userId");
				OrderInfo orderInfo = new OrderInfo();
				// The id comes from a sequence before the insert, so the goods rows can point at
				// it before the order row is written.
				Integer orderinfoid = orderInfoDao.getSeqId();
				orderInfo.setOrderInfoId(orderinfoid);
				orderInfo.setUid(userId);
				orderInfo.setIsPayed(0);
				orderInfo.setIsDeleted(0);
				if(request.has("description")){
					orderInfo.setDescription(request.getString("description"));
				}
				// Starts at zero and is replaced after the goods loop by the sum of the per-good
				// counts.
				Integer amount = 0;
				orderInfo.setAmount(amount);
				orderInfo.setGains(request.getDouble("gains"));
				orderInfo.setFees(request.getDouble("fees"));			
				Integer channel=request.getInt("channel");
				orderInfo.setChannel(channel);
				Date created = new Date(System.currentTimeMillis());
				orderInfo.setCreated(created);
				
				// The order number is "3E", then the 14-digit creation time, then the five
				// characters after the leading "0." of Math.random().
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				StringBuffer orderNo = new StringBuffer("3E");
				orderNo.append(format.format(created));
				orderNo.append(String.valueOf(Math.random()).substring(2, 7));
				orderInfo.setOrderNo(orderNo.toString());
				Integer areaid = 0;
				// The user type decides which price levels can apply: 1 uses the student's class
				// and school, 2 uses the teacher's school, and any other value falls through to
				// the school-level lookup with school id 0.
				Integer userType = Ids.getUsertype(userId);
				areaid = AreaUtil.getAreaIdByUid(userId);
				orderInfo.setAreaid(areaid);
				// The string must match yyyy-MM-dd HH:mm:ss; the parsed value is both the stored
				// pay time and the earliest start for each good's term.
				Date payTime=TimeTool.getDateByFormatStr(request.getString("payTime"), "yyyy-MM-dd HH:mm:ss");
				orderInfo.setPayTime(payTime);
				// 分配固定为已支付
				orderInfo.setIsPayed(1);
						// The order is stored as paid with pay way 4, so no separate payment step
						// completes it.
						orderInfo.setPayWay(4);
						List<OrderOwnGoods> orderOwnGoodsList = new ArrayList<OrderOwnGoods>();
						
						// An empty goods list throws MyException, which the catch turns into a
						// rollback of every order built so far.
						if (JListGoods.length() > 0) {
							for (int j = 0; j < JListGoods.length(); j++) {
								JSONObject goodsData = JListGoods.getJSONObject(j);
								Integer goodsId = goodsData.getInt("goodsId");
								Integer years = 0;
								Integer count = 0;
								Goods goods = goodsDao.get(goodsId);
								years = goodsData.getInt("years");
								Long schoolId=0L;
								Long classesId=0L;
								// For a student the class id is always looked up, but the school
								// id is taken only when the student's source is 1 and is 0
								// otherwise.
								if(userType==1){
									StudentDao studentdao = new StudentDaoImpl(sqlSession);							
									Student student = studentdao.get(userId);									
									classesId = studentdao.getClassesIdByStudentId(userId,student.getAreaId());
									if(student.getSource()==1)
									schoolId = studentdao.getSchoolIdByStudentId(userId);
									else
										schoolId = 0L;
								}else if(userType==2){
									TeacherDao teacherdao = new TeacherDaoImpl(sqlSession);								
									schoolId = teacherdao.getSchoolIdByTeacherId(userId);
								}
								GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(sqlSession);
								GoodsPriceDefi goodsPriceDefi=null;
								// The first definition found wins: class level (students with a
								// class only), then school level, then school level with id 0 as
								// the default, each matched on goods, years and payTime.
								if(userType==1&&classesId!=0L)
								goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(classesId, goods.getGoodsId(), years,payTime, Constant.GOOD_PRICE_CLASS);
								if(goodsPriceDefi==null)
								goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(schoolId, goods.getGoodsId(), years,payTime,Constant.GOOD_PRICE_SCHOOL);
								if(goodsPriceDefi==null){
									goodsPriceDefi=goodsPriceDefiDao.getGoodsPriceDefiByTime(0L, goods.getGoodsId(), years,payTime,Constant.GOOD_PRICE_SCHOOL);
								}
								if(goodsPriceDefi!=null){
									count=goodsPriceDefi.getAmount();
								}else{
									// With no price definition, the price is truncated to an int
									// before it is multiplied, so price 99.9 with years 2 gives
									// 198.
									count=goods.getPrice().intValue()*years;
								}
	
								// Names are joined with "、" between entries and none after the
								// last one; the result is used only when the request has no
								// description.
								description += goods.getGoodsName();
								if (j < JListGoods.length() - 1) {
									description += "、";
								}
								OrderOwnGoods orderOwnGoods = new OrderOwnGoods();
								orderOwnGoods.setOrderOwnGoodsId(orderOwnGoodsDao.getSeqId());
								orderOwnGoods.setOrderInfoId(orderInfo.getOrderInfoId());
								orderOwnGoods.setYears(goodsData.getInt("years"));
								// The stored price is taken as given in the request, while amount
								// holds the count computed above.
								orderOwnGoods.setPrice(goodsData.getInt("price"));
								orderOwnGoods.setAmount(count);
								orderOwnGoods.setAreaid(areaid);
								orderOwnGoods.setGoodsId(goodsId);
								
								// The latest existing row for this user, good and area supplies
								// the end of the previous term; when there is no row, or it has no
								// end time, the current time is used instead.
								OrderOwnGoods lastOrder = orderOwnGoodsDao.getEndOrderOwnGoods(userId, orderOwnGoods.getGoodsId(), areaid);
								Date date = null;
								if (lastOrder == null) {
									date = new Date(System.currentTimeMillis());
									
								} else {
									if ((lastOrder.getEndTime() != null)) {
										date = lastOrder.getEndTime();
									} else {
										date = new Date(System.currentTimeMillis());
									} 
								}
								Date startTime = payTime;// 订单支付的时间
								// The start is the later of that date and payTime, so a renewal
								// made while a term is still running begins where that term ends;
								// for example, if the previous term ends a month after payTime and
								// years is 1, the new term starts at that end and lasts one year
								// from there.
								if (date.after(startTime)) {
									orderOwnGoods.setStartTime(date);
									Date endTime = getEndTime(date, orderOwnGoods.getYears());
									orderOwnGoods.setEndTime(endTime);

								} else {
									orderOwnGoods.setStartTime(startTime);
									Date endTime = getEndTime(startTime, orderOwnGoods.getYears());
									orderOwnGoods.setEndTime(endTime);
								}
								orderOwnGoodsList.add(orderOwnGoods);
								amount+=count;
							}
						}else{
							throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);
						}
						
						// A description given in the request takes priority over the joined goods
						// names.
						if(!request.has("description")){
							orderInfo.setDescription(description);
						}
						orderInfo.setAmount(amount);

						// The order row goes in first, then its goods rows, then the lesson
						// updates, all within the same uncommitted session.
						orderInfoDao.add(orderInfo);
						orderOwnGoodsDao.adds(orderOwnGoodsList);

						updateUserOwnLesson(userownlessondao, orderOwnGoodsDao, userId, orderOwnGoodsList, areaid);

			}
			sqlSession.commit();
			// errorCode RIGHT is set only when every user's order succeeds; on failure, error(...)
			// reports the problem after the rollback.
			response.put("errorCode",  ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.OtherPayWayBatch_ERROR, e);

		} finally {
			sqlSession.close();
		}
		// apiCode is added on both the success path and the failure path.
		response.put("apiCode", 1720); 
		return response;
	}

	/**
	 * Adds whole calendar years in the default time zone; when adding years to Feb 29, Calendar
	 * clamps the result to Feb 28 if the target year has no leap day.
	 */
	private Date getEndTime(Date startTime, int years) {
		Calendar c = Calendar.getInstance();
		c.setTime(startTime);
		c.add(Calendar.YEAR, years);
		Date endTime = c.getTime();
		return endTime;
	}

	/**
	 * 根据订单内容更新学生或者老师表的包年套餐内容
	 * 
	 * @param userownlessondao
	 * @param orderOwnGoodsDao
	 */
	private void updateUserOwnLesson(UserOwnLessonDao userownlessondao, OrderOwnGoodsDao orderOwnGoodsDao, Long uid,
			List<OrderOwnGoods> orderOwnGoodsList, Integer areaid) throws Exception {
		// For a normal good, a missing lesson row is created with the entry's start and end, while
		// an existing row only ever has its end moved later; its start is never changed.
		int size = orderOwnGoodsList.size();
		UserOwnLesson userownlesson = null;
		for (int i = 0; i < size; i++) {
			OrderOwnGoods orderowngoods = orderOwnGoodsList.get(i);
			if (orderowngoods.getGoodsId() == 0) {
				// 产品ID为0表示赠送年限的优惠课程，不对应某一具体套餐
				giveGoods(userownlessondao, orderOwnGoodsDao, uid, orderowngoods.getYears(), areaid);
				// 免费推荐课程的结束时间设为用户课程的到期时间
				freeGoods(userownlessondao, uid, areaid);
			}else{
				userownlesson = userownlessondao.get(uid, orderowngoods.getGoodsId(), areaid);
				if (userownlesson == null) {
					userownlesson = new UserOwnLesson();
					userownlesson.setAreaid(areaid);
					userownlesson.setGoodsId(orderowngoods.getGoodsId());
					userownlesson.setUid(uid);
					userownlesson.setStartTime(orderowngoods.getStartTime());
					userownlesson.setEndTime(orderowngoods.getEndTime());
					userownlesson.setStatus(1);
					userownlessondao.add(userownlesson);
				} else {
					// The existing end time is dereferenced directly, so stored lesson rows are
					// expected to carry an end time.
					if (userownlesson.getEndTime().before(orderowngoods.getEndTime())) {
						userownlesson.setEndTime(orderowngoods.getEndTime());
						userownlessondao.edit(userownlesson);
					}
				}
			}
		}
	}	
	
	/**
	 * 赠送课程，不指定某一门具体的课，赠送年限，
	 * @param userownlessondao
	 * @param orderOwnGoodsDao
	 * @param uid
	 * @param years
	 * @param areaId
	 * @throws Exception
	 */
	public void giveGoods(UserOwnLessonDao userownlessondao, OrderOwnGoodsDao orderOwnGoodsDao, Long uid, Integer years, Integer areaId) throws Exception {
		// Every goods id returned for the user receives the gifted years on its own, one at a
		// time.
		List<Integer> goodsIdList = orderOwnGoodsDao.getGiveGoodsIdByUid(uid);
		int size = goodsIdList.size();
		UserOwnLesson userownlesson = null;
		for (int i = 0; i < size; i++) {
			Integer goodsid = goodsIdList.get(i);
			userownlesson = userownlessondao.get(uid, goodsid, areaId);
			if (userownlesson == null) {
				userownlesson = new UserOwnLesson();
				userownlesson.setAreaid(areaId);
				userownlesson.setGoodsId(goodsid);
				userownlesson.setUid(uid);
				userownlesson.setStartTime(new Date());
				userownlesson.setEndTime(getEndTime(new Date(), years));
				userownlesson.setStatus(1);
				userownlessondao.add(userownlesson);
			} else {
				// An expired lesson restarts from now for the given years, while a running lesson
				// has the years added onto its current end.
				if (userownlesson.getEndTime().before(new Date())) {
					userownlesson.setStartTime(new Date());
					userownlesson.setEndTime(getEndTime(new Date(), years));
					userownlesson.setStatus(1);
				} else {
					userownlesson.setEndTime(getEndTime(userownlesson.getEndTime(), years));
				}
				userownlessondao.edit(userownlesson);
			}
		}
	}

	/**
	 * 免费推荐课程的结束时间设为用户课程的到期时间
	 * @param userownlessondao
	 * @param uid
	 * @param areaId
	 * @throws Exception
	 */
	public void freeGoods(UserOwnLessonDao userownlessondao, Long uid,  Integer areaId) throws Exception {
		// Each free recommended lesson row is edited directly, so a row must already exist for
		// each returned goods id.
		List<Integer> goodsIdList = userownlessondao.getFreeRecommGoods(uid);
		int size = goodsIdList.size();
		UserOwnLesson userownlesson = null;
		for (int i = 0; i < size; i++) {
			Integer goodsid = goodsIdList.get(i);
			userownlesson = userownlessondao.get(uid, goodsid, areaId);
			String endtime =  userownlessondao.getExpireLesson(uid, areaId);
			// The end time is replaced by the user's parsed lesson expiry, whether that moves it
			// earlier or later.
			userownlesson.setEndTime(TimeTool.getDateByFormatStr(endtime));
			userownlessondao.edit(userownlesson);
		}
	} 
}
