/*
 * Connects JDBC callers to XLS spreadsheets in the same way as the MDB driver, but under the
 * "jdbc:quatatra:xls" prefix and through xlsConnection. Its first connect call attaches a file
 * handler to a dedicated logger and sets it to FINER, so the entering/exiting records of later
 * calls reach that log file. getPropertyInfo combines values parsed from the URL with the caller's
 * Properties and describes one fixed set of 15 settings regardless of operating system.
 */
package quatatra.sql;

import java.io.IOException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * JDBC driver for URLs that start with "jdbc:quatatra:xls", with its own "quatatra.sql.xls"
 * logger.
 */
public class esXlsDriver implements Driver {
	/**
	 * A child of the "quatatra.sql" logger by name, so by default its records also pass to the
	 * parent's handlers as well as to the file handler added in connect.
	 */
	private static Logger logger = Logger.getLogger("quatatra.sql.xls");
	private static FileHandler handler; // the log file, added on the first connect

	static {
		// As in the MDB driver, a failed registration is printed and swallowed, leaving the class
		// loaded but the driver unregistered.
		try {
			DriverManager.registerDriver(new esXlsDriver());
		} catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logging is set up before the URL is checked, so even a call for a URL this driver rejects
	 * creates the log file.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		try {
			// FileHandler expands "%t" to the system temporary directory. The first call creates the
			// handler and adds it to the shared static logger; it stays for the life of the driver.
			if (handler == null) {
				handler = new FileHandler("%t/jdbc-xls.log");
				logger.addHandler(handler);
			}
			// Runs on every connect, resetting the level to FINER even if other code changed it;
			// before the first connect, trace calls in the other methods follow whatever level the
			// logger inherited.
			logger.setLevel(Level.FINER);
		} catch (IOException e) {
			// A log file that cannot be opened makes connect fail with SQLException before any
			// connection is attempted.
			throw new SQLException("IOException: Unable to initialise logging");
		}

		logger.entering("Driver", "connect", url);
		Connection cxn = null;

		// Prefix match, kept identical to acceptsURL; a non-matching URL returns null so
		// DriverManager tries another driver.
		if (url.startsWith("jdbc:quatatra:xls")) {
			cxn = new xlsConnection(url, info, logger);
			logger.exiting("Driver", "connect", cxn);
		} else {
			logger.exiting("Driver", "connect", null);
		}

		return cxn;
	}

