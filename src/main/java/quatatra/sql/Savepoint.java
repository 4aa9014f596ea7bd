/*
 * Savepoint stub: getSavepointId and getSavepointName both log a fresh
 * SQLFeatureNotSupportedException through Logger.throwing and throw it, so neither an id nor a
 * name is ever returned.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

/**
 * Basic SQL Savepoint not supported
 */
public class Savepoint implements java.sql.Savepoint
{
    private Logger      logger = Logger.getLogger("quatatra.sql");

    @Override
    public int getSavepointId()
        throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Savepoint", "getSavepointId", e);
        throw e;
    }

    @Override
    public String getSavepointName()
           throws SQLException
    {
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
        logger.throwing("Savepoint", "getSavepointName", e);
        throw e;
    }
}
