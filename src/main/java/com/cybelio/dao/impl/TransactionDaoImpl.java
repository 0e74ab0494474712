/*
 * Wraps one database connection in a data-access object whose statements run only inside an
 * explicitly opened transaction. Auto-commit is switched off when the object is built. Every
 * update and query method first checks that the object is still open and that beginTransaction has
 * been called, then delegates to an inherited base helper and turns any SQLException into a
 * DaoException. The transaction flag and the inherited closed flag are the shared state:
 * beginTransaction sets the flag, commitTransaction or rollbackTransaction clears it, and close
 * rolls back whatever is still open. preSQL returns a reusable prepared-statement wrapper whose
 * methods check the same two flags on every call.
 */
package com.cybelio.dao.impl;

import com.cybelio.dao.DaoException;
import com.cybelio.dao.PreSQL;
import com.cybelio.dao.RowMapper;
import com.cybelio.dao.impl.rowmapper.AutoBeanRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.BooleanRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.DateRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.DoubleRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.FloatRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.IntegerRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.LongRowMapperImpl;
import com.cybelio.dao.impl.rowmapper.StringRowMapperImpl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>事务方式Dao对象，使用setAutoCommit方式暂时停止自动向数据库提交的SQL语句继而保证数据一致性。
 * 通过取消会话的默认auto commit的行为，那么我们可以一次提交多条更新语句，
 * 这样可以保证数据的一致性。
 * </p>
 */
public class TransactionDaoImpl extends AbstractDao {
	/**
	 * 是否开启事务
	 */
	private boolean transaction;
	
	/**
	 * 以默认配置创建一个事务Dao对象。
	 * @throws DaoException
	 */
	public TransactionDaoImpl() throws DaoException {
		// The inherited connection field conn is used right after super returns, so the superclass
		// constructor is expected to have opened it; if it throws, this constructor never runs its
		// try block.
		super();
		try {
			// Auto-commit is turned off once here and no method of this class turns it back on, so
			// every statement executed through this object waits for commitTransaction or
			// rollbackTransaction.
			conn.setAutoCommit(false);
			// closed is cleared only after setAutoCommit succeeded, so a reachable object is never
			// marked open while its connection still auto-commits.
			closed = false;
		} catch (SQLException e) {
			// The caller never receives a reference when the constructor throws and so could not
			// call close; baseClose is run here so the resources acquired by super are released
			// before the exception leaves.
			baseClose();
			throw new DaoException("创建Dao对象失败！", e);
		}
	}
	
	/**
	 * 以指定配置创建一个事务Dao对象。
	 * @param cfg
	 * @throws DaoException
	 */
	public TransactionDaoImpl(DaoConfig cfg) throws DaoException {
		// Same sequence as the no-argument constructor, except that the superclass builds the
		// connection from the given configuration.
		super(cfg);
		try {
			// As in the default constructor, auto-commit is disabled before the object counts as
			// open.
			conn.setAutoCommit(false);
			closed = false;
		} catch (SQLException e) {
			// Releases the connection opened by super(cfg), because the failed object can never be
			// closed by its caller.
			baseClose();
			throw new DaoException("创建Dao对象失败！", e);
		}
	}
	
	/**
	 * @return 是否开启事务。如果本对象已经关闭则抛出Dao异常。
	 */
	private boolean isTransaction() {
		// Reading the flag also enforces the closed check, so any path that goes through
		// isTransaction rejects a closed object even if it skipped its own check.
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		return transaction;
	}
	
	/**
	 * 开启事务，所有更新、查询SQL语句都不会自动提交，直至事务被提交或回滚。
	 * 如果事务已经开启，则抛出Dao异常。
	 * @throws DaoException
	 */
	public void beginTransaction() throws DaoException {
		// The closed check comes first so that a closed object reports being closed rather than
		// any transaction state.
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		// Nested or repeated begins are refused; the flag stays true and the already running
		// transaction is left untouched, so the caller must commit or roll back before beginning
		// again.
		if(isTransaction()) throw new DaoException("事务已经开启，不允许重复开启事务！");
		// Only the flag changes here; no database call is made, because auto-commit is already off
		// and the driver starts its transaction on the next statement.
		transaction = true;
	}
	
