/*
 * Creates a system message when systemMessageId is missing or 0, and otherwise loads and edits the
 * stored one. The request fields fill the entity's columns and also build a fresh jcontent map of
 * display rules. For raceId and the id arrays, a missing request value falls back to what
 * constJcontent parses from the stored jcontent. For the banner lists, regionvisibility decides
 * whether the old value is cleared or kept. After the write, the cached latest message is
 * refreshed and the session is committed, and any failure rolls back.
 */
package com.zenvafen.api.service.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDao;
import com.zenvafen.api.dao.SystemMessage.SystemMessageDaoImpl;
import com.zenvafen.api.entity.SystemMessage;
import com.zenvafen.api.exception.MyException;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：添加、编辑系统消息
 */
public class SystemMessageSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SystemMessageDao systemMessageDao = new SystemMessageDaoImpl(sqlSession);
		try {
			boolean exist = false;
			Integer id = request.getInt("systemMessageId");
			SystemMessage systemMessage;
			if (id == null || id == 0) {
				id = systemMessageDao.getSeqId();
				systemMessage = new SystemMessage();
				systemMessage.setSystemMessageId(id);
			} else {
				systemMessage = systemMessageDao.get(id);
				exist = true;
			}
			// A JSON null turns into the string "null" and leaves the stored time untouched. Any
			// other value is read as epoch milliseconds.
			if(request.get("startTime").toString().equals("null") == false) {
				systemMessage.setStartTime(new Timestamp(Long.valueOf(request.get("startTime").toString())));
			}
			if(request.get("endTime").toString().equals("null") == false) {
				systemMessage.setEndTime(new Timestamp(Long.valueOf(request.get("endTime").toString())));
			}
			systemMessage.setTitle(request.getString("title"));
			systemMessage.setContent(request.getString("content"));
			systemMessage.setStatus(request.getInt("status"));
			// The presence of url only decides whether a value is set. For message types 2 and 3
			// the value comes from innerUrL instead, and without url the field is set to "".
			if (request.has("url")) {
				//类型2、3使用innerUrL
				if (request.getInt("messageType") == 2 ||  request.getInt("messageType") == 3) {
					systemMessage.setUrl(request.getString("innerUrL"));
				} else {
					systemMessage.setUrl(request.getString("url"));
				}
			} else {
				systemMessage.setUrl("");
			}

			if (request.has("mobilUrl")) {
				//类型2、3使用innerUrL
				if (request.getInt("messageType") == 2 ||  request.getInt("messageType") == 3) {
					systemMessage.setMobilUrl(request.getString("innerUrL"));
				} else {
					systemMessage.setMobilUrl(request.getString("mobilUrl"));
				}

			} else {
				systemMessage.setMobilUrl("");
			}
			if (request.has("mobilPic")) {
				systemMessage.setMobilPic(request.getString("mobilPic"));
			} else {
				systemMessage.setMobilPic("");
			}

			if (request.has("sysMessPic")) {
				systemMessage.setSysMessPic(request.getString("sysMessPic"));
			} else {
				systemMessage.setSysMessPic("");
			}


			// The map starts empty, so on an edit any earlier jcontent key that is not re-added
			// below is dropped when setJcontent replaces it.
			Map jcontentMap = new HashMap();
			if (request.has("messageType")) {
				int messageType = request.getInt("messageType");
				// Only type 3 copies mobilUrl into jcontent, under the key jumpUrl.
				if (messageType == 3) {
					jcontentMap.put("jumpUrl", request.getString("mobilUrl"));
				}
				systemMessage.setMessageType(messageType);
			} else {
				systemMessage.setMessageType(0);
			}


			// Visibility is written both to the column and to the jcontent key role. A null or
			// missing value gives 0 in both places.
			if (request.get("visibility").toString().equals("null") == false && request.has("visibility"))  {
				int visibility = request.getInt("visibility");
				systemMessage.setVisibility(visibility);
				jcontentMap.put("role", visibility);
			} else {
				systemMessage.setVisibility(0);
				jcontentMap.put("role", 0);
			}

			// A null or missing regionvisibility is stored as 0 in jcontent only. The banner
			// branches below test the raw request value instead.
			if (request.get("regionvisibility").toString().equals("null") == false && request.has("regionvisibility")) {
				int regionvisibility = request.getInt("regionvisibility");
				jcontentMap.put("regionvisibility", regionvisibility);
			}else {
				jcontentMap.put("regionvisibility", 0);
			}

			if(request.has("popCount")){
				// A popCount key whose value is null or not an integer adds nothing, so the key is
				// left out.
				Integer popCount = request.optIntegerObject("popCount", null);
				if(popCount != null){
					jcontentMap.put("popCount",popCount);
				}
			}
			if(request.has("type") && request.optIntegerObject("type", null) != null){
				jcontentMap.put("type",request.optIntegerObject("type", null));
			}
			if(request.has("raceId") && request.optIntegerObject("raceId", null) != null){
				jcontentMap.put("raceId",request.getInt("raceId"));
			}else {
				// This keeps the previous raceId on an edit that does not send one.
				Map currentJcontentMap = constJcontent(systemMessage.getJcontent());
				if(currentJcontentMap.containsKey("raceId")){
					jcontentMap.put("raceId",currentJcontentMap.get("raceId"));
				}
			}

			if(request.has("areaIds") && request.optJSONArray("areaIds") != null){
				// Copies the JSON array element by element, so [3,5] becomes Integer[]{3,5}.
				Integer areaIds[] = new Integer[request.getJSONArray("areaIds").length()];
				JSONArray array = request.getJSONArray("areaIds");
				for(int i=0; i<array.length(); i++){
					areaIds[i] = array.getInt(i);
				}
				jcontentMap.put("areaIds",areaIds);
			}else {
				Map currentJcontentMap = constJcontent(systemMessage.getJcontent());
				if(currentJcontentMap.containsKey("areaIds")){
					jcontentMap.put("areaIds",currentJcontentMap.get("areaIds"));
				}
			}

			if(request.has("bannerSchoolIds") && request.optJSONArray("bannerSchoolIds") != null){
				Long areaIds[] = new Long[request.getJSONArray("bannerSchoolIds").length()];
				JSONArray array = request.getJSONArray("bannerSchoolIds");
				for(int i=0; i<array.length(); i++){
					areaIds[i] = array.getLong(i);
				}
				jcontentMap.put("bannerSchoolIds",areaIds);
			}else {
				//不指定院校情况，则清空之前设定的院校id
				Map currentJcontentMap = constJcontent(systemMessage.getJcontent());
				// For example, regionvisibility 1 with no bannerSchoolIds stores an empty array,
				// which clears the schools. A value of 2, or no value at all, keeps the stored
				// list if one exists.
				if(request.optIntegerObject("regionvisibility", null) != null && request.optIntegerObject("regionvisibility", null) != 2){
					jcontentMap.put("bannerSchoolIds",new Long[0]);
				}else if(currentJcontentMap.containsKey("bannerSchoolIds")) {
					jcontentMap.put("bannerSchoolIds",currentJcontentMap.get("bannerSchoolIds"));
				}
			}

			if(request.has("bannerAreaIds") && request.optJSONArray("bannerAreaIds") != null){
				Integer areaIds[] = new Integer[request.getJSONArray("bannerAreaIds").length()];
				JSONArray array = request.getJSONArray("bannerAreaIds");
				for(int i=0; i<array.length(); i++){
					areaIds[i] = array.getInt(i);
				}
				jcontentMap.put("bannerAreaIds",areaIds);
			} else {
				//不指定区域情况，则清空之前设定的区域id
				Map currentJcontentMap = constJcontent(systemMessage.getJcontent());
				// This mirrors the school case. Any non-null regionvisibility other than 1 clears
				// the areas, while 1 or no value keeps the stored list.
				if(request.optIntegerObject("regionvisibility", null) != null && request.optIntegerObject("regionvisibility", null) != 1){
					jcontentMap.put("bannerAreaIds",new Integer[0]);
				}else if(currentJcontentMap.containsKey("bannerAreaIds")) {
					jcontentMap.put("bannerAreaIds", currentJcontentMap.get("bannerAreaIds"));
				}
			}

			systemMessage.setJcontent(jcontentMap);

			// exist is true only when the message was loaded by a nonzero id.
			if (exist) {
				systemMessageDao.edit(systemMessage);
			} else {
				systemMessageDao.add(systemMessage);
			}

//			每次修改系统消息立刻更新缓存
			systemMessageDao.putLastSystemMessageInCache();
			// The cache refresh runs inside the same try block, so if it fails the write is rolled
			// back too.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException reports its own error code. Any other exception maps to the generic
			// system-message error.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SYSTEMMESSAGEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 66);
		return response;
	}


	/**
	 * Parses the string form of the stored jcontent with Jackson. A null input gives an empty map,
	 * and malformed JSON throws an IOException that ends in the rollback in process.
	 */
	private Map constJcontent(Object o) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		Map jcontentMap = new HashMap();
		if (o != null) {
			jcontentMap = (Map) objectMapper.readValue(o.toString(), Map.class);
		}
		return jcontentMap;
	}
	
}
