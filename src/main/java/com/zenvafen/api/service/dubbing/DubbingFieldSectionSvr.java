/*
 * Builds the dubbing home screen for one user: the list of dub regions, each region's videos, and
 * the everyday, hot and recommended works. Every DAO is built on the one SqlSession taken at the
 * start, and the finally block closes it. The region list first gets what DubbingTool adds. It is
 * then extended in the user's own order of region types, and then with every other region type not
 * yet present. Each list is written into the shared response under its type key. The apiCode is
 * appended after the try, so it is present whether the work succeeded or failed.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.DubRegion.DubRegionDao;
import com.zenvafen.api.dao.DubRegion.DubRegionDaoImpl;
import com.zenvafen.api.dao.FinishAssignStat.FinishAssignStatDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.DubRegion;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResAssignment;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingFieldSectionSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		//专区
		List<DubRegion> dubRegions = new ArrayList<>();
		//每天作品
		List<ResDubInfo> resDubInfos = new ArrayList<>();
		//热门作品
		List<DubVideo> dubVideos = new ArrayList<>();
		//推荐作品
		List<DubVideo> dubVideosForTeach = new ArrayList<>();
		
		Long studentId = request.getLong("studentId");
		// The user type comes from the id itself, not from a query, and only feeds constDubRegion
		// below.
		Integer usertype = Ids.getUsertype(studentId);
		// One default Page object is passed to every DubbingTool fetch, so all the lists share the
		// same paging settings.
		Page page = new Page();
		
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			new FinishAssignStatDaoImpl(sqlSession);
			new StudentDaoImpl(sqlSession);
			new AssignmentDaoImpl(sqlSession);
			new ClassesDaoImpl(sqlSession);
			DubRegionDao dubRegionDao = new DubRegionDaoImpl(sqlSession);
			DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
			
			//构建公共专区
			DubbingTool.constDubRegion(dubRegions,usertype);
			//推荐作品
			DubbingTool.getTeachProducetion(page,dubUserVoiceDao,dubVideosForTeach);
			//热门作品
			DubbingTool.getHotProductions(page,dubUserVoiceDao,dubVideos);
			//每日作品
			DubbingTool.getEveryProductions(page,dubUserVoiceDao,resDubInfos);
			//创建专区
			DubbingTool.constEditorRegion(dubRegions, studentId, dubRegionDao);
			//根据专区进行排序
			List<DubRegion> dubRegionList = dubRegionDao.findByType();
			// Adds regions in the order of the user's own type list, after whatever the
			// DubbingTool calls above already put in dubRegions; the break takes only the first
			// region of a matching type.
			List<String> regionTypeByUid = dubRegionDao.findRegionTypeByUid(studentId);
			for(String type : regionTypeByUid){
				for(DubRegion dubRegion : dubRegionList){
					if(dubRegion.getType().equals(type)){
						dubRegions.add(dubRegion);
						break;
					}
				}
			}
			// Appends each remaining region whose type is not yet in dubRegions, keeping
			// findByType order. For example, with user types [B, A] and regions [A, B, C], the
			// tail becomes B, A, C.
			for(DubRegion dubRegion : dubRegionList){
				boolean mark  = false;
				for(DubRegion dubRegion1 : dubRegions){
					if(dubRegion1.getType().equals(dubRegion.getType())){
						mark = true;
						break;
					}
				}
				if(!mark){
					dubRegions.add(dubRegion);
				}
			}
			//专区
			for(DubRegion d:dubRegions){
				// Each region's videos go into the response under the region's type string, so two
				// regions with the same type leave only the later list.
				List<DubVideo> videos = DubbingTool.findByType(dubUserVoiceDao,page,d.getType());
				List<ResDubInfo> list = DubbingTool.constVideos(videos);
				response.put(d.getType(), list);
			}
			//每天作品
			DubbingTool.constResDubInfos(resDubInfos,dubUserVoiceDao);
			// The hot and recommended lists use the local constVideos below, not
			// DubbingTool.constVideos, so every item in them gets dubType 2.
			List<ResDubInfo> resDubInfosHot = constVideos(dubVideos);
			List<ResDubInfo> resDubInfosTeach = constVideos(dubVideosForTeach);
			response.put(DubbingEnum.EVERYDAY.getType(), resDubInfos);
			response.put(DubbingEnum.HOTDUB.getType(), resDubInfosHot);
			response.put(DubbingEnum.TEACHEDUB.getType(), resDubInfosTeach);
			response.put("dubRegions", dubRegions);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException carries its own error code. Anything else is reported as
			// DUBBINGFIELDSECTION with its stack trace. Keys already put into the response before
			// the failure stay in it.
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.DUBBINGFIELDSECTION, e);
				e.printStackTrace();
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2350);
		return response;
	}

	/**
	 * 检查未做完的配音作业
	 * @param userType
	 * @param studentId
	 * @param studentDao
	 * @param assignmentDao
	 * @param classesDao
	 * @throws Exception
	 */
	private void checkHavingAssignment(Integer userType, Long studentId,
			StudentDao studentDao, AssignmentDao assignmentDao,
			ClassesDao classesDao) throws Exception {
		List<Classes> classesList = new ArrayList<>();
		List<ResAssignment> resAssignmentList = new ArrayList<>();
		List<ResAssignment> resAssignmentListComplete = new ArrayList<>();
		Map<String, Object> param = new HashMap<String, Object>();
		if(request.has("areaId")){
			int areaId = request.getInt("areaId");
			param.put("studentId", studentId);
			param.put("areaId", areaId);
			param.put("assigntype", "D");
			param.put("status", 1);
			if(userType==1){//学生
				classesList = studentDao.findAllClassByStudentid(param);
				param.put("classesList", classesList);
				param.put("assigntype", "D");
				param.put("status", 1);
				resAssignmentList = assignmentDao.findAllAssignByAllClass(param);
				resAssignmentListComplete = assignmentDao.findAllAssignByAllClassComplete(param);
			}else if(userType==2){
				classesList = classesDao.getsByTeacherId(studentId);
				param.put("classesList", classesList);
				resAssignmentList = assignmentDao.findAllAssignByAllClass(param);
				resAssignmentListComplete = assignmentDao.findAllAssignByAllClassComplete(param);
			}
			//作业总数
			if(resAssignmentList!=null&&resAssignmentList.size()>0){
				//判断是否都做完
				if(resAssignmentList.size()==resAssignmentListComplete.size()){
					response.put("existAssignments", false);
				}else{
					response.put("existAssignments", true);
				}
			}else{
				response.put("existAssignments", false);
			}
		}else{
			response.put("existAssignments", false);
		}
	}
	
	/**
	 * Maps each DubVideo to a ResDubInfo in input order, so an empty list gives an empty result.
	 * The stored video, sound, sound effect, subtitle and picture values are turned into URLs
	 * through ALIOSSTool.constUrl, and the other fields are copied as they are.
	 */
	public List<ResDubInfo> constVideos(List<DubVideo> dubVideos) throws Exception {
			List<ResDubInfo> list = new ArrayList<>();
			for(DubVideo d:dubVideos){
				ResDubInfo resDubInfo = new ResDubInfo();			
				resDubInfo.setVideoID(d.getVideoID());
				resDubInfo.setVideoName(d.getVideoName());
				resDubInfo.setVideoURL(ALIOSSTool.constUrl(d.getVideo()));
				resDubInfo.setSoundURL(ALIOSSTool.constUrl(d.getSound()));
				resDubInfo.setSoundEffectURL(ALIOSSTool.constUrl(d.getSoundEffect()));
				resDubInfo.setSubtitleURL(ALIOSSTool.constUrl(d.getSubtitle()));
				resDubInfo.setDescription(d.getDescription());
				resDubInfo.setCreated(d.getCreated());
				resDubInfo.setStarttime(d.getStarttime());
				resDubInfo.setDifficulty(d.getDifficulty());
				resDubInfo.setSource(d.getSource());
				resDubInfo.setCrowd(d.getCrowd());
				resDubInfo.setLabel(d.getLabel());
				resDubInfo.setVideopic(ALIOSSTool.constUrl(d.getVideoPic()));
				resDubInfo.setKeyword(d.getKeyWord());
				resDubInfo.setPlayCount(d.getPlayCount());
				resDubInfo.setDubCount(d.getDubCount());
				resDubInfo.setSummary(d.getSummary());
				resDubInfo.setCopyrighter(d.getCopyrighter());
				// Every item built here is marked with dubType 2, whatever the source video holds.
				resDubInfo.setDubType(2);
				resDubInfo.setSentcount(d.getSentcount());
				resDubInfo.setTimelength(d.getTimelength());
				resDubInfo.setIsteacher(d.getIsteacher());
				resDubInfo.setSentcount(d.getSentcount());
				resDubInfo.setTimelength(d.getTimelength());
				resDubInfo.setIsteacher(d.getIsteacher());
				list.add(resDubInfo);
			}
			return list;
	}
}
