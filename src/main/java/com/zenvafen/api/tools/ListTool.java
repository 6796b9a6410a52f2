/*
 * In-place list helpers keyed on one property: unique drops later entries whose property value
 * was already seen (so the first occurrence wins), sort orders beans or maps by a Comparable
 * property, and sortForMap orders maps by one key, by number or by text. Elements may be beans
 * (the value is read through the property's getter) or maps (the value is map.get(key)). The
 * sorts are stable, and a null value counts as the smallest.
 */
package com.zenvafen.api.tools;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * List工具类（去重、排序）
 */
public class ListTool {

	/**
	 * 按属性去重, keeping the first element for each value, e.g. examIds [3, 5, 3] give [3, 5].
	 */
	@SuppressWarnings("rawtypes")
	public static void unique(List list, String property) {
		Set<Object> seen = new HashSet<Object>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			if (!seen.add(getValue(it.next(), property))) {
				it.remove();
			}
		}
	}

	/**
	 * 按属性升序排序
	 */
	@SuppressWarnings("rawtypes")
	public static void sort(List list, String property) {
		sort(list, property, false);
	}

	/**
	 * 按属性排序, descending when isDesc is true, e.g. examIds [3, 9, 5] with true give [9, 5, 3].
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void sort(List list, final String property, boolean isDesc) {
		Comparator<Object> comparator = (a, b) -> compareValues((Comparable) getValue(a, property),
				(Comparable) getValue(b, property));
		list.sort(isDesc ? comparator.reversed() : comparator);
	}

	/**
	 * Map列表按key排序. isDesc true sorts from largest to smallest. asText true compares the
	 * values' text; false compares them as numbers, so "100.0" comes before "95.5" in descending
	 * order. A non-numeric value in number mode throws NumberFormatException.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void sortForMap(List<Map> list, final String key, boolean isDesc, final boolean asText) {
		Comparator<Map> comparator = (a, b) -> {
			Object va = a.get(key);
			Object vb = b.get(key);
			if (va == null || vb == null) {
				return compareValues((Comparable) va, (Comparable) vb);
			}
			if (asText) {
				return va.toString().compareTo(vb.toString());
			}
			return new BigDecimal(va.toString()).compareTo(new BigDecimal(vb.toString()));
		};
		list.sort(isDesc ? comparator.reversed() : comparator);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static int compareValues(Comparable a, Comparable b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		if (b == null) {
			return 1;
		}
		return a.compareTo(b);
	}

	/** Reads the property from a map entry or through a bean getter. */
	@SuppressWarnings("rawtypes")
	private static Object getValue(Object element, String property) {
		if (element == null) {
			return null;
		}
		if (element instanceof Map) {
			return ((Map) element).get(property);
		}
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(element.getClass()).getPropertyDescriptors()) {
				if (pd.getName().equals(property) && pd.getReadMethod() != null) {
					return pd.getReadMethod().invoke(element);
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read " + property + " of " + element.getClass().getName(), e);
		}
		throw new IllegalArgumentException("no property " + property + " on " + element.getClass().getName());
	}
}
