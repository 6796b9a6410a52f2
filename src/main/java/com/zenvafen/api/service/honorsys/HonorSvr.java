/*
 * Awards points, e-money, levels and badges for a user's score, and stores the score record
 * alongside them. Two styles coexist: the first isNewHonor overload and badgeReward write straight
 * into a SqlSession supplied by the caller and never commit it, while the Achivement, WordAchive
 * and HearAnswer overloads build pending log objects in maps (getpointEmoney, getBadge, getLevel)
 * without touching the database. Those maps are then handed to saveToDb, which opens its own
 * session(s), assigns sequence ids, writes everything and commits or rolls back as one unit. Rule
 * tables for point cases, badge cases and levels come from Repository, and every lookup takes the
 * first matching range in list order.
 */
package com.zenvafen.api.service.honorsys;

import cn.hutool.core.date.DateUtil;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Achivement.AchivementDao;
import com.zenvafen.api.dao.Achivement.AchivementDaoImpl;
import com.zenvafen.api.dao.BadgeLog.BadgeLogDao;
import com.zenvafen.api.dao.BadgeLog.BadgeLogDaoImpl;
import com.zenvafen.api.dao.EMoneyLog.EMoneyLogDao;
import com.zenvafen.api.dao.EMoneyLog.EMoneyLogDaoImpl;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDao;
import com.zenvafen.api.dao.HearAnswer.HearAnswerDaoImpl;
import com.zenvafen.api.dao.PointLog.PointLogDao;
import com.zenvafen.api.dao.PointLog.PointLogDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.dao.WordAchive.WordAchiveDao;
import com.zenvafen.api.dao.WordAchive.WordAchiveDaoImpl;
import com.zenvafen.api.dto.HonorResult;
import com.zenvafen.api.entity.Achivement;
import com.zenvafen.api.entity.BadgeCase;
import com.zenvafen.api.entity.BadgeLog;
import com.zenvafen.api.entity.EMoneyLog;
import com.zenvafen.api.entity.HearAnswer;
import com.zenvafen.api.entity.Level;
import com.zenvafen.api.entity.PointCase;
import com.zenvafen.api.entity.PointLog;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.entity.WordAchive;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 成就系统相关
 */
public class HonorSvr {

