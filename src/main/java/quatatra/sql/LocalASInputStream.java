/*
 * Exposes one result column as an InputStream by pulling bytes through the connection's ODBC
 * object with getByteArray on the statement's handle. The constructor caches the handle,
 * connection and column, then makes an empty first call to learn the remaining length. Every read
 * and skip refreshes remaining_len from the returned vals[0], and available reports that value.
 * mark only logs and reset always throws, and SQLExceptions from the ODBC calls are rethrown as
 * IOExceptions carrying their message.
 */
package quatatra.sql;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.logging.Logger;

public class LocalASInputStream extends InputStream 
{
	private Statement stmt;
	private Connection conn;
	private Logger logger;
	protected int stmt_handle;
	protected int col_number;
	protected long remaining_len;

	public LocalASInputStream(Statement stmt, Logger logger, int col_number) throws SQLException {
		this.stmt = stmt;
		this.logger = logger;
		this.stmt_handle = stmt.getStmtHandle();
		this.conn = stmt.getConnection();
		this.col_number = col_number;

		// vals[0]: remaining length, vals[1]: length transferred
		long[] vals = conn.getOdbc().getByteArray(stmt_handle, this.col_number, null, 0, 0);

		System.out.println("vale " + vals[0] + " " + vals[1]);
		// The probe call above passes a null buffer with length 0, and only its vals[0] is kept as
		// the starting remaining_len.
		this.remaining_len = vals[0];
	}

	public int available() throws IOException
	{
		logger.entering("LocalASInputStream", "available");
		int ret;
		// The value is clamped to int range: a remaining length of 3,000,000,000 reports
		// Integer.MAX_VALUE, 2,147,483,647.
		if (this.remaining_len > Integer.MAX_VALUE) 
			ret = Integer.MAX_VALUE;
		else
			ret = (int) this.remaining_len;
		logger.exiting("LocalASInputStream", "available", Integer.valueOf(ret));
		return ret;
	}
	public void close() throws IOException
	{
		// This only logs; the statement and its handle are left as they are.
		logger.entering("LocalASInputStream", "close");
		logger.exiting("LocalASInputStream", "close");
	}
	public void mark(int readlimit)
	{
		logger.entering("LocalASInputStream", "mark", Integer.valueOf(readlimit));
		logger.exiting("LocalASInputStream", "mark");
	}
	public void reset() throws IOException
	{
		logger.entering("LocalASInputStream", "reset");
		IOException ioe =  new IOException("reset not supported on this interface");
		logger.throwing("LocalASInputStream", "reset", ioe);
		throw ioe;
	}
	public boolean markSupported()
	{
		logger.entering("LocalASInputStream", "markSupported");
		logger.exiting("LocalASInputStream", "markSupported", Boolean.valueOf(false));
		return false;
	}
	public int read() throws IOException 
	{
		byte[] buf = new byte[1];
		long[] vals;
		logger.entering("LocalASInputStream", "read");
		try {
			vals = conn.getOdbc().getByteArray(stmt_handle, col_number, buf, buf.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalACInputStream", "read", Byte.valueOf(buf[0]));
		// A transfer count of 0 or less gives -1 for end of data. Otherwise the byte is masked to
		// 0..255, so byte -1 returns 255 instead of looking like end of stream.
		if (vals[1] <= 0) {
			return -1;
		}
		else {
			return buf[0] & 0xff;
		}
	}
	public int read(byte[] b) throws IOException 
	{
		logger.entering("LocalASInputStream", "read");
		long[] vals;
		try {
			vals = conn.getOdbc().getByteArray(stmt_handle, col_number, b, b.length, 0);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASInputStream", "read", Long.valueOf(vals[1]));
		return (int)vals[1];
	}
	public int read(byte[] b, int off, int len) throws IOException 
	{
		logger.entering("LocalASInputStream", "read");
		long[] vals;
		try {
			// The ODBC call takes length before offset, so len comes ahead of off; read(byte[]) is
			// the same call with len b.length and off 0.
			vals = conn.getOdbc().getByteArray(stmt_handle, col_number, b, len, off);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASInputStream", "read", Long.valueOf(vals[1]));
		return (int)vals[1];
	}
	public long skip(long n) throws IOException 
	{
		logger.entering("LocalASInputStream", "skip", Long.valueOf(n));
		long[] vals;
		try {
			vals = conn.getOdbc().skipByteArray(stmt_handle, col_number, n);
		}
		catch (SQLException e) {
			throw new IOException("ODBC system threw exception: " + e.getMessage());
		}
		this.remaining_len = vals[0];

		logger.exiting("LocalASInputStream", "skip", Long.valueOf(vals[1]));
		// vals[1] from skipByteArray is returned as the count skipped, and remaining_len is
		// refreshed just as in the reads.
		return vals[1];
	}
}
