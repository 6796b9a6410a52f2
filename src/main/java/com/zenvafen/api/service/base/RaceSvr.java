/*
 * Creates or updates a race and, for school-scoped races, its list of owning schools, all inside
 * one database transaction. A nonzero raceId loads the race for editing, while null or 0 allocates
 * a new id from the DAO sequence. Request fields are copied onto the entity, optional ones only
 * when present. The race is then saved and its school ownership rows rewritten before a single
 * commit. Any exception rolls back every write and is reported through error before the api code
 * is added.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Race.RaceDao;
import com.zenvafen.api.dao.Race.RaceDaoImpl;
import com.zenvafen.api.dao.SchoolOwnRace.SchoolOwnRaceDao;
import com.zenvafen.api.dao.SchoolOwnRace.SchoolOwnRaceDaoImpl;
import com.zenvafen.api.entity.Race;
import com.zenvafen.api.entity.SchoolOwnRace;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class RaceSvr extends BaseSvr {


    public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
    	RaceDao raceDao = new RaceDaoImpl(sqlSession);
    	try {
    		
    		Boolean exist = false;//判断要新加还是编辑
    		Integer id = request.getInt("raceId");
    		Race race;
    		if (id != null && id != 0) {
    			race = raceDao.get(id);
    			exist = true;
    		} else {
    			id = raceDao.getSeqId();
    			race = new Race();
    			race.setRaceId(id);
    			exist = false;
    		}
    		
    		// Each grade element is converted through its string form, so 3 and "3" both become
    		// the Short 3. A non-numeric or out-of-range value throws and aborts the whole
    		// request. An empty array still sets an empty grades array.
    		if(request.has("grades"))
    		{
        		
    			JSONArray grades=request.getJSONArray("grades");
    		    int length=grades.length();
    		    Short[] gradesInt=new Short[length];
    		    if(length>0)
    		    {	
    		        for(int i=0;i<length;i++)
    		        {
    		        	gradesInt[i]=Short.parseShort(grades.get(i).toString());
    		        }
    		    }
    		    race.setGrades(gradesInt);
    		}

    		// Both keys are required; with only one present the jField is left unchanged. For
    		// essayBaseIds [4,7] and essayTime 30, the stored object holds essayBaseId as the list
    		// [4,7] and essayTime as 30.
    		if(request.has("essayBaseIds") && request.has("essayTime"))
    		{	
    			JSONArray essaybases = request.getJSONArray("essayBaseIds");
    			List<Integer> essays = new ArrayList<Integer>();
    			if(essaybases != null){
    				int length = essaybases.length();
    				for(int i = 0;i<length; i++){
    					essays.add(essaybases.getInt(i));
    				}
    			}
    			
    			int essayTime = request.getInt("essayTime");
    			Map<String, Object> map = new HashMap<String, Object>();
    			map.put("essayBaseId", essays);
    			map.put("essayTime", essayTime);
    			race.setjField(new JSONObject(map));
    		}

    		race.setRaceName(request.getString("raceName"));
    		race.setHolder(request.getString("holder"));
    		race.setRaceType(request.getInt("raceType"));
    		race.setDescription(request.getString("description"));
				String str_startTime = request.getString("startTime");
				Date date_startTime = TimeTool.getDateByFormatStr(str_startTime);
    		race.setStartTime(date_startTime);
				String str_endTime = request.getString("endTime");
				Date date_endTime = TimeTool.getDateByFormatStr(str_endTime);
    		race.setEndTime(date_endTime);
    		race.setJoinRace(request.getString("joinRace"));
    		race.setCredential(request.getString("credential"));
    		race.setBadge(request.getString("badge"));
    		race.setReward(request.getString("reward"));
    		race.setTimeLength(request.getInt("timeLength"));
    		race.setContent(request.getString("content"));
    		race.setStatus(request.getInt("status"));
			race.setRaceAreaId(request.getInt("raceAreaId"));
    		race.setOrigiVoice(request.getString("origiVoice"));
    		race.setBanner(request.getString("banner"));
    		race.setTitle(request.getString("title"));
    		// These optional fields are only overwritten when sent, so an edit without them keeps
    		// the stored values.
    		if(request.has("way")){
    			race.setWay(request.getInt("way"));
    		}
    		if(request.has("wayId")){
    			race.setWayId(request.getLong("wayId"));
    		}
			if(request.has("groupLevel")){
				race.setGroupLevel(request.getInt("groupLevel"));
			}
			if(request.has("maxCount")){
				race.setMaxCount(request.getInt("maxCount"));
			}
			if(request.has("prePeople")){
				race.setPrePeople(request.getInt("prePeople"));
			}

    		List<SchoolOwnRace> schoolOwnRaces = new ArrayList<SchoolOwnRace>();

    		Integer raceType = request.getInt("raceType");
    		// A raceType of 2 requires a non-empty schools array. Each entry's schoolId becomes an
    		// ownership row tagged with the race id and the school's area id. The rows are built
    		// before any write, so a bad entry aborts before anything is saved.
    		if(raceType == 2) {
    			JSONArray JListSchools = request.getJSONArray("schools");
    			if(JListSchools.length() <= 0) {
    				throw new MyException(ErrorCode.RACEREQUEST_SCHOOLNOTEXISTS);
    			}
    			for(int i = 0; i < JListSchools.length(); i++) {
    				JSONObject jschool = JListSchools.getJSONObject(i);
    				Long schoolId = jschool.getLong("schoolId");
    				SchoolOwnRace schoolOwnRace = new SchoolOwnRace();
    				schoolOwnRace.setRaceId(id);
    				schoolOwnRace.setSchoolId(schoolId);
    				schoolOwnRace.setAreaid(AreaUtil.getAreaIdBySchool(schoolId));
    				schoolOwnRaces.add(schoolOwnRace);
    			}
    		}
    		
    		raceDao = new RaceDaoImpl(sqlSession);
    		SchoolOwnRaceDao schoolOwnRaceDao = new SchoolOwnRaceDaoImpl(sqlSession);
    		// On edit, the existing ownership rows are deleted first. A race switched away from
    		// type 2 therefore ends with no owning schools, and a type 2 race gets the submitted
    		// list in their place.
    		if (exist) {
    			raceDao.edit(race);
    			schoolOwnRaceDao.deleteSchoolOwnRaceByRaceId(id);
    		} else {
    			raceDao.add(race);
    		}
    		if(raceType == 2) {
    			schoolOwnRaceDao.adds(schoolOwnRaces);
    		}
    		sqlSession.commit();
    		response.put("errorCode", ErrorCode.RIGHT);
    	} catch (Exception e) {
    		sqlSession.rollback();
    		if(e instanceof MyException) error(((MyException) e).getErrorCode()); 
    		else error(ErrorCode.RACEREQUEST_ERROR, e);
    	} finally {
    		sqlSession.close();
    	}
    	response.put("apiCode", 44);
        return response;
    }
}
