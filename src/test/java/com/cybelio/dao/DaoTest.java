/*
 * Exercises both Dao kinds against the student table (id, name, age), which each test empties
 * first. Shared helpers fill three rows and then run every query form, or every PreSQL form, on
 * one Dao, so both kinds are held to the same expectations. Further tests cover bean mapping by
 * setter, refusal of a second row by unique queries, the transactional kind's ordering rules,
 * behaviour after close, and how SQL errors are wrapped. assertRefused is also used by the other
 * test classes to match a DaoException's exact message.
 */
package com.cybelio.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.Before;
import org.junit.Test;

public class DaoTest {

	/**
	 * Parameter order is id, name, age, which matches the column order the select * assertions
	 * expect.
	 */
	static final String INSERT = "insert into student values(?,?,?)";
	static final Timestamp DAY = Timestamp.valueOf("2020-01-02 00:00:00");

	/**
	 * age is an Integer, so a null column can be seen as null, while id is a primitive that stays
	 * 0 when no column feeds it.
	 */
	public static class Student {
		private int id;
		private String name;
		private Integer age;

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setAge(Integer age) {
			this.age = age;
		}
	}

	/**
	 * Its only setter takes a StringBuilder, which a string column cannot fill, so mapping to it
	 * must fail.
	 */
	public static class BadBean {
		public void setName(StringBuilder name) {
		}
	}

	@Before
	public void clear() {
		FitDao.update("delete from student");
	}

	/**
	 * Begins a transaction for either kind, then inserts ids 1 to 3 with names n1 to n3 and ages
	 * 21 to 23, checking that each update reports one row.
	 */
	private static Dao openDao(int txUse) {
		Dao dao = DaoCreater.createDao(txUse);
		dao.beginTransaction();
		for (int id = 1; id <= 3; id++) {
			assertEquals(1, dao.update(INSERT, id, "n" + id, 20 + id));
		}
		return dao;
	}

	/**
	 * Expects exactly the rows openDao inserted; ids selects the rows whose id is at least the
	 * argument, so 2 gives [2, 3] and 3 gives the single row 3.
	 */
	private static void checkQueries(Dao dao) throws Exception {
		String ids = "select id from student where id >= ? order by id";
		ResultSet rs = dao.query("select name from student where id = ?", 2);
		assertTrue(rs.next());
		assertEquals("n2", rs.getString(1));
		assertEquals("n1", dao.queryMapList("select * from student order by id").get(0).get("name"));
		assertArrayEquals(new Object[] { 3, "n3", 23 }, dao.queryArrayList("select * from student where id = 3").get(0));
		assertEquals(asList("n2:22"), dao.queryList((r) -> r.getString("name") + ":" + r.getInt("age"),
				"select * from student where id = ?", 2));
		assertEquals(asList(2, 3), dao.queryIntegerList(ids, 2));
		assertEquals(asList(2L, 3L), dao.queryLongList(ids, 2));
		assertEquals(asList(2f, 3f), dao.queryFloatList(ids, 2));
		assertEquals(asList(2d, 3d), dao.queryDoubleList(ids, 2));
		// Comparing id > 1 over ids 1, 2 and 3 yields false, true, true.
		assertEquals(asList(false, true, true), dao.queryBooleanList("select id > ? from student order by id", 1));
		assertEquals(asList(DAY), dao.queryDateList("select date '2020-01-02' from student where id = ?", 1));
		// Integer ids come back as their decimal text.
		assertEquals(asList("2", "3"), dao.queryStringList(ids, 2));
		assertEquals(23, dao.queryUniqueMap("select * from student where id = ?", 3).get("age"));
		assertArrayEquals(new Object[] { 1, "n1", 21 }, dao.queryUniqueArray("select * from student where id = ?", 1));
		assertEquals("n1", dao.queryUniqueObject((r) -> r.getString(2), "select * from student where id = ?", 1));
		// Single-value queries need exactly one row, which is why the argument here is 3 rather
		// than 2.
		assertEquals(Integer.valueOf(3), dao.queryInteger(ids, 3));
		assertEquals(Long.valueOf(3), dao.queryLong(ids, 3));
		assertEquals(Float.valueOf(3), dao.queryFloat(ids, 3));
		assertEquals(Double.valueOf(3), dao.queryDouble(ids, 3));
		assertEquals(Boolean.TRUE, dao.queryBoolean("select id > 2 from student where id = ?", 3));
		assertEquals(DAY, dao.queryDate("select date '2020-01-02' from student where id = ?", 3));
		Timestamp noon = Timestamp.valueOf("2020-01-02 12:30:00");
		// A java.util.Date parameter is accepted and read back as an equal Timestamp, with the
		// time of day kept.
		assertEquals(noon, dao.queryDate("select cast(? as timestamp) from student where id = ?",
				new java.util.Date(noon.getTime()), 3));
		assertEquals("3", dao.queryString(ids, 3));
		// An id with no row makes the unique and single-value forms return null instead of
		// throwing.
		assertNull(dao.queryUniqueMap("select * from student where id = ?", 9));
		assertNull(dao.queryUniqueArray("select * from student where id = ?", 9));
		assertNull(dao.queryInteger(ids, 9));
		assertNull(dao.queryString(ids, 9));
	}

