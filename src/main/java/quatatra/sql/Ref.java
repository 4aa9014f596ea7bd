/*
 * Stub for java.sql.Ref. All four methods, including both getObject overloads and setObject, log a
 * new SQLFeatureNotSupportedException at FINER via Logger.throwing and then throw it, so a Ref
 * here can never be read or written.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Basic SQL Ref not supported
 */
public class Ref implements java.sql.Ref
{
    private Logger      logger = Logger.getLogger("quatatra.sql");

    @Override
    public String getBaseTypeName()
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Ref", "getBaseTypeName", e);
        throw e;
    }

    /**
     * The type map argument is ignored; the call fails the same way as getObject().
     */
    @Override
    public Object getObject(Map<String, Class<?>> map)
           throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Ref", "getObject", e);
        throw e;
    }

    @Override
    public Object getObject()
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Ref", "getObject", e);
        throw e;
    }

    @Override
    public void setObject(java.lang.Object obj)
    throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Ref", "setObject", e);
        throw e;
    }


}
