/*
 * Checks DatabaseMetaData on an Access file and on a workbook: single answers drawn from driver
 * info, the booleans derived from them, and listings of tables, columns, indexes, types and
 * procedures. Each test opens one connection through mdb() or xls(), which store it in conn so
 * that the @After method closes it. Several tests create tables on the workbook connection before
 * listing them. The column helper drains a listing into a list of strings for comparisons that
 * depend on order.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Database metadata: the answers read from SQLGetInfo (job 12) and the listings (job 13).
 * MDB Tools answers only a few SQLGetInfo types (the rest fail without diagnostics) and its
 * SQLStatistics and SQLSpecialColumns leave a statement whose first fetch crashes the JVM, so
 * most of these run on a workbook, whose calls reach the SQLite ODBC driver.
 */
public class MetaDataTest {
	/**
	 * Holds the connection the current test opened; JUnit makes a new instance for each test, so
	 * it starts null every time.
	 */
	private Connection conn;

	@After
	public void close() throws Exception {
		// The null check covers a test that failed before any connection was stored.
		if (conn != null)
			conn.close();
	}

	private DatabaseMetaData mdb() throws Exception {
		conn = TestFiles.mdbConnection();
		return conn.getMetaData();
	}

	private DatabaseMetaData xls() throws Exception {
		conn = TestFiles.xlsConnection();
		return conn.getMetaData();
	}

	/**
	 * Reads from the current position to the end, so rows already passed with next() are left out
	 * and the result set is exhausted afterwards.
	 */
	private static List<String> column(ResultSet rs, int col) throws SQLException {
		List<String> values = new ArrayList<>();
		while (rs.next())
			values.add(rs.getString(col));
		return values;
	}

	// Job 12

	@Test
	public void answersFromMdbTools() throws Exception {
		DatabaseMetaData md = mdb();
		assertEquals("MDBTOOLS", md.getDatabaseProductName());
		// The version must be three dot-separated numbers; on failure the message shows the actual
		// text.
		assertTrue(md.getDatabaseProductVersion(), md.getDatabaseProductVersion().matches("\\d+\\.\\d+\\.\\d+"));
		assertEquals("Quatatra JDBC-Access Gateway", md.getDriverName());
		assertEquals("\"", md.getIdentifierQuoteString());
		assertEquals(65000, md.getMaxStatementLength());
		assertEquals(".", md.getCatalogSeparator());
		assertTrue(md.isCatalogAtStart());
	}

