package com.zenvafen.api.service.univfunc;

import com.aliyun.oss.OSS;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDao;
import com.zenvafen.api.dao.UnivClassMessage.UnivClassMessageDaoImpl;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDao;
import com.zenvafen.api.dao.UnivExamAnswer.UnivExamAnswerDaoImpl;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDao;
import com.zenvafen.api.dao.UnivSuperHeros.UnivSuperHerosDaoImpl;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDao;
import com.zenvafen.api.dao.UnivSystemMessage.UnivSystemMessageDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.dto.AssignmentDto;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivSystemMessage;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

//学校主界面显示接口
public class UnivMainDisplaySvr extends BaseSvr {

	Long schoolId=0L;
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			Integer pageNum=request.getInt("pageNum");
			Integer pageSize=request.getInt("pageSize");
			int actionType=1;
			if(request.has("actionType")){
				actionType=request.getInt("actionType");
			}
			if(actionType==1){
				response.put("userinfo", getUserInfo(sqlSession));
				response.put("daysent", getUnivDaySent());
				response.put("lastsystemmessage", getLastSystemMessage(sqlSession));
				response.put("goodvoicerank", getGoodVoiceRank(pageNum, pageSize, sqlSession));
				response.put("scorerank", getScoreRank(pageNum, pageSize, sqlSession));
				response.put("recommendgoods", getRecommendGoods(sqlSession));
			}else{
				response.put("userinfo", getUserInfo(sqlSession));
				response.put("daysent", getUnivDaySent());
				response.put("goodvoicerank", getGoodVoiceRank(pageNum, pageSize, sqlSession));
				response.put("scorerank", getScoreRank(pageNum, pageSize, sqlSession));
				response.put("userowngoods", getUserOwnBooksRequently(sqlSession));
				response.put("classmessage", getMessage());
				response.put("assignoflesson", getAssignments("L"));
				response.put("assignofword", getAssignments("W"));
				response.put("assignofexam", getAssignOfExam());
			}
			
