/*
 * Runs SQL through the base* helpers inherited from AbstractDao without any transaction control,
 * turning each SQLException into a DaoException. Every query, update, preSQL, close and
 * transaction method first checks the inherited closed flag and refuses to work once it is set;
 * both constructors clear that flag. Ad-hoc methods take the SQL and its arguments together.
 * preSQL instead prepares one statement and returns an object that rebinds new arguments on that
 * same statement for each call. Rows are mapped through shared typed row-mapper singletons or a
 * bean mapper built per call, and the transaction methods only print a warning.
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

public class NoTransactionDaoImpl extends AbstractDao {

	/**
	 * Builds the DAO from the default setup in the parent constructor, then clears closed so the
	 * new object accepts calls whatever the parent left in that field.
	 */
	public NoTransactionDaoImpl() throws DaoException{
		super();
		this.closed = false;
	}

	/**
	 * Same as the default constructor but passes cfg to the parent; closed is cleared only after
	 * super(cfg) returns, so a DaoException from the parent means no object exists.
	 */
	public NoTransactionDaoImpl(DaoConfig cfg) throws DaoException{
		super(cfg);
		this.closed = false;
	}

	/**
	 * Returns the ResultSet from baseQuery as it is, with no mapping, so the caller reads the rows
	 * itself.
	 */
	public ResultSet query(String sql, Object... args) throws DaoException {
		// This guard is repeated in every operation: once closed is true, the call fails with
		// DaoException before any base helper runs.
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * Each row becomes a Map through baseQueryListOfMap; the key format is decided there.
	 */
	public List<Map<String, Object>> queryMapList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryListOfMap(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Object[]> queryArrayList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryListOfArray(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * The caller's mapper is applied to each row by baseQuery; this is the general form that the
	 * typed list methods below specialise.
	 */
	public <T> List<T> queryList(RowMapper<T> mapper, String sql,
			Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(mapper, sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public <T> List<T> queryBeanList(Class<T> beanClass, String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			// A new AutoBeanRowMapperImpl is built for each call because it is tied to beanClass,
			// unlike the typed mappers, which are shared singletons.
			return baseQuery(new AutoBeanRowMapperImpl<T>(beanClass), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Integer> queryIntegerList(String sql, Object... args)
			throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			// IntegerRowMapperImpl.getInstance() gives one shared mapper, so this call creates no
			// mapper object; the Long, Float, Double, Boolean, Date and String list methods follow
			// the same pattern.
			return baseQuery(IntegerRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Long> queryLongList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(LongRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Float> queryFloatList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(FloatRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Double> queryDoubleList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(DoubleRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Boolean> queryBooleanList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(BooleanRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<Date> queryDateList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(DateRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	@Override
	public List<String> queryStringList(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQuery(StringRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * The unique methods expect a single result row; how zero or several rows are handled is left
	 * to baseQueryUniqueMap and the other unique helpers.
	 */
	public Map<String, Object> queryUniqueMap(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueMap(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Object[] queryUniqueArray(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueArray(sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public <T> T queryUniqueObject(RowMapper<T> mapper, String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(mapper, sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * Like queryBeanList, but the new bean mapper is passed to baseQueryUniqueObject, so one bean
	 * comes back instead of a list.
	 */
	public <T> T queryUniqueBean(Class<T> beanClass, String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(new AutoBeanRowMapperImpl<T>(beanClass), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * Scalar lookups such as a count reuse baseQueryUniqueObject with the shared Integer mapper;
	 * the other scalar methods below swap in the matching mapper.
	 */
	public Integer queryInteger(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(IntegerRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Long queryLong(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(LongRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Float queryFloat(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(FloatRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Double queryDouble(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(DoubleRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Boolean queryBoolean(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(BooleanRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public Date queryDate(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(DateRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	public String queryString(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseQueryUniqueObject(StringRowMapperImpl.getInstance(), sql, args);
		} catch (SQLException e) {
			throw new DaoException("查询失败！", e);
		}
	}

	/**
	 * The update count from baseUpdate is returned unchanged; failures are reported as an update
	 * error rather than a query error.
	 */
	public int update(String sql, Object... args) throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		try {
			return baseUpdate(sql, args);
		} catch (SQLException e) {
			throw new DaoException("更新失败！", e);
		}
	}

	/**
	 * No throws clause is declared, yet DaoException is thrown here, so DaoException must be an
	 * unchecked exception.
	 */
	public PreSQL preSQL(final String sql) {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		// The try covers the anonymous-class creation itself, because the instance initializer can
		// throw SQLException while the object is being built.
		try{
			return new PreSQL(){

				// This one statement belongs to this PreSQL object and is reused by every call on
				// it, with new arguments bound each time.
				private PreparedStatement pst;

				//初始化块
				{
					// Runs during the new expression; if preparing fails, no PreSQL is returned
					// and the error is caught by the outer catch.
					pst = baseCreatePreparedStatement(sql);
				}

				// Returns the raw ResultSet of the prepared statement after binding args, the
				// prepared form of the outer query method.
				public ResultSet query(Object... args)throws DaoException {
					// Checks the enclosing DAO's flag, not a flag of its own, so closing the DAO
					// stops every PreSQL created from it.
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						// baseSetArgs4PreparedStatement returns the statement it bound, so binding
						// and execution chain in one expression.
						return baseQuery(baseSetArgs4PreparedStatement(pst, args));
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Map<String, Object>> queryMapList(Object... args)throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						// Execution and conversion are two separate steps here; the outer methods
						// get both from a single base helper that takes SQL text.
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToListOfMap(rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@SuppressWarnings("unchecked")
				public <T> List<T> queryList(RowMapper<T> mapper, Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(mapper, rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				@SuppressWarnings("unchecked")
				public <T> List<T> queryBeanList(Class<T> beanClass, Object... args)throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						// A new bean mapper is built for each call, so one PreSQL can return
						// different bean types across calls.
						return baseMakeResultSetToList(new AutoBeanRowMapperImpl<T>(beanClass), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Map<String, Object> queryUniqueMap(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						// Each unique method runs the bound statement and hands the whole
						// ResultSet to a baseMakeResultSetToUnique helper that picks out the
						// single result.
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueMap(rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Object[] queryUniqueArray(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueArray(rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public <T> T queryUniqueObject(RowMapper<T> mapper, Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(mapper, rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public <T> T queryUniqueBean(Class<T> beanClass, Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(new AutoBeanRowMapperImpl<T>(beanClass), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Integer queryInteger(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						// From here to queryString, only the shared mapper passed to
						// baseMakeResultSetToUniqueObject changes between methods.
						return baseMakeResultSetToUniqueObject(IntegerRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Long queryLong(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(LongRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Float queryFloat(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(FloatRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Double queryDouble(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(DoubleRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Boolean queryBoolean(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(BooleanRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public Date queryDate(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(DateRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public String queryString(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToUniqueObject(StringRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Integer> queryIntegerList(Object... args)
						throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						// The typed list methods mirror the scalar ones but collect every row with
						// baseMakeResultSetToList.
						return baseMakeResultSetToList(IntegerRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Long> queryLongList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(LongRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Float> queryFloatList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(FloatRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Double> queryDoubleList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(DoubleRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Boolean> queryBooleanList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(BooleanRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<Date> queryDateList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(DateRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				public List<String> queryStringList(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToList(StringRowMapperImpl.getInstance(), rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}

				// Runs an INSERT, UPDATE or DELETE on the prepared statement and returns the JDBC
				// update count.
				public int update(Object... args) throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						// Calls executeUpdate directly on the bound statement instead of going
						// through a base helper, unlike the outer update, which uses baseUpdate.
						return baseSetArgs4PreparedStatement(pst, args).executeUpdate();
					} catch (SQLException e) {
						throw new DaoException("更新失败！", e);
					}
				}

				// Returns one Object[] per row, built by baseMakeResultSetToListOfArray from the
				// bound statement's results.
				public List<Object[]> queryArrayList(Object... args)
						throws DaoException {
					if(NoTransactionDaoImpl.this.closed)
						throw new DaoException("本Dao对象已经关闭！");
					try {
						ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(pst, args));
						return baseMakeResultSetToListOfArray(rs);
					} catch (SQLException e) {
						throw new DaoException("查询失败！", e);
					}
				}
			};
		}catch(SQLException e){
			// Reports any SQLException from preparing the statement as a PreSQL creation failure,
			// keeping the cause.
			throw new DaoException("创建PreSQL对象失败！", e);
		}
	}

	/**
	 * Refuses to run while closed is already true; setting the flag and releasing resources are
	 * left to baseClose.
	 */
	public void close() throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		baseClose();
	}

	/**
	 * 本Dao对象不支持事务管理，无需开启事务。（可以不必理会本警告）
	 */
	public void beginTransaction() throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		// Prints the warning to stderr and returns; nothing here touches the connection, so
		// calling it in the usual begin, commit or rollback order stays harmless.
		System.err.println("警告：本Dao对象不支持事务管理，无需开启事务。（可以不必理会本警告）");
	}

	/**
	 * 本Dao对象不支持事务管理，无需提交事务。（可以不必理会本警告）
	 */
	public void commitTransaction() throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		// Commit is a no-op apart from the warning, so updates made before it have already gone
		// through their own base calls.
		System.err.println("警告：本Dao对象不支持事务管理，无需提交事务。（可以不必理会本警告）");
	}

	/**
	 * 本Dao对象不支持事务管理，无需回滚事务。（可以不必理会本警告）
	 */
	public void rollbackTransaction() throws DaoException {
		if(this.closed)
			throw new DaoException("本Dao对象已经关闭！");
		// Rollback prints the warning only and undoes nothing; changes already made through update
		// are not reversed by this call.
		System.err.println("警告：本Dao对象不支持事务管理，无需回滚事务。（可以不必理会本警告）");
	}
}
