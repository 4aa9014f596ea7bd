/*
 * Connects JDBC callers to MDB databases: DriverManager offers it a URL, acceptsURL and connect
 * test the same "jdbc:quatatra:mdb" prefix, and connect builds an mdbConnection from the URL, the
 * caller's Properties and the shared logger. getPropertyInfo lets tools list connection settings
 * by combining values parsed from the URL with the given Properties and describing each setting,
 * with a different set chosen by the host operating system. Every public method brackets its work
 * with FINER entering/exiting trace records on that one logger.
 */
package quatatra.sql;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver for URLs that start with "jdbc:quatatra:mdb"; it registers itself with DriverManager
 * when the class loads.
 */
public class esMdbDriver implements Driver {
	/**
	 * Same logger name as Wrapper, so both write to one "quatatra.sql" logger; it is handed to
	 * every mdbConnection built by connect, which ties connection tracing to the driver's.
	 */
	private static Logger logger = Logger.getLogger("quatatra.sql");

	static {
		// Registration failures are only printed to standard error, so the class still loads; the
		// driver is then simply absent from DriverManager and connect is never offered these URLs.
		try {
			DriverManager.registerDriver(new esMdbDriver());
		} catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns null rather than throwing for a URL it does not own, which is how DriverManager
	 * learns to try the next registered driver; a null url throws NullPointerException at the
	 * prefix test.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		logger.entering("Driver", "connect", url);
		Connection cxn = null;

		// Plain prefix match, so "jdbc:quatatra:mdbfile" is accepted too; must stay identical to
		// the test in acceptsURL or the two methods disagree about which URLs this driver takes.
		if (url.startsWith("jdbc:quatatra:mdb")) {
			cxn = new mdbConnection(url, info, logger);
			logger.exiting("Driver", "connect", cxn);
		} else {
			logger.exiting("Driver", "connect", null);
		}

		return cxn;
	}

