/*
 * Builds Dao instances and keeps one per thread. createDao picks TransactionDaoImpl or
 * NoTransactionDaoImpl, either from DaoConfig or from an explicit TX_USE_YES or TX_USE_NO.
 * currentDao lazily creates the thread's Dao, opens a transaction if it is transactional, and
 * binds it in a ThreadLocal. commitCurrentTx or rollbackCurrentTx ends that unit of work by
 * closing the Dao and clearing the binding.
 */
package com.cybelio.dao;

import com.cybelio.dao.impl.DaoConfig;
import com.cybelio.dao.impl.NoTransactionDaoImpl;
import com.cybelio.dao.impl.TransactionDaoImpl;

/**
 * 数据访问对象组件生成器
 */
public class DaoCreater {
	/**
	 * 生成数据访问对象组件，Dao实例通过读取配置文件决定生成哪种实现。
	 * 
	 * @return 数据库访问对象接口的实现类型。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public static Dao createDao() throws DaoException {
		return DaoConfig.getInstance().useTransaction() ? createDao(Dao.TX_USE_YES)
				: createDao(Dao.TX_USE_NO);
	}

	/**
	 * 生成数据访问对象组件。
	 * 
	 * @param tx_use
	 *            是否 使用事务 取值 Dao.TX_USE_YES 使用事务 Dao.TX_USE_NO 不使用事务
	 * @return 数据库访问对象接口的实现类型。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public static Dao createDao(int tx_use) throws DaoException {
		switch (tx_use) {
		case Dao.TX_USE_YES:
			return new TransactionDaoImpl();
		case Dao.TX_USE_NO:
			return new NoTransactionDaoImpl();
		default:
			throw new DaoException("不支持的方法参数！");
		}
	}

	private static final ThreadLocal<Dao> threadLocal = new ThreadLocal<Dao>();

	/**
	 * 在带事务控制的模式下，提供一种从threadlocal中取得线程唯一的一个DAO对象的方法。
	 * 
	 * @return 当前DAO对象
	 * @throws DaoException
	 */
	public static Dao currentDao() throws DaoException {
		Dao dao = threadLocal.get();
		// Runs on a thread's first call; if creation or beginTransaction fails, nothing is bound
		// and the next call tries again.
		if (dao == null) {
			try {
				dao = createDao();
				System.out.println("当前Dao创建成功。");
				if (dao instanceof TransactionDaoImpl) {
					dao.beginTransaction();
					System.out.println("当前Dao开启事务成功。");
				}
			} catch (DaoException e) {
				throw new CurrentDaoInitialException(e);
			}
			threadLocal.set(dao);
		}
		return dao;
	}

	/**
	 * 关闭当前DAO并从threalocal中移除引用
	 * 
	 * @throws DaoException
	 */
	private static void closeCurrentDao() throws DaoException {
		try {
			// With nothing bound, currentDao first creates a Dao, possibly opening a transaction,
			// only to close it here; remove still runs if close throws.
			currentDao().close();
		} finally {
			threadLocal.remove();
		}
		System.out.println("当前Dao关闭。");
	}

	/**
	 * 提交当前DAO使用的事务，并关闭连接，并从threalocal中移除自己
	 * 
	 * @throws DaoException
	 */
	public static void commitCurrentTx() throws DaoException {
		if (currentDao() instanceof TransactionDaoImpl) {
			currentDao().commitTransaction();
			System.out.println("当前Dao提交事务成功。");
		}
		// Skipped when commit throws, which leaves the Dao bound until rollbackCurrentTx clears
		// it.
		closeCurrentDao();
	}

	/**
	 * 回滚提交当前DAO使用的事务，并关闭连接，并从threalocal中移除自己 注意：此方法异常直接抛出。
	 */
	public static void rollbackCurrentTx() {
		try {
			if (currentDao() instanceof TransactionDaoImpl) {
				currentDao().rollbackTransaction();
				System.out.println("当前Dao回滚事务。");
			}
		} catch (DaoException e) {
			e.printStackTrace();
			// Rethrown without a throws clause because DaoException is unchecked; an exception
			// from closeCurrentDao in finally would replace it.
			throw e;
		} finally {
			closeCurrentDao();
		}
	}

	private DaoCreater() {
	}

	public static void main(String[] args) {

		Dao dao = DaoCreater.createDao();
		dao.beginTransaction();
		dao.update("delete from student ");

		PreSQL presql = dao.preSQL("insert into student values(?,?,?)");
		for (int i = 200; i < 300; i++) {
			presql.update(i, "姓名" + i, i);
		}
		System.out.println(dao.queryMapList("select * from student"));
		dao.commitTransaction();
		dao.close();
	}
}