    /**
     * Used only by saveToDb to record why a score submission failed before it is turned into a
     * MyException.
     */
    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * 获得点位和儿币的规则
     *
     * @param uid          用户id
     * @param pointCaseType 积分情景
     * @param score         成绩
     * @param objectId      对象id
     * @param areaid        地区
     */
    public HonorResult isNewHonor(Long uid, Integer pointCaseType, Integer score, Integer objectId, Integer areaid,
                                  SqlSession sqlSession) throws Exception {
        // The result flag stays false unless a level range matches and differs from the stored
        // level.
        boolean isRoseLevel = false;
        boolean isHonorExists = true;
        HonorResult honorResult = new HonorResult();
        // These stay 0 when no point case matches the score, so nothing is added and no e-money
        // log is written.
        Integer curr_pointCaseId = 0;
        Integer curr_point = 0;
        Integer curr_eMoney = 0;
        //构造点位情况
        PointLog pointLog = new PointLog();
        PointLogDao pointLogDao = new PointLogDaoImpl(sqlSession);
        // The log id is taken from the sequence up front, so the PointLog is complete before it is
        // inserted further down.
        Long pointLogId = pointLogDao.getSeqId();
        pointLog.setPointLogId(pointLogId);
        pointLog.setUid(uid);
        pointLog.setPointCaseType(pointCaseType);
        pointLog.setObjectId(objectId);
        pointLog.setAreaid(areaid);
        // A case matches when min <= score < max, and a max of 100 also admits a score of exactly
        // 100; e.g. with a case min 80 max 100, a score of 85 matches by the first test and 100 by
        // the second, while 79 is skipped.
        List<PointCase> pointCases = Repository.getPointCases(pointCaseType);
        Iterator<PointCase> iter_cases = pointCases.iterator();
        while (iter_cases.hasNext()) {
            PointCase pointCase = iter_cases.next();
            int pointMin = pointCase.getMin();
            if (score < pointMin) {
                continue;
            }
            int pointMax = pointCase.getMax();
            if (score < pointMax || pointMax == 100 && score == 100) {
                curr_pointCaseId = pointCase.getPointCaseId();
                curr_point = pointCase.getPoint();//当前增加的点位
                curr_eMoney = pointCase.getEMoney();//当前增加的儿币
                break;
            }
        }
        honorResult.setPoint(curr_point);
        honorResult.seteMoneys(curr_eMoney);
        pointLog.setPointCaseId(curr_pointCaseId);
        pointLog.setPoint(curr_point);
        //获得用户成就情况
        UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
        // When no row exists, a blank record is built in memory and isHonorExists is cleared, so
        // the later write uses add instead of edit.
        UserHonor userHonor = userHonorDao.getFromDb(uid, areaid);
        if (userHonor == null) {
            userHonor = newUserHonor(uid, areaid);
            isHonorExists = false;
        }

        // Running totals are updated before the level lookup so the level reflects the new total;
        // e.g. 120 stored points plus 5 earned gives 125.
        Integer futurePoint = userHonor.getTotalPoint() + curr_point;//未来
        Integer futureEMoney = userHonor.getTotalMoney() + curr_eMoney;
        String old_level = userHonor.getUserLevel();//旧等级
        // Stays empty when no level range contains the new total; the record then keeps its old
        // level and the method reports no level rise.
        String new_level = "";
        userHonor.setTotalPoint(futurePoint);
        userHonor.setTotalMoney(futureEMoney);
        userHonor.setAreaid(areaid);

        // Unlike point cases, both level bounds are inclusive: a level with min 100 and max 199
        // matches 100, 125 and 199.
        List<Level> levels = Repository.getLevels();//获得所有等级
        Iterator<Level> iter_levels = levels.iterator();
        while (iter_levels.hasNext()) {
            Level level = iter_levels.next();
            int levelMin = level.getMin();
            if (futurePoint < levelMin) {
                continue;
            }
            int levelMax = level.getMax();
            if (futurePoint <= levelMax) {
                new_level = level.getLevel();
                userHonor.setUserLevel(new_level);
                userHonor.setLevelName(level.getLevelName());
                break;
            }
        }
        // Nothing here commits: the point log and user record writes stay in the caller's session,
        // which owns commit, rollback and close.
        PointLogDao pointLogDao2 = new PointLogDaoImpl(sqlSession);
        UserHonorDao userHonorDao2 = new UserHonorDaoImpl(sqlSession);
        pointLogDao2.add(pointLog);
        if (isHonorExists) {
            userHonorDao2.edit(userHonor);
        } else {
            userHonorDao2.add(userHonor);
        }
        // An e-money log row is written only for a positive award, with a fresh sequence id and an
        // empty description.
        if(curr_eMoney > 0){
            //添加儿币
            EMoneyLogDao eMoneyLogDao = new EMoneyLogDaoImpl(sqlSession);
            EMoneyLog eMoneyLog = new EMoneyLog();
            eMoneyLog.setEMoneyLogId(eMoneyLogDao.getSeqId());
            eMoneyLog.setUid(uid);
            eMoneyLog.setHowmuch(curr_eMoney);
            eMoneyLog.setDescription("");
            eMoneyLog.setAreaid(areaid);
            eMoneyLogDao.add(eMoneyLog);
        }
        // A rise is reported only when a level matched and its code differs from the one read at
        // the start; e.g. "LV1" to "LV2" gives true, "LV2" to "LV2" gives false.
        if (new_level.trim().length() > 0) {
            if (old_level.equals(new_level)) {
                isRoseLevel = false;
            } else {
                isRoseLevel = true;
            }
        }
        honorResult.setNewHonor(isRoseLevel);
        return honorResult;
    }

