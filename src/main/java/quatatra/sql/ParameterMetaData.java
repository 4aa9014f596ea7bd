/*
 * Stands in for a prepared statement's parameter metadata without answering any question. Each of
 * its nine methods creates a SQLFeatureNotSupportedException, logs it with Logger.throwing under
 * the class name and the method name, and throws it. No state is kept, so the outcome does not
 * depend on the param argument or on call order.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

/**
 * Parameter metadata for a PreparedStatement; not supported, every
 * method throws.
 */
public class ParameterMetaData extends Wrapper implements java.sql.ParameterMetaData
{
    /**
     * Shared package logger; the throwing entries are logged at FINER.
     */
    private Logger      logger = Logger.getLogger("quatatra.sql");

    @Override
    public int getParameterCount()
        throws SQLException
    {
        // Even the parameter count is unavailable, so callers cannot use this object to learn how
        // many placeholders a statement has.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getParameterCount", e);
        throw e;
    }

    @Override
    public int isNullable(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "isNullable", e);
        throw e;
    }

    @Override
    public boolean isSigned(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "isSigned", e);
        throw e;
    }

    @Override
    public int getPrecision(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getPrecision", e);
        throw e;
    }

    @Override
    public int getScale(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getScale", e);
        throw e;
    }

    @Override
    public int getParameterType(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getParameterType", e);
        throw e;
    }

    @Override
    public String getParameterTypeName(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getParameterTypeName", e);
        throw e;
    }

    @Override
    public String getParameterClassName(int param)
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getParameterClassName", e);
        throw e;
    }

    @Override
    public int getParameterMode(int param)
        throws SQLException
    {
        // getParameterMode throws as well, so the in, out or in-out mode of a parameter is not
        // reported here.
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("ParameterMetaData", "getParameterMode", e);
        throw e;
    }

}
