/*
 * Wraps one ODBC statement handle, created in the constructor, and turns JDBC calls into calls on
 * the connection's ODBC object with that handle. Each execute path first closes the previous
 * result set, then runs the SQL, then records either a new ResultSet or an update count. While a
 * result set is the current result, update_count stays -1, and getResultSet and getMoreResults
 * rely on that. The attribute getters and setters pass fixed ODBC attribute numbers through
 * getAttr and setAttr. close releases the handle once and removes the statement from the
 * connection's statement_list, and the calls this class does not implement log and throw
 * SQLFeatureNotSupportedException.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.util.logging.Logger;

/**
 * A plain JDBC Statement on one ODBC statement handle, which PreparedStatement extends. SQL text
 * runs directly on the handle; the ODBC statement attributes carry cursor type, concurrency,
 * limits and timeout.
 */
public class Statement extends Wrapper implements java.sql.Statement {
	/**
	 * Owning connection; every ODBC call here goes through conn.getOdbc() together with
	 * stmt_handle.
	 */
	protected Connection conn;
	protected int stmt_handle; // 0 once released
	protected ResultSet result_set; // result of the last query, or null
	/**
	 * Each execute, cancel or setCursorName replaces this with the warnings that call returned
	 * rather than adding to it, and clearWarnings sets it to null.
	 */
	protected SQLWarning current_warnings;
	protected boolean closed;
	private Logger logger;
	protected int update_count; // -1 unless the last execution gave an update count

	/**
	 * update_count starts at -1, so a fresh statement reports no update count. The handle comes
	 * from the connection's dbc handle, and if createStmt throws, no Statement is made.
	 */
	public Statement(Connection conn, Logger logger) throws SQLException {
		this.conn = conn;
		this.logger = logger;
		update_count = -1;
		closed = false;
		stmt_handle = conn.getOdbc().createStmt(conn.getDbcHandle());
	}

	/**
	 * The JDBC result set type and concurrency become the ODBC cursor type (6) and concurrency
	 * (7), the inverse of ResultSet.getType and getConcurrency.
	 */
	public Statement(Connection conn, Logger logger, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		// Delegating first makes sure the handle exists before any attribute is set on it.
		this(conn, logger);
		// For example, TYPE_SCROLL_INSENSITIVE sets cursor type 3 and TYPE_SCROLL_SENSITIVE sets
		// 1. Any other value, TYPE_FORWARD_ONLY included, sets 0. Concurrency becomes 2 only for
		// CONCUR_UPDATABLE and 1 otherwise.
		switch (resultSetType) {
		case java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE: conn.getOdbc().setStmtAttr(stmt_handle, 6, 3); break;
		case java.sql.ResultSet.TYPE_SCROLL_SENSITIVE: conn.getOdbc().setStmtAttr(stmt_handle, 6, 1); break;
		default: conn.getOdbc().setStmtAttr(stmt_handle, 6, 0); break; }
		conn.getOdbc().setStmtAttr(stmt_handle, 7,
				resultSetConcurrency == java.sql.ResultSet.CONCUR_UPDATABLE ? 2 : 1);
	}

	/**
	 * Returns 0 after close has released the handle.
	 */
	protected int getStmtHandle() {
		return stmt_handle;
	}

	@Override
	public Connection getConnection() throws SQLException {
		logger.entering("Statement", "getConnection");
		logger.exiting("Statement", "getConnection", conn);
		return conn;
	}

	// A new execution closes the result set of the one before it.
	protected void closeResultSet() throws SQLException {
		// Setting the field back to null after closing makes a second call do nothing.
		if (result_set != null) {
			result_set.close();
			result_set = null;
		}
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		logger.entering("Statement", "executeQuery", sql);
		// The old cursor is closed before the new SQL runs on the same handle.
		closeResultSet();
		current_warnings = conn.getOdbc().executeStmt(stmt_handle, sql);
		update_count = -1;
		// Unlike execute, the result set is made without checking the column count.
		result_set = new ResultSet(this, logger);
		logger.exiting("Statement", "executeQuery", result_set);
		return result_set;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		logger.entering("Statement", "executeUpdate", sql);
		closeResultSet();
		current_warnings = conn.getOdbc().executeStmt(stmt_handle, sql);
		// The driver's count is cast to int before it is stored and returned.
		update_count = (int) conn.getOdbc().getUpdateCount(stmt_handle);
		logger.exiting("Statement", "executeUpdate", update_count);
		return update_count;
	}

