/*
 * Runs named MyBatis statements for area account reporting: counts, paged account lists, paid and
 * unpaid lists, student and teacher counts, data change and use lists, and per-user statistics.
 * Each method copies its arguments into a parameter map and passes that map to
 * sqlSession.selectOne or selectList under a statement id, so the SQL sits in mapper statements
 * resolved by that id. When paging values are given, the method also adds pageSize and a
 * zero-based row offset. The only state is the inherited sqlSession, which every call shares.
 * Unpaid lists choose between two statements by the expire flag, and the final method works out an
 * area code range and level from the area id.
 */
package com.zenvafen.api.dao.AreaAccount;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AreaAccountDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AreaAccountDaoImpl extends BaseDao implements AreaAccountDao{
	
	/**
	 * Leaves sqlSession as BaseDao's constructor sets it; every query below dereferences that
	 * field, so it must hold a live session before the first call.
	 */
	public AreaAccountDaoImpl() throws Exception{
		super();
	}
	/**
	 * Uses the given session for every statement; no method here commits, rolls back or closes it,
	 * so the caller keeps ownership of its lifecycle and transaction.
	 */
	public AreaAccountDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}
 /**
  * Counts come back through selectOne, which yields null when the statement returns no row and
  * throws when it returns more than one, so callers should allow a null Integer; the parent-id and
  * area-id counts below behave the same way.
  */
 @Override
 public Integer getAreaAccountCountByBaseId(Integer areaId) throws Exception {
   return sqlSession.selectOne("getAreaAccountCountByBaseId",areaId) ;
 }
@Override
public Integer getAreaAccountCountByParentId(Integer areaId) throws Exception {
	return sqlSession.selectOne("getAreaAccountCountByParentId",areaId) ;
}
@Override
public Integer getAreaAccountCountByAreaId(Integer areaId) throws Exception {
	return sqlSession.selectOne("getAreaAccountCountByAreaId",areaId) ;
}

/**
 * Builds the parameter map whose keys must match the names the mapped statement reads; startTime,
 * endTime and areaId are put even when null, so the statement sees the key with a null value.
 */
@Override 
public List<AreaAccountDto> getAreaAccountByBaseId(Date startTime ,Date endTime,Integer areaId,Integer pageNum,Integer pageSize)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	// Paging is optional: with pageSize null neither pageSize nor offset is put, and with pageNum
	// null only pageSize is. pageNum counts from 1, so pageNum 3 with pageSize 20 gives offset
	// (3-1)*20 = 40, the forty-first row onward. The same block repeats in every list method below
	// except the last one.
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaAccountByBaseId", map);
	
}


/**
 * Same shape as the base-id list but also passes amount to the statement, as the area-id variant
 * does; the paid and unpaid lists take no amount.
 */
@Override
public List<AreaAccountDto> getAreaAccountByParentId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize, Integer amount) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	map.put("amount", amount);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaAccountByParentId", map);
}

@Override
public List<AreaAccountDto> getAreaAccountByAreaId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize, Integer amount) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	map.put("amount", amount);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaAccountByAreaId", map);
}



/**
 * Paid lists build the same map as the account lists, without amount, and differ from each other
 * only in the statement id for the base, parent and area levels.
 */
@Override
public List<AreaAccountDto> getAreaIsPayedByBaseId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaIsPayedByBaseId", map);
}
@Override
public List<AreaAccountDto> getAreaIsPayedByParentId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaIsPayedByParentId", map);
}
@Override
public List<AreaAccountDto> getAreaIsPayedByAreaId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaIsPayedByAreaId", map);
}

/**
 * Here expire picks one of two statements and is not itself passed as a parameter: 0 selects the
 * Expire statement and any other value the NotExpire one.
 */
