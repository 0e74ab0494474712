package com.cybelio.dao;

import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 数据访问接口
 */
public interface Dao {
	/**
	 * 数据库连接配置文件名称
	 */
	public static final String CONNECTION_SOURCE = "/db.properties";
	/**
	 * 数据库连接属性：数据库驱动类
	 */
	public static final String KEY_DRIVER_CLASS = "connection.driver_class";
	/**
	 * 数据库连接属性：数据库连接字符串
	 */
	public static final String KEY_URL = "connection.url";
	/**
	 * 数据库连接属性：用户名
	 */
	public static final String KEY_USERNAME = "connection.username";
	/**
	 * 数据库连接属性：密码
	 */
	public static final String KEY_PASSWORD = "connection.password";
	/**
	 * 数据库连接属性：是否启动事务
	 */
	public static final String KEY_TRANSACTION_USE = "transaction.use";
	/**
	 * 控制当前DAO的属性key，值Dao.TX_USE_NO ,则不使用事务
	 */
	public static final String KEY_CURRENT_DAO_USE = "current_dao.use";
	/**
	 * 指明启用事务
	 */
	public static final int TX_USE_YES = 1;
	/**
	 * 指明不启用事务
	 */
	public static final int TX_USE_NO = 2;

	/**
	 * 开始事务，提交事务前，所有操作均是基于同一个 数据连接。 只有 事务模式的 dao实现此方法才有作用。
	 * 非事务模式调用此方法，抛出DaoException异常。 事务未提交或回滚前再次调用此方法，抛出DaoException异常。
	 * 
	 * @throws DaoException
	 */
	public void beginTransaction() throws DaoException;

	/**
	 * 提交事务。 只有 事务模式的 dao实现此方法才有作用。 非事务模式调用此方法，抛出DaoException异常。 事务未开始前调用此方法，抛出DaoException异常。
	 * 
	 * @throws DaoException
	 */
	public void commitTransaction() throws DaoException;

	/**
	 * 回滚事务。 只有 事务模式的 dao实现此方法才有作用。 非事务模式调用此方法，抛出DaoException异常。 事务未开始前调用此方法，抛出DaoException异常。
	 * 
	 * @throws DaoException
	 */
	public void rollbackTransaction() throws DaoException;

	/**
	 * 关闭DAO。释放相关资源。
	 */
	public void close();

	/**
	 * 执行一个更新操作，返回受影响的记录条数。操作可以是insert,update或delete。
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 受影响的记录条数。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public int update(String sql, Object... args) throws DaoException;

	/**
	 * 执行一个查询操作，用于获取容纳查询结果的ResultSet对象，需要手工进行ResultSet的迭代以及关闭。
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 容纳查询结果的ResultSet对象，需要手工关闭ResultSet对象以及迭代。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public ResultSet query(String sql, Object... args) throws DaoException;

	/**
	 * 执行一个查询操作，以自动迭代的方式取得查询结果。每一条查询结果被表示为一个Map&lt;String,Object&gt;对象，
	 * 值对象的key为字段的标签，value为字段的值。 数据类型为
	 * java.sql.ResultSetMetaData.getColumnType(int cIdx)的 方法取得。具体映射关系见 {@link java.sql.Types}
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 查询结果对象
	 * @throws DaoException
	 */
	public List<Map<String, Object>> queryMapList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，以自动迭代的方式取得查询结果。每一条查询结果被表示为一个Object[]对象，
	 * 值对象的顺序根据SQL中字段的顺序来。 数据类型为
	 * java.sql.ResultSetMetaData.getColumnType(int cIdx)的 方法取得。具体映射关系见 {@link java.sql.Types}
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 查询结果对象
	 * @throws DaoException
	 */
	public List<Object[]> queryArrayList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，以自动迭代的方式取得查询结果。每一条查询结果被RowMaper映射为目标类型。
	 * 
	 * @param mapper
	 *            够将ResultSet中当前行映射为一个值对象的类型。每一次迭代方法都会被调用到。
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return RowMaper映射目标类型的 List
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public <T> List<T> queryList(RowMapper<T> mapper, String sql,
			Object... args) throws DaoException;

