package quatatra.sql;

import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Logger;

/**
  * LocalResultSet
  */
public class LocalResultSet extends ResultSet
{
	/**
	 * When col_count is above zero, caller column i is read from driver column col_map[i-1] and
	 * indexes past col_count are rejected; zero passes indexes straight to the driver.
	 */
	private Connection	conn;
	private Logger		logger;

	private int		col_count;
	private int []	col_map;
	/**
	 * While fake_table is set, rows come from value_map and cur_row, and the driver statement is
	 * not read.
	 */
	private boolean	fake_table;
	private String [][] value_map;
	private int		cur_row;
	/**
	 * When no column map is set, column 1 reads as an empty string through getString.
	 */
	private boolean	trim_col_1;
	/**
	 * Value 1 marks a columns listing, whose column 5 getInt rewrites.
	 */
	private int		listing_type;

	/**
	  * constructor
	  */
	public LocalResultSet(Connection conn, Logger logger) 
		throws SQLException
	{
		// Each instance opens its own Statement, which close() also closes.
		super(new Statement(conn, logger), logger);
		this.conn = conn;
		this.logger = logger;
		col_count = 0;
		fake_table = false;
		trim_col_1 = false;
		listing_type = 0;
		// The catalog calls below run on the handle of that private statement.
		stmt_handle = getStatement().stmt_handle;
	}

	/**
	  * closes the LocalResultSet
	  */
	@Override
	public void close()
		throws SQLException
	{
		logger.entering("LocalResultSet", "close");
		// The result set is closed before the statement that owns its handle.
		super.close();
		getStatement().close();
		logger.exiting("LocalResultSet", "close");
	}

	/**
	  * gets LocalResultSetMetaData 
	  */
	@Override
	public ResultSetMetaData getMetaData() 
		throws SQLException 
	{
		logger.entering("LocalResultSet", "getMetaData");
		// col_count is copied but col_map is the same array; a later catalog call assigns a new
		// array, so metadata taken earlier keeps the old mapping.
		LocalResultSetMetaData rsetmeta = new LocalResultSetMetaData(this,
			getStatement(), logger, col_count, col_map);

		logger.exiting("LocalResultSet", "getMetaData", rsetmeta);
		return rsetmeta;
	}

	/**
	  * get table types in this data source
	  */
	public void getTableTypes() 
		throws SQLException
	{
		logger.entering("LocalResultSet", "getTableTypes");

		// Three rows are built here with no driver call; cur_row starts at -1 so the first next()
		// lands on row 0.
		col_count = 1;
		fake_table = true;
		cur_row = -1;
		value_map = new String[3][];
		value_map[0] = new String[1];
		value_map[0][0] = "TABLE";
		value_map[1] = new String[1];
		value_map[1][0] = "VIEW";
		value_map[2] = new String[2];
		value_map[2][0] = "SYSTEM TABLE";

		logger.exiting("LocalResultSet", "getTableTypes");
	}

	/**
	  * get the catalog names for this data source
	  */
	public void getCatalogs() 
		throws SQLException
	{
		logger.entering("LocalResultSet", "getCatalogs");
		// Only column 1 of the driver's listing is exposed.
		current_warnings = conn.getOdbc().tables(stmt_handle, "%", "", "", "");
		col_count = 1;
		col_map = new int[col_count];
		col_map[0] = 1;
		fake_table = false;
		trim_col_1 = true;
		logger.exiting("LocalResultSet", "getCatalogs");
	}

	/**
	  * get the schema names for this data source
	  */
	public void getSchemas() 
		throws SQLException
	{
		logger.entering("LocalResultSet", "getSchemas");
		current_warnings = conn.getOdbc().tables(stmt_handle, "", "%", "", "");
		// The schema (column 2 of the listing) comes first, then the catalog (column 1).
		col_count = 2;
		col_map = new int[col_count];
		col_map[0] = 2;
		col_map[1] = 1;
		fake_table = false;
		logger.exiting("LocalResultSet", "getSchemas");
	}

