/*
 * Builds a paged list of dubbing assignments as a JSON response, choosing the set of classes by
 * userType. All DAOs share one SqlSession that is opened at the start and closed in the finally
 * block. Request fields status, page and assignType filter the assignment queries. Each assignment
 * returned is then enriched with its first detail row, the linked dub video with media URLs
 * rebuilt through ALIOSSTool, a play count, and a join flag for the caller. Failures are reported
 * through error() codes, and apiCode is added after the try block.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResAssignDetail;
import com.zenvafen.api.entity.ResAssignment;
import com.zenvafen.api.entity.ResClassUserVoices;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * <p>
 * 配音作业列表接口
 */
public class DubbingAssignmentListDubSvr extends BaseSvr {
    /**
     * Runs in order: validate status, resolve the caller's classes, query one page of assignments
     * plus a total count, enrich each assignment, and write result, count and errorCode into
     * response.
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        // This one session backs every DAO below, so it must stay open until the enrichment loop
        // ends; the finally block closes it.
        sqlSession = BaseDao.getSqlSession();
        // 获取dao对象实例
        StudentDao studentDao = new StudentDaoImpl(sqlSession);
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
        DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
        // Used only to turn the page JSON string into a Page object.
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String status = request.getString("status"); // 获取配音作业的完成状态
            // Only "1" and "2" pass. A missing or other value throws MyException, and the catch
            // block reports it by its own error code.
            if (status == null || (!status.equals("1") && !"2".equals(status))) {
                throw new MyException(ErrorCode.DUBBING_DUBHOMEWORKSTATE_ERROR);
            }
            // The caller id is used three ways: for the student class lookup when userType is "0",
            // as the teacher key when it is "1", and to match voice rows in the loop.
            long studentId = request.getLong("studentId");
            String userType = request.getString("userType");
            int areaId = request.getInt("areaId");

            String pageStr = request.getString("page");
            String assignType = request.getString("assignType"); // 作业类型
            // A malformed page string throws here and falls into the generic catch, which reports
            // DUBBING_DUBCHECKHOMEWORK_ERROR.
            Page page = objectMapper.readValue(pageStr, Page.class);
            // Stays 0 when no count query runs, such as for an unrecognised userType or a classId
            // the teacher cannot see.
            Integer resCount = 0;
            //查询部分
            List<Classes> classesList = new ArrayList<Classes>();
            List<ResAssignment> resAssignmentList = new ArrayList<ResAssignment>();
            List<ResAssignment> resAssignments = new ArrayList<ResAssignment>();
            Map<String, Object> param = new HashMap<String, Object>();
            // Reused across loop iterations; each pass overwrites the same three keys before
            // calling findUserVoice.
            Map<String, Object> param1 = new HashMap<String, Object>();
            // The count query receives the same param map as the list query, so the total matches
            // the listed filters apart from paging.
            if ("0".equals(userType)) {
                param.put("studentId", studentId);
                param.put("areaId", areaId);
                classesList = studentDao.findAllClassByStudentid(param);
                param.put("classesList", classesList);
                param.put("page", page);
                param.put("status", status);
                param.put("assigntype", assignType);
                resAssignmentList = assignmentDao.findAllAssignByAllClass(param);
                resCount = assignmentDao.findAllAssignByAllClassCount(param);
            } else if (userType.equals("1")) {
                long classId = request.getLong("classId");
                Teacher teacher = teacherDao.get(studentId);
                // A teacher with issuper 1 gets every class in the school, passed as 1 and
                // Integer.MAX_VALUE. filterClasses then narrows that list by enrolment year. Other
                // teachers get only the classes tied to their id.
                if (teacher.getIssuper() == 1) {
                    List<Classes> prototypeClasses = classesDao.getsBySchoolIdForSupperTeacher(teacher.getSchoolId(), 1, Integer.MAX_VALUE);

                    //按入学年份过滤班级
                    classesList = filterClasses(prototypeClasses);

                } else {
                    classesList = classesDao.getsByTeacherId(studentId);
                }
                // If the class list is empty, no query runs and the result stays an empty list.
                if (null != classesList && classesList.size() > 0) {
                    Boolean hasClassId = false;
                    for (Classes classes : classesList) {
                        if (classId == classes.getClassesId()) {
                            hasClassId = true;
                            break;
                        }
                    }
                    if (!hasClassId) {
                        // This value is replaced further down with resAssignments, which is also
                        // empty, because classesList is non-empty here.
                        response.put("result", resAssignmentList);
                    } else {
                        param.put("classid", classId);
                        param.put("page", page);
                        // Status "1" reaches the class query as the integer 3, while "2" is passed
                        // through as the string.
                        if (status.equals("1")) {
                            param.put("status", 3);
                        } else {
                            param.put("status", status);
                        }
                        param.put("assigntype", assignType);
                        resAssignmentList = assignmentDao.findAssignByClassid(param);
                        resCount = assignmentDao.findAssignByClassidCount(param);

                    }
                }
            }
            // Enrichment runs only when the caller has classes. Otherwise result is an empty list,
            // and count keeps whatever value the count query gave.
            if (classesList != null && classesList.size() > 0) {
                if (resAssignmentList.size() > 0) {
                    for (ResAssignment resAssignment : resAssignmentList) {
                        List<DubVideoStatic> videoStatics = new ArrayList<DubVideoStatic>();
                        List<AssignDetail> assignDetails = assignDetailDao.getAssignDetailsByAssignmentId(resAssignment.getAssignmentid());
                        // Only the first detail row is used, so each assignment carries exactly
                        // one ResAssignDetail.
                        AssignDetail assignDetail = assignDetails.get(0);
                        List<ResAssignDetail> resAssignDetails = new ArrayList<ResAssignDetail>();
                        ResAssignDetail resAssignDetail = new ResAssignDetail();
                        resAssignDetail.setAssigndetailid(assignDetail.getAssignDetailId());
                        resAssignDetail.setAssigntype(assignDetail.getAssignType());
                        resAssignDetail.setLessonid(assignDetail.getLessonId());
                        resAssignDetail.setTitle(assignDetail.getTitle());
                        resAssignDetails.add(resAssignDetail);
                        DubVideoStaticDecorater dubVideoStaticDecorater = new DubVideoStaticDecorater();
                        // The first detail's unit id is looked up as a dub video id. When nothing
                        // is found, videolist stays empty and playCount is left unchanged.
                        DubVideoStaticDecorater dubVideoStaticDecoraterCopy = dubVideoDao.findDubStaticByID(assignDetail.getUnitId().longValue());
                        if (dubVideoStaticDecoraterCopy != null) {
                            // Copying into a fresh decorator lets the media paths be rewritten
                            // through constUrl without touching the fetched object.
                            setData(dubVideoStaticDecorater, dubVideoStaticDecoraterCopy);
                            videoStatics.add(dubVideoStaticDecorater);
                            resAssignment.setPlayCount(dubVideoStaticDecoraterCopy.getPlaycount()); // 给配音作业设置播放次数
                        }
                        param1.put("classesId", resAssignment.getClassesid());
                        param1.put("assigntype", resAssignment.getAssigntype());
                        param1.put("assignmentid", resAssignment.getAssignmentid());
                        List<ResClassUserVoices> userVoice = assignmentDao.findUserVoice(param1);
                        // isjoin becomes 1 when any voice row in the assignment's class belongs to
                        // the caller; otherwise it keeps the value from the query.
                        for (ResClassUserVoices resClassUserVoices : userVoice) {
                            if (resClassUserVoices.getStudentid().longValue() == studentId) {
                                resAssignment.setIsjoin(1);
                            }
                        }
                        resAssignment.setAssignmentDetail(resAssignDetails);//作业明细
                        resAssignment.setVideolist(videoStatics);
                        // Enriched assignments are appended in the order the page query returned
                        // them.
                        resAssignments.add(resAssignment);
                    }
                    response.put("result", resAssignments);
                } else {
                    response.put("result", resAssignments);
                }
            } else {
                response.put("result", resAssignments);
            }
            // The count comes from the count query alone, not from the size of the enriched list.
            response.put("count", resCount);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                // Exceptions other than MyException are logged with a stack trace under a fixed
                // error code.
                error(ErrorCode.DUBBING_DUBCHECKHOMEWORK_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            // Closing here releases the session on both success and failure.
            sqlSession.close();
        }
        // Set after the finally block, so error responses carry apiCode too.
        response.put("apiCode", 2386);
        return response;
    }

    /**
     * Copies each field one by one. Video, sound, soundEffect, videoPic and subtitle pass through
     * ALIOSSTool.constUrl, and the rest are copied as they are.
     */
    private void setData(DubVideoStaticDecorater dubVideoStaticDecorater, DubVideoStaticDecorater dubVideoStaticDecoraterCopy) throws Exception {
        dubVideoStaticDecorater.setVideoID(dubVideoStaticDecoraterCopy.getVideoID());
        dubVideoStaticDecorater.setVideoName(dubVideoStaticDecoraterCopy.getVideoName());
        dubVideoStaticDecorater.setVideo(ALIOSSTool.constUrl(dubVideoStaticDecoraterCopy.getVideo()));
        dubVideoStaticDecorater.setSound(ALIOSSTool.constUrl(dubVideoStaticDecoraterCopy.getSound()));
        dubVideoStaticDecorater.setSoundEffect(ALIOSSTool.constUrl(dubVideoStaticDecoraterCopy.getSoundEffect()));
        dubVideoStaticDecorater.setVideoPic(ALIOSSTool.constUrl(dubVideoStaticDecoraterCopy.getVideoPic()));
        dubVideoStaticDecorater.setSubtitle(ALIOSSTool.constUrl(dubVideoStaticDecoraterCopy.getSubtitle()));
        dubVideoStaticDecorater.setDescription(dubVideoStaticDecoraterCopy.getDescription());
        dubVideoStaticDecorater.setUploader(dubVideoStaticDecoraterCopy.getUploader());
        dubVideoStaticDecorater.setCreated(dubVideoStaticDecoraterCopy.getCreated());
        dubVideoStaticDecorater.setInterpreter(dubVideoStaticDecoraterCopy.getInterpreter());
        dubVideoStaticDecorater.setReviser(dubVideoStaticDecoraterCopy.getReviser());
        dubVideoStaticDecorater.setDifficulty(dubVideoStaticDecoraterCopy.getDifficulty());
        dubVideoStaticDecorater.setSource(dubVideoStaticDecoraterCopy.getSource());
        dubVideoStaticDecorater.setCopyrighter(dubVideoStaticDecoraterCopy.getCopyrighter());
        dubVideoStaticDecorater.setCrowd(dubVideoStaticDecoraterCopy.getCrowd());
        dubVideoStaticDecorater.setType(dubVideoStaticDecoraterCopy.getType());
        dubVideoStaticDecorater.setLabel(dubVideoStaticDecoraterCopy.getLabel());
        dubVideoStaticDecorater.setKeyWord(dubVideoStaticDecoraterCopy.getKeyWord());
        dubVideoStaticDecorater.setStatus(dubVideoStaticDecoraterCopy.getStatus());
        dubVideoStaticDecorater.setProducer(dubVideoStaticDecoraterCopy.getProducer());
        dubVideoStaticDecorater.setPriority(dubVideoStaticDecoraterCopy.getPriority());
        dubVideoStaticDecorater.setStartTime(dubVideoStaticDecoraterCopy.getStartTime());
        dubVideoStaticDecorater.setSummary(dubVideoStaticDecoraterCopy.getSummary());
    }