	/**
	 * Runs on an empty table, so rows 4 and 5 inserted here are the only ones; each PreSQL is run
	 * several times with different arguments.
	 */
	private static void checkPreSQL(Dao dao) throws Exception {
		PreSQL insert = dao.preSQL(INSERT);
		assertEquals(1, insert.update(4, "n4", 24));
		assertEquals(1, insert.update(5, "n5", 25));
		PreSQL ids = dao.preSQL("select id from student where id >= ? order by id");
		ResultSet rs = ids.query(5);
		assertTrue(rs.next());
		assertEquals(5, rs.getInt(1));
		assertEquals(asList(4, 5), ids.queryIntegerList(4));
		// Rerunning the same prepared query with 5 drops row 4, so the arguments are bound afresh
		// on each call.
		assertEquals(asList(5), ids.queryIntegerList(5));
		assertEquals(asList(4L, 5L), ids.queryLongList(4));
		assertEquals(asList(4f, 5f), ids.queryFloatList(4));
		assertEquals(asList(4d, 5d), ids.queryDoubleList(4));
		// Ids 4 and 5 both read as true through the boolean form.
		assertEquals(asList(true, true), ids.queryBooleanList(4));
		assertEquals(asList("4", "5"), ids.queryStringList(4));
		assertEquals(asList("id5"), ids.queryList((r) -> "id" + r.getInt(1), 5));
		assertEquals(Integer.valueOf(5), ids.queryInteger(5));
		assertEquals(Long.valueOf(5), ids.queryLong(5));
		assertEquals(Float.valueOf(5), ids.queryFloat(5));
		assertEquals(Double.valueOf(5), ids.queryDouble(5));
		assertEquals(Boolean.TRUE, ids.queryBoolean(5));
		assertEquals("5", ids.queryString(5));
		assertEquals(Integer.valueOf(5), ids.queryUniqueObject((r) -> r.getInt(1), 5));
		assertNull(ids.queryInteger(9));
		PreSQL byId = dao.preSQL("select * from student where id = ?");
		assertEquals("n4", byId.queryUniqueMap(4).get("name"));
		assertEquals("n5", byId.queryMapList(5).get(0).get("name"));
		assertArrayEquals(new Object[] { 5, "n5", 25 }, byId.queryUniqueArray(5));
		assertArrayEquals(new Object[] { 4, "n4", 24 }, byId.queryArrayList(4).get(0));
		assertNull(byId.queryUniqueMap(9));
		PreSQL dates = dao.preSQL("select date '2020-01-02' from student where id = ?");
		assertEquals(asList(DAY), dates.queryDateList(4));
		assertEquals(DAY, dates.queryDate(5));
	}

	@Test
	public void plainDaoRunsEveryQueryFormAndIgnoresTransactions() throws Exception {
		Dao dao = openDao(Dao.TX_USE_NO);
		try {
			checkQueries(dao);
			// Rollback and commit are both allowed on the plain kind, and the three inserts stay,
			// giving a count of 3.
			dao.rollbackTransaction();
			dao.commitTransaction();
			assertEquals(Integer.valueOf(3), dao.queryInteger("select count(*) from student"));
		} finally {
			dao.close();
		}
	}

	@Test
	public void transactionalDaoRunsEveryQueryFormAndRollbackUndoes() throws Exception {
		Dao dao = openDao(Dao.TX_USE_YES);
		try {
			checkQueries(dao);
			// Rollback undoes all three inserts and ends the transaction, so a new one is begun
			// before the count of 0 is read.
			dao.rollbackTransaction();
			dao.beginTransaction();
			assertEquals(Integer.valueOf(0), dao.queryInteger("select count(*) from student"));
			dao.update(INSERT, 7, "n7", 27);
			dao.commitTransaction();
		} finally {
			dao.close();
		}
		// queryInteger needs a single row, so this checks that 7 is the only id left after commit
		// and close.
		assertEquals(Integer.valueOf(7), FitDao.queryInteger("select id from student"));
	}

	@Test
	public void preSQLRunsAgainWithNewArgsOnBothDaoKinds() throws Exception {
		for (int txUse : new int[] { Dao.TX_USE_YES, Dao.TX_USE_NO }) {
			Dao dao = DaoCreater.createDao(txUse);
			try {
				dao.beginTransaction();
				checkPreSQL(dao);
				// Emptying the table and committing lets the second Dao kind insert ids 4 and 5
				// again.
				dao.update("delete from student");
				dao.commitTransaction();
			} finally {
				dao.close();
			}
		}
	}

