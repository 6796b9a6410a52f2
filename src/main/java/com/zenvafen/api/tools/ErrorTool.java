/*
 * Looks up error message text by numeric code from a UTF-8 properties file read relative to the
 * working directory. getContent loads the file lazily on first use, and both methods lock on the
 * class, so that load happens once.
 */
package com.zenvafen.api.tools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ErrorTool {
	private static Properties errors=null;
	
	private static String errorFile="serverConf/api.error.properties"; 

	public synchronized static void init(){
		// The set is assigned before loading. A missing or unreadable file therefore leaves it
		// empty but non-null, getContent never retries, and every code then yields null.
		errors = new Properties();
		try (FileInputStream fis = new FileInputStream(errorFile);
		 	InputStreamReader is = new InputStreamReader(fis,"UTF-8")) {
			errors.load(is);
		} catch (FileNotFoundException e) {
			System.out.println("error properties not found");
			System.out.println(e.getStackTrace());
		} catch (IOException e) {
			System.out.println("error properties load fail");
			System.out.println(e.getStackTrace());
		}	
	}
	
	public synchronized static String getContent(Integer errorCode) throws UnsupportedEncodingException{
		String content = "";
	
		if(errors == null){
			init();
		}
		
		content = errors.getProperty(errorCode.toString());
		return content;
	}
}
