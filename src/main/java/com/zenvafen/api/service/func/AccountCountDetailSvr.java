/*
 * Answers one account-ledger query. It reads parameters from the inherited request JSON and uses
 * queryType, queryString and, when present, order to pick a DAO query. The page of rows and a
 * total count are written into the inherited response. queryType sets the scope and queryString
 * picks students (S) or teachers (T). The scope mostly changes which positional id argument of the
 * same DAO methods receives the id. Student queries take five id slots after the dates, filled by
 * area (type 1), second area slot (type 4), third area slot (type 5), school (type 2) and class
 * (type 3). Teacher queries take four slots in the same order without the class slot. Both DAOs
 * share one SqlSession that is opened first and closed in finally, so every query must run inside
 * the try block.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AccountCount.AccountCountDao;
import com.zenvafen.api.dao.AccountCount.AccountCountDaoImpl;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDao;
import com.zenvafen.api.dao.GoodsAuthLog.GoodsAuthLogDaoImpl;
import com.zenvafen.api.dto.AccountCountTeacherDto;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own. All input comes from request and all output goes to response,
 * both inherited from BaseSvr, so one call of process handles one request.
 */
public class AccountCountDetailSvr extends BaseSvr {
    /**
     * Returns the same response object it fills. After a successful run it holds item, total and
     * errorCode, and it always holds apiCode. Exceptions raised inside the try block go to error
     * instead of being rethrown here.
     */
    @Override
    public JSONObject process() throws Exception { 
        // Obtained before the try block so that finally can close it. If getSqlSession itself
        // throws, nothing here catches it and there is no session to close.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
	    	// Both DAOs are bound to the same session and cannot be used once finally closes it.
	    	// goodsAuthLogDao is used only for the per-teacher count in the queryType 2 teacher
	    	// branch.
	    	GoodsAuthLogDao goodsAuthLogDao = new GoodsAuthLogDaoImpl(sqlSession);
			AccountCountDao accountCountDao = new AccountCountDaoImpl(sqlSession);
	        // queryType and queryString are mandatory, because org.json getInt and getString throw
	        // JSONException on a missing key, which ends in the catch block. An unknown queryType,
	        // or a queryString other than S or T, matches no branch and leaves list null and total
	        // 0.
	        Integer queryType = request.getInt("queryType");
	        String queryString = request.getString("queryString");
	        	
	        	// Optional filters stay null when their key is absent and reach the DAO unchanged.
	        	// Only the RuleOne-family student queries, the order 15 title query and the count
	        	// queries receive recentuser.
	        	Date startTime = null;
				Date endTime = null;
	        	Boolean recentuser = null;
	        	Boolean flag = null;
	        	
	        	// Paging values pass through exactly as given, including null when omitted. No
	        	// default or bound is applied in this method.
	        	Integer pageNum = null;
	        	Integer pageSize = null;
	        	if(request.has("pageNum")){
	        		pageNum = request.getInt("pageNum");
	        	}
	        	if(request.has("pageSize")){
	        		pageSize = request.getInt("pageSize");
	        	}
	        	// list holds whatever element type the chosen query returns. The queryType 2
	        	// teacher branch depends on it holding AccountCountTeacherDto. total starts at 0,
	        	// so a branch that sets nothing still reports 0.
	        	List<?> list = null;
	        	Integer total = 0;
	        	
	        	if(request.has("startTime")){
	        		startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
	        	}
	        	if(request.has("endTime")){
	        		endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
	        	}
	        	if(request.has("recentuser")){
	        		recentuser = request.getBoolean("recentuser");
	        	}
	        	
	        	// For queryType 1, areaId is required. It fills the first id slot of both student
	        	// and teacher queries, and the other slots get null except where noted.
	        	if(queryType == 1){
	        		/*QueryType=1    查询大区账本
	        		QueryString=S    按学生
	        		QueryString=T      按老师*/
	        		Integer areaId = request.getInt("areaId");
	        
	        		// With an order key, the filtered and sorted queries run. Without one, only
	        		// the plain area query runs, using just dates, areaId and paging.
	        		if("S".equals(queryString)){
                        // Always null in this branch. It only fills the school slot so that the
                        // argument lists line up with the queryType 2 calls.
                        Long schoolId = null;
	        			
		        		// Once order is present, orderWay, recognizeCode, userName, schoolYear,
		        		// classLevel and filtClassesId all become required, because each getter
		        		// throws on a missing key.
		        		if(request.has("order")){
		        			Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
			        		String recognizeCode = request.getString("recognizeCode");
			        		// Empty strings and zeros are turned into null before any DAO call.
			        		// For example, userName "" and schoolYear 0 both arrive at the DAO as
			        		// null, so this branch never passes "" or 0 for these filters.
			        		if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			Integer schoolYear = request.getInt("schoolYear");
		        			if(schoolYear == 0){
		        				schoolYear = null;
		        			}
		        			Integer classLevel = request.getInt("classLevel");
		        			if(classLevel == 0){
		        				classLevel = null;
		        			}
		        			// getLong returns a boxed Long here, so the comparison uses equals
		        			// with 0L rather than ==.
		        			Long filtClassesId = request.getLong("filtClassesId");
		        			if(filtClassesId.equals(0L)){
		        				filtClassesId = null;
		        			}
		        			
		        			// order picks the DAO method. Values 0 to 7 share RuleOne, 8 and 9
		        			// share RuleThree, and 12 and 13 share RuleTwo; each of these receives
		        			// order to tell its variants apart. Values 10, 11 and 14 have
		        			// dedicated methods that receive only orderWay. Any other value
		        			// matches no case and leaves list null.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:{
								// Of the student queries in this switch, RuleOne is the only one
								// that also receives recentuser.
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOne(recentuser, startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 8:
							case 9:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleThree(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 10:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByAssignCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 11:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByExamCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 12:
							case 13:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleTwo(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 14:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByMedalCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							}
		        			// One count query serves every order value. It takes the same scope
		        			// and filters as the list query but no paging or order arguments, so
		        			// its result does not depend on pageNum, pageSize or the sort.
		        			total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudentTwo(startTime, endTime, recentuser, areaId,
									null, null, schoolId, null, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
		        		}else{
		        	        // In this fallback the filter keys are never read, so schoolYear,
		        	        // classLevel and the text filters have no effect.
		        	        list = accountCountDao.getAccountCountByAreaIdByStudent(startTime, endTime, areaId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudent(startTime, endTime, areaId);
		        		}

	        		}else if("T".equals(queryString)){
	        			// The teacher ledger filters only by recognizeCode and userName.
	        			// schoolYear, classLevel and filtClassesId are not read in any teacher
	        			// branch.
	        			if(request.has("order")){
		        			Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			
		        			// Teacher orders 0, 1, 2, 3, 6 and 8 share RuleOne with order passed
		        			// through, while 4, 5 and 7 have their own methods. Order 9 has no
		        			// case in this switch, so list keeps its null while total still comes
		        			// from the title count below.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 6:
					        case 8:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByRuleOne(startTime, endTime, areaId, null, null, null, pageNum, pageSize, order, orderWay, recognizeCode, userName);
								break;
							}
					        case 4:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByFinishRate(startTime, endTime, areaId, null, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
					        }
					        case 5:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByAvgScore(startTime, endTime, areaId, null, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
					        	break;
					        }
					        case 7:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByExamCount(startTime, endTime, areaId, null, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
					        }
							}
		        			// Only order 9 switches to the title count. Every other value, matched
		        			// or not, uses the generic teacher count. Neither count receives the
		        			// date range.
		        			if(order == 9){
		        				total = accountCountDao.getAccountCountDetailCountByTeacherTitle(areaId, null, null, null, recognizeCode, userName);
		        			}else{
		        				total = (Integer) accountCountDao.getAccountCountCountByAreaIdByTeacherTwo(areaId, null, null, null, recognizeCode, userName);
		        			}
		        		}else{
		        	        // This fallback uses only dates, areaId and paging.
		        	        list = accountCountDao.getAccountCountByAreaIdByTeacher(startTime, endTime, areaId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountByAreaIdByTeacher(startTime, endTime, areaId);
		        		}
	        		}
	        	}else if(queryType == 2){
	        		//QueryType=2    查询学校账本
	        		Long schoolId = request.getLong("schoolId");
	        		// areaId is optional here and stays null when absent. It reaches the student
	        		// queries in the first slot, the teacher order 9 list query and both title
	        		// counts, but not the other teacher queries.
	        		Integer areaId = null;
	        		if(request.has("areaId")){
	        			areaId = request.getInt("areaId");
	        		}
	        		// schoolId goes in the fourth student id slot and areaId, if given, in the
	        		// first. Both constraints therefore reach the same DAO methods that queryType
	        		// 1 uses.
	        		if("S".equals(queryString)){
	        			if(request.has("order")){
		        			Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			Integer schoolYear = request.getInt("schoolYear");
		        			if(schoolYear == 0){
		        				schoolYear = null;
		        			}
		        			Integer classLevel = request.getInt("classLevel");
		        			if(classLevel == 0){
		        				classLevel = null;
		        			}
		        			Long filtClassesId = request.getLong("filtClassesId");
		        			if(filtClassesId.equals(0L)){
		        				filtClassesId = null;
		        			}
		        			
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOne(recentuser, startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 8:
							case 9:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleThree(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 10:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByAssignCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 11:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByExamCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 12:
							case 13:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleTwo(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 14:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByMedalCount(startTime, endTime, areaId,null,
										null, schoolId, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							// Order 15 appears only in the school student branch. It uses a
							// separate title query, and its total comes from
							// getAccountCountDetailCountByAreaIdTitle rather than the generic
							// count.
							case 15:{
								list = accountCountDao.getAccountCountByAreaIdByStudentFortitleFromSchoolStat(recentuser, startTime, endTime, areaId,null, null,
										schoolId, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							}
		        			// The title count receives the same dates, recentuser, scope and
		        			// filters as the generic count beside it. Only the DAO method differs.
		        			if(order == 15){
		        				total = accountCountDao.getAccountCountDetailCountByAreaIdTitle(startTime, endTime, recentuser, areaId,null, null,
										schoolId, null, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
		        			}else{
		        				total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudentTwo(startTime, endTime, recentuser, areaId, null, null, schoolId, null, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
		        			}
		        		}else{
		        			// This fallback filters by schoolId alone and ignores any areaId that
		        			// was supplied.
		        			list = accountCountDao.getAccountCountBySchoolIdByStudent(startTime, endTime, schoolId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountBySchoolIdByStudent(startTime, endTime, schoolId);
		        		}

	        		}else if("T".equals(queryString)){
	        			if(request.has("order")){
		        			Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			
		        			// schoolId fills the fourth teacher id slot. Unlike queryType 1, order
		        			// 9 has its own list query here, which takes areaId, userName and
		        			// order but passes null for recognizeCode.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 6:
					        case 8:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByRuleOne(startTime, endTime, null, null, null, schoolId, pageNum, pageSize, order, orderWay, recognizeCode, userName);
								break;
							}
					        case 4:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByFinishRate(startTime, endTime, null, null, null, schoolId, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
							}
					        case 5:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByAvgScore(startTime, endTime, null, null, null, schoolId, pageNum, pageSize, orderWay, recognizeCode, userName);
					        	break;
					        }
					        case 7:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByExamCount(startTime, endTime, null, null, null, schoolId, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
					        }
					        case 9:{
					        	list = accountCountDao.getAccountCountByAreaIdForTeacherTatalDetail(startTime, endTime, areaId, null, null, null, pageNum, pageSize, order, orderWay, null, userName);
					        	break;
					        }
							}
		        			// For order 9 the title count receives only dates, areaId, schoolId
		        			// and userName. recentuser, recognizeCode and the student filters go
		        			// as null.
		        			if(order == 9){
		        				total = accountCountDao.getAccountCountDetailCountByAreaIdTitle(startTime, endTime, null, areaId, null, null, schoolId, null, null, null, userName, null, null);
		        			}else{
		        				// This teacher count takes no dates and no areaId, only schoolId
		        				// and the two text filters.
		        				total = (Integer) accountCountDao.getAccountCountCountByAreaIdByTeacherTwo(null, null, null, schoolId, recognizeCode, userName);
								// Each row on the current page gets a mockCount, costing one
								// goodsAuthLogDao query per row; a page of 20 teachers runs 20
								// extra queries. The loop needs list to be non-null with every
								// element an AccountCountTeacherDto, so it depends on order having
								// matched a case above. Otherwise the exception goes to the catch
								// block.
								for(int i=0; i<list.size(); i++){
									AccountCountTeacherDto accountCountTeacherDto = (AccountCountTeacherDto) list.get(i);
									// Looks up the count for this teacher's id with auth type 5
									// and stores it on the same DTO object that list holds, so the
									// value is included when list is serialized below.
									Integer mockCount = goodsAuthLogDao.getCountByUidAndAuthType(accountCountTeacherDto.getTeacherId(), 5);
									accountCountTeacherDto.setMockCount(mockCount);
								}
		        			}
		        		}
	        		}
	        	}else if(queryType == 3){
	        		//QueryType=3    查询班级账本
	        		Long classesId = request.getLong("classesId");
	        		
	        		// In the class student ledger, classesId fills the fifth student id slot.
	        		// schoolYear, classLevel and filtClassesId are never read here and go to the
	        		// DAO as null.
	        		if("S".equals(queryString)){
	        			if(request.has("order")){
	        				Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			// Required once order is present, because getInt throws on a missing
		        			// key. Only the RuleOne and RuleOneForOnline calls use it; the other
		        			// cases pass null in its place.
		        			Integer areaId = request.getInt("areaId");
		        			
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			
		        			// Same order grouping as the other student switches, plus order 16,
		        			// which exists only in this branch.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOne(recentuser, startTime, endTime, areaId,null,null,
										null, classesId, pageNum, pageSize, order, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							case 8:
							case 9:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleThree(startTime, endTime,null,null,
										null, null, classesId, pageNum, pageSize, order, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							case 10:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByAssignCount(startTime, endTime,null,null,
										null, null, classesId, pageNum, pageSize, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							case 11:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByExamCount(startTime, endTime, null,null,
										null, null, classesId, pageNum, pageSize, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							case 12:
							case 13:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleTwo(startTime, endTime,null,null,
										null, null, classesId, pageNum, pageSize, order, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							case 14:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByMedalCount(startTime, endTime,null,null,
										null, null, classesId, pageNum, pageSize, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
							// Order 16 pairs an online variant of RuleOne with its own dedicated
							// count method below.
							case 16:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOneForOnline(recentuser, startTime, endTime, areaId,null,null,
										null, classesId, pageNum, pageSize, order, orderWay, null, recognizeCode, userName, null, null);
								break;
							}
			        		}
		        			// The order 16 count receives exactly the arguments of its list query,
		        			// paging and order included. Every other order uses the generic count
		        			// with recentuser, classesId and the text filters.
		        			if(order == 16){
		        				total = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount(recentuser, startTime, endTime, areaId,null,null,
										null, classesId, pageNum, pageSize, order, orderWay, null, recognizeCode, userName, null, null);
		        			}else{
		        				total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudentTwo(startTime, endTime, recentuser, null, null, null, null, classesId, null, recognizeCode, userName, null, null);
		        			}
		        		}else{
		        			// This fallback filters by classesId alone.
		        			list = accountCountDao.getAccountCountByClassesIdByStudent(startTime, endTime, classesId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountByClassesIdByStudent(startTime, endTime, classesId);
		        		}

	        		}else if("T".equals(queryString)){
	        			// The class teacher ledger has no ordered variant. order and the filter
	        			// keys are ignored, and only dates, classesId and paging are used.
	        			list = accountCountDao.getAccountCountByClassesIdByTeacher(startTime, endTime, classesId, pageNum, pageSize);
	        	        total = (Integer) accountCountDao.getAccountCountCountByClassesIdByTeacher(startTime, endTime, classesId);
	        		}
	        	}else if(queryType == 4){
	        		//QueryType=4    按上级区域查询账本
	        		Integer areaId = request.getInt("areaId");
	        		
	        		// For queryType 4, areaId moves to the second student id slot and the first
	        		// slot is null. The same DAO methods as queryType 1 therefore receive the id
	        		// in a different position.
	        		if("S".equals(queryString)){
	        			if(request.has("order")){
	        				Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			Integer schoolYear = request.getInt("schoolYear");
		        			if(schoolYear == 0){
		        				schoolYear = null;
		        			}
		        			Integer classLevel = request.getInt("classLevel");
		        			if(classLevel == 0){
		        				classLevel = null;
		        			}
		        			Long filtClassesId = request.getLong("filtClassesId");
		        			if(filtClassesId.equals(0L)){
		        				filtClassesId = null;
		        			}
		        			
		        			// Same order grouping as queryType 1. Order values other than 0 to 14
		        			// leave list null but still produce a total.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOne(recentuser, startTime, endTime, null, areaId, null, null,
										null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 8:
							case 9:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleThree(startTime, endTime, null, areaId, null, null,
										null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 10:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByAssignCount(startTime, endTime, null, areaId, null,
										null, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 11:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByExamCount(startTime, endTime, null, areaId, null,
										null, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 12:
							case 13:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleTwo(startTime, endTime, null, areaId, null,
										null, null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 14:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByMedalCount(startTime, endTime, null, areaId, null,
										null, null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
			        		}
		        		
		        			// Uses the generic student count with areaId in the second slot, for
		        			// every order value.
		        			total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudentTwo(startTime, endTime, recentuser, null, areaId, null,
									null, null, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
		        		}else{
		        			// Without order, dedicated ParentId queries take areaId directly, with
		        			// no positional slots involved.
		        			list = accountCountDao.getAccountCountByParentIdByStudent(startTime, endTime, areaId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountByParentIdByStudent(startTime, endTime, areaId);
		        		}

	        		}else if("T".equals(queryString)){
	        			if(request.has("order")){
		        			Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 6:
					        case 8:{
					        	// For teachers, areaId also sits in the second id slot, and the
					        	// first slot stays null.
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByRuleOne(startTime, endTime, null, areaId, null, null, pageNum, pageSize, order, orderWay, recognizeCode, userName);
								break;
							}
					        case 4:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByFinishRate(startTime, endTime, null, areaId, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
							}
					        case 5:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByAvgScore(startTime, endTime, null, areaId, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
					        	break;
					        }
					        case 7:{
					        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByExamCount(startTime, endTime, null, areaId, null, null, pageNum, pageSize, orderWay, recognizeCode, userName);
								break;
					        }
							}
		        				// There is no order 9 special case here. Every order uses the
		        				// generic teacher count with areaId in its second slot and no
		        				// dates.
		        				total = (Integer) accountCountDao.getAccountCountCountByAreaIdByTeacherTwo(null, areaId, null, null, recognizeCode, userName);
		        		}else{
		        			list = accountCountDao.getAccountCountByParentIdByTeacher(startTime, endTime, areaId, pageNum, pageSize);
		        	        total = (Integer) accountCountDao.getAccountCountCountByParentIdByTeacher(startTime, endTime, areaId);
		        		}
	        		}
	        	}else if(queryType == 5){
	        		// For queryType 5, areaId is required and fills the third id slot of every
	        		// query.
	        		Integer areaId = request.getInt("areaId");
	        		
	        		// This queryType has no fallback without order. order, orderWay and all filter
	        		// keys are read unconditionally, so a request missing any of them ends in the
	        		// catch block.
	        		if("S".equals(queryString)){
	        				Integer order = request.getInt("order");
		        			String orderWay = request.getString("orderWay");
		        			String recognizeCode = request.getString("recognizeCode");
		        			if(recognizeCode.equals("")){
			        			recognizeCode = null;
			        		}
		        			String userName = request.getString("userName");
		        			if(userName.equals("")){
		        				userName = null;
		        			}
		        			Integer schoolYear = request.getInt("schoolYear");
		        			if(schoolYear == 0){
		        				schoolYear = null;
		        			}
		        			Integer classLevel = request.getInt("classLevel");
		        			if(classLevel == 0){
		        				classLevel = null;
		        			}
		        			Long filtClassesId = request.getLong("filtClassesId");
		        			if(filtClassesId.equals(0L)){
		        				filtClassesId = null;
		        			}
		        			
		        			// Same order grouping as the other student switches, with areaId in
		        			// the third slot of every call.
		        			switch (order) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleOne(recentuser, startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 8:
							case 9:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleThree(startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 10:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByAssignCount(startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 11:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByExamCount(startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 12:
							case 13:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByRuleTwo(startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, order, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
							case 14:{
								list = accountCountDao.getAccountCountByAreaIdByStudentOrderByMedalCount(startTime, endTime, null, null, areaId, null,
										null, pageNum, pageSize, orderWay, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
								break;
							}
			        		}
		        			// The generic student count receives areaId in its third slot,
		        			// mirroring the list queries above.
		        			total = (Integer) accountCountDao.getAccountCountCountByAreaIdByStudentTwo(startTime, endTime, recentuser, null, null, areaId, null,
									null, filtClassesId, recognizeCode, userName, classLevel, schoolYear);
	        		}else if("T".equals(queryString)){
        				// As in the student branch, order is read without a has check, so it is
        				// mandatory for queryType 5 teachers.
        				Integer order = request.getInt("order");
	        			String orderWay = request.getString("orderWay");
	        			String recognizeCode = request.getString("recognizeCode");
	        			if(recognizeCode.equals("")){
		        			recognizeCode = null;
		        		}
	        			String userName = request.getString("userName");
	        			if(userName.equals("")){
	        				userName = null;
	        			}
	        			
	        			switch (order) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 6:
				        case 8:{
				        	// For teachers, areaId also moves to the third id slot, with the first
				        	// two slots null.
				        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByRuleOne(startTime, endTime, null, null, areaId, null, pageNum, pageSize, order, orderWay, recognizeCode, userName);
							break;
						}
				        case 4:{
				        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByFinishRate(startTime, endTime, null, null, areaId, null, pageNum, pageSize, orderWay, recognizeCode, userName);
							break;
						}
				        case 5:{
				        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByAvgScore(startTime, endTime, null, null, areaId, null, pageNum, pageSize, orderWay, recognizeCode, userName);
				        	break;
				        }
				        case 7:{
				        	list = accountCountDao.getAccountCountByAreaIdByTeacherOrderByExamCount(startTime, endTime, null, null, areaId, null, pageNum, pageSize, orderWay, recognizeCode, userName);
							break;
				        }
						}
	        			// Uses the generic teacher count with areaId in its third slot, for every
	        			// order value.
	        			total = (Integer) accountCountDao.getAccountCountCountByAreaIdByTeacherTwo(null, null, areaId, null, recognizeCode, userName);
	        		}
	        	}
	        
	        // This line is reached only after every query has succeeded. If any step threw, none
	        // of item, total or errorCode is written here, and error handles the response instead.
	        JSONArray array = new JSONArray(list);
	        response.put("item", array);
	        response.put("total", total);
	        // errorCode is set last, so a failure while building item or total never leaves a
	        // success code in the response.
	        response.put("errorCode", ErrorCode.RIGHT);


        } catch (Exception e) {
            // Every exception from reading the request, running the queries, casting the counts or
            // enriching rows lands here under one error code.
            error(ErrorCode.AccountCountDetail_ERROR, e);
        } finally {
        	// The session is closed in finally, so it is released whether the queries succeeded or
        	// not. No commit is issued in this method.
        	sqlSession.close();
        }    
        // Added outside the try and finally blocks, so success and error responses both carry it.
        // The value is a fixed constant for this handler.
        response.put("apiCode", 1104);
        return response;
    }


}
