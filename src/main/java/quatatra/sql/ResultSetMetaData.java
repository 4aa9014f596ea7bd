/*
 * Answers JDBC column metadata questions by asking the ODBC layer for column attributes through
 * the statement handle cached at construction. Each query calls conn.getOdbc() with that handle,
 * the caller's column number and one attribute constant, then turns the reply into JDBC form:
 * flags become booleans, nullability codes are remapped, and concise SQL type codes become
 * java.sql.Types values or Java class names. Nothing is cached, so every call goes back to the
 * driver for whatever the handle currently describes. The three constructors differ only in where
 * the statement comes from.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.logging.Logger;

/**
 * <P>An object that can be used to get information about
 * the types and properties of the columns in a <code>ResultSet</code> object.
 * The following code fragment creates the <code>ResultSet</code> object rs,
 * creates the <code>ResultSetMetaData</code> object rsmd, and obtains the
 * number of columns in rs:
 * <pre>
 *
 *      ResultSet rs = stmt.executeQuery("SELECT a, b, c FROM table2");
 *      ResultSetMetaData rsmd = rs.getMetaData();
 *      int numberOfColumns = rsmd.getColumnCount();
 *
 * </pre>
 */
public class ResultSetMetaData extends Wrapper implements java.sql.ResultSetMetaData
{
    private Logger        logger;
    private Statement     stmt;
    private Connection    conn;
    /**
     * Set only by the ResultSet constructor; the other two constructors leave it null.
     */
    private ResultSet     rs;
    protected SQLWarning  current_warnings;
    /**
     * Read once from the statement; later calls keep using the value read here.
     */
    protected int         stmt_handle;

    public ResultSetMetaData(PreparedStatement stmt, Logger logger)
        throws SQLException
    {
        this.stmt = stmt;
        this.logger = logger;
        this.stmt_handle = this.stmt.getStmtHandle();
        this.conn = stmt.getConnection();
        rs = null;
    }

    public ResultSetMetaData(Statement stmt, Logger logger)
        throws SQLException
    {
        this.stmt = stmt;
        this.logger = logger;
        this.stmt_handle = this.stmt.getStmtHandle();
        this.conn = stmt.getConnection();
        rs = null;
    }

    public ResultSetMetaData(ResultSet rs, Logger logger)
        throws SQLException
    {
        // The statement, and through it the handle and connection, come from the result set, so
        // callers need not pass the statement separately.
        this.stmt = rs.getStatement();
        this.logger = logger;
        this.stmt_handle = this.stmt.getStmtHandle();
        this.conn = stmt.getConnection();
        this.rs = rs;
    }

