/*
 * Implements AssignDetailDao mostly by passing arguments to named MyBatis statements on the
 * sqlSession inherited from BaseDao, packing several arguments into a HashMap keyed by the names
 * the statements read. Three methods work through the inherited iCache instead:
 * putLastAssignDetailsInCache stores a list under a key ending in _ASSIGNDETAIL_LAST,
 * clearLastAssignDetails deletes it, and getLastAssignDetails returns the cached list or, on a
 * miss, loads it from the database and caches it. Nothing here commits or rolls back.
 */
package com.zenvafen.api.dao.AssignDetail;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.Lesson.BookDTO;
import com.zenvafen.api.entity.AssignDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AssignDetailDaoImpl extends BaseDao implements AssignDetailDao {

    /**
     * sqlSession is not assigned by this constructor, yet every database method dereferences it.
     */
    public AssignDetailDaoImpl() throws Exception {
    }

    public AssignDetailDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }


    public void add(AssignDetail assignDetail) throws Exception {
        sqlSession.insert("insertAssignDetail", assignDetail);
    }

    public void edit(AssignDetail assignDetail) throws Exception {
        sqlSession.update("updateAssignDetail", assignDetail);
    }

    /**
     * The id is wrapped in a map under assignDetailId, the name the statement reads, rather than
     * passed bare.
     */
    public AssignDetail get(Integer assignDetailId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("assignDetailId", assignDetailId);
        AssignDetail assignDetail = sqlSession.selectOne("getAssignDetailByKey", map);
        return assignDetail;
    }

    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqAssignDetail");
        return id;
    }

    /**
     * The whole list goes to one insert statement, so an empty list reaches that statement
     * unchanged.
     */
    public void adds(List<AssignDetail> assignDetails) throws Exception {
        sqlSession.insert("insertAssignDetailBatch", assignDetails);
    }

    public List<AssignDetail> getAssignDetailsByAssignmentId(Integer AssignmentId) throws Exception {
        return sqlSession.selectList("getAssignDetailsByAssignmentId", AssignmentId);
    }

    public List<Integer> getAssignLessonIdsByAssignmentId(Integer AssignmentId) throws Exception {
        return sqlSession.selectList("getAssignLessonIdsByAssignmentId", AssignmentId);
    }

    public List<Map> getAssignLessonIdsAndNumberByAssignmentId(Integer AssignmentId) throws Exception{
        return sqlSession.selectList("getAssignLessonIdsAndNumberByAssignmentId", AssignmentId);
    }

    public List<BookDTO> getAllBookUnitlessonByAssignmentId(Integer AssignmentId) throws Exception{
        return sqlSession.selectList("getAllBookUnitlessonByAssignmentId",AssignmentId);
    }

    public List<Integer> getAssignUnitIdsByAssignmentId(Integer AssignmentId) throws Exception {
        return sqlSession.selectList("getAssignUnitIdsByAssignmentId", AssignmentId);
    }

    public void putLastAssignDetailsInCache(Long classesId, List<AssignDetail> assignDetails) throws Exception {
        // For classesId 42 the key is 42_ASSIGNDETAIL_LAST; a null classesId throws
        // NullPointerException here.
        String key = classesId.toString() + "_ASSIGNDETAIL_LAST";
        // Removing an existing entry first means the stored value is only the list just passed.
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
        iCache.put(key, assignDetails);
    }

    public void clearLastAssignDetails(Long classesId) throws Exception {
        String key = classesId.toString() + "_ASSIGNDETAIL_LAST";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
    }

    public List<AssignDetail> getLastAssignDetails(Integer AssignmentId) throws Exception {
        List<AssignDetail> assignDetails;
        // The key is built from AssignmentId with the same suffix the put and clear methods use
        // with classesId; for AssignmentId 7 it is 7_ASSIGNDETAIL_LAST.
        String key = AssignmentId.toString() + "_ASSIGNDETAIL_LAST";
        if (iCache.keyExists(key)) {
            // The cast is unchecked: whatever object sits under the key is returned as a list of
            // AssignDetail.
            assignDetails = (List<AssignDetail>) iCache.get(key);
        } else {
            // On a miss the list is read with the same statement as getAssignDetailsByAssignmentId
            // and then cached, even when empty, so later calls return the cached list until the
            // entry is deleted.
            assignDetails = sqlSession.selectList("getAssignDetailsByAssignmentId", AssignmentId);
            iCache.put(key, assignDetails);
        }
        return assignDetails;
    }

    /**
     * The third argument is named lessonId here and sent under that key, although the interface
     * names it isScore.
     */
    public List<Map> getAssignDetailsByStudentId(Long studentId, Integer areaId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getAssignDetailsByStudentId", map);
    }

    public List<Map> getAssignDetailsByTeacherId(Long teacherId, Integer areaId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getAssignDetailsByTeacherId", map);
    }

    /**
     * selectOne gives null when the count query returns no row.
     */
    public Integer getCountAssignDetailsForAchivement(Map map) throws Exception {
        return sqlSession.selectOne("getCountAssignDetailsForAchivement", map);
    }

    public Integer getCountAssignDetailsForAchivementToStudent(Map map) throws Exception {
        return sqlSession.selectOne("getCountAssignDetailsForAchivementToStudent", map);
    }
    public List<Map> getAssignDetailsByStudentIdOfWord(Long studentId, Integer areaId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getAssignDetailsByStudentIdOfWord", map);
    }

    public List<Map> getAssignDetailsByTeacherIdOfWord(Long teacherId, Integer areaId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getAssignDetailsByTeacherIdOfWord", map);
    }

    /**
     * All four filters always go into the map, so null values reach the statement instead of being
     * left out.
     */
    public List<Map> getFinishWordsByStudentId(Long studentId, Integer areaId, Integer lessonId,Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", studentId);
        map.put("lessonId", lessonId);
        map.put("assignmentId", assignmentId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getFinishWordsByStudentId", map);
    }

    public List<Map> getFinishWordsByTeacherId(Long teacherId, Integer areaId, Integer lessonId,Integer assignmentId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("teacherId", teacherId);
        map.put("lessonId", lessonId);
        map.put("assignmentId", assignmentId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getFinishWordsByTeacherId", map);
    }

    public  List<Map<String,Object>> getAssignDetailsByAssignmentIdTwo(Integer AssignmentId) throws Exception{
        return sqlSession.selectList("getAssignDetailsByAssignmentIdTwo", AssignmentId);
    }


}