@Override
public List<AreaAccountDto> getAreaIsNotPayedByBaseId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize, Integer expire) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	// Comparing the Integer expire with 0 unboxes it, so a null expire throws NullPointerException
	// after the map is built and before any query runs; the parent-id and area-id variants do the
	// same.
	if(expire == 0) {
		return sqlSession.selectList("getAreaIsNotPayedByBaseIdExpire", map);
	}else {
		return sqlSession.selectList("getAreaIsNotPayedByBaseIdNotExpire", map);
	}
	
	
}

@Override
public List<AreaAccountDto> getAreaIsNotPayedByParentId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize, Integer expire) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	if(expire == 0) {
		return sqlSession.selectList("getAreaIsNotPayedByParentIdExpire", map);
	}else {
		return sqlSession.selectList("getAreaIsNotPayedByParentIdNotExpire", map);
	}
}


@Override
public List<AreaAccountDto> getAreaIsNotPayedByAreaId(Date startTime, Date endTime, Integer areaId, Integer pageNum,
		Integer pageSize, Integer expire) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	// Unlike the base-id and parent-id unpaid lists, this one also puts expire in the map, so its
	// statements can read the flag as well as being chosen by it.
	map.put("expire", expire);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	if(expire == 0) {
		return sqlSession.selectList("getAreaIsNotPayedByAreaIdExpire", map);
	}else {
		return sqlSession.selectList("getAreaIsNotPayedByAreaIdNotExpire", map);
	}
}

/**
 * Student and teacher variants share the parameter shape of the paid lists; only the statement id
 * changes across the base, parent and area levels.
 */
@Override
public List<AreaAccountDto> getAccountCountByBaseIdByStudent(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByBaseIdByStudent", map);
}

@Override
public List<AreaAccountDto> getAccountCountByParentIdByStudent(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByParentIdByStudent", map);
}

@Override
public List<AreaAccountDto> getAccountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByAreaIdByStudent", map);
}

@Override
public List<AreaAccountDto> getAccountCountByBaseIdByTeacher(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByBaseIdByTeacher", map);
}

@Override
public List<AreaAccountDto> getAccountCountByParentIdByTeacher(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByParentIdByTeacher", map);
}

@Override
public List<AreaAccountDto> getAccountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId,
		Integer pageNum, Integer pageSize) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByAreaIdByTeacher", map);
}

/**
 * The Change and Use variants take areaId and paging first and the time range last, which is the
 * reverse of the methods above, so positional callers must keep that order.
 */
@Override
public List<AreaAccountDto> getDataAccountByBaseIdByChange(Integer areaId, Integer pageNum, Integer pageSize,Date startTime , Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByBaseIdByChange", map);
}

@Override
public List<AreaAccountDto> getDataAccountByParentIdByChange(Integer areaId, Integer pageNum, Integer pageSize,Date startTime , Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByParentIdByChange", map);
}

/**
 * Use variants return raw HashMap rows keyed by the statement's column names instead of
 * AreaAccountDto, so callers read values by column name.
 */
@Override
public List<HashMap> getDataAccountByBaseIdByUse(Integer areaId, Integer pageNum, Integer pageSize,Date startTime , Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByBaseIdByUse", map);
}

@Override
public List<HashMap> getDataAccountByParentIdByUse(Integer areaId, Integer pageNum, Integer pageSize,Date startTime , Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByParentIdByUse", map);
}


@Override
public List<AreaAccountDto> getDataAccountByAreaIdByChange(Integer areaId, Integer pageNum, Integer pageSize,Date startTime,Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByAreaIdByChange", map);
}

@Override
public List<HashMap> getDataAccountByAreaIdByUse(Integer areaId, Integer pageNum, Integer pageSize,Date startTime,Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByAreaIdByUse", map);
}

/**
 * Takes no parameters; like the other counts it may return null when the statement yields no row.
 */
@Override
public Integer getAreaAccountCountByAll() throws Exception  {
   return sqlSession.selectOne("getAreaAccountCountByAll") ;
}

/**
 * The ByAll methods drop areaId and so are not limited to one area; otherwise their maps and
 * paging match the per-area methods.
 */
