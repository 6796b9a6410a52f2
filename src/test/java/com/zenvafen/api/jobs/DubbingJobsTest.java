/*
 * Exercises the dubbing and south mock exam API jobs end to end through ServerHarness, against
 * rows loaded once from dubbing.sql before any test runs. Each test builds a JSON request from an
 * apiCode and a fragment of fields, then checks the reply's fields. Jobs that write also read
 * their rows back with SQL through q. The helpers are layered: call sends the request and checks
 * the reply code, ok adds a check for success, and err returns the error code for a failing case.
 * The database is shared by every test in the class, so rows written by one test stay visible to
 * the others.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * The dubbing and south mock exam jobs, one short test each, against the rows of
 * seed/dubbing.sql (area 20: videos 20001, 20002 published, 20003, 20004 unreviewed; voices 20101,
 * 20102 on video 20001; students 2001000000xx; teacher 200200000001).
 */
class DubbingJobsTest {
	/**
	 * A student id from the seeded range 2001000000xx, used as uid or studentId in requests.
	 */
	private static final long S1 = 200100000001L;
	private static final long S2 = 200100000002L;
	/**
	 * A ready-made request fragment. Its page value is a JSON string holding a nested object with
	 * offset 0 and limit 10, so the inner quotes are escaped twice: once for the outer JSON text
	 * and once for Java.
	 */
	private static final String PAGE = "\"page\":\"{\\\"offset\\\":0,\\\"limit\\\":10}\"";

	@BeforeAll
	static void seed() throws Exception {
		// Runs once for the whole class rather than per test, so rows changed by one test are not
		// restored before the next.
		ServerHarness.seed("dubbing.sql");
	}

	/** Sends the request, checks the reply's apiCode (request + 1) and returns the reply. */
	private static JSONObject call(int apiCode, String fields) throws Exception {
		// An empty fields string leaves only the apiCode key. Otherwise the fragment follows a
		// comma, for example call(2439, "\"lessonId\":20011") sends
		// {"apiCode":2439,"lessonId":20011}.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		// The reply text is the assertion message, so a failing check prints the whole reply.
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		return reply;
	}

