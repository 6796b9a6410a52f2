/*
 * Implements UserHonor access over a MyBatis SqlSession and a cache, both inherited from BaseDao.
 * Records are cached under a key built from the uid and the area plus "_userHonor". get fills the
 * cache on a miss and edit replaces the entry. increaseDuration, getFromDb and setBeFollowCount
 * remove the entry, so the next get reloads it from the database. Last month's growth record is
 * cached separately, under a key built from the uid, the area, the year and the month number.
 */
package com.zenvafen.api.dao.UserHonor;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UserHonor;
import com.zenvafen.api.exception.MyException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UserHonorDaoImpl extends BaseDao implements UserHonorDao {

    public UserHonorDaoImpl() throws Exception {
    }

    public UserHonorDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }

    /**
     * 添加UserHonor
     *
     * @param userHonor 添加的UserHonor
     * @throws Exception
     */
    @Override
    public void add(UserHonor userHonor) throws Exception {
        sqlSession.insert("insertUserHonor", userHonor);
    }

    /**
     * 修改UserHonor
     *
     * @param userHonor 修改的UserHonor
     * @throws Exception
     */
    @Override
    public void edit(UserHonor userHonor) throws Exception {
        sqlSession.update("updateUserHonor", userHonor);
        // After the update, the cache holds the caller's object rather than a reread row, so later
        // get calls return exactly what was passed in.
        Long uid = userHonor.getUid();
        String key = uid.toString() + "_" + userHonor.getAreaid() + "_userHonor";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        iCache.put(key, userHonor);
    }

    /**
     * 获取UserHonor
     *
     * @param uid
     * @return UserHonor的Entity
     * @throws Exception
     */
    @Override
    public UserHonor get(Long uid, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        String key = uid.toString() + "_" + areaid + "_userHonor";
        UserHonor userHonor;
        // On a hit the cached object is returned without touching the database. On a miss, an
        // absent row raises MyException with USERHONOR_NOTEXIST, and only rows that were found are
        // cached.
        if (iCache.keyExists(key)) {
            userHonor = (UserHonor) iCache.get(key);
        } else {
            userHonor = sqlSession.selectOne("getUserHonorByKey", map);
            if (userHonor == null) {
                throw new MyException(ErrorCode.USERHONOR_NOTEXIST);
            }
            iCache.put(key, userHonor);
        }
        return userHonor;
    }


    /**
     * 添加UserHonors
     *
     * @param userHonors 添加的UserHonors
     * @throws Exception
     */
    @Override
    public void adds(List<UserHonor> userHonors) throws Exception {
        sqlSession.insert("insertUserHonorBatch", userHonors);
    }

    /**
     * 增加用户的学习时长
     *
     * @param uid      用户id
     * @param duration 增长的学习时长
     * @throws Exception
     */
    @Override
    public void increaseDuration(Long uid, Integer duration, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("studyDuration", duration);
        map.put("areaid", areaid);
        // The row changes inside the statement, so the cached copy is now stale; it is removed
        // rather than updated, and the next get reloads it.
        sqlSession.update("increaseDuration", map);
        String key = uid.toString() + "_" + areaid + "_userHonor";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
    }

     /**
     * 获取UserHonor
     *
     * @param uid
     * @param areaid
     * @return UserHonor的Entity
     * @throws Exception
     */
    @Override
    public UserHonor getFromDb(Long uid, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        String key = uid.toString() + "_" + areaid + "_userHonor";
        // Dropping the entry makes the following get reread the database as well; this method
        // never puts anything into the cache.
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        UserHonor userHonor = sqlSession.selectOne("getUserHonorByKey", map);
        if (userHonor == null) {
            throw new MyException(ErrorCode.USERHONOR_NOTEXIST);
        }
        return userHonor;
    }

    @Override
    public void setBeFollowCount(Long uid, Integer areaid, Integer beFollowCount)throws Exception {
        String key = uid.toString() + "_" + areaid + "_userHonor";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }

        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("areaid",areaid);
        map.put("beFollowCount",beFollowCount);
        sqlSession.update("updateUserHonorbeFollowCount",map);
    }

    @Override
    public Map<String, Object> getLastMonthGrowthRecordByUid(Long uid, Integer areaId) throws Exception {
        // Subtracting a month rolls the year back when needed, so a call in January lands in
        // December. Calendar.MONTH is zero-based, so December gives 11 + 1 = 12.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        Integer month = (calendar.get(Calendar.MONTH)) + 1;
        // The key holds the uid, the area, the year and the month number of last month.
        String key = uid + "_" + areaId + "_" + calendar.get(Calendar.YEAR) + "_" + month + "_" + "userHonor";
        Map<String,Object> result;
        if (iCache.keyExists(key)) {
            result = (Map<String,Object>) iCache.get(key);
        } else {
            // startTime is 00:00:00 on the first day of last month; milliseconds keep their value
            // from the time of the call.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            Date startTime = calendar.getTime();

            // Setting day 1 of the current month and stepping back one day lands on last month's
            // final day, whatever its length. For example, March 1 minus one day gives February 28
            // or 29, which is then set to 23:59:59.
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.DAY_OF_MONTH,1);
            calendar2.add(Calendar.DAY_OF_MONTH,-1);
            calendar2.set(Calendar.HOUR_OF_DAY,23);
            calendar2.set(Calendar.MINUTE,59);
            calendar2.set(Calendar.SECOND,59);
            Date endTime = calendar2.getTime();

            Map<String,Object> map = new HashMap<>();
            map.put("startTime",startTime);
            map.put("endTime",endTime);
            map.put("uid",uid);
            map.put("areaId",areaId);
            // The result is cached under the month key, so repeated calls within the same month
            // skip the query.
            result = sqlSession.selectOne("getLastMonthGrowthRecordByUid",map);
            iCache.put(key, result);
        }
        return result;
   }

       @Override
    public Map<String, Object> getCupGrowthRecordByUid(Long uid, Integer areaId) throws Exception {
        // Not cached: every call runs the query.
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("areaId",areaId);
        return sqlSession.selectOne("getCupGrowthRecordByUid",map);
    }
    
    @Override
    public void deleteUserhonorByStudentId(Long studentId, Integer areaId) throws Exception {
        // The statement receives the user under the key studentId, not uid.
        Map<String,Object> map = new HashMap<>();
        map.put("studentId",studentId);
        map.put("areaId",areaId);
        sqlSession.delete("deleteUserhonorByStudentId",map);
        String key = studentId.toString() + "_" + areaId + "_userHonor";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
    }

}
