package com.zenvafen.api.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The cache path that Repository and the DAOs rest on: values put through CacheSvr come back from memcached. */
class CacheSvrTest {

	@Test
	void valuesAndListsComeBackAndDeleteRemovesThem() throws Exception {
		CacheSvr.putICache("cachesvrtest.value", "v1");
		assertTrue(CacheSvr.keyExists("cachesvrtest.value"));
		assertEquals("v1", CacheSvr.getObj("cachesvrtest.value"));
		CacheSvr.setList("cachesvrtest.list", new ArrayList<>(List.of(1, 2)));
		assertEquals(List.of(1, 2), CacheSvr.getList("cachesvrtest.list"));
		CacheSvr.deleteICache("cachesvrtest.value");
		assertFalse(CacheSvr.keyExists("cachesvrtest.value"));
	}
}
