/*
 * Refuses every unwrap request: both methods build a SQLFeatureNotSupportedException, record it at
 * FINER through the "quatatra.sql" logger's throwing call, then throw it. isWrapperFor therefore
 * throws instead of answering false, so callers must catch SQLException even for a yes/no query.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public class Wrapper implements java.sql.Wrapper {
    private Logger logger = Logger.getLogger("quatatra.sql");

    public <T extends Object> T unwrap(Class<T> iface)
                                throws SQLException {
        SQLFeatureNotSupportedException sqe = new SQLFeatureNotSupportedException();

        logger.throwing("Wrapper", "unwrap", sqe);
        throw sqe;
    }

    public boolean isWrapperFor(Class<?> iface)
                         throws SQLException {
        SQLFeatureNotSupportedException sqe = new SQLFeatureNotSupportedException();

        logger.throwing("Wrapper", "isWrapperFor", sqe);
        throw sqe;
    }
}
