/*
 * Exposes one result column as an InputStream by pulling raw bytes through the connection's ODBC
 * object with getBinaryArray, keyed by the statement's handle and the column number. The
 * constructor caches the handle, connection and column and makes an empty first call whose vals[0]
 * seeds remaining_len. Each later read or skip overwrites that value, and available reports it.
 * mark and close only log, reset always throws IOException, and SQLExceptions from the ODBC calls
 * are rethrown as IOExceptions with their message.
 */
package quatatra.sql;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.logging.Logger;

public class LocalBinInputStream extends InputStream 
{
	private Statement stmt;
	private Connection conn;
	private Logger logger;
	protected int stmt_handle;
	protected int col_number;
	protected long remaining_len;

	public LocalBinInputStream(Statement stmt, Logger logger, int col_number) throws SQLException {
		this.stmt = stmt;
		this.logger = logger;
		this.stmt_handle = stmt.getStmtHandle();
		this.conn = stmt.getConnection();
		this.col_number = col_number;

		// vals[0]: remaining length, vals[1]: length transferred
		long[] vals = conn.getOdbc().getBinaryArray(stmt_handle, this.col_number, null, 0, 0);

		System.out.println("vale " + vals[0] + " " + vals[1]);
		// The probe passes a null buffer of length 0 and keeps only vals[0].
		this.remaining_len = vals[0];
	}

	public int available() throws IOException
	{
		logger.entering("LocalBinInputStream", "available");
		int ret;
		// The value is clamped because remaining_len is a long: for example, 5,000,000,000 reports
		// 2,147,483,647.
		if (this.remaining_len > Integer.MAX_VALUE) 
			ret = Integer.MAX_VALUE;
		else
			ret = (int) this.remaining_len;
		logger.exiting("LocalBinInputStream", "available", Integer.valueOf(ret));
		return ret;
	}
	public void close() throws IOException
	{
		logger.entering("LocalBinInputStream", "close");
		logger.exiting("LocalBinInputStream", "close");
	}
	public void mark(int readlimit)
	{
		logger.entering("LocalBinInputStream", "mark", Integer.valueOf(readlimit));
		logger.exiting("LocalBinInputStream", "mark");
	}
	public void reset() throws IOException
	{
		logger.entering("LocalBinInputStream", "reset");
		IOException ioe =  new IOException("reset not supported on this interface");
		logger.throwing("LocalBinInputStream", "reset", ioe);
		throw ioe;
	}
	public boolean markSupported()
	{
		logger.entering("LocalBinInputStream", "markSupported");
		logger.exiting("LocalBinInputStream", "markSupported", Boolean.valueOf(false));
		return false;
	}
	public int read() throws IOException 
	{
		byte[] buf = new byte[1];
		long[] vals;
		logger.entering("LocalBinInputStream", "read");
		try {
			vals = conn.getOdbc().getBinaryArray(stmt_handle, col_number, buf, buf.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalBinInputStream", "read", Byte.valueOf(buf[0]));
		// A transfer of zero or fewer bytes means end of data, so the result is -1. Otherwise
		// masking with 0xff maps a value such as byte -128 to 128, so no data byte reads as -1.
		if (vals[1] <= 0) {
			return -1;
		}
		else {
			return buf[0] & 0xff;
		}
	}
	public int read(byte[] b) throws IOException 
	{
		logger.entering("LocalBinInputStream", "read");
		long[] vals;
		try {
			vals = conn.getOdbc().getBinaryArray(stmt_handle, col_number, b, b.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalBinInputStream", "read", Long.valueOf(vals[1]));
		// The transferred count vals[1] is returned cast to int; the call was given offset 0 and
		// length b.length.
		return (int)vals[1];
	}
	public int read(byte[] b, int off, int len) throws IOException 
	{
		logger.entering("LocalBinInputStream", "read");
		long[] vals;
		try {
			// getBinaryArray takes length before offset, so len comes ahead of off.
			vals = conn.getOdbc().getBinaryArray(stmt_handle, col_number, b, len, off);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalBinInputStream", "read", Long.valueOf(vals[1]));
		return (int)vals[1];
	}
	public long skip(long n) throws IOException 
	{
		logger.entering("LocalBinInputStream", "skip", Long.valueOf(n));
		long[] vals;
		try {
			vals = conn.getOdbc().skipBinaryArray(stmt_handle, col_number, n);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		// skip reports vals[1] from skipBinaryArray as the count skipped and refreshes
		// remaining_len just as the reads do.
		this.remaining_len = vals[0];

		logger.exiting("LocalBinInputStream", "skip", Long.valueOf(vals[1]));
		return vals[1];
	}
}