	@Test
	public void answersFromSqliteOdbc() throws Exception {
		DatabaseMetaData md = xls();
		assertEquals("SQLite", md.getDatabaseProductName());
		assertEquals("", md.getUserName());
		assertFalse(md.isReadOnly());
		assertEquals(255, md.getMaxTableNameLength());
		assertEquals(16384, md.getMaxStatementLength());
		assertEquals("", md.getNumericFunctions());
		assertTrue(md.getSQLKeywords(), md.getSQLKeywords().startsWith("CREATE,SELECT,DROP,"));
		assertEquals("\\", md.getSearchStringEscape());
		assertTrue(md.supportsTransactions());
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, md.getDefaultTransactionIsolation());
		assertTrue(md.supportsMinimumSQLGrammar());
		assertFalse(md.supportsCoreSQLGrammar());
		assertTrue(md.supportsANSI92EntryLevelSQL());
		assertTrue(md.supportsUnionAll());
	}

	@Test
	public void driverVersionAgreesWithMajorAndMinor() throws Exception {
		DatabaseMetaData md = xls();
		// Major 3 and minor 51, for instance, give "03.51", which must equal the first five
		// characters of the version string.
		assertEquals(String.format("%02d.%02d", md.getDriverMajorVersion(), md.getDriverMinorVersion()),
				md.getDriverVersion().substring(0, 5));
	}

	@Test
	public void anInfoTypeTheDriverDoesNotAnswerThrowsForEachReplyWidth() throws Exception {
		// All three calls succeed on the workbook; on the Access file each must throw, one for
		// each width of reply: string, 16-bit and 32-bit.
		DatabaseMetaData md = mdb();
		try {
			md.getUserName();
			fail("string reply");
		} catch (SQLException expected) {
		}
		try {
			md.supportsTransactions();
			fail("16-bit reply");
		} catch (SQLException expected) {
		}
		try {
			md.getNumericFunctions();
			fail("32-bit reply");
		} catch (SQLException expected) {
		}
	}

	@Test
	public void transactionNoneOnlyWhenNoIsolationLevelIsReported() throws Exception {
		// SQLite ODBC reports SQL_TXN_ISOLATION_OPTION = 8 (serializable only).
		DatabaseMetaData md = xls();
		// With only the serializable bit set, NONE and READ_COMMITTED both answer false.
		assertFalse(md.supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE));
		assertTrue(md.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE));
		assertFalse(md.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED));
	}

	@Test
	public void caseSensitiveIdentifiersSupportMixedCaseButStoreNoCase() throws Exception {
		// SQL_IDENTIFIER_CASE and SQL_QUOTED_IDENTIFIER_CASE are both SQL_IC_SENSITIVE.
		DatabaseMetaData md = xls();
		// A case-sensitive setting gives true for mixed-case support but false for every stores
		// answer, plain and quoted.
		assertTrue(md.supportsMixedCaseIdentifiers());
		assertFalse(md.storesMixedCaseIdentifiers());
		assertFalse(md.storesUpperCaseIdentifiers());
		assertFalse(md.storesLowerCaseIdentifiers());
		assertTrue(md.supportsMixedCaseQuotedIdentifiers());
		assertFalse(md.storesMixedCaseQuotedIdentifiers());
	}

	@Test
	public void nullCollationAtStartAnswersOnlyAtStart() throws Exception {
		DatabaseMetaData md = xls();
		// Exactly one of the four null-ordering answers is true.
		assertTrue(md.nullsAreSortedAtStart());
		assertFalse(md.nullsAreSortedHigh());
		assertFalse(md.nullsAreSortedLow());
		assertFalse(md.nullsAreSortedAtEnd());
	}

	@Test
	public void transactionCapableAllIsTheOnlyKindReported() throws Exception {
		DatabaseMetaData md = xls();
		// Only the combined definition-and-manipulation answer is true; the other three read
		// false.
		assertTrue(md.supportsDataDefinitionAndDataManipulationTransactions());
		assertFalse(md.supportsDataManipulationTransactionsOnly());
		assertFalse(md.dataDefinitionCausesTransactionCommit());
		assertFalse(md.dataDefinitionIgnoredInTransactions());
	}

	@Test
	public void cursorTypesAndConcurrencyReadTheWordOfTheirType() throws Exception {
		DatabaseMetaData md = xls();
		// Scroll-insensitive cursors are offered, scroll-sensitive ones are not.
		assertTrue(md.supportsResultSetType(ResultSet.TYPE_FORWARD_ONLY));
		assertTrue(md.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE));
		assertFalse(md.supportsResultSetType(ResultSet.TYPE_SCROLL_SENSITIVE));
		assertTrue(md.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY));
		// Updatable concurrency is reported for forward-only cursors.
		assertTrue(md.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE));
		// 0 is not a result-set type constant, so the answer is false.
		assertFalse(md.supportsResultSetConcurrency(0, ResultSet.CONCUR_READ_ONLY));
	}

	@Test
	public void holdabilityFollowsPreservedCursorsOnCommit() throws Exception {
		DatabaseMetaData md = xls();
		assertTrue(md.supportsOpenCursorsAcrossCommit());
		assertTrue(md.supportsOpenStatementsAcrossCommit());
		// Holding cursors over commit is the default and the only holdability accepted.
		assertEquals(ResultSet.HOLD_CURSORS_OVER_COMMIT, md.getResultSetHoldability());
		assertTrue(md.supportsResultSetHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT));
		assertFalse(md.supportsResultSetHoldability(ResultSet.CLOSE_CURSORS_AT_COMMIT));
	}

	// Job 13

	@Test
	public void mdbListsItsTablesAndColumns() throws Exception {
		DatabaseMetaData md = mdb();
		ResultSet rs = md.getTables(null, null, "%", null);
		String type = null;
		// Every row is scanned, keeping the type of the row named Items and checking that its
		// catalog column is an empty string.
		while (rs.next())
			if ("Items".equals(rs.getString(3))) {
				type = rs.getString(4);
				assertEquals("", rs.getString(1));
			}
		assertEquals("TABLE", type);
		rs = md.getColumns(null, null, "Items", "%");
		assertTrue(rs.next());
		assertEquals("ID", rs.getString(4));
		// Column 5 holds the JDBC type code INTEGER, while column 6 holds the type name LONGINT as
		// the source reports it.
		assertEquals(Types.INTEGER, rs.getInt(5));
		assertEquals("LONGINT", rs.getString(6));
		// The helper continues after ID, so the list holds the remaining eight names in table
		// order.
		List<String> rest = column(rs, 4);
		assertEquals(Arrays.asList("Name", "Price", "Qty", "Flag", "Added", "Notes", "Cost", "Tag"), rest);
	}

	@Test
	public void emptyListingsHaveNoRows() throws Exception {
		DatabaseMetaData md = mdb();
		// Keys, cross references, user types, super types, super tables and client info properties
		// all come back as listings with no rows.
		assertFalse(md.getPrimaryKeys(null, null, "Items").next());
		assertFalse(md.getImportedKeys(null, null, "Items").next());
		assertFalse(md.getExportedKeys(null, null, "Items").next());
		assertFalse(md.getCrossReference(null, null, "Items", null, null, "Items").next());
		assertFalse(md.getUDTs(null, null, "%", null).next());
		assertFalse(md.getSuperTypes(null, null, "%").next());
		assertFalse(md.getSuperTables(null, null, "%").next());
		assertFalse(md.getClientInfoProperties().next());
	}

	@Test
	public void typeInfoIndexInfoProceduresAndVersionColumnsFromTheDriver() throws Exception {
		DatabaseMetaData md = xls();
		Statement s = conn.createStatement();
		// Table T gets a unique index on a and a non-unique one on b, so the index listing has
		// known contents.
		s.executeUpdate("CREATE TABLE T (a INTEGER, b VARCHAR(10))");
		s.executeUpdate("CREATE UNIQUE INDEX TA ON T (a)");
		s.executeUpdate("CREATE INDEX TB ON T (b)");

		ResultSet rs = md.getTypeInfo();
		int varchar = 0;
		// If no row is named varchar the value stays 0 and the assertion fails.
		while (rs.next())
			if ("varchar".equals(rs.getString(1)))
				varchar = rs.getInt(2);
		assertEquals(Types.VARCHAR, varchar);

		rs = md.getIndexInfo(null, null, "T", false, true);
		assertTrue(rs.next());
		assertEquals("T", rs.getString(3));
		List<String> names = new ArrayList<>();
		// Each row becomes INDEX_NAME:COLUMN_NAME:NON_UNIQUE from columns 6, 9 and 4, so TA:a:0
		// marks the unique index; the list is sorted so the check does not depend on row order.
		do
			names.add(rs.getString(6) + ":" + rs.getString(9) + ":" + rs.getString(4));
		while (rs.next());
		names.sort(null);
		assertEquals(Arrays.asList("TA:a:0", "TB:b:1"), names);
		// Asking for unique indexes only leaves TA.
		assertEquals(Arrays.asList("TA"), column(md.getIndexInfo(null, null, "T", true, true), 6));

		rs = md.getProcedures(null, null, "%");
		// These listings have no rows but still carry the standard column labels at the standard
		// positions.
		assertEquals("PROCEDURE_NAME", rs.getMetaData().getColumnLabel(3));
		assertFalse(rs.next());
		rs = md.getProcedureColumns(null, null, "%", "%");
		assertEquals("COLUMN_NAME", rs.getMetaData().getColumnLabel(4));
		assertFalse(rs.next());
		rs = md.getVersionColumns(null, null, "T");
		assertEquals("COLUMN_NAME", rs.getMetaData().getColumnLabel(2));
		assertFalse(rs.next());
	}

	@Test
	public void schemasListTheSchemaColumnBeforeTheCatalogColumn() throws Exception {
		ResultSet rs = xls().getSchemas();
		// The schema column comes first and the catalog column second, and there is no third.
		assertEquals(2, rs.getMetaData().getColumnCount());
		assertEquals("TABLE_SCHEM", rs.getMetaData().getColumnLabel(1));
		assertEquals("TABLE_CAT", rs.getMetaData().getColumnLabel(2));
		assertTrue(rs.next());
		try {
			rs.getString(3);
			fail();
		} catch (SQLException e) {
			// Reading past the two columns fails with this exact message.
			assertEquals("column index out of range", e.getMessage());
		}
	}

	@Test
	public void catalogsAndTableTypes() throws Exception {
		DatabaseMetaData md = xls();
		ResultSet rs = md.getCatalogs();
		assertEquals(1, rs.getMetaData().getColumnCount());
		assertEquals("TABLE_CAT", rs.getMetaData().getColumnLabel(1));
		rs = md.getTableTypes();
		// The three table types come back in this order, and the later next() checks that the
		// listing stays at its end.
		assertEquals(Arrays.asList("TABLE", "VIEW", "SYSTEM TABLE"), column(rs, 1));
		assertFalse(rs.next());
	}

	@Test
	public void closingListingMetaDataLeavesTheListingOpen() throws Exception {
		ResultSet rs = xls().getTables(null, null, "%", null);
		((LocalResultSetMetaData) rs.getMetaData()).close();
		assertTrue(rs.next());
		assertEquals("Sheet1$", rs.getString(3));
	}

	@Test
	public void tableAndColumnPatternsReachTheDriverAndPercentMeansAll() throws Exception {
		DatabaseMetaData md = xls();
		assertEquals(Arrays.asList("Sheet1$", "Sheet2$"), column(md.getTables(null, null, "Sheet%", null), 3));
		// A type filter of VIEW and TABLE gives both sheets, while VIEW alone gives none.
		assertEquals(Arrays.asList("Sheet1$", "Sheet2$"), column(md.getTables(null, null, "%", new String[] { "VIEW", "TABLE" }), 3));
		assertEquals(Arrays.asList(), column(md.getTables(null, null, "%", new String[] { "VIEW" }), 3));
		// Columns come back in sheet order, and the pattern Q% keeps only Qty.
		assertEquals(Arrays.asList("Name", "Qty", "Price"), column(md.getColumns(null, null, "Sheet1$", "%"), 4));
		assertEquals(Arrays.asList("Qty"), column(md.getColumns(null, null, "Sheet1$", "Q%"), 4));
	}

	@Test
	public void columnTypesOutsideTheRewritePassUnchanged() throws Exception {
		// No driver here reports -8, -10 or -11 in a columns listing: SQLite ODBC gives GUID,
		// UNIQUEIDENTIFIER, NCHAR and NVARCHAR columns as 12 (VARCHAR).
		DatabaseMetaData md = xls();
		conn.createStatement().executeUpdate("CREATE TABLE G (g GUID, f BIT, b BLOB)");
		ResultSet rs = md.getColumns(null, null, "G", "%");
		// GUID is listed as VARCHAR, BIT stays BIT and BLOB becomes BINARY, in declaration order.
		int[] expected = { Types.VARCHAR, Types.BIT, Types.BINARY };
		for (int type : expected) {
			assertTrue(rs.next());
			assertEquals(type, rs.getInt(5));
			// DATA_TYPE in column 5 and SQL_DATA_TYPE in column 14 must hold the same code.
			assertEquals(type, rs.getInt(14));
		}
		assertFalse(rs.next());
	}
}
