package quatatra.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.DatabaseMetaData;
import java.sql.Connection;
import java.sql.Statement;
import java.util.*;
import org.junit.Test;

public class MetaDataTest {
	static String t(java.util.concurrent.Callable<Object> c) {
		try { return String.valueOf(c.call()); } catch (Throwable e) { return "ERR " + e; }
	}
	static void dump(String name, java.util.concurrent.Callable<ResultSet> c) {
		try {
			ResultSet rs = c.call();
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			StringBuilder sb = new StringBuilder(name + " cols=" + n + " [");
			for (int i = 1; i <= n; i++) sb.append(t(() -> md.getColumnLabel(0 + 1)).equals("") ? "" : "").append(t(() -> null));
			System.out.println(sb);
			for (int i = 1; i <= n; i++) { final int k = i; System.out.println("   label " + i + "=" + t(() -> md.getColumnLabel(k))); }
			int r = 0;
			while (rs.next() && r++ < 40) {
				StringBuilder row = new StringBuilder("   row:");
				for (int i = 1; i <= n; i++) { final int k = i; row.append(" | ").append(t(() -> rs.getString(k))); }
				if (name.startsWith("cols")) row.append(" int5=" + t(() -> rs.getInt(5)));
				System.out.println(row);
			}
		} catch (Throwable e) { System.out.println(name + " ERR " + e); }
	}
	void all(String tag, Connection c, String table) throws Exception {
		DatabaseMetaData m = c.getMetaData();
		System.out.println("==== " + tag);
		Map<String, java.util.concurrent.Callable<Object>> q = new LinkedHashMap<>();
		q.put("product", m::getDatabaseProductName);
		q.put("pversion", m::getDatabaseProductVersion);
		q.put("pmajor", m::getDatabaseMajorVersion);
		q.put("pminor", m::getDatabaseMinorVersion);
		q.put("driver", m::getDriverName);
		q.put("dversion", m::getDriverVersion);
		q.put("user", m::getUserName);
		q.put("readonly", m::isReadOnly);
		q.put("quote", m::getIdentifierQuoteString);
		q.put("mixedcase", m::supportsMixedCaseIdentifiers);
		q.put("storesUpper", m::storesUpperCaseIdentifiers);
		q.put("storesLower", m::storesLowerCaseIdentifiers);
		q.put("storesMixed", m::storesMixedCaseIdentifiers);
		q.put("qmixed", m::supportsMixedCaseQuotedIdentifiers);
		q.put("qstoresMixed", m::storesMixedCaseQuotedIdentifiers);
		q.put("nullsHigh", m::nullsAreSortedHigh);
		q.put("nullsLow", m::nullsAreSortedLow);
		q.put("nullsStart", m::nullsAreSortedAtStart);
		q.put("nullsEnd", m::nullsAreSortedAtEnd);
		q.put("maxColName", m::getMaxColumnNameLength);
		q.put("maxTableName", m::getMaxTableNameLength);
		q.put("maxStatements", m::getMaxStatements);
		q.put("maxConnections", m::getMaxConnections);
		q.put("maxStmtLen", m::getMaxStatementLength);
		q.put("maxRowSize", m::getMaxRowSize);
		q.put("numfn", m::getNumericFunctions);
		q.put("strfn", m::getStringFunctions);
		q.put("sysfn", m::getSystemFunctions);
		q.put("tdfn", m::getTimeDateFunctions);
		q.put("keywords", m::getSQLKeywords);
		q.put("escape", m::getSearchStringEscape);
		q.put("txns", m::supportsTransactions);
		q.put("defIso", m::getDefaultTransactionIsolation);
		q.put("isoNone", () -> m.supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE));
		q.put("isoRU", () -> m.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED));
		q.put("isoRC", () -> m.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED));
		q.put("isoRR", () -> m.supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ));
		q.put("isoSer", () -> m.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE));
		q.put("ddlDml", m::supportsDataDefinitionAndDataManipulationTransactions);
		q.put("dmlOnly", m::supportsDataManipulationTransactionsOnly);
		q.put("ddlCommit", m::dataDefinitionCausesTransactionCommit);
		q.put("ddlIgnored", m::dataDefinitionIgnoredInTransactions);
		q.put("minGrammar", m::supportsMinimumSQLGrammar);
		q.put("coreGrammar", m::supportsCoreSQLGrammar);
		q.put("extGrammar", m::supportsExtendedSQLGrammar);
		q.put("ansiEntry", m::supportsANSI92EntryLevelSQL);
		q.put("ansiInter", m::supportsANSI92IntermediateSQL);
		q.put("ansiFull", m::supportsANSI92FullSQL);
		q.put("rsFwd", () -> m.supportsResultSetType(ResultSet.TYPE_FORWARD_ONLY));
		q.put("rsIns", () -> m.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE));
		q.put("rsSens", () -> m.supportsResultSetType(ResultSet.TYPE_SCROLL_SENSITIVE));
		q.put("concFwdRO", () -> m.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY));
		q.put("concFwdUpd", () -> m.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE));
		q.put("concInsRO", () -> m.supportsResultSetConcurrency(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY));
		q.put("ownUpd", () -> m.ownUpdatesAreVisible(ResultSet.TYPE_SCROLL_SENSITIVE));
		q.put("holdability", m::getResultSetHoldability);
		q.put("holdHold", () -> m.supportsResultSetHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT));
		q.put("holdClose", () -> m.supportsResultSetHoldability(ResultSet.CLOSE_CURSORS_AT_COMMIT));
		q.put("curCommit", m::supportsOpenCursorsAcrossCommit);
		q.put("stmtCommit", m::supportsOpenStatementsAcrossCommit);
		q.put("catDML", m::supportsCatalogsInDataManipulation);
		q.put("catProc", m::supportsCatalogsInProcedureCalls);
		q.put("catTable", m::supportsCatalogsInTableDefinitions);
		q.put("catIndex", m::supportsCatalogsInIndexDefinitions);
		q.put("catPriv", m::supportsCatalogsInPrivilegeDefinitions);
		q.put("schDML", m::supportsSchemasInDataManipulation);
		q.put("catTerm", m::getCatalogTerm);
		q.put("schemaTerm", m::getSchemaTerm);
		q.put("catSep", m::getCatalogSeparator);
		q.put("catAtStart", m::isCatalogAtStart);
		q.put("outer", m::supportsOuterJoins);
		q.put("fullOuter", m::supportsFullOuterJoins);
		q.put("limOuter", m::supportsLimitedOuterJoins);
		q.put("union", m::supportsUnion);
		q.put("unionAll", m::supportsUnionAll);
		q.put("groupBy", m::supportsGroupBy);
		q.put("groupByUnrel", m::supportsGroupByUnrelated);
		q.put("like", m::supportsLikeEscapeClause);
		q.put("alias", m::supportsColumnAliasing);
		q.put("nullConcat", m::nullPlusNonNullIsNull);
		q.put("convert", m::supportsConvert);
		q.put("corr", m::supportsTableCorrelationNames);
		q.put("corrDiff", m::supportsDifferentTableCorrelationNames);
		q.put("orderUnrel", m::supportsOrderByUnrelated);
		q.put("exprOrder", m::supportsExpressionsInOrderBy);
		q.put("subqCmp", m::supportsSubqueriesInComparisons);
		q.put("procs", m::supportsStoredProcedures);
		q.put("nonNull", m::supportsNonNullableColumns);
		q.put("localFiles", m::usesLocalFiles);
		q.put("filePerTable", m::usesLocalFilePerTable);
		q.put("stateType", m::getSQLStateType);
		q.put("alterAdd", m::supportsAlterTableWithAddColumn);
		q.put("multResults", m::supportsMultipleResultSets);
		q.put("allTables", m::allTablesAreSelectable);
		q.put("extraChars", m::getExtraNameCharacters);
		for (Map.Entry<String, java.util.concurrent.Callable<Object>> e : q.entrySet())
			System.out.println(tag + " " + e.getKey() + " = " + t(e.getValue()));
		dump("tables", () -> m.getTables(null, null, "%", null));
		dump("cols", () -> m.getColumns(null, null, table, "%"));
		if (tag.equals("XLS")) dump("typeinfo", m::getTypeInfo);
		if (tag.equals("XLS")) dump("index", () -> m.getIndexInfo(null, null, table, false, true));
		if (tag.equals("XLS")) dump("procs", () -> m.getProcedures(null, null, "%"));
		if (tag.equals("XLS")) dump("proccols", () -> m.getProcedureColumns(null, null, "%", "%"));
		if (tag.equals("XLS")) dump("version", () -> m.getVersionColumns(null, null, table));
		dump("schemas", m::getSchemas);
		dump("catalogs", m::getCatalogs);
		dump("tabletypes", m::getTableTypes);
	}
	@Test public void probe() throws Exception {
		try (Connection c = TestFiles.mdbConnection()) { all("MDB", c, "Items"); }
		try (Connection c = TestFiles.xlsConnection()) {
			Statement s = c.createStatement();
			s.executeUpdate("CREATE TABLE G (g GUID, u UNIQUEIDENTIFIER, w NVARCHAR(10), nc NCHAR(3), nt NTEXT, wl WLONGVARCHAR, t TEXT, x LONGVARCHAR)");
			all("XLS", c, "G");
			dump("colsSheet", () -> c.getMetaData().getColumns(null, null, "Sheet1$", "%"));
		}
	}
}
