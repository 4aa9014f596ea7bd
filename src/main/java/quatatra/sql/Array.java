/*
 * Implements java.sql.Array with no working operations. Each of its eleven methods creates a new
 * SQLFeatureNotSupportedException, reports it through the logger's throwing call and then throws
 * it. The logger is the only state, so no call order matters and no method ever returns normally;
 * callers must treat every call, free included, as a failure.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.logging.Logger;

public class Array implements java.sql.Array
{
    /**
     * Fetched by name, so this is the same logger that Blob and Clob obtain; throwing records at
     * FINER, so these entries appear only when that logger's level allows FINER.
     */
    private Logger logger = Logger.getLogger("quatatra.sql");

    @Override
    public String getBaseTypeName() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        // Logging before the throw leaves a trace of which method was refused; the source class is
        // given as the simple name Array, not the package-qualified one.
        logger.throwing("Array", "getBaseTypeName", ex);
        throw ex;
    }

    @Override
    public int getBaseType() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getBaseType", ex);
        throw ex;
    }

    @Override
    public Object getArray() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getArray", ex);
        throw ex;
    }

    @Override
    public Object getArray(Map<String, Class<?>> map) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        // All four getArray overloads log the same method name, so a log entry does not show which
        // overload, index or count was requested.
        logger.throwing("Array", "getArray", ex);
        throw ex;
    }

    @Override
    public Object getArray(long index, int count) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getArray", ex);
        throw ex;
    }

    @Override
    public Object getArray(long index, int count, Map<String, Class<?>> map) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getArray", ex);
        throw ex;
    }

    @Override
    public ResultSet getResultSet() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getResultSet", ex);
        throw ex;
    }

    @Override
    public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getResultSet", ex);
        throw ex;
    }

    @Override
    public ResultSet getResultSet(long index, int count) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getResultSet", ex);
        throw ex;
    }

    @Override
    public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        logger.throwing("Array", "getResultSet", ex);
        throw ex;
    }

    @Override
    public void free() throws SQLException
    {
        SQLFeatureNotSupportedException ex = new SQLFeatureNotSupportedException();
        // Because free throws too, calling it in a finally block replaces any exception already
        // propagating from the try block.
        logger.throwing("Array", "free", ex);
        throw ex;
    }
}
