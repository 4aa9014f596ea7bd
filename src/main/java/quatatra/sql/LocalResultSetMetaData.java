/*
 * Reports column metadata for result sets built by LocalResultSet, which passes in its own column
 * count and column map when its getMetaData is called. When the count is positive, every
 * per-column query first checks that the index lies in 1..count. It then asks the base metadata
 * about the underlying column that the map names, so a listing whose columns were reordered or cut
 * down describes itself the way its rows read. When the count is zero, indexes go to the base
 * metadata unchanged. The count and map are captured at construction, so metadata fetched before a
 * later listing call on the same result set keeps the earlier layout.
 */
package quatatra.sql;

import java.sql.SQLException;
import java.util.logging.Logger;

/**
  * LocalResultSetMetaData
  */
public class LocalResultSetMetaData extends ResultSetMetaData
{
	private Connection	conn;
	private Logger		logger;
	private Statement	stmt;
	private int	stmt_handle;
	/**
	 * Number of columns the caller sees; zero means the underlying listing's own columns are
	 * exposed as they are, and any positive value turns on index remapping in the per-column
	 * methods below.
	 */
	private int col_count;
	/**
	 * One-based underlying column numbers, indexed by caller column minus one; for the schema
	 * listing it holds {2, 1}, so caller column 1 is underlying column 2 and caller column 2 is
	 * underlying column 1.
	 */
	private int [] col_map;

	/**
	  * constructor
	  */
	public LocalResultSetMetaData(LocalResultSet rset, Statement stmt,
		Logger logger, int col_count, int [] col_map) 
		throws SQLException
	{
		// The base class answers the actual metadata questions from this statement, and
		// LocalResultSet passes the statement it reads its rows from, so both describe the same
		// listing.
		super(stmt, logger);
		this.stmt = stmt;
		this.logger = logger;
		this.col_count = col_count;
		this.col_map = col_map;
		stmt_handle = stmt.stmt_handle;
	}

