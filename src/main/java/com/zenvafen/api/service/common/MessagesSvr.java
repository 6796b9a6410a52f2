/*
 * Publishes a teacher's message to a set of classes. It writes one ClassMessage row and one
 * ClassOwnMessage link per class through the caller's SqlSession. It caches the message as each
 * class's latest and then hands a PushMessageThread to a shared thread pool. The pool is built
 * once, when the class loads, with its size taken from the THREAD_COUNT property.
 * pushMessageToOss, using its own session, appends the message id to each student's personInfo
 * file in OSS and also to the teacher's file. publishMessage never commits or closes the session
 * it is given.
 */
package com.zenvafen.api.service.common;

import com.aliyun.oss.OSS;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDao;
import com.zenvafen.api.dao.ClassMessage.ClassMessageDaoImpl;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDao;
import com.zenvafen.api.dao.ClassOwnMessage.ClassOwnMessageDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.entity.ClassMessage;
import com.zenvafen.api.entity.ClassOwnMessage;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.repository.ThreadPoolFactory;
import com.zenvafen.api.service.base.SetPersonInfoSvr;
import com.zenvafen.api.threads.PushMessageThread;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessagesSvr {
	private static Logger logger = LoggerFactory.getLogger(MessagesSvr.class);
	private static final Object PERSON_INFO_LOCK = new Object();
	static{
		// Runs once at class load; a non-numeric THREAD_COUNT value makes Integer.valueOf throw
		// and class initialization fail.
		createThreadPool(Integer.valueOf(Tool.getProperties("THREAD_COUNT")));
	}
	private static void createThreadPool(int threads) {
		ThreadPoolFactory.createTreadPool(threads);
	}
	// 发布消息
	public void publishMessage(Long teacherId, List<Long> classesIds, String content, SqlSession sqlSession, Integer isExam) throws Exception {
		ClassMessageDao classMessageDao = new ClassMessageDaoImpl(sqlSession);
		// 获取消息Id
		Integer id = classMessageDao.getSeqId();
		ClassMessage classMessage = new ClassMessage();
		classMessage.setClassMessageId(id);
		classMessage.setContent(content);
		classMessage.setTeacherId(teacherId);
		Integer areaId = AreaUtil.getAreaIdByUid(teacherId);
		classMessage.setAreaid(areaId);
		classMessage.setIsExam(isExam);
		
		// The start and end times are fixed literals, not values supplied by the caller.
		Date date_startTime = TimeTool.getDateByFormatDateStr("2015-06-01");
		Date date_endTime = TimeTool.getDateByFormatDateStr("2035-06-01");
		classMessage.setStartTime(date_startTime);
		classMessage.setEndTime(date_endTime);
		classMessage.setCreated(TimeTool.createTimestamp());
		classMessage.setStatus(Constant.NORMAL_TRUE);
		// 为每个班级设置同一个消息
		List<ClassOwnMessage> classOwnMessages = new ArrayList<ClassOwnMessage>();
		// An empty list gives a message with no links, and a repeated class id gives a repeated
		// link.
		for (int i = 0; i < classesIds.size(); i++) {
			Long classesId = classesIds.get(i);
			ClassOwnMessage classOwnMessage = new ClassOwnMessage();
			// Each link takes the area of its class, which may differ from the teacher-based area
			// set on the message.
			Integer areaid = AreaUtil.getAreaIdByClass(classesId);
			classOwnMessage.setClassesId(classesId);
			classOwnMessage.setClassMessageId(id);
			classOwnMessage.setAreaid(areaid);
			classOwnMessages.add(classOwnMessage);
		}
		// 将班级Id以及消息Id加入指定的Area
		ClassOwnMessageDao classOwnMessageDao = new ClassOwnMessageDaoImpl(sqlSession);

		// 写入Db
		classMessageDao.add(classMessage);
		// The message row is added before its links, and both use the caller's uncommitted
		// session.
		classOwnMessageDao.adds(classOwnMessages);
		// 缓存一下每个班级最新的消息
		Iterator<ClassOwnMessage> iters = classOwnMessages.iterator();
		while (iters.hasNext()) {
			ClassOwnMessage classOwnMessage = iters.next();
			Long classesId = classOwnMessage.getClassesId();
			// Every class's cache entry refers to the same ClassMessage object.
			classMessageDao.putLastMessageInCache(classesId, classMessage);
		}
		// 在线程池中异步推送消息
		ExecutorService threadPool = ThreadPoolFactory.threadPool;
		PushMessageThread pushMessageThread = new PushMessageThread();
		pushMessageThread.config(id, classesIds, teacherId);
		// submit returns at once and its Future is dropped, so a failure in the push never reaches
		// publishMessage.
		threadPool.submit(pushMessageThread);
	}

	/**
	 * Opens its own session only to read class membership, and always closes it in finally.
	 */
	public static void pushMessageToOss(Integer messageId, List<Long> classesIds, Long teacherId) throws Exception {
		String bucketName = Repository.ALIOSS_BUCKETNAME();
		SetPersonInfoSvr setPersonInfoSvr = new SetPersonInfoSvr();
		OSS client = ALIOSSTool.getOssV4SignClient();
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
			// 获取勾选班级的所有孩子
			List<Long> studentIds = studentOwnClassDao.getStudentIdsByClassesIds(classesIds);
			String infoType = "classMessage";
			if(teacherId!=null){
				// Appending the teacher to the DAO's result makes the teacher's own file record
				// the message too; a null teacher is skipped.
				studentIds.add(teacherId);
			}
			for (Long studentId : studentIds) {
				// Each person's file key is built from their id, e.g. id 42 gives
				// "personInfo/42.txt".
				String key = "personInfo/"+studentId + ".txt";
				synchronized (PERSON_INFO_LOCK) {
				JSONObject jsonObject = setPersonInfoSvr.getResourceFromOSS(studentId, client, key);
				JSONArray valueArray = new JSONArray();
				//如果存在则取出
				if (jsonObject.has(infoType)) {
					// An existing "classMessage" array is kept, so the new {"id": messageId} entry
					// goes after earlier ones; otherwise the array starts empty.
					valueArray = jsonObject.getJSONArray(infoType);
				}
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("id", messageId);
				valueArray.put(jsonObject1);
				// The fetched object, the extended array and the same key are passed back so the
				// file is written again under that key.
				setPersonInfoSvr.sendResourceToOss(infoType, jsonObject, client, bucketName, key, valueArray);
				}
			}

		} catch (Exception e) {
			// Any DB or OSS exception ends the loop for the remaining people and is logged, not
			// rethrown.
			logger.error("创建布置作业的消息通知失败", e);
		} finally {
			sqlSession.close();
		}

	}
}