	/**
	  * get tables in this data source
	  */
	public void getTables(String catalog, String schemaPattern,
		String tableNamePattern, String types)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getTables");
		// The catalog and schemaPattern arguments are not passed on; null goes for both.
		current_warnings = conn.getOdbc().tables(stmt_handle, null, null,
			tableNamePattern, types);
		// Driver columns pass through as they are, and column 1 reads empty through getString.
		col_count = 0;
		fake_table = false;
		trim_col_1 = true;
		logger.exiting("LocalResultSet", "getTables");
	}

	/**
	  * get columns in this data source
	  */
	public void getColumns(String catalog, String schemaPattern,
		String tableNamePattern, String columnNamePattern)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getColumns");

		/* a match-all column pattern is passed on as no pattern */
		if (columnNamePattern != null && columnNamePattern.equals("%"))
		{
			current_warnings = conn.getOdbc().columns(stmt_handle, null, null, 
				tableNamePattern, null);
		}
		else
		{
			current_warnings = conn.getOdbc().columns(stmt_handle, null, null, 
				tableNamePattern, columnNamePattern);
		}
		col_count = 0;
		fake_table = false;
		// Turns on the column 5 rewrite in getInt.
		listing_type = 1;

		logger.exiting("LocalResultSet", "getColumns");
	}

	/**
	  * get primary keys in this data source
	  */
	public void getPrimaryKeys(String catalog, String schema, String table)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getPrimaryKeys");

		/* fake out an empty table */
		current_warnings = null;
		// A null value_map makes the first next() return false, so callers see no rows.
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getPrimaryKeys");
	}

	/**
	  * get special columns in this data source
	  */
	public void getSpecialColumns(int identifierType, String catalog,
		String schema, String table, int scope, int nullable)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getSpecialColumns");
		// Only identifierType, table, scope and nullable reach the driver; catalog and schema
		// become null.
		current_warnings = conn.getOdbc().specialColumns(stmt_handle, 
			identifierType, null, null, table, scope, nullable);
		col_count = 0;
		fake_table = false;

		logger.exiting("LocalResultSet", "getSpecialColumns");
	}

	/**
	  * get foreign keys in this data source
	  */
	public void getForeignKeys(String parentCatalog, String parentSchema,
		String parentTable, String foreignCatalog, String foreignSchema,
		String foreignTable)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getForeignKeys");

		/* fake out an empty table */
		current_warnings = null;
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getForeignKeys");
	}

	/**
	  * get Type info for this data source
	  */
	public void getTypeInfo()
		throws SQLException
	{
		logger.entering("LocalResultSet", "getTypeInfo");
		current_warnings = conn.getOdbc().getTypeInfo(stmt_handle);
		col_count = 0;
		fake_table = false;

		logger.exiting("LocalResultSet", "getTypeInfo");
	}

	/**
	  * get statistics for this data source
	  */
	public void getStatistics(String catalog, String schema, String table, 
		boolean unique, boolean approximate)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getStatistics");
		current_warnings = conn.getOdbc().statistics(stmt_handle, null, null, 
			table, unique, approximate);
		col_count = 0;
		fake_table = false;

		logger.exiting("LocalResultSet", "getStatistics");
	}

	/**
	  * extract procedure information for given catalogs, schemas, or 
	  * stored procedures matching a procedureNamePattern	
	  */
	public void getProcedures(String catalog, String schemaPattern,
		String procedureNamePattern)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getProcedures");
		current_warnings = conn.getOdbc().procedures(stmt_handle, null, null, 
			procedureNamePattern);
		col_count = 0;
		fake_table = false;

		logger.exiting("LocalResultSet", "getProcedures");
	}

	/**
	  * extract procedure column information for given stored procedures
	  */
	public void getProcedureColumns(String catalog, String schemaPattern,
		String procedureNamePattern, String columnNamePattern)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getProcedureColumns");
		current_warnings = conn.getOdbc().procedureColumns(stmt_handle, 
			null, null, procedureNamePattern, columnNamePattern);
		col_count = 0;
		fake_table = false;

		logger.exiting("LocalResultSet", "getProcedureColumns");
	}

	/**
	  * get the super table information
	  */
	public void getSuperTables()
		throws SQLException
	{
		logger.entering("LocalResultSet", "getSuperTables");

		/* fake out an empty table */
		current_warnings = null;
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getSuperTables");
	}

	/**
	  * get the super type information
	  */
	public void getSuperTypes()
		throws SQLException
	{
		logger.entering("LocalResultSet", "getSuperTypes");

		/* fake out an empty table */
		current_warnings = null;
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getSuperTypes");
	}

	/**
	  * get the client info properties
	  */
	public void getClientInfoProperties()
		throws SQLException
	{
		logger.entering("LocalResultSet", "getClientInfoProperties");

		/* fake out an empty table */
		current_warnings = null;
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getClientInfoProperties");
	}

	/**
	  * get the UDT info 
	  */
	public void getUDT()
		throws SQLException
	{
		logger.entering("LocalResultSet", "getUDT");

		/* fake out an empty table */
		current_warnings = null;
		col_count = 0;
		fake_table = true;
		cur_row = -1;
		value_map = null;

		logger.exiting("LocalResultSet", "getUDT");
	}

	/**
	  * gets the value of a column in the current row 
	  */
	@Override
	public String getString(int columnIndex)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getString", columnIndex);
		String rc;

		// This must follow a next() that returned true, since neither cur_row nor columnIndex is
		// range checked on this path.
		if (fake_table)
		{
			rc = value_map[cur_row][columnIndex - 1];
		}
		else if (col_count > 0)
		{
			// The range is checked against the exposed count, so with col_map {1, 2} index 3
			// throws even when the driver has more columns.
			if (columnIndex > col_count || columnIndex < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSet", "getString", e);
				throw e;
			}
			rc = super.getString(col_map[columnIndex - 1]);
		}
		else if (columnIndex == 1 && trim_col_1)
		{
			rc = "";
		}
		else
		{
			rc = super.getString(columnIndex);
		}

		logger.exiting("LocalResultSet", "getString", rc);
		return rc;
	}

	/**
	  * gets the value of a column in the current row 
	  */
	@Override
	public int getInt(int columnIndex)
		throws SQLException
	{
		logger.entering("LocalResultSet", "getInt", columnIndex);
		int rc;

		if (col_count > 0)
		{
			if (columnIndex > col_count || columnIndex < 1)
			{
				SQLException e = new SQLException("column index out of range");
				logger.throwing("LocalResultSet", "getInt", e);
				throw e;
			}
			rc = super.getInt(col_map[columnIndex - 1]);
		}
		else if (listing_type == 1)
		{
			rc = super.getInt(columnIndex);

			// In column 5, -8 becomes -15, -11 becomes 12 and -10 becomes -16; other values pass
			// unchanged.
			if (columnIndex == 5)
			{
				switch (rc)
				{
				case OdbcConstants.SQL_WCHAR:
					rc = Types.NCHAR;
					break;
				case -11:
					rc = Types.VARCHAR;
					break;
				case OdbcConstants.SQL_WLONGVARCHAR:
					rc = Types.LONGNVARCHAR;
				}
			}
		}
		else
		{
			rc = super.getInt(columnIndex);
		}
		logger.exiting("LocalResultSet", "getInt", rc);
		return rc;
	}

	/**
	  * moves the cursor down one row from its current position 
	  */
	@Override
	public boolean next()
		throws SQLException
	{
		logger.entering("LocalResultSet", "next");
		boolean rc;

		if (fake_table)
		{
			// A null value_map is an empty table.
			if (value_map == null)
			{
				rc = false;
			}
			else
			{
				cur_row++;
				if (cur_row >= value_map.length)
				{
					// cur_row is held on the last row, so further next() calls keep returning
					// false and getString still reads that row.
					cur_row--;
					rc = false;
				}
				else
				{
					rc = true;
				}
			}
		}
		else
		{
			rc = super.next();
		}
		logger.exiting("LocalResultSet", "next", Boolean.valueOf(rc));
		return rc;
	}
}
