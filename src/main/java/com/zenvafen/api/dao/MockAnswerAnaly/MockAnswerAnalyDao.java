/*
 * Declares MyBatis annotation mappers for model-exam analysis. One reads stored analysis rows for
 * given exams and papers; the other computes per-class score statistics directly from answers.
 * Both queries sit inside script tags so foreach can expand id lists into IN clauses, which is why
 * comparison operators are written as XML entities. Column aliases map results onto the DTO
 * properties by name.
 */
package com.zenvafen.api.dao.MockAnswerAnaly;

import com.zenvafen.api.dto.mock.MockAnswerAnalyDTO;
import com.zenvafen.api.dto.mock.MockExportQuestionDataDTO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface MockAnswerAnalyDao {
    /**
     * The params map needs collections under examIds and exampaperIds, each with at least one id,
     * because each foreach writes its items inside parentheses; a row must match both lists.
     */
    @Select("<script>" +
            "select classesid as classesId ," +
            " examid as examId ," +
            "guid ," +
            "exampaperid as exampaperId ," +
            "parttype as partType ," +
            "totalperson as totalPerson ," +
            "totalscore as totalScore ," +
            "avgscore as avgScore," +
            "analysis ," +
            "created" +
            " from modelansweranaly " +
            " where examid in " +
            "<foreach collection='examIds' item='item' open='(' close=')' separator=','>#{item}</foreach>" +
            " and exampaperid in " +
            "<foreach collection='exampaperIds' item='item' open='(' close=')' separator=','>#{item}</foreach>" +
            "</script>")
    List<MockAnswerAnalyDTO> getMockAnswerAnaly(Map<String, Object> params);


    /**
     * Counts answers per class, keeping only students whose class membership has status 1 and
     * classes linked to the same exam. Scores of 85 and up count as high, 60 and up (high
     * included) as passing, below 60 as low. Rates are percentages of the class total rounded to
     * two places: 17 high out of 40 gives 17 * 100 / 40 = 42.50. MyBatis binds the single list
     * parameter under the name list, which the foreach reads.
     */
    @Select("<script>with temp " +
            "as (select c.classname,c.classesid , count(*) as total ," +
            "sum(a.score) as totalScore," +
            "sum(case when a.score &gt;= 85 then 1 else 0 end ) as highNum," +
            "sum(case when a.score &gt;= 60 then 1 else 0 end) as scoreNum," +
            "sum(case when a.score &lt; 60 then 1 else 0 end ) as lowNum " +
            " from modelexam as d " +
            "inner join  " +
            "modelanswer  as a " +
            "on d.examid = a.examid  " +
            "inner join  studentownclass  as e on e.studentid = a.userid  and e.status =1  " +
            "inner join classownmodel as b on e.classesid = b.classesid  and b.examid =a.examid   " +
            "inner join classes as c on c.classesid = b.classesid " +
            " where a.examid in" +
            "<foreach collection='list' item='item' open='(' close=')' separator=','>#{item}</foreach>" +
            "group by c.classname, c.classesid ) " +
            "select  classname,classesid,total ," +
            "highNum," +
            "case when total !=0 then ROUND(highNum* 100 ::numeric/total::numeric,2)" +
            " else 0.00 end as highRate," +
            "scoreNum , case when total != 0 then  ROUND(scoreNum::numeric*100/total::numeric,2)  else 0.00 end as scoreRate ," +
            " lowNum, case when total !=0 then ROUND(lowNum::numeric*100/total::numeric,2) else 0.00 end as lowRate " +
            ",case when total !=0 then ROUND(totalScore::numeric/total::numeric,2) else 0.00 end as avgScore " +
            "from temp  order by classesid desc</script>")
    List<MockExportQuestionDataDTO> getMockExportQuestionData(List<Integer> examIds);

}