    /**
     * Picks a badge case for the score, bumps the matching medal or cup counter on the user
     * record, writes that record and a badge log into the caller's session, and returns the badge
     * name, or "" when no case matches. The lower bound here is inclusive: with min 60 and max 80,
     * a score of 60 matches.
     */
    public String badgeReward(Long uid, Integer badgeCaseType, Integer score, Integer objectId, Integer areaid,
                              Integer pointCaseType, SqlSession sqlSession) throws Exception {
        String badgeName = "";
        Integer curr_badgeCaseId = 0;
        List<BadgeCase> badgeCases = Repository.getBadgeCases(badgeCaseType);//获取所有图章情景
        Iterator<BadgeCase> iters = badgeCases.iterator();
        while (iters.hasNext()) {
            BadgeCase badgeCase = iters.next();
            int min = badgeCase.getMin();
            if (score < min) {
                continue;
            }
            int max = badgeCase.getMax();
            if (score < max || max == 100 && score == 100) {
                curr_badgeCaseId = badgeCase.getBadgeCaseId();
                badgeName = badgeCase.getBadgeCaseName();
                break;
            }
        }
        //统计图章数量
        boolean isHonorExists = true;
        boolean isNewLog = false;
        UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
        // Reads through get, not getFromDb as the other paths do; a missing record is again built
        // in memory and later added instead of edited.
        UserHonor userHonor = userHonorDao.get(uid, areaid);
        if (userHonor == null) {
            userHonor = newUserHonor(uid, areaid);
            isHonorExists = false;
        }
        BadgeLog badgeLog = new BadgeLog();
        // No match (id 0) and case ids 1 and 5 change no counter and produce no badge log; every
        // other id goes through the counter switch and gets a log.
        if (curr_badgeCaseId != 0 && curr_badgeCaseId != 1 && curr_badgeCaseId != 5) {
            int medalCount = 0;
            // Ids map to counters as 2 bronze, 3 silver, 4 gold, and 6 to 8 share the cup count;
            // any other id leaves all counters unchanged.
            switch (curr_badgeCaseId) {
                case 2:
                    medalCount = userHonor.getBronzeMedalCount();
                    medalCount++;
                    userHonor.setBronzeMedalCount(medalCount);
                    break;
                case 3:
                    medalCount = userHonor.getSilverMedalCount();
                    medalCount++;
                    userHonor.setSilverMedalCount(medalCount);
                    break;
                case 4:
                    medalCount = userHonor.getGoldMedalCount();
                    medalCount++;
                    userHonor.setGoldMedalCount(medalCount);
                    break;
                case 6:
                case 7:
                case 8:
                    medalCount = userHonor.getCupCount();
                    medalCount++;
                    userHonor.setCupCount(medalCount);
                    break;
                default:
                    break;
            }
            BadgeLogDao badgeLogDao = new BadgeLogDaoImpl(sqlSession);
            Long badgeLogId = badgeLogDao.getSeqId();
            badgeLog.setBadgeLogId(badgeLogId);
            badgeLog.setUserId(uid);
            // Ids up to 4 are logged with badge type 1 and higher ids with type 2.
            if (curr_badgeCaseId <= 4) {
                badgeLog.setBadgeType(1);//勋章
            } else {
                badgeLog.setBadgeType(2);//奖杯
            }
            badgeLog.setBadgeCaseId(curr_badgeCaseId);
            badgeLog.setObjectId(objectId);
            badgeLog.setAreaid(areaid);
            badgeLog.setPointCaseType(pointCaseType);
            isNewLog = true;
        }
        //更新用户成就数据
        UserHonorDao userHonorDao2 = new UserHonorDaoImpl(sqlSession);
        // The user record is written on every call, even when no counter changed.
        if (isHonorExists) {
            userHonorDao2.edit(userHonor);
        } else {
            userHonorDao2.add(userHonor);
        }
        //更新徽章表
        if (isNewLog) {
            BadgeLogDao badgeLogDao2 = new BadgeLogDaoImpl(sqlSession);
            badgeLogDao2.add(badgeLog);
        }

        return badgeName;
    }


