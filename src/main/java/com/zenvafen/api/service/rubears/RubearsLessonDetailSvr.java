/*
 * Answers a lesson query for the requesting teacher. With actionType 1 it looks up the teacher's
 * area, optionally pages the results, and fetches the owned lessons and their total. Each lesson
 * that has a package picture gets CDN-prefixed paths and its resource package attached. Any other
 * actionType skips the query and returns only the echoed actionType with a success code. One
 * SqlSession serves both DAOs and is closed whatever happens.
 */
package com.zenvafen.api.service.rubears;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RubearsLessonDetailSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            LessonDao lessonDao = new LessonDaoImpl(sqlSession);
            ResPackageDaoImpl resPackageDao = new ResPackageDaoImpl(sqlSession);
            int actionType = request.getInt("actionType");
            //查询老师拥有的课程
            if(actionType == 1)
            {
                long uid = request.getLong("uid");
                Integer areaId = AreaUtil.getAreaIdByUid(uid);
                Integer pageNum = null;
                Integer pageSize = null;
                Integer offset = null;
                Map bookPara = new HashMap();
                // Paging applies if either parameter is present, but both are then read, so
                // sending only one makes getInt throw and the request fails; page 3 with size 10
                // gives offset 20.
                if(request.has("pageNum") || request.has("pageSize")){
                    pageNum = request.getInt("pageNum");
                    pageSize = request.getInt("pageSize");
                    offset = (pageNum-1) * pageSize;
                }
                // Without paging, offset and pageSize go into the map as null, and this one map
                // drives both the list query and the count query.
                bookPara.put("offset",offset);
                bookPara.put("pageSize",pageSize);
                bookPara.put("teacherId",uid);
                bookPara.put("areaId",areaId);
                List<Lesson> teacherOwnBooks = lessonDao.getUserOwnLessonByTeacherId(bookPara);
                teacherOwnBooks.stream().forEach(book->{
                    // Only lessons with a non-empty picture are rewritten and given a resource
                    // package; the others are returned as stored.
                    if(book.getPackagePic()!=null&& !"".equals(book.getPackagePic()))
                    {
                        try {
                            book.setPackagePic(Repository.ALIOSS_CDNURL()+"/"+book.getPackagePic());
                            ResPackage resPackage = resPackageDao.get(book.getLessonId(),book.getCourseType());
                            if (resPackage != null) {
                                resPackage.setPackagePic(Repository.ALIOSS_CDNURL()+"/"+resPackage.getPackagePic());
                                resPackage.setPackageName(Repository.ALIOSS_CDNURL()+"/"+resPackage.getPackageName());
                                book.setResPackage(resPackageDao.get(book.getLessonId(),book.getCourseType()));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                response.put("items",new JSONArray(teacherOwnBooks));
                response.put("total",lessonDao.getUserOwnLessonByTeacherIdCount(bookPara));
            }
            response.put("actionType",actionType);
            response.put("errorCode", ErrorCode.RIGHT);
            response.put("apiCode", 2448);
        } catch (Exception e) {
            // On failure the error code is written into the response, but the exception is then
            // rethrown, so the caller receives the exception rather than this response; apiCode is
            // set only on the success path.
            response.put("errorCode", ErrorCode.USEROWNLESSONQUERYREQUEST_ERROR);
            log.error(e.getMessage());
            throw new RuntimeException(e);
        } finally {
            // Closing in finally releases the session even when the exception is rethrown.
            sqlSession.close();
        }
        return response;
    }
}
