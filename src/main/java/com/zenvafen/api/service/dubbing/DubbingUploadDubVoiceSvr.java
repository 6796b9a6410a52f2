/*
 * Saves a user's dubbing recording from the request fields into a new voice record and reports
 * whether a row was written. A DubUserVoice is filled from the request, with sharing forced off
 * unless the draft status is exactly OK. It is then saved and committed through the DAO on one
 * SqlSession. On a positive insert count the hot cache in DubbingTool is cleared. Any exception
 * inside the try rolls the session back, and the session is closed in finally.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingUploadDubVoiceSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
		// 学生id
		long uid = request.getLong("studentId");
		// 配音id
		long videoId = request.getLong("dubId");
		// 配音的声音id
		long voiceId = request.getLong("voiceId");
		// 声音名称
		String voiceName = request.getString("dubName");
		// 草稿状态
		String draft = request.getString("draft");
		// 地区id
		int areaId = request.getInt("areaId");
		// 是否分享
		int isShare = request.getInt("isShare");
		// 第三方链接
		String thirdPartyLink = request.getString("shareAim");
		// 制作
		String production = request.getString("production");

		try {
			// 1.1 构造dub_User_Voice实体类
			DubUserVoice dubUserVoice = new DubUserVoice();
			dubUserVoice.setAreaId(areaId);
			dubUserVoice.setUid(uid);
			dubUserVoice.setVideoId(videoId);
			dubUserVoice.setVoiceName(voiceName);
			dubUserVoice.setDraft(draft);
			// 非 OK 状态不分享
			if (!draft.equals("OK") ) {
				dubUserVoice.setIsShare(0);
				dubUserVoice.setThirdPartyLink("");
			} else {
				dubUserVoice.setIsShare(isShare);
				dubUserVoice.setThirdPartyLink(thirdPartyLink);
			}

			dubUserVoice.setProduction(production);
			dubUserVoice.setCreated(new Date());
			dubUserVoice.setVoiceId(voiceId);

			// 2.1 创建dub_user_voice
			int res = 0;
			res = dubUserVoiceDao.doSaveUserVoice(dubUserVoice);
			// The commit comes before the result check, so a zero-row save still commits and is
			// reported as result false with errorCode RIGHT.
			sqlSession.commit();
			if (res > 0) {
				// The hot cache is cleared only when at least one row was saved.
				response.put("result", true);
				// 清除缓存
				DubbingTool.delHotCache();
			} else {
				response.put("result", false);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// The rollback runs for any exception in the try, including one thrown after the
			// commit.
			sqlSession.rollback();
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.DUBBING_UPLOADDUBVOICE_ERROR, e);
				e.printStackTrace();
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 2374);
		return response;
	}
}
