/*
 * Stores and reads university class records through named MyBatis statements on the inherited
 * sqlSession, and keeps one cache entry per class in iCache under the key
 * "<classesId>_Univclasses". get reads the cache first, falls back to the database and fills the
 * cache on a hit there; edit writes the row and then drops that entry so the next get reloads it.
 * Paged listings turn a page number into a row offset and pass it, with the page size and filters,
 * in a parameter map.
 */
package com.zenvafen.api.dao.UnivClasses;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UnivClasses;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassesDaoImpl extends BaseDao implements UnivClassesDao {
    public UnivClassesDaoImpl() throws Exception {

    }

    /**
     * Every statement this DAO runs goes through the caller's SqlSession.
     */
    public UnivClassesDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivClasses classes) throws Exception {
        sqlSession.insert("insertUnivClasses", classes);
    }

    @Override
    public void edit(UnivClasses classes) throws Exception {
        sqlSession.update("updateUnivClasses", classes);
        // The cache entry is dropped only after the update call, so a later get reloads the row;
        // classesId must be non-null, or toString throws after the update has already been issued.
        Long classesId = classes.getClassesId();
        String key = classesId.toString() + "_Univclasses"; // 删除缓存，key为classesId_Univclasses

        if (iCache.keyExists(key)) {
            iCache.delete(key);
        }
    }

    @Override
    public UnivClasses get(Long classesId) throws Exception {
        UnivClasses classes;
        String key = classesId.toString() + "_Univclasses"; //key为classesId_Univclasses

        if (iCache.keyExists(key)) {
            classes = (UnivClasses) iCache.get(key);
        } else { // 不存在 get from 数据库
            classes = sqlSession.selectOne("getUnivClassesByKey", classesId);
            // A missing row raises CLASSES_NOTEXIST and nothing is cached, so later calls for the
            // same id query the database again.
            if (classes == null) {
                throw new MyException(ErrorCode.CLASSES_NOTEXIST);
            }
            iCache.put(key, classes);
        }
        return classes;
    }

    @Override
    public Integer getSeqId() throws Exception {
        Integer id = sqlSession.selectOne("getSeqUnivClasses");
        return id;
    }

    @Override
    public List<UnivClasses> getAll() throws Exception {
        return sqlSession.selectList("getAllUnivClasses");
    }

    @Override
    public void adds(List<UnivClasses> classess) throws Exception {
        sqlSession.insert("insertUnivClassesBatch", classess);
    }

    @Override
    public Integer getClassessCountBySchoolId(Long schoolId) throws Exception {
        return sqlSession.selectOne("getUnivClassessCountBySchoolId", schoolId);
    }

    @Override
    public List<UnivClasses> getClassessBySchoolId(Long schoolId, int pageNum, int pageSize) throws Exception {
        // Page 1 maps to offset 0; pageNum 3 with pageSize 20 gives offset 40, skipping the first
        // two pages.
        int offset = (pageNum - 1) * pageSize;

        Map map = new HashMap();
        map.put("schoolId", schoolId);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        return sqlSession.selectList("getUnivClassessBySchoolId", map);
    }

    @Override
    public List<UnivClasses> getClassessByTeacherId(Long teacherId) throws Exception {
        return sqlSession.selectList("getUnivClassessByTeacherId", teacherId);
    }

    @Override
    public Integer getStudyClassCountByName(String classname) throws Exception {
        return sqlSession.selectOne("getUnivStudyClassCountByName", classname);
    }

    @Override
    public List<Map> getStudyClassByName(Long userId, String classname, int pageNum, int pageSize) throws Exception {
        int offset = (pageNum - 1) * pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classname", classname);
        map.put("pageSize", pageSize);
        map.put("offset", offset);
        map.put("userId", userId);
        List<Map> classList = sqlSession.selectList("getUnivStudyClassByName", map);  // 根据用户id和课程名分页获取课程
        return classList;
    }

    @Override

    public List<Map<String, Object>> getClassmatesInfoByClassesId(Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Paging keys are added only when pageNum is given, and then pageSize must be non-null too
        // or unboxing throws; without pageNum the map holds only classesId.
        if (pageNum != null) {
            int offset = (pageNum - 1) * pageSize;
            map.put("pageSize", pageSize);
            map.put("offset", offset);
        }
        map.put("classesId", classesId);
        return sqlSession.selectList("getUnivClassmatesInfoByClassesId", map);
    }

    @Override
    public Integer getClassmatesInfoByClassesIdCount(Long classesId) throws Exception {
        // classesId goes in a map under the same key that the listing query uses.
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        return sqlSession.selectOne("getUnivClassmatesInfoByClassesIdCount", map);
    }
}
