/*
 * Reads per-class work statistics through MyBatis, one SQL statement per method, with placeholders
 * filled from the areaId, schoolId, startTime and endTime of the OperationParamVO argument. Each
 * statement derives a gradeyear from classlevel and schoolyear (or the creation year when
 * classlevel is 0) and keeps only active classes whose gradeyear is below 7. Classes created
 * inside the period count days from their students' earliest connection end time, older classes
 * from startTime, in both cases to that month's last day. Exams, assignments of types L, W, D and
 * S, xkw assignments and essays ending after startTime and by endTime are summed per class, and
 * the rate queries scale that sum to seven days.
 */
package com.zenvafen.api.dao.avaregeweekwork;

import com.zenvafen.api.dto.operation.ClassesDays;
import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.AvaregeWeekRateRes;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * MyBatis builds the implementation of this interface, so the SQL strings are the whole behaviour
 * and the methods share no state. A class's day count is the last day of the starting month minus
 * the starting day plus one: starting on the 15th of a 30-day month gives 30 - 15 + 1 = 16 days,
 * and 8 counted items then give a weekRate of 8 / 16 * 7 = 3.50. A null rate, as for a class whose
 * students made no connection in the period, is returned as 0. Missing per-source counts become 0
 * before summing, so a class with no work still yields a row.
 */
@Mapper
public interface AverageWeekWorkDao {