	/**
	  * closes the LocalResultSetMetaData
	  */
	public void close()
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "close");
		// The statement belongs to the result set, which closes it; the metadata holds nothing
		// of its own to release.
		logger.exiting("LocalResultSetMetaData", "close");
	}

	/**
	  * gets number of columns in this ResultSet object 
	  */
	@Override
	public int getColumnCount() 
		throws SQLException 
	{
		logger.entering("LocalResultSetMetaData", "getColumnCount");
		int rc;
		// Prefers the caller-visible count, so the catalog listing reports 1 and the schema
		// listing reports 2 whatever the underlying listing holds.
		if (col_count != 0)
		{
			rc = col_count;
		}
		else
		{
			// A zero count means no remapping was set up, so the underlying listing's own column
			// count is the right answer.
			rc = super.getColumnCount();
		}
		logger.exiting("LocalResultSetMetaData", "getColumnCount", rc);
		return rc;
	}

	/**
	  * indicates whether the column is autoincrement 
	  */
	@Override
	public boolean isAutoIncrement(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isAutoIncrement", column);
		boolean rc;
		if (col_count > 0)
		{
			// Checked before touching col_map so that an index such as 0 or 3 on the two-column
			// schema listing fails with an SQLException instead of an array index error; the same
			// guard opens the remapping branch of every method below.
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isAutoIncrement", e);
				throw e;
			}
			// Caller columns are one-based and col_map is zero-based, hence column - 1; for the
			// schema listing, caller column 1 reads col_map[0] = 2 and so reports on underlying
			// column 2.
			rc = super.isAutoIncrement(col_map[column - 1]);
		}
		else
		{
			// Without remapping the index passes through untouched, out-of-range values included,
			// and the base class decides how to handle them.
			rc = super.isAutoIncrement(column);
		}
		logger.exiting("LocalResultSetMetaData", "isAutoIncrement", 
			Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether the column is case sensitive 
	  */
	@Override
	public boolean isCaseSensitive(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isCaseSensitive", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isCaseSensitive", e);
				throw e;
			}
			// Answers for the mapped underlying column, so the result matches the column whose
			// values getString returns for the same caller index.
			rc = super.isCaseSensitive(col_map[column - 1]);
		}
		else
		{
			rc = super.isCaseSensitive(column);
		}
		logger.exiting("LocalResultSetMetaData", "isCaseSensitive", 
			Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether the column can be used in a WHERE clause 
	  */
	@Override
	public boolean isSearchable(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isSearchable", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isSearchable", e);
				throw e;
			}
			// On the schema listing, asking about caller column 2 checks underlying column 1.
			rc = super.isSearchable(col_map[column - 1]);
		}
		else
		{
			rc = super.isSearchable(column);
		}
		logger.exiting("LocalResultSetMetaData", "isSearchable", 
			Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether the column is a cash value 
	  */
	@Override
	public boolean isCurrency(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isCurrency", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isCurrency", e);
				throw e;
			}
			// Same remapping as above; the answer belongs to the underlying column, not to the
			// caller's position.
			rc = super.isCurrency(col_map[column - 1]);
		}
		else
		{
			rc = super.isCurrency(column);
		}
		logger.exiting("LocalResultSetMetaData", "isCurrency", 
			Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates the nullability of values in the column 
	  */
	@Override
	public int isNullable(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isNullable", column);
		int rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isNullable", e);
				throw e;
			}
			// The nullability code from the base class is returned as it is; only the column it is
			// asked about changes.
			rc = super.isNullable(col_map[column - 1]);
		}
		else
		{
			rc = super.isNullable(column);
		}
		logger.exiting("LocalResultSetMetaData", "isNullable", 
			Integer.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether values in the column are signed numbers
	  */
	@Override
	public boolean isSigned(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isSigned", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isSigned", e);
				throw e;
			}
			// With col_map {1} on the catalog listing, caller column 1 and underlying column 1
			// coincide, so only the range check differs from the pass-through path.
			rc = super.isSigned(col_map[column - 1]);
		}
		else
		{
			rc = super.isSigned(column);
		}
		logger.exiting("LocalResultSetMetaData", "isSigned", Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * gets column's normal max width in chars 
	  */
	@Override
	public int getColumnDisplaySize(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnDisplaySize", 
			column);
		int rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnDisplaySize", e);
				throw e;
			}
			// The display size comes from the mapped column; on the schema listing, caller column
			// 1 gets the size of underlying column 2.
			rc = super.getColumnDisplaySize(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnDisplaySize(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnDisplaySize", 
			Integer.valueOf(rc));
		return rc;
	}

	/**
	  * getColumnLabel
	  */
	@Override
	public String getColumnLabel(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnLabel", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnLabel", e);
				throw e;
			}
			// The label follows the reordering, not the position: on the schema listing, caller
			// column 1 reports underlying column 2's label.
			rc = super.getColumnLabel(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnLabel(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnLabel", rc);
		return rc;
	}

	/**
	  * gets the column name
	  */
	@Override
	public String getColumnName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnName", e);
				throw e;
			}
			// Names are remapped the same way as labels, so a caller looking up a column by name
			// and then by index sees a consistent pairing.
			rc = super.getColumnName(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnName", rc);
		return rc;
	}
	  
	/**
	  * get the name of column's table's schema.
	  */
	@Override
	public String getSchemaName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getSchemaName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getSchemaName", e);
				throw e;
			}
			// The schema name describes the mapped underlying column, as answered by the base
			// class.
			rc = super.getSchemaName(col_map[column - 1]);
		}
		else
		{
			rc = super.getSchemaName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getSchemaName", rc);
		return rc;
	}
	
	/**
	  * get the designated column's number of decimal digits
	  */
	@Override
	public int getPrecision(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getPrecision", column);
		int rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getPrecision", e);
				throw e;
			}
			// Precision and scale, below, are both asked of the same mapped column, so they
			// describe one column together.
			rc = super.getPrecision(col_map[column - 1]);
		}
		else
		{
			rc = super.getPrecision(column);
		}
		logger.exiting("LocalResultSetMetaData", "getPrecision", 
			Integer.valueOf(rc));
		return rc;
	}

	/**
	  * Get column's number of digits to right of the decimal point
	  */
	@Override
	public int getScale(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getScale", column);
		int rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getScale", e);
				throw e;
			}
			// Caller column 2 of the schema listing gives the scale of underlying column 1.
			rc = super.getScale(col_map[column - 1]);
		}
		else
		{
			rc = super.getScale(column);
		}
		logger.exiting("LocalResultSetMetaData", "getScale", 
			Integer.valueOf(rc));
		return rc; 
	}

	/**
	  * gets table name for this ResultSet object 
	  */
	@Override
	public String getTableName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getTableName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getTableName", e);
				throw e;
			}
			// The table name is taken from the mapped column, so it is the base class's answer for
			// that underlying column.
			rc = super.getTableName(col_map[column - 1]);
		}
		else
		{
			rc = super.getTableName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getTableName", rc);
		return rc; 
	}

	/**
	  * get the designated column's table's catalog name
	  */
	@Override
	public String getCatalogName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getCatalogName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getCatalogName", e);
				throw e;
			}
			// On the catalog listing, the single caller column maps to underlying column 1, so
			// this returns the base class's answer for that column.
			rc = super.getCatalogName(col_map[column - 1]);
		}
		else
		{
			rc = super.getCatalogName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getCatalogName", rc);
		return rc;
	}

	/**
	  * retrieve column's SQL type
	  */
	@Override
	public int getColumnType(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnType", column);
		int rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnType", e);
				throw e;
			}
			// Returns the base class's type code for the mapped column with no translation; the
			// code rewriting that LocalResultSet.getInt applies to column 5 of a column listing
			// does not happen here.
			rc = super.getColumnType(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnType(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnType", Integer.valueOf(rc));
		return rc;
	}

	/**
	  * gets the designated column's ODBC-defined SQL type in a string 
	  */
	@Override
	public String getColumnTypeName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnTypeName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnTypeName", e);
				throw e;
			}
			// The type name is looked up for the mapped column, in step with getColumnType for the
			// same caller index.
			rc = super.getColumnTypeName(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnTypeName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnTypeName", rc);
		return rc;
	}

	/**
	  * indicates whether a column is definitely not writable. 
	  */
	@Override
	public boolean isReadOnly(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isReadOnly", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isReadOnly", e);
				throw e;
			}
			// The three writability queries, this one and the two below, are each put to the same
			// mapped column.
			rc = super.isReadOnly(col_map[column - 1]);
		}
		else
		{
			rc = super.isReadOnly(column);
		}
		logger.exiting("LocalResultSetMetaData", "isReadOnly", Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether it's possible for column to be writable. 
	  */
	@Override
	public boolean isWritable(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isWritable", column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isWritable", e);
				throw e;
			}
			// Caller column 1 of the schema listing asks whether underlying column 2 is writable.
			rc = super.isWritable(col_map[column - 1]);
		}
		else
		{
			rc = super.isWritable(column);
		}
		logger.exiting("LocalResultSetMetaData", "isWritable", Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * indicates whether a column can be successfully written.
	  */
	@Override
	public boolean isDefinitelyWritable(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "isDefinitelyWritable", 
			column);
		boolean rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "isDefinitelyWritable", e);
				throw e;
			}
			// Out-of-range indexes are refused above before this strongest writability query
			// reaches the base class.
			rc = super.isDefinitelyWritable(col_map[column - 1]);
		}
		else
		{
			rc = super.isDefinitelyWritable(column);
		}
		logger.exiting("LocalResultSetMetaData", "isDefinitelyWritable", Boolean.valueOf(rc));
		return rc;
	}

	/**
	  * get the fully-qualified name of the Java class whose 
	  * instances are manufactured if the method ResultSet.getObject 
	  * is called to retrieve a value from the column
	  */
	@Override
	public String getColumnClassName(int column) 
		throws SQLException
	{
		logger.entering("LocalResultSetMetaData", "getColumnClassName", column);
		String rc;
		if (col_count > 0)
		{
			if (column > col_count || column < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSetMetaData", "getColumnClassName", e);
				throw e;
			}
			// The class name is whatever the base class reports for the mapped underlying column.
			rc = super.getColumnClassName(col_map[column - 1]);
		}
		else
		{
			rc = super.getColumnClassName(column);
		}
		logger.exiting("LocalResultSetMetaData", "getColumnClassName", rc);
		return rc;
	}
}
