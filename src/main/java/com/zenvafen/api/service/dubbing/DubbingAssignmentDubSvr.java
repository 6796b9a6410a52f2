/*
 * Publishes video dubbing homework to one or more classes, writing assignment, class binding and
 * detail rows through DAOs that share one MyBatis session. process resolves each class ID, groups
 * the classes by teacher, and then calls one of two publishers per teacher. Without a materials
 * array, the teacher gets one assignment covering every listed video ID; with one, each material
 * becomes its own assignment. Each assignment is inserted under a sequence ID first, then bound to
 * the teacher's classes and given detail rows that reference that ID. It is then updated with its
 * trimmed description. Nothing is committed until every teacher succeeds, and any failure rolls
 * the whole request back and is reported as an error code.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 以视频配音形式发布作业
 */
public class DubbingAssignmentDubSvr extends BaseSvr {


    /**
     * Every DAO is built on the same session, so the single commit after the loops covers all
     * teachers, and the rollback in the catch undoes every row written so far.
     */
    @Override
    public JSONObject process() throws Exception {
        // The session is closed in the finally block whatever happens, so none of these DAOs may
        // be used after process returns.
        SqlSession sqlSession = BaseDao.getSqlSession();
        AssignToClassDao assignToClassDao = new AssignToClassDaoImpl(
                sqlSession);
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);

