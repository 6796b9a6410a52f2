/*
 * Answers class queries selected by the request's queryType. "register" returns the latest class
 * record for an id together with its school name. "single" returns one class by id. "list" returns
 * classes for a school (paged, optionally joined with teachers) or for a teacher. One SqlSession
 * is opened per call, shared by all three DAOs and closed in the finally block, and results go
 * into the response under "items".
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClassesQuerySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // All DAOs below wrap this one session; it is closed only in finally, after every branch
        // and every error path.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
        TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();

            // The three queryType checks are separate ifs, but the values differ, so at most one
            // runs; an unrecognised type falls through and returns an empty items array with
            // RIGHT.
            String queryType = request.getString("queryType");

            if (queryType.equals("register")) {
                Long id = request.getLong("classesId");
                // register uses the DAO's ...Last lookup rather than get; a missing class raises
                // NOT_FIND_ADDCLASS_ERROR, which the catch below reports by its code.
                Classes classes = classesDao.getClassesByClassidLast(id);
                if (null == classes) {
                    throw new MyException(ErrorCode.NOT_FIND_ADDCLASS_ERROR);
                }
                School school = schoolDao.get(classes.getSchoolId());
                // register returns its data in schoolName and classes; items is still set to the
                // empty array at the end.
                response.put("schoolName", school.getSchoolName());
                response.put("classes", new JSONObject(classes));
            }

            if (queryType.equals("single")) {
                Long id = request.getLong("classesId");
                Classes classes = classesDao.get(id);
                mJsonList.put(new JSONObject(classes));
            }

            if (queryType.equals("list")) {
                if (request.has("schoolId")) {
                    Long id = request.getLong("schoolId");
                    String className = null;
                    if (request.has("className")) {
                        className = request.getString("className");
                    }
                    // The total is counted with the optional className filter and without paging,
                    // so it reflects all matching classes rather than the page size.
                    Integer total = classesDao.getCountBySchoolId(id, className);
                    response.put("total", total);
                    int pageNum = request.getInt("pageNum");
                    int pageSize = request.getInt("pageSize");
                    response.put("pageNum", pageNum);
                    // withTeacher is tested only for presence, not value. Its branch returns maps
                    // joined with teacher data and passes className, while the plain branch passes
                    // only the school id and paging.
                    if (request.has("withTeacher")) {
                        List<Map> list = classesDao.getsWithTeacherBySchoolId(id, className, pageNum, pageSize);
                        mJsonList = new JSONArray(list);
                    } else {
                        List<Classes> classesList = classesDao.getsBySchoolId(id, pageNum, pageSize);
                        mJsonList = new JSONArray(classesList);
                    }
                }

                // Checked independently of schoolId: if a request carries both, this result
                // replaces the school list in items, while total and pageNum from the school
                // branch stay in the response.
                if (request.has("teacherId")) {
                    Long id = request.getLong("teacherId");
                    Teacher teacher = teacherDao.get(id);
                    List<Classes> classesList;
                    // issuper 校验，是否是校长
                    if (teacher.getIssuper() == 1) {
                        // 如果是校长，获取全校的班级
                        List<Classes> prototypeClasses = classesDao.getsBySchoolIdForSupperTeacher(teacher.getSchoolId(), 1, Integer.MAX_VALUE);

                        // The whole school was fetched as page 1 with Integer.MAX_VALUE rows, in
                        // effect unpaged, and is trimmed here to classes whose schoolYear is
                        // recent enough.
                        classesList = filterClasses(prototypeClasses);

                    } else {
                        // Teachers whose issuper is not 1 get only the classes the DAO links to
                        // their own id, with no year filter.
                        classesList = classesDao.getsByTeacherId(id);
                    }

                    mJsonList = new JSONArray(classesList);
                }

            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException carries its own error code; any other exception is reported under the
            // generic class-query code together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.CLASSESQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so apiCode is present on success and on error alike.
        response.put("apiCode", 2020);  //apiCode样例 普通班级查询
        return response;
    }

    /**
     * Keeps a class when currentYear minus its schoolYear is at most 6 for classLevel 2 and at
     * most 3 for any other level. Example: with year Y inside the isNext window, a level-1 class
     * of schoolYear Y-3 gives 3 and is kept, while Y-4 gives 4 and is dropped; a level-2 class of
     * Y-6 is kept. A future schoolYear gives a negative value and is kept.
     */
    private List<Classes> filterClasses(List<Classes> classes) {
        boolean next = isNext(new Date());
        List<Classes> classes1 = new ArrayList<>();
        // 不在该时间区间内时，按上一年计算
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (!next) {
            currentYear--;
        }
        for (Classes item : classes) {
            // 判断学期时间区间
            Integer res = currentYear - item.getSchoolYear();
            if (item.getClassLevel() == 2) {
                if (res <= 6) {
                    classes1.add(item);
                }
            } else {
                if (res <= 3) {
                    classes1.add(item);
                }
            }

        }
        return classes1;
    }

    // 判断当前时间处于开学时间或者结课时间之间
    private boolean isNext(Date date) {
        // Both calendars start from now and only month, day and time are overwritten, so the
        // window lies in the current year. Calendar months are zero-based, so the window runs from
        // February 16 00:00:00.000 to August 31 23:59:59.999.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // 设置开学时间
        start.set(Calendar.MONTH, 1);
        start.set(Calendar.DAY_OF_MONTH, 16);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        // 设置结课时间
        end.set(Calendar.MONTH, 7);
        end.set(Calendar.DAY_OF_MONTH, 31);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);

        // 判断日期是否在开学时间和结课时间之间
        boolean isBetween = date.after(start.getTime()) && date.before(end.getTime());

        return isBetween;
    }

}
