/*
 * Serves a user's study shelf in one of three modes, chosen by the request's actionType. In mode
 * 1, the user's own materials are merged into the 3E list, deduplicated and sorted by materialId,
 * and returned with the user's books and recommended goods. Mode 2 adds books the user used in the
 * last month, moves books whose isOut is 1 into a separate list, and returns own and 3E materials
 * apart. Mode 3 turns temporary-trial parameters whose lesson has type "B" into book entries.
 * Every DAO shares one SqlSession, which is closed in finally.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Display.DisplayDao;
import com.zenvafen.api.dao.Display.DisplayDaoImpl;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.dto.UserOwnMaterial;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyDisplaySvr extends BaseSvr{

	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			// Defaults to 1 when actionType is absent; any value other than 1–3 adds no data but
			// still reports RIGHT.
			int actionType = 1;
			if (request.has("actionType"))
				actionType = request.getInt("actionType");

			if (actionType == 1)
			{
				DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
				GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);

				List<UserOwnBook> userOwnBooks = new ArrayList<UserOwnBook>();
				List<UserOwnMaterial> userOwnMaterials = new ArrayList<UserOwnMaterial>();
				List<UserOwnMaterial> userOwnMaterials1 = new ArrayList<UserOwnMaterial>();

				// uid is required, because getLong throws when it is missing and the catch turns
				// that into the study-display error. If schoolUserId is present, it replaces uid
				// for every query in this mode.
				Long uid = request.getLong("uid");
				if (request.has("schoolUserId"))
				{
					uid = request.getLong("schoolUserId");
				}

				// 自己的全部本
				userOwnBooks = displayDao.UserOwnBooksByUid(uid);

				// UserOwnMaterial(home)
				userOwnMaterials1 = displayDao.UserOwnMaterialsByUid(uid);

				// UserOwnMaterial3E
				userOwnMaterials = displayDao.UserOwnMaterialsByUidByNet();

				// user home和3E合并
				if (userOwnMaterials1 != null && userOwnMaterials != null) {
					// The user's home materials are appended to the 3E list, so that list becomes
					// the returned one. If the home list is null, the 3E list is still sorted and
					// returned alone.
					userOwnMaterials.addAll(userOwnMaterials1);
					// 去重
					if (userOwnMaterials.size() > 1) {
						ListTool.unique(userOwnMaterials, "materialId");

					}
				}

				// Lists of zero or one item are left as they are; only longer lists are passed to
				// ListTool.
				if (userOwnMaterials != null) {
					if (userOwnMaterials.size() > 1)
						ListTool.sort(userOwnMaterials, "materialId", true);
				}

				// 返回自己的课程包
				response.put("userBooks", (JSONArray) JSONObject.wrap(userOwnBooks));
				List<Goods> recommGoods = new ArrayList<Goods>();
				recommGoods = goodsDao.recommGoodss(); // 推荐课程包
				response.put("recommBooks", new JSONArray(recommGoods));
				response.put("userMaterials", new JSONArray(userOwnMaterials));

			} else if (actionType == 2) {
				DisplayDao displayDao = new DisplayDaoImpl(sqlSession);
				GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
				List<UserOwnBook> userOwnBooks = new ArrayList<UserOwnBook>();
				List<UserOwnBook> userOwnBooksRequently = new ArrayList<UserOwnBook>(); // 近期
				List<UserOwnBook>	outsideBooks = new ArrayList<UserOwnBook>(); // 越狱课本
				List<UserOwnMaterial> userOwnMaterialsSelf = new ArrayList<UserOwnMaterial>();
				List<UserOwnMaterial> userOwnMaterials3E = new ArrayList<UserOwnMaterial>();
				Long uid = request.getLong("uid");
				// The recent-books query below gets the requesting uid and its area plus
				// schoolUserId as a separate argument. It must run before uid is replaced at the
				// schoolUserId step.
				Long schoolUserId = null;
				if (request.has("schoolUserId")) {
					schoolUserId = request.getLong("schoolUserId");
				}
				Integer areaId = AreaUtil.getAreaIdByUid(uid);
				// Passed as the start time, so only use since this date counts; the three trailing
				// nulls are passed through unchanged.
				Date startTime = TimeTool.getLastMonth();
				// UserOwnBook(home) 最近一个月
				userOwnBooksRequently = displayDao.userOwnBooksByUidOrderByUse(uid, areaId, schoolUserId, startTime, null, null, null);

				if (request.has("schoolUserId")) {
					uid = request.getLong("schoolUserId");
				}

				// UserOwnBook (home)
				userOwnBooks = displayDao.userOwnBooksByUidNew(uid); // 返回自己的课程包

				// 越狱的课本分开
				if (userOwnBooks != null) {
					// Matching books are removed in place, so after remove(i) both length and i
					// step back and the element shifted into slot i is checked next. Example: for
					// [A(out), B], A is removed at i=0, length becomes 1, and i goes to -1 then 0.
					// B is then checked at index 0, and the loop ends.
					int length = userOwnBooks.size();
					for (int i = 0; i < length; i++) {
						UserOwnBook userOwnBook = userOwnBooks.get(i);
						Short isOut = userOwnBook.getIsOut();
						if(isOut == 1)
						{
							outsideBooks.add(userOwnBook);
							userOwnBooks.remove(i);
							length--;
							i--;
						}
					}
				}

				// UserOwnMaterial(自己的物品)
				userOwnMaterialsSelf = displayDao.UserOwnMaterialsByUid(uid);

				// UserOwnMaterial3E
				userOwnMaterials3E = displayDao.UserOwnMaterialsByUidByNet();

				response.put("userBooksRequently", new JSONArray(userOwnBooksRequently));
				response.put("userBooks", (JSONArray) JSONObject.wrap(userOwnBooks));

				// 推荐课程包
				List<Goods> recommGoods = new ArrayList<Goods>();
				recommGoods = goodsDao.recommGoodss();
				response.put("recommBooks", new JSONArray(recommGoods));
				// 越狱课程包
				response.put("outsideBooks", new JSONArray(outsideBooks));

				// Unlike mode 1, own and 3E materials are not merged or deduplicated here; they
				// are nested under two keys of one object.
				JSONObject userMaterials = new JSONObject();
				if (userOwnMaterialsSelf != null) {
					if (userOwnMaterialsSelf.size() > 1)
						ListTool.sort(userOwnMaterialsSelf, "materialId", true);
				}

				if (userOwnMaterials3E != null) {
					if (userOwnMaterials3E.size() > 1)
						ListTool.sort(userOwnMaterials3E, "materialId", true);
				}

				userMaterials.put("userOwnMaterialsSelf", userOwnMaterialsSelf);
				userMaterials.put("userOwnMaterials3E", userOwnMaterials3E);
				response.put("userMaterials", userMaterials);

			} else if (actionType == 3)
			{
				Long uid = request.getLong("uid");
				ParameterDao parameterDao=new ParameterDaoImpl(sqlSession);
				Editor_LessonDao editorLessonDao=new Editor_LessonDaoImpl(sqlSession);
				// Each parameter's paraInt is used as the lesson id to look up; its description
				// holds the package details as JSON.
				List<Parameter> list=parameterDao.getTemporaryRespackages();  //获得临时试用教材
				List<UserOwnBook> userOwnBooks = new ArrayList<UserOwnBook>();
				if(list!=null){
					for(Parameter p:list){
						Integer bookId=p.getParaInt();
						Editor_Lesson lesson = editorLessonDao.get(bookId);
						// Missing lessons, and lessons whose type is not "B", are skipped
						// silently.
						if(null!=lesson&&lesson.getLessonType().equals("B")){
							//如果不为空且是B类型则是教材包,将信息装入UserOwnBook对象
							int orderId=lesson.getOrderId();
							// orderId comes from the lesson, while the remaining fields come from
							// the parameter.
							UserOwnBook userOwnBook=jsonToUserOwnBook(p, uid, orderId);
							userOwnBooks.add(userOwnBook);
						}
					}
				}
				response.put("userBooks", new JSONArray(userOwnBooks));
			}

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			error(ErrorCode.STUDYDISPLAYREQUEST_ERROR, e);
		} finally {
			sqlSession.close();
		}

		// Set after finally, so the response carries it on error too.
		response.put("apiCode", 2004);
		return response;
	}
	
	/**
	 * Parses the parameter's description as a JSON object. A missing key or non-JSON text throws
	 * JSONException, which aborts the whole mode-3 request into the catch in process. courseType
	 * comes from valueStr, lessonId from paraInt, and url from packageName. The price and the
	 * isOut and isRecommend flags are fixed at zero.
	 */
	private UserOwnBook jsonToUserOwnBook(Parameter p,long uid,int orderId) throws JSONException{
		JSONObject json=new JSONObject(p.getDescription());
		UserOwnBook userOwnBook=new UserOwnBook();
		userOwnBook.setCourseCode(json.getString("courseCode"));
		userOwnBook.setCourseType(p.getValueStr());
		userOwnBook.setLessonName(json.getString("packageTitle"));
		userOwnBook.setPackagePic(json.getString("packagePic"));
		userOwnBook.setOrderId(orderId);
		userOwnBook.setUrl(json.getString("packageName"));
		userOwnBook.setVersion(json.getString("version"));
		userOwnBook.setVersionNo(json.getInt("versionNo"));
		userOwnBook.setUid(uid);
		userOwnBook.setHowmuch(0);
		userOwnBook.setIsOut((short)0);
		userOwnBook.setIsRecommend((short)0);
		userOwnBook.setLessonId(p.getParaInt());
		return userOwnBook;
	}


}