	/**
	 * Unlike connect, this does not set up the log file, so calls made before the first connect
	 * are traced only to inherited handlers.
	 */
	public boolean acceptsURL(String url) throws SQLException {
		logger.entering("Driver", "acceptsURL", url);

		boolean rc = url.startsWith("jdbc:quatatra:xls");
		logger.exiting("Driver", "acceptsURL", rc);
		return rc;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException {
		DriverPropertyInfo[] rc;

		logger.entering("Driver", "getPropertyInfo");

		// Values parsed from the URL and those in info are combined by xlsConnection.merge_info;
		// entries read their values from the result, and a key found in neither gives a null
		// value.
		info = xlsConnection.merge_info(xlsConnection.parseUrl(url), info);
		// Length 15 matches the entries filled below, DBQ through UserCommitSync; unlike the MDB
		// driver there is no platform branch and no LOGFILE entry.
		rc = new DriverPropertyInfo[15];

		String[] yesno = { "Yes", "No" };
		String[] onetwothree = { "1", "2", "3" };
		String[] zeronone = { "0", "1" };

		int i;

		i = 0;
		// DBQ is again the only required setting.
		rc[i] = new DriverPropertyInfo("DBQ", info.getProperty("DBQ"));
		rc[i].choices = null;
		rc[i].description = "Path of the MDB file to use as the current database";
		rc[i].required = true;
		i++;

		rc[i] = new DriverPropertyInfo("FIL", info.getProperty("FIL"));
		rc[i].choices = null;
		rc[i].description = "File type. \"MS Access\" for Microsoft Access";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("MaxBufferSize", info
				.getProperty("MaxBufferSize"));
		rc[i].choices = null;
		rc[i].description = "The size of the internal buffer, in kilobytes, that is used by Microsoft Access to transfer data to and from the disk. The default buffer size is 2048 KB (displayed as 2048). Any integer value divisible by 256 can be used";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("PageTimeout", info
				.getProperty("PageTimeout"));
		rc[i].choices = null;
		rc[i].description = "The period of time, in tenths of a second, that an unused page remains in the buffer. For the Microsoft Access driver, the default value is 0.5 seconds and must be greater than 0. This option applies to all data sources that use the Microsoft Access driver";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("SystemDB", info
				.getProperty("SystemDB"));
		rc[i].choices = null;
		rc[i].description = "System Database";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("Exclusive", info
				.getProperty("Exclusive"));
		// The zeronone array is shared by several entries' choices, so an in-place change to one
		// affects all of them.
		rc[i].choices = zeronone;
		rc[i].description = "Open Database for exclusive access";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("ReadOnly", info.getProperty("ReadOnly"));
		rc[i].choices = zeronone;
		rc[i].description = "Designates the database as read-only to prohibit any updates";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("DefaultDir", info
				.getProperty("DefaultDir"));
		rc[i].choices = null;
		rc[i].description = "Identifies the default directory for the driver to access";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("Driver", info.getProperty("Driver"));
		rc[i].choices = null;
		rc[i].description = "Use to enter a custom name for the Access driver";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("ExtendedAnsiSQL", info
				.getProperty("ExtendedAnsiSQL"));
		rc[i].choices = zeronone;
		rc[i].description = "Connection string attribute. If set to \"1\", enables Jet 4.0 features such as creating and dropping views and procedures, data truncation detection, new data types, and use of the SQL-92 reserved word list. Default is \"0\", which does not enable any of these features";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("ImplicitCommitSync", info
				.getProperty("ImplicitCommitSync"));
		rc[i].choices = yesno;
		rc[i].description = "Specifies how changes made outside of a transaction are written to the database. This value is initially set to \"Yes\", meaning that the Microsoft Access driver will wait for commits in an internal/implicit transaction to be completed";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("MaxScanRows", info
				.getProperty("MaxScanRows"));
		rc[i].choices = null; // should be 1 - 16 only
		rc[i].description = "The number of rows to be scanned when setting a column's data type based on existing data. Can be a number from 1 to 16. Value defaults to 8; if set to 0, all rows are scanned. (A number outside the limit will return an error)";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("SafeTransactions", info
				.getProperty("SafeTransactions"));
		rc[i].choices = zeronone;
		rc[i].description = "If 0, the default, all transactions are committed immediately. If 1, all transactions are saved to disk only upon a commit operation, but performance is slightly degraded";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("Threads", info.getProperty("Threads"));
		rc[i].choices = null;
		rc[i].description = "The number of background threads for the engine to use. This value defaults to 3. The user can increase the number of threads if the database has a large amount of activity";
		rc[i].required = false;
		i++;

		rc[i] = new DriverPropertyInfo("UserCommitSync", info
				.getProperty("UserCommitSync"));
		rc[i].choices = yesno;
		rc[i].description = "Specifies whether the Microsoft Access driver will perform explicit user-defined transactions asynchronously. The default is \"Yes\", meaning that the Microsoft Access driver will wait for commits in a user-defined transaction to be completed. Setting this value to \"No\" can have unpredictable transactional consequences in a multiuser environment";
		rc[i].required = false;
		i++;

		// The array is complete here; index i has reached 15.
		logger.exiting("Driver", "getPropertyInfo", rc);

		return rc;
	}

	/**
	 * Version 1.0, reported together with getMinorVersion.
	 */
	public int getMajorVersion() {
		logger.entering("Driver", "getMajorVersion");

		int rc = 1;
		logger.exiting("Driver", "getMajorVersion", rc);

		return rc;
	}

	public int getMinorVersion() {
		logger.entering("Driver", "getMinorVersion");

		int rc = 0;
		logger.exiting("Driver", "getMinorVersion", rc);

		return rc;
	}

	/**
	 * Always false, so callers should not assume full JDBC compliance.
	 */
	public boolean jdbcCompliant() {
		logger.entering("Driver", "jdbcCompliant");

		boolean rc = false;
		logger.exiting("Driver", "jdbcCompliant", rc);

		return rc;
	}

	/**
	 * Returns the "quatatra.sql.xls" logger this driver traces to, including any file handler
	 * added by connect.
	 */
	public Logger getParentLogger() {
		logger.entering("Driver", "getParentLogger");
		logger.exiting("Driver", "getParentLogger", logger);
		return logger;
	}

}
