/*
 * Implements the seat package queries by packing each method's arguments into a parameter map and
 * handing it to a MyBatis SqlSession. The mapped statement ids match the method names, except that
 * the unpaid-by-school query splits into two statements. Every method reads through the inherited
 * sqlSession, so it must be set before any call. Paging is worked out here: pageSize and a
 * zero-based row offset derived from a one-based pageNum are added to the map only when supplied,
 * and a null pageSize leaves both keys out.
 */
package com.zenvafen.api.dao.SchoolAccount;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.SchoolAccountDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SchoolAccountDaoImpl extends BaseDao implements SchoolAccountDao {

    /**
     * Leaves sqlSession as BaseDao holds it; a session has to be assigned before any query method
     * runs, since each one dereferences it.
     */
    public SchoolAccountDaoImpl() throws  Exception {
    }

    /**
     * Stores the given session in the inherited field that every query method uses.
     */
    public SchoolAccountDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    public Integer getSchoolAccountCountBySchoolId(Long schoolId) throws Exception {
        // selectOne expects at most one row; the school id is passed directly as the parameter
        // rather than wrapped in a map.
        return sqlSession.selectOne("getSchoolAccountCountBySchoolId",schoolId);
    }

    public List<SchoolAccountDto> getSchoolAccountBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer amount) throws Exception {
        // Keys must match the parameter names used in the mapped statement; null dates or a null
        // amount are still put in the map, so the statement receives them as null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        map.put("amount", amount);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                // Offset of the first row on the page: pageNum 3 with pageSize 20 gives (3-1)*20 =
                // 40, so rows 41 to 60 come back, and pageNum 1 gives 0. Offset is only added when
                // pageSize is present too.
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getSchoolAccountBySchoolId",map);
    }

    /**
     * 获取学校下所有已缴费席位包
     **/
    public List<SchoolAccountDto> getSchoolIsPayedBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        // Same map shape and paging rule as above, without the amount key.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getSchoolIsPayedBySchoolId",map);
    }

    public List<SchoolAccountDto> getSchoolIsNotPayedAll(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer expire, Integer areaId) throws Exception {
        // Both expire and areaId go into the map even when null, so the mapped statement decides
        // how an absent area or expiry value filters.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        map.put("expire", expire);
        map.put("areaId", areaId);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getSchoolIsNotPayedAll",map);
    }


    public List<SchoolAccountDto> getSchoolIsNotPayedBySchoolId(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize, Integer expire) throws Exception {
        // Builds one map that either of the two statements below receives unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        map.put("expire", expire);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        // expire must be non-null here, since comparing it with 0 unboxes it; 0 runs the expired
        // statement and every other value, such as 1, runs the not-expired one.
        if(expire == 0 ){
            return sqlSession.selectList("getSchoolIsNotPayedBySchoolIdExpire",map);
        }else{
            return sqlSession.selectList("getSchoolIsNotPayedBySchoolIdNotExpire",map);
        }

    }

    public List<SchoolAccountDto> getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        // Same parameters and paging as the paid query, sent to its own statement.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getAccountCountBySchoolIdByStudent",map);
    }

    /**
     * Parameter order differs from most list methods here: schoolId and paging come before the
     * dates, so callers must not swap them positionally.
     */
    public List<SchoolAccountDto> getDataAccountBySchoolIdByChange(Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getDataAccountBySchoolIdByChange",map);
    }

    /**
     * Each row comes back as a raw HashMap keyed by column name instead of a DTO; schoolYear is
     * added as one more parameter.
     */
    public List<HashMap> getDataAccountBySchoolIdByUse(Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime, Integer schoolYear) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        map.put("schoolYear", schoolYear);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getDataAccountBySchoolIdByUse",map);
    }

    /**
     * Same as the usage query above with areaId also in the map, even when it is null.
     */
    public List<HashMap> getDataAccountBySchoolIdByUseNew1(Integer areaId, Long schoolId,Integer pageNum, Integer pageSize , Date startTime, Date endTime, Integer schoolYear) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        map.put("schoolYear", schoolYear);
        map.put("areaId", areaId);
        // 当 pageSize 不为空的时候分页查询
        if (null != pageSize){
            map.put("pageSize", pageSize);
            // 第几页
            if (null != pageNum){
                int offset = (pageNum-1)*pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getDataAccountBySchoolIdByUseNew1",map);
    }

    /**
     * No paging keys are set, so every matching school year row in the date range comes back in
     * one list.
     */
    public List<HashMap> getSchoolYearBySchoolId (Long schoolId, Date startTime, Date endTime) throws Exception
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("schoolId", schoolId);
        return sqlSession.selectList("getSchoolYearBySchoolId",map);
    }

}
