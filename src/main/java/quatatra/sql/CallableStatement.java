/*
 * Builds a JDBC CallableStatement that can be constructed but refuses every operation specific to
 * stored-procedure calls. It rejects registering out parameters, reading them back by index or by
 * name, and binding inputs by parameter name. The constructor passes the connection, SQL text and
 * logger to the PreparedStatement superclass and keeps its own reference to the logger. Each
 * override then follows one pattern: create a SQLFeatureNotSupportedException, report it through
 * Logger.throwing with class name CallableStatement, and throw that same instance. Index-based
 * setters and execute methods are not overridden here, so they behave as the superclass defines.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.RowId;
import java.sql.SQLXML;
import java.util.Calendar;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Only the inherited PreparedStatement surface is usable on instances of this class. Every method
 * declared here after the constructor ends in a throw and never returns normally, whatever its
 * arguments.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {
	/**
	 * Holds the same logger that was handed to the superclass, and every override reads it. If it
	 * is null, each override throws NullPointerException from logger.throwing instead of the
	 * intended SQLFeatureNotSupportedException.
	 */
	private Logger logger;
	
	/**
	 * Does no validation of its own. Checks on conn, sql or logger happen only in the superclass
	 * constructor, if that constructor makes them.
	 */
	public CallableStatement(Connection conn, String sql, Logger logger) throws SQLException {
		// The superclass call must come first by Java rules. Any SQLException it throws propagates
		// to the caller, and no instance is created.
		super(conn, sql, logger);
		// The field is set after super returns. Nothing in this class reads it until one of the
		// refused methods below is called.
		this.logger = logger;
	}
	
	/**
	 * Refusing registration means the usual JDBC sequence of register, execute, then read out
	 * values fails at its first step. Execute is never reached through that path.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType)
			throws SQLException {
		// The no-argument constructor leaves the reason and SQLState null and the vendor code 0,
		// so callers can recognise this case only by the exception type. That type extends
		// SQLException, which satisfies the declared throws clause.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		// Logger.throwing writes a record at Level.FINER with message THROW and the exception
		// attached. These refusals therefore appear only when the logger and a handler accept
		// FINER. Logging before the throw keeps the record even if the caller swallows the
		// exception.
		logger.throwing("CallableStatement", "registerOutParameter", e);
		// The instance thrown is the one that was logged, so the stack trace in the log matches
		// what the caller catches. The trace was filled in when the exception was constructed
		// above.
		throw e;
	}

	/**
	 * Neither the scale nor the SQL type is examined or stored. Any combination of arguments
	 * reaches the same throw.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType, int scale)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "registerOutParameter", e);
		throw e;
	}

	/**
	 * With no out parameter readable, there is no last value to test, so this method throws too
	 * rather than answering true or false.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "wasNull", e);
		throw e;
	}

	/**
	 * Index-based getters never check parameterIndex. An index of 0 or a negative number gives the
	 * same exception as a valid index, not an index-out-of-range error.
	 */
	@Override
	public String getString(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getString", e);
		throw e;
	}

	@Override
	public boolean getBoolean(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBoolean", e);
		throw e;
	}

	@Override
	public byte getByte(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getByte", e);
		throw e;
	}

	@Override
	public short getShort(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getShort", e);
		throw e;
	}

	/**
	 * A method returning a primitive has no default to fall back on here. Throwing is its only
	 * exit, so callers never receive a silent 0.
	 */
	@Override
	public int getInt(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getInt", e);
		throw e;
	}

	@Override
	public long getLong(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "GetLong", e);
		throw e;
	}

	@Override
	public float getFloat(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getFloat", e);
		throw e;
	}

	@Override
	public double getDouble(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getDouble", e);
		throw e;
	}

	/**
	 * The suppression covers overriding the deprecated interface method that takes an explicit
	 * scale. The scale argument is unused because the body only throws.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public BigDecimal getBigDecimal(int parameterIndex, int scale)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBigDecimal", e);
		throw e;
	}

	@Override
	public byte[] getBytes(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "GetBytes", e);
		throw e;
	}

	@Override
	public java.sql.Date getDate(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getDate", e);
		throw e;
	}

	@Override
	public java.sql.Time getTime(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTime", e);
		throw e;
	}

	@Override
	public java.sql.Timestamp getTimestamp(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTimestamp", e);
		throw e;
	}

	/**
	 * The generic object read is refused as well, so no path exists for reading any out parameter
	 * by index.
	 */
	@Override
	public Object getObject(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBigDecimal", e);
		throw e;
	}

	/**
	 * The type map is neither read nor kept. A null or empty map leads to the same exception.
	 */
	@Override
	public Object getObject(int parameterIndex, Map<String, Class<?>> map)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}

	@Override
	public Ref getRef(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getRef", e);
		throw e;
	}

	@Override
	public Blob getBlob(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBlob", e);
		throw e;
	}

	@Override
	public Clob getClob(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getClob", e);
		throw e;
	}

	@Override
	public Array getArray(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getArray", e);
		throw e;
	}

	/**
	 * The calendar, which would supply the time zone for building the result, is ignored. A null
	 * calendar fails exactly like any other.
	 */
	@Override
	public java.sql.Date getDate(int parameterIndex, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getData", e);
		throw e;
	}

	@Override
	public java.sql.Time getTime(int parameterIndex, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTime", e);
		throw e;
	}

	@Override
	public java.sql.Timestamp getTimestamp(int parameterIndex, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTimestamp", e);
		throw e;
	}

	/**
	 * The typeName argument is not validated, so a null or empty name reaches the same throw as a
	 * real type name.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType,
			String typeName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "registerOutParameter", e);
		throw e;
	}

	/**
	 * These overloads mirror the index-based ones. No parameterName is looked up, so a name absent
	 * from the SQL text still yields SQLFeatureNotSupportedException rather than an
	 * unknown-parameter error.
	 */
	@Override
	public void registerOutParameter(String parameterName, int sqlType)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "registerOutParameter", e);
		throw e;
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType, int scale)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "registerOutParameter", e);
		throw e;
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "registerOutParameter", e);
		throw e;
	}

	/**
	 * Reads by index of URL-typed outputs share the same refusal. No URL object is built or
	 * parsed.
	 */
	@Override
	public URL getURL(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getURL", e);
		throw e;
	}

	/**
	 * Name-based setters discard the value and record nothing in this object. Any binding has to
	 * go through the index-based setters this class inherits.
	 */
	@Override
	public void setURL(String parameterName, URL val) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setURL", e);
		throw e;
	}

	/**
	 * sqlType is not compared against java.sql.Types. Any int, even one with no matching type, is
	 * refused in the same way.
	 */
	@Override
	public void setNull(String parameterName, int sqlType) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNull", e);
		throw e;
	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBoolean", e);
		throw e;
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setByte", e);
		throw e;
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setShort", e);
		throw e;
	}

	/**
	 * The int value is dropped before any range or type check. Values such as Integer.MIN_VALUE
	 * behave no differently from 0.
	 */
	@Override
	public void setInt(String parameterName, int x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setInt", e);
		throw e;
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setLong", e);
		throw e;
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setFloat", e);
		throw e;
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setDouble", e);
		throw e;
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBigDecimal", e);
		throw e;
	}

	/**
	 * Null and empty strings are refused like any other value. No distinction is made between
	 * them.
	 */
	@Override
	public void setString(String parameterName, String x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setString", e);
		throw e;
	}

	/**
	 * The array is not read or copied, so later changes the caller makes to it have no effect on
	 * this statement.
	 */
	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBytes", e);
		throw e;
	}

	/**
	 * A null date and a real date end the same way, because the value is never inspected.
	 */
	@Override
	public void setDate(String parameterName, java.sql.Date x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setDate", e);
		throw e;
	}

	@Override
	public void setTime(String parameterName, java.sql.Time x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setTime", e);
		throw e;
	}

	@Override
	public void setTimestamp(String parameterName, java.sql.Timestamp x)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setTimestamp", e);
		throw e;
	}

	/**
	 * The stream is never read, marked or closed. The caller still owns it and must close it, and
	 * a negative length is not rejected.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setAsciiStream", e);
		throw e;
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBinaryStream", e);
		throw e;
	}

	/**
	 * Target type and scale are dropped together with the object. No conversion of x is attempted.
	 */
	@Override
	public void setObject(String parameterName, Object x, int targetSqlType,
			int scale) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setObject", e);
		throw e;
	}

	@Override
	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setObject", e);
		throw e;
	}

	/**
	 * The form that infers the SQL type from the object's class is refused too. A null object
	 * therefore raises no separate error.
	 */
	@Override
	public void setObject(String parameterName, Object x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setObject", e);
		throw e;
	}

	/**
	 * The reader is left untouched, with its position unchanged. Closing it remains the caller's
	 * job.
	 */
	@Override
	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setCharacterStream", e);
		throw e;
	}

	/**
	 * As with the getters, the calendar argument has no effect here.
	 */
	@Override
	public void setDate(String parameterName, java.sql.Date x, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setDate", e);
		throw e;
	}

	@Override
	public void setTime(String parameterName, java.sql.Time x, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setTime", e);
		throw e;
	}

	@Override
	public void setTimestamp(String parameterName, java.sql.Timestamp x,
			Calendar cal) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setTimestamp", e);
		throw e;
	}

	/**
	 * Both the SQL type and typeName are ignored, so user-defined types gain no special handling
	 * in the name-based null setter.
	 */
	@Override
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNull", e);
		throw e;
	}

	/**
	 * Getters by name fail before any name lookup. Case, spelling and whether the name exists in
	 * the SQL do not matter.
	 */
	@Override
	public String getString(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getString", e);
		throw e;
	}

	@Override
	public boolean getBoolean(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBoolean", e);
		throw e;
	}

	@Override
	public byte getByte(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getByte", e);
		throw e;
	}

	@Override
	public short getShort(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getShort", e);
		throw e;
	}

	/**
	 * No conversion from other column types happens here, because the method never returns a
	 * value.
	 */
	@Override
	public int getInt(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getInt", e);
		throw e;
	}

	@Override
	public long getLong(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getLong", e);
		throw e;
	}

	@Override
	public float getFloat(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getFloat", e);
		throw e;
	}

	@Override
	public double getDouble(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getDouble", e);
		throw e;
	}

	@Override
	public byte[] getBytes(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBytes", e);
		throw e;
	}

	@Override
	public java.sql.Date getDate(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getDate", e);
		throw e;
	}

	@Override
	public java.sql.Time getTime(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTime", e);
		throw e;
	}

	@Override
	public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTimestamp", e);
		throw e;
	}

	/**
	 * The name-based generic read is refused as well. No out value can be obtained by name in any
	 * form.
	 */
	@Override
	public Object getObject(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}

	@Override
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBigDecimal", e);
		throw e;
	}

	@Override
	public Object getObject(String parameterName, Map<String, Class<?>> map)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}

	/**
	 * The return type again resolves to this package's Ref, but the body never creates one.
	 */
	@Override
	public Ref getRef(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getRef", e);
		throw e;
	}

	@Override
	public Blob getBlob(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getBlob", e);
		throw e;
	}

	@Override
	public Clob getClob(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getClob", e);
		throw e;
	}

	@Override
	public Array getArray(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getArray", e);
		throw e;
	}

	@Override
	public java.sql.Date getDate(String parameterName, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getDate", e);
		throw e;
	}

	@Override
	public java.sql.Time getTime(String parameterName, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTime", e);
		throw e;
	}

	@Override
	public java.sql.Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getTimestamp", e);
		throw e;
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getURL", e);
		throw e;
	}

	/**
	 * Row identifiers cannot be read by index, just as every other out value cannot.
	 */
	@Override
	public RowId getRowId(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getRowId", e);
		throw e;
	}

	/**
	 * Same refusal as the index form. The parameter name is not consulted.
	 */
	@Override
	public RowId getRowId(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "GetRowId", e);
		throw e;
	}

	/**
	 * Here the parameter type is written as java.sql.RowId, matching the interface exactly, which
	 * an override requires. The value is not retained.
	 */
	@Override
	public void setRowId(String parameterName, java.sql.RowId x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setRowId", e);
		throw e;
	}

	/**
	 * National character setters behave like their plain counterparts. The value is dropped and
	 * the exception is thrown.
	 */
	@Override
	public void setNString(String parameterName, String value)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNString", e);
		throw e;
	}

	/**
	 * The long length allows sizes above Integer.MAX_VALUE in the signature. Since nothing is
	 * read, the length never influences the result.
	 */
	@Override
	public void setNCharacterStream(String parameterName, Reader value,
			long length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNCharacterStream", e);
		throw e;
	}

	/**
	 * The NClob argument is not freed or read. Its resources stay with whoever created it.
	 */
	@Override
	public void setNClob(String parameterName, java.sql.NClob value) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNClob", e);
		throw e;
	}

	@Override
	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setClob", e);
		throw e;
	}

	/**
	 * The input stream is left open and unread, whatever length is given, including zero or a
	 * negative number.
	 */
	@Override
	public void setBlob(String parameterName, InputStream inputStream,
			long length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBlob", e);
		throw e;
	}

	@Override
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNClob", e);
		throw e;
	}

	/**
	 * NClob as a return type is not imported, so it resolves to this package's type. No instance
	 * is ever made.
	 */
	@Override
	public NClob getNClob(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNClob", e);
		throw e;
	}

	@Override
	public NClob getNClob(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNClob", e);
		throw e;
	}

	/**
	 * The SQLXML object is neither read nor freed. Managing its lifetime stays with the caller.
	 */
	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setSQLXML", e);
		throw e;
	}

	/**
	 * XML outputs cannot be fetched by index. The same exception type is used as for every other
	 * getter.
	 */
	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getSQLXML", e);
		throw e;
	}

	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getSQLXML", e);
		throw e;
	}

	/**
	 * National string reads share the refusal. There is no separate error for national character
	 * data.
	 */
	@Override
	public String getNString(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNString", e);
		throw e;
	}

	@Override
	public String getNString(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNString", e);
		throw e;
	}

	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNCharacterStream", e);
		throw e;
	}

	@Override
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getNCharacterStream", e);
		throw e;
	}

	/**
	 * No Reader is opened, so the caller has nothing to close after the exception.
	 */
	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getCharacterStream", e);
		throw e;
	}

	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getCharacterStream", e);
		throw e;
	}

	/**
	 * The parameter is spelled java.sql.Blob because an override must match the interface
	 * parameter type exactly. Only return types may narrow to this package's types.
	 */
	@Override
	public void setBlob(String parameterName, java.sql.Blob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBlob", e);
		throw e;
	}

	@Override
	public void setClob(String parameterName, java.sql.Clob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setClob", e);
		throw e;
	}

	/**
	 * The long-length stream overloads ignore their length just as the int versions above do.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x, long length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setAsciiStream", e);
		throw e;
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, long length)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBinaryStream", e);
		throw e;
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setCharacterStream", e);
		throw e;
	}

	/**
	 * Overloads without a length would normally read to the end of the stream. Here nothing is
	 * consumed, so the stream position is the same after the exception as before.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setAsciiStream", e);
		throw e;
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBinaryStream", e);
		throw e;
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setCharacterStream", e);
		throw e;
	}

	/**
	 * The reader for national characters is not consumed or closed, the same as the other stream
	 * setters.
	 */
	@Override
	public void setNCharacterStream(String parameterName, Reader value)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNCharacterStream", e);
		throw e;
	}

	@Override
	public void setClob(String parameterName, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setClob", e);
		throw e;
	}

	/**
	 * The blob stream is left untouched. No length is inferred, because nothing is read.
	 */
	@Override
	public void setBlob(String parameterName, InputStream inputStream)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setBlob", e);
		throw e;
	}

	@Override
	public void setNClob(String parameterName, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "setNClob", e);
		throw e;
	}

	/**
	 * No conversion to the requested class is attempted. A null class argument is not checked, and
	 * T never receives a value because the method always throws.
	 */
	@Override
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}

	/**
	 * This closes the set of overrides. Every name-based and index-based out-parameter read in
	 * this class ends the same way.
	 */
	@Override
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("CallableStatement", "getObject", e);
		throw e;
	}
}
