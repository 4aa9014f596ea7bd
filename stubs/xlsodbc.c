/*
 * xlsodbc.c - a stand-in for the Excel ODBC driver, for running and testing
 * this project on machines that have no such driver.  It is not a product:
 * it imitates only what the project's JDBC driver needs, and nothing more.
 *
 * On SQLDriverConnect it opens the workbook named by DBQ= in the connection
 * string, reads it with FreeXL into a new temporary SQLite database, connects
 * the SQLite ODBC driver to that database and from then on forwards every
 * ODBC call to that driver unchanged; this driver's handles are the SQLite
 * driver's handles.  Each worksheet becomes a table named "<sheet name>$", as
 * Excel's own driver names them (so SELECT * FROM [Sheet1$] works), its first
 * row gives the column names and the other rows the values.
 *
 * FreeXL cannot write .xls files: changes made with INSERT, UPDATE or DELETE
 * stay in the temporary copy for the life of the connection and are lost when
 * it ends.  The copy is deleted on SQLDisconnect or SQLFreeHandle, or at
 * the latest when the process exits.
 *
 * Only ANSI entry points are exported, so that the driver manager uses them
 * (no W variants).  SQLITE_ODBC_DRIVER, a string literal, is the SQLite
 * driver's path:
 *   gcc -shared -fPIC -O2 -Wall \
 *       '-DSQLITE_ODBC_DRIVER="/usr/lib/x86_64-linux-gnu/odbc/libsqlite3odbc.so"' \
 *       -o libxlsodbc.so xlsodbc.c -lfreexl -lsqlite3 -ldl
 */
#include <dlfcn.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#include <freexl.h>
#include <sqlite3.h>
#include <sql.h>
#include <sqlext.h>

#ifndef SQLITE_ODBC_DRIVER
#define SQLITE_ODBC_DRIVER "/usr/lib/x86_64-linux-gnu/odbc/libsqlite3odbc.so"
#endif

/* ------------------------------------------------------------------------
 * The SQLite ODBC driver, loaded when the first environment is allocated.
 */

/* The SQLite driver's functions that are used, each found by its name. */
#define ODBC_FUNCS(X) \
    X(SQLAllocHandle) X(SQLBindCol) X(SQLBindParam) X(SQLBindParameter) \
    X(SQLBulkOperations) X(SQLCancel) X(SQLCloseCursor) X(SQLColAttribute) \
    X(SQLColumnPrivileges) X(SQLColumns) X(SQLCopyDesc) X(SQLDescribeCol) \
    X(SQLDescribeParam) X(SQLDisconnect) X(SQLDriverConnect) X(SQLEndTran) \
    X(SQLError) X(SQLExecDirect) X(SQLExecute) X(SQLFetch) X(SQLFetchScroll) \
    X(SQLForeignKeys) X(SQLFreeHandle) X(SQLFreeStmt) X(SQLGetConnectAttr) \
    X(SQLGetCursorName) X(SQLGetData) X(SQLGetDescField) X(SQLGetDescRec) \
    X(SQLGetDiagField) X(SQLGetDiagRec) X(SQLGetEnvAttr) X(SQLGetFunctions) \
    X(SQLGetInfo) X(SQLGetStmtAttr) X(SQLGetTypeInfo) X(SQLMoreResults) \
    X(SQLNativeSql) X(SQLNumParams) X(SQLNumResultCols) X(SQLParamData) \
    X(SQLPrepare) X(SQLPrimaryKeys) X(SQLProcedureColumns) X(SQLProcedures) \
    X(SQLPutData) X(SQLRowCount) X(SQLSetConnectAttr) X(SQLSetCursorName) \
    X(SQLSetDescField) X(SQLSetDescRec) X(SQLSetEnvAttr) X(SQLSetPos) \
    X(SQLSetStmtAttr) X(SQLSpecialColumns) X(SQLStatistics) \
    X(SQLTablePrivileges) X(SQLTables)

#define MEMBER(name) __typeof__(&name) name;
static struct { ODBC_FUNCS(MEMBER) } sq;
static pthread_once_t sq_once = PTHREAD_ONCE_INIT;

static void sq_load(void)
{
    void *lib = dlopen(SQLITE_ODBC_DRIVER, RTLD_NOW | RTLD_LOCAL);

    if (!lib) {
        fprintf(stderr, "xlsodbc: %s\n", dlerror());
        return;
    }
#define LOAD(name) sq.name = (__typeof__(&name)) dlsym(lib, #name);
    ODBC_FUNCS(LOAD)
}

/* ------------------------------------------------------------------------
 * What this driver keeps per connection handle: the path of its temporary
 * database, to delete it, and a diagnostic record of this driver's own (for
 * a failed connect), which the SQLite driver knows nothing about.
 */
