// Stand-in for the GIS SDK's DatasetVector (it stands for the native engine, which is not available here): records kept in memory.
package com.torrerio.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A vector dataset: fields (starting with the system fields SmID and SmUserID) and records of a
 * geometry and field values. query() understands a filter "FIELD op VALUE" (op one of ==, =, !=,
 * <>, >, >=, <, <=) and result fields "MAX(FIELD)"; other filters select every record.
 */
public class DatasetVector extends Dataset {
	static class Record {
		Geometry geometry;
		HashMap<String, Object> values = new HashMap<String, Object>();
	}

	private static final Pattern FILTER = Pattern.compile("\\s*(\\w+)\\s*(==|=|!=|<>|>=|<=|>|<)\\s*(.+?)\\s*");
	private static final Pattern MAX = Pattern.compile("\\s*MAX\\s*\\(\\s*(\\w+)\\s*\\)\\s*", Pattern.CASE_INSENSITIVE);

	private final FieldInfos fieldInfos = new FieldInfos();
	final ArrayList<Record> records = new ArrayList<Record>();
	private int lastId = 0;

	DatasetVector(Datasource datasource, String name, DatasetType type) {
		super(datasource, name, type);
		fieldInfos.add(new FieldInfo("SmID", FieldType.INT32));
		fieldInfos.add(new FieldInfo("SmUserID", FieldType.INT32));
	}

	public FieldInfos getFieldInfos() {
		return fieldInfos;
	}

	/** All records, or none (a recordset to add records to) when isEmpty is true. */
	public Recordset getRecordset(boolean isEmpty, CursorType cursorType) {
		return new Recordset(this, isEmpty ? new ArrayList<Record>() : new ArrayList<Record>(records));
	}

	public Recordset query(QueryParameter parameter) {
		ArrayList<Record> selected = new ArrayList<Record>();
		String filter = parameter == null ? null : parameter.getAttributeFilter();
		for (Record record : records) {
			if (matches(record, filter)) {
				selected.add(record);
			}
		}
		String[] fields = parameter == null ? null : parameter.getResultFields();
		if (fields != null && fields.length > 0 && MAX.matcher(fields[0]).matches()) {
			// An aggregate gives one record holding each MAX(FIELD) value.
			Record result = new Record();
			for (String field : fields) {
				Matcher m = MAX.matcher(field);
				if (m.matches()) {
					Double max = null;
					for (Record record : selected) {
						Double v = toNumber(value(record, m.group(1)));
						if (v != null && (max == null || v > max)) {
							max = v;
						}
					}
					result.values.put(field.trim().toUpperCase(), max == null ? null : Integer.valueOf(max.intValue()));
				}
			}
			List<Record> one = new ArrayList<Record>();
			one.add(result);
			return new Recordset(this, one);
		}
		return new Recordset(this, selected);
	}

	Record newRecord(Geometry geometry) {
		Record record = new Record();
		record.geometry = geometry;
		lastId++;
		record.values.put("SMID", Integer.valueOf(lastId));
		return record;
	}

	static Object value(Record record, String field) {
		return record.values.get(field.toUpperCase());
	}

	private static Double toNumber(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1.0 : 0.0;
		}
		if (value != null) {
			try {
				return Double.valueOf(value.toString().trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private static boolean matches(Record record, String filter) {
		if (filter == null || filter.trim().length() == 0) {
			return true;
		}
		Matcher m = FILTER.matcher(filter);
		if (!m.matches()) {
			return true;
		}
		Object left = value(record, m.group(1));
		String op = m.group(2);
		String literal = m.group(3);
		int cmp;
		if (literal.startsWith("'") && literal.endsWith("'") && literal.length() >= 2) {
			String text = literal.substring(1, literal.length() - 1);
			cmp = left == null ? -1 : left.toString().compareTo(text);
		} else {
			Double l = toNumber(left);
			Double r = toNumber(literal);
			if (r == null) {
				return true;
			}
			// A record without the value counts as 0.
			cmp = Double.compare(l == null ? 0 : l, r);
		}
		if (op.equals("==") || op.equals("=")) {
			return cmp == 0;
		} else if (op.equals("!=") || op.equals("<>")) {
			return cmp != 0;
		} else if (op.equals(">")) {
			return cmp > 0;
		} else if (op.equals(">=")) {
			return cmp >= 0;
		} else if (op.equals("<")) {
			return cmp < 0;
		}
		return cmp <= 0;
	}
}