        try {
            String classesIds = request.getString("classesIds");
            //班级数组
            List<Classes> classesList = new ArrayList<>();
            //班级ID数组
            String classesIdsArray[] = classesIds.split(",");
            Long classesIdslong;
            Classes classes;
            // Each comma-separated token must be a whole number. An empty token, such as the
            // middle one in "1,,2", makes parseLong throw NumberFormatException, which ends in the
            // generic publish error rather than the class error. Trailing commas are dropped by
            // split, and a repeated ID is loaded and added twice.
            for (String classesIdsStr : classesIdsArray) {
                classesIdslong = Long.parseLong(classesIdsStr);
                //获取班级Classes
                classes = classesDao.get(classesIdslong);
                // An unknown class stops the request with the class-not-exists code before any
                // assignment row is written.
                if (classes == null) {
                    throw new MyException(ErrorCode.DUBBING_CLASSNOTEXISTS_ERROR);
                }
                classesList.add(classes);
            }

            //获取班级，按照老师的维度进行分类 用来发布作业
            Map<String, List<Classes>> teacherClasses = dealClassTeacher(classesList, classesDao);

            //发布视频作业
            if (request.has("materials")) {
                // forEach lambdas cannot throw checked exceptions, so each call is wrapped in a
                // RuntimeException that the catch below unwraps.
                teacherClasses.keySet().forEach(key -> {
                            List<Classes> JListClassess = teacherClasses.get(key);
                            try {
                                dealClassDubAssignmentBatch(
                                        assignDetailDao, assignmentDao,
                                        assignToClassDao, Long.valueOf(key), JListClassess);
                            } catch (Exception e1) {
                                throw new RuntimeException(e1);
                            }
                        }
                );
            } else {
                teacherClasses.keySet().forEach(key -> {
                            List<Classes> JListClassess = teacherClasses.get(key);
                            try {
                                dealClassDubAssignment(
                                        assignDetailDao, assignmentDao,
                                        assignToClassDao, Long.valueOf(key), JListClassess);
                            } catch (Exception e1) {
                                throw new RuntimeException(e1);
                            }
                        }
                );
            }
            // The commit runs only once every teacher group has been published, so a failure for a
            // later teacher also discards the assignments already written for earlier ones.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            sqlSession.rollback();
            // Only a RuntimeException whose cause is a MyException is unwrapped. For example, a
            // DUBBING_TIME_ERROR thrown inside a teacher's call reaches error() with its own code.
            // Any other exception is reported as the generic publish error and its stack trace is
            // printed.
            if (e instanceof RuntimeException && e.getCause() instanceof MyException) {
                e = (MyException) e.getCause();
            }
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());

            } else {
                error(ErrorCode.DUBBING_DUBPUBLICASSIGNMENT_ERROR, e);
                e.printStackTrace();

            }

        } finally {
            sqlSession.close();
        }
        // apiCode is set after the try, so it appears on both success and error responses.
        response.put("apiCode", 2384);
        return response;
    }

    /**
     * 按照老师的维度来进行分类,一个老师可以发布一次作业
     */
    private Map<String, List<Classes>> dealClassTeacher(
            List<Classes> classess, ClassesDao classesDao) throws Exception {
        // Classes are grouped by teacher ID in string form, and each teacher's classes stay in
        // input order. Because the map is a HashMap, teachers are later visited in no fixed order.
        // For example, classes A and C of teacher 7 and B of teacher 9 give {"7": [A, C], "9":
        // [B]}. An empty input gives an empty map.
        int length = classess.size();
        Map<String, List<Classes>> teahcerOwnClasses = new HashMap<String, List<Classes>>();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Classes classes = classess.get(i);
                // Every class needs a non-null teacher ID, since it is converted with toString for
                // the key.
                if (teahcerOwnClasses.containsKey(classes.getTeacherId().toString())) {
                    List<Classes> array = teahcerOwnClasses.get(classes.getTeacherId().toString());
                    array.add(classes);

                } else {
                    List<Classes> array = new ArrayList<Classes>();
                    array.add(classes);
                    teahcerOwnClasses.put(classes.getTeacherId().toString(), array);
                }
            }
        }
        // process turns each key back into a Long with Long.valueOf, so keys must stay numeric
        // strings.
        return teahcerOwnClasses;
    }


    /**
     * 处理作业发布的方式(默认选择视频发布作业)
     */
    private void dealClassDubAssignment(AssignDetailDao assignDetailDao, AssignmentDao assignmentDao, AssignToClassDao assignToClassDao, Long teacherId, List<Classes> classesList) throws Exception {
        String description = this.request.getString("description");
        String content = this.request.getString("content");
        int areaId = this.request.getInt("areaId");
        // assigntime is optional here and defaults to 0, whereas the batch path requires it in
        // every material.
        int assigntime = 0;
        if (this.request.has("assigntime")) {
            assigntime = this.request.getInt("assigntime");
        }
        Date startTime = null;
        Date endTime = null;
        String startTimeStr = this.request.getString("startTime");
        String endTimeStr = this.request.getString("endTime");
        // Both times are parsed with the full date-time pattern, and start must be strictly
        // earlier than end. Equal times are rejected with DUBBING_TIME_ERROR before any row is
        // written for this teacher.
        startTime = TimeTool.getDateByFormatStr(startTimeStr, "yyyy-MM-dd HH:mm:ss");
        endTime = TimeTool.getDateByFormatStr(endTimeStr, "yyyy-MM-dd HH:mm:ss");
        if (startTime.getTime() >= endTime.getTime()) {
            throw new MyException(ErrorCode.DUBBING_TIME_ERROR);
        }
        String videoIdsStr = this.request.getString("videoIds");
        String videoIds[] = videoIdsStr.split(",");
        // A string of only commas such as "," splits into zero tokens and is rejected here. An
        // empty string splits into one empty token and instead fails later in Integer.parseInt.
        if ((videoIdsStr == null) || (videoIds.length == 0)) {
            throw new MyException(ErrorCode.DUBBING_DUBPUBLIC_ERROR);
        }
        /**
         * 老师发布作业
         */
        Assignment assignment = new Assignment();
        assignment.setTeacherId(teacherId);
        assignment.setContent(content);
        assignment.setAreaid(areaId);
        assignment.setCreated(new Date());
        assignment.setDescription(description);
        assignment.setAssignType("D");
        assignment.setAssigntime(assigntime);

        //如果布置作业的时间是当天，老师新建完成则立即启用.
        Date date = new Date();
        String nowStr = TimeTool.getStringByDateAndFormat(date, "yyyy-MM-dd");
        // The stored start can differ from the parsed one. If startTimeStr equals today's date
        // written as yyyy-MM-dd, the assignment starts at the current moment; otherwise it starts
        // at " 00:00:00" appended to startTimeStr.
        if (startTimeStr.equals(nowStr)) {
            assignment.setStartTime(date);
        } else {
            assignment.setStartTime(
                    TimeTool.getDateByFormatStr(startTimeStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));

        }
        // The stored end always becomes the last second of endTimeStr through the appended "
        // 23:59:59".
        assignment.setEndTime(TimeTool.getDateByFormatStr(endTimeStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        assignment.setPackageName("");
        assignment.setStatus(1);
        // The ID is taken from the sequence before the insert because the class bindings and
        // details below reference it.
        assignment.setAssignmentId(assignmentDao.getSeqId());
        assignmentDao.add(assignment);

        //建立作业 作业和班级的绑定关系
        AssignToClass assignToClass;
        AssignDetail assignDetail;
        // Each class of this teacher gets one binding row to the same assignment, so three classes
        // give three rows.
        for (int i = 0; i < classesList.size(); i++) {
            Classes classes = classesList.get(i);
            assignToClass = new AssignToClass();
            assignToClass.setAreaid(areaId);
            assignToClass.setAssignmentId(assignment.getAssignmentId());
            assignToClass.setClassesId(classes.getClassesId());
            assignToClassDao.add(assignToClass);
        }
        /**
         * 根据videoId建立作业明细
         */
        ResPackage resPackage = null;
        StringBuffer descriptionPackage = new StringBuffer(description);
        // There is one detail row per video ID, each with its own sequence ID and titled with the
        // full untrimmed description.
        for (int i = 0; i < videoIds.length; i++) {

            assignDetail = new AssignDetail();
            assignDetail.setAssignDetailId(assignDetailDao.getSeqId());
            assignDetail.setAreaid(areaId);
            assignDetail.setAssignType(assignment.getAssignType());
            assignDetail.setAssignmentId(assignment.getAssignmentId());
            assignDetail.setTitle(description);
            // A non-numeric or out-of-int-range video ID throws here and rolls back the request.
            assignDetail.setUnitId(Integer.parseInt(videoIds[i]));

            assignDetailDao.add(assignDetail);

        }
        //作业的描述最多保留前3000个字符
        if (descriptionPackage.length() > 3000) {
            // For example, a 3500-character description is stored as its first 3000 characters
            // plus "...", 3003 in all, while the detail titles keep the full text.
            assignment.setDescription(descriptionPackage.substring(0, 3000) + "...");
        } else {
            assignment.setDescription(descriptionPackage.toString());
        }
        if (resPackage != null) {
            assignment.setPackageName(resPackage.getPackageName());
        }

        // The assignment row was first inserted with the untrimmed description and an empty
        // package name, and this edit overwrites that row with the final values.
        assignmentDao.edit(assignment);
    }

    /**
     * 批量处理作业发布,每个素材发布一次作业
     */
    private void dealClassDubAssignmentBatch(AssignDetailDao assignDetailDao, AssignmentDao assignmentDao, AssignToClassDao assignToClassDao, Long teacherId, List<Classes> classesList) throws Exception {
        // Each material element must carry an integer assigntime and a videoId string, and becomes
        // its own assignment with exactly one detail row. With two teachers and three materials,
        // this creates six assignments.
        JSONArray materials = this.request.getJSONArray("materials");
        String description = this.request.getString("description");
        String content = this.request.getString("content");
        int areaId = this.request.getInt("areaId");

        Date startTime = null;
        Date endTime = null;
        String startTimeStr = this.request.getString("startTime");
        String endTimeStr = this.request.getString("endTime");
        startTime = TimeTool.getDateByFormatStr(startTimeStr, "yyyy-MM-dd HH:mm:ss");
        endTime = TimeTool.getDateByFormatStr(endTimeStr, "yyyy-MM-dd HH:mm:ss");
        // The time range is checked once for all materials because every assignment in the loop
        // shares the same startTime and endTime strings.
        if (startTime.getTime() >= endTime.getTime()) {
            throw new MyException(ErrorCode.DUBBING_TIME_ERROR);
        }
        /**
         * 老师发布作业
         */
        for (int i = 0; i < materials.length(); i++) {
            // A missing key or wrong type in a material makes the JSON getter throw, rolling back
            // rows already written for earlier materials and teachers.
            JSONObject jsonObject = materials.getJSONObject(i);
            int assigntime = jsonObject.getInt("assigntime");
            String videoId = jsonObject.getString("videoId");
            Assignment assignment = new Assignment();
            assignment.setTeacherId(teacherId);
            assignment.setContent(content);
            assignment.setAreaid(areaId);
            assignment.setCreated(new Date());
            assignment.setDescription(description);
            assignment.setAssignType("D");
            assignment.setAssigntime(assigntime);

            //如果布置作业的时间是当天，老师新建完成则立即启用.
            Date date = new Date();
            String nowStr = TimeTool.getStringByDateAndFormat(date, "yyyy-MM-dd");
            // The current time is read again for each material, so same-day start times can differ
            // slightly between materials of one request.
            if (startTimeStr.equals(nowStr)) {
                assignment.setStartTime(date);
            } else {
                assignment.setStartTime(
                        TimeTool.getDateByFormatStr(startTimeStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            }
            assignment.setEndTime(TimeTool.getDateByFormatStr(endTimeStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            assignment.setPackageName("");
            assignment.setStatus(1);
            assignment.setAssignmentId(assignmentDao.getSeqId());
            assignmentDao.add(assignment);

            //建立作业 作业和班级的绑定关系
            AssignToClass assignToClass;
            AssignDetail assignDetail;
            // Bindings are repeated per material, so M materials and C classes give this teacher M
            // times C binding rows.
            for (int k = 0; k < classesList.size(); k++) {
                Classes classes = classesList.get(k);
                assignToClass = new AssignToClass();
                assignToClass.setAreaid(areaId);
                assignToClass.setAssignmentId(assignment.getAssignmentId());
                assignToClass.setClassesId(classes.getClassesId());
                assignToClassDao.add(assignToClass);
            }
            /**
             * 根据videoId建立作业明细
             */
            ResPackage resPackage = null;
            StringBuffer descriptionPackage = new StringBuffer(description);

            assignDetail = new AssignDetail();
            assignDetail.setAssignDetailId(assignDetailDao.getSeqId());
            assignDetail.setAreaid(areaId);
            assignDetail.setAssignType(assignment.getAssignType());
            assignDetail.setAssignmentId(assignment.getAssignmentId());
            assignDetail.setTitle(description);
            // The videoId is read as a string but must still be a decimal int to pass parseInt.
            assignDetail.setUnitId(Integer.parseInt(videoId));

            assignDetailDao.add(assignDetail);

            //作业的描述最多保留前3000个字符
            if (descriptionPackage.length() > 3000) {
                assignment.setDescription(descriptionPackage.substring(0, 3000) + "...");
            } else {
                assignment.setDescription(descriptionPackage.toString());
            }
            if (resPackage != null) {
                assignment.setPackageName(resPackage.getPackageName());
            }
            // This follows the same insert-then-edit order as the single path: the row is updated
            // with the trimmed description before the next material starts.
            assignmentDao.edit(assignment);
        }
    }

}
