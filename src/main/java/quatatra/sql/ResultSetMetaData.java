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
    private ResultSet     rs;
    protected SQLWarning  current_warnings;
    /**
     * Copied from the statement at construction; each getter asks the ODBC layer again, and
     * nothing is cached here.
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

    /**
     * The statement comes from the result set, and only this constructor keeps rs; the other two
     * leave it null.
     */
    public ResultSetMetaData(ResultSet rs, Logger logger)
        throws SQLException
    {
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
        int num_cols = conn.getOdbc().getColumnCount(stmt_handle);
        logger.exiting("ResultSetMetaData", "getColumnCount", num_cols);
        return num_cols;
    }

    /**
     * Column numbers are passed to the ODBC layer unchanged; no range check is done here.
     * Attribute 11 must be exactly 1 to count as auto-increment.
     */
    @Override
    public boolean isAutoIncrement(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isAutoIncrement", column);
        boolean val;

        val = (conn.getOdbc().getColAttrInt(stmt_handle,column,11)== 1 ? true : false);
        logger.exiting("ResultSetMetaData", "isAutoIncrement", val);

        return val;
    }

    @Override
    public boolean isCaseSensitive(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isCaseSensitive", column);
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,12) == 1 ? true : false);
        logger.exiting("ResultSetMetaData", "isCaseSensitive", val);
        return val;
    }

    @Override
    public boolean isSearchable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isSearchable", column);
        // Any nonzero value counts as searchable, while the neighbouring flags need exactly 1.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,13)==0 ? false : true);
        logger.exiting("ResultSetMetaData", "isSearchable", val);
        return val;
    }

    @Override
    public boolean isCurrency(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isCurrency", column);
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,9) == 1 ? true : false);
        logger.exiting("ResultSetMetaData", "isCurrency", val);
        return val;
    }

    @Override
    public int isNullable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isNullable", column);
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,1008);
        // The three cases map onto the JDBC constants of the same values; any other code is
        // returned unchanged.
        switch (val)
        {
            case 0:val = columnNoNulls;break;
            case 1:val = columnNullable;break;
            case 2:val = columnNullableUnknown;break;
        }
        logger.exiting("ResultSetMetaData", "isNullable", val);
        return val;
    }

    @Override
    public boolean isSigned(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isSigned", column);
        // The test is inverted: 1 gives false, and any other value, including 0, gives true.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,8) == 1 ? false : true);

        logger.exiting("ResultSetMetaData", "isSigned", val);
        return val;
    }

    @Override
    public int getColumnDisplaySize(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnDisplaySize", column);
        int displaySize = conn.getOdbc().getColAttrInt(stmt_handle,column,6);
        logger.exiting("ResultSetMetaData", "getColumnDisplaySize", displaySize);
        return displaySize;
    }

    @Override
    public String getColumnLabel(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnLabel", column);
        // Label and name come from different attributes, 18 and 22, so the two may differ for the
        // same column.
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,18);
        logger.exiting("ResultSetMetaData", "getColumnLabel", val);
        return val;
    }

    @Override
    public String getColumnName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,22);
        logger.exiting("ResultSetMetaData", "getColumnName", val);
        return val;
    }

    @Override
    public String getSchemaName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getSchemaName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,16);
        logger.exiting("ResultSetMetaData", "getSchemaName", val);
        return val;
    }

    @Override
    public int getPrecision(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getPrecision", column);
        int precision = conn.getOdbc().getColAttrInt(stmt_handle,column,1005);
        logger.exiting("ResultSetMetaData", "getPrecision", precision);
        return precision;
    }

    @Override
    public int getScale(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getScale", column);
        int scale = conn.getOdbc().getColAttrInt(stmt_handle,column,1006);
        logger.exiting("ResultSetMetaData", "getScale", scale);
        return scale;
    }

    @Override
    public String getTableName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getTableName", column);
        String tableName = conn.getOdbc().getColAttrString(stmt_handle,column,15);
        logger.exiting("ResultSetMetaData", "getTableName", tableName);
        return tableName;
    }

    @Override
    public String getCatalogName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getCatalogName", column);
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,17);
        logger.exiting("ResultSetMetaData", "getCatalogName", val);
        return val;
    }

    @Override
    public int getColumnType(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnType", column);
        // Driver type codes are folded onto java.sql.Types; pairs such as 9 and 91 give the same
        // result, and any code not listed becomes VARCHAR.
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,2);
        switch (val)
        {
            // -10 shares LONGVARCHAR with -1, and -8 shares CHAR with 1.
            case -10:
            case -1: val = Types.LONGVARCHAR; break;
            case -8:
            case 1: val = Types.CHAR; break;
            case -6: val = Types.TINYINT; break;
            case -5: val = Types.BIGINT; break;
            case -4: val = Types.LONGVARBINARY; break;
            case -3: val = Types.VARBINARY; break;
            case -2: val = Types.BINARY; break;
            case 2: val = Types.NUMERIC; break;
            case 3: val = Types.DECIMAL; break;
            case 4: val = Types.INTEGER; break;
            case 5: val = Types.SMALLINT; break;
            case 6: val = Types.FLOAT; break;
            case 7: val = Types.REAL; break;
            case 8: val = Types.DOUBLE; break;
            case 9:
            case 91: val = Types.DATE; break;
            case 10:
            case 92: val = Types.TIME; break;
            case 11:
            case 93: val = Types.TIMESTAMP; break;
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
        String val = conn.getOdbc().getColAttrString(stmt_handle,column,14);
        logger.exiting("ResultSetMetaData", "getColumnTypeName", val);
        return val;
    }

    @Override
    public boolean isReadOnly(int column)
           throws SQLException
    {
        logger.entering("ResultSetMetaData", "isReadOnly", column);

        // Attribute 10 backs isReadOnly, isWritable and isDefinitelyWritable: 0 is read-only, any
        // nonzero value is writable, and only 1 is definitely writable. Keep the three consistent.
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,10) == 0 ? true : false);

        logger.exiting("ResultSetMetaData", "isReadOnly", val);

        return val;
    }

    @Override
    public boolean isWritable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isWriteable", column);
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,10) != 0 ? true : false);
        logger.exiting("ResultSetMetaData", "isWriteable", val);
        return val;
    }

    @Override
    public boolean isDefinitelyWritable(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "isDefinitelyWritable", column);
        boolean val = (conn.getOdbc().getColAttrInt(stmt_handle,column,10) == 1 ? true : false);
        logger.exiting("ResultSetMetaData", "isDefinitelyWritable", val);
        return val;
    }

    @Override
    public String getColumnClassName(int column)
        throws SQLException
    {
        logger.entering("ResultSetMetaData", "getColumnClassName", column);
        // This reads the same attribute 2 codes as getColumnType, so a code added to one switch
        // should be added to the other. Unlisted codes, including -8 and 1, give java.lang.String.
        int val = conn.getOdbc().getColAttrInt(stmt_handle,column,2);
        String rc;
        switch ( val )
        {
            case -10: rc = "java.sql.Clob";
                      break;
            // -6 and 5 share a class name, although getColumnType reports them as TINYINT and
            // SMALLINT.
            case -6:
            case 5: rc = "java.lang.Short";
                     break;
            case -5: rc = "java.lang.Long";
                     break;
            case -4: rc = "java.io.InputStream";
                     break;
            case -3:
            case -2: rc = "[B";
                     break;
            case -1: rc ="java.sql.Clob";
                     break;
            case 2:
            case 3: rc = "java.lang.Number";
                    break;
            case 4: rc = "java.lang.Integer";
                    break;
            case 6:
            case 8: rc = "java.lang.Double";
                    break;
            case 7: rc = "java.lang.Float";
                    break;
            case 9:
            case 91: rc = "java.sql.Date";
                     break;
            case 10:
            case 92: rc = "java.sql.Time";
                     break;
            case 11:
            case 93: rc = "java.sql.Timestamp";
                     break;
            default: rc = "java.lang.String";
                     break;
        }

        logger.exiting("ResultSetMetaData", "getColumnClassName", rc);
        return rc;
    }
}
