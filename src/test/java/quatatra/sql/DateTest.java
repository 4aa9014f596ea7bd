/*
 * Checks that quatatra.sql.Date parses and prints yyyy-mm-dd text, counts the year from 1900 and
 * the month from zero, rejects malformed or impossible dates, and refuses time-of-day accessors.
 */
package quatatra.sql;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 15: quatatra.sql.Date. */
public class DateTest {

	@Test
	public void valueOfAndToStringRoundTrip() {
		Date d = Date.valueOf("2024-02-29");
		assertEquals("2024-02-29", d.toString());
		// For 2024-02-29 the year reads 124, which is 2024 minus 1900, and February reads 1.
		assertEquals(124, d.getYear());
		assertEquals(1, d.getMonth());
		assertEquals(29, d.getDate());
		d.setDate(5);
		assertEquals("2024-02-05", d.toString());
		// Year -913 is 987, printed zero-padded to four digits, and month 6 is July.
		assertEquals("0987-07-04", new Date(-913, 6, 4).toString());
	}

	@Test
	public void valueOfRejectsBadDates() {
		// 1900-02-29 fails because a century year is a leap year only when it divides by 400.
		for (String s : new String[] { null, "2023-02-29", "1900-02-29", "2024-13-01", "2024-3-05", "2024-03-",
				"20240305", "2024-04-31" }) {
			try {
				Date.valueOf(s);
				fail(s);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void timeOfDayRefuses() {
		Date d = Date.valueOf("2024-03-05");
		try {
			d.getHours();
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			d.setMinutes(1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
