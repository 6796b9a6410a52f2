/*
 * Runs the server's jobs on follows, help texts, day sentences, class rankings, voice recordings
 * and honours end to end against one seeded database. seed() loads the SQL seed once, and each
 * test then sends a JSON request through ServerHarness.call, checks the reply's fields and
 * sometimes reads rows back with q. call joins the apiCode and the fields into one JSON object and
 * asserts the reply carries apiCode + 1; ok also asserts errorCode equals ErrorCode.RIGHT; err
 * hands back the errorCode so a failure case can be compared with its own code. All tests share
 * the seeded rows, so a row one test adds is still there for the tests that run after it.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.Year;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * The jobs on follows, help, day sentences, rankings, voices and honours, one short test
 * each, against the rows of seed/follows-honours.sql (area 19: students A, B, C = 1901000000x, class
 * 19000001 holds A and B; university students U1..U3 = 1904000000x, university class 19000001
 * holds U1 and U2; A and C follow B; U2 and U3 follow U1).
 */
class FollowHonourJobsTest {
	private static final long A = 190100000001L;
	private static final long B = 190100000002L;
	private static final long C = 190100000003L;
	private static final long U1 = 190400000001L;
	private static final long U2 = 190400000002L;
	private static final long U3 = 190400000003L;
	private static final long CLASS = 19000001L;
	/** this year, the range the voice jobs are asked for */
	private static final String RANGE = "\"startTime\":\"" + Year.now() + "-01-01 00:00:00\",\"endTime\":\"" + Year.now()
			+ "-12-31 23:59:59\"";

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("follows-honours.sql");
	}

	/** Sends the request, checks the reply's apiCode (request + 1) and returns the reply. */
	private static JSONObject call(int apiCode, String fields) throws Exception {
		// Leaves out the comma when fields is empty so the JSON stays valid: call(1111, "") sends
		// {"apiCode":1111}. The reply's text is passed as the assertion message so a failure shows
		// the whole reply.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		return reply;
	}

	/** Same, and checks errorCode 0. */
	private static JSONObject ok(int apiCode, String fields) throws Exception {
		JSONObject reply = call(apiCode, fields);
		// Runs after call, so a wrong apiCode is reported before a wrong errorCode.
		assertEquals(ErrorCode.RIGHT.intValue(), reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	/**
	 * Does not require the code to be nonzero; each test compares it with the failure code it
	 * expects, and the apiCode check still runs through call.
	 */
	private static int err(int apiCode, String fields) throws Exception {
		return call(apiCode, fields).getInt("errorCode");
	}

	/**
	 * Turns the query's value into text with toString and keeps null as null, so counts and ids
	 * can be compared as strings, e.g. a count of 1 becomes "1".
	 */
	private static String q(String sql) throws Exception {
		Object o = ServerHarness.query(sql);
		return o == null ? null : o.toString();
	}

	// ---- follows ----

	@Test
	void job113FollowShipAddsAndRejectsSecondAdd() throws Exception {
		// A asks to follow C; the same string is reused for the repeat add and, through replace,
		// for the two removals.
		String req = "\"beFollower\":" + C + ",\"follower\":" + A + ",\"mode\":\"add\",\"isClassmate\":0";
		assertEquals(C, ok(113, req).getLong("beFollower"));
		// The stored follow row is checked for area 19, the area of the seeded ids.
		assertEquals("19", q("select areaid from followship where befollower = " + C + " and follower = " + A));
		// C's be-followed counter is read back as "1" after this one add.
		assertEquals("1", q("select befollowcount from userhonor where uid = " + C));
		// The identical add is refused rather than stored twice.
		assertEquals(ErrorCode.FOLLOWSHIPREQUEST_AGAIN_ERROR.intValue(), err(113, req));
		// removing the follow twice: the second finds no follow and leaves the count at 0
		ok(113, req.replace("add", "remove"));
		// Both removals pass through ok, so a removal with nothing left to remove still answers
		// errorCode RIGHT.
		ok(113, req.replace("add", "remove"));
		assertEquals("0", q("select befollowcount from userhonor where uid = " + C));
	}

	@Test
	void job2113FollowShipQueryListsFollowers() throws Exception {
		// The list query for B returns the two seeded followers, A in the first item and C in the
		// second.
		JSONObject r = ok(2113, "\"queryType\":\"list\",\"beFollower\":" + B);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(A, items.getJSONObject(0).getLong("follower"));
		assertEquals(C, items.getJSONObject(1).getLong("follower"));
		// The same request without queryType is refused with the query error code.
		assertEquals(ErrorCode.FOLLOWSHIPQUERYREQUEST_ERROR.intValue(), err(2113, "\"beFollower\":" + B));
	}

	@Test
	void job259UnivFollowShipAddsAndRejectsSecondAdd() throws Exception {
		String req = "\"beFollower\":" + U3 + ",\"follower\":" + U1 + ",\"mode\":\"add\",\"isClassmate\":1";
		ok(259, req);
		assertEquals("1", q("select isclassmate from univfollowship where befollower = " + U3 + " and follower = " + U1));
		assertEquals("1", q("select befollowcount from univuserhonor where uid = " + U3));
		// Repeating the university add is refused with its own AGAIN code.
		assertEquals(ErrorCode.UnivFOLLOWSHIPREQUEST_AGAIN_ERROR.intValue(), err(259, req));
	}

	@Test
	void job2259UnivFollowShipQueryListsFollowers() throws Exception {
		// Mirrors the school list test: U1's two seeded followers, U2 then U3.
		JSONObject r = ok(2259, "\"queryType\":\"list\",\"beFollower\":" + U1);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(U2, items.getJSONObject(0).getLong("follower"));
		assertEquals(U3, items.getJSONObject(1).getLong("follower"));
		assertEquals(ErrorCode.UnivFOLLOWSHIPQUERYREQUEST_ERROR.intValue(), err(2259, "\"beFollower\":" + U1));
	}

	// ---- help and day sentences ----

	@Test
	void job121UseHelpAddsAndRejectsMissingField() throws Exception {
		// useHelpId 0 asks for a new row; the row is then found by its title, not by an id.
		ok(121, "\"useHelpId\":0,\"title\":\"i19-help\",\"description\":\"d\",\"importance\":3,\"useHelpPic\":\"p.png\",\"status\":1");
		// The || concatenation reads two columns as one string, so "3 p.png" checks importance and
		// picture in one comparison.
		assertEquals("3 p.png", q("select importance || ' ' || usehelppic from usehelp where title = 'i19-help'"));
		// A request carrying only useHelpId is refused.
		assertEquals(ErrorCode.USEHELPREQUEST_ERROR.intValue(), err(121, "\"useHelpId\":0"));
	}

	@Test
	void job2121UseHelpQueryGivesOneAndAll() throws Exception {
		// Reads the seeded help row 19001 through the single query.
		JSONObject one = ok(2121, "\"queryType\":\"single\",\"useHelpId\":19001").getJSONArray("items").getJSONObject(0);
		assertEquals("H19 one", one.getString("title"));
		assertEquals("h1.png", one.getString("useHelpPic"));
		JSONObject all = ok(2121, "\"queryType\":\"list\"");
		// The expected total comes from the table's live count, so a row added by job121 running
		// first does not break the test.
		assertEquals(Integer.parseInt(q("select count(*) from usehelp")), all.getInt("total"));
		String ids = all.getJSONArray("items").toString();
		// assertFalse of "not A or not B" passes only when both seeded ids, 19001 and 19002,
		// appear in the items.
		assertFalse(!ids.contains("\"useHelpId\":19001") || !ids.contains("\"useHelpId\":19002"), ids);
		// A queryType other than the known ones gets ERROR_PARAMETER.
		assertEquals(ErrorCode.ERROR_PARAMETER.intValue(), err(2121, "\"queryType\":\"x\""));
	}

	@Test
	void job187UnivDaySentAddsAndRejectsMissingField() throws Exception {
		ok(187, "\"theDay\":\"1919-01-02\",\"sentence\":\"Day two.\",\"translate\":\"t\",\"origiVoice\":\"d2.mp3\",\"annotation\":\"a\","
				+ "\"example1\":\"e1\",\"translate1\":\"t1\",\"example2\":\"e2\",\"translate2\":\"t2\",\"example3\":\"e3\",\"translate3\":\"t3\"");
		assertEquals("Day two. e3", q("select sentence || ' ' || example3 from univdaysent where theday = '1919-01-02'"));
		assertEquals(ErrorCode.UNIVDAYSENTREQUEST_ERROR.intValue(), err(187, "\"theDay\":\"1919-01-03\""));
	}

	@Test
	void job2187UnivDaySentQueryGivesTheDay() throws Exception {
		// Reads back the seeded day through the single query.
		JSONObject day = ok(2187, "\"queryType\":\"single\",\"theDay\":\"1919-01-01\"").getJSONArray("items").getJSONObject(0);
		assertEquals("Day one.", day.getString("sentence"));
		assertEquals("d1.mp3", day.getString("origiVoice"));
		// single without theDay is refused.
		assertEquals(ErrorCode.UNIVDAYSENTQUERYREQUEST_ERROR.intValue(), err(2187, "\"queryType\":\"single\""));
	}

	// ---- rankings and voices ----

	@Test
	void job1065SuperHerosRanksTheClass() throws Exception {
		// listType 1 for the class A and B share: A is in the first item with average 75 over 4
		// recordings, B in the second with 60.
		JSONObject r = ok(1065, "\"classesId\":" + CLASS + ",\"userId\":" + A + ",\"listType\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(A, items.getJSONObject(0).getLong("uid"));
		assertEquals(75.0, items.getJSONObject(0).getDouble("avgScore"));
		assertEquals(4, items.getJSONObject(0).getInt("count"));
		assertEquals("S19 B", items.getJSONObject(1).getString("trueName"));
		assertEquals(60.0, items.getJSONObject(1).getDouble("avgScore"));
		// The same request with listType 9 is refused with SUPERHEROS_ERROR_param.
		assertEquals(ErrorCode.SUPERHEROS_ERROR_param.intValue(), err(1065, "\"classesId\":" + CLASS + ",\"userId\":" + A + ",\"listType\":9"));
	}

	@Test
	void job3051UnivSuperHerosRanksTheClass() throws Exception {
		// The university ranking uses the same class id and the same error code as job1065: U1
		// with 80 first, U2 with 60 second.
		JSONObject r = ok(3051, "\"classesId\":" + CLASS + ",\"userId\":" + U1 + ",\"listType\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(U1, items.getJSONObject(0).getLong("uid"));
		assertEquals(80.0, items.getJSONObject(0).getDouble("avgScore"));
		assertEquals(U2, items.getJSONObject(1).getLong("uid"));
		assertEquals(60.0, items.getJSONObject(1).getDouble("avgScore"));
		assertEquals(ErrorCode.SUPERHEROS_ERROR_param.intValue(), err(3051, "\"classesId\":" + CLASS + ",\"userId\":" + U1 + ",\"listType\":9"));
	}

	@Test
	void job1067PrivateVoiceListsOwnRecordings() throws Exception {
		// RANGE is spliced after a comma, giving the current year's start and end times.
		JSONObject r = ok(1067, "\"userId\":" + A + "," + RANGE);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// The two recordings come back a2 first, then a1 with score 90.
		assertEquals("u19-a2", items.getJSONObject(0).getString("uuid"));
		assertEquals("u19-a1", items.getJSONObject(1).getString("uuid"));
		assertEquals(90.0, items.getJSONObject(1).getDouble("score"));
		// Without the time range the job is refused.
		assertEquals(ErrorCode.PRIVATEVOICE_ERROR.intValue(), err(1067, "\"userId\":" + A));
	}

	@Test
	void job3031UnivPrivateVoiceListsOwnRecordings() throws Exception {
		// Same shape as job1067 for the university tables; the older item also carries the user's
		// trueName.
		JSONObject r = ok(3031, "\"userId\":" + U1 + "," + RANGE);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals("u19-u1b", items.getJSONObject(0).getString("uuid"));
		assertEquals("u19-u1a", items.getJSONObject(1).getString("uuid"));
		assertEquals("U19 One", items.getJSONObject(1).getString("trueName"));
		assertEquals(ErrorCode.UNIVPRIVATEVOICE_ERROR.intValue(), err(3031, "\"userId\":" + U1));
	}

	@Test
	void job3049PrivateUnivRaceVoiceListsRecordingsAndRank() throws Exception {
		// Besides the recordings, the reply holds a raceRank array; its first entry puts U1 at
		// rank 2 in race 19001.
		JSONObject r = ok(3049, "\"userId\":" + U1 + "," + RANGE);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals("u19-r2", items.getJSONObject(0).getString("uuid"));
		assertEquals("i19 race", items.getJSONObject(1).getString("raceName"));
		JSONObject rank = r.getJSONArray("raceRank").getJSONObject(0);
		assertEquals(19001, rank.getInt("raceid"));
		assertEquals(2, rank.getInt("rank"));
		// Without the time range the race job is refused.
		assertEquals(ErrorCode.UnivPrivateRaceVocice_ERROR.intValue(), err(3049, "\"userId\":" + U1));
	}

	// ---- honours and pronunciation totals ----

	@Test
	void job1111MedalCountCountsBadges() throws Exception {
		// This job answers under the key "item", not "items"; A has two badge entries, ids 4 and
		// 7.
		JSONArray items = ok(1111, "\"uid\":" + A).getJSONArray("item");
		assertEquals(2, items.length());
		assertEquals(4, items.getJSONObject(0).getInt("badgeCaseId"));
		assertEquals("金牌", items.getJSONObject(0).getString("badgeCaseName"));
		assertEquals(7, items.getJSONObject(1).getInt("badgeCaseId"));
		assertEquals(1, items.getJSONObject(1).getInt("count"));
		// An empty field list sends no uid and gets MedalCount_ERROR.
		assertEquals(ErrorCode.MedalCount_ERROR.intValue(), err(1111, ""));
	}

	@Test
	void job1171LastYearGrowthRecordSumsLastYear() throws Exception {
		JSONObject r = call(1171, "\"uid\":" + A);
		assertFalse(r.has("errorCode"), r.toString());
		JSONObject g = r.getJSONObject("growthRecord");
		// The five growth totals are sums the job builds over the previous year's rows for A.
		assertEquals(5, g.getInt("point"));
		assertEquals(4, g.getInt("emoney"));
		assertEquals(1, g.getInt("studyNum"));
		assertEquals(1, g.getInt("gold"));
		assertEquals(1, g.getInt("cup"));
		// Without uid the reply does carry an errorCode, the job's own.
		assertEquals(ErrorCode.LastYearGrowthRecord_ERROR.intValue(), err(1171, ""));
	}

	@Test
	void job1127PronoStatQueryGivesItemsAndAverage() throws Exception {
		// The reply holds per-sound items and a separate "score" object with the average.
		JSONObject r = ok(1127, "\"userId\":" + A);
		JSONArray items = r.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("ae", items.getJSONObject(0).getString("aiSpeech"));
		assertEquals(2, items.getJSONObject(0).getInt("totalNum"));
		// 83.3 is compared exactly as a double, which works because the reply's number parses to
		// the same double.
		assertEquals(83.3, r.getJSONObject("score").getDouble("score"));
		assertEquals(ErrorCode.PronoStatQuery_ERROR.intValue(), err(1127, ""));
	}

	@Test
	void job2177UnivPronoStatQueryGivesItemsAndAverage() throws Exception {
		// University version: the second item is "th" with total score 70, and the overall average
		// is 85.
		JSONObject r = ok(2177, "\"userId\":" + U1);
		JSONArray items = r.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("th", items.getJSONObject(1).getString("aiSpeech"));
		assertEquals(70.0, items.getJSONObject(1).getDouble("totalScore"));
		assertEquals(85.0, r.getJSONObject("score").getDouble("score"));
		assertEquals(ErrorCode.UNIVPRONOSTATQUERYREQUEST_ERROR.intValue(), err(2177, ""));
	}
}
