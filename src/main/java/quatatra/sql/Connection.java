/*
 * Implements the JDBC connection interface on top of an odbcapi object, routing each supported
 * call to it with the connection handle dbc_handle and an attribute or info code from
 * OdbcConstants. Statements created here are registered in statement_list so that close can close
 * them before it disconnects and releases the connection and environment handles; finalize does
 * the same release for an object dropped without close. Handles hold -1 when absent, and each
 * release sets them back to -1 so a later close or finalize skips them. Calls with no ODBC mapping
 * log the call and throw SQLFeatureNotSupportedException, or SQLClientInfoException for the client
 * info setters. Every public method brackets its work with logger entering and exiting or throwing
 * records.
 */
package quatatra.sql;

import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Struct;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class Connection implements java.sql.Connection
{
  /**
   * Connection URL as given to the constructor; only read back through getURL.
   */
  protected String url;
  /**
   * Connection properties as given to the constructor; stored, but no method of this class reads
   * them.
   */
  protected Properties info;
  /**
   * Target of every ODBC call made here; the constructor does not assign it, so it has to be set
   * before any method that calls through it, such as commit or setAutoCommit.
   */
  protected odbcapi odbc;
  /**
   * Environment handle, -1 when none is held; released after the connection handle in both close
   * and finalize.
   */
  protected int env_handle;
  /**
   * Connection handle passed to every odbc call here; -1 when none is held, which is the test
   * close and finalize use before disconnecting and releasing.
   */
  protected int dbc_handle;
  /**
   * Warning chain handed out by getWarnings; this class itself only ever resets it to null.
   */
  protected SQLWarning current_warnings;
  /**
   * Statements created through this connection, kept so close can close them; close sets it to
   * null.
   */
  protected LinkedList<Statement> statement_list;
  /**
   * Receives entering, exiting and throwing records from each public method, always with
   * "Connection" as the source class name.
   */
  protected Logger logger;
  /**
   * Decides whether disconnectDbc runs before releaseDbc, and isClosed reports its negation; this
   * class only ever assigns it false.
   */
  protected boolean opened;

  /**
   * Returns the shared odbcapi object to same-package and subclass code.
   */
  protected odbcapi getOdbc()
  {
    return odbc;
  }

  /**
   * Returns the connection handle, or -1 if none is held or after close.
   */
  protected int getDbcHandle()
  {
    return dbc_handle;
  }

  /**
   * Releases handles left over when the object is collected without close: disconnect first (only
   * if opened), then the connection handle, then the environment handle. Each handle is checked on
   * its own, so an environment handle with no connection handle is still released, and after close
   * both are -1 and nothing is done.
   */
  @Override
  protected void finalize() throws Throwable
  {
    if (dbc_handle >= 0)
    {
      if (opened)
        odbc.disconnectDbc(dbc_handle);
      odbc.releaseDbc(dbc_handle);
      dbc_handle = -1;
    }
    if (env_handle >= 0)
    {
      odbc.releaseEnv(env_handle);
      env_handle = -1;
    }
  }

  protected String getURL()
  {
    return url;
  }

  /**
   * Records url, info and logger and starts with no handles (-1) and opened false; it allocates
   * nothing and makes no odbc call, so a freshly built Connection reports isClosed true.
   */
  public Connection(String url, Properties info, Logger logger) throws SQLException
  {
    this.url = url;
    this.info = info;
    this.logger = logger;
    opened = false;
    env_handle = -1;
    dbc_handle = -1;
    statement_list = new LinkedList<Statement>();
  }

  @Override
  public java.sql.Statement createStatement() throws SQLException
  {
    logger.entering("Connection", "createStatement");
    Statement statement = new Statement(this, logger);
    // Registering the statement here is what lets close find and close it later.
    statement_list.add(statement);
    logger.exiting("Connection", "createStatement", statement);
    return statement;
  }

  @Override
  public PreparedStatement prepareStatement (String sql) throws SQLException
  {
    logger.entering("Connection", "prepareStatement", sql);
    // The SQL text reaches the PreparedStatement constructor unchanged; no parsing or preparing
    // happens in this method.
    PreparedStatement statement = new PreparedStatement(this, sql, logger);
    statement_list.add(statement);
    logger.exiting("Connection", "prepareStatement", statement);
    return statement;
  }

  @Override
  public CallableStatement prepareCall(String sql) throws SQLException
  {
    logger.entering("Connection", "prepareCall", sql);
    CallableStatement statement = new CallableStatement(this, sql, logger);
    // Callable statements join the same list, so close closes them along with plain and prepared
    // ones.
    statement_list.add(statement);
    logger.exiting("Connection", "prepareCall", statement);
    return statement;
  }

  @Override
  public String nativeSQL(String sql) throws SQLException
  {
    logger.entering("Connection", "nativeSQL", sql);
    // Hands sql to odbc.nativeSql on the connection handle and returns its translation unchanged;
    // nothing is cached.
    String new_sql = odbc.nativeSql(dbc_handle, sql);
    logger.exiting("Connection", "nativeSQL", new_sql);
    return new_sql;
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException
  {
    logger.entering("Connection", "setAutoCommit", autoCommit);
    // Maps the boolean onto the two autocommit constants for SQL_ATTR_AUTOCOMMIT.
    if (autoCommit)
      odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_AUTOCOMMIT, OdbcConstants.SQL_AUTOCOMMIT_ON);
    else
      odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_AUTOCOMMIT, OdbcConstants.SQL_AUTOCOMMIT_OFF);
    logger.exiting("Connection", "setAutoCommit");
  }

  @Override
  public boolean getAutoCommit() throws SQLException
  {
    logger.entering("Connection", "getAutoCommit");
    boolean autoCommit;

    // Only an exact SQL_AUTOCOMMIT_ON reading counts as true; any other value the attribute
    // returns yields false.
    if (odbc.getConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_AUTOCOMMIT) == OdbcConstants.SQL_AUTOCOMMIT_ON)
    {
      autoCommit = true;
    }
    else
    {
      autoCommit = false;
    }
    logger.exiting("Connection", "getAutoCommit", autoCommit);
    return autoCommit;
  }

  @Override
  public void commit() throws SQLException
  {
    logger.entering("Connection", "commit");
    // Ends the current transaction through the connection handle with SQL_COMMIT as the completion
    // type; rollback makes the same call with SQL_ROLLBACK.
    odbc.endTransaction(dbc_handle, OdbcConstants.SQL_COMMIT);
    logger.exiting("Connection", "commit");
  }

  @Override
  public void rollback() throws SQLException
  {
    logger.entering("Connection", "rollback");
    odbc.endTransaction(dbc_handle, OdbcConstants.SQL_ROLLBACK);
    logger.exiting("Connection", "rollback");
  }

  @Override
  public void close() throws SQLException
  {
    logger.entering("Connection", "close");
    // Every statement made through this connection and still open is in this list and is closed
    // before the handles go; a closing statement takes itself off the list, so the loop runs on a
    // copy. The list is then set to null, so a second close skips this loop.
    if (statement_list != null)
    {
      for (Statement stmt : new LinkedList<Statement>(statement_list))
      {
        stmt.close();
      }
    }
    statement_list = null;
    // Teardown runs disconnect only if opened, then releases the connection handle, then the
    // environment handle; setting both to -1 makes a second close and a later finalize skip them.
    // Here the environment handle is released only when a connection handle is held.
    if (dbc_handle >= 0)
    {
      if (opened)
        odbc.disconnectDbc(dbc_handle);
      odbc.releaseDbc(dbc_handle);
      dbc_handle = -1;
      odbc.releaseEnv(env_handle);
      env_handle = -1;
    }
    // Set false even when no handle was held, so isClosed reports true after any close.
    opened = false;
    logger.exiting("Connection", "close");
  }

  @Override
  public boolean isClosed() throws SQLException
  {
    // Answers purely from opened with no odbc call, so it still works after close when both
    // handles are -1.
    logger.entering("Connection", "isClosed");
    logger.exiting("Connection", "isClosed", !opened);
    return !opened;
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException
  {
    logger.entering("Connection", "getMetaData");
    // A new DatabaseMetaData bound to this connection is built on each call; nothing is cached.
    DatabaseMetaData meta = new DatabaseMetaData(this, logger);
    logger.exiting("Connection", "getMetaData", meta);
    return meta;
  }

  /**
   * The argument is only logged; isReadOnly reads the data source's own flag, so setReadOnly(true)
   * does not change what isReadOnly returns.
   */
  @Override
  public void setReadOnly(boolean readOnly) throws SQLException
  {
    logger.entering("Connection", "setReadOnly", readOnly);
    // Nothing to-do -- read/write connections
    logger.exiting("Connection", "setReadOnly");
  }

  @Override
  public boolean isReadOnly() throws SQLException
  {
    logger.entering("Connection", "isReadOnly");
    // Asks for SQL_DATA_SOURCE_READ_ONLY as a string and compares it with "Y" ignoring case: "Y"
    // or "y" gives true, "N" or any other text gives false.
    boolean readOnly = odbc.getInfoString(dbc_handle, OdbcConstants.SQL_DATA_SOURCE_READ_ONLY).equalsIgnoreCase("Y");
    logger.exiting("Connection", "isReadOnly", readOnly);
    return readOnly;
  }

  @Override
  public void setCatalog(String catalog )
      throws SQLException
  {
    logger.entering("Connection", "setCatalog", catalog);
    // Sets SQL_ATTR_CURRENT_CATALOG to the name as given; getCatalog reads the same attribute
    // back.
    odbc.setConnAttrString(dbc_handle, OdbcConstants.SQL_ATTR_CURRENT_CATALOG, catalog);
    logger.exiting("Connection", "setCatalog");
  }

  //
  // @brief Get the catalog name of this Connection object.
  //
  public String getCatalog() throws SQLException
  {
    logger.entering("Connection", "getCatalog");
    // Uses getConnAttrStr, the string getter paired with setConnAttrString in setCatalog.
    String catalog = odbc.getConnAttrStr(dbc_handle, OdbcConstants.SQL_ATTR_CURRENT_CATALOG);
    logger.exiting("Connection", "getCatalog", catalog);
    return catalog;
  }

  @Override
  public void setTransactionIsolation(int level) throws SQLException
  {
    logger.entering("Connection", "setTransactionIsolation", level);
    // Each of the four JDBC levels maps to its SQL_TXN constant for SQL_ATTR_TXN_ISOLATION.
    // TRANSACTION_NONE and any unlisted value set nothing and fall out of the switch, so the
    // attribute is left unchanged and no exception is raised.
    switch (level)
    {
      case java.sql.Connection.TRANSACTION_READ_UNCOMMITTED:
        odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_TXN_ISOLATION, OdbcConstants.SQL_TXN_READ_UNCOMMITTED);
        break;
      case java.sql.Connection.TRANSACTION_READ_COMMITTED:
        odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_TXN_ISOLATION, OdbcConstants.SQL_TXN_READ_COMMITTED);
        break;
      case java.sql.Connection.TRANSACTION_REPEATABLE_READ:
        odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_TXN_ISOLATION, OdbcConstants.SQL_TXN_REPEATABLE_READ);
        break;
      case java.sql.Connection.TRANSACTION_SERIALIZABLE:
        odbc.setConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_TXN_ISOLATION, OdbcConstants.SQL_TXN_SERIALIZABLE);
        break;
      case java.sql.Connection.TRANSACTION_NONE:
        // No support
    }
    logger.exiting("Connection", "setTransactionIsolation");
  }

  @Override
  public int getTransactionIsolation() throws SQLException
  {
    logger.entering("Connection", "getTransactionIsolation");
    int level;
    // The reading is tested bit by bit from the weakest level up and the first set bit wins: a
    // reading with both the READ_COMMITTED and SERIALIZABLE bits yields
    // TRANSACTION_READ_COMMITTED, and one with none of the four bits yields TRANSACTION_NONE.
    int odbc_txn_isolation = odbc.getConnAttrInt(dbc_handle, OdbcConstants.SQL_ATTR_TXN_ISOLATION);
    if ((odbc_txn_isolation & OdbcConstants.SQL_TXN_READ_UNCOMMITTED) != 0)
    {
      level = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED;
    }
    else if ((odbc_txn_isolation & OdbcConstants.SQL_TXN_READ_COMMITTED) != 0)
    {
      level = java.sql.Connection.TRANSACTION_READ_COMMITTED;
    }
    else if ((odbc_txn_isolation & OdbcConstants.SQL_TXN_REPEATABLE_READ) != 0)
    {
      level = java.sql.Connection.TRANSACTION_REPEATABLE_READ;
    }
    else if ((odbc_txn_isolation & OdbcConstants.SQL_TXN_SERIALIZABLE) != 0)
    {
      level = java.sql.Connection.TRANSACTION_SERIALIZABLE;
    }
    else
    {
      level = java.sql.Connection.TRANSACTION_NONE;
    }
    logger.exiting("Connection", "getTransactionIsolation", level);
    return level;
  }

  @Override
  public SQLWarning getWarnings() throws SQLException
  {
    logger.entering("Connection", "getWarnings");
    // Returns the held chain itself, or null when none is held; reading it does not clear it, only
    // clearWarnings does.
    logger.exiting("Connection", "getWarnings", current_warnings);
    return current_warnings;
  }

  @Override
  public void clearWarnings() throws SQLException
  {
    logger.entering("Connection", "clearWarnings");
    current_warnings = null;
    logger.exiting("Connection", "clearWarnings");
  }

  // @brief Creates a Statement  object that will generate  ResultSet
  // objects with the given type and concurrency. 
  //
  public Statement createStatement 
  (int 	resultSetType,
   int 	resultSetConcurrency) 
    throws SQLException
  {
    logger.entering("Connection", "createStatement");
    // Type and concurrency go straight to the Statement constructor without any check in this
    // method; the statement is registered like the no-argument form.
    Statement statement = new Statement(this, logger, resultSetType, resultSetConcurrency);
    statement_list.add(statement);
    logger.exiting("Connection", "createStatement", statement);
    return statement;
  }

  //
  // @brief Creates a PreparedStatement object that will generate
  // ResultSet objects with the given type and concurrency.
  //
  public PreparedStatement prepareStatement 
  (String sql, 
   int resultSetType,
   int resultSetConcurrency)
    throws SQLException
  {
    logger.entering("Connection", "prepareStatement", sql);
    // Same pass-through as the Statement overload: type and concurrency reach the
    // PreparedStatement constructor unchecked, and the statement is registered for close.
    PreparedStatement statement = new PreparedStatement(this, sql, logger, resultSetType, resultSetConcurrency);
    statement_list.add(statement);
    logger.exiting("Connection", "prepareStatement", statement);
    return statement;
  }

  //
  // @brief Creating a CallableStatement with a given result set type
  // and concurrency is not supported.
  //
  public CallableStatement prepareCall 
  (String sql, 
   int resultSetType,
   int resultSetConcurrency) 
    throws SQLException
  {
    // Unlike the type-and-concurrency overloads of createStatement and prepareStatement, this one
    // builds and registers nothing.
    logger.entering("Connection", "prepareCall");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareCall", e);
    throw e;
  }

  //
  // @brief Retrieving the type map is not supported.
  //
  public Map<String,Class<?>> getTypeMap()
    
    throws SQLException
  {
    // Throws on every call, so callers cannot obtain even an empty map.
    logger.entering("Connection", "getTypeMap");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getTypeMap", e);
    throw e;
  }

  //
  // @brief Setting the type map is not supported.
  //
  public void setTypeMap 
  (Map<String,Class<?>> typeMap)  
    throws SQLException
  {
    logger.entering("Connection", "setTypeMap");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setTypeMap", e);
    throw e;
  }

  //
  // @brief Changing the result set holdability is not supported.
  //
  public void setHoldability 
  (int holdability) 
    throws SQLException
  {
    // The requested holdability is logged before the exception, so the log shows which value was
    // asked for.
    logger.entering("Connection", "setHoldability", holdability);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setHoldability", e);
    throw e;
  }

  //
  // @brief Retrieving the result set holdability is not supported.
  //
  public int getHoldability()
    
    throws SQLException
  {
    logger.entering("Connection", "getHoldability");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getHoldability", e);
    throw e;
  }

  //
  // @brief Creating an unnamed savepoint is not supported.
  //
  public Savepoint setSavepoint()
    
    throws SQLException
  {
    // All four savepoint methods refuse; whole-transaction commit and rollback remain the only
    // transaction control that reaches odbc.
    logger.entering("Connection", "setSavepoint");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setSavepoint", e);
    throw e;
  }

  //
  // @brief Creating a named savepoint is not supported.
  //
  public Savepoint setSavepoint 
  (String 	name)  
    throws SQLException
  {
    logger.entering("Connection", "setSavepoint", name);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setSavepoint", e);
    throw e;
  }

  //
  // @brief Rolling back to a savepoint is not supported.
  //
  public void rollback 
  (java.sql.Savepoint 	savepoint)  
    throws SQLException
  {
    // Only the no-argument rollback reaches odbc; this overload logs the savepoint it was given
    // and throws.
    logger.entering("Connection", "rollback", savepoint);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "rollback", e);
    throw e;
  }

