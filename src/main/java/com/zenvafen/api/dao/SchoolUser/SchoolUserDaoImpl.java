/*
 * Implements SchoolUserDao by running named MyBatis mapped statements on the inherited sqlSession,
 * packing calls with several arguments into maps whose keys the mapper reads. Paged listing turns
 * a page number that counts from 1 into an offset, and the activity summary turns two count
 * queries into an active row and an inactive row.
 */
package com.zenvafen.api.dao.SchoolUser;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.SchoolUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SchoolUserDaoImpl extends BaseDao implements SchoolUserDao {

    public SchoolUserDaoImpl() throws Exception {
        super();
    }

    /**
     * Every call runs on the supplied session, and nothing here commits or closes it, so the
     * caller controls the transaction and the session's lifetime.
     */
    public SchoolUserDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(SchoolUser schoolUser) throws Exception {
        sqlSession.insert("insertSchoolUser", schoolUser);

    }

    @Override
    public Integer getSeqId() throws Exception {
        // The cast assumes the statement yields an Integer, and selectOne gives null when no row
        // comes back.
        Integer id = (Integer) sqlSession.selectOne("getSeqSchoolUser");
        return id;
    }

    @Override
    public void edit(SchoolUser schoolUser) throws Exception {
        sqlSession.update("updateSchoolUser", schoolUser);

    }

    @Override
    public SchoolUser get(Long SchoolUserId) throws Exception {
        SchoolUser schoolUser = (SchoolUser) sqlSession.selectOne("getSchoolUserByKey", SchoolUserId);
        return schoolUser;
    }

    @Override
    public List<SchoolUser> getAll() throws Exception {

        return sqlSession.selectList("getAllSchoolUser");
    }

    @Override
    public void adds(List<SchoolUser> schoolUsers) throws Exception {

        sqlSession.insert("insertSchoolUserBatch",schoolUsers);
    }

    @Override
    public SchoolUser getSchoolUserByCode(String code) throws Exception {
        // Returns null when no user has the code; MyBatis selectOne throws if more than one row
        // matches.
        return (SchoolUser) sqlSession.selectOne("getSchoolUserByCode",code);
    }
    @Override
    public List<SchoolUser> getSchoolUsersBySchoolId(Long schoolId, Integer isActivity, Integer pageSize, Integer pageNum) throws Exception {
        Map<String,Object> map = new HashMap<>();
        // Without pageSize, neither pageSize nor offset goes into the map, so the mapped statement
        // gets no paging values; pageNum is then ignored and may be null.
        if (pageSize!=null){
            map.put("pageSize", pageSize);
            // Pages count from 1, so pageSize 20 and pageNum 3 give offset 40, which skips the
            // first two pages; a null pageNum here throws NullPointerException on unboxing.
            int offset =(pageNum -1)*pageSize;
            map.put("offset", offset);
        }
        map.put("schoolId", schoolId);
        map.put("isActivity",isActivity);
        return sqlSession.selectList("getSchoolUsersBySchoolId",map);
    }

    @Override
    public SchoolUser getSchoolUserByCPUNO(String cpuNo, String deviceCode) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("cpuNo",cpuNo);
        map.put("deviceCode",deviceCode);
        return (SchoolUser) sqlSession.selectOne("getSchoolUserByCPUNO",map);
    }

    @Override
    public Integer getSchoolUsersBySchoolIdCount(Long schoolId, Integer isActivity) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("schoolId",schoolId);
        map.put("isActivity",isActivity);
        return (Integer) sqlSession.selectOne("getSchoolUsersBySchoolIdCount",map);
    }

    @Override
    public List<HashMap<String,Object>> getSchoolUsersifActivityCountBySchoolId(Long schoolId,Integer isActivity) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("isActivity",isActivity);
        // Both counts receive the same map, including isActivity, and both must be non-null, or
        // the subtraction below throws NullPointerException when unboxing.
        Integer getSchoolUsersActivityCountBySchoolId =(Integer) sqlSession.selectOne("getSchoolUsersActivityCountBySchoolId", map);
        Integer getSchoolUsersBySchoolIdCount = (Integer) sqlSession.selectOne("getSchoolUsersBySchoolIdCount",map);
        List<HashMap<String,Object>> resList = new ArrayList<>();
        HashMap<String,Object> resMap = new HashMap<>();
        resMap.put("ifactivity",1);
        resMap.put("howmuch",getSchoolUsersActivityCountBySchoolId);
        resList.add(resMap);
        HashMap<String,Object> resMapForNot = new HashMap<>();
        resMapForNot.put("ifactivity",0);
        // Inactive users are the total minus the active ones: 50 users with 30 active gives
        // howmuch 20 under ifactivity 0, next to the ifactivity 1 row holding 30.
        resMapForNot.put("howmuch",getSchoolUsersBySchoolIdCount-getSchoolUsersActivityCountBySchoolId);
        resList.add(resMapForNot);
        return resList;
    }

    @Override
    public void deleteSchoolUserBatch(List<Long> ids) throws Exception {
        sqlSession.delete("deleteSchoolUserBatch", ids);
    }


}
