/*
 * Turns a user's learning results into points, e-money, medals and a level, and saves the matching
 * logs together with the updated honor row. Each result type picks a point case and a badge case:
 * it takes the first configured range from Repository that holds the score. It then works out new
 * totals and the level from the stored honor row, or from a fresh default row. isNewHonor(Long,
 * ...) and badgeReward write inside a SqlSession the caller supplies and never commit. The
 * entity-taking isNewHonor overloads first build point and badge data in maps, then write
 * everything in one session they open, commit and close, mostly through saveToDb.
 */
package com.zenvafen.api.service.honorsys;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDao;
import com.zenvafen.api.dao.UnivAchivement.UnivAchivementDaoImpl;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDao;
import com.zenvafen.api.dao.UnivBadgeLog.UnivBadgeLogDaoImpl;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDao;
import com.zenvafen.api.dao.UnivEMoneyLog.UnivEMoneyLogDaoImpl;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDao;
import com.zenvafen.api.dao.UnivPointLog.UnivPointLogDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.dao.UnivWordAchive.UnivWordAchiveDao;
import com.zenvafen.api.dao.UnivWordAchive.UnivWordAchiveDaoImpl;
import com.zenvafen.api.dto.HonorResult;
import com.zenvafen.api.entity.BadgeCase;
import com.zenvafen.api.entity.Level;
import com.zenvafen.api.entity.PointCase;
import com.zenvafen.api.entity.UnivAchivement;
import com.zenvafen.api.entity.UnivBadgeLog;
import com.zenvafen.api.entity.UnivEMoneyLog;
import com.zenvafen.api.entity.UnivExamAnswer;
import com.zenvafen.api.entity.UnivHearAnswer;
import com.zenvafen.api.entity.UnivPointLog;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.entity.UnivWordAchive;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state besides the logger; every method builds its own DAOs over the given session or a
 * freshly opened one.
 */
public class UnivHonorSvr {
	private final Logger log = LoggerFactory.getLogger(getClass());
	
