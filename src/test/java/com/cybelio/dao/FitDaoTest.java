/*
 * Tests FitDao's one-call static helpers and the Record and Records values its query methods
 * return. Each test starts from rows 1 and 2, inserted through FitDao. The tests check typed
 * reads, value conversions, the all-or-nothing batch, and the DaoException raised for bad indexes,
 * fields or values.
 */
package com.cybelio.dao;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;

public class FitDaoTest {

	@Before
	public void clear() {
		FitDao.update("delete from student");
		FitDao.update(DaoTest.INSERT, 1, "n1", 21);
		FitDao.update(DaoTest.INSERT, 2, "n2", 22);
	}

	@Test
	public void helpersQueryInOneCall() throws Exception {
		// Inserts row 3 and sets row 1's age to 30 in one batch.
		FitDao.updateMulti(new SQL(DaoTest.INSERT, 3, "n3", 23), new SQL("update student set age = ? where id = ?", 30, 1));
		Records recs = FitDao.query("select * from student where id > ? order by id", 1);
		assertEquals(2, recs.size());
		// Rows 2 and 3 match id > 1, so index 1 is row 3, and the upper-case NAME still finds the
		// name field.
		assertEquals("n3", recs.getRecord(1).get("NAME"));
		String sql = "select id, name, age, '1' as flag, 2.5 as score, 'true' as word, date '2020-01-02' as born,"
				+ " '2020-03-04' as iso, '04/03/2020' as dmy, null as nothing from student where id = ?";
		Record rec = FitDao.queryOne(sql, 1);
		assertEquals(30, rec.getInt("age"));
		assertEquals(30L, rec.getLong("Age"));
		assertEquals(2.5f, rec.getFloat("score"), 0);
		assertEquals(2.5, rec.getDouble("score"), 0);
		// Reading the 2.5 score as an int gives 2.
		assertEquals(2, rec.getInt("score"));
		// The text values 1 and true read as true, while n1 reads as false.
		assertTrue(rec.getBoolean("flag"));
		assertTrue(rec.getBoolean("word"));
		assertFalse(rec.getBoolean("name"));
		assertEquals("n1", rec.getString("name"));
		assertEquals(DaoTest.DAY.getTime(), rec.getDate("born").getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Date text is parsed as year-month-day unless another pattern is given.
		assertEquals(format.parse("2020-03-04"), rec.getDate("iso"));
		assertEquals(format.parse("2020-03-04"), rec.getDate("dmy", "dd/MM/yyyy"));
		// A null column reads as 0 for int and as null for string and date.
		assertEquals(0, rec.getInt("nothing"));
		assertNull(rec.getString("nothing"));
		assertNull(rec.getDate("nothing"));
		// queryOne returns the first of several rows, here 3 from rows 3 and 2, rather than
		// refusing them, and it returns null when no row matches.
		assertEquals(Integer.valueOf(3), FitDao.queryOne("select id from student where id > 1 order by id desc").get("id"));
		assertNull(FitDao.queryOne("select id from student where id > 9"));
		assertEquals("n2", FitDao.queryMapList("select * from student order by id").get(1).get("name"));
		assertArrayEquals(new Object[] { 2, "n2", 22 }, FitDao.queryArrays("select * from student where id = 2")[0]);
		// No matching row gives an empty array, not null.
		assertEquals(0, FitDao.queryArrays("select * from student where id = 9").length);
		String ids = "select id from student where id >= ? order by id";
		assertEquals(Integer.valueOf(3), FitDao.queryInteger(ids, 3));
		assertEquals(Long.valueOf(3), FitDao.queryLong(ids, 3));
		assertEquals(Float.valueOf(3), FitDao.queryFloat(ids, 3));
		assertEquals(Double.valueOf(3), FitDao.queryDouble(ids, 3));
		assertEquals(Boolean.TRUE, FitDao.queryBoolean(ids, 3));
		assertEquals(DaoTest.DAY, FitDao.queryDate("select date '2020-01-02'"));
		assertEquals("3", FitDao.queryString(ids, 3));
		assertArrayEquals(new Integer[] { 2, 3 }, FitDao.queryIntegerArray(ids, 2));
		assertArrayEquals(new Long[] { 2L, 3L }, FitDao.queryLongArray(ids, 2));
		assertArrayEquals(new Float[] { 2f, 3f }, FitDao.queryFloatArray(ids, 2));
		assertArrayEquals(new Double[] { 2d, 3d }, FitDao.queryDoubleArray(ids, 2));
		assertArrayEquals(new Boolean[] { true, true }, FitDao.queryBooleanArray(ids, 2));
		assertArrayEquals(new Timestamp[] { DaoTest.DAY },
				FitDao.queryDateArray("select date '2020-01-02' from student where id = ?", 2));
		assertArrayEquals(new String[] { "2", "3" }, FitDao.queryStringArray(ids, 2));
	}

	@Test
	public void updateMultiIsAllOrNothing() {
		// The second insert repeats id 1 and fails, and the first insert is undone with it, so
		// only ids 1 and 2 remain.
		DaoTest.assertRefused(() -> FitDao.updateMulti(new SQL(DaoTest.INSERT, 3, "n3", 23),
				new SQL(DaoTest.INSERT, 1, "again", 1)), "更新失败！");
		assertArrayEquals(new Integer[] { 1, 2 }, FitDao.queryIntegerArray("select id from student order by id"));
	}

	@Test
	public void badIndexFieldOrValueGivesDaoException() throws Exception {
		Records recs = FitDao.query("select id, name, 'x' as born from student order by id");
		Record rec = recs.getRecord(0);
		// Index 2 is past the two rows, -1 is negative, age is not selected, name is not numeric,
		// and x is not a date in either pattern.
		for (Runnable call : new Runnable[] { () -> recs.getRecord(2), () -> recs.getRecord(-1), () -> rec.get("age"),
				() -> rec.getInt("name"), () -> rec.getLong("name"), () -> rec.getFloat("name"),
				() -> rec.getDouble("name"), () -> rec.getDate("born"), () -> rec.getDate("born", "dd/MM/yyyy") }) {
			try {
				call.run();
				fail();
			} catch (DaoException e) {
				assertNotNull(e.getMessage());
			}
		}
		DaoTest.assertRefused(() -> FitDao.queryInteger("select id from nothing"), "查询失败！");
	}
}
