/*
 * Drives the API server through ServerHarness with JSON requests whose apiCode picks a job. Each
 * test checks the reply, the database rows the job wrote, and the files under stubs/standin/data
 * where the outside services log what they received. seed loads both scripts once before any test.
 * call stamps the apiCode onto the request and insists the reply carries apiCode + 1; count turns
 * a scalar query into a long; queued searches the message-queue log from its newest line. Most
 * tests pair a successful request with one missing a required field and check the error code for
 * it.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * Jobs that call the outside services, answered by the stand-in (stubs/standin/standin.py), whose
 * files a test reads back: queued messages in data/mns/standin-queue.jsonl, sent SMS in
 * data/sms/sent.jsonl, stored objects under data/oss/standin-bucket/. Seed: outside-services.sql (area 9).
 */
class OutsideServiceJobsTest {

	/**
	 * Ids the seed scripts are expected to hold. Several tests write achievements, honors and a
	 * cellphone against them with no cleanup in between, so they share state within a run.
	 */
	private static final long STUDENT = 90100000001L;
	private static final long UNIV_STUDENT = 90400000001L;
	/**
	 * A relative path, resolved against the JVM's working directory, so the tests must run from
	 * the directory that holds stubs/standin/data.
	 */
	private static final Path DATA = Path.of("stubs/standin/data");

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.port();
		// @BeforeAll makes this run once for the class, so every test sees the seeded rows plus
		// whatever earlier tests added.
		ServerHarness.seed("outside-services.sql");
		ServerHarness.seed("outside-services.word.sql");
	}

	private static JSONObject call(int apiCode, JSONObject request) throws Exception {
		// JSONObject.put changes and returns the caller's own object, so a request reused
		// afterwards already holds this apiCode; a later call simply overwrites it.
		JSONObject reply = ServerHarness.call(request.put("apiCode", apiCode).toString());
		// The server answers a request code with that code plus one, for example 11 in and 12 out,
		// so a reply from the wrong job fails here.
		assertEquals(apiCode + 1, reply.getInt("apiCode"));
		return reply;
	}

	private static long count(String sql) throws Exception {
		// The scalar comes back as some Number subclass; longValue gives one type so counts
		// compare with plain int and long literals.
		return ((Number) ServerHarness.query(sql)).longValue();
	}

	/** The body of the queued message whose field key has the given value, or null. */
	private static JSONObject queued(String key, Object value) throws Exception {
		Path file = DATA.resolve("mns/standin-queue.jsonl");
		// With no log file, no message has been queued yet, so the lookup reports null instead of
		// throwing on the read.
		if (!Files.exists(file)) {
			return null;
		}
		List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		// Walks from the last line back, so when earlier runs left messages with the same key
		// value the newest one is returned.
		for (int i = lines.size() - 1; i >= 0; i--) {
			// Each line is a JSON envelope whose MessageBody is itself JSON text, hence the second
			// parse.
			JSONObject body = new JSONObject(new JSONObject(lines.get(i)).getString("MessageBody"));
			// Compares string forms so a long in the test matches a body value stored as int or as
			// string, e.g. 9002 against "9002".
			if (body.has(key) && String.valueOf(body.get(key)).equals(String.valueOf(value))) {
				return body;
			}
		}
		return null;
	}

	@Test
	void uptoken11() throws Exception {
		// Asks for an upload form for one object key; the reply gives the endpoint to post to and
		// the form fields to send with it.
		JSONObject reply = call(11, new JSONObject().put("key", "audio/s9.mp3"));
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals("http://127.0.0.1:19401", reply.getString("uploadurl"));
		JSONObject fields = reply.getJSONObject("fields");
		assertEquals("standin-ak", fields.getString("OSSAccessKeyId"));
		assertEquals("audio/s9.mp3", fields.getString("key"));
		// The policy field is Base64-encoded JSON; decoding it lets the test check the bucket and
		// the key condition inside it.
		String policy = new String(Base64.getDecoder().decode(fields.getString("policy")), StandardCharsets.UTF_8);
		assertTrue(policy.contains("standin-bucket"));
		// the signed policy holds the upload to the issued key
		assertTrue(new JSONObject(policy).getJSONArray("conditions").toList().contains(List.of("eq", "$key", "audio/s9.mp3")));
		// Only the presence of a signature is checked, not its value.
		assertFalse(fields.getString("Signature").isEmpty());
		// The same job without a key must refuse with UPTOKEN_MISSED_KEY instead of issuing an
		// unbounded form.
		assertEquals(ErrorCode.UPTOKEN_MISSED_KEY, call(11, new JSONObject()).getInt("errorCode"));
	}

	@Test
	void download13() throws Exception {
		JSONObject reply = call(13, new JSONObject().put("key", "audio/s9.mp3"));
		assertEquals(0, reply.getInt("errorCode"));
		// The download URL is the endpoint, bucket and key joined by slashes.
		assertEquals("http://127.0.0.1:19401/standin-bucket/audio/s9.mp3", reply.getString("url"));
		assertEquals(ErrorCode.DOWNLOAD_MISSED_KEY, call(13, new JSONObject()).getInt("errorCode"));
	}

	@Test
	void achivement41() throws Exception {
		// score 85 of point case type 4: 3 points (98 -> 101, LV1 -> LV2), 2 e-money, silver medal
		JSONObject request = new JSONObject().put("uid", STUDENT).put("achiveType", "L").put("pointCaseType", 4)
				.put("objectId", 9001).put("score", 85).put("accuracy", 80).put("fluent", 90).put("integrity", 85)
				.put("content", new JSONObject().put("newContent", "s9 sentence")).put("uuid", "s9-uuid-41");
		JSONObject reply = call(41, request);
		assertEquals(0, reply.getInt("errorCode"));
		// Point, e-money and honor counts come from the score and point case type; the comment
		// above traces this case.
		assertEquals(3, reply.getInt("point"));
		assertEquals(2, reply.getInt("eMoneys"));
		assertEquals(1, reply.getInt("newHonor"));
		assertEquals("银牌", reply.getString("medalName"));
		// The returned id ties together the achivement row, the honor update and the queued
		// message checked below.
		long id = reply.getLong("achivementId");
		assertEquals(1, count("select count(*) from achivement where achivementid = " + id
				+ " and uid = 90100000001 and content = 's9 sentence' and areaid = 9"));
		assertEquals("LV2", ServerHarness.query("select userlevel from userhonor where uid = 90100000001 and areaid = 9"));
		assertEquals(1, count("select silvermedalcount from userhonor where uid = 90100000001"));
		// The job queues a message naming the new achievement, found by its achivementId and
		// carrying the student and area.
		JSONObject message = queued("achivementId", id);
		assertNotNull(message);
		assertEquals(STUDENT, message.getLong("uid"));
		assertEquals(9, message.getInt("areaId"));

		// Only uuid is removed, so the refusal isolates that field as required.
		request.remove("uuid");
		assertEquals(ErrorCode.ACHIVEMENT_ERROR, call(41, request).getInt("errorCode"));
	}

	@Test
	void wordAchive75() throws Exception {
		JSONObject request = new JSONObject().put("uid", STUDENT).put("pointCaseType", 1).put("wordsId", 9002)
				.put("score", 65).put("accuracy", 60).put("fluent", 70).put("integrity", 65).put("content", "s9 word");
		JSONObject reply = call(75, request);
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals(2, reply.getInt("point"));
		assertEquals(1, reply.getInt("eMoneys"));
		long id = reply.getLong("wordAchiveId");
		assertEquals(1, count("select count(*) from wordachive where wordachiveid = " + id + " and wordsid = 9002 and areaid = 9"));
		// queued returns null when nothing matches, so a missing message shows up here as a
		// NullPointerException instead of an assertion failure.
		assertEquals("s9 word", queued("wordAchiveId", id).getString("content"));
		// with isMysqlMark the score goes to the word database and the message carries apiCode 77
		JSONObject word = call(75, new JSONObject(request.toString()).put("isMysqlMark", true));
		assertEquals(0, word.getInt("errorCode"));
		// This message is keyed by wordId, not wordAchiveId, so the lookup uses the word id 9002.
		JSONObject message = queued("wordId", 9002);
		assertNotNull(message);
		assertEquals(77, message.getInt("apiCode"));

		// Dropping content alone must give WORDACHIVE_ERROR.
		request.remove("content");
		assertEquals(ErrorCode.WORDACHIVE_ERROR, call(75, request).getInt("errorCode"));
	}

	@Test
	void univAchivement163() throws Exception {
		JSONObject request = new JSONObject().put("uid", UNIV_STUDENT).put("achiveType", "L").put("pointCaseType", 4)
				.put("objectId", 9003).put("score", 95).put("accuracy", 90).put("fluent", 95).put("integrity", 95)
				.put("content", "s9 univ sentence").put("uuid", "s9-uuid-163");
		JSONObject reply = call(163, request);
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals(3, reply.getInt("point"));
		assertEquals(1, reply.getInt("newHonor"));
		// Score 95 earns the gold medal where 85 in achivement41 earned silver.
		assertEquals("金牌", reply.getString("medalName"));
		long id = reply.getLong("achivementId");
		assertEquals(1, count("select count(*) from univachivement where achivementid = " + id + " and uid = 90400000001"));
		assertEquals(1, count("select goldmedalcount from univuserhonor where uid = 90400000001"));
		// The queued message carries the uuid given in the request.
		assertEquals("s9-uuid-163", queued("achivementId", id).getString("uuid"));
		// a student without an honor row gets one
		assertEquals(0, call(163, request.put("uid", 90400000002L).put("uuid", "s9-uuid-163b")).getInt("errorCode"));
		assertEquals(1, count("select goldmedalcount from univuserhonor where uid = 90400000002"));

		// a race score (point case type 5) of 30 or less is refused
		request.put("pointCaseType", 5).put("score", 20);
		assertEquals(ErrorCode.ACHIVEMENTSCORE_ERROR, call(163, request).getInt("errorCode"));
	}

	@Test
	void univWordAchive167() throws Exception {
		JSONObject request = new JSONObject().put("uid", UNIV_STUDENT).put("pointCaseType", 1).put("wordsId", 9004)
				.put("score", 50).put("accuracy", 50).put("fluent", 50).put("integrity", 50).put("content", "s9 univ word");
		JSONObject reply = call(167, request);
		assertEquals(0, reply.getInt("errorCode"));
		// Score 50 here earns one point and no e-money.
		assertEquals(1, reply.getInt("point"));
		assertEquals(0, reply.getInt("eMoneys"));
		long id = reply.getLong("wordAchiveId");
		assertEquals(1, count("select count(*) from univwordachive where wordachiveid = " + id + " and wordsid = 9004"));
		// The message names the word as wordsId, the same key the request used.
		assertEquals(9004, queued("wordAchiveId", id).getInt("wordsId"));

		// Without wordsId the job refuses with UNIVWORDACHIVEREQUEST_ERROR.
		request.remove("wordsId");
		assertEquals(ErrorCode.UNIVWORDACHIVEREQUEST_ERROR, call(167, request).getInt("errorCode"));
	}

	@Test
	void univHearAnswer257() throws Exception {
		// exam type S (mock exam) earns points as point case type 9: score 70 gives 2 points
		JSONObject request = new JSONObject().put("userId", UNIV_STUDENT).put("answerDetail", "[1,2,3]").put("examId", 9005)
				.put("examType", "S").put("hearPaperId", 9006).put("score", 70).put("origiScore", 35);
		JSONObject reply = call(257, request);
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals(2, reply.getInt("point"));
		// The answer row is checked by its id together with user, exam and area, so a row written
		// with the wrong area fails.
		long id = reply.getLong("examAnswerId");
		assertEquals(1, count("select count(*) from univhearanswer where examanswerid = " + id
				+ " and userid = 90400000001 and examid = 9005 and areaid = 9"));

		// This job keys the user as userId, not uid; dropping it gives the request error.
		request.remove("userId");
		assertEquals(ErrorCode.UnivHEARANSWERREQUEST_ERROR, call(257, request).getInt("errorCode"));
	}

	@Test
	void ttsToken281() throws Exception {
		JSONObject reply = call(281, new JSONObject().put("text", "hello"));
		assertEquals(0, reply.getInt("errorCode"));
		JSONObject fields = reply.getJSONObject("fields");
		assertTrue(fields.getString("tok").startsWith("standin."));
		assertEquals("hello", fields.getString("tex"));
		// The token also rides in the returned URL as its tok query parameter.
		assertTrue(reply.getString("url").startsWith("http://127.0.0.1:19404/text2audio?"));
		assertTrue(reply.getString("url").contains("tok=" + fields.getString("tok")));
	}

	@Test
	void setPersonInfo293() throws Exception {
		// Writes the stored object straight into the bucket directory, so the job has an existing
		// file to edit.
		Path file = DATA.resolve("oss/standin-bucket/personInfo/" + STUDENT + ".txt");
		Files.createDirectories(file.getParent());
		Files.writeString(file, new JSONObject().put("uid", STUDENT).put("classMessage", new JSONArray("[{\"id\":1}]"))
				.put("systemMessage", new JSONArray("[{\"id\":2}]")).toString());
		// infoType names the array to clear: classMessage is emptied.
		JSONObject reply = call(293, new JSONObject().put("uid", STUDENT).put("infoType", "classMessage"));
		assertEquals(0, reply.getInt("errorCode"));
		JSONObject stored = new JSONObject(Files.readString(file));
		assertEquals(0, stored.getJSONArray("classMessage").length());
		// Arrays not named keep their entries.
		assertEquals(2, stored.getJSONArray("systemMessage").getJSONObject(0).getInt("id"));

		// Without infoType nothing is changed and SETPERSONINFOREQUEST_ERROR comes back.
		assertEquals(ErrorCode.SETPERSONINFOREQUEST_ERROR, call(293, new JSONObject().put("uid", STUDENT)).getInt("errorCode"));
	}

	@Test
	void sendAndVerifyMessage295And297() throws Exception {
		String cellphone = "13900090001";
		JSONObject sent = call(295, new JSONObject().put("cellphone", cellphone).put("userId", STUDENT).put("type", 0));
		assertEquals(0, sent.getInt("errorCode"));
		assertFalse(sent.getBoolean("isUsed"));
		// The last line of the SMS log is the message this call just sent.
		List<String> lines = Files.readAllLines(DATA.resolve("sms/sent.jsonl"), StandardCharsets.UTF_8);
		JSONObject sms = new JSONObject(lines.get(lines.size() - 1));
		assertEquals(cellphone, sms.getString("to"));
		assertEquals("standin-muban", sms.getString("project"));
		// The code is read from the SMS variables, so the test can verify with the real value
		// without knowing how it was made.
		String code = sms.getJSONObject("vars").getString("mcode");
		// A five-digit number is refused as a cellphone.
		assertEquals(ErrorCode.SENDMESSAGEREQUEST_CELLPHONE_ERROR,
				call(295, new JSONObject().put("cellphone", "12345").put("userId", STUDENT)).getInt("errorCode"));

		// Picks a code certain to differ from the sent one: 0000, or 1111 when the sent code is
		// 0000.
		String wrong = code.equals("0000") ? "1111" : "0000";
		// The verify job takes the number as phoneNum, not cellphone.
		JSONObject refused = call(297, new JSONObject().put("userId", STUDENT).put("phoneNum", cellphone).put("code", wrong));
		assertEquals(ErrorCode.VERIFYMESSAGEREQUEST_FAIL_ERROR, refused.getInt("errorCode"));
		// the right code with actionType 1 sets the student's cellphone
		JSONObject verified = call(297, new JSONObject().put("userId", STUDENT).put("phoneNum", cellphone).put("code", code)
				.put("actionType", 1));
		assertEquals(0, verified.getInt("errorCode"));
		// Only the verified call with actionType 1 writes the number to the student row.
		assertEquals(cellphone, ServerHarness.query("select cellphone from student where studentid = 90100000001"));
	}

	@Test
	void dogTranslate305() throws Exception {
		JSONObject reply = call(305, new JSONObject().put("text", "dog"));
		assertEquals(0, reply.getInt("errorCode"));
		// result.basic carries the meanings list and both phonetic spellings.
		JSONObject basic = reply.getJSONObject("result").getJSONObject("basic");
		assertEquals("n.[\"狗\",\"犬\"]", basic.getJSONArray("explains").getString(0));
		assertEquals("dɔːɡ", basic.getString("us-phonetic"));
		assertEquals("dɒɡ", basic.getString("uk-phonetic"));
		// Without text the job refuses with TRANSLATEREQUEST_ERROR.
		assertEquals(ErrorCode.TRANSLATEREQUEST_ERROR, call(305, new JSONObject()).getInt("errorCode"));
	}

	@Test
	void setUnivPersonInfo309() throws Exception {
		Path file = DATA.resolve("oss/standin-bucket/univpersonInfo/" + UNIV_STUDENT + ".txt");
		// Deleting first makes the first call create the object, so the merge below starts from a
		// known state.
		Files.deleteIfExists(file);
		JSONObject request = new JSONObject().put("uid", UNIV_STUDENT).put("infoType", "words");
		// Id 3 appears twice here and id 4 again in the next call; the stored list ends as 3, 4,
		// 5, so repeats within and across calls are held once, in first-seen order.
		assertEquals(0, call(309, request.put("ids", new JSONArray("[{\"id\":3},{\"id\":3},{\"id\":4}]"))).getInt("errorCode"));
		// the second call reads the stored object back and merges into it
		assertEquals(0, call(309, request.put("ids", new JSONArray("[{\"id\":4},{\"id\":5}]"))).getInt("errorCode"));
		JSONArray words = new JSONObject(Files.readString(file)).getJSONArray("words");
		assertEquals(3, words.length());
		assertEquals(5, words.getJSONObject(2).getInt("id"));

		// Without ids the job refuses with the same error code as setPersonInfo293.
		assertEquals(ErrorCode.SETPERSONINFOREQUEST_ERROR,
				call(309, new JSONObject().put("uid", UNIV_STUDENT).put("infoType", "words")).getInt("errorCode"));
	}

	@Test
	void univClassRoom3037() throws Exception {
		// The classroom address comes back for an empty request.
		JSONObject reply = call(3037, new JSONObject());
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals("http://127.0.0.1:18601/classroom", reply.getString("url"));
	}
}
