/*
 * Records a word score result. It copies the uid, scores and content from the request into a
 * UnivWordAchive and looks up the user's area. It then passes the record to
 * UnivHonorSvr.isNewHonor, whose returned map supplies the honor flag, points, eMoneys and id for
 * the response. The request, now carrying that id, is forwarded to the message service. No
 * SqlSession is opened here, so there is nothing to commit or roll back, and failures only shape
 * the error response.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UnivWordAchive;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 * 
 * Servicelayer:UnivWordAchive
 *
 */
public class UnivWordAchiveSvr extends BaseSvr {

	/**
	 * process request
	 * @return response
	 * @throws Exception
	 */
	@Override
	public JSONObject process() throws Exception{
		try {
			// 获取请求的数据
			UnivWordAchive wordAchive = new UnivWordAchive();
			Long uid = request.getLong("uid");
			// Id 0 goes into the record passed to isNewHonor, and the id reported to the client is
			// read back from its map under wordAchiveId.
			wordAchive.setWordAchiveId(0);
			wordAchive.setUid(uid);
			Integer pointCaseType = request.getInt("pointCaseType");
			wordAchive.setPointCaseType(pointCaseType);
			Integer wordsId = request.getInt("wordsId");
			wordAchive.setWordsId(wordsId);
			Integer score = request.getInt("score");
			wordAchive.setScore(score);
			wordAchive.setAccuracy(request.getInt("accuracy"));
			wordAchive.setFluent(request.getInt("fluent"));
			wordAchive.setIntegrity(request.getInt("integrity"));
			wordAchive.setContent(request.getString("content"));
			Integer areaid = 0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			wordAchive.setAreaId(areaid);

			//判断荣誉
			UnivHonorSvr honorSvr = new UnivHonorSvr();
			// Each map value is cast to Integer below, so isNewHonor must store Integer values or
			// null under newHonor, point, eMoneys and wordAchiveId. Any other type throws
			// ClassCastException and ends in the generic error code.
			HashMap<String, Object> map= honorSvr.isNewHonor(wordAchive);
			//封装数据，发送给客户端
			response.put("newHonor", (Integer)map.get("newHonor"));
			response.put("point", (Integer)map.get("point"));
			response.put("eMoneys", (Integer)map.get("eMoneys"));
			Integer id = (Integer)map.get("wordAchiveId");
			response.put("wordAchiveId", id);
			response.put("errorCode", ErrorCode.RIGHT);    //正确，无错误

			//将wordAchiveId放到request中发送给消息服务
			request.put("wordAchiveId", id);
			// The id was added to request first so the message sent here carries it.
			MessageClient client = new AliMessageClient();
			boolean result = client.sendMessage(request);
			// A failed send is only logged, and the RIGHT errorCode already in the response stays
			// there.
			if (!result) {
				log.error("send to messageServer fail:" + request);
			}
		} catch (Exception e) {
			//给客户端身错误消息
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVWORDACHIVEREQUEST_ERROR, e);
			}
		}

		//返回消息
		response.put("apiCode",168);
		return response;
	}

}
