/*
 * Forwards LeaveMessMaster insert, update and key lookup to MyBatis statements on the inherited
 * sqlSession, passing the entity or uid unchanged.
 */
package com.zenvafen.api.dao.LeaveMessMaster;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.LeaveMessMaster;

import org.apache.ibatis.session.SqlSession;

public class LeaveMessMasterDaoImpl extends BaseDao implements LeaveMessMasterDao {


    /**
     * This constructor assigns nothing, so sqlSession holds whatever BaseDao gives it.
     */
    public LeaveMessMasterDaoImpl() throws Exception {

    }

    public LeaveMessMasterDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(LeaveMessMaster leaveMessMaster) throws Exception {

        sqlSession.insert("insertLeaveMessMaster", leaveMessMaster);
    }

    @Override
    public void edit(LeaveMessMaster leaveMessMaster) throws Exception {

        sqlSession.update("updateLeaveMessMaster", leaveMessMaster);
    }

    @Override
    public LeaveMessMaster get(Long uid) throws Exception {

        // Returns null when nothing matches the uid; more than one match makes selectOne throw.
        LeaveMessMaster leaveMessMaster = sqlSession.selectOne("getLeaveMessMasterByKey", uid);
        return leaveMessMaster;
    }
}
