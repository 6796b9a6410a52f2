/*
 * Delegates the signup-info read and update to MyBatis statements on the inherited sqlSession. The
 * update passes its raw Map unchanged, so the mapped statement alone decides which keys it needs.
 */
package com.zenvafen.api.dao.Signupadditionalinfo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Signupadditionalinfo;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class SignupadditionalinfoDaoImpl extends BaseDao implements SignupadditionalinfoDao {

    public SignupadditionalinfoDaoImpl() throws Exception {
    }

    public SignupadditionalinfoDaoImpl(SqlSession _sqlSession) throws Exception {
        sqlSession = _sqlSession;
    }

    @Override
    public Signupadditionalinfo getSignupadditionalinfoByStudentId(Long _studentId) throws Exception {
        // selectOne gives null when the student has no record and throws if several rows match.
        return (Signupadditionalinfo) sqlSession.selectOne("getSignupadditionalinfoByStudentId", _studentId);
    }

    @Override
    public void updateSignupadditionalinfoByStudentId(Map _map) throws Exception {
        sqlSession.update("updateSignupadditionalinfoByStudentId", _map);
    }
}