struct conn {
    struct conn *next;
    SQLHDBC dbc;
    char *path;         /* temporary database, or NULL */
    char *msg;          /* pending diagnostic message, or NULL */
    char state[6];
    SQLINTEGER native;
    SQLRETURN rc;
};

static struct conn *conns;
static pthread_mutex_t conns_lock = PTHREAD_MUTEX_INITIALIZER;

/* Where dbc's entry is, or would go (conns_lock held). */
static struct conn **conn_find(SQLHDBC dbc)
{
    struct conn **p = &conns;

    while (*p && (*p)->dbc != dbc)
        p = &(*p)->next;
    return p;
}

/* dbc's entry, made if need be; NULL if out of memory (conns_lock held). */
static struct conn *conn_get(SQLHDBC dbc)
{
    struct conn **p = conn_find(dbc);

    if (!*p && (*p = calloc(1, sizeof **p)))
        (*p)->dbc = dbc;
    return *p;
}

/* Frees the entry at *p once it holds nothing (conns_lock held). */
static void conn_tidy(struct conn **p)
{
    struct conn *c = *p;

    if (c && !c->path && !c->msg) {
        *p = c->next;
        free(c);
    }
}

static void set_diag(SQLHDBC dbc, SQLRETURN rc, const char *state,
                     SQLINTEGER native, const char *fmt, ...)
{
    struct conn *c;
    va_list ap;
    char *msg;

    va_start(ap, fmt);
    msg = sqlite3_vmprintf(fmt, ap);
    va_end(ap);
    pthread_mutex_lock(&conns_lock);
    if (msg && (c = conn_get(dbc))) {
        sqlite3_free(c->msg);
        c->msg = msg;
        c->rc = rc;
        c->native = native;
        memcpy(c->state, state, sizeof c->state);
    } else {
        sqlite3_free(msg);
    }
    pthread_mutex_unlock(&conns_lock);
}

/* Every call on a connection handle clears its diagnostics. */
static void clear_diag(SQLHDBC dbc)
{
    struct conn **p;

    pthread_mutex_lock(&conns_lock);
    p = conn_find(dbc);
    if (*p) {
        sqlite3_free((*p)->msg);
        (*p)->msg = NULL;
        conn_tidy(p);
    }
    pthread_mutex_unlock(&conns_lock);
}

static void remove_db(struct conn *c)
{
    if (c->path) {
        unlink(c->path);
        sqlite3_free(c->path);
        c->path = NULL;
    }
}

/* Deletes the temporary databases of connections left open at exit. */
__attribute__((destructor)) static void remove_leftovers(void)
{
    struct conn *c;

    pthread_mutex_lock(&conns_lock);
    for (c = conns; c; c = c->next)
        remove_db(c);
    pthread_mutex_unlock(&conns_lock);
}

/* Copies s into buf of max bytes, as ODBC returns strings. */
static SQLRETURN put_str(const char *s, SQLPOINTER buf, SQLSMALLINT max,
                         SQLSMALLINT *len)
{
    size_t n = strlen(s);

    if (len)
        *len = (SQLSMALLINT) (n < 32767 ? n : 32767);
    if (!buf)
        return SQL_SUCCESS;
    if (max <= 0)
        return SQL_SUCCESS_WITH_INFO;
    if (n >= (size_t) max) {
        memcpy(buf, s, max - 1);
        ((char *) buf)[max - 1] = '\0';
        return SQL_SUCCESS_WITH_INFO;
    }
    memcpy(buf, s, n + 1);
    return SQL_SUCCESS;
}

/* ------------------------------------------------------------------------
 * From the workbook to the temporary database.
 */

#define KIND(type) (1u << ((type) - FREEXL_CELL_NULL))
#define ONLY(seen, kinds) ((seen) && !((seen) & ~(kinds)))

/* The declared type of column c, from the kinds of its non-empty cells; the
 * SQLite ODBC driver reports the column's SQL type from it. */
static const char *column_type(const void *xls, unsigned int rows,
                               unsigned short c)
{
    FreeXL_CellValue v;
    unsigned int r, seen = 0;
    size_t longest = 0;

    for (r = 1; r < rows; r++) {
        if (freexl_get_cell_value(xls, r, c, &v) != FREEXL_OK
            || v.type < FREEXL_CELL_INT || v.type > FREEXL_CELL_TIME)
            continue;
        seen |= KIND(v.type);
        if (v.type >= FREEXL_CELL_TEXT && v.value.text_value
            && strlen(v.value.text_value) > longest)
            longest = strlen(v.value.text_value);
    }
    if (ONLY(seen, KIND(FREEXL_CELL_INT)))
        return "INTEGER";
    if (ONLY(seen, KIND(FREEXL_CELL_INT) | KIND(FREEXL_CELL_DOUBLE)))
        return "DOUBLE";
    if (ONLY(seen, KIND(FREEXL_CELL_DATE)))
        return "DATE";
    if (ONLY(seen, KIND(FREEXL_CELL_TIME)))
        return "TIME";
    if (ONLY(seen, KIND(FREEXL_CELL_DATE) | KIND(FREEXL_CELL_DATETIME)))
        return "TIMESTAMP";
    return longest > 255 ? "TEXT" : "VARCHAR(255)";
}

