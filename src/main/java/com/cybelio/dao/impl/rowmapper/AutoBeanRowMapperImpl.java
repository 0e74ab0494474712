/*
 * Builds one bean per result set row by reflection. For every public one-argument setter whose
 * derived property name matches a column label, the column value is read with the getter that fits
 * the setter's parameter type and passed to that setter. Columns with no setter, and setters with
 * no column, are ignored, so a query may select any subset of the bean's properties.
 */
package com.cybelio.dao.impl.rowmapper;

import com.cybelio.dao.DaoException;
import com.cybelio.dao.RowMapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;

/**
 * Resultset映射成bean的实现
 * 通过反射调用bean的set方法实现
 */
public class AutoBeanRowMapperImpl<BeanType> implements RowMapper<BeanType>{

	private Class<BeanType> beanClass;
	
	public AutoBeanRowMapperImpl(Class<BeanType> beanClass){
		this.beanClass = beanClass;
	}
	
	/**
	 * Dispatch is by exact class, so a setter taking a Date subclass or an unlisted type such as
	 * BigDecimal reaches the exception. The column is read by name, which JDBC resolves without
	 * regard to case.
	 */
	private void putRsFdToBeanFd(Object bean,Method setMd,ResultSet rs,String fdName) 
			throws IllegalAccessException, IllegalArgumentException, 
				InvocationTargetException, SQLException, DaoException{
		//按set方法的参数类型从rs取值写入bean
		Class<?> paramType = setMd.getParameterTypes()[0];
		if(paramType == String.class){
			setMd.invoke(bean, rs.getString(fdName));
		}else if(paramType == int.class || paramType == Integer.class){
			setMd.invoke(bean, rs.getInt(fdName));
		}else if(paramType == double.class || paramType == Double.class ){
			setMd.invoke(bean, rs.getDouble(fdName));
		}else if(paramType == float.class || paramType == Float.class ){
			setMd.invoke(bean, rs.getFloat(fdName));
		}else if(paramType == long.class || paramType == Long.class ){
			setMd.invoke(bean, rs.getLong(fdName));
		}else if(paramType == boolean.class || paramType == Boolean.class){
			setMd.invoke(bean, rs.getBoolean(fdName));
		}else if(paramType == Date.class ){
			setMd.invoke(bean, rs.getTimestamp(fdName));
		}else if(paramType == short.class || paramType == Short.class ){
			setMd.invoke(bean, rs.getShort(fdName));
		}else if(paramType == byte.class || paramType == Byte.class ){
			setMd.invoke(bean, rs.getByte(fdName));
		}else{//目前只支持以上基本类型 
			throw new DaoException("目前Dao尚不支持的bean属性的类型："+paramType.getName());
		}
		// getInt and the like give 0 or false for SQL NULL; a wrapper-typed property gets null.
		if(!paramType.isPrimitive() && rs.wasNull()){
			setMd.invoke(bean, (Object) null);
		}
	}
	
	public BeanType getObjectFromCurrentRow(ResultSet rs) throws SQLException, DaoException {
		try {
			// Needs an accessible no-argument constructor; a failure here is wrapped in
			// DaoException below.
			BeanType bean = beanClass.newInstance();
			ResultSetMetaData rsmd = rs.getMetaData();
			Method[] mds = beanClass.getMethods();
			for(Method md : mds){
				//以set开头的方法为bean属性的set方法
				String mdName = md.getName();
				// For example, setUserName gives userName, which then matches a column labelled
				// USERNAME or username. A setter of an unsupported type fails only when its name
				// matches a column.
				if(mdName.startsWith("set") && mdName.length() > 3 
						&& md.getParameterTypes().length == 1){//只有一个参数的set方法
					String fdName = mdName.substring(3, 4).toLowerCase()
							+ mdName.substring(4);//该方法对应的字段名
					//查找resultset中有无属性中的字段名
					boolean existsFdName = false;
					// Labels, not names, are compared, so SQL aliases choose the property.
					for(int columnIndex=1;columnIndex <= rsmd.getColumnCount();columnIndex++){
						if(fdName.equalsIgnoreCase(rsmd.getColumnLabel(columnIndex))){
							existsFdName = true;
							break;
						}
					}
					if(existsFdName){//如果Resultset中有字段名，才放
						putRsFdToBeanFd(bean,md,rs,fdName);
					}
				}
			}
			return bean;
		} catch (Exception e) {
			// A DaoException from the type dispatch passes through unchanged; reflection and SQL
			// errors are wrapped.
			if(e instanceof DaoException){
				throw (DaoException)e;
			}else{
				throw new DaoException(e);
			}
		}
	}
	
}