    /**
     * 为新用户创建一个UserHonor
     *
     * @param uid
     * @param areaid
     * @return UserHonor
     * @throws Exception
     */
    public UserHonor newUserHonor(Long uid, Integer areaid) throws Exception {
        // Builds the starting record for a user in an area without saving it: level "LV1" with its
        // level name, and every total and counter at zero. Callers choose whether to add it or
        // edit it.
        UserHonor userHonor = new UserHonor();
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
        userHonor.setTotalScore(0d);
        userHonor.setHowmuch(0);
        userHonor.setStudyDuration(0);
        userHonor.setStudyNum(0);
        userHonor.setBeFollowCount(0);
        userHonor.setAreaid(areaid);
        return userHonor;
    }


    /**
     * 新增口语/面试成绩,返回成绩结果
     *
     * @param achivement   口语成绩
     * @return
     * @throws Exception
     */
    public HashMap<String, Object> isNewHonor(Achivement achivement, Boolean isMysqlMark) throws Exception {
        // Points are worked out for every achievement, badges only when pointCaseType is above 2
        // (badge case type 1), and then saveToDb stores the score and all awards in one
        // transaction; the returned map is whatever saveToDb produced.
        HashMap<String, Object> map = new HashMap();
        /******Start:获得点位和儿币信息******/
        Long uid = achivement.getUid();
        Integer pointCaseType = achivement.getPointCaseType();
        Integer objectId = achivement.getObjectId();
        Integer areaId = achivement.getAreaid();
        double score = achivement.getScore();
        HashMap<String, Object> pointMap = getpointEmoney(uid, pointCaseType, score, objectId, areaId);

        /******Start:获得徽章信息******/
        HashMap<String, Object> badgeMap = null;
        if (pointCaseType > 2) {
            badgeMap = getBadge(uid, 1, score, objectId, areaId, pointCaseType);
        }

        /******Start:入库******/
        map.putAll(saveToDb(uid, pointCaseType, areaId, achivement, pointMap, badgeMap, isMysqlMark));
        return map;
    }

    /**
     * 新增单词成绩
     *
     * @param wordAchive 单词信息
     * @return
     * @throws Exception
     */
    public HashMap<String, Object> isNewHonor(WordAchive wordAchive, Boolean isMysqlMark) throws Exception {
        // Word scores earn points and e-money but never badges, so saveToDb receives a null badge
        // map and skips all badge handling.
        HashMap<String, Object> map = new HashMap();
        /******Start:获得点位和儿币信息******/
        Long uid = wordAchive.getUid();
        Integer pointCaseType = wordAchive.getPointCaseType();
        Integer objectId = wordAchive.getWordsId();
        Integer areaId = wordAchive.getAreaid();
        double score = wordAchive.getScore();
        HashMap<String, Object> pointMap = getpointEmoney(uid, pointCaseType, score, objectId, areaId);

        /******Start:入库******/
        map.putAll(saveToDb(uid, pointCaseType, areaId, wordAchive, pointMap, null, isMysqlMark));
        return map;
    }

    /**
     * 新增听力/备考点位信息，并且若备考的话则保存相应的成绩
     *
     * @param examAnswer
     * @return
     * @throws Exception
     */
    public HashMap<String, Object> isNewHonor(HearAnswer examAnswer, Boolean isMysqlMark) throws Exception {
        // Type "S" answers go through the same award flow, with pointCaseType fixed at 9 for both
        // the point lookup and the badge log; every other type is stored on its own and earns
        // nothing.
        HashMap<String, Object> map = new HashMap();
        String examType = examAnswer.getExamType();
        if (examType.equals("S")) {//备考
            Long uid = examAnswer.getUserId();
            Integer pointCaseType = 9;
            Integer objectId = examAnswer.getExamId();
            Integer areaId = examAnswer.getAreaId();
            double score = examAnswer.getScore();

            /******Start:获得点位和儿币信息******/
            HashMap<String, Object> pointMap = null;
            pointMap = getpointEmoney(uid, 9, score, objectId, areaId);

            /******Start:获得徽章信息******/
            HashMap<String, Object> badgeMap = null;
            badgeMap = getBadge(uid, 1, score, objectId, areaId, 9);

            /******Start:入库******/
            map.putAll(saveToDb(uid, pointCaseType, areaId, examAnswer, pointMap, badgeMap, isMysqlMark));
        } else {//听力
            // This branch uses its own session, committed immediately and closed in finally; if
            // add throws, the commit is skipped and the exception reaches the caller before
            // anything is put into the map.
            SqlSession sqlSession = BaseDao.getSqlSession();
            Long id;
            try {
                //提交听力成绩
                HearAnswerDao hearAnswerDao = new HearAnswerDaoImpl(sqlSession);
                id = hearAnswerDao.getSeqId();
                examAnswer.setExamAnswerId(id);
                hearAnswerDao.add(examAnswer);
                sqlSession.commit();
            } finally {
                sqlSession.close();
            }
            // The zero values give callers the same keys as the award path; newHonor 0 means no
            // level rise.
            map.put("examAnswerId", id);//成绩ID
            map.put("point", 0);//增加的点位
            map.put("eMoneys", 0);//增加的儿币
            map.put("newHonor", 0);//等级消息 0：不提升等级 1：提升等级
        }
        return map;
    }