static int name_taken(char **names, unsigned short n, const char *name)
{
    unsigned short i;

    for (i = 0; i < n; i++)
        if (sqlite3_stricmp(names[i], name) == 0)
            return 1;
    return 0;
}

/* The name of column c: its header cell, else F<c+1> (NULL if out of
 * memory). */
static char *column_name(const void *xls, unsigned int rows, unsigned short c,
                         char **names)
{
    FreeXL_CellValue v;
    char *name = NULL;
    unsigned int k;

    if (rows > 0 && freexl_get_cell_value(xls, 0, c, &v) == FREEXL_OK) {
        if (v.type == FREEXL_CELL_INT)
            name = sqlite3_mprintf("%d", v.value.int_value);
        else if (v.type == FREEXL_CELL_DOUBLE)
            name = sqlite3_mprintf("%!.15g", v.value.double_value);
        else if (v.type != FREEXL_CELL_NULL && v.value.text_value
                 && *v.value.text_value)
            name = sqlite3_mprintf("%s", v.value.text_value);
    }
    if (name && name_taken(names, c, name)) {
        sqlite3_free(name);
        name = NULL;
    }
    if (!name)
        name = sqlite3_mprintf("F%u", c + 1u);
    for (k = 1; name && name_taken(names, c, name); k++) {
        sqlite3_free(name);
        name = sqlite3_mprintf("F%u_%u", c + 1u, k);
    }
    return name;
}

/* Writes worksheet ix into table "<name>$" of db. */
static int copy_sheet(const void *xls, sqlite3 *db, unsigned short ix,
                      char **err)
{
    const char *sheet;
    unsigned int rows = 0, r;
    unsigned short cols = 0, n, c;
    FreeXL_CellValue v;
    sqlite3_str *create, *insert;
    sqlite3_stmt *st = NULL;
    char **names, *sql;
    int rc, xrc = freexl_get_worksheet_name(xls, ix, &sheet);

    if (xrc == FREEXL_OK)
        xrc = freexl_select_active_worksheet(xls, ix);
    if (xrc == FREEXL_OK)
        xrc = freexl_worksheet_dimensions(xls, &rows, &cols);
    if (xrc != FREEXL_OK) {
        *err = sqlite3_mprintf("FreeXL error %d in worksheet %u", xrc, ix + 1u);
        return SQLITE_ERROR;
    }

    /* An empty worksheet still becomes a table, of one column. */
    n = cols ? cols : 1;
    names = calloc(n, sizeof *names);
    create = sqlite3_str_new(db);
    insert = sqlite3_str_new(db);
    sqlite3_str_appendf(create, "CREATE TABLE \"%w$\" (", sheet);
    sqlite3_str_appendf(insert, "INSERT INTO \"%w$\" VALUES (", sheet);
    for (c = 0; names && c < n; c++) {
        if (!(names[c] = column_name(xls, rows, c, names)))
            break;
        sqlite3_str_appendf(create, "%s\"%w\" %s", c ? ", " : "", names[c],
                            column_type(xls, rows, c));
        sqlite3_str_appendall(insert, c ? ", ?" : "?");
    }
    sqlite3_str_appendall(create, ")");
    sqlite3_str_appendall(insert, ")");
    rc = names && c == n ? SQLITE_OK : SQLITE_NOMEM;
    if (rc == SQLITE_OK && (sql = sqlite3_str_value(create)))
        rc = sqlite3_exec(db, sql, NULL, NULL, NULL);
    if (rc == SQLITE_OK && (sql = sqlite3_str_value(insert)))
        rc = sqlite3_prepare_v2(db, sql, -1, &st, NULL);
    if (rc == SQLITE_OK && (sqlite3_str_errcode(create)
                            || sqlite3_str_errcode(insert)))
        rc = SQLITE_NOMEM;

    /* The values, each bound as the kind of cell it is. */
    for (r = 1; rc == SQLITE_OK && cols && r < rows; r++) {
        for (c = 0; rc == SQLITE_OK && c < cols; c++) {
            xrc = freexl_get_cell_value(xls, r, c, &v);
            if (xrc != FREEXL_OK)
                break;
            if (v.type == FREEXL_CELL_INT)
                rc = sqlite3_bind_int(st, c + 1, v.value.int_value);
            else if (v.type == FREEXL_CELL_DOUBLE)
                rc = sqlite3_bind_double(st, c + 1, v.value.double_value);
            else if (v.type != FREEXL_CELL_NULL && v.value.text_value)
                rc = sqlite3_bind_text(st, c + 1, v.value.text_value, -1,
                                       SQLITE_TRANSIENT);
            else
                rc = sqlite3_bind_null(st, c + 1);
        }
        if (xrc != FREEXL_OK) {
            *err = sqlite3_mprintf("FreeXL error %d in worksheet %u, row %u",
                                   xrc, ix + 1u, r + 1);
            rc = SQLITE_ERROR;
        }
        if (rc == SQLITE_OK && sqlite3_step(st) != SQLITE_DONE)
            rc = sqlite3_errcode(db);
        if (rc == SQLITE_OK)
            rc = sqlite3_reset(st);
    }
    if (rc != SQLITE_OK && !*err)
        *err = sqlite3_mprintf("%s", sqlite3_errmsg(db));

    sqlite3_finalize(st);
    sqlite3_free(sqlite3_str_finish(create));
    sqlite3_free(sqlite3_str_finish(insert));
    for (c = 0; names && c < n; c++)
        sqlite3_free(names[c]);
    free(names);
    return rc;
}

