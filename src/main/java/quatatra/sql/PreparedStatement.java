/*
 * Implements a JDBC prepared statement on top of the ODBC layer reached through conn.getOdbc().
 * The constructor prepares the SQL text on the inherited statement handle. The setters store one
 * ParameterBuffer per 1-based parameter in param_array, and the execute methods pass that list to
 * executeStmt. addBatch moves whole parameter lists into batch_queue, which executeBatch sends to
 * executeStmtBatch in one call. The is_update flag and the inherited update_count decide what
 * getUpdateCount reports after the last execution, and close and finalize release the result set
 * and the handle and empty both lists.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.logging.Logger;

public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

	/**
	 * SQL text handed to prepareStmt at construction and logged by execute; later executions pass
	 * only the handle and the parameter buffers.
	 */
	private String sql;
	private Logger logger;
	/**
	 * Buffers for the next execution, where list index i holds parameter i + 1. addBatch and
	 * clearParameters assign a new empty list instead of clearing this one, so a list already
	 * queued in batch_queue keeps its buffers.
	 */
	private ArrayList<ParameterBuffer> param_array;
	/**
	 * Parameter lists saved by addBatch in call order; executeBatch hands the whole queue to
	 * executeStmtBatch and then empties it.
	 */
	private LinkedList<ArrayList> batch_queue;
	/**
	 * True after executeUpdate, executeBatch or an execute that ran without result columns;
	 * getUpdateCount returns update_count only while this is true and -1 otherwise.
	 */
	private boolean is_update;
	private boolean is_closed;

	/**
	 * Resets the update state and prepares sql on the inherited stmt_handle, keeping any warnings
	 * the ODBC layer returns in current_warnings. Both constructors call it last, after
	 * param_array and batch_queue exist, so an SQLException from preparing surfaces from the
	 * constructor rather than from the first execution.
	 */
	private void prepare_query() throws SQLException {
		update_count = -1;
		is_update = false;
		is_closed = false;

		current_warnings = conn.getOdbc().
				prepareStmt(stmt_handle,
				sql);
	}

	/**
	 * Exposes the inherited handle; close and finalize set it to 0 once the ODBC side has released
	 * it.
	 */
	@Override
	protected int getStmtHandle() {
		return stmt_handle;
	}

	public PreparedStatement(Connection conn, String sql, Logger logger) throws SQLException {
		super(conn, logger);

		this.sql = sql;
		this.logger = logger;

		is_closed = false;

		param_array = new ArrayList<ParameterBuffer>();
		batch_queue = new LinkedList<ArrayList>();

		prepare_query();
	}

	/**
	 * Same as the three-argument constructor, with the result set type and concurrency passed on
	 * to Statement.
	 */
	public PreparedStatement(Connection conn, String sql, Logger logger, int resultSetType, int resultSetConcurrency) throws SQLException {
		super(conn, logger, resultSetType, resultSetConcurrency);

		this.sql = sql;
		this.logger = logger;

		is_closed = false;

		param_array = new ArrayList<ParameterBuffer>();
		batch_queue = new LinkedList<ArrayList>();

		prepare_query();
	}

	/**
	 * Closes any earlier result set, runs the statement with the current parameters and no row
	 * count array, and wraps the statement in a new ResultSet. param_array is left as it is, so a
	 * second call runs with the same values unless setters or clearParameters change them.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {

		logger.entering("PreparedStatement", "executeQuery");
		closeResultSet();

		current_warnings = conn.getOdbc().
				executeStmt(stmt_handle, param_array, null);

		result_set = new ResultSet(this, logger);
		is_update = false;

		logger.exiting("PreparedStatement", "executeQuery", result_set);

		return result_set;
	}

	/**
	 * executeStmt fills the one-element array with the affected row count. The long is narrowed to
	 * int on the way out, so a count above Integer.MAX_VALUE does not come back unchanged.
	 */
	@Override
	public int executeUpdate() throws SQLException {
		long[] rowcount = new long[1];

		logger.entering("PreparedStatement", "executeUpdate");
		closeResultSet();

		current_warnings = conn.getOdbc().
				executeStmt(stmt_handle, param_array, rowcount);

		update_count = (int)rowcount[0];
		is_update = true;

		logger.exiting("PreparedStatement", "executeUpdate", result_set);

		return (int)rowcount[0];
	}

	
	/**
	 * Maps a java.sql.Types code to the type code setNull stores in its buffer. LONGNVARCHAR,
	 * SQLXML, NCLOB and NCHAR map to OdbcConstants values, while the other listed codes return a
	 * java.sql.Types code, with aliases folded together: BOOLEAN to BIT, BLOB to LONGVARBINARY,
	 * CLOB to LONGVARCHAR and FLOAT to DOUBLE. Any code not listed, such as Types.OTHER, falls to
	 * VARBINARY.
	 */
	private int jdbc_to_odbc_type(int jdbcType) {
		switch (jdbcType) {
			case java.sql.Types.LONGNVARCHAR:
			case java.sql.Types.SQLXML:
			case java.sql.Types.NCLOB:
				// ODBC wide long varchar
				return OdbcConstants.SQL_WLONGVARCHAR;

			case java.sql.Types.NCHAR:
				// ODBC wide char
				return OdbcConstants.SQL_WCHAR;

			case java.sql.Types.NVARCHAR:
				return java.sql.Types.NVARCHAR;

			case java.sql.Types.BIT:
			case java.sql.Types.BOOLEAN:
				return java.sql.Types.BIT;

			case java.sql.Types.TINYINT:
				return java.sql.Types.TINYINT;

			case java.sql.Types.BIGINT:
				return java.sql.Types.BIGINT;

			case java.sql.Types.LONGVARBINARY:
			case java.sql.Types.BLOB:
				return java.sql.Types.LONGVARBINARY;

			case java.sql.Types.VARBINARY:
				return java.sql.Types.VARBINARY;

			case java.sql.Types.BINARY:
				return java.sql.Types.BINARY;

			case java.sql.Types.LONGVARCHAR:
			case java.sql.Types.CLOB:
				return java.sql.Types.LONGVARCHAR;

			case java.sql.Types.CHAR:
				return java.sql.Types.CHAR;

			case java.sql.Types.NUMERIC:
				return java.sql.Types.NUMERIC;

			case java.sql.Types.DECIMAL:
				return java.sql.Types.DECIMAL;

			case java.sql.Types.INTEGER:
				return java.sql.Types.INTEGER;

			case java.sql.Types.SMALLINT:
				return java.sql.Types.SMALLINT;

			case java.sql.Types.FLOAT:
			case java.sql.Types.DOUBLE:
				return java.sql.Types.DOUBLE;

			case java.sql.Types.REAL:
				return java.sql.Types.REAL;

			case java.sql.Types.VARCHAR:
				return java.sql.Types.VARCHAR;

			case java.sql.Types.DATE:
				return java.sql.Types.DATE;

			case java.sql.Types.TIME:
				return java.sql.Types.TIME;

			case java.sql.Types.TIMESTAMP:
				return java.sql.Types.TIMESTAMP;
			
			default:
				return java.sql.Types.VARBINARY;
			
		}
	}
	
	/**
	 * Fills the slots below parameterIndex - 1 with buffers that hold a plain Object, so that
	 * parameters can be set in any order. executeStmt binds nothing for such a buffer, so a slot
	 * left so is still unset when the statement runs.
	 */
	private void ensureSlots(int parameterIndex) {
		// Example: with an empty list and parameterIndex 4, the loop adds placeholders for
		// parameters 1, 2 and 3 and stops at size 3, leaving index 3 for the caller. For
		// parameterIndex 1 or below it adds nothing.
		while (param_array.size() < parameterIndex - 1)
			param_array.add(new ParameterBuffer(param_array.size() + 1, 0, new Object()));
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		
		// Two entering records are logged; the second carries the mapped type code, not the
		// sqlType the caller passed.
		logger.entering("PreparedStatement", "setNull [Param]", parameterIndex);
		logger.entering("PreparedStatement", "setNull [Type]", jdbc_to_odbc_type(sqlType));

		// The slots below parameterIndex are filled first, so the get below throws only for a slot
		// at the end of the list.
		ensureSlots(parameterIndex);

		try {
			// Slot lookup order: get throws when parameterIndex - 1 is not below the list size,
			// then set throws for the same reason, and add succeeds only when parameterIndex - 1
			// equals the size. Example: with 2 parameters stored, setting parameter 3 appends at
			// index 2, and setting parameter 5 appends at index 4 after ensureSlots has filled
			// indexes 2 and 3. An index of 0 or below makes add throw an IndexOutOfBoundsException
			// that leaves this method unchecked.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, jdbc_to_odbc_type(sqlType), null);
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, jdbc_to_odbc_type(sqlType), null);

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setNull");
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		logger.entering("PreparedStatement", "setBoolean", parameterIndex);

		ensureSlots(parameterIndex);

		try {
			// A slot that already exists, including a placeholder from ensureSlots, is overwritten
			// in place through reuse. Only a slot at the end of the list gets a new buffer. BIT is
			// the same code setNull stores for both BIT and BOOLEAN.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.BIT, new Boolean(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.BIT, new Boolean(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setBoolean");
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		logger.entering("PreparedStatement", "setByte", parameterIndex);
		
		ensureSlots(parameterIndex);

		// Unlike most scalar setters, this one builds a new buffer on each call and replaces the
		// stored one instead of reusing it. set fails only for the slot at the end of the list,
		// which add then appends.
		ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.TINYINT, new Byte(x));

		try {
			param_array.set(parameterIndex - 1, paramData);
		} catch (IndexOutOfBoundsException ex) {
			param_array.add(parameterIndex - 1, paramData);
		}

		logger.exiting("PreparedStatement", "setByte");
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		logger.entering("PreparedStatement", "setShort", parameterIndex);
		
		ensureSlots(parameterIndex);

		try { 
			// The short is boxed and stored as SMALLINT, the code setNull also gives
			// Types.SMALLINT.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.SMALLINT, new Short(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.SMALLINT, new Short(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setShort");
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		logger.entering("PreparedStatement", "setInt", parameterIndex);

		ensureSlots(parameterIndex);

		try {
			// Example: setInt(3, 42) on a list holding parameters 1 and 2 finds no index 2, so get
			// and set both fail and the INTEGER buffer is appended.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.INTEGER, new Integer(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.INTEGER, new Integer(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setInt");
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		logger.entering("PreparedStatement", "setLong", parameterIndex);

		ensureSlots(parameterIndex);

		try {
			// Stored as BIGINT, matching what jdbc_to_odbc_type returns for Types.BIGINT.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.BIGINT, new Long(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.BIGINT, new Long(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setLong");
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		logger.entering("PreparedStatement", "setFloat", parameterIndex);

		ensureSlots(parameterIndex);

		try {
			// A float is stored as REAL, the code setNull uses for Types.REAL; Types.FLOAT passed
			// to setNull maps to DOUBLE instead.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.REAL, new Float(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.REAL, new Float(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setFloat");
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		logger.entering("PreparedStatement", "setDouble", parameterIndex);

		ensureSlots(parameterIndex);

		try {
			// A double is stored as DOUBLE, the code setNull uses for both Types.FLOAT and
			// Types.DOUBLE.
			param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.DOUBLE, new Double(x));
		} catch (IndexOutOfBoundsException ex) {
			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.DOUBLE, new Double(x));

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex2) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setDouble");
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		logger.entering("PreparedStatement", "setBigDecimal", parameterIndex);

		// A null value is passed to setNull with NUMERIC, so the slot holds a null buffer of that
		// type. setNull logs its own entering and exiting records inside this method's records.
		if (x == null) {
			setNull(parameterIndex, Types.NUMERIC);
		} else {
			ensureSlots(parameterIndex);

			try {
				// The value is rebuilt from its string form. BigDecimal.toString keeps the scale,
				// so 1.50 comes back as 1.50 with scale 2, and 1E+3 comes back as 1E+3.
				param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.NUMERIC, new BigDecimal(x.toString()));
			} catch (IndexOutOfBoundsException ex) {
				ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.NUMERIC, new BigDecimal(x.toString()));

				try {
					param_array.set(parameterIndex - 1, paramData);
				} catch (IndexOutOfBoundsException ex2) {
					param_array.add(parameterIndex - 1, paramData);
				}
			}
		}

		logger.exiting("PreparedStatement", "setBigDecimal");
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		logger.entering("PreparedStatement", "setString", parameterIndex);

		// A null string is stored through setNull with VARCHAR; any other string is stored as
		// VARCHAR as given.
		if (x == null) {
			setNull(parameterIndex, Types.VARCHAR);
		} else {
			ensureSlots(parameterIndex);
			

			try { 
				param_array.get(parameterIndex - 1).reuse(parameterIndex, Types.VARCHAR, x);
			} catch (IndexOutOfBoundsException ex) {

				ParameterBuffer paramData = new ParameterBuffer(parameterIndex, Types.VARCHAR, x);

				try {
					param_array.set(parameterIndex - 1, paramData);
				} catch (IndexOutOfBoundsException ex2) {
					param_array.add(parameterIndex - 1, paramData);
				}
			}
		}

		logger.exiting("PreparedStatement", "setString");

	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		// Byte arrays are rejected. As in each rejecting setter below, the exception is logged
		// with throwing before it leaves.
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBytes", ex);

		throw ex;
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		// The Calendar uses the default time zone and is created before the null check. It takes x
		// and then has its hour, minute and second cleared. Example: a Date at 10:15:30 on some
		// day becomes that day at 00:00:00.
		Calendar cal = Calendar.getInstance();

		logger.entering("PreparedStatement", "setDate", parameterIndex);

		if (x == null) {
			setNull(parameterIndex, Types.DATE);
		} else {
			ensureSlots(parameterIndex);

			cal.setTime(x);

			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);

			// buffers take the ODBC codes 9 (date), 10 (time) and 11 (timestamp)
			try {
				param_array.get(parameterIndex - 1).reuse(parameterIndex, OdbcConstants.SQL_DATE, cal);
			} catch (IndexOutOfBoundsException ex) {
				ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_DATE, cal);

				try {
					param_array.set(parameterIndex - 1, paramData);
				} catch (IndexOutOfBoundsException ex2) {
					param_array.add(parameterIndex - 1, paramData);
				}
			}
		}

		logger.exiting("PreparedStatement", "setDate");
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		Calendar cal = Calendar.getInstance();
		// nowCal supplies the current date, read when this method runs, so the stored Calendar
		// keeps the time of day of x but takes today's year, month and day.
		Calendar nowCal = Calendar.getInstance();

		// Unlike setDate, this method logs the entering record only for a non-null value, while
		// the exiting record is logged on both paths.
		if (x == null) {
			setNull(parameterIndex, Types.TIME);
		} else {
			logger.entering("PreparedStatement", "setTime", parameterIndex);

			ensureSlots(parameterIndex);

			cal.setTime(x);

			// Example: a Time of 14:30:00 set on day D is stored as 14:30:00 on D, whatever date x
			// itself carries.
			cal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
			cal.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
			cal.set(Calendar.DAY_OF_MONTH, nowCal.get(Calendar.DAY_OF_MONTH));

			try { 
				param_array.get(parameterIndex - 1).reuse(parameterIndex, OdbcConstants.SQL_TIME, cal);
			} catch (IndexOutOfBoundsException ex) {
				ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_TIME, cal);

				try {
					param_array.set(parameterIndex - 1, paramData);
				} catch (IndexOutOfBoundsException ex2) {
					param_array.add(parameterIndex - 1, paramData);
				}
			}
		}

		logger.exiting("PreparedStatement", "setTime");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		Calendar cal = Calendar.getInstance();

		logger.entering("PreparedStatement", "setTimestamp", parameterIndex);

		if (x == null) {
			setNull(parameterIndex, Types.TIMESTAMP);
		} else {
			ensureSlots(parameterIndex);

			// All fields of x are kept, including its time of day; the Calendar holds x to the
			// millisecond, as Timestamp.getTime reports it.
			cal.setTime(x);

			try {
				param_array.get(parameterIndex - 1).reuse(parameterIndex, OdbcConstants.SQL_TIMESTAMP, cal);
			} catch (IndexOutOfBoundsException ex) {
				ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_TIMESTAMP, cal);

				try {
					param_array.set(parameterIndex - 1, paramData);
				} catch (IndexOutOfBoundsException ex2) {
					param_array.add(parameterIndex - 1, paramData);
				}
			}
		}

		logger.exiting("PreparedStatement", "setTimestamp");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setAsciiStream", ex);

		throw ex;
	}

	@Override
	@Deprecated
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setUnicodeStream", ex);

		throw ex;
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBinaryStream", ex);

		throw ex;
	}

	@Override
	public void clearParameters() throws SQLException {
		// Releases the parameter bindings on the ODBC side first and then drops the Java-side
		// buffers. A new list is assigned, so lists already queued by addBatch keep their buffers.
		logger.entering("PreparedStatement", "clearParameters");
		
		conn.getOdbc().releaseParameters(stmt_handle);
		param_array = new ArrayList<ParameterBuffer>();
		
		logger.exiting("PreparedStatement", "clearParameters");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setObject", ex);

		throw ex;
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setObject", ex);

		throw ex;
	}

	/**
	 * Chooses the path before running, from the column count of the prepared handle. With result
	 * columns, it runs without a row count array, sets update_count to -1 and returns true.
	 * Without them, it runs like executeUpdate and returns false. Example: a SELECT reporting 3
	 * columns returns true, and an UPDATE reporting 0 columns that changes 4 rows returns false
	 * with update_count 4.
	 */
	@Override
	public boolean execute() throws SQLException {
		long[] rowcount = new long[1];
		boolean result;

		logger.entering("PreparedStatement", "execute", sql);
		closeResultSet();

		if (conn.getOdbc().getColumnCount(stmt_handle) > 0) {
			current_warnings = conn.getOdbc().
					executeStmt(stmt_handle, param_array, null);

			update_count = -1;

			is_update = false;
			result = true;
		} else {
			current_warnings = conn.getOdbc().
					executeStmt(stmt_handle, param_array, rowcount);

			update_count = (int)rowcount[0];
			is_update = true;

			result = false;
		}

		logger.exiting("PreparedStatement", "execute", result);

		return result;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		int ret;

		logger.entering("PreparedStatement", "getUpdateCount");
		
		// update_count alone is not enough, because executeQuery leaves it untouched. Example:
		// executeUpdate changing 5 rows, then executeQuery, leaves update_count at 5 but is_update
		// false, so this returns -1.
		if (is_update) {
			ret = update_count;
		} else {
			ret = -1;
		}

		logger.exiting("PreparedStatement", "getUpdateCount", ret);

		return ret;
	}

	@Override
	public void addBatch() throws SQLException {
		logger.entering("PreparedStatement", "addBatch");

		// The current list itself is queued and a fresh empty one started. Every parameter must be
		// set again for each batch entry, and setters called after addBatch do not alter entries
		// already queued.
		batch_queue.add(param_array);
		param_array = new ArrayList<ParameterBuffer>();

		logger.exiting("PreparedStatement", "addBatch");
	}

	@Override
	public void clearBatch() throws SQLException {
		logger.entering("PreparedStatement", "clearBatch");

		// Empties only the queue; parameters set since the last addBatch stay in param_array.
		batch_queue.clear();

		logger.exiting("PreparedStatement", "clearBatch");
	}

	@Override
	public int[] executeBatch() throws SQLException {
		logger.entering("PreparedStatement", "executeBatch");
	
		// A statement with result columns is refused before anything runs, so the queue is kept in
		// that case. This exception is not logged, unlike the rejecting setters.
		if (conn.getOdbc().getColumnCount(stmt_handle) > 0) {
			throw new SQLFeatureNotSupportedException();
		}

		// One count slot per queued entry, filled by executeStmtBatch; example: three addBatch
		// calls give an array of length 3.
		int[] rowsUpdated = new int[batch_queue.size()];

		current_warnings = conn.getOdbc().
				executeStmtBatch(stmt_handle, batch_queue, rowsUpdated);
		// The queue is emptied only after executeStmtBatch returns; if it throws, the entries stay
		// queued for a retry or for clearBatch.
		batch_queue.clear();

		is_update = true;
		
		logger.exiting("PreparedStatement", "executeBatch");

		return rowsUpdated;
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setCharacterStream", ex);

		throw ex;
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setRef", ex);

		throw ex;
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBlob", ex);

		throw ex;
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setClob", ex);

		throw ex;
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
		logger.throwing("PreparedStatement", "setArray", ex);

		throw ex;
	}

	/**
	 * Each call creates a new ResultSetMetaData that is given this statement rather than a result
	 * set.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		logger.entering("PreparedStatement", "getMetaData");
		
		ResultSetMetaData md = new ResultSetMetaData(this, logger);

		logger.exiting("PreparedStatement", "getMetaData", md);

		return md;
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		logger.entering("PreparedStatement", "setDate2", parameterIndex);

		if (x == null) {
			setNull(parameterIndex, Types.DATE);
		} else {
			ensureSlots(parameterIndex);

			// A copy of the caller's Calendar takes x's fields, so each parameter keeps its own
			// value; a null cal takes a Calendar of the default time zone.
			cal = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
			cal.setTime(x);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);

			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_DATE, cal);

			// As in setByte, a new buffer replaces the slot on each call instead of reusing the
			// stored one.
			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setDate2");
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		// The current date comes from a default-zone Calendar and is written as field values into
		// cal, which may use another time zone.
		Calendar nowCal = Calendar.getInstance();


		logger.entering("PreparedStatement", "setTime2", parameterIndex);

		if (x == null) {
			setNull(parameterIndex, Types.TIME);
		} else {
			ensureSlots(parameterIndex);

			// A copy of the caller's Calendar takes x and then today's date, as in setTime
			// without a calendar; a null cal takes a Calendar of the default time zone.
			cal = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
			cal.setTime(x);
			cal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
			cal.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
			cal.set(Calendar.DAY_OF_MONTH, nowCal.get(Calendar.DAY_OF_MONTH));

			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_TIME, cal);

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setTime2");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		logger.entering("PreparedStatement", "setTimestamp2", parameterIndex);

		if (x == null) {
			setNull(parameterIndex, Types.TIMESTAMP);
		} else {
			ensureSlots(parameterIndex);

			// A copy of the caller's Calendar takes x's fields; nothing else is adjusted for a
			// timestamp. A null cal takes a Calendar of the default time zone.
			cal = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
			cal.setTime(x);

			ParameterBuffer paramData = new ParameterBuffer(parameterIndex, OdbcConstants.SQL_TIMESTAMP, cal);

			try {
				param_array.set(parameterIndex - 1, paramData);
			} catch (IndexOutOfBoundsException ex) {
				param_array.add(parameterIndex - 1, paramData);
			}
		}

		logger.exiting("PreparedStatement", "setTimestamp2");
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		// Only the typeName form is rejected; the two-argument setNull above stores a null buffer.
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNull", ex);

		throw ex;
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setURL", ex);

		throw ex;
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		// Parameter metadata is not offered; callers get this exception rather than an empty
		// result.
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "getParameterMetaData", ex);

		throw ex;
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setRowId", ex);

		throw ex;
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		// setString stores Java strings as VARCHAR, but this national-character form is rejected.
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNString", ex);

		throw ex;
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNCharacterStream", ex);

		throw ex;
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNClob", ex);

		throw ex;
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setClob", ex);

		throw ex;
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBlob", ex);

		throw ex;
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNClob", ex);

		throw ex;
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setSQLXML", ex);

		throw ex;
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setObject", ex);

		throw ex;
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setAsciiStream", ex);

		throw ex;
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBinaryStream", ex);

		throw ex;
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setCharacterStream", ex);

		throw ex;
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setAsciiStream", ex);

		throw ex;
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBinaryStream", ex);

		throw ex;
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setCharacterStream", ex);

		throw ex;
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNCharacterStream", ex);

		throw ex;
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setClob", ex);

		throw ex;
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setBlob", ex);

		throw ex;
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();

		logger.throwing("PreparedStatement", "setNClob", ex);

		throw ex;
	}

	/**
	 * The result set is closed before the handle it depends on is released. stmt_handle is then
	 * set to 0, so a second close or a later finalize does not release it again. The statement
	 * also removes itself from the connection's list when that list exists.
	 */
	@Override
	public void close() throws SQLException {
		logger.entering("PreparedStatement", "close");
		
		if (result_set != null) {
			result_set.close();
			result_set = null;
		}

		if (stmt_handle != 0) {
			conn.getOdbc().releaseStmt(stmt_handle);
			stmt_handle = 0;
		}

		closed = true;
		if (conn.statement_list != null)
			conn.statement_list.remove(this);

		// Clearing keeps both lists non-null, so a setter or addBatch called after close does not
		// throw a NullPointerException from this class.
		param_array.clear();
		batch_queue.clear();
		
		logger.exiting("PreparedStatement", "close");
	}

	@Override
	public boolean isClosed() throws SQLException {
		// Reports the inherited closed flag, which close and finalize set to true.
		logger.entering("PreparedStatement", "isClosed");

		logger.exiting("PreparedStatement", "isClosed");

		return closed;
	}
	
	/**
	 * Repeats the release steps of close without removing the statement from the connection's
	 * list. The handle is released only if close has not already set it to 0.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (result_set != null) {
			result_set.close();
			result_set = null;
		}

		if (stmt_handle != 0) {
			conn.getOdbc().releaseStmt(stmt_handle);
			stmt_handle = 0;
		}

		closed = true;

		param_array.clear();
		batch_queue.clear();
	}
}
