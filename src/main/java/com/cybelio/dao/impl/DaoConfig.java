/*
 * Holds the JDBC driver class, URL, credentials and a transaction flag, and opens connections from
 * them with DriverManager. Two lazily built singletons exist: getLazyInstance keeps the built-in
 * defaults for init or the setters to replace, while getInstance loads every value from
 * db.properties at the classpath root. Both loaders require the four connection keys, treat
 * transaction.use as optional and load the driver class; AbstractDao calls getConnection for each
 * Dao it builds.
 */
package com.cybelio.dao.impl;

import com.cybelio.dao.DaoException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DaoConfig
{
	/**
	 * Holder classes: each singleton is created only when its getter first touches the holder, and
	 * class initialization makes that happen once.
	 */
	private static class EmptyDaoConfigInner
	{
		private static DaoConfig config = new DaoConfig(0);
	}
	
	private static class FullDaoConfigInner
	{
		private static DaoConfig config = new DaoConfig(1);
	}
	
	/**
	 * Its values stay the defaults below until init or a setter changes them.
	 */
	public static DaoConfig getLazyInstance()
	{
		return EmptyDaoConfigInner.config;
	}

	public static DaoConfig getInstance()
	{
		// The first call loads db.properties; if the constructor throws, the error surfaces here,
		// wrapped by class initialization.
		return FullDaoConfigInner.config;
	}

	private String driver_class = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	private String url = "jdbc:sqlserver://localhost:1433;databaseName=mydb";
	private String user = "sa";
	private String password = "<password>";
	private boolean use_transaction = false;
	
	/**
	 * Flag 0 returns at once with the defaults; any other flag reads the file, checks the keys and
	 * loads the driver class before getConnection is used.
	 */
	private DaoConfig(int flag)
	{
		if(flag == 0)
		{
			return;
		}
		
		try
		{
			Properties props = new Properties();
			InputStream is = TransactionDaoImpl.class.getResourceAsStream("/db.properties");
			if(is == null)
			{
				throw new DaoException("在类的根路径下没有找到配置文件db.properties !");
			}
			try
			{
				props.load(is);
			}
			finally
			{
				is.close();
			}
			
			if(props.getProperty("connection.driver_class") == null)
			{
				throw new DaoException("在Dao配置文件中找不到属性：connection.driver_class");
			}
			driver_class = props.getProperty("connection.driver_class");
			
			if(props.getProperty("connection.url") == null)
			{
				throw new DaoException("在Dao配置文件中找不到属性：connection.url");
			}
			url = props.getProperty("connection.url");
			
			if(props.getProperty("connection.username") == null)
			{
				throw new DaoException("在Dao配置文件中找不到属性：connection.username");
			}
			user = props.getProperty("connection.username");

			if(props.getProperty("connection.password") == null)
			{
				throw new DaoException("在Dao配置文件中找不到属性：connection.password");
			}
			password = props.getProperty("connection.password");
			
			if(props.getProperty("transaction.use") != null)
			{
				try
				{
					// parseBoolean gives true only for "true" in any letter case, so a value such
					// as yes gives false.
					use_transaction = Boolean.parseBoolean(props.getProperty("transaction.use"));
				}
				catch(Exception e)
				{
					System.err.println("警告：在Dao配置文件中，发现属性transaction.use配置错误！属性transaction.use默认取值false 。");
				}
			}
			else
			{
				System.err.println("警告：在Dao配置文件中未配置属性：transaction.use！属性transaction.use默认取值false 。");
			}
			
			Class.forName(driver_class);			
		}
		catch(Exception e)
		{
			/* 
			 * 1、防止配置文件不存在；
			 * 2、属性项 连接字符串，用户名，密码 不存在时，抛异常
			 */
			e.printStackTrace();
			throw new DaoException("Dao初始化异常：" + e);
		}
	}
	
	/**
	 * Applies the same checks as the file loader, in order, copying each key as soon as it is
	 * found: a missing connection.url throws after driver_class was already replaced. A missing
	 * transaction.use leaves the current flag unchanged.
	 */
	public void init(Properties props)
	{
		try
		{
			if(props.getProperty("connection.driver_class") == null)
			{
				throw new DaoException("在Dao配置中找不到属性：connection.driver_class");
			}
			driver_class = props.getProperty("connection.driver_class");
			
			if(props.getProperty("connection.url") == null)
			{
				throw new DaoException("在Dao配置中找不到属性：connection.url");
			}
			url = props.getProperty("connection.url");
			
			if(props.getProperty("connection.username") == null)
			{
				throw new DaoException("在Dao配置中找不到属性：connection.username");
			}
			user = props.getProperty("connection.username");

			if(props.getProperty("connection.password") == null)
			{
				throw new DaoException("在Dao配置中找不到属性：connection.password");
			}
			password = props.getProperty("connection.password");
			
			if(props.getProperty("transaction.use") != null)
			{
				try
				{
					use_transaction = Boolean.parseBoolean(props.getProperty("transaction.use"));
				}
				catch(Exception e)
				{
					System.err.println("警告：在Dao配置中，发现属性transaction.use配置错误！属性transaction.use默认取值false 。");
				}
			}
			else
			{
				System.err.println("警告：在Dao配置中未配置属性：transaction.use！属性transaction.use默认取值false 。");
			}
			
			Class.forName(driver_class);
		}
		catch(Exception e)
		{
			throw new DaoException("Dao初始化异常：" + e);
		}
	}

	public void setDriver_class(String driver_class)
	{
		this.driver_class = driver_class;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setUse_transaction(boolean use_transaction)
	{
		this.use_transaction = use_transaction;
	}

	public boolean useTransaction()
	{
		return use_transaction;
	}

	/**
	 * Opens a new connection on every call; nothing is pooled or cached here.
	 */
	Connection getConnection() throws SQLException
	{
		return DriverManager.getConnection(url, user, password);
	}
	

}
