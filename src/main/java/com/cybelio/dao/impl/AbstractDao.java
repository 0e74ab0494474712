/*
 * Base for Dao implementations that run SQL over one JDBC connection, taken from DaoConfig when
 * the object is built. Each query or update helper follows the same chain: create a prepared
 * statement, bind the varargs parameters, execute, and, for queries, convert the ResultSet into
 * maps, arrays or RowMapper objects. Every statement and result set made by these helpers is
 * recorded in shared sets and stays open until baseClose releases them together with the
 * connection, so results must be read before closing.
 */
package com.cybelio.dao.impl;

import com.cybelio.dao.Dao;
import com.cybelio.dao.DaoException;
import com.cybelio.dao.RowMapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDao implements Dao
{
	/**
	 * Marks whether the connection has been released; baseClose sets it to true.
	 */
	protected boolean closed = true;
	protected Connection conn;
	/**
	 * Each statement and result set opened through the base helpers is added here so baseClose can
	 * close them in one pass; nothing is removed earlier, so the sets grow with each call.
	 */
	protected Set<PreparedStatement> pstmts = new HashSet<>();
	protected Set<ResultSet> rss = new HashSet<>();
	
	/**
	 * Opens a fresh connection from the given configuration; a SQLException is rethrown as
	 * DaoException with the cause kept.
	 */
	protected AbstractDao(DaoConfig cfg) throws DaoException
	{
		try
		{
			conn = cfg.getConnection();
		}
		catch (SQLException e)
		{
			throw new DaoException("创建Dao对象失败！", e);
		}
	}
	
	/**
	 * Uses the shared DaoConfig, which loads db.properties on first use, so a missing or
	 * incomplete file makes this constructor fail.
	 */
	protected AbstractDao()
	{
		try
		{
			conn = DaoConfig.getInstance().getConnection();
		}
		catch (SQLException e)
		{
			throw new DaoException("创建Dao对象失败！", e);
		}
	}
	
	/**
	 * Prints the SQL to standard output and registers the statement for baseClose before returning
	 * it.
	 */
	protected PreparedStatement baseCreatePreparedStatement(String sql) throws SQLException
	{
		System.out.println("SQL: " + sql);
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmts.add(pstmt);
		return pstmt;
	}
	
	/**
	 * Prints the arguments, then binds them to parameters 1..n in order; for args (5, "a") the log
	 * shows {[5],[a]}, and a null array prints {} and binds nothing.
	 */
	protected PreparedStatement baseSetArgs4PreparedStatement(PreparedStatement pstmt, Object... args) throws SQLException
	{
		StringBuilder builder = new StringBuilder("{");
		if(args != null)
		{
			for(int i=0; i<args.length; i++)
			{
				if(i == 0)
				{
					builder.append("[" + args[i] + "]");
				}
				else
				{
					builder.append(",[" + args[i] + "]");
				}
			}
		}
		builder.append("}");
		
		System.out.println("参数: " + builder.toString());
		
		if(args != null)
		{
			for(int i=0; i<args.length; i++)
			{
				// Any java.util.Date, including its subclasses, is bound as an SQL TIMESTAMP, so its
				// time of day is kept.
				if(args[i] instanceof Date)
				{
					Date date = (Date) args[i];
					pstmt.setTimestamp(i + 1, new java.sql.Timestamp(date.getTime()));
				}
				else
				{
					// Other values go to setObject, leaving the SQL type to the driver.
					pstmt.setObject(i + 1, args[i]);
				}
			}
		}
		
		return pstmt;
	}
	
	protected ResultSet baseQuery(PreparedStatement pstmt) throws SQLException
	{
		ResultSet rs = pstmt.executeQuery();
		rss.add(rs);
		return rs;
	}
	
	protected ResultSet baseQuery(String sql, Object... args) throws SQLException
	{
		return baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
	}
	
	/**
	 * Closes result sets first, then statements, then the connection; each failure is only
	 * printed, so one bad close does not stop the rest.
	 */
	protected void baseClose() throws DaoException
	{
		for(ResultSet rs : rss)
		{
			try
			{
				if(rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		rss.clear();
		
		for(PreparedStatement pst : pstmts)
		{
			try
			{
				if(pst != null)
				{
					pst.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		pstmts.clear();
		
		try
		{
			if(conn != null && !conn.isClosed())
			{
				conn.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// With the reference dropped, any later helper call fails on the null connection.
		conn = null;
		closed = true;
	}
	
	/**
	 * Returns the driver's affected-row count; the statement stays registered until baseClose.
	 */
	protected int baseUpdate(String sql, Object... args) throws SQLException
	{
		return baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args).executeUpdate();
	}
	
	/**
	 * Builds one HashMap per row keyed by lower-cased column label, so a column aliased UserName
	 * gives key username; two columns with the same label keep only the later value, and no rows
	 * gives an empty list, not null.
	 */
	protected List<Map<String, Object>> baseMakeResultSetToListOfMap(ResultSet rs) throws SQLException
	{
		List<Map<String, Object>> list = new ArrayList<>();
		ResultSetMetaData md = rs.getMetaData();
		while(rs.next())
		{
			Map<String, Object> map = new HashMap<>();
			
			for (int i = 1; i <= md.getColumnCount(); i++)
			{
				map.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
			}
			
			list.add(map);
		} 
		
		return list;
	}
	
	/**
	 * Returns null when there is no row; a second row gives DaoException.
	 */
	protected Map<String, Object> baseMakeResultSetToUniqueMap(ResultSet rs) throws SQLException
	{
		ResultSetMetaData md = rs.getMetaData();
		
		if(rs.next())
		{
			Map<String, Object> map = new HashMap<>();
			
			for (int i = 1; i <= md.getColumnCount(); i++)
			{
				map.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
			}
			
			if(rs.next())
			{
				throw new DaoException("查询到多条记录！");
			}
			return map;
		} 
		
		return null;
	}
	
	protected List<Map<String, Object>> baseQueryListOfMap(String sql, Object... args) throws SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToListOfMap(rs);
	}
	
	protected Map<String, Object> baseQueryUniqueMap(String sql, Object... args) throws SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToUniqueMap(rs);
	}
	
	/**
	 * Each row becomes an array whose index i holds column i + 1, in select-list order; no rows
	 * gives an empty list.
	 */
	protected List<Object[]> baseMakeResultSetToListOfArray(ResultSet rs) throws SQLException
	{
		List<Object[]> list = new ArrayList<>();
		ResultSetMetaData md = rs.getMetaData();
		while(rs.next())
		{
			Object[] array = new Object[md.getColumnCount()];
			
			for (int i = 0; i < array.length; i++)
			{
				array[i] = rs.getObject(i + 1);
			}
			
			list.add(array);
		} 
		return list;
	}
	
	protected List<Object[]> baseQueryListOfArray(String sql, Object... args) throws SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToListOfArray(rs);
	}
	
	protected Object[] baseMakeResultSetToUniqueArray(ResultSet rs) throws SQLException
	{
		ResultSetMetaData md = rs.getMetaData();
		
		if(rs.next())
		{
			Object[] array = new Object[md.getColumnCount()];
			
			for (int i = 0; i < array.length; i++)
			{
				array[i] = rs.getObject(i + 1);
			}
			
			if(rs.next())
			{
				throw new DaoException("查询到多条记录！");
			}
			return array;
		}
		
		return null;
	}
	
	protected Object[] baseQueryUniqueArray(String sql, Object... args) throws SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToUniqueArray(rs);
	}
	
	/**
	 * The mapper is called once per row after the cursor advances, so a mapper that calls next
	 * itself skips rows.
	 */
	protected <T> List<T> baseMakeResultSetToList(RowMapper<T> mapper, ResultSet rs) throws DaoException, SQLException
	{
		List<T> list = new ArrayList<>();
		 
		while(rs.next())
		{
			list.add(mapper.getObjectFromCurrentRow(rs));
		}
		return list;
	}
	
	 
	protected <T> List<T> baseQuery(RowMapper<T> mapper, String sql, Object... args) throws DaoException, SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToList(mapper, rs);
	}
	
	/**
	 * A null return covers both no row and a mapper that returned null for the single row; a
	 * second row throws DaoException.
	 */
	protected <T> T baseMakeResultSetToUniqueObject(RowMapper<T> mapper, ResultSet rs) throws DaoException, SQLException
	{
		if(rs.next())
		{
			T object = mapper.getObjectFromCurrentRow(rs);
			if(rs.next())
			{
				throw new DaoException("查询到多条记录！");
			}
			return object;
		}
		
		return null;
	}
	
	protected <T> T baseQueryUniqueObject(RowMapper<T> mapper, String sql, Object... args) throws DaoException, SQLException
	{
		ResultSet rs = baseQuery(baseSetArgs4PreparedStatement(baseCreatePreparedStatement(sql), args));
		return baseMakeResultSetToUniqueObject(mapper, rs);
	}
	
}