    // Weekly work rate per non-graduated class of one school (exams, assignments and essays per 7 days)
    @Select("with clsyear as (" +
            "  select   c0.*, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear  " +
            "from Classes as c0  " +
            "inner join teacher as b on c0.teacherId = b.teacherid " +
            "inner join School as s0 on  s0.status = 1 and  s0.schoolId = b.schoolId " +
            "and c0.status = 1 " +
            "and s0.areaid =#{areaId} " +
            "and s0.schoolid = #{schoolId}  " +
            "ORDER BY c0.classesid desc" +
            "                        ),              " +
            "cls1 as (select a.classlevel,a.classesId,a.teacherid ,a.className,b.truename,b.loginNo  " +
            ",a.schoolyear,a.classorder " +
            " from clsyear as a inner join teacher as b  on a.teacherid = b.teacherid where a.created" +
            " >#{startTime} and a.created <=#{endTime} and a.gradeyear < 7  ),              " +
            "cls2 as (select a.classlevel,a.classesid,a.teacherid ,a.className,b.truename,b.loginNo ,a.schoolyear,a.classorder " +
            "from clsyear as a inner join teacher as b  on a.teacherid = b.teacherid  " +
            "where a.created <=#{startTime}  and a.gradeyear < 7 ),                " +
            "temp1 as (select c.classlevel, c.classesId,c.className,c.schoolyear,c.classorder, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date" +
            "  - min(co.endtime)::date +1   as days ,c.teacherId ,c.truename,c.loginNo  from Student s " +
            "inner join StudentOwnClass so on so.studentId = s.studentId  " +
            "and so.status = 1 and s.status=1 and so.areaId = #{areaId} " +
            "and s.areaId = #{areaId} " +
            "inner join cls1 c on c.classesId = so.classesId  " +
            "left join  connectlog co on co.uid = s.studentid " +
            "and co.areaid = #{areaId} " +
            "and co.starttime >#{startTime}  " +
            "and co.endTime<=#{endTime}  " +
            "GROUP BY c.classlevel, c.classesId,c.className,c.teacherId,c.truename,c.loginNo,c.schoolyear,c.classorder),   " +
            "temp2 as (select c.classlevel, c.classesId, c.className,c.schoolyear,c.classorder, " +
            "(date_trunc('month', #{startTime} ::timestamp)  +interval '1 month - 1 day')::date  - #{startTime} ::date + 1     " +
            "as days,c.teacherId ,c.truename,c.loginNo from  cls2 c GROUP BY  c.classlevel,c.classesId,c.className,c.teacherId,c.truename,c.loginNo,c.schoolyear,c.classorder ),examtemp as (select a.classesId,a.className ,count(*) as countNum from clsyear as a inner  join classownexam as b on a.classesId = b.classesId  inner join  exam as c on c.examid = b.examid where c.endTime > #{startTime}  and c.endTime <=#{endTime} and b.areaId = #{areaId} and c.status >0 GROUP BY  a.classesId,a.className)," +
            "temp11 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 " +
            "else count(*) end as countNum  ,a.days from temp1 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endtime > #{startTime}  and c.endtime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId} and c.assignType in ('L','W','D','S') and c.status != 0 group by  a.classesId,a.className,a.teacherId,a.truename,a.loginNo,a.days)," +
            "temp21 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 " +
            "else count(*) end as countNum ,a.days " +
            " from temp2 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId " +
            " where c.endtime > #{startTime} and c.endtime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId} and c.assignType in ('L','W','D','S') and c.status != 0 group by a.classesId,a.className,a.teacherId,a.truename,a.loginNo ,a.days),temp22 as (select a.classesId,a.className," +
            "a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 else count(*) end as countNum,a.days from temp2 as a inner join xkw_assigntoclass as b on " +
            " a.classesId = b.classesId  inner join xkw_assignment as c on c.assignmentId = b.assignmentId  where c.endtime > #{startTime} and c.endtime <=#{endTime} and b.areaId =" +
            " #{areaId} and c.areaId =#{areaId} and c.status !=0  group by a.classesId,a.className,a.teacherId,a.truename,a.loginNo ,a.days)," +
            "temp12 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 else count(*) end as countNum " +
            " ,a.days from temp1 as a inner join xkw_assigntoclass as b on a.classesId = b.classesId inner join xkw_assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endtime > #{startTime}  and c.endtime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId} and c.status !=0   group by  a.classesId,a.className,a.teacherId,a.truename,a.loginNo,a.days)," +
            "temp23 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 else count(*) end as countNum" +
            ",a.days from temp2 as a inner join classownessay as b on  a.classesId = b.classesId  inner join essayassign as c on c.assignmentId = b.assignmentId  where c.endtime >" +
            " #{startTime} and c.endtime <=#{endTime} and b.areaId = #{areaId} and c.areaId =#{areaId} and c.status !=0  group by a.classesId," +
            "a.className,a.teacherId,a.truename,a.loginNo ,a.days)," +
            "temp13 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) is null then 0 else count(*) end as countNum " +
            " ,a.days from temp1 as a inner join classownessay as b on a.classesId = b.classesId inner join essayassign  as c on c.assignmentId = b.assignmentId where c.endtime > #{startTime} " +
            " and c.endtime <=#{endTime} and b.areaId = #{areaId} and c.areaId =#{areaId} and c.status !=0   group by " +
            " a.classesId,a.className,a.teacherId,a.truename,a.loginNo,a.days), " +
            "temp3 as  (select c.classlevel,c.classesId,c.schoolyear,c.classorder,c.className,c.teacherId,c.truename,c.loginNo,c.days,  " +
            "case when a.countNum is null then 0 else a.countNum end as examcountNum, " +
            "case when  b.countNum is null then 0 else b.countNum end + case when d.countNum is null  then 0 else d.countNum end + case when  e.countNum is null then 0 else e.countNum end  as countNum from temp2 c " +
            "left join temp21 as b on c.classesid = b.classesId " +
            "left join examtemp as a  on a.classesId = c.classesId   left join temp22  as d on d.classesId=c.classesId  left join temp23  as e on e.classesId=c.classesId " +
            " union select c.classlevel, c.classesId,c.schoolyear,c.classorder,c.className,c.teacherId,c.truename,c.loginNo,c.days,  " +
            "case when a.countNum is null then 0 else a.countNum end as examcountNum, " +
            "case when  b.countNum is null then 0 else b.countNum end + case when d.countNum is null  then 0 else d.countNum end + case when  e.countNum is null then 0 else e.countNum end  as countNum from temp1 c " +
            "left join temp11 as b on c.classesid = b.classesId left join examtemp as a  on a.classesId = c.classesId   left join temp12  as d on d.classesId=c.classesId left join temp13  as e on e.classesId=c.classesId )" +
            "  select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) is null then 0 else ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) end as weekRate from  temp3 as a order by a.classlevel,a.schoolyear desc,a.teacherId desc,a.classorder asc,a.classesId desc")
    List<AvaregeWeekRateRes> getAverageWeekWorkForSchool(OperationParamVO operationParamVO) throws Exception;


