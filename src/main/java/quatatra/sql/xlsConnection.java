package quatatra.sql;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * the Connection class for EXCEL <BR>
 * An Excel connection is based on the odbc Connection and so this class extends <BR>
 * quatatra.sql.Connection to perform all functions it can.<BR>
 */

public class xlsConnection extends Connection
{
  /**
   * store information passed from the DriverManager and components of
   * the URL. The properties from the URL take precedence over matching
   * properties passed from the Driver manager, i.e. if both the
   * properties and URL set a value, the URL value is used.
   *
   * @param url     is the list of properties parsed from the URL
   * @param passed  is the list of supplied properties
   *
   * @return the Properties to use for the connection
   */

  public static Properties        merge_info(Properties url,Properties passed) throws SQLException
  {
    // The URL table becomes the defaults of the result, so setProperty below only fills the
    // result's own table. URL entries show through getProperty and propertyNames but not through
    // size or keySet.
    Properties          props;
    Enumeration         names;

    if (url != null)
      {
        props = new Properties(url);
      }
    else
      {
        props = new Properties();
      }

    // add the passed properties that the url does not already set

    names = passed.propertyNames();

    while (names.hasMoreElements())
      {
        String      name;

        name = (String)names.nextElement();

        if (name != null)
          {
            // This lookup searches both tables, so a passed value never replaces a URL value of
            // the same name.
            if (props.getProperty(name) == null)
            {
              props.setProperty(name,passed.getProperty(name));
            }
          }
      }

    return(props);
  }

  /**
   * Return a list of the properties from within the URL.
   *
   * @param   url   is the url to parse
   *
   * @return  properties extracted from the URL
   */

  public static   Properties parseUrl(String url) throws SQLException
  {
    int             s, e, c, start;
    boolean         last;
    Properties      p;

    // Only the prefix is checked; the text between it and '?' is not examined.
    if (!url.startsWith("jdbc:quatatra:xls"))
      {
	  throw new SQLException("Invalid URL");
      }

    last = false;
    p = null;

    s = url.indexOf('?');

    if (s == -1)
      {
	throw new SQLException("Invalid URL");
      }

    // Each pass reads one key=value pair after the '?' or the previous '&'. For
    // "jdbc:quatatra:xls?DBQ=b.xls&FIL=x" the passes give DBQ="b.xls" then FIL="x".
    while (!last)
      {
        start = s+1;

        // A pair without '=' makes the whole URL invalid. This includes an empty query and a
        // trailing '&'.
        e = url.indexOf('=',start); if (e == -1)
	{
	throw new SQLException("Invalid URL");
	}

        // The search for '&' starts at the '=', so a value may contain '=' but never '&'. A
        // repeated key keeps its last value.
        c = url.indexOf('&',e);

        if (c == -1)
          {
            c = url.length();
            last = true;
          }

        String  key = url.substring(start,e);
        String  val = url.substring(e+1,c);

        if (p == null)
          {
            p = new Properties();
          }

        p.setProperty(key,val);
        s = c;
      }

    return(p);
  }
  /**
   * The constructor creates a XLS Connection using the driver found for
   * the JDBC-XLS environment.<BR>
   * <BR>
   * Upon completion, this Connection is ready to perform SQL operations. <BR>
   *
   * <DL>
   * <DT>
   * <CODE>url</CODE>
   * <DD>
   * <CODE>url</CODE> is of the form <CODE>jdbc:quatatra:xls?DBQ=&lt;name&gt;</CODE>
   * The supported data properties from within the URL are :
   *<BR>
   *     <DL>
   *     <DT><CODE>DBQ</CODE>-
   *     <DD>
   *             identifies the database file for Excel; required.
   *     <DT>Others-
   *     <DD>
   *             FIL, MaxBufferSize, PageTimeout, SystemDB, Exclusive, ReadOnly,
   *             DefaultDir, DriverId, ExtendedAnsiSQL, ImplicitCommitSync,
   *             MaxScanRows, SafeTransactions, UID, Threads, UserCommitSync
   *     </DL>
   * </DL>
   */

