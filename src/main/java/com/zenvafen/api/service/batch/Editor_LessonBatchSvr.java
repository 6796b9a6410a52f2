/*
 * Imports a tree of units and their lessons under one parent into the editor lesson tables,
 * together with numbered parts for each lesson. process reads parentId and the units array from
 * the request. It looks up each course code through the lesson DAO and rejects the whole batch
 * when a stored record sits under a different parent. New records take ids from getSeqId, while
 * existing ones keep their stored ids. Every record goes into an insert or an update list, and the
 * four lists are written and committed together, so any failure rolls back all of them.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.postgresql.util.PSQLException;

/**
如果传进来的坑位(CourseCode)在数据库中已存在且属于其他父节点的，需要抛出异常停止。
 */
public class Editor_LessonBatchSvr extends BaseSvr{

    @Override
    public JSONObject process() throws Exception {

        // Both DAOs are built on this single session, so the lesson and part writes share one
        // transaction; the finally block closes it on every path.
        SqlSession sqlSession= BaseDao.getSqlSession();
        try {
            Editor_LessonDao editor_lessonDao=new Editor_LessonDaoImpl(sqlSession);
            Editor_LessonPartDao editor_lessonPartDao=new Editor_LessonPartDaoImpl(sqlSession);

            Integer parentId=request.getInt("parentId");

            //课程的集合
            List<Editor_Lesson> editor_lessonList=new ArrayList<Editor_Lesson>();
            // Records whose course code already exists go here to be updated in place, and
            // unmatched ones go to the insert list above; the part lists below follow the same
            // split.
            List<Editor_Lesson> upateEditor_LessonList=new ArrayList<Editor_Lesson>();
            //part的集合
            List<Editor_LessonPart> editor_lessonPartList=new ArrayList<Editor_LessonPart>();
            List<Editor_LessonPart> upateEditor_LessonPartList=new ArrayList<Editor_LessonPart>();

            JSONArray units=request.getJSONArray("units");
            JSONObject unitbject;
            JSONArray lessons;
            JSONObject lessonObject;

            for (int i=0;i<units.length();i++){

                unitbject=(JSONObject)units.get(i);
                String courseCode=unitbject.getString("coursecode");
                Editor_Lesson editor_lesson=checkLessonIsExist(courseCode,editor_lessonDao);

                Editor_Lesson unit=new Editor_Lesson();
                // The unit may only be reused when it already belongs to the requested parent. For
                // example, with parentId 5 and a stored record whose parent is 7, a MyException is
                // thrown; the catch block below rolls back and reports its error code.
                if (editor_lesson!=null && editor_lesson.getParentId().intValue()!=parentId.intValue()){
                    throw new MyException(ErrorCode.SENTENCEBATCH_UNIT);
                }

                unit.setParentId(parentId);
                unit.setCourseCode(courseCode);
                unit.setLessonType(unitbject.getString("lessonType"));
                unit.setLessonName(unitbject.getString("lessonName"));
                unit.setDescription(unitbject.getString("description"));
                unit.setOrderId(unitbject.getInt("orderId"));
                unit.setStatus(Constant.NORMAL_TRUE);
                unit.setIsRecommend(Constant.NORMAL_FALSE);
                unit.setBigIcon("");
                unit.setVersion("");
                unit.setVersionNo(Constant.NORMAL_FALSE);
                unit.setUrl("");

                Integer tagid;
                // The id is fixed here, before anything is written, because the unit's lessons
                // below use it as their parentId. A new unit therefore reserves its id up front
                // rather than getting one at insert time.
                if (null==editor_lesson) {
                    tagid=editor_lessonDao.getSeqId();
                    unit.setLessonId(tagid);
                    editor_lessonList.add(unit);
                } else {
                    tagid=editor_lesson.getLessonId();
                    unit.setLessonId(tagid);
                    upateEditor_LessonList.add(unit);
                }

                lessons=unitbject.getJSONArray("lessons");

                for (int l=0;l<lessons.length();l++){
                    lessonObject=(JSONObject)lessons.get(l);
                    String lesscourseCode=lessonObject.getString("coursecode");

                    Editor_Lesson lessResultObject=checkLessonIsExist(lesscourseCode,editor_lessonDao);

                    // Lessons are checked against tagid, the id of the unit just handled, not
                    // against the request's parentId.
                    if (lessResultObject!=null && lessResultObject.getParentId().intValue()!=tagid.intValue()){
                        throw new MyException(ErrorCode.SENTENCEBATCH_LESSON);
                    }

                    Editor_Lesson lesson=new Editor_Lesson();
                    lesson.setParentId(tagid);
                    lesson.setCourseCode(lesscourseCode);
                    lesson.setLessonType(lessonObject.getString("lessonType"));
                    lesson.setLessonName(lessonObject.getString("lessonName"));
                    lesson.setDescription(lessonObject.getString("description"));
                    lesson.setOrderId(lessonObject.getInt("orderId"));
                    lesson.setStatus(Constant.NORMAL_TRUE);
                    lesson.setIsRecommend(Constant.NORMAL_FALSE);
                    lesson.setBigIcon("");
                    lesson.setVersion("");
                    lesson.setVersionNo(Constant.NORMAL_FALSE);
                    lesson.setUrl("");

                    Integer lesstagid;
                    if (null==lessResultObject) {
                        lesstagid=editor_lessonDao.getSeqId();
                        lesson.setLessonId(lesstagid);
                        editor_lessonList.add(lesson);
                    } else {
                        lesstagid=lessResultObject.getLessonId();
                        lesson.setLessonId(lesstagid);
                        upateEditor_LessonList.add(lesson);
                    }

                    // Parts are titled from the count alone. A partCount of 3 gives "Part 1" to
                    // "Part 3" with orderId 1 to 3, and a count of 0 or less gives no parts. Each
                    // title together with the lesson id is the key used to find a part that
                    // already exists.
                    Integer partCount=lessonObject.getInt("partCount");

                    for (int p=1;p<=partCount;p++){
                        String title="Part "+p;
                        Editor_LessonPart editor_lessonPartObject=editor_lessonPartDao.getEditor_LessonPartsByLessonIdAndTitle(title,lesstagid);

                        Editor_LessonPart lessonPart=new Editor_LessonPart();
                        lessonPart.setLessonId(lesstagid);
                        lessonPart.setTitle(title);
                        lessonPart.setDescription("");
                        lessonPart.setBackground("");
                        lessonPart.setOrderId(p);
                        lessonPart.setStatus(Constant.NORMAL_TRUE);
                        lessonPart.setIsPage(0);

                        Integer lesspartid;
                        if (null==editor_lessonPartObject) {
                            lesspartid=editor_lessonPartDao.getSeqId();
                            lessonPart.setLessonPartId(lesspartid);
                            editor_lessonPartList.add(lessonPart);
                        } else {
                            lesspartid=editor_lessonPartObject.getLessonPartId();
                            lessonPart.setLessonPartId(lesspartid);
                            upateEditor_LessonPartList.add(lessonPart);
                        }
                    }
                }
            }

            // Each list is written only when it is non-empty. Lessons are written before parts,
            // which reference lesson ids.
            if (editor_lessonList.size()>0){
                editor_lessonDao.adds(editor_lessonList);
            }
            if (upateEditor_LessonList.size()>0){
                editor_lessonDao.updateEditor_Lessons(upateEditor_LessonList);
            }
            if (editor_lessonPartList.size()>0) {
                editor_lessonPartDao.adds(editor_lessonPartList);
            }
            if (upateEditor_LessonPartList.size()>0){
                editor_lessonPartDao.updateEditor_LessonParts(upateEditor_LessonPartList);
            }


            // The commit comes only after all four writes have succeeded, so a batch is never left
            // half stored.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (PSQLException error) {
            sqlSession.rollback();
            error(ErrorCode.LessonBatch_SQLERROR, error);
        } catch (Exception error) {
            sqlSession.rollback();
            // A MyException carries the code chosen by the parent checks and is reported by code
            // alone. Any other exception is reported with the generic batch code and the
            // exception.
            if(error instanceof MyException){
                error(((MyException) error).getErrorCode());
            }else{
                error(ErrorCode.LessonBatch_ERROR, error);
            }
        } finally {
            sqlSession.close();
        }
        // This runs after the try block, so apiCode is added to the response on both the success
        // and the error paths.
        response.put("apiCode", 1776);
        return response;
    }

    /**
     * Returns whatever the DAO's get returns for the course code; process treats null as meaning
     * no stored record exists.
     */
    private Editor_Lesson checkLessonIsExist(String courseCode,Editor_LessonDao editor_lessonDao)throws Exception{
        Editor_Lesson obj=editor_lessonDao.get(courseCode);
        return obj;
    }
}
