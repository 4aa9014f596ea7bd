/*
 * Opens Access files through DriverManager and checks which URLs are refused and with what
 * message, where DBQ is taken from, logging to a file, and queries and failures through plain
 * statements. Tests that fake a Windows os.name restore it in finally. Connections come from
 * TestFiles and are closed by try-with-resources or explicitly.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Test;

/** Job 3, connecting to an Access file, and job 5 with queries on it. */
public class MdbConnectionTest {

	/**
	 * Fails unless the connection attempt throws an SQLException whose message equals the given
	 * text exactly.
	 */
	private static void refused(String url, String message) throws Exception {
		try {
			DriverManager.getConnection(url);
			fail(url);
		} catch (SQLException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void connectsAndCloses() throws Exception {
		Connection conn = TestFiles.mdbConnection();
		assertTrue(conn instanceof mdbConnection);
		assertFalse(conn.isClosed());
		assertNull(conn.getWarnings());
		Statement s = conn.createStatement();
		conn.close();
		assertTrue(conn.isClosed());
		// Closing the connection also closes the statement made from it.
		assertTrue(s.isClosed());
	}

	@Test
	public void urlsThatAreRefused() throws Exception {
		// A URL with no query, a key with no value and a trailing ampersand all count as
		// malformed, while a well-formed query lacking DBQ fails with its own message.
		refused("jdbc:quatatra:mdb", "Invalid URL");
		refused("jdbc:quatatra:mdb?DBQ", "Invalid URL");
		refused("jdbc:quatatra:mdb?DBQ=a.mdb&", "Invalid URL");
		refused("jdbc:quatatra:mdb?UID=bob", "DBQ must be provided to connect to database");
	}

	@Test
	public void dbqFromPropertiesAndUrlWins() throws Exception {
		Properties info = new Properties();
		info.setProperty("DBQ", TestFiles.mdb().getPath());
		// The URL has no DBQ, so the one in info is used.
		try (Connection c = DriverManager.getConnection("jdbc:quatatra:mdb?UNICODE_MAP=3", info)) {
			assertFalse(c.isClosed());
		}
		info.setProperty("DBQ", "/nonexistent/other.mdb");
		// The connection opens although info names a file that does not exist, so the DBQ in the
		// URL wins.
		try (Connection c = DriverManager.getConnection(TestFiles.mdbUrl(), info)) {
			assertFalse(c.isClosed());
		}
	}

	@Test
	public void aMissingFileGivesTheDriversError() throws Exception {
		try {
			DriverManager.getConnection("jdbc:quatatra:mdb?DBQ=/nonexistent/shop.mdb");
			fail();
		} catch (SQLException e) {
			// Only a non-null message is required, since its text is not fixed here.
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void windowsConnectionStringUsesTheJdbcMdbDriver() throws Exception {
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "Windows 10");
		try (Connection c = TestFiles.mdbConnection()) {
			ResultSet rs = c.createStatement().executeQuery("SELECT Name FROM Items WHERE ID = 1");
			assertTrue(rs.next());
			assertEquals("apple", rs.getString(1));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void logfileAndLOGFILEWriteTheLog() throws Exception {
		// Both spellings of the key must turn on logging, each writing to its own file in the test
		// directory.
		for (String name : new String[] { "Logfile", "LOGFILE" }) {
			File log = new File(TestFiles.dir(), name + ".log");
			try (Connection c = DriverManager.getConnection(TestFiles.mdbUrl() + "&" + name + "=" + log.getPath())) {
				c.createStatement().executeQuery("SELECT ID FROM Items").close();
			}
			// The log is read after the connection has closed and must record the executeQuery
			// call.
			assertTrue(name, Files.readString(log.toPath()).contains("executeQuery"));
		}
	}

	@Test
	public void queriesThroughPlainStatements() throws Exception {
		try (Connection c = TestFiles.mdbConnection()) {
			Statement s = c.createStatement();
			ResultSet rs = s.executeQuery("SELECT Name FROM Items WHERE ID = 2");
			assertTrue(rs.next());
			assertEquals("pear", rs.getString(1));
			assertFalse(rs.next());
			// execute returns true for a query, so the update count is -1 and the rows come from
			// getResultSet.
			assertTrue(s.execute("SELECT ID FROM Items WHERE ID > 1"));
			assertEquals(-1, s.getUpdateCount());
			rs = s.getResultSet();
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertSame(c, s.getConnection());
		}
	}

	@Test
	public void badSqlAndUpdatesGiveTheDriversError() throws Exception {
		try (Connection c = TestFiles.mdbConnection()) {
			// An unparsable statement and an UPDATE both fail with a message starting with the
			// same parse text.
			for (String sql : new String[] { "SELEC nonsense", "UPDATE Items SET Qty = 1" }) {
				try {
					c.createStatement().executeUpdate(sql);
					fail(sql);
				} catch (SQLException e) {
					assertTrue(e.getMessage().startsWith("Couldn't parse SQL"));
				}
			}
		}
	}
}
