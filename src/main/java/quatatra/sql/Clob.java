/*
 * Implements java.sql.Clob as an object with no content. All thirteen methods, whether they read,
 * search, write, truncate or free, create a new SQLFeatureNotSupportedException, pass it to the
 * package logger's throwing call under the class name Clob, and throw it. No text is held and no
 * argument is read, so the outcome never depends on the positions, lengths or strings given.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public class Clob implements java.sql.Clob
{
    /**
     * Same named logger as Array and Blob; setting quatatra.sql to FINER shows every refused call
     * from all three classes.
     */
    private Logger logger = Logger.getLogger("quatatra.sql");

    @Override
    public long length() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        // length fails like the rest, so callers cannot size a buffer before reading and must
        // catch SQLException here.
        logger.throwing("Clob", "length", ex);
        throw ex;
    }

    @Override
    public String getSubString(long pos, int length) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "getSubString", ex);
        throw ex;
    }

    @Override
    public Reader getCharacterStream() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "getCharacterStream", ex);
        throw ex;
    }

    @Override
    public InputStream getAsciiStream() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "getAsciiStream", ex);
        throw ex;
    }

    @Override
    public long position(String searchStr, long start) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "position", ex);
        throw ex;
    }

    @Override
    public long position(java.sql.Clob searchClob, long start) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "position", ex);
        throw ex;
    }

    @Override
    public int setString(long pos, String str) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "setString", ex);
        throw ex;
    }

    @Override
    public int setString(long pos, String str, int offset, int len) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "setString", ex);
        throw ex;
    }

    @Override
    public OutputStream setAsciiStream(long pos) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "setAsciiStream", ex);
        throw ex;
    }

    @Override
    public Writer setCharacterStream(long pos) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "setCharacterStream", ex);
        throw ex;
    }

    @Override
    public void truncate(long len) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "truncate", ex);
        throw ex;
    }

    @Override
    public void free() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        // free throws as well, so a finally block that frees this Clob turns any earlier exception
        // into this one.
        logger.throwing("Clob", "free", ex);
        throw ex;
    }

    @Override
    public Reader getCharacterStream(long pos, long length) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Clob", "getCharacterStream", ex);
        throw ex;
    }
}
