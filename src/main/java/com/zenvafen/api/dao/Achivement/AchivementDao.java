/*
 * Reads and writes achievement records and per-assignment scoring statistics through MyBatis, with
 * several queries written inline in @Select. The inline assignment queries first collect an
 * assignment's unit ids with their start and end times. They then keep only dubuservoice
 * recordings whose created time falls strictly inside that window, and number each group by score
 * descending with ROW_NUMBER. constAchivement left-joins the class's students who have status 1 in
 * both studentownClass and student, within one areaId, to each student's top-scoring row, so
 * students without recordings still appear with null scores, ordered by studentId. The script
 * query escapes its comparisons as &gt; and &lt; because a script body is parsed as XML.
 */
package com.zenvafen.api.dao.Achivement;

import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.TempStudyStatDto;
import com.zenvafen.api.dto.assignment.AssignmentCompleteParam;
import com.zenvafen.api.entity.Achivement;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 成就模块，数据库交互
 */
@Mapper
public interface AchivementDao {
    /**
     * add and edit both take a whole Achivement entity rather than separate fields, so the caller
     * fills in every column it needs before calling.
     */
    void add(Achivement achivement) throws Exception;
    void edit(Achivement achivement) throws Exception;
    Achivement get(Integer achivementId) throws Exception;
    /**
     * Returns the next id as a Long, while get and updateUUID take achivementId as an Integer, so
     * a value passed between them must stay within int range.
     */
    Long getSeqId() throws Exception;
    /**
     * Gives the total for the uid and achivetype filter that getAchivementsByUid pages through, so
     * callers can work out how many pages exist.
     */
    Integer getAchivementsCountByUid(Long uid,Integer achivetype) throws Exception;
    /**
     * number and pageIndex are primitive ints, so both must always be supplied. achivetype stays
     * boxed, as in the count query, and the two calls need the same achivetype to agree.
     */
    List<Achivement> getAchivementsByUid(Long uid, int number, int pageIndex, Integer achivetype) throws Exception;
    void updateUUID(Integer achivementId ,Long uid, Integer start, String uuid) throws Exception;

    /**
     *  获取一个作业，多个词的信息
     * @param assignmentId
     * @return
     * @throws Exception
     */
    @Select("with temp as (select b.unitid,startTime ,endTime from assignment  as a inner join assigndetail as b on a.assignmentid = b.assignmentid and a.assignmentid=#{assignmentId}  GROUP BY   b.unitid,startTime ,endTime)," +
            "temp2 as (select c.unitId as assignmentId , d.voicename as content,d.production as uuid,d.score as maxScore ,d.created,d.accuracy,d.fluent,d.integrity," +
            "avg(score) OVER (PARTITION BY unitId ORDER BY score ) as avgScore ," +
            "avg(accuracy) OVER (PARTITION BY unitId ORDER BY score ) as avgAccuracy ," +
            "avg(fluent) OVER (PARTITION BY unitId ORDER BY score ) as avgFluent ," +
            "avg(integrity) OVER (PARTITION BY unitId ORDER BY score ) as avgIntegrity  ," +
            "ROW_NUMBER() OVER (PARTITION BY c.unitId ORDER BY score desc ) as howmuch" +
            " from temp as c inner join dubuservoice as d on c.unitid = d.videoid and d.uid = #{uid} " +
            "where c.startTime < d.created and c.endTime >d.created )" +
            "select * from temp2 ORDER BY howmuch  limit 1")
    FinishAssignStatDTO constFinishAssignStat(@Param("uid")Long uid, @Param("assignmentId")Integer assignmentId ) throws Exception;

