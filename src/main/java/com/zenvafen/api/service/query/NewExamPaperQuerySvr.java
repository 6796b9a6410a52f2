/*
 * Answers an exam-paper query request and fills the inherited response with the result. A "single"
 * query returns one paper by id. A "list" query returns a page of papers, with total and pageNum,
 * from one of three sources: a mock-exam id list stored as JSON in a parameter row; papers for the
 * class levels of given classes or of the teacher; or, by default, the teacher's own and
 * authorized papers, matched by area. Each listed paper then gets the classes it was assigned to.
 * These come from class-assignment rows, whose JSON paper arrays are inverted into a
 * paperId-to-classIds map. One SqlSession serves every DAO and is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDao;
import com.zenvafen.api.dao.exampapertag.ExamPaperTagDaoImpl;
import com.zenvafen.api.dto.ExamPaperDto;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ListTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewExamPaperQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
	    // This session is shared by every DAO below and is also passed into
	    // getTeacherClassesExamPapers, so all queries must finish before the finally block closes
	    // it.
	    SqlSession sqlSession = BaseDao.getSqlSession();
	    ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
	    ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
        ExamPaperTagDao examPaperTagDao =  new ExamPaperTagDaoImpl(sqlSession);
        ClassesDao classesDao =  new  ClassesDaoImpl(sqlSession);
        try {
            //查询的试卷列表
            List<ExamPaper> examPapers = new ArrayList<>();
            // Filled only in isAllAuth mode; examPapers holds the results of the other list modes,
            // and the two are serialized on separate paths.
            List<ExamPaperDto> examPapersAllAuths = new ArrayList<>();
            //返回的json数组
            JSONArray mJsonList;
            mJsonList = new JSONArray();


            // queryType is required because getString throws when the key is absent. A value other
            // than "single" or "list" returns an empty items array with the RIGHT error code.
            String queryType = request.getString("queryType");
            // Defaults to 1 and is read only when building the class-assignment map for list
            // results.
            Integer type = 1;//试卷分类
            if(request.has("type")){
                type = request.getInt("type");
            }
            //单个查询
            if (queryType.equals("single")) {
                Integer isOral = request.getInt("isOral");
                Integer id = request.getInt("examPaperId");
                // An isOral of -1 selects getOldHearPaper; any other value uses the ordinary get
                // by id.
                if(isOral == -1){
                    ExamPaper examPaper = examPaperDao.getOldHearPaper(id);
                    mJsonList.put(new JSONObject(examPaper));
                }else{
                    ExamPaper examPaper = examPaperDao.get(id);
                    mJsonList.put(new JSONObject(examPaper));
                }

            }
            //列表
            if (queryType.equals("list")) {
            List<Integer> classeslevels = new ArrayList<>(); //班级级别列表
            Long id = request.getLong("teacherId");
            //模拟考试使用的参数
            boolean isMock=false;
            boolean isAllAuth = false;
                if(request.has("isMock")) {
                    isMock = request.getBoolean("isMock");
                }
                // The class-level lookup runs whenever the isAllAuth key is present, even if its
                // value is false. An empty level list therefore fails the request with
                // CLASSLEVELISNULL_ERROR before the flag is read.
                if(request.has("isAllAuth")){
                    List<Integer> classesIdsList = new ArrayList<>();
                    if(request.has("classesIds")){
                        String classesIds = request.getString("classesIds");
                        ObjectMapper objectMapper = new ObjectMapper();
                        // classesIds is a JSON array string, so "[3,7]" becomes the list [3,7].
                        classesIdsList = Arrays.asList(objectMapper.readValue(classesIds,Integer[].class));
                    }
                     Map<String, Object>map = new HashMap<>();
                   // Explicit class ids take precedence; the teacher's own classes are used only
                   // when none are given.
                   if(classesIdsList.size()>0){
                       map.put("classesids",classesIdsList);
                       classeslevels = classesDao.getClassLevelByClassesIds(map);
                   }else{
                       map.put("teacherId",id);
                       classeslevels = classesDao.getClassLevelByTeacherId(map);
                   }
                   if(classeslevels.size()==0){//班级级别列表为空时，返回错误
                       throw new MyException(ErrorCode.CLASSLEVELISNULL_ERROR);
                   }
                    isAllAuth = request.getBoolean("isAllAuth");
                }

            List<Integer> exampapers = new ArrayList<>();
            if(isMock){
                //只拉取收藏试卷
                List<Long>teacherIds = new ArrayList<>();
                teacherIds.add(id);
                // The first matching parameter's memo holds the mock paper ids as a JSON array. If
                // there is no row or the memo is null, exampapers stays empty and mock mode
                // returns no papers with total 0.
                List<Parameter>parametersByParaLongs = parameterDao.getParametersByParaLongs(12, teacherIds);
                String memo = parametersByParaLongs.isEmpty() ? null : parametersByParaLongs.get(0).getMemo();
                if(null != memo){
                    ObjectMapper objectMapper = new ObjectMapper();
                    exampapers = objectMapper.readValue(parametersByParaLongs.get(0).getMemo(),List.class);
                }
            }
            String title = null;//试卷名
            if(request.has("title")) {
                title = request.getString("title");
            }
            Integer areaid = null;
            // A teacherId of 0 skips the area lookup and leaves areaid null for the default query.
            if(id != 0) {
                areaid = AreaUtil.getAreaIdByUid(id);//区域ID
            }
            int pageNum = request.getInt("pageNum");
            int pageSize = request.getInt("pageSize");
            Integer total =0;
            Integer isOral = request.getInt("isOral");
            // The stored value is a JSON array of objects with paperId, so
            // [{"paperId":5},{"paperId":9}] gives [5,9]. A missing row, an empty string or "[]"
            // leaves paperIds null, and null is what the queries then receive.
            Parameter parameter = parameterDao.getStorageBag(id, isOral);//取出保存的所有试卷
            List<Integer> paperIds = null;//保存的试卷ids
            if (parameter != null) {
                String value = parameter.getValueStr();
                if (value != null && !value.equals("")) {
                    JSONArray examPaperIds = new JSONArray(value);
                    if (examPaperIds.length() > 0) {
                        paperIds = new ArrayList<>();
                        for (int i = 0, length = examPaperIds.length(); i < length; i++) {
                            JSONObject json = examPaperIds.getJSONObject(i);
                            Integer examPaperId = json.getInt("paperId");
                            paperIds.add(examPaperId);
                        }
                    }
                }
            }
            //isOral 为 0-3 时查询
            switch (isOral) {
                case 0:
                case 1:
                case 2:
                case 3:
                    //获取模拟考试试卷
                    if (isMock) {
                        if(exampapers.size()>0) {
                            Map<String,Object> map  = new HashMap<>();
                            map.put("isOral",isOral);
                            map.put("examPaperIds",exampapers);
                            // The offset is zero-based while pageNum starts at 1: pageNum 3 with
                            // pageSize 10 gives offset 20.
                            map.put("offset",(pageNum-1)*pageSize);
                            map.put("pageSize",pageSize);
                            examPapers = examPaperDao.getMockExamPapers(map);
                            total = examPaperDao.getMockExamPapersCount(map);
                        }
                    } else if(isAllAuth){
                        Integer tagId = null;
                        if(request.has("tagId")) {
                            tagId = request.getInt("tagId");
                        }
                        // Same paging arithmetic as mock mode, passed straight to the tag DAO.
                        Integer offset = (pageNum-1)*pageSize;
                        //考试按班级获取教练所有班级的试卷
                       examPapersAllAuths  =  examPaperTagDao.getTeacherExamPaperByStudyDruing(classeslevels, tagId, offset, pageSize, title, isOral,  paperIds);
                        total = examPaperTagDao.getTeacherExamPaperByStudyDruingCount(classeslevels, tagId, title,isOral, paperIds);
                    } else {
                            //根据教练获取 教练自己的试卷和授权的试卷(有授权在授权表里面)（匹配无授权按区域）
                            total = examPaperDao.getExamPapersCountByTeacherIdByAuth(id, areaid,title, isOral,paperIds, null);
                            //获取试卷数据
                            examPapers = examPaperDao.getExamPapersByTeacherIdByAuth(id, pageNum,pageSize, areaid,title, isOral,paperIds,  null);

                    }
                    //去掉重复的试卷  防止数据库里面有出现数据重复的情况
                    if(examPapers.size()>=1){ListTool.unique(examPapers, "examPaperId");}
                    break;
                default:
                    break;
            }

                // total and pageNum are written only for list queries.
                response.put("total", total);
                response.put("pageNum", pageNum);
                if(isAllAuth){
                    // The assignment map is built from the teacher id, isOral and type regardless
                    // of mode, then merged onto the papers of the current page before
                    // serialization.
                    constExamPapersforMap(examPapersAllAuths, getTeacherClassesExamPapers(id, isOral, type, sqlSession));
                    mJsonList = new JSONArray(examPapersAllAuths);
                }else{
                    constExamPapers(examPapers, getTeacherClassesExamPapers(id, isOral, type,sqlSession));
                    mJsonList = new JSONArray(examPapers);
                }

            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException carries its own code, such as the empty class-level case. Any other
            // failure reports EXAMPAPERQQUERYREQUEST_ERROR with the cause.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            }
            else {
                error(ErrorCode.EXAMPAPERQQUERYREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // Added after the try block, so it is set on both the success path and the caught-error
        // paths.
        response.put("apiCode", 2290);
        return response;
	}

    /*
                         * 装配每组试卷都分配了那些班级
                         * @param examPapers 需要转换的老师所有试卷
                         * @param teacherClassesExamPapers 所有按班级布置过的数据
                         */
    private void constExamPapers(List<ExamPaper> examPapers, Map<Integer,List<Long>> teacherClassesExamPapers){
        // A paper with no assignment gets an empty list rather than none, so each paper carries
        // allClasses.
        for (ExamPaper examPaper:examPapers) {
            if(teacherClassesExamPapers.containsKey(examPaper.getExamPaperId())){
                examPaper.setAllClasses(constClassId(teacherClassesExamPapers.get(examPaper.getExamPaperId())));
            }else{
                examPaper.setAllClasses(new ArrayList<>());
            }
        }
    }

    /**
     * Same merge as constExamPapers, applied to the DTO rows returned in isAllAuth mode.
     */
    private void constExamPapersforMap(List<ExamPaperDto> examPapers, Map<Integer,List<Long>> teacherClassesExamPapers){
        for (ExamPaperDto examPaper:examPapers) {
            if(teacherClassesExamPapers.containsKey(examPaper.getExamPaperId())){
                examPaper.setAllClasses(constClassId(teacherClassesExamPapers.get(examPaper.getExamPaperId())));
            }else{
                examPaper.setAllClasses(new ArrayList<>());
            }
        }
    }

    /**
     * Wraps each id as a one-entry map and keeps the order: [4,8] becomes
     * [{"classId":4},{"classId":8}].
     */
    private List<Map<String,Long>> constClassId(List<Long> classIds){
        List<Map<String,Long>> list = new ArrayList<>();
        for (Long classId:classIds) {
            Map<String,Long> map = new HashMap<>();
            map.put("classId",classId);
            list.add(map);
        }
        return list;
    }

    /**
     * 获取教练所有班级布置的试卷
     * @param teacherId 教练ID
     * @param isOral 试卷类型
     * @param type  试卷分类
     * @return 试卷ID   该份试卷布置给了哪些班级
     */
    private  Map<Integer,List<Long>> getTeacherClassesExamPapers(Long teacherId, Integer isOral, Integer type,SqlSession sqlSession ) throws Exception {
        // 将试卷分配给了哪些班级 key 试卷ID ,value 班级ID
        ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
        // Each row supplies a classesid and an exampapers value, which is a JSON array string of
        // objects with paperId.
        List<Map<String,Object>> examPapers = classOwnExamDao.getExamPaperByTeacherIdAndTime(isOral,teacherId,type);
        //key  examPaperId, value 班级列表
        Map<Integer,List<Long>> paperClasses = new HashMap<>();
        // Inverts class-to-papers rows into paper-to-classes. A row for class 4 with papers 5 and
        // 6 plus a row for class 8 with paper 5 gives {5:[4,8], 6:[4]}.
        for(Map<String,Object> map:examPapers){
            analysisExampapers(map.get("classesid"),map.get("exampapers"),paperClasses);
        }

        return  paperClasses;
    }
   private  void  analysisExampapers(Object classesid, Object papers, Map<Integer,List<Long>> paperClasses){
        try {
            // A failure in one row, including a null papers value, is logged and skipped. Papers
            // already added from that row stay in the map, and the other rows still run.
            JSONArray jsonArray =  new JSONArray(papers.toString());
            for(int i=0;i<jsonArray.length();i++){
                // paperId goes through toString before parseInt, so it may arrive as a JSON number
                // or a numeric string.
                checkKeyIsExists(paperClasses,Integer.parseInt(jsonArray.getJSONObject(i).get("paperId").toString()),classesid);
            }
        } catch (Exception e) {
            log.error("解析班级试卷json字符串出错！",e.getMessage());
            e.printStackTrace();
        }
   }

    private void checkKeyIsExists(Map<Integer,List<Long>> paperClasses,Integer paperId,Object classesId){
        // The class id is parsed from its string form. A class already listed for a paper is not
        // added again, so repeated rows do not duplicate it.
        Long classId = Long.parseLong(classesId.toString());
        if(paperClasses.containsKey(paperId)){
            List<Long> list = paperClasses.get(paperId);
            if(!list.contains(classId)){ list.add(classId); }
        }else{
            List<Long> list  = new ArrayList<>();
            list.add(classId);
            paperClasses.put(paperId,list);
        }
    }

}
