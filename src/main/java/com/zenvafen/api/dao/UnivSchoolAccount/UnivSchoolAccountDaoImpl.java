/*
 * Answers each account query by running the same-named MyBatis statement on the inherited
 * sqlSession, passing the caller's map through unchanged.
 */
package com.zenvafen.api.dao.UnivSchoolAccount;

import com.zenvafen.api.common.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivSchoolAccountDaoImpl extends BaseDao implements UnivSchoolAccountDao {

    public UnivSchoolAccountDaoImpl() throws Exception {

    }

    /**
     * Sets the session that every query below uses; the no-arg constructor sets nothing itself and
     * leaves the field to BaseDao.
     */
    public UnivSchoolAccountDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public Map<String, Object> getTotalUnivStudents(Map map) {
        // selectOne yields null when no row matches and throws if more than one row does.
        return (Map<String, Object>) sqlSession.selectOne("getTotalUnivStudents",map);
    }

    @Override
    public List<Map<String, Object>> getDayUnivstudentDetail(Map map) {
        return sqlSession.selectList("getDayUnivstudentDetail",map);
    }

    @Override
    public Map<String, Object> getAllUnivStudentAccountData(Map map) {
        return (Map<String, Object>) sqlSession.selectOne("getAllUnivStudentAccountData",map);
    }
}
