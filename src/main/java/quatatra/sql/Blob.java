/*
 * Implements java.sql.Blob with every operation refused. Its eleven methods, readers and writers
 * alike, each build a fresh SQLFeatureNotSupportedException, log it through the package logger
 * under the simple class name Blob, and throw it. Nothing is stored, so neither a length nor a
 * stream is ever available, and no sequence of calls can succeed.
 */
package quatatra.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public class Blob implements java.sql.Blob
{
    /**
     * Shares the quatatra.sql logger with Array and Clob; the field is per instance, but every
     * lookup by that name returns the same logger.
     */
    private Logger logger = Logger.getLogger("quatatra.sql");

    @Override
    public long length() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "length", ex);
        throw ex;
    }

    @Override
    public byte[] getBytes(long pos, int length) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "getBytes", ex);
        throw ex;
    }

    @Override
    public InputStream getBinaryStream() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "getBinaryStream", ex);
        throw ex;
    }

    @Override
    public long position(byte[] pattern, long start) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "position", ex);
        throw ex;
    }

    @Override
    public long position(java.sql.Blob pattern, long start) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "position", ex);
        throw ex;
    }

    @Override
    public int setBytes(long pos, byte[] bytes) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "setBytes", ex);
        throw ex;
    }

    @Override
    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "setBytes", ex);
        throw ex;
    }

    @Override
    public OutputStream setBinaryStream(long pos) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "setBinaryStream", ex);
        throw ex;
    }

    @Override
    public void truncate(long len) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "truncate", ex);
        throw ex;
    }

    @Override
    public void free() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "free", ex);
        throw ex;
    }

    /**
     * This ranged overload logs the same name as the whole-stream getBinaryStream, so the two
     * cannot be told apart in the log.
     */
    @Override
    public InputStream getBinaryStream(long pos, long length) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Blob", "getBinaryStream", ex);
        throw ex;
    }
}