			response.put("errorCode", ErrorCode.RIGHT);
	    }catch (Exception e){
	    	e.printStackTrace();
			if (e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.UNIVMAINDISPLAY_ERROR,e);
			}
	    }
	    finally
	    {
	    	sqlSession.close();
	    }
		response.put("apiCode", 3002);
		return response;
	}
	private JSONObject getUserInfo(SqlSession sqlSession)throws Exception{
		JSONObject response=new JSONObject();
		JSONArray mJsonList=new JSONArray();
		Long userId=request.getLong("userId");
		UnivUserHonorDao userHonorDao=new UnivUserHonorDaoImpl(sqlSession);
		UnivUserHonor userHonor=userHonorDao.get(userId);
		JSONObject userInfo=new JSONObject(userHonor);
		Integer userType=Ids.getUsertype(userId);
		String truename="";
		String nickname="";
		String avatar="";
		String email="";
		if(userType==4)
		{
			UnivStudentDao studentDao=new UnivStudentDaoImpl(sqlSession);
			UnivStudent student=studentDao.get(userId);
			truename=student.getTruename();
			nickname=student.getNickname();
			avatar=student.getAvatar();		
			email=student.getEmail();
			schoolId=student.getSchoolId();		
		}else if(userType==5){
			UnivTeacherDao teacherDao=new UnivTeacherDaoImpl(sqlSession);
			UnivTeacher teacher=teacherDao.get(userId);
			truename=teacher.getTruename();
			nickname=teacher.getNickname();
			schoolId=teacher.getSchoolId();
			avatar=teacher.getAvatar();		
			email=teacher.getEmail();
			userInfo.put("classesId",0L);
			userInfo.put("className","");
			userInfo.put("schoolYear",0);
			userInfo.put("teacherId",0L);
			userInfo.put("teacherName", "");
		}else
		{
			throw new MyException(ErrorCode.ERROR_USERTYPE);
		}
		UniversityDao universityDao=new UniversityDaoImpl(sqlSession);
		University university=universityDao.get(schoolId);
		userInfo.put("schoolName",university.getSchoolName());
		userInfo.put("truename",truename);
		userInfo.put("nickname",nickname);
		userInfo.put("avatar",avatar);
		userInfo.put("email",email);
		userInfo.put("schoolId",schoolId);
		mJsonList.put(userInfo);
		response.put("items",mJsonList);
		return response;
	}
	private JSONObject getUnivDaySent()throws Exception{
		JSONObject response=new JSONObject();
		response.put("item", Tool.getProperties("daySent_url"));
		return response;
	}
	//(4)最新系统升级信息
	private JSONObject getLastSystemMessage(SqlSession sqlSession) throws Exception
	{
		JSONObject response=new JSONObject();
		UnivSystemMessageDao systemMessageDao=new UnivSystemMessageDaoImpl(sqlSession);
		List<UnivSystemMessage> systemMessages=systemMessageDao.getLastSystemMessage();
		JSONArray mJsonList=new JSONArray(systemMessages);
		response.put("items",mJsonList);
		return response;
	}
	//（2）校内学习秀排行
	private JSONObject getScoreRank(Integer pageNum,Integer pageSize,SqlSession sqlSession) throws Exception
	{
		JSONObject response=new JSONObject();
		UnivSuperHerosDao superHerosDao=new UnivSuperHerosDaoImpl(sqlSession);
		Long uid=request.getLong("userId");
		List<SuperHero> superHeroes=superHerosDao.netSuperHeros(uid, pageNum, pageSize);
		JSONArray mJsonList=new JSONArray(superHeroes);
		Integer total=superHerosDao.netSuperHerosCount();
		response.put("items",mJsonList);
		response.put("total", total);
		return response;
	}
	//(1)校内好声音排行
	private JSONObject getGoodVoiceRank(Integer pageNum,Integer pageSize,SqlSession sqlSession) throws Exception
	{
		JSONObject response=new JSONObject();
		UnivSuperHerosDao superHerosDao=new UnivSuperHerosDaoImpl(sqlSession);
		Long uid=request.getLong("userId");
		List<SuperVoice> superVoices=superHerosDao.netSuperVoices(uid, pageNum, pageSize);
		Integer total=superHerosDao.netSuperVoicesCount();
		response.put("total", total);
		JSONArray mJsonList=new JSONArray(superVoices);
		response.put("items", mJsonList);
		return response;
	}
	//(3)学校热销图书信息
	private JSONObject getRecommendGoods(SqlSession sqlSession) throws Exception
	{
		JSONObject response=new JSONObject();
		UnivOwnLessonDao ownLessonDao=new UnivOwnLessonDaoImpl(sqlSession);
		List<Map> list=ownLessonDao.getUnivHotGoodsBySchoolId(schoolId);
		JSONArray mJsonList = new JSONArray(list);
		response.put("items", mJsonList);
		return response;
	}
	//（1）最近生效图书信息
	private JSONObject getUserOwnBooksRequently(SqlSession sqlSession) throws Exception
	{
		JSONObject response=new JSONObject();
		Long userId=request.getLong("userId");
		UnivOwnLessonDao ownLessonDao=new UnivOwnLessonDaoImpl(sqlSession);
		List<Map<String,Object>> list=ownLessonDao.getUnivRequentlyGoodsBySchoolIdAndUserId(schoolId, userId, 1, 4);
		Integer total=ownLessonDao.getUnivRequentlyGoodsCountBySchoolIdAndUserId(schoolId, userId);
		JSONArray mJsonList=new JSONArray(list);
		response.put("items", mJsonList);
		response.put("total", total);
		return response;
	}
