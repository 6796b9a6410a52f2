/*
 * Decides whether a user may take part in a race and answers with isVaild set to 1 or 0. process
 * reads uid, raceId and raceType and picks a visibility check by raceType. For students it then
 * narrows the result by the race's group level against the student's department. Last it applies a
 * per-race allow list through checkRaceLimit, turning an exclusion into a MyException. Every DAO
 * here shares one SqlSession, which is closed in finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.UnivRace.UnivRaceDao;
import com.zenvafen.api.dao.UnivRace.UnivRaceDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.Tool;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @ClassName: CheckUnivRaceValidSvr
* @Description: 验证用户是否可以参加比赛
*/
public class CheckUnivRaceValidSvr extends BaseSvr  {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try{
			Long uid=request.getLong("uid");
			Integer raceId=request.getInt("raceId");
			Integer raceType=request.getInt("raceType");
			
			UnivRaceDao raceDao=new UnivRaceDaoImpl(sqlSession);
			ParameterDao parameterDao=new ParameterDaoImpl(sqlSession);
			
			// The user's area is looked up for every request but used only by the raceType 3 area
			// check.
			Integer areaid=0;	
			areaid = AreaUtil.getAreaIdByUid(uid);
			
			Integer isVaild=0;
			Integer groupLevel = null;
			
			// A raceType other than 1 to 4 leaves isVaild at 0, so none of the later checks run
			// and 0 is returned.
			if(raceType==1){//公共比赛
				isVaild=1;
				response.put("isVaild", isVaild);
			}else if(raceType==2){//  2：学校tab下的比赛
				Integer userType= Ids.getUsertype(uid);
				// 学生
				if(userType==4){
					isVaild=raceDao.checkSchoolRaceByStudent(uid, raceId);
				}else{// 老师
					isVaild=raceDao.checkSchoolRaceByTeacher(uid, raceId);
				}
			}else if(raceType==3){   //  3：个人tab下的比赛
				UnivRace race =raceDao.get(raceId);
				// checkArea yields 1 or 0, and the race's group level is kept so the student check
				// below need not reload the race.
				isVaild=checkArea(race.getRaceAreaId(),areaid,sqlSession);
				// 比赛组别
				groupLevel = race.getGroupLevel();
			}else if(raceType==4){// 4:测评下的比赛 
				Integer res= parameterDao.judgeRaceQt(uid, raceId);
				// Any positive count from judgeRaceQt makes the race visible.
				if(res>0){
					isVaild=1;
				}
			}
			//如果该比赛能对该用户可见，则进一步判断该比赛分组是否和改用户分组匹配
			if(isVaild>=1){
				Integer userType= Ids.getUsertype(uid);
				if(userType==4){//学生
					// groupLevel is still null for every raceType except 3, so the race is fetched
					// here.
					if(groupLevel == null){
						groupLevel=raceDao.get(raceId).getGroupLevel();
					}
					// A group level of 0 means no restriction. Otherwise its decimal text must
					// equal the student's department, so groupLevel 2 matches only department "2".
					if(groupLevel!=0){// 不等于 0 说明 需要匹配
						UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
						UnivStudent student = univStudentDao.get(uid);
						
						String department = student.getDepartment();
						if(!groupLevel.toString().equals(department)){
							isVaild = 0;
						}
					}
				}
			}
			// An excluded user is reported as an error, not as a normal isVaild 0, because the
			// catch turns the MyException into its own error code.
			if(isVaild>=1){//这里用来单独添加比赛的不能可见的用户
				isVaild = checkRaceLimit(uid, raceId);
				if(isVaild==0){
					throw new MyException(ErrorCode.CheckRaceValid_LIMIT_ERROR);
				}
			}
			
			response.put("errorCode",ErrorCode.RIGHT);
			response.put("isVaild", isVaild);
		}catch(Exception e){
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode(), e);
			}else{
				error(ErrorCode.UnivCheckRaceValid_ERROR, e);
			}
		}finally{
			sqlSession.close();
		}

		// apiCode is set after finally, so it appears on error responses as well.
		response.put("apiCode",3048);
		return response;
	}
	
	
	/**
	 * The race matches on an exact area match. A multiple of 100 also matches the parent of the
	 * user's area, and a multiple of 10000 also matches that parent's parent. With user area
	 * 320102, parent 320100 and grandparent 320000, race 320000 matches only at the second lookup.
	 */
	private Integer checkArea(int raceAreaId,Integer areaid,SqlSession sqlSession) throws Exception{
		Integer isValid=0;
		if (raceAreaId == areaid) {
			isValid=1;
		}
		if(raceAreaId%100==0){  // 地市的比赛
			AreaDao areaDao = new AreaDaoImpl(sqlSession);
			Area area=areaDao.get(areaid);
			if(raceAreaId== area.getParentId()){
				isValid=1;
			}
			if(raceAreaId%10000==0){  //省级的比赛
				area=areaDao.get(area.getParentId());
				if(raceAreaId== area.getParentId()){
					isValid=1;
				}
			}
		}
		
		return isValid;
	}
	
	
	/**
	 * Returns 1 unless the RACEID_LIMIT property lists raceId. For a listed race it returns 1 only
	 * when uid appears as a studentid in the file's JSON array.
	 */
	private int checkRaceLimit(long uid,int raceId) throws JSONException {
		String raceIdStr = Tool.getProperties("RACEID_LIMIT");
		int isVaild = 1;
		if(raceIdStr!=null){
			JSONArray raceIds = new JSONArray(raceIdStr);
			int length = raceIds.length();
			for(int i=0;i<length;i++){
				if(raceIds.getJSONObject(i).getInt("raceId")==raceId){
					isVaild = 0;//说明当前比赛需要过滤
					File file= new File("serverConf/shengcaifeiyang.json");
					StringBuffer studentIdsStr = new StringBuffer();
					try {
						LineIterator iterator = FileUtils.lineIterator(file,"UTf-8");
						try {
							while(iterator.hasNext()){
								studentIdsStr.append(iterator.nextLine());
							}
						} finally {
							iterator.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					JSONArray studentIds = new JSONArray(studentIdsStr.toString());
					int idsLength = studentIds.length();
					for(int j=0;j<idsLength;j++){
						long studentId = studentIds.getJSONObject(j).getLong("studentid");
						if(studentId==uid){//说明是在存储范围内，那么就可以参加比赛
							isVaild = 1;
							break;
						}
					}
					// Only the first RACEID_LIMIT entry matching raceId is examined.
					break;
				}
			}
		}
		
		return isVaild;
	}

}
