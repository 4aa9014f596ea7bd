/*
 * Adapts a server cursor, reached through an integer statement handle, to the java.sql.ResultSet
 * interface: each read or move calls the connection's ODBC accessor with that handle, and each
 * public method logs its entry and exit, or the exception it throws, through the supplied logger.
 * Getters by label resolve the name with findLabel, which loads ColumnInfo for every column on
 * first use and keeps it until close(); getters by index pass the 1-based number straight through.
 * next(), beforeFirst(), first(), last() and previous() share the flags before_first, at_first and
 * skip_first_read, and beforeFirst() works by landing on row 1 and making the following next()
 * skip its fetch. Getters read at the handle's current position and wasNull() takes no column, so
 * a caller positions, reads, then asks about NULL. Updates, calendar getters, LOB and N-type
 * accessors and absolute or relative moves all throw SQLFeatureNotSupportedException.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.RowId;
import java.sql.SQLXML;
import java.util.Calendar;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holds no row data of its own: reads go to conn.getOdbc() with stmt_handle, and the only cached
 * state is the column information and the three navigation flags.
 */
public class ResultSet extends Wrapper implements java.sql.ResultSet {
	/**
	 * Handed to ColumnInfo.populate, to the stream and reader classes built by the stream getters,
	 * and returned by getStatement().
	 */
	private Statement	stmt; // parent Statement
	/**
	 * Supplies the ODBC accessor for every read and move; it is taken from the statement once, in
	 * the constructor.
	 */
	private Connection	conn; // parent Connection, sort of redundant
	/**
	 * Every public method calls it without a null check, so a null logger makes the first call on
	 * this object fail.
	 */
	private Logger		logger; // logger supplied by the caller

	/**
	 * Starts true in both constructors; close() clears it after closeCursor, so a second close()
	 * makes no further ODBC call.
	 */
	private boolean	open_cursor; // whether or not the server cursor should be closed

	/**
	 * A value of 0 means the count was read and there are no columns; findLabel and colType then
	 * return 0 at once and do not read again. close() resets it to -1 only when it was positive.
	 */
	private int	col_count; // number of columns in current result set, -1 until read
	/**
	 * Slot i describes ODBC column i + 1; the array exists only while col_count is positive.
	 */
	private ColumnInfo[]	col_info; // information about current result set's columns

	/**
	 * beforeFirst() sets it back to true when a row exists, while first(), last() and previous()
	 * clear it.
	 */
	private boolean	before_first;// true until the first call to next()
	/**
	 * isFirst() returns it as it stands; no method other than next() changes it.
	 */
	private boolean	at_first;// set true on next() when the first row is reached
	/**
	 * next() consumes it: when true, that call clears it and reads whatever row the handle already
	 * sits on.
	 */
	private boolean	skip_first_read;// set by beforeFirst() so the following next() does not advance the cursor

	/**
	 * Each next() that fetches and each positioning call replaces it with the accessor's return
	 * value, so only the latest call's warnings are kept.
	 */
	protected SQLWarning	current_warnings; // warnings from stmt_handle
	/**
	 * Copied once at construction and passed as the first argument to every ODBC call in this
	 * class.
	 */
	protected int stmt_handle; // our parent statement's handle


	// Take the statement's handle and connection and start before the first row
	public ResultSet( PreparedStatement s, Logger l) throws SQLException {
		// The prepared statement is stored in the Statement field, so getStatement() and the
		// stream classes receive it as a Statement.
		this.stmt = s; this.logger = l;
		// The handle is an int copied now; this object keeps using that value whatever the
		// statement does with its handle later.
		stmt_handle = stmt.getStmtHandle();
		conn = s.getConnection();

		// A new result set owns an open cursor and has no column information yet; close() undoes
		// both.
		open_cursor = true; col_count = -1;

		// before_first starts true so isBeforeFirst() answers true until the first next();
		// skip_first_read starts false so that first next() really fetches.
		before_first = true; skip_first_read = false; at_first = false; }

	/**
	 * Performs the same steps as the PreparedStatement constructor for a plain Statement; keep the
	 * two in step when adding fields.
	 */
	public ResultSet( Statement s, Logger l) throws SQLException {
		this.stmt = s; this.logger = l;
		stmt_handle = s.getStmtHandle();
		conn = s.getConnection();

		open_cursor = true; col_count = -1;

		before_first = true; skip_first_read = false; at_first = false; }
	
	////////////////////////////////
	//////		Cursor Navigation Methods	//////
	////////////////////////////////

	public boolean next() throws SQLException {
		// Returns whether a row is current after the call. Trace on a fresh set of two rows: the
		// first call fetches, finds row 1, and since before_first was still true sets at_first;
		// the second fetches row 2 and clears at_first; the third fetches, eof() is true, and it
		// returns false.
		logger.entering( "ResultSet", "next");
		
		// Advance the cursor if required to do so
		if ( skip_first_read) skip_first_read = false;
		else current_warnings = conn.getOdbc().next( stmt_handle);
		
		// eof() is checked after any fetch, and also when the fetch was skipped, so the answer
		// always describes where the cursor sits now.
		boolean has_next = !conn.getOdbc().eof( stmt_handle);
		// at_first is set only here: true when this call lands on a row while still marked before
		// the first row, false after any other call.
		at_first = has_next && before_first;
		// Cleared even when no row was found, so on an empty set isBeforeFirst() turns false after
		// the first next().
		before_first = false;
		logger.exiting( "ResultSet", "next", has_next);
		return has_next; }// end next()

	// close -- closes the current cursor if there is one and drops the column info
	public void close() throws SQLException {
		// Safe to repeat: open_cursor and col_count guard each step, so a second call makes no
		// ODBC call and leaves the fields as they are.
		logger.entering( "ResultSet", "close");
		
		// Close the cursor if we have one right now
		if ( open_cursor) {
			// closeCursor runs before the flag is cleared; if it throws, open_cursor stays true
			// and a later close() tries again.
			conn.getOdbc().closeCursor( stmt_handle);
			open_cursor = false; }
		
		// Clean up col_info
		if ( col_count > 0) {
			// After this, col_count is -1, so a later lookup by label would read the column
			// information afresh through extractColInfo.
			for ( int i = 0; i < col_count; i++) col_info[i] = null;
			col_info = null; col_count = -1; }
		
		logger.exiting( "ResultSet", "close"); }
	