    @Override
    public int getColumnCount()
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnCount");
        // Asked of the driver on every call rather than stored, so each call repeats the ODBC
        // request.
        int num_cols = conn.getOdbc().getColumnCount(stmt_handle);
        logger.exiting("ResultSetMetaData", "getColumnCount", num_cols);
        return num_cols;
    }

    @Override
    public boolean isAutoIncrement(int column)
        throws SQLException
    {
        // The column number goes to ODBC unchanged, so JDBC's 1-based numbering passes straight
        // through; no range check is done here.
        logger.entering("ResultSetMetaData", "isAutoIncrement", column);
        boolean val;

        // True only when the attribute equals SQL_TRUE; any other reply gives false.
        val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_AUTO_UNIQUE_VALUE)== ColumnAttributes.SQL_TRUE ? true : false);
        logger.exiting("ResultSetMetaData", "isAutoIncrement", val);

        return val;
    }

    @Override
    public boolean isCaseSensitive(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isCaseSensitive", column);
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_CASE_SENSITIVE) == ColumnAttributes.SQL_TRUE ? true : false);
        logger.exiting("ResultSetMetaData", "isCaseSensitive", val);
        return val;
    }

    @Override
    public boolean isSearchable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isSearchable", column);
        // The test is reversed: only SQL_UNSEARCHABLE gives false, so a column with partial search
        // support still reports true.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_SEARCHABLE)==ColumnAttributes.SQL_UNSEARCHABLE ? false : true);
        logger.exiting("ResultSetMetaData", "isSearchable", val);
        return val;
    }

    @Override
    public boolean isCurrency(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isCurrency", column);
        // Currency is read from the fixed precision and scale attribute; SQL_TRUE there means
        // true.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_FIXED_PREC_SCALE) == ColumnAttributes.SQL_TRUE ? true : false);
        logger.exiting("ResultSetMetaData", "isCurrency", val);
        return val;
    }

    @Override
    public int isNullable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isNullable", column);
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_NULLABLE);
        // ODBC nullability codes are translated to JDBC's columnNoNulls, columnNullable and
        // columnNullableUnknown; a code matching none of the cases is returned unchanged.
        switch (val)
        {
            case ColumnAttributes.SQL_NO_NULLS:val = columnNoNulls;break;
            case ColumnAttributes.SQL_NULLABLE:val = columnNullable;break;
            case ColumnAttributes.SQL_NULLABLE_UNKNOWN:val = columnNullableUnknown;break;
        }
        logger.exiting("ResultSetMetaData", "isNullable", val);
        return val;
    }

    @Override
    public boolean isSigned(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isSigned", column);
        // UNSIGNED is inverted: SQL_TRUE means not signed, and every other reply reports signed.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_UNSIGNED) == ColumnAttributes.SQL_TRUE ? false : true);

        logger.exiting("ResultSetMetaData", "isSigned", val);
        return val;
    }

    @Override
    public int getColumnDisplaySize(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnDisplaySize", column);
        int displaySize = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_DISPLAY_SIZE);
        logger.exiting("ResultSetMetaData", "getColumnDisplaySize", displaySize);
        return displaySize;
    }

    @Override
    public String getColumnLabel(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnLabel", column);
        // The label attribute is used here, while getColumnName asks for the base column name, so
        // for SELECT a AS x this returns x where getColumnName returns a.
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_LABEL);
        logger.exiting("ResultSetMetaData", "getColumnLabel", val);
        return val;
    }

    @Override
    public String getColumnName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_BASE_COLUMN_NAME);
        logger.exiting("ResultSetMetaData", "getColumnName", val);
        return val;
    }

    @Override
    public String getSchemaName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getSchemaName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_SCHEMA_NAME);
        logger.exiting("ResultSetMetaData", "getSchemaName", val);
        return val;
    }

    @Override
    public int getPrecision(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getPrecision", column);
        int precision = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_PRECISION);
        logger.exiting("ResultSetMetaData", "getPrecision", precision);
        return precision;
    }

    @Override
    public int getScale(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getScale", column);
        int scale = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_SCALE);
        logger.exiting("ResultSetMetaData", "getScale", scale);
        return scale;
    }

    @Override
    public String getTableName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getTableName", column);
        String tableName = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_TABLE_NAME);
        logger.exiting("ResultSetMetaData", "getTableName", tableName);
        return tableName;
    }

    @Override
    public String getCatalogName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getCatalogName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_CATALOG_NAME);
        logger.exiting("ResultSetMetaData", "getCatalogName", val);
        return val;
    }

    @Override
    public int getColumnType(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnType", column);
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_CONCISE_TYPE);
        // Wide and narrow character codes fold together, so SQL_WCHAR reports CHAR and
        // SQL_WLONGVARCHAR reports LONGVARCHAR; the old and typed date, time and timestamp codes
        // also fold in pairs. Any code with no case, such as SQL_VARCHAR or SQL_WVARCHAR, falls to
        // the default VARCHAR.
        switch (val)
        {
            case OdbcConstants.SQL_WLONGVARCHAR:
            case OdbcConstants.SQL_LONGVARCHAR: val = Types.LONGVARCHAR; break;
            case OdbcConstants.SQL_WCHAR:
            case OdbcConstants.SQL_CHAR: val = Types.CHAR; break;
            case OdbcConstants.SQL_TINYINT: val = Types.TINYINT; break;
            case OdbcConstants.SQL_BIGINT: val = Types.BIGINT; break;
            case OdbcConstants.SQL_LONGVARBINARY: val = Types.LONGVARBINARY; break;
            case OdbcConstants.SQL_VARBINARY: val = Types.VARBINARY; break;
            case OdbcConstants.SQL_BINARY: val = Types.BINARY; break;
            case OdbcConstants.SQL_NUMERIC: val = Types.NUMERIC; break;
            case OdbcConstants.SQL_DECIMAL: val = Types.DECIMAL; break;
            case OdbcConstants.SQL_INTEGER: val = Types.INTEGER; break;
            case OdbcConstants.SQL_SMALLINT: val = Types.SMALLINT; break;
            case OdbcConstants.SQL_FLOAT: val = Types.FLOAT; break;
            case OdbcConstants.SQL_REAL: val = Types.REAL; break;
            case OdbcConstants.SQL_DOUBLE: val = Types.DOUBLE; break;
            case OdbcConstants.SQL_DATE:
            case OdbcConstants.SQL_TYPE_DATE: val = Types.DATE; break;
            case OdbcConstants.SQL_TIME:
            case OdbcConstants.SQL_TYPE_TIME: val = Types.TIME; break;
            case OdbcConstants.SQL_TIMESTAMP:
            case OdbcConstants.SQL_TYPE_TIMESTAMP: val = Types.TIMESTAMP; break;
            default: val = Types.VARCHAR; break;
        }
        logger.exiting("ResultSetMetaData", "getColumnType", val);
        return val;
    }

    @Override
    public String getColumnTypeName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnTypeName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,ColumnAttributes.SQL_DESC_TYPE_NAME);
        logger.exiting("ResultSetMetaData", "getColumnTypeName", val);
        return val;
    }

    @Override
    public boolean isReadOnly(int column)
           throws SQLException
    {
        logger.entering("ResultSetMetaData", "isReadOnly", column);

        // Read-only only when the updatable attribute equals SQL_ATTR_READONLY.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_UPDATEABLE) == ColumnAttributes.SQL_ATTR_READONLY ? true : false);

        logger.exiting("ResultSetMetaData", "isReadOnly", val);

        return val;
    }

    @Override
    public boolean isWritable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isWriteable", column);
        // Exact negation of isReadOnly, so a reply matching neither READONLY nor WRITE counts as
        // writable here but not as definitely writable.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_UPDATEABLE) != ColumnAttributes.SQL_ATTR_READONLY ? true : false);
        logger.exiting("ResultSetMetaData", "isWriteable", val);
        return val;
    }

    @Override
    public boolean isDefinitelyWritable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isDefinitelyWritable", column);
        // Needs an exact SQL_ATTR_WRITE reply; for an updatability value matching neither
        // constant, isReadOnly is false, isWritable true and this false.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_UPDATEABLE) == ColumnAttributes.SQL_ATTR_WRITE ? true : false);
        logger.exiting("ResultSetMetaData", "isDefinitelyWritable", val);
        return val;
    }

    @Override
    public String getColumnClassName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnClassName", column);
        // Reads the same concise type attribute as getColumnType but maps it more coarsely, so the
        // two switches must be kept in step. Both long character types map to java.sql.Clob,
        // TINYINT and SMALLINT both map to java.lang.Short, and FLOAT and DOUBLE both map to
        // java.lang.Double. SQL_WCHAR, having no case here, falls to java.lang.String.
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,ColumnAttributes.SQL_DESC_CONCISE_TYPE);
        String rc;
        switch ( val )
        {
            case OdbcConstants.SQL_WLONGVARCHAR: rc = "java.sql.Clob";
                      break;
            case OdbcConstants.SQL_TINYINT:
            case OdbcConstants.SQL_SMALLINT: rc = "java.lang.Short";
                     break;
            case OdbcConstants.SQL_BIGINT: rc = "java.lang.Long";
                     break;
            case OdbcConstants.SQL_LONGVARBINARY: rc = "java.io.InputStream";
                     break;
            case OdbcConstants.SQL_VARBINARY:
            // "[B" is the Class.getName form for byte[].
            case OdbcConstants.SQL_BINARY: rc = "[B";
                     break;
            case OdbcConstants.SQL_LONGVARCHAR: rc ="java.sql.Clob";
                     break;
            case OdbcConstants.SQL_NUMERIC:
            // Numeric and decimal columns report the abstract java.lang.Number rather than a
            // concrete class.
            case OdbcConstants.SQL_DECIMAL: rc = "java.lang.Number";
                    break;
            case OdbcConstants.SQL_INTEGER: rc = "java.lang.Integer";
                    break;
            case OdbcConstants.SQL_FLOAT:
            case OdbcConstants.SQL_DOUBLE: rc = "java.lang.Double";
                    break;
            case OdbcConstants.SQL_REAL: rc = "java.lang.Float";
                    break;
            case OdbcConstants.SQL_DATE:
            case OdbcConstants.SQL_TYPE_DATE: rc = "java.sql.Date";
                     break;
            case OdbcConstants.SQL_TIME:
            case OdbcConstants.SQL_TYPE_TIME: rc = "java.sql.Time";
                     break;
            case OdbcConstants.SQL_TIMESTAMP:
            case OdbcConstants.SQL_TYPE_TIMESTAMP: rc = "java.sql.Timestamp";
                     break;
            default: rc = "java.lang.String";
                     break;
        }

        logger.exiting("ResultSetMetaData", "getColumnClassName", rc);
        return rc;
    }
}