    /**
     *  获取一个班级在某一次作业中的情况
     * @param assignmentId
     * @param classesId
     * @param areaId
     * @return
     * @throws Exception
     */
    @Select("with temp as (select b.unitid,startTime ,endTime from assignment  as a inner join assigndetail as b on a.assignmentid = b.assignmentid and a.assignmentid=#{assignmentId}  GROUP BY   b.unitid,startTime ,endTime), " +
            "temp2 as ( select s.studentId from studentownClass s  inner join student st on s.studentid=st.studentid where classesid = #{classesId} and st.areaId=#{areaId} and s.areaId=#{areaId} and s.status = 1 and st.status=1 ),"+
            "temp3 as (select c.unitId as assignmentId,d.uid as studentId , d.voicename as content,d.voiceid as voice,d.score as maxScore ,d.created as lastTime," +
            "avg(score) OVER (PARTITION BY unitId,uid  ORDER BY score ) as avgScore ,d.accuracy as avgAccuracy ,d.fluent as avgFluent ,d.integrity as avgIntegrity  ," +
            "ROW_NUMBER() OVER (PARTITION BY unitId,uid order by score desc) as num ," +
            "count(*) over (PARTITION BY unitId ) as howmuch " +
            " from temp as c inner join dubuservoice as d on c.unitid = d.videoid  " +
            "where c.startTime < d.created and c.endTime >d.created )," +
            "temp4 as (select * from temp3 where num = 1)"+
            "select * from temp2 as t2 left join temp4 as t4 on t2.studentid = t4.studentId  ORDER BY t2.studentId asc ")
    List<AchiStatOfUid> constAchivement(@Param("assignmentId")Integer assignmentId,@Param("classesId")Long classesId,@Param("areaId")Integer areaId) throws Exception;

    /**
     *  成就引擎
     * @return
     * @throws Exception
     */
    List<HashMap> getAchiveEngineResult() throws Exception;

    /**
     * Gathers one uid's records for an achivetype into a single TempStudyStatDto instead of
     * returning rows.
     */
    TempStudyStatDto statReadAloudByUid(Long uid, Integer achivetype) throws Exception;

    /**
     * Returns one Double for a uid and achivetype, limited to an areaId and a start/end window.
     * The result is boxed, so callers should check for null before unboxing it.
     */
    Double maxAssignmentAchive(Long uid, Integer achivetype ,Integer areaId,Date startTime ,Date endTime) throws Exception;

    /**
     * 统计该学生那些prent word 读的很好
     * @param params
     * @return
     * @throws Exception
     */
    @Select("select achivementId , uid , achiveType , pointCaseType , objectId ,score , accuracy , fluent , integrity , content , created ,uuid , areaid " +
            "from achivement where uid = #{uid} and areaId = #{areaId}  and created > #{startTime} and created < #{endTime} and pointCaseType = #{pointCaseType}" +
            " order by created desc ")
    List<Achivement> getWordReadAchivementsByCondition(Map params) throws Exception;

    /**
     * 获取课文朗读
     * @param params
     * @return
     */
    @Select("<script>select * from ( select uid,a.number , a.lessonid as lessonId,b.achivementid as  achivementId ,b.score as studentScore,b.uuid as audioUrl ," +
            "ROW_NUMBER() over ( PARTITION BY b.uid,b.objectid  order by b.score desc ) AS rn ," +
            "count(1) over ( PARTITION BY b.uid,b.objectid  ) as studentNum " +
            "from assigndetail as a left join achivement as b on a.lessonid = b.objectid and b.areaId = #{areaId} and b.created &gt;#{startTime} and b.created &lt;#{endTime} and b.achivetype = 'L' " +
            "where a.assignmentid = #{assignmentId} and b.pointcasetype in <foreach collection='pointcasetypes' item='item' open='(' close=')' separator=','>#{item}</foreach> " +
            ") as c where c.rn =1</script>")
    List<AssignmentCompleteParam> getAchivementByUidAndAssignmentId(Map params) throws Exception;

    /**
     * Takes the same untyped Map and returns the same AssignmentCompleteParam rows as
     * getAchivementByUidAndAssignmentId. That query reads areaId, startTime, endTime, assignmentId
     * and a pointcasetypes collection from the map, so callers build the parameters the same way
     * for both.
     */
    List<AssignmentCompleteParam> getAchivementByUidAndAssignmentIdV2(Map params) throws Exception;

}
