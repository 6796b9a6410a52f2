/*
 * Lists a user's dubbing favorites together with a count, for one page. In normal mode each stored
 * favorite is resolved through the voice or video DAO into a response item. In search mode a
 * keyword query returns the items directly, and their media links are rewritten with
 * ALIOSSTool.constUrl. The three DAOs share one SqlSession, which is only read here and is closed
 * in finally. Failures are turned into error codes, and "apiCode" 2380 is added on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDao;
import com.zenvafen.api.dao.dubfavorite.DubFavoriteDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubFavorite;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDubFavoriteListSvr extends BaseSvr{
	@Override
	public JSONObject process() throws Exception {
		// The session is opened before the try block so that the finally block can always close
		// it; no commit is needed because nothing is written.
		SqlSession sqlSession = BaseDao.getSqlSession();
        try {
        ObjectMapper objectMapper = new ObjectMapper();
        DubFavoriteDao dubFavoriteDao = new DubFavoriteDaoImpl(sqlSession);
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
    	DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
        
        // 參數初始化
        long uid = request.getLong("uid");
        String pageStr = request.getString("page");
        // "page" arrives as JSON text and is parsed by Jackson into Page; a malformed string
        // throws and ends up in the catch block as the generic favorite-list error.
        Page page = objectMapper.readValue(pageStr,Page.class);
        boolean isSearch = false;
        Map<String,Object> searchMap = new HashMap<String,Object>();
        isSearch = request.getBoolean("isSearch");
        	List<ResDubInfo> resDubInfos = new ArrayList<ResDubInfo>();
        	// One map carries page, uid and, in search mode, keyWord, so the list query and the
        	// count query both receive the same filters.
        	searchMap.put("page", page);
        	Integer myFavoritesCount = 0;
        	if(!isSearch){
        		// 查詢個人配音名單
            	searchMap.put("uid", uid);
            	List<DubFavorite> myFavorites = dubFavoriteDao.findMyFavorites(searchMap);
            	myFavoritesCount = dubFavoriteDao.findMyFavoritesCount(searchMap);
            	// 如果名單有數據，則根據名單數據查詢配音列表,並進行數據硬化(否則返回空名單)
            	constFavoriteResDubInfo(dubUserVoiceDao,dubVideoDao,myFavorites,resDubInfos);
        	}else{
        		// 查詢個人配音名單
        		String searchKey = "%" + request.getString("searchKey") + "%";
        		searchMap.put("keyWord", searchKey);
            	searchMap.put("uid", uid);
            	resDubInfos = dubFavoriteDao.searchMyFavorites(searchMap);
            	myFavoritesCount = dubFavoriteDao.searchMyFavoritesCount(searchMap);
            	for(ResDubInfo resDubInfo : resDubInfos){
            		// Blank video and sound links are left untouched, while the cover picture link
            		// below is converted without that check.
            		if (!StringUtils.isBlank(resDubInfo.getVideoURL())) { // 如果视频链接为空,则不进行转化
                		resDubInfo.setVideoURL(ALIOSSTool.constUrl(resDubInfo.getVideoURL()));
                	}
            		if (!StringUtils.isBlank(resDubInfo.getSoundURL())) { // 如果音频链接为空,则不进行转化
            			resDubInfo.setSoundURL(ALIOSSTool.constUrl(resDubInfo.getSoundURL()));
            		}
                	resDubInfo.setVideopic(ALIOSSTool.constUrl(resDubInfo.getVideopic()));
            	}
        	}
        	// Both keys are set only when no exception occurred; on failure the response carries
        	// just the error() output and apiCode.
        	response.put("count", myFavoritesCount);
        	response.put("result", resDubInfos);
		} catch (Exception e) {
			// A MyException keeps its own error code; any other exception maps to
			// DUBBING_GETOWNFAVORITE_ERROR and its stack trace is printed.
			if (e instanceof MyException){
				error(((MyException)e).getErrorCode());
            }else{
            	error(ErrorCode.DUBBING_GETOWNFAVORITE_ERROR, e);
            	e.printStackTrace();
            }
		} finally{
			sqlSession.close();
		}
        // This is placed after finally, so it runs on success and on handled failure alike.
        response.put("apiCode", 2380);
		return response;
	}
	
	/**
	 * Builds one ResDubInfo per favorite, in the order the favorites came back. Type "1" is
	 * resolved as a user voice plus the static data of its video, and any other type value as a
	 * video looked up by dubid. Each result is appended to resDubInfos.
	 */
	private void constFavoriteResDubInfo(DubUserVoiceDao dubUserVoiceDao,DubVideoDao dubVideoDao,List<DubFavorite> dubFavorites,List<ResDubInfo> resDubInfos) throws Exception{
		for (DubFavorite dubFavorite : dubFavorites){
    		ResDubInfo resDubInfo = new ResDubInfo();
    		if(dubFavorite.getType().equals("1")){
    			DubUserVoice dubUserVoice = dubUserVoiceDao.findVoiceByID(dubFavorite.getDubid());
    			// A voice record that has gone is skipped with continue, so one stale favorite
    			// does not abort the whole list; the video branch below does the same.
    			if(null == dubUserVoice){continue;}
    			DubVideoStaticDecorater dubVideoStaticDecorater = dubVideoDao.findDubStaticByID(dubUserVoice.getVideoId());	
    			resDubInfo = DubbingTool.ConstResDubInfo(dubUserVoice,dubVideoStaticDecorater);
    		}else {
    			DubVideo dubVideo = dubVideoDao.findDubByID(dubFavorite.getDubid());
    			if(null == dubVideo){continue;}
    			resDubInfo = DubbingTool.ConstResDubInfo(dubVideo);
    		}
    		// The favorite's own creation time overwrites whatever ConstResDubInfo set, so the
    		// items show when each one was favorited.
    		resDubInfo.setCreated(dubFavorite.getCreated());
    		resDubInfos.add(resDubInfo);
    	}
	}

}