//
// @brief Releasing a savepoint is not supported.
//
  public void releaseSavepoint 
  (java.sql.Savepoint 	savepoint)  
    throws SQLException
  {
    logger.entering("Connection", "releaseSavepoint", savepoint);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "releaseSavepoint", e);
    throw e;
  }

//
// @brief Creating a Statement with a given holdability is not supported.
//
  public Statement createStatement 
  (int 	resultSetType,
   int 	resultSetConcurrency,
   int 	resultSetHoldability)  
    throws SQLException
  {
    // Logs "createStatement (3)" on entry but plain "createStatement" on the throwing record, so a
    // search for the labelled form finds only the entry.
    logger.entering("Connection", "createStatement (3)");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createStatement", e);
    throw e;
  }

//
// @brief Creating a PreparedStatement with a given holdability is not
// supported.
//
  public PreparedStatement prepareStatement 
  (String sql, 
   int resultSetType, 
   int resultSetConcurrency, 
   int resultSetHoldability)  
    throws SQLException
  {
    // Labelled "prepareStatement (3)" on both records to tell it apart from the other overloads in
    // the log.
    logger.entering("Connection", "prepareStatement (3)");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareStatement (3)", e);
    throw e;
  }

//
// @brief Creating a CallableStatement with a given holdability is not
// supported.
//
  public CallableStatement prepareCall 
  (String 	sql, 
   int 	resultSetType,
   int 	resultSetConcurrency, 
   int 	resultSetHoldability)  
    throws SQLException
  {
    logger.entering("Connection", "prepareCall (3)");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareCall (3)", e);
    throw e;
  }