	/**
	 * Awards points and e-money for one score inside the caller's session. It inserts a point log,
	 * inserts or edits the honor row, adds an e-money log when e-money is positive, and reports
	 * whether the level changed. Nothing is committed here, so the caller must commit or roll back
	 * sqlSession.
	 */
	public HonorResult isNewHonor(Long uid, Integer pointCaseType, Integer score, Integer objectId, Integer areaid,
            SqlSession sqlSession) throws Exception
	{
		// isRoseLevel stays false unless a level is found that differs from the stored one.
		boolean isRoseLevel = false;
		boolean isHonorExists = true;
		HonorResult honorResult = new HonorResult();
		// These default to 0, so a score outside every configured range still yields a point log
		// with case id 0, no points and no e-money.
		Integer currPointCaseId = 0;
		Integer currPoint = 0;
		Integer currEMoney = 0;
		//初始化积分流水
		UnivPointLog pointLog = new UnivPointLog();
		UnivPointLogDao pointLogDao1 = new UnivPointLogDaoImpl(sqlSession);
		// The sequence id is taken up front so the log row already carries its key when it is
		// added later.
		Integer pointLogId = pointLogDao1.getSeqId();
		pointLog.setPointLogId(pointLogId);
		pointLog.setUid(uid);
		pointLog.setPointCaseType(pointCaseType);
		pointLog.setObjectId(objectId);
		pointLog.setAreaId(areaid);
		//通过type和score获取pointcaseid，point和money
		List<PointCase> pointCases = Repository.getPointCases(pointCaseType);
		Iterator<PointCase> iterCases = pointCases.iterator();
		// A case matches when its min is at most the score and the score is below its max; a score
		// of exactly 100 also matches when max is 100. The first match wins, so list order settles
		// overlaps. For example, a case with min 60 and max 80 takes scores 60 through 79, and 80
		// falls through to the next case.
		while(iterCases.hasNext())
		{
			PointCase pointCase = iterCases.next();
			int pointMin = pointCase.getMin();
			if(score.intValue() < pointMin){
				continue;
			}
			int pointMax = pointCase.getMax();
			if(score.intValue() < pointMax || (pointMax == 100 && score.intValue() == 100))
			{
				currPointCaseId = pointCase.getPointCaseId();
				currPoint = pointCase.getPoint();
				currEMoney = pointCase.getEMoney();
				break;
			}
		}
		honorResult.setPoint(currPoint);
		honorResult.seteMoneys(currEMoney);
		pointLog.setPointCaseId(currPointCaseId);
		pointLog.setPoint(currPoint);
		//获取用户荣誉信息
		UnivUserHonorDao userHonorDao1 = new UnivUserHonorDaoImpl(sqlSession);
		UnivUserHonor userHonor = userHonorDao1.get(uid);
		// A user with no honor row gets defaults from newUnivUserHonor and is inserted later
		// instead of edited.
		if(userHonor == null){
			userHonor = newUnivUserHonor(uid, areaid);
			isHonorExists = false;
		}
		//对比累计积分和最新积分，获取最新的用户荣誉等级
		Integer futurePoint = userHonor.getTotalPoint().intValue()
				+ currPoint.intValue();
		Integer futureEMoney = userHonor.getTotalMoney().intValue()
				+ currEMoney.intValue();
		// This is read before setUserLevel below can overwrite it, so the final comparison sees
		// the stored level.
		String oldLevel = userHonor.getUserLevel();
		String newLevel = "";
		userHonor.setTotalPoint(futurePoint);
		userHonor.setTotalMoney(futureEMoney);
		userHonor.setAreaId(areaid);
		
		List<Level> levels = Repository.getLevels();
		Iterator<Level> iterLevels = levels.iterator();
		// Level bounds are inclusive on both ends. If no level holds futurePoint, newLevel stays
		// empty and the honor row keeps its stored level.
		while (iterLevels.hasNext())
		{
			Level level = iterLevels.next();
			int levelMin = level.getMin();
			if(futurePoint.intValue() < levelMin){
				continue;
			}
			int levelMax = level.getMax();
			if(futurePoint.intValue() <= levelMax)
			{
				newLevel = level.getLevel();
				userHonor.setUserLevel(newLevel);
				userHonor.setLevelName(level.getLevelName());
				break;
			}
		}
		
		UnivPointLogDao pointLogDao2 = new UnivPointLogDaoImpl(sqlSession);
		UnivUserHonorDao userHonorDao2 = new UnivUserHonorDaoImpl(sqlSession);
		// Whether the row is inserted or edited follows isHonorExists, which was decided when the
		// row was read above.
		pointLogDao2.add(pointLog);
		if(isHonorExists){
			userHonorDao2.edit(userHonor);
		}else{
			userHonorDao2.add(userHonor);
		}
		// Zero e-money writes no e-money log; when a log is written, its description is always
		// empty.
		if(currEMoney.intValue() > 0){
			UnivEMoneyLogDao eMoneyLogDao1 = new UnivEMoneyLogDaoImpl(sqlSession);
			UnivEMoneyLog eMoneyLog = new UnivEMoneyLog();
			eMoneyLog.setEMoneyLogId(eMoneyLogDao1.getSeqId());
			eMoneyLog.setUid(uid);
			eMoneyLog.setHowmuch(currEMoney);
			eMoneyLog.setDescription("");
			eMoneyLog.setAreaId(areaid);
			eMoneyLogDao1.add(eMoneyLog);
		}
		// An empty newLevel means no level range matched, which counts as no promotion. A found
		// level that differs from oldLevel reports a promotion.
		if(newLevel.trim().length() > 0){
			if(oldLevel.equals(newLevel)){
				isRoseLevel = false;
			}
			else
			{
				isRoseLevel = true;
			}
		}
		honorResult.setNewHonor(isRoseLevel);
		return honorResult;
	}
	
