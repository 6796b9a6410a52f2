/*
 * Implements the university race DAO by forwarding each call to a named MyBatis statement on the
 * inherited sqlSession. Where a call has several arguments, they go into a HashMap whose keys the
 * mapped SQL reads. The paged methods turn a one-based page number into a row offset before the
 * query, except getUnivRaceQTUser, which passes pageNum and pageSize through unchanged. No method
 * commits or closes the session, so that stays with whoever owns it.
 */
package com.zenvafen.api.dao.UnivRace;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.QTRaceUsersVO;
import com.zenvafen.api.dto.UnivRaceUserDTO;
import com.zenvafen.api.entity.UnivRace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivRaceDaoImpl extends BaseDao implements UnivRaceDao 
{
    public UnivRaceDaoImpl() throws Exception
    {
    	super();
    }

	/**
	 * Takes a session from the caller, so statements run in whichever session, and so whichever
	 * commit scope, the caller manages.
	 */
	public UnivRaceDaoImpl(SqlSession sqlSession) throws Exception
	{
		this.sqlSession = sqlSession;
	}
	
	@Override
	public void add(UnivRace univRace) throws Exception {
		sqlSession.insert("insertUnivRace", univRace);
	}

	@Override
	public void edit(UnivRace univRace) throws Exception {
		sqlSession.update("updateUnivRace", univRace);
	}

	@Override
	public UnivRace get(Integer raceId) throws Exception {
		// MyBatis selectOne returns null when no row matches, so callers must handle a missing
		// race.
		UnivRace univRace = sqlSession.selectOne("getUnivRaceByKey", raceId);
		return univRace;
	}

	@Override
	public Integer getSeqId() throws Exception {
		Integer id = sqlSession.selectOne("getSeqUnivRace");
		return id;
	}

	@Override
	public Integer getRacesCount(Integer status) throws Exception {
		return sqlSession.selectOne("getUnivRacesCount", status);
	}

	@Override
	public List<UnivRace> getRaces(Integer pageNum, Integer pageSize, Integer status) throws Exception {
		Map map = new HashMap();
		
		// The limit keys are added only when pageSize is given, and offset only when pageNum is
		// given as well, so pageSize alone yields the first page; for example, pageNum 3 with
		// pageSize 10 gives offset 20.
		if(pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum != null) {
				
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
         	}
		 }
		
		// Status is always put, even when it is null, which leaves it to the mapped SQL to decide
		// how a null status filters.
		map.put("status", status);
        return sqlSession.selectList("getUnivRaces", map);
	}

	@Override
	public Integer joinedRacesCount(Long uid) throws Exception {
		return sqlSession.selectOne("joinedUnivRacesCount", uid);
	}

	@Override
	public List<UnivRace> joinedRaces(Long uid, Integer pageNum, Integer pageSize) throws Exception {
		Map map = new HashMap();
		map.put("uid", uid);
		if(pageSize != null) {
			map.put("pageSize", pageSize);
			if(pageNum != null) {
				
				int offset = (pageNum - 1) * pageSize;
				map.put("offset", offset);
         	}
		 }

	    return sqlSession.selectList("joinedUnivRaces", map);
	}

	@Override
	public Integer checkSchoolRaceByStudent(Long studentid, Integer raceId) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("studentid", studentid);
		map.put("raceId", raceId);
		
		Integer isValid  = sqlSession.selectOne("checkSchoolUnivRaceValidByStudentId", map);
		return isValid;
	}

	@Override
	public Integer checkSchoolRaceByTeacher(Long teacherId, Integer raceId) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("teacherId", teacherId);
		map.put("raceId", raceId);
		
		Integer isValid  = sqlSession.selectOne("checkSchoolUnivRaceValidByTeacherId", map);
		return isValid;
	}

	@Override
	public List<Integer> getFinishRace() throws Exception {
		return sqlSession.selectList("getFinishUnivRace");
	}

	@Override
	public List<UnivRace> getUnivQTRaces(Integer raceType) {
		return sqlSession.selectList("getUnivQTRaces", raceType);
	}

	@Override
	public Integer addRaceUsers(List<UnivRaceUserDTO> univRaceUsers) {
		// Returns the row count that MyBatis reports for inserting the whole list in one
		// statement.
		return sqlSession.insert("addRaceUsers", univRaceUsers);
	}

	@Override
	public List<QTRaceUsersVO> getUnivRaceQTUser(Integer raceId,Integer pageNum,Integer pageSize) {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("raceId", raceId);
		// Unlike getRaces, no offset is computed here; the raw page number and page size go
		// straight to the statement.
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		return sqlSession.selectList("getUnivRaceQTUser", map);
	}

	@Override
	public Integer getUnivRaceQTUserCount(Integer raceId) {
		return sqlSession.selectOne("getUnivRaceQTUserCount", raceId);
	}
	
}
