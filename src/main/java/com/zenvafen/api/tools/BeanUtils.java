/*
 * Copies data between two objects of different classes field by field: every non-static,
 * non-final field of the source (its superclasses included) whose name matches a field of the
 * target and whose value fits the target field's type is written there directly, nulls included.
 * Fields are copied as stored, without going through setters, so parsed forms such as an exam
 * paper's tag array and tag-type list carry over unchanged. A field with no match, a different
 * type, or a null value for a primitive target is skipped.
 */
package com.zenvafen.api.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

/**
 * Bean属性复制工具类
 */
public class BeanUtils {

	/**
	 * 把source中同名同类型的字段值复制到target
	 */
	public static void copyData(Object source, Object target) {
		Map<String, Field> targetFields = fields(target.getClass());
		for (Field sourceField : fields(source.getClass()).values()) {
			Field targetField = targetFields.get(sourceField.getName());
			if (targetField == null) {
				continue;
			}
			try {
				Object value = sourceField.get(source);
				Class<?> targetType = targetField.getType();
				if (value == null ? targetType.isPrimitive()
						: !ClassUtils.primitiveToWrapper(targetType).isInstance(value)) {
					continue;
				}
				targetField.set(target, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot copy field " + sourceField.getName(), e);
			}
		}
	}

	/** Instance fields by name, a subclass field hiding a superclass field of the same name. */
	private static Map<String, Field> fields(Class<?> clazz) {
		Map<String, Field> result = new LinkedHashMap<String, Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || result.containsKey(f.getName())) {
					continue;
				}
				f.setAccessible(true);
				result.put(f.getName(), f);
			}
		}
		return result;
	}
}
