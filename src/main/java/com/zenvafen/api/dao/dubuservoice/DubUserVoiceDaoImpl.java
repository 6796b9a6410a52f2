/*
 * Implements DubUserVoiceDao on a MyBatis SqlSession inherited from BaseDao, and nearly every
 * method forwards its argument to a mapped statement of the same or a similar id. List methods use
 * selectList, while single-row and count methods use selectOne and cast the result to DubSupport,
 * DubUserVoice or Integer. Writes return the affected-row count. Only findVoiceRankList reads
 * entries from its map, and findDubVoiceNum builds its own map. Nothing here commits, rolls back
 * or closes the session, so the code that owns the session handles transactions.
 */
package com.zenvafen.api.dao.dubuservoice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.dto.ReqFiltrate;
import com.zenvafen.api.entity.DubSupport;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.entity.ResDubRank;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DubUserVoiceDaoImpl extends BaseDao implements DubUserVoiceDao {
	
	public DubUserVoiceDaoImpl() throws Exception {
        super();
    }

    /**
     * Every query below runs on this supplied session.
     */
    public DubUserVoiceDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    
    @Override
    public List<ResDubInfo> findNewProduction(Map<String, Object> map) throws Exception {
    	return sqlSession.selectList("findNewProduction",map);
    }
    
    @Override
    public Integer findNewProductionCount(Map<String, Object> map) throws Exception {
    	return (Integer) sqlSession.selectOne("findNewProductionCount",map);
    }
    
    @Override
	public List<DubVideo> findHotProductionforHomePage(
			Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findHotProductionforHomePage",map);
	}
	
	public List<DubVideo> findteachProductionforHomePage(
			Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findteachProductionforHomePage",map);
	}

	
	public Integer findHotProductionforHomePageCount() throws Exception {
		// Called with no parameter object, so the statement cannot refer to any parameters.
		return (Integer) sqlSession.selectOne("findHotProductionforHomePageCount");
	}

	
	public List<DubVideo> findByType(Map<String, Object> map) throws Exception {
		return sqlSession.selectList("findByType",map);
	}

	
	public Integer findByTypeCount(Map<String, Object> map) throws Exception {
		return (Integer) sqlSession.selectOne("findByTypeCount",map);
	}

	@Override
	public List<ResDubRank> findVoiceRankListByVideo(Map<String, Object> map)
			throws Exception {
		return sqlSession.selectList("findVoiceRankListByVideo", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ResDubRank> findVoiceRankList(Map<String, Object> map)
		throws Exception {
		ObjectMapper objectMapper = new ObjectMapper();
		List<ResDubRank> rs = new ArrayList<ResDubRank>();
		List<ResDubRank> list = null;
		objectMapper.getTypeFactory().constructParametricType(ArrayList.class,ResDubRank.class);
		// The map must hold a ReqFiltrate under the key reqFiltrate. A missing entry throws
		// NullPointerException at getAllNet(), and a value of a different type throws
		// ClassCastException.
		ReqFiltrate reqFiltrate = (ReqFiltrate) map.get("reqFiltrate");		
		Page page = (Page)map.get("page");		
		if(reqFiltrate.getAllNet()==1){			
			list = sqlSession.selectList("findVoiceRankList", map);
		}else{
			list = sqlSession.selectList("findVoiceRankList", map);
		}

		return list;
		
	}
	
	/**
	 * Joins allNet, month, sameSchool, limit and offset with underscores, between a fixed prefix
	 * and a _PC suffix. For example, allNet 1, month 3, sameSchool 0, limit 10 and offset 20 give
	 * DUBUSERVOICERANKLIST_1_3_0_10_20_PC. Null fields print as null, while a null reqFiltrate or
	 * page throws NullPointerException.
	 */
	private String constRankListCacheKey(ReqFiltrate reqFiltrate,Page page){
		String key = "DUBUSERVOICERANKLIST_"+reqFiltrate.getAllNet()+"_"+reqFiltrate.getMonth()+"_"+reqFiltrate.getSameSchool()+"_"+page.getLimit()+"_"+page.getOffset()+"_PC";
		return key;
	}

	public DubSupport getDubSupport(Map<String, Object> map) throws Exception {
		return (DubSupport) sqlSession.selectOne("getDubSupport",map);
	}
	
	public DubUserVoice findVoiceByID(Long voiceid) throws Exception {
		return (DubUserVoice) sqlSession.selectOne("findVoiceByID",voiceid);
	}

	
	public Integer getUserCount(Long videoid) throws Exception {
		return (Integer) sqlSession.selectOne("getUserCount",videoid);
	}

	
	public List<DubUserVoice> findUserIdByVideoId(Long videoid) throws Exception {
		return  sqlSession.selectList("findUserIdByVideoId", videoid);
	}

	
	public int doUpdateUserVoicById(Map<String, Object> map) throws Exception {
		return sqlSession.update("doUpdateUserVoicById",map);		
	}

	
	public DubUserVoice findDubByID(Long voiceid) throws Exception {
		// The mapped statement id is findDubByIDUserVoice rather than the method name, so search
		// for that id when changing the query.
		return (DubUserVoice) sqlSession.selectOne("findDubByIDUserVoice",voiceid);
	}

	
	public Integer getSeqDubUserVoice() throws Exception {
		// Called without a parameter object. The value comes back as an Integer, or as null if the
		// statement returns no row.
		return (Integer) sqlSession.selectOne("getSeqDubUserVoice");
	}

	
	public int doSaveUserVoice(DubUserVoice dubUserVoice) throws Exception {
		return sqlSession.insert("doSaveUserVoice", dubUserVoice);		
	}
	
	
	public int getDubsCount(Map<String, Object> map) throws Exception {
		// Unboxed to int on return. If the statement returns no row, selectOne gives null and this
		// line throws NullPointerException.
		return (Integer) sqlSession.selectOne("getDubsCount",map);
	}

	@Override
	public List<DubUserVoice> findDubsByUser(Map<String, Object> map) throws Exception {		
		return sqlSession.selectList("findDubsByUser",map);
	}
	
	@Override
	public Integer findDubsByUserCount(Map<String, Object> map)
			throws Exception {
		return (Integer) sqlSession.selectOne("findDubsByUserCount",map);
	}

	@Override
	public List<DubUserVoice> searchDubsByUser(Map<String, Object> map)throws Exception {
		return sqlSession.selectList("searchDubsByUser",map);
	}

	@Override
	public Integer searchDubsByUserCount(Map<String, Object> map)
			throws Exception {
		return (Integer) sqlSession.selectOne("searchDubsByUserCount",map);
	}

	@Override
	public Integer findVoiceRankListCount(Map<String, Object> map)
			throws Exception {
		return (Integer) sqlSession.selectOne("findVoiceRankListCount",map);
	}
	
	
	@Override
	public Integer findDubVoiceNum(Long teacherId, String startTime, String endTime,
			Long classesId, Integer areaId) throws Exception {
		// Builds the parameter map here so callers pass plain arguments. The keys teacherId,
		// startTime, endTime, classesId and areaId are the names the findDubVoiceNum statement can
		// refer to.
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("teacherId", teacherId);
		// Both time strings pass through TimeTool.getDateByFormatStr before the query, so the
		// statement receives the converted values, not the raw text.
		map.put("startTime", TimeTool.getDateByFormatStr(startTime));
		map.put("endTime", TimeTool.getDateByFormatStr(endTime));
		map.put("classesId", classesId);
		map.put("areaId", areaId);
		return (Integer) sqlSession.selectOne("findDubVoiceNum", map);
	}

	

}
