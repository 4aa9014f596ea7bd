package quatatra.sql;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * the Connection class for ACCESS.<BR>
 * An Access connection is based on the odbc Connection and so this class extends <BR>
 * quatatra.sql.Connection to perform all functions it can.<BR>
 */

public class mdbConnection extends Connection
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
    // The URL table becomes the defaults of the result. getProperty therefore finds URL values,
    // while setProperty only fills the result's own table. URL entries show through getProperty
    // and propertyNames but not through size or keySet.
    Properties          props;
    Enumeration         names;

    // A null URL table leaves the result holding only the passed properties.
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
            // This lookup searches both the own and the default tables, so a passed value never
            // replaces a URL value of the same name.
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
    if (!url.startsWith("jdbc:quatatra:mdb"))
      {
	  throw new SQLException("Invalid URL");
      }

    last = false;
    p = null;

    // A URL without '?' has no properties and so no DBQ, and it is rejected.
    s = url.indexOf('?');

    if (s == -1)
      {
	throw new SQLException("Invalid URL");
      }

    // Each pass reads one key=value pair, starting just after s, which is the '?' or the previous
    // '&'. For "jdbc:quatatra:mdb?DBQ=a.mdb&UID=bob" the passes give DBQ="a.mdb" then UID="bob".
    while (!last)
      {
        start = s+1;

        // A pair without '=' makes the whole URL invalid. This includes an empty query such as
        // "jdbc:quatatra:mdb?" and a trailing '&'.
        e = url.indexOf('=',start); if (e == -1)
	{
	throw new SQLException("Invalid URL");
	}

        // The key is everything up to the first '='. The search for '&' starts at that '=', so a
        // value may contain more '=' signs, but a '&' always ends it.
        c = url.indexOf('&',e);

        if (c == -1)
          {
            c = url.length();
            last = true;
          }

        String  key = url.substring(start,e);
        String  val = url.substring(e+1,c);

        // The table is created on the first pair, so a parse that returns never returns null.
        if (p == null)
          {
            p = new Properties();
          }

        // A repeated key keeps its last value.
        p.setProperty(key,val);
        s = c;
      }

    return(p);
  }
  /**
   * The constructor creates a mdb Connection. On Windows the connection
   * string names the driver found for the JDBC-MDB environment, on other
   * systems the Quatatra ODBC-ACCESS driver is used.<BR>
   * <BR>
   * Upon completion, this Connection is ready to perform SQL operations. <BR>
   *
   * <DL>
   * <DT>
   * <CODE>url</CODE>
   * <DD>
   * <CODE>url</CODE> is of the form <CODE>jdbc:quatatra:mdb?DBQ=&lt;name&gt;&UID=name&PWD=pwd</CODE>
   * The supported data properties from within the URL are :
   *<BR>
   *     <DL>
   *     <DT><CODE>DBQ</CODE>-
   *     <DD>
   *             identifies the database file for ACCESS; required.
   *     <DT><CODE>Logfile</CODE>-
   *     <DD>
   *             names a file to write the log to
   *     <DT>On Windows-
   *     <DD>
   *             FIL, MaxBufferSize, PageTimeout, SystemDB, Exclusive, ReadOnly,
   *             DefaultDir, DriverId, ExtendedAnsiSQL, ImplicitCommitSync,
   *             MaxScanRows, SafeTransactions, UID, PWD, Threads, UserCommitSync
   *     <DT>On other systems-
   *     <DD>
   *             READONLY, EXCLUSIVE, SMBPATH, SMBUSER, SMBAUTH, SMBLIB, SMBWG,
   *             ACCESS_SID, OWNER_SID, CONNECTION_SID, IGNORE_REL, UNICODE_MAP
   *     </DL>
   * </DL>
   */

  public mdbConnection(String url,Properties info,Logger log) throws SQLException
  {
    super(url,info,log);

    String              oid;
    String              os_name;

    // The OS name decides both the environment key passed to createEnv and which form of
    // connection string is built.
    os_name = System.getProperty("os.name");

    log.entering("Connection","Connection",url);

    // only the Windows build looks up the JDBC-MDB environment
    if (os_name.startsWith("Windows"))
    {
      oid = "Software\\Quatatra\\JDBC-MDB";
    }
    else
    {
      oid = "";
    }

    odbc = new odbcapi();

    env_handle = odbc.createEnv(oid);

    String  dname;

    // dname is used only in the Windows connection string; other systems name the driver directly.
    dname = odbc.driverName(env_handle);

    dbc_handle = odbc.createDbc(env_handle);

    // opened stays false until connectDbc returns, so any exception below leaves the connection
    // marked as not opened.
    opened = false;

    Properties    p;

    p = parseUrl(url);
    // URL values win over same-named entries in info.
    p = merge_info(p,info);

    if (p == null)
    {
      throw new SQLException("DBQ must be provided to connect to database");
    }

    String                connect_string;

    // if LOGFILE (as getPropertyInfo offers it) or Logfile is present, log to the given filename

    String        logfile = p.getProperty("LOGFILE", p.getProperty("Logfile"));

    // FINER is the level of entering and exiting records, so the file receives them. The entering
    // record above was logged before this handler was attached and does not reach the file.
    if (logfile != null)
    {
      try
      {
        FileHandler flog;

        flog = new FileHandler(logfile);
        log.addHandler(flog);
        log.setLevel(Level.FINER);
      }
      catch (IOException e)
      {
        // A log file that cannot be opened fails the whole connection.
        throw new SQLException("IOException: Unable to initialise logging");
      }
    }

    // Property names are case sensitive. This branch reads ReadOnly and Exclusive while the other
    // reads READONLY and EXCLUSIVE, so a name spelled for the other system is ignored. Values are
    // copied into the string verbatim.
    if (os_name.startsWith("Windows"))
      {
        // build the connection string from the properties

        connect_string = "DRIVER={" + dname + "};";

        String        dbq;

        dbq = p.getProperty("DBQ");
        // DBQ is checked here rather than while parsing, because it may come from info instead of
        // the URL.
        if (dbq == null)
          {
            throw new SQLException("DBQ must be provided to connect to database");
          }
        // With only DBQ=a.mdb supplied, the finished string is
        // "DRIVER={<dname>};DBQ=a.mdb;MaxBufferSize=2048;PageTimeout=5;DriverId=25;MaxScanRows=8;SafeTransactions=0;UID=Admin;Threads=3;UserCommitSync=Yes;".
        connect_string += "DBQ=" + dbq + ";";


        String        fil;

        fil = p.getProperty("FIL");
        if (fil != null)
          {
            connect_string += "FIL=" + fil + ";";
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
            connect_string += "DriverId=25;";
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

        String        pwd;

        pwd = p.getProperty("PWD");
        // PWD has no default and is left out when absent.
        if (pwd != null)
          {
            connect_string += "PWD=" + pwd + ";";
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

      }
    else
      {
        // build the connection string from the properties

        connect_string = "Driver={Quatatra ODBC-ACCESS};";

        // The driver name is fixed here, whatever the environment reports.
        String        dbq;

        dbq = p.getProperty("DBQ");
        if (dbq == null)
          {
            throw new SQLException("DBQ must be provided to connect to database");
          }
        // With only DBQ=a.mdb supplied, the finished string is "Driver={Quatatra
        // ODBC-ACCESS};DBQ=a.mdb;UNICODE_MAP=3;".
        connect_string += "DBQ=" + dbq + ";";


        String        read_only;

        read_only = p.getProperty("READONLY");
        if (read_only != null)
          {
            connect_string += "READONLY=" + read_only + ";";
          }

        String        exclusive;

        exclusive = p.getProperty("EXCLUSIVE");
        if (exclusive != null)
          {
            connect_string += "EXCLUSIVE=" + exclusive + ";";
          }

        String        smbpath;

        smbpath = p.getProperty("SMBPATH");
        if (smbpath != null)
          {
            connect_string += "SMBPATH=" + smbpath + ";";
          }

        String        smbuser;

        smbuser = p.getProperty("SMBUSER");
        if (smbuser != null)
          {
            connect_string += "SMBUSER=" + smbuser + ";";
          }

        String        smbauth;

        smbauth = p.getProperty("SMBAUTH");
        if (smbauth != null)
          {
            connect_string += "SMBAUTH=" + smbauth + ";";
          }

        String        smblib;

        smblib = p.getProperty("SMBLIB");
        if (smblib != null)
          {
            connect_string += "SMBLIB=" + smblib + ";";
          }

        String        smbwg;

        smbwg = p.getProperty("SMBWG");
        if (smbwg != null)
          {
            connect_string += "SMBWG=" + smbwg + ";";
          }

        String        access_sid;

        access_sid = p.getProperty("ACCESS_SID");
        if (access_sid != null)
          {
            connect_string += "ACCESS_SID=" + access_sid + ";";
          }

        String        owner_sid;

        owner_sid = p.getProperty("OWNER_SID");
        if (owner_sid != null)
          {
            connect_string += "OWNER_SID=" + owner_sid + ";";
          }

        String        connection_sid;

        connection_sid = p.getProperty("CONNECTION_SID");
        if (connection_sid != null)
          {
            connect_string += "CONNECTION_SID=" + connection_sid + ";";
          }

        String        ignore_rel;

        ignore_rel = p.getProperty("IGNORE_REL");
        if (ignore_rel != null)
          {
            connect_string += "IGNORE_REL=" + ignore_rel + ";";
          }

        String        unicode_map;

        unicode_map = p.getProperty("UNICODE_MAP");
        if (unicode_map != null)
          {
            connect_string += "UNICODE_MAP=" + unicode_map + ";";
          }
        else
          {
            connect_string += "UNICODE_MAP=3;";
          }

      }

    // The driver's warnings from connecting become this connection's current warnings.
    current_warnings = odbc.connectDbc(dbc_handle,connect_string);

    opened = true;

    log.exiting("Connection","Connection");
  }

}