	/**
	 * 提交事务。
	 * @throws DaoException
	 */
	public void commitTransaction() throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		// Committing without a begun transaction is refused, which keeps begin and commit paired
		// one to one.
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许提交事务！");
		try {
			// The flag is cleared only after commit succeeds; if commit throws, the flag stays
			// true so the caller can still call rollbackTransaction on the same transaction.
			conn.commit();
			transaction = false;
		} catch (SQLException e) {
			throw new DaoException("提交事务失败！", e);
		}
	}
	
	/**
	 * 回滚事务。
	 * @throws DaoException
	 */
	public void rollbackTransaction() throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		// Rolling back with no open transaction is refused in the same way as commit.
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许回滚事务！");
		try {
			// As with commit, a failed rollback leaves the flag true, so close will attempt the
			// rollback again.
			conn.rollback();
			transaction = false;
		} catch (SQLException e) {
			throw new DaoException("回滚事务失败！", e);
		}
	}
	
	/**
	 * 关闭当前Dao对象，释放其占用的计算机系统级资源。
	 * 如果关闭当前Dao对象时事务尚未提交，则事务将被回滚。
	 * @throws DaoException
	 */
	public void close() throws DaoException {
		// A second call to close is refused instead of silently ignored.
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		// The finally block makes baseClose run even when the rollback below throws; in that case
		// the DaoException from rollbackTransaction still propagates after the resources are
		// released.
		try {
			if(isTransaction()) {
				// Uncommitted work is discarded rather than committed, so forgetting
				// commitTransaction loses the changes instead of saving half of them.
				rollbackTransaction();
				// The warning is printed only when the rollback succeeded, because a throwing
				// rollback skips this line.
				System.err.println("警告：事务未结束，事务已在关闭资源的过程中被回滚！");
			}
		} finally {
			//关闭计算机系统级资源
			baseClose();
		}
	}
	
	/**
	 * 基于单表更新的操作。
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return SQL语句对表更新影响的记录数
	 * @throws DaoException 基于表更新操作失败
	 */
	public int update(String sql, Object... args) throws DaoException {
		// Updates are refused outside a transaction; for example, after begin, update, commit, a
		// further update throws until beginTransaction is called again.
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行更新！");
		try {
			// The affected row count comes straight from baseUpdate; the change is not visible to
			// other connections until commitTransaction, and rollbackTransaction undoes it
			// together with every other update since begin.
			return baseUpdate(sql, args);
		} catch (SQLException e) {
			// The SQLException is kept as the cause, so the driver's error code and message
			// survive the wrapping.
			throw new DaoException("更新失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果集
	 * @throws DaoException 基于表查询操作失败
	 */
	public ResultSet query(String sql, Object... args) throws DaoException {
		// Queries need an open transaction too, so reads run in the same uncommitted transaction
		// as earlier updates and can see their rows.
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Returns the raw ResultSet from baseQuery without mapping it, unlike the other query
			// methods that return Java collections.
			return baseQuery(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>该方法将查询返回的结果集映射为List&lt;Map&lt;String, Object>>。</p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Java类型集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Map<String, Object>> queryMapList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// baseQueryListOfMap runs the statement and builds one map per row in a single call.
			return baseQueryListOfMap(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>该方法将查询返回的结果集映射为List&lt;Object[]>。</p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Java类型集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Object[]> queryArrayList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Same flow as queryMapList, but each row becomes an Object array instead of a map.
			return baseQueryListOfArray(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用mapper所提供的方式映射为List&lt;T>类型。
	 * </p>
	 * 
	 * @param mapper SQL语句结果集与List&lt;T>映射器
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的List&lt;T>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public <T> List<T> queryList(RowMapper<T> mapper, String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// The caller-supplied mapper decides how each row becomes a T; this method only adds
			// the state checks and the exception wrapping.
			return baseQuery(mapper, sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain AutoBeanRowMapperImpl 缺省Bean映射方式}映射为List&lt;T>类型。
	 * </p>
	 * 
	 * @param beanClass Bean DTO的Class对象
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的List&lt;T>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public <T> List<T> queryBeanList(Class<T> beanClass, String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// A new AutoBeanRowMapperImpl is built for the given class on every call, unlike the
			// typed list methods below, which reuse the instance returned by getInstance.
			return baseQuery(new AutoBeanRowMapperImpl<T>(beanClass), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain IntegerRowMapperImpl 缺省映射方式}映射为List&lt;Integer>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的List&lt;Integer>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Integer> queryIntegerList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// The shared IntegerRowMapperImpl instance is passed to the same baseQuery overload as
			// queryList, so the integer list is a queryList with a fixed mapper.
			return baseQuery(IntegerRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain LongRowMapperImpl 缺省映射方式}映射为List&lt;Long>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的List&lt;Long>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Long> queryLongList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Same shape as queryIntegerList with the Long mapper; the remaining typed list
			// methods differ only in which getInstance mapper they pass.
			return baseQuery(LongRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain FloatRowMapperImpl 缺省映射方式}映射为List&lt;Float>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的List&lt;Float>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Float> queryFloatList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Float values come through the shared FloatRowMapperImpl instance.
			return baseQuery(FloatRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain DoubleRowMapperImpl 缺省映射方式}映射为List&lt;Double>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 实例化对象的List&lt;Double>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Double> queryDoubleList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Double values come through the shared DoubleRowMapperImpl instance.
			return baseQuery(DoubleRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain BooleanRowMapperImpl 缺省映射方式}映射为List&lt;Boolean>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 实例化对象的List&lt;Boolean>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<Boolean> queryBooleanList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Boolean values come through the shared BooleanRowMapperImpl instance.
			return baseQuery(BooleanRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain DateRowMapperImpl 缺省映射方式}映射为List&lt;java.util.Date>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 实例化对象的List&lt;java.util.Date>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<java.util.Date> queryDateList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Date values come through the shared DateRowMapperImpl instance; the return type is
			// java.util.Date.
			return baseQuery(DateRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作。
	 * <p>
	 * 该方法将查询返回的结果集使用{@linkplain StringRowMapperImpl 缺省映射方式}映射为List&lt;String>类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 实例化对象的List&lt;String>集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public List<String> queryStringList(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// String values come through the shared StringRowMapperImpl instance.
			return baseQuery(StringRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>该方法将查询返回的结果集映射为Map&lt;String, Object>。</p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Java类型集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public Map<String, Object> queryUniqueMap(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// The single-record variants delegate to baseQueryUnique helpers, which decide how an
			// empty result or several rows are handled.
			return baseQueryUniqueMap(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>该方法将查询返回的结果集映射为Object[]。</p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Java类型集合
	 * @throws DaoException 基于表查询操作失败
	 */
	public Object[] queryUniqueArray(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Single-record form of queryArrayList, returning one Object array.
			return baseQueryUniqueArray(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用mapper所提供的方式映射为T类型。
	 * </p>
	 * 
	 * @param mapper SQL语句结果集与T映射器
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Bean对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public <T> T queryUniqueObject(RowMapper<T> mapper, String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Single-record form of queryList: the same caller mapper, applied through
			// baseQueryUniqueObject.
			return baseQueryUniqueObject(mapper, sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain AutoBeanRowMapperImpl 缺省Bean映射方式}映射为T类型。
	 * </p>
	 * 
	 * @param beanClass Bean DTO的Class对象
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Bean对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public <T> T queryUniqueBean(Class<T> beanClass, String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// As in queryBeanList, a fresh bean mapper is created for this call only.
			return baseQueryUniqueObject(new AutoBeanRowMapperImpl<T>(beanClass), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain IntegerRowMapperImpl 缺省映射方式}映射为Integer类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Integer对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Integer queryInteger(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Each typed single-value method from here down is queryUniqueObject with a fixed
			// singleton mapper, so changing how one type is read means changing its mapper, not
			// these methods.
			return baseQueryUniqueObject(IntegerRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain LongRowMapperImpl 缺省映射方式}映射为Long类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Long对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Long queryLong(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Long variant of the same pattern.
			return baseQueryUniqueObject(LongRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain FloatRowMapperImpl 缺省映射方式}映射为Float类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Float对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Float queryFloat(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Float variant of the same pattern.
			return baseQueryUniqueObject(FloatRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain DoubleRowMapperImpl 缺省映射方式}映射为Double类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Double对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Double queryDouble(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Double variant of the same pattern.
			return baseQueryUniqueObject(DoubleRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain BooleanRowMapperImpl 缺省映射方式}映射为Boolean类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Boolean对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Boolean queryBoolean(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Boolean variant of the same pattern.
			return baseQueryUniqueObject(BooleanRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain DateRowMapperImpl 缺省映射方式}映射为java.util.Date类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的Date对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public Date queryDate(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// Date variant of the same pattern.
			return baseQueryUniqueObject(DateRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 基于单表查询的操作，查询唯一记录。
	 * <p>
	 * 结果集使用{@linkplain StringRowMapperImpl 缺省映射方式}映射为String类型。
	 * </p>
	 * 
	 * @param sql SQL语句，可以包含若干个IN参数，每个IN参数使用占位符'?'指定
	 * @param args SQL语句中IN参数列表，按照SQL语句中IN参数占位符顺序提供相应类型的值
	 * @return 查询结果对应的String对象
	 * @throws DaoException 基于表查询操作失败
	 */
	public String queryString(String sql, Object... args) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
		try {
			// String variant of the same pattern.
			return baseQueryUniqueObject(StringRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}
	
	/**
	 * 创建预编译SQL对象。
	 * @param sql SQL语句，其中可以包含占位符'?'，占位符指定了IN参数的位置
	 * @return PreSQL对象，用于使用预编译的方式更新/查询数据库中的数据
	 * @throws DaoException
	 */
	public PreSQL preSQL(final String sql) throws DaoException {
		if(closed) throw new DaoException("本Dao对象已经关闭！");
		// A PreSQL can only be created inside a transaction, but each of its methods rechecks the
		// flags when called, so one created in an earlier transaction can still be used after a
		// later beginTransaction.
		if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许创建PreSQL对象！");
		try {
			// The anonymous class reads the outer object's closed field and isTransaction, so
			// every statement it runs is governed by this object's transaction and is refused
			// after this object is closed.
			return new PreSQL() {
				/**
				 * SQL预编译语句对象，用于复用
				 */
				private PreparedStatement pstmt;
				{
					// The instance initializer runs while the anonymous object is built, so an
					// SQLException from baseCreatePreparedStatement escapes the new expression and
					// reaches the catch at the end of preSQL.
					pstmt = baseCreatePreparedStatement(sql);
				}
				
				// Each override repeats the closed and transaction checks of the outer methods,
				// because the PreSQL can outlive the transaction in which it was created.
				@Override
				public int update(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行更新！");
					try {
						// baseSetArgs4PreparedStatement returns the statement it bound, which
						// allows the chained executeUpdate; the arguments must follow the order of
						// the placeholders in the SQL given to preSQL.
						return baseSetArgs4PreparedStatement(pstmt, args).executeUpdate();
					} catch (SQLException e) {
						throw new DaoException("更新失败！", e);
					}
				}

				// Unlike the outer query, this one calls baseQuery with the already prepared and
				// bound statement instead of an SQL string.
				@Override
				public ResultSet query(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						// The raw ResultSet is returned as is, just like the outer query method.
						return baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Map<String, Object>> queryMapList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						// The query methods of PreSQL split the work into two steps: bind and
						// execute into a ResultSet, then convert it with a baseMakeResultSetTo
						// helper.
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// The map conversion step is the same one the outer queryMapList reaches
						// through baseQueryListOfMap.
						return baseMakeResultSetToListOfMap(rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public <T> List<T> queryList(RowMapper<T> mapper, Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						// The caller's mapper is applied to the rows of the reused statement's
						// result.
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						return baseMakeResultSetToList(mapper, rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Map<String, Object> queryUniqueMap(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						// Single-record conversion of the bound statement's result into one map.
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						return baseMakeResultSetToUniqueMap(rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Object[] queryUniqueArray(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Single-record conversion into one Object array.
						return baseMakeResultSetToUniqueArray(rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public <T> T queryUniqueObject(RowMapper<T> mapper,
						Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Single-record conversion with the caller's mapper; how an empty result
						// or several rows behave is decided inside
						// baseMakeResultSetToUniqueObject.
						return baseMakeResultSetToUniqueObject(mapper, rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public <T> List<T> queryBeanList(Class<T> beanClass,
						Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// As in the outer queryBeanList, the bean mapper is created fresh per call
						// from beanClass.
						return baseMakeResultSetToList(new AutoBeanRowMapperImpl<T>(beanClass), rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public <T> T queryUniqueBean(Class<T> beanClass,
						Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Single-record bean form, again with a new AutoBeanRowMapperImpl per
						// call.
						return baseMakeResultSetToUniqueObject(new AutoBeanRowMapperImpl<T>(beanClass), rs);
					} catch(SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}
				
				@Override
				public Integer queryInteger(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// The typed single-value methods of PreSQL reuse the same singleton
						// mappers as the outer methods, so both paths convert values the same way.
						return baseMakeResultSetToUniqueObject(IntegerRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Long queryLong(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Long single value through the shared LongRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(LongRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Float queryFloat(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Float single value through the shared FloatRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(FloatRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Double queryDouble(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Double single value through the shared DoubleRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(DoubleRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Boolean queryBoolean(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Boolean single value through the shared BooleanRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(BooleanRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public Date queryDate(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Date single value through the shared DateRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(DateRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public String queryString(Object... args) throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// String single value through the shared StringRowMapperImpl instance.
						return baseMakeResultSetToUniqueObject(StringRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Integer> queryIntegerList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// The typed list methods of PreSQL use baseMakeResultSetToList with the
						// same mappers as their single-value counterparts, so each row of the
						// result becomes one list element.
						return baseMakeResultSetToList(IntegerRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Long> queryLongList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Long list through the shared LongRowMapperImpl instance.
						return baseMakeResultSetToList(LongRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Float> queryFloatList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Float list through the shared FloatRowMapperImpl instance.
						return baseMakeResultSetToList(FloatRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Double> queryDoubleList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Double list through the shared DoubleRowMapperImpl instance.
						return baseMakeResultSetToList(DoubleRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Boolean> queryBooleanList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Boolean list through the shared BooleanRowMapperImpl instance.
						return baseMakeResultSetToList(BooleanRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<java.util.Date> queryDateList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Date list through the shared DateRowMapperImpl instance.
						return baseMakeResultSetToList(DateRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<String> queryStringList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// String list through the shared StringRowMapperImpl instance.
						return baseMakeResultSetToList(StringRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@Override
				public List<Object[]> queryArrayList(Object... args)
						throws DaoException {
					if(closed) throw new DaoException("本Dao对象已经关闭！");
					if(isTransaction() == false) throw new DaoException("事务尚未开启，不允许执行查询！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pstmt, args));
						// Array form of the result, one Object array per row, matching the outer
						// queryArrayList.
						return baseMakeResultSetToListOfArray(rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}
			};
		} catch (SQLException e) {
			// This catch receives only the SQLException from preparing the statement in the
			// initializer, because every method of the anonymous class catches its own; it is
			// wrapped with the cause alone and no message.
			throw new DaoException(e);
		}
	}
}
