/*
 * Returns a user's time-axis study records between two dates. startTime and endTime are parsed
 * with TimeTool, the user's area is resolved from uid, and the rows from
 * StudyStatisticsDao.getTimeAxisByUid become the items array. Any exception is reported as
 * TimeAxisQuery_ERROR, and the SQL session opened before the try is closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDao;
import com.zenvafen.api.dao.StudyStatistics.StudyStatisticsDaoImpl;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TimeAxisQuerySvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        StudyStatisticsDao studyStatisticsDao=new StudyStatisticsDaoImpl(sqlSession);
        try{
        	JSONArray items = new JSONArray();
            Date beginDay= TimeTool.getDateByFormatStr(request.getString("startTime"));//开始时间
            Date lastDay=TimeTool.getDateByFormatStr(request.getString("endTime"));//结束时间
            Long uid=request.getLong("uid");
            Integer areaid=AreaUtil.getAreaIdByUid(uid);
          
            List lis=studyStatisticsDao.getTimeAxisByUid(uid, areaid, beginDay, lastDay); 
           
            // items is put only after the query succeeds. On any exception the response gets an
            // error instead and no items.
            items=new JSONArray(lis);
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
        	error(ErrorCode.TimeAxisQuery_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1120);
        return response;
	}
	

}
