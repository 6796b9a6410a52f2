/*
 * Implements the class data access on the inherited SqlSession, calling mapped statements by name
 * and packing arguments into maps whose keys the statements read. Single-class reads go through
 * the inherited iCache under the key "<classesId>_classes". get fills that entry on a miss, and
 * edit removes it after updating, so the next get reloads fresh data. Paged methods turn a 1-based
 * page number into a row offset before querying. Some methods are bare pass-throughs that hand a
 * caller-built map straight to their statement.
 */
package com.zenvafen.api.dao.Classes;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ClassStudentDto;
import com.zenvafen.api.entity.Classes;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ClassesDaoImpl extends BaseDao implements ClassesDao {
    /**
     * Leaves sqlSession as BaseDao sets it; the other constructor supplies one directly.
     */
    public ClassesDaoImpl() throws Exception {
    }

    public ClassesDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(Classes classes) throws Exception {
        sqlSession.insert("insertClasses", classes);
    }

    @Override
    public void edit(Classes classes) throws Exception {
        // The entry is evicted only after the update runs, so a later get cannot hand back the old
        // copy. The entity must already carry its id.
        sqlSession.update("updateClasses", classes);
        Long classesId = classes.getClassesId();
        String key = classesId.toString() + "_classes";
        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
    }

    @Override
    public Classes get(Long classesId) throws Exception {
        // Reads through the cache: a hit is cast straight back to Classes, and a miss loads from
        // the database and stores the result.
        Classes classes = null;
        String key = classesId.toString() + "_classes";
        if (iCache.keyExists(key)) {
            classes = (Classes) iCache.get(key);
        } else {
            Classes classes2 = (Classes) sqlSession.selectOne("getClassesByKey", classesId);
            classes = classes2;
            // A null result is not cached, so an unknown id queries the database on every call.
            if (classes != null) {
                iCache.put(key, classes);
            }
        }
        return classes;
    }

    @Override
    public Classes getByStudentId(Long studentId) throws Exception {
        return null;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // Cast to Integer because the statement's result type is decided by its mapping, not by
        // this code.
        Integer id = (Integer) sqlSession.selectOne("getSeqClasses");
        return id;
    }

    @Override
    public List<Classes> getAll() throws Exception {
        return sqlSession.selectList("getAllClasses");
    }

    @Override
    public List<Classes> getClassessByTeacherIdOrderByGrade(Long teacherId) throws Exception {
        return sqlSession.selectList("getClassessByTeacherIdOrderByGrade", teacherId);
    }

    @Override
    public void adds(List<Classes> classesList) throws Exception {
        // All rows go through one statement call, which receives the whole list as its parameter.
        sqlSession.insert("insertClassesBatch", classesList);
    }

    @Override
    public Integer getCountBySchoolId(Long schoolId, String className) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("schoolId", schoolId);
        map.put("className", className);
        return (Integer) sqlSession.selectOne("getClassessCountBySchoolId", map);
    }

    @Override
    public List<Classes> getsBySchoolId(Long schoolId, int pageNum, int pageSize) throws Exception {
        // pageNum is 1-based: page 3 with pageSize 20 gives offset (3-1)*20 = 40, so the query
        // skips 40 rows. A pageNum of 0 would give a negative offset.
        int offset = (pageNum - 1) * pageSize;
        Map map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return sqlSession.selectList("getClassessBySchoolId", map);
    }

    @Override
    public List<Classes> getsBySchoolIdForSupperTeacher(Long schoolId, int pageNum, int pageSize) throws Exception {
        int offset = (pageNum - 1) * pageSize;
        Map map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return sqlSession.selectList("getsBySchoolIdForSupperTeacher", map);
    }

    @Override
    public List<Classes> getsByTeacherId(Long teacherId) throws Exception {
        return sqlSession.selectList("getClassessByTeacherId", teacherId);
    }

    @Override
    public Integer getStudyClassCountByName(String classname) throws Exception {
        return (Integer) sqlSession.selectOne("getStudyClassCountByName", classname);
    }

    @Override
    public List<Map> getStudyClassByName(Long userId, String classname, int pageNum, int pageSize) throws Exception {
        // The map also carries userId, which the statement can use to tailor the rows to that
        // user.
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classname", classname);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("userId", userId);
        return sqlSession.selectList("getStudyClassByName", map);
    }

    @Override
    public List<Map> getsWithTeacherBySchoolId(Long schoolId, String className, int pageNum, int pageSize) throws Exception {
        // className rides along with the paging keys, so the matching count is getCountBySchoolId
        // with the same schoolId and className.
        int offset = (pageNum - 1) * pageSize;
        Map map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("className", className);
        return sqlSession.selectList("getClassessWithTeacherBySchoolId", map);
    }

    @Override
    public List<Map<String, Object>> getClassmatesInfoByClassesId(Long classesId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // Paging keys are added only when pageNum is given, so the statement can see they are
        // missing and return all rows. When pageNum is set, pageSize must be too, or unboxing it
        // throws.
        if (pageNum != null) {
            int offset = (pageNum - 1) * pageSize;
            map.put("pageSize", pageSize);
            map.put("offset", offset);
        }
        map.put("classesId", classesId);
        map.put("areaId", areaId);
        return sqlSession.selectList("getClassmatesInfoByClassesId", map);
    }

    @Override
    public Integer getClassmatesInfoByClassesIdCount(Long classesId, Integer areaId) throws Exception {
        // Uses the same classesId and areaId keys as the paged query, so both agree on which rows
        // count.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classesId", classesId);
        map.put("areaId", areaId);
        return (Integer) sqlSession.selectOne("getClassmatesInfoByClassesIdCount", map);
    }

    @Override
    public Integer getClassesIncreaseCountBySchoolId(Long schoolId, Date startTime, Date endTime) throws Exception {
        // startTime and endTime are passed unchanged; whether the bounds are inclusive is up to
        // the statement.
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        return (Integer) sqlSession.selectOne("getClassesIncreaseCountBySchoolId", map);
    }


    public List<Classes> getClassesIncreaseBySchoolId(Long schoolId, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // Same optional paging as getClassmatesInfoByClassesId: a null pageNum returns the whole
        // time range.
        if (pageNum != null) {
            int offset = (pageNum - 1) * pageSize;
            map.put("pageSize", pageSize);
            map.put("offset", offset);
        }
        map.put("schoolId", schoolId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);

        return sqlSession.selectList("getClassesIncreaseBySchoolId", map);
    }

    @Override
    public List<Classes> getClassesBySource(Map map) throws Exception {
        // The caller's map goes through untouched, so its keys must match what the statement
        // expects.
        return sqlSession.selectList("getClassesBySource", map);
    }

    public List<ClassStudentDto> findStudesByClassid(Map<String, Object> map) throws Exception {
        return sqlSession.selectList("findStudesByClassid", map);
    }

    public Classes getClassesByClassidLast(Long classesId) throws Exception {

        // match on the last six digits of the zero-padded id
        int idLength = classesId.toString().length();
        // Worked examples. Id 123 has length 3, so "000000123".substring(3) gives "000123". Id
        // 12345678 has length 8, so "00000012345678".substring(8) gives "345678". Either way the
        // result is six characters.
        String classIdStr = "000000" + classesId.toString();
        // The leading "%" is the SQL LIKE wildcard, so any longer id ending in those six digits
        // also matches.
        String classesIdStr = "%" + classIdStr.substring(idLength);
        // selectOne fails if more than one row matches, so the suffix must pick out a single
        // class.
        return (Classes) sqlSession.selectOne("getClassesByClassesIdLast", classesIdStr);

    }

    public List<Classes> getClassesByteacherIdAndSourceAndSchoolId(Map<String, Object> map) throws Exception {
        // Another pass-through: the caller chooses the teacher, source and school keys in the map.
        return sqlSession.selectList("getClassesByteacherIdAndSourceAndSchoolId", map);
    }

    public List<Integer> getClassLevelByClassesIds(Map<String, Object> map) throws Exception {
        // Returns bare integers, one per row the statement selects, not Classes entities.
        return sqlSession.selectList("getClassLevelByClassesIds", map);
    }

    public List<Integer> getClassLevelByTeacherId(Map<String, Object> map) throws Exception {
        // Like getClassLevelByClassesIds, but the map filters by teacher instead of by class ids.
        return sqlSession.selectList("getClassLevelByTeacherId", map);
    }
}
