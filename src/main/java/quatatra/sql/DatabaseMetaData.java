/*
 * Answers JDBC metadata questions for one connection by turning each into an ODBC information
 * query on that connection's handle and converting the reply to the JDBC type. Scalar answers come
 * from conn.getOdbc() calling getInfoString, getInfoSmallint or getInfoInteger with an
 * OdbcConstants info code and conn.getDbcHandle(). A "Y"/"N" string becomes a boolean, an
 * enumerated code is compared with one constant, and a bitmask is tested with a bitwise AND.
 * Catalog questions instead build a fresh LocalResultSet on the same connection, which fills its
 * own rows. Nothing is cached, so every call queries the driver again, and every method brackets
 * its work with logger.entering and logger.exiting, or logger.throwing before an exception.
 */
package quatatra.sql;

import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public class DatabaseMetaData implements java.sql.DatabaseMetaData {
	/**
	 * Source of both the ODBC wrapper and the connection handle used by every info query. It is
	 * also handed to each LocalResultSet built here, and getConnection returns it unchanged.
	 */
	private Connection conn;
	/**
	 * Receives the entering, exiting and throwing trace records written by every method.
	 * java.util.logging writes these at FINER, so they appear only when that level is enabled for
	 * this logger.
	 */
	private Logger logger;
	
	/**
	 * Only stores the two references and sends no query to the driver; the first ODBC call happens
	 * when one of the metadata methods runs.
	 */
	public DatabaseMetaData (Connection conn, Logger logger) throws SQLException {
		this.conn = conn;
		this.logger = logger;
	}
	
	/**
	 * Compares the string reply with "Y" ignoring case, so "y" also gives true and any other
	 * reply, such as "N", gives false. Every "Y"/"N" info item in this class is turned into a
	 * boolean by the same rule.
	 */
	public boolean allProceduresAreCallable() throws SQLException {
		logger.entering("DatabaseMetaData", "allProceduresAreCallable");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_ACCESSIBLE_PROCEDURES).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "allProceduresAreCallable", ret);
		return ret;
	}

	/**
	 * Same "Y" rule applied to SQL_ACCESSIBLE_TABLES, which tells whether the user holds SELECT
	 * rights on every table that getTables returns.
	 */
	public boolean allTablesAreSelectable() throws SQLException {
		logger.entering("DatabaseMetaData", "allTablesAreSelectable");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_ACCESSIBLE_TABLES).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "allTablesAreSelectable", ret);
		return ret;
	}

	/**
	 * Answered by the Connection object itself rather than by an ODBC info query, so it needs no
	 * round trip to the driver.
	 */
	public String getURL() throws SQLException {
		logger.entering("DatabaseMetaData", "getURL");

		String ret = conn.getURL();

		logger.exiting("DatabaseMetaData", "getURL", ret);
		return ret;
	}

	/**
	 * The user name the driver reports for this connection handle, passed through without change.
	 */
	public String getUserName() throws SQLException {
		logger.entering("DatabaseMetaData", "getUserName");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_USER_NAME);

		logger.exiting("DatabaseMetaData", "getUserName", ret);
		return ret;
	}

	/**
	 * True only when the data source reports "Y" for SQL_DATA_SOURCE_READ_ONLY; any other reply
	 * counts as writable.
	 */
	public boolean isReadOnly() throws SQLException {
		logger.entering("DatabaseMetaData", "isReadOnly");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_DATA_SOURCE_READ_ONLY).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "isReadOnly", ret);
		return ret;
	}

	/**
	 * Each of the four nullsAreSorted methods reads the same SQL_NULL_COLLATION code and tests it
	 * against a single constant. A reply that matches none of the four constants makes all four
	 * methods return false.
	 */
	public boolean nullsAreSortedHigh() throws SQLException {
		logger.entering("DatabaseMetaData", "nullsAreSortedHigh");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_NULL_COLLATION) == OdbcConstants.SQL_NC_HIGH);

		logger.exiting("DatabaseMetaData", "nullsAreSortedHigh", ret);
		return ret;
	}

	public boolean nullsAreSortedLow() throws SQLException {
		logger.entering("DatabaseMetaData", "nullsAreSortedLow");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_NULL_COLLATION) == OdbcConstants.SQL_NC_LOW);

		logger.exiting("DatabaseMetaData", "nullsAreSortedLow", ret);
		return ret;
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		logger.entering("DatabaseMetaData", "nullsAreSortedAtStart");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_NULL_COLLATION) == OdbcConstants.SQL_NC_START);

		logger.exiting("DatabaseMetaData", "nullsAreSortedAtStart", ret);
		return ret;
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		logger.entering("DatabaseMetaData", "nullsAreSortedAtEnd");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_NULL_COLLATION) == OdbcConstants.SQL_NC_END);

		logger.exiting("DatabaseMetaData", "nullsAreSortedAtEnd", ret);
		return ret;
	}

	/**
	 * The DBMS name string, as the driver reports it, passed through without change.
	 */
	public String getDatabaseProductName() throws SQLException {
		logger.entering("DatabaseMetaData", "getDatabaseProductName");
		
		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_DBMS_NAME);

		logger.exiting("DatabaseMetaData", "getDatabaseProductName", ret);
		return ret;
	}

	/**
	 * The full DBMS version string. getDatabaseMajorVersion and getDatabaseMinorVersion take their
	 * numbers from this same reply by position.
	 */
	public String getDatabaseProductVersion() throws SQLException {
		logger.entering("DatabaseMetaData", "getDatabaseProductVersion");
		
		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_DBMS_VER);

		logger.exiting("DatabaseMetaData", "getDatabaseProductVersion", ret);
		return ret;
	}

	/**
	 * A fixed name that is not asked of the ODBC driver. JDBC clients see this text whatever data
	 * source sits behind the connection.
	 */
	public String getDriverName() throws SQLException {
		logger.entering("DatabaseMetaData", "getDriverName");
		
		String ret = "Quatatra JDBC-Access Gateway";

		logger.exiting("DatabaseMetaData", "getDriverName", ret);
		return ret;
	}

	/**
	 * A fixed version text. Nothing ties it to getDriverMajorVersion or getDriverMinorVersion, so
	 * editing one of the three leaves the other two unchanged.
	 */
	public String getDriverVersion() throws SQLException {
		logger.entering("DatabaseMetaData", "getDriverVersion");
		
		String ret = "01.00.0025";
		
		logger.exiting("DatabaseMetaData", "getDriverVersion", ret);
		return ret;
	}

	/**
	 * Has no throws clause because java.sql.DatabaseMetaData declares these two version getters
	 * without SQLException. The value is a constant and does not come from the driver.
	 */
	public int getDriverMajorVersion() {
		logger.entering("DatabaseMetaData", "getDriverMajorVersion");
		int ret = 1;
		logger.exiting("DatabaseMetaData", "getDriverMajorVersion", ret);
		return ret;
	}

	public int getDriverMinorVersion() {
		logger.entering("DatabaseMetaData", "getDriverMinorVersion");
		int ret = 0;
		logger.exiting("DatabaseMetaData", "getDriverMinorVersion", ret);
		return ret;
	}

	/**
	 * Any file-usage code other than SQL_FILE_NOT_SUPPORTED counts as local files. For example, a
	 * driver that reports SQL_FILE_CATALOG makes this method true but usesLocalFilePerTable false.
	 */
	public boolean usesLocalFiles() throws SQLException {
		logger.entering("DatabaseMetaData", "usesLocalFiles");
		boolean ret = conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_FILE_USAGE) != OdbcConstants.SQL_FILE_NOT_SUPPORTED;
		logger.exiting("DatabaseMetaData", "usesLocalFiles", ret);
		return ret;
	}

	/**
	 * True only for SQL_FILE_TABLE, which means one file per table.
	 */
	public boolean usesLocalFilePerTable() throws SQLException {
		logger.entering("DatabaseMetaData", "usesLocalFilePerTable");
		boolean ret = conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_FILE_USAGE) == OdbcConstants.SQL_FILE_TABLE;
		logger.exiting("DatabaseMetaData", "usesLocalFilePerTable", ret);
		return ret;
	}

	/**
	 * Maps ODBC identifier-case codes onto JDBC's idea of mixed-case support. In ODBC,
	 * SQL_IC_MIXED means the names are case-insensitive but stored as written, so it gives false
	 * here, and only the case-sensitive code gives true. Any code outside the four known ones
	 * reaches the default branch and gives false.
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsMixedCaseIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_MIXED:
		case OdbcConstants.SQL_IC_UPPER:
			ret = false;
			break;
		case OdbcConstants.SQL_IC_SENSITIVE:	/* sensitive means mixed here */
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "supportsMixedCaseIdentifiers", ret);
		return ret;
	}

	/**
	 * True only for SQL_IC_UPPER; the three other known codes and any unknown code give false. The
	 * lower-case and mixed-case methods below have the same shape, each testing its own code.
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesUpperCaseIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_UPPER:
			ret = true;
			break;
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_SENSITIVE:
		case OdbcConstants.SQL_IC_MIXED:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesUpperCaseIdentifiers", ret);
		return ret;
	}

	/**
	 * True only for SQL_IC_LOWER, where names that are not quoted are folded to lower case before
	 * they are stored.
	 */
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesLowerCaseIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_LOWER:
			ret = true;
			break;
		case OdbcConstants.SQL_IC_UPPER:
		case OdbcConstants.SQL_IC_SENSITIVE:
		case OdbcConstants.SQL_IC_MIXED:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesLowerCaseIdentifiers", ret);
		return ret;
	}

	/**
	 * True only for SQL_IC_MIXED, where names keep the case they were written in but are compared
	 * without regard to case. SQL_IC_SENSITIVE gives false here, even though it also keeps the
	 * written case.
	 */
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesUpperCaseIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_MIXED:
			ret = true;
			break;
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_SENSITIVE:
		case OdbcConstants.SQL_IC_UPPER:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesUpperCaseIdentifiers", ret);
		return ret;
	}

	/**
	 * Same mapping as storesMixedCaseIdentifiers, but reads SQL_QUOTED_IDENTIFIER_CASE, which
	 * describes names written inside the identifier quote character.
	 */
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesMixedCaseQuotedIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_QUOTED_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_UPPER:
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_SENSITIVE:
			ret = false;
			break;
		case OdbcConstants.SQL_IC_MIXED:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesMixedCaseQuotedIdentifiers", ret);
		return ret;
	}

	/**
	 * The quote string is passed through without change. ODBC reports a single space when
	 * identifier quoting is not supported, and JDBC uses the same space for that case, so no
	 * conversion is needed.
	 */
	public String getIdentifierQuoteString() throws SQLException {
		logger.entering("DatabaseMetaData", "getIdentifierQuoteString");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_IDENTIFIER_QUOTE_CHAR);

		logger.exiting("DatabaseMetaData", "getIdentifierQuoteString", ret);
		return ret;
	}

	/**
	 * Quoted-name counterpart of supportsMixedCaseIdentifiers: only SQL_IC_SENSITIVE counts as
	 * support, and every other code, known or unknown, gives false.
	 */
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsMixedCaseQuotedIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_QUOTED_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_SENSITIVE:	/* sensitive means mixed here */
			ret = true;
			break;
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_MIXED:
		case OdbcConstants.SQL_IC_UPPER:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "supportsMixedCaseQuotedIdentifiers", ret);
		return ret;
	}

	/**
	 * True only when the quoted-identifier case code is SQL_IC_UPPER.
	 */
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesUpperCaseQuotedIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_QUOTED_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_UPPER:
			ret = true;
			break;
		case OdbcConstants.SQL_IC_LOWER:
		case OdbcConstants.SQL_IC_SENSITIVE:
		case OdbcConstants.SQL_IC_MIXED:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesUpperCaseQuotedIdentifiers", ret);
		return ret;
	}

	/**
	 * True only when the quoted-identifier case code is SQL_IC_LOWER.
	 */
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		logger.entering("DatabaseMetaData", "storesLowerCaseQuotedIdentifiers");
		boolean ret;
		switch (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_QUOTED_IDENTIFIER_CASE)) {
		case OdbcConstants.SQL_IC_LOWER:
			ret = true;
			break;
		case OdbcConstants.SQL_IC_UPPER:
		case OdbcConstants.SQL_IC_SENSITIVE:
		case OdbcConstants.SQL_IC_MIXED:
			ret = false;
			break;
		default:
			ret = false;
			break;
		}
		logger.exiting("DatabaseMetaData", "storesLowerCaseQuotedIdentifiers", ret);
		return ret;
	}

	/**
	 * The driver's comma-separated keyword list, returned as it is. No keywords are added or
	 * removed here.
	 */
	public String getSQLKeywords() throws SQLException {
		logger.entering("DatabaseMetaData", "getSQLKeywords");
		
		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_KEYWORDS);

		logger.exiting("DatabaseMetaData", "getSQLKeywords", ret);
		return ret;
	}

	/**
	 * Builds JDBC's comma-separated function list from the SQL_NUMERIC_FUNCTIONS bitmask. Each
	 * known bit that is set appends its name, in the fixed order of the checks below. For example,
	 * a mask with only the ABS and COS bits set gives "ABS,COS", and a mask of 0 gives the empty
	 * string. A set bit with no check here does not appear in the result.
	 */
	public String getNumericFunctions() throws SQLException {
		logger.entering("DatabaseMetaData", "getNumericFunctions");
		// Starts empty so that the length test in each branch can tell whether a name has already
		// been written.
		String ret = "";
		
		int names = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_NUMERIC_FUNCTIONS);
		
		if ((names & OdbcConstants.SQL_FN_NUM_ABS) != 0) {
			// A comma is added only when the list already holds a name, so the result never starts
			// with a comma. The same step repeats in every branch and in the other three
			// function-list methods.
			if (ret.length() != 0) { ret += ","; }
			ret += "ABS";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_ACOS) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ACOS";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_ASIN) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ASIN";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_ATAN) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ATAN";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_ATAN2) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ATAN2";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_CEILING) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CEILING";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_COS) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "COS";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_COT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "COT";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_DEGREES) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DEGREES";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_EXP) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "EXP";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_FLOOR) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "FLOOR";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_LOG) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LOG";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_LOG10) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LOG10";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_MOD) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "MOD";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_PI) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "PI";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_POWER) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "POWER";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_RADIANS) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "RADIANS";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_RAND) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "RAND";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_ROUND) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ROUND";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_SIGN) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SIGN";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_SQRT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SQRT";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_TAN) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "TAN";
		}
		if ((names & OdbcConstants.SQL_FN_NUM_TRUNCATE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "TRUNCATE";
		}

		logger.exiting("DatabaseMetaData", "getNumericFunctions", ret);
		return ret;
	}

	/**
	 * Same bitmask-to-list scheme as getNumericFunctions, applied to SQL_STRING_FUNCTIONS. The
	 * names come out in the order of these checks, not in the order of the bit values.
	 */
	public String getStringFunctions() throws SQLException {
		logger.entering("DatabaseMetaData", "getStringFunctions");
		String ret = "";
		
		int names = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STRING_FUNCTIONS);

		if ((names & OdbcConstants.SQL_FN_STR_CONCAT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CONCAT";
		}
		if ((names & OdbcConstants.SQL_FN_STR_INSERT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "INSERT";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LEFT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LEFT";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LTRIM) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LTRIM";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LENGTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LENGTH";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LOCATE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LOCATE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LCASE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "LCASE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_REPEAT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "REPEAT";
		}
		if ((names & OdbcConstants.SQL_FN_STR_REPLACE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "REPLACE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_RIGHT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "RIGHT";
		}
		if ((names & OdbcConstants.SQL_FN_STR_RTRIM) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "RTRIM";
		}
		if ((names & OdbcConstants.SQL_FN_STR_SUBSTRING) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SUBSTRING";
		}
		if ((names & OdbcConstants.SQL_FN_STR_UCASE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "UCASE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_ASCII) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "ASCII";
		}
		if ((names & OdbcConstants.SQL_FN_STR_CHAR) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CHAR";
		}
		if ((names & OdbcConstants.SQL_FN_STR_DIFFERENCE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DIFFERENCE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_LOCATE_2) != 0) {
			if (ret.length() != 0) { ret += ","; }
			// In ODBC, LOCATE_2 is the two-argument form of LOCATE, and it is written to the list
			// under this literal name. A driver that sets both bits therefore produces both LOCATE
			// and LOCATE_2.
			ret += "LOCATE_2";
		}
		if ((names & OdbcConstants.SQL_FN_STR_SOUNDEX) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SOUNDEX";
		}
		if ((names & OdbcConstants.SQL_FN_STR_SPACE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SPACE";
		}
		if ((names & OdbcConstants.SQL_FN_STR_BIT_LENGTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "BIT_LENGTH";
		}
		if ((names & OdbcConstants.SQL_FN_STR_CHAR_LENGTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CHAR_LENGTH";
		}
		if ((names & OdbcConstants.SQL_FN_STR_CHARACTER_LENGTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CHARACTER_LENGTH";
		}
		if ((names & OdbcConstants.SQL_FN_STR_OCTET_LENGTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "OCTET_LENGTH";
		}
		if ((names & OdbcConstants.SQL_FN_STR_POSITION) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "POSITION";
		}
		
		logger.exiting("DatabaseMetaData", "getStringFunctions", ret);
		return ret;
	}

	/**
	 * Same scheme applied to SQL_SYSTEM_FUNCTIONS. Only three bits are checked, so the longest
	 * possible result is "USERNAME,DBNAME,IFNULL".
	 */
	public String getSystemFunctions() throws SQLException {
		logger.entering("DatabaseMetaData", "getSystemFunctions");
		String ret = "";
		
		int names = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SYSTEM_FUNCTIONS);
		
		if ((names & OdbcConstants.SQL_FN_SYS_USERNAME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "USERNAME";
		}
		if ((names & OdbcConstants.SQL_FN_SYS_DBNAME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DBNAME";
		}
		if ((names & OdbcConstants.SQL_FN_SYS_IFNULL) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "IFNULL";
		}

		logger.exiting("DatabaseMetaData", "getSystemFunctions", ret);
		return ret;
	}

	/**
	 * Same scheme applied to SQL_TIMEDATE_FUNCTIONS. For example, a mask with the NOW, YEAR and
	 * EXTRACT bits set gives "NOW,YEAR,EXTRACT".
	 */
	public String getTimeDateFunctions() throws SQLException {
		logger.entering("DatabaseMetaData", "getTimeDateFunctions");
		
		String ret = "";
		
		int names = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_TIMEDATE_FUNCTIONS);
		
		if ((names & OdbcConstants.SQL_FN_TD_NOW) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "NOW";
		}
		if ((names & OdbcConstants.SQL_FN_TD_CURDATE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CURDATE";
		}
		if ((names & OdbcConstants.SQL_FN_TD_DAYOFMONTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DAYOFMONTH";
		}
		if ((names & OdbcConstants.SQL_FN_TD_DAYOFWEEK) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DAYOFWEEK";
		}
		if ((names & OdbcConstants.SQL_FN_TD_DAYOFYEAR) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DAYOFYEAR";
		}
		if ((names & OdbcConstants.SQL_FN_TD_MONTH) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "MONTH";
		}
		if ((names & OdbcConstants.SQL_FN_TD_QUARTER) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "QUARTER";
		}
		if ((names & OdbcConstants.SQL_FN_TD_WEEK) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "WEEK";
		}
		if ((names & OdbcConstants.SQL_FN_TD_YEAR) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "YEAR";
		}
		if ((names & OdbcConstants.SQL_FN_TD_CURTIME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CURTIME";
		}
		if ((names & OdbcConstants.SQL_FN_TD_HOUR) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "HOUR";
		}
		if ((names & OdbcConstants.SQL_FN_TD_MINUTE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "MINUTE";
		}
		if ((names & OdbcConstants.SQL_FN_TD_SECOND) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "SECOND";
		}
		if ((names & OdbcConstants.SQL_FN_TD_TIMESTAMPADD) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "TIMESTAMPADD";
		}
		if ((names & OdbcConstants.SQL_FN_TD_TIMESTAMPDIFF) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "TIMESTAMPDIFF";
		}
		if ((names & OdbcConstants.SQL_FN_TD_DAYNAME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "DAYNAME";
		}
		if ((names & OdbcConstants.SQL_FN_TD_MONTHNAME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "MONTHNAME";
		}
		if ((names & OdbcConstants.SQL_FN_TD_CURRENT_DATE) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CURRENT_DATE";
		}
		if ((names & OdbcConstants.SQL_FN_TD_CURRENT_TIME) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CURRENT_TIME";
		}
		if ((names & OdbcConstants.SQL_FN_TD_CURRENT_TIMESTAMP) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "CURRENT_TIMESTAMP";
		}
		if ((names & OdbcConstants.SQL_FN_TD_EXTRACT) != 0) {
			if (ret.length() != 0) { ret += ","; }
			ret += "EXTRACT";
		}
		
		logger.exiting("DatabaseMetaData", "getTimeDateFunctions", ret);
		return ret;
	}

	/**
	 * The escape string for the pattern arguments of catalog methods such as getTables and
	 * getColumns, passed through from the driver.
	 */
	public String getSearchStringEscape() throws SQLException {
		logger.entering("DatabaseMetaData", "getSearchStringEscape");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_SEARCH_PATTERN_ESCAPE);

		logger.exiting("DatabaseMetaData", "getSearchStringEscape", ret);
		return ret;
	}

	/**
	 * The characters, beyond letters, digits and underscore, that the driver allows in names,
	 * passed through from SQL_SPECIAL_CHARACTERS.
	 */
	public String getExtraNameCharacters() throws SQLException {
		logger.entering("DatabaseMetaData", "getExtraNameCharacters");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_SPECIAL_CHARACTERS);

		logger.exiting("DatabaseMetaData", "getExtraNameCharacters", ret);
		return ret;
	}

	/**
	 * Only the single-column ADD COLUMN bit of the SQL_ALTER_TABLE mask is tested. Other ALTER
	 * TABLE capability bits do not affect the answer.
	 */
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsAlterTableWithAddColumn");
		
		// 0x20: single-column ADD COLUMN
		boolean ret = ((conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_ALTER_TABLE) & 
				OdbcConstants.SQL_AT_ADD_COLUMN_SINGLE) != 0);

		logger.exiting("DatabaseMetaData", "supportsAlterTableWithAddColumn", ret);
		return ret;
	}

	/**
	 * Either drop-column variant, CASCADE or RESTRICT, is enough for true. OR-ing the two
	 * constants and testing for non-zero accepts a mask that has either bit set.
	 */
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsAlterTableWithDropColumn");
		
		boolean ret = ((conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_ALTER_TABLE) & 
				(OdbcConstants.SQL_AT_DROP_COLUMN_CASCADE | OdbcConstants.SQL_AT_DROP_COLUMN_RESTRICT)) != 0);

		logger.exiting("DatabaseMetaData", "supportsAlterTableWithDropColumn", ret);
		return ret;
	}

	/**
	 * "Y" means a column in the select list can be given an alias.
	 */
	public boolean supportsColumnAliasing() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsColumnAliasing");
		
		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), 
				OdbcConstants.SQL_COLUMN_ALIAS).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsColumnAliasing", ret);
		return ret;
	}

	/**
	 * JDBC's question about NULL plus a non-NULL value is answered from the driver's concatenation
	 * behaviour. The result is true only when concatenating NULL with a value gives NULL.
	 */
	public boolean nullPlusNonNullIsNull() throws SQLException {
		logger.entering("DatabaseMetaData", "nullPlusNonNullIsNull");
		
		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_CONCAT_NULL_BEHAVIOR) == 
			OdbcConstants.SQL_CB_NULL);

		logger.exiting("DatabaseMetaData", "nullPlusNonNullIsNull", ret);
		return ret;
	}

	/**
	 * Tests only the CONVERT bit of SQL_CONVERT_FUNCTIONS. A CAST bit in the same mask does not
	 * count as support.
	 */
	public boolean supportsConvert() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsConvert");
		
		boolean ret = ((conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CONVERT_FUNCTIONS) &
				(OdbcConstants.SQL_FN_CVT_CONVERT)) != 0);
		
		logger.exiting("DatabaseMetaData", "supportsConvert", ret);
		return ret;
	}

	/**
	 * The two-argument form does not check the driver. It always logs and throws
	 * SQLFeatureNotSupportedException, whatever the two java.sql.Types values are.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		logger.entering("DatabaseMetaData", "supportsConvert");
		
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "supportsConvert", e);
		throw e;
	}

	/**
	 * Any correlation-name level other than SQL_CN_NONE counts as support, so both
	 * SQL_CN_DIFFERENT and SQL_CN_ANY give true.
	 */
	public boolean supportsTableCorrelationNames() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsTableCorrelationNames");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), 
				OdbcConstants.SQL_CORRELATION_NAME) != OdbcConstants.SQL_CN_NONE);

		logger.exiting("DatabaseMetaData", "supportsTableCorrelationNames", ret);
		return ret;
	}

	/**
	 * True only for SQL_CN_DIFFERENT, where a correlation name must differ from every table name.
	 * SQL_CN_ANY gives false here because it sets no such restriction.
	 */
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsDifferentTableCorrelationNames");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), 
				OdbcConstants.SQL_CORRELATION_NAME) == OdbcConstants.SQL_CN_DIFFERENT);

		logger.exiting("DatabaseMetaData", "supportsDifferentTableCorrelationNames", ret);
		return ret;
	}

	/**
	 * "Y" means ORDER BY accepts expressions and not only column references.
	 */
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsExpressionsInOrderBy");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), 
				OdbcConstants.SQL_EXPRESSIONS_IN_ORDERBY).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsExpressionsInOrderBy", ret);
		return ret;
	}

	/**
	 * The boolean is inverted. A "Y" reply means ORDER BY columns must appear in the select list,
	 * so ordering by unrelated columns is supported only when the reply is anything other than
	 * "Y".
	 */
	public boolean supportsOrderByUnrelated() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOrderByUnrelated");

		boolean ret = !conn.getOdbc().getInfoString (conn.getDbcHandle(), 
				OdbcConstants.SQL_ORDER_BY_COLUMNS_IN_SELECT).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsOrderByUnrelated", ret);
		return ret;
	}

	/**
	 * Any GROUP BY code other than SQL_GB_NOT_SUPPORTED counts as support.
	 */
	public boolean supportsGroupBy() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsGroupBy");
		
		boolean ret = (conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_GROUP_BY) != OdbcConstants.SQL_GB_NOT_SUPPORTED);

		logger.exiting("DatabaseMetaData", "supportsGroupBy", ret);
		return ret;
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsGroupByUnrelated");
		
		// 3: no relation between GROUP BY and select list
		boolean ret = (conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_GROUP_BY) == OdbcConstants.SQL_GB_NO_RELATION);

		logger.exiting("DatabaseMetaData", "supportsGroupByUnrelated", ret);
		return ret;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsGroupByBeyondSelect");
		
		// 2: GROUP BY holds every select column and may hold more; 3: no relation at all
		int group_by = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_GROUP_BY);
		// For example, a driver that reports SQL_GB_GROUP_BY_EQUALS_SELECT gives false, because
		// its GROUP BY list may not go beyond the select list.
		boolean ret = (group_by == OdbcConstants.SQL_GB_GROUP_BY_CONTAINS_SELECT || group_by == OdbcConstants.SQL_GB_NO_RELATION);

		logger.exiting("DatabaseMetaData", "supportsGroupByBeyondSelect", ret);
		return ret;
	}

	/**
	 * "Y" means a LIKE predicate accepts an ESCAPE clause.
	 */
	public boolean supportsLikeEscapeClause() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsLikeEscapeClause");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_LIKE_ESCAPE_CLAUSE).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsLikeEscapeClause", ret);
		return ret;
	}

	/**
	 * "Y" means a single execution can return more than one result set.
	 */
	public boolean supportsMultipleResultSets() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsMultipleResultSets");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_MULT_RESULT_SETS).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsMultipleResultSets", ret);
		return ret;
	}

	/**
	 * "Y" means more than one connection can have a transaction open at the same time.
	 */
	public boolean supportsMultipleTransactions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsMultipleTransactions");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_MULTIPLE_ACTIVE_TXN).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsMultipleTransactions", ret);
		return ret;
	}

	/**
	 * True only when the driver reports SQL_NNC_NON_NULL, meaning columns can be declared NOT
	 * NULL.
	 */
	public boolean supportsNonNullableColumns() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsNonNullableColumns");

		boolean ret = (conn.getOdbc().getInfoInteger (conn.getDbcHandle(), OdbcConstants.SQL_NON_NULLABLE_COLUMNS) == OdbcConstants.SQL_NNC_NON_NULL);

		logger.exiting("DatabaseMetaData", "supportsNonNullableColumns", ret);
		return ret;
	}

	/**
	 * The three grammar-level methods compare SQL_ODBC_SQL_CONFORMANCE for equality with one level
	 * each, not "at least". For example, a driver at core level answers true only from
	 * supportsCoreSQLGrammar and false from the minimum and extended methods.
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsMinimumSQLGrammar");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_ODBC_SQL_CONFORMANCE) == OdbcConstants.SQL_OSC_MINIMUM;

		logger.exiting("DatabaseMetaData", "supportsMinimumSQLGrammar", ret);
		return ret;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCoreSQLGrammar");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_ODBC_SQL_CONFORMANCE) == OdbcConstants.SQL_OSC_CORE;

		logger.exiting("DatabaseMetaData", "supportsCoreSQLGrammar", ret);
		return ret;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsExtendedSQLGrammar");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_ODBC_SQL_CONFORMANCE) == OdbcConstants.SQL_OSC_EXTENDED;

		logger.exiting("DatabaseMetaData", "supportsExtendedSQLGrammar", ret);
		return ret;
	}

	/**
	 * Tests the entry-level bit of the SQL_SQL_CONFORMANCE reply. The intermediate and full
	 * methods below test their own bits in the same way, so each answer depends only on its own
	 * bit.
	 */
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsANSI92EntryLevelSQL");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_SQL_CONFORMANCE) & OdbcConstants.SQL_SC_SQL92_ENTRY) != 0;

		logger.exiting("DatabaseMetaData", "supportsANSI92EntryLevelSQL", ret);
		return ret;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsANSI92IntermediateSQL");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_SQL_CONFORMANCE) & OdbcConstants.SQL_SC_SQL92_INTERMEDIATE) != 0;

		logger.exiting("DatabaseMetaData", "supportsANSI92IntermediateSQL", ret);
		return ret;
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsANSI92FullSQL");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_SQL_CONFORMANCE) & OdbcConstants.SQL_SC_SQL92_FULL) != 0;

		logger.exiting("DatabaseMetaData", "supportsANSI92FullSQL", ret);
		return ret;
	}

	/**
	 * "Y" means the Integrity Enhancement Facility is supported.
	 */
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsIntegrityEnhancementFacility");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_INTEGRITY).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "supportsIntegrityEnhancementFacility", ret);
		return ret;
	}

	/**
	 * Any non-zero outer-join capability mask counts as outer-join support, whichever bits it
	 * contains.
	 */
	public boolean supportsOuterJoins() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOuterJoins");

		boolean ret = conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_OJ_CAPABILITIES) != 0;

		logger.exiting("DatabaseMetaData", "supportsOuterJoins", ret);
		return ret;
	}

	/**
	 * Requires both the FULL bit and the NESTED bit. For example, a mask with FULL alone gives
	 * false.
	 */
	public boolean supportsFullOuterJoins() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsFullOuterJoins");

		int flags = conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_OJ_CAPABILITIES);
		// 8: nested outer joins
		boolean ret = (flags & OdbcConstants.SQL_OJ_FULL) != 0 && (flags & OdbcConstants.SQL_OJ_NESTED) != 0;

		logger.exiting("DatabaseMetaData", "supportsFullOuterJoins", ret);
		return ret;
	}

	/**
	 * Any one of the FULL, LEFT or RIGHT bits is enough. A mask with only LEFT gives true here,
	 * while supportsFullOuterJoins gives false for the same mask.
	 */
	public boolean supportsLimitedOuterJoins() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsLimitedOuterJoins");

		int flags = conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_OJ_CAPABILITIES);
		boolean ret = ((flags & OdbcConstants.SQL_OJ_FULL) != 0) || 	((flags & OdbcConstants.SQL_OJ_LEFT) != 0) || 	((flags & OdbcConstants.SQL_OJ_RIGHT) != 0);

		logger.exiting("DatabaseMetaData", "supportsLimitedOuterJoins", ret);
		return ret;
	}

	/**
	 * The driver's own word for a schema, passed through without change.
	 */
	public String getSchemaTerm() throws SQLException {
		logger.entering("DatabaseMetaData", "getSchemaTerm");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_TERM);

		logger.exiting("DatabaseMetaData", "getSchemaTerm", ret);
		return ret;
	}

	/**
	 * The driver's own word for a procedure, passed through without change.
	 */
	public String getProcedureTerm() throws SQLException {
		logger.entering("DatabaseMetaData", "getProcedureTerm");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_PROCEDURE_TERM);

		logger.exiting("DatabaseMetaData", "getProcedureTerm", ret);
		return ret;
	}

	/**
	 * The driver's own word for a catalog, passed through without change.
	 */
	public String getCatalogTerm() throws SQLException {
		logger.entering("DatabaseMetaData", "getCatalogTerm");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_TERM);

		logger.exiting("DatabaseMetaData", "getCatalogTerm", ret);
		return ret;
	}

	/**
	 * True only for SQL_CL_START, where the catalog name comes first in a qualified name. Every
	 * other code, including the one for the end position, gives false.
	 */
	public boolean isCatalogAtStart() throws SQLException {
		logger.entering("DatabaseMetaData", "isCatalogAtStart");

		boolean ret = (conn.getOdbc().getInfoSmallint (conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_LOCATION) == OdbcConstants.SQL_CL_START);

		logger.exiting("DatabaseMetaData", "isCatalogAtStart", ret);
		return ret;
	}

	/**
	 * The separator between a catalog name and the rest of a qualified name, passed through
	 * without change.
	 */
	public String getCatalogSeparator() throws SQLException {
		logger.entering("DatabaseMetaData", "getCatalogSeparator");

		String ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_NAME_SEPARATOR);

		logger.exiting("DatabaseMetaData", "getCatalogSeparator", ret);
		return ret;
	}

	/**
	 * The five schema-usage methods each test one bit of the same SQL_SCHEMA_USAGE mask, which is
	 * fetched again on every call. The five catalog-usage methods below do the same with
	 * SQL_CATALOG_USAGE.
	 */
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSchemasInDataManipulation");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_USAGE) &
				OdbcConstants.SQL_SU_DML_STATEMENTS) != 0;

		logger.exiting("DatabaseMetaData", "supportsSchemasInDataManipulation", ret);
		return ret;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSchemasInProcedureCalls");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_USAGE) &
				OdbcConstants.SQL_SU_PROCEDURE_INVOCATION) != 0;

		logger.exiting("DatabaseMetaData", "supportsSchemasInProcedureCalls", ret);
		return ret;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSchemasInTableDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_USAGE) &
				OdbcConstants.SQL_SU_TABLE_DEFINITION) != 0;

		logger.exiting("DatabaseMetaData", "supportsSchemasInTableDefinitions", ret);
		return ret;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSchemasInIndexDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_USAGE) &
				OdbcConstants.SQL_SU_INDEX_DEFINITION) != 0;

		logger.exiting("DatabaseMetaData", "supportsSchemasInIndexDefinitions", ret);
		return ret;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSchemasInPrivilegeDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SCHEMA_USAGE) &
				OdbcConstants.SQL_SU_PRIVILEGE_DEFINITION) != 0;

		logger.exiting("DatabaseMetaData", "supportsSchemasInPrivilegeDefinitions", ret);
		return ret;
	}

	/**
	 * Catalog-usage counterpart of supportsSchemasInDataManipulation: checks whether catalog names
	 * may qualify tables in DML statements.
	 */
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCatalogsInDataManipulation");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_USAGE) &
				OdbcConstants.SQL_CU_DML_STATEMENTS) != 0;

		logger.exiting("DatabaseMetaData", "supportsCatalogsInDataManipulation", ret);
		return ret;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCatalogsInProcedureCalls");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_USAGE) &
				OdbcConstants.SQL_CU_PROCEDURE_INVOCATION) != 0;

		logger.exiting("DatabaseMetaData", "supportsCatalogsInProcedureCalls", ret);
		return ret;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCatalogsInTableDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_USAGE) &
				OdbcConstants.SQL_CU_TABLE_DEFINITION) != 0;

		logger.exiting("DatabaseMetaData", "supportsCatalogsInTableDefinitions", ret);
		return ret;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCatalogsInIndexDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_USAGE) &
				OdbcConstants.SQL_CU_INDEX_DEFINITION) != 0;

		logger.exiting("DatabaseMetaData", "supportsCatalogsInIndexDefinitions", ret);
		return ret;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCatalogsInPrivilegeDefinitions");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_CATALOG_USAGE) &
				OdbcConstants.SQL_CU_PRIVILEGE_DEFINITION) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsCatalogsInPrivilegeDefinitions", ret);
		return ret;
	}

	/**
	 * The three positioned-statement methods each test a single bit of the
	 * SQL_POSITIONED_STATEMENTS mask, so each can be true without the others.
	 */
	public boolean supportsPositionedDelete() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsPositionedDelete");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_POSITIONED_STATEMENTS) &
				OdbcConstants.SQL_PS_POSITIONED_DELETE) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsPositionedDelete", ret);
		return ret;
	}

	public boolean supportsPositionedUpdate() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsPositionedUpdate");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_POSITIONED_STATEMENTS) &
				OdbcConstants.SQL_PS_POSITIONED_UPDATE) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsPositionedUpdate", ret);
		return ret;
	}

	public boolean supportsSelectForUpdate() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSelectForUpdate");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_POSITIONED_STATEMENTS) &
				OdbcConstants.SQL_PS_SELECT_FOR_UPDATE) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsSelectForUpdate", ret);
		return ret;
	}

	/**
	 * "Y" means the data source supports procedures and the driver accepts the ODBC call escape
	 * for running them.
	 */
	public boolean supportsStoredProcedures() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsStoredProcedures");

		boolean ret = conn.getOdbc().getInfoString(conn.getDbcHandle(), OdbcConstants.SQL_PROCEDURES).equalsIgnoreCase("Y");
		
		logger.exiting("DatabaseMetaData", "supportsStoredProcedures", ret);
		return ret;
	}

	/**
	 * The five subquery methods each test one bit of the SQL_SUBQUERIES mask. Correlated-subquery
	 * support is therefore reported separately from the places where a subquery may appear.
	 */
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSubqueriesInComparisons");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SUBQUERIES) &
				OdbcConstants.SQL_SQ_COMPARISON) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsSubqueriesInComparisons", ret);
		return ret;
	}

	public boolean supportsSubqueriesInExists() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSubqueriesInExists");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SUBQUERIES) &
				OdbcConstants.SQL_SQ_EXISTS) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsSubqueriesInExists", ret);
		return ret;
	}

	public boolean supportsSubqueriesInIns() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSubqueriesInIns");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SUBQUERIES) &
				OdbcConstants.SQL_SQ_IN) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsSubqueriesInIns", ret);
		return ret;
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsSubqueriesInQuantifieds");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SUBQUERIES) &
				OdbcConstants.SQL_SQ_QUANTIFIED) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsSubqueriesInQuantifieds", ret);
		return ret;
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsCorrelatedSubqueries");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_SUBQUERIES) &
				OdbcConstants.SQL_SQ_CORRELATED_SUBQUERIES) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsCorrelatedSubqueries", ret);
		return ret;
	}

	/**
	 * UNION and UNION ALL are separate bits of the SQL_UNION mask, so a driver can report one
	 * without the other.
	 */
	public boolean supportsUnion() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsUnion");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_UNION) &
				OdbcConstants.SQL_U_UNION) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsUnion", ret);
		return ret;
	}

	public boolean supportsUnionAll() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsUnionAll");

		boolean ret = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_UNION) &
				OdbcConstants.SQL_U_UNION_ALL) != 0;
		
		logger.exiting("DatabaseMetaData", "supportsUnionAll", ret);
		return ret;
	}

	/**
	 * Cursors stay open across a commit only for SQL_CB_PRESERVE. SQL_CB_CLOSE and SQL_CB_DELETE
	 * both give false.
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOpenCursorsAcrossCommit");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_COMMIT_BEHAVIOR) == 
				OdbcConstants.SQL_CB_PRESERVE;
		
		logger.exiting("DatabaseMetaData", "supportsOpenCursorsAcrossCommit", ret);
		return ret;
	}

	/**
	 * Same rule applied to rollback, reading SQL_CURSOR_ROLLBACK_BEHAVIOR.
	 */
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOpenCursorsAcrossRollback");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_ROLLBACK_BEHAVIOR) == 
				OdbcConstants.SQL_CB_PRESERVE;
		
		logger.exiting("DatabaseMetaData", "supportsOpenCursorsAcrossRollback", ret);
		return ret;
	}

	/**
	 * Statements survive a commit unless the driver deletes them. SQL_CB_CLOSE, which only closes
	 * cursors, therefore gives true here, while supportsOpenCursorsAcrossCommit gives false for
	 * the same code.
	 */
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOpenStatementsAcrossCommit");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_COMMIT_BEHAVIOR) != 
				OdbcConstants.SQL_CB_DELETE;

		logger.exiting("DatabaseMetaData", "supportsOpenStatementsAcrossCommit", ret);
		return ret;
	}

	/**
	 * Rollback counterpart of the method above: only SQL_CB_DELETE on the rollback-behaviour code
	 * gives false.
	 */
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsOpenCursorsAcrossRollback");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_ROLLBACK_BEHAVIOR) != 
				OdbcConstants.SQL_CB_DELETE;

		logger.exiting("DatabaseMetaData", "supportsOpenCursorsAcrossRollback", ret);
		return ret;
	}

	/**
	 * The getMax methods pass the driver's number through. ODBC reports 0 when there is no limit
	 * or the limit is unknown, and 0 has the same meaning in JDBC. Each method calls
	 * getInfoInteger or getInfoSmallint to match the size of its info item, so switching the
	 * getter for an item changes how the reply is read.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxBinaryLiteralLength");
		
		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_BINARY_LITERAL_LEN);

		logger.exiting("DatabaseMetaData", "getMaxBinaryLiteralLength", ret);
		return ret;
	}

	public int getMaxCharLiteralLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxCharLiteralLength");

		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_CHAR_LITERAL_LEN);

		logger.exiting("DatabaseMetaData", "getMaxCharLiteralLength", ret);
		return ret;
	}

	/**
	 * Uses getInfoSmallint for the column-name limit, and Java widens the reply to the int that
	 * JDBC expects.
	 */
	public int getMaxColumnNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMN_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxColumnNameLength", ret);
		return ret;
	}

	public int getMaxColumnsInGroupBy() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnsInGroupBy");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMNS_IN_GROUP_BY);

		logger.exiting("DatabaseMetaData", "getMaxColumnsInGroupBy", ret);
		return ret;
	}

	public int getMaxColumnsInIndex() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnsInGroupBy");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMNS_IN_INDEX);

		logger.exiting("DatabaseMetaData", "getMaxColumnsInGroupBy", ret);
		return ret;
	}

	public int getMaxColumnsInOrderBy() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnsInGroupBy");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMNS_IN_ORDER_BY);

		logger.exiting("DatabaseMetaData", "getMaxColumnsInGroupBy", ret);
		return ret;
	}

	public int getMaxColumnsInSelect() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnsInGroupBy");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMNS_IN_SELECT);

		logger.exiting("DatabaseMetaData", "getMaxColumnsInGroupBy", ret);
		return ret;
	}

	public int getMaxColumnsInTable() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxColumnsInTable");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_COLUMNS_IN_TABLE);

		logger.exiting("DatabaseMetaData", "getMaxColumnsInTable", ret);
		return ret;
	}

	/**
	 * The number of connections the driver allows at once, from SQL_MAX_DRIVER_CONNECTIONS; 0
	 * means there is no limit or the limit is unknown.
	 */
	public int getMaxConnections() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxConnections");

		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_DRIVER_CONNECTIONS);

		logger.exiting("DatabaseMetaData", "getMaxConnections", ret);
		return ret;
	}

	public int getMaxCursorNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxCursorNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_CURSOR_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxCursorNameLength", ret);
		return ret;
	}

	/**
	 * The index size limit in bytes, from SQL_MAX_INDEX_SIZE.
	 */
	public int getMaxIndexLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxIndexLength");

		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_INDEX_SIZE);

		logger.exiting("DatabaseMetaData", "getMaxIndexLength", ret);
		return ret;
	}

	public int getMaxSchemaNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxSchemaNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_SCHEMA_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxSchemaNameLength", ret);
		return ret;
	}

	public int getMaxProcedureNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxProcedureNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_PROCEDURE_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxProcedureNameLength", ret);
		return ret;
	}

	public int getMaxCatalogNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxCatalogNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_CATALOG_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxCatalogNameLength", ret);
		return ret;
	}

	/**
	 * The row size limit in bytes. Whether long columns count toward it is answered separately by
	 * doesMaxRowSizeIncludeBlobs.
	 */
	public int getMaxRowSize() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxRowSize");

		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_ROW_SIZE);

		logger.exiting("DatabaseMetaData", "getMaxRowSize", ret);
		return ret;
	}

	/**
	 * "Y" means the row-size limit includes long data columns such as binary large objects.
	 */
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		logger.entering("DatabaseMetaData", "doesMaxRowSizeIncludeBlobs");

		boolean ret = conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_MAX_ROW_SIZE_INCLUDES_LONG).equalsIgnoreCase("Y");

		logger.exiting("DatabaseMetaData", "doesMaxRowSizeIncludeBlobs", ret);
		return ret;
	}

	/**
	 * The statement length limit, taken from SQL_MAX_STATEMENT_LEN, which ODBC counts in
	 * characters including white space.
	 */
	public int getMaxStatementLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxStatementLength");

		int ret = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_MAX_STATEMENT_LEN);

		logger.exiting("DatabaseMetaData", "getMaxStatementLength", ret);
		return ret;
	}

	/**
	 * JDBC's limit on open statements is taken from SQL_MAX_CONCURRENT_ACTIVITIES, the number of
	 * statements the driver allows to be active at once on one connection.
	 */
	public int getMaxStatements() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxStatements");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_CONCURRENT_ACTIVITIES);

		logger.exiting("DatabaseMetaData", "getMaxStatements", ret);
		return ret;
	}

	public int getMaxTableNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxTableNameLength");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_TABLE_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxTableNameLength", ret);
		return ret;
	}

	/**
	 * The most tables allowed in the FROM clause of one SELECT.
	 */
	public int getMaxTablesInSelect() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxTablesInSelect");

		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_TABLES_IN_SELECT);

		logger.exiting("DatabaseMetaData", "getMaxTablesInSelect", ret);
		return ret;
	}

	public int getMaxUserNameLength() throws SQLException {
		logger.entering("DatabaseMetaData", "getMaxStatements");
		
		int ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_MAX_USER_NAME_LEN);

		logger.exiting("DatabaseMetaData", "getMaxStatements", ret);
		return ret;
	}

	/**
	 * Maps the driver's default isolation code to the matching Connection constant.
	 * SQL_TXN_VERSIONING has no JDBC level, so it throws SQLFeatureNotSupportedException rather
	 * than picking a nearby level.
	 */
	public int getDefaultTransactionIsolation() throws SQLException {
		logger.entering("DatabaseMetaData", "getDefaultTransactionIsolation");

		// Kept as the result when the reply matches none of the cases in the switch.
		int ret = Connection.TRANSACTION_NONE;
		
		switch (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DEFAULT_TXN_ISOLATION)) {
		case OdbcConstants.SQL_TXN_READ_COMMITTED:
			ret = Connection.TRANSACTION_READ_COMMITTED;
			break;
		case OdbcConstants.SQL_TXN_READ_UNCOMMITTED:
			ret = Connection.TRANSACTION_READ_UNCOMMITTED;
			break;
		case OdbcConstants.SQL_TXN_REPEATABLE_READ:
			ret = Connection.TRANSACTION_REPEATABLE_READ;
			break;
		case OdbcConstants.SQL_TXN_SERIALIZABLE:
			ret = Connection.TRANSACTION_SERIALIZABLE;
			break;
		case OdbcConstants.SQL_TXN_VERSIONING:
			SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException("SQL_TXN_VERSIONING has no JDBC analog");
			logger.throwing("DatabaseMetaData", "getDefaultTransactionIsolation", e);
			throw e;
		}
		logger.exiting("DatabaseMetaData", "getDefaultTransactionIsolation", ret);
		return ret;
	}

	/**
	 * Any transaction capability other than SQL_TC_NONE counts as transaction support.
	 */
	public boolean supportsTransactions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsTransactions");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_CAPABLE) != OdbcConstants.SQL_TC_NONE;
		
		logger.exiting("DatabaseMetaData", "supportsTransactions", ret);
		return ret;
	}

	/**
	 * SQL_TXN_ISOLATION_OPTION is a bitmask of every level the driver offers, so each JDBC level
	 * tests its own bit. TRANSACTION_NONE is true only when no bit is set, and a level value not
	 * in the switch gives false. For example, a mask with only the read-committed and serializable
	 * bits answers true for those two levels and false for repeatable read.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		logger.entering("DatabaseMetaData", "supportsTransactionIsolationLevel");

		int isolations = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_ISOLATION_OPTION);
		boolean ret = false;
		
		switch (level) {
		case Connection.TRANSACTION_NONE:
			ret = isolations == 0;
			break;
		case Connection.TRANSACTION_READ_UNCOMMITTED:
			ret = (isolations & OdbcConstants.SQL_TXN_READ_UNCOMMITTED) != 0;
			break;
		case Connection.TRANSACTION_READ_COMMITTED:
			ret = (isolations & OdbcConstants.SQL_TXN_READ_COMMITTED) != 0;
			break;
		case Connection.TRANSACTION_REPEATABLE_READ:
			ret = (isolations & OdbcConstants.SQL_TXN_REPEATABLE_READ) != 0;
			break;
		case Connection.TRANSACTION_SERIALIZABLE:
			ret = (isolations & OdbcConstants.SQL_TXN_SERIALIZABLE) != 0;
			break;
		}
		logger.exiting("DatabaseMetaData", "supportsTransactionIsolationLevel", ret);
		return ret;
	}

	/**
	 * True only for SQL_TC_ALL, where a transaction may hold both DDL and DML statements.
	 */
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsDataDefinitionAndDataManipulationTransactions");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_CAPABLE) == OdbcConstants.SQL_TC_ALL;
		
		logger.exiting("DatabaseMetaData", "supportsDataDefinitionAndDataManipulationTransactions", ret);
		return ret;
	}

	/**
	 * True only for SQL_TC_DML, where a transaction may hold DML statements and a DDL statement
	 * inside one causes an error.
	 */
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsDataManipulationTransactionsOnly");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_CAPABLE) == OdbcConstants.SQL_TC_DML;
		
		logger.exiting("DatabaseMetaData", "supportsDataManipulationTransactionsOnly", ret);
		return ret;
	}

	/**
	 * True only for SQL_TC_DDL_COMMIT, where a DDL statement inside a transaction commits that
	 * transaction.
	 */
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		logger.entering("DatabaseMetaData", "dataDefinitionCausesTransactionCommit");
		
		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_CAPABLE) == OdbcConstants.SQL_TC_DDL_COMMIT;

		logger.exiting("DatabaseMetaData", "dataDefinitionCausesTransactionCommit", ret);
		return ret;
	}

	/**
	 * True only for SQL_TC_DDL_IGNORE, where DDL statements inside a transaction are ignored.
	 */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		logger.entering("DatabaseMetaData", "dataDefinitionIgnoredInTransactions");

		boolean ret = conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_TXN_CAPABLE) == OdbcConstants.SQL_TC_DDL_IGNORE;
		
		logger.exiting("DatabaseMetaData", "dataDefinitionIgnoredInTransactions", ret);
		return ret;
	}

	/**
	 * Each catalog method creates a new LocalResultSet bound to this connection and logger, has it
	 * fill itself through the matching catalog call, and returns it. The caller owns the returned
	 * result set and closes it like any other.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
		logger.entering("DatabaseMetaData", "getProcedures");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getProcedures(catalog, schemaPattern, procedureNamePattern);

		logger.exiting("DatabaseMetaData", "getProcedures", rs);
		return rs;
	}

	/**
	 * Passes the catalog, patterns and column pattern to LocalResultSet.getProcedureColumns
	 * without change, nulls included.
	 */
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		logger.entering ("DatabaseMetaData", "getProcedureColumns");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
        
		logger.exiting("DatabaseMetaData", "getProcedureColumns", rs);
		return rs;
	}

	/**
	 * JDBC gives the table types as an array, but LocalResultSet.getTables takes one
	 * comma-separated string, so {"TABLE","VIEW"} becomes "TABLE,VIEW". A null array stays null,
	 * while an empty array becomes the empty string through String.join.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getTables");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getTables(catalog, schemaPattern, tableNamePattern, types == null ? null : String.join(",", types));
		
		logger.exiting("DatabaseMetaData", "getTables", rs);
		return rs;
	}

	/**
	 * The listing without arguments; the catalog-filtered overload further down throws instead.
	 */
	public ResultSet getSchemas() throws SQLException {
		logger.entering ("DatabaseMetaData", "getSchemas");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getSchemas();
        
		logger.exiting("DatabaseMetaData", "getSchemas", rs);
		return rs;
	}

	public ResultSet getCatalogs() throws SQLException {
		logger.entering ("DatabaseMetaData", "getCatalogs");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getCatalogs();

		logger.exiting("DatabaseMetaData", "getCatalogs", rs);
		return rs;
	}

	/**
	 * Lists the table types the data source offers, the values accepted by the types argument of
	 * getTables.
	 */
	public ResultSet getTableTypes() throws SQLException {
		logger.entering ("DatabaseMetaData", "getTableTypes");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getTableTypes();

		logger.entering("DatabaseMetaData", "getTableTypes", rs);
		return rs;
	}

	/**
	 * Passes all four arguments, patterns included, to LocalResultSet.getColumns without change.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getColumns");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
        rs.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);

		logger.exiting("DatabaseMetaData", "getColumns", rs);
		return rs;
	}

	/**
	 * The privilege and best-row-identifier queries do not reach the driver. Each one logs and
	 * throws SQLFeatureNotSupportedException, whatever arguments it is given.
	 */
	public ResultSet getColumnPrivileges(String catalog, String schema, String table,
			String columnNamePattern) throws SQLException {
		logger.entering ("DatabaseMetaData", "getColumnPrivileges");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getColumnPrivileges", e);
		throw e;
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getTablePrivileges");
	
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getTablePrivileges", e);
		throw e;
	}

	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
		logger.entering ("DatabaseMetaData", "getBestRowIdentifier");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getBestRowIdentifier", e);
		throw e;
	}

	/**
	 * Version columns are ODBC special columns of the row-version kind. The scope is fixed to the
	 * current row, and nullable columns are included, because JDBC's getVersionColumns has no
	 * parameters for either choice.
	 */
	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		logger.entering ("DatabaseMetaData", "getVersionColumns");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getSpecialColumns (OdbcConstants.SQL_ROWVER, catalog, schema, table, OdbcConstants.SQL_SCOPE_CURROW, OdbcConstants.SQL_NULLABLE);
		
		logger.exiting("DatabaseMetaData", "getVersionColumns", rs);
		return rs;
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		logger.entering ("DatabaseMetaData", "getPrimaryKeys");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getPrimaryKeys(catalog, schema, table);
		
		logger.exiting("DatabaseMetaData", "getPrimaryKeys", rs);
		return rs;
	}
	
	/**
	 * Imported keys are the keys in this table that point at other tables. The table therefore
	 * goes into the foreign-key half of getForeignKeys, and the primary-key half is left null.
	 */
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		logger.entering ("DatabaseMetaData", "getImportedKeys");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getForeignKeys(null, null, null, catalog, schema, table);
		
		logger.exiting("DatabaseMetaData", "getImportedKeys", rs);
		return rs;
	}

	/**
	 * Exported keys are the reverse case: the table is the primary-key side, and the foreign-key
	 * half is left null.
	 */
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		logger.entering ("DatabaseMetaData", "getExportedKeys");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getForeignKeys(catalog, schema, table, null, null, null);
		
		logger.exiting("DatabaseMetaData", "getExportedKeys", rs);
		return rs;
	}
	
	/**
	 * Both sides are given, which narrows the result to keys that link the parent table to the
	 * foreign table. The parent arguments come first, matching getForeignKeys' primary-key-first
	 * order.
	 */
	public ResultSet getCrossReference (String parentCatalog, String parentSchema, String parentTable, String
			foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
		logger.entering ("DatabaseMetaData", "getCrossReference");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getForeignKeys(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable);
		
		logger.exiting("DatabaseMetaData", "getCrossReference", rs);
		return rs;
	}

	/**
	 * Lists the data types the data source supports, with the rows built by
	 * LocalResultSet.getTypeInfo.
	 */
	public ResultSet getTypeInfo() throws SQLException {
		logger.entering ("DatabaseMetaData", "getTypeInfo");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getTypeInfo();

        logger.exiting("DatabaseMetaData", "getTypeInfo", rs);
		return rs;
	}

	/**
	 * Passes unique and approximate straight to getStatistics, so that method decides what they
	 * filter.
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getIndexInfo");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getStatistics (catalog,  schema,  table,  unique, approximate);
        
		logger.exiting("DatabaseMetaData", "getIndexInfo", rs);
		return rs;
	}

	/**
	 * Maps each JDBC result-set type to one ODBC cursor kind. A forward-only cursor must support
	 * fetching the next row, and each scrollable type must support absolute positioning on the
	 * static or the dynamic cursor. Any other type value gives false without a query to the
	 * driver.
	 */
	public boolean supportsResultSetType(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "supportsResultSetType");

		// cursor attributes 1: forward-only (146), static (167), dynamic (144)
		boolean can = false;
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			can = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), 
					OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES1) & OdbcConstants.SQL_CA1_NEXT) != 0;
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			can = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), 
					OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES1) & OdbcConstants.SQL_CA1_ABSOLUTE) != 0;
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			can = (conn.getOdbc().getInfoInteger(conn.getDbcHandle(), 
					OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES1) & OdbcConstants.SQL_CA1_ABSOLUTE) != 0;
			break;
		}

		logger.exiting("DatabaseMetaData", "supportsResultSetType", can);
		return can;
	}

	/**
	 * Picks the cursor kind from the result-set type as supportsResultSetType does; an unknown
	 * type leaves options at 0, so the answer is false. Read-only concurrency needs the read-only
	 * bit, and any other concurrency value is accepted when the cursor offers locking or either
	 * optimistic mode.
	 */
	public boolean supportsResultSetConcurrency(int resultSetType, int concurrency) throws SQLException {
		logger.entering ("DatabaseMetaData", "supportsResultSetConcurrency");
		boolean supported;

		// cursor attributes 2: forward-only (147), static (168), dynamic (145)
		int options = 0;
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		// For example, a static cursor with only SQL_SCCO_LOCK set supports CONCUR_UPDATABLE for
		// TYPE_SCROLL_INSENSITIVE but not CONCUR_READ_ONLY.
		if (concurrency == ResultSet.CONCUR_READ_ONLY) {
			supported = (options & OdbcConstants.SQL_SCCO_READ_ONLY) != 0;
		} else {
			supported = (options & (OdbcConstants.SQL_SCCO_LOCK | OdbcConstants.SQL_SCCO_OPT_VALUES | OdbcConstants.SQL_SCCO_OPT_TIMESTAMP)) != 0;
		}
		
		logger.exiting ("DatabaseMetaData", "supportsResultSetConcurrency", supported);
		return supported;
	}

	/**
	 * Visibility is read from the sensitivity bits of the cursor-attributes-2 mask for the chosen
	 * cursor kind; an unknown type leaves the mask at 0 and gives false. The "own" and "others"
	 * methods for the same kind of change test the same bit, so they return the same answer for a
	 * given type.
	 */
	public boolean ownUpdatesAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "ownUpdatesAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_UPDATES) != 0;

		logger.exiting ("DatabaseMetaData", "ownUpdatesAreVisible", supported);
		return supported;
	}

	/**
	 * Same lookup as ownUpdatesAreVisible, but tests the deletions-sensitivity bit.
	 */
	public boolean ownDeletesAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "ownDeletesAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_DELETIONS) != 0;

		logger.exiting ("DatabaseMetaData", "ownDeletesAreVisible", supported);
		return supported;
	}

	/**
	 * Same lookup as ownUpdatesAreVisible, but tests the additions-sensitivity bit.
	 */
	public boolean ownInsertsAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "ownInsertsAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_ADDITIONS) != 0;

		logger.exiting ("DatabaseMetaData", "ownInsertsAreVisible", supported);
		return supported;
	}

	/**
	 * Tests the same updates-sensitivity bit as ownUpdatesAreVisible for the same cursor kind.
	 */
	public boolean othersUpdatesAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "otherUpdatesAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_UPDATES) != 0;

		logger.exiting ("DatabaseMetaData", "otherUpdatesAreVisible", supported);
		return supported;
	}

	/**
	 * Tests the same deletions-sensitivity bit as ownDeletesAreVisible.
	 */
	public boolean othersDeletesAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "othersDeletesAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_DELETIONS) != 0;

		logger.exiting ("DatabaseMetaData", "othersDeletesAreVisible", supported);
		return supported;
	}

	/**
	 * Tests the same additions-sensitivity bit as ownInsertsAreVisible.
	 */
	public boolean othersInsertsAreVisible(int resultSetType) throws SQLException {
		logger.entering ("DatabaseMetaData", "othersInsertsAreVisible");

		int options = 0;		
		
		switch (resultSetType) {
		case ResultSet.TYPE_FORWARD_ONLY:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STATIC_CURSOR_ATTRIBUTES2);
			break;
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			options = conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_DYNAMIC_CURSOR_ATTRIBUTES2);
			break;
		}
		boolean supported = (options & OdbcConstants.SQL_CA2_SENSITIVITY_ADDITIONS) != 0;

		logger.exiting ("DatabaseMetaData", "othersInsertsAreVisible", supported);
		return supported;
	}

	/**
	 * None of the three change-detection methods queries the driver; each one logs and throws
	 * SQLFeatureNotSupportedException, whatever the type.
	 */
	public boolean updatesAreDetected(int type) throws SQLException {
		logger.entering ("DatabaseMetaData", "updatesAreDetected");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "updatesAreDetected", e);
		throw e;
	}

	public boolean deletesAreDetected(int type) throws SQLException {
		logger.entering ("DatabaseMetaData", "deletesAreDetected");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "deletesAreDetected", e);
		throw e;
	}

	public boolean insertsAreDetected(int type) throws SQLException {
		logger.entering ("DatabaseMetaData", "insertsAreDetected");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "insertsAreDetected", e);
		throw e;
	}

	/**
	 * A fixed answer of true that does not depend on the driver.
	 */
	public boolean supportsBatchUpdates() throws SQLException {
		logger.entering("DatabaseMetaData", "supportsBatchUpdates");

		boolean supports = true;
		
		logger.exiting("DatabaseMetaData", "supportsBatchUpdates", supports);
		return supports;
	}

	/**
	 * The JDBC filter arguments are not passed on. The rows come from LocalResultSet.getUDT, which
	 * takes no arguments.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getUDTs");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
        rs.getUDT();

        logger.exiting ("DatabaseMetaData", "getUDTs", rs);
		return rs;
	}

	/**
	 * Returns the same Connection instance that was given to the constructor.
	 */
	public Connection getConnection() throws SQLException {
		
		logger.entering ("DatabaseMetaData", "getConnection");
		
		Connection cn = conn;
		
		logger.exiting ("DatabaseMetaData", "getConnection", cn);
		return cn;
	}

	/**
	 * This method and the three after it return a fixed false without querying the driver.
	 */
	public boolean supportsSavepoints() throws SQLException {
		
		logger.entering ("DatabaseMetaData", "supportsSavepoints");
		
		logger.exiting ("DatabaseMetaData", "supportsSavepoints", false);
		return false;
	}

	public boolean supportsNamedParameters() throws SQLException {
		
		logger.entering ("DatabaseMetaData", "supportsNamedParameters");
		
		logger.exiting ("DatabaseMetaData", "supportsNamedParameters", false);
		return false;
	}

	public boolean supportsMultipleOpenResults() throws SQLException {
		
		logger.entering ("DatabaseMetaData", "supportsMultipleOpenResults");
		
		logger.exiting ("DatabaseMetaData", "supportsMultipleOpenResults", false);
		return false;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException {
		
		logger.entering ("DatabaseMetaData", "supportsGetGeneratedKeys");
		
		logger.exiting ("DatabaseMetaData", "supportsGetGeneratedKeys", false);
		return false;
	}

	/**
	 * As with getUDTs, the filter arguments are not passed on; getSuperTypes on the result set
	 * takes none.
	 */
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
		
		logger.entering ("DatabaseMetaData", "getSuperTypes");
		
		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getSuperTypes();

        logger.exiting ("DatabaseMetaData", "getSuperTypes", rs);
		return rs;
	}

	/**
	 * The filter arguments are not passed on; LocalResultSet.getSuperTables takes none.
	 */
	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		logger.entering ("DatabaseMetaData", "getSuperTables");

		LocalResultSet rs = new LocalResultSet(conn, logger);
		rs.getSuperTables();
        
        logger.exiting ("DatabaseMetaData", "getSuperTables", rs);
		return rs;
	}

	/**
	 * Logs and throws SQLFeatureNotSupportedException for any arguments.
	 */
	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
			String attributeNamePattern) throws SQLException {
		
		logger.entering ("DatabaseMetaData", "getAttributes");
		
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getAttributes", e);
		throw e;
	}

	/**
	 * Support follows the cursor commit behaviour: with SQL_CB_PRESERVE only
	 * HOLD_CURSORS_OVER_COMMIT is supported, and otherwise only CLOSE_CURSORS_AT_COMMIT. A
	 * holdability value that is neither constant gives false in both cases.
	 */
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		logger.entering ("DatabaseMetaData", "supportsResultSetHoldability", holdability);
		
		boolean supported;

		if (conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_COMMIT_BEHAVIOR) == OdbcConstants.SQL_CB_PRESERVE) {
			supported = holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
		} else if (holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			supported = true;
		} else {
			supported = false;
		}
		
		logger.exiting ("DatabaseMetaData", "supportsResultSetHoldability", supported);
		return supported;
	}

	/**
	 * Reports HOLD when cursors survive a commit and CLOSE otherwise, using the same test as
	 * supportsResultSetHoldability so the two methods agree.
	 */
	public int getResultSetHoldability() throws SQLException {
		logger.entering ("DatabaseMetaData", "getResultSetHoldability");
		
		int holdability;
		
		if (conn.getOdbc().getInfoSmallint(conn.getDbcHandle(), OdbcConstants.SQL_CURSOR_COMMIT_BEHAVIOR) == OdbcConstants.SQL_CB_PRESERVE) {
			holdability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
		} else {
			holdability = ResultSet.CLOSE_CURSORS_AT_COMMIT;
		}
		
		logger.exiting ("DatabaseMetaData", "getResultSetHoldability", holdability);
		return holdability;
	}

	/**
	 * Assumes ODBC's ##.##.#### layout for SQL_DBMS_VER and takes the first two characters as the
	 * major number, so "12.34.5678" gives 12. A shorter reply makes substring throw
	 * StringIndexOutOfBoundsException, and non-digit characters make parseInt throw
	 * NumberFormatException.
	 */
	public int getDatabaseMajorVersion() throws SQLException {
		logger.entering ("DatabaseMetaData", "getDatabaseMajorVersion");
		
		int major = Integer.parseInt(conn.getOdbc().getInfoString(conn.getDbcHandle(), OdbcConstants.SQL_DBMS_VER).substring(0, 2));
		
		logger.exiting ("DatabaseMetaData", "getDatabaseMajorVersion", major);
		return major;
	}

	/**
	 * Characters at positions 3 and 4, just after the first dot, give the minor number, so
	 * "12.34.5678" gives 34. The same StringIndexOutOfBoundsException and NumberFormatException
	 * cases apply as for the major number.
	 */
	public int getDatabaseMinorVersion() throws SQLException {
		logger.entering ("DatabaseMetaData", "getDatabaseMinorVersion");
		
		int minor = Integer.parseInt(conn.getOdbc().getInfoString (conn.getDbcHandle(), OdbcConstants.SQL_DBMS_VER).substring(3, 5));

		logger.exiting ("DatabaseMetaData", "getDatabaseMinorVersion", minor);
		return minor;
	}

	/**
	 * This method and the next return the fixed values 1 and 4; neither comes from the driver.
	 */
	public int getJDBCMajorVersion() throws SQLException {
		logger.entering ("DatabaseMetaData", "getJDBCMajorVersion");
		
		int major = 1;
		
		logger.exiting ("DatabaseMetaData", "getJDBCMajorVersion", major);
		return major;
	}

	public int getJDBCMinorVersion() throws SQLException {
		logger.entering ("DatabaseMetaData", "getJDBCMinorVersion");
		
		int minor = 4;

		logger.exiting ("DatabaseMetaData", "getJDBCMonorVersion", minor);
		return minor;
	}

	/**
	 * Chooses the SQLSTATE convention from the CLI conformance mask. The X/Open CLI version 1 bit
	 * selects sqlStateXOpen, and its absence selects sqlStateSQL; both constants are inherited
	 * from java.sql.DatabaseMetaData.
	 */
	public int getSQLStateType() throws SQLException {
		logger.entering ("DatabaseMetaData", "getSQLStateType");
		
		int stateType;
		
		if ((conn.getOdbc().getInfoInteger(conn.getDbcHandle(), OdbcConstants.SQL_STANDARD_CLI_CONFORMANCE) & 
				OdbcConstants.SQL_SCC_XOPEN_CLI_VERSION1) != 0) {
			stateType = sqlStateXOpen;
		} else {
			stateType = sqlStateSQL;
		}

		logger.exiting ("DatabaseMetaData", "getSQLStateType", stateType);
		return stateType;
	}

	/**
	 * A fixed answer of true that does not depend on the driver.
	 */
	public boolean locatorsUpdateCopy() throws SQLException {
		logger.entering ("DatabaseMetaData", "locatorsUpdateCopy");
		
		boolean support = true;
		
		logger.exiting ("DatabaseMetaData", "locatorsUpdateCopy", support);
		return support;
	}

	public boolean supportsStatementPooling() throws SQLException {
		logger.entering ("DatabaseMetaData", "supportsStatementPooling");
		
		boolean supports = false;
		
		logger.exiting ("DatabaseMetaData", "supportsStatementPooling", supports);
		return supports;
	}

	/**
	 * RowId values are reported as unsupported, without a query to the driver.
	 */
	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		logger.entering ("DatabaseMetaData", "getRowIdLifetime");
		
		RowIdLifetime rowIdLifeTime = RowIdLifetime.ROWID_UNSUPPORTED;
		
		logger.exiting ("DatabaseMetaData", "getRowIdLifetime", rowIdLifeTime);
		return rowIdLifeTime;
	}

	/**
	 * The catalog-filtered overload throws SQLFeatureNotSupportedException, while the overload
	 * without arguments returns a LocalResultSet.
	 */
	@Override
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		logger.entering ("DatabaseMetaData", "getSchemas");
		
		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getSchemas", e);
		throw e;
	}

	/**
	 * This method and the next return a fixed false without querying the driver.
	 */
	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		logger.entering ("DatabaseMetaData", "supportsStoredFunctionsUsingCallSyntax");
		boolean supports = false;
		logger.exiting ("DatabaseMetaData", "supportsStoredFunctionsUsingCallSyntax", supports);
		return supports;
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		logger.entering ("DatabaseMetaData", "autoCommitFailureClosesAllResultSets");
		boolean closes = false;
		logger.exiting ("DatabaseMetaData", "autoCommitFailureClosesAllResultSets", closes);
		return closes;
	}

	/**
	 * Built through a LocalResultSet in the same way as the other catalog results; this.conn is
	 * the same field that the other methods use.
	 */
	@Override
	public ResultSet getClientInfoProperties() throws SQLException {
		logger.entering ("DatabaseMetaData", "getClientInfoProperties");
		
		LocalResultSet rs = new LocalResultSet(this.conn, logger);
		rs.getClientInfoProperties();

		logger.exiting ("DatabaseMetaData", "getClientInfoProperties", rs);
		return rs;
	}

	/**
	 * Function listings are not available; this method and getFunctionColumns each log and throw
	 * SQLFeatureNotSupportedException.
	 */
	@Override
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
			throws SQLException {
		logger.entering ("DatabaseMetaData", "getFunctions");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getFunctions", e);
		throw e;
	}

	@Override
	public ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern) throws SQLException {
		logger.entering ("DatabaseMetaData", "getFunctionColumns");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getFunctionColumns", e);
		throw e;
	}

	/**
	 * Both wrapper methods log and throw SQLFeatureNotSupportedException, for any interface
	 * argument.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {

		logger.entering ("DatabaseMetaData", "unwrap");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "unwrap", e);
		throw e;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {

		logger.entering ("DatabaseMetaData", "isWrapperFor");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "isWrapperFor", e);
		throw e;
	}

	/**
	 * Logs and throws SQLFeatureNotSupportedException, whatever the catalog, patterns or column
	 * pattern.
	 */
	@Override
	public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {

		logger.entering ("DatabaseMetaData", "getPseudoColumns");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "getPseudoColumns", e);
		throw e;
	}

	/**
	 * Logs and throws SQLFeatureNotSupportedException instead of answering true or false.
	 */
	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {

		logger.entering ("DatabaseMetaData", "generatedKeyAlwaysReturned");

		SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException();
		logger.throwing("DatabaseMetaData", "generatedKeyAlwaysReturned", e);
		throw e;
	}

}