//
// @brief Returning auto-generated keys is not supported.
//
  public PreparedStatement prepareStatement 
  (String 	sql, 
   int 	autoGeneratedKeys)
  throws SQLException
  {
    // Refused whatever the flag asks for, including no generated keys; prepareStatement(sql) is
    // the form to use instead.
    logger.entering("Connection", "prepareStatement (2)", sql);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareStatement (2)", e);
    throw e;
  }

//
// @brief Returning auto-generated keys by column index is not supported.
//
  public PreparedStatement prepareStatement 
  (String 	sql, 
   int[] 	columnIndexes)  
    throws SQLException
  {
    // Only sql is logged, not the index array.
    logger.entering("Connection", "prepareStatement (indexes)", sql);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareStatement (indexes)", e);
    throw e;
  }

//
// @brief Returning auto-generated keys by column name is not supported.
//
  public PreparedStatement prepareStatement 
  (String 	sql, 
   String[] 	columnNames)  
    throws SQLException
  {
    logger.entering("Connection", "prepareStatement (names)", sql);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "prepareStatement (names)", e);
    throw e;
  }

  //
  // @brief Constructing a Clob object is not supported.
  //
  public Clob createClob()
    
    throws SQLException
  {
    // The LOB, XML, array and struct factories in this class all throw; none of them reaches odbc.
    logger.entering("Connection", "createClob");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createClob", e);
    throw e;
  }

  //
  // @brief Constructing a Blob object is not supported.
  //
  public Blob createBlob()
    
    throws SQLException
  {
    logger.entering("Connection", "createBlob");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createBlob", e);
    throw e;
  }

  //
  // @brief Constructing a NClob object is not supported.
  //
  public NClob createNClob()
    
    throws SQLException
  {
    logger.entering("Connection", "createNClob");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createNClob", e);
    throw e;
  }

  //
  // @brief Constructing a SQLXML object is not supported.
  //
  public SQLXML createSQLXML()  
    throws SQLException
  {
    logger.entering("Connection", "createSQLXML");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createSQLXML", e);
    throw e;
  }

