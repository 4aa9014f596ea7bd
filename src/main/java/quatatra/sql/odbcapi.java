/*
 * Wraps native ODBC calls, loaded from the esdbcapi library, behind protected methods that pass
 * integer handles for environment, connection and statement. The handles form a chain: createEnv
 * returns the handle createDbc takes, a connection handle feeds connectDbc and createStmt, and
 * statement handles feed preparing, executing, fetching, typed getters and catalog calls. Calls
 * that return a status code map 0 to a null warning, -1 to a thrown SQLException built from the
 * handle's queued diagnostics, and any other value to a chained SQLWarning. Calls that return data
 * or nothing check has_error_happened afterwards and throw that handle's errors. Batch execution
 * scans queued parameter lists to set up parameter types before binding and running each row.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.ListIterator;

// Low-level interface to ODBC via JNI

public class odbcapi {
	private native void setup();

	private native int create_env(String driver_name);

	private native String driver_name(int m_environment);

	private native int create_dbc(int env);

	private native int create_stmt(int dbc);

	/**
	 * The connection string goes to the driver unchanged; the int result is a status code that
	 * connectDbc maps to nothing, a warning or an exception.
	 */
	private native int connect_dbc(int dbc, String str);

	private native int disconnect(int dbc);

	private native void release_stmt(int stmt);

	private native void release_dbc(int dbc);

	private native void release_env(int env);

	private native boolean sql_stmt_is_supported(int stmt, int funcid);

	private native int exec_direct(int stmt, String str);

	private native int prepare_stmt(int stmt, String str);

	private native int execute_stmt(int stmt);

	private native int next_stmt(int stmt);

	private native int position_stmt(int stmt, int direction, int offset);

	private native int close_stmt(int stmt);

	private native int cancel_stmt(int stmt);

	private native int set_cursor_name(int stmt, String cursor_name);

	/**
	 * Both end flags are read by next and position as guards, so fetches past either end of the
	 * cursor are not sent to the driver.
	 */
	private native boolean eof_stmt(int stmt);

	private native boolean bof_stmt(int stmt);

	private native SQLException get_dbc_error(int dbc);

	private native SQLWarning get_dbc_warning(int dbc);

	private native SQLException get_stmt_error(int stmt);

	private native SQLWarning get_stmt_warning(int stmt);

	private native String get_string(int stmt, int column);

	private native int get_integer(int stmt, int column);

	private native short get_short(int stmt, int column);

	private native byte get_tinyint(int stmt, int column);

	private native long get_long(int stmt, int column);

	private native float get_float(int stmt, int column);

	private native double get_double(int stmt, int column);

	private native byte[] get_binary(int stmt, int column);

	private native java.sql.Timestamp get_timestamp(int stmt, int column);

	private native java.sql.Date get_date(int stmt, int column);

	private native java.sql.Time get_time(int stmt, int column);

	/**
	 * Accepts either a connection or a statement handle. The wrappers call it right after any
	 * native call that returns data instead of a status code, because such a return value cannot
	 * itself signal failure.
	 */
	private native boolean has_error_happened(int handle);

	private native boolean is_it_null(int stmt);

	private native String native_sql(int dbc, String query);

	private native int get_info_smallint(int dbc, int type);

	private native String get_info_string(int dbc, int type);

	private native int get_info_integer(int dbc, int type);

	private native int sql_tables(int stmt, String catalog, String schema, String table, String type);

	private native int sql_columns(int stat, String catalog, String schema, String table, String column);

	private native int sql_primary_keys(int statement_handle, String catalog_name, String schema_name, String table_name);

	private native int sql_special_columns(int statement_handle, int identifier_type, String catalog_name,
			String schema_name, String table_name, int scope, int nullable);

	private native int sql_foreign_keys(int statement_handle, String pkcat, String pkschem, String pktable,
			String fkcat, String fkschem, String fktable);

	private native int sql_get_type_info(int statement_handle);

	private native int sql_statistics(int statement_handle, String catalog_name, String schema_name, String table_name,
			boolean unique, boolean accuracy);

	private native int sql_procedures(int stmt, String catalog, String schema, String procedure);

	private native int sql_procedure_columns(int statement_handle, String catalog_name, String schema_name,
			String procedure_name, String column_name);

	private native void set_stmt_attr_integer(int stat, int attribute, int value);

	private native int get_stmt_attr_integer(int stat, int attribute);

	private native int get_column_count(int stat);

	private native String get_col_attr_string(int stat, int column_number, int field_identifier);

	private native int get_col_attr_int(int stat, int column_number, int field_identifier);

	private native String get_con_attr_string(int hdbc, int attr);

	private native int get_con_attr_int(int hdbc, int attr);

	private native void set_con_attr_int(int hdbc, int attr, int value);

	private native void set_con_attr_string(int hdbc, int attr, String value);

	private native void endtran(int handle, int completion_type);

	/**
	 * The trailing long[] is an out-parameter the native code fills; every get and skip wrapper
	 * passes a fresh two-slot array and hands it back to its caller.
	 */
	private native int get_byte_array(int statement_handle, int colnum, byte buffer[], int length, int offset,
			long[] data);

	private native int skip_byte_array(int statement_handle, int colnum, long offset, long[] data);

	private native int get_wchar_array(int statement_handle, int colnum, byte buffer[], int length, int offset,
			long[] data);

	private native int skip_wchar_array(int statement_handle, int colnum, long offset, long[] data);

	private native int get_binary_array(int statement_handle, int colnum, byte buffer[], int length, int offset,
			long[] data);

	private native int skip_binary_array(int statement_handle, int colnum, long offset, long[] data);

	private native int get_char_array(int statement_handle, int colnum, char buffer[], int length, int offset,
			long[] data);

	private native int skip_char_array(int statement_handle, int colnum, long offset, long[] data);

	private native String get_cursor_name(int stat);

	private native long get_row_count(int stat);

	private native boolean get_more_results(int stat);

	private native void release_parameters(int stat);

	private native int bind_parameter_null(int statement_handle, int parameter_number, int target_sql_type);

	private native int bind_parameter_string(int statement_handle, int parameter_number, int target_sql_type, String s);

	private native int bind_parameter_int(int statement_handle, int parameter_number, int target_sql_type, int i);

	private native int bind_parameter_short(int statement_handle, int parameter_number, int target_sql_type, int i);

	private native int bind_parameter_tinyint(int statement_handle, int parameter_number, int target_sql_type, int i);

	private native int bind_parameter_bit(int statement_handle, int parameter_number, int target_sql_type, int i);

	private native int bind_parameter_long(int statement_handle, int parameter_number, int target_sql_type, long l);

	private native int bind_parameter_float(int statement_handle, int parameter_number, int target_sql_type, float f);

	private native int bind_parameter_numeric(int statement_handle, int parameter_number, int target_sql_type,
			String s, int precision, int scale);

	private native int bind_parameter_double(int statement_handle, int parameter_number, int target_sql_type, double d);

	private native int bind_parameter_datetime(int statement_handle, int parameter_number, int target_sql_type,
			int year, int month, int day, int hour, int minute, int second, long fraction);

	/**
	 * Called by executeStmtBatch once per parameter, before any row is bound, with the number of
	 * queued rows as array_size and the type code and longest string length found by scanning
	 * every row.
	 */
	private native void setup_batch_parameters(int statement_handle, int parameter_number, int array_size,
			int oct_type, int maximum_length);

	/**
	 * Protected, so only this package and subclasses create instances; the static initializer has
	 * already loaded the native library by the time any constructor runs.
	 */
	protected odbcapi() {
	}

	protected String driverName(int environment_handle) {
		return this.driver_name(environment_handle);
	}

	/**
	 * Returns the environment handle that createDbc and driverName expect, the first link of the
	 * environment, connection, statement chain.
	 */
	protected int createEnv(String driver_name) {
		return this.create_env(driver_name);
	}

	protected void releaseEnv(int environment_handle) {
		this.release_env(environment_handle);
	}

	protected int createDbc(int environment_handle) {
		return this.create_dbc(environment_handle);
	}

	protected void releaseDbc(int connection_handle) {
		this.release_dbc(connection_handle);
	}

	/**
	 * Needs a connection handle from createDbc; the handle it returns is the one every prepare,
	 * execute, fetch, getter and catalog method takes.
	 */
	protected int createStmt(int connection_handle) {
		return this.create_stmt(connection_handle);
	}

	protected void releaseStmt(int statement_handle) {
		this.release_stmt(statement_handle);
	}

	protected SQLWarning connectDbc(int connection_handle, String connectionString) throws SQLException {
		SQLWarning sqlwarning = null;
		// 0 means success with nothing to report; -1 means failure, and the diagnostics queued on
		// the connection handle are thrown as one chained SQLException; any other value means
		// success with diagnostics, returned as a chained SQLWarning. Most wrappers below repeat
		// this three-way mapping against their own handle.
		int i = this.connect_dbc(connection_handle, connectionString);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_dbc_errors(connection_handle);
		else
			sqlwarning = extract_dbc_warnings(connection_handle);
		return sqlwarning;
	}

	protected SQLWarning disconnectDbc(int connection_handle) throws SQLException {
		SQLWarning sqlwarning = null;
		// Same three-way mapping as connectDbc, so a driver error on disconnect is thrown to the
		// caller rather than dropped.
		int i = this.disconnect(connection_handle);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_dbc_errors(connection_handle);
			else
				sqlwarning = extract_dbc_warnings(connection_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning prepareStmt(int statement_handle, String queryString) throws SQLException {
		SQLWarning sqlwarning = null;
		// Only prepares; one of the executeStmt overloads that take a row-count array runs the
		// prepared text afterwards.
		int i = this.prepare_stmt(statement_handle, queryString);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		return sqlwarning;
	}

	/**
	 * Runs an already prepared statement with no parameter binding; pass a one-slot array to
	 * collect the update count, or null when the statement is a query.
	 */
	protected SQLWarning executeStmt(int statement_handle, long rowCount[]) throws SQLException {
		SQLWarning sqlwarning = null;
		// The column count of the prepared statement is read before executing, so the shape check
		// below can refuse a mismatched call without running anything.
		int columns = this.get_column_count(statement_handle);
		if (this.has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		// A non-null rowCount marks an update-style call and requires zero result columns; a null
		// one marks a query and requires at least one. For example, a prepared SELECT with three
		// columns passed together with a row-count array throws "statement returns a ResultSet
		// object" before execute_stmt is reached.
		if (rowCount != null) {
			if (columns > 0)
				throw new SQLException("statement returns a ResultSet object");
		} else if (columns <= 0)
			throw new SQLException("statement does not return a ResultSet object");
		int i = this.execute_stmt(statement_handle);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		if (rowCount != null) {
			// Read only after the execute did not throw; only slot 0 of the caller's array is
			// written.
			rowCount[0] = this.get_row_count(statement_handle);
		}
		return sqlwarning;
	}

	/**
	 * Drops the bindings on the statement; the parameter-binding executeStmt overload does the
	 * same itself before it binds.
	 */
	protected void releaseParameters(int statement_handle) throws SQLException {
		this.release_parameters(statement_handle);
	}

	protected SQLWarning executeStmtBatch(int statement_handle, LinkedList<ArrayList> batches_parameters,
			int[] updateCounts) throws SQLException {
		// Sets up the statement for a batch, then runs it once for each queued parameter list and
		// stores each row count. The warnings of the last run are returned.
		SQLWarning sqlwarning = null;
		// An empty batch list returns at once, leaving the zero-length count array as it is.
		int batches_count = batches_parameters.size();
		if (batches_count == 0)
			return sqlwarning;
		int batch_number;
		// Release all previous parameters if any.
		release_parameters(statement_handle);

		// Find out number of parameters. We will rely on the assumption that all
		// batches have the same number of parameters.
		ArrayList<ParameterBuffer> parameterBuffers = (ArrayList<ParameterBuffer>) batches_parameters.get(0);
		// Only the first list is scanned here; the largest parameter_number found sets the size of
		// the per-parameter arrays, so buffers numbered 1, 2 and 3 give three slots.
		ListIterator<ParameterBuffer> li = parameterBuffers.listIterator();
		int number_of_parameters = 0;
		while (li.hasNext()) {
			ParameterBuffer parameterBuffer = li.next();
			if (parameterBuffer.parameter_number > number_of_parameters) {
				number_of_parameters = parameterBuffer.parameter_number;
			}
		}
		// Find out required OCT parameter definitions and lengths.
		// Type codes: 1 String, 2 Integer, 3 Byte, 4 Boolean, 5 Short, 6 Long,
		// 7 Float, 8 Double, 9 Calendar.
		int max_length[], oct_type[];
		max_length = new int[number_of_parameters];
		oct_type = new int[number_of_parameters];
		int i;
		// Zero marks a slot whose type has not been seen; Java already zero-fills new int arrays,
		// so this loop only states that starting point.
		for (i = 0; i < number_of_parameters; ++i) {
			max_length[i] = 0;
			oct_type[i] = 0; // undetermined
		}
		// Every row is scanned; for each position the first non-null value of a listed class fixes
		// the type code, nulls leave the code unchanged, and a later value of another class keeps
		// the first code.
		for (batch_number = 0; batch_number < batches_count; ++batch_number) {
			parameterBuffers = (ArrayList<ParameterBuffer>) batches_parameters.get(batch_number);
			li = parameterBuffers.listIterator();
			// The list position, not the buffer's own parameter_number, indexes the arrays, so
			// each list is expected to hold its buffers in parameter order.
			int parameter_number = 0;
			while (li.hasNext()) {
				ParameterBuffer parameterBuffer = li.next();
				if (parameterBuffer.object != null) {
					Class object_class = parameterBuffer.object.getClass();
					if (object_class == String.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 1;
						else if (oct_type[parameter_number] != 1)
							;// probably undetermined, but error
						// Only strings raise max_length; for example rows ["ab", 5] and ["wxyz",
						// null] give type codes {1, 2} and maximum lengths {4, 0}.
						String s = (String) parameterBuffer.object;
						if (s.length() > max_length[parameter_number])
							max_length[parameter_number] = s.length();
					} else if (object_class == Integer.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 2;
						else if (oct_type[parameter_number] != 2)
							;// probably undetermined, but error
					} else if (object_class == Byte.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 3;
						else if (oct_type[parameter_number] != 3)
							;// probably undetermined, but error
					} else if (object_class == Boolean.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 4;
						else if (oct_type[parameter_number] != 4)
							;// probably undetermined, but error
					} else if (object_class == Short.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 5;
						else if (oct_type[parameter_number] != 5)
							;// probably undetermined, but error
					} else if (object_class == Long.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 6;
						else if (oct_type[parameter_number] != 6)
							;// probably undetermined, but error
					} else if (object_class == Float.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 7;
						else if (oct_type[parameter_number] != 7)
							;// probably undetermined, but error
					} else if (object_class == Double.class) {
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 8;
						else if (oct_type[parameter_number] != 8)
							;// probably undetermined, but error
					} else if (parameterBuffer.object instanceof Calendar) {
						// Uses instanceof rather than exact class because concrete calendars are
						// subclasses of Calendar; a BigDecimal or any other unlisted class matches
						// no branch and its slot stays 0.
						if (oct_type[parameter_number] == 0)
							oct_type[parameter_number] = 9;
						else if (oct_type[parameter_number] != 9)
							;// probably undetermined, but error
					}
				}

				// Advances for every buffer, null or not, so position k in each list always maps
				// to slot k.
				parameter_number++;
			}
		}
		// Tell ODBC how these parameters will be used.
		for (i = 0; i < number_of_parameters; ++i)
			setup_batch_parameters(statement_handle, i + 1, batches_count, oct_type[i], max_length[i]);
		// One-slot holder reused for every row; each executeStmt call overwrites slot 0.
		long[] rowCount = new long[1];
		for (batch_number = 0; batch_number < batches_count; ++batch_number) {
			// Each row is bound and run through the single-run overload, which releases earlier
			// bindings first; because rowCount is non-null, the statement must produce no result
			// columns or every row throws.
			sqlwarning = executeStmt(statement_handle, batches_parameters.get(batch_number), rowCount);
			// The long count is narrowed to int, so a count above Integer.MAX_VALUE wraps;
			// updateCounts must hold at least as many entries as there are rows.
			updateCounts[batch_number] = (int) rowCount[0];
		}
		return sqlwarning;
	}

	/**
	 * Binds the buffers in list order and then runs the prepared statement, with the same
	 * row-count convention as the overload that binds nothing.
	 */
	protected SQLWarning executeStmt(int statement_handle, ArrayList parameterBuffers, long rowCount[])
			throws SQLException {
		SQLWarning sqlwarning = null;
		int i;
		// Clears earlier bindings first so a value left from a previous run is not reused for a
		// parameter this list does not mention.
		this.release_parameters(statement_handle);
		ListIterator li = parameterBuffers.listIterator();
		while (li.hasNext()) {
			ParameterBuffer parameterBuffer = (ParameterBuffer) li.next();
			i = 0;
			// A null value is still bound with the buffer's target SQL type, so the driver learns
			// the intended type even for SQL NULL.
			if (parameterBuffer.object == null)
				i = bind_parameter_null(statement_handle, parameterBuffer.parameter_number,
						parameterBuffer.target_sql_type);
			else {
				// Branches are chosen by the value's exact class, except the Calendar branch,
				// which uses instanceof so concrete calendar subclasses match.
				Class object_class = parameterBuffer.object.getClass();
				if (object_class == String.class) {
					String s = (String) parameterBuffer.object;
					i = bind_parameter_string(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, s);
				} else if (object_class == Integer.class) {
					int ii = ((Integer) parameterBuffer.object).intValue();
					i = bind_parameter_int(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, ii);
				} else if (object_class == Byte.class) {
					byte bbb = ((Byte) parameterBuffer.object).byteValue();
					i = bind_parameter_tinyint(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, bbb);
				} else if (object_class == Boolean.class) {
					// True is sent as the integer 1 and false as 0 through the bit binding.
					int ii = ((Boolean) parameterBuffer.object).booleanValue() ? 1 : 0; // MAKE SURE ODBC TREATS THIS PROPERLY
					i = bind_parameter_bit(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, ii);
				} else if (object_class == Short.class) {
					short ss = ((Short) parameterBuffer.object).shortValue();
					i = bind_parameter_short(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, ss);
				} else if (object_class == Long.class) {
					long ll = ((Long) parameterBuffer.object).longValue();
					i = bind_parameter_long(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, ll);
				} else if (object_class == Float.class) {
					float ff = ((Float) parameterBuffer.object).floatValue();
					i = bind_parameter_float(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, ff);
				} else if (object_class == Double.class) {
					double dd = ((Double) parameterBuffer.object).doubleValue();
					i = bind_parameter_double(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, dd);
				} else if (object_class == java.math.BigDecimal.class) {
					java.math.BigDecimal bd = (java.math.BigDecimal) parameterBuffer.object;
					// The decimal goes in as its plain digits with precision and scale: 123.45
					// sends "123.45", precision 5, scale 2, while 1.2E+3 sends "1200" with
					// precision 2 and scale -2, because toPlainString never uses exponent
					// notation.
					i = bind_parameter_numeric(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, bd.toPlainString(), bd.precision(), bd.scale());
				} else if (parameterBuffer.object instanceof Calendar) {
					Calendar c = (Calendar) parameterBuffer.object;
					// Calendar months count from 0, hence the +1, so a March date sends month 3.
					// HOUR_OF_DAY gives the 0 to 23 clock, and the millisecond field, 0 to 999, is
					// passed as the fraction argument.
					i = bind_parameter_datetime(statement_handle, parameterBuffer.parameter_number,
							parameterBuffer.target_sql_type, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
							c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
							c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND));
				}
			}
			// Each binding's warning replaces the previous one, and the execute result below
			// replaces it again, so the returned warning reflects only the execute step.
			if (i == 0) {
			} else {
				if (i == -1)
					throw extract_stmt_errors(statement_handle);
				else
					sqlwarning = extract_stmt_warnings(statement_handle);
			}
		}
		// Same result-shape check as the overload without parameters, made after binding and
		// before running.
		int columns = this.get_column_count(statement_handle);
		if (this.has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		if (rowCount != null) {
			if (columns > 0)
				throw new SQLException("statement returns a ResultSet object");
		} else if (columns <= 0)
			throw new SQLException("statement does not return a ResultSet object");

		i = this.execute_stmt(statement_handle);
		if (i == 0)
			sqlwarning = null;
		else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}

		if (rowCount != null) {
			rowCount[0] = this.get_row_count(statement_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning executeStmt(int statement_handle, String queryString) throws SQLException {
		SQLWarning sqlwarning = null;
		// Runs the text directly without a separate prepare and makes no result-shape check, so it
		// serves queries and updates alike; an update count is read afterwards through
		// getUpdateCount.
		int i = this.exec_direct(statement_handle, queryString);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning next(int statement_handle) throws SQLException {
		SQLWarning sqlwarning = null;
		// Once the cursor reports end of data no fetch is sent and null comes back, so repeated
		// calls after the last row never reach the driver; a null return therefore does not tell a
		// fetched row from end of data, and eof does.
		if (eof_stmt(statement_handle)) {
			sqlwarning = null;
		} else {
			int i = this.next_stmt(statement_handle);
			if (i == 0)
				sqlwarning = null;
			else {
				if (i == -1)
					throw extract_stmt_errors(statement_handle);
				else
					sqlwarning = extract_stmt_warnings(statement_handle);
			}
		}
		return sqlwarning;
	}

	protected SQLWarning position(int statement_handle, int direction, int offset) throws SQLException {
		SQLWarning sqlwarning = null;
		// Direction 1 (next) is not sent while eof reports true, and 4 (prior) is not sent while
		// bof does. First, last and any other direction always go to the driver. An early return
		// gives a null warning.
		switch (direction) {
		case 1:
			if (eof_stmt(statement_handle))
				return sqlwarning;
			break;

		case 4:
			if (bof_stmt(statement_handle))
				return sqlwarning;
			break;

		default:
			break;
		}
		int i = this.position_stmt(statement_handle, direction, offset);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning position(int statement_handle, int direction) throws SQLException {
		// Passes an offset of 0, for directions such as first, last, next and prior that do not
		// use one.
		return position(statement_handle, direction, 0);
	}

	protected SQLWarning closeCursor(int statement_handle) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.close_stmt(statement_handle);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning cancel(int statement_handle) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.cancel_stmt(statement_handle);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(statement_handle);
			else
				sqlwarning = extract_stmt_warnings(statement_handle);
		}
		return sqlwarning;
	}

	protected SQLWarning setCursorName(int stmt, String cursor_name) throws SQLException {
		SQLWarning sqlwarning = null;
		// The same statement handle is used for the call and for reading its diagnostics.
		int i = this.set_cursor_name(stmt, cursor_name);
		if (i == 0) {
			sqlwarning = null;
		} else {
			if (i == -1)
				throw extract_stmt_errors(stmt);
			else
				sqlwarning = extract_stmt_warnings(stmt);
		}
		return sqlwarning;
	}

	/**
	 * Reads the cursor's end flag without fetching; next and position consult the same flag before
	 * moving.
	 */
	protected boolean eof(int statement_handle) {
		return eof_stmt(statement_handle);
	}

	protected boolean bof(int statement_handle) {
		return bof_stmt(statement_handle);
	}

	protected String getString(int statement_handle, int ordinal) throws SQLException {
		// A null string stands for either an SQL NULL value or a failed read; the error flag tells
		// them apart, so a NULL column comes back as null without an exception.
		String s = get_string(statement_handle, ordinal);
		if (s == null) {
			if (has_error_happened(statement_handle))
				throw extract_stmt_errors(statement_handle);
			else
				return null;
		} else
			return s;
	}

	protected int getInt(int statement_handle, int ordinal) throws SQLException {
		// The primitive getters cannot signal failure through their return value, so the error
		// flag is checked after every read; the same pattern repeats in each getter through
		// getTime.
		int i = get_integer(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return i;
	}

	protected short getShort(int statement_handle, int ordinal) throws SQLException {
		short s = get_short(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return s;
	}

	protected byte getTinyint(int statement_handle, int ordinal) throws SQLException {
		byte b = get_tinyint(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return b;
	}

	protected long getLong(int statement_handle, int ordinal) throws SQLException {
		long l = get_long(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return l;
	}

	protected float getFloat(int statement_handle, int ordinal) throws SQLException {
		float f = get_float(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return f;
	}

	protected double getDouble(int statement_handle, int ordinal) throws SQLException {
		double d = get_double(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return d;
	}

	protected byte[] getBinary(int statement_handle, int ordinal) throws SQLException {
		byte b[] = get_binary(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return b;
	}

	protected java.sql.Timestamp getTimestamp(int statement_handle, int ordinal) throws SQLException {
		java.sql.Timestamp t = get_timestamp(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return t;
	}

	protected java.sql.Date getDate(int statement_handle, int ordinal) throws SQLException {
		java.sql.Date d = get_date(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return d;
	}

	protected java.sql.Time getTime(int statement_handle, int ordinal) throws SQLException {
		java.sql.Time t = get_time(statement_handle, ordinal);
		if (has_error_happened(statement_handle))
			throw extract_stmt_errors(statement_handle);
		else
			return t;
	}

	protected boolean isNull(int statement_handle) {
		return is_it_null(statement_handle);
	}

	protected String nativeSql(int connection_handle, String query) throws SQLException {
		// Same null-or-error split as getString, but checked against the connection handle and its
		// diagnostics.
		String s = native_sql(connection_handle, query);
		if (s == null) {
			if (has_error_happened(connection_handle))
				throw extract_dbc_errors(connection_handle);
			else
				return null;
		} else
			return s;

	}

	protected int getInfoSmallint(int connection_handle, int type) throws SQLException {
		// The info type code goes to the driver unchanged; the small-integer form is returned to
		// the caller as an int.
		int i = get_info_smallint(connection_handle, type);
		if (has_error_happened(connection_handle)) {
			throw extract_dbc_errors(connection_handle);
		} else
			return i;
	}

	protected int getInfoInteger(int connection_handle, int type) throws SQLException {
		int i = get_info_integer(connection_handle, type);
		if (has_error_happened(connection_handle)) {
			throw extract_dbc_errors(connection_handle);
		} else
			return i;
	}

	protected String getInfoString(int connection_handle, int type) throws SQLException {
		String s = get_info_string(connection_handle, type);
		if (has_error_happened(connection_handle)) {
			throw extract_dbc_errors(connection_handle);
		} else
			return s;
	}

	/**
	 * Setters give nothing to inspect, so failure is detected only through the error flag on the
	 * statement handle.
	 */
	protected void setStmtAttr(int stat, int attribute, int value) throws SQLException {
		set_stmt_attr_integer(stat, attribute, value);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		}
	}

	protected int getStmtAttrInt(int stat, int attribute) throws SQLException {
		int i = get_stmt_attr_integer(stat, attribute);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return i;
	}

	protected int getColumnCount(int stat) throws SQLException {
		int i = get_column_count(stat);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return i;

	}

	protected long getUpdateCount(int stat) throws SQLException {
		// Returns the native row count of the last execute as a long, without the int narrowing
		// done for batch counts.
		long l = get_row_count(stat);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return l;

	}

	protected boolean getMoreResults(int stat) throws SQLException {
		boolean b = get_more_results(stat);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return b;
	}

	protected String getColAttrString(int stat, int column_number, int field_identifier) throws SQLException {
		String s = get_col_attr_string(stat, column_number, field_identifier);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return s;
	}

	protected int getColAttrInt(int stat, int column_number, int field_identifier) throws SQLException {
		int i = get_col_attr_int(stat, column_number, field_identifier);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return i;
	}

	protected String getConnAttrStr(int hdbc, int attr) throws SQLException {
		String s = get_con_attr_string(hdbc, attr);
		if (has_error_happened(hdbc)) {
			throw extract_dbc_errors(hdbc);
		} else
			return s;
	}

	protected int getConnAttrInt(int hdbc, int attr) throws SQLException {
		int i = get_con_attr_int(hdbc, attr);
		if (has_error_happened(hdbc)) {
			throw extract_dbc_errors(hdbc);
		} else
			return i;
	}

	protected void setConnAttrInt(int hdbc, int attr, int value) throws SQLException {
		set_con_attr_int(hdbc, attr, value);
		if (has_error_happened(hdbc)) {
			throw extract_dbc_errors(hdbc);
		}
	}

	protected void setConnAttrString(int hdbc, int attr, String value) throws SQLException {
		set_con_attr_string(hdbc, attr, value);
		if (has_error_happened(hdbc)) {
			throw extract_dbc_errors(hdbc);
		}
	}

	protected void endTransaction(int handle, int completion_type) throws SQLException {
		// Errors are always read from the connection diagnostics, so the handle passed is expected
		// to be a connection handle.
		endtran(handle, completion_type);
		if (has_error_happened(handle))
			throw extract_dbc_errors(handle);
	}

	// for acquiring metadata about the database.
	protected SQLWarning tables(int statement_handle, String catalog, String schema, String name, String type)
			throws SQLException {
		SQLWarning sqlwarning = null;
		// The catalog call leaves its rows on the statement handle, to be read with next and the
		// typed getters like a query result; the catalog wrappers after this one follow the same
		// status mapping.
		int i = this.sql_tables(statement_handle, catalog, schema, name, type);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);
		return sqlwarning;
	}

	protected SQLWarning columns(int statement_handle, String catalog_name, String schema_name, String table_name,
			String column_name) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.sql_columns(statement_handle, catalog_name, schema_name, table_name, column_name);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);

		return sqlwarning;
	}

	protected SQLWarning specialColumns(int statement_handle, int identifierType, java.lang.String catalog_name,
			java.lang.String schema_name, java.lang.String table_name, int scope, int nullable) throws SQLException {
		SQLWarning s = null;
		int i = this.sql_special_columns(statement_handle, identifierType, catalog_name, schema_name, table_name, scope,
				nullable);
		if (i == 0)
			s = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			s = extract_stmt_warnings(statement_handle);
		return s;
	}

	protected SQLWarning primaryKeys(int statement_handle, java.lang.String catalog_name, java.lang.String schema_name,
			java.lang.String table_name) throws SQLException {
		SQLWarning s = null;
		// The support check runs first, so a driver without this function gets a plain
		// SQLException with no driver diagnostics attached, and the catalog call is never sent.
		if (!this.sql_stmt_is_supported(statement_handle, OdbcConstants.SQL_API_SQLPRIMARYKEYS)) {
			throw new SQLException("SQLPrimaryKeys is not supported by the target database");
		}
		int i = this.sql_primary_keys(statement_handle, catalog_name, schema_name, table_name);
		if (i == 0)
			s = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			s = extract_stmt_warnings(statement_handle);
		return s;
	}

	protected SQLWarning foreignKeys(int statement_handle, java.lang.String pkcat, java.lang.String pkschem,
			java.lang.String pktable, java.lang.String fkcat, java.lang.String fkschem, java.lang.String fktable)
			throws SQLException {
		SQLWarning s = null;
		// Checked the same way as in primaryKeys, using the foreign-key function id.
		if (!this.sql_stmt_is_supported(statement_handle, OdbcConstants.SQL_API_SQLFOREIGNKEYS)) {
			throw new SQLException("SQLForeignKeys is not supported by the target database");
		}
		int i = this.sql_foreign_keys(statement_handle, pkcat, pkschem, pktable, fkcat, fkschem, fktable);
		if (i == 0)
			s = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			s = extract_stmt_warnings(statement_handle);
		return s;
	}

	protected SQLWarning getTypeInfo(int statement_handle) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.sql_get_type_info(statement_handle);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);
		return sqlwarning;
	}

	protected SQLWarning statistics(int statement_handle, String catalog_name, String schema_name, String table_name,
			boolean unique, boolean accuracy) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.sql_statistics(statement_handle, catalog_name, schema_name, table_name, unique, accuracy);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);
		return sqlwarning;
	}

	protected SQLWarning procedures(int statement_handle, String catalog_name, String schema_name, String table_name)
			throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.sql_procedures(statement_handle, catalog_name, schema_name, table_name);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);
		return sqlwarning;
	}

	protected SQLWarning procedureColumns(int statement_handle, String catalog_name, String schema_name,
			String procname, String colname) throws SQLException {
		SQLWarning sqlwarning = null;
		int i = this.sql_procedure_columns(statement_handle, catalog_name, schema_name, procname, colname);
		if (i == 0)
			sqlwarning = null;
		else if (i == -1)
			throw extract_stmt_errors(statement_handle);
		else
			sqlwarning = extract_stmt_warnings(statement_handle);
		return sqlwarning;
	}

	protected long[] getByteArray(int statement_handle, int column_number, byte[] buffer, int length, int offset)
			throws SQLException {
		// Both slots start at zero so a call that writes nothing hands back zeros. The native
		// status code is ignored and only the error flag decides whether to throw; each get and
		// skip method through skipBinaryArray follows this layout.
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.get_byte_array(statement_handle, column_number, buffer, length, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	/**
	 * Skip variants take no buffer and a long offset, while the get variants take a caller buffer
	 * with an int length and int offset.
	 */
	protected long[] skipByteArray(int statement_handle, int column_number, long offset) throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.skip_byte_array(statement_handle, column_number, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected long[] getCharArray(int statement_handle, int column_number, char[] buffer, int length, int offset)
			throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.get_char_array(statement_handle, column_number, buffer, length, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected long[] skipCharArray(int statement_handle, int column_number, long offset) throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.skip_char_array(statement_handle, column_number, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	/**
	 * Wide-character reads fill a byte array, not a char array as getCharArray does; turning those
	 * bytes into characters is left to the caller.
	 */
	protected long[] getWCharArray(int statement_handle, int column_number, byte[] buffer, int length, int offset)
			throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.get_wchar_array(statement_handle, column_number, buffer, length, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected long[] skipWCharArray(int statement_handle, int column_number, long offset) throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.skip_wchar_array(statement_handle, column_number, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected long[] getBinaryArray(int statement_handle, int column_number, byte[] buffer, int length, int offset)
			throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.get_binary_array(statement_handle, column_number, buffer, length, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected long[] skipBinaryArray(int statement_handle, int column_number, long offset) throws SQLException {
		long[] lengths = new long[2];
		lengths[0] = 0L;
		lengths[1] = 0L;
		this.skip_binary_array(statement_handle, column_number, offset, lengths);
		if (has_error_happened(statement_handle)) {
			throw extract_stmt_errors(statement_handle);
		}
		return lengths;
	}

	protected String getCursorName(int stat) throws SQLException {
		// The name is returned as the native call produced it; only the error flag decides whether
		// to throw.
		String s = this.get_cursor_name(stat);
		if (has_error_happened(stat)) {
			throw extract_stmt_errors(stat);
		} else
			return s;
	}

	// Start of private functions

	// get the first error out and then all errors - connection handle
	private SQLException extract_dbc_errors(int connection_handle) {
		// Each native call yields the next queued diagnostic and null when none remain. The first
		// becomes the head, and each later one is passed to setNextException, which appends to the
		// end of the chain, so driver order is kept. With nothing queued, the result is null.
		SQLException sqlexception = get_dbc_error(connection_handle);
		if (sqlexception != null) {
			SQLException ee = get_dbc_error(connection_handle);
			while (ee != null) {
				sqlexception.setNextException(ee);
				ee = get_dbc_error(connection_handle);
			}
		}
		return sqlexception;
	}

	// get the first warning out and then all warnings - connection handle
	private SQLWarning extract_dbc_warnings(int connection_handle) {
		// Same draining loop for connection warnings, chained with setNextWarning; null means the
		// connection reported nothing.
		SQLWarning sqlwarning = get_dbc_warning(connection_handle);
		if (sqlwarning != null) {
			SQLWarning ee = get_dbc_warning(connection_handle);
			while (ee != null) {
				sqlwarning.setNextWarning(ee);
				ee = get_dbc_warning(connection_handle);
			}
		}
		return sqlwarning;
	}

	// get the first error out and then all errors - statement handle
	private SQLException extract_stmt_errors(int statement_handle) {
		// Same draining loop as extract_dbc_errors, reading the statement handle's diagnostics
		// instead.
		SQLException sqlexception = get_stmt_error(statement_handle);
		if (sqlexception != null) {
			SQLException ee = get_stmt_error(statement_handle);
			while (ee != null) {
				sqlexception.setNextException(ee);
				ee = get_stmt_error(statement_handle);
			}
		}
		return sqlexception;
	}

	// get the first warning out and then all warnings - statement handle
	private SQLWarning extract_stmt_warnings(int statement_handle) {
		// Same draining loop for statement warnings, chained with setNextWarning in driver order.
		SQLWarning sqlwarning = get_stmt_warning(statement_handle);
		if (sqlwarning != null) {
			SQLWarning ee = get_stmt_warning(statement_handle);
			while (ee != null) {
				sqlwarning.setNextWarning(ee);
				ee = get_stmt_warning(statement_handle);
			}
		}
		return sqlwarning;
	}

	static {
		// Runs when the class is initialised, before any native method can be called; if the
		// library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
		// cannot be used.
		System.loadLibrary("esdbcapi");
	}

	private static String driver_name;
} // end class declaration