    // Total work count (exams, assignments and essays) per non-graduated class of one school
    @Select("with clsyear as (" +
            "               select   c0.*, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "               when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "               when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "               when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "               when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "               else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  " +
            "               as gradeyear  from Classes as c0 " +
            " inner join teacher as b on c0.teacherId = b.teacherid " +
            "inner join School as s0 on " +
            " s0.status = 1 and  s0.schoolId = b.schoolId " +
            "and c0.status = 1 " +
            "and s0.areaid =#{areaId} " +
            "and s0.schoolid = #{schoolId}  " +
            "ORDER BY c0.classesid desc" +
            "                                    ),   " +
            "cls as(select a.classlevel, a.classesid,a.teacherid ,a.className,b.truename,b.loginNo ,a.schoolyear,a.classorder" +
            " from clsyear as a inner join teacher as b  " +
            "on a.teacherid = b.teacherid  where a.created <=#{endTime}  and a.gradeyear < 7), " +
            "examtemp as (select a.classesId,a.className ,count(*) as countNum from cls as a inner  join classownexam as b on a.classesId = b.classesId " +
            " inner join  exam as c on c.examid = b.examid where " +
            "c.endTime > #{startTime}  and c.endTime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.status >0 GROUP BY  a.classesId,a.className), " +
            "temp1 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) " +
            "is null then 0 else count(*) end as countNum   " +
            "from cls as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endtime > #{startTime}  and c.endtime <=#{endTime} " +
            "and b.areaId = #{areaId} and c.areaId =#{areaId} and c.assignType in ('L','W','D','S')" +
            " and c.status != 0 group by  a.classesId,a.className,a.teacherId,a.truename,a.loginNo),  " +
            "temp11 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(*) " +
            "is null then 0 else count(*) end as countNum   from cls as a inner join xkw_assigntoclass as b on a.classesId = b.classesId inner join xkw_assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endtime > #{startTime}  and c.endtime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId} and c.status !=0   group by  a.classesId,a.className,a.teacherId," +
            "a.truename,a.loginNo),  " +
            "temp12 as (select a.classesId,a.className,a.teacherId,a.truename,a.loginNo,case when  count(" +
            "*) is null then 0 else count(*) end as countNum   from cls as a inner join classownessay as b" +
            " on a.classesId = b.classesId inner join essayassign  as c on c.assignmentId = b.assignmentId " +
            "where c.endtime > #{startTime}  and c.endtime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId} and c.status !=0   group by  a.classesId,a.className,a.teacherId," +
            "a.truename,a.loginNo)," +
            "temp2 as (select c.classlevel,c.classesId,c.className,c.teacherId,c.truename,c.loginNo," +
            "c.schoolyear,c.classorder," +
            "             case when a.countNum is null then 0 else a.countNum end as examcountNum," +
            " case when  b.countNum is null then 0 " +
            "else b.countNum end + case when d.countNum is null  " +
            "then 0 else d.countNum end + case when  e.countNum " +
            "is null then 0 else e.countNum end  as countNum from cls c " +
            "left join temp1 as b on c.classesid = b.classesId " +
            "left join examtemp as a  on a.classesId = c.classesId   " +
            "left join temp11  as d on d.classesId=c.classesId  " +
            "left join temp12  as e on e.classesId=c.classesId ) " +
            "select a.classesId,a.className,a.teacherId,a.truename,a.loginNo, " +
            "              a.examcountNum+a.countNum as workCount from " +
            " temp2 as a order by a.classlevel,a.schoolyear desc,a.teacherId desc,a.classorder asc,a.classesId desc")
    List<AvaregeWeekRateRes> getWeekWorkCountForSchool(OperationParamVO operationParamVO) throws Exception;