	/**
	 * True when the statement yields result columns; its result set is then ready through
	 * getResultSet. Otherwise getUpdateCount holds the driver's row count.
	 */
	@Override
	public boolean execute(String sql) throws SQLException {
		logger.entering("Statement", "execute", sql);
		closeResultSet();
		current_warnings = conn.getOdbc().executeStmt(stmt_handle, sql);
		// readResult decides between a result set and an update count and sets the matching field.
		boolean rc = readResult();
		logger.exiting("Statement", "execute", rc);
		return rc;
	}

	// Takes the current result of the handle: a result set or an update count.
	private boolean readResult() throws SQLException {
		// A column count above zero marks a query result. For example, a SELECT of 2 columns
		// returns true with update_count -1, while an INSERT has 0 columns and its row count is
		// read instead.
		if (conn.getOdbc().getColumnCount(stmt_handle) > 0) {
			update_count = -1;
			result_set = new ResultSet(this, logger);
			return true;
		}
		update_count = (int) conn.getOdbc().getUpdateCount(stmt_handle);
		return false;
	}

	/**
	 * A prepared statement's execute leaves its result on the handle; the result set is made
	 * here when it is first asked for.
	 */
	@Override
	public ResultSet getResultSet() throws SQLException {
		logger.entering("Statement", "getResultSet");
		// A result set is made only when none exists yet, no update count is recorded and the
		// handle has columns, so repeated calls return the same object.
		if (result_set == null && getUpdateCount() == -1 && conn.getOdbc().getColumnCount(stmt_handle) > 0)
			result_set = new ResultSet(this, logger);
		logger.exiting("Statement", "getResultSet", result_set);
		return result_set;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		logger.entering("Statement", "getUpdateCount");
		logger.exiting("Statement", "getUpdateCount", update_count);
		return update_count;
	}

	/**
	 * Moves to the next result. The driver discards the current one, so its cursor is not closed
	 * here.
	 */
	@Override
	public boolean getMoreResults() throws SQLException {
		logger.entering("Statement", "getMoreResults");
		// Cleared without close, because the driver has already moved past this result.
		result_set = null;
		boolean rc = false;
		// When the driver reports no further result, the method returns false and update_count
		// becomes -1, which in JDBC means the results are used up.
		if (conn.getOdbc().getMoreResults(stmt_handle))
			rc = readResult();
		else
			update_count = -1;
		logger.exiting("Statement", "getMoreResults", rc);
		return rc;
	}

	@Override
	public void close() throws SQLException {
		logger.entering("Statement", "close");
		// The result set is closed before its handle is released, because it was made on this
		// statement.
		closeResultSet();
		// The zero check makes close safe to call again after the handle is gone.
		if (stmt_handle != 0) {
			conn.getOdbc().releaseStmt(stmt_handle);
			stmt_handle = 0;
		}
		closed = true;
		// statement_list may be null, so removal is skipped in that case.
		if (conn.statement_list != null)
			conn.statement_list.remove(this);
		logger.exiting("Statement", "close");
	}

	@Override
	public boolean isClosed() throws SQLException {
		logger.entering("Statement", "isClosed");
		logger.exiting("Statement", "isClosed", closed);
		return closed;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		logger.entering("Statement", "getWarnings");
		logger.exiting("Statement", "getWarnings", current_warnings);
		return current_warnings;
	}

	@Override
	public void clearWarnings() throws SQLException {
		logger.entering("Statement", "clearWarnings");
		current_warnings = null;
		logger.exiting("Statement", "clearWarnings");
	}