/* Copies the workbook into a new temporary database and returns its path,
 * to sqlite3_free(); or sets a diagnostic on dbc and returns NULL. */
static char *load_workbook(SQLHDBC dbc, const char *file)
{
    const void *xls = NULL;
    const char *dir = getenv("TMPDIR");
    unsigned int sheets = 0, i;
    sqlite3 *db = NULL;
    char *path, *err = NULL;
    int fd, rc = freexl_open(file, &xls);

    if (rc == FREEXL_OK)
        rc = freexl_get_info(xls, FREEXL_BIFF_SHEET_COUNT, &sheets);
    if (rc != FREEXL_OK) {
        set_diag(dbc, SQL_ERROR, "08001", rc,
                 "[JDBC-XLS] cannot open workbook %s: %s", file,
                 rc == FREEXL_FILE_NOT_FOUND ? "no such file, or unreadable"
                 : "not a readable .xls workbook");
        if (xls)
            freexl_close(xls);
        return NULL;
    }
    path = sqlite3_mprintf("%s/xlsodbc-XXXXXX", dir && *dir ? dir : "/tmp");
    if (!path || (fd = mkstemp(path)) < 0) {
        set_diag(dbc, SQL_ERROR, "HY000", 0, "[JDBC-XLS] cannot create a "
                 "temporary file in %s", dir && *dir ? dir : "/tmp");
        sqlite3_free(path);
        freexl_close(xls);
        return NULL;
    }
    close(fd);

    rc = sqlite3_open_v2(path, &db, SQLITE_OPEN_READWRITE, NULL);
    if (rc == SQLITE_OK)
        rc = sqlite3_exec(db, "PRAGMA journal_mode=OFF; PRAGMA synchronous=OFF;"
                          " BEGIN", NULL, NULL, &err);
    for (i = 0; rc == SQLITE_OK && i < sheets; i++)
        rc = copy_sheet(xls, db, (unsigned short) i, &err);
    if (rc == SQLITE_OK)
        rc = sqlite3_exec(db, "COMMIT", NULL, NULL, &err);
    if (rc != SQLITE_OK) {
        set_diag(dbc, SQL_ERROR, "HY000", rc,
                 "[JDBC-XLS] cannot copy workbook %s: %s", file,
                 err ? err : db ? sqlite3_errmsg(db) : "out of memory");
        unlink(path);
        sqlite3_free(path);
        path = NULL;
    }
    sqlite3_free(err);
    sqlite3_close(db);
    freexl_close(xls);
    return path;
}

/* The value of key in an ODBC connection string ("KEY=value;" pairs, key
 * case-insensitive, value possibly in braces with "}}" for "}"), to free();
 * NULL if absent or empty. */
static char *conn_value(const char *s, const char *key)
{
    size_t keylen = strlen(key);

    while (*s) {
        const char *k, *e;
        char *val, *o;

        while (*s == ';' || *s == ' ')
            s++;
        for (k = s; *s && *s != '=' && *s != ';'; s++)
            ;
        for (e = s; e > k && e[-1] == ' '; e--)
            ;
        if (*s != '=')
            continue;
        while (*++s == ' ')
            ;
        if (!(o = val = malloc(strlen(s) + 1)))
            return NULL;
        if (*s == '{') {
            for (s++; *s; s++) {
                if (*s == '}' && *++s != '}')     /* "}}" stands for "}" */
                    break;
                *o++ = *s;
            }
            while (*s && *s != ';')
                s++;
        } else {
            while (*s && *s != ';')
                *o++ = *s++;
        }
        *o = '\0';
        if ((size_t) (e - k) == keylen && strncasecmp(k, key, keylen) == 0
            && *val)
            return val;
        free(val);
    }
    return NULL;
}