    /**
     * Keeps classes whose enrolment year is recent enough for their level. Classes with classLevel
     * 2 allow a gap of up to 6 years, and all others up to 3.
     */
    private List<Classes> filterClasses(List<Classes> classes) {
        boolean next = isNext(new Date());
        List<Classes> classes1 = new ArrayList<Classes>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Outside the isNext window the base year moves back one. For a current year Y outside the
        // window, the base is Y-1, so a level-2 class with schoolYear Y-7 gives 6 and is kept,
        // while one with Y-8 gives 7 and is dropped.
        if(!next) currentYear--;
        for(Classes item : classes){
            // Unboxes schoolYear and classLevel, so a null value in either would throw here.
            Integer res = currentYear - item.getSchoolYear();
            if(item.getClassLevel() == 2){
                if(res <= 6){
                    classes1.add(item);
                }
            }else{
                if(res <= 3){
                    classes1.add(item);
                }
            }
        }
        return classes1;

    }

    /**
     * Tests whether date falls inside a window in the current year. Calendar months count from
     * zero, so month 1 is February and month 7 is August: the window runs from the first instant
     * of February 16 to the last millisecond of August 31.
     */
    private  boolean isNext( Date date ){
        Calendar start=Calendar.getInstance();
        Calendar end=Calendar.getInstance();
        start.set(Calendar.MONTH, 1);
        start.set(Calendar.DATE, 16);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.MONTH, 7);
        end.set(Calendar.DATE, 31);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        // after and before are strict, so a date exactly on either boundary instant gives false.
        boolean isBetween = date.after(start.getTime()) && date.before(end.getTime());
        return  isBetween;
    }
}
