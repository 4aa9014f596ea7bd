/*
 * Extends java.util.Date to hold a date parsed from or printed as yyyy-mm-dd text. valueOf checks
 * the text's shape, the month, and the day against that month's length, then builds the value
 * through the deprecated year, month, day constructor; toString undoes the same year and month
 * offsets. Every hour, minute and second getter and setter throws IllegalArgumentException, so
 * only the date fields are usable.
 */
package quatatra.sql;

import java.util.logging.Logger;

public class Date extends java.util.Date 
{
	private Logger logger;
	static final long serialVersionUID = 1511598038487230103L;

	public Date(int year, int month, int day) {
		super(year, month, day);
	}

	public Date(long time) {
		super(time);
	}

	public void setTime(long time) {
		super.setTime(time);
	}

	public static Date valueOf(String sqlDate) {
		Date ret = null;
		int dash1 = -1;
		int dash2 = -1;
		int year;
		int month;
		int day;

		if (sqlDate == null) {
			throw new IllegalArgumentException();
		}

		dash1 = sqlDate.indexOf('-');
		dash2 = sqlDate.indexOf('-', dash1+1);
		// dash1 <= 0 rejects a missing or leading dash, dash2 <= 0 rejects a missing second dash,
		// and the last test rejects a trailing dash that would leave the day empty.
		if (dash1 <= 0 || dash2 <= 0 || dash2 >= sqlDate.length()-1) {
			throw new IllegalArgumentException();
		}

		String yearString = sqlDate.substring(0,dash1);
		String monthString = sqlDate.substring(dash1+1,dash2);
		String dayString = sqlDate.substring(dash2+1);

		if (yearString.length() != 4 ||
		    monthString.length() != 2 ||
		    dayString.length() != 2) {
			throw new IllegalArgumentException();
		}

		// A part that is not a number makes parseInt throw NumberFormatException, which is itself
		// an IllegalArgumentException.
		year  = Integer.parseInt(yearString);
		month = Integer.parseInt(monthString);
		day   = Integer.parseInt(dayString);

		if (month < 1 || month > 12) {
			throw new IllegalArgumentException();
		}
		int maxDays = 31;
		switch (month) {
			case 2 :
				// This is the Gregorian leap rule: for example, 1900-02-29 fails, because 1900
				// divides by 100 but not by 400, which leaves 28 days.
				if ((year % 4 == 0 && year % 100 != 0) ||
					(year % 400 == 0)) {
					maxDays = 29;
				} else {
					maxDays = 28;
				}
				break;
			case 4 :
			case 6 :
			case 9 :
			case 11 :
				maxDays = 30;
				break;
			default :
				maxDays = 31;
				break;
		}
		if (day < 1 || day > maxDays) {
			throw new IllegalArgumentException();
		}

		// The inherited constructor counts years from 1900 and months from 0.
		ret = new Date(year-1900, month-1, day);

		return ret;
	}

	public String toString() {
		int realYear = super.getYear() + 1900;
		int realMonth = super.getMonth() + 1;
		int realDay = super.getDate();

		// The template's digit slots are overwritten, with each field split digit by digit, so
		// month 3 prints as 03.
		char[] chars = { '2', '0', '0', '0', '-', '0', '0', '-', '0', '0' };

		chars[0] = Character.forDigit(realYear / 1000, 10);
		chars[1] = Character.forDigit(realYear / 100 % 10, 10);
		chars[2] = Character.forDigit(realYear / 10 % 10, 10);
		chars[3] = Character.forDigit(realYear % 10, 10);
		chars[5] = Character.forDigit(realMonth / 10, 10);
		chars[6] = Character.forDigit(realMonth % 10, 10);
		chars[8] = Character.forDigit(realDay / 10, 10);
		chars[9] = Character.forDigit(realDay % 10, 10);

		return new String(chars);
	}

	public int getHours() {
		throw new IllegalArgumentException();
	}

	public int getMinutes() {
		throw new IllegalArgumentException();
	}

	public int getSeconds() {
		throw new IllegalArgumentException();
	}

	public void setHours(int i) {
		throw new IllegalArgumentException();
	}

	public void setMinutes(int i) {
		throw new IllegalArgumentException();
	}

	public void setSeconds(int i) {
		throw new IllegalArgumentException();
	}
	 
}
