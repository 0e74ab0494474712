/*
 * Tests the Dao creation entry points against the student table, which each test first empties
 * through FitDao. They check what the demo main leaves behind and which Dao kind each createDao
 * argument yields. They also check that currentDao keeps one Dao per thread until commit or
 * rollback releases it, and how a failed creation is reported.
 */
package com.cybelio.dao;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.cybelio.dao.impl.NoTransactionDaoImpl;
import com.cybelio.dao.impl.TransactionDaoImpl;

public class DaoCreaterTest {

	@Before
	public void clear() {
		FitDao.update("delete from student");
	}

	@Test
	public void demoLeavesTheHundredStudents() {
		FitDao.update(DaoTest.INSERT, 1, "old", 1);
		// The demo replaces the earlier row: ids 200 through 299 give a count of 100, with a
		// minimum of 200 and a maximum of 299.
		DaoCreater.main(new String[0]);
		assertEquals(Integer.valueOf(100), FitDao.queryInteger("select count(*) from student"));
		assertEquals(Integer.valueOf(100),
				FitDao.queryInteger("select count(*) from student where age = id and name = concat('姓名', id)"));
		assertEquals(Integer.valueOf(200), FitDao.queryInteger("select min(id) from student"));
		assertEquals(Integer.valueOf(299), FitDao.queryInteger("select max(id) from student"));
	}

	@Test
	public void createDaoPicksTheKind() {
		Dao dao = DaoCreater.createDao();
		assertTrue(dao instanceof TransactionDaoImpl);
		dao.close();
		dao = DaoCreater.createDao(Dao.TX_USE_NO);
		assertTrue(dao instanceof NoTransactionDaoImpl);
		dao.close();
		DaoTest.assertRefused(() -> DaoCreater.createDao(0), "不支持的方法参数！");
	}

	@Test
	public void currentDaoIsBoundToTheThreadUntilCommitOrRollback() {
		Dao dao = DaoCreater.currentDao();
		assertSame(dao, DaoCreater.currentDao());
		// The update works with no beginTransaction call, so the current Dao is handed out ready
		// to write.
		dao.update(DaoTest.INSERT, 1, "n1", 21);
		DaoCreater.commitCurrentTx();
		Dao next = DaoCreater.currentDao();
		assertNotSame(dao, next);
		next.update(DaoTest.INSERT, 2, "n2", 22);
		// Rollback undoes the insert of id 2 and, like commit, releases the thread's Dao; the last
		// rollback ends the Dao that the next line's currentDao call creates.
		DaoCreater.rollbackCurrentTx();
		assertNotSame(next, DaoCreater.currentDao());
		DaoCreater.rollbackCurrentTx();
		assertArrayEquals(new Integer[] { 1 }, FitDao.queryIntegerArray("select id from student"));
	}

	@Test
	public void currentDaoReportsAFailedCreation() {
		Dao admin = DaoCreater.createDao(Dao.TX_USE_NO);
		try {
			// Changing the sa password makes the next creation fail; the finally block sets it
			// again whether or not the assertion passed.
			admin.update("alter user sa set password 'changed'");
			DaoCreater.currentDao();
			fail();
		} catch (CurrentDaoInitialException e) {
			assertEquals("创建Dao对象失败！", e.getCause().getMessage());
		} finally {
			admin.update("alter user sa set password ''");
			admin.close();
		}
		// Creating and rolling back one more current Dao shows that creation works again, and it
		// leaves no Dao bound to the thread.
		DaoCreater.currentDao();
		DaoCreater.rollbackCurrentTx();
	}
}
