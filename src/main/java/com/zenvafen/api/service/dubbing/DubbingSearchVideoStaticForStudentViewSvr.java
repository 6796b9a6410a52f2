/*
 * Serves a paged search of dubbing videos for the student view. It reads the uid, video type,
 * grade, the difficulty, length and sentence-count filters, and the page numbers from the request,
 * then builds one parameter map. By video type it picks one of three DAO list/count query pairs. A
 * missing uid is rejected only after the queries have run. Each returned row then gets its author
 * info filled in and its picture and video paths turned into URLs. The result or an error code
 * goes into the inherited response, and the SQL session is closed on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDao;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDaoImpl;
import com.zenvafen.api.dto.ExplainDto;
import com.zenvafen.api.dto.dub.DubAssignDto;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.dub.ResDubInfoAssign;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.enums.SentCountEnum;
import com.zenvafen.api.enums.TimelengthEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.Ids;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DubbingSearchVideoStaticForStudentViewSvr extends BaseSvr{
    /**
     * Builds the response in place and returns it; failures inside the try block become error
     * codes rather than thrown exceptions.
     */
    @Override
    public JSONObject process() throws Exception {
        //用户id
        Long uid = 0L;
        // uid stays 0 when absent, which later makes the request fail with the login error after
        // the search queries have already run.
        if (request.has("uid")) {
            uid = request.getLong("uid");
        }
        //视频类型
        String type = "";
        // An absent or unrecognised videoType leaves the empty string, which falls through to the
        // general student query below.
        if (request.has("videoType")) {
            type = request.getString("videoType");
        }
        //年级ID
        String regionType = null;
        if (request.has("regionType")) {
            regionType = request.getString("regionType");
        }

        //删选条件
        Integer difficulty = null;//难易度
        Integer timeLength = null;//时长
        Integer sentCount = null;//句子数

        // The conditions array is read outside the try block, so if it is absent the exception
        // leaves process directly instead of becoming an error code.
        JSONArray conditions = request.getJSONArray("conditions");
        JSONObject jsonObject;
        for (int i = 0; i < conditions.length(); i++) {
            jsonObject = conditions.getJSONObject(i);
            //筛选条件的类型
            String plateType = jsonObject.getString("plateType");
            //筛选条件的类型值
            String typevalue = jsonObject.getString("type");
            // Entries with an empty type value are skipped, plateTypes that match none of the
            // three are ignored, and a later entry of the same plateType overwrites an earlier
            // one; a non-numeric value makes parseInt throw here, outside the try block.
            if (typevalue != null && !typevalue.equals("")) {
                //难易度
                if(plateType.equals(DubbingEnum.DIFFICULTY.getValue())){
                    difficulty = Integer.parseInt(typevalue);
                    //时长
                }else if(plateType.equals(DubbingEnum.TIMELENGTH.getValue())){
                    timeLength = Integer.parseInt(typevalue);
                    //句子数
                }else if(plateType.equals(DubbingEnum.SENTCOUNT.getValue())){
                    sentCount = Integer.parseInt(typevalue);
                }
            }
        }
        //pageNum：当前页码
        Integer pageNum = request.optIntegerObject("pageNum", null);
        //pageSize:每页行数
        Integer pageSize = request.optIntegerObject("pageSize", null);

        //组装查询参数
        Map<String,Object> param = new HashMap<>();
        //难易度
        param.put(DubbingEnum.DIFFICULTY.getType(),difficulty);
        // A sentence-count code is turned into a min/max pair by SentCountEnum; with no filter,
        // both keys are still put into the map, with null values.
        if (sentCount != null && !sentCount.equals("")) {
            //句子数 MIN
            param.put(DubbingEnum.MINSENTCOUNT.getType(), SentCountEnum.getSentCountEnum(sentCount).getMin());
            //句子数 MAX
            param.put(DubbingEnum.MAXSENTCOUNT.getType(), SentCountEnum.getSentCountEnum(sentCount).getMax());
        } else {
            //句子数 MIN
            param.put(DubbingEnum.MINSENTCOUNT.getType(), null);
            //句子数 MAX
            param.put(DubbingEnum.MAXSENTCOUNT.getType(), null);
        }

        // Same scheme as the sentence count: the length code is looked up in TimelengthEnum for
        // its bounds, otherwise both keys hold null.
        if (timeLength != null && !timeLength.equals("")) {
            //时长 MIN
            param.put(DubbingEnum.MINTIMELENGTH.getType(), TimelengthEnum.getTimelengthEnum(timeLength).getMin());
            //时长 MAX
            param.put(DubbingEnum.MAXTIMELENGTH.getType(), TimelengthEnum.getTimelengthEnum(timeLength).getMax());
        } else {
            //时长 MIN
            param.put(DubbingEnum.MINTIMELENGTH.getType(), null);
            //时长 MAX
            param.put(DubbingEnum.MAXTIMELENGTH.getType(), null);
        }


        //年级ID
        param.put("regionType",regionType);
        //偏移量: without pageNum and pageSize the search is not paged
        if (pageNum != null && pageSize != null) {
            param.put("offset",(pageNum - 1)*pageSize);
        }
        //页面展示条数
        param.put("pageSize",pageSize);

        // The session is opened right before the try block so the finally block below always
        // closes it, and the DAO in the try block is bound to this same session.
        SqlSession sqlSession= BaseDao.getSqlSession();
        try {
            DubVideoStaticDao dubVideoStaticDao = new DubVideoStaticDaoImpl(sqlSession);

            List<ResDubInfoAssign> resDubInfoAssigns = new ArrayList<>();
            Integer count = 0;

            //热门配音
            if(type.equals(DubbingEnum.HOTDUB.getType())){
                resDubInfoAssigns = dubVideoStaticDao.getSearchDubVideoStaticForHot(param);
                count = dubVideoStaticDao.getSearchDubVideoStaticForHotCount(param);
                //每日精选
            }else if(type.equals(DubbingEnum.EVERYDAY.getType())){
                resDubInfoAssigns = dubVideoStaticDao.getSearchDubVideoStaticForEveryDay(param);
                count = dubVideoStaticDao.getSearchDubVideoStaticForEveryDayCount(param);
            }else {
                resDubInfoAssigns = dubVideoStaticDao.getSearchDubVideoStaticForStudent(param);
                count = dubVideoStaticDao.getSearchDubVideoStaticForStudentCount(param);
            }

            // The uid is checked only after both queries have run; throwing here lands in the
            // catch below and becomes the login error code.
            if (uid == 0L) {
                //提示用户未登录
                throw new MyException(ErrorCode.LOGIN_USERNAME_EMPTY);
            } else {
                //对数据进行处理
                constDataForVideoStaticV1(resDubInfoAssigns);
            }
            response.put("resDubInfoAssigns",resDubInfoAssigns);
            response.put("total",count);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            // A MyException supplies its own error code; any other exception is mapped to the
            // generic search error and its stack trace is printed.
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.GETSEARCHVIDEOSTATIC_ERROR, e);
                e.printStackTrace();
            }
        }finally {
            sqlSession.close();
        }
        // Put after the finally block, so apiCode is in the response on both the success and the
        // error paths.
        response.put("apiCode",2468);
        return response;
    }

    /**
     * 老师本学年已布置的配音资源，填充班级号
     * @param resDubInfoAssigns
     * @param uid
     * @throws Exception
     */
    private void constDataForVideoStaticForExistsAssign(List<ResDubInfoAssign> resDubInfoAssigns, Long uid, SqlSession sqlSession) throws Exception {
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);

        // 是否是老师
        Map<String,Object> map = new HashMap<>();
        // Only a uid whose type is 2 gets class ids filled in; for any other type the list is left
        // unchanged.
        if (Ids.getUsertype(uid).intValue() == 2) {
            Date date = new Date();
            // Midnight on September 1st of the current calendar year, used to decide which school
            // year "now" falls in.
            Date September_first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy").format(date)+"-09-01 00:00:00");

            Date startTime = null,endTime = null;
            //判断当前时间在9月1号前还是后
            if(date.before(September_first)){
                startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Integer.valueOf(new SimpleDateFormat("yyyy").format(date)) -1 +"-09-01 00:00:00");
                endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Integer.valueOf(new SimpleDateFormat("yyyy").format(date))+"-08-31 23:59:59");
            }else{
                startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Integer.valueOf(new SimpleDateFormat("yyyy").format(date))+"-09-01 00:00:00");
                endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Integer.valueOf(new SimpleDateFormat("yyyy").format(date)) + 1 +"-08-31 23:59:59");
            }
            map.put("startTime",startTime);
            map.put("endTime",endTime);
            map.put("assignType","D");
            map.put("teacherId",uid);

            // The assignments are filtered by teacher, by assignType "D" and by the school-year
            // window computed above.
            List<DubAssignDto> assignDtos = assignmentDao.findDubVideoClassesByTeacherId(map);
            for (DubAssignDto assignDto:
                 assignDtos) {
                for (ResDubInfoAssign resDubInfoAssign:
                     resDubInfoAssigns) {
                    // Every row is scanned for each assignment and matched by video id; if two
                    // assignments share a video id, the later one's class ids overwrite the
                    // earlier.
                    if(resDubInfoAssign.getVideoID()==assignDto.getVideoId().intValue()){
                        resDubInfoAssign.setClassesIds(assignDto.getClassesIds());
                    }
                }
            }

        }
    }

    /**
     * 组装用户信息
     * @param resDubInfo
     * @throws Exception
     */
    private void ConstUserInfo(ResDubInfoAssign resDubInfo) throws Exception {
        Long uid = resDubInfo.getUid();
        // A row with no uid still gets an empty ExplainDto rather than null.
        if (uid == null) {
            ExplainDto explainDto = new ExplainDto();
            resDubInfo.setExplain(explainDto);
        } else if (Ids.getUsertype(uid).intValue() == 1) {
            Student student = Repository.getStudent(uid);
            if(student != null){
                ExplainDto explainDto = new ExplainDto(uid, student.getNickname(), ALIOSSTool.constUrl(student.getAvatar()),"");
                resDubInfo.setExplain(explainDto);
            } else {
                resDubInfo.setExplain(null);
            }
        } else {
            Teacher teacher = Repository.getTeacher(uid);
            if(teacher != null){
                ExplainDto explainDto = new ExplainDto(uid, teacher.getNickname(), ALIOSSTool.constUrl(teacher.getAvatar()),"");
                resDubInfo.setExplain(explainDto);
            } else {
                resDubInfo.setExplain(null);
            }
        }
    }

    /**
     * 对返回对象数据处理
     * @param resDubInfoAssigns
     * @throws Exception
     */
    private void constDataForVideoStatic(List<ResDubInfoAssign> resDubInfoAssigns) throws Exception {
        // For each row, fills author info and URLs, fixes dubType at 2, and attaches seven plate
        // entries whose "values" are bracketed strings.
        for (ResDubInfoAssign resDubInfo : resDubInfoAssigns) {
            ConstUserInfo(resDubInfo);
            //视频缩略图
            resDubInfo.setVideopic(ALIOSSTool.constUrl(resDubInfo.getVideopic()));
            //视频地址
            resDubInfo.setVideoURL(ALIOSSTool.constUrl(resDubInfo.getVideo()));
            //配音类型默认为2
            resDubInfo.setDubType(2);
            //类型信息
            List<Map<String,Object>> maps = new ArrayList<>();
            //类型
            Map<String,Object> map1 = new HashMap<>();
            map1.put("plateType",1);
            map1.put("values","["+resDubInfo.getType()+"]");
            maps.add(map1);

            //难度
            Map<String,Object> map2 = new HashMap<>();
            map2.put("plateType",2);
            map2.put("values","["+resDubInfo.getDifficulty()+"]");
            maps.add(map2);

            //时长
            Map<String,Object> map3 = new HashMap<>();
            map3.put("plateType",3);
            // The length is mapped to a bucket code, for example 90 gives "[2]" and 300 gives
            // "[4]"; a negative length adds the entry without a values key.
            if(0 <= resDubInfo.getTimeLength() && resDubInfo.getTimeLength() <= 60 ){
                map3.put("values","[1]");
            } else if(60 < resDubInfo.getTimeLength() && resDubInfo.getTimeLength() <= 120){
                map3.put("values","[2]");
            } else if(120 < resDubInfo.getTimeLength() && resDubInfo.getTimeLength() <= 180){
                map3.put("values","[3]");
            } else if(180 < resDubInfo.getTimeLength() && resDubInfo.getTimeLength() <= 300){
                map3.put("values","[4]");
            } else if(300 < resDubInfo.getTimeLength()){
                map3.put("values","[5]");
            }
            maps.add(map3);

            //句子数
            Map<String,Object> map4 = new HashMap<>();
            map4.put("plateType",4);
            // The sentence count is bucketed as 1-2, 3-5, 6-9 and 10 or more; a count of 0 or less
            // adds the entry without values.
            if(1 <= resDubInfo.getSentCount() && resDubInfo.getSentCount() <= 2) {
                map4.put("values", "[1]");
            } else if(3 <= resDubInfo.getSentCount() && resDubInfo.getSentCount() <= 5){
                map4.put("values","[2]");
            } else if(6 <= resDubInfo.getSentCount() && resDubInfo.getSentCount() <= 9){
                map4.put("values","[3]");
            } else if(10 <= resDubInfo.getSentCount()){
                map4.put("values","[4]");
            }
            maps.add(map4);

            //年级
            Map<String,Object> map5 = new HashMap<>();
            map5.put("plateType",5);
            // Grade, theme and knowledge values are the rows' own strings wrapped in brackets,
            // with no parsing.
            map5.put("values","["+resDubInfo.getGradeAffiliationStr() + "]");
            maps.add(map5);

            //主题
            Map<String,Object> map6 = new HashMap<>();
            map6.put("plateType",6);
            map6.put("values","["+resDubInfo.getThemeStr() + "]");
            maps.add(map6);

            //知识点
            Map<String,Object> map7 = new HashMap<>();
            map7.put("plateType",7);
            map7.put("values","["+resDubInfo.getKnowledgeStr() + "]");
            maps.add(map7);

            resDubInfo.setList(maps);
        }
    }

    /**
     * 对返回对象数据处理重写
     * @param resDubInfoAssigns
     * @throws Exception
     */
    private void constDataForVideoStaticV1(List<ResDubInfoAssign> resDubInfoAssigns) throws Exception {
        // Rewrites only author info and the two URLs; the plate list and dubType set by
        // constDataForVideoStatic are left untouched here.
        for (ResDubInfoAssign resDubInfo : resDubInfoAssigns) {
            ConstUserInfo(resDubInfo);
            //视频缩略图
            resDubInfo.setVideopic(ALIOSSTool.constUrl(resDubInfo.getVideopic()));
            //视频地址
            resDubInfo.setVideoURL(ALIOSSTool.constUrl(resDubInfo.getVideo()));
        }
    }
}
