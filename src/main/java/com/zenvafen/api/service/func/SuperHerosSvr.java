/*
 * Builds a paged leaderboard response. It reads classesId, userId, listType and optional paging
 * from the request, picks one SuperHerosDao query by listType, and writes the rows as a JSON items
 * array. A classesId of 0 selects the network-wide lists 1 to 3. Any other id resolves the class's
 * area through AreaUtil and selects class lists 1 to 6. Any other listType throws MyException, and
 * the catch turns it into that exception's error code. The SQL session is opened before the try
 * and closed in finally.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDao;
import com.zenvafen.api.dao.SuperHeros.SuperHerosDaoImpl;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.NumberTool;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SuperHerosSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
        SuperHerosDao superHerosDao = new SuperHerosDaoImpl(sqlSession);
        try{
        	List superHeros = null;
        	JSONArray items = null;
            Long classesId = request.getLong("classesId");
            Long userId = request.getLong("userId");
            int listType = request.getInt("listType");
            // Defaults are page 1 with 10 rows. pageSize is read only when pageNum is also
            // present, so a request carrying only pageSize still gets 10 rows.
            Integer pageNum = 1;
            Integer pageSize = 10;
        	if(request.has("pageNum")){
        		pageNum = request.getInt("pageNum");
        		if(request.has("pageSize")){
            		pageSize = request.getInt("pageSize");
            	}
        	}
        	// pageNum, listType and classesId are echoed before any query runs, so they appear
        	// even when an error is set later. The echoed pageNum stays 1 even if case 2 below
        	// later nulls the paging values.
        	response.put("pageNum", pageNum);
        	response.put("listType", listType);
        	response.put("classesId", classesId);
        	Integer voicesCount = 0;
            if(classesId==0){//全网
            	//1,全网英语达人 2,全网配音达人 3,全网口语明星
                switch(listType){
	        	case 1://1全网英语班级达人
	        		superHeros = superHerosDao.netSuperHeros(userId, pageNum, pageSize);
	        		items = new JSONArray(superHeros);
	        		// The network lists report a fixed total of 100 rather than a counted one.
	        		voicesCount = 100;
	        		response.put("total", voicesCount);
	        		break;
	        		
	        	case 2://2全网配音达人
	        		superHeros = superHerosDao.netSuperVoices(userId, pageNum, pageSize);
	        		items = new JSONArray(superHeros);
	        		voicesCount = 100;
	        		response.put("total", voicesCount);
	        		break;
	        		
	        	case 3://3口语明星（口语点赞）
	        		superHeros = superHerosDao.netSuperGoldens(pageNum, pageSize);
	        		items = new JSONArray(superHeros);
	        		voicesCount = 100;
	        		response.put("total", voicesCount);
	        		break;
	        		
	        	default:
					throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
            }
            }else{//1班级达人 2配音达人 3口语明星
            	//班级
            	Integer areaId;
            	switch(listType){
            	case 1://1口语班级达人（总分）
            		 areaId = AreaUtil.getAreaIdByClass(classesId);
            		 superHeros = superHerosDao.classSuperHeros(classesId,areaId,userId, pageNum, pageSize);
            		 //数据处理
            		 if(superHeros!=null){
            			 // Each row's average score goes through NumberTool.formatScore and is
            			 // written back in place before serialisation, so items carry the
            			 // formatted value. A null list skips this loop.
            			 int size = superHeros.size();
            			 for(int i=0;i<size;i++){
            				 double avgScore = ((SuperHero)superHeros.get(i)).getAvgScore();
            				 ((SuperHero)superHeros.get(i)).setAvgScore(NumberTool.formatScore(Double.valueOf(avgScore)));
            			 }
            		 }
            		 // Unlike the network lists, the total here comes from a count query over the
            		 // same class and area.
            		 voicesCount = superHerosDao.classSuperHerosCount(classesId,areaId);
             		 items = new JSONArray(superHeros);
             		 response.put("total", voicesCount);
             		break;
            		
            	case 2://2配音班级达人(配音总数)
            		// timeType defaults to "month" when the request omits it. Cases 5 and 6 reuse
            		// this variable and reset the same default.
            		String timeType = "month";
                    if(request.has("timeType")){
                    	timeType = request.getString("timeType");
                    }
                    // Without pageNum in the request, both paging values become null before the
                    // query.
                    if(!request.has("pageNum")){
                    	pageNum = null;
                    	pageSize = null;
                    }
                     areaId = AreaUtil.getAreaIdByClass(classesId);
             		 superHeros = superHerosDao.classSuperVoices(classesId,areaId,userId, pageNum, pageSize,timeType);
             		 items = new JSONArray(superHeros);
             		 voicesCount = superHerosDao.classSuperVoicesCount(classesId,areaId,timeType);
             		 response.put("total", voicesCount);
             		break;
             		
             	// Cases 3 to 6 put no total in the response, only items.
             	case 3://3口语明星 （口语点赞）
             		 areaId = AreaUtil.getAreaIdByClass(classesId);
             		 superHeros =  superHerosDao.classSuperGoldens(classesId,areaId,userId, pageNum, pageSize);
             		 items = new JSONArray(superHeros);
             		break;
            		
             	case 4://4班级好友榜
             		 areaId = AreaUtil.getAreaIdByClass(classesId);
             		 superHeros =  superHerosDao.classSuperFollows(classesId,areaId,userId, pageNum, pageSize);
             		 items = new JSONArray(superHeros);
             		break;
             		
             	case 5://5第二口语明星的数据
             		timeType = "month";
                    if(request.has("timeType")){
                    	timeType = request.getString("timeType");
                    }
                     areaId = AreaUtil.getAreaIdByClass(classesId);
             		 superHeros =  superHerosDao.classSuperGoldensByTime(classesId,areaId,userId, pageNum, pageSize,timeType);
             		 items = new JSONArray(superHeros);
             		break;
             	case 6://6第二口语班级达人的数据
             		timeType = "month";
                    if(request.has("timeType")){
                    	timeType = request.getString("timeType");
                    }
                     areaId = AreaUtil.getAreaIdByClass(classesId);
             		 superHeros =  superHerosDao.classSuperHerosByTime(classesId,areaId,userId, pageNum, pageSize,timeType);
             		 items = new JSONArray(superHeros);
             		break;
             		
             	default:
					throw new MyException(ErrorCode.SUPERHEROS_ERROR_param);
            	}
            	
            }
            // items and the success errorCode are set only when the selected query completed
            // without throwing.
            response.put("items", items);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
        	// A MyException, such as the invalid listType thrown above, reports its own error
        	// code. Any other exception is reported as SUPERHEROS_ERROR together with the
        	// exception.
        	e.printStackTrace();
        	if(e instanceof MyException){
        		error(((MyException)e).getErrorCode());
        	}else
        		error(ErrorCode.SUPERHEROS_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // apiCode 1066 is put after the try statement, outside both the success and the error
        // handling.
        response.put("apiCode", 1066);
        return response;
	}

}