@Override
public List<AreaAccountDto> getAreaIsPayedByAll(Date startTime, Date endTime, Integer pageNum, Integer pageSize)
		throws Exception{
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaIsPayedByAll", map);
}

@Override
public List<AreaAccountDto> getAreaAccountByAll(Date startTime, Date endTime, Integer pageNum, Integer pageSize)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	
	return sqlSession.selectList("getAreaAccountByAll", map);
}
@Override
public List<AreaAccountDto> getAreaIsNotPayedByAll(Date startTime, Date endTime, Integer pageNum, Integer pageSize,
		Integer expire) throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	// As in the area-id variant, expire is both put in the map and used to choose the Expire or
	// NotExpire statement; a null value throws at the comparison below.
	map.put("expire", expire);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	if(expire == 0) {
		return sqlSession.selectList("getAreaIsNotPayedByAllExpire", map);
	}else {
		return sqlSession.selectList("getAreaIsNotPayedByAllNotExpire", map);
	}
}

@Override
public List<AreaAccountDto> getAccountCountByAllByStudent(Date startTime, Date endTime, Integer pageNum, Integer pageSize)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByAllByStudent", map);
}

@Override
public List<AreaAccountDto> getAccountCountByAllByTeacher(Date startTime, Date endTime, Integer pageNum, Integer pageSize)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getAccountCountByAllByTeacher", map);
}

@Override
public List<AreaAccountDto> getDataAccountByAllByChange(Integer pageNum, Integer pageSize,Date startTime ,Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByAllByChange", map);
}

