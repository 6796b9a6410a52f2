/*
 * Returns a page of the dubbing voice ranking, either across the whole network (allNet 1) or
 * within the caller's school, with paging kept inside the top 100. The page request is clamped to
 * that window and wrapped with a ReqFiltrate in a parameter map. The school path first looks up
 * the school id of the student or teacher and adds school filters. Both paths then fetch the list
 * and its count, cap the count at 100 and pass the list to DubbingTool while the session is still
 * open. Nothing is written, so the session is only closed.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.dto.ReqFiltrate;
import com.zenvafen.api.entity.ResDubRank;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingAllNetRankListSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		ObjectMapper objectMapper = new ObjectMapper();
		//接收参数
		int allNet = request.getInt("allNet");//是否全网排序（1全网，否则学校）
		int sameSchool = request.getInt("sameSchool");//是否同校排序
		Long studentId = request.getLong("studentId");
		Long schoolId = 0l;
		//判断是学生还是老师（1学生2老师）
		Integer usertype = Ids.getUsertype(studentId);
		String pageStr = request.getString("page");
		Page page = (Page)objectMapper.readValue(pageStr, Page.class);
		Map<String, Object> map = constParam(allNet, sameSchool,page);
		List<ResDubRank> resultList =new ArrayList<ResDubRank>();
		Integer count = 0;
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
		try {
			if(allNet==1) {//（1 是）
				resultList = dubUserVoiceDao.findVoiceRankList(map);
				count= dubUserVoiceDao.findVoiceRankListCount(map);
				// The count is capped to match the 100-entry window that constParam enforces on
				// paging.
				if(count>100) {
					count = 100;
				}
				response.put("type", "allNet");
			}else {
				// A usertype other than 1 or 2 leaves schoolId at 0, which is still passed as the
				// filter.
				if(usertype==1) {
					//获取学生所属schoolId(按student表)
					schoolId = schoolDao.findSchoolidByStudentid(studentId);
				}else if(usertype==2) {
					//获取老师所属schoolId（按teacher表）
					schoolId = schoolDao.findSchoolidByTeacherid(studentId);
				}
				map.put("objType",3);
				map.put("schoolid",schoolId);
				map.put("schoolType","NotUniv");
				resultList = dubUserVoiceDao.findVoiceRankList(map);
				count= dubUserVoiceDao.findVoiceRankListCount(map);
				if(count>100) {
					count = 100;
				}
				response.put("type", "school");
			}
			//对排序结果进行数据的补全以及整理
			DubbingTool.constDubRankData(resultList,dubUserVoiceDao,studentId);
			
			response.put("result", resultList);
			response.put("count", count);
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e) {
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else {
				error(ErrorCode.DUBBING_RANK_LIST_ERROR, e);
				e.printStackTrace();
			}
		}finally {
			sqlSession.close();
		}
		response.put("apiCode", 2356);
		
		return  response;
	}
	
	/**
	 * Clamps the caller's Page in place so offset plus limit stays within 100: offset 90 with
	 * limit 20 gives limit 10, and offset 120 with limit 10 gives limit 0. A window already inside
	 * 100 is left alone, and month is always 1 in the filter.
	 */
	private  Map<String, Object> constParam(int allNet, int sameSchool,Page page) {
	 	int row = 100;//依靠row来判断需要返回多少排名数据
	 	int month = 1;
		if((page.getOffset()+page.getLimit())>row) {
			if(row-page.getOffset()<=0) {
				page.setLimit(0);
			}else {
				page.setLimit(row-page.getOffset());
			}
		}
		Map<String,Object>  map = new HashedMap(); 
		ReqFiltrate reqFiltrate = new ReqFiltrate();	
		reqFiltrate.setAllNet(allNet);
		reqFiltrate.setSameSchool(sameSchool);
		reqFiltrate.setMonth(month);
		map.put("reqFiltrate", reqFiltrate);
		map.put("page", page);
		return map;
	 }

}
