/*
 * Answers audio-classroom book queries chosen by the request's actionType: 1 lists the books and
 * word books a teacher may use, 2 returns one book's units and resource package, and 3 returns the
 * courseware of a unit together with its questions. Every DAO, and the grade helper, shares the
 * single SqlSession opened at the start of process and closed in its finally block. Stored
 * relative paths are turned into full addresses by prefixing the CDN base URL and a slash. For
 * action 1, word books are reordered by a teacher grade worked out from the teacher's first
 * non-graduated class and the current month.
 */
package com.zenvafen.api.service.audioclassroom;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDao;
import com.zenvafen.api.dao.UserOwnLesson.UserOwnLessonDaoImpl;
import com.zenvafen.api.dao.cslesson.CsLessonDaoImpl;
import com.zenvafen.api.dao.csquestion.CsQuestionDaoImpl;
import com.zenvafen.api.dto.audioclassroom.CsLessonDTO;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.audioclassroom.CsQuestion;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.BusinessTool;
import com.zenvafen.api.vo.audioclassroom.CsLessonVO;
import com.zenvafen.api.vo.audioclassroom.CsQuestionVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.postgresql.util.PGobject;

public class CsLessonBookDetailSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        // One session backs every DAO below and is passed to getTeacherGradeId, so it must stay
        // open until the response is built; the finally block closes it on every path.
        SqlSession sqlSession = BaseDao.getSqlSession();
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Object> param = new HashMap<>();
        try {
            LessonDao lessonDao = new LessonDaoImpl(sqlSession);
            ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
            CsLessonDaoImpl csLessonDao = new CsLessonDaoImpl(sqlSession);
            CsQuestionDaoImpl csQuestionDao = new CsQuestionDaoImpl(sqlSession);
            UserOwnLessonDao userOwnLessonDao = new UserOwnLessonDaoImpl(sqlSession);
            // A value other than 1, 2 or 3 matches no branch, so the response then carries only
            // actionType, errorCode and apiCode.
            int actionType = request.getInt("actionType");
            if (actionType == 2) {//查询书的详情
                // 获取当前课本的单元
                Integer parentId = request.getInt("parentId");
                String bookType = request.getString("bookType");
                // parentId is both the parent under which units are listed and the key, with
                // bookType, for the book's resource package.
                List<Lesson> units = lessonDao.getLessonsByParentId(parentId, Constant.NORMAL_TRUE);
                ResPackage resPackage = resPackageDao.get(parentId, bookType);
                //包装path
                if(resPackage!=null&&resPackage.getPackagePic()!=null&&!"".equals(resPackage.getPackagePic())){
                    resPackage.setPackagePic(Repository.ALIOSS_CDNURL() + "/" + resPackage.getPackagePic());
                   }
                if(resPackage!=null&&resPackage.getPackageName()!=null&&!"".equals(resPackage.getPackageName())){
                    // The package name is treated as a path as well and gets the same CDN prefix
                    // as the picture.
                    resPackage.setPackageName(Repository.ALIOSS_CDNURL() + "/" + resPackage.getPackageName());
                }
                //包装unit的path
                for (Lesson unit:units) {
                    if(unit.getPackagePic()!=null&&!"".equals(unit.getPackagePic())){
                        unit.setPackagePic(Repository.ALIOSS_CDNURL() + "/" + unit.getPackagePic());
                    }
                }
                response.put("items", new JSONArray(units));
                response.put("respackage", resPackage != null ? new JSONObject(resPackage) : JSONObject.NULL);
            } else if (actionType == 1) {
                //查询老师下授权的书本
                long teacherId=request.getLong("teacherId");
                int areaId=request.getInt("areaId");
                param.put("teacherId",teacherId);
                param.put("areaId",areaId);
                Integer pageSize=null;
                Integer offset=null;
                Boolean isAuth =null;
                // The same param map is passed to both lesson queries, so which of isAuth or
                // goodsIds gets set decides what those queries return.
                List<Map>goodsIds=null;
                //检查权限，当userownlesson中有权限，获取所有的书，否则只获取配置的goodsid下的书
                Integer authCount= userOwnLessonDao.getUserOwnLessonCountByUidForEffect(teacherId,areaId);
                // Any effective own-lesson record for this teacher and area sets the isAuth flag;
                // with none, the query is limited to the goods list from
                // Repository.getGoodsForAiClass.
                if(authCount>0){
                    isAuth = true;
                    param.put("isAuth",isAuth);
                }else{
                    //可用的书本id集合
                    goodsIds = Repository.getGoodsForAiClass();
                    param.put("goodsIds",goodsIds);
                }

                // Paging is optional: without pageNum, no totals are returned and the queries
                // below run without limits.
                if(request.has("pageNum")){
                    // Both totals are counted before pageSize and offset go into param, so they
                    // cover every matching row and not just one page.
                    Integer wordbookscount = lessonDao.getUserOwnLessonWordByTeacherId(param).size();
                    Integer bookscount = lessonDao.getUserOwnLessonByTeacherIdAll(param).size();
                    response.put("total",bookscount);
                    response.put("wordsTotal",wordbookscount);
                    pageSize=request.getInt("pageSize");
                    // Offset counts rows to skip, e.g. pageNum 3 with pageSize 10 gives (3-1)*10 =
                    // 20.
                    offset=(request.getInt("pageNum")-1)*pageSize;
                    param.put("pageSize",pageSize);
                    param.put("offset",offset);
                }
                List<Lesson> books = lessonDao.getUserOwnLessonByTeacherIdAll(param);
                List<Lesson> wordbooks = lessonDao.getUserOwnLessonWordByTeacherId(param);
                //处理path
                for (Lesson book:books) {
                    if(book.getPackagePic()!=null&&!"".equals(book.getPackagePic())){
                        book.setPackagePic(Repository.ALIOSS_CDNURL() + "/" + book.getPackagePic());
                    }
                }
                // The lambda cannot throw the checked exceptions of the DAO call, so they are
                // rethrown wrapped in RuntimeException, which leaves process without being caught
                // by the JSONException handler.
                wordbooks.stream().forEach(book->{
                    if(book.getPackagePic()!=null&&!"".equals(book.getPackagePic())){
                        try {
                            book.setPackagePic(Repository.ALIOSS_CDNURL() + "/" + book.getPackagePic());
                            //单词书的资源包
                            ResPackage wordPackage = resPackageDao.get(book.getLessonId(), "W");
                            if (wordPackage != null) {
                                wordPackage.setPackageName(Repository.ALIOSS_CDNURL() + "/" + wordPackage.getPackageName());
                                book.setResPackage(wordPackage);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                //老师年级id
                Integer teacherGradeId = getTeacherGradeId(teacherId, sqlSession);
                // isLastYear is false for February to July and true otherwise; it decides below
                // whether LAST-term or NEXT-term word books are moved to the front.
                boolean isLastYear = computeIsLastYear();
                //将单词书按照老师的年级排序
                List<Lesson> wordbooksNew = new ArrayList<>();
                // A null or 0 grade (no usable class, or computeGrade out of range) skips
                // reordering and returns word books in query order.
                if(teacherGradeId!=null && teacherGradeId>0){
                    for (Lesson book : wordbooks) {
                        Integer gradeid = book.getGradeid();
                        String term = book.getTerm();
                        //对应老师年级的教材优先展示
                        if(gradeid!=null && gradeid==teacherGradeId){
                            if(term!=null&&term.equals("LAST")){
                                if (isLastYear){
                                    wordbooksNew.add(0,book);
                                }else{
                                    wordbooksNew.add(book);
                                }
                            } else if(term!=null&&term.equals("ALL")){
                                // ALL-term books of the teacher's grade are always put in front,
                                // whatever the month.
                                wordbooksNew.add(0,book);
                            }else if(term!=null&&term.equals("NEXT")){
                                if (!isLastYear){
                                    wordbooksNew.add(0,book);
                                }else {
                                    wordbooksNew.add(book);
                                }
                            }else{
                                wordbooksNew.add(book);
                            }
                        }else{
                            wordbooksNew.add(book);
                        }
                    }
                    response.put("wordsitems",new JSONArray(wordbooksNew));
                }else{
                    response.put("wordsitems",new JSONArray(wordbooks));
                }
                response.put("items", new JSONArray(books));
            } else if (actionType == 3) {
                Integer unitId = request.getInt("unitId");
                //查询指定单元下的课件
                CsLessonVO csLessonVO = new CsLessonVO();
                csLessonVO.setUnitId(unitId);
                csLessonVO.setStatus(1);
                List<CsLessonDTO> csLessons = csLessonDao.getCsLessonForSearch(csLessonVO);
                // Each courseware row gets its active questions attached below; if the search
                // returns null, items is built from that null value.
                if (csLessons != null && csLessons.size() > 0) {
                    for (CsLessonDTO cs : csLessons) {
                        CsQuestionVO csQuestion = new CsQuestionVO();
                        csQuestion.setCsLessonId(cs.getCsLessonId());
                        csQuestion.setStatus(Constant.NORMAL_TRUE);
                        List<CsQuestion> csQuestions = csQuestionDao.getCsQuestionForSearch(csQuestion);
                        if (csQuestions != null && csQuestions.size() > 0) {
                            for (CsQuestion question : csQuestions) {
                                //处理jfield
                                PGobject o = (PGobject) question.getjField();
                                Map jfield = objectMapper.readValue(o.getValue(), Map.class);
                                //组装地址
                                if (jfield.get("iconUrl") != null && !"".equals(jfield.get("iconUrl"))) {
                                    question.setIconUrl(Repository.ALIOSS_CDNURL() + "/" + jfield.get("iconUrl"));
                                } else if (question.getIconUrl() != null && !"".equals(question.getIconUrl())) {
                                    question.setIconUrl(Repository.ALIOSS_CDNURL() + "/" + question.getIconUrl());
                                }

                                if (jfield.get("icons") != null && !"".equals(jfield.get("icons"))) {
                                    // jField keeps icons as a JSON array, while the column form at
                                    // the next branch is a JSON string; both end up prefixed, with
                                    // null entries dropped, and stored back as a JSON array
                                    // string.
                                    List<String> icons = (List<String>) jfield.get("icons");
                                    List<String> newIcons = new ArrayList<>();
                                    for (String icon : icons) {
                                        if (icon != null) {
                                            newIcons.add(Repository.ALIOSS_CDNURL() + "/" + icon);
                                        }
                                    }
                                    question.setIcons(objectMapper.writeValueAsString(newIcons));
                                } else if (question.getIcons() != null && !"".equals(question.getIcons())) {
                                    List<String> icons = objectMapper.readValue(question.getIcons(), List.class);
                                    List<String> newIcons = new ArrayList<>();
                                    for (String icon : icons) {
                                        if (icon != null) {
                                            newIcons.add(Repository.ALIOSS_CDNURL() + "/" + icon);
                                        }
                                    }
                                    question.setIcons(objectMapper.writeValueAsString(newIcons));
                                }

                                if (jfield.get("typeUrl") != null && !"".equals(jfield.get("typeUrl"))) {
                                    question.setTypeUrl(Repository.ALIOSS_CDNURL() + "/" + jfield.get("typeUrl"));
                                } else if (question.getTypeUrl() != null && !"".equals(question.getTypeUrl())) {
                                    question.setTypeUrl(Repository.ALIOSS_CDNURL() + "/" + question.getTypeUrl());
                                }

                                if (jfield.get("extraIconUrl") != null && !"".equals(jfield.get("extraIconUrl"))) {
                                    question.setExtraIconUrl(Repository.ALIOSS_CDNURL() + "/" + jfield.get("extraIconUrl"));
                                } else if (question.getExtraIconUrl() != null && !"".equals(question.getExtraIconUrl())) {
                                    question.setExtraIconUrl(Repository.ALIOSS_CDNURL() + "/" + question.getExtraIconUrl());
                                }
                            }
                        }
                        // The possibly empty or null question list is attached even when no
                        // question was found.
                        cs.setCsQuestions(csQuestions);
                    }
                }
                response.put("items", new JSONArray(csLessons));
            }
            response.put("actionType", actionType);
            response.put("errorCode", ErrorCode.RIGHT);
            response.put("apiCode", 2444);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        } finally {
            sqlSession.close();
        }
        return response;
    }

    /**
     * Classes come ordered by grade from the DAO, and the first one not yet graduated per
     * BusinessTool.isGraduate supplies the grade; null means no classes or all graduated.
     */
    private Integer getTeacherGradeId(Long teacherId, SqlSession sqlSession) throws Exception {

        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        List<Classes> classes = classesDao.getClassessByTeacherIdOrderByGrade(teacherId);
        Classes classes1 = null;
        if (classes != null) {
            for (Classes cla : classes) {
                boolean graduate = BusinessTool.isGraduate(cla.getSchoolYear(), cla.getClassLevel());
                if (!graduate) {
                    classes1 = cla;
                    break;
                }
            }
            if (classes1 != null) {
                return computeGrade(classes1.getSchoolYear(), classes1.getClassLevel());
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Months are taken 1-based, so e.g. March (3) gives false and September (9) or January (1)
     * gives true.
     */
    private boolean computeIsLastYear() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        boolean islastSchoolYear = true;
        if (month >= 2 && month <= 7) {
            islastSchoolYear = false;
        }
        return islastSchoolYear;
    }

    /**
     * The grade is read from the years since schoolyear plus the classLevel; 0 is returned when
     * the level is not 2, 3 or 4 or the year gap is beyond range.
     */
    private Integer computeGrade(Integer schoolyear, Integer classLevel) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        boolean islastSchoolYear = true;
        if (month >= 1 && month <= 7) {
            islastSchoolYear = false;
        }
        // i is the number of calendar years since the class's schoolyear.
        int i = year - schoolyear;
        int grade = 0;
        // Level 2 maps i directly to grades 1 to 7 with no month adjustment, e.g. i = 2 gives
        // grade 3.
        if (classLevel == 2) {
            if (i <= 6) {
                grade = i + 1;
            }
        } else {
            if (i <= 3) {
                if (classLevel == 3) {
                    // Level 3 starts at grade 6 + i and adds one when isLastYear, e.g. i = 2 in
                    // October gives 8 + 1 = 9, but in April gives 8.
                    grade = i + 6;
                    if (islastSchoolYear) {
                        grade += 1;
                    }
                }
                if (classLevel == 4) {
                    // Level 4 is offset by 9 in the same way, e.g. i = 1 in November gives 10 + 1
                    // = 11.
                    grade = i + 9;
                    if (islastSchoolYear) {
                        grade += 1;
                    }
                }
            }
        }
        return grade;
    }


}