	@Test
	public void beansAreFilledByMatchingSetters() {
		Dao dao = openDao(Dao.TX_USE_YES);
		try {
			// The labels NAME and Age still reach setName and setAge, so matching ignores case;
			// other has no setter and is skipped.
			String sql = "select id, name as NAME, age as Age, 'x' as other from student where id >= ? order by id";
			Student first = dao.queryBeanList(Student.class, sql, 2).get(0);
			assertEquals(2, first.id);
			assertEquals("n2", first.name);
			assertEquals(Integer.valueOf(22), first.age);
			assertEquals(2, dao.preSQL(sql).queryBeanList(Student.class, 2).size());
			assertEquals("n3", dao.queryUniqueBean(Student.class, sql, 3).name);
			assertEquals(Integer.valueOf(23), dao.preSQL(sql).queryUniqueBean(Student.class, 3).age);
			assertNull(dao.queryUniqueBean(Student.class, sql, 9));
			// A null column sets the Integer age to null.
			assertNull(dao.queryUniqueBean(Student.class, "select cast(null as int) as age from student where id = ?", 1).age);
			// num has no setter, so id keeps its default of 0.
			assertEquals(0, dao.queryBeanList(Student.class, "select id as num from student").get(0).id);
			try {
				dao.queryBeanList(BadBean.class, "select name from student");
				fail();
			} catch (DaoException e) {
				// The message names the setter's parameter type.
				assertTrue(e.getMessage().contains("java.lang.StringBuilder"));
			}
		} finally {
			dao.close();
		}
	}

	@Test
	public void uniqueQueriesRefuseASecondRow() {
		Dao dao = openDao(Dao.TX_USE_NO);
		try {
			// id > 2 leaves only row 3, while id > 1 matches rows 2 and 3, which every unique form
			// refuses, queryInteger included.
			String sql = "select * from student where id > ?";
			assertEquals(3, dao.queryUniqueMap(sql, 2).get("id"));
			String many = "查询到多条记录！";
			assertRefused(() -> dao.queryUniqueMap(sql, 1), many);
			assertRefused(() -> dao.queryUniqueArray(sql, 1), many);
			assertRefused(() -> dao.queryInteger(sql, 1), many);
			assertRefused(() -> dao.preSQL(sql).queryUniqueBean(Student.class, 1), many);
		} finally {
			dao.close();
		}
	}

	/**
	 * fail throws an AssertionError, not a DaoException, so a call that throws nothing is not
	 * caught here; the message must match exactly.
	 */
	static void assertRefused(Runnable call, String message) {
		try {
			call.run();
			fail(message);
		} catch (DaoException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void transactionRulesOfTheTransactionalDao() {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_YES);
		try {
			// Before beginTransaction, update, query, preSQL and commit are each refused.
			assertRefused(() -> dao.update(INSERT, 1, "n1", 21), "事务尚未开启，不允许执行更新！");
			assertRefused(() -> dao.queryMapList("select * from student"), "事务尚未开启，不允许执行查询！");
			assertRefused(() -> dao.preSQL(INSERT), "事务尚未开启，不允许创建PreSQL对象！");
			assertRefused(() -> dao.commitTransaction(), "事务尚未开启，不允许提交事务！");
			dao.beginTransaction();
			PreSQL insert = dao.preSQL(INSERT);
			assertRefused(() -> dao.beginTransaction(), "事务已经开启，不允许重复开启事务！");
			insert.update(1, "n1", 21);
			dao.commitTransaction();
			// A PreSQL made in one transaction is refused after commit and works again once
			// another transaction begins.
			assertRefused(() -> insert.update(2, "n2", 22), "事务尚未开启，不允许执行更新！");
			dao.beginTransaction();
			insert.update(2, "n2", 22);
		} finally {
			dao.close();
		}
		// Closing with the second insert uncommitted discards it, leaving only id 1.
		assertArrayEquals(new Integer[] { 1 }, FitDao.queryIntegerArray("select id from student"));
	}

	@Test
	public void everyCallOnAClosedDaoThrows() {
		for (int txUse : new int[] { Dao.TX_USE_YES, Dao.TX_USE_NO }) {
			Dao dao = DaoCreater.createDao(txUse);
			dao.beginTransaction();
			PreSQL select = dao.preSQL("select id from student");
			// Close comes after a transaction and a PreSQL exist; afterwards every call is refused
			// with the same message, including the old PreSQL and a second close.
			dao.close();
			String closed = "本Dao对象已经关闭！";
			assertRefused(() -> dao.update(INSERT, 1, "n1", 21), closed);
			assertRefused(() -> dao.queryIntegerList("select id from student"), closed);
			assertRefused(() -> dao.preSQL(INSERT), closed);
			assertRefused(() -> select.queryIntegerList(), closed);
			assertRefused(() -> dao.beginTransaction(), closed);
			assertRefused(() -> dao.commitTransaction(), closed);
			assertRefused(() -> dao.close(), closed);
		}
	}

	@Test
	public void queryErrorsAreWrapped() {
		Dao dao = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Each failure becomes a DaoException with a fixed message per operation; preSQL
			// already fails when it is created, before any run.
			assertRefused(() -> dao.queryMapList("select * from nothing"), "查询失败！");
			assertRefused(() -> dao.update("delete from nothing"), "更新失败！");
			assertRefused(() -> dao.preSQL("select * from nothing"), "创建PreSQL对象失败！");
		} finally {
			dao.close();
		}
	}
}