@Override
public List<HashMap> getDataAccountByAllByUse(Integer pageNum, Integer pageSize,Date startTime ,Date endTime)
		throws Exception {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	if(pageSize != null) {
		map.put("pageSize", pageSize);
		if(pageNum != null) {
			int offset = (pageNum-1)*pageSize;
			map.put("offset", offset);
		}
	}
	return sqlSession.selectList("getDataAccountByAllByUse", map);
}
@Override
public List<HashMap> getDataAccountByAllByUseByAreaId(Integer areaId, Date startTime, Date endTime) throws Exception  {
	Map<String,Object> map = new HashMap();
	map.put("startTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	
	return sqlSession.selectList("getDataAccountByAllByUseByAreaId", map);
}
/**
 * The per-user statistics pass the caller's map through unchanged, so the caller must supply every
 * key the statement reads; nothing is defaulted or checked here.
 */
@Override
public List<Map> getRenewCountForUser(Map map) throws Exception {

	return sqlSession.selectList("getRenewCountForUser",map);
}
@Override
public List<Map> getStudentbytimeCountAndAccountAmountbyTimeForUser(Map map) throws Exception {
	return sqlSession.selectList("getStudentbytimeCountAndAccountAmountbyTimeForUser",map);
}
@Override
public List<Map> getUseAmountForUser(Map map) throws Exception {
	return sqlSession.selectList("getUseAmountForUser",map);
}
@Override
public List<Map> getDayActiveAmountForUser(Map map) throws Exception {
	return sqlSession.selectList("getDayActiveAmountForUser",map);
}
@Override
public List<Map> getWeekActiveAmountForUser(Map map) throws Exception {
	return sqlSession.selectList("getWeekActiveAmountForUser",map);
}
@Override
public List<Map> getActiveAmountForUser(Map map) throws Exception {
	return sqlSession.selectList("getActiveAmountForUser",map);
}
@Override
public List<Map> getStudentCountAndPayAmountAndTakeAmountAndAccountAmountForUser(Map map) throws Exception {
	return sqlSession.selectList("getStudentCountAndPayAmountAndTakeAmountAndAccountAmountForUser",map);
}
@Override
public List<Map> getSchoolCountAndNumberCountForUser(Map map) throws Exception{
	return sqlSession.selectList("getSchoolCountAndNumberCountForUser",map);
}
/**
 * Chooses a statement and an area code range from the level of areaId, read from its decimal
 * digits. An id of 0 covers all codes, a code ending in 0000 covers the next 10000 codes, and a
 * code that ends in 00 after its fourth digit covers the next 100. Any other code goes to the
 * school statements. Unlike the other lists, paging is always applied.
 */
@Override
public List<AreaAccountDto> getAreaIsNotPayedBypParentId(Date startTime, Date endTime, Integer areaId, Integer pageNum,Integer pageSize, int expire) throws Exception {
	
	Map<String,Object> map = new HashMap();
	map.put("areaId",areaId);
	// Unboxing areaId here throws NullPointerException for a null id before any query runs;
	// startArea and endArea bound a code range, so 320000 gives 320000 and 330000.
	int startArea = areaId;
	int endArea=0;
	String floor_str = "";
	String sqlStr = "";
	String sqlCountStr = "";
	 
	// The area level is read from the trailing zeros of the area code: 0 = all, xx0000, xxxx00, or a leaf area
	if(areaId==0) {
		endArea=1000000;
		// floor_str is SQL text, not a value: it rounds a.areaid down to a multiple of 10000, so
		// 320512 becomes 320000 and all codes sharing their first two digits map to one value.
		floor_str = "floor(a.areaid / 10000 ) * 10000";
		// expire 2 selects the _all statement and every other value the _expire one; the B
		// statements serve both the all-codes and the 0000 levels, which differ only in the range
		// and floor_str passed.
		if(expire == 2) {
			sqlStr = "getAreaIsNotPayedBypParentId_B_all";
		}else {
			sqlStr = "getAreaIsNotPayedBypParentId_B_expire";
		}
	}else {
		String areaStr = String.valueOf(areaId);
		// substring(2) needs at least two digits and substring(4) at least four, so a positive
		// code that is too short for the branch it reaches throws StringIndexOutOfBoundsException,
		// as 7 and 100 do. A code such as 320000 matches here, and 320500 matches the next branch.
		if(areaStr.substring(2).equals("0000")) {
			endArea=startArea+10000;
			floor_str = "floor(a.areaid / 100 ) * 100";
			if(expire == 2) {
				sqlStr = "getAreaIsNotPayedBypParentId_B_all";
			}else {
				sqlStr = "getAreaIsNotPayedBypParentId_B_expire";
			}
		}else if(areaStr.substring(4).equals("00")) {
			// For 320500 the range runs from 320500 to 320600 and floor_str is the bare a.areaid
			// column, so each code keeps its own value; the A statements serve this level.
			endArea=startArea+100;
			floor_str = "a.areaid";
			if(expire == 2) {
				sqlStr = "getAreaIsNotPayedBypParentId_A_all";
			}else {
				sqlStr = "getAreaIsNotPayedBypParentId_A_expire";
			}
		}else {
			// Leaf codes such as 320506 reach the school statements with endArea still 0 and
			// floor_str still empty in the map.
			if(expire == 2) {
				sqlStr = "getAreaIsNotPayedBySchool_S_all";
			}else {
				sqlStr = "getAreaIsNotPayedBySchool_S_expire";
			}
		}
	}
	
	map.put("startArea", startArea);
	map.put("endArea", endArea);
	map.put("floor_str", floor_str);
	map.put("expire", expire);
	// The start time is stored under the key starTime, not startTime as in the other methods, so
	// the statements used here must read that spelling.
	map.put("starTime", startTime);
	map.put("endTime", endTime);
	map.put("areaId", areaId);
	// Paging is mandatory here: pageSize and pageNum are unboxed without a null check, so either
	// being null throws NullPointerException; pageNum 2 with pageSize 10 gives offset 10.
	map.put("pageSize", pageSize);
	map.put("offset", (pageNum-1)*pageSize);
	List<AreaAccountDto> res=sqlSession.selectList(sqlStr, map);
	
	return res;
}
 
}
