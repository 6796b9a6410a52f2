/*
 * Implements UnivAssignDetailDao over the MyBatis sqlSession and the iCache inherited from
 * BaseDao. Each database method names one mapped statement and passes either a bare id or a map
 * whose keys the statement binds by name. The two cache methods store lists under keys made of an
 * id followed by "_UNIVASSIGNDETAIL_LAST". getLastAssignDetails reads through that cache and falls
 * back to the same statement that getAssignDetailsByAssignmentId runs.
 */
package com.zenvafen.api.dao.UnivAssignDetail;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivAssignDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAssignDetailDaoImpl extends BaseDao implements UnivAssignDetailDao {

    public UnivAssignDetailDaoImpl() throws Exception
    {
    }

    /**
     * All queries go through the given session, and the no-argument constructor assigns none.
     */
    public UnivAssignDetailDaoImpl(SqlSession sqlSession) throws Exception
    {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(UnivAssignDetail assignDetail) throws Exception {
        sqlSession.insert("insertUnivAssignDetail",assignDetail);
    }

    @Override
    public void edit(UnivAssignDetail assignDetail) throws Exception {
        sqlSession.update("updateUnivAssignDetail",assignDetail);
    }

    @Override
    public UnivAssignDetail get(Integer assignDetailId) throws Exception {
        // The id is wrapped in a map under assignDetailId instead of being passed bare, because
        // the statement reads it by that name.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("assignDetailId", assignDetailId);
        // Null when no row matches; selectOne throws if several rows match.
        UnivAssignDetail assignDetail= sqlSession.selectOne("getUnivAssignDetailByKey", map);
        return assignDetail;
    }

    public Integer getSeqId() throws Exception
    {
        Integer id = sqlSession.selectOne("getSeqUnivAssignDetail");
        return id;
    }

    @Override
    public void adds(List<UnivAssignDetail> assignDetails) throws Exception {
        // The list is the sole parameter of a single insert call, so all rows are written by one
        // statement execution.
        sqlSession.insert("insertUnivAssignDetailBatch", assignDetails);
    }

    @Override
    public List<UnivAssignDetail> getAssignDetailsByAssignmentId(Integer assignmentId) throws Exception {
        // selectList gives an empty list, never null, when the assignment has no details.
        return sqlSession.selectList("getUnivAssignDetailsByAssignmentId", assignmentId);
    }

    @Override
    public List<Integer> getAssignLessonIdsByAssignmentId(Integer assignmentId) throws Exception {
        // Each result row becomes one Integer element of the list.
        return sqlSession.selectList("getUnivAssignLessonIdsByAssignmentId", assignmentId);
    }

    @Override
    public void putLastAssignDetailsInCache(Long classesId, List<UnivAssignDetail> assignDetails) throws Exception {
        // getLastAssignDetails reads the list by assignment, so the key is built from the
        // assignment id of the details: assignment 7 gives "7_UNIVASSIGNDETAIL_LAST".
        String key = assignDetails.get(0).getAssignmentId() + "_UNIVASSIGNDETAIL_LAST";
        // Any existing entry is deleted before the put, so afterwards the key holds only the list
        // passed in.
        if(iCache.keyExists(key)) {
            iCache.delete(key);
        }
        iCache.put(key, assignDetails);
    }

    @Override
    public List<UnivAssignDetail> getLastAssignDetails(Integer assignmentId) throws Exception {
        // The key has the same suffix as in putLastAssignDetailsInCache but is built from the
        // assignment id, so assignmentId 42 gives "42_UNIVASSIGNDETAIL_LAST".
        String key = assignmentId.toString() + "_UNIVASSIGNDETAIL_LAST";
        List<UnivAssignDetail> assignDetails;
        if(iCache.keyExists(key)) {
            // This cast is unchecked, so a stored value of another list type fails only later,
            // when an element is used as UnivAssignDetail.
            assignDetails =(List<UnivAssignDetail>)iCache.get(key);
        }
        else
        {
            // On a miss the rows are loaded and cached even when the list is empty, and later
            // calls for that assignment are then answered from the cache while the entry exists.
            assignDetails = sqlSession.selectList("getUnivAssignDetailsByAssignmentId", assignmentId);
            iCache.put(key, assignDetails);
        }
        return assignDetails;
    }

    @Override
    public List<Map> getAssignDetailsByStudentId(Long studentId, Integer lessonId) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        // Rows come back as raw column maps, and the OfWord variant binds the same keys to a
        // different statement.
        return sqlSession.selectList("getUnivAssignDetailsByStudentId", map);
    }

    @Override
    public List<Map> getAssignDetailsByTeacherId(Long teacherId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        // This mirrors getAssignDetailsByStudentId, except that the id is bound under teacherId.
        return sqlSession.selectList("getUnivAssignDetailsByTeacherId", map);
    }

    @Override
    public List<Map<String, Object>> getUnivAssignDetailsByAssignmentId(Integer assignmentId) throws Exception {
        // Runs the OfBook statement and returns column maps, not the entities that
        // getAssignDetailsByAssignmentId returns.
        return sqlSession.selectList("getUnivAssignDetailsOfBookByAssignmentId", assignmentId);
    }

    @Override
    public Map<String, Object> getUnivFinishAssignStat(Long userId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object > ();
        map.put("assignmentId", assignmentId);
        map.put("userId", userId);
        // Returns a single row as a map: null when no row matches, and an exception when several
        // rows match.
        return sqlSession.selectOne("getUnivFinishAssignStat", map);
    }

    @Override
    public Map<String, Object> getUnivFinishAssignStatWord(Long userId, Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object > ();
        map.put("assignmentId", assignmentId);
        map.put("userId", userId);
        // Takes the same parameters as getUnivFinishAssignStat but runs the Word statement.
        return sqlSession.selectOne("getUnivFinishAssignStatWord", map);
    }

    @Override
    public List<Map<String, Object>> getAssignDetailsByStudentIdOfWord(Long studentId, Integer lessonId) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        // This mirrors getAssignDetailsByStudentId but runs the OfWord statement.
        return sqlSession.selectList("getUnivAssignDetailsByStudentIdOfWord", map);
    }

    @Override
    public List<Map<String, Object>> getAssignDetailsByTeacherIdOfWord(Long teacherId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        return sqlSession.selectList("getUnivAssignDetailsByTeacherIdOfWord", map);
    }

    @Override
    public List<Map<String, Object>> getFinishWordsByStudentId(Long studentId, Integer lessonId, Integer assignmentId) throws Exception{
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        map.put("assignmentId", assignmentId);
        // All three values are bound by name; getFinishWordsByTeacherId differs only in binding
        // the first id as teacherId.
        return sqlSession.selectList("getUnivFinishWordsByStudentId", map);

    }

    @Override
    public List<Map<String, Object>> getFinishWordsByTeacherId(Long teacherId, Integer lessonId, Integer assignmentId) throws Exception{
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        map.put("assignmentId", assignmentId);
        // An empty list, not null, comes back when no row matches.
        return sqlSession.selectList("getUnivFinishWordsByTeacherId", map);

    }
}
