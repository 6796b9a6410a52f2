/*
 * Answers a push-info request by loading records from one data source and returning them as a JSON
 * array under "items". The request's pushType string picks the source: assignments sent to
 * classes, class messages, class system messages, exams or practices, or teacher private messages.
 * All DAOs in a call share one SqlSession, which is opened first and closed in finally. Teacher
 * private messages are regrouped into one object per teacher. The response always ends with
 * apiCode 1092, whether the query succeeded or failed.
 */
package com.zenvafen.api.service.func;

import cn.hutool.core.date.DateUtil;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDao;
import com.zenvafen.api.dao.AssignToClass.AssignToClassDaoImpl;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDao;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDaoImpl;
import com.zenvafen.api.dao.privatemessage.PrivateMessageDao;
import com.zenvafen.api.dto.ClassOwnExamDto;
import com.zenvafen.api.dto.privatemessage.PrivateMessageDTO;
import com.zenvafen.api.entity.AssignToClass;
import com.zenvafen.api.entity.ClassOwnMessage;
import com.zenvafen.api.tools.ObjectMapperTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushInfoClassSvr extends BaseSvr {


	private List<ClassOwnExamDto> classOwnExamDtos;

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		JSONArray mJsonList = new JSONArray();
		// Used as the third argument of getClassOwnExamDtosByTime: the exam branch passes 1 and
		// the practice branch sets it to 2 first. Only one branch can match a given pushType.
		int type = 1;
		try {
			String pushType = request.getString("pushType");//作业，班级信息，试卷，班级信息状态为公开,班级系统推送信息
			// Each branch replaces mJsonList. An unknown or missing pushType matches no branch, so
			// the response holds an empty items array with ErrorCode.RIGHT.
			if ("assignment".equals(pushType)) {
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);
				AssignToClassDao assigntoclassdao = new AssignToClassDaoImpl(sqlSession);
				// The parsed start and end dates go to the DAO, which selects the rows in that
				// range.
				List<AssignToClass> assigntoclasslist = assigntoclassdao.getAssignToClassByTime(startTime, endTime);
				mJsonList = new JSONArray(assigntoclasslist);
			}

			if ("classmessage".equals(pushType)) {
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);
				//将时间传递给SQL，利用sql的比较
				ClassOwnMessageDao classownmessagedao = new ClassOwnMessageDaoImpl(sqlSession);
				// This branch passes null as the third argument, while classmessagenoexam passes
				// 0. That value is the only difference between the two queries.
				List<ClassOwnMessage> classownmessagelist = classownmessagedao.getClassOwnMessageByTime(startTime, endTime, null);
				mJsonList = new JSONArray(classownmessagelist);
			}

			if ("classSystemMessage".equals(pushType)) {
				ClassOwnMessageDao classownmessagedao = new ClassOwnMessageDaoImpl(sqlSession);
				// This is the only branch that reads no startTime or endTime from the request.
				List<ClassOwnMessage> classownmessagelist = classownmessagedao.getClassOwnSystemMessage();
				mJsonList = new JSONArray(classownmessagelist);
			}

			if ("exam".equals(pushType)) {
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);

				ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);

				List<ClassOwnExamDto> classOwnExamDtos = classOwnExamDao.getClassOwnExamDtosByTime(startTime, endTime, type);

				mJsonList = new JSONArray(classOwnExamDtos);

			}

			if ("practice".equals(pushType)) {
				type = 2;
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);

				ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);

				List<ClassOwnExamDto> classOwnExamDtos = classOwnExamDao.getClassOwnExamDtosByTime(startTime, endTime, type);
				mJsonList = new JSONArray(classOwnExamDtos);

			}

			if ("classmessagenoexam".equals(pushType)) {
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);
				//将时间传递给SQL，利用sql的比较
				ClassOwnMessageDao classownmessagedao = new ClassOwnMessageDaoImpl(sqlSession);
				List<ClassOwnMessage> classownmessagelist = classownmessagedao.getClassOwnMessageByTime(startTime, endTime, 0);
				mJsonList = new JSONArray(classownmessagelist);
			}
			//老师私信推送
			if ("teacherprivate".equals(pushType)) {
				PrivateMessageDao privateMessageDao = sqlSession.getMapper(PrivateMessageDao.class);
				String start = request.getString("startTime");
				String end = request.getString("endTime");

				Date startTime = TimeTool.getDateByFormatStr(start);
				Date endTime = TimeTool.getDateByFormatStr(end);
				Map<String, Object> param = new HashMap<>();
				param.put("startTime", startTime);
				param.put("endTime", endTime);
				//将时间传递给SQL，利用sql的比较
				List<PrivateMessageDTO> privateMessages = privateMessageDao.getPrivateMessage(param);
				//将老师的id 处理到一个map里面，再从这个map里取数据
				Map<Long, List> map = new HashMap<>();
				// Messages are grouped by teacherid in arrival order. For example, rows for
				// teachers 5, 7 and 5 give two groups, and the group for 5 has two entries.
				for (PrivateMessageDTO privateMessageDto : privateMessages) {
					Long teacherid = privateMessageDto.getTeacherid();
					// Both arms build the same entry map. The only difference is whether the list
					// for this teacher already exists or must be created and stored.
					if (map.containsKey(teacherid)) {
						List<Map> list = map.get(teacherid);
						Map map1 = new HashMap();
						map1.put("uid", privateMessageDto.getUid());
						map1.put("openId", privateMessageDto.getOpenId());
						map1.put("created", DateUtil.format(privateMessageDto.getCreated(), "yyyy-MM-dd HH:mm:ss"));
						String jfield = privateMessageDto.getJfield();
						if (jfield != null && !jfield.isEmpty()) {
							// jfield is parsed as JSON. Only its "description" key is kept, and ""
							// is used when the key is absent or jfield is null or empty. If jfield
							// is not valid JSON, the whole request goes to the catch block.
							Map map2 = ObjectMapperTool.readValue(jfield, Map.class);
							if (map2.get("description") != null) {
								map1.put("description", map2.get("description"));
							} else {
								map1.put("description", "");
							}
						} else {
							map1.put("description", "");
						}
						list.add(map1);
					} else {

						List<Map> list = new ArrayList();
						Map map1 = new HashMap();
						map1.put("uid", privateMessageDto.getUid());
						map1.put("openId", privateMessageDto.getOpenId());
						// The created time is rendered as text in the format yyyy-MM-dd HH:mm:ss,
						// because the entry is a plain map placed into JSON.
						map1.put("created", DateUtil.format(privateMessageDto.getCreated(), "yyyy-MM-dd HH:mm:ss"));
						String jfield = privateMessageDto.getJfield();
						if (jfield != null && !jfield.isEmpty()) {
							Map map2 = ObjectMapperTool.readValue(jfield, Map.class);
							if (map2.get("description") != null) {
								map1.put("description", map2.get("description"));
							} else {
								map1.put("description", "");
							}
						} else {
							map1.put("description", "");
						}
						list.add(map1);

						map.put(teacherid, list);
					}


				}
				// Iteration follows HashMap key order, so teacher groups do not come out in query
				// or teacherid order.
				Set<Long> longs = map.keySet();
				for (Long long1 : longs) {

					Map<String, Object> map2 = new HashMap<>();
					map2.put("teacherid", long1);

					List list = map.get(long1);

					map2.put("list", list);

					// Each element is an object with "teacherid" and "list", where "list" holds
					// that teacher's message entries.
					mJsonList.put(map2);
				}


			}

			// These keys are written only when the selected branch finishes without an exception.
			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// Any failure in parsing, querying or JSON handling goes through error with the
			// PushInfoClass_ERROR code.
			error(ErrorCode.PushInfoClass_ERROR, e);
		} finally {
			// The session is closed on both the success path and the failure path, after every DAO
			// in the call has used it.
			sqlSession.close();
		}
		// This is set after the try block, so it is present in both success and error responses.
		response.put("apiCode", 1092);
		return response;
	}

}
