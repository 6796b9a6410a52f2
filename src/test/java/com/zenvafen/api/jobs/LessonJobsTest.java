/*
 * Drives the server's lesson, material, statistics and lesson-editor jobs end to end: each test
 * sends a JSON request through ServerHarness, checks the reply, then often reads the database with
 * plain SQL to see what the job stored or changed. The seed script is loaded once before any test,
 * so every test works on the same seeded rows rather than a fresh copy. call builds the request
 * text and checks that the reply's apiCode is the request's plus one, ok adds the check for a zero
 * errorCode, and q with str fetches a query result as a string for comparison. Most tests pair one
 * accepted request with one refused request and its expected ErrorCode.
 */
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
 * The jobs on lessons, materials and the lesson editor, one short test each, against the
 * rows of seed/lessons.sql (area 17: book 17001 > units 17002, 17003 > lessons 17004, 17005; word
 * book 17006; goods 17001, 17002; teacher 170200000001; students 1701000000xx; editor book 17101).
 */
class LessonJobsTest {
	/**
	 * Teacher whose materials, books and area-17 lessons the queries below read; also the uid used
	 * for the teacher's book list in job 2447.
	 */
	private static final long TEACHER = 170200000001L;
	/**
	 * Student whose own lessons, expiry time, finish statistics and archive scores are seeded;
	 * other students are written out in full where a test needs a different one.
	 */
	private static final long STUDENT = 170100000001L;
	/**
	 * School whose own lessons and goods the university tests read; job 185 uses a second school
	 * so its writes stay apart from these rows.
	 */
	private static final long SCHOOL = 17000001L;