    /**
     * 根据考试的分数获得点位/儿币信息
     */
    private HashMap<String, Object> getpointEmoney(Long uid, Integer pointCaseType, double score, Integer objectId, Integer areaid) throws Exception {
        // Computes the awards for a score without any database access: the PointLog always goes in
        // under "pointLog", and an EMoneyLog is added under "eMoneyLog" only for a positive
        // e-money award. Both ids are set to 0 here, and saveToDb overwrites them with sequence
        // ids. The score is a double, so 99.5 in a case with max 100 matches by score < max, and
        // 100.0 matches through the max == 100 test.
        HashMap<String, Object> map = new HashMap();
        Integer curr_pointCaseId = 0;
        Integer curr_point = 0;
        Integer curr_eMoney = 0;
        PointLog pointLog = new PointLog();
        pointLog.setPointLogId(0L);
        pointLog.setUid(uid);
        pointLog.setPointCaseType(pointCaseType);
        pointLog.setObjectId(objectId);
        pointLog.setAreaid(areaid);
        //当前考试增加的点位与儿币
        List<PointCase> pointCases = Repository.getPointCases(pointCaseType);
        Iterator<PointCase> iter_cases = pointCases.iterator();
        while (iter_cases.hasNext()) {
            PointCase pointCase = iter_cases.next();
            int pointMin = pointCase.getMin();
            if (score < pointMin) {
                continue;
            }
            int pointMax = pointCase.getMax();
            if (score < pointMax || pointMax == 100 && score == 100d) {
                curr_pointCaseId = pointCase.getPointCaseId();
                curr_point = pointCase.getPoint();//当前增加的点位
                curr_eMoney = pointCase.getEMoney();//当前增加的儿币
                break;
            }
        }
        pointLog.setPointCaseId(curr_pointCaseId);
        pointLog.setPoint(curr_point);
        map.put("pointLog", pointLog);
        if (curr_eMoney > 0) {
            EMoneyLog eMoneyLog = new EMoneyLog();
            eMoneyLog.setEMoneyLogId(0L);
            eMoneyLog.setUid(uid);
            eMoneyLog.setHowmuch(curr_eMoney);
            eMoneyLog.setDescription("");
            eMoneyLog.setAreaid(areaid);
            map.put("eMoneyLog", eMoneyLog);
        }
        return map;
    }

    /**
     * 根据用户当前+新增的积分检测用户是否需要提升等级
     *
     * @param futurePoint
     * @return
     * @throws Exception
     */
    private HashMap<String, Object> getLevel(Integer futurePoint) throws Exception {
        // Returns a map holding "level" for the first level where min <= futurePoint <= max, or an
        // empty map when none matches, in which case saveToDb keeps the user's current level.
        HashMap<String, Object> map = new HashMap();
        List<Level> levels = Repository.getLevels();//获得所有等级
        Iterator<Level> iter_levels = levels.iterator();
        Level level = null;
        while (iter_levels.hasNext()) {
            level = iter_levels.next();
            int levelMin = level.getMin();
            if (futurePoint < levelMin) {
                continue;
            }
            int levelMax = level.getMax();
            if (futurePoint <= levelMax) {
                map.put("level", level);
                break;
            }
        }
        return map;
    }