//	(2)消息提醒
	private JSONObject getMessage()throws Exception
	{
		Long userId=request.getLong("userId");
		String bucketName=Repository.ALIOSS_BUCKETNAME();
		String key = "univpersonInfo/"+ userId +".txt";
		OSS ossClient =ALIOSSTool.getOssV4SignClient();
		// 判断文件在OSS上是否存在
		List<Integer> ids=null;
		List<Integer> systemids=null;
		try {
		boolean isExist = ossClient.doesObjectExist(bucketName, key);
		if (isExist)
		{
			OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName, key));
			BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
			StringBuffer stringBuffer=new StringBuffer("");
			try {
			while (true) {
				String line = reader.readLine();
				if (line == null)
				{
					break;
				}
				stringBuffer=stringBuffer.append(line);
			}
			} finally {
			reader.close();
			}
			JSONObject jsonObject=new JSONObject(stringBuffer.toString());
			if(jsonObject.has("classMessage"))
			{
				ids=new ArrayList();
				JSONArray classMessageIds=jsonObject.getJSONArray("classMessage");
				int length=classMessageIds.length();
				for(int i=0;i<length;i++)
				{
					Integer id=classMessageIds.getJSONObject(i).getInt("id");
					ids.add(id);
				}
			}
			if(jsonObject.has("systemMessage"))
			{
				systemids=new ArrayList();
				JSONArray systemMessageIds=jsonObject.getJSONArray("systemMessage");
				int length=systemMessageIds.length();
				for(int i=0;i<length;i++)
				{
					Integer id=systemMessageIds.getJSONObject(i).getInt("id");
					systemids.add(id);
				}
			}
		}
		} finally {
			ossClient.shutdown();
		}
		JSONObject response = new JSONObject();
		SqlSession sqlSession = BaseDao.getSqlSession();
		try
		{
			Integer systemtotal=0;
			Integer classtotal=0;
			UnivClassMessageDao classMessageDao=new UnivClassMessageDaoImpl(sqlSession);
			if(ids!=null&&ids.size()==0)
			{
				ids=null;
			}
			if(systemids!=null&&systemids.size()==0)
			{
				systemids=null;
			}
			systemtotal=classMessageDao.getSystemMessageNotReadCount(systemids);
			Integer userType = Ids.getUsertype(userId);
			if(userType==4){
				classtotal=classMessageDao.getUnivClassMessagesNotReadByStudentId(userId, ids);	
			}else{
				classtotal=classMessageDao.getUnivClassMessagesNotReadByTeacherId(userId, ids);
			}
			response.put("total",classtotal+systemtotal);
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
			throw new MyException(ErrorCode.MainLastClassMessage_ERROR);
		} 
		finally
		{
			sqlSession.close();
		}
		return response;
		
	}
	/**
	 * （3）作业信息
	 */
	private JSONObject getAssignments(String assignType) throws Exception
	{
		JSONObject response = new JSONObject();
		SqlSession sqlSession = BaseDao.getSqlSession();
		try 
		{	
			Long userId=request.getLong("userId");
			Integer userType = Ids.getUsertype(userId);
			UnivAssignmentDao assignmentDao=new UnivAssignmentDaoImpl(sqlSession);
			UnivAssignDetailDao assignDetailDao=new UnivAssignDetailDaoImpl(sqlSession);
			Date nowTime=new Date();
			List<AssignmentDto> list;
			if(userType == 5){
				list = assignmentDao.getUnivAssignmentDtosByTeacherId(userId, 1, 3,nowTime, assignType);
			}
			else{
				list = assignmentDao.getUnivAssignmentDtosByStudentId(userId, 1, 3, nowTime, assignType);
			}
			JSONArray mJsonList = new JSONArray(list);
			Map<String,Object> finishAssignStat=null;
			if(list!=null)
			{
				int length=list.size();
				if(length>0)
				{
					long nowLong=nowTime.getTime();
					for(int i=0;i<length;i++)
					{
						Integer assignmentId=mJsonList.getJSONObject(i).getInt("assignmentId");
						List<Map<String , Object>> assignDetails = assignDetailDao.getUnivAssignDetailsByAssignmentId(assignmentId);
						mJsonList.getJSONObject(i).put("assignDetails",new JSONArray(assignDetails));
						if(assignType.equals("L"))
						{
							finishAssignStat = assignDetailDao.getUnivFinishAssignStat(userId, assignmentId);
						} else {
							finishAssignStat = assignDetailDao.getUnivFinishAssignStatWord(userId, assignmentId);
						}
						if(finishAssignStat.get("avgScore")!=null)
						{
							mJsonList.getJSONObject(i).put("avgScore", NumberTool.formatScore(finishAssignStat.get("avgScore").toString()));
							mJsonList.getJSONObject(i).put("maxScore", finishAssignStat.get("maxScore"));
							mJsonList.getJSONObject(i).put("finishTime", TimeTool.getFormatStringByDate((Date)finishAssignStat.get("created")));
							mJsonList.getJSONObject(i).put("completeCount", finishAssignStat.get("completecount"));
							mJsonList.getJSONObject(i).put("howmuch", finishAssignStat.get("howmuch"));
						}
						mJsonList.getJSONObject(i).put("lessonCount", finishAssignStat.get("lessonCount"));
						String startTimeStr=mJsonList.getJSONObject(i).getString("startTime");
						String endTimeStr=mJsonList.getJSONObject(i).getString("endTime");
						if(isNotice(startTimeStr,endTimeStr,nowLong))
						{
							mJsonList.getJSONObject(i).put("notice", "快过期");
						}
						//查询分类信息
						List<Map<String, Object>> cateIds=assignmentDao.getCateIdsByAssignmentId(assignmentId);
						mJsonList.getJSONObject(i).put("cateIds", new JSONArray(cateIds));						
						
					}
				}
					
			}
			response.put("items", mJsonList);
		}catch (Exception e) 
		{	
			e.printStackTrace();
			throw new MyException(ErrorCode.MainLastAssignment_ERROR);
		}
		finally
		{
			sqlSession.close();
		}
		return response;
		
		
	}
	private boolean isNotice(String startTimeStr,String endTimeStr,Long now)
	{
		Date startTime=TimeTool.getDateByFormatStr(startTimeStr);
		Date endTime=TimeTool.getDateByFormatStr(endTimeStr);
		//时间相隔不超过1天的作业离结束小于6小时显示 快过期；时间相隔超过1天不超过30天的作业离结束小于1天显示 快过期；时间相隔超过30天的作业离结束小于7天显示 快过期。
		long startTimeLong=startTime.getTime();
		long endTimeLong=endTime.getTime();
		long timeDiff=endTimeLong-startTimeLong;
		if(timeDiff>24*60*60*1000)
		{
			if(timeDiff>30L*24*60*60*1000)
			{
				if(endTimeLong-now<7*24*60*60*1000)
				{
					return true;
				}
			}else {
				if(endTimeLong-now<1*24*60*60*1000)
				{
					return true;
				}
			}
			
		} else
		{
			if (endTimeLong-now<6*60*60*1000) 
			{
				return true;
			}
			
		}
		return false;
	}
	//试卷
	private JSONObject getAssignOfExam()throws Exception
	{
		JSONObject response=new JSONObject();
		SqlSession sqlSession = BaseDao.getSqlSession();
		try 
		{	
			Long userId=request.getLong("userId");
			Integer userType = Ids.getUsertype(userId);
			UnivAssignmentDao assignmentDao=new UnivAssignmentDaoImpl(sqlSession);
			Date nowTime=new Date();
			List<AssignmentDto> list;
			if(userType == 5){
				list = assignmentDao.getUnivAssignExamByTeacherId(userId, 1, 3, nowTime, null,null);
			}else{
				list = assignmentDao.getUnivAssignExamBystudentId(userId, 1, 3, nowTime,null);
			}
			JSONArray mJsonList=new JSONArray();
			if(list!=null)
			{
				int length=list.size();
				if(length>0)
				{
					UnivExamAnswerDao univExamAnswerDao=new UnivExamAnswerDaoImpl(sqlSession);
					UnivHearAnswerDao univHearAnswerDao=new UnivHearAnswerDaoImpl(sqlSession);
					long nowLong=nowTime.getTime();
					for(int i=0;i<length;i++)
					{
						AssignmentDto assignment=list.get(i);
						JSONObject json=new JSONObject(assignment);
						Integer assignmentId=assignment.getAssignmentId();
						if(isNotice(TimeTool.getFormatStringByDate(assignment.getStartTime()),TimeTool.getFormatStringByDate(assignment.getEndTime()),nowLong))
						{
							json.put("notice", "快过期");
						}
						int isOral=assignment.getIsOral();
						//完成人数
						int completeCount=0;
						if(isOral!=-1)//是口语
						{
							completeCount=univExamAnswerDao.getUnivExamCountByExamIdByUserId(userId,assignmentId);
						}else
						{
							completeCount=univHearAnswerDao.getExamCountByExamIdByUserId(userId, assignmentId);
						}
						json.put("completeCount", completeCount);
						mJsonList.put(json);
					}
				}
				response.put("items", mJsonList);
			}
			
			
		}catch (Exception e) 
		{	
			e.printStackTrace();
			throw new MyException(ErrorCode.MainLastAssignment_ERROR);
		}
		finally
		{
			sqlSession.close();
		}
		return response;
		
		
	
	
		
		
	}
	

}
