/*
 * Placeholder implementation of java.sql.NClob that holds no data. Each of its thirteen methods
 * builds a new SQLFeatureNotSupportedException, logs it through Logger.throwing and throws it, so
 * no call returns normally. Because the instance keeps no state, the methods can be called in any
 * order with the same outcome.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

/**
 * NClob, not supported; every method throws.
 */
public class NClob implements java.sql.NClob
{
    /**
     * Logger.getLogger returns the same shared logger for the name quatatra.sql, so these entries
     * appear alongside those of the other classes that use that name.
     */
    private Logger      logger = Logger.getLogger("quatatra.sql");

    @Override
    public long length()
        throws SQLException
    {
        // Logger.throwing records the exception at FINER level, so it only shows when that logger
        // is set to FINER or finer.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "length", e);
        throw e;
    }

    @Override
    public String getSubString(long pos, int length)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "getSubString", e);
        throw e;
    }

    @Override
    public Reader getCharacterStream()
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "getCharacterStream", e);
        throw e;
    }

    @Override
    public InputStream getAsciiStream()
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "getAsciiStream", e);
        throw e;
    }

    @Override
    public long position(String searchStr, long start)
         throws SQLException
    {
        // Both position overloads fail the same way, whether the pattern is a String or a Clob.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "position", e);
        throw e;
    }

    @Override
    public long position(java.sql.Clob searchClob, long start)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "position", e);
        throw e;
    }

    @Override
    public int setString(long pos, String str)
         throws SQLException
    {
        // Neither setString overload writes anything; the position, offset and length arguments
        // are not checked before the throw.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "setString", e);
        throw e;
    }

    @Override
    public int setString(long pos, String str, int offset, int len)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "setString", e);
        throw e;
    }

    @Override
    public OutputStream setAsciiStream(long pos)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "setAsciiStream", e);
        throw e;
    }

    @Override
    public Writer setCharacterStream(long pos)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "setCharacterStream", e);
        throw e;
    }

    @Override
    public void truncate(long len)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "truncate", e);
        throw e;
    }

    @Override
    public void free()
         throws SQLException
    {
        // free throws too, so code that releases an instance in a finally block will get this
        // exception from there.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "free", e);
        throw e;
    }

    @Override
    public Reader getCharacterStream(long pos, long length)
         throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("NClob", "getCharacterStream", e);
        throw e;
    }

}
