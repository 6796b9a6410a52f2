/*
 * Reads and writes achievement records through a MyBatis SqlSession, mapping each method to one
 * named statement. When a statement needs several arguments, the method packs them into a map
 * whose keys must match that statement's parameter names. The session comes in through the
 * constructor; the no-arg constructor leaves the inherited sqlSession field as it is. Every call
 * runs on that one session and nothing here commits or closes it, so the session's owner must do
 * both.
 */
package com.zenvafen.api.dao.Achivement;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.TempStudyStatDto;
import com.zenvafen.api.dto.assignment.AssignmentCompleteParam;
import com.zenvafen.api.entity.Achivement;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AchivementDaoImpl extends BaseDao implements AchivementDao {
    public AchivementDaoImpl()throws Exception{
    }
    /**
     * Stores the given session in the inherited field. Every method below dereferences it, so it
     * must be non-null before any of them is called.
     */
    public AchivementDaoImpl(SqlSession sqlSession)throws Exception{
        this.sqlSession=sqlSession;
    }
    @Override
    public void add(Achivement t) throws Exception {
        //写record
        sqlSession.insert("insertAchivement",t);
    }
    @Override
    public void edit(Achivement t) throws Exception {
        //写record
        sqlSession.update("updateAchivement",t);
    }
    @Override
    public Achivement get(Integer key) throws Exception {
        final Achivement achivement=sqlSession.selectOne("getAchivementByKey",key);
        return achivement;
    }
    @Override
    public Long getSeqId() throws Exception {
        // selectOne returns null when the query yields no row and throws when it yields more than
        // one.
        final Long id= sqlSession.selectOne("getSeqAchivement");
        return id;
    }

    @Override
    public Integer getAchivementsCountByUid(Long uid, Integer areaid) throws Exception {
        // The key is lowercase areaid here, as in the paged list and the read-aloud stats, while
        // updateUUID and maxAssignmentAchive use areaId; each key must match its own statement.
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("areaid",areaid);
        return sqlSession.selectOne("getAchivementsCountByUid",map);
    }

    @Override
    public List<Achivement> getAchivementsByUid(Long uid, int pageNum, int pageSize,Integer areaid) throws Exception {
        // Page numbers start at 1: pageNum 3 with pageSize 20 gives offset 40, so rows 41 to 60
        // are requested.
        final int offset=(pageNum-1)*pageSize;
        Map map=new HashMap<>();
        map.put("uid",uid);
        map.put("pageSize",pageSize);
        map.put("offset",offset);
        map.put("areaid",areaid);

        return sqlSession.selectList("getAchivementsByUid",map);
    }

    @Override
    public void updateUUID(Integer achivementId, Long uid, Integer areaId, String uuid) throws Exception {
        Map<String,Object>map=new HashMap<>();
        map.put("achivementId",achivementId);
        map.put("uuid",uuid);
        map.put("areaId",areaId);
        map.put("uid",uid);
        sqlSession.update("updateUUID",map);
    }

    @Override
    public FinishAssignStatDTO constFinishAssignStat(Long uid, Integer assignmentId) throws Exception {
        //donothing
        return null;
    }

    @Override
    public List<AchiStatOfUid> constAchivement(Integer assignmentId, Long classId, Integer areaId) throws Exception {
        //donothing
        return null;
    }

    @Override
    public List<HashMap> getAchiveEngineResult() throws Exception {
        // The raw list from selectList is returned unchecked as List<HashMap>, so each element's
        // actual type depends on the statement's result mapping.
        final List list=sqlSession.selectList("getAchiveEngineResult");
        return list;
    }

    @Override
    public TempStudyStatDto statReadAloudByUid(Long uid, Integer areaId) throws Exception {
        Map<String,Object> param=new HashMap<>();
        param.put("uid",uid);
        param.put("areaid",areaId);
        return sqlSession.selectOne("statReadAloudByUid",param);
    }

    @Override
    public Double maxAssignmentAchive(Long uid, Integer assignmentId, Integer lessonId,Date startTime,Date endTime) throws Exception {
        Map<String,Object> param=new HashMap<>();
        param.put("uid",uid);
        param.put("assignmentId",assignmentId);
        param.put("lessonId",lessonId);
        // The area is not a parameter of this method; it is looked up from uid, so uid alone
        // decides which area is queried.
        Integer areaId=AreaUtil.getAreaIdByUid(uid);
        param.put("areaId",areaId);
        param.put("endTime",endTime);
        param.put("startTime",startTime);
        // Yields null when no row matches, so a caller that unboxes the Double must check it
        // first.
        return sqlSession.selectOne("maxAssignmentAchive",param);
    }

    @Override
    public List<Achivement> getWordReadAchivementsByCondition(Map param) throws Exception {
        //空过程
        return null;
    }

    @Override
    public List<AssignmentCompleteParam> getAchivementByUidAndAssignmentId(Map param) throws Exception {
        //空过程
        return null;
    }

    @Override
    public List<AssignmentCompleteParam> getAchivementByUidAndAssignmentIdV2(Map param) throws Exception {
        // The caller's map is passed through unchanged, so its keys must already match the
        // statement's parameters.
        return sqlSession.selectList("getAchivementByUidAndAssignmentIdV2",param);
    }
}