    /**
     * 根据成绩判断用户是否获得勋章或获得奖杯
     *
     * @param uid
     * @param score
     * @param objectId
     * @param areaid
     * @return
     * @throws Exception
     */
    private HashMap<String, Object> getBadge(Long uid, Integer badgeCaseType, double score, Integer objectId, Integer areaid, Integer pointCaseType) throws Exception {
        // Unlike badgeReward, the lower bound here is inclusive: with min 60 and max 80, a score
        // of 60.0 matches. Any match puts "badgeCase" and "badgeName" into the map. "badgeLog" is
        // added only for ids other than 1 and 5, with its id set to 0 until saveToDb assigns one.
        // No match returns an empty map.
        HashMap<String, Object> map = new HashMap();
        String badgeName = "";
        Integer curr_badgeCaseId = 0;
        List<BadgeCase> badgeCases = Repository.getBadgeCases(badgeCaseType);
        Iterator<BadgeCase> iters = badgeCases.iterator();
        while (iters.hasNext()) {
            BadgeCase badgeCase = iters.next();
            int min = badgeCase.getMin();
            if (score < min) {
                continue;
            }
            int max = badgeCase.getMax();
            if (score < max || max == 100 && score == 100d) {
                map.put("badgeCase", badgeCase);
                curr_badgeCaseId = badgeCase.getBadgeCaseId();
                badgeName = badgeCase.getBadgeCaseName();
                map.put("badgeName", badgeName);
                if (curr_badgeCaseId != 1 && curr_badgeCaseId != 5) {
                    //勋章或奖杯
                    BadgeLog badgeLog = new BadgeLog();
                    badgeLog.setBadgeLogId(0L);
                    badgeLog.setUserId(uid);
                    if (curr_badgeCaseId <= 4) {
                        badgeLog.setBadgeType(1);//勋章
                    } else {
                        badgeLog.setBadgeType(2);//奖杯
                    }
                    badgeLog.setBadgeCaseId(curr_badgeCaseId);
                    badgeLog.setObjectId(objectId);
                    badgeLog.setAreaid(areaid);
                    badgeLog.setPointCaseType(pointCaseType);
                    map.put("badgeLog", badgeLog);
                }
                break;
            }
        }
        return map;
    }


