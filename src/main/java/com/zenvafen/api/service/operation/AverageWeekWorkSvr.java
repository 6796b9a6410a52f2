/*
 * Computes weekly work completion for classes over a date range, either per class for one school
 * (grade 1) or as per-school (grade 2) or per-area (grade 3) counts of classes in four levels.
 * process reads the request, gets mappers from two SqlSessions and loads base rows that carry an
 * existing weekRate, then constMysqlData loads the non-graduated classes with their day counts. It
 * turns two further per-class work counts from the second session into weekly rates and adds them
 * to each row's weekRate. The rounded sum goes into weekRateCeil, and for grades 2 and 3 the rows
 * are then folded into one aggregate row per school or area. Both sessions are closed in finally,
 * and only type 2 fills "items".
 */
package com.zenvafen.api.service.operation;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.avaregeweekwork.AverageWeekWorkDao;
import com.zenvafen.api.dao.avaregeweekwork.AverageWeekWorkForMysqlDao;
import com.zenvafen.api.dto.operation.ClassesDays;
import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.AvaregeWeekRateRes;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * request and response are inherited from BaseSvr; process fills response with items, errorCode
 * and apiCode and returns it.
 */
public class AverageWeekWorkSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // The first session serves AverageWeekWorkDao for base rows and class lists, the second
        // serves AverageWeekWorkForMysqlDao for the extra counts; both are closed in the finally
        // block whatever happens in the try.
        int type = request.getInt("type");
        // areaId is read for every type, although only the type 2 branch uses it.
        Integer areaId=request.getInt("areaId");
        SqlSession sqlSession = BaseDao.getSqlSession();
        SqlSession wordSqlSession = BaseDao.getWordSqlSession();
        List<AvaregeWeekRateRes> averageWeekWorRes =new ArrayList<>();
        try {
            AverageWeekWorkDao averageWeekWorkDao = (AverageWeekWorkDao) sqlSession.getMapper(AverageWeekWorkDao.class);
            AverageWeekWorkForMysqlDao averageWeekWorkForMysqlDao = (AverageWeekWorkForMysqlDao) wordSqlSession.getMapper(AverageWeekWorkForMysqlDao.class);

            // Any type other than 2 skips all queries and responds with the success code and no
            // "items".
            if(type==2){
                int grade=request.getInt("grade");
                OperationParamVO operationParamVO=new OperationParamVO();
                operationParamVO.setAreaId(areaId);
                // The day strings are widened to whole days, so a startTime of "D" becomes "D
                // 00:00:00" and an endTime of "D" becomes "D 23:59:59", which keeps the end day
                // inclusive.
                Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime") + " 00:00:00");
                Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime") + " 23:59:59");

                operationParamVO.setStartTime(startTime);
                operationParamVO.setEndTime(endTime);

                // grade 1 also needs schoolId, while grades 2 and 3 filter by area only; any other
                // grade leaves the base list empty, and constMysqlData then loads no classes and
                // returns that empty list.
                if(grade==1){
                    Long schoolId=request.getLong("schoolId");
                    operationParamVO.setSchoolId(schoolId);
                    averageWeekWorRes=averageWeekWorkDao.getAverageWeekWorkForSchool(operationParamVO);
                }
                if(grade==2){
                    averageWeekWorRes=averageWeekWorkDao.getAverageWeekWorkForCountry(operationParamVO);

                }
                if(grade==3){
                    averageWeekWorRes=averageWeekWorkDao.getAverageWeekWorkForCity(operationParamVO);
                }
                //获取班级
                List<AvaregeWeekRateRes> constAvaregeWeekRateRes = constMysqlData(averageWeekWorkForMysqlDao, averageWeekWorkDao, operationParamVO, averageWeekWorRes,grade);

                response.put("items", constAvaregeWeekRateRes);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            error(ErrorCode.DataAccount_ERROR);
            throw new RuntimeException(e);
        }finally {

            sqlSession.close();
            wordSqlSession.close();
        }

        response.put("apiCode", 2454);
        return response;
    }

    /**
     * Returns the base rows with weekRateCeil set for grade 1, or fresh lists of per-school (grade
     * 2) or per-area (grade 3) aggregate rows; the base rows passed in are mutated in place.
     */
    private List<AvaregeWeekRateRes> constMysqlData(AverageWeekWorkForMysqlDao averageWeekWorkForMysqlDao, AverageWeekWorkDao averageWeekWorkDao, OperationParamVO operationParamVO,List<AvaregeWeekRateRes> averageWeekWorRes,Integer grade) throws Exception {
        List<ClassesDays> allClassesIsNotGraduated = new ArrayList<>();
        if (grade == 1)
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForSchoolIs(operationParamVO);
        else if (grade == 2)
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForCountry(operationParamVO);
        else if (grade == 3)
            allClassesIsNotGraduated = averageWeekWorkDao.getAllClassesIsNotGraduatedForCity(operationParamVO);
        Map<Long, Integer> classesDaysMap = new HashMap<>();
        Map<Long, Double> classesWeekRateMap = new HashMap<>();
        Map<Long, Double> classesWeekRateMapReadPlain = new HashMap<>();
        Map<Long, AvaregeWeekRateRes> schoolWeekRateMap=new HashMap<>();
        Map<Integer, AvaregeWeekRateRes> areaWeekRateMap=new HashMap<>();
        List<Long> classesIds = new ArrayList<>();
        List<AvaregeWeekRateRes> averageWeekWorkForSchool = new ArrayList<>();
        List<AvaregeWeekRateRes> averageWeekWorkForSchoolForReadPlain =new ArrayList<>();
        // A class id that appears twice keeps the last days value in the map but is listed twice
        // in classesIds.
        for (ClassesDays classesDay : allClassesIsNotGraduated) {
            classesDaysMap.put(classesDay.getClassesId(), classesDay.getDays());
            classesIds.add(classesDay.getClassesId());
        }
        operationParamVO.setclassesIds(classesIds);
        // With no classes, both second-session lists stay empty, so every row later falls through
        // to the branch that rounds weekRateOld alone.
        if(classesIds.size()>0){
            averageWeekWorkForSchool = averageWeekWorkForMysqlDao.getAverageWeekWorkForSchool(operationParamVO);
            averageWeekWorkForSchoolForReadPlain=averageWeekWorkForMysqlDao.getAverageWeekWorkForSchoolForReadPlain(operationParamVO);

        }
        // 按班级日均完成数乘以7计算周完成率
        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorkForSchool) {
            // Days that are null or not positive store 0.0 rather than skipping the class, so the
            // class still takes the branch that adds a rate, which adds nothing.
            Integer days = classesDaysMap.get(averageWeekWork.getClassesId());
            if(days !=null && days>0){
                // Divides by days + 0.0 to force floating division, scales to seven days and
                // rounds to two decimals; workCount 1 over 3 days gives 1/3*7 = 2.333, times 100
                // is 233.33, rounded 233, so 2.33.
                double weekRate = Math.round((averageWeekWork.getWorkCount() / (days + 0.0)) * 7 * 100) / 100.00;
                classesWeekRateMap.put(averageWeekWork.getClassesId(), weekRate);
            }else {
                classesWeekRateMap.put(averageWeekWork.getClassesId(), 0.0);
            }
        }
        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorkForSchoolForReadPlain) {
            Integer days = classesDaysMap.get(averageWeekWork.getClassesId());
            if (days != null && days > 0) {
                // Here the daily rate is rounded to two decimals before multiplying by 7, so
                // results differ slightly from the other list: 1 over 3 days gives 0.3333*100 =
                // 33, times 7 is 231, so 2.31.
                double weekRate = Math.round((averageWeekWork.getWorkCount() / (days + 0.0)) * 100) * 7 / 100.00;
                classesWeekRateMapReadPlain.put(averageWeekWork.getClassesId(), weekRate);
            } else {
                classesWeekRateMapReadPlain.put(averageWeekWork.getClassesId(), 0.0);
            }
        }
        // Each base row sums whichever of the two extra rates exist with its own weekRate and
        // rounds to the nearest whole number; 2.33 + 0.60 + 2.31 = 5.24 gives weekRateCeil 5.
        for (AvaregeWeekRateRes averageWeekWork : averageWeekWorRes) {
            Double weekRateMysql = classesWeekRateMap.get(averageWeekWork.getClassesId());
            Double weekRateReadPlain = classesWeekRateMapReadPlain.get(averageWeekWork.getClassesId());
            Double weekRateOld = averageWeekWork.getWeekRate();
            if(weekRateMysql!=null && weekRateReadPlain !=null){
                // Math.round on a double returns a long, hence the Long wrapper and intValue to
                // store an int.
                averageWeekWork.setWeekRateCeil(new Long(Math.round(weekRateMysql + weekRateOld + weekRateReadPlain)).intValue());
            }else if(weekRateMysql==null && weekRateReadPlain!=null){
                averageWeekWork.setWeekRateCeil(new Long(Math.round(weekRateOld + weekRateReadPlain)).intValue());
            }else if(weekRateMysql!=null && weekRateReadPlain==null){
                averageWeekWork.setWeekRateCeil(new Long(Math.round(weekRateMysql + weekRateOld)).intValue());
            }else {
                averageWeekWork.setWeekRateCeil(new Long(Math.round(weekRateOld)).intValue());
            }
            // grade 1 rows skip grouping and are returned as they are, with only weekRateCeil
            // added.
            if (grade > 1) {
                // For grade 3, rows without an areaId are not added to any group and so drop out
                // of the result.
                if(averageWeekWork.getAreaId() !=null &&  grade == 3){
                    if (areaWeekRateMap.containsKey(averageWeekWork.getAreaId())) {

                        // Later rows for an area add one to classesCount and one to the counter
                        // for their level on the row stored first; the put at the end stores the
                        // same object again.
                        AvaregeWeekRateRes avaregeWeekRateOld = areaWeekRateMap.get(averageWeekWork.getAreaId());
                        //累加classesCount
                        avaregeWeekRateOld.setClassesCount(avaregeWeekRateOld.getClassesCount() + 1);
                        int i = computeLevel(averageWeekWork.getWeekRateCeil());
                        if (i == 1) {
                            Integer acount = avaregeWeekRateOld.getAcount();
                            avaregeWeekRateOld.setAcount(acount + 1);
                        } else if (i == 2) {
                            Integer bcount = avaregeWeekRateOld.getBcount();
                            avaregeWeekRateOld.setBcount(bcount + 1);
                        } else if (i == 3) {
                            Integer ccount = avaregeWeekRateOld.getCcount();
                            avaregeWeekRateOld.setCcount(ccount + 1);
                        } else {
                            Integer dcount = avaregeWeekRateOld.getDcount();
                            avaregeWeekRateOld.setDcount(dcount + 1);
                        }

                        areaWeekRateMap.put(averageWeekWork.getAreaId(), avaregeWeekRateOld);
                    } else {
                        // The first row seen for an area becomes the aggregate itself, with one
                        // counter set to 1 and the others 0, so its other fields, such as
                        // classesId, are those of that first class.
                        int i = computeLevel(averageWeekWork.getWeekRateCeil());
                        if (i == 1) {
                            averageWeekWork.setAcount(1);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(0);
                        } else if (i == 2) {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(1);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(0);
                        } else if (i == 3) {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(1);
                            averageWeekWork.setDcount(0);

                        } else {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(1);
                        }

                        averageWeekWork.setClassesCount(1);
                        areaWeekRateMap.put(averageWeekWork.getAreaId(), averageWeekWork);

                    }

                }else
                    /**
                     * 按学校汇总各等级班级数
                     */
                    if(averageWeekWork.getSchoolId() !=null && grade==2){
                    // The grade 2 path groups by schoolId in the same way; rows with a null
                    // schoolId are not grouped and drop out.
                    if (schoolWeekRateMap.containsKey(averageWeekWork.getSchoolId())) {

                        AvaregeWeekRateRes avaregeWeekRateOld = schoolWeekRateMap.get(averageWeekWork.getSchoolId());
                        //累加classesCount
                        avaregeWeekRateOld.setClassesCount(avaregeWeekRateOld.getClassesCount() + 1);
                        int i = computeLevel(averageWeekWork.getWeekRateCeil());
                        if (i == 1) {
                            Integer acount = avaregeWeekRateOld.getAcount();
                            avaregeWeekRateOld.setAcount(acount + 1);
                        } else if (i == 2) {
                            Integer bcount = avaregeWeekRateOld.getBcount();
                            avaregeWeekRateOld.setBcount(bcount + 1);
                        } else if (i == 3) {
                            Integer ccount = avaregeWeekRateOld.getCcount();
                            avaregeWeekRateOld.setCcount(ccount + 1);
                        } else {
                            Integer dcount = avaregeWeekRateOld.getDcount();
                            avaregeWeekRateOld.setDcount(dcount + 1);
                        }

                        schoolWeekRateMap.put(averageWeekWork.getSchoolId(), avaregeWeekRateOld);
                    } else {
                        int i = computeLevel(averageWeekWork.getWeekRateCeil());
                        if (i == 1) {
                            averageWeekWork.setAcount(1);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(0);
                        } else if (i == 2) {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(1);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(0);
                        } else if (i == 3) {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(1);
                            averageWeekWork.setDcount(0);

                        } else {
                            averageWeekWork.setAcount(0);
                            averageWeekWork.setBcount(0);
                            averageWeekWork.setCcount(0);
                            averageWeekWork.setDcount(1);
                        }

                        averageWeekWork.setClassesCount(1);
                        schoolWeekRateMap.put(averageWeekWork.getSchoolId(), averageWeekWork);

                    }
                }
            }
        }
        // The aggregates replace the per-class list, in HashMap iteration order, which is
        // unspecified.
        if(grade==2){
             averageWeekWorRes = new ArrayList<>(schoolWeekRateMap.values());
        }else if(grade==3){
             averageWeekWorRes = new ArrayList<>(areaWeekRateMap.values());
        }

        return averageWeekWorRes;
    }

    // 周完成次数映射为等级：>=3 为1，>=2 为2，>=1 为3，其余为4
    private int computeLevel(Integer weekRateCeil) {
        // Thresholds are tested from the highest down, so the first match wins: 5 gives 1, 2 gives
        // 2, 1 gives 3, and 0 or a negative value gives 4.
        if(weekRateCeil>=3) return 1;
        if(weekRateCeil>=2) return 2;
        if(weekRateCeil>=1) return 3;
        return 4;

    }

}
