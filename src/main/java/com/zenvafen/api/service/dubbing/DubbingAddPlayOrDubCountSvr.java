/*
 * Increments a play count or a dub count for one dubbing item. With isPlay true, dubType "1"
 * updates a user voice row by voiceid and "2" updates a video dynamic row by videoid; with isPlay
 * false the video's dubcount is updated. The chosen update runs under a class-wide lock within one
 * SqlSession, which is committed, or rolled back on exception, and then closed in finally after
 * the lock is released.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingAddPlayOrDubCountSvr extends BaseSvr{
	/**
	 * Static, so one lock is shared by every instance in this JVM; it is held from just before the
	 * update until after the commit.
	 */
	private static final Lock lock = new ReentrantLock(); // 使用ReentrantLock

	@Override
	public JSONObject process() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		//接收参数
		boolean isPlay = request.getBoolean("isPlay");
		Long dubId = request.getLong("dubId");
		// An absent dubType stays empty, so with isPlay true neither branch matches: no row is
		// touched and no result is set, yet the empty commit still reports ErrorCode.RIGHT.
		String dubType = "";
		if(request.has("dubType")) {
			 dubType = request.getString("dubType");
		}
		int i =0;
		//记录是否已加锁，只释放已获取的锁
		boolean locked = false;
		
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
		DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
		try {
			//播放次数加一（playcount）
			if(isPlay) {
				map.put("playcount", "playcount+1");
				//用户音源类型（playcount）
				if(dubType.equals("1")) {
					lock.lock();
					locked = true;
					//音源更新接口(playcount +1)
					map.put("voiceid", dubId);
					i=dubUserVoiceDao.doUpdateUserVoicById(map);
					if(i>0) {
						response.put("result", true);
					}else {
						 response.put("result", false);
					}
					
				}
				//视频类型(playcount)
				if(dubType.equals("2")) {
					lock.lock();
					locked = true;
					//视频动态更新接口(playcount +1)
					map.put("videoid", dubId);
					i=dubVideoDao.doUpdateVideoDynamicById(map);
					if(i>0) {
						response.put("result", true);
					}else {
						 response.put("result", false);
					}
				}
			//配音次数加一（dubcount）
			}else {
				map.put("dubcount", "dubcount+1");
				//视频动态更新接口(dubcount +1)
				lock.lock();
				locked = true;
				map.put("videoid", dubId);
				i=dubVideoDao.doUpdateVideoDynamicById(map);
				if(i>0) {
					response.put("result", true);
				}else {
					 response.put("result", false);
				}
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else {
				error(ErrorCode.DUBBING_PALAYANDDUBCOUNT_ERROR, e);
				e.printStackTrace();
			}
		} finally {
			// Unlocking a lock this thread never took would throw IllegalMonitorStateException, so
			// the flag guards the paths that skip every branch or fail before lock() runs.
			if(locked) {
				lock.unlock(); // 释放锁
			}
			sqlSession.close();
		}
		response.put("apiCode", 2368);
		return response;
	}

}
