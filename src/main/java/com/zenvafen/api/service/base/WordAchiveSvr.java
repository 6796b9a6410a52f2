/*
 * Records one scored attempt at a words item and reports honour, point and eMoneys results. It
 * builds a WordAchive from the request's scores, content and the user's area id, then passes it to
 * HonorSvr.isNewHonor together with the isMysqlMark flag. It copies three values from the returned
 * map into the response and sends a JSON message through AliMessageClient. The message's shape
 * depends on isMysqlMark. Any exception is reported through error with WORDACHIVE_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.WordAchive;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.honorsys.HonorSvr;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class WordAchiveSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		long uid = request.getLong("uid");
		// Defaults to false when the request omits it; it is passed to isNewHonor and selects
		// which message shape is sent below.
		boolean isMysqlMark = false;
		if (request.has("isMysqlMark")) {
			isMysqlMark = request.getBoolean("isMysqlMark");
		}

		try {
			// 保存历史知晓
			WordAchive wordAchive = new WordAchive();
			// The stored id is not read back from this object; the branches below take it from the
			// result map under wordAchiveId.
			wordAchive.setWordAchiveId(0L);
			wordAchive.setUid(uid);
			wordAchive.setPointCaseType(request.getInt("pointCaseType"));
			// 用户知晓的ID
			int wordsId = request.getInt("wordsId");
			wordAchive.setWordsId(wordsId);
			wordAchive.setScore(request.getDouble("score"));
			wordAchive.setAccuracy(request.getDouble("accuracy"));
			wordAchive.setFluent(request.getDouble("fluent"));
			wordAchive.setIntegrity(request.getDouble("integrity"));
			wordAchive.setContent(request.getString("content"));
			// 获取该用户的区域id
			Integer areaId = AreaUtil.getAreaIdByUid(uid);
			wordAchive.setAreaid(areaId);

			// 业务逻辑 是否获得新勋章
			HashMap resultMap = new HonorSvr().isNewHonor(wordAchive,
					isMysqlMark);

			// Each map value is cast to Integer, so an entry of another type throws
			// ClassCastException, which the catch reports as WORDACHIVE_ERROR.
			response.put("newHonor", (Integer) resultMap.get("newHonor"));
			response.put("point", (Integer) resultMap.get("point"));
			response.put("eMoneys", (Integer) resultMap.get("eMoneys"));
			response.put("errorCode", ErrorCode.RIGHT);

			MessageClient client = new AliMessageClient();

			JSONObject message = new JSONObject();
			// Only this branch puts the new id in the response and writes wordAchiveId and areaId
			// back into the request. Its message carries the request's own apiCode, while the
			// other branch adds wordId and the map's created value and fixes apiCode at 77.
			if (!isMysqlMark) {
				Long wordAchiveId = (Long) resultMap.get("wordAchiveId");
				response.put("wordAchiveId", wordAchiveId);
				// 往request中添加数据
				request.put("wordAchiveId", wordAchiveId);
				request.put("areaId", areaId);
				message.put("wordAchiveId", wordAchiveId);
				message.put("areaId", areaId);
				message.put("uid", uid);
				message.put("content", request.getString("content"));
				message.put("apiCode", request.getInt("apiCode"));
			} else {
				Long wordAchiveId = (Long) resultMap.get("wordAchiveId");
				String date = resultMap.get("created").toString();
				message.put("wordAchiveId", wordAchiveId);
				message.put("areaId", areaId);
				message.put("wordId", wordsId);
				message.put("uid", uid);
				message.put("created", date);
				message.put("content", request.getString("content"));
				message.put("apiCode", 77);

			}

			// A failed send is only logged; errorCode stays RIGHT.
			if (!client.sendMessage(message)) {
				log.error("send to messageServer fail:" + request);
			}
		} catch (Exception e) {
			error(ErrorCode.WORDACHIVE_ERROR, e);
		}
		// Set after the try/catch, so it is present on success and on failure.
		response.put("apiCode", 76);
		return response;
	}
}
