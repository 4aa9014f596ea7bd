/*
 * Caches a result column's concise type code and label, read once through the connection's ODBC
 * layer when populate runs; colName and dataType then return the cached values.
 */
package quatatra.sql;

import java.sql.SQLException;

/**
 * Get information about the columns in a result set.
 */
public class ColumnInfo
{
    private String label;
    private int data_type;
    private Statement stmt;
    private Connection conn;
    private int stmt_handle;
    private int column;
    
    protected void populate(Statement stmt, int column) throws SQLException
    {
        // Reset first, so a failed lookup leaves null and 0 rather than values from an earlier
        // column.
        label = null;
        data_type = 0;
        this.column = column;
        this.stmt = stmt;
        stmt_handle = stmt.getStmtHandle();
        conn = stmt.getConnection();
        data_type = conn.getOdbc().getColAttrInt(stmt_handle, this.column, ColumnAttributes.SQL_DESC_CONCISE_TYPE);
        label = conn.getOdbc().getColAttrString(stmt_handle, this.column, ColumnAttributes.SQL_DESC_LABEL);
    }

    protected String colName() throws SQLException
    {
        return label;
    }

    protected int dataType()
    {
        return data_type;
    }
}