    // Counted days per non-graduated class of one school; classes created in the period count from their first connection
    @Select("with clsyear as (" +
            " select   c0.classesId , c0.classLevel , c0.className , c0.description , " +
            "      c0.schoolYear , c0.classOrder , b.schoolId , c0.areaId , c0.teacherId ,          " +
            " c0.classType , c0.status ,c0.source,c0.created, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear  " +
            "from Classes as c0  inner join teacher as b on c0.teacherId = b.teacherid " +
            "inner join School as s0 on  s0.status = 1 and  s0.schoolId = b.schoolId and c0.status = 1 and s0.areaid =#{areaId} " +
            "and s0.schoolid = #{schoolId}  ORDER BY c0.classesid desc            ), " +
            "cls1 as (select a.classesId,a.teacherid ,a.className,b.truename,b.loginNo from clsyear " +
            "as a inner join teacher as b  on a.teacherid = b.teacherid " +
            "where a.created >#{startTime} and a.created <=#{endTime} and a.gradeyear < 7  ), " +
            "cls2 as (select a.classesid,a.teacherid ,a.className,b.truename" +
            ",b.loginNo  from clsyear as a inner join teacher as b  on a.teacherid = b.teacherid " +
            " where a.created <=#{startTime}  and a.gradeyear < 7 ),   " +
            "temp1 as (select  c.classesId, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date  - min(co.endtime)::date +1   as days  " +
            "from Student s  inner join StudentOwnClass so on so.studentId = s.studentId  " +
            "and so.status = 1 and s.status=1 and so.areaId = #{areaId} and s.areaId = #{areaId} inner join cls1 c " +
            "on c.classesId = so.classesId  left join  connectlog co on co.uid = s.studentid " +
            "and co.areaid = #{areaId} and co.starttime >#{startTime}  and co.endTime<=#{endTime}  " +
            "GROUP BY  c.classesId),              " +
            "temp2 as (select  c.classesId,  (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  " +
            "- #{startTime} ::date +1    as days " +
            "from  cls2 c GROUP BY  c.classesId)" +
            "select * from temp1 union select * from temp2 ")
    List<ClassesDays> getAllClassesIsNotGraduatedForSchoolIs(OperationParamVO operationParamVO) throws Exception;


    // Counted days per non-graduated class of one school, all counted from the start time
    @Select("with clsyear as (" +
            " select   c0.classesId , c0.classLevel , c0.className , c0.description , " +
            "      c0.schoolYear , c0.classOrder , b.schoolId , c0.areaId , c0.teacherId ,          " +
            " c0.classType , c0.status ,c0.source,c0.created, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear  " +
            "from Classes as c0  inner join teacher as b on c0.teacherId = b.teacherid " +
            "inner join School as s0 on  s0.status = 1 and  s0.schoolId = b.schoolId and c0.status = 1 and s0.areaid =#{areaId} " +
            "and s0.schoolid = #{schoolId}  ORDER BY c0.classesid desc            ), " +
            "cls1 as (select a.classesId,a.teacherid ,a.className,b.truename,b.loginNo from clsyear " +
            "as a inner join teacher as b  on a.teacherid = b.teacherid " +
            "where a.created >#{startTime} and a.created <=#{endTime} and a.gradeyear < 7  ), " +
            "cls2 as (select a.classesid,a.teacherid ,a.className,b.truename" +
            ",b.loginNo  from clsyear as a inner join teacher as b  on a.teacherid = b.teacherid " +
            " where a.created <=#{startTime}  and a.gradeyear < 7 ),   " +
            "temp1 as (select  c.classesId, (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  - #{startTime} ::date +1 as days " +
            " from cls1 c   GROUP BY  c.classesId),              " +
            "temp2 as (select  c.classesId,  (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  " +
            "- #{startTime} ::date +1    as days " +
            "from  cls2 c GROUP BY  c.classesId)" +
            "select * from temp1 union select * from temp2 ")
    List<ClassesDays> getAllClassesIsNotGraduatedForSchoolIsweekCount(OperationParamVO operationParamVO) throws Exception;