	////////////////////////////////
	//////		Getters for 1-Based Index		//////
	////////////////////////////////
	
	public boolean wasNull() throws SQLException {
		logger.entering("ResultSet", "wasNull");
		// isNull takes no column index, so the answer concerns the last value the accessor read on
		// this handle; call it straight after the getter whose column is in question.
		boolean isNull = conn.getOdbc().isNull(this.stmt_handle);
		logger.exiting("ResultSet", "wasNull", isNull);
		return isNull;
	}
	
	public String getString(int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getString", columnIndex);
		// The 1-based index is passed through unchecked; an index of 0 or past the last column is
		// left to the ODBC accessor to handle.
		String ret = conn.getOdbc().getString(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getString", ret);
		return ret;
	}
	
	public boolean getBoolean(int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getBoolean", columnIndex);
		// Reads the column as an int and turns only exactly 1 into true: a column holding 2 or -1
		// reads as false, as does 0.
		int val = conn.getOdbc().getInt(stmt_handle, columnIndex);
		boolean ret = (val == 1 ? true : false);
		logger.exiting("ResultSet", "getBoolean", val);
		return ret;
	}
	
	public byte getByte( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getByte", columnIndex);
		// Reads through getTinyint, so the value comes back as a Java byte with its signed range.
		byte ret = conn.getOdbc().getTinyint(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getByte", ret);
		return ret;
	}
	
	public short getShort( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getShort", columnIndex);
		// Same pattern as getString(int): one accessor call at the handle's current row, with no
		// local checks or conversion.
		short ret = conn.getOdbc().getShort(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getShort", ret);
		return ret;
	}

	public int getInt( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getInt", columnIndex);
		// Primitive getters cannot return null, so a NULL column comes back as whatever the
		// accessor gives, and wasNull() tells it apart.
		int ret = conn.getOdbc().getInt(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getInt", ret);
		return ret;
	}
	
	public long getLong( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getLong", columnIndex);
		long ret = conn.getOdbc().getLong(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getLong", ret);
		return ret;
	}
	
	public float getFloat( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getFloat", columnIndex);
		// Reads through the accessor's own float read, unlike getObject, which parses REAL columns
		// from their text.
		float ret = conn.getOdbc().getFloat(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getFloat", ret);
		return ret;
	}
	
	public double getDouble( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getDouble", columnIndex);
		double ret = conn.getOdbc().getDouble(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getDouble", ret);
		return ret;
	}
	
	@SuppressWarnings("deprecation")
	public BigDecimal getBigDecimal( int columnIndex, int scale) throws SQLException {
		// Always throws, whatever the arguments; the scale is never read. getBigDecimal(int) is
		// the supported route.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException("Deprecated method");
		logger.throwing("ResultSet", "getBigDecimal", e);
		throw e; }
	
	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		// Reads the column as text and parses it, so the scale follows the text: "12.340" gives a
		// BigDecimal with scale 3 and "7" gives scale 0.
		logger.entering("ResultSet", "getBigDecimal", Integer.valueOf(columnIndex));
		String string = this.conn.getOdbc().getString(this.stmt_handle,
				columnIndex);
		// A null string, as for a NULL column, gives null; text that BigDecimal cannot parse
		// throws NumberFormatException rather than SQLException.
		BigDecimal ret = string == null ? null : new BigDecimal(string);
		logger.exiting("ResultSet", "getBigDecimal", ret);
		return ret;
	}
	
	public byte[] getBytes( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getBytes", columnIndex);
		// getBinary supplies the bytes; the array is passed on as received.
		byte[] ret = conn.getOdbc().getBinary(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getBytes", ret);
		return ret;
	}
	
	public java.sql.Date getDate( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getDate", columnIndex);
		// The date is returned as the accessor supplies it; no calendar is applied, and the
		// Calendar overloads throw.
		java.sql.Date ret = conn.getOdbc().getDate(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getDate", ret);
		return ret;
	}
	
	public java.sql.Time getTime( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getTime", columnIndex);
		java.sql.Time ret = conn.getOdbc().getTime(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getTime", ret);
		return ret;
	}
	
	public java.sql.Timestamp getTimestamp( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getTimestamp", columnIndex);
		java.sql.Timestamp ret = conn.getOdbc().getTimestamp(stmt_handle, columnIndex);
		logger.exiting("ResultSet", "getTimestamp", ret);
		return ret;
	}
	
	public java.io.InputStream getAsciiStream( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getAsciiStream", columnIndex);
		// Each call builds a new stream over the column from the parent statement, not from this
		// object, and it is returned even for a NULL column, unlike getCharacterStream.
		LocalASInputStream ret = new LocalASInputStream(this.stmt, logger, columnIndex);
		logger.exiting("ResultSet", "getAsciiStream", ret);
		return ret; }
	
	@SuppressWarnings("deprecation")
	public java.io.InputStream getUnicodeStream( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getUnicodeStream", columnIndex);
		// Builds a LocalUCInputStream in the same way as getAsciiStream, with no NULL check.
		LocalUCInputStream ret = new LocalUCInputStream(this.stmt, logger, columnIndex);
		logger.exiting("ResultSet", "getUnicodeStream", ret);
		return ret; }
	
	public java.io.InputStream getBinaryStream( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getBinaryStream", columnIndex);
		// Builds a LocalBinInputStream in the same way; getObject uses it for long binary columns.
		LocalBinInputStream ret = new LocalBinInputStream(this.stmt, logger, columnIndex);
		logger.exiting("ResultSet", "getBinaryStream", ret);
		return ret; }

	////////////////////////////////
	//////		Getters for String Column Name		//////
	////////////////////////////////

	// Read the column count and the per-column information of the current result set;
	// ODBC columns are numbered from 1
	private void extractColInfo() throws SQLException {
		// Find out how many columns we're getting back
		col_count = conn.getOdbc().getColumnCount( stmt_handle);
		
		// Create that number of column info structures, and get them to fill themselves in
		if ( col_count > 0) {
			// The array is created only for a positive count; with 0 columns col_info stays null,
			// and findLabel and colType avoid it by testing col_count <= 0 first.
			col_info = new ColumnInfo[col_count];
			for ( int i = 0; i < col_count; i++) {
				col_info[i] = new ColumnInfo();
				// populate receives the statement and the 1-based ODBC column number; slot 0 holds
				// column 1, which is why findLabel returns i + 1 and colType reads col - 1.
				col_info[i].populate( this.stmt, i + 1); } }}
	
	// find a label in this.col_info returning its 1-based index, or else 0 if that is not found
	private int findLabel( String label) throws SQLException {
		// Load the column info on first use
		if ( col_count < 0) this.extractColInfo();
		
		// Make sure we have colinfo to inspect
		if ( col_count <= 0) return 0;
		
		// The usual linear search to find the column
		for ( int i = 0; i < col_count; i++) {
			// The match ignores case and the first match wins: with columns ID, Name and name, the
			// label "NAME" gives 2. Callers take 0 to mean the label was not found.
			if ( col_info[i].colName().compareToIgnoreCase( label) == 0) return i + 1; }
		
		// Not found
		return 0; }
	
	// return the SQL type of a 1-based column, or 0 if unknown -- needed for getObject
	private int colType( int col) throws SQLException {
		// Load the column info on first use
		if ( col_count < 0) this.extractColInfo();
		
		// Make sure we have colinfo to inspect
		if ( col_count <= 0) return 0;
		
		// If the index is greater than the number of columns we have, return 0
		if ( col > col_count) return 0;
		
		// Return what is asked
		return col_info[col - 1].dataType(); }

	/**
	 * An unknown label gives null rather than an exception, the same as a NULL column; the first
	 * lookup by label also triggers the column information queries.
	 */
	public String getString( String columnLabel) throws SQLException {
		String ret = null;
		logger.entering("ResultSet", "getString", columnLabel);
		// findLabel returns 0 for a missing label, and the test below then skips the read
		// entirely.
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getString(ndx);
		logger.exiting("ResultSet", "getString", ret);
		return ret; }
	
	/**
	 * An unknown label returns false, which a caller cannot tell apart from a column that holds
	 * false.
	 */
	public boolean getBoolean( String columnLabel) throws SQLException {
		boolean ret = false;
		logger.entering("ResultSet", "getBoolean", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getBoolean(ndx);
		logger.exiting("ResultSet", "getBoolean", ret);
		return ret; }
	
	/**
	 * For an unknown label nothing is read, so a following wasNull() reports on whatever read came
	 * before, not on this label.
	 */
	public byte getByte( String columnLabel) throws SQLException {
		byte ret = 0;
		logger.entering("ResultSet", "getByte", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getByte(ndx);
		logger.exiting("ResultSet", "getByte", ret);
		return ret; }
	
	/**
	 * Same lookup-then-delegate pattern; the default 0 is returned for a label that is not in the
	 * result set.
	 */
	public short getShort( String columnLabel) throws SQLException {
		short ret = 0;
		logger.entering("ResultSet", "getShort", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getShort(ndx);
		logger.exiting("ResultSet", "getShort", ret);
		return ret; }

	public int getInt( String columnLabel) throws SQLException {
		int ret = 0;
		logger.entering("ResultSet", "getInt", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getInt(ndx);
		logger.exiting("ResultSet", "getInt", ret);
		return ret; }

	/**
	 * Returns 0L for an unknown label, the same as a stored zero.
	 */
	public long getLong( String columnLabel) throws SQLException {
		long ret = 0L;
		logger.entering("ResultSet", "getLong", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getLong(ndx);
		logger.exiting("ResultSet", "getLong", ret);
		return ret; }
	
	public float getFloat( String columnLabel) throws SQLException {
		float ret = 0.0f;
		logger.entering("ResultSet", "getFloat", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getFloat(ndx);
		logger.exiting("ResultSet", "getFloat", ret);
		return ret; }
	
	/**
	 * The 0.0 default comes back for an unknown label; the index getter is called only for a
	 * positive index.
	 */
	public double getDouble( String columnLabel) throws SQLException {
		double ret = 0.0;
		logger.entering("ResultSet", "getDouble", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getDouble(ndx);
		logger.exiting("ResultSet", "getDouble", ret);
		return ret; }
	
	@SuppressWarnings("deprecation")
	public BigDecimal getBigDecimal( String columnLabel, int scale) throws SQLException {
		// Throws before any label lookup, so even a valid label gives
		// SQLFeatureNotSupportedException.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException("Deprecated method");
		logger.throwing("ResultSet", "getBigDecimal", e);
		throw e; }
	
	/**
	 * Returns null for an unknown label, the same as getBytes(int) gives for a NULL column.
	 */
	public byte[] getBytes( String columnLabel) throws SQLException {
		byte[] ret = null;
		logger.entering("ResultSet", "getBytes", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getBytes(ndx);
		logger.exiting("ResultSet", "getBytes", ret);
		return ret; }
	
	/**
	 * Returns null for an unknown label; the date, time and timestamp variants below share this
	 * behaviour.
	 */
	public java.sql.Date getDate( String columnLabel) throws SQLException {
		java.sql.Date ret = null;
		logger.entering("ResultSet", "getDate", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getDate(ndx);
		logger.exiting("ResultSet", "getDate", ret);
		return ret; }
	
	public java.sql.Time getTime( String columnLabel) throws SQLException {
		java.sql.Time ret = null;
		logger.entering("ResultSet", "getTime", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getTime(ndx);
		logger.exiting("ResultSet", "getTime", ret);
		return ret; }
	
	public java.sql.Timestamp getTimestamp( String columnLabel) throws SQLException {
		java.sql.Timestamp ret = null;
		logger.entering("ResultSet", "getTimestamp", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getTimestamp(ndx);
		logger.exiting("ResultSet", "getTimestamp", ret);
		return ret; }
	
	/**
	 * Returns null only when the label is unknown; for a known label the stream comes from
	 * getAsciiStream(int), which has no NULL check.
	 */
	public java.io.InputStream getAsciiStream( String columnLabel) throws SQLException {
		java.io.InputStream ret = null;
		logger.entering("ResultSet", "getAsciiStream", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getAsciiStream(ndx);
		logger.exiting("ResultSet", "getAsciiStream", ret);
		return ret; }
	
	@SuppressWarnings("deprecation")
	public java.io.InputStream getUnicodeStream( String columnLabel) throws SQLException {
		java.io.InputStream ret = null;
		logger.entering("ResultSet", "getUnicodeStream", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getUnicodeStream(ndx);
		logger.exiting("ResultSet", "getUnicodeStream", ret);
		return ret; }
	
	/**
	 * Resolves the label and delegates to getBinaryStream(int), with null for an unknown label.
	 */
	public java.io.InputStream getBinaryStream( String columnLabel) throws SQLException {
		java.io.InputStream ret = null;
		logger.entering("ResultSet", "getBinaryStream", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getBinaryStream(ndx);
		logger.exiting("ResultSet", "getBinaryStream", ret);
		return ret; }
	
	////////////////////////////////
	//////		Getters for Rest of Signature		//////
	////////////////////////////////
	
	public SQLWarning getWarnings() throws SQLException {
		// Returns only the warnings from the latest fetch or positioning call. After
		// beforeFirst(), the following next() skips the ODBC call, so the warnings from the
		// positioning are still the ones returned.
		logger.entering("ResultSet", "getWarnings");
		SQLWarning ret = current_warnings;
		logger.exiting("ResultSet", "getWarnings", ret);
		return ret;
	}
	
	public void clearWarnings() throws SQLException {
		logger.entering("ResultSet", "clearWarnings");
		// The field is simply nulled; nothing is sent to the ODBC layer.
		current_warnings = null;
		logger.exiting("ResultSet", "clearWarnings");
	}
	
	public String getCursorName() throws SQLException {
		logger.entering("ResultSet", "getCursorName");
		// The name is queried from the accessor on each call and not kept here.
		String ret = conn.getOdbc().getCursorName( stmt_handle);
		logger.exiting("ResultSet", "getCursorName", ret);
		return ret;
	}
	
	public ResultSetMetaData getMetaData() throws SQLException {
		logger.entering("ResultSet", "getMetaData");
		// Each call builds a new metadata object over this result set and its logger.
		ResultSetMetaData ret = new ResultSetMetaData( this, this.logger);
		logger.exiting("ResultSet", "getMetaData", ret);
		return ret;
	}
	
	public Object getObject( int columnIndex) throws SQLException {
		Object ret;
		String text;
		short sv;
		int iv;
		logger.entering("ResultSet", "getObject");
		// The type comes from the cached column information, so the first getObject call on a
		// fresh result set also issues the column count and per-column queries.
		int ct = this.colType( columnIndex);
		
		// Read the column appropriate to its general type; numeric values are read first
		// and then checked with isNull()
		switch ( ct) {
			
			// Tinyint and smallint as a Short, integer as an Integer, and bit as a Boolean
		case OdbcConstants.SQL_SMALLINT: case OdbcConstants.SQL_TINYINT: sv = this.conn.getOdbc().getShort( this.stmt_handle, columnIndex); ret = this.conn.getOdbc().isNull( this.stmt_handle) ? null : new Short( sv); break;
		// The primitive read must come before isNull(), since isNull reports on the last read; the
		// value is then dropped when the column was NULL, so NULL gives null rather than a boxed
		// 0.
		case OdbcConstants.SQL_INTEGER: iv = this.conn.getOdbc().getInt( this.stmt_handle, columnIndex); ret = this.conn.getOdbc().isNull( this.stmt_handle) ? null : new Integer( iv); break;
		// Any nonzero value is true here, unlike getBoolean(int), which accepts only 1: a bit
		// column read as 2 gives TRUE from getObject but false from getBoolean.
		case OdbcConstants.SQL_BIT: sv = this.conn.getOdbc().getShort( this.stmt_handle, columnIndex); ret = this.conn.getOdbc().isNull( this.stmt_handle) ? null : new Boolean( sv != 0); break;
			
			// BigInt as a BigInteger, and Numeric and Decimal as a BigDecimal
		case OdbcConstants.SQL_BIGINT: text = this.conn.getOdbc().getString( this.stmt_handle, columnIndex); ret = text == null ? null : new BigInteger( text); break;
		// This case and BIGINT above both parse the text form, so NULL gives null while
		// non-numeric text throws NumberFormatException rather than SQLException.
		case OdbcConstants.SQL_NUMERIC: case OdbcConstants.SQL_DECIMAL: text = this.conn.getOdbc().getString( this.stmt_handle, columnIndex); ret = text == null ? null : new BigDecimal( text); break;
			
			// Varchars and characters as a String
		case OdbcConstants.SQL_CHAR: case OdbcConstants.SQL_VARCHAR: case OdbcConstants.SQL_WVARCHAR: case OdbcConstants.SQL_WCHAR: ret = this.conn.getOdbc().getString( this.stmt_handle, columnIndex); break;
			
			// Various kinds of binaries as a byte array
		case OdbcConstants.SQL_BINARY: case OdbcConstants.SQL_VARBINARY: ret = this.conn.getOdbc().getBinary( this.stmt_handle, columnIndex); break;
			
			// Real as a Float, and float and double as a Double
		case OdbcConstants.SQL_REAL: text = this.conn.getOdbc().getString( this.stmt_handle, columnIndex); ret = text == null ? null : new Float( text); break;
		// FLOAT and DOUBLE become a Double parsed from text, whereas REAL above becomes a Float; a
		// text value of "1.5" gives 1.5 in either case.
		case OdbcConstants.SQL_FLOAT: case OdbcConstants.SQL_DOUBLE: text = this.conn.getOdbc().getString( this.stmt_handle, columnIndex); ret = text == null ? null : new Double( text); break;
			
			// Dates, Times, and TimeStamps as themselves
		case OdbcConstants.SQL_DATE: case OdbcConstants.SQL_TYPE_DATE: ret = this.conn.getOdbc().getDate( this.stmt_handle, columnIndex); break;
		// Time and timestamp values come from the accessor's typed reads and are returned as the
		// accessor gives them.
		case OdbcConstants.SQL_TIME: case OdbcConstants.SQL_TYPE_TIME: ret = this.conn.getOdbc().getTime( this.stmt_handle, columnIndex); break;
		case OdbcConstants.SQL_TIMESTAMP: case OdbcConstants.SQL_TYPE_TIMESTAMP: ret = this.conn.getOdbc().getTimestamp( this.stmt_handle, columnIndex); break;
			
			// Long columns as streams
		case OdbcConstants.SQL_LONGVARCHAR: ret = this.getAsciiStream( columnIndex); break;
		// Long columns come back as streams, not as a String or byte array, and these getters have
		// no NULL check, so a NULL long column gives a stream object rather than null.
		case OdbcConstants.SQL_LONGVARBINARY: ret = this.getBinaryStream( columnIndex); break;
		// Wide long text uses the deprecated Unicode stream, not a Reader.
		case OdbcConstants.SQL_WLONGVARCHAR: ret = this.getUnicodeStream( columnIndex); break;
			
			// Oops!  Bad type here...
		default: SQLException e = new SQLException("Unexpected datatype in getObject '" + ct + "'"); logger.throwing("ResultSet", "getObject", e); throw e; }
		
		// Reached only from a listed type; the default branch has already thrown for any other
		// type code.
		logger.exiting("ResultSet", "getObject", ret);
		return ret;
	}
	
	/**
	 * An unknown label gives null, the same as a NULL column read through getObject(int).
	 */
	public Object getObject( String columnLabel) throws SQLException {
		Object ret = null;
		logger.entering("ResultSet", "getObject", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getObject(ndx);
		logger.exiting("ResultSet", "getObject", ret);
		return ret; }
	
	public int findColumn( String columnLabel) throws SQLException {
		logger.entering("ResultSet", "findColumn");
		// Returns 0 for an unknown label instead of throwing, and otherwise the 1-based position,
		// matching the indexes the getters take.
		int ret = findLabel( columnLabel);
		logger.exiting("ResultSet", "findColumn", ret);
		return ret;
	}
	
	// getCharacterStream -- returns null for a NULL column
	public java.io.Reader getCharacterStream( int columnIndex) throws SQLException {
		logger.entering("ResultSet", "getCharacterStream", columnIndex);
		// The reader is built first and then asked about NULL, so a NULL column gives null here,
		// unlike getAsciiStream, which always returns a stream.
		LocalASReader ret = new LocalASReader(this.stmt, logger, columnIndex);
		if (ret.isNull())
			ret = null;
		logger.exiting("ResultSet", "getCharacterStream", ret);
		return ret;
	}
	
	public java.io.Reader getCharacterStream( String columnLabel) throws SQLException {
		LocalASReader ret = null;
		logger.entering("ResultSet", "getCharacterStream", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0) {
			// Builds the reader itself rather than calling getCharacterStream(int), so its NULL
			// check is separate; keep the two in step.
			ret = new LocalASReader(this.stmt, logger, ndx);
			if (ret.isNull())
				ret = null; }
		logger.exiting("ResultSet", "getCharacterStream", ret);
		return ret;
	}
	
	// getBigDecimal and variants
	public BigDecimal getBigDecimal( String columnLabel) throws SQLException {
		// Resolves the label and delegates to getBigDecimal(int), with null for an unknown label.
		BigDecimal ret = null;
		logger.entering("ResultSet", "getBigDecimal", columnLabel);
		int ndx = this.findLabel(columnLabel);
		if ( ndx > 0)
			ret = this.getBigDecimal(ndx);
		logger.exiting("ResultSet", "getBigDecimal", ret);
		return ret; }
	
	////////////////////////////////
	//////		Cursor Return Methods		//////
	////////////////////////////////
	
	// return info on whether we are at the beginning or end
	public boolean isBeforeFirst() throws SQLException {
		logger.entering("ResultSet", "isBeforeFirst");
		// True from construction until the first next(); beforeFirst() makes it true again only
		// when the set has a row, so on an empty set it stays false after a next().
		logger.exiting("ResultSet", "isBeforeFirst", this.before_first);
		return before_first; }
	// Not supported
	public boolean isAfterLast() throws SQLException {
		// There is no end-of-set flag to report, so this throws.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "isAfterLast", e);
		throw e; }
	public boolean isFirst() throws SQLException {
		// at_first changes only in next(), so positioning calls leave it as it was: after next()
		// onto row 1 and then last(), isFirst() still returns true.
		logger.entering("ResultSet", "isFirst");
		logger.exiting("ResultSet", "isFirst", this.at_first);
		return this.at_first;
	}
	// Not supported
	public boolean isLast() throws SQLException {
		// There is no last-row flag to report, so this throws.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "isLast", e);
		throw e; }
	
	// Move the cursor (i.e. where subsequent getter calls will pull their values)
	
	// Position on the first row and let the next call to next() read it
	public void beforeFirst() throws SQLException {
		// Rather than moving before row 1, this moves onto row 1 with the position code that
		// first() uses and sets skip_first_read. Trace: after three rows have been read,
		// beforeFirst() and then next() return true on row 1 without a fetch, and at_first becomes
		// true because before_first was set.
		logger.entering("ResultSet", "beforeFirst");
		
		// Jump to the first row of the data
		current_warnings = conn.getOdbc().position( stmt_handle, 2);
		
		// If there is a row, make the following next() read it without advancing
		if ( !conn.getOdbc().eof( stmt_handle)) {
			// Only when a row exists: on an empty set both flags stay as they were, so the
			// following next() makes a real fetch and returns false.
			skip_first_read = true;
			before_first = true; }
		
		logger.exiting("ResultSet", "beforeFirst"); }
	
	// Not supported
	public void afterLast() throws SQLException {
		// Moving past the last row is not offered, so this throws.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "afterLast", e);
		throw e; }
	
	// Position in first row
	public boolean first() throws SQLException {
		// Positions the cursor and clears skip_first_read and before_first, so a next() right
		// after this reads row 2, and isBeforeFirst() is false.
		logger.entering("ResultSet", "first");
		// The result is computed after the flags are reset, so the flags are cleared even when the
		// set turns out to be empty.
		boolean ret;
		
		// Jump to the beginning
		current_warnings = conn.getOdbc().position( stmt_handle, 2);
		// Clearing skip_first_read cancels a pending beforeFirst(); if it stayed true, the
		// following next() would report the current row again instead of moving on.
		skip_first_read = false; before_first = false;
		// On an empty set the move ends at the end of the data, so this is false and no row is
		// current.
		ret = !conn.getOdbc().eof( stmt_handle); // if that moved us past the end, we have a problem
		
		logger.exiting("ResultSet", "first", ret);
		return ret;
	}
	
	// Position in last row
	public boolean last() throws SQLException {
		// Like first(), this clears the navigation flags. The result is false only when
		// bof() reports the cursor before the start after the move.
		boolean ret;
		logger.entering("ResultSet", "last");
		
		// Jump to the end
		current_warnings = conn.getOdbc().position( stmt_handle, 3);
		// The same flag reset as first(), and for the same reason: a pending skip would make the
		// following next() repeat the last row.
		skip_first_read = false; before_first = false;
		// Uses bof() where first() uses eof(); a successful move to the end gives true.
		ret = !conn.getOdbc().bof( stmt_handle); // if that moved us past the beginning, we have a problem
		
		logger.exiting("ResultSet", "last", ret);
		return ret;
	}

	// No support for keeping track of where we are in the set
	public int getRow() throws SQLException {
		// The current row number is not tracked here, so this throws.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getRow", e);
		throw e; }
	
	// No support for moving to an absolute or relative row
	public boolean absolute( int row) throws SQLException {
		// Only the moves that next() and the position codes provide are supported; absolute moves
		// throw.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "absolute", e);
		throw e; }
	
	public boolean relative( int rows) throws SQLException {
		// Relative moves throw like absolute(); callers can step back one row with previous().
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "relative", e);
		throw e; }
	
	public boolean previous() throws SQLException {
		boolean ret;
		// Moves back with position code 4 and resets the flags as last() does; it returns false
		// only when bof() reports the cursor before the start after the move.
		logger.entering("ResultSet", "previous");
		
		// Step back one row; like first(), this clears the navigation flags
		current_warnings = conn.getOdbc().position( stmt_handle, 4);
		skip_first_read = false; before_first = false;
		ret = !conn.getOdbc().bof( stmt_handle); // bad if that moved us past the beginning
		logger.exiting("ResultSet", "previous", ret);
		return ret; }
	
	////////////////////////////////
	//////		Connection to Statement		//////
	////////////////////////////////
	
	// No support for fetch direction or size
	public void setFetchDirection( int ignored) throws SQLException {
		// The fetch hints throw rather than being ignored, so callers that set a fetch size or
		// direction must catch SQLFeatureNotSupportedException.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "setFetchDirection", e);
		throw e; }
	
	public int getFetchDirection() throws SQLException {
		// Throws for the same reason as setFetchDirection; no direction is stored.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getFetchDirection", e);
		throw e; }
	
	public void setFetchSize( int rows) throws SQLException {
		// Throws like the other fetch hints; no fetch size is stored.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "setFetchSize", e);
		throw e; }
	
	public int getFetchSize() throws SQLException {
		// Throws like setFetchSize; no fetch size is kept to return.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getFetchSize", e);
		throw e; }	
	
	// Map the ODBC cursor type attribute to the JDBC result set type; unknown values pass through
	public int getType() throws SQLException {
		logger.entering("ResultSet", "getType");
		int ret = 0;
		
		// 1 and 2 both map to TYPE_SCROLL_SENSITIVE. Any value outside 0 to 3 is returned
		// unchanged, so callers may see the raw attribute value.
		ret = this.conn.getOdbc().getStmtAttrInt( this.stmt_handle, 6);
		// Attribute 6 is read afresh on each call, so the answer follows the statement's current
		// setting rather than a value captured at construction.
		switch ( ret) {
		case 0: ret = TYPE_FORWARD_ONLY; break;
		case 1: ret = TYPE_SCROLL_SENSITIVE; break;
		case 2: ret = TYPE_SCROLL_SENSITIVE; break;
		case 3: ret = TYPE_SCROLL_INSENSITIVE; break; }
		logger.exiting("ResultSet", "getType", ret);
		return ret; }
	
	// Map the ODBC concurrency attribute to the JDBC concurrency
	public int getConcurrency() throws SQLException {
		logger.entering("ResultSet", "getConcurrency");
		int ret;
		
		// Only 1 maps to CONCUR_READ_ONLY; every other value gives CONCUR_UPDATABLE.
		ret = this.conn.getOdbc().getStmtAttrInt( this.stmt_handle, 7);
		// Attribute 7 is read on each call: 1 gives CONCUR_READ_ONLY, while 0, 2 or any other
		// value, negative ones included, gives CONCUR_UPDATABLE.
		switch ( ret) {
		case 1: ret = CONCUR_READ_ONLY; break;
		default: ret = CONCUR_UPDATABLE; break; }
		logger.exiting("ResultSet", "getConcurrency", ret);
		return ret; }
	
	////////////////////////////////
	//////			Ones we don't Do			//////
	////////////////////////////////
	
	public boolean rowUpdated() throws SQLException {
		// Row-change detection is not offered; rowUpdated, rowInserted and rowDeleted all throw.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "rowUpdated", e);
		throw e; }
	
	public boolean rowInserted() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "rowInserted", e);
		throw e; }
	
	public boolean rowDeleted() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "rowDeleted", e);
		throw e; }
	
	/**
	 * Each index-based updater from here on logs through logger.throwing and throws, leaving the
	 * row, the cursor and the warnings untouched.
	 */
	public void updateNull( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateNull", e);
		throw e; }
	
	public void updateBoolean( int columnIndex, boolean x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBoolean", e);
		throw e; }
	
	public void updateByte( int columnIndex, byte x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateByte", e);
		throw e; }
	
	public void updateShort( int columnIndex, short x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateShort", e);
		throw e; }
	
	public void updateInt( int columnIndex, int x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateInt", e);
		throw e; }
	
	public void updateLong( int columnIndex, long x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateLong", e);
		throw e; }
	
	public void updateFloat( int columnIndex, float x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateFloat", e);
		throw e; }
	
	public void updateDouble( int columnIndex, double x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateDouble", e);
		throw e; }
	
	public void updateBigDecimal( int columnIndex, BigDecimal x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBigDecimal", e);
		throw e; }
	
	public void updateString( int columnIndex, String x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateString", e);
		throw e; }
	
	public void updateBytes( int columnIndex, byte[] x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBytes", e);
		throw e; }
	
	public void updateDate( int columnIndex, java.sql.Date x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateDate", e);
		throw e; }
	
	public void updateTime( int columnIndex, java.sql.Time x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateTime", e);
		throw e; }
	
	public void updateTimestamp( int columnIndex, java.sql.Timestamp x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateTimestamp", e);
		throw e; }
	
	public void updateAsciiStream( int columnIndex, java.io.InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateAsciiStream", e);
		throw e; }
	
	public void updateBinaryStream( int columnIndex, java.io.InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBinaryStream", e);
		throw e; }
	
	public void updateCharacterStream( int columnIndex, java.io.Reader x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateCharacterStream", e);
		throw e; }
	
	public void updateObject( int columnIndex, Object x, int scaleOrLength) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateObject", e);
		throw e; }
	
	public void updateObject( int columnIndex, Object x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateObject", e);
		throw e; }
	
	////////////////////////////////
	//////	Ones we don't do, by column label	//////
	////////////////////////////////
	
	public void updateNull( String columnLabel) throws SQLException {
		// The label-based updaters throw without calling findLabel, so an unknown label gives the
		// same exception as a known one and loads no column information.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateNull", e);
		throw e; }
	
	public void updateBoolean( String columnLabel, boolean x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBoolean", e);
		throw e; }
	
	public void updateByte( String columnLabel, byte x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateByte", e);
		throw e; }
	
	public void updateShort( String columnLabel, short x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateShort", e);
		throw e; }
	
	public void updateInt( String columnLabel, int x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateInt", e);
		throw e; }
	
	public void updateLong( String columnLabel, long x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateLong", e);
		throw e; }
	
	public void updateFloat( String columnLabel, float x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateFloat", e);
		throw e; }
	
	public void updateDouble( String columnLabel, double x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateDouble", e);
		throw e;}
	
	public void updateBigDecimal( String columnLabel, BigDecimal x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBigDecimal", e);
		throw e;}
	
	public void updateString( String columnLabel, String x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateString", e);
		throw e;}
	
	public void updateBytes( String columnLabel, byte[] x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBytes", e);
		throw e;}
	
	public void updateDate( String columnLabel, java.sql.Date x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateDate", e);
		throw e;}
	
	public void updateTime( String columnLabel, java.sql.Time x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateTime", e);
		throw e;}
	
	public void updateTimestamp( String columnLabel, java.sql.Timestamp x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateTimestamp", e);
		throw e;}
	
	public void updateAsciiStream( String columnLabel, java.io.InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateAsciiStream", e);
		throw e;}
	
	public void updateBinaryStream( String columnLabel, java.io.InputStream x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBinaryStream", e);
		throw e;}
	
	public void updateCharacterStream( String columnLabel, java.io.Reader x, int length) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateCharacterStream", e);
		throw e; }
	
	public void updateObject( String columnLabel, Object x, int scaleOrLength) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateObject", e);
		throw e; }
	
	public void updateObject( String columnLabel, Object x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateObject", e);
		throw e; }
	
	////////////////////////////////
	//////	Ones with no implementation	//////
	////////////////////////////////
	
	public void insertRow() throws SQLException {
		// Row editing is not offered; moveToInsertRow and moveToCurrentRow throw too, so there is
		// no insert-row mode to enter or leave.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "insertRow", e);
		throw e; }
	
	public void updateRow() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateRow", e);
		throw e; }
	
	public void deleteRow() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "deleteRow", e);
		throw e; }
	
	public void refreshRow() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "refreshRow", e);
		throw e; }
	
	public void cancelRowUpdates() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "cancelRowUpdates", e);
		throw e; }
	
	public void moveToInsertRow() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "moveToInsertRow", e);
		throw e; }
	
	public void moveToCurrentRow() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "moveToCurrentRow", e);
		throw e; }
	
	////////////////////////////////
	//////	getStatement	//////
	////////////////////////////////
	
	public Statement getStatement() throws SQLException {
		logger.entering("ResultSet", "getStatement");
		// Returns the stored statement, which is the prepared statement when the PreparedStatement
		// constructor was used.
		Statement ret = stmt;
		logger.exiting("ResultSet", "getStatement", ret);
		return ret;
	}
	
	////////////////////////////////
	//////		Not supported	//////
	////////////////////////////////
	
	public Object getObject( int columnIndex, Map<String, Class<?>> map)
			throws SQLException {
		// Type maps are not applied; the map-free getObject(int) is the supported route.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getObject", e);
		throw e;
	}

	/**
	 * The Ref, Blob, Clob and Array accessors all throw for both index and label.
	 */
	public Ref getRef( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getRef", e);
		throw e;
	}
	
	public Blob getBlob( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getBlob", e);
		throw e;
	}
	
	public Clob getClob( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getClob", e);
		throw e;
	}
	
	public Array getArray( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getArray", e);
		throw e;
	}

	// the equivalent for column names
	public Object getObject( String columnLabel, Map<String, Class<?>> map)
			throws SQLException {
		// Throws before any label lookup, like the index version with a map.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getObject", e);
		throw e;
	}

	public Ref getRef( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getRef", e);
		throw e;
	}
	
	public Blob getBlob( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getBlob", e);
		throw e;
	}
	
	public Clob getClob( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getClob", e);
		throw e;
	}
	
	public Array getArray( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getArray", e);
		throw e;
	}

	// Date, time and timestamp getters taking a calendar
	public java.sql.Date getDate( int columnIndex, Calendar cal)
			throws SQLException {
		// Calendar adjustment is not offered for dates, times or timestamps; the getters without a
		// calendar return the accessor's value as it is.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getDate", e);
		throw e;
	}

	public java.sql.Date getDate( String columnLabel, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getDate", e);
		throw e;
	}

	public java.sql.Time getTime( int columnIndex, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getTime", e);
		throw e;
	}

	public java.sql.Time getTime( String columnLabel, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getTime", e);
		throw e;
	}

	public java.sql.Timestamp getTimestamp( int columnIndex, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getTimestamp", e);
		throw e;
	}

	public java.sql.Timestamp getTimestamp( String columnLabel, Calendar cal)
			throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getTimestamp", e);
		throw e;
	}

	/**
	 * URL columns are not converted; getString gives the raw text instead.
	 */
	public URL getURL( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getURL", e);
		throw e;
	}

	public URL getURL( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getURL", e);
		throw e;
	}

	/**
	 * The Ref, Blob, Clob and Array updaters throw like the other updaters.
	 */
	public void updateRef( int columnIndex, java.sql.Ref x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateRef", e);
		throw e;
	}

	public void updateRef( String columnLabel, java.sql.Ref x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateRef", e);
		throw e;
	}

	public void updateBlob( int columnIndex, java.sql.Blob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBlob", e);
		throw e;
	}

	public void updateBlob( String columnLabel, java.sql.Blob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateBlob", e);
		throw e;
	}

	public void updateClob( int columnIndex, java.sql.Clob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateClob", e);
		throw e;
	}

	public void updateClob( String columnLabel, java.sql.Clob x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateClob", e);
		throw e;
	}
	
	public void updateArray( int columnIndex, java.sql.Array x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateArray", e);
		throw e;
	}

	public void updateArray( String columnLabel, java.sql.Array x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateArray", e);
		throw e;
	}

	/**
	 * Row ids are not exposed, for index or for label.
	 */
	public RowId getRowId( int columnIndex) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getRowId", e);
		throw e;
	}

	public RowId getRowId( String columnLabel) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getRowId", e);
		throw e; }

	public void updateRowId( int columnIndex, java.sql.RowId x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateRowId", e);
		throw e; }

	public void updateRowId( String columnLabel, java.sql.RowId x) throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "updateRowId", e);
		throw e; }

