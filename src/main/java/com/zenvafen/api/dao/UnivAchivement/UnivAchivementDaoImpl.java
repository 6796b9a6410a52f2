/*
 * Implements achievement storage over a MyBatis session. Each call goes to a named mapped
 * statement, and calls with several arguments pack them into a parameter map whose keys those
 * statements read.
 */
package com.zenvafen.api.dao.UnivAchivement;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivAchivement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivAchivementDaoImpl extends BaseDao implements UnivAchivementDao {

    /**
     * Assigns no session itself; the second constructor sets the inherited sqlSession field that
     * every method uses.
     */
    public UnivAchivementDaoImpl() throws Exception {
    }

    public UnivAchivementDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(UnivAchivement univAchivement) throws Exception {
        sqlSession.insert("insertUnivAchivement", univAchivement);
    }

    @Override
    public void edit(UnivAchivement univAchivement) throws Exception {
        sqlSession.update("updateUnivAchivement", univAchivement);
    }

    @Override
    public UnivAchivement get(Integer achivementId) throws Exception {
        // selectOne returns null when no achievement has this id.
        UnivAchivement univAchivement = sqlSession.selectOne("getUnivAchivementByKey", achivementId);
        return univAchivement;
    }

    @Override
    public Integer getUnivAchivementsCountByUid(Long uid) throws Exception {
        return sqlSession.selectOne("getUnivAchivementsCountByUid", uid);
    }

    @Override
    public List<UnivAchivement> getUnivAchivementsByUid(Long uid, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("uid", uid);

        // Paging keys go in only when pageSize is given, and offset only when pageNum is also
        // given. pageNum counts from 1, so pageNum 3 with pageSize 20 gives offset 40, and pageNum
        // 1 gives 0.
        if(pageSize != null) {
            map.put("pageSize", pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUnivAchivementsByUid", map);
    }

    @Override
    public Integer getSeqId() throws Exception {
        // The statement takes no parameter, and selectOne returns its single value.
        Integer id = sqlSession.selectOne("getSeqUnivAchivement");
        return id;
    }

    @Override
    public void updateUUID(Integer achivementId, String uuid) throws Exception{
        Map<String, Object> map = new HashMap();
        map.put("achivementId",achivementId);
        map.put("uuid",uuid);
        sqlSession.update("updateUnivUUID", map);
    }

    @Override
    public Double maxAssignmentAchive(Long uid, Integer assignmentId, Integer lessonId) throws Exception {
        Map<String, Object> map = new HashMap();
        map.put("uid", uid);
        map.put("assignmentId", assignmentId);
        map.put("lessonId", lessonId);
        // The Double is boxed, so a null result from selectOne passes through to the caller
        // unchanged.
        return sqlSession.selectOne("univMaxAssignmentAchive", map);
    }
}
