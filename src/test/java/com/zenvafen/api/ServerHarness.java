package com.zenvafen.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.json.JSONObject;
import org.norlatia.netty.NettyServer;

/**
 * Test harness: starts the server's own pipeline (NettyServer.start) once on a free port, sends a
 * JSON request ending in $_ over a socket and reads the JSON reply up to $_. Seed files under
 * src/test/resources/seed are run against the databases that db/create.sh made.
 */
public final class ServerHarness {
	private static int port;

	private ServerHarness() {
	}

	public static synchronized int port() throws Exception {
		if (port == 0) {
			try (Socket s = new Socket("127.0.0.1", 11211); OutputStream out = s.getOutputStream()) {
				out.write("flush_all\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				s.getInputStream().read(new byte[16]);
			}
			seed("base.sql");
			port = ((InetSocketAddress) NettyServer.start(0).localAddress()).getPort();
		}
		return port;
	}

	/** Sends one request and returns its reply. */
	public static JSONObject call(String json) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", port())) {
			socket.setSoTimeout(30000);
			socket.getOutputStream().write((json + "$_").getBytes(StandardCharsets.UTF_8));
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				buf.write(b);
				String s = buf.toString(StandardCharsets.UTF_8);
				if (s.endsWith("$_")) {
					return new JSONObject(s.substring(0, s.length() - 2));
				}
			}
			throw new IllegalStateException("no reply: " + buf.toString(StandardCharsets.UTF_8));
		}
	}

	/** Runs a seed file: name.sql on PostgreSQL, name.word.sql on the word database (MariaDB). */
	public static void seed(String name) throws Exception {
		boolean word = name.endsWith(".word.sql");
		String url = word ? "jdbc:mariadb://127.0.0.1:3306/zenvafen_word?allowMultiQueries=true"
				: "jdbc:postgresql://127.0.0.1:5432/zenvafen";
		String sql = Files.readString(Path.of("src/test/resources/seed", name));
		try (Connection c = DriverManager.getConnection(url, word ? "root" : "postgres", "");
				Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}

	/** Runs one query on the main database and returns the first column of the first row. */
	public static Object query(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/zenvafen", "postgres", "");
				Statement st = c.createStatement(); java.sql.ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
