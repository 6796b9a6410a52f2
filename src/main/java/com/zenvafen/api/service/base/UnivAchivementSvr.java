/*
 * Records a test score from the request as a UnivAchivement, passes it to UnivHonorSvr.isNewHonor
 * and copies the returned newHonor, point, eMoneys, optional medalName and achivementId into the
 * response. For every pointCaseType except 3, the request, extended with achivementId and
 * created1, is then sent through a MessageClient, and a failed send is only logged. Errors become
 * error codes, and apiCode 164 is added afterwards.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UnivAchivement;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提交测试成绩接口
 */
public class UnivAchivementSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		try {
			UnivAchivement univAchivement = new UnivAchivement();
			Long uid = request.getLong("uid");
			Integer areaid = 0;
			// The area id is derived from uid rather than read from the request.
			areaid = AreaUtil.getAreaIdByUid(uid);
			univAchivement.setUid(uid);
			univAchivement.setAchiveType(request.getString("achiveType"));
			Integer pointCaseType = request.getInt("pointCaseType"); 
			univAchivement.setPointCaseType(pointCaseType);
			Integer objectId = request.getInt("objectId");
			univAchivement.setObjectId(objectId);
			Double score = request.getDouble("score");
			univAchivement.setScore(score);
			univAchivement.setAccuracy(request.getDouble("accuracy"));
			univAchivement.setFluent(request.getDouble("fluent"));
			univAchivement.setIntegrity(request.getDouble("integrity"));
			univAchivement.setContent(request.getString("content"));
			univAchivement.setUuid(request.getString("uuid"));
			univAchivement.setAreaId(areaid);
			Date nowTime = new Date();
			// The current time is formatted by TimeTool and parsed back, so created holds only
			// what that string format keeps.
			univAchivement.setCreated(TimeTool.getDateByFormatStr(TimeTool.getFormatStringByDate(nowTime)));	
			// Types 3 and 5 to 8 need a score above 30: type 6 with 30 is rejected, while type 6
			// with 31 or type 4 with 10 passes.
			if(((pointCaseType > 4 && pointCaseType < 9) || pointCaseType == 3) && score <= 30){
				throw new MyException(ErrorCode.ACHIVEMENTSCORE_ERROR);
			}
			UnivHonorSvr honorSvr = new UnivHonorSvr();
			HashMap<String, Object> map = honorSvr.isNewHonor(univAchivement);
			response.put("newHonor", (Integer)map.get("newHonor"));
			response.put("point", (Integer)map.get("point"));
			response.put("eMoneys", (Integer)map.get("eMoneys"));
			// medalName is returned only when present and not blank after trimming.
			if(map.containsKey("medalName") && ((String)map.get("medalName")).trim().length() > 0){
				response.put("medalName", (String)map.get("medalName"));
			}
			Integer id = (Integer)map.get("achivementId");
			response.put("achivementId", id);
			response.put("errorCode", ErrorCode.RIGHT);
			
			
			if(pointCaseType != 3){
				request.put("achivementId", id);
				request.put("created1", TimeTool.getFormatStringByDate(univAchivement.getCreated()));
				MessageClient client = new AliMessageClient();
				boolean result = client.sendMessage(request);
				if(!result){
					log.error("send to messageServer fail:"+request);
				}
			}
		
		} catch (Exception e) {
			if(e instanceof MyException){
				this.error(((MyException) e).getErrorCode());
			}else{
				this.error(ErrorCode.UNIVACHIVEMENTREQUEST_ERROR,e);
			}
		}
		response.put("apiCode", 164);
		return response;
	}
	
}