    /**
     * a.把相应的成绩保存入库 b.把增加的积分写入点位表 c.根据勋章集合更新数据库圖章數據
     *
     * @param uid
     * @param pointCaseType
     * @param areaId
     * @param obj
     * @param pointMap
     * @param badgeMap
     * @return
     * @throws Exception
     */
    private HashMap<String, Object> saveToDb(Long uid, Integer pointCaseType, Integer areaId, Object obj,
                                             HashMap<String, Object> pointMap, HashMap<String, Object> badgeMap, Boolean isMysqlMark) throws Exception {
        // Steps run in this order: read or build the user record, add points and re-evaluate the
        // level, add e-money, bump medal counts, insert the score record, insert the point,
        // e-money and badge logs, add or edit the user record, then commit. The main session always
        // exists, while the word session is opened only when isMysqlMark is true and is used only
        // for word scores.
        HashMap<String, Object> map = new HashMap();
        SqlSession sqlSession = BaseDao.getSqlSession();
        //开启事务
        SqlSession wordSqlSession = null;
        if (isMysqlMark) {
            wordSqlSession = BaseDao.getWordSqlSession();
        }
        try {
            //表userhonor
            UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
            UserHonor userHonor = userHonorDao.getFromDb(uid, areaId);
            boolean isHonorExists = userHonor != null;
            if (userHonor == null) {
                userHonor = newUserHonor(uid, areaId);
            }
            String old_level = userHonor.getUserLevel();//旧等级
            //表point_log
            PointLogDao pointLogDao = new PointLogDaoImpl(sqlSession);
            Integer totalPoint = userHonor.getTotalPoint();
            //更新点位日志
            PointLog pointLog = (PointLog) pointMap.get("pointLog");
            pointLog.setPointLogId(pointLogDao.getSeqId());
            Integer curr_point = pointLog.getPoint();//当前新增点位
            map.put("point", curr_point);
            totalPoint = totalPoint + curr_point;//累计点位
            //设置等级
            userHonor.setTotalPoint(totalPoint);
            HashMap<String, Object> levelMap = getLevel(totalPoint);
            // Defaults to 0 and becomes 1 only when the matched level differs from the stored one;
            // e.g. old level LV1 with 95 points plus 10 gives 105, and if 105 falls in the LV2
            // range the record moves to LV2 and newHonor is 1.
            map.put("newHonor", 0);
            if (levelMap.containsKey("level")) {
                Level level = (Level) levelMap.get("level");
                String new_level = level.getLevel();//新等级
                if (!new_level.equals(old_level)) {
                    map.put("newHonor", 1);
                    userHonor.setUserLevel(level.getLevel());
                    userHonor.setLevelName(level.getLevelName());
                }
            }
            //表emoney_log
            EMoneyLogDao eMoneyLogDao = new EMoneyLogDaoImpl(sqlSession);
            Integer totalEmoney = userHonor.getTotalMoney();
            EMoneyLog eMoneyLog = null;
            Integer curr_eMoney = 0;
            // Without an "eMoneyLog" entry, eMoneys is reported as 0 and the stored total is
            // written back unchanged.
            if (pointMap.containsKey("eMoneyLog")) {
                eMoneyLog = (EMoneyLog) pointMap.get("eMoneyLog");
                eMoneyLog.setEMoneyLogId(eMoneyLogDao.getSeqId());
                curr_eMoney = eMoneyLog.getHowmuch();
                totalEmoney = totalEmoney + curr_eMoney;
            }
            map.put("eMoneys", curr_eMoney);
            userHonor.setTotalMoney(totalEmoney);
            //表badge_log
            BadgeLogDao badgeLogDao = new BadgeLogDaoImpl(sqlSession);
            BadgeLog badgeLog = null;
            // Counts are read once and always written back; only badge case ids 2, 3 and 4 raise a
            // counter here, so other logged ids are recorded without changing any count.
            Integer bronzecount = userHonor.getBronzeMedalCount();
            Integer silvercount = userHonor.getSilverMedalCount();
            Integer goldcount = userHonor.getGoldMedalCount();
            if (badgeMap != null) {
                if (badgeMap.containsKey("badgeLog")) {
                    badgeLog = (BadgeLog) badgeMap.get("badgeLog");
                    badgeLog.setBadgeLogId(badgeLogDao.getSeqId());
                    switch (badgeLog.getBadgeCaseId()) {
                        case 2:
                            bronzecount = bronzecount + 1;
                            break;
                        case 3:
                            silvercount = silvercount + 1;
                            break;
                        case 4:
                            goldcount = goldcount + 1;
                            break;
                    }
                }
                // medalName is returned whenever a badge case matched, including ids 1 and 5,
                // which produce no badge log.
                if (badgeMap.containsKey("badgeName")) {
                    map.put("medalName", (String) badgeMap.get("badgeName"));//勋章名称
                }
            }
            userHonor.setBronzeMedalCount(bronzecount);
            userHonor.setSilverMedalCount(silvercount);
            userHonor.setGoldMedalCount(goldcount);
            //写入成绩信息
            if (obj instanceof Achivement) {
                Achivement achivement = (Achivement) obj;
                //table:achivement
                AchivementDao achivementDao = new AchivementDaoImpl(sqlSession);
                Long achivementId = achivementDao.getSeqId();
                achivement.setAchivementId(achivementId);
                map.put("achivementId", achivementId);
                // Score totals grow only when pointCaseType is at least 3 and the achievement type
                // is "L" or "W"; e.g. a stored 170.0 over 2 scores plus a 90 becomes 260.0 over 3.
                double totalScore = userHonor.getTotalScore();
                Integer howmuch = userHonor.getHowmuch();
                if (achivement.getPointCaseType() >= 3 && (achivement.getAchiveType().equals("L") || achivement.getAchiveType().equals("W"))) {
                    totalScore += achivement.getScore();
                    howmuch = howmuch + 1;
                }
                userHonor.setTotalScore(totalScore);
                userHonor.setHowmuch(howmuch);
                achivementDao.add(achivement);
            }
            //写入单词测试成绩信息
            else if (obj instanceof WordAchive) {
                // Without the flag, the word score gets a sequence id and goes through the main
                // session. With it, the score is written through the word session with a creation
                // time set here. The returned wordAchiveId is read from the object after
                // addForMysql, and "created" uses that same timestamp formatted as "yyyy-MM-dd
                // HH:mm:ss".
                if (!isMysqlMark) {
                    WordAchive wordAchive = (WordAchive) obj;
                    //table:word_achive
                    WordAchiveDao wordAchiveDao = new WordAchiveDaoImpl(sqlSession);
                    Long wordAchiveId = wordAchiveDao.getSeqId();
                    wordAchive.setWordAchiveId(wordAchiveId);
                    map.put("wordAchiveId", wordAchiveId);
                    wordAchiveDao.add(wordAchive);
                } else {
                    WordAchive wordAchive = (WordAchive) obj;
                    Date date = new Date();
                    wordAchive.setCreated(date);
                    WordAchiveDao wordAchiveDao = new WordAchiveDaoImpl(wordSqlSession);
                    wordAchiveDao.addForMysql(wordAchive);
                    map.put("wordAchiveId", wordAchive.getWordAchiveId());
                    map.put("created", DateUtil.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            }
            //备考成绩
            else if (obj instanceof HearAnswer) {
                // Only type "S" answers reach this branch, because the HearAnswer overload stores
                // other types itself.
                HearAnswer hearAnswer = (HearAnswer) obj;
                //table:hearanswer
                HearAnswerDao examAnswerDao = new HearAnswerDaoImpl(sqlSession);
                Long examAnswerId = examAnswerDao.getSeqId();
                hearAnswer.setExamAnswerId(examAnswerId);
                map.put("examAnswerId", examAnswerId);
                examAnswerDao.add(hearAnswer);
            }
            // Log rows are inserted after the score record and in the same session, so a failure
            // in any of them rolls back the score as well.
            pointLogDao.add(pointLog);
            if (pointMap.containsKey("eMoneyLog")) {
                eMoneyLogDao.add(eMoneyLog);
            }
            if (badgeMap != null) {//单词成绩badgeMap为null
                if (badgeMap.containsKey("badgeLog")) {
                    badgeLogDao.add(badgeLog);
                }
            }
            // A stored record is edited here, and one freshly built by newUserHonor when no stored
            // row was found is added.
            if (isHonorExists) {
                userHonorDao.edit(userHonor);
            } else {
                userHonorDao.add(userHonor);
            }

            //提交事务
            if(isMysqlMark){
                // The word session commits before the main session.
                wordSqlSession.commit();
            }
            if (sqlSession != null) {
                sqlSession.commit();
            }
        } catch (SQLException e) {
            // SQL failures are logged with their stack trace; the general handler below logs only
            // the message. Both roll back every open session and rethrow as MyException with
            // ACHIVEMENTSCORE_SQLERROR, and finally closes the sessions in either case.
            if (sqlSession != null) {
                sqlSession.rollback();
            }
            if (wordSqlSession != null) {
                wordSqlSession.rollback();
            }
            log.error("提交成绩出错！", e);
            throw new MyException(ErrorCode.ACHIVEMENTSCORE_SQLERROR);
        } catch (Exception e) {
            if (sqlSession != null) {
                sqlSession.rollback();
            }
            if(wordSqlSession != null) {
                wordSqlSession.rollback();
            }
            log.error(e.getMessage());
            throw new MyException(ErrorCode.ACHIVEMENTSCORE_SQLERROR);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
            if(wordSqlSession != null){
                wordSqlSession.close();
            }
        }
        // On success the map holds "point", "eMoneys" and "newHonor", "medalName" when a badge
        // matched, and the id of the stored record under "achivementId", "wordAchiveId" (plus
        // "created" on the word-session path) or "examAnswerId".
        return map;
    }
}
