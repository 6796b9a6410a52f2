/*
 * Holds three MyBatis-annotated PostgreSQL-style reports of how many active students in active
 * classes have logged a connection by a cut-off time, at class, school and child-area level. Each
 * first derives gradeyear as the current year minus schoolyear, plus 3 for classlevel 1, 3 or 4,
 * plus 0 for 2 and plus 2 otherwise, and keeps only gradeyear below 7. With schoolyear four years
 * back, level 2 gives 4 and stays, while level 1 gives 7 and drops out. A class rate is online
 * students over enrolled students times 100, rounded to two decimals, with 0.00 when the guarded
 * count is zero.
 */
package com.zenvafen.api.dao.Operation;

import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.OnlineRateRes;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * Placeholders bind by name to OperationParamVO properties: areaId and endTime everywhere,
 * schoolId for the school report, and areaIdCP as the upper bound on connectlog areaId in the city
 * report. The school report returns one row per class with enrolled, rate and not-online counts.
 * The county and city reports group class rates by school, or by area whose parentid is areaId.
 * Those rates fall into acount above 90, bcount above 85 up to 90, ccount above 75 up to 85 and
 * dcount 75 or below, so 90.00 lands in bcount. A school or area with no qualifying class still
 * appears, with zero in every count.
 */
@Mapper
public interface OperationStaticDao {
    //校内统计
    @Select(" with clsyear as " +
            "( select   c0.*, " +
            "case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3 " +
            "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear " +
            "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
            "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
            "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2 " +
            "end " +
            "as gradeyear " +
            " from Classes as c0 inner join School as s0 on  s0.status = 1 and  s0.schoolId = c0.schoolId " +
            " and c0.status = 1 and s0.areaid =#{areaId} and s0.schoolid = #{schoolId}), " +
            "temp as " +
            "(select s.studentId , c.classesId,s.created " +
            " from Student s inner join StudentOwnClass so on so.studentId = s.studentId " +
            " and so.status = 1 and s.status=1 and so.areaId = #{areaId} and s.areaId = #{areaId} inner join clsyear c on c.classesId = so.classesId " +
            "where c.gradeyear < 7 GROUP BY s.studentId , c.classesId ,s.created ), " +
            "temp1 as  " +
            "(select t1.classesId  , studentId  " +
            " from temp as t1 where  created <#{endTime}   )," +
            " temp2 as (select t1.studentId , t1.classesId ,max(co.endTime) as endTime" +
            " from temp as t1 left join connectlog co on co.uid = t1.studentid " +
            "and co.areaid = #{areaId}  where t1.created < #{endTime} and co.starttime <=#{endTime} GROUP BY t1.studentId , t1.classesId)" +
            " select c.classesId as classesId,c.teacherId, c.classorder,c.className as className, " +
            "c.schoolyear ,c.classlevel, " +
                "      count(distinct(ss.studentId)) as payAmount, " +
            "case  when count(distinct(ss2.studentId)) = 0 then 0.00 else round(count(distinct(ss2.studentId))*100::numeric/count(distinct(ss.studentId)),2) " +
            "end as accountAmount, " +
            " count(distinct(ss.studentId))- count(distinct(ss2.studentId)) as notOnlineAmount " +
            "from clsyear c left join temp1 as ss " +
            " on ss.classesId = c.classesId left join temp2 as ss2 on ss2.classesId = c.classesId " +
            "where  c.gradeyear < 7 " +
            "GROUP BY c.classesId,c.teacherId,c.classorder,className,c.schoolyear,c.classlevel order by c.classlevel,c.schoolyear desc,c.teacherId desc,c.classorder asc,c.classesId desc ")
    List<OnlineRateRes> getOnlineRateStaticForSchool(OperationParamVO operationParamVO) throws Exception;

