/*
 * Turns a request into an Achivement record and hands it to HonorSvr, which stores it and computes
 * honor, points and e-money; those results are copied into the response. The area id is looked up
 * from the uid, and the content field is chosen by achiveType and pointCaseType. Most point case
 * types also push a summary to the message server through AliMessageClient, and a failed send is
 * only logged while the response keeps its success code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.Achivement;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class AchivementSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		try {
			Achivement achivement = new Achivement();
			achivement.setAchivementId(0L);
			Long uid = request.getLong("uid");
			Integer areaid = 0;
			areaid = AreaUtil.getAreaIdByUid(uid);
			achivement.setUid(uid);
			achivement.setAchiveType(request.getString("achiveType"));
			Integer pointCaseType = request.getInt("pointCaseType");
			achivement.setPointCaseType(pointCaseType);
			Integer objectId = request.getInt("objectId");
			achivement.setObjectId(objectId);
			double score = request.getDouble("score");
			achivement.setScore(score);
			achivement.setAccuracy(request.getDouble("accuracy"));
			achivement.setFluent(request.getDouble("fluent"));
			achivement.setIntegrity(request.getDouble("integrity"));
			// For achiveType W, content is a plain string used only when pointCaseType is 11 and
			// is empty otherwise; any other type expects content as a JSON object and takes its
			// newContent, leaving content unset when that key is missing.
			if(request.getString("achiveType").equals("W")) {
				if (pointCaseType.intValue() == 11) {
					achivement.setContent(request.getString("content"));
				} else {
					achivement.setContent("");
				}
			} else {
				JSONObject content = request.getJSONObject("content");
				if(content.has("newContent")) {
					achivement.setContent(content.getString("newContent"));
				}
			}
			if(request.has("jcontent")) {
				achivement.setJcontent(request.getString("jcontent"));
			}
			achivement.setUuid(request.getString("uuid"));
			achivement.setAreaid(areaid);
			Date nowTime = new Date();
			// Formatting and reparsing the current time keeps only what TimeTool's format holds,
			// and the message below reuses this value.
			achivement.setCreated(TimeTool.getDateByFormatStr(TimeTool.getFormatStringByDate(nowTime)));
			if((pointCaseType.intValue() > 4 && pointCaseType.intValue() < 9) || pointCaseType.intValue() == 3) {
			}
			// records the achievement and works out honor, points and e-money
			HonorSvr honorSvr = new HonorSvr();
			HashMap<String, Object> map = honorSvr.isNewHonor(achivement, Boolean.valueOf(false));
			response.put("newHonor", (Integer) map.get("newHonor"));
			response.put("point", (Integer) map.get("point"));
			response.put("eMoneys", (Integer) map.get("eMoneys"));
			if(map.containsKey("medalName") && ((String) map.get("medalName")).trim().length() > 0) {
				response.put("medalName", (String) map.get("medalName"));
			}
			// The stored record's id comes back in the map, not from the achivement built here.
			Long id = (Long) map.get("achivementId");
			response.put("achivementId", id);
			response.put("errorCode", ErrorCode.RIGHT);
			// notify the message server, except for point case types 3, 2 and 11
			if(pointCaseType.intValue() != 3 && pointCaseType.intValue() != 2 && pointCaseType.intValue() != 11) {
				JSONObject json = new JSONObject();
				json.put("achivementId", id);
				json.put("areaId", areaid);
				json.put("uid", uid);
				json.put("content", request.optString("content"));
				json.put("apiCode", request.getInt("apiCode"));
				// getInt truncates a decimal score, so 87.5 is sent as 87 while the stored record
				// keeps 87.5.
				json.put("score", request.getInt("score"));
				json.put("created1", TimeTool.getFormatStringByDate(achivement.getCreated()));
				json.put("objectid", objectId);
				MessageClient client = new AliMessageClient();
				boolean result = client.sendMessage(json);
				if(!result) {
					log.error("send to messageServer fail:" + request);
				}
			}
		} catch (MyException m) {
			error(ErrorCode.ACHIVEMENTSCORE_ERROR, m);
		} catch (Exception e) {
			error(ErrorCode.ACHIVEMENT_ERROR, e);
		}
		response.put("apiCode", 42);
		return response;
	}
}
