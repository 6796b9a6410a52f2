/*
 * Carries out each student operation by running one MyBatis statement, named by a fixed id, on the
 * sqlSession inherited from BaseDao. Single-value lookups and counts pass their argument straight
 * through. The paged searches pack the filter value, pageSize and a computed row offset into a
 * HashMap. Password and avatar updates likewise pack studentId and the new value into a map. No
 * method here commits, rolls back or closes the session.
 */
package com.zenvafen.api.dao.UnivStudent;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.UnivStudentStudyState;
import com.zenvafen.api.entity.UnivStudent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivStudentDaoImpl extends BaseDao implements UnivStudentDao {
    public UnivStudentDaoImpl() throws Exception {

    }

    /**
     * Sets the inherited sqlSession that every method below uses; the no-arg constructor sets
     * nothing itself.
     */
    public UnivStudentDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivStudent univStudent) throws Exception {
        sqlSession.insert("insertUnivStudent", univStudent);
    }

    @Override
    public void edit(UnivStudent univStudent) throws Exception {

        sqlSession.update("updateUnivStudent", univStudent);
    }

    @Override
    public UnivStudent get(Long studentId) throws Exception {

        // selectOne returns null for an unknown key and throws if the statement yields more than
        // one row.
        UnivStudent univStudent = sqlSession.selectOne("getUnivStudentByKey", studentId);
        return univStudent;
    }

    @Override
    public List<UnivStudent> getAll() throws Exception {

        return sqlSession.selectList("getAllUnivStudent");
    }

    @Override
    public void adds(List<UnivStudent> students) throws Exception {
        // Passes the whole list as one parameter to a single insert statement rather than
        // inserting row by row.
        sqlSession.insert("insertUnivStudentBatch", students);
    }

    @Override
    public Integer getSeqId() throws Exception {
        // A statement yielding no row makes this return null rather than throwing.
        Integer id = sqlSession.selectOne("getSeqUnivStudent");
        return id;
    }

    @Override
    public Integer getCountBySchoolId(Long schoolId) throws Exception {


        return sqlSession.selectOne("getUnivStudentCountBySchoolId",schoolId);
    }

    @Override
    public List<UnivStudent> getsBySchoolId(Long schoolId, Integer pageNum, Integer pageSize) throws Exception {
        // Builds the named parameters the statement reads: schoolId always, and pageSize and
        // offset only when paging is asked for.
        Map<String, Object> map = new HashMap<>();
        int offset;
        map.put("schoolId", schoolId);
        // With pageSize null, pageNum is ignored and neither paging key is set, so the query runs
        // without them.
        if (pageSize != null) {

            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // pageNum is one-based, so pageNum 3 with pageSize 10 gives offset (3-1)*10 = 20,
                // which skips the first two pages, and pageNum 1 gives 0. Both values are unboxed
                // here, which is why the null checks must come first.
                offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }


        return sqlSession.selectList("getUnivStudentBySchoolId", map);
    }

    @Override
    public void updatePwd(Long uid, String password) throws Exception {
        Map map = new HashMap<>();
        // These key names must match the parameter names that the updateUnivStudentPassword
        // statement refers to.
        map.put("studentId", uid);
        map.put("password", password);
        sqlSession.update("updateUnivStudentPassword", map);
    }

    @Override
    public void updateAvatar(Long uid, String avatar) throws Exception {
        Map map = new HashMap<>();
        map.put("studentId", uid);
        map.put("avatar", avatar);
        sqlSession.update("updateUnivStudentAvatar", map);
    }

    @Override
    public Integer getCountByClassesId(Long classesId) throws Exception {
        return sqlSession.selectOne("getUnivStudentCountByClassesId",classesId);
    }

    @Override
    public List<UnivStudent> getsByClassesId(Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        // Same paging rule as getsBySchoolId, filtered by classesId.
        Map<String, Object> map = new HashMap<>();
        int offset;
        map.put("classesId", classesId);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        return sqlSession.selectList("getUnivStudentByClassesId", map);
    }

    @Override
    public List<HashMap> getMapByTrueName(String trueName, Integer pageNum, Integer pageSize) throws Exception {
        // Same paging rule, with the name under the key trueName; rows come back as raw maps.
        Map<String, Object> map = new HashMap<>();
        int offset;
        map.put("trueName", trueName);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        return sqlSession.selectList("getUnivStudentMapByTrueName", map);
    }

    @Override
    public List<HashMap> getMapByRecognizeCode(String recognizecode, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        int offset;
        // The key is the lowercase recognizecode, unlike the recognizeCode parameter of the count
        // method, which passes its value directly.
        map.put("recognizecode", recognizecode);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        return sqlSession.selectList("getUnivStudentMapByRecognizeCode", map);
    }

    @Override
    public Integer getMapCountByTrueName(String trueName) throws Exception {
        // The count takes the bare name rather than a map, so paging does not affect it.
        return sqlSession.selectOne("getUnivStudentMapByTrueNameCount",trueName);
    }

    @Override
    public Integer getMapCountByRecognizeCode(String recognizeCode) throws Exception {
        return sqlSession.selectOne("getUnivStudentMapByRecognizeCodeCount",recognizeCode);
    }

    @Override
    public List<HashMap> getMapByEmail(String email, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        int offset;
        map.put("email", email);
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        return sqlSession.selectList("getUnivStudentMapByEmail", map);
    }

    @Override
    public Integer getMapCountByEmail(String email) throws Exception {
        return sqlSession.selectOne("getUnivStudentMapCountByEmail",email);
    }


    @Override
    public UnivStudent getUniverStudentByRecognizeCode(String recognizecode) {
        return sqlSession.selectOne("getUniverStudentByRecognizeCode",recognizecode);
    }

    @Override
    public List<String> getAllRecoginizeCode() {
        return sqlSession.selectList("getAllRecoginizeCode");
    }

    @Override
    public List<UnivStudentStudyState> getUnivStudentStudyState(Map<String, Object> map) {
        // The caller's map is passed through as it is, so its keys must already match what the
        // statement expects; the count method below takes the same map.
        return sqlSession.selectList("getUnivStudentStudyState",map);
    }

    @Override
    public Integer getUnivStudentStudyStateCount(Map<String, Object> map) {
        return sqlSession.selectOne("getUnivStudentStudyStateCount",map);
    }
}
