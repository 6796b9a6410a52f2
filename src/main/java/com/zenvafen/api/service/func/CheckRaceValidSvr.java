/*
 * Decides whether a user may sign up for a race and writes the verdict into the inherited JSON
 * response. process reads uid, raceId, raceType and an optional flag from the request. It then
 * narrows an isVaild value of 0 or 1 through three checks in order: a rule for the race type, a
 * match of class level against the race's group level, and a match of grade against the race's
 * grade list. The helpers return 0/1 or booleans, and some also put explanation text into
 * response. All DAOs and checkArea share the one SqlSession that process opens and closes.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.dao.RaceScore.RaceScoreDaoImpl;
import com.zenvafen.api.dao.Signupadditionalinfo.SignupadditionalinfoDao;
import com.zenvafen.api.dao.Signupadditionalinfo.SignupadditionalinfoDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.entity.Signupadditionalinfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.Tool;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查学生是否能报名某個活动.
 */
public class CheckRaceValidSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The session is closed only in the finally block, so every DAO and helper that uses it
        // must run inside the try.
        SqlSession sqlSession = BaseDao.getSqlSession();

        try {
            Long uid = request.getLong("uid");
            Integer raceId = request.getInt("raceId");
            Integer raceType = request.getInt("raceType");
            // The request key is spelled "isShenCaiFeiYang"; when it is absent the flag stays
            // false and completeInfo is never computed.
            Boolean isShengCaiFeiYang = false;
            if (request.has("isShenCaiFeiYang")) {
                isShengCaiFeiYang = request.getBoolean("isShenCaiFeiYang");
            }

            RaceDao raceDao = new RaceDaoImpl(sqlSession);
            StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
            ClassesDaoImpl classesDao = new ClassesDaoImpl(sqlSession);
            new RaceScoreDaoImpl(sqlSession);
            SignupadditionalinfoDao signupadditionalinfoDao = new SignupadditionalinfoDaoImpl(sqlSession);
            ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);

            Integer areaid = 0;
            Integer userType = Ids.getUsertype(uid);
            areaid = AreaUtil.getAreaIdByUid(uid);

            // isVaild starts at 0, so an unknown raceType ends invalid, and so does raceType 2 for
            // a user type other than 1 or 2. A null groupLevel means the race hasn't been loaded
            // yet; the class-level step loads it on demand.
            Integer isVaild = 0;
            Integer groupLevel = null;
            // Type 1 races are open to every user before the class and grade checks.
            if (raceType.intValue() == 1) {
                isVaild = 1;
            } else if (raceType.intValue() == 2) {
                if (userType.intValue() == 1) {// 学生
                    isVaild = raceDao.checkSchoolRaceByStudent(uid, raceId);
                } else if (userType.intValue() == 2) {// 老师
                    isVaild = raceDao.checkSchoolRaceByTeacher(uid, raceId);
                }
            } else if (raceType.intValue() == 3) {
                // 判断是否大赛-地区
                Race race = raceDao.get(raceId);
                groupLevel = race.getGroupLevel();
                // The user's area is compared with the race's area, including its parent and
                // grandparent as checkArea allows.
                isVaild = checkArea(race.getRaceAreaId(), areaid, sqlSession);
            } else if (raceType.intValue() == 4) {
                // 判断是否大赛-全国
                Integer res = parameterDao.judgeRaceQt(uid, raceId);
                // A positive judgeRaceQt count grants access outright. Otherwise isVaild stays 0,
                // and the branches below only decide whether a qtText explanation is added: group
                // level 3 with class level 4 adds it, group level 3 with class level 1 adds none.
                if (res > 0) {
                    isVaild = 1;
                } else {
                    Integer classLevel = raceDao.getClassLevelByStudentId(uid);

                    Race race = raceDao.get(raceId);
                    groupLevel = race.getGroupLevel();
                    if (groupLevel == -1) {
                        response.put("qtText", "您未晋级该活动，请选择其他活动试试吧~");
                    } else if (classLevel == null) {
                        response.put("qtText", "您未晋级该活动，请选择其他活动试试吧~");
                    } else if (groupLevel <= 2 && classLevel <= 2) {
                        response.put("qtText", "您未晋级该活动，请选择其他活动试试吧~");
                    } else if (groupLevel > 2 && classLevel > 2) {
                        response.put("qtText", "您未晋级该活动，请选择其他活动试试吧~");
                    }
                }
            }


            // Only students who passed the race-type check go through class-level matching;
            // teachers and other user types keep the earlier result.
            if (userType.intValue() == 1 && isVaild > 0) {
                // 查询用户的班级信息
                Integer classLevel = raceDao.getClassLevelByStudentId(uid);
                // A student with no class level passes this step and still faces the grade check
                // below.
                if (classLevel == null) {//未选择班级
                    isVaild = 1;
                } else {
                    if (groupLevel == null) {
                        Race race = raceDao.get(raceId);
                        groupLevel = race.getGroupLevel();
                    }

                    // Group 2 admits class levels 1 and 2, group 3 admits 3 and 4, and group -1
                    // admits 1 to 4. Any other group level leaves isVaild unchanged.
                    if (groupLevel == 2) {
                        if (classLevel == 2 || classLevel == 1) {
                            isVaild = 1;
                        } else {
                            isVaild = 0;
                        }
                    } else if (groupLevel == 3) {
                        if (classLevel == 3 || classLevel == 4) {
                            isVaild = 1;
                        } else {
                            isVaild = 0;
                        }
                    } else if (groupLevel == -1){//不分组的所有班级用户都可以参加
                        if (classLevel == 3 || classLevel == 4 || classLevel == 2 || classLevel == 1) {
                            isVaild = 1;
                        } else {
                            isVaild = 0;
                        }
                    }
                }

            }

            // completeInfo is computed whether or not the user is valid for the race.
            if (isShengCaiFeiYang) {
                response.put("completeInfo", checkRaceAuth(uid, userType, studentOwnClassDao, signupadditionalinfoDao));
            }
            // The grade check runs last and only on a still-valid result, so it can only turn 1
            // into 0.
            if (isVaild > 0) {
                isVaild = checkGradeIsPermission(uid, userType, raceId, raceDao,
                        studentOwnClassDao, classesDao);
            }

            if (isVaild == 0) {
                response.put("racePermissionText", "您不在本活动范围内哦，请选择其他活动试试吧~");
            }

            response.put("errorCode", ErrorCode.RIGHT);
            response.put("isVaild", isVaild);
        } catch (Exception e) {
            // A MyException carries its own error code; every other failure maps to
            // CheckRaceValid_ERROR.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode(), e);
            } else {
                error(ErrorCode.CheckRaceValid_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // apiCode is set after the try, so it appears on both success and error responses.
        response.put("apiCode", 1088);
        return response;
    }

    /**
     * Reloads the race to read its grade list. Only students are checked; every other user type
     * gets 1.
     */
    private Integer checkGradeIsPermission(Long uid, Integer userType,
                                            Integer raceId, RaceDao raceDao,
                                            StudentOwnClassDao studentOwnClassDao,
                                            ClassesDao classesDao) throws Exception {
        Race race = raceDao.get(raceId);
        Short[] grades = race.getGrades();

        if (userType.intValue() == 1) {
            Classes classes = studentOwnClassDao.getClassByUid(uid);
            Integer classLevel = classes == null ? null : classes.getClassLevel();
            Integer schoolyears = classes == null ? null : classes.getSchoolYear();
            // 缺少入学年份或班级类型时年级为空
            Integer gradeValue = getGrade(schoolyears, classLevel);
            Short grade = gradeValue == null ? null : gradeValue.shortValue();

            return checkGrade(grade, grades, classLevel);
        }

        return 1;

    }

    /**
     * 判斷是否在年纪范围内
     *
     * @return 0：不正确，1：正确
     */
    private Integer checkGrade(Short grade, Short[] grades, Integer classLevel) {
        // A missing grade rejects. Each class level caps the grade: level 2 at 6, level 3 at 9,
        // level 4 at 12. For example, class level 3 with grade 10 returns 0 even if 10 is listed.
        // Other class levels skip the caps.
        if (grade == null) {
            return 0;
        }

        if (classLevel == 2 && grade > 6) {
            return 0;
        } else if (classLevel == 3 && grade > 9) {
            return 0;
        } else if (classLevel == 4 && grade > 12) {
            return 0;
        }

        // An empty grade list means the race has no grade restriction.
        if (grades.length == 0) {
            return 1;
        } else if (checkIsExists(grades, grade)) {
            return 1;
        }
        return 0;
    }

    /**
     * 判斷是否在grades里面
     */
    private boolean checkIsExists(Short[] grades, Short grade) {
        if (grades.length > 0) {
            for (short grades2 : grades) {
                // grade is unboxed here, so the comparison is numeric rather than by reference.
                if (grade == grades2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Computes a grade from the class's school year and the current month, with the school year
     * turning over in September. Level 2 adds 0 (1 from September), level 3 adds 6 (7), and any
     * other level adds 9 (10). For example, a level 3 class whose school year is two years back
     * gives 8 before September and 9 from September on.
     */
    public Integer getGrade(Integer schoolyear, Integer classlevel) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
        String now = df.format(new Date());
        int year = Integer.parseInt(now.substring(0, 4));
        int month = Integer.parseInt(now.substring(4, 6));
        if (schoolyear != null && classlevel != null) {
            if (classlevel == 2) {
                if (month < 9) {
                    return year - schoolyear;
                } else {
                    return (year - schoolyear) + 1;
                }
            } else if (classlevel == 3) {
                if (month < 9) {
                    return (year - schoolyear) + 6;
                } else {
                    return (year - schoolyear) + 7;
                }
            } else {
                if (month < 9) {
                    return (year - schoolyear) + 9;
                } else {
                    return (year - schoolyear) + 10;
                }

            }
        }
        return null;
    }

    /**
     * A maxCount of 100000 skips the check. Otherwise reaching the limit writes
     * joinRacePermissionText; a limit of 3 with 3 joins reports both numbers as 3.
     */
    private void checkIsPermissionJoinRace(Integer maxCount,
                                           Integer joinRaceCount, Integer isVaild) throws JSONException {
        if (maxCount != 100000) {
            if (joinRaceCount >= maxCount) {
                String errorText = String.format("本活动设置参加次数为%s次，您已参加%d次",
                        maxCount, joinRaceCount);
                response.put("joinRacePermissionText", errorText);
                isVaild = 0;
            }
        }
    }

    /**
     * Returns true when the user must still fill in sign-up information, and false otherwise. A
     * student with no class returns false.
     */
    private Boolean checkRaceAuth(Long uid, Integer userType,
                                  StudentOwnClassDao studentOwnClassDao,
                                  SignupadditionalinfoDao signupadditionalinfoDao) throws Exception {
        Classes classes = new Classes();
        Signupadditionalinfo signupadditionalinfoByStudentId = null;
        if (userType.intValue() == 1) {
            classes = studentOwnClassDao.getClassByUid(uid);
            if (classes == null) {
                return false;
            }
        }
        // For user types other than 1, the source is read from the freshly constructed Classes,
        // not from a lookup.
        if (classes.getSource() == 7) {
            // 判断是否填写初始信息
            signupadditionalinfoByStudentId = signupadditionalinfoDao
                    .getSignupadditionalinfoByStudentId(uid);
            // An existing record with a non-empty school name counts as complete, so the method
            // returns false.
            if (null != signupadditionalinfoByStudentId
                    && null != signupadditionalinfoByStudentId.getSchoolName()
                    && !signupadditionalinfoByStudentId.getSchoolName()
                    .equals("")) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断区域是否在活动范围内
     */
    private Integer checkArea(int raceAreaId, Integer areaid,
                              SqlSession sqlSession) throws Exception {
        // Returns 1 when the race's area equals the user's area or, depending on the race area's
        // trailing zeros, one of its ancestors.
        Integer isValid = 0;
        if (raceAreaId == areaid) {
            isValid = 1;
        }
        // A multiple of 100 also matches the user area's parent, and a multiple of 10000 also
        // matches its grandparent. For example, race area 120000 with a user area whose parent is
        // 120100, which in turn has parent 120000: the parent test fails and the grandparent test
        // matches.
        if (raceAreaId % 100 == 0) {
            AreaDao areaDao = new AreaDaoImpl(sqlSession);
            Area area = areaDao.get(areaid);
            if (raceAreaId == area.getParentId()) {
                isValid = 1;
            }

            if (raceAreaId % 10000 == 0) {
                area = areaDao.get(area.getParentId());
                if (raceAreaId == area.getParentId()) {
                    isValid = 1;
                }
            }
        }
        return isValid;
    }

    /**
     * 活动晋级名单限制
     */
    private int checkRaceLimit(long uid, int raceId) throws JSONException {
        // RACEID_LIMIT holds a JSON array of objects with a raceId. With no property, every race
        // passes with 1.
        String raceIdStr = Tool.getProperties("RACEID_LIMIT");
        int isVaild = 1;
        if (raceIdStr != null) {
            /**
             * 1.判断活动id是否需要晋级
             */
            JSONArray raceIds = new JSONArray(raceIdStr);
            int length = raceIds.length();
            for (int i = 0; i < length; i++) {
                int raceIdTemp = raceIds.getJSONObject(i).getInt("raceId");
                if (raceIdTemp == raceId) {
                    isVaild = 0;

                    /**
                     * 2.读取晋级名单,判断学生是否在名单内
                     */
                    File file = new File("serverConf/shengcaifeiyang.json");
                    // The file's lines are joined into one string, so the student list may span
                    // several lines. A read error is only printed, and parsing continues on
                    // whatever was read.
                    StringBuffer studentIdsStr = new StringBuffer();
                    try {
                        LineIterator iterator = FileUtils
                                .lineIterator(file, "UTf-8");
                        try {
                            while (iterator.hasNext()) {
                                studentIdsStr.append(iterator.nextLine());
                            }
                        } finally {
                            iterator.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JSONArray studentIds = new JSONArray(
                            studentIdsStr.toString());
                    int idsLength = studentIds.length();
                    // A listed race returns 1 only when uid matches a "studentid" entry, and
                    // otherwise 0. A race that isn't listed falls through to 1.
                    for (int j = 0; j < idsLength; j++) {
                        long studentId = studentIds.getJSONObject(j)
                                .getLong("studentid");
                        if (studentId == uid) {
                            isVaild = 1;
                            return isVaild;
                        }
                    }
                    return isVaild;
                }
            }
        }
        return isVaild;
    }
}