	/**
	 * Does no parsing beyond the prefix, so a URL accepted here can still fail later inside
	 * mdbConnection.
	 */
	public boolean acceptsURL(String url) throws SQLException {
		logger.entering("Driver", "acceptsURL", url);

		boolean rc = url.startsWith("jdbc:quatatra:mdb");
		logger.exiting("Driver", "acceptsURL", rc);
		return rc;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException {
		DriverPropertyInfo[] rc;

		// The os.name system property picks the settings list: a name starting with "Windows"
		// (such as "Windows 10") gives 16 entries, anything else such as "Linux" gives the
		// 14-entry list below.
		if (System.getProperty("os.name").startsWith("Windows")) {
			logger.entering("Driver", "getPropertyInfo");

			// Values parsed from the URL and those in info are combined by
			// mdbConnection.merge_info; each entry below reads its current value from the result,
			// and a key found in neither gives a null value.
			info = mdbConnection.merge_info(mdbConnection.parseUrl(url), info);
			// The length must equal the number of entries filled below: adding an entry without
			// growing the array throws ArrayIndexOutOfBoundsException, and removing one leaves a
			// null slot in the result.
			rc = new DriverPropertyInfo[16];

			String[] yesno = { "Yes", "No" };
			String[] onetwothree = { "1", "2", "3" };
			String[] zeronone = { "0", "1" };

			int i;

			i = 0;
			// DBQ is the only entry marked required, so tools prompt for it before connecting.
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
			// The same zeronone array object is the choices list of several entries, so changing
			// one entry's choices in place changes them all.
			rc[i].choices = zeronone;
			rc[i].description = "Open Database for exclusive access";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("ReadOnly", info
					.getProperty("ReadOnly"));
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

			rc[i] = new DriverPropertyInfo("Threads", info
					.getProperty("Threads"));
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

			rc[i] = new DriverPropertyInfo("LOGFILE", info
					.getProperty("LOGFILE"));
			rc[i].choices = null;
			rc[i].description = "Filename that the driver will log activity to";
			rc[i].required = false;
			i++;

		} else {
			// Non-Windows list: its keys are upper case (READONLY, EXCLUSIVE) and use Yes/No
			// choices, while the Windows list uses ReadOnly and Exclusive with 0/1; Properties
			// keys are case sensitive, so a value stored under one spelling is not found under the
			// other.
			logger.entering("Driver", "getPropertyInfo");

			info = mdbConnection.merge_info(mdbConnection.parseUrl(url), info);
			// Length 14 matches the entries filled below, from DBQ through LOGFILE.
			rc = new DriverPropertyInfo[14];

			String[] yesno = { "Yes", "No" };
			String[] onetwothree = { "1", "2", "3" };
			String[] zeronone = { "0", "1" };

			int i;

			i = 0;
			rc[i] = new DriverPropertyInfo("DBQ", info.getProperty("DBQ"));
			rc[i].choices = null;
			rc[i].description = "Path of the MDB file to use as the current database";
			rc[i].required = true;
			i++;

			rc[i] = new DriverPropertyInfo("READONLY", info
					.getProperty("READONLY"));
			rc[i].choices = yesno;
			rc[i].description = "Connect to the database for read only access";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("EXCLUSIVE", info
					.getProperty("EXCLUSIVE"));
			rc[i].choices = yesno;
			rc[i].description = "Connect to the database in exclusive mode";
			rc[i].required = false;
			i++;

			// The SMB entries describe reaching the MDB file over a network share; none is
			// required.
			rc[i] = new DriverPropertyInfo("SMBPATH", info
					.getProperty("SMBPATH"));
			rc[i].choices = null;
			rc[i].description = "Location of database via SMB of shared database";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("SMBUSER", info
					.getProperty("SMBUSER"));
			rc[i].choices = null;
			rc[i].description = "User name to connect via SMB";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("SMBAUTH", info
					.getProperty("SMBAUTH"));
			rc[i].choices = null;
			rc[i].description = "Password to use when connecting via SMB";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("SMBLIB", info
					.getProperty("SMBLIB"));
			rc[i].choices = null;
			rc[i].description = "Shared library to use to provide SMB access";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("SMBWG", info.getProperty("SMBWG"));
			rc[i].choices = null;
			rc[i].description = "SMB workgroup to use";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("ACCESS_SID", info
					.getProperty("ACCESS_SID"));
			rc[i].choices = null;
			rc[i].description = "SID to use when acessing the data";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("OWNER_SID", info
					.getProperty("OWNER_SID"));
			rc[i].choices = null;
			rc[i].description = "SID to use when modifying the data";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("CONNECTION_SID", info
					.getProperty("CONNECTION_SID"));
			rc[i].choices = null;
			rc[i].description = "SID to use when connecting";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("IGNORE_REL", info
					.getProperty("IGNORE_REL"));
			rc[i].choices = yesno;
			rc[i].description = "Check constraints before updating data";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("UNICODE_MAP", info
					.getProperty("UNICODE_MAP"));
			// The only entry using the three-value choices list.
			rc[i].choices = onetwothree;
			rc[i].description = "Methode used to handle UNICODE";
			rc[i].required = false;
			i++;

			rc[i] = new DriverPropertyInfo("LOGFILE", info
					.getProperty("LOGFILE"));
			rc[i].choices = null;
			rc[i].description = "Filename that the driver will log activity to";
			rc[i].required = false;
			i++;

		}

		// Logs the whole array as the exiting value; both branches reach here with rc fully
		// filled.
		logger.exiting("Driver", "getPropertyInfo", rc);

		return rc;
	}

	/**
	 * Reports version 1.0 together with getMinorVersion.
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
	 * Always false, telling callers not to rely on full JDBC compliance.
	 */
	public boolean jdbcCompliant() {
		logger.entering("Driver", "jdbcCompliant");

		boolean rc = false;
		logger.exiting("Driver", "jdbcCompliant", rc);

		return rc;
	}

	/**
	 * Hands out the driver's own "quatatra.sql" logger, the one every other method traces to.
	 */
	public Logger getParentLogger() {
		logger.entering("Driver", "getParentLogger");
		logger.exiting("Driver", "getParentLogger", logger);
		return logger;
	}

}
