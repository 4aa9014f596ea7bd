/*
 * Checks the two drivers, one for Access files and one for workbooks, both through DriverManager
 * and directly. Lookups go by URL prefix, and each driver answers null to a URL it does not own.
 * getPropertyInfo lists a fixed set of properties whose values merge the URL query over the passed
 * Properties, and the list is longer when os.name is set to a Windows name. The placeholder
 * classes must refuse their calls with SQLFeatureNotSupportedException.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Jobs 1 and 2: driver registration, URLs, versions and the property lists; the classes of features not offered. */
public class DriverTest {

	@Test
	public void driverManagerFindsBothDriversByUrl() throws Exception {
		Driver mdb = DriverManager.getDriver("jdbc:quatatra:mdb?DBQ=x.mdb");
		Driver xls = DriverManager.getDriver("jdbc:quatatra:xls?DBQ=x.xls");
		assertTrue(mdb instanceof esMdbDriver);
		assertTrue(xls instanceof esXlsDriver);
		assertFalse(mdb.acceptsURL("jdbc:quatatra:xls?DBQ=x.xls"));
		assertNull(mdb.connect("jdbc:other:db", new Properties()));
		// The workbook driver returns null for an Access URL on each of 101 calls in a row.
		for (int i = 0; i < 101; i++)
			assertNull(xls.connect("jdbc:quatatra:mdb?DBQ=x.mdb", new Properties()));
		assertEquals(1, mdb.getMajorVersion());
		assertEquals(0, xls.getMinorVersion());
		assertFalse(mdb.jdbcCompliant());
	}

	@Test
	public void placeholderClassesRefuseEveryCall() throws Exception {
		// Any exception other than SQLFeatureNotSupportedException escapes the catch and fails the
		// test, as does a call that returns normally.
		java.util.List<Callable<?>> calls = java.util.Arrays.asList(() -> new Array().getBaseTypeName(),
				() -> new Blob().length(), () -> new Clob().length(), () -> new NClob().length(),
				() -> new Ref().getBaseTypeName(), () -> new Savepoint().getSavepointId(),
				() -> new ParameterMetaData().getParameterCount());
		for (Callable<?> call : calls) {
			try {
				call.call();
				fail();
			} catch (SQLFeatureNotSupportedException expected) {
			}
		}
	}

	/**
	 * Returns the first entry whose name matches exactly, case included, or null, so an assertion
	 * on the value of a missing entry fails with a NullPointerException.
	 */
	private static DriverPropertyInfo find(DriverPropertyInfo[] list, String name) {
		for (DriverPropertyInfo p : list)
			if (p.name.equals(name))
				return p;
		return null;
	}

	@Test
	public void propertyInfoMergesUrlOverProperties() throws Exception {
		Properties info = new Properties();
		info.setProperty("DBQ", "passed.mdb");
		info.setProperty("READONLY", "Yes");
		// DBQ is given in both the URL and info, and the URL's url.mdb wins; READONLY, given only
		// in info, keeps Yes, and UNICODE_MAP, given nowhere, is listed with a null value.
		DriverPropertyInfo[] list = new esMdbDriver().getPropertyInfo("jdbc:quatatra:mdb?DBQ=url.mdb", info);
		assertEquals(14, list.length);
		assertEquals("url.mdb", find(list, "DBQ").value);
		assertTrue(find(list, "DBQ").required);
		assertEquals("Yes", find(list, "READONLY").value);
		assertNull(find(list, "UNICODE_MAP").value);

		DriverPropertyInfo[] xls = new esXlsDriver().getPropertyInfo("jdbc:quatatra:xls?DBQ=b.xls&FIL=excel 5.0", info);
		// The workbook list has one entry more than the Access list, and FIL takes its value,
		// space included, from the URL.
		assertEquals(15, xls.length);
		assertEquals("b.xls", find(xls, "DBQ").value);
		assertEquals("excel 5.0", find(xls, "FIL").value);
	}

	@Test
	public void propertyInfoOnWindowsHasSixteenEntries() throws Exception {
		String os = System.getProperty("os.name");
		// The property is restored in finally so later tests see the real operating system name.
		System.setProperty("os.name", "Windows 10");
		try {
			DriverPropertyInfo[] list = new esMdbDriver().getPropertyInfo("jdbc:quatatra:mdb?DBQ=a.mdb&ReadOnly=1",
					new Properties());
			// On Windows the list grows to 16 and holds LOGFILE, and the URL key ReadOnly is found
			// under its mixed-case name.
			assertEquals(16, list.length);
			assertEquals("1", find(list, "ReadOnly").value);
			assertNotNull(find(list, "LOGFILE"));
		} finally {
			System.setProperty("os.name", os);
		}
	}
}