	/**
	 * Holdability is not reported; this throws rather than returning a default.
	 */
	public int getHoldability() throws SQLException {
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("ResultSet", "getHoldability", e);
		throw e; }

		/**
		 * Updates of national strings and NClobs throw like the other updaters.
		 */
		public void updateNString( int columnIndex, String nString) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNString", e);
			throw e; }

		public void updateNString( String columnLabel, String nString) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNString", e);
			throw e; }

		public void updateNClob( int columnIndex, java.sql.NClob nClob) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		public void updateNClob( String columnLabel, java.sql.NClob nClob) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		/**
		 * NClob reads are not offered for index or for label.
		 */
		public NClob getNClob( int columnIndex) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNClob", e);
			throw e; }

		public NClob getNClob( String columnLabel) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNClob", e);
			throw e; }

		/**
		 * SQLXML reads and updates all throw.
		 */
		public SQLXML getSQLXML( int columnIndex) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getSQLXML", e);
			throw e; }

		public SQLXML getSQLXML( String columnLabel) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getSQLXML", e);
			throw e; }

		public void updateSQLXML( int columnIndex, SQLXML xmlObject) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateSQLXML", e);
			throw e; }

		public void updateSQLXML( String columnLabel, SQLXML xmlObject) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateSQLXML", e);
			throw e; }

		/**
		 * getNString is not routed to getString; it throws like the other N-prefixed accessors.
		 */
		public String getNString( int columnIndex) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNString", e);
			throw e; }
		
		public String getNString( String columnLabel) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNString", e);
			throw e; }

		/**
		 * National character streams throw, while getCharacterStream gives a reader for the same
		 * column.
		 */
		public java.io.Reader getNCharacterStream( int columnIndex) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNCharacterStream", e);
			throw e; }

		public java.io.Reader getNCharacterStream( String columnLabel) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getNCharacterStream", e);
			throw e; }

		public void updateNCharacterStream( int columnIndex, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNCharacterStream", e);
			throw e; }

		public void updateNCharacterStream( String columnLabel, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNCharacterStream", e);
			throw e; }

		public boolean isClosed() throws SQLException {
			// The open state lives only in the private open_cursor flag, and this method throws
			// rather than reporting it, so callers cannot ask whether close() has run.
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "isClosed", e);
			throw e; }

		// Stream and reader updates with lengths
		public void updateAsciiStream( int columnIndex, InputStream in, long length) throws SQLException {
			// The stream and reader updaters with a long length all throw, for index and for
			// label.
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateAsciiStream", e);
			throw e; }

		public void updateBinaryStream( int columnIndex, InputStream in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBinaryStream", e);
			throw e; }

		public void updateCharacterStream( int columnIndex, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateCharacterStream", e);
			throw e; }

		public void updateAsciiStream( String columnLabel, InputStream in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateAsciiStream", e);
			throw e; }

		public void updateBinaryStream( String columnLabel, InputStream in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBinaryStream", e);
			throw e; }

		public void updateCharacterStream( String columnLabel, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateCharacterStream", e);
			throw e; }

		public void updateBlob( int columnIndex, InputStream in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBlob", e);
			throw e; }

		public void updateBlob( String columnLabel, InputStream in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBlob", e);
			throw e; }

		public void updateClob( int columnIndex, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateClob", e);
			throw e; }

		public void updateClob( String columnLabel, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateClob", e);
			throw e; }

		public void updateNClob( int columnIndex, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		public void updateNClob( String columnLabel, Reader in, long length) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		// Stream and reader updates without lengths
		public void updateNCharacterStream( int columnIndex, Reader in) throws SQLException {
			// The updaters without a length throw in the same way as those with one.
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNCharacterStream", e);
			throw e; }

		public void updateNCharacterStream( String columnLabel, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNCharacterStream", e);
			throw e; }

		public void updateAsciiStream( int columnIndex, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateAsciiStream", e);
			throw e; }

		public void updateBinaryStream( int columnIndex, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBinaryStream", e);
			throw e; }

		public void updateCharacterStream( int columnIndex, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateCharacterStream", e);
			throw e; }

		public void updateAsciiStream( String columnLabel, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateAsciiStream", e);
			throw e; }

		public void updateBinaryStream( String columnLabel, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBinaryStream", e);
			throw e; }

		public void updateCharacterStream( String columnLabel, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateCharacterStream", e);
			throw e; }

		public void updateBlob( int columnIndex, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBlob", e);
			throw e; }

		public void updateBlob( String columnLabel, InputStream in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateBlob", e);
			throw e; }

		public void updateClob( int columnIndex, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateClob", e);
			throw e; }

		public void updateClob( String columnLabel, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateClob", e);
			throw e; }

		public void updateNClob( int columnIndex, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		public void updateNClob( String columnLabel, Reader in) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "updateNClob", e);
			throw e; }

		public <T> T getObject( int columnIndex, Class<T> type) throws SQLException {
			// Conversion to a requested class is not offered; getObject(int) and getObject(String)
			// choose the Java type from the column's ODBC type instead.
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getObject", e);
			throw e; }

		public <T> T getObject( String columnLabel, Class<T> type) throws SQLException {
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
			logger.throwing("ResultSet", "getObject", e);
			throw e; }
}
