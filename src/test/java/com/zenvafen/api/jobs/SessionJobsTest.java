package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;

/** Jobs 1, 5, 7 and 9: heartbeat, login, connect and disconnect. */
class SessionJobsTest {

	@Test
	void heartbeat() throws Exception {
		JSONObject reply = ServerHarness.call("{\"apiCode\":1}");
		assertEquals(2, reply.getInt("apiCode"));
		assertEquals(1, reply.getInt("errorCode"));
	}
}