//
// @brief Connection validity checks are not supported.
//
  public boolean isValid 
  (int 	timeout)  
    throws SQLException
  {
    // Callers get an exception instead of a boolean, and the timeout is logged but not used;
    // isClosed is the only state check that answers.
    logger.entering("Connection", "isValid", timeout);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "isValid", e);
    throw e;
  }

//
// @brief Setting a client info property is not supported.
//
  public void setClientInfo 
  (String 	name, String 	value)  
    throws  SQLClientInfoException
  {
    // Throws SQLClientInfoException because that is the only checked exception this interface
    // method declares; it is built with no arguments, so it names no failed properties.
    logger.entering("Connection", "setClientInfo", name);
    SQLClientInfoException e = new SQLClientInfoException();
    logger.throwing("Connection", "setClientInfo", e);
    throw e;
  }

//
// @brief Setting the client info properties is not supported.
//
  public void setClientInfo 
  (Properties properties)  
    throws SQLClientInfoException
  {
    // Only the properties object itself is logged; none of its entries is applied.
    logger.entering("Connection", "setClientInfo", properties);
    SQLClientInfoException e = new SQLClientInfoException();
    logger.throwing("Connection", "setClientInfo", e);
    throw e;
  }

//
// @brief Retrieving a client info property is not supported.
//
  public String getClientInfo 
  (String 	name)  
    throws SQLException
  {
    // The client info getters may throw plain SQLException, so they use the same
    // SQLFeatureNotSupportedException as the other refused calls.
    logger.entering("Connection", "getClientInfo", name);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getClientInfo", e);
    throw e;
  }