	//勋章奖励
    public String badgeReward(Long uid, Integer badgeCaseType, Integer score, Integer objectId, Integer areaid, Integer pointCaseType,
            SqlSession sqlSession) throws Exception
	{
		// Picks a badge case for the score, raises the matching medal or cup counter on the honor
		// row, and writes a badge log for case ids other than 1 and 5. It returns the badge name,
		// or an empty string when no case matched. Like isNewHonor(Long, ...), it writes through
		// the caller's session without committing.
		String badgeName = "";
		Integer currBadgeCaseId = 0;
		//通过type和score获取勋章id
		List<BadgeCase> badgeCases = Repository.getBadgeCases(badgeCaseType);
		Iterator<BadgeCase> iters =  badgeCases.iterator();
		// Like the point lookup, the lower bound is inclusive here, so a score equal to min
		// matches that case. Because && binds tighter than ||, a score of 100 passes the upper check
		// only when max is 100.
		while(iters.hasNext())
		{
			BadgeCase badgeCase = iters.next();
			int min = badgeCase.getMin();
			if(score.intValue() < min){
				continue;
			}
			int max = badgeCase.getMax();
			if(score.intValue() < max 
					|| max == 100 
					&& score.intValue() == 100)
			{
				currBadgeCaseId = badgeCase.getBadgeCaseId();
				badgeName = badgeCase.getBadgeCaseName();
				break;
			}
		}
		boolean isHonorExists = true;
		boolean isNewLog = false;
		UnivUserHonorDao userHonorDao1 = new UnivUserHonorDaoImpl(sqlSession);
		UnivUserHonor userHonor = userHonorDao1.get(uid);
		if(userHonor == null){
			userHonor = newUnivUserHonor(uid, areaid);
			isHonorExists = false;
		}
		UnivBadgeLog badgeLog = new UnivBadgeLog();
		// No match (id 0) and badge case ids 1 and 5 change no counter and write no log, but the
		// honor row below is still saved.
		if(currBadgeCaseId != 0 && currBadgeCaseId != 1 && currBadgeCaseId != 5){
			int medalCount = 0;
			// Ids 2, 3 and 4 each raise one medal counter by one; ids 6, 7 and 8 all share the cup
			// counter.
			switch(currBadgeCaseId){
            case 2: 
                medalCount = userHonor.getBronzeMedalCount();
                ++medalCount;
                userHonor.setBronzeMedalCount(medalCount);
                break;
            case 3:
                medalCount = userHonor.getSilverMedalCount();
                ++medalCount;
                userHonor.setSilverMedalCount(medalCount);
                break;
            case 4:
                medalCount = userHonor.getGoldMedalCount();
                ++medalCount;
                userHonor.setGoldMedalCount(medalCount);
                break;
            case 6:
            case 7:
            case 8:
                medalCount = userHonor.getCupCount();
                ++medalCount;
                userHonor.setCupCount(medalCount);
                break;
            default:
                break;
			}
			UnivBadgeLogDao badgeLogDao1 = new UnivBadgeLogDaoImpl(sqlSession);
			Integer badgeLogId = badgeLogDao1.getSeqId();
			badgeLog.setBadgeLogId(badgeLogId);
			badgeLog.setUserId(uid);
			// Ids up to 4 are logged with badge type 1, and higher ids with type 2.
			if(currBadgeCaseId.intValue() <= 4){
				badgeLog.setBadgeType(1);
			}else{
				badgeLog.setBadgeType(2);
			}
			badgeLog.setBadgeCaseId(currBadgeCaseId);
			badgeLog.setObjectId(objectId);
			badgeLog.setAreaId(areaid);
			badgeLog.setPointCaseType(pointCaseType);
			isNewLog = true;
		}
		UnivUserHonorDao userHonorDao2 = new UnivUserHonorDaoImpl(sqlSession);
		// The row is saved even when no counter changed, so a first-time user always ends up with
		// an honor row.
		if(isHonorExists){
			userHonorDao2.edit(userHonor);
		}else{
			userHonorDao2.add(userHonor);
		}
		if(isNewLog == true){
			UnivBadgeLogDao badgeLogDao2 = new UnivBadgeLogDaoImpl(sqlSession);
			badgeLogDao2.add(badgeLog);
		}
		return badgeName;
	}
	
	/**
	 * Builds an unsaved honor row with every counter and total at zero and the starting level LV1.
	 * This way the callers' arithmetic on totals and counts does not meet null for new users. The
	 * caller decides whether to insert it.
	 */
	public UnivUserHonor newUnivUserHonor(Long uid, Integer areaid) throws Exception 
    {
        UnivUserHonor userHonor = new UnivUserHonor();
        userHonor.setUid(uid);
        userHonor.setTotalPoint(0);
        userHonor.setUserLevel("LV1");
        userHonor.setLevelName("口语列兵");
        userHonor.setTotalMoney(0);
        userHonor.setGoldMedalCount(0);
        userHonor.setSilverMedalCount(0);
        userHonor.setBronzeMedalCount(0);
        userHonor.setCupCount(0);
        userHonor.setFlowerCount(0);
        userHonor.setTotalScore(0.0);
        userHonor.setHowmuch(0);
        userHonor.setStudyDuration(0);
        userHonor.setStudyNum(0);
        userHonor.setBeFollowCount(0);
        userHonor.setAreaId(areaid);
        return userHonor;
        
      }
	
	
	/**
	 * Handles an achievement: points and e-money for every type, and a badge from badge case type
	 * 1 only when pointCaseType is above 2. Everything is then written in one transaction through
	 * saveToDb. The score stays a double, so fractional scores are matched against the ranges
	 * without truncation.
	 */
	public HashMap<String, Object> isNewHonor(UnivAchivement achivement) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		Long uid = achivement.getUid();
		Integer pointCaseType = achivement.getPointCaseType();
		Integer objectId = achivement.getObjectId();
		Integer areaId = achivement.getAreaid();
		double score = achivement.getScore();
		