	/**
	 * Runs once for the whole class and must be static under JUnit's default per-method lifecycle;
	 * without it every query below would find no area-17 rows.
	 */
	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("lessons.sql");
	}

	/** Sends the request, checks the reply's apiCode (request + 1) and returns the reply. */
	private static JSONObject call(int apiCode, String fields) throws Exception {
		// The request is built by string joining, so fields must already be valid, escaped JSON
		// members; for example call(21, "\"a\":1") sends {"apiCode":21,"a":1} and an empty string
		// sends just {"apiCode":21}.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		// Passing the reply text as the message makes a failing run show the whole reply; call
		// itself accepts any errorCode, which is why the refusal checks go through it rather than
		// ok.
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		return reply;
	}

	/** Same, and checks errorCode 0. */
	private static JSONObject ok(int apiCode, String fields) throws Exception {
		JSONObject reply = call(apiCode, fields);
		// A reply that has no errorCode key fails here, because org.json's getInt throws when the
		// key is missing; the goods jobs 3019, 3021 and 3081 use call for that reason.
		assertEquals(ErrorCode.RIGHT.intValue(), reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	/**
	 * The result comes back as a plain Object, so callers compare it through str or toString
	 * rather than by type.
	 */
	private static Object q(String sql) throws Exception {
		return ServerHarness.query(sql);
	}

	private static String str(Object o) {
		// Keeps a null result from throwing, so an empty query fails as an assertion on null
		// instead of with a NullPointerException.
		return o == null ? null : o.toString();
	}

	// ---- 21, 29, 31, 59, 73, 101, 185: single writes ----

	@Test
	void job21MaterialAddsAndRejectsUnknownId() throws Exception {
		// materialId 0 asks for a new row; the title is unique to this test so the query below
		// finds only this row.
		ok(21, "\"materialId\":0,\"teacherId\":170200000002,\"title\":\"i17-mate\",\"content\":\"c\",\"picture\":\"p.png\","
				+ "\"origiVoice\":\"v.mp3\",\"status\":1,\"isNetMate\":0");
		// The request sends no area, yet the stored row carries area 17.
		assertEquals("17", str(q("select areaid from material where title = 'i17-mate'")));
		// A non-zero materialId that matches no seeded row is refused with MATERIAL_ERROR rather
		// than being inserted.
		assertEquals(ErrorCode.MATERIAL_ERROR.intValue(), call(21, "\"materialId\":17999,\"teacherId\":" + TEACHER
				+ ",\"title\":\"x\",\"content\":\"c\",\"picture\":\"p\",\"origiVoice\":\"v\",\"status\":1,\"isNetMate\":0")
				.getInt("errorCode"));
	}

	@Test
	void job29LessonAddsAndRejectsUnknownId() throws Exception {
		// Adds a unit (type U) under book 17001 with lessonId 0 meaning a new row.
		ok(29, "\"lessonId\":0,\"lessonType\":\"U\",\"lessonName\":\"i17-unit\",\"parentId\":17001,\"courseCode\":\"C17N\","
				+ "\"description\":\"d\",\"orderId\":9,\"status\":1");
		assertEquals("17001", str(q("select parentid from lesson where lessonname = 'i17-unit'")));
		// Same rule as job 21: an unknown non-zero lessonId is refused with LESSON_ERROR.
		assertEquals(ErrorCode.LESSON_ERROR.intValue(), call(29, "\"lessonId\":17999,\"lessonType\":\"U\",\"lessonName\":\"x\","
				+ "\"parentId\":1,\"courseCode\":\"x\",\"description\":\"d\",\"orderId\":1,\"status\":1").getInt("errorCode"));
	}

	@Test
	void job31SentenceAddsAndRejectsMissingField() throws Exception {
		// The part id 17999 is not among the seeded parts, yet the add succeeds and the row keeps
		// the id as sent.
		ok(31, "\"sentenceId\":0,\"lessonPartId\":17999,\"lessonRoleId\":17020,\"content\":\"i17-sent\",\"translate\":\"t\","
				+ "\"origiVoice\":\"o.mp3\",\"orderId\":3,\"status\":1");
		assertEquals("17999", str(q("select lessonpartid from sentence where content = 'i17-sent'")));
		// Only the id and part are sent; without the content and other fields the job answers
		// SENTENCE_ERROR.
		assertEquals(ErrorCode.SENTENCE_ERROR.intValue(), call(31, "\"sentenceId\":0,\"lessonPartId\":17011").getInt("errorCode"));
	}

	@Test
	void job59LessonRoleAddsAndRejectsMissingField() throws Exception {
		// As with job 31, the lesson id 17999 need not exist for the role to be stored.
		ok(59, "\"lessonRoleId\":0,\"lessonId\":17999,\"name\":\"i17-role\",\"usedGif\":\"g.gif\",\"status\":1");
		assertEquals("17999", str(q("select lessonid from lessonrole where name = 'i17-role'")));
		assertEquals(ErrorCode.LESSONROLE_ERROR.intValue(), call(59, "\"lessonRoleId\":0,\"lessonId\":17999").getInt("errorCode"));
	}

	@Test
	void job73LessonPartAddsAndRejectsMissingField() throws Exception {
		ok(73, "\"lessonPartId\":0,\"lessonId\":17999,\"title\":\"i17-part\",\"description\":\"d\",\"background\":\"b\","
				+ "\"orderId\":1,\"status\":1");
		assertEquals("17999", str(q("select lessonid from lessonpart where title = 'i17-part'")));
		// Sending only the id is enough to get LESSONPART_ERROR.
		assertEquals(ErrorCode.LESSONPART_ERROR.intValue(), call(73, "\"lessonPartId\":0").getInt("errorCode"));
	}

	@Test
	void job101ResPackageReplacesAndRejectsMissingField() throws Exception {
		// First package for unit 17003; the second call below sends the same lessonId with a new
		// version, name and a language.
		ok(101, "\"lessonId\":17003,\"courseCode\":\"C17U2\",\"courseType\":\"L\",\"version\":\"2.0\",\"versionNo\":2,"
				+ "\"packagePic\":\"p.png\",\"packageName\":\"first.zip\",\"packageTitle\":\"t\"");
		ok(101, "\"lessonId\":17003,\"courseCode\":\"C17U2\",\"courseType\":\"L\",\"version\":\"2.1\",\"versionNo\":3,"
				+ "\"packagePic\":\"p.png\",\"packageName\":\"second.zip\",\"packageTitle\":\"t\",\"language\":\"zh\"");
		// Both calls succeeded but only one row remains, so the second call replaced the first
		// rather than adding beside it.
		assertEquals("1", str(q("select count(*) from respackage where lessonid = 17003")));
		// The row shows the second call's name and language; the trailing space means mobilpic is
		// stored as an empty string, because in PostgreSQL a null there would turn the whole
		// concatenation into null.
		assertEquals("second.zip zh ", str(q("select packagename || ' ' || language || ' ' || mobilpic from respackage where lessonid = 17003")));
		// A lessonId alone, with no course code or package fields, is refused with
		// RESPACKAGE_ERROR.
		assertEquals(ErrorCode.RESPACKAGE_ERROR.intValue(), call(101, "\"lessonId\":17003").getInt("errorCode"));
	}

	@Test
	void job185UnivOwnLessonAddsEditsAndRejectsUnknownSchool() throws Exception {
		// The same goods and school are sent twice with a later end time on the second call.
		ok(185, "\"goodsId\":17003,\"schoolId\":17000002,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\"");
		ok(185, "\"goodsId\":17003,\"schoolId\":17000002,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2028-01-01 00:00:00\"");
		// One row with the second call's end time shows the second call updated the first row;
		// area 17 is stored though the request sends none.
		assertEquals("1 2028-01-01 00:00:00 17", str(q("select count(*) || ' ' || max(endtime) || ' ' || max(areaid) from univownlesson"
				+ " where schoolid = 17000002 and goodsid = 17003")));
		// A school id with no seeded school is refused with SCHOOL_NOTEXIST.
		assertEquals(ErrorCode.SCHOOL_NOTEXIST.intValue(), call(185, "\"goodsId\":17003,\"schoolId\":17999999,"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\"").getInt("errorCode"));
	}

	// ---- queries on the published book ----

	@Test
	void job2029LessonQuery() throws Exception {
		// list returns the children of unit 17002, here lessons 17004 and 17005 in the order
		// Lesson 17A then 17B.
		JSONArray items = ok(2029, "\"queryType\":\"list\",\"parentId\":17002").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Lesson 17A", items.getJSONObject(0).getString("lessonName"));
		assertEquals("Lesson 17B", items.getJSONObject(1).getString("lessonName"));
		JSONObject single = ok(2029, "\"queryType\":\"single\",\"lessonId\":17004").getJSONArray("items").getJSONObject(0);
		assertEquals("C17L1", single.getString("courseCode"));
		// getBook given unit 17002 answers with its parent book 17001, not with the unit itself.
		JSONObject book = ok(2029, "\"queryType\":\"getBook\",\"lessonId\":17002").getJSONArray("items").getJSONObject(0);
		assertEquals(17001, book.getInt("lessonId"));
		assertEquals("Book 17", book.getString("lessonName"));
		// An unknown id gives an error reply rather than an empty items array.
		assertEquals(ErrorCode.LESSONQUERYREQUEST_ERROR.intValue(), call(2029, "\"queryType\":\"single\",\"lessonId\":17999")
				.getInt("errorCode"));
	}

	@Test
	void job2073LessonPartQuery() throws Exception {
		// Lesson 17004 has two seeded parts; the first is checked by title and the second by
		// background.
		JSONArray items = ok(2073, "\"queryType\":\"list\",\"lessonId\":17004").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Part 1", items.getJSONObject(0).getString("title"));
		assertEquals("bg2", items.getJSONObject(1).getString("background"));
		assertEquals("p1", ok(2073, "\"queryType\":\"single\",\"lessonPartId\":17010").getJSONArray("items").getJSONObject(0)
				.getString("description"));
		// list with no lessonId is refused.
		assertEquals(ErrorCode.LESSONPARTQUERYREQUEST_ERROR.intValue(), call(2073, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2059LessonRoleQuery() throws Exception {
		// Both seeded roles of lesson 17004 come back, Tom first and then Amy.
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
		// Part 17010 holds the two seeded sentences 17030 and 17031.
		JSONArray items = ok(2031, "\"queryType\":\"list\",\"lessonPartId\":17010").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Hello Amy.", items.getJSONObject(0).getString("content"));
		assertEquals("v2.mp3", items.getJSONObject(1).getString("origiVoice"));
		assertEquals("ni hao", ok(2031, "\"queryType\":\"single\",\"sentenceId\":17030").getJSONArray("items").getJSONObject(0)
				.getString("translate"));
		// single with no sentenceId is refused.
		assertEquals(ErrorCode.SENTENCEQUERYREQUEST_ERROR.intValue(), call(2031, "\"queryType\":\"single\"").getInt("errorCode"));
	}

	@Test
	void job1053SentItems() throws Exception {
		// Job 1053 joins each sentence of the part with its role, so every item carries
		// lessonRoleName and usedGif beside the sentence content.
		JSONArray items = ok(1053, "\"lessonPartId\":17010").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Tom", items.getJSONObject(0).getString("lessonRoleName"));
		assertEquals("amy.gif", items.getJSONObject(1).getString("usedGif"));
		assertEquals("Hi Tom, how are you?", items.getJSONObject(1).getString("content"));
		// An empty request, with no lessonPartId, gives COMBOREQUEST_ERROR.
		assertEquals(ErrorCode.COMBOREQUEST_ERROR.intValue(), call(1053, "").getInt("errorCode"));
	}

	@Test
	void job2101ResPackageQuery() throws Exception {
		// The package is looked up by book and courseType together.
		JSONObject single = ok(2101, "\"queryType\":\"single\",\"lessonId\":17001,\"courseType\":\"L\"").getJSONArray("items")
				.getJSONObject(0);
		assertEquals("C17B", single.getString("courseCode"));
		// fullPackageName adds a path prefix in front of the stored name, so only the ending is
		// checked.
		assertTrue(single.getString("fullPackageName").endsWith("/pkg17.zip"), single.toString());
		// Asked for unit 17002, resPackage answers with pkg17.zip, the same package name the book
		// query above ends with.
		JSONObject byUnit = ok(2101, "\"queryType\":\"resPackage\",\"unitId\":17002").getJSONArray("items").getJSONObject(0);
		assertEquals("pkg17.zip", byUnit.getString("packageName"));
		// One page of up to 1000 rows is asked for.
		JSONObject list = ok(2101, "\"queryType\":\"list\",\"pageSize\":1000,\"pageNum\":1");
		// total is compared with a live count of the whole table rather than a fixed number, since
		// other tests in this class add package rows.
		assertEquals(q("select count(*) from respackage").toString(), String.valueOf(list.getInt("total")));
		// The page holds the smaller of total and the page size: 3 rows give 3 items, 1200 rows
		// would give 1000.
		assertEquals(list.getInt("total") > 1000 ? 1000 : list.getInt("total"), list.getJSONArray("items").length());
		// An unknown queryType gives ERROR_PARAMETER.
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), call(2101, "\"queryType\":\"other\"").getInt("errorCode"));
	}

	@Test
	void job2005PackageHelpQuery() throws Exception {
		// Each target returns its own count for book 17001: two sentences, two words and two word
		// pictures in the seed.
		assertEquals(2, ok(2005, "\"target\":\"sentence\",\"bookId\":17001").getInt("count"));
		assertEquals(2, ok(2005, "\"target\":\"word\",\"bookId\":17001").getInt("count"));
		JSONObject pics = ok(2005, "\"target\":\"wordPic\",\"bookId\":17001");
		assertEquals(2, pics.getInt("count"));
		assertEquals("apple.png", pics.getJSONArray("items").getJSONObject(0).getString("picture"));
		// sentsForCheck lists sentences with their voice files, first 17030, then the one with
		// v2.mp3.
		JSONArray sents = ok(2005, "\"target\":\"sentsForCheck\",\"bookId\":17001").getJSONArray("items");
		assertEquals(17030, sents.getJSONObject(0).getInt("sentenceId"));
		assertEquals("v2.mp3", sents.getJSONObject(1).getString("origiVoice"));
		JSONArray words = ok(2005, "\"target\":\"wordsForCheck\",\"bookId\":17001").getJSONArray("items");
		assertEquals("pear", words.getJSONObject(1).getString("content"));
		// An unknown target is refused with ERROR_PARAMETER, the same code as job 2101's unknown
		// queryType.
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), call(2005, "\"target\":\"other\",\"bookId\":17001").getInt("errorCode"));
	}

	// ---- materials ----

	@Test
	void job2021MaterialQuery() throws Exception {
		// Filter T for the teacher matches three materials; page 1 of size 2 returns the first
		// two.
		JSONObject list = ok(2021, "\"queryType\":\"list\",\"queryString\":\"T\",\"teacherId\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":2");
		assertEquals(3, list.getInt("total"));
		JSONArray items = list.getJSONArray("items");
		assertEquals(2, items.length());
		// The page begins with Mate 17C then Mate 17B, so the list comes back in descending order
		// of the matched rows.
		assertEquals("Mate 17C", items.getJSONObject(0).getString("title"));
		assertEquals("Mate 17B", items.getJSONObject(1).getString("title"));
		assertEquals("content a", ok(2021, "\"queryType\":\"single\",\"materialId\":17050").getJSONArray("items").getJSONObject(0)
				.getString("content"));
		// list with no teacherId or queryString is refused.
		assertEquals(ErrorCode.MATERIALQUERYREQUEST_ERROR.intValue(), call(2021, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2243UnivMaterialQuery() throws Exception {
		// Page 2 of size 2 over three matches leaves one item, the third row.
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
		// Each entry names a material by id; the job sets that material's status to 0.
		ok(1023, "\"materials\":[{\"id\":17053}]");
		assertEquals("0", str(q("select status from material where materialid = 17053")));
		// An entry without id gives CMESSAGEBATUPDATEBYID_ERROR.
		assertEquals(ErrorCode.CMESSAGEBATUPDATEBYID_ERROR.intValue(), call(1023, "\"materials\":[{\"x\":1}]").getInt("errorCode"));
	}

	@Test
	void job1739UnivMaterialBatchUpdate() throws Exception {
		// Same as job 1023 but on the university material table.
		ok(1739, "\"materials\":[{\"id\":17063}]");
		assertEquals("0", str(q("select status from univmaterial where materialid = 17063")));
		// An empty request, with no materials array at all, is refused.
		assertEquals(ErrorCode.UnivMaterialBatUpdateById_ERROR.intValue(), call(1739, "").getInt("errorCode"));
	}

	// ---- own lessons and statistics ----

	@Test
	void job2035UserOwnLessonQuery() throws Exception {
		// The student's two owned goods come back ordered 17001 then 17002, with lowercase key
		// goodsid.
		JSONObject reply = ok(2035, "\"userId\":" + STUDENT + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17001, items.getJSONObject(0).getInt("goodsid"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsid"));
		// With no userId the job gives USEROWNLESSONQUERYREQUEST_ERROR.
		assertEquals(ErrorCode.USEROWNLESSONQUERYREQUEST_ERROR.intValue(), call(2035, "").getInt("errorCode"));
	}

	@Test
	void job1129ExpireLesson() throws Exception {
		// lastTime is returned as text in yyyy-MM-dd HH:mm:ss form from the student's seeded rows.
		assertEquals("2099-03-01 08:30:00", ok(1129, "\"uid\":" + STUDENT).getString("lastTime"));
		assertEquals(ErrorCode.ExpireLesson_ERROR.intValue(), call(1129, "").getInt("errorCode"));
	}

	@Test
	void job1757DeleteUserOwnLesson() throws Exception {
		// Student 170100000003 owns two goods; removing 17002 leaves 17001, read back through
		// string_agg over the remaining rows.
		ok(1757, "\"uid\":170100000003,\"goodsIds\":[{\"goodsId\":17002}]");
		assertEquals("17001", str(q("select string_agg(goodsid::text, ',') from userownlesson where uid = 170100000003")));
		// The same kind of request for student 170100000002 and goods 17001 is refused with
		// DeleteUserOwnLessonNoRemain_ERROR.
		assertEquals(ErrorCode.DeleteUserOwnLessonNoRemain_ERROR.intValue(),
				call(1757, "\"uid\":170100000002,\"goodsIds\":[{\"goodsId\":17001}]").getInt("errorCode"));
	}

	@Test
	void job2129FinishLessonStatQuery() throws Exception {
		// One item per unit of book 17001 for this student, the first being unit 17002 and the
		// second carrying an average score of 85.
		JSONObject reply = ok(2129, "\"userId\":" + STUDENT + ",\"bookId\":17001");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17002, items.getJSONObject(0).getInt("unitId"));
		assertEquals(85.0, items.getJSONObject(1).getDouble("avgScore"));
		// A userId without bookId is refused.
		assertEquals(ErrorCode.FINISHLESSONSTATQUERYREQUEST_ERROR.intValue(), call(2129, "\"userId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void job2199UnivFinishLessonStatQuery() throws Exception {
		// The university statistics take a different user, 170400000001, and the same book.
		JSONObject reply = ok(2199, "\"userId\":170400000001,\"bookId\":17001");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals("u1", items.getJSONObject(0).getString("content"));
		assertEquals(4, items.getJSONObject(1).getInt("lessonCount"));
		// bookId without userId is refused.
		assertEquals(ErrorCode.UNIVFINISHLESSONSTATQUERYREQUEST_ERROR.intValue(), call(2199, "\"bookId\":17001").getInt("errorCode"));
	}

	@Test
	void job1061SingleArchStat() throws Exception {
		// Scores for the student inside the given time window, one page of 10 with isMax 0.
		JSONObject reply = ok(1061, "\"studentId\":" + STUDENT + ",\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2026-12-31 00:00:00\",\"pointCaseType\":1,\"pageNum\":1,\"pageSize\":10,\"isMax\":0");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		// Each item joins the lesson with its book, unit and lesson names, so one row shows score
		// 88 on lesson 17004 under Book 17.
		assertEquals(17004, items.getJSONObject(0).getInt("lessonId"));
		assertEquals(88.0, items.getJSONObject(0).getDouble("score"));
		assertEquals("Book 17", items.getJSONObject(0).getString("bookName"));
		assertEquals("Unit 17A", items.getJSONObject(1).getString("unitName"));
		assertEquals("Lesson 17B", items.getJSONObject(1).getString("lessonName"));
		// studentId alone, without the window and paging fields, gives SingleArchStat_ERROR.
		assertEquals(ErrorCode.SingleArchStat_ERROR.intValue(), call(1061, "\"studentId\":" + STUDENT).getInt("errorCode"));
	}

	// ---- university goods ----

	@Test
	void job2185UnivOwnLessonQuery() throws Exception {
		// Both goods owned by SCHOOL fit on a page of size 2, ordered 17001 then 17002.
		JSONObject reply = ok(2185, "\"schoolId\":" + SCHOOL + ",\"pageSize\":2,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17001, items.getJSONObject(0).getInt("goodsid"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsid"));
		assertEquals(ErrorCode.UNIVOWNLESSONQUERYREQUEST_ERROR.intValue(), call(2185, "").getInt("errorCode"));
	}

	@Test
	void job3019UnivOwnGoodsByCate() throws Exception {
		// A successful reply to job 3019 has no errorCode key, so the test goes through call and
		// checks that the key is absent instead of using ok.
		JSONObject reply = call(3019, "\"schoolId\":" + SCHOOL + ",\"cateId\":17001");
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Goods 17 Book", items.getJSONObject(0).getString("goodsName"));
		assertEquals(17002, items.getJSONObject(1).getInt("goodsId"));
		// Without cateId the job answers with UNIVOWNGOODSBYCATE_ERROR, and then the key is
		// present.
		assertEquals(ErrorCode.UNIVOWNGOODSBYCATE_ERROR.intValue(), call(3019, "\"schoolId\":" + SCHOOL).getInt("errorCode"));
	}

	@Test
	void job3021UnivHotGoods() throws Exception {
		// The hot goods list for SCHOOL holds only goods 17001.
		JSONObject reply = call(3021, "\"schoolId\":" + SCHOOL);
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals(17001, items.getJSONObject(0).getInt("goodsId"));
		assertEquals(ErrorCode.UNIVHOTGOODS_ERROR.intValue(), call(3021, "").getInt("errorCode"));
	}

	@Test
	void job3081UnivRequentlyGoods() throws Exception {
		// The goods for this school and user come back 17002 first, then the book goods.
		JSONObject reply = call(3081, "\"schoolId\":" + SCHOOL + ",\"uid\":170400000001");
		assertFalse(reply.has("errorCode"), reply.toString());
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(17002, items.getJSONObject(0).getInt("goodsId"));
		assertEquals("Goods 17 Book", items.getJSONObject(1).getString("goodsName"));
		// schoolId without uid is refused.
		assertEquals(ErrorCode.UNIV_REQUENTLY_GOODS_ERROR.intValue(), call(3081, "\"schoolId\":" + SCHOOL).getInt("errorCode"));
	}

	// ---- global phonetics, audio classroom and the teacher's books ----

	@Test
	void job2461GlobalStaticQuery() throws Exception {
		// The job takes no fields and returns every global phonetic row.
		JSONArray items = ok(2461, "").getJSONArray("items");
		int found = 0;
		for (int i = 0; i < items.length(); i++) {
			// optString gives an empty string for a missing key, so a row without phonetic is
			// skipped rather than failing on null.
			String p = items.getJSONObject(i).optString("phonetic");
			if (p.equals("i17a") || p.equals("i17b")) {
				found++;
			}
		}
		// Only the two seeded phonetics are counted, so other rows in the reply do not affect the
		// result.
		assertEquals(2, found);
	}

	@Test
	void job2443CsLessonBookDetail() throws Exception {
		// actionType 2 with parentId 17001 returns the book's units and its package.
		JSONObject book = ok(2443, "\"actionType\":2,\"parentId\":17001,\"bookType\":\"L\"");
		JSONArray units = book.getJSONArray("items");
		assertEquals(2, units.length());
		assertEquals("Unit 17A", units.getJSONObject(0).getString("lessonName"));
		assertEquals("Unit 17B", units.getJSONObject(1).getString("lessonName"));
		assertTrue(book.getJSONObject("respackage").getString("packageName").endsWith("/pkg17.zip"));
		// actionType 3 lists the unit's cs lessons, each with its questions and their icon URLs.
		JSONArray cs = ok(2443, "\"actionType\":3,\"unitId\":17002").getJSONArray("items");
		assertEquals(2, cs.length());
		assertEquals(17070, cs.getJSONObject(0).getInt("csLessonId"));
		JSONArray questions = cs.getJSONObject(0).getJSONArray("csQuestions");
		assertEquals(2, questions.length());
		assertTrue(questions.getJSONObject(0).getString("iconUrl").endsWith("/qa.png"));
		assertTrue(questions.getJSONObject(1).getString("iconUrl").endsWith("/qb.png"));
		// actionType 1 lists the teacher's books in area 17, with word books in a separate
		// wordsitems array.
		JSONObject teacher = ok(2443, "\"actionType\":1,\"teacherId\":" + TEACHER + ",\"areaId\":17");
		// The check searches the array text rather than one index, so it holds whatever order the
		// books come in.
		assertTrue(teacher.getJSONArray("items").toString().contains("\"lessonId\":17001"), teacher.toString());
		assertTrue(teacher.getJSONArray("wordsitems").toString().contains("\"lessonId\":17006"), teacher.toString());
		// a missing field is answered with the server's error reply
		JSONObject bad = ServerHarness.call("{\"apiCode\":2443,\"actionType\":2}");
		assertEquals(ErrorCode.RESPONSE_ERROR, bad.getInt("errorCode"), bad.toString());
		assertFalse(bad.has("items"), bad.toString());
	}

	@Test
	void job2447RubearsLessonDetail() throws Exception {
		// actionType 1 lists the books tied to this uid, one page of 10.
		JSONObject reply = ok(2447, "\"actionType\":1,\"uid\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(17001, items.getJSONObject(0).getInt("lessonId"));
		assertTrue(items.getJSONObject(0).getString("packagePic").endsWith("/pic17.png"));
		JSONObject resPackage = items.getJSONObject(0).getJSONObject("resPackage");
		assertEquals("L", resPackage.getString("courseType"));
		// The expected URLs are built from the configured CDN prefix, so the test holds whatever
		// prefix the repository returns.
		String cdn = com.zenvafen.api.repository.Repository.ALIOSS_CDNURL();
		assertEquals(cdn + "/pic17.png " + cdn + "/pkg17.zip", resPackage.getString("packagePic") + " " + resPackage.getString("packageName"));
		// The second book in the list is the word book.
		assertEquals("Word Book 17", items.getJSONObject(1).getString("lessonName"));
		// a page number without a page size fails inside the job: the server-error reply
		JSONObject bad = ServerHarness.call("{\"apiCode\":2447,\"actionType\":1,\"uid\":" + TEACHER + ",\"pageNum\":1}");
		assertEquals(ErrorCode.RESPONSE_ERROR.intValue(), bad.getInt("errorCode"), bad.toString());
	}

	// ---- batches into the published tables ----

	@Test
	void job1009MyEtBatch() throws Exception {
		// The unit is placed by course code C17B2, not by id; role keys 1 and 2 map each
		// sentence's roleId to a role name.
		ok(1009, "\"parent\":\"C17B2\",\"CourseID\":\"C17ET\",\"CourseTitle\":\"i17-et-unit\",\"CourseIntro\":\"intro\","
				+ "\"lessons\":[{\"LessonTitle\":\"i17-et-lesson\",\"LessonIntro\":\"li\",\"couseCode\":\"C17ET1\",\"lessonOrderId\":1,"
				+ "\"role\":{\"1\":\"Tom\",\"2\":\"Amy\"},\"sentences\":[{\"roleId\":\"1\",\"content\":\"i17-et-a\",\"sentenceOrder\":1},"
				+ "{\"roleId\":\"2\",\"content\":\"i17-et-b\",\"sentenceOrder\":2}]}]");
		// The new unit's parentid is 17008, the lesson found for C17B2.
		assertEquals("17008", str(q("select parentid from lesson where lessonname = 'i17-et-unit'")));
		// Sentence i17-et-b was sent with roleId 2, so it must join to the role named Amy inside
		// the new lesson.
		assertEquals("Amy", str(q("select r.name from sentence s join lessonrole r on r.lessonroleid = s.lessonroleid"
				+ " join lessonpart p on p.lessonpartid = s.lessonpartid join lesson l on l.lessonid = p.lessonid"
				+ " where s.content = 'i17-et-b' and l.lessonname = 'i17-et-lesson'")));
		// parent alone, without the unit fields or lessons, gives MyEtBatch_ERROR.
		assertEquals(ErrorCode.MyEtBatch_ERROR.intValue(), call(1009, "\"parent\":\"C17B2\"").getInt("errorCode"));
	}

	@Test
	void job1025LessonBatch() throws Exception {
		// parentId 17998 is not in the seed, yet the batch stores the unit under it and the lesson
		// under the new unit.
		ok(1025, "\"parentId\":17998,\"units\":[{\"coursecode\":\"C17LB\",\"lessonType\":\"U\",\"lessonName\":\"i17-lb-unit\","
				+ "\"description\":\"d\",\"orderId\":1,\"lessons\":[{\"coursecode\":\"C17LB1\",\"lessonType\":\"L\","
				+ "\"lessonName\":\"i17-lb-lesson\",\"description\":\"d\",\"orderId\":1,\"partCount\":2}]}]");
		assertEquals("i17-lb-unit", str(q("select u.lessonname from lesson l join lesson u on u.lessonid = l.parentid"
				+ " where l.lessonname = 'i17-lb-lesson' and u.parentid = 17998")));
		// partCount 2 makes the job create two parts titled Part 1 and Part 2 for the lesson.
		assertEquals("Part 1,Part 2", str(q("select string_agg(p.title, ',' order by p.orderid) from lessonpart p"
				+ " join lesson l on l.lessonid = p.lessonid where l.lessonname = 'i17-lb-lesson'")));
		// A parentId without units is refused.
		assertEquals(ErrorCode.LessonBatch_ERROR.intValue(), call(1025, "\"parentId\":17998").getInt("errorCode"));
	}

	@Test
	void job1027SentenceBatch() throws Exception {
		// Roles are matched to sentences by roleSign; the second sentence has only spaces as
		// content.
		ok(1027, "\"lessonId\":17005,\"lessonPartId\":17998,\"roles\":[{\"name\":\"i17-Zoe\",\"usedGif\":\"z.gif\",\"roleSign\":\"z\"}],"
				+ "\"sentences\":[{\"content\":\"i17-sb-1\",\"roleSign\":\"z\",\"orderId\":1},{\"content\":\"  \",\"roleSign\":\"z\",\"orderId\":2},"
				+ "{\"content\":\"i17-sb-2\",\"roleSign\":\"z\",\"orderId\":3}]");
		// Two of the three sentences are stored, so the blank one is skipped, and both carry the
		// new role i17-Zoe.
		assertEquals("2 i17-Zoe", str(q("select count(*) || ' ' || max(r.name) from sentence s join lessonrole r"
				+ " on r.lessonroleid = s.lessonroleid where s.lessonpartid = 17998 and r.lessonid = 17005")));
		// An empty roles array is refused with SentenceBatch_NOROLES.
		assertEquals(ErrorCode.SentenceBatch_NOROLES.intValue(), call(1027, "\"lessonId\":17997,\"lessonPartId\":17998,"
				+ "\"roles\":[],\"sentences\":[]").getInt("errorCode"));
	}

	// ---- the lesson editor: copy out, publish ----

	@Test
	void job325EditTextBook() throws Exception {
		// Copies live book 17001 into the editor tables under the same ids.
		ok(325, "\"lessonId\":17001");
		// The copied book keeps lesson type B and is marked with edit type L.
		assertEquals("B L", str(q("select lessontype || ' ' || edittype from editor_lesson where lessonid = 17001")));
		// All four descendants, units 17002-17003 and lessons 17004-17005, are copied along with
		// the book.
		assertEquals("4", str(q("select count(*) from editor_lesson where lessonid between 17002 and 17005")));
		assertEquals("Hi Tom, how are you?", str(q("select content from editor_sentence where sentenceid = 17031")));
		assertEquals("Amy", str(q("select name from editor_lessonrole where lessonroleid = 17021")));
		// A parameter row of type 11 records the book with value L.
		assertEquals("1", str(q("select count(*) from parameter where paratype = 11 and paraint = 17001 and valuestr = 'L'")));
		// Book 17101 already has editor rows, so a second copy is refused with
		// EDIT_BOOK_ISEXIST_ERROR.
		assertEquals(ErrorCode.EDIT_BOOK_ISEXIST_ERROR.intValue(), call(325, "\"lessonId\":17101").getInt("errorCode"));
	}

	@Test
	void job327SaveTextBook() throws Exception {
		// Publishes editor book 17401 into the live tables.
		ok(327, "\"lessonId\":17401");
		assertEquals("EBook 17P", str(q("select lessonname from lesson where lessonid = 17401")));
		// The sentence lands under lesson 17403 with its role Pat, so parts and roles are carried
		// along with the sentences.
		assertEquals("17403 Pat", str(q("select l.lessonid || ' ' || r.name from sentence s join lessonpart p"
				+ " on p.lessonpartid = s.lessonpartid join lesson l on l.lessonid = p.lessonid join lessonrole r"
				+ " on r.lessonroleid = s.lessonroleid where s.sentenceid = 17430")));
		// Publishing removes the book's editor rows.
		assertEquals("0", str(q("select count(*) from editor_lesson where lessonid between 17401 and 17403")));
		// a live book edited (325, its package's isCN stored as a number), one sentence changed (323), saved again
		ok(325, "\"lessonId\":17601");
		ok(323, "\"sentenceId\":17630,\"lessonPartId\":17610,\"lessonRoleId\":17620,\"content\":\"New line.\","
				+ "\"origiVoice\":\"v.mp3\",\"orderId\":1,\"status\":1");
		// The order matters: copy out with 325, change one editor sentence with 323, then publish
		// with 327.
		ok(327, "\"lessonId\":17601");
		assertEquals("New line.", str(q("select content from sentence where sentenceid = 17630")));
		// After the round trip no editor rows are left and the parameter row for the book has
		// status 0.
		assertEquals("0 0", str(q("select (select count(*) from editor_lesson where lessonid between 17601 and 17603) || ' '"
				+ " || status from parameter where paratype = 11 and paraint = 17601")));
		// The package's isCN reads back as 1 after the round trip.
		assertEquals("1", str(q("select max(iscn) from respackage where lessonid = 17601")));
		// A book with no editor rows is refused with SAVE_TEXTBOOK_ERROR.
		assertEquals(ErrorCode.SAVE_TEXTBOOK_ERROR.intValue(), call(327, "\"lessonId\":17998").getInt("errorCode"));
	}

	@Test
	void job335EditWordBook() throws Exception {
		// Copies word book 17006 into the editor tables.
		ok(335, "\"lessonId\":17006");
		// Unit 17007 of the word book is marked with edit type W.
		assertEquals("W", str(q("select edittype from editor_lesson where lessonid = 17007")));
		assertEquals("cat", str(q("select content from editor_words where wordsid = 17042")));
		// Book 17101 already has editor rows, so the copy is refused.
		assertEquals(ErrorCode.EDIT_WORDBOOK_BOOKISEXIST_ERROR.intValue(), call(335, "\"lessonId\":17101").getInt("errorCode"));
	}

	@Test
	void job337SaveWordBook() throws Exception {
		// Publishes editor word book 17501.
		ok(337, "\"lessonId\":17501");
		// Word 17540 now sits in the live words table under unit 17502.
		assertEquals("bird 17502", str(q("select content || ' ' || lessonid from words where wordsid = 17540")));
		// Both the book and its unit are removed from the editor lesson table, and the word from
		// the editor words table.
		assertEquals("0", str(q("select count(*) from editor_lesson where lessonid in (17501, 17502)")));
		assertEquals("0", str(q("select count(*) from editor_words where wordsid = 17540")));
		// A book with no editor rows gives SAVE_WORDBOOK_ERROR.
		assertEquals(ErrorCode.SAVE_WORDBOOK_ERROR.intValue(), call(337, "\"lessonId\":17998").getInt("errorCode"));
	}

	// ---- the lesson editor: single writes ----

	@Test
	void job319EditorLessonRole() throws Exception {
		// Adds a role to editor lesson 17203 with a rolecnname field.
		ok(319, "\"lessonRoleId\":0,\"lessonId\":17203,\"name\":\"i17-erole\",\"rolecnname\":\"E\",\"usedGif\":\"e.gif\",\"status\":1");
		assertEquals("17203 E", str(q("select lessonid || ' ' || rolecnname from editor_lessonrole where name = 'i17-erole'")));
		// Without lessonId the editor role is refused with the same LESSONROLE_ERROR as job 59.
		assertEquals(ErrorCode.LESSONROLE_ERROR.intValue(), call(319, "\"lessonRoleId\":0,\"name\":\"x\"").getInt("errorCode"));
	}

	@Test
	void job321EditorLessonPart() throws Exception {
		// Adds an editor part with isPage 1, a field the live part of job 73 does not send.
		ok(321, "\"lessonPartId\":0,\"lessonId\":17203,\"title\":\"i17-epart\",\"description\":\"d\",\"background\":\"b\","
				+ "\"orderId\":5,\"status\":1,\"isPage\":1");
		assertEquals("17203 1", str(q("select lessonid || ' ' || ispage from editor_lessonpart where title = 'i17-epart'")));
		// Without lessonId the part is refused with LESSONPART_ERROR.
		assertEquals(ErrorCode.LESSONPART_ERROR.intValue(), call(321, "\"lessonPartId\":0,\"title\":\"x\"").getInt("errorCode"));
	}

	@Test
	void job323EditorSentence() throws Exception {
		// lessonRoleId 0 and an empty origiVoice are accepted for an editor sentence.
		ok(323, "\"sentenceId\":0,\"lessonPartId\":17210,\"lessonRoleId\":0,\"content\":\"i17-esent words here\",\"translate\":\"t\","
				+ "\"origiVoice\":\"\",\"orderId\":1,\"status\":1");
		assertEquals("17210", str(q("select lessonpartid from editor_sentence where content = 'i17-esent words here'")));
		// the lesson's time is worked out from the sentences (ceil(5 + 0.8 * 4 words)); its other fields stay
		assertEquals("9 ELesson 17S1 L", str(q("select assigntime || ' ' || lessonname || ' ' || edittype from editor_lesson"
				+ " where lessonid = 17203")));
		// Unlike job 31, an unknown part id 17999 here is refused with SENTENCE_ERROR.
		assertEquals(ErrorCode.SENTENCE_ERROR.intValue(), call(323, "\"sentenceId\":0,\"lessonPartId\":17999,\"lessonRoleId\":0,"
				+ "\"content\":\"x\",\"origiVoice\":\"\",\"orderId\":1,\"status\":1").getInt("errorCode"));
	}

	@Test
	void job333EditorWords() throws Exception {
		// orderId 1 asks for the first place in unit 17207.
		ok(333, "\"wordsId\":0,\"lessonId\":17207,\"content\":\"i17-word\",\"phonetic\":\"p\",\"picture\":\"w.png\",\"translate\":\"t\","
				+ "\"example1\":\"e1\",\"example2\":\"e2\",\"example3\":\"e3\",\"orderId\":1");
		// the new word takes place 1 and the word there moves down
		assertEquals("1", str(q("select orderid from editor_words where content = 'i17-word'")));
		assertEquals("2", str(q("select orderid from editor_words where wordsid = 17240")));
		// An unknown non-zero wordsId is refused with WORDS_ERROR.
		assertEquals(ErrorCode.WORDS_ERROR.intValue(), call(333, "\"wordsId\":17999,\"lessonId\":17207,\"content\":\"x\","
				+ "\"phonetic\":\"p\",\"picture\":\"w\",\"translate\":\"t\",\"example1\":\"\",\"example2\":\"\",\"example3\":\"\"")
				.getInt("errorCode"));
	}

	@Test
	void job2435EditorLessonPartForPage() throws Exception {
		// Sets isPage on the parts of lesson 17204; afterwards both of its parts have it.
		ok(2435, "\"lessonId\":17204,\"isPage\":1");
		assertEquals("2", str(q("select count(*) from editor_lessonpart where lessonid = 17204 and ispage = 1")));
		// A lesson with no editor rows gives LESSONPART_PAGE_ERROR.
		assertEquals(ErrorCode.LESSONPART_PAGE_ERROR.intValue(), call(2435, "\"lessonId\":17998,\"isPage\":1").getInt("errorCode"));
	}

	@Test
	void job2477EditorSentenceAutoPage() throws Exception {
		// Job 2477 lays the lesson's sentences out over its parts.
		ok(2477, "\"lessonId\":17205");
		// Part 17213 ends with status 0.
		assertEquals("0", str(q("select status from editor_lessonpart where lessonpartid = 17213")));
		// The parts left with status 1 and isPage 1 are Part 1 and Part 2.
		assertEquals("Part 1,Part 2", str(q("select string_agg(title, ',' order by orderid) from editor_lessonpart"
				+ " where lessonid = 17205 and status = 1 and ispage = 1")));
		// Sentence 17231 ends up in Part 2.
		assertEquals("Part 2", str(q("select p.title from editor_sentence s join editor_lessonpart p on p.lessonpartid = s.lessonpartid"
				+ " where s.sentenceid = 17231")));
		assertEquals(ErrorCode.AutoPage_ERROR.intValue(), call(2477, "").getInt("errorCode"));
	}

	@Test
	void job2479EditorSentenceAutoPageBook() throws Exception {
		// Given a book or one of its units, the job returns the same editor lesson ids, 17103 and
		// 17104.
		assertEquals("[17103,17104]", ok(2479, "\"bookId\":17101").getJSONArray("editorLessonIds").toString());
		assertEquals("[17103,17104]", ok(2479, "\"unitId\":17102").getJSONArray("editorLessonIds").toString());
		// A non-numeric bookId gives AutoPage_ERROR.
		assertEquals(ErrorCode.AutoPage_ERROR.intValue(), call(2479, "\"bookId\":\"x\"").getInt("errorCode"));
	}

	// ---- the lesson editor: batches ----

	@Test
	void job1217EditorWordBatch() throws Exception {
		// Words are sent for the unit whose course code is E17WU; cow already exists there.
		ok(1217, "\"courseCode\":\"E17WU\",\"words\":[{\"content\":\"cow\",\"phonetic\":\"kau\",\"picture\":\"cow2.png\","
				+ "\"translate\":\"nai niu\",\"example1\":\"\",\"example2\":\"\",\"example3\":\"\",\"orderId\":1},"
				+ "{\"content\":\"i17-wb\",\"phonetic\":\"p\",\"picture\":\"p.png\",\"translate\":\"t\",\"example1\":\"\","
				+ "\"example2\":\"\",\"example3\":\"\",\"orderId\":9}]");
		// Row 17240 now carries the translate and picture sent for cow.
		assertEquals("nai niu cow2.png", str(q("select translate || ' ' || picture from editor_words where wordsid = 17240")));
		// The new word goes into lesson 17207, the unit matched by course code.
		assertEquals("17207", str(q("select lessonid from editor_words where content = 'i17-wb'")));
		// An unknown course code gives WORDBATCH_UNIT_NOTEXIST even with an empty words list.
		assertEquals(ErrorCode.WORDBATCH_UNIT_NOTEXIST.intValue(), call(1217, "\"courseCode\":\"NO17\",\"words\":[]").getInt("errorCode"));
	}

	@Test
	void job1775EditorLessonBatch() throws Exception {
		String units = "\"units\":[{\"coursecode\":\"i17-EU1\",\"lessonType\":\"U\",\"lessonName\":\"Imported unit\",\"description\":\"d\","
				+ "\"orderId\":1,\"lessons\":[{\"coursecode\":\"i17-EL1\",\"lessonType\":\"L\",\"lessonName\":\"Imported lesson\","
				+ "\"description\":\"d\",\"orderId\":1,\"partCount\":2}]}]";
		// The same units are sent twice; only the lesson name differs in the second call.
		ok(1775, "\"parentId\":17301," + units);
		ok(1775, "\"parentId\":17301," + units.replace("Imported lesson", "Imported lesson again"));
		// One lesson under the imported unit, with the second name, shows the second call replaced
		// the first rather than adding to it.
		assertEquals("1 Imported lesson again", str(q("select count(*) || ' ' || max(l.lessonname) from editor_lesson l"
				+ " join editor_lesson u on u.lessonid = l.parentid where u.parentid = 17301")));
		// The lesson still has only Part 1 and Part 2, so the second call did not add two more
		// parts.
		assertEquals("Part 1,Part 2", str(q("select string_agg(p.title, ',' order by p.orderid) from editor_lessonpart p"
				+ " join editor_lesson l on l.lessonid = p.lessonid where l.coursecode = 'i17-EL1'")));
		// A unit with an empty lessons array and course code E17U1 is refused with
		// SENTENCEBATCH_UNIT.
		assertEquals(ErrorCode.SENTENCEBATCH_UNIT.intValue(), call(1775, "\"parentId\":17301,\"units\":[{\"coursecode\":\"E17U1\","
				+ "\"lessonType\":\"U\",\"lessonName\":\"x\",\"description\":\"d\",\"orderId\":1,\"lessons\":[]}]").getInt("errorCode"));
	}

	@Test
	void job1777EditorSentenceBatch() throws Exception {
		// One role with sign a and one sentence using that sign.
		ok(1777, "\"lessonId\":17206,\"lessonPartId\":17214,\"roles\":[{\"name\":\"i17-Zed\",\"roleSign\":\"a\",\"usedGif\":\"z.gif\"}],"
				+ "\"sentences\":[{\"content\":\"i17-Hello there\",\"roleSign\":\"a\",\"orderId\":1,\"translate\":\"ni hao\"}]");
		assertEquals("i17-Zed", str(q("select r.name from editor_sentence s join editor_lessonrole r on r.lessonroleid = s.lessonroleid"
				+ " where s.content = 'i17-Hello there' and s.lessonpartid = 17214")));
		// The lesson's assigntime is recomputed after the batch while its name stays as seeded.
		assertEquals("8 ELesson 17S4", str(q("select assigntime || ' ' || lessonname from editor_lesson where lessonid = 17206")));
		// An empty roles array is refused with SentenceBatch_NOROLES, as in job 1027.
		assertEquals(ErrorCode.SentenceBatch_NOROLES.intValue(), call(1777, "\"lessonId\":17206,\"lessonPartId\":17214,\"roles\":[],"
				+ "\"sentences\":[]").getInt("errorCode"));
	}

	// ---- the lesson editor: queries ----

	@Test
	void job2315EditorLessonQuery() throws Exception {
		// Lists the lessons of editor unit 17102; the reply also carries isPageStatus.
		JSONObject list = ok(2315, "\"queryType\":\"list\",\"parentId\":17102");
		JSONArray items = list.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("ELesson 17A", items.getJSONObject(0).getString("lessonName"));
		assertEquals("E17L2", items.getJSONObject(1).getString("courseCode"));
		assertEquals(1, list.getInt("isPageStatus"));
		// single returns the seeded assigntime of 20 for lesson 17103.
		assertEquals(20, ok(2315, "\"queryType\":\"single\",\"lessonId\":17103").getJSONArray("items").getJSONObject(0)
				.getInt("assigntime"));
		assertEquals(ErrorCode.LESSONQUERYREQUEST_ERROR.intValue(), call(2315, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2317EditorLessonPartQuery() throws Exception {
		// The part list for editor lesson 17103 carries isPageStatus 1 as well as its items.
		JSONObject list = ok(2317, "\"queryType\":\"list\",\"lessonId\":17103");
		assertEquals(1, list.getInt("isPageStatus"));
		JSONArray items = list.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("ep1", items.getJSONObject(0).getString("description"));
		assertEquals("Part 2", items.getJSONObject(1).getString("title"));
		assertEquals(17103, ok(2317, "\"queryType\":\"single\",\"lessonPartId\":17111").getJSONArray("items").getJSONObject(0)
				.getInt("lessonId"));
		assertEquals(ErrorCode.LESSONPARTQUERYREQUEST_ERROR.intValue(), call(2317, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2319EditorLessonRoleQuery() throws Exception {
		// Editor roles keep rolecnname, checked on the single query below.
		JSONArray items = ok(2319, "\"queryType\":\"list\",\"lessonId\":17103").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Ben", items.getJSONObject(0).getString("name"));
		assertEquals("kim.gif", items.getJSONObject(1).getString("usedGif"));
		assertEquals("K", ok(2319, "\"queryType\":\"single\",\"lessonRoleId\":17121").getJSONArray("items").getJSONObject(0)
				.getString("rolecnname"));
		assertEquals(ErrorCode.LESSONROLEQUERYREQUEST_ERROR.intValue(), call(2319, "\"queryType\":\"single\"").getInt("errorCode"));
	}

	@Test
	void job2321EditorSentenceQuery() throws Exception {
		// Sentences of editor part 17110, with role ids kept.
		JSONArray items = ok(2321, "\"queryType\":\"list\",\"lessonPartId\":17110").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Good morning.", items.getJSONObject(0).getString("content"));
		assertEquals(17121, items.getJSONObject(1).getInt("lessonRoleId"));
		assertEquals("wan an", ok(2321, "\"queryType\":\"single\",\"sentenceId\":17131").getJSONArray("items").getJSONObject(0)
				.getString("translate"));
		assertEquals(ErrorCode.SENTENCEQUERYREQUEST_ERROR.intValue(), call(2321, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void job2323EditorPackageHelpQuery() throws Exception {
		// Editor book 17101 holds three sentences, two words and two word pictures.
		assertEquals(3, ok(2323, "\"target\":\"sentence\",\"bookId\":17101").getInt("count"));
		assertEquals(2, ok(2323, "\"target\":\"word\",\"bookId\":17101").getInt("count"));
		JSONObject pics = ok(2323, "\"target\":\"wordPic\",\"bookId\":17101");
		assertEquals(2, pics.getInt("count"));
		assertEquals("fish.png", pics.getJSONArray("items").getJSONObject(1).getString("picture"));
		JSONArray sents = ok(2323, "\"target\":\"sentsForCheck\",\"bookId\":17101").getJSONArray("items");
		assertEquals(3, sents.length());
		assertEquals("Morning, Ben.", sents.getJSONObject(1).getString("content"));
		JSONArray words = ok(2323, "\"target\":\"wordsForCheck\",\"bookId\":17101").getJSONArray("items");
		assertEquals("dog", words.getJSONObject(0).getString("content"));
		// An unknown target gives ERROR_PARAMETER.
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), call(2323, "\"target\":\"x\",\"bookId\":17101").getInt("errorCode"));
	}

	@Test
	void job2331EditorWordsQuery() throws Exception {
		// Words of editor unit 17102, dog first.
		JSONArray items = ok(2331, "\"queryType\":\"list\",\"lessonId\":17102").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("dog", items.getJSONObject(0).getString("content"));
		assertEquals("yu", items.getJSONObject(1).getString("translate"));
		assertEquals("fish.png", ok(2331, "\"queryType\":\"single\",\"wordsId\":17141").getJSONArray("items").getJSONObject(0)
				.getString("picture"));
		// list with no lessonId gives WORDSQUERYREQUEST_ERROR.
		assertEquals(ErrorCode.WORDSQUERYREQUEST_ERROR.intValue(), call(2331, "\"queryType\":\"list\"").getInt("errorCode"));
	}
}