    // Counted days per non-graduated class of all active schools in a county area
    @Select("" +
            "with clsyear as ( " +
            "select   c0.classesId , c0.classLevel , c0.className , c0.description ," +
            "c0.schoolYear , c0.classOrder , b.schoolId , c0.areaId , c0.teacherId ," +
            "c0.classType , c0.status ,c0.source,c0.created, " +
            "case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3  " +
            "          when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "          when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "          when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            " when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "        else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear,s0.schoolName" +
            "  from Classes as c0 inner join teacher as b on c0.teacherId = b.teacherid  inner join School as s0 on " +
            " s0.status = 1 and  s0.schoolId = b.schoolId  and c0.status = 1" +
            "                 and s0.areaid = #{areaId} and s0.schoolid in (select DISTINCT schoolid from school where areaid = #{areaId} and status =1)  ORDER BY c0.classesid desc    )," +
            "cls1 as (select classesId,schoolName,schoolId from clsyear where created >#{startTime} and created <=#{endTime} and gradeyear < 7  )," +
            " cls2 as (select classesId from clsyear where created <=#{startTime}  and gradeyear < 7 ), " +
            " temp1 as (select  c.classesId, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date  - min(co.endtime)::date +1   as days " +
            "from Student s  inner join StudentOwnClass so on so.studentId = s.studentId  and so.status = 1 and s.status=1 and so.areaId = #{areaId} and s.areaId = #{areaId} " +
            "inner join cls1 c on c.classesId = so.classesId  left join  connectlog co on co.uid = s.studentid and co.areaid = #{areaId} " +
            "and co.starttime >#{startTime}  and co.endTime<=#{endTime}  GROUP BY  c.classesId)," +
            "    temp2 as (select  c.classesId, (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  - #{startTime} ::date  +1   as " +
            "days from  cls2 c GROUP BY  c.classesId)" +
            "select * from temp1 union select * from temp2")
    List<ClassesDays> getAllClassesIsNotGraduatedForCountry(OperationParamVO operationParamVO) throws Exception;

    // Counted days per non-graduated class of all child areas of a city area
    @Select("with areatemp as (select areaId,areaName from area where parentid = #{areaId} ), " +
            "clsyear as ( " +
            " select   c0.*, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3  " +
            "             when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "             when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "            when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "  else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear, b.areaName  " +
            " from Classes  as c0 inner join areatemp as b on c0.areaid = b.areaid where   c0.status = 1  " +
            "           ORDER BY c0.classesid desc   )," +
            "cls1 as (select classesId,areaName,areaId from clsyear where created >#{startTime} and created <=#{endTime} and gradeyear < 7  )," +
            " cls2 as (select classesId,areaName,areaId from clsyear where created <=#{startTime}  and gradeyear < 7 )," +
            " temp1 as (select  c.classesId, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date  - min(co.endtime)::date +1  " +
            "as days from Student s  inner join StudentOwnClass so on so.studentId = s.studentId  and so.status = 1 and s.status=1 " +
            "and so.areaId in (select areaId from areatemp) and s.areaId in (select areaId from areatemp) inner join cls1 c on c.classesId = so.classesId  " +
            "left join  connectlog co on co.uid = s.studentid and co.areaid in (select areaId from areatemp) and co.starttime >#{startTime} and co.endTime<=#{endTime}  GROUP BY  c.classesId)," +
            "  temp2 as (select  c.classesId, (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  - #{startTime} ::date +1  " +
            "  as days from  cls2 c GROUP BY  c.classesId)" +
            " select * from temp1 union  select * from temp2 ")
    List<ClassesDays> getAllClassesIsNotGraduatedForCity(OperationParamVO operationParamVO) throws Exception;