/* ------------------------------------------------------------------------
 * The ODBC entry points.  Connection, disconnection, freeing and the
 * diagnostics are this driver's own; everything else is forwarded.
 */

SQLRETURN SQL_API SQLAllocHandle(SQLSMALLINT type, SQLHANDLE in,
                                 SQLHANDLE *out)
{
    if (type == SQL_HANDLE_ENV)
        pthread_once(&sq_once, sq_load);
    else
        clear_diag(in);
    return sq.SQLAllocHandle ? sq.SQLAllocHandle(type, in, out) : SQL_ERROR;
}

SQLRETURN SQL_API SQLDriverConnect(SQLHDBC dbc, SQLHWND hwnd, SQLCHAR *in,
                                   SQLSMALLINT inlen, SQLCHAR *out,
                                   SQLSMALLINT outmax, SQLSMALLINT *outlen,
                                   SQLUSMALLINT completion)
{
    char *str, *file, *path, *sqlite;
    struct conn *c;
    SQLRETURN ret;

    (void) hwnd;
    (void) completion;
    if (!sq.SQLDriverConnect)
        return SQL_INVALID_HANDLE;
    clear_diag(dbc);
    if (!in || (inlen < 0 && inlen != SQL_NTS)) {
        set_diag(dbc, SQL_ERROR, "HY090", 0,
                 "[JDBC-XLS] invalid connection string or length");
        return SQL_ERROR;
    }
    str = inlen == SQL_NTS ? strdup((char *) in) : strndup((char *) in, inlen);
    file = str ? conn_value(str, "DBQ") : NULL;
    if (!file) {
        set_diag(dbc, SQL_ERROR, "08001", 0, "[JDBC-XLS] no workbook given "
                 "(DBQ=<file> is missing from the connection string)");
        free(str);
        return SQL_ERROR;
    }
    path = load_workbook(dbc, file);
    free(file);
    if (!path) {
        free(str);
        return SQL_ERROR;
    }

    sqlite = sqlite3_mprintf("Database=%s;NoCreat=1;SyncPragma=OFF;", path);
    ret = sqlite ? sq.SQLDriverConnect(dbc, NULL, (SQLCHAR *) sqlite, SQL_NTS,
                                       NULL, 0, NULL, SQL_DRIVER_NOPROMPT)
        : SQL_ERROR;
    sqlite3_free(sqlite);
    if (!SQL_SUCCEEDED(ret)) {
        unlink(path);
        sqlite3_free(path);
        free(str);
        return ret;
    }

    pthread_mutex_lock(&conns_lock);
    if ((c = conn_get(dbc))) {
        remove_db(c);
        c->path = path;
    }
    pthread_mutex_unlock(&conns_lock);

    /* The completed connection string is the one given. */
    if (put_str(str, out, outmax, outlen) != SQL_SUCCESS && out
        && ret == SQL_SUCCESS) {
        set_diag(dbc, SQL_SUCCESS_WITH_INFO, "01004", 0,
                 "[JDBC-XLS] string data, right truncated");
        ret = SQL_SUCCESS_WITH_INFO;
    }
    free(str);
    return ret;
}

SQLRETURN SQL_API SQLDisconnect(SQLHDBC dbc)
{
    struct conn **p;
    SQLRETURN ret;

    if (!sq.SQLDisconnect)
        return SQL_INVALID_HANDLE;
    clear_diag(dbc);
    ret = sq.SQLDisconnect(dbc);
    if (SQL_SUCCEEDED(ret)) {
        pthread_mutex_lock(&conns_lock);
        p = conn_find(dbc);
        if (*p) {
            remove_db(*p);
            conn_tidy(p);
        }
        pthread_mutex_unlock(&conns_lock);
    }
    return ret;
}

SQLRETURN SQL_API SQLFreeHandle(SQLSMALLINT type, SQLHANDLE h)
{
    struct conn **p, *c = NULL;
    SQLRETURN ret;

    if (!sq.SQLFreeHandle)
        return SQL_INVALID_HANDLE;
    /* Out of the table first: once freed, the handle may be reused. */
    if (type == SQL_HANDLE_DBC) {
        pthread_mutex_lock(&conns_lock);
        p = conn_find(h);
        if ((c = *p))
            *p = c->next;
        pthread_mutex_unlock(&conns_lock);
    }
    ret = sq.SQLFreeHandle(type, h);
    if (c) {
        sqlite3_free(c->msg);
        c->msg = NULL;
        if (SQL_SUCCEEDED(ret))
            remove_db(c);
        pthread_mutex_lock(&conns_lock);
        c->next = conns;
        conns = c;
        conn_tidy(&conns);
        pthread_mutex_unlock(&conns_lock);
    }
    return ret;
}

/* The diagnostics of a connection handle with a pending record of this
 * driver's are that record alone; all others are the SQLite driver's. */
