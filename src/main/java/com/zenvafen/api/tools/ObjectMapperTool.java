/*
 * Converts between JSON strings and Java objects through one shared Jackson ObjectMapper with
 * default settings. The readValue overloads take a plain class, a prebuilt JavaType, or a generic
 * class plus one type argument, and results are cast unchecked to the caller's type.
 */
package com.zenvafen.api.tools;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/*
 * JSON序列化与反序列化工具类
 */
public class ObjectMapperTool<T> {
	private final static ObjectMapper objectMapper = new ObjectMapper();
	
	@SuppressWarnings("unchecked")
	public static <T>T readValue(String json, JavaType clazz) throws Exception {		
	      return (T) objectMapper.readValue(json,clazz);
    }
	
	@SuppressWarnings("unchecked")
	public static <T>T readValue(String json,  Class<T> clazz) throws Exception {  	   
	      return (T) objectMapper.readValue(json,clazz);
    }

	@SuppressWarnings("unchecked")
	public static <T>T readValue(String json,  Class<?> rawClass, Class<?> paramClass) throws Exception {  
	      // For example, rawClass List with paramClass Item describes List<Item>, so elements are
	      // built as Item objects rather than maps.
	      JavaType javaType = objectMapper.getTypeFactory().constructParametricType(rawClass, new Class[] {paramClass});
	      return (T) objectMapper.readValue(json, javaType);
  	}

	public static <T>String writeValueAsString(T obj) throws Exception{  	
		  return objectMapper.writeValueAsString(obj);
	}
}
