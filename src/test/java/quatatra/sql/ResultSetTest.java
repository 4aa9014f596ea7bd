/*
 * Reads rows of the Items table in the Access file through typed getters and through stream
 * getters for long text. Each test gets a fresh connection and statement from @Before, and @After
 * closes the connection. The rows used are ID 1 with full values and the long memo, ID 2 whose
 * note is "short", and ID 3 whose tested columns are null.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 9 and 10 on the Access file: reading rows and long values as streams. */
public class ResultSetTest {
	private Connection conn;
	private Statement stmt;

	@Before
	public void open() throws Exception {
		conn = TestFiles.mdbConnection();
		stmt = conn.createStatement();
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	private ResultSet query(String sql) throws Exception {
		return stmt.executeQuery(sql);
	}

	@Test
	public void typedGettersByIndexAndLabel() throws Exception {
		ResultSet rs = query("SELECT ID, Name, Price, Qty, Flag, Added, Cost FROM Items");
		assertTrue(rs.isBeforeFirst());
		assertTrue(rs.next());
		assertTrue(rs.isFirst());
		assertEquals(1, rs.getInt(1));
		// Labels match regardless of case: "name" finds Name and "PRICE" finds column 3.
		assertEquals("apple", rs.getString("name"));
		assertEquals(1.5, rs.getDouble("Price"), 0);
		assertEquals(10, rs.getShort(4));
		assertTrue(rs.getBoolean(5));
		assertEquals(java.sql.Timestamp.valueOf("2024-03-05 10:15:30"), rs.getTimestamp("Added"));
		// The object from getObject must be exactly of the class the metadata names for that
		// column.
		assertSame(rs.getObject(6).getClass(), Class.forName(rs.getMetaData().getColumnClassName(6)));
		// The decimal keeps four places, so 12.34 reads as 12.3400 and equals only a BigDecimal of
		// that scale.
		assertEquals(new BigDecimal("12.3400"), rs.getBigDecimal(7));
		assertFalse(rs.wasNull());
		assertEquals(3, rs.findColumn("PRICE"));

		assertTrue(rs.next());
		assertFalse(rs.isFirst());
		assertEquals(2L, rs.getLong(1));
		assertEquals(Float.valueOf(2.25f), Float.valueOf(rs.getFloat(3)));
		// getDate on the Added column gives the date part, here 2023-12-31.
		assertEquals(java.sql.Date.valueOf("2023-12-31"), rs.getDate(6));

		assertTrue(rs.next());
		assertEquals(3, ((Number) rs.getObject("ID")).intValue());
		assertNull(rs.getString(2));
		assertTrue(rs.wasNull());
		// A null number reads as 0.0, and wasNull then turns true.
		assertEquals(0.0, rs.getDouble(3), 0);
		assertTrue(rs.wasNull());
		assertNull(rs.getObject(4));
		assertNull(rs.getTimestamp(6));
		assertNull(rs.getBigDecimal(7));
		assertFalse(rs.next());
		// Calling next again after the end still answers false.
		assertFalse(rs.next());
		assertEquals(ResultSet.TYPE_FORWARD_ONLY, rs.getType());
		rs.close();
	}

	@Test
	public void unknownLabelGivesDefaultsAndFindColumnZero() throws Exception {
		ResultSet rs = query("SELECT ID, Name FROM Items WHERE ID = 1");
		assertTrue(rs.next());
		// An unknown label gives 0 from findColumn and default values from the getters instead of
		// an exception.
		assertEquals(0, rs.findColumn("nosuch"));
		assertNull(rs.getString("nosuch"));
		assertEquals(0, rs.getInt("nosuch"));
		assertNull(rs.getObject("nosuch"));
	}

	@Test
	public void getBytesReadsTheWholeValue() throws Exception {
		ResultSet rs = query("SELECT Notes FROM Items WHERE ID = 1");
		assertTrue(rs.next());
		// The memo comes back whole as ASCII bytes.
		assertEquals(TestFiles.MEMO, new String(rs.getBytes(1), StandardCharsets.US_ASCII));
	}

	@Test
	public void asciiStreamReadInPiecesAndSkipped() throws Exception {
		ResultSet rs = query("SELECT Notes FROM Items WHERE ID = 1");
		assertTrue(rs.next());
		InputStream in = rs.getAsciiStream(1);
		// available reports the full length before any read.
		assertEquals(TestFiles.MEMO.length(), in.available());
		assertEquals('T', in.read());
		assertEquals(3, in.skip(3));
		byte[] buf = new byte[10];
		// One byte read and three skipped make four used, so the next five bytes, "quick", land at
		// offsets 2 to 6 of the buffer; nine bytes are used in all, hence substring(9) below.
		assertEquals(5, in.read(buf, 2, 5));
		assertEquals("quick", new String(buf, 2, 5, StandardCharsets.US_ASCII));
		StringBuilder rest = new StringBuilder();
		int n;
		// The loop ends when read returns -1 at the end of the value.
		while ((n = in.read(buf)) > 0)
			rest.append(new String(buf, 0, n, StandardCharsets.US_ASCII));
		assertEquals(TestFiles.MEMO.substring(9), rest.toString());
		assertEquals(-1, in.read());
	}

	@Test
	public void unicodeStreamIsUtf16HighByteFirst() throws Exception {
		ResultSet rs = query("SELECT Notes FROM Items WHERE ID = 2");
		assertTrue(rs.next());
		@SuppressWarnings("deprecation")
		InputStream in = rs.getUnicodeStream(1);
		// "short" is five characters, so the stream holds ten bytes, high byte first, and the
		// eleventh read returns -1.
		assertEquals(10, in.available());
		byte[] bytes = new byte[10];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) in.read();
		assertEquals(-1, in.read());
		assertEquals("short", new String(bytes, StandardCharsets.UTF_16BE));
	}

	@Test
	public void binaryStreamAndCharacterStream() throws Exception {
		ResultSet rs = query("SELECT Name, Notes FROM Items WHERE ID = 2");
		assertTrue(rs.next());
		assertEquals("pear", new String(rs.getBinaryStream(1).readAllBytes(), StandardCharsets.US_ASCII));
		Reader r = rs.getCharacterStream(2);
		char[] buf = new char[8];
		// Skipping two characters of "short" leaves "ort", which fills three of the eight slots.
		assertEquals(2, r.skip(2));
		assertEquals(3, r.read(buf));
		assertEquals("ort", new String(buf, 0, 3));
		assertEquals(-1, r.read());
	}

	@Test
	public void characterStreamOfNullIsNull() throws Exception {
		ResultSet rs = query("SELECT Notes FROM Items WHERE ID = 3");
		assertTrue(rs.next());
		// A null value gives a null Reader, not an empty one.
		assertNull(rs.getCharacterStream(1));
	}
}
