/*
 * Maps one annotated SQL query that ranks a class's results on an essay assignment for sharing to
 * WeChat. MyBatis binds the parameter object's areaId, classesId and assignmentId by property
 * name.
 */
package com.zenvafen.api.dao.essaybase;

import com._3e.entity.vo.SynchronizedPracticeVO;
import com.zenvafen.api.dto.essaybase.EssayBaseShareDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * temp holds the active class members. temp2 tags each of their answers with that student's best
 * attempt: highest score with nulls last, and the earliest created on a tie. DISTINCT then
 * collapses the repeated rows. The left join keeps active students with no answers, so their
 * scores are null and sort last. Ties are broken by userId.
 */
@Mapper
public interface EssayBaseDao {

    // 基础训练班级作业本-分享给微信使用
    @Select("with temp as (select studentid from studentownclass where areaid = #{areaId} and classesid =#{classesId} and status = 1), temp2 as (select first_value (truescore) over ( PARTITION BY uid ORDER BY score DESC nulls last, created ASC ) AS truescore ,first_value (created) over ( PARTITION BY uid ORDER BY score DESC nulls last, created ASC ) AS created,first_value (humanscore) over ( PARTITION BY uid ORDER BY score DESC nulls last, created ASC ) AS humanscore,first_value (origiscore) over ( PARTITION BY uid ORDER BY score DESC nulls last, created ASC ) AS  origiscore,first_value (score) over ( PARTITION BY uid ORDER BY score DESC nulls last, created ASC ) AS  score,uid  from essayanswer as a inner join temp as b on a.uid = b.studentid   where areaid = #{areaId} and assignmentid = #{assignmentId})" +
            "select distinct c.*,b.truename ,b.recognizeCode,b.studentid as userId from studentownclass as a inner join student as b on a.studentid = b.studentid and a.areaid = #{areaId} and b.areaid= #{areaId} and b.status =1 left join temp2 as c on c.uid = b.studentid  where a.classesid = #{classesId} and a.status=1 order by c.score desc nulls last,userId asc")
    List<EssayBaseShareDTO> getEssayBaseHomeworkByclassesIdForWechatShare(SynchronizedPracticeVO synchronizedPracticeVO) throws Exception;

}