SQLRETURN SQL_API SQLGetDiagRec(SQLSMALLINT type, SQLHANDLE h, SQLSMALLINT rec,
                                SQLCHAR *state, SQLINTEGER *native,
                                SQLCHAR *msg, SQLSMALLINT max,
                                SQLSMALLINT *len)
{
    struct conn *c;
    SQLRETURN ret = SQL_INVALID_HANDLE;

    if (type == SQL_HANDLE_DBC) {
        pthread_mutex_lock(&conns_lock);
        c = *conn_find(h);
        if (c && c->msg) {
            if (rec < 1 || max < 0) {
                ret = SQL_ERROR;
            } else if (rec > 1) {
                ret = SQL_NO_DATA;
            } else {
                if (state)
                    memcpy(state, c->state, sizeof c->state);
                if (native)
                    *native = c->native;
                ret = put_str(c->msg, msg, max, len);
            }
        }
        pthread_mutex_unlock(&conns_lock);
        if (ret != SQL_INVALID_HANDLE)
            return ret;
    }
    return sq.SQLGetDiagRec ? sq.SQLGetDiagRec(type, h, rec, state, native,
                                               msg, max, len)
        : SQL_INVALID_HANDLE;
}

SQLRETURN SQL_API SQLGetDiagField(SQLSMALLINT type, SQLHANDLE h,
                                  SQLSMALLINT rec, SQLSMALLINT id,
                                  SQLPOINTER info, SQLSMALLINT max,
                                  SQLSMALLINT *len)
{
    struct conn *c;
    SQLRETURN ret = SQL_INVALID_HANDLE;

    if (type == SQL_HANDLE_DBC) {
        pthread_mutex_lock(&conns_lock);
        c = *conn_find(h);
        if (c && c->msg) {
            ret = SQL_SUCCESS;
            if (id == SQL_DIAG_NUMBER) {
                if (info)
                    *(SQLINTEGER *) info = 1;
            } else if (id == SQL_DIAG_RETURNCODE) {
                if (info)
                    *(SQLRETURN *) info = c->rc;
            } else if (rec < 1) {
                ret = SQL_ERROR;
            } else if (rec > 1) {
                ret = SQL_NO_DATA;
            } else if (id == SQL_DIAG_NATIVE) {
                if (info)
                    *(SQLINTEGER *) info = c->native;
            } else if (id == SQL_DIAG_SQLSTATE) {
                ret = put_str(c->state, info, max, len);
            } else if (id == SQL_DIAG_MESSAGE_TEXT) {
                ret = put_str(c->msg, info, max, len);
            } else if (id == SQL_DIAG_CLASS_ORIGIN
                       || id == SQL_DIAG_SUBCLASS_ORIGIN) {
                ret = put_str("ISO 9075", info, max, len);
            } else if (id == SQL_DIAG_CONNECTION_NAME
                       || id == SQL_DIAG_SERVER_NAME) {
                ret = put_str("", info, max, len);
            } else {
                ret = SQL_ERROR;
            }
        }
        pthread_mutex_unlock(&conns_lock);
        if (ret != SQL_INVALID_HANDLE)
            return ret;
    }
    return sq.SQLGetDiagField ? sq.SQLGetDiagField(type, h, rec, id, info,
                                                   max, len)
        : SQL_INVALID_HANDLE;
}

/* SQLError, of ODBC 2, hands out each record once.  The driver manager
 * reads a failed connect's diagnostics with it, and all others once
 * connected: the SQLite driver's SQLGetFunctions says it has SQLError but not
 * SQLGetDiagRec. */
SQLRETURN SQL_API SQLError(SQLHENV env, SQLHDBC dbc, SQLHSTMT stmt,
                           SQLCHAR *state, SQLINTEGER *native, SQLCHAR *msg,
                           SQLSMALLINT max, SQLSMALLINT *len)
{
    struct conn **p;
    SQLRETURN ret = SQL_INVALID_HANDLE;

    if (dbc && !stmt) {
        pthread_mutex_lock(&conns_lock);
        p = conn_find(dbc);
        if (*p && (*p)->msg) {
            if (state)
                memcpy(state, (*p)->state, sizeof (*p)->state);
            if (native)
                *native = (*p)->native;
            ret = put_str((*p)->msg, msg, max, len);
            sqlite3_free((*p)->msg);
            (*p)->msg = NULL;
            conn_tidy(p);
        }
        pthread_mutex_unlock(&conns_lock);
        if (ret != SQL_INVALID_HANDLE)
            return ret;
    }
    return sq.SQLError ? sq.SQLError(env, dbc, stmt, state, native, msg, max,
                                     len)
        : SQL_INVALID_HANDLE;
}

/* The rest, unchanged; those that take a connection handle clear its
 * diagnostics. */
