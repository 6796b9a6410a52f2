/*
 * Declares MyBatis mapper queries for word-homework assignments: per-student completion rows from
 * finishassignstat and homework rows from ct_wordshomework_vocabulary. Filters come from a Map or
 * a WordsHomeworkVO. A null field switches its matching <if> clause off, so one method can widen
 * or narrow the search. Each list query has a count query that repeats its filters, so a caller
 * can fetch one page and a total. Column aliases map snake_case columns onto the camelCase
 * properties of WordsHomework.
 */
package com.zenvafen.api.dao.Words;

import com._3e.entity.FinishAssignStat;
import com._3e.entity.WordsHomework;
import com._3e.entity.vo.WordsHomeworkVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface WordAssignmentDao {

    /**
     * Reads the map keys assignmentId, startTime, endTime, pageSize and offSet (capital S). Both
     * time bounds are strict. The comparison signs are written as &gt; and &lt; because the script
     * body is parsed as XML. Rows rank by completeCount, then avgscore, then maxscore, all
     * descending. Paging applies only when pageSize is present and not 0, so pageSize 0 returns
     * every row.
     */
    @Select("<script>" +
            "select * from finishassignstat where assignmentId =#{assignmentId}" +
            "<if test='startTime != null'>" +
            "and created &gt; #{startTime} " +
            "</if>" +
            "<if test='endTime != null'>" +
            "and created &lt; #{endTime} " +
            "</if>" +
            "order by completeCount desc,avgscore desc ,maxscore desc" +
            "<if test='pageSize != null and pageSize != 0'>" +
            "limit #{pageSize} offset #{offSet} " +
            "</if>" +
            "</script>")
    public List<FinishAssignStat> getFinishAssignStat(Map params);

    /**
     * Applies the same assignment and created-time filters as getFinishAssignStat, but has no
     * ordering or paging.
     */
    @Select("<script>" +
            "select count(*) from finishassignstat where assignmentId =#{assignmentId}" +
            "<if test='startTime != null'>" +
            "and created &gt; #{startTime} " +
            "</if>" +
            "<if test='endTime != null'>" +
            "and created &lt; #{endTime} " +
            "</if>" +
            "</script>")
    public Integer getFinishAssignStatCount(Map params);

    /**
     * Looks up homework by its own words_homework_id, with the assignment id used as that key.
     */
    @Select("select words_homework_id as wordsHomeworkId,homework_description as homeworkDescription ,homework_content as  homeworkContent," +
            "homework_start_time as homeworkStartTime,homework_end_time as homeworkEndTime," +
            "creat_time as creatTime" +
            " from ct_wordshomework_vocabulary where words_homework_id =#{assignmentId} ")
    public WordsHomework getWordsHomeworkByAssignmentId(Integer assignmentId);

    /**
     * Takes nowTime from the map and matches the latest homework whose end time is strictly earlier.
     */
    @Select("select words_homework_id as wordsHomeworkId,homework_description as homeworkDescription ,homework_content as  homeworkContent," +
            "homework_start_time as homeworkStartTime,homework_end_time as homeworkEndTime," +
            "creat_time as creatTime" +
            " from ct_wordshomework_vocabulary where homework_end_time < #{nowTime}" +
            " order by homework_end_time desc limit 1")
    public WordsHomework getPreWordsHomework(Map params);

    /**
     * Derived table a holds non-aborted homework filtered by optional class, type and a strict
     * window on homework_start_time. Table b repeats that filter, joins finishassignstat and
     * counts distinct uid values whose completecount has reached lessoncount, limited to
     * studentIds when given. Example: for homework 7, rows uid 1 (3 of 3), uid 1 again (3 of 3)
     * and uid 2 (2 of 3) give completeCount 1. The inner join drops homework that has no such
     * student.
     */
    @Select("<script>" +
            "select a.*, b.completeCount" +
            " from (" +
            "select words_homework_id as wordsHomeworkId,homework_description as homeworkDescription ,homework_content as  homeworkContent," +
            "homework_start_time as homeworkStartTime,homework_end_time as homeworkEndTime,homework_words as homeworkWords,creat_time as creatTime" +
            " from ct_wordshomework_vocabulary  where is_aborted =0 " +
            "<if test='classesId != null'>" +
            "and classes_id = #{classesId} " +
            "</if>" +
            "<if test='homeworkType != null'>" +
            "and homework_type = #{homeworkType} " +
            "</if>" +
            "<if test='startTime != null'>" +
            "and homework_start_time &gt; #{startTime} " +
            "</if>" +
            "<if test='endTime != null'>" +
            "and homework_start_time &lt; #{endTime} " +
            "</if>" +
            ")as a inner join " +
            "(select a.wordsHomeworkId,count( DISTINCT b.uid) as completeCount from  " +
            "(select words_homework_id as wordsHomeworkId,homework_description as homeworkDescription ,homework_content as  homeworkContent," +
            "homework_start_time as homeworkStartTime,homework_end_time as homeworkEndTime,homework_words as homeworkWords,creat_time as creatTime" +
            " from ct_wordshomework_vocabulary  where is_aborted =0 " +
            "<if test='classesId != null'>" +
            "and classes_id = #{classesId} " +
            "</if>" +
            "<if test='homeworkType != null'>" +
            "and homework_type = #{homeworkType} " +
            "</if>" +
            "<if test='startTime != null'>" +
            "and homework_start_time &gt; #{startTime} " +
            "</if>" +
            "<if test='endTime != null'>" +
            "and homework_start_time &lt; #{endTime} " +
            "</if>" +
            ") as a inner join " +
            "finishassignstat as b on b.assignmentid = a.wordsHomeworkId where b.completecount &gt;= b.lessoncount " +
            "<if test ='studentIds != null' > " +
            "and b.uid in " +
            "<foreach collection='studentIds' item='item' open='(' close=')' separator=','>" +
            "#{item}" +
            "</foreach>" +
            "</if> " +
            " group by  a.wordsHomeworkId" +
            ") as b on a.wordsHomeworkId = b.wordsHomeworkId " +
            " </script>")
    public List<WordsHomework> getWordsHomeworkByclassesId(WordsHomeworkVO wordsHomeworkVO);

    /**
     * Counts homework under the same non-aborted, class, type and start-time filters but without
     * the completion join. Homework with no completing student is counted here even though
     * getWordsHomeworkByclassesId leaves it out.
     */
    @Select("<script>" +
            "select count(*) from ct_wordshomework_vocabulary where is_aborted =0" +
            "<if test='classesId != null'>" +
            "and classes_id = #{classesId} " +
            "</if>" +
            "<if test='homeworkType != null'>" +
            "and homework_type = #{homeworkType} " +
            "</if>" +
            "<if test='startTime != null'>" +
            "and homework_start_time &gt; #{startTime} " +
            "</if>" +
            "<if test='endTime != null'>" +
            "and homework_start_time &lt; #{endTime} " +
            "</if>" +
            "</script>")
    public Integer getWordsHomeworkByclassesIdCount(WordsHomeworkVO wordsHomeworkVO);

}
