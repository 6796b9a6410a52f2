/*
 * Serves one API request (reported as apiCode 2430). Its integer "type" picks one action on south
 * exams: list a class's exams, analyse answers along with the exam's first paper, terminate or
 * postpone an exam, page through a user's exams with start and expiry flags, list an admin's
 * areas, fetch one user's answer, or fetch one exam. process opens a single SqlSession and builds
 * every DAO on it. It then dispatches, and each helper writes its result into the inherited
 * response. Work is committed once after the switch, any exception rolls back, and the session is
 * closed in finally.
 */
package com.zenvafen.api.service.southpaperexam;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.southpaperexam.SouthAnswerDao;
import com.zenvafen.api.dao.southpaperexam.SouthAnswerDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthExamCheckDao;
import com.zenvafen.api.dao.southpaperexam.SouthExamCheckDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthExamDao;
import com.zenvafen.api.dao.southpaperexam.SouthExamDaoImpl;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDao;
import com.zenvafen.api.dao.southpaperexam.SouthLessonDaoImpl;
import com.zenvafen.api.dto.south.ClassOwnSouthDto;
import com.zenvafen.api.dto.south.SouthExamDto;
import com.zenvafen.api.entity.south.SouthAnswer;
import com.zenvafen.api.entity.south.SouthExam;
import com.zenvafen.api.entity.south.SouthPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.MemCacheTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SouthExampaperCheckSvr  extends BaseSvr{
    /**
     * Optional classesId, areaId and examId default to 0 when absent. Each case reads its own
     * extra fields, and a missing one throws from the JSON getter, which leads to rollback and an
     * error response.
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        SouthExamDao southExamDao = new SouthExamDaoImpl(sqlSession);
        SouthExamCheckDao southExamCheckDao = new SouthExamCheckDaoImpl(sqlSession);
        SouthAnswerDao southAnswerDao = new SouthAnswerDaoImpl(sqlSession);
        SouthLessonDao southLessonDao = new SouthLessonDaoImpl(sqlSession);
        MemCacheTool memCacheTool = new MemCacheTool();
        try {
            int type = request.getInt("type");
            // When classesId is absent it stays 0, so the cache key built in cases 3 and 4 becomes
            // "pad_classownsouth_0".
            Long classesId =  0L;
            if(request.has("classesId")){
                classesId = request.getLong("classesId");
            }
            int areaId = 0;
            if(request.has("areaId")){
                areaId = request.getInt("areaId");
            }
            int examId = 0;
            if(request.has("examId")){
                examId = request.getInt("examId");
            }
            // A type outside 1 to 8 matches no case, so nothing is queried and the request still
            // commits and reports RIGHT, with no data.
            switch (type) {
                case 1:
                    getClassAllExam(southExamDao,classesId,areaId);
                    break;
                case 2:
                    getSouthExamAnswerAnalyse(southExamCheckDao,southExamDao,southLessonDao,southAnswerDao,classesId,areaId,examId);
                    break;
                case 3:

                    // The class's cached entry is removed before the exam row changes, so the next
                    // read of that key cannot return the old exam state.
                    if(memCacheTool.keyExists("pad_classownsouth_"+classesId)){
                        memCacheTool.delete("pad_classownsouth_"+classesId);
                    }
                    examTerminate(southExamDao,examId);
                    break;
                case 4:
                    if(memCacheTool.keyExists("pad_classownsouth_"+classesId)){
                        memCacheTool.delete("pad_classownsouth_"+classesId);
                    }
                    // endTime is required here and is parsed with TimeTool's format before being
                    // stored as the new end.
                    Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
                    postponeExam(southExamDao,examId,endTime);
                    break;
                case 5:
                    Long uid = request.getLong("uid");
                    int userType = request.getInt("userType");
                    // pageNum and pageSize are required; they become the offset and limit of the
                    // second query in getUserOwnSouthExamAndAchievement.
                    Integer pageNum = request.getInt("pageNum");
                    Integer pageSize = request.getInt("pageSize");
                    getUserOwnSouthExamAndAchievement(southExamDao,uid,areaId,userType,pageNum,pageSize);
                    break;
                case 6:
                    //获取管辖的下级区域
                    Long uid1=request.getLong("uid");
                    Integer areaType=request.getInt("areaType");
                    Map<String,Object> map = new HashMap<>();
                    // An areaType of 0 is passed to the query as a null type rather than as 0.
                    if(areaType==0){
                        map.put("type",null);
                    }else {
                        map.put("type", areaType);
                    }
                    // parentId stays null in the map when the request omits it.
                    Integer parentId=null;
                    if(request.has("parentId")){
                        parentId=request.getInt("parentId");
                    }
                    map.put("parentId",parentId);
                    map.put("adminId",uid1);
                    getAdminSouthAreas(southExamCheckDao,map);
                    break;
                case 7:
                    Long uid2=request.getLong("uid");
                    int exampaperId=request.getInt("exampaperId");
                    Date startTime=TimeTool.getDateByFormatStr(request.getString("startTime"));
                    Date endTime2=TimeTool.getDateByFormatStr(request.getString("endTime"));
                    getUserSouthAnswer(uid2,exampaperId,startTime,endTime2,sqlSession);
                    break;
                case 8:
                    // examId is read again without the has() check, so for type 8 a missing examId
                    // throws instead of defaulting to 0.
                    int examId1= request.getInt("examId");
                    getExamByExamId(southExamDao,examId1);
                    break;
            }
            // The commit runs only after the chosen case finishes without throwing, so the updates
            // from types 3 and 4 persist together or not at all.
            sqlSession.commit();
            response.put("type", type);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException carries its own error code. Any other exception is reported as
            // SOUTHEXAMPAPERLIST_ERROR, with the exception passed along.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.SOUTHEXAMPAPERLIST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is added on both the success and the error path, after the session is closed.
        response.put("apiCode",2430);
        return response;
    }

    /**
     * Looks up one user's answer to a paper within the start/end window and stores it as a Jackson
     * JSON string. A null result is written as the string "null".
     */
    private void getUserSouthAnswer(Long uid,Integer exampaperId,Date startTime,Date endTime,SqlSession sqlSession) throws Exception{
        SouthAnswerDao southAnswerDao = new SouthAnswerDaoImpl(sqlSession);
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("exampaperId",exampaperId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        SouthAnswer southAnswer = southAnswerDao.getExamAnswerForUid(map);
        ObjectMapper objectMapper = new ObjectMapper();
        response.put("data",objectMapper.writeValueAsString(southAnswer));
    }

    /**
     * Passes the prepared type/parentId/adminId map straight to the DAO and returns the raw list.
     */
    private void getAdminSouthAreas(SouthExamCheckDao southExamCheckDao,Map<String,Object> map) throws Exception{
        List list = southExamCheckDao.getAdminSouthAreas(map);
        response.put("data",list);
    }

    /**
     * Wraps classesId and areaId in a ClassOwnSouthDto for the query; the list is put in the
     * response unserialized.
     */
    private void getClassAllExam(SouthExamDao southExamDao,Long classesId,Integer areaId) throws Exception{
        ClassOwnSouthDto classOwnSouthDto = new ClassOwnSouthDto();
        classOwnSouthDto.setClassesId(classesId);
        classOwnSouthDto.setAreaId(areaId);
        List examAndSouthLessons = southExamDao.getSouthExamAndSouthLessonByClassesId(classOwnSouthDto);
        response.put("data",examAndSouthLessons);
    }

    /**
     * Loads the exam to find its paper, and puts the analysis rows for the class, area and exam in
     * "data". exampapers holds a JSON array of objects. Only the first element's paperId is used:
     * for [{"paperId":12},{"paperId":15}] the paper fetched is 12. An empty array leaves
     * exampaperId at 0.
     */
    private void getSouthExamAnswerAnalyse(SouthExamCheckDao southExamCheckDao,SouthExamDao southExamDao,SouthLessonDao southLessonDao,SouthAnswerDao southAnswerDao,Long classesId,Integer areaId,Integer examId) throws Exception{
        Map<String,Object> params = new HashMap<>();
        SouthExamDto southExamDto= new SouthExamDto();
        southExamDto.setExamId(examId);
        SouthExam southExam = southExamDao.getExamByExamId(southExamDto);
        params.put("classesId",classesId);
        params.put("areaId",areaId);
        params.put("examId",examId);
        List examAnswerAnalyse = southExamCheckDao.getSouthExamAnswerAnalyse(params);
        response.put("data",examAnswerAnalyse);
        String exampapers = southExam.getExampapers();
        ObjectMapper objectMapper = new ObjectMapper();
        List<Map<String,Object>> papers = objectMapper.readValue(exampapers,List.class);
        Integer exampaperId = 0;
        if(null != papers && papers.size() > 0){
            exampaperId = (Integer) papers.get(0).get("paperId");
        }
        SouthPaper southPaper = southLessonDao.getSouthPaper(exampaperId);
        response.put("examPaper",objectMapper.writeValueAsString(southPaper));
    }

    /**
     * Collects every answer to one paper that falls in the start/end window.
     */
    private List<SouthAnswer> getAnswers(Integer exampaperId, Date startTime, Date endTime, SouthAnswerDao southAnswerDao) {
        Map<String,Object> params = new HashMap<>();
        params.put("exampaperId",exampaperId);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        return  southAnswerDao.getExamAnswerForStartAndEndTimeAndExamPaper(params);

    }

    /**
     * Termination reads the exam first only to get its title. It then sets status 0 and end time
     * now, and appends a suffix to the title in the same update.
     */
    private void examTerminate(SouthExamDao southExamDao,Integer examId) throws Exception{
        SouthExamDto southExamDto= new SouthExamDto();
        southExamDto.setExamId(examId);
        SouthExam southExam = southExamDao.getExamByExamId(southExamDto);
        southExamDto.setStatus(0);
        southExamDto.setEndTime(new Date());
        southExamDto.setTitle(southExam.getTitle()+" 训练已终止。");
        southExamDao.updateParamsByExamId(southExamDto);
    }

    /**
     * Only examId and endTime are set on the DTO, so only the end time is meant to change.
     */
    private void postponeExam(SouthExamDao southExamDao,Integer examId,Date endTime) throws Exception{
        SouthExamDto southExamDto= new SouthExamDto();
        southExamDto.setExamId(examId);
        southExamDto.setEndTime(endTime);
        southExamDao.updateParamsByExamId(southExamDto);
    }

    /**
     * Returns the exam as a Jackson JSON string rather than a JSON object.
     */
    private void getExamByExamId(SouthExamDao southExamDao,Integer examId) throws Exception{
        SouthExamDto southExamDto= new SouthExamDto();
        southExamDto.setExamId(examId);
        SouthExam southExam = southExamDao.getExamByExamId(southExamDto);
        ObjectMapper objectMapper = new ObjectMapper();
        response.put("data",objectMapper.writeValueAsString(southExam));
    }
    /**
     * Runs the same query twice. The first run has no offset or pageSize, and its size becomes
     * "total". The second run adds paging, for example pageNum 3 and pageSize 10 give offset 20.
     * pageNum 1 gives offset 0.
     */
    private void getUserOwnSouthExamAndAchievement(SouthExamDao southExamDao,Long uid,Integer areaId,Integer userType,Integer pageNum,Integer pageSize) throws Exception{
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("areaId",areaId);
        map.put("userType",userType);
        List<SouthExamDto> list = southExamDao.getUserOwnSouthExamAndAchievement(map);
        response.put("total",list.size());
        map.put("offset",(pageNum-1)*pageSize);
        map.put("pageSize",pageSize);
        List<SouthExamDto> examAnsweruid = southExamDao.getUserOwnSouthExamAndAchievement(map);
        if(examAnsweruid != null){
            for (SouthExamDto southExamDto : examAnsweruid) {
                Date startTime =  southExamDto.getStartTime();
                Date endTime =  southExamDto.getEndTime();
                String startTimeStr = TimeTool.getFormatStringByDate(startTime);
                String endTimeStr = TimeTool.getFormatStringByDate(endTime);
                Date now = new Date();
                // An exam whose start equals the current time counts as started.
                if(startTime.after(now)) {
                    //如果现在时间在开始时间之前
                    southExamDto.setStartedState(false);
                }else{
                    //如果现在时间在开始时间之后
                    southExamDto.setStartedState(true);
                }
               // The start and end times are formatted to strings and parsed back in isNotice, so
               // they are compared at TimeTool's format precision.
               if(isNotice(startTimeStr,endTimeStr,now.getTime())){
                   southExamDto.setNotice("快过期");
               }

            }
        }
        response.put("data",examAnsweruid);
    }

    /**
     * Picks a warning threshold from the length of the exam window. A window of one day or less
     * warns when under 6 hours remain, one of thirty days or less warns under 1 day, and a longer
     * one warns under 7 days. For example, a 12-hour window viewed with 5 hours left returns true.
     * Once the end has passed, endTimeLong - now is negative, so the method also returns true.
     */
    private boolean isNotice(String startTimeStr,String endTimeStr,Long now) {
        Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
        Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
        long startTimeLong = startTime.getTime();
        long endTimeLong = endTime.getTime();

        long timeDiff = endTimeLong-startTimeLong;
        // 24 × 60 × 60 × 1000 毫秒 = 1 天  长度为  1>x>0 设置为快过期
        if (timeDiff <= 24*60*60*1000) {
            if ((endTimeLong - now) < 6 * 60 * 60 * 1000) {
                return true;
            }
      // 24 × 60 × 60 × 30× 1000 毫秒 = 30 天 长度为 30>x>1  设置为快过期
        } else if(timeDiff <= 24L*60*60*30* 1000){
            if ((endTimeLong - now) < 24 * 60 * 60 * 1000) {
                return true;
            }
         // 24 × 60 × 60 × 30× 1000 毫秒  以上为长期 ，设置为快过期
        }else{
            // Seven days is 604,800,000 ms, which still fits in int arithmetic.
            if ((endTimeLong - now) < 24 * 60 * 60 * 1000 * 7) {
                return true;
            }
        }
        return false;
    }
}
