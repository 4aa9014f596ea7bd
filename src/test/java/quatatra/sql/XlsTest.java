/*
 * JUnit 4 tests that drive the quatatra xls driver through plain JDBC against a workbook written
 * by TestFiles. open() connects to a freshly written workbook before each test and close() shuts
 * it afterward, so each test starts from Sheet1 with three rows and Sheet2 with two, whatever
 * earlier tests changed. Most tests run SQL against those sheets and check exact counts, values,
 * SQLState codes and messages; others check that unsupported calls throw
 * SQLFeatureNotSupportedException.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs that write or scroll, on a workbook through the stand-in driver: statements (5),
 * prepared statements (6), batches (7), callable statements (8), scrolling (9) and transactions
 * (14), with connecting to a workbook (4).
 */
public class XlsTest {
	/**
	 * Set to null by connectionState after it closes the connection itself, which close() checks
	 * for.
	 */
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = TestFiles.xlsConnection();
	}

	@After
	public void close() throws Exception {
		if (conn != null)
			conn.close();
	}

	/**
	 * Runs SELECT COUNT(*) with the sheet name in square brackets, e.g. count("Sheet1$") queries
	 * [Sheet1$], and fails the test if no row comes back.
	 */
	private int count(String sheet) throws SQLException {
		try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM [" + sheet + "]")) {
			assertTrue(rs.next());
			return rs.getInt(1);
		}
	}

	// Job 4

	@Test
	public void connectsToAWorkbookWithDbqFromProperties() throws Exception {
		Properties info = new Properties();
		info.setProperty("DBQ", TestFiles.xls().getPath());
		// DBQ comes only from the Properties while the URL carries just FIL, so the connect
		// succeeds only if the driver reads both.
		try (Connection c = DriverManager.getConnection("jdbc:quatatra:xls?FIL=excel 8.0", info)) {
			assertTrue(c instanceof xlsConnection);
			assertFalse(c.isClosed());
		}
		// The driver is expected to have written jdbc-xls.log in the JVM temp directory by now.
		assertTrue(new java.io.File(System.getProperty("java.io.tmpdir"), "jdbc-xls.log").exists());
		// Counts through the connection from open(), as c is already closed; the header row is not
		// counted, giving three.
		assertEquals(3, count("Sheet1$"));
	}

	@Test
	public void connectRefusesAMissingDbqAndAMissingWorkbook() throws Exception {
		try {
			DriverManager.getConnection("jdbc:quatatra:xls?FIL=excel 8.0");
			fail();
		} catch (SQLException e) {
			// The exact text is checked, so changing the driver's message breaks this test.
			assertEquals("DBQ must be provided to connect to database", e.getMessage());
		}
		try {
			DriverManager.getConnection("jdbc:quatatra:xls?DBQ=/nonexistent/book.xls");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("/nonexistent/book.xls"));
			// 08001 is the SQL standard state for a client that could not open a connection.
			assertEquals("08001", e.getSQLState());
		}
	}

	@Test
	public void querySheetThatDoesNotExistGivesTheDriversError() throws Exception {
		try {
			conn.createStatement().executeQuery("SELECT * FROM [Nosuch$]");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Nosuch$"));
			// HY000 is the general error state; the message must name the missing sheet.
			assertEquals("HY000", e.getSQLState());
		}
	}

	// Job 5

	@Test
	public void statementUpdatesAndExecuteBothOutcomes() throws Exception {
		Statement s = conn.createStatement();
		assertTrue(s instanceof quatatra.sql.Statement);
		// Only apple and pear have a Price, so two rows change and apple's Qty goes from 10 to 11,
		// checked below.
		assertEquals(2, s.executeUpdate("UPDATE [Sheet1$] SET Qty = Qty + 1 WHERE Price IS NOT NULL"));
		// execute returns false for a DELETE; its one deleted row, plum, shows in getUpdateCount
		// and no ResultSet exists.
		assertFalse(s.execute("DELETE FROM [Sheet1$] WHERE Name = 'plum'"));
		assertEquals(1, s.getUpdateCount());
		assertNull(s.getResultSet());
		// A SELECT makes execute return true and the update count -1; ORDER BY Name puts apple
		// first.
		assertTrue(s.execute("SELECT Name, Qty FROM [Sheet1$] ORDER BY Name"));
		assertEquals(-1, s.getUpdateCount());
		ResultSet rs = s.getResultSet();
		assertTrue(rs.next());
		assertEquals("apple", rs.getString(1));
		assertEquals(11, rs.getInt(2));
		// With no further results getMoreResults is false and the update count stays -1, the JDBC
		// sign that results are exhausted.
		assertFalse(s.getMoreResults());
		assertEquals(-1, s.getUpdateCount());
		assertNull(s.getWarnings());
		s.close();
		assertTrue(s.isClosed());
	}

	@Test
	public void statementAttributes() throws Exception {
		Statement s = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, s.getResultSetType());
		// A cap of two on the three-row sheet, so the third next() below returns false.
		s.setMaxRows(2);
		assertEquals(2, s.getMaxRows());
		s.setQueryTimeout(5);
		try {
			s.setCursorName("C1");
			fail();
		} catch (SQLException e) {
			// IM001 is the ODBC state for a function the driver does not support.
			assertEquals("IM001", e.getSQLState());
		}
		ResultSet rs = s.executeQuery("SELECT Name FROM [Sheet1$]");
		assertNotNull(rs.getCursorName());
		assertEquals(rs.getConcurrency(), s.getResultSetConcurrency());
		assertTrue(rs.next());
		assertTrue(rs.next());
		assertFalse(rs.next());
		s.cancel();
		try {
			// unwrap is refused even for the java.sql.Statement interface itself.
			s.unwrap(Statement.class);
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
		try {
			// A plain Statement refuses SQL-text batches; batches run here only through
			// PreparedStatement.
			s.addBatch("DELETE FROM [Sheet1$]");
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
		Statement forward = conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		assertEquals(ResultSet.TYPE_FORWARD_ONLY, forward.getResultSetType());
	}

	// Job 6

	@Test
	public void preparedUpdatesWithEachParameterType() throws Exception {
		Statement ddl = conn.createStatement();
		// One column per setter type used below, created as a new table in the workbook.
		ddl.executeUpdate("CREATE TABLE T (b BIT, y TINYINT, s SMALLINT, i INTEGER, l BIGINT, f REAL, d DOUBLE, "
				+ "n NUMERIC(10,2), v VARCHAR(20), dt DATE, tm TIME, ts TIMESTAMP)");
		PreparedStatement ps = conn.prepareStatement("INSERT INTO T VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		ps.setBoolean(1, true);
		ps.setByte(2, (byte) 7);
		ps.setShort(3, (short) 300);
		ps.setInt(4, 70000);
		ps.setLong(5, 5000000000L);
		ps.setFloat(6, 1.25f);
		ps.setDouble(7, 2.5);
		ps.setBigDecimal(8, new BigDecimal("123.45"));
		ps.setString(9, "hello");
		ps.setDate(10, java.sql.Date.valueOf("2024-03-05"));
		ps.setTime(11, java.sql.Time.valueOf("10:15:30"));
		ps.setTimestamp(12, java.sql.Timestamp.valueOf("2024-03-05 10:15:30.25"));
		assertEquals(1, ps.executeUpdate());

		// Only parameters 1, 2 and 9 to 12 are reset; 3 to 8 keep their first values, so the
		// second row repeats i = 70000.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		ps.setNull(1, Types.BIT);
		ps.setNull(2, Types.TINYINT);
		ps.setString(9, null);
		// The Calendar overloads, plus a null Calendar for the timestamp; the checks below expect
		// the same values back as given here.
		ps.setDate(10, java.sql.Date.valueOf("2023-12-31"), utc);
		ps.setTime(11, java.sql.Time.valueOf("23:59:58"), utc);
		ps.setTimestamp(12, java.sql.Timestamp.valueOf("2023-12-31 23:59:58"), null);
		assertFalse(ps.execute());
		assertEquals(1, ps.getUpdateCount());
		assertFalse(ps.getMoreResults());
		assertEquals(-1, ps.getUpdateCount());

		// Both rows share i, so b DESC orders them; the test expects the true row first and the
		// null row second.
		ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM T ORDER BY i, b DESC");
		assertTrue(rs.next());
		assertTrue(rs.getBoolean(1));
		assertEquals(7, rs.getByte(2));
		assertEquals(300, rs.getShort(3));
		assertEquals(70000, rs.getInt(4));
		assertEquals(5000000000L, rs.getLong(5));
		assertEquals(1.25f, rs.getFloat(6), 0);
		assertEquals(2.5, rs.getDouble(7), 0);
		// compareTo ignores scale, so 123.45 matches a value read back as 123.450, where equals
		// would not.
		assertEquals(0, new BigDecimal("123.45").compareTo(rs.getBigDecimal(8)));
		assertEquals("hello", rs.getString(9));
		assertEquals(java.sql.Date.valueOf("2024-03-05"), rs.getDate(10));
		assertEquals(java.sql.Time.valueOf("10:15:30"), rs.getTime(11));
		assertEquals(java.sql.Timestamp.valueOf("2024-03-05 10:15:30.25"), rs.getTimestamp(12));
		assertTrue(rs.next());
		rs.getBoolean(1);
		// getBoolean on a NULL returns a plain boolean, so wasNull is the only sign the bit was
		// unset.
		assertTrue(rs.wasNull());
		assertNull(rs.getString(9));
		assertEquals(java.sql.Date.valueOf("2023-12-31"), rs.getDate(10));
		assertEquals(java.sql.Time.valueOf("23:59:58"), rs.getTime(11));
		assertEquals(java.sql.Timestamp.valueOf("2023-12-31 23:59:58"), rs.getTimestamp(12));
	}

	@Test
	public void preparedQueryClearParametersAndMetaData() throws Exception {
		PreparedStatement ps = conn.prepareStatement("SELECT Name, Qty FROM [Sheet1$] WHERE Qty > ? ORDER BY Qty");
		// Metadata is read before any parameter is bound or the query runs.
		assertEquals(2, ps.getMetaData().getColumnCount());
		assertEquals("Qty", ps.getMetaData().getColumnLabel(2));
		// Qty > 15 matches pear (20) and plum (30); ORDER BY Qty puts pear first.
		ps.setInt(1, 15);
		ResultSet first = ps.executeQuery();
		assertTrue(first.next());
		assertEquals("pear", first.getString(1));
		ps.clearParameters();
		// Rebinding 25 as a double leaves only plum (30).
		ps.setDouble(1, 25);
		assertTrue(ps.execute());
		ResultSet rs = ps.getResultSet();
		// Closing the earlier result set must not close the one from the second execution.
		first.close();
		assertTrue(rs.next());
		assertEquals("plum", rs.getString("Name"));
		assertFalse(rs.next());
	}

	@Test
	public void parametersSetInAnyOrderAndAGapIsUnbound() throws Exception {
		PreparedStatement ps = conn.prepareStatement("SELECT Name FROM [Sheet1$] WHERE Qty > ? AND Name <> ?");
		// Index 2 is bound before index 1; Qty > 15 and Name <> 'pear' leave only plum.
		ps.setString(2, "pear");
		ps.setInt(1, 15);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals("plum", rs.getString(1));
		ps.clearParameters();
		ps.setString(2, "pear");
		try {
			// clearParameters unbound index 1, so running with only index 2 set must fail.
			ps.executeQuery();
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("unbound"));
		}
	}

	@Test
	public void anUpdateRunAsAQueryAndAQueryRunAsAnUpdateAreRefused() throws Exception {
		try {
			conn.prepareStatement("DELETE FROM [Sheet1$]").executeQuery();
			fail();
		} catch (SQLException e) {
			assertEquals("statement does not return a ResultSet object", e.getMessage());
		}
		try {
			conn.prepareStatement("SELECT * FROM [Sheet1$]").executeUpdate();
			fail();
		} catch (SQLException e) {
			assertEquals("statement returns a ResultSet object", e.getMessage());
		}
		// The refused DELETE removed nothing, so Sheet1 still has three rows.
		assertEquals(3, count("Sheet1$"));
	}

	@Test
	public void refusedSettersKeepRefusing() throws Exception {
		PreparedStatement ps = conn.prepareStatement("SELECT * FROM [Sheet1$] WHERE Name = ?");
		try {
			ps.setBytes(1, new byte[] { 1 });
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
		try {
			ps.setObject(1, "x");
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
	}

	// Job 7

	@Test
	public void batchRunsEveryQueuedRow() throws Exception {
		// Sheet2 starts with codes 1 and 2; the batch adds codes 3 to 5, one row each.
		PreparedStatement ps = conn.prepareStatement("INSERT INTO [Sheet2$] (Code, Label) VALUES (?, ?)");
		for (int i = 3; i <= 5; i++) {
			ps.setInt(1, i);
			ps.setString(2, "n" + i);
			ps.addBatch();
		}
		assertArrayEquals(new int[] { 1, 1, 1 }, ps.executeBatch());
		ps.setInt(1, 6);
		ps.setString(2, "n6");
		// executeBatch emptied the queue, so this batch holds only code 6.
		ps.addBatch();
		assertArrayEquals(new int[] { 1 }, ps.executeBatch());
		// With nothing queued, executeBatch returns an empty array without running the DELETE, so
		// the rows added above are still there.
		assertEquals(0, conn.prepareStatement("DELETE FROM [Sheet2$]").executeBatch().length);
		ResultSet rs = conn.createStatement().executeQuery("SELECT Label FROM [Sheet2$] WHERE Code >= 3 ORDER BY Code");
		for (int i = 3; i <= 6; i++) {
			assertTrue(rs.next());
			assertEquals("n" + i, rs.getString(1));
		}
		assertFalse(rs.next());
	}

	// Job 8

	@Test
	public void callableStatementRunsWithInParameters() throws Exception {
		// A plain UPDATE through prepareCall; Code 1's label changes from one to uno.
		CallableStatement cs = conn.prepareCall("UPDATE [Sheet2$] SET Label = ? WHERE Code = ?");
		cs.setString(1, "uno");
		cs.setInt(2, 1);
		assertEquals(1, cs.executeUpdate());
		try {
			cs.registerOutParameter(1, Types.VARCHAR);
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
		try {
			cs.getString(1);
			fail();
		} catch (SQLFeatureNotSupportedException expected) {
		}
		ResultSet rs = conn.createStatement().executeQuery("SELECT Label FROM [Sheet2$] WHERE Code = 1");
		assertTrue(rs.next());
		assertEquals("uno", rs.getString(1));
	}

	// Job 9

	@Test
	public void scrollableResultMovesBothWays() throws Exception {
		Statement s = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs = s.executeQuery("SELECT Name FROM [Sheet1$] ORDER BY Qty");
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, rs.getType());
		// The cursor is first run past the end, so last() and previous() below start from after
		// the last row.
		while (rs.next())
			;
		assertTrue(rs.last());
		assertEquals("plum", rs.getString(1));
		assertTrue(rs.previous());
		assertEquals("pear", rs.getString(1));
		assertTrue(rs.first());
		assertEquals("apple", rs.getString(1));
		// previous() from the first row moves off the rows and returns false.
		assertFalse(rs.previous());
		rs.beforeFirst();
		assertTrue(rs.isBeforeFirst());
		assertTrue(rs.next());
		assertEquals("apple", rs.getString(1));
		assertTrue(rs.next());
		assertEquals("pear", rs.getString(1));
		rs.beforeFirst();
		// beforeFirst then first lands on apple, so the following next() gives pear.
		assertTrue(rs.first());
		assertFalse(rs.isBeforeFirst());
		assertTrue(rs.next());
		assertEquals("pear", rs.getString(1));
		rs.beforeFirst();
		assertTrue(rs.last());
		assertFalse(rs.next());
	}

	// Job 11

	@Test
	public void metaDataDescribesTheColumns() throws Exception {
		// Sheet1's Qty holds numeric cells written as doubles, so the aliased column reports
		// DOUBLE with precision 15 and scale 0, and the text column VARCHAR with size 255.
		ResultSetMetaData md = conn.createStatement().executeQuery("SELECT Name, Qty AS Q FROM [Sheet1$]").getMetaData();
		assertEquals(2, md.getColumnCount());
		assertEquals("Q", md.getColumnLabel(2));
		assertEquals("Name", md.getColumnName(1));
		assertEquals(Types.DOUBLE, md.getColumnType(2));
		assertEquals("DOUBLE", md.getColumnTypeName(2));
		assertEquals("VARCHAR", md.getColumnTypeName(1));
		assertEquals(255, md.getColumnDisplaySize(1));
		assertEquals(15, md.getPrecision(2));
		assertEquals(0, md.getScale(2));
		assertEquals(ResultSetMetaData.columnNullable, md.isNullable(1));
		assertFalse(md.isSigned(1));
		assertTrue(md.isSearchable(1));
		assertFalse(md.isReadOnly(1));
		assertTrue(md.isWritable(1));
		assertEquals("Sheet1$", md.getTableName(1));
		assertEquals("java.lang.Double", md.getColumnClassName(2));
	}

	// Job 14

	@Test
	public void rollbackAndCommitAreSeenByAQuery() throws Exception {
		assertTrue(conn.getAutoCommit());
		conn.setAutoCommit(false);
		assertFalse(conn.getAutoCommit());
		Statement s = conn.createStatement();
		s.executeUpdate("DELETE FROM [Sheet1$] WHERE Name = 'apple'");
		// The uncommitted delete is already visible to a query on the same connection.
		assertEquals(2, count("Sheet1$"));
		conn.rollback();
		// Rollback restores apple, back to three rows.
		assertEquals(3, count("Sheet1$"));
		s.executeUpdate("DELETE FROM [Sheet1$] WHERE Name = 'apple'");
		conn.commit();
		assertEquals(2, count("Sheet1$"));
		// A commit with nothing pending must not throw; auto-commit is then restored.
		conn.commit();
		conn.setAutoCommit(true);
	}

	@Test
	public void connectionState() throws Exception {
		conn.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
		assertFalse(conn.isReadOnly());
		// nativeSQL returns the text unchanged.
		assertEquals("SELECT 1", conn.nativeSQL("SELECT 1"));
		conn.getCatalog();
		conn.clearWarnings();
		assertNull(conn.getWarnings());
		conn.createStatement().close();
		conn.prepareStatement("SELECT 1").close();
		// Closing a statement removes it from the connection's statement_list, which is empty
		// after both close.
		assertTrue(((quatatra.sql.Connection) conn).statement_list.isEmpty());
		Statement s = conn.createStatement();
		conn.close();
		assertTrue(conn.isClosed());
		// Closing the connection also closes a statement still open on it.
		assertTrue(s.isClosed());
		// Null so close() after the test does not close it a second time.
		conn = null;
	}
}
