/*
 * Builds last calendar year's growth record for the user in the request. It takes the current year
 * minus one and turns it into a start and end timestamp via TimeTool. It then asks SuperHerosDao
 * for the record of that uid within that span, and sends the returned map as a JSON object under
 * "growthRecord". The SqlSession is opened per call and closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 获取成长记录
 */
public class LastYearGrowthRecordSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
    	SqlSession sqlSession = BaseDao.getSqlSession();
    	SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
    	Map<String,Object> growthRecord = null;
        try {
            //解析接收到的JSON对象
        	Long uid = request.getLong("uid");
        	SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        	Date date = new Date();
        	// If the formatted current year is Y, year becomes Y-1, and the span runs from "Y-1-1
        	// 00:00:00" to "Y-12-31 23:59:59" of that year, with month and day written unpadded.
        	Integer year = Integer.parseInt(sdf.format(date)) -1;
        	String startTimeFormat = year+"-1-1 00:00:00"; 
        	String endTimeFormat = year+"-12-31 23:59:59";
        	Date startTime = TimeTool.getDateByFormatStr(startTimeFormat);
        	Date endTime = TimeTool.getDateByFormatStr(endTimeFormat);
        	growthRecord = superHerosDao.getLastYearGrowthRecordByUid(uid,startTime,endTime ,year);
        	// A null record becomes an empty string, so growthRecord is always present in the
        	// success response.
        	if(growthRecord != null){
        		JSONObject jsonObject = new JSONObject(growthRecord);
        		response.put("growthRecord", jsonObject);
        	}else{
        		response.put("growthRecord", "");
        	}
            
        }catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.LastYearGrowthRecord_ERROR, e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 1172);
        return response;
    }
}
