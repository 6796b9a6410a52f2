/*
 * Serves the dubbing search list. It loads every searchable dub video row and requires a logged-in
 * uid. For teacher users it also attaches the class IDs to which the teacher already assigned each
 * video during the current school year. Each row then gets full picture and video URLs, dubType 2,
 * and seven filter "plates" whose values are bracketed strings, with duration and sentence count
 * turned into bucket numbers. One SqlSession serves both DAOs and is closed in finally.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDao;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDaoImpl;
import com.zenvafen.api.dto.dub.DubAssignDto;
import com.zenvafen.api.entity.dub.ResDubInfoAssign;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.Ids;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

//搜索列表专用
public class DubbingSearchVideoStaticSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		// A request without uid keeps 0 here, which leads to the not-logged-in error code instead
		// of a JSON exception.
		Long uid=0L;
		if(request.has("uid")){
			uid=request.getLong("uid");
		}
		try {
			DubVideoStaticDao dubVideoStaticDao = new DubVideoStaticDaoImpl(sqlSession);
			List<ResDubInfoAssign> resDubInfoAssigns = dubVideoStaticDao.getSearchDubVideoStatic();
			//取出老师已经布置的那些作业
			if(uid==0){
				throw new MyException(ErrorCode.LOGIN_USERNAME_EMPTY); //用户未登录
			}
			// Assignment class IDs are written into the same row objects that the plate step then
			// completes, so the list is changed in place before it goes into the response.
			constDataForVideoStaticForExistsAssign(resDubInfoAssigns,uid,sqlSession);			
			constDataForVideoStatic(resDubInfoAssigns);
			response.put("resDubInfoAssigns", resDubInfoAssigns);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException passes its own code through; any other failure is reported under the
			// search-video error code and its stack trace is printed.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else {
				error(ErrorCode.GETSEARCHVIDEOSTATIC_ERROR,e);
				e.printStackTrace();
			}
		}finally {
			sqlSession.close();
		}
		// This is set after the try, so error responses carry the apiCode too.
		response.put("apiCode", 2466);
		return response;
	}
	
	/**
	 * 取出作业已经布置的数据并进行填充
	 */
	private void constDataForVideoStaticForExistsAssign(
			List<ResDubInfoAssign> resDubInfoAssigns, Long uid,
			SqlSession sqlSession) throws Exception {
		AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
		Map<String, Object> map = new HashMap<>();
		// Only usertype 2 (a teacher, per the comment) gets assignment data; rows for other users
		// keep no classesIds.
		if(Ids.getUsertype(uid)==2){ //老师登陆的话
			 //以9月1日为学年分割线	
			 Date date = new Date();
			 Date septemberFirst = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
					 new SimpleDateFormat("yyyy").format(date)+"-09-01 00:00:00");
			 Date startTime = null;
			 Date endTime = null;
			 // The school year runs from Sep 1 00:00:00 to Aug 31 23:59:59. For example, in March
			 // of year Y the window is Y-1-09-01 to Y-08-31, and in October of Y it is Y-09-01 to
			 // Y+1-08-31.
			 if(date.before(septemberFirst)){//当前时间在9-1之前
				 startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
						 (Integer.valueOf(new SimpleDateFormat("yyyy").format(date))-1)+"-09-01 00:00:00");
				 endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
						 Integer.valueOf(new SimpleDateFormat("yyyy").format(date))+"-08-31 23:59:59");
			 }else{
				 startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
						 Integer.valueOf(new SimpleDateFormat("yyyy").format(date))+"-09-01 00:00:00");
				 endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
						 (Integer.valueOf(new SimpleDateFormat("yyyy").format(date))+1)+"-08-31 23:59:59");
			 }
			 map.put("startTime", startTime);
			 map.put("endTime", endTime);
			 map.put("assignType", "D");
			 map.put("teacherId", uid);
			 List<DubAssignDto> assignDtos = assignmentDao.findDubVideoClassesByTeacherId(map);
			 //遍历，假如videoID相同的话将classesIds放入
			 for(DubAssignDto assignDto:assignDtos){
				 for(ResDubInfoAssign resDubInfoAssign:resDubInfoAssigns){
					if(resDubInfoAssign.getVideoID()==(assignDto.getVideoId().intValue())){
						resDubInfoAssign.setClassesIds(assignDto.getClassesIds());
					}
				 }
			 }
		}	
	}

	/**
	 * 填充dubInfos里面的plates数据
	 */
	private void constDataForVideoStatic(
			List<ResDubInfoAssign> resDubInfoAssigns) throws Exception {
		for (ResDubInfoAssign resDubInfo : resDubInfoAssigns) {
			// 拼接一下视频图片和视频的url
			resDubInfo.setVideopic(ALIOSSTool.constUrl(resDubInfo.getVideopic()));
			// videoURL is built from the stored video path, which itself is left unchanged.
			resDubInfo.setVideoURL(ALIOSSTool.constUrl(resDubInfo.getVideo()));
			resDubInfo.setDubType(2);
			List<Map<String, Object>> maps = new ArrayList<>();
			// 拼接分类
			Map<String, Object> map1 = new HashMap<>();
			// Each of plate types 1 to 7 stores "values" as a string that wraps one field in
			// brackets; for example, type 1 with type 4 gives "[4]".
			map1.put("plateType", 1);
			map1.put("values", "[" + resDubInfo.getType() + "]");
			maps.add(map1);
			// 拼接作品难度
			Map<String, Object> map2 = new HashMap<>();
			map2.put("plateType", 2);
			map2.put("values", "[" + resDubInfo.getDifficulty() + "]");
			maps.add(map2);
			// 拼接作品时长
			Map<String, Object> map3 = new HashMap<>();
			map3.put("plateType", 3);
			// The duration buckets are 0–60 → 1, 61–120 → 2, 121–180 → 3, 181–300 → 4 and above
			// 300 → 5, so a length of 150 gives "[3]". A negative length matches no bucket, and
			// the map then holds plateType with no values.
			if (0 <= resDubInfo.getTimeLength()
					&& resDubInfo.getTimeLength() <= 60) {
				map3.put("values", "[1]");
			} else if (60 < resDubInfo.getTimeLength()
					&& resDubInfo.getTimeLength() <= 120) {
				map3.put("values", "[2]");
			} else if (120 < resDubInfo.getTimeLength()
					&& resDubInfo.getTimeLength() <= 180) {
				map3.put("values", "[3]");
			} else if (180 < resDubInfo.getTimeLength()
					&& resDubInfo.getTimeLength() <= 300) {
				map3.put("values", "[4]");
			} else if (300 < resDubInfo.getTimeLength()) {
				map3.put("values", "[5]");
			}

			maps.add(map3);
			// 拼接句子数量
			Map<String, Object> map4 = new HashMap<>();
			map4.put("plateType", 4);
			// The sentence buckets are 1–2 → 1, 3–5 → 2, 6–9 → 3 and 10 or more → 4, so 7
			// sentences give "[3]". A count of 0 or less leaves values out.
			if (1 <= resDubInfo.getSentCount()
					&& resDubInfo.getSentCount() <= 2) {
				map4.put("values", "[1]");
			} else if (3 <= resDubInfo.getSentCount()
					&& resDubInfo.getSentCount() <= 5) {
				map4.put("values", "[2]");
			} else if (6 <= resDubInfo.getSentCount()
					&& resDubInfo.getSentCount() <= 9) {
				map4.put("values", "[3]");
			} else if (10 <= resDubInfo.getSentCount()) {
				map4.put("values", "[4]");
			}
			maps.add(map4);
			// 拼接年级归属
			Map<String, Object> map5 = new HashMap<>();
			map5.put("plateType", 5);
			map5.put("values", "[" + resDubInfo.getGradeAffiliationStr() + "]");
			maps.add(map5);
			// 拼接主题
			Map<String, Object> map6 = new HashMap<>();
			map6.put("plateType", 6);
			map6.put("values", "[" + resDubInfo.getThemeStr() + "]");
			maps.add(map6);
			// 拼接知识点
            Map<String,Object> map7 = new HashMap<>();
			map7.put("plateType", 7);
			map7.put("values", "["+resDubInfo.getKnowledgeStr() +"]");
			maps.add(map7);
			
			resDubInfo.setList(maps);
		}
	}
}