    // Weekly work rate per non-graduated class of all active schools in a county area
    @Select("" +
            "with clsyear as ( " +
            "select   c0.classesId , c0.classLevel , c0.className , c0.description , " +
            "       c0.schoolYear , c0.classOrder , b.schoolId , c0.areaId , c0.teacherId , " +
            "       c0.classType , c0.status ,c0.source,c0.created, " +
            "case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3  " +
            "               when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "               when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "               when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "             else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear,s0.schoolName " +
            " from Classes as c0 inner join teacher as b on c0.teacherId = b.teacherid  inner join School as s0 on " +
            " s0.status = 1 and  s0.schoolId = b.schoolId  and c0.status = 1 " +
            "                and s0.areaid = #{areaId} and s0.schoolid in (select DISTINCT schoolid from school where areaid = #{areaId} and status =1)  " +
            "ORDER BY c0.classesid desc    ),           " +
            " cls1 as (select classesId,schoolName,schoolId from clsyear where created >#{startTime} and created <=#{endTime} and gradeyear < 7  ),            " +
            " cls2 as (select classesId,schoolName,schoolId from clsyear where created <=#{startTime}  and gradeyear < 7 ),             " +
            " temp1 as (select  c.classesId, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date  - min(co.endtime)::date +1   as days " +
            ",c.schoolId,c.schoolName from Student s  inner join StudentOwnClass so on so.studentId = s.studentId  and so.status = 1 and s.status=1 and so.areaId = #{areaId} " +
            "and s.areaId = #{areaId} inner join cls1 c on c.classesId = so.classesId  left join  connectlog co on co.uid = s.studentid " +
            "and co.areaid = #{areaId} and co.starttime >#{startTime}  and co.endTime<=#{endTime} GROUP BY  c.classesId,c.schoolId,c.schoolName)," +
            "                temp2 as (select  c.classesId, (date_trunc('month', #{startTime} ::timestamp) + interval '1 month - 1 day')::date  - #{startTime} ::date   +1  " +
            "as days,c.schoolId,c.schoolName from  cls2 c GROUP BY  c.classesId,c.schoolId,c.schoolName)," +
            "examtemp as (select a.classesId,a.schoolId,a.schoolName  ,count(*) as countNum from clsyear as a inner  join classownexam as b on a.classesId = b.classesId " +
            " inner join  exam as c on c.examid = b.examid where " +
            "c.endTime > #{startTime}  and c.endTime <=#{endTime} and b.areaId = #{areaId}  " +
            "and c.status >0  GROUP BY a.classesId,a.schoolId,a.schoolName )," +
            "temp11 as (select a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 " +
            "else count(*) end as countNum   ,a.days from temp1 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endTime > #{startTime}  and c.endTime <=#{endTime} " +
            "and b.areaId = #{areaId} and c.areaId =#{areaId} and c.assignType in ('L','W','D','S')" +
            " and c.status != 0  group by a.classesId,a.schoolId,a.schoolName ,a.days)," +
            "temp21 as (select a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 " +
            "else count(*) end as countNum  ,a.days  from temp2 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId  where c.endTime > #{startTime} and c.endTime <=#{endTime} and b.areaId = #{areaId} " +
            "and c.areaId =#{areaId}  and c.assignType in ('L','W','D','S') and c.status != 0 group by a.classesId,a.schoolId,a.schoolName ,a.days),temp22 as (select  a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 else count(*) end as countNum" +
            "  ,a.days from temp2 as a inner join xkw_assigntoclass as b on " +
            " a.classesId = b.classesId  inner join xkw_assignment as c on c.assignmentId = b.assignmentId  where c.endTime" +
            " > #{startTime} and c.endTime <=#{endTime} and b.areaId =" +
            " #{areaId} and c.areaId =#{areaId} and c.status !=0   group by a.classesId,a.schoolId,a.schoolName ,a.days)," +
            "temp12 as (select  a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 else count(*) end as countNum " +
            " ,a.days from temp1 as a inner join xkw_assigntoclass as b on a.classesId = b.classesId inner join xkw_assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endTime > #{startTime} and c.endTime <=#{endTime}" +
            "  and b.areaId = #{areaId} and c.areaId =#{areaId}  and c.status !=0  group by a.classesId,a.schoolId,a.schoolName ,a.days)," +
            "temp23 as (select  a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 else count(*) end as countNum" +
            ",a.days from temp2 as a inner join classownessay as b on  a.classesId = b.classesId  " +
            "inner join essayassign as c on c.assignmentId = b.assignmentId  where c.endTime" +
            " > #{startTime} and c.endTime <=#{endTime} and b.areaId = #{areaId} and c.areaId =#{areaId} and c.status !=0   group by a.classesId," +
            "a.schoolId,a.schoolName ,a.days)," +
            "temp13 as (select  a.classesId,a.schoolId,a.schoolName ,case when  count(*) is null then 0 else count(*) end as countNum" +
            "   ,a.days from temp1 as a inner join classownessay as b on a.classesId = b.classesId inner join essayassign " +
            " as c on c.assignmentId = b.assignmentId where c.endTime > #{startTime} and c.endTime <=#{endTime} " +
            " and b.areaId = #{areaId} and c.areaId =#{areaId}  and c.status !=0  group by " +
            " a.classesId,a.schoolId,a.schoolName ,a.days)," +
            "temp3 as  (select  c.classesId,c.schoolId,c.schoolName ,c.days,case when a.countNum is null then 0" +
            " else a.countNum end as examcountNum," +
            "case when  b.countNum is null then 0 else b.countNum end + case when d.countNum is null  " +
            "then 0 else d.countNum end + case when  e.countNum is null then 0 else e.countNum end  " +
            "as countNum  from temp2 c left join temp21 as b on c.classesid = b.classesId" +
            " left join examtemp as a  on a.classesId = c.classesId   left join temp22  as d on d.classesId=c.classesId " +
            "left join temp23  as e on e.classesId=c.classesId  union select  c.classesId,c.schoolId,c.schoolName ,c.days," +
            "case when a.countNum is null then 0 else a.countNum end as examcountNum,case when  " +
            "b.countNum is null then 0 else b.countNum end + case when d.countNum is null  then 0 else d.countNum end + " +
            "case when  e.countNum is null then 0 else e.countNum end  as countNum  from temp1 c left join temp11 as b " +
            "on c.classesid = b.classesId left join examtemp as a  on a.classesId = c.classesId   left join temp12  as d " +
            "on d.classesId=c.classesId  left join temp13  as e on e.classesId=c.classesId  )" +
            "select a.classesId,a.schoolId,a.schoolName ," +
            "case when  ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) is null then 0 else ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) end as weekRate from  temp3 as a ")
    List<AvaregeWeekRateRes> getAverageWeekWorkForCountry(OperationParamVO operationParamVO) throws Exception;

