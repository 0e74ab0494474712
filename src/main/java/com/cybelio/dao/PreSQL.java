package com.cybelio.dao;

import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 该类定义了对数据库进行预编译SQL操作的常规方法。
 */
public interface PreSQL
{
	/**
	 * @return >0 成功，<=0 失败
	 */
	int update(Object... args) throws DaoException;

	/**
	 * Hands back the raw ResultSet instead of a converted result, so the caller reads it while its
	 * statement is still open. Unlike the queryXxx methods below, this method documents no
	 * null-or-empty convention for a query that finds nothing.
	 */
	ResultSet query(Object... args) throws DaoException;

	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Map<String, Object>> queryMapList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Object[]> queryArrayList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	<T> List<T> queryList(RowMapper<T> mapper, Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	<T> List<T> queryBeanList(Class<T> beanClass, Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Integer> queryIntegerList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Long> queryLongList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Float> queryFloatList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Double> queryDoubleList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Boolean> queryBooleanList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<Date> queryDateList(Object... args) throws DaoException;
	
	/**
	 * @return list==null、list.size()==0 带表未查询到（) 
	 */
	List<String> queryStringList(Object... args) throws DaoException;
	
	
	/**
	 * @return null带表未查询到  
	 */
	Map<String, Object> queryUniqueMap(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Object[] queryUniqueArray(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到、失败
	 */
	<T> T queryUniqueObject(RowMapper<T> mapper, Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	<T> T queryUniqueBean(Class<T> beanClass, Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Integer queryInteger(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Long queryLong(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Float queryFloat(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Double queryDouble(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Boolean queryBoolean(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	Date queryDate(Object... args) throws DaoException;
	
	/**
	 * @return null带表未查询到  
	 */
	String queryString(Object... args) throws DaoException;
}
