/*
 * Builds the fixture files the driver tests open and hands out JDBC connections to them. All files
 * go into one temporary directory created on first use. The Access file is built once and cached,
 * while each xls() call writes a new workbook, so a test that changes its workbook leaves other
 * tests' copies untouched. Connections come from DriverManager with the file path passed as DBQ.
 */
package quatatra.sql;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.time.LocalDateTime;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

/** The Access file and workbooks the tests read, written here with Jackcess and POI. */
class TestFiles {
	/**
	 * Forty-five characters repeated 20 times gives a 900-character value for the Notes memo
	 * column, which tests can compare read-back text against.
	 */
	static final String MEMO = "The quick brown fox jumps over the lazy dog. ".repeat(20);
	private static File dir;
	private static File mdb;

	/**
	 * Synchronized so concurrent first callers cannot each create their own directory.
	 */
	static synchronized File dir() throws IOException {
		if (dir == null)
			dir = Files.createTempDirectory("quatatra").toFile();
		return dir;
	}

	/** Items(ID, Name, Price, Qty, Flag, Added, Notes, Cost), three rows; row 3 is mostly NULL. */
	static synchronized File mdb() throws IOException {
		// Later calls return the same file, so changes one caller makes to it stay visible to the
		// next.
		if (mdb != null)
			return mdb;
		mdb = new File(dir(), "shop.mdb");
		// Try-with-resources closes the database before the path is returned, so the file is
		// complete on disk when a driver opens it.
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, mdb)) {
			Table t = new TableBuilder("Items")
					.addColumn(new ColumnBuilder("ID", DataType.LONG))
					.addColumn(new ColumnBuilder("Name", DataType.TEXT))
					.addColumn(new ColumnBuilder("Price", DataType.DOUBLE))
					.addColumn(new ColumnBuilder("Qty", DataType.INT))
					.addColumn(new ColumnBuilder("Flag", DataType.BOOLEAN))
					.addColumn(new ColumnBuilder("Added", DataType.SHORT_DATE_TIME))
					.addColumn(new ColumnBuilder("Notes", DataType.MEMO))
					.addColumn(new ColumnBuilder("Cost", DataType.MONEY))
					.addColumn(new ColumnBuilder("Tag", DataType.GUID))
					.toTable(db);
			// addRow takes values by position in the column order above; the Tag value is given as
			// a braced GUID string.
			t.addRow(1, "apple", 1.5, 10, true, LocalDateTime.of(2024, 3, 5, 10, 15, 30), MEMO,
					new BigDecimal("12.3400"), "{11111111-2222-3333-4444-555555555555}");
			t.addRow(2, "pear", 2.25, 20, false, LocalDateTime.of(2023, 12, 31, 0, 0), "short", new BigDecimal("0.5"), null);
			// Only ID and Flag get values, and Flag is false rather than null.
			t.addRow(3, null, null, null, false, null, null, null, null);
		}
		return mdb;
	}

	static String mdbUrl() throws IOException {
		// Calling mdb() builds the file on first use, so the URL always names an existing file.
		return "jdbc:quatatra:mdb?DBQ=" + mdb().getPath();
	}

	/**
	 * A new workbook: Sheet1(Name, Qty, Price) with three rows, the last Price empty;
	 * Sheet2(Code, Label) with two rows.
	 */
	static File xls() throws IOException {
		// createTempFile picks a unique name in the shared directory, so every call yields a
		// separate workbook.
		File f = File.createTempFile("book", ".xls", dir());
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
			Sheet s = wb.createSheet("Sheet1");
			Object[][] rows = { { "Name", "Qty", "Price" }, { "apple", 10, 1.5 }, { "pear", 20, 2.25 },
					{ "plum", 30, null } };
			for (int r = 0; r < rows.length; r++) {
				Row row = s.createRow(r);
				for (int c = 0; c < 3; c++) {
					Object v = rows[r][c];
					// Strings become text cells and numbers numeric cells through doubleValue, so
					// Qty 10 is stored as 10.0; a null makes no cell, which leaves plum's Price
					// empty.
					if (v instanceof String)
						row.createCell(c).setCellValue((String) v);
					else if (v != null)
						row.createCell(c).setCellValue(((Number) v).doubleValue());
				}
			}
			Sheet s2 = wb.createSheet("Sheet2");
			s2.createRow(0).createCell(0).setCellValue("Code");
			s2.getRow(0).createCell(1).setCellValue("Label");
			s2.createRow(1).createCell(0).setCellValue(1);
			s2.getRow(1).createCell(1).setCellValue("one");
			s2.createRow(2).createCell(0).setCellValue(2);
			s2.getRow(2).createCell(1).setCellValue("two");
			wb.write(out);
		}
		return f;
	}

	static java.sql.Connection mdbConnection() throws IOException, SQLException {
		return DriverManager.getConnection(mdbUrl());
	}

	static java.sql.Connection xlsConnection() throws IOException, SQLException {
		// Each call writes a fresh workbook through xls(), so every connection starts from the
		// unmodified data.
		return DriverManager.getConnection("jdbc:quatatra:xls?DBQ=" + xls().getPath());
	}
}
