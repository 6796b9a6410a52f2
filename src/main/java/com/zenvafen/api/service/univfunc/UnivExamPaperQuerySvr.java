/*
 * Answers exam-paper queries in three ways: a single paper by id, a teacher's paged list that
 * depends on the school's lesson end times, or an organisation's paged list from the authorisation
 * DAO. One SqlSession is opened per call, shared by every DAO built here, and closed in the
 * finally block. Results go into the inherited response as items and total, plus pageNum on the
 * teacher path. Failures are mapped through error(), and apiCode is written whether or not the
 * request succeeded.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.UnivExamPaperAuth.UnivExamPaperAuthDao;
import com.zenvafen.api.dao.UnivExamPaperAuth.UnivExamPaperAuthDaoImpl;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ListTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 高校接口
 * 获取单个试卷和列表
 */
public class UnivExamPaperQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // Opened outside try so the finally block can close it; the paper DAO and every DAO
        // created later run on this same session.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
        try {
            List<ExamPaper> examPapers = null;
            JSONArray mJsonList = new JSONArray();
            // A missing queryType makes getString throw, which is reported through the generic
            // query error code.
            String queryType = request.getString("queryType");
            //获取单个
            if (queryType.equals("single")) {
                Integer id = request.getInt("examPaperId");   //试卷ID
                // Defaults to 1 when the request omits isOral; only -1 switches to the old
                // hearing-paper lookup, and any other value uses the plain get.
                Integer isOral = 1;
                if (request.has("isOral")) {
                    isOral = request.getInt("isOral"); // 获取试卷类型
                }
                if (isOral == -1) {
                    ExamPaper examPaper = examPaperDao.getOldHearPaper(id);
                    mJsonList.put(new JSONObject(examPaper));
                } else {
                    ExamPaper examPaper = examPaperDao.get(id);
                    mJsonList.put(new JSONObject(examPaper));
                }
            }

            //获取列表
            if (queryType.equals("list")) {
                //获取某个老师的试卷
                if (request.has("teacherId")) {
                    // The teacher id drives the school lookup, then the lesson lookup, and is also
                    // passed to the paper queries below.
                    Long id = request.getLong("teacherId");
                    UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
                    // If the teacher lookup returns null, getSchoolId throws and the request ends
                    // in the generic error branch.
                    UnivTeacher teacher = teacherDao.get(id);
                    Long schoolId = teacher.getSchoolId();
                    UnivOwnLessonDao univOwnLessonDao = new UnivOwnLessonDaoImpl(sqlSession);
                    List<UserOwnLessonDto> univOwnLessons = univOwnLessonDao.getsBySchoolId(schoolId, null, null);

                    // Keeps the latest end time across the school's lessons; lessons ending at A
                    // and at a later B give B, whatever order they arrive in.
                    Date endTime = null;
                    if (univOwnLessons != null) {
                        for (UserOwnLessonDto userOwnLessonDto : univOwnLessons) {
                            if (endTime == null) {
                                endTime = userOwnLessonDto.getEndtime();
                            } else {
                                if (endTime.before(userOwnLessonDto.getEndtime())) {
                                    endTime = userOwnLessonDto.getEndtime();
                                }
                            }
                        }
                    }
                    // With no lesson, or a latest end time already in the past, total is 0 and
                    // items stays the empty array built above.
                    if (endTime == null || endTime.before(new Date())) {
                        response.put("total", 0);
                    } else {
                        Integer isOral = 1;
                        if (request.has("isOral")) {
                            isOral = request.getInt("isOral"); // 获取试卷类型
                        }

                        String title = null;
                        if (request.has("title")) {
                            title = request.getString("title");
                        }
                        // A teacher id of 0 skips the area lookup and passes a null area to the
                        // DAO.
                        Integer areaid = null;
                        if (id != 0) {
                            areaid = AreaUtil.getAreaIdByUid(id);
                        }
                        int pageNum = request.getInt("pageNum");
                        int pageSize = request.getInt("pageSize");
                        Integer total = 0;
                        // Only isOral values 0 to 3 run the count and page queries; any other
                        // value leaves total at 0 and examPapers null.
                        switch (isOral) {
                            case 3:
                            case 2:
                            case 1:
                            case 0:
                                total = examPaperDao.getCountByUnivTeacherIdByAuth(id, areaid, title, isOral);
                                examPapers = examPaperDao.getsByUnivTeacherIdByAuth(id, pageNum, pageSize, areaid, title, isOral);
                                break;
                            default:
                                break;
                        }

                        // ListTool.unique is keyed on examPaperId and is skipped for a null or
                        // empty page; total comes from the separate count query and is not
                        // adjusted afterwards.
                        if (examPapers != null && examPapers.size() >= 1) {
                            ListTool.unique(examPapers, "examPaperId");
                        }
                        response.put("total", total);
                        response.put("pageNum", pageNum);

                        mJsonList = new JSONArray(examPapers);
                    }
                }
            } else {
                //获取某个机构的试卷
                if (request.has("objectId")) {
                    // This else pairs with the list check, so it runs for any queryType other than
                    // list. Here objectId, isOral, objectType, pageNum and pageSize are all
                    // required, and title is optional.
                    Long objectId = request.getLong("objectId");//机构id
                    int isOral = request.getInt("isOral"); //类型
                    String title = null;
                    if (request.has("title")) {
                        title = request.getString("title");  //标题
                    }
                    int objectType = request.getInt("objectType");//机构类型
                    int pageNum = request.getInt("pageNum");
                    int pageSize = request.getInt("pageSize");
                    UnivExamPaperAuthDao univExamPaperDao = new UnivExamPaperAuthDaoImpl(sqlSession);
                    List<Map<String, Object>> items = univExamPaperDao.getUnivAuthExamPapers(objectId, objectType, isOral,
                            title, pageNum, pageSize);
                    // The count call takes the same filters as the page call but no page bounds.
                    Integer total = univExamPaperDao.getUnivAuthExamPapersCount(objectId, objectType, isOral,
                            title);
                    mJsonList = new JSONArray(items);
                    response.put("total", total);
                }
            }
            // Written after whichever branch ran, so a single paper, a teacher page or an
            // organisation page all end up under items.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // A MyException carries its own error code; anything else, including a missing JSON
            // key, maps to this service's query error with the exception attached.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UnivEXAMPAPERQQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Set after the finally block, so the api code is returned on both success and error.
        response.put("apiCode", 3062);
        return response;
    }
}
