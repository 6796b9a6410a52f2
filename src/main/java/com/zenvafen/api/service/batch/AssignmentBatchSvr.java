/*
 * Creates homework assignments in bulk from one JSON request. process validates the request,
 * groups the requested classes by the teacher who owns each class, and calls dealClassAssignment
 * once per teacher group. Every DAO is built on one SqlSession, so all inserts of a request are
 * committed or rolled back together. Each group gets one assignment per point-case type, or a
 * single one for type "W", with one row per class and one detail per lesson. After commit, the
 * assignment cache and last-assignment records of every requested class are cleared.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDao;
import com.zenvafen.api.dao.AdminOperLog.AdminOperLogDaoImpl;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDao;
import com.zenvafen.api.dao.AssignDetail.AssignDetailDaoImpl;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.AdminOperLog;
import com.zenvafen.api.entity.AssignDetail;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.entity.Assignment;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssignmentBatchSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // All DAOs below share this session; the *_clear_last instances perform both the
        // assignment inserts and the post-commit clears.
        SqlSession sqlSession = BaseDao.getSqlSession();
        AdminOperLogDao adminOperLogDao = new AdminOperLogDaoImpl(sqlSession);
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        AssignDetailDao assignDetailDao = new AssignDetailDaoImpl(sqlSession);
        ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
        LessonDao lessonDao = new LessonDaoImpl(sqlSession);
        AssignmentDao assignmentDao_clear_last = new AssignmentDaoImpl(sqlSession);
        AssignToClassDao assignToClassDao_clear_last = new AssignToClassDaoImpl(sqlSession);
        AssignDetailDao assignDetailDao_clear_last = new AssignDetailDaoImpl(sqlSession);
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
        try {
            if (!request.has("classess")) {
                throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);
            }
            if (!request.has("lessons")) {
                throw new MyException(ErrorCode.ASSIGNMENTBatch_LESSONNOTEXISTS);
            }
            JSONArray classess = request.getJSONArray("classess");
            //基于指定布置作业,添加作业操作日志
            boolean isSupper = false;
            if (request.has("teacherId")) {
                Teacher teacher = teacherDao.get(request.getLong("teacherId"));
                // isSupper becomes true only when the teacher row exists and its issuper flag
                // equals NORMAL_TRUE; it later decides whether an admin operation log row is
                // written for each assignment.
                if (teacher != null && teacher.getIssuper() == Constant.NORMAL_TRUE.intValue()) {
                    isSupper = true;
                }
            }
            // When pointcasetypes is present the || short-circuits and assignType is not read
            // here; otherwise org.json's getString throws if assignType is absent, which reaches
            // the generic catch. With neither condition true, nothing is inserted but the request
            // still commits and clears caches.
            if (request.has("pointcasetypes") || request.getString("assignType").equals("W")) {
                JSONArray pointcasetypes = new JSONArray();
                if (request.has("pointcasetypes")) {
                    pointcasetypes = request.getJSONArray("pointcasetypes");
                }
                /**循环班级，整理出分班级布置的作业*/
                Map<String, JSONArray> map = dealClassTeacher(classess, classesDao);
                /**循环班级作业*/
                for (String p : map.keySet()) {
                    // Example: classes 1 and 2 owned by teacher 7 and class 3 owned by teacher 9,
                    // with pointcasetypes [4,5], give two groups and 2 × 2 = 4 assignments.
                    JSONArray array = map.get(p);
                    try {
                        dealClassAssignment(isSupper, adminOperLogDao, assignmentDao, assignDetailDao, lessonDao, resPackageDao, assignmentDao_clear_last, assignToClassDao_clear_last, assignDetailDao_clear_last, pointcasetypes, Long.valueOf(p), array);
                    } catch (MyException e) {
                        // MyException is rethrown unchanged so its own error code reaches the
                        // response; any other exception is wrapped and reported as
                        // ASSIGNMENTBatch_ERROR by the outer catch.
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // The commit comes before the cleanup loop, so cache deletion and last-assignment
            // clearing run only after every insert has succeeded.
            sqlSession.commit();
            for (int i = 0; i < classess.length(); i++) {
                Long classesId = classess.getJSONObject(i).getLong("classesId");
                /**清理作业缓存**/
                CacheSvr.deleteICache("pad_classownassign_" + classesId);
                //清理班级最近作业记录
                assignmentDao_clear_last.clearLastAssignment(classesId);
                assignDetailDao_clear_last.clearLastAssignDetails(classesId);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Any failure, including a MyException from the validation above, rolls back every
            // insert made for this request.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ASSIGNMENTBatch_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // apiCode is set on both the success and the error path.
        response.put("apiCode", 1018);
        return response;
    }

    /** 按老师分组班级列表 */
    private Map<String, JSONArray> dealClassTeacher(JSONArray classess, ClassesDao classesDao) throws Exception {
        // Keys are the owning teacher's id as text, looked up per class through classesDao rather
        // than taken from the request's teacherId; each value keeps the request's class objects in
        // input order. An empty array yields an empty map, so no assignment is created.
        int length = classess.length();
        Map<String, JSONArray> map = new HashMap<String, JSONArray>();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                JSONObject data = classess.getJSONObject(i);
                Classes classes = classesDao.get(data.getLong("classesId"));
                if (map.containsKey(classes.getTeacherId().toString())) {
                    map.get(classes.getTeacherId().toString()).put(data);
                } else {
                    JSONArray array = new JSONArray();
                    array.put(data);
                    map.put(classes.getTeacherId().toString(), array);
                }
            }
        }
        return map;
    }

    // 循环布置班级
    private void dealClassAssignment(boolean isSupper, AdminOperLogDao adminOperLogDao, AssignmentDao assignmentDao, AssignDetailDao assignDetailDao, LessonDao lessonDao, ResPackageDao respackagedao, AssignmentDao assignmentDao_clear_last, AssignToClassDao assignToClassDao_clear_last, AssignDetailDao assignDetailDao_clear_last, JSONArray pointcasetypes, Long teacherId, JSONArray JListClassess) throws Exception {
        // One assignment is created per entry of pointcasetypes; type "W" forces exactly one and
        // ignores pointcasetypes.
        int length = pointcasetypes.length();
        String assignType1 = request.optString("assignType");
        if (assignType1.equals("W")) {
            length = 1;
        }
        if (length > 0) {

            /**循环知识点集合*/
            for (int j = 0; j < length; j++) {

                //每循环一次增加一条作业
                Assignment assignment = new Assignment();
                // The id is taken from a sequence before insertion so the class rows, detail rows
                // and log text can all reference it.
                Integer assignmentId = assignmentDao.getSeqId();
                assignment.setAssignmentId(assignmentId);
                // The area comes from the requesting teacherId, while the owner set next is the
                // group's teacher, so the two can differ; this area is also stored on each detail.
                Integer area = AreaUtil.getAreaIdByUid(request.getLong("teacherId"));
                assignment.setTeacherId(teacherId);
                assignment.setContent(request.getString("content"));
                assignment.setAreaid(area);
                //作业耗时
                Integer assigntime = 0;
                if (request.has("assigntime")) {
                    assigntime = request.getInt("assigntime");
                }
                assignment.setAssigntime(assigntime);
                assignment.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
                assignment.setEndTime(TimeTool.getDateByFormatStr(request.getString("endTime")));
                if (request.has("assignType")) {
                    assignment.setAssignType(request.getString("assignType"));
                } else {
                    assignment.setAssignType("L");
                }
                if (assignType1.equals("W")) {
                    assignment.setPointcasetypes(null);
                } else {
                    // For non-W assignments only the j-th point-case type is stored, as a
                    // one-element array.
                    assignment.setPointcasetypes(new Short[]{Short.parseShort(pointcasetypes.get(j).toString())});
                }
                /* 作业状态 */
                assignment.setStatus(Constant.NORMAL_TRUE);
                String description = "";
                /* 获取作业布置班级 */
                if (JListClassess.length() <= 0) {
                    throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);
                }
                List<AssignToClass> assignToClasss = new ArrayList<AssignToClass>();
                for (int i = 0; i < JListClassess.length(); i++) {
                    JSONObject data = JListClassess.getJSONObject(i);
                    Long classesId = data.getLong("classesId");
                    // Class rows take their area from the class itself, unlike the assignment and
                    // its details, which use the requester's area.
                    Integer areaid = AreaUtil.getAreaIdByClass(classesId);
                    AssignToClass assignToClass = new AssignToClass();
                    assignToClass.setAssignmentId(assignmentId);
                    assignToClass.setClassesId(classesId);
                    assignToClass.setAreaid(areaid);
                    assignToClasss.add(assignToClass);
                }
                /* 获取作业内容 */
                JSONArray JListLessons = request.getJSONArray("lessons");
                Set<Integer> existsBook = new HashSet<Integer>();
                if (JListLessons.length() <= 0) {
                    throw new MyException(ErrorCode.ASSIGNMENTBatch_LESSONNOTEXISTS);
                }
                List<AssignDetail> assignDetails = new ArrayList<AssignDetail>();
                Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                for (int i = 0; i < JListLessons.length(); i++) {
                    JSONObject data = JListLessons.getJSONObject(i);
                    AssignDetail assignDetail = new AssignDetail();
                    assignDetail.setAssignDetailId(assignDetailDao.getSeqId());
                    assignDetail.setAssignmentId(assignmentId);
                    // Each lesson object must carry assignType and unitId; getString and getInt
                    // throw when either is absent.
                    String assignType = data.getString("assignType");
                    Integer unitId = data.getInt("unitId");
                    assignDetail.setAssignType(assignType);
                    assignDetail.setUnitId(unitId);
                    // 获取单元名称
                    String unitTitle = lessonDao.get(unitId).getLessonName();
                    String lessonTitle = "";
                    // 获取课文名称
                    if (assignment.getAssignType().equals("L")) {
                        Integer lessonId = data.getInt("lessonId");
                        assignDetail.setLessonId(lessonId);
                        lessonTitle = lessonDao.get(lessonId).getLessonName() + " ";
                        assignDetail.setTitle(lessonTitle);
                    } else {
                        assignDetail.setLessonId(0);
                        assignDetail.setTitle(unitTitle);
                    }
                    assignDetail.setAreaid(area);
                    //处理作业描述信息
                    String lessonname = "";
                    // The unit's parent supplies both the name that prefixes each description
                    // entry and the id used as bookId below.
                    Lesson lesson = lessonDao.get(unitId);
                    if (lesson != null) {
                        lessonname = lessonDao.get(lesson.getParentId()).getLessonName();
                    }
                    // The length is checked before appending, so the description can pass 3000 by
                    // one entry; after that "..." is added only once. Type "U" details add their
                    // unit only once through map, e.g. two "U" lessons with unitId 12 append the
                    // book and unit names a single time.
                    if (description.length() < 3000) {
                        if (assignType.equals("U")) {
                            if (map.get(unitId) == null) {
                                description += " " + lessonname + " " + unitTitle + " ";
                                map.put(unitId, unitId);
                            }
                        } else {
                            description += " " + lessonname + " " + unitTitle + " " + lessonTitle;
                        }
                    } else {
                        if (!description.endsWith("...")) {
                            description += "...";
                        }
                    }
                    //获取作业包名称
                    Integer bookId = lesson.getParentId();
                    existsBook.add(bookId);
                    // packageName is overwritten by each later non-null lookup, so the last lesson
                    // with a package decides it; since the book check below allows a single parent
                    // id, every lookup uses the same book and type.
                    ResPackage respackage = respackagedao.get(bookId, assignment.getAssignType());
                    if (respackage != null) {
                        assignment.setPackageName(respackage.getPackageName());
                    }
                    assignDetails.add(assignDetail);
                }
                // Lessons whose units have more than one parent id reject the whole request,
                // undoing earlier groups through the rollback.
                if (existsBook.size() > 1) {
                    throw new MyException(ErrorCode.ASSIGNMENTBatch_BOOK_MORE);
                }
                assignment.setDescription(description);
                if (isSupper) {
                    //添加超级老师布置作业的操作日志
                    Integer adminOperLogId = adminOperLogDao.getAdminOperLogId();
                    AdminOperLog adminOperLog = new AdminOperLog();
                    adminOperLog.setLogId(adminOperLogId);
                    adminOperLog.setAdminId(request.getLong("teacherId"));
                    adminOperLog.setDescription("超级教师布置学习场作业:" + assignmentId);
                    adminOperLog.setType(14);
                    adminOperLog.setCreated(new Date());
                    adminOperLogDao.add(adminOperLog);
                }
                // These inserts use the shared session, so nothing is made permanent until process
                // commits.
                assignmentDao_clear_last.add(assignment);
                assignToClassDao_clear_last.adds(assignToClasss);
                assignDetailDao_clear_last.adds(assignDetails);
            }
        }
    }
}