	/** Same, and checks errorCode 0. */
	private static JSONObject ok(int apiCode, String fields) throws Exception {
		JSONObject reply = call(apiCode, fields);
		assertEquals(ErrorCode.RIGHT.intValue(), reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	/**
	 * Returns the error code without asserting it. Callers compare it with the expected ErrorCode
	 * constant.
	 */
	private static int err(int apiCode, String fields) throws Exception {
		return call(apiCode, fields).getInt("errorCode");
	}

	/**
	 * Returns the first value the harness reads for the SQL as text, or null when there is none.
	 * Tests join several columns with || so one string compares many values at once.
	 */
	private static String q(String sql) throws Exception {
		Object o = ServerHarness.query(sql);
		return o == null ? null : o.toString();
	}

	/** The values of one key over the objects of an array, in order. */
	private static List<Object> values(JSONArray a, String key) {
		List<Object> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			// opt yields null for an object that lacks the key, so a missing field shows up as a
			// null entry rather than an exception.
			l.add(a.getJSONObject(i).opt(key));
		}
		return l;
	}

	// ---- dubbing videos ----

	@Test
	void job261DubVideoStaticAddsVideoWithCountersAndTag() throws Exception {
		// Shared by both calls below. The first call adds a videoName and succeeds; the second
		// sends the same fields without videoName and must fail.
		String fields = "\"videoId\":0,\"video\":\"n.mp4\",\"sound\":\"n.mp3\",\"soundEffect\":\"\",\"subtitle\":\"\","
				+ "\"description\":\"d\",\"uploader\":\"u\",\"created\":\"2026-01-01 00:00:00\",\"interpreter\":\"i\","
				+ "\"reviser\":\"r\",\"difficulty\":2,\"source\":\"s\",\"copyrighter\":\"c\",\"crowd\":\"k\",\"type\":\"i20made\","
				+ "\"label\":\"l\",\"videoPic\":\"p.png\",\"keyWord\":\"k\",\"status\":1,\"producer\":\"p\",\"priority\":1,"
				+ "\"startTime\":\"2026-02-01 00:00:00\",\"sentCount\":3,\"topic\":[20501]";
		ok(261, "\"videoName\":\"i20-made\"," + fields);
		// Checks that status, startTime and sentCount from the request were stored on the static
		// row.
		assertEquals("1 2026-02-01 00:00:00 3", q("select status || ' ' || starttime || ' ' || sentcount from dubvideostatic"
				+ " where videoname = 'i20-made'"));
		// A new video must also get a dynamic row with play and dub counts at zero, plus a tag row
		// for the single topic 20501.
		assertEquals("0 0 20501", q("select d.playcount || ' ' || d.dubcount || ' ' || t.tagid from dubvideostatic s"
				+ " join dubvideodynamic d on d.videoid = s.videoid join dubvideotag t on t.videoid = s.videoid"
				+ " where s.videoname = 'i20-made'"));
		assertEquals(ErrorCode.DUBVIDEOSTATICREQUEST_ERROR.intValue(), err(261, fields));
	}

	@Test
	void job2261DubVideoStaticQueryListsAndReadsOne() throws Exception {
		// A single query reads video 20001. Its name and sentCount are joined into one string for
		// the comparison.
		JSONObject one = ok(2261, "\"queryType\":\"single\",\"videoId\":20001").getJSONArray("items").getJSONObject(0);
		assertEquals("i20 Hot Video 4", one.getString("videoName") + " " + one.getInt("sentCount"));
		// Listing status 0 finds the two unreviewed videos. The assertion below requires them in
		// the order 20004 then 20003.
		JSONObject list = ok(2261, "\"queryType\":\"list\",\"status\":0,\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, list.getInt("total"));
		assertEquals(List.of(20004, 20003), values(list.getJSONArray("items"), "videoID"));
		// Without queryType the job answers with the query error code.
		assertEquals(ErrorCode.DUBVIDEOSTATICQUERYREQUEST_ERROR.intValue(), err(2261, "\"videoId\":20001"));
	}

	@Test
	void job2351HotVideosAndEverydayVoices() throws Exception {
		// The limit of 2 caps the hot list at the two published videos, while count may report
		// more.
		JSONObject hot = ok(2351, "\"type\":\"hotDub\",\"page\":\"{\\\"offset\\\":0,\\\"limit\\\":2}\"");
		JSONArray videos = hot.getJSONArray("hotDub");
		assertEquals(List.of(20001, 20002), values(videos, "videoID"));
		assertEquals(900, videos.getJSONObject(0).getInt("playCount"));
		assertTrue(hot.getInt("count") >= 2);
		JSONArray voices = ok(2351, "\"type\":\"everyday\"," + PAGE).getJSONArray("everyday");
		List<Object> ids = values(voices, "voiceID");
		assertTrue(ids.contains(20101) && ids.contains(20102) && !ids.contains(20103), ids.toString());
		JSONObject v1 = voices.getJSONObject(ids.indexOf(20101));
		// replaceAll removes everything up to the last slash, so only the sound file name is
		// compared.
		assertEquals("S20 Nick p101.mp3", v1.getJSONObject("explain").getString("authorName") + " "
				+ v1.getString("soundURL").replaceAll(".*/", ""));
		// An offset of 99 lies past the seeded rows and gives the "no more" error instead of an
		// empty list.
		assertEquals(ErrorCode.DUBBING_IS_NOT_MORE.intValue(),
				err(2351, "\"type\":\"hotDub\",\"page\":\"{\\\"offset\\\":99,\\\"limit\\\":2}\""));
	}

	@Test
	void job2353VideosOfOneType() throws Exception {
		JSONObject r = ok(2353, "\"type\":\"i20story\"," + PAGE);
		assertEquals(2, r.getInt("count"));
		assertEquals(List.of(20001, 20002), values(r.getJSONArray("i20story"), "videoID"));
		// A type of a single space is rejected with the material error.
		assertEquals(ErrorCode.DUBBING_MATERIAL_ERROR.intValue(), err(2353, "\"type\":\" \"," + PAGE));
	}

	@Test
	void job2357RankListOfOneVideo() throws Exception {
		JSONArray r = ok(2357, "\"videoId\":20001,\"studentId\":" + S2 + "," + PAGE).getJSONArray("result");
		assertEquals(List.of(20101, 20102), values(r, "voiceID"));
		// isLike is reported per voice from the view of student S2: 1 for 20101 and 0 for 20102.
		assertEquals(List.of(1, 0), values(r, "isLike"));
		assertEquals(List.of("S20 Nick", "S20 Nick Two"), values(r, "authorName"));
	}

	@Test
	void job2359SearchVideosAndHotByKeyWord() throws Exception {
		JSONObject r = ok(2359, "\"keyWord\":\"i20 Hot\"," + PAGE);
		assertEquals(1, r.getInt("count"));
		assertEquals(List.of(20001), values(r.getJSONArray("result"), "videoID"));
		JSONObject hot = ok(2359, "\"keyWord\":\"i20 Video\",\"type\":\"hotDub\"," + PAGE);
		assertEquals(List.of(20001, 20002), values(hot.getJSONArray("result"), "videoID"));
		// Results of a hot search carry dubType 2 on each video.
		assertEquals(List.of(2, 2), values(hot.getJSONArray("result"), "dubType"));
	}

	@Test
	void job2361DubOfVoiceAndOfVideo() throws Exception {
		// The result field is a JSON string rather than an object, so it is parsed again. Type "1"
		// reads a voice and type "2" a video.
		JSONObject voice = new JSONObject(ok(2361, "\"dubId\":20101,\"type\":\"1\",\"uid\":" + S2).getString("result"));
		assertEquals("i20 voice one 1 0 0", voice.getString("videoName") + " " + voice.getInt("isLike") + " "
				+ voice.getInt("isFavorite") + " " + voice.getInt("isSoldOut"));
		JSONObject video = new JSONObject(ok(2361, "\"dubId\":20001,\"type\":\"2\",\"uid\":" + S1).getString("result"));
		assertEquals("i20 Hot Video 1 900", video.getString("videoName") + " " + video.getInt("isFavorite") + " "
				+ video.getInt("playCount"));
		// Type "3" is neither a voice nor a video and gives the material error.
		assertEquals(ErrorCode.DUBBING_MATERIAL_ERROR.intValue(), err(2361, "\"dubId\":20001,\"type\":\"3\",\"uid\":" + S1));
	}

	@Test
	void job2363PeopleWhoDubbedAVideo() throws Exception {
		JSONObject r = new JSONObject(ok(2363, "\"dubId\":20001").getString("result"));
		assertEquals(2, r.getInt("dubCount"));
		// The dubbers list in order 20102 then 20101, and its key is the lower-case voiceid.
		assertEquals(List.of(20102, 20101), values(r.getJSONArray("explainDtos"), "voiceid"));
	}

	@Test
	void job2365CriticsWithReplies() throws Exception {
		JSONArray r = ok(2365, "\"dubId\":20101,\"commentType\":1," + PAGE).getJSONArray("result");
		assertEquals(List.of(20001, 20002), values(r, "commentid"));
		assertEquals("i20 reply", r.getJSONObject(0).getJSONArray("replys").getJSONObject(0).getString("content"));
		assertEquals("T20 Nick", r.getJSONObject(1).getJSONObject("exp").getString("authorName"));
		// Voice 20102 has no critics of comment type 1 and answers with the critic error.
		assertEquals(ErrorCode.DUBBING_CONST_CRITIC_ERROR.intValue(), err(2365, "\"dubId\":20102,\"commentType\":1," + PAGE));
	}

	@Test
	void job2367AddsPlayAndDubCounts() throws Exception {
		// With isPlay true the play count of voice 20102 goes up; with isPlay false the dub count
		// of video 20004 goes up.
		assertTrue(ok(2367, "\"isPlay\":true,\"dubId\":20102,\"dubType\":\"1\"").getBoolean("result"));
		assertTrue(ok(2367, "\"isPlay\":false,\"dubId\":20004").getBoolean("result"));
		assertEquals("3 1", q("select (select playcount from dubuservoice where voiceid = 20102) || ' '"
				+ " || (select dubcount from dubvideodynamic where videoid = 20004)"));
		// The unknown id 20999 still returns errorCode 0, but the result is false.
		assertEquals(false, ok(2367, "\"isPlay\":true,\"dubId\":20999,\"dubType\":\"2\"").getBoolean("result"));
	}

	@Test
	void job2369KeepsAFavoriteOnce() throws Exception {
		ok(2369, "\"uid\":" + S2 + ",\"dubId\":20002,\"dubType\":\"2\",\"isCollection\":true");
		// Checked before the repeat below: after one favorite there is exactly one row for this
		// user, dub and type.
		assertEquals("1", q("select count(*) from dubfavorite where uid = " + S2 + " and dubid = 20002 and type = '2'"));
		// The identical second request is refused rather than adding a second row.
		assertEquals(ErrorCode.DUBBING_DUBISCOLLECTION_ERROR.intValue(),
				err(2369, "\"uid\":" + S2 + ",\"dubId\":20002,\"dubType\":\"2\",\"isCollection\":true"));
	}

	@Test
	void job2371DeletesMyDubButNotASharedOne() throws Exception {
		// dubIds is a JSON array written as a string. Deleting sets isdelete to 1 on the row.
		ok(2371, "\"dubIds\":\"[20104]\"");
		assertEquals("1", q("select isdelete from dubuservoice where voiceid = 20104"));
		// Voice 20105 is shared and cannot be deleted.
		assertEquals(ErrorCode.DUBBING_THEDUBISSHARE_ERROR.intValue(), err(2371, "\"dubIds\":\"[20105]\""));
	}

	@Test
	void job2373UploadsAVoice() throws Exception {
		// isShare and shareAim are stored as isshare and thirdpartylink, as the readback shows.
		JSONObject r = ok(2373, "\"studentId\":" + S2 + ",\"dubId\":20002,\"voiceId\":20150,\"dubName\":\"i20 upload\","
				+ "\"draft\":\"OK\",\"areaId\":20,\"isShare\":1,\"shareAim\":\"wx\",\"production\":\"up.mp3\"");
		assertTrue(r.getBoolean("result"));
		assertEquals("20002 OK 1 wx 20", q("select videoid || ' ' || draft || ' ' || isshare || ' ' || thirdpartylink"
				+ " || ' ' || areaid from dubuservoice where voiceid = 20150"));
	}

	@Test
	void job2375AddsACritic() throws Exception {
		// dubCritic is a JSON object inside a string, with lower-case keys.
		ok(2375, "\"dubCritic\":\"{\\\"commenttype\\\":1,\\\"uid\\\":" + S1 + ",\\\"dubid\\\":20104,"
				+ "\\\"content\\\":\\\"i20-critic\\\"}\"");
		assertEquals("1 20104", q("select commenttype || ' ' || dubid from dubcritic where content = 'i20-critic'"));
		// A commenttype of -1 is refused with the comment type error.
		assertEquals(ErrorCode.DUBBING_CRITICCOMMENTTYPE_ERROR.intValue(), err(2375,
				"\"dubCritic\":\"{\\\"commenttype\\\":-1,\\\"uid\\\":" + S1 + ",\\\"dubid\\\":20104}\""));
	}

	@Test
	void job2377MyDubsAndSearch() throws Exception {
		JSONObject mine = ok(2377, "\"isSearch\":false,\"uid\":" + S1 + ",\"studentId\":" + S1 + ",\"type\":\"\"," + PAGE);
		assertEquals(2, mine.getInt("count"));
		JSONArray items = mine.getJSONArray("resDubInfos");
		assertEquals(List.of(20103, 20101), values(items, "voiceID"));
		// The second item, voice 20101, has two comments.
		assertEquals(2, items.getJSONObject(1).getInt("commentCount"));
		// Same uid, but studentId S2 gives only voice 20101.
		JSONObject other = ok(2377, "\"isSearch\":false,\"uid\":" + S1 + ",\"studentId\":" + S2 + ",\"type\":\"\"," + PAGE);
		assertEquals(List.of(20101), values(other.getJSONArray("resDubInfos"), "voiceID"));
		// Searching for the key "draft" finds only voice 20103.
		JSONObject found = ok(2377, "\"isSearch\":true,\"uid\":" + S1 + ",\"type\":\"\",\"searchKey\":\"draft\"," + PAGE);
		assertEquals(List.of(20103), values(found.getJSONArray("resDubInfos"), "voiceID"));
		// When isSearch is false and studentId is missing, the job returns the own-dubs error.
		assertEquals(ErrorCode.DUBBING_GETOWNDUBS_ERROR.intValue(),
				err(2377, "\"isSearch\":false,\"uid\":" + S1 + ",\"type\":\"\"," + PAGE));
	}

	@Test
	void job2379MyFavoritesAndSearch() throws Exception {
		// Uses call rather than ok, so errorCode is not asserted on these two replies.
		JSONObject r = call(2379, "\"uid\":" + S1 + ",\"isSearch\":false," + PAGE);
		assertEquals(2, r.getInt("count"));
		JSONArray items = r.getJSONArray("result");
		// Favorites mix voices and videos. The first item is read by voiceID and the second by
		// videoID.
		assertEquals("20102 20001", items.getJSONObject(0).getInt("voiceID") + " " + items.getJSONObject(1).getInt("videoID"));
		JSONObject s = call(2379, "\"uid\":" + S1 + ",\"isSearch\":true,\"searchKey\":\"Hot\"," + PAGE);
		assertEquals(List.of(20001), values(s.getJSONArray("result"), "videoID"));
		// Requesting a search without a searchKey gives the favorites error.
		assertEquals(ErrorCode.DUBBING_GETOWNFAVORITE_ERROR.intValue(), err(2379, "\"uid\":" + S1 + ",\"isSearch\":true," + PAGE));
	}

	@Test
	void job2381LikesAVoiceOnce() throws Exception {
		JSONObject r = ok(2381, "\"uid\":" + S1 + ",\"voiceId\":20102,\"supportStatus\":1");
		// The reply carries the new like total for voice 20102, and dubsupport records islike 1
		// for this user.
		assertEquals(4, r.getInt("likeCount"));
		assertEquals("1", q("select islike from dubsupport where uid = " + S1 + " and voiceid = 20102"));
		// A second identical like is refused with the "not replace" error.
		assertEquals(ErrorCode.DUBBING_NOTREPLACE_ERROR.intValue(), err(2381, "\"uid\":" + S1 + ",\"voiceId\":20102,\"supportStatus\":1"));
	}

	@Test
	void job2401AllRegions() throws Exception {
		JSONArray items = ok(2401, "\"uid\":" + S1).getJSONArray("items");
		List<Object> types = values(items, "type");
		assertTrue(types.contains("i20song") && types.contains("i20story"), types.toString());
		assertEquals("Songs", items.getJSONObject(types.indexOf("i20song")).getString("value"));
		// A request with only an unknown key gives the region error.
		assertEquals(ErrorCode.DUBBING_DUBBINGGETALLREGIONTYPE_ERROR.intValue(), err(2401, "\"x\":1"));
	}

	// ---- south mock exams ----

	@Test
	void job2429ClassExamsAndAnswerAnalysis() throws Exception {
		JSONArray exams = ok(2429, "\"type\":1,\"classesId\":20000011,\"areaId\":20").getJSONArray("data");
		// Type 1 lists the exams of a class, newest id first: 20202 then 20201.
		assertEquals(List.of(20202, 20201), values(exams, "examId"));
		assertEquals("i20 Exam B", exams.getJSONObject(0).getString("title"));
		// Type 2 returns per-student rows, plus the exam paper as a JSON string that is parsed
		// below.
		JSONObject analysis = ok(2429, "\"type\":2,\"classesId\":20000011,\"areaId\":20,\"examId\":20201");
		JSONObject row = analysis.getJSONArray("data").getJSONObject(0);
		assertEquals("S20 Student 90.0 20301", row.getString("studentName") + " " + row.getDouble("score") + " "
				+ row.getInt("examPaperId"));
		assertEquals("i20 Paper A", new JSONObject(analysis.getString("examPaper")).getString("title"));
		// Drops areaId and names the unknown exam 20999, which gives the exam list error.
		assertEquals(ErrorCode.SOUTHEXAMPAPERLIST_ERROR.intValue(), err(2429, "\"type\":2,\"classesId\":20000011,\"examId\":20999"));
	}

	@Test
	void job2431SchoolsOfAnArea() throws Exception {
		String window = "\"startTime\":\"2026-06-01 00:00:00\",\"endTime\":\"2026-06-30 23:59:59\"";
		JSONArray data = ok(2431, "\"queryType\":2,\"areaId\":20," + window).getJSONArray("data");
		assertEquals(List.of(20000001, 20000002), values(data, "schoolId"));
		// answerCount and userCount are listed per school, in the same order as schoolId.
		assertEquals(List.of(2, 1), values(data, "answerCount"));
		assertEquals(List.of(1, 1), values(data, "userCount"));
		// Without the start and end times, the school query returns the exam list error.
		assertEquals(ErrorCode.SOUTHEXAMPAPERLIST_ERROR.intValue(), err(2431, "\"queryType\":2,\"areaId\":20"));
	}

	@Test
	void job2439LessonTreeOfABook() throws Exception {
		JSONArray tree = ok(2439, "\"lessonId\":20011").getJSONArray("datas");
		assertEquals(List.of(20011, 20012, 20013), values(tree, "lessonId"));
		// The root lesson 20011 has parentId 0, and both children point at it.
		assertEquals(List.of(0, 20011, 20011), values(tree, "parentId"));
		// A lessonId given as the string "x" gives the lesson tree error.
		assertEquals(ErrorCode.SOUTHLESSONTREE_ERROR.intValue(), err(2439, "\"lessonId\":\"x\""));
	}
}