#define FORWARD(name, params, args) \
    SQLRETURN SQL_API name params \
    { \
        return sq.name ? sq.name args : SQL_INVALID_HANDLE; \
    }
#define FORWARD_DBC(name, params, args) \
    SQLRETURN SQL_API name params \
    { \
        clear_diag(x); \
        return sq.name ? sq.name args : SQL_INVALID_HANDLE; \
    }

FORWARD(SQLBindCol, (SQLHSTMT x, SQLUSMALLINT a, SQLSMALLINT b, SQLPOINTER c,
        SQLLEN d, SQLLEN *e), (x,a,b,c,d,e))
FORWARD(SQLBindParam, (SQLHSTMT x, SQLUSMALLINT a, SQLSMALLINT b,
        SQLSMALLINT c, SQLULEN d, SQLSMALLINT e, SQLPOINTER f, SQLLEN *g),
        (x,a,b,c,d,e,f,g))
FORWARD(SQLBindParameter, (SQLHSTMT x, SQLUSMALLINT a, SQLSMALLINT b,
        SQLSMALLINT c, SQLSMALLINT d, SQLULEN e, SQLSMALLINT f, SQLPOINTER g,
        SQLLEN h, SQLLEN *i), (x,a,b,c,d,e,f,g,h,i))
FORWARD(SQLBulkOperations, (SQLHSTMT x, SQLSMALLINT a), (x,a))
FORWARD(SQLCancel, (SQLHSTMT x), (x))
FORWARD(SQLCloseCursor, (SQLHSTMT x), (x))
FORWARD(SQLColAttribute, (SQLHSTMT x, SQLUSMALLINT a, SQLUSMALLINT b,
        SQLPOINTER c, SQLSMALLINT d, SQLSMALLINT *e, SQLLEN *f),
        (x,a,b,c,d,e,f))
FORWARD(SQLColumnPrivileges, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b,
        SQLCHAR *c, SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLCHAR *g,
        SQLSMALLINT h), (x,a,b,c,d,e,f,g,h))
FORWARD(SQLColumns, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLCHAR *g, SQLSMALLINT h),
        (x,a,b,c,d,e,f,g,h))
FORWARD(SQLCopyDesc, (SQLHDESC x, SQLHDESC a), (x,a))
FORWARD(SQLDescribeCol, (SQLHSTMT x, SQLUSMALLINT a, SQLCHAR *b, SQLSMALLINT c,
        SQLSMALLINT *d, SQLSMALLINT *e, SQLULEN *f, SQLSMALLINT *g,
        SQLSMALLINT *h), (x,a,b,c,d,e,f,g,h))
FORWARD(SQLDescribeParam, (SQLHSTMT x, SQLUSMALLINT a, SQLSMALLINT *b,
        SQLULEN *c, SQLSMALLINT *d, SQLSMALLINT *e), (x,a,b,c,d,e))
FORWARD_DBC(SQLEndTran, (SQLSMALLINT t, SQLHANDLE x, SQLSMALLINT a), (t,x,a))
FORWARD(SQLExecDirect, (SQLHSTMT x, SQLCHAR *a, SQLINTEGER b), (x,a,b))
FORWARD(SQLExecute, (SQLHSTMT x), (x))
FORWARD(SQLFetch, (SQLHSTMT x), (x))
FORWARD(SQLFetchScroll, (SQLHSTMT x, SQLSMALLINT a, SQLLEN b), (x,a,b))
FORWARD(SQLForeignKeys, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLCHAR *g, SQLSMALLINT h,
        SQLCHAR *i, SQLSMALLINT j, SQLCHAR *k, SQLSMALLINT l),
        (x,a,b,c,d,e,f,g,h,i,j,k,l))
FORWARD(SQLFreeStmt, (SQLHSTMT x, SQLUSMALLINT a), (x,a))
FORWARD_DBC(SQLGetConnectAttr, (SQLHDBC x, SQLINTEGER a, SQLPOINTER b,
        SQLINTEGER c, SQLINTEGER *d), (x,a,b,c,d))
FORWARD(SQLGetCursorName, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b,
        SQLSMALLINT *c), (x,a,b,c))
FORWARD(SQLGetData, (SQLHSTMT x, SQLUSMALLINT a, SQLSMALLINT b, SQLPOINTER c,
        SQLLEN d, SQLLEN *e), (x,a,b,c,d,e))
FORWARD(SQLGetDescField, (SQLHDESC x, SQLSMALLINT a, SQLSMALLINT b,
        SQLPOINTER c, SQLINTEGER d, SQLINTEGER *e), (x,a,b,c,d,e))
