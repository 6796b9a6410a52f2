/*
 * Marks an order as paid after checking a shared sign key from the request, then, inside one
 * SqlSession transaction, stamps each ordered item with a validity window starting at the pay
 * time. Items with goods id 0 extend the user's existing base lessons and set the order fee from
 * price parameters. Any other item creates a new lesson row. It also reactivates the student or
 * teacher account, records gift and activity parameters keyed by order years, writes everything,
 * commits, and refreshes cached user info. Any exception rolls the whole transaction back and
 * turns into an error response.
 */
package com.zenvafen.api.service.func;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDao;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.enums.OutGoingPriceEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.service.activitys.enums.ActivityEnum;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 完成订单
 *
 */
public class FinishOrderSvr extends BaseSvr {
	
	private final String SIGNKEY = "YOUR_SIGN_KEY";

	@Override
	public JSONObject process() throws Exception {
	    // 日志中隐藏签名密钥
	    log.info(request.toString().replace(SIGNKEY, "***"));
	    // Every DAO below shares this session, so all writes commit or roll back together in the
	    // single commit or rollback below.
	    SqlSession sqlSession = BaseDao.getSqlSession();
	    try {
	    	// A missing key and a wrong key both give the same sign error, so callers cannot tell
	    	// the two apart.
	    	if(!request.has("signkey")){
	    		throw new MyException(ErrorCode.FinishOrder_SIGNERROR);
	    	}
	    	if(!SIGNKEY.equals(request.getString("signkey"))){
	    		throw new MyException(ErrorCode.FinishOrder_SIGNERROR);
	    	}
            
	    	UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
	    	OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
	    	OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
	    	StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
	    	List<OrderOwnGoods> paidGoods = new ArrayList<>();
	    	List<UserOwnLessonDto> userLessons = new ArrayList<>();
	    	List<UserOwnLesson> lessonsToAdd = new ArrayList<>();
	    	
	    	StudentDao studentDao = new StudentDaoImpl(sqlSession);
	    	TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
	    	Student student = null;
	    	Teacher teacher = null;
	    	
	    	//重置课程
	    	Date newStartTime = null;
	    	Date newEndTime = null;
	    	
	    	// Holds the years of the last item handled by the loop; the gift and activity steps
	    	// use it later, so with several items only the final one counts.
	    	Integer orderYears = 0;
	    	double fees = 0d;  
	    	
            String orderNo = request.getString("orderNo");
	    	OrderInfo orderInfo = orderInfoDao.getOrderInfoByOrderNo(orderNo);
	    	if(orderInfo == null){
	    		throw new MyException(ErrorCode.FinishOrder_ERROR);
	    	}
	    	// An order counts as finished only when it is flagged paid and also has a positive pay
	    	// way; a paid flag with pay way 0 can still be completed here.
	    	if(orderInfo.getIsPayed() == 1 && orderInfo.getPayWay() > 0){
	    		throw new MyException(ErrorCode.FinishOrder_HAVEFINISHED);
	    	}
	    	Integer orderInfoId = orderInfo.getOrderInfoId();
	    	Long uid = orderInfo.getUid();
	    	Integer payway = request.getInt("payway");
	    	String payNumber = request.getString("paynumber");
	    	Integer areaid = orderInfo.getAreaid();
	    	Timestamp payTime = null;
	    	if(request.has("paytime")){
	    		// An explicit pay time string overrides the server clock; without it the current
	    		// time is used as both the order's pay time and each item's start.
	    		Date paidDate = TimeTool.getDateByFormatStr(request.getString("paytime"));	   
	    		payTime = new Timestamp(paidDate.getTime());    		
	    	}else{
	    		payTime = TimeTool.createTimestamp();
	    	}	    	
	    	orderInfo.setPayTime(payTime);
	    	orderInfo.setIsPayed(1);
	    	orderInfo.setPayWay(payway);
	    	orderInfo.setPayNumber(payNumber);
	    	List<OrderOwnGoods> orderGoods = orderOwnGoodsDao.getOrderOwnGoodsList(orderInfoId, areaid);
	    	for(int i=0; i<orderGoods.size(); i++){
		    	OrderOwnGoods goods = orderGoods.get(i);
		    	orderYears = goods.getYears();
		    	goods.setStartTime(payTime);
		    	// The end is the same calendar moment shifted forward by the item's years, e.g. 2
		    	// years from the pay time gives the same day and time two years later.
		    	Date endTime = getEndTime(payTime, orderYears);
		    	goods.setEndTime(endTime);
		    	paidGoods.add(goods);
		    	// 探索课程
		    	if(goods.getGoodsId() == 0){
		    		// Goods id 0 marks the base course: the user's existing base lessons are
		    		// loaded (with arguments 1 and 1000) so their span can be reset as a whole
		    		// instead of adding a row.
		    		userLessons = userOwnLessonDao.getBaseGoodsByUid(uid, AreaUtil.getAreaIdByUid(uid), 1, 1000);
		    		Date maxEnd = getMaxEnd(userLessons);
		    		Date minStart = getMinStart(userLessons);
		    		//探索课程结束时间
		    		if(maxEnd.after(payTime)){
		    			newStartTime = minStart;
		    			newEndTime = getEndTime(maxEnd, goods.getYears());
		    		}else{
		    			newStartTime = payTime;
		    			newEndTime = getEndTime(payTime, goods.getYears());
		    		}	 
		    		//加服务费
		    		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		    		// Price parameters for the order's area come first; the area-0 query further
		    		// down is the default used only when no area parameter has already taken
		    		// effect.
		    		List<Parameter> parameters = parameterDao.getParameterByParaIntAndParaTypeForPrice(areaid, 1);
		    		boolean flag = false;
		    		if(parameters!=null){
		    			Date dt = new Date();
		    			// 只取第一个已生效的价格参数
		    			for(Parameter parameter : parameters){ 
		    				// Only the first parameter whose start time has passed is used,
		    				// because the break below ends the loop after it.
		    				if(dt.after(parameter.getStartTime())){
		    					Integer years = goods.getYears(); 
		    					if(parameter.getMemo() != null){
		    						OutGoingPriceEnum outgoingPriceEnum = OutGoingPriceEnum.getOne(years);
		    						// A non-null memo is read as a JSON map from a year label to a
		    						// price; the label comes from the enum for this item's years,
		    						// and that price replaces any earlier fee.
		    						Map<String, Integer> priceMap = (Map<String, Integer>)(new ObjectMapper().readValue(parameter.getMemo(), Map.class));
		    						int price = priceMap.get(outgoingPriceEnum.getYearStr());
		    						fees = price;
		    						flag = true;
		    					}else{
		    						// Without a memo the fee is a per-year rate times years,
		    						// taking the long value from 3 years up and the int value
		    						// below that; e.g. years 2 with int value 100 adds 200 to the
		    						// fee.
		    						if(years >= 3){ 
		    							fees += parameter.getValueLong() * years;
		    						}else{
		    							fees += parameter.getValueInt() * years;
		    						}
		    						flag = true;
		    					}	    					
		    					break;
		    				}
		    			}
		    		}
		    		if(flag == false){
		    			// This fallback takes the first default parameter without checking its
		    			// start time.
		    			parameters = parameterDao.getParameterByParaIntAndParaTypeForPrice(0, 1);
		    			// 只取第一个默认价格参数
		    			for(Parameter parameter : parameters){
		    				Integer years = goods.getYears(); 
	    					if(parameter.getMemo() != null){
	    						OutGoingPriceEnum outgoingPriceEnum = OutGoingPriceEnum.getOne(years);
	    						Map<String, Integer> priceMap = (Map<String, Integer>)(new ObjectMapper().readValue(parameter.getMemo(), Map.class));
	    						int price = priceMap.get(outgoingPriceEnum.getYearStr());
	    						fees = price;
	    					}else{
	    						if(years >= 3){ 
	    							fees += parameter.getValueLong() * years;
	    						}else{
	    							fees += parameter.getValueInt() * years;
	    						}	    						
	    					}	    					
	    					break;
		    			}
		    		}
		    		
		    	}else{  //运营课程
		    		UserOwnLesson lesson = new UserOwnLesson();
		        	lesson.setUid(orderInfo.getUid());
		        	lesson.setGoodsId(goods.getGoodsId());
		        	lesson.setStartTime(payTime);
		        	lesson.setEndTime(endTime);
		        	lesson.setStatus(Constant.NORMAL_TRUE);
		        	lesson.setAreaid(areaid);
		        	lessonsToAdd.add(lesson);
		    	}
	        }
	    	// Fees stays 0 when the order holds no base-course item, because only that branch sets
	    	// it.
	    	orderInfo.setFees(fees);
	    	// The user type read from the uid decides which account gets its status set to normal;
	    	// the edited entity is saved only after the order is written.
	    	if(Ids.getUsertype(uid) == 1){   			
    			student = studentDao.get(uid);
    			studentOwnClassDao.getClassByUid(student.getStudentId());
    			student.setStatus(Constant.NORMAL_TRUE);
    		}else if(Ids.getUsertype(uid) == 2){
    			teacher = teacherDao.get(uid);
    			teacher.setStatus(Constant.NORMAL_TRUE);
    		}
	    	//音写礼品
	    	ParameterDaoImpl parameterDaoImpl = new ParameterDaoImpl(sqlSession);
	    	//大约8月1日——10月31日
	    	Date startDate = TimeTool.getDateByFormatStr("2021-08-01 00:00:00");
	    	Date endDate = TimeTool.getDateByFormatStr("2021-10-31 23:59:59");
	    	Date dt = new Date();
	    	// Gift records are written only while the current time lies inside this fixed window.
	    	if(dt.after(startDate) && dt.before(endDate)){
				List<Parameter> parameters = checkIsExists(parameterDaoImpl, uid);
				// An existing gift record whose memo expiry is still in the future adds its stored
				// years; e.g. 1 ordered year plus 2 stored gives 3.
				if(parameters != null&&parameters.size()>0 && TimeTool.getDateByFormatStr(parameters.get(0).getMemo()).after(new Date())){
					orderYears =  orderYears + parameters.get(0).getValueInt();
				}
				setPhonicFreeGoodsByYears(parameters, orderYears, parameterDaoImpl, uid);
	    	}
	    	//单词拼读魔法  孩子维度
	    	ActivityEnum.SpellMagicForOneChild.getBaseActivity().save(parameterDaoImpl, orderYears, uid);

	    	// Writes happen in a fixed order: order and items, then the account, then the base
	    	// lesson span reset, then new lessons, and only after that the commit.
	    	orderInfoDao.payOrder(orderInfo, paidGoods);
	    	if(student != null){
	    		studentDao.edit(student);
	    	}
	    	if(teacher != null){
	    		teacherDao.edit(teacher);
	    	}
	    	if(userLessons.size() > 0){
	    		userOwnLessonDao.resetTimes(orderInfo.getUid(), newStartTime, newEndTime);
	    	}
	    	if(lessonsToAdd.size() > 0){
	    		userOwnLessonDao.adds(lessonsToAdd);
	    	}	    	
	    	sqlSession.commit(); 
	    	// User info is refreshed only after the commit, so the refresh reads the new state.
	    	refreshUserInfo(uid);   
	        response.put("orderNo", orderNo);  
	        response.put("status", 1);            
	        response.put("errorCode", ErrorCode.RIGHT);
	    } catch (Exception e) {
	    	response.put("status", 0);
	    	sqlSession.rollback();
	    	if(e instanceof MyException){
	    		error(((MyException)e).getErrorCode());
	    	}else{
	    		error(ErrorCode.FinishOrder_ERROR, e);
	    	}
	    } finally {
	        sqlSession.close();
	    }  
	    // The api code is added on both success and error paths, since it sits after the try
	    // block.
	    response.put("apiCode", 1086);
	    return response; 
	}

