/*
 * Implements LeaveMessageDao over MyBatis. The simple CRUD calls forward the entity or id to a
 * named statement. The listing methods pack their filters into a parameter map, together with
 * pageSize and a computed row offset. Each paged listing has a count method that takes the same
 * filter keys without paging, so a caller can fetch one page plus the total. All calls share the
 * inherited sqlSession.
 */
package com.zenvafen.api.dao.LeaveMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.LeaveMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class LeaveMessageDaoImpl extends BaseDao implements LeaveMessageDao {


    /**
     * This constructor assigns nothing, so sqlSession holds whatever BaseDao gives it.
     */
    public LeaveMessageDaoImpl() throws Exception {

    }

    public LeaveMessageDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(LeaveMessage leaveMessage) throws Exception {

        sqlSession.insert("insertLeaveMessage", leaveMessage);
    }

    @Override
    public void edit(LeaveMessage leaveMessage) throws Exception {

        sqlSession.update("updateLeaveMessage", leaveMessage);
    }

    @Override
    public LeaveMessage get(Integer leaveMessageId) throws Exception {

        // Returns null when no row has this id; selectOne throws if several do.
        LeaveMessage leaveMessage = sqlSession.selectOne("getLeaveMessageByKey", leaveMessageId);
        return leaveMessage;
    }

    @Override
    public Integer getSeqId() throws Exception {

        // Parameterless query; the result is null if the statement returns no row.
        Integer id = sqlSession.selectOne("getSeqLeaveMessage");
        return id;
    }

    @Override
    public List<LeaveMessage> getLeaveMessagesByToPerson(Long toPerson, Integer pageNum, Integer pageSize) throws Exception {

        // The map keys are the named parameters the statement reads, so renaming one here breaks
        // the binding.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toPerson", toPerson);

        map.put("pageSize", pageSize);
        // Pages start at 1: pageNum 3 with pageSize 10 gives offset 20, which skips the first two
        // pages. A null pageNum or pageSize throws NullPointerException on unboxing.
        int offset = pageSize * (pageNum - 1);
        map.put("offset", offset);

        return sqlSession.selectList("getLeaveMessagesByToPerson", map);
    }

    @Override
    public void del(Integer leaveMessageId) throws Exception {

        // Only the delete statement runs here. If no row has this id, no rows are affected and
        // nothing is thrown by this method.
        sqlSession.delete("delLeaveMessageById", leaveMessageId);
    }

    @Override
    public List<LeaveMessage> getQuietLeaveMessagesByToPerson(Long toPerson, Integer pageNum, Integer pageSize) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toPerson", toPerson);

        map.put("pageSize", pageSize);
        // Same 1-based offset rule as the unfiltered listing.
        int offset = pageSize * (pageNum - 1);
        map.put("offset", offset);

        return sqlSession.selectList("getQuietLeaveMessagesByToPerson", map);

    }

    @Override
    public List<LeaveMessage> getLeaveMessagesByOther(Long toPerson, Long otherid, Integer pageNum, Integer pageSize) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toPerson", toPerson);
        // otherid is added as a second filter key alongside toPerson.
        map.put("otherid", otherid);

        map.put("pageSize", pageSize);
        int offset = pageSize * (pageNum - 1);
        map.put("offset", offset);

        return sqlSession.selectList("getLeaveMessagesByOther", map);
    }

    @Override
    public Integer getLeaveMessagesCountByToPerson(Long toPerson) throws Exception {

        // The Long is passed directly rather than in a map, so the statement reads it as its
        // single parameter.
        return sqlSession.selectOne("getLeaveMessagesCountByToPerson", toPerson);
    }

    @Override
    public Integer getQuietLeaveMessagesCountByToPerson(Long toPerson) throws Exception {

        return sqlSession.selectOne("getQuietLeaveMessagesCountByToPerson", toPerson);
    }

    @Override
    public Integer getLeaveMessagesCountByOther(Long toPerson, Long otherid) throws Exception {

        // Uses the same toPerson and otherid keys as getLeaveMessagesByOther, but without the
        // paging keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toPerson", toPerson);
        map.put("otherid", otherid);

        return sqlSession.selectOne("getLeaveMessagesCountByOther", map);

    }

}
