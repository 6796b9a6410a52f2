/*
 * Answers display-screen reads (owned and recommended books and materials, simulated, official and
 * recommended exams and listening exams, and races) by passing arguments to named MyBatis
 * statements on the inherited sqlSession. A single argument goes straight to selectList or
 * selectOne. Several arguments are packed into a map whose keys must match the placeholders in the
 * mapped statement. Paged methods turn a 1-based page number into a row offset. A few network-wide
 * lists are stored in iCache under fixed keys. The first call loads and stores the list, and later
 * calls return the stored list without querying, so database changes are not seen while the key
 * exists.
 */
package com.zenvafen.api.dao.Display;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.RaceStatDto;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.dto.UserOwnMaterial;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DisplayDaoImpl extends BaseDao implements DisplayDao {

	/**
	 * Leaves sqlSession as the superclass constructor sets it.
	 */
	public DisplayDaoImpl() throws Exception {
		super();
	}

	public DisplayDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		// Assigned after super() so the caller's session replaces whatever the superclass set, and
		// every query in this class then runs on it.
		this.sqlSession = sqlSession;
	}

	@Override
	public List<UserOwnBook> UserOwnBooksByUid(Long uid) throws Exception {
		return sqlSession.selectList("UserOwnBooksByUid", uid);
	}

	@Override
	public List<UserOwnBook> RecommBooksByUid(Long uid) throws Exception {
		return sqlSession.selectList("RecommBooksByUid", uid);
	}

	@Override
	public List<UserOwnMaterial> UserOwnMaterialsByUid(Long uid) throws Exception {
		// The usertype is derived from the uid itself, not looked up. Only 1 and 2 select a
		// statement; any other value returns null rather than an empty list, so callers must check
		// for null.
		Integer usertype = Ids.getUsertype(uid);
		if (usertype == 1) {
			return sqlSession.selectList("UserOwnMaterialsByUid", uid);
		} else if (usertype == 2) {// 老师获取自己的活动关联的材料
			return sqlSession.selectList("UserOwnMaterialsByTeacherId", uid);
		}
		return null;
	}

	@Override
	public List<Exam> simulatedExamByStudentId(Long uid, Integer isOral, Integer type) throws Exception {
		// The keys studentId, isOral and type are the parameter names the statement reads. Null
		// arguments are still put into the map, so the statement sees them as null.
		Map map = new HashMap();
		map.put("studentId", uid);
		map.put("isOral", isOral);
		map.put("type", type);
		return sqlSession.selectList("simulatedExamByStudentId", map);
	}

	@Override
	public List<Exam> officialExam(Long uid, Integer isOral) throws Exception {
		Map map = new HashMap();
		map.put("studentId", uid);
		map.put("isOral", isOral);
		return sqlSession.selectList("officialExam", map);
	}

	@Override
	public List<Exam> recommendExamByStudentId(Long uid, Integer isOral) throws Exception {
		Map map = new HashMap();
		map.put("studentId", uid);
		map.put("isOral", isOral);
		return sqlSession.selectList("recommendExamByStudentId", map);
	}

	@Override
	public Integer unFinishedRacesCount() throws Exception {
		// selectOne expects the statement to yield at most one row, here a single count.
		return sqlSession.selectOne("unFinishedRacesCount");
	}

	@Override
	public List<RaceStatDto> unFinishedRaces(Integer pageNum , Integer pageSize) throws Exception {
		Map map = new HashMap();
		 // Paging keys are added only when pageSize is given, and pageNum alone is ignored. The
		 // offset is (pageNum - 1) * pageSize, so page 3 of size 20 skips 40 rows.
		 if (pageSize != null) {
		 	map.put("pageSize", pageSize);
			if(pageNum != null){
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		return sqlSession.selectList("unFinishedRaces", map);
	}

	@Override
	public Integer finishedRacesCount() throws Exception {
		return sqlSession.selectOne("finishedRacesCount");
	}

	@Override
	public List<RaceStatDto> finishedRaces(List<Integer> raceIds) throws Exception {
		// The id list is handed to the statement as its whole parameter object.
		return sqlSession.selectList("finishedRaces", raceIds);
	}

	@Override
	public List<Integer> finishedRaceIds(Integer pageNum , Integer pageSize) throws Exception {
		Map map = new HashMap();
		 // Same paging rule as unFinishedRaces, but this returns only race ids for one page; page
		 // 1 of size 10 gives offset 0.
		 if (pageSize != null) {
		 	map.put("pageSize", pageSize);
			if(pageNum != null){
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		return sqlSession.selectList("finishedRaceIds", map);
	}

	@Override
	public List<Race> getRacesByRaceType(Integer raceType) throws Exception {
		// Switching on a null raceType throws NullPointerException during unboxing. Values other
		// than 1, 2 or 3 keep the initial key.
		String key = "";
		switch (raceType) {
		case 1:
			key = "CACHE_RACETYPE_NET";
			break;
		case 2:
			key = "CACHE_RACETYPE_SCHOOL";
			break;
		case 3:
			key = "CACHE_RACETYPE_AREA";
			break;
		default:
			break;
		}
		List<Race> list = null;
		// The cache holds the full unfiltered list per race type, and the end-time filter below
		// runs on every call against the current time. As a result, races drop out as they end
		// without the cached entry being refreshed.
		if (iCache.keyExists(key)) {
			list = (List<Race>) iCache.get(key);
		}else {
			list = sqlSession.selectList("getRacesByRaceType", raceType);
			iCache.put(key, list);
		}
		// 只返回尚未结束的比赛
		List<Race> res = new ArrayList<Race>();
		if (list != null) {
			for (Race race : list) {
				// Compares against a new Date for each race. Only races ending strictly after now
				// are kept, and a race whose end time equals now is excluded.
				if (race.getEndTime().after(new java.util.Date())) {
					res.add(race);
				}
			}
		}
		return res;
	}

	@Override
	public List<Exam> simulatedExamByNet(Integer isOral) throws Exception {
		// isOral is part of the key, so each value gets its own entry; for example, isOral 1 uses
		// SIMULATED_EXAM_NET_1.
		String key = "SIMULATED_EXAM_NET_" + isOral;
		List<Exam> list = null;
		if (iCache.keyExists(key)) {
			list = (List<Exam>) iCache.get(key);
		}else {
			list = sqlSession.selectList("simulatedExamByNet", isOral);
			iCache.put(key, list);
		}
		return list;
	}

	@Override
	public List<Exam> recommendExamByNet(Integer isOral) throws Exception {
		return sqlSession.selectList("recommendExamByNet",isOral);
	}
	/*
	 * (non-Javadoc) <p>描述：教材库</p>
	 * @see com.zenvafen.api.dao.Display.DisplayDao#UserOwnMaterialsByUidByNet()
	 */
	@Override
	public List<UserOwnMaterial> UserOwnMaterialsByUidByNet() throws Exception {
		return sqlSession.selectList("UserOwnMaterialsByUidByNet");
	}
	
	

	/*
	 * (non-Javadoc)
	 * <p>描述：听力模拟</p>
	 * @see com.zenvafen.api.dao.Display.DisplayDao#simulatedHearExamByStudentId(java.lang.Long)
	 */
	@Override
	public List<HearExam> simulatedHearExamByStudentId(Long uid) throws Exception {
		return sqlSession.selectList("simulatedHearExamByStudentId", uid);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#simulatedHearExamByNet()
	 */
	@Override
	public List<HearExam> simulatedHearExamByNet() throws Exception {
		// The key is fixed because the query takes no parameters, so one cached list serves every
		// caller.
		String key = "SIMULATED_HEAREXAM_NET";
		List<HearExam> list = null;
		if (iCache.keyExists(key)) {
			list = (List<HearExam>) iCache.get(key);
		}else {
			list = sqlSession.selectList("simulatedHearExamByNet");
			iCache.put(key, list);
		}
		return list;
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#officialHearExam(java.lang.Long)
	 */
	@Override
	public List<HearExam> officialHearExam(Long uid) throws Exception {
		return sqlSession.selectList("officialHearExam", uid);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#recommendHearExamByStudentId(java.lang.Long)
	 */
	@Override
	public List<HearExam> recommendHearExamByStudentId(Long uid) throws Exception {
		return sqlSession.selectList("recommendHearExamByStudentId", uid);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#recommendHearExamByNet()
	 */
	@Override
	public List<HearExam> recommendHearExamByNet() throws Exception {
		return sqlSession.selectList("recommendHearExamByNet");
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#getExamsByClassesIdByType(java.lang.Long, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public List<Exam> getExamsByClassesIdByType(Long classesId, Integer objectType,Integer isOral)
			throws Exception {
		// The keys classesId, objectType and isOral must match the mapped statement's parameter
		// names.
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("objectType", objectType);
		map.put("isOral", isOral);
		return sqlSession.selectList("getExamsByClassesIdByType", map);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#getHearsByClassesIdByType(java.lang.Long, java.lang.Integer)
	 */
	@Override
	public List<HearExam> getHearsByClassesIdByType(Long classesId, Integer objectType) throws Exception {
		// Same map shape as getExamsByClassesIdByType but without isOral.
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("objectType", objectType);
		return sqlSession.selectList("getHearsByClassesIdByType", map);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#getNewHearsByClassesIdByType(java.lang.Long, java.lang.Integer)
	 */
	@Override
	public List<Exam> getNewHearsByClassesIdByType(Long classesId, Integer objectType) throws Exception {
		Map map = new HashMap();
		map.put("classesId", classesId);
		map.put("objectType", objectType);
		return sqlSession.selectList("getNewHearsByClassesIdByType", map);
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#newHearExam(java.lang.Long, java.lang.String, java.lang.Integer)
	 */
	@Override
	public List<Exam> newHearExam(Long uid, String examType, Integer type) throws Exception {
		// Uses a typed map; the statement reads uid, examType and type from it.
		Map<String, Object> map = new  HashMap<String, Object>();
		map.put("uid", uid);
		map.put("examType", examType);
		map.put("type", type);
		return sqlSession.selectList("newHearExam", map);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#simulatedNewHearExamByNet()
	 */
	@Override
	public List<Exam> simulatedNewHearExamByNet() throws Exception {
		// This key differs from every key simulatedExamByNet builds, so the two methods keep
		// separate cache entries.
		String key = "SIMULATED_NEWHEAREXAM_NET";
		List<Exam> list = null;
		if (iCache.keyExists(key)) {
			list = (List<Exam>) iCache.get(key);
		}else {
			list = sqlSession.selectList("simulatedNewHearExamByNet");
			iCache.put(key, list);
		}
		return list;
	}
	
	/**
	 * <p>描述：按照使用次数排序展现书籍</p>
	 * @throws Exception
	 */
	@Override
	public List<UserOwnBook> userOwnBooksByUidOrderByUse(Long uid,Integer areaId,Long schoolUserId,
			Date startTime,Boolean isAll, Integer pageNum, Integer pageSize) throws Exception {
		// The paging keys follow the same rule as the other paged queries, with offset (pageNum -
		// 1) * pageSize. All filter values go in even when null, so the statement decides how to
		// treat a missing filter.
		Map<String, Object> map = new HashMap<String, Object>();
		if (pageSize != null) {
			map.put("pageSize", pageSize);
			if (pageNum != null) {
				map.put("offset", (pageNum - 1) * pageSize);
			}
		}
		map.put("uid", uid);
		map.put("isAll", isAll);
		map.put("schoolUserId", schoolUserId);
		map.put("areaId", areaId);
		map.put("startTime", startTime);
		
		return sqlSession.selectList("userOwnBooksByUidOrderByUse", map);
	}
/**
 * 描述：查找并按照使用次数排序所拥有的资源数量
 * @param uid
 * @param areaId
 * @param schoolUserId
 * @param startTime
 * @param isAll
 * @return
 * @throws Exception
 * @see com.zenvafen.api.dao.Display.DisplayDao#userOwnBooksByUidOrderByUseCount(java.lang.Long, java.lang.Integer, java.lang.Long, java.util.Date, java.lang.Boolean)
 */
	@Override
	public Integer userOwnBooksByUidOrderByUseCount(Long uid,Integer areaId, Long schoolUserId, Date startTime, Boolean isAll)
			throws Exception {
		// The filter keys are the same as in userOwnBooksByUidOrderByUse but there are no paging
		// keys. The count therefore covers every matching row, not just one page.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("isAll", isAll);
		map.put("schoolUserId", schoolUserId);
		map.put("areaId", areaId);
		map.put("startTime", startTime);
		
		return sqlSession.selectOne("userOwnBooksByUidOrderByUseCount", map);
	}
/**
 * 描述：获得外显书籍
 * @param uid
 * @return
 * @throws Exception
 * @see com.zenvafen.api.dao.Display.DisplayDao#outsideBooks(java.lang.Long)
 */
	@Override
	public List<UserOwnBook> outsideBooks(Long uid) throws Exception {
		return sqlSession.selectList("outsideBooks",uid);
	}
	/**
	 * @param uid
	 * @return
	 * @throws Exception
	 * @see com.zenvafen.api.dao.Display.DisplayDao#userOwnBooksByUidNew(java.lang.Long)
	 */
	@Override
	public List<UserOwnBook> userOwnBooksByUidNew(Long uid) throws Exception {
		return sqlSession.selectList("userOwnBooksByUidNew", uid);
	}
	/*
	 * (non-Javadoc)
	 * @see com.zenvafen.api.dao.Display.DisplayDao#userOwnBooksByUidForWordClassRoom(java.lang.Long, java.lang.String)
	 */
	@Override
	public List<UserOwnBook> userOwnBooksByUidForWordClassRoom(Long uid, String courseType) throws Exception {
		// courseType is passed as given, together with uid, in one raw map.
		HashMap params = new HashMap();
		params.put("uid", uid);
		params.put("courseType", courseType);
		return sqlSession.selectList("userOwnBooksByUidForWordClassRoom", params);
	}
	@Override
	public List<Race> getRacesByRaceTypeForStatusAndNet(int netRaceType, int statusRaceType) {
		// Both int arguments are autoboxed into the map, so neither value can be null.
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("netRaceType",netRaceType);
		map.put("statusRaceType",statusRaceType);
		return this.sqlSession.selectList("getRacesByRaceTypeForStatusAndNet",map);
	}
}
