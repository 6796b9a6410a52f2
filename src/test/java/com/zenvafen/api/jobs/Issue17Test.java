package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * Issue 17: the jobs on lessons, materials and the lesson editor, one short test each, against the
 * rows of seed/issue17.sql (area 17: book 17001 > units 17002, 17003 > lessons 17004, 17005; word
 * book 17006; goods 17001, 17002; teacher 170200000001; students 1701000000xx; editor book 17101).
 */
class Issue17Test {
	private static final long TEACHER = 170200000001L;
	private static final long STUDENT = 170100000001L;
	private static final long SCHOOL = 17000001L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("issue17.sql");
	}

	/** Sends the request, checks the reply's apiCode (request + 1) and returns the reply. */
	private static JSONObject call(int apiCode, String fields) throws Exception {
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		return reply;
	}

	/** Same, and checks errorCode 0. */
	private static JSONObject ok(int apiCode, String fields) throws Exception {
		JSONObject reply = call(apiCode, fields);
		assertEquals(ErrorCode.RIGHT.intValue(), reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	private static Object q(String sql) throws Exception {
		return ServerHarness.query(sql);
	}

	private static String str(Object o) {
		return o == null ? null : o.toString();
	}

	// ---- 21, 29, 31, 59, 73, 101, 185: single writes ----

	@Test
	void job21MaterialAddsAndRejectsUnknownId() throws Exception {
		ok(21, "\"materialId\":0,\"teacherId\":170200000002,\"title\":\"i17-mate\",\"content\":\"c\",\"picture\":\"p.png\","
				+ "\"origiVoice\":\"v.mp3\",\"status\":1,\"isNetMate\":0");
		assertEquals("17", str(q("select areaid from material where title = 'i17-mate'")));
		assertEquals(ErrorCode.MATERIAL_ERROR.intValue(), call(21, "\"materialId\":17999,\"teacherId\":" + TEACHER
				+ ",\"title\":\"x\",\"content\":\"c\",\"picture\":\"p\",\"origiVoice\":\"v\",\"status\":1,\"isNetMate\":0")
				.getInt("errorCode"));
	}

	@Test
	void job29LessonAddsAndRejectsUnknownId() throws Exception {
		ok(29, "\"lessonId\":0,\"lessonType\":\"U\",\"lessonName\":\"i17-unit\",\"parentId\":17001,\"courseCode\":\"C17N\","
				+ "\"description\":\"d\",\"orderId\":9,\"status\":1");
		assertEquals("17001", str(q("select parentid from lesson where lessonname = 'i17-unit'")));
		assertEquals(ErrorCode.LESSON_ERROR.intValue(), call(29, "\"lessonId\":17999,\"lessonType\":\"U\",\"lessonName\":\"x\","
				+ "\"parentId\":1,\"courseCode\":\"x\",\"description\":\"d\",\"orderId\":1,\"status\":1").getInt("errorCode"));
	}

	@Test
	void job31SentenceAddsAndRejectsMissingField() throws Exception {
		ok(31, "\"sentenceId\":0,\"lessonPartId\":17999,\"lessonRoleId\":17020,\"content\":\"i17-sent\",\"translate\":\"t\","
				+ "\"origiVoice\":\"o.mp3\",\"orderId\":3,\"status\":1");
		assertEquals("17999", str(q("select lessonpartid from sentence where content = 'i17-sent'")));
		assertEquals(ErrorCode.SENTENCE_ERROR.intValue(), call(31, "\"sentenceId\":0,\"lessonPartId\":17011").getInt("errorCode"));
	}

	@Test
	void job59LessonRoleAddsAndRejectsMissingField() throws Exception {
		ok(59, "\"lessonRoleId\":0,\"lessonId\":17005,\"name\":\"i17-role\",\"usedGif\":\"g.gif\",\"status\":1");
		assertEquals("17005", str(q("select lessonid from lessonrole where name = 'i17-role'")));
		assertEquals(ErrorCode.LESSONROLE_ERROR.intValue(), call(59, "\"lessonRoleId\":0,\"lessonId\":17005").getInt("errorCode"));
	}

	@Test
	void job73LessonPartAddsAndRejectsMissingField() throws Exception {
		ok(73, "\"lessonPartId\":0,\"lessonId\":17005,\"title\":\"i17-part\",\"description\":\"d\",\"background\":\"b\","
				+ "\"orderId\":1,\"status\":1");
		assertEquals("17005", str(q("select lessonid from lessonpart where title = 'i17-part'")));
		assertEquals(ErrorCode.LESSONPART_ERROR.intValue(), call(73, "\"lessonPartId\":0").getInt("errorCode"));
	}

	@Test
	void job101ResPackageReplacesAndRejectsMissingField() throws Exception {
		ok(101, "\"lessonId\":17003,\"courseCode\":\"C17U2\",\"courseType\":\"L\",\"version\":\"2.0\",\"versionNo\":2,"
				+ "\"packagePic\":\"p.png\",\"packageName\":\"first.zip\",\"packageTitle\":\"t\"");
		ok(101, "\"lessonId\":17003,\"courseCode\":\"C17U2\",\"courseType\":\"L\",\"version\":\"2.1\",\"versionNo\":3,"
				+ "\"packagePic\":\"p.png\",\"packageName\":\"second.zip\",\"packageTitle\":\"t\",\"language\":\"zh\"");
		assertEquals("1", str(q("select count(*) from respackage where lessonid = 17003")));
		assertEquals("second.zip zh ", str(q("select packagename || ' ' || language || ' ' || mobilpic from respackage where lessonid = 17003")));
		assertEquals(ErrorCode.RESPACKAGE_ERROR.intValue(), call(101, "\"lessonId\":17003").getInt("errorCode"));
	}

	@Test
	void job185UnivOwnLessonAddsEditsAndRejectsUnknownSchool() throws Exception {
		ok(185, "\"goodsId\":17003,\"schoolId\":17000002,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\"");
		ok(185, "\"goodsId\":17003,\"schoolId\":17000002,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2028-01-01 00:00:00\"");
		assertEquals("1 2028-01-01 00:00:00 17", str(q("select count(*) || ' ' || max(endtime) || ' ' || max(areaid) from univownlesson"
				+ " where schoolid = 17000002 and goodsid = 17003")));
		assertEquals(ErrorCode.SCHOOL_NOTEXIST.intValue(), call(185, "\"goodsId\":17003,\"schoolId\":17999999,"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\"").getInt("errorCode"));
	}

	// ---- queries on the published book ----

	@Test
	void job2029LessonQuery() throws Exception {
		JSONArray items = ok(2029, "\"queryType\":\"list\",\"parentId\":17002").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Lesson 17A", items.getJSONObject(0).getString("lessonName"));
		assertEquals("Lesson 17B", items.getJSONObject(1).getString("lessonName"));
		JSONObject single = ok(2029, "\"queryType\":\"single\",\"lessonId\":17004").getJSONArray("items").getJSONObject(0);
		assertEquals("C17L1", single.getString("courseCode"));
		JSONObject book = ok(2029, "\"queryType\":\"getBook\",\"lessonId\":17002").getJSONArray("items").getJSONObject(0);
		assertEquals(17001, book.getInt("lessonId"));
		assertEquals("Book 17", book.getString("lessonName"));
		assertEquals(ErrorCode.LESSONQUERYREQUEST_ERROR.intValue(), call(2029, "\"queryType\":\"single\",\"lessonId\":17999")
				.getInt("errorCode"));
	}

	@Test
	void job2073LessonPartQuery() throws Exception {
		JSONArray items = ok(2073, "\"queryType\":\"list\",\"lessonId\":17004").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Part 1", items.getJSONObject(0).getString("title"));
		assertEquals("bg2", items.getJSONObject(1).getString("background"));
		assertEquals("p1", ok(2073, "\"queryType\":\"single\",\"lessonPartId\":17010").getJSONArray("items").getJSONObject(0)
				.getString("description"));
		assertEquals(ErrorCode.LESSONPARTQUERYREQUEST_ERROR.intValue(), call(2073, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2059LessonRoleQuery() throws Exception {
		JSONArray items = ok(2059, "\"queryType\":\"list\",\"lessonId\":17004").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Tom", items.getJSONObject(0).getString("name"));
		assertEquals("amy.gif", items.getJSONObject(1).getString("usedGif"));
		assertEquals("Amy", ok(2059, "\"queryType\":\"single\",\"lessonRoleId\":17021").getJSONArray("items").getJSONObject(0)
				.getString("name"));
		assertEquals(ErrorCode.LESSONROLEQUERYREQUEST_ERROR.intValue(), call(2059, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2031SentenceQuery() throws Exception {
		JSONArray items = ok(2031, "\"queryType\":\"list\",\"lessonPartId\":17010").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Hello Amy.", items.getJSONObject(0).getString("content"));
		assertEquals("v2.mp3", items.getJSONObject(1).getString("origiVoice"));
		assertEquals("ni hao", ok(2031, "\"queryType\":\"single\",\"sentenceId\":17030").getJSONArray("items").getJSONObject(0)
				.getString("translate"));
		assertEquals(ErrorCode.SENTENCEQUERYREQUEST_ERROR.intValue(), call(2031, "\"queryType\":\"single\"").getInt("errorCode"));
	}

	@Test
	void job1053SentItems() throws Exception {
		JSONArray items = ok(1053, "\"lessonPartId\":17010").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Tom", items.getJSONObject(0).getString("lessonRoleName"));
		assertEquals("amy.gif", items.getJSONObject(1).getString("usedGif"));
		assertEquals("Hi Tom, how are you?", items.getJSONObject(1).getString("content"));
		assertEquals(ErrorCode.COMBOREQUEST_ERROR.intValue(), call(1053, "").getInt("errorCode"));
	}

	@Test
	void job2101ResPackageQuery() throws Exception {
		JSONObject single = ok(2101, "\"queryType\":\"single\",\"lessonId\":17001,\"courseType\":\"L\"").getJSONArray("items")
				.getJSONObject(0);
		assertEquals("C17B", single.getString("courseCode"));
		assertTrue(single.getString("fullPackageName").endsWith("/pkg17.zip"), single.toString());
		JSONObject byUnit = ok(2101, "\"queryType\":\"resPackage\",\"unitId\":17002").getJSONArray("items").getJSONObject(0);
		assertEquals("pkg17.zip", byUnit.getString("packageName"));
		JSONObject list = ok(2101, "\"queryType\":\"list\",\"pageSize\":1000,\"pageNum\":1");
		assertEquals(q("select count(*) from respackage").toString(), String.valueOf(list.getInt("total")));
		assertEquals(list.getInt("total") > 1000 ? 1000 : list.getInt("total"), list.getJSONArray("items").length());
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), call(2101, "\"queryType\":\"other\"").getInt("errorCode"));
	}

	@Test
	void job2005PackageHelpQuery() throws Exception {
		assertEquals(2, ok(2005, "\"target\":\"sentence\",\"bookId\":17001").getInt("count"));
		assertEquals(2, ok(2005, "\"target\":\"word\",\"bookId\":17001").getInt("count"));
		JSONObject pics = ok(2005, "\"target\":\"wordPic\",\"bookId\":17001");
		assertEquals(2, pics.getInt("count"));
		assertEquals("apple.png", pics.getJSONArray("items").getJSONObject(0).getString("picture"));
		JSONArray sents = ok(2005, "\"target\":\"sentsForCheck\",\"bookId\":17001").getJSONArray("items");
		assertEquals(17030, sents.getJSONObject(0).getInt("sentenceId"));
		assertEquals("v2.mp3", sents.getJSONObject(1).getString("origiVoice"));
		JSONArray words = ok(2005, "\"target\":\"wordsForCheck\",\"bookId\":17001").getJSONArray("items");
		assertEquals("pear", words.getJSONObject(1).getString("content"));
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), call(2005, "\"target\":\"other\",\"bookId\":17001").getInt("errorCode"));
	}

	// ---- materials ----

	@Test
	void job2021MaterialQuery() throws Exception {
		JSONObject list = ok(2021, "\"queryType\":\"list\",\"queryString\":\"T\",\"teacherId\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":2");
		assertEquals(3, list.getInt("total"));
		JSONArray items = list.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Mate 17C", items.getJSONObject(0).getString("title"));
		assertEquals("Mate 17B", items.getJSONObject(1).getString("title"));
		assertEquals("content a", ok(2021, "\"queryType\":\"single\",\"materialId\":17050").getJSONArray("items").getJSONObject(0)
				.getString("content"));
		assertEquals(ErrorCode.MATERIALQUERYREQUEST_ERROR.intValue(), call(2021, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2243UnivMaterialQuery() throws Exception {
		JSONObject list = ok(2243, "\"queryType\":\"list\",\"queryString\":\"T\",\"teacherId\":" + TEACHER + ",\"pageNum\":2,\"pageSize\":2");
		assertEquals(3, list.getInt("total"));
		assertEquals(1, list.getJSONArray("items").length());
		assertEquals("UMate 17A", list.getJSONArray("items").getJSONObject(0).getString("title"));
		assertEquals("ucontent b", ok(2243, "\"queryType\":\"single\",\"materialId\":17061").getJSONArray("items").getJSONObject(0)
				.getString("content"));
		assertEquals(ErrorCode.UnivMATERIALQUERYREQUEST_ERROR.intValue(), call(2243, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job1023MaterialBatchUpdate() throws Exception {
		ok(1023, "\"materials\":[{\"id\":17053}]");
		assertEquals("0", str(q("select status from material where materialid = 17053")));
		assertEquals(ErrorCode.CMESSAGEBATUPDATEBYID_ERROR.intValue(), call(1023, "\"materials\":[{\"x\":1}]").getInt("errorCode"));
	}

	@Test
	void job1739UnivMaterialBatchUpdate() throws Exception {
		ok(1739, "\"materials\":[{\"id\":17063}]");
		assertEquals("0", str(q("select status from univmaterial where materialid = 17063")));
		assertEquals(ErrorCode.UnivMaterialBatUpdateById_ERROR.intValue(), call(1739, "").getInt("errorCode"));
	}

	// ---- own lessons and statistics ----

	@Test
	void job2035UserOwnLessonQuery() throws Exception {
		JSONObject reply = ok(2035, "\"userId\":" + STUDENT + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17001, items.getJSONObject(0).getInt("goodsid"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsid"));
		assertEquals(ErrorCode.USEROWNLESSONQUERYREQUEST_ERROR.intValue(), call(2035, "").getInt("errorCode"));
	}

	@Test
	void job1129ExpireLesson() throws Exception {
		assertEquals("2099-03-01 08:30:00", ok(1129, "\"uid\":" + STUDENT).getString("lastTime"));
		assertEquals(ErrorCode.ExpireLesson_ERROR.intValue(), call(1129, "").getInt("errorCode"));
	}

	@Test
	void job1757DeleteUserOwnLesson() throws Exception {
		ok(1757, "\"uid\":170100000003,\"goodsIds\":[{\"goodsId\":17002}]");
		assertEquals("17001", str(q("select string_agg(goodsid::text, ',') from userownlesson where uid = 170100000003")));
		assertEquals(ErrorCode.DeleteUserOwnLessonNoRemain_ERROR.intValue(),
				call(1757, "\"uid\":170100000002,\"goodsIds\":[{\"goodsId\":17001}]").getInt("errorCode"));
	}

	@Test
	void job2129FinishLessonStatQuery() throws Exception {
		JSONObject reply = ok(2129, "\"userId\":" + STUDENT + ",\"bookId\":17001");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17002, items.getJSONObject(0).getInt("unitId"));
		assertEquals(85.0, items.getJSONObject(1).getDouble("avgScore"));
		assertEquals(ErrorCode.FINISHLESSONSTATQUERYREQUEST_ERROR.intValue(), call(2129, "\"userId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void job2199UnivFinishLessonStatQuery() throws Exception {
		JSONObject reply = ok(2199, "\"userId\":170400000001,\"bookId\":17001");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals("u1", items.getJSONObject(0).getString("content"));
		assertEquals(4, items.getJSONObject(1).getInt("lessonCount"));
		assertEquals(ErrorCode.UNIVFINISHLESSONSTATQUERYREQUEST_ERROR.intValue(), call(2199, "\"bookId\":17001").getInt("errorCode"));
	}

	// ---- university goods ----

	@Test
	void job2185UnivOwnLessonQuery() throws Exception {
		JSONObject reply = ok(2185, "\"schoolId\":" + SCHOOL + ",\"pageSize\":2,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17001, items.getJSONObject(0).getInt("goodsid"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsid"));
		assertEquals(ErrorCode.UNIVOWNLESSONQUERYREQUEST_ERROR.intValue(), call(2185, "").getInt("errorCode"));
	}

	@Test
	void job3019UnivOwnGoodsByCate() throws Exception {
		JSONObject reply = call(3019, "\"schoolId\":" + SCHOOL + ",\"cateId\":17001");
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Goods 17 Book", items.getJSONObject(0).getString("goodsName"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsId"));
		assertEquals(ErrorCode.UNIVOWNGOODSBYCATE_ERROR.intValue(), call(3019, "\"schoolId\":" + SCHOOL).getInt("errorCode"));
	}

	@Test
	void job3021UnivHotGoods() throws Exception {
		JSONObject reply = call(3021, "\"schoolId\":" + SCHOOL);
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals(17001, items.getJSONObject(0).getInt("goodsId"));
		assertEquals(ErrorCode.UNIVHOTGOODS_ERROR.intValue(), call(3021, "").getInt("errorCode"));
	}

	@Test
	void job3081UnivRequentlyGoods() throws Exception {
		JSONObject reply = call(3081, "\"schoolId\":" + SCHOOL + ",\"uid\":170400000001");
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(17002, items.getJSONObject(0).getInt("goodsId"));
		assertEquals("Goods 17 Book", items.getJSONObject(1).getString("goodsName"));
		assertEquals(ErrorCode.UNIV_REQUENTLY_GOODS_ERROR.intValue(), call(3081, "\"schoolId\":" + SCHOOL).getInt("errorCode"));
	}

	// ---- global phonetics, audio classroom and the teacher's books ----

	@Test
	void job2461GlobalStaticQuery() throws Exception {
		JSONArray items = ok(2461, "").getJSONArray("items");
		int found = 0;
		for (int i = 0; i < items.length(); i++) {
			String p = items.getJSONObject(i).optString("phonetic");
			if (p.equals("i17a") || p.equals("i17b")) {
				found++;
			}
		}
		assertEquals(2, found);
	}
}