    //区县统计
    @Select(" with clsyear as " +
                "( select   c0.*, " +
                "case when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3 " +
                "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear " +
                "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
                "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
                "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2 end as gradeyear  " +
                "from Classes as c0 inner join School as s0 on  s0.status = 1 and  s0.schoolId = c0.schoolId " +
                " and c0.status = 1 " +
                "and s0.areaid =#{areaId} ), " +
            "temp as (select s.studentId ,c.classesId,s.created  " +
                "from Student s inner join StudentOwnClass so on so.studentId = s.studentId  " +
                "and so.status = 1 " +
                "and s.status=1 and so.areaId = #{areaId} and s.areaId = #{areaId} " +
                "and s.created <= #{endTime} " +
                "inner join clsyear c on c.classesId = so.classesId " +
                " where c.gradeyear < 7 GROUP BY s.studentId , c.classesId ,s.created), " +
            "temp1 as  (select t1.studentId , t1.classesId  ,max(co.endTime) as endTime " +
                "from temp as t1 inner " +
                "join  connectlog co on co.uid = t1.studentid " +
                "and co.areaid = #{areaId} and  co.starttime <=#{endTime} group by t1.studentId , t1.classesId ), " +
            "temp2 as (select c.classesId as classesId ,   c.schoolid , " +
                "case  when count(distinct(ss.studentId)) = 0 " +
                "then 0.00 else round(count(distinct (ss.studentId))*100::numeric/count(distinct " +
                "(ss1.studentId)::numeric),2) end as accountAmount " +
                "from clsyear c left join temp1 as ss " +
                " on ss.classesId = c.classesId left join temp as ss1 on ss1.classesId = c.classesId  " +
                " where c.gradeyear < 7 GROUP BY c.classesId,c.schoolid ) " +
            "select  a.schoolid, a.schoolname as schoolName,count(distinct classesId) as classesCount, " +
                "sum(case when accountAmount >90 then 1 else 0 end) as acount , " +
                "sum(case when accountAmount >90 then 0 when accountAmount>85 then 1 else 0 end) as bcount, " +
                "sum(case when accountAmount >85 then 0 when accountAmount>75 then 1 else 0 end) as ccount, " +
                "sum(case when accountAmount >75 then 0   when accountAmount is null then 0 else 1 end) as dcount " +
            "from school as a left join  temp2 as b on a.schoolid = b.schoolid where a.areaid = #{areaId} group by  a.schoolid,a.schoolname" +
            "")
    List<OnlineRateRes> getOnlineRateStaticForCountry(OperationParamVO operationParamVO) throws Exception;

    //市级统计
    @Select("with clsyear as " +
            "(select   c0.*, case " +
            "when classlevel = 1 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear+3  " +
            "when classlevel = 2 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear " +
            "when classlevel = 3 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
            "when classlevel =4 then EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +3 " +
            "else EXTRACT(YEAR FROM CURRENT_DATE) - schoolyear +2 " +
            "end " +
            "as gradeyear  from Classes as c0 inner join School as s0 on  s0.status = 1 " +
            "and  s0.schoolId = c0.schoolId  and c0.status = 1 " +
            "inner join area as ar on s0.areaid =ar.areaid where ar.parentid = #{areaId}), " +
            "conn as (select * from connectlog co where co.starttime <= #{endTime} and areaId between #{areaId} and #{areaIdCP}  ), " +
            " temp as (select s.studentId ,c.classesId from clsyear c inner join StudentOwnClass so on c.classesId = so.classesId  inner join student " +
            " s  on so.studentId = s.studentId  and so.status = 1 and s.status=1   " +
            "where c.gradeyear < 7  and s.created <= #{endTime}   " +
            " GROUP BY s.studentId , c.classesId  ),"+
            "temp1 as (select s.studentId ,s.classesId  from temp as s inner join conn as co on  co.uid = s.studentId  ), " +
            " temp2 as (select distinct(c.classesId) as classesId ,   c.areaid, " +
            "case  when count(distinct(ss.studentId)) = 0 then 0.00 else round(count(distinct(ss1.studentId))*100::numeric/count(distinct ss.studentId),2) " +
            "end as accountAmount from clsyear c left join temp as ss " +
            " on ss.classesId = c.classesId left join temp1 as ss1 on  ss1.classesId = c.classesId where c.gradeyear < 7  " +
            "GROUP BY c.classesId,c.areaid ) select  b.areaid,b.areaname as areaName, " +
            "count(distinct classesId) as classesCount, " +
            "sum(case when accountAmount >90 then 1 else 0 end) as acount, " +
            "sum(case when accountAmount >90 then 0 when accountAmount>85 then 1 else 0 end) as bcount, " +
            "sum(case when accountAmount >85 then 0 when accountAmount>75 then 1 else 0 end) as ccount, " +
            "sum(case when accountAmount >75 then 0 when  accountAmount is null then 0 else 1 end) as dcount " +
            "from   " +
            "area as b left join temp2 as a   on a.areaid = b.areaid where b.parentid = #{areaId} " +
            "group by  b.areaid,b.areaname" +
            "")
    List<OnlineRateRes> getOnlineRateStaticForCity(OperationParamVO operationParamVO) throws Exception;
}
