import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Runs one SQL text on a quatatra JDBC URL and prints the rows or the update count.
 *
 * java -cp target/classes -Djava.library.path=target examples/Query.java URL SQL
 * (with ODBCSYSINI=target/odbc in the environment)
 */
public class Query {
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: Query <jdbc-url> <sql>");
			System.exit(2);
		}
		try (Connection conn = DriverManager.getConnection(args[0]); Statement stmt = conn.createStatement()) {
			if (stmt.execute(args[1])) {
				ResultSet rs = stmt.getResultSet();
				ResultSetMetaData md = rs.getMetaData();
				int columns = md.getColumnCount();
				StringBuilder line = new StringBuilder();
				for (int i = 1; i <= columns; i++)
					line.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i));
				System.out.println(line);
				while (rs.next()) {
					line.setLength(0);
					for (int i = 1; i <= columns; i++)
						line.append(i > 1 ? "\t" : "").append(rs.getString(i));
					System.out.println(line);
				}
			} else {
				System.out.println(stmt.getUpdateCount() + " row(s) updated");
			}
		}
	}
}