//
// @brief Retrieving the client info properties is not supported.
//
  public Properties getClientInfo()  
    throws SQLException
  {
    logger.entering("Connection", "getClientInfo");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getClientInfo", e);
    throw e;
  }

//
// @brief Creating Array objects is not supported.
//
  public Array createArrayOf 
  (String 	typeName, Object[] 	elements)  
    throws SQLException
  {
    logger.entering("Connection", "createArrayOf", typeName);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createArrayOf", e);
    throw e;
  }

//
// @brief Creating Struct objects is not supported.
//
  public Struct createStruct 
  (String 	typeName, Object[] 	attributes)  
    throws SQLException
  {
    logger.entering("Connection", "createStruct", typeName);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "createStruct", e);
    throw e;
  }

//
// @brief Unwrapping is not supported.
//
  public <T> T unwrap 
  (Class<T> 	iface)  
    throws SQLException
  {
    // Throws even when iface is one this class already implements, such as java.sql.Connection
    // itself.
    logger.entering("Connection", "unwrap", iface);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "unwrap", e);
    throw e;
  }

//
// @brief Wrapper checks are not supported.
//
  public boolean isWrapperFor 
  (Class<?> 	iface)  
    throws SQLException
  {
    // Callers probing for a wrapper get an exception rather than false.
    logger.entering("Connection", "isWrapperFor", iface);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "isWrapperFor", e);
    throw e;
  }