FORWARD(SQLGetDescRec, (SQLHDESC x, SQLSMALLINT a, SQLCHAR *b, SQLSMALLINT c,
        SQLSMALLINT *d, SQLSMALLINT *e, SQLSMALLINT *f, SQLLEN *g,
        SQLSMALLINT *h, SQLSMALLINT *i, SQLSMALLINT *j),
        (x,a,b,c,d,e,f,g,h,i,j))
FORWARD(SQLGetEnvAttr, (SQLHENV x, SQLINTEGER a, SQLPOINTER b, SQLINTEGER c,
        SQLINTEGER *d), (x,a,b,c,d))
FORWARD_DBC(SQLGetFunctions, (SQLHDBC x, SQLUSMALLINT a, SQLUSMALLINT *b),
        (x,a,b))
FORWARD_DBC(SQLGetInfo, (SQLHDBC x, SQLUSMALLINT a, SQLPOINTER b,
        SQLSMALLINT c, SQLSMALLINT *d), (x,a,b,c,d))
FORWARD(SQLGetStmtAttr, (SQLHSTMT x, SQLINTEGER a, SQLPOINTER b, SQLINTEGER c,
        SQLINTEGER *d), (x,a,b,c,d))
FORWARD(SQLGetTypeInfo, (SQLHSTMT x, SQLSMALLINT a), (x,a))
FORWARD(SQLMoreResults, (SQLHSTMT x), (x))
FORWARD_DBC(SQLNativeSql, (SQLHDBC x, SQLCHAR *a, SQLINTEGER b, SQLCHAR *c,
        SQLINTEGER d, SQLINTEGER *e), (x,a,b,c,d,e))
FORWARD(SQLNumParams, (SQLHSTMT x, SQLSMALLINT *a), (x,a))
FORWARD(SQLNumResultCols, (SQLHSTMT x, SQLSMALLINT *a), (x,a))
FORWARD(SQLParamData, (SQLHSTMT x, SQLPOINTER *a), (x,a))
FORWARD(SQLPrepare, (SQLHSTMT x, SQLCHAR *a, SQLINTEGER b), (x,a,b))
FORWARD(SQLPrimaryKeys, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f), (x,a,b,c,d,e,f))
FORWARD(SQLProcedureColumns, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b,
        SQLCHAR *c, SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLCHAR *g,
        SQLSMALLINT h), (x,a,b,c,d,e,f,g,h))
FORWARD(SQLProcedures, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f), (x,a,b,c,d,e,f))
FORWARD(SQLPutData, (SQLHSTMT x, SQLPOINTER a, SQLLEN b), (x,a,b))
FORWARD(SQLRowCount, (SQLHSTMT x, SQLLEN *a), (x,a))
FORWARD_DBC(SQLSetConnectAttr, (SQLHDBC x, SQLINTEGER a, SQLPOINTER b,
        SQLINTEGER c), (x,a,b,c))
FORWARD(SQLSetCursorName, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b), (x,a,b))
FORWARD(SQLSetDescField, (SQLHDESC x, SQLSMALLINT a, SQLSMALLINT b,
        SQLPOINTER c, SQLINTEGER d), (x,a,b,c,d))
FORWARD(SQLSetDescRec, (SQLHDESC x, SQLSMALLINT a, SQLSMALLINT b,
        SQLSMALLINT c, SQLLEN d, SQLSMALLINT e, SQLSMALLINT f, SQLPOINTER g,
        SQLLEN *h, SQLLEN *i), (x,a,b,c,d,e,f,g,h,i))
FORWARD(SQLSetEnvAttr, (SQLHENV x, SQLINTEGER a, SQLPOINTER b, SQLINTEGER c),
        (x,a,b,c))
FORWARD(SQLSetPos, (SQLHSTMT x, SQLSETPOSIROW a, SQLUSMALLINT b,
        SQLUSMALLINT c), (x,a,b,c))
FORWARD(SQLSetStmtAttr, (SQLHSTMT x, SQLINTEGER a, SQLPOINTER b, SQLINTEGER c),
        (x,a,b,c))
FORWARD(SQLSpecialColumns, (SQLHSTMT x, SQLUSMALLINT a, SQLCHAR *b,
        SQLSMALLINT c, SQLCHAR *d, SQLSMALLINT e, SQLCHAR *f, SQLSMALLINT g,
        SQLUSMALLINT h, SQLUSMALLINT i), (x,a,b,c,d,e,f,g,h,i))
FORWARD(SQLStatistics, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLUSMALLINT g,
        SQLUSMALLINT h), (x,a,b,c,d,e,f,g,h))
FORWARD(SQLTablePrivileges, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f), (x,a,b,c,d,e,f))
FORWARD(SQLTables, (SQLHSTMT x, SQLCHAR *a, SQLSMALLINT b, SQLCHAR *c,
        SQLSMALLINT d, SQLCHAR *e, SQLSMALLINT f, SQLCHAR *g, SQLSMALLINT h),
        (x,a,b,c,d,e,f,g,h))