	@Override
	public void cancel() throws SQLException {
		logger.entering("Statement", "cancel");
		// A cancel also replaces any earlier warnings with the ones it returns.
		current_warnings = conn.getOdbc().cancel(stmt_handle);
		logger.exiting("Statement", "cancel");
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		logger.entering("Statement", "setCursorName", name);
		current_warnings = conn.getOdbc().setCursorName(stmt_handle, name);
		logger.exiting("Statement", "setCursorName");
	}

	// Statement attributes: 0 query timeout, 1 max rows, 2 no-scan, 3 max field size

	private int getAttr(String method, int attribute) throws SQLException {
		// The method name passed in is used only in the log entries.
		logger.entering("Statement", method);
		int rc = conn.getOdbc().getStmtAttrInt(stmt_handle, attribute);
		logger.exiting("Statement", method, rc);
		return rc;
	}

	private void setAttr(String method, int attribute, int value) throws SQLException {
		logger.entering("Statement", method, value);
		conn.getOdbc().setStmtAttr(stmt_handle, attribute, value);
		logger.exiting("Statement", method);
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return getAttr("getMaxFieldSize", 3);
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		setAttr("setMaxFieldSize", 3, max);
	}

	@Override
	public int getMaxRows() throws SQLException {
		return getAttr("getMaxRows", 1);
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		setAttr("setMaxRows", 1, max);
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return getAttr("getQueryTimeout", 0);
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		setAttr("setQueryTimeout", 0, seconds);
	}

	// Escape processing on is SQL_NOSCAN_OFF (0).
	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		// false passes 1, which turns escape scanning off for the driver.
		setAttr("setEscapeProcessing", 2, enable ? 0 : 1);
	}

	@Override
	public int getResultSetType() throws SQLException {
		// 3 reads as scroll insensitive and 1 or 2 as scroll sensitive. 0 and any unknown value
		// read as forward only, so a handle set to 2 reports sensitive even though the constructor
		// never writes 2.
		switch (getAttr("getResultSetType", 6)) {
		case 3: return java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE;
		case 1: case 2: return java.sql.ResultSet.TYPE_SCROLL_SENSITIVE;
		default: return java.sql.ResultSet.TYPE_FORWARD_ONLY; }
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		// Only the value 1 reads as read-only; 2 and any other value report updatable.
		return getAttr("getResultSetConcurrency", 7) == 1 ? java.sql.ResultSet.CONCUR_READ_ONLY
				: java.sql.ResultSet.CONCUR_UPDATABLE;
	}

	////////////////////////////////
	//////			Ones we don't Do			//////
	////////////////////////////////

	private SQLFeatureNotSupportedException notSupported(String method) {
		// The exception is returned rather than thrown, so each caller writes throw
		// notSupported(...) and the compiler still sees that the method cannot return normally.
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("Statement", method, e);
		return e;
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		throw notSupported("addBatch");
	}

	@Override
	public void clearBatch() throws SQLException {
		throw notSupported("clearBatch");
	}

	@Override
	public int[] executeBatch() throws SQLException {
		throw notSupported("executeBatch");
	}

	@Override
	public boolean getMoreResults(int current) throws SQLException {
		// Only the no-argument getMoreResults is supported; this form, which takes a flag for the
		// current result set, always throws.
		throw notSupported("getMoreResults");
	}

	@Override
	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		throw notSupported("getGeneratedKeys");
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		throw notSupported("executeUpdate");
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		throw notSupported("executeUpdate");
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		throw notSupported("executeUpdate");
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		throw notSupported("execute");
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw notSupported("execute");
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		throw notSupported("execute");
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		throw notSupported("getResultSetHoldability");
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		throw notSupported("setFetchDirection");
	}

	@Override
	public int getFetchDirection() throws SQLException {
		throw notSupported("getFetchDirection");
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw notSupported("setFetchSize");
	}

	@Override
	public int getFetchSize() throws SQLException {
		throw notSupported("getFetchSize");
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		throw notSupported("setPoolable");
	}

	@Override
	public boolean isPoolable() throws SQLException {
		throw notSupported("isPoolable");
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		throw notSupported("closeOnCompletion");
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		throw notSupported("isCloseOnCompletion");
	}
}