//
// @brief Schemas are not supported.
//
  public void setSchema(String schema) throws SQLException
  {
    // The schema name is logged and dropped; setCatalog is the nearest setting that reaches odbc.
    logger.entering("Connection", "setSchema", schema);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setSchema", e);
    throw e;
  }

  public String getSchema() throws SQLException
  {
    // Throws like setSchema, so no current schema is ever reported.
    logger.entering("Connection", "getSchema");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getSchema", e);
    throw e;
  }

//
// @brief Aborting a connection is not supported.
//
  public void abort(java.util.concurrent.Executor executor) throws SQLException
  {
    // The executor is neither logged nor used; close is the way to end the connection.
    logger.entering("Connection", "abort");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "abort", e);
    throw e;
  }

//
// @brief Network timeouts are not supported.
//
  public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException
  {
    // Only the milliseconds value is logged; no timeout attribute is set on the connection handle.
    logger.entering("Connection", "setNetworkTimeout", milliseconds);
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "setNetworkTimeout", e);
    throw e;
  }

  public int getNetworkTimeout() throws SQLException
  {
    // Throws rather than returning zero, so callers cannot read a default timeout.
    logger.entering("Connection", "getNetworkTimeout");
    SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
    logger.throwing("Connection", "getNetworkTimeout", e);
    throw e;
  }
}