	/**
	 * 执行一个查询操作，以自动迭代的方式取得查询结果，每一条查询语句结果被表示为一个bean。<br/>
	 * 此方法要求bean必须有无参的构造方法，对bean中的属性进行代码提示前，必须保证该bean有默认的构造方法。
	 * 属性名称和字段名称在忽略大小写的情况下是可以的【如字段名称
	 * v_param_id,属性名称为 v_PaRaM_iD或v_param_id或 vParamId等】。
	 * 
	 * @param beanClass
	 *            bean的Class类型， 每一次迭代，都会创建新的该类型的对象
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return bean的List，每条记录被表示为bean list中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public <T> List<T> queryBeanList(Class<T> beanClass, String sql,
			Object... args) throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Integer类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Integer> queryIntegerList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Long类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Long> queryLongList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Float类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Float> queryFloatList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Double类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Double> queryDoubleList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Boolean类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Boolean> queryBooleanList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。<br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Date类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<Date> queryDateList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，仅查询记录的第一个字段，并返回List的对象。 默认的格式为 yyyy-MM-dd <br/>
	 * 例如：如果result=southeast,us-east-1,sales-2,其中,result为字段名称，并且希望 select仅查询该字段；
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  List<String> valueList = queryStringList(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return String类型的List，每条记录中第一个字段的值被表示为List中的一个元素。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public List<String> queryStringList(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，对于查询结果只有1条记录的情况非常有用。
	 * 取得唯一的查询结果，表示为一个Map&lt;String,Object&gt;对象，值对象的key为字段的标签，value为字段的值。
	 * 数据类型为 java.sql.ResultSetMetaData.getColumnType(int cIdx)的
	 * 方法取得。具体映射关系见 {@link java.sql.Types}
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 查询结果对象，只查询到1条记录，返回表示该记录的Map&lt;String,Object&gt;对象。
	 *         没有查询到记录，返回null。注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Map<String, Object> queryUniqueMap(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，对于查询结果只有1条记录的情况非常有用。
	 * 取得唯一的查询结果，表示为一个Object数组，按照字段在select中的出现次序存储。每个字段数据类型为
	 * java.sql.ResultSetMetaData.getColumnType(int cIdx)的
	 * 方法取得。具体映射关系见 {@link java.sql.Types}
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 查询结果对象，只查询到1条记录，返回表示该记录的Object数组。 没有查询到记录，返回null。
	 *         注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Object[] queryUniqueArray(String sql, Object... args)
			throws DaoException;

	/**
	 * 执行一个查询操作，对于查询结果只有1条记录的情况非常有用。 自动将结果映射为一个java对象。
	 * 
	 * @param mapper
	 *            能将查询结果映射为一个值对象的类型。只会调用一次。
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 映射RowMapper目标类型的对象。只查询到1条记录，返回表示该记录的该类型对象。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public <T> T queryUniqueObject(RowMapper<T> mapper, String sql,
			Object... args) throws DaoException;

	/**
	 * 执行一个查询操作，对于查询结果只有1条记录的情况非常有用。 自动将单条结果映射为一个java对象。
	 * 
	 * @param beanClass
	 *            bean的Class类型
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return 映射bean类型的对象。只查询到1条记录，返回表示该记录的该类型对象。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public <T> T queryUniqueBean(Class<T> beanClass, String sql,
			Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Integer。 例如 <code>
	 * String sql = "select count(*) from ci_group";
	 * int recordCount = queryInteger(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Integer值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Integer queryInteger(String sql, Object... args)
			throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Long。 例如 <code>
	 * String sql = "select count(*) from ci_group";
	 * Long recordCount = queryLong(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Long值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Long queryLong(String sql, Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Float。 例如 <code>
	 * String sql = "select avg(p1) from p_p where p1 is not null";
	 * Float recordValue = queryFloat(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return float值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Float queryFloat(String sql, Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Double。 例如 <code>
	 * String sql = "select avg(p1) from p_p where p1 is not null";
	 * Double recordValue = queryDouble(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return double值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Double queryDouble(String sql, Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Boolean。 例如 <code>
	 * String sql = "select count(*)>0 from ci_group";
	 * boolean recordValue = queryBoolean(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return boolean值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Boolean queryBoolean(String sql, Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为Date。 默认的格式为 yyyy-MM-dd 例如 <code>
	 * String sql = "select max(d1) from p_p where d1 is not null";
	 * Date recordValue = queryDate(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return Date值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public Date queryDate(String sql, Object... args) throws DaoException;

	/**
	 * 在查询结果只有一条记录情况下，取其第一个字段，并转型为String。 例如
	 * 如果result=southeast，其中result为字段名称，这个方法则返回southeast;
	 * 这个方法将使的字段值发生动态变化可以很方便获得。 <br/>
	 * 例如 <code>
	 *  String sql = "select health_value from ci_group where group_id = ?";
	 *  String value = queryString(sql,101);
	 * </code><br/>
	 * 
	 * @param sql
	 *            SQL语句，使用问号(?)做占位符表示参数清单。
	 * @param args
	 *            SQL语句中的参数 null表示参数清单的第一个参数。
	 * @return String值，只查询到1条记录，返回表示该记录的第一个字段值。
	 *         没有查询到记录，返回null。 注意：查询到多条记录，抛出DaoException异常。
	 * @throws DaoException
	 *             DAO操作引起的异常
	 */
	public String queryString(String sql, Object... args) throws DaoException;

	/**
	 * 取得一个预处理SQL的包装对象。 操作预处理SQL之前，必须要先创建这个对象。
	 * 
	 * @param sql
	 *            SQL语句，可带占位符表示sql语句参数列表。 建议使用insert ... values 的方式 例如 <code>
	 * insert into ci_group values(?,?,?)
	 * </code>
	 * @return Presql对象
	 * @throws DaoException
	 */
	public PreSQL preSQL(String sql) throws DaoException;
}
