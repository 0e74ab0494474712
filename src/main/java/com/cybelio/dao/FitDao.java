/*
 * Static one-call helpers over the Dao API. Each method creates its own Dao through
 * DaoCreater.createDao with an explicit mode, runs one operation, and closes the Dao in finally,
 * so no connection or transaction outlives the call. Results are copied in full before close:
 * query and queryOne turn each row into a RecordImpl keyed by lower-cased column label, while the
 * other methods delegate to the Dao's list or single-value methods and turn lists into arrays. Any
 * exception that is not a DaoException is wrapped in one.
 */
package com.cybelio.dao;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FitDao {
	/**
	 * Read-only view of one copied row; query and queryOne already lower-case the map keys, which
	 * is why get lower-cases the label too.
	 */
	private static class RecordImpl implements Record {
		private Map<String, Object> map;

		private RecordImpl(Map<String, Object> map) {
			this.map = map;
		}

		public Object get(String fieldLabel) throws DaoException {
			String key = fieldLabel.toLowerCase();
			// containsKey separates a label missing from the select list, which throws, from a
			// column whose value is SQL NULL, which returns null.
			if (!map.containsKey(key)) {
				throw new DaoException("不正确的字段名称：" + fieldLabel + ",字段名称应在select列表中出现。");
			}
			return map.get(key);
		}

		public int getInt(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			// SQL NULL maps to 0, so a caller cannot tell it from a stored zero; use get to check.
			if (value == null) {
				return 0;
			}
			// Number values are narrowed by intValue, so a decimal 3.9 becomes 3; anything else is
			// parsed from its text.
			if (value instanceof Number) {
				return ((Number) value).intValue();
			}
			try {
				return Integer.parseInt(value.toString());
			} catch (NumberFormatException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为int类型。", e);
			}
		}

		public long getLong(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return 0;
			}
			if (value instanceof Number) {
				return ((Number) value).longValue();
			}
			try {
				return Long.parseLong(value.toString());
			} catch (NumberFormatException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为long类型。", e);
			}
		}

		public float getFloat(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return 0;
			}
			// Numbers convert through floatValue and may lose precision; text such as "1.5" is
			// parsed.
			if (value instanceof Number) {
				return ((Number) value).floatValue();
			}
			try {
				return Float.parseFloat(value.toString());
			} catch (NumberFormatException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为float类型。", e);
			}
		}

		public double getDouble(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return 0;
			}
			if (value instanceof Number) {
				return ((Number) value).doubleValue();
			}
			try {
				return Double.parseDouble(value.toString());
			} catch (NumberFormatException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为double类型。", e);
			}
		}

		public boolean getBoolean(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return false;
			}
			// Any non-zero number is true, for example 2 or -1.
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			// Text is tried as an integer first ("0" is false, "5" is true); otherwise
			// Boolean.parseBoolean gives true only for "true" in any case, so "yes" yields false.
			try {
				return Integer.parseInt(value.toString()) != 0;
			} catch (NumberFormatException nfe) {
				try {
					return Boolean.parseBoolean(value.toString());
				} catch (Exception e) {
					throw new DaoException("字段(" + fieldLabel + ")的值（" + value
							+ "）无法转化为boolean类型。", nfe);
				}
			}
		}

		public String getString(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return null;
			}
			// Uses the JDBC object's own toString, so a BigDecimal keeps its scale and a timestamp
			// keeps its standard text form.
			return value.toString();
		}

		public java.util.Date getDate(String fieldLabel) throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return null;
			}
			// java.sql.Date and Timestamp extend java.util.Date and are returned unchanged; only
			// other values are parsed.
			if (value instanceof java.util.Date) {
				return (java.util.Date) value;
			}
			try {
				// A new SimpleDateFormat per call, because that class is not thread-safe; parse
				// reads from the start and ignores trailing text such as a time part.
				return new SimpleDateFormat("yyyy-MM-dd").parse(value
						.toString());
			} catch (ParseException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为java.util.Date类型。", e);
			}
		}

		public java.util.Date getDate(String fieldLabel, String pattern)
				throws DaoException {
			Object value = get(fieldLabel);
			if (value == null) {
				return null;
			}
			if (value instanceof java.util.Date) {
				return (java.util.Date) value;
			}
			try {
				// The pattern applies only to non-Date values; an invalid pattern makes the
				// constructor throw IllegalArgumentException, which is not wrapped here.
				return new SimpleDateFormat(pattern).parse(value.toString());
			} catch (ParseException e) {
				throw new DaoException("字段(" + fieldLabel + ")的值（" + value
						+ "）无法转化为java.util.Date类型。", e);
			}
		}

		public String toString() {
			return map.toString();
		}
	}

	/**
	 * Discards the affected-row count the Dao returns; the catch only rethrows, and finally closes
	 * the Dao after both success and failure.
	 */
	public static void update(String sql, Object... args) throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			dao.update(sql, args);
		} catch (DaoException e) {
			throw e;
		} finally {
			dao.close();
		}
	}

	/**
	 * All statements run on one transactional Dao in array order, and a DaoException from any of
	 * them rolls back the earlier ones before being rethrown. Called with no arguments, it opens
	 * and commits an empty transaction.
	 */
	public static void updateMulti(SQL... sqls) throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_YES);
		try {
			dao.beginTransaction();
			for (SQL sql : sqls) {
				dao.update(sql.getSql(), sql.getArgs());
			}
			dao.commitTransaction();
		} catch (DaoException e) {
			dao.rollbackTransaction();
			throw e;
		} finally {
			dao.close();
		}
	}

	public static Records query(String sql, Object... args) throws DaoException {
		final List<Record> list = new ArrayList<Record>();
		// This view wraps the list filled below and is returned only after every row is copied and
		// the Dao closed; valid indexes are 0 to size-1.
		final Records recs = new Records() {
			public Record getRecord(int idx) throws DaoException {
				if (idx < 0 || idx >= list.size()) {
					throw new DaoException("超出范围的记录索引号：" + idx + ",正确的记录索引号应当在0-"
							+ list.size() + "之间。");
				}
				return list.get(idx);
			}

			public int size() {
				return list.size();
			}

			public String toString() {
				return list.toString();
			}
		};
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			ResultSet rs = dao.query(sql, args);
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Labels are lower-cased, so two columns whose labels repeat or differ only in
				// case share one key, and the later column wins.
				for (int i = 1; i <= md.getColumnCount(); i++) {
					map.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				}
				list.add(new RecordImpl(map));
			}
		} catch (Exception e) {
			// A SQLException from metadata or row reading is wrapped; a DaoException from the Dao
			// passes through unchanged.
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
		return recs;
	}

	public static Record queryOne(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			ResultSet rs = dao.query(sql, args);
			ResultSetMetaData md = rs.getMetaData();
			// Only the first row is read and later rows are ignored, unlike the Dao's unique
			// queries; with no row the result is null.
			if (rs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					map.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				}
				return new RecordImpl(map);
			}
			return null;
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static List<Map<String, Object>> queryMapList(String sql,
			Object... args) throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Unlike query, key casing here is left to the Dao implementation; this method adds
			// only Dao creation, exception wrapping and close.
			return dao.queryMapList(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Object[][] queryArrays(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Object[]> list = dao.queryArrayList(sql, args);
			// A presized Object[n][] makes toArray return an Object[][] whose rows are the Dao's
			// arrays; with no rows it is zero-length.
			return list.toArray(new Object[list.size()][]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Integer queryInteger(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Per the Dao contract, the result is null when no row matches and a DaoException when
			// more than one does.
			return dao.queryInteger(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Integer[] queryIntegerArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Integer> list = dao.queryIntegerList(sql, args);
			// One element per row, holding its first column, in result order; an empty result
			// gives an empty array.
			return list.toArray(new Integer[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Long queryLong(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Same single-row contract as queryInteger, read as Long.
			return dao.queryLong(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Long[] queryLongArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Long> list = dao.queryLongList(sql, args);
			// Long[] built from each row's first column; the typed array avoids an Object[] cast.
			return list.toArray(new Long[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Float queryFloat(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Single value as Float; null when no row matches.
			return dao.queryFloat(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Float[] queryFloatArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Float> list = dao.queryFloatList(sql, args);
			return list.toArray(new Float[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Double queryDouble(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Double counterpart of queryFloat, suited to aggregates such as avg.
			return dao.queryDouble(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Double[] queryDoubleArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Double> list = dao.queryDoubleList(sql, args);
			// First-column values of all rows as Double[].
			return list.toArray(new Double[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Boolean queryBoolean(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Boolean from the single row's first column, converted by the Dao implementation.
			return dao.queryBoolean(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Boolean[] queryBooleanArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Boolean[] of each row's first column.
			List<Boolean> list = dao.queryBooleanList(sql, args);
			return list.toArray(new Boolean[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Date queryDate(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Date from the single row's first column; the Dao interface names yyyy-MM-dd as the
			// default format.
			return dao.queryDate(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static Date[] queryDateArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<Date> list = dao.queryDateList(sql, args);
			// Date[] of each row's first column, with the same conversion as queryDate.
			return list.toArray(new Date[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static String queryString(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// String from the single row's first column.
			return dao.queryString(sql, args);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}

	public static String[] queryStringArray(String sql, Object... args)
			throws DaoException {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			List<String> list = dao.queryStringList(sql, args);
			// String[] of each row's first column, one element per row under the Dao contract.
			return list.toArray(new String[list.size()]);
		} catch (Exception e) {
			if (e instanceof DaoException) {
				throw (DaoException) e;
			}
			throw new DaoException(e);
		} finally {
			dao.close();
		}
	}
}