    // Weekly work rate per non-graduated class of all child areas of a city area
    @Select("with areatemp as (select areaId,areaName from area where parentid = #{areaId} ), " +
            "clsyear as ( " +
            " select   c0.*, case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3  " +
            "             when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear  " +
            "             when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "            when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3  " +
            "when classlevel =0 then EXTRACT(YEAR FROM CURRENT_DATE) - EXTRACT(YEAR FROM c0.created)  " +
            "  else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2   end  as gradeyear, b.areaName  " +
            " from Classes  as c0 inner join areatemp as b on c0.areaid = b.areaid where   c0.status = 1  " +
            "           ORDER BY c0.classesid desc   )," +
            "           cls1 as (select classesId,areaName,areaId from clsyear where created > #{startTime}  and created <= #{endTime}  and gradeyear < 7  )," +
            " cls2 as (select classesId,areaName,areaId from clsyear where created <= #{startTime}   and gradeyear < 7 )," +
            "examtemp as (select  a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 else count(*) end as countNum " +
            " from clsyear as a inner  join classownexam as b on a.classesId = b.classesId " +
            " inner join  exam as c on c.examid = b.examid where " +
            "c.endTime > #{startTime}  and c.endTime <=#{endTime} and b.areaId in " +
            " (select areaId from areatemp)  and c.status >0  GROUP BY  a.classesId,a.areaName,a.areaId )," +
            "            temp1 as (select  c.classesId, (date_trunc('month', min(co.endtime)::timestamp) + interval '1 month - 1 day')::date  - min(co.endtime)::date +1   as days " +
            ",c.areaName,c.areaId from Student s  inner join StudentOwnClass so on so.studentId = s.studentId  and so.status = 1 " +
            "and s.status=1 and so.areaId in (select areaId from areatemp) and s.areaId in (select areaId from areatemp) " +
            "inner join cls1 c on c.classesId = so.classesId  left join  connectlog co on co.uid = s.studentid " +
            "and co.areaid in (select areaId from areatemp) and co.starttime > #{startTime} " +
            " and co.endTime<=#{endTime}   GROUP BY  c.classesId,c.areaName,c.areaId)," +
            "  temp2 as (select  c.classesId, (date_trunc('month',  #{startTime}  ::timestamp) + interval '1 month - 1 day')::date " +
            " -  #{startTime}  ::date +1    as days " +
            ",c.areaName,c.areaId from  cls2 c GROUP BY  c.classesId,c.areaName,c.areaId)," +
            "temp11 as (select a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 " +
            "else count(*) end as countNum  ,a.days from temp1 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId where c.endTime > #{startTime}  and c.endTime <=#{endTime} " +
            "and b.areaId in (select areaId from areatemp) and c.areaId in (select areaId from areatemp) and c.assignType in ('L','W','D','S')" +
            " and c.status != 0  group by a.classesId,a.areaName,a.areaId ,a.days)," +
            "temp21 as (select a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 " +
            "else count(*) end as countNum  ,a.days  from temp2 as a inner join assigntoclass as b on a.classesId = b.classesId inner join assignment " +
            " as c on c.assignmentId = b.assignmentId  where c.endTime > #{startTime} and c.endTime <=#{endTime}" +
            " and b.areaId in (select areaId from areatemp) and c.areaId  in (select areaId from areatemp) and c.assignType in ('L','W','D','S') and c.status != 0 group by a.classesId,a.areaName,a.areaId  ,a.days),temp12 as (select  a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 else count(*) end as countNum" +
            "   ,a.days from temp1 as a inner join xkw_assigntoclass as b on " +
            " a.classesId = b.classesId  inner join xkw_assignment as c on c.assignmentId = b.assignmentId  where c.endTime" +
            " > #{startTime} and c.endTime <=#{endTime} and b.areaId " +
            " in (select areaId from areatemp) and c.areaId in (select areaId from areatemp) " +
            "  and c.status !=0  group by a.classesId,a.areaName,a.areaId ,a.days)," +
            "temp22 as (select  a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 else count(*) end as countNum" +
            "  ,a.days from temp2 as a inner join xkw_assigntoclass as b on " +
            " a.classesId = b.classesId  inner join xkw_assignment as c on c.assignmentId = b.assignmentId  where c.endTime" +
            " > #{startTime} and c.endTime <=#{endTime} and b.areaId " +
            "in (select areaId from areatemp) and c.areaId  in (select areaId from areatemp) and c.status !=0   group by a.classesId,a.areaName,a.areaId  ,a.days)," +
            "temp13 as (select  a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 else count(*) end as countNum " +
            "  ,a.days from temp1 as a inner join classownessay as b on a.classesId = b.classesId inner join essayassign " +
            " as c on c.assignmentId = b.assignmentId where c.endTime > #{startTime} and c.endTime <=#{endTime} " +
            " and b.areaId in (select areaId from areatemp) and c.areaId in (select areaId from areatemp)  " +
            " and c.status !=0  group by a.classesId,a.areaName,a.areaId ,a.days)," +
            "temp23 as (select  a.classesId,a.areaName,a.areaId ,case when  count(*) is null then 0 else count(*) end as countNum" +
            " ,a.days from temp2 as a inner join classownessay as b on  a.classesId" +
            " = b.classesId  inner join essayassign as c on c.assignmentId = b.assignmentId  where c.endTime > #{startTime} " +
            "and c.endTime <=#{endTime} and b.areaId in (select areaId from areatemp) and c.areaId  in (select areaId from areatemp)" +
            " and c.status !=0   group by a.classesId,a.areaName,a.areaId  ,a.days)," +
            "temp3 as  (select  c.classesId,c.areaName,c.areaId ,c.days,case when a.countNum is null then 0" +
            " else a.countNum end as examcountNum,case when b.countNum is null then 0 else b.countNum end" +
            " + case when d.countNum is null  then  0 else d.countNum end + case when e.countNum is null" +
            " then 0 else e.countNum end  as countNum   from temp2 c left join temp21 " +
            "as b on c.classesid = b.classesId left join examtemp as a  on a.classesId = c.classesId " +
            "  left join temp22  as d on d.classesId=c.classesId  left join temp23  as e on e.classesId=c.classesId             " +
            " " +
            " union select  c.classesId,c.areaName,c.areaId ,c.days,case when a.countNum is null then 0 " +
            "else a.countNum end as examcountNum,case when b.countNum is null then 0 else b.countNum end +" +
            " case when d.countNum is null  then  0 else d.countNum end + case when e.countNum is null then 0 else e.countNum end  as countNum  " +
            "from temp1 c left join temp11 as b on c.classesid = b.classesId left join examtemp as a  on a.classesId = c.classesId   " +
            "left join temp12  as d on d.classesId=c.classesId  left join temp13  as e on e.classesId=c.classesId  )" +
            "select a.classesId,a.areaName,a.areaId ,case when  ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) " +
            "is null then 0 else ROUND((a.examcountNum+a.countNum)::numeric/a.days::numeric*7,2) end as weekRate from  temp3 as a")
    List<AvaregeWeekRateRes> getAverageWeekWorkForCity(OperationParamVO operationParamVO) throws Exception;
}