	/**
	 * Builds one gift record of type 21 for the user, whose int value is the total years and whose
	 * string value is the free goods list as JSON. It updates the existing record under the same
	 * id and creation time, or inserts a new one with a fresh id.
	 */
	private void setPhonicFreeGoodsByYears(List<Parameter> parameters, Integer orderYears, ParameterDao parameterDaoImpl, Long uid) throws Exception{
		ObjectMapper objectMapper = new ObjectMapper();
		Integer value = 0;
		Parameter parameter = new Parameter();
		parameter.setParaInt(1);
		parameter.setParaLong(uid);
		parameter.setValueInt(orderYears);
		parameter.setParaType(21);
		List<Map> freePhonics = Repository.getPhonicsFreeGoods();
		if(orderYears == 1){
			// A one-year total keeps only the first two free goods; any other total keeps the full
			// list.
			freePhonics = freePhonics.subList(0, 2);
		}
		parameter.setValueStr(objectMapper.writeValueAsString(freePhonics));
		if(parameters != null&&parameters.size()>0){
			Integer paraId = parameters.get(0).getParaId();
			Date dtOld = TimeTool.getDateByFormatStr(parameters.get(0).getMemo());
			parameter.setCreated(parameters.get(0).getCreated());
			//旧的上仍然有效，直接add过来
			if(dtOld.after(new Date())){
				parameter.setMemo(TimeTool.getFormatStringByDate(getTimes(orderYears, parameters.get(0).getStartTime())));
				parameter.setStartTime(parameters.get(0).getStartTime());
			}else{
				parameter.setStartTime(new Date());
				parameter.setMemo(TimeTool.getFormatStringByDate(getTimes(orderYears, new Date())));
			}
			parameter.setParaId(paraId);
			parameterDaoImpl.edit(parameter);
		}else{
			Integer parameterId = parameterDaoImpl.getParameterId();
			parameter.setCreated(new Date());
			parameter.setStartTime(new Date());
			parameter.setMemo(TimeTool.getFormatStringByDate(getTimes(orderYears, new Date())));
			parameter.setParaId(parameterId);
			parameterDaoImpl.add(parameter);
		}
	}
	//获取送东西截止时间		
	private Date getTimes(int years, Date fromDate)throws Exception{
		Calendar cal = Calendar.getInstance();
		cal.setTime(fromDate);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND,  59);
		cal.add(Calendar.YEAR, years);
		return cal.getTime();
	}
	
	private List<Parameter> checkIsExists(ParameterDao parameterDaoImpl, Long uid) throws Exception{
		// Finds the user's gift record by the same key values that setPhonicFreeGoodsByYears
		// writes: para int 1, the uid as para long, and type 21.
		return parameterDaoImpl.getParameterByKeys(0l, 1, 1, uid, 21, null);
	}
	
	/**
	 * Shifts by whole calendar years and keeps the time of day, unlike getTimes, which moves to
	 * the end of the day first.
	 */
	private Date getEndTime(Date fromDate, int years){
		Calendar cal = Calendar.getInstance();
		cal.setTime(fromDate);
		cal.add(Calendar.YEAR, years);
		return cal.getTime();
	}
	
	/**
	 * A linear scan for the earliest start; it returns null for an empty list.
	 */
	private Date getMinStart(List<UserOwnLessonDto> ulessons) throws Exception{
		Date startTime = null;
		for(int i=0; i<ulessons.size(); i++){
			Date st = ulessons.get(i).getStarttime();
			if(startTime == null){
				startTime = st;
			}else if(st.before(startTime)){
				startTime = st;
			}
		}
		return startTime;
	}
	
	/**
	 * A linear scan for the latest end, the mirror of getMinStart; it returns null for an empty
	 * list.
	 */
	private Date getMaxEnd(List<UserOwnLessonDto> ulessons) throws Exception{
		Date endTime = null;
		for(int i=0; i<ulessons.size(); i++){
			Date et = ulessons.get(i).getEndtime();
			if(endTime == null){
				endTime = et;
			}else if(et.after(endTime)){
				endTime = et;
			}
		}
		return endTime;
	}

}
