/*
 * Streams one result column's wide character data as bytes, calling the connection's ODBC layer on
 * each read or skip and keeping no buffer of its own. The constructor makes a zero-length fetch to
 * learn how much is left. Each later getWCharArray or skipWCharArray call returns a pair: element
 * 0 is the new remaining length, stored in remaining_len, and element 1 is the count moved.
 * available reports remaining_len capped to int, mark is ignored, reset throws, and close only
 * logs and releases nothing.
 */
package quatatra.sql;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * Provides byte stream access to data from a database.
 */
public class LocalUCInputStream extends InputStream
{
    /**
     * Native statement handle copied from the Statement at construction; every fetch and skip goes
     * through it together with col_number.
     */
    protected int       stmt_handle;
    protected int       col_number;
    /**
     * Count the driver reports as still unread; refreshed from element 0 after each fetch or skip
     * and read by available.
     */
    protected long      remaining_len;
    private Statement   stmt;
    private Connection  conn;
    private Logger      logger;

    /**
     * Create an input stream over the wide character data of a column.
     */
    public LocalUCInputStream(Statement stmt, Logger logger, int col_number)
         throws SQLException
    {
        this.stmt = stmt;
        this.logger = logger;
        stmt_handle = this.stmt.getStmtHandle();
        conn = stmt.getConnection();
        this.col_number = col_number;

        // A null buffer of length 0 moves no data; element 0 of the reply seeds remaining_len
        // before the first read.
        long[] val = conn.getOdbc().getWCharArray(stmt_handle,this.col_number,null,0,0);
        System.out.println("vale " + val[0] + " " +val[1]);
        remaining_len = val[0];
    }


    @Override
    public int     available()
         throws IOException
    {
        logger.entering("LocalUCInputStream", "available");
        int val;
        // remaining_len is a long while available must return an int, so it is clamped:
        // 3,000,000,000 left yields 2,147,483,647.
        if (remaining_len > Integer.MAX_VALUE)
        {
            val = Integer.MAX_VALUE;
        }
        else
        {
            val = (int) remaining_len;
        }
        logger.exiting("LocalUCInputStream", "available", val);
        return val;
    }

    @Override
    public void    close()
         throws IOException
    {
        logger.entering("LocalUCInputStream", "close");
        // No state changes here, so reads after close go to the same handle and column as before.
        logger.exiting("LocalUCInputStream", "close");
    }

    @Override
    public void    mark(int readlimit)
    {
        // mark records nothing, which matches markSupported returning false and reset always
        // throwing.
        logger.entering("LocalUCInputStream", "mark", readlimit);
        logger.exiting("LocalUCInputStream", "mark");
    }

    @Override
    public void    reset()
         throws IOException
    {
        logger.entering("LocalUCInputStream", "reset");
        IOException e = new IOException("reset not supported on this interface");
        logger.throwing("LocalUCInputStream", "reset", e);
        throw e;
    }

    @Override
    public boolean markSupported()
    {
        logger.entering("LocalUCInputStream", "markSupported");
        logger.exiting("LocalUCInputStream", "markSupported", false);
        return false;
    }

    @Override
    public int read()
         throws IOException
    {
        byte[] buf = new byte[1];
        long[] get_len;
        logger.entering("LocalUCInputStream", "read");
        try
        {
            // One byte is fetched at offset 0 into a fresh buffer; element 1 of the reply is how
            // many bytes were actually moved.
            get_len = conn.getOdbc().getWCharArray(stmt_handle,col_number,buf,buf.length,0);
        }
        catch (SQLException e)
        {
            throw new IOException("ODBC system threw exception: " + e.getMessage());
        }
        // remaining_len is updated before the end test so that available is current even when this
        // call returns -1.
        remaining_len = get_len[0];
        logger.exiting("LocalUCInputStream", "read", buf[0]);
        // No byte transferred means the end of the data.
        if (get_len[1] <= 0)
        {
            return -1;
        }
        // Masking with 0xff turns a byte such as 0xFF into 255 instead of -1, keeping -1 for end
        // of data only.
        return buf[0] & 0xff;
    }

    @Override
    public int read(byte[] b)
         throws IOException
    {
        logger.entering("LocalUCInputStream", "read");
        try
        {
            long[] get_len = conn.getOdbc().getWCharArray(stmt_handle,col_number,b,b.length,0);
            remaining_len = get_len[0];
            logger.exiting("LocalUCInputStream", "read", get_len[1]);
            // The transferred count from element 1 is returned as is, narrowed from long to int.
            return (int) get_len[1];
        }
        catch (SQLException e)
        {
            throw new IOException("ODBC system threw exception: " + e.getMessage());
        }
    }

    @Override
    public int read(byte[] b, int off, int len)
         throws IOException
    {
        logger.entering("LocalUCInputStream", "read");

        try
        {
            // len and off are handed to the ODBC layer along with b, and the reply is handled as
            // in read(byte[]).
            long[] get_len = conn.getOdbc().getWCharArray(stmt_handle,col_number,b,len,off);
            remaining_len = get_len[0];
            logger.exiting("LocalUCInputStream", "read", get_len[1]);
            return (int) get_len[1];
        }
        catch (SQLException e)
        {
            throw new IOException("ODBC system threw exception: " + e.getMessage());
        }
    }

    @Override
    public long skip(long n)
         throws IOException
    {
        logger.entering("LocalUCInputStream", "skip", n);
        try
        {
            // The ODBC layer does the skipping; element 1 of its reply is the number of bytes it
            // reports skipped.
            long[] skipped_len = conn.getOdbc().skipWCharArray(stmt_handle,col_number,n);
            remaining_len = skipped_len[0];
            logger.exiting("LocalUCInputStream", "skip", skipped_len[1]);
            return skipped_len[1];
        }
        catch (SQLException e)
        {
            throw new IOException("ODBC system threw exception: " + e.getMessage());
        }
    }

}