		HashMap<String, Object> pointMap = getpointEmoney(uid, pointCaseType, score, objectId, areaId);
		HashMap<String, Object> badgeMap = null;
		if(pointCaseType.intValue() > 2)
		{
			badgeMap = getBadge(uid, 1, score, objectId, areaId, pointCaseType);
		}
		map.putAll(saveToDb(uid, pointCaseType, areaId, achivement, pointMap, badgeMap));
		
		return map;
	}
	
	/**
	 * Word achievements earn only points and e-money. Passing a null badge map makes saveToDb skip
	 * medal counters and leave medalName out of the result.
	 */
	public HashMap<String, Object> isNewHonor(UnivWordAchive wordAchive) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		Long uid = wordAchive.getUid();
		Integer pointCaseType = wordAchive.getPointCaseType();
		Integer objectId = wordAchive.getWordsId();
		Integer areaId = wordAchive.getAreaId();
		Integer score = wordAchive.getScore();
		
		HashMap<String, Object> pointMap = getpointEmoney(uid, pointCaseType, score.intValue(), objectId, areaId);
		map.putAll(saveToDb(uid, pointCaseType, areaId, wordAchive, pointMap, null));
		
		return map;
	}
	
	/**
	 * Records an exam answer in its own session. Only exam type S earns points, e-money and a
	 * level check, using point case type 9. A type-1 badge is looked up for every exam type, and
	 * all writes are committed together.
	 */
	public HashMap<String, Object> isNewHonor(UnivExamAnswer examAnswer) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		// This method commits, rolls back and closes this session itself, so the caller does not
		// manage it.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try
        {
			Long uid = examAnswer.getUserId();
			
			Integer objectId = examAnswer.getExamId();
			Integer areaId = examAnswer.getAreaId();
			double score = examAnswer.getScore();
			String examType = examAnswer.getExamType();
			HashMap<String, Object> pointMap = null;
			UnivPointLog pointLog = null;
			UnivEMoneyLog eMoneyLog = null;
			UnivUserHonor userHonor = null;
			UnivUserHonorDao userHonorDao1 = new UnivUserHonorDaoImpl(sqlSession);
			userHonor = userHonorDao1.get(uid);
			boolean isHonorExists = userHonor != null;
			if (userHonor == null) {
			    userHonor = newUnivUserHonor(uid, areaId);
			}
			if(examType.equals("S"))
			{
				pointMap = getpointEmoney(uid, 9, score, objectId, areaId);
				pointLog = (UnivPointLog)pointMap.get("pointLog");
				Integer currPoint = pointLog.getPoint();
				Integer currEMoney = 0;
				// eMoneyLog is present only when the matched case pays e-money, so its absence
				// means zero e-money.
				if(pointMap.containsKey("eMoneyLog"))
				{
					eMoneyLog = (UnivEMoneyLog)pointMap.get("eMoneyLog");
					currEMoney = eMoneyLog.getHowmuch();
				}
				map.put("point", currPoint);
				map.put("eMoneys", currEMoney);
				
				Integer futurePoint = userHonor.getTotalPoint().intValue()
						+ currPoint.intValue();
				Integer futureEMoney = userHonor.getTotalMoney().intValue()
						+ currEMoney.intValue();
				
				userHonor.setTotalPoint(futurePoint);
				userHonor.setTotalMoney(futureEMoney);
				userHonor.setAreaId(areaId);
				String oldLevel = userHonor.getUserLevel();
				// newHonor starts at 0 and becomes 1 only when a level is found that differs from
				// the stored one; the level fields change only in that case.
				HashMap<String, Object> levelMap = getLevel(futurePoint);
				//newHonor为0表示没有晋级，为1表示晋级
				map.put("newHonor", 0);
				if(levelMap.containsKey("level"))
				{
					Level level = (Level)levelMap.get("level");
					String newLevel = level.getLevel();
					if(!newLevel.equals(oldLevel))
					{
						map.put("newHonor", 1);
						userHonor.setUserLevel(level.getLevel());
						userHonor.setLevelName(level.getLevelName());
					}
				}
			}else{
				// Non-S exams report zero rewards and no promotion, and no point or e-money log is
				// written for them later.
				map.put("point", 0);
				map.put("eMoneys", 0);
				map.put("newHonor", 0);
			}
			
			
			HashMap<String, Object> badgeMap = null;
			
			// The badge lookup runs for every exam type and uses the raw score, even when no
			// points were awarded.
			badgeMap = getBadge(uid, 1, score, objectId, areaId, 9);
			
			// medalName defaults to an empty string, so this result always carries the key, even
			// when no badge case matched.
			map.put("medalName", "");
			if(badgeMap.containsKey("badgeCase"))
			{
				BadgeCase badgeCase = (BadgeCase)badgeMap.get("badgeCase");
				String badgeName = badgeCase.getBadgeCaseName();
				Integer currBadgeCaseId = badgeCase.getBadgeCaseId();
				
				map.put("medalName", badgeName);
				// This uses the same counter rules as badgeReward: 2, 3 and 4 raise the bronze,
				// silver and gold counts, 6 to 8 raise the cup count, and 1 and 5 change nothing.
				if(currBadgeCaseId.intValue() != 1 && currBadgeCaseId.intValue() != 5)
				{
					int medalCount = 0;
		            switch(currBadgeCaseId){
		            case 2: 
		                medalCount = userHonor.getBronzeMedalCount();
		                ++medalCount;
		                userHonor.setBronzeMedalCount(medalCount);
		                break;
		            case 3:
		                medalCount = userHonor.getSilverMedalCount();
		                ++medalCount;
		                userHonor.setSilverMedalCount(medalCount);
		                break;
		            case 4:
		                medalCount = userHonor.getGoldMedalCount();
		                ++medalCount;
		                userHonor.setGoldMedalCount(medalCount);
		                break;
		            case 6:
		            case 7:
		            case 8:
		                medalCount = userHonor.getCupCount();
		                ++medalCount;
		                userHonor.setCupCount(medalCount);
		                break;
		            default:
		                break;
					}
				}
			}
			// Writes run in this order: the answer row, the honor row, the point and e-money logs
			// for S exams, then the badge log. Each log's id comes from getSeqId just before its
			// insert, because the map builders set it to 0.
			UnivExamAnswerDao examAnswerDao = new UnivExamAnswerDaoImpl(sqlSession);
			Integer examAnswerId = examAnswerDao.getSeqId();
			examAnswer.setExamAnswerId(examAnswerId);
			map.put("examAnswerId", examAnswerId);
			examAnswerDao.add(examAnswer);
			if(isHonorExists){
				userHonorDao1.edit(userHonor);
			}else{
				userHonorDao1.add(userHonor);
			}
			if(examType.equals("S"))
			{
				UnivPointLogDao pointLogDao1 = new UnivPointLogDaoImpl(sqlSession);
				userHonorDao1 = new UnivUserHonorDaoImpl(sqlSession);
				pointLog.setPointLogId(pointLogDao1.getSeqId());
				pointLogDao1.add(pointLog);
				if(pointMap.containsKey("eMoneyLog"))
				{
					eMoneyLog = (UnivEMoneyLog)pointMap.get("eMoneyLog");
					UnivEMoneyLogDao eMoneyLogDao1 = new UnivEMoneyLogDaoImpl(sqlSession);
					eMoneyLog.setEMoneyLogId(eMoneyLogDao1.getSeqId());
					eMoneyLogDao1.add(eMoneyLog);
				}
			}
				
			if(badgeMap.containsKey("badgeLog"))
			{
				UnivBadgeLog badgeLog = (UnivBadgeLog)badgeMap.get("badgeLog");
				UnivBadgeLogDao badgeLogDao1 = new UnivBadgeLogDaoImpl(sqlSession);
				badgeLog.setBadgeLogId(badgeLogDao1.getSeqId());
				badgeLogDao1.add(badgeLog);
			}
			
			sqlSession.commit();
        } 
		catch (SQLException e)
		{
	        // Only SQLException triggers a rollback and becomes MyException; other exceptions
	        // reach the caller without a rollback. finally closes the session in every case.
	        sqlSession.rollback();
	        log.error("提交成绩出错！", e);
	        throw new MyException(ErrorCode.ACHIVEMENTSCORE_SQLERROR);
        } finally {
            sqlSession.close();
        }
		
		return map;
	}
	
	/**
	 * Builds, without touching the database, the point log for the first point case whose range
	 * holds the score. When that case pays e-money, it also builds an e-money log. The map always
	 * holds pointLog, and holds eMoneyLog only for positive e-money; both logs carry id 0 until
	 * the saving code sets a sequence id.
	 */
	private HashMap<String, Object> getpointEmoney(Long uid, Integer pointCaseType, double score, Integer objectId, Integer areaid) throws Exception
	{	
		HashMap<String, Object> map = new HashMap<String, Object>();
		Integer currPointCaseId = 0;
		Integer currPoint = 0;
		Integer currEMoney = 0;
		//初始化积分流水
		UnivPointLog pointLog = new UnivPointLog();
		pointLog.setPointLogId(0);
		pointLog.setUid(uid);
		pointLog.setPointCaseType(pointCaseType);
		pointLog.setObjectId(objectId);
		pointLog.setAreaId(areaid);
		//通过type和score获取pointcaseid，point和money
		List<PointCase> pointCases = Repository.getPointCases(pointCaseType);
		Iterator<PointCase> iterCases = pointCases.iterator();
		while(iterCases.hasNext())
		{
			PointCase pointCase = iterCases.next();
			int pointMin = pointCase.getMin();
			// Written as a negation, this check also skips a NaN score, so NaN matches no case and
			// yields 0 points. A score of 79.5 matches a case with min 60 and max 80, while 80.0
			// does not.
			if(!(score >= pointMin)){
				continue;
			}
			int pointMax = pointCase.getMax();
			if(score < pointMax || (pointMax == 100 && score == 100))
			{
				currPointCaseId = pointCase.getPointCaseId();
				currPoint = pointCase.getPoint();
				currEMoney = pointCase.getEMoney();
				break;
			}
		}
		pointLog.setPointCaseId(currPointCaseId);
		pointLog.setPoint(currPoint);
		map.put("pointLog", pointLog);
		if(currEMoney.intValue() > 0){
			UnivEMoneyLog eMoneyLog = new UnivEMoneyLog();
			eMoneyLog.setEMoneyLogId(0);
			eMoneyLog.setUid(uid);
			eMoneyLog.setHowmuch(currEMoney);
			eMoneyLog.setDescription("");
			eMoneyLog.setAreaId(areaid);
			map.put("eMoneyLog", eMoneyLog);
		}
		return map;
	}
	
	/**
	 * Returns a map holding, under the key level, the first Level whose inclusive range holds
	 * futurePoint. When none does, the map is empty, and callers treat that as no promotion. For
	 * example, with a level of min 100 and max 199, a total of 199 matches and 200 moves on.
	 */
	private HashMap<String, Object> getLevel(Integer futurePoint) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		List<Level> levels = Repository.getLevels();
		Iterator<Level> iterLevels = levels.iterator();
		Level level = null;
		while (iterLevels.hasNext())
		{
			level = iterLevels.next();
			int levelMin = level.getMin();
			if(futurePoint.intValue() < levelMin){
				continue;
			}
			int levelMax = level.getMax();
			if(futurePoint.intValue() <= levelMax)
			{
				map.put("level", level);
				break;
			}
		}
		
		return map;
	}
	
	/**
	 * A pure lookup like getpointEmoney. The first badge case of badgeCaseType whose range holds
	 * the score goes into the map as badgeCase and badgeName. For ids other than 1 and 5, a
	 * badgeLog with id 0 is added as well. No match leaves the map empty, so callers see no medal.
	 */
	private HashMap<String, Object> getBadge(Long uid, Integer badgeCaseType, double score, Integer objectId, Integer areaid, Integer pointCaseType) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		String badgeName = "";
		Integer currBadgeCaseId = 0;
		//通过type和score获取勋章id
		List<BadgeCase> badgeCases = Repository.getBadgeCases(badgeCaseType);
		Iterator<BadgeCase> iters =  badgeCases.iterator();
		while(iters.hasNext())
		{
			BadgeCase badgeCase = iters.next();
			int min = badgeCase.getMin();
			// The lower bound is inclusive here, as in badgeReward, and NaN matches nothing.
			// Since && binds before ||, a score of 100 passes only when max is 100.
			if(!(score >= min)){
				continue;
			}
			int max = badgeCase.getMax();
			if((score < max) 
					|| (max == 100) 
					&& score == 100)
			{
				map.put("badgeCase", badgeCase);
				currBadgeCaseId = badgeCase.getBadgeCaseId();
				badgeName = badgeCase.getBadgeCaseName();
				map.put("badgeName", badgeName);
				if(currBadgeCaseId != 1 && currBadgeCaseId != 5){
					UnivBadgeLog badgeLog = new UnivBadgeLog();
					badgeLog.setBadgeLogId(0);
					badgeLog.setUserId(uid);
					if(currBadgeCaseId.intValue() <= 4){
						badgeLog.setBadgeType(1);
					}else{
						badgeLog.setBadgeType(2);
					}
					badgeLog.setBadgeCaseId(currBadgeCaseId);
					badgeLog.setObjectId(objectId);
					badgeLog.setAreaId(areaid);
					badgeLog.setPointCaseType(pointCaseType);
					
					map.put("badgeLog", badgeLog);
				}
				break;
			}
		}
		
		return map;
	}
	
	/**
	 * Type S hear answers go through getpointEmoney, getBadge and saveToDb with point case type 9,
	 * and saveToDb also inserts the answer. Other types only insert the answer row in their own
	 * committed session and report zero rewards with no promotion.
	 */
	public HashMap<String, Object> isNewHonor(UnivHearAnswer examAnswer) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		String examType = examAnswer.getExamType();
		if(examType.equals("S"))
		{
			Long uid = examAnswer.getUserId();
			
			Integer pointCaseType = 9;
			Integer objectId = examAnswer.getExamId();
			Integer areaId = examAnswer.getAreaId();
			double score = examAnswer.getScore();
			HashMap<String, Object> pointMap = null;
			
			pointMap = getpointEmoney(uid, 9, score, objectId, areaId);
			HashMap<String, Object> badgeMap = null;
			badgeMap = getBadge(uid, 1, score, objectId, areaId, 9);
			map.putAll(saveToDb(uid, pointCaseType, areaId, examAnswer, pointMap, badgeMap));
		}
		else{
			// There is no catch here, so any failure propagates after finally closes the session,
			// and the map below is filled only after a successful commit.
			SqlSession sqlSession = BaseDao.getSqlSession();
			Integer id;
			try
            {
				
				UnivHearAnswerDao hearAnswerDao = new UnivHearAnswerDaoImpl(sqlSession);
				id = hearAnswerDao.getSeqId();
				examAnswer.setExamAnswerId(id);
				hearAnswerDao.add(examAnswer);
				sqlSession.commit();
            }  finally {
                sqlSession.close();
            }
			
			map.put("examAnswerId", id);
			map.put("point", 0);
			map.put("eMoneys", 0);
			map.put("newHonor", 0);
		}
		return map;
	}
	
	/**
	 * Applies a prepared point map and an optional badge map to the user's honor row. It then
	 * saves the result object, the logs and the honor row in one session. The runtime type of obj
	 * decides which answer table gets a row: UnivAchivement, UnivWordAchive or UnivHearAnswer; any
	 * other type writes only the logs and the honor row.
	 */
	private HashMap<String, Object> saveToDb(Long uid, Integer pointCaseType, Integer areaId, Object obj, 
			HashMap<String, Object> pointMap, HashMap<String, Object> badgeMap) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		SqlSession sqlSession = BaseDao.getSqlSession();
		try
        {
			UnivUserHonorDao userHonorDao = new UnivUserHonorDaoImpl(sqlSession);
			UnivUserHonor userHonor = userHonorDao.get(uid);
			boolean isHonorExists = userHonor != null;
			if(userHonor == null)
			{
				userHonor = newUnivUserHonor(uid, areaId);
			}
			String oldLevel = userHonor.getUserLevel();
			UnivPointLogDao pointLogDao = new UnivPointLogDaoImpl(sqlSession);
			Integer totalPoint = userHonor.getTotalPoint();
			// A null total is treated as 0, so the addition below never unboxes null.
			if(totalPoint == null)
			{
				totalPoint = 0;
			}
			UnivPointLog pointLog = (UnivPointLog)pointMap.get("pointLog");
			pointLog.setPointLogId(pointLogDao.getSeqId());

			Integer currPoint = pointLog.getPoint();
			map.put("point", currPoint);
			totalPoint = totalPoint.intValue() + currPoint.intValue();
			userHonor.setTotalPoint(totalPoint);
			
			// The level is worked out from the new total. For example, a stored total of 90 plus
			// 15 points checks 105 against the level ranges.
			HashMap<String, Object> levelMap = getLevel(totalPoint);
			map.put("newHonor", 0);
			if(levelMap.containsKey("level")){
				Level level = (Level)levelMap.get("level");
				String newLevel = level.getLevel();
				if(!newLevel.equals(oldLevel)){
					map.put("newHonor", 1);
					userHonor.setUserLevel(level.getLevel());
					userHonor.setLevelName(level.getLevelName());
				}
			}
			UnivEMoneyLogDao eMoneyLogDao = new UnivEMoneyLogDaoImpl(sqlSession);
			Integer totalEmoney = userHonor.getTotalMoney();
			if(totalEmoney == null)
			{
				totalEmoney = 0;
			}
			UnivEMoneyLog eMoneyLog = null;
			Integer currEMoney = 0;
			if(pointMap.containsKey("eMoneyLog"))
			{
				eMoneyLog = (UnivEMoneyLog)pointMap.get("eMoneyLog");
				eMoneyLog.setEMoneyLogId(eMoneyLogDao.getSeqId());
				currEMoney = eMoneyLog.getHowmuch();
				totalEmoney = totalEmoney.intValue() + currEMoney.intValue();
			}
			map.put("eMoneys", currEMoney);
			
			userHonor.setTotalMoney(totalEmoney);
			UnivBadgeLogDao badgeLogDao = new UnivBadgeLogDaoImpl(sqlSession);
			UnivBadgeLog badgeLog = null;
			// Only the bronze, silver and gold counters are adjusted here, by badge case ids 2, 3
			// and 4; other ids leave the counters as read.
			Integer bronzecount = userHonor.getBronzeMedalCount();
			Integer silvercount = userHonor.getSilverMedalCount();
			Integer goldcount = userHonor.getGoldMedalCount();
			if(badgeMap != null)
			{
				if(badgeMap.containsKey("badgeLog"))
				{
					badgeLog = (UnivBadgeLog)badgeMap.get("badgeLog");
					badgeLog.setBadgeLogId(badgeLogDao.getSeqId());
					switch (badgeLog.getBadgeCaseId().intValue()) {
					case 2:
						bronzecount = bronzecount +1;
						break;						
					case 3:
						silvercount = silvercount +1;
						break;
					case 4:
						goldcount = goldcount +1;
						break;
					default:
						break;
					}
				}
				// medalName is set only when a badge case matched. With no match, or with no badge
				// map, the key is absent from the result.
				if(badgeMap.containsKey("badgeName"))
				{
					map.put("medalName", (String)badgeMap.get("badgeName"));
				}
			}
			userHonor.setBronzeMedalCount(bronzecount);
			userHonor.setSilverMedalCount(silvercount);
			userHonor.setGoldMedalCount(goldcount);
			
			if(obj instanceof UnivAchivement){
				UnivAchivement achivement = (UnivAchivement)obj;
				UnivAchivementDao achivementDao = new UnivAchivementDaoImpl(sqlSession);
				Integer achivementId = achivementDao.getSeqId();
				achivement.setAchivementId(achivementId);
				map.put("achivementId", achivementId);
				
				// totalScore and howmuch grow only for achievements whose pointCaseType is at
				// least 3 and whose achieve type is L or W. For example, a stored 170.0 over 2
				// entries plus a score of 90.5 becomes 260.5 over 3.
				double totalScore = userHonor.getTotalScore();
				Integer howmuch = userHonor.getHowmuch();
				if(achivement.getPointCaseType().intValue() >= 3){
					if(achivement.getAchiveType().equals("L") || achivement.getAchiveType().equals("W")){
						totalScore += achivement.getScore();
						howmuch = howmuch + 1;
					}
					
				}
				userHonor.setTotalScore(totalScore);
				userHonor.setHowmuch(howmuch);
				achivementDao.add(achivement);
			}else if(obj instanceof UnivWordAchive){
				UnivWordAchive wordAchive = (UnivWordAchive)obj;
				UnivWordAchiveDao wordAchiveDao = new UnivWordAchiveDaoImpl(sqlSession);
				Integer wordAchiveId = wordAchiveDao.getSeqId();
				wordAchive.setWordAchiveId(wordAchiveId);
				map.put("wordAchiveId", wordAchiveId);
				wordAchiveDao.add(wordAchive);
			}else if(obj instanceof UnivHearAnswer){
				UnivHearAnswer hearAnswer = (UnivHearAnswer)obj;
				UnivHearAnswerDao examAnswerDao = new UnivHearAnswerDaoImpl(sqlSession);
				Integer examAnswerId = examAnswerDao.getSeqId();
				hearAnswer.setExamAnswerId(examAnswerId);
				map.put("examAnswerId", examAnswerId);
				examAnswerDao.add(hearAnswer);
			} 
		
			// The logs are inserted after the answer row and before the honor row, and none of it
			// becomes visible until the single commit.
			pointLogDao.add(pointLog);
			
			
			if(pointMap.containsKey("eMoneyLog")){
				eMoneyLogDao.add(eMoneyLog);
			}
			if(badgeMap != null){
				if(badgeMap.containsKey("badgeLog")){
					badgeLogDao.add(badgeLog);
				}
			}
			
			if(isHonorExists){
				userHonorDao.edit(userHonor);
			}else{
				userHonorDao.add(userHonor);
			}
			sqlSession.commit();
        } 
		catch (SQLException e)
		{
	        // A SQLException rolls back without logging, while the broader catch below also logs
	        // the message. Both are rethrown with the same error code, so the caller cannot tell
	        // the two failure kinds apart.
	        sqlSession.rollback();
	        throw new MyException(ErrorCode.ACHIVEMENTSCORE_SQLERROR);
        }catch (Exception e)
        {
            sqlSession.rollback();
            log.error(e.getMessage());
            throw new MyException(ErrorCode.ACHIVEMENTSCORE_SQLERROR);
        } finally {
            sqlSession.close();
        }
		
		return map;
	}
}
