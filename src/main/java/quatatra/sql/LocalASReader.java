/*
 * Exposes one result column as a Reader by pulling characters through the connection's ODBC object
 * with getCharArray on the statement's handle. The constructor caches the handle, connection and
 * column and makes an empty first call whose vals[0] seeds remaining_len. It then records the ODBC
 * isNull answer for the handle, which isNull() returns. Each read and skip refreshes
 * remaining_len; SQLExceptions become IOExceptions with the same message, and reset always throws.
 */
package quatatra.sql;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.logging.Logger;

public class LocalASReader extends Reader 
{
	private Statement stmt;
	private Connection conn;
	private Logger logger;
	protected int stmt_handle;
	protected int col_number;
	protected long remaining_len;
	protected boolean is_null;

	public LocalASReader(Statement stmt, Logger logger, int col_number) throws SQLException {
		this.stmt = stmt;
		this.logger = logger;
		this.stmt_handle = stmt.getStmtHandle();
		this.conn = stmt.getConnection();
		this.col_number = col_number;

		// vals[0]: remaining length, vals[1]: length transferred
		long[] vals = conn.getOdbc().getCharArray(stmt_handle, this.col_number, null, 0, 0);

		System.out.println("vale " + vals[0] + " " + vals[1]);
		// The probe passes a null buffer of length 0, so only vals[0] matters here.
		this.remaining_len = vals[0];
		this.is_null = conn.getOdbc().isNull(stmt_handle);
	}

	protected boolean isNull() {
		return this.is_null;
	}

	public boolean ready() throws IOException
	{
		logger.entering("LocalASReader", "ready");
		// This always reports ready, whatever remaining_len holds.
		return true;
	}
	public void close() throws IOException
	{
		logger.entering("LocalASReader", "close");
	}
	public void mark(int readAheadLimit)
	{
		// This only logs an exit and records no position, which matches reset always throwing.
		logger.exiting("LocalASReader", "mark");
	}
	public void reset() throws IOException
	{
		logger.entering("LocalASReader", "reset");
		IOException ioe =  new IOException("reset not supported on this interface");
		logger.throwing("LocalASReader", "reset", ioe);
		throw ioe;
	}
	public boolean markSupported()
	{
		logger.entering("LocalASReader", "markSupported");
		logger.exiting("LocalASReader", "markSupported", Boolean.valueOf(false));
		return false;
	}
	public int read() throws IOException 
	{
		char[] buf = new char[1];
		long[] vals;
		logger.entering("LocalASReader", "read");
		try {
			vals = conn.getOdbc().getCharArray(stmt_handle, col_number, buf, buf.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalACReader", "read", Character.valueOf(buf[0]));
		// A count of 0 or less gives -1. Otherwise the char is returned as is, since char values
		// 0..65535 are never negative and need no mask.
		if (vals[1] <= 0) {
			return -1;
		}
		else {
			return buf[0];
		}
	}
	public int read(char[] b) throws IOException 
	{
		logger.entering("LocalASReader", "read");
		long[] vals;
		try {
			vals = conn.getOdbc().getCharArray(stmt_handle, col_number, b, b.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASReader", "read", Long.valueOf(vals[1]));
		return (int)vals[1];
	}
	public int read(char[] b, int off, int len) throws IOException 
	{
		logger.entering("LocalASReader", "read");
		long[] vals;
		try {
			// getCharArray takes length before offset, so len comes ahead of off here.
			vals = conn.getOdbc().getCharArray(stmt_handle, col_number, b, len, off);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASReader", "read", Long.valueOf(vals[1]));
		return (int)vals[1];
	}
	public long skip(long n) throws IOException 
	{
		logger.entering("LocalASReader", "skip", Long.valueOf(n));
		long[] vals;
		try {
			vals = conn.getOdbc().skipCharArray(stmt_handle, col_number, n);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASReader", "skip", Long.valueOf(vals[1]));
		// vals[1] from skipCharArray is returned as the number of chars skipped.
		return vals[1];
	}
}