  public xlsConnection(String url,Properties info,Logger log) throws SQLException
  {
    super(url,info,log);

    String              oid;

    log.entering("Connection","Connection",url);

    oid = "Software\\Quatatra\\JDBC-XLS";

    odbc = new odbcapi();

    env_handle = odbc.createEnv(oid);

    String  dname;

    dname = odbc.driverName(env_handle);

    dbc_handle = odbc.createDbc(env_handle);

    // opened stays false until connectDbc returns, so an exception below leaves it false.
    opened = false;

    Properties    p;

    p = parseUrl(url);
    p = merge_info(p,info);

    if (p == null)
    {
      throw new SQLException("DBQ must be provided to connect to database");
    }

    String                connect_string;

    // build the connection string from the properties

    connect_string = "DRIVER={" + dname + "};";

    String        dbq;

    dbq = p.getProperty("DBQ");
    // DBQ is checked after merging, because it may come from info instead of the URL.
    if (dbq == null)
      {
        throw new SQLException("DBQ must be provided to connect to database");
      }
    // With only DBQ=b.xls supplied, the finished string is "DRIVER={<dname>};DBQ=b.xls;FIL=excel
    // 8.0;MaxBufferSize=2048;PageTimeout=5;DriverId=790;MaxScanRows=8;SafeTransactions=0;UID=Admin;Threads=3;UserCommitSync=Yes;".
    connect_string += "DBQ=" + dbq + ";";

    String        fil;

    fil = p.getProperty("FIL");
    if (fil != null)
      {
        connect_string += "FIL=" + fil + ";";
      }
    else
      {
        // FIL is always sent; this default applies when it is absent.
        connect_string += "FIL=excel 8.0;";
      }

    String        max_buffer_size;

    max_buffer_size = p.getProperty("MaxBufferSize");
    if (max_buffer_size != null)
      {
        connect_string += "MaxBufferSize=" + max_buffer_size + ";";
      }
    else
      {
        connect_string += "MaxBufferSize=2048;";
      }

    String        page_timeout;

    page_timeout = p.getProperty("PageTimeout");
    if (page_timeout != null)
      {
        connect_string += "PageTimeout=" + page_timeout + ";";
      }
    else
      {
        connect_string += "PageTimeout=5;";
      }

    String        system_db;

    system_db = p.getProperty("SystemDB");
    if (system_db != null)
      {
        connect_string += "SystemDB=" + system_db + ";";
      }

    String        exclusive;

    // Names are matched case sensitively, so EXCLUSIVE or READONLY are not read as Exclusive or
    // ReadOnly.
    exclusive = p.getProperty("Exclusive");
    if (exclusive != null)
      {
        connect_string += "Exclusive=" + exclusive + ";";
      }

    String        read_only;

    read_only = p.getProperty("ReadOnly");
    if (read_only != null)
      {
        connect_string += "ReadOnly=" + read_only + ";";
      }

    String        default_dir;

    default_dir = p.getProperty("DefaultDir");
    if (default_dir != null)
      {
        connect_string += "DefaultDir=" + default_dir + ";";
      }

    String        driver_id;

    driver_id = p.getProperty("DriverId");
    if (driver_id != null)
      {
        connect_string += "DriverId=" + driver_id + ";";
      }
    else
      {
        connect_string += "DriverId=790;";
      }

    String        extended_ansi;

    extended_ansi = p.getProperty("ExtendedAnsiSQL");
    if (extended_ansi != null)
      {
        connect_string += "ExtendedAnsiSQL=" + extended_ansi + ";";
      }

    String        implicit_commit;

    implicit_commit = p.getProperty("ImplicitCommitSync");
    if (implicit_commit != null)
      {
        connect_string += "ImplicitCommitSync=" + implicit_commit + ";";
      }

    String        max_scan_rows;

    max_scan_rows = p.getProperty("MaxScanRows");
    if (max_scan_rows != null)
      {
        connect_string += "MaxScanRows=" + max_scan_rows + ";";
      }
    else
      {
        connect_string += "MaxScanRows=8;";
      }

    String        safe_transactions;

    safe_transactions = p.getProperty("SafeTransactions");
    if (safe_transactions != null)
      {
        connect_string += "SafeTransactions=" + safe_transactions + ";";
      }
    else
      {
        connect_string += "SafeTransactions=0;";
      }

    String        uid;

    uid = p.getProperty("UID");
    if (uid != null)
      {
        connect_string += "UID=" + uid + ";";
      }
    else
      {
        connect_string += "UID=Admin;";
      }

    String        threads;

    threads = p.getProperty("Threads");
    if (threads != null)
      {
        connect_string += "Threads=" + threads + ";";
      }
    else
      {
        connect_string += "Threads=3;";
      }

    String        user_commit;

    user_commit = p.getProperty("UserCommitSync");
    if (user_commit != null)
      {
        connect_string += "UserCommitSync=" + user_commit + ";";
      }
    else
      {
        connect_string += "UserCommitSync=Yes;";
      }

    // The string is logged before connecting, so it is recorded even when connectDbc fails.
    log.info("Connection String: '" + connect_string + "'");

    current_warnings = odbc.connectDbc(dbc_handle,connect_string);

    opened = true;

    log.exiting("Connection","Connection");
  }

}
