/*
 * Runs each UnivClassOwnMessage operation as one named MyBatis statement on the held SqlSession,
 * with the SQL in the mapper. The time-range query returns a list, unlike the single-row keyed
 * lookup, and nothing here commits or closes the session.
 */
package com.zenvafen.api.dao.UnivClassOwnMessage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivClassOwnMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivClassOwnMessageDaoImpl extends BaseDao implements UnivClassOwnMessageDao {
    public UnivClassOwnMessageDaoImpl() throws Exception {
        super();
    }

    /**
     * Uses the caller's session instead of relying on the BaseDao constructor, so the caller owns
     * commit and close.
     */
    public UnivClassOwnMessageDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivClassOwnMessage classOwnMessage) throws Exception {
        sqlSession.insert("insertUnivClassOwnMessage", classOwnMessage);
    }

    @Override
    public void edit(UnivClassOwnMessage classOwnMessage) throws Exception {
        // The mapper must define this exact statement id, updateClassOwnMessage, which is spelled
        // without the Univ prefix used by the other ids.
        sqlSession.update("updateClassOwnMessage", classOwnMessage);
    }

    @Override
    public UnivClassOwnMessage get(Long classesId, Integer classMessageId,Integer areaid) throws Exception {
        // The keys classesId, classMessageId and areaid must match the names read by
        // getUnivClassOwnMessageByKey.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("classMessageId", classMessageId);
        map.put("areaid", areaid);
        // selectOne returns null when nothing matches and throws when several rows match.
        UnivClassOwnMessage classOwnMessage = sqlSession.selectOne("getUnivClassOwnMessageByKey", map);
        return classOwnMessage;
    }

    @Override
    public void adds(List<UnivClassOwnMessage> classOwnMessages) throws Exception {
        // The list goes to one statement unchanged; an empty list is not skipped here.
        sqlSession.insert("insertUnivClassOwnMessageBatch", classOwnMessages);
    }

    @Override
    public List<UnivClassOwnMessage> getClassOwnMessageByTime(Date start, Date end) throws Exception {
        // The bounds go in as is, so a null date reaches the statement, and whether the ends are
        // inclusive is up to the mapper.
        Map<String, Object> map = new HashMap();
        map.put("start", start);
        map.put("end", end);

        // selectList returns an empty list rather than null when no record falls in the range.
        List<UnivClassOwnMessage> list = sqlSession.selectList("getUnivClassOwnMessageByTime", map);
        return list;
    }
}
