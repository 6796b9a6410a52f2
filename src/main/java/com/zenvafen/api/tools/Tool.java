/*
 * Shared static helpers for an API layer: configuration lookup from a UTF-8 properties file,
 * picture URL building, quote stripping on beans, maps and strings, mail sending, event folder
 * lookup, and several time-limited in-memory caches. The caches share one static clock, cacheTime,
 * and most expiry limits come from getProperties, so configuration loading sits under nearly every
 * other method. A cache getter returns null once its limit has passed. The caller is then expected
 * to rebuild the value and hand it back through the matching setter. getCache also writes its map
 * to a serialized classpath file.
 */
package com.zenvafen.api.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Tool {
	private static List cacheFeed;
	private static List cacheUser;
	/**
	 * Key/value cache returned by getCache, loaded from and saved to the serialized
	 * website.cache.data resource.
	 */
	private static HashMap cache;
	/**
	 * Per-key timestamps in milliseconds used by checkTimeOut, created lazily by either
	 * getCacheTime overload.
	 */
	private static HashMap<String, Long> cacheTimes;
	/**
	 * Loaded configuration; null until the first getProperties call and replaced wholesale on each
	 * reload.
	 */
	private static Properties properties = null;
	private static long times;
	/**
	 * Single clock shared by getCacheFeed, getCacheUser, getCacheList, getCache and checkTime, so
	 * resetting it in one getter restarts the window for all of them.
	 */
	private static long cacheTime;
	/**
	 * Relative path, resolved against the process working directory rather than the classpath.
	 */
	private static String configFile="api.env.properties";
	private static List cacheList;

	public Tool() {
	}

	public static int random() {
		Random ran = new Random();
		return ran.nextInt();
	}

	public static int random(int r) {
		Random ran = new Random();
		return ran.nextInt(r);
	}

	/**
	 * Returns the digest as uppercase hex, two characters per byte, so the result is always 32
	 * characters; "%02X" formats a negative byte as its unsigned value.
	 */
	public static String md5(String str) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		StringBuilder sb = new StringBuilder();
		for (byte b : md5.digest(str.getBytes("utf-8"))) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/**
	 * Synchronized so a reload cannot swap the shared Properties while another thread reads it. If
	 * the file cannot be read, an empty Properties is kept, and every lookup returns null until a
	 * later reload succeeds.
	 */
	public synchronized static String getProperties(String key, Boolean reload) {
		if (null == properties ||(null!=reload&&reload)) {
			properties = new Properties();
			try (FileInputStream fis = new FileInputStream(configFile);
					InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);) {
				properties.load(isr);
			} catch (Exception e) {
				System.out.println("properties load fail");
				System.out.println(e.getStackTrace());
			}
		}
		// A missing key yields null, and callers that parse the result, such as checkTime, get an
		// exception in that case.
		if (properties.containsKey(key)) {
			try {
				return new String(properties.getProperty(key).getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static String getProperties(String key) {
		if (new Date().getTime() - times > 1000 * 60) {
			return getProperties(key,true);
		}
		return getProperties(key,false);
	}


	/**
	 * Builds a picture folder URL from the picURL property. The type is matched case-insensitively
	 * after trimming, and only some types use the id; for example type "Place " with id "7" gives
	 * picURL + "/placeImg/7/". Unknown types fall back to picURL + "/".
	 */
	public static String getPic(String type, String id) {
		String url = "";
		try {
			url = Tool.getProperties("picURL");
		} catch (Exception e) {
			url = "pic.example";
		}
		if (type.toLowerCase().trim().equals("place-icon"))
			url += "/";
		else if (type.toLowerCase().trim().equals("place"))
			url += "/placeImg/" + id + "/";
		else if (type.toLowerCase().trim().equals("user"))
			url += "/img/uhead/";
		else if (type.toLowerCase().trim().equals("badge-small"))
			url += "/img/badge/thumb/";
		else if (type.toLowerCase().trim().equals("badge-middle"))
			url += "/img/badge/middle/";
		else if (type.toLowerCase().trim().equals("tag"))
			url += "/tag/" + id + "/";
		else if (type.toLowerCase().trim().equals("event-logo"))
			url += "/event/" + id + "/logo/";
		else if (type.toLowerCase().trim().equals("event-banner"))
			url += "/event/" + id + "/banner/";
		else if (type.toLowerCase().trim().equals("event-thumb"))
			url += "/event/" + id + "/thumb/";
		else if (type.toLowerCase().trim().equals("event-photo"))
			url += "/event/" + id + "/photo/";
		else {
			url += "/";
		}
		return url;
	}

	/**
	 * Creating the target as directories and then deleting it leaves the parent folders in place,
	 * so createNewFile can succeed for a nested path. Data is copied in 100-byte chunks.
	 */
	public static void copyFile(File src, File obj) throws Exception {
		if (!obj.exists()) {
			obj.mkdirs();
			obj.delete();
			obj.createNewFile();
		}
		byte[] tempbytes = new byte[100];
		int byteread = 0;
		try (InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(obj)) {
			while ((byteread = in.read(tempbytes)) != -1) {
				out.write(tempbytes, 0, byteread);
			}
			out.flush();
		}
	}

	/**
	 * Sends a plain-text mail over SMTPS on port 465, using the hostSmtp, hostAddress and hostPwd
	 * properties. The settings are written into the JVM-wide System properties.
	 * Session.getDefaultInstance returns the first session created in the JVM, so later changes to
	 * the properties may not take effect.
	 */
	public static void sendMail(String toAddress, String txthead, String txtmain) throws Exception {
		final String mailsecurity = "javax.net.ssl.SSLSocketFactory";
		Properties props = System.getProperties();
		props.setProperty("mail.smtp.host", getProperties("hostSmtp"));
		props.setProperty("mail.smtp.socketFactory.class", mailsecurity);
		props.setProperty("mail.smtp.socketFactory.fallback", "false");
		props.setProperty("mail.smtp.port", "465");
		props.setProperty("mail.smtp.socketFactory.port", "465");
		props.put("mail.smtp.auth", "true");
		Authenticator ah = new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				try {
					return new PasswordAuthentication(getProperties("hostAddress"), getProperties("hostPwd"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		Session session = Session.getDefaultInstance(props, ah);
		Message msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(getProperties("hostAddress")));
		// Non-strict parsing accepts a comma-separated list of recipients.
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toAddress, false));
		msg.setSubject(txthead);
		msg.setText(txtmain);
		msg.setSentDate(new Date());
		Transport.send(msg);
	}

	/**
	 * Uses reflection to visit every declared String field and read it through its "get" +
	 * capitalized-name accessor. When checkString strips quotes or backslashes, the cleaned value
	 * is written back through the matching setter. The bean must expose public getters and setters
	 * named this way, or getMethod throws.
	 */
	public static boolean checkBean(Object obj) throws Exception {
		Boolean hasAttr = false;
		Field[] field = obj.getClass().getDeclaredFields();
		for (int j = 0; j < field.length; j++) {
			String name = field[j].getName();
			String type = field[j].getGenericType().toString();
			Method m;
			if (type.equals("class java.lang.String")) {
				m = obj.getClass().getMethod("get" + StringTool.upFrist(name));
				String uName = StringTool.upFrist(name);
				String raw = (String) m.invoke(obj);
				if (raw == null)
					continue;
				StringBuffer value = new StringBuffer(raw);
				if (checkString(value)) {
					hasAttr = true;
					uName = StringTool.upFrist(name);
					m = obj.getClass().getMethod("set" + uName, String.class);
					m.invoke(obj, value.toString());
				}
			}
		}
		return hasAttr;
	}

	/**
	 * Cleans String values and String[] values in place with checkString and reports whether
	 * anything changed. Arrays are edited element by element, so the caller's own array object is
	 * modified.
	 */
	public static boolean checkMap(Map map) {
		boolean hasattr = false;
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			Object obj = it.next();
			Object value = map.get(obj);
			if (value.getClass().getName().equals("java.lang.String")) {
				StringBuffer sb = new StringBuffer((String) value);
				if (checkString(sb)) {
					hasattr = true;
					map.put(obj, sb.toString());
				}
			} else if (value.getClass().getName().equals("[Ljava.lang.String;")) {
				String[] strs = (String[]) (value);
				for (int i = 0; i < strs.length; i++) {
					StringBuffer sb = new StringBuffer(strs[i]);
					if (checkString(sb)) {
						hasattr = true;
						strs[i] = sb.toString();
					}
				}
				if (hasattr)
					map.put(obj, strs);
			}
		}
		return hasattr;
	}

	/**
	 * Removes every ', " and \ from the buffer in place and returns true only if something was
	 * removed; for example, a'b\c becomes abc.
	 */
	public static boolean checkString(StringBuffer sb) {
		String str = sb.toString();
		if (str != null && (str.indexOf("'") != -1 || str.indexOf("\"") != -1 || str.indexOf("\\") != -1)) {
			str = str.replace("'", "");
			str = str.replace("\"", "");
			str = str.replace("\\", "");
			sb.delete(0, sb.length());
			sb.append(str);
			return true;
		}
		return false;
	}

	/**
	 * Unlike the StringBuffer overload, this only tests and never modifies: it returns true when
	 * the string is non-null and contains none of the three characters.
	 */
	public static boolean checkString(String str) {
		if (str != null && str.indexOf("'") == -1 && str.indexOf("\"") == -1 && str.indexOf("\\") == -1) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves two levels above the classpath root and checks for an "e/<id>" entry there. The
	 * canonical containment test stops ids such as "../x" from reaching outside the e folder.
	 */
	public static boolean hasFirstEvent(String id) throws Exception {
		URL url = Tool.class.getResource("/");
		File file = new File(url.toURI());
		file = file.getParentFile();
		file = file.getParentFile();
		File base = new File(file.getPath() + "/e");
		file = new File(file.getPath() + "/e/" + id);
		if (!isInside(base, file)) {
			return false;
		}
		return file.exists();
	}

	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved first. Appending the
	 * separator stops a sibling such as "e2" from matching base "e".
	 */
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	/**
	 * Returns "/e/<id>/<name>/", where name is whichever entry listFiles returns first for that
	 * event folder. listFiles gives no ordering guarantee.
	 */
	public static String getFirstEvent(String id) throws Exception {
		String str = "/e/" + id;
		URL url = Tool.class.getResource("/");
		File file = new File(url.toURI());
		file = file.getParentFile();
		file = file.getParentFile();
		File base = new File(file.getPath() + "/e");
		file = new File(file.getPath() + "/e/" + id);
		if (!isInside(base, file)) {
			throw new IllegalArgumentException("invalid event id: " + id);
		}
		File[] files = file.listFiles();
		if (files == null || files.length == 0) {
			return null;
		}
		str += "/" + files[0].getName() + "/";
		return str;
	}

	/**
	 * When the rank limit has passed, clears the feed, restarts the shared clock and returns null
	 * so the caller rebuilds and calls setCacheFeed.
	 */
	public static List getCacheFeed() throws Exception {
		if (checkTime("rankCacheTime")) {
			cacheFeed = null;
			cacheTime=new Date().getTime();
			return null;
		} else
			return cacheFeed;
	}

	public static void setCacheFeed(List cacheFeed) {
		Tool.cacheFeed = cacheFeed;
	}

	/**
	 * Same expiry as getCacheFeed. Because both reset the shared clock, whichever one runs first
	 * after expiry is the one that sees null.
	 */
	public static List getCacheUser() throws Exception {
		if (checkTime("rankCacheTime")) {
			cacheUser = null;
			cacheTime=new Date().getTime();
			return null;
		} else
			return cacheUser;
	}

	public static void setCacheUser(List cacheUser) {
		Tool.cacheUser = cacheUser;
	}

	/**
	 * Uses the cacheTime property in seconds; for example, 30 gives a 30000 ms window measured
	 * from the shared clock.
	 */
	public static List getCacheList() throws Exception {
		if (new Date().getTime() - cacheTime > Integer.parseInt(getProperties("cacheTime")) * 1000) {
			cacheList = null;
			cacheTime=new Date().getTime();
			return null;
		} else
			return cacheList;

	}

	public static void setCacheList(List cacheList) {
		Tool.cacheList = cacheList;
	}

	/**
	 * On first use, loads the map from the classpath file, or starts empty if loading fails, and
	 * starts the clock. After that, any call more than 5 seconds past the clock recreates the file
	 * and serializes the whole map into it.
	 */
	public static Map getCache(){
		if (cache == null) {
			try {
				URL url = Tool.class.getResource("/config/website.cache.data");
				cache =(HashMap) loadObject(new File(url.toURI()));
			} catch (Exception e) {
			}
			if (null==cache) {
				cache = new HashMap();
			}
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + cache.size());
			cacheTime = new Date().getTime();
		}
		if (new Date().getTime() - cacheTime > 1000 * 5) {
			cacheTime = new Date().getTime();
			try {
				URL url = Tool.class.getResource("/config/website.cache.data");
				File cacheFile = new File(url.toURI());
				if (cacheFile.exists())
					cacheFile.delete();
				cacheFile.mkdirs();
				cacheFile.delete();
				cacheFile.createNewFile();
				saveObject(cacheFile, cache);
			} catch (Exception e) {
				System.out.println(cache);
				System.out.println("save cache File fail" + e.getMessage());
			}
		}
		return cache;
	}
	
	/**
	 * Returns -1 for an unknown key or when the map is first created. Against current time, -1
	 * always counts as expired.
	 */
	public static Long getCacheTime(String key) {
		if (cacheTimes == null) {
			cacheTimes = new HashMap();
			return Long.valueOf(-1);
		}
		if (cacheTimes.containsKey(key))
			return cacheTimes.get(key);
		return Long.valueOf(-1);
	}
	
	public static Map getCacheTime() {
		if (cacheTimes == null) {
			cacheTimes = new HashMap();
		}
		return cacheTimes;
	}
	
	/**
	 * Compares the shared clock against the rankCacheTime property, in seconds.
	 */
	public static boolean checkTime(String propertyKey) throws Exception {
		if (new Date().getTime() - cacheTime > Integer.parseInt(getProperties("rankCacheTime")) * 1000) {
			return true;
		}
		return false;
	}

	/**
	 * Describes the age of a timestamp in whole units chosen by the seconds elapsed: above 3600 it
	 * is hours, above 60 minutes, otherwise seconds. For example, 7300 s gives 2 and 150 s gives
	 * 2, each with its own suffix.
	 */
	public static String getTime(Timestamp time) {
		Long timeDiff = new Date().getTime() - time.getTime();
		timeDiff /= 1000;
		if (timeDiff > 3600) {
			return (timeDiff / 60 / 60) + "\u0421\u02b1\u01f0";
		} else if (timeDiff > 60) {
			return (timeDiff / 60) + "\ufffd\ufffd\ufffd\ufffd\u01f0";
		}
		return timeDiff + "\ufffd\ufffd\u01f0";
	}

	public static boolean isNull(Object obj) {
		if (null == obj) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false instead of throwing on any failure.
	 */
	public static boolean saveObject(File file, Serializable obj) {
		try (FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(obj);
			oos.flush();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns null on any failure, including a missing file or a class that does not match.
	 */
	public static Object loadObject(File file) {
		try (FileInputStream fis = new FileInputStream(file);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			Object o = ois.readObject();
			return o;
		} catch (Exception e) {
		}
		return null;
	}
	/**
	 * Per-key expiry using the cacheTime property in seconds, with values below 1 treated as 5.
	 * When it returns true, it also records the current time for the key, so the next call within
	 * the window returns false.
	 */
	public static boolean checkTimeOut(String cacheTimeKey){
		int sec=Integer.parseInt(getProperties("cacheTime"));
		if(sec<1)sec=5;
		if (new Date().getTime() - (long) getCacheTime(cacheTimeKey) > 1000 *sec) {
			getCacheTime().put(cacheTimeKey, new Date().getTime());
			return true;
		}
		return false;
	}
	/**
	 * Parses "1,2,3" into {1, 2, 3}. Spaces, empty items or an empty string throw
	 * NumberFormatException.
	 */
	public static Integer[] stringToArrays(String str) {
		String[] strs = str.split(",");
		Integer[] ints = new Integer[strs.length];
		for (int i = 0; i < strs.length; i++) {
			ints[i] = Integer.valueOf(strs[i]);
		}
		return ints;
	}
}
