/*
 * esdbcapi: the JNI library behind quatatra.sql.odbcapi, over the unixODBC driver manager.
 * Handles cross JNI as small int ids (from 1) into a table of entries, each holding an ODBC
 * handle and its state: error and NULL flags, pending diagnostics, cursor ends, bound
 * parameter buffers and the buffer a column stream reads from.
 */
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sql.h>
#include <sqlext.h>
#include "quatatra_sql_odbcapi.h"

#define FN(name) JNICALL Java_quatatra_sql_odbcapi_##name
#define STMT SQL_HANDLE_STMT
#define DBC SQL_HANDLE_DBC

/* A bound parameter: its length/indicator and value stay here until the binding is dropped. */
typedef struct {
	SQLLEN ind;
	union {
		SQLINTEGER i; SQLSMALLINT s; SQLSCHAR t; SQLCHAR b; SQLBIGINT l; SQLREAL f; SQLDOUBLE d;
		SQL_DATE_STRUCT date; SQL_TIME_STRUCT time; SQL_TIMESTAMP_STRUCT ts; char c[1];
	} v;
} Param;

/* Stream kinds: chars as bytes, UTF-16 big-endian bytes, binary bytes, Java chars. */
enum { K_BYTES = 1, K_WCHAR, K_BINARY, K_CHARS };

typedef struct {
	SQLSMALLINT type;		/* SQL_HANDLE_ENV, _DBC or _STMT */
	SQLHANDLE h;			/* NULL once SQLDisconnect has freed the statement */
	int parent;			/* id of the env or dbc it was allocated on */
	int err, null, eof, bof;	/* last call failed; last value read was NULL; cursor ends */
	SQLSMALLINT rec;		/* next driver diagnostic record to hand out, 0 for none */
	const char *lstate, *lmsg;	/* a pending record detected here, if lmsg */
	char *name;			/* env: the name given to create_env */
	Param **par;			/* stmt: bound parameters, by number - 1 */
	int npar;
	char *sbuf;			/* stmt: stream buffer, NULL for a NULL value */
	SQLLEN slen, spos;		/* its length and read position, in bytes */
	int scol, skind;		/* the column and kind it holds, skind 0 for none */
} Entry;

static Entry **tab;
static int ntab;
static Entry nohandle;		/* takes the errors of calls made with an unknown id */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- handle table ---- */

static Entry *slot(jint id)
{
	Entry *e;
	pthread_mutex_lock(&lock);
	e = id > 0 && id < ntab && tab[id] ? tab[id] : &nohandle;
	pthread_mutex_unlock(&lock);
	return e;
}

static void local(Entry *e, const char *state, const char *msg)
{
	e->lstate = state;
	e->lmsg = msg;
	e->rec = 0;
	e->err = 1;
}

/* Starts a call on id: clears the error flag and pending diagnostics. NULL for a bad id. */
static Entry *begin(jint id, SQLSMALLINT type)
{
	Entry *e = slot(id);
	e->err = 0;
	e->lmsg = NULL;
	e->rec = 1;
	if (e != &nohandle && (!type || e->type == type))
		return e;
	local(e, "HY000", "invalid handle");
	return NULL;
}

/* Gives a new id for handle h, or -1 after freeing h if there is no memory. */
static jint add(SQLSMALLINT type, SQLHANDLE h, jint parent)
{
	Entry *e = calloc(1, sizeof *e), **t;
	int id;
	pthread_mutex_lock(&lock);
	for (id = 1; id < ntab && tab[id]; id++)
		;
	if (e && id >= ntab) {
		if ((t = realloc(tab, (ntab ? ntab * 2 : 16) * sizeof *t))) {
			memset(t + ntab, 0, (ntab ? ntab : 16) * sizeof *t);
			tab = t;
			ntab = ntab ? ntab * 2 : 16;
		} else {
			free(e);
			e = NULL;
		}
	}
	if (e) {
		e->type = type;
		e->h = h;
		e->parent = parent;
		tab[id] = e;
	}
	pthread_mutex_unlock(&lock);
	if (e)
		return id;
	SQLFreeHandle(type, h);
	local(&nohandle, "HY001", "out of memory");
	return -1;
}

static void drop_stream(Entry *e)
{
	free(e->sbuf);
	e->sbuf = NULL;
	e->slen = e->spos = 0;
	e->scol = e->skind = 0;
}

static void free_params(Entry *e)
{
	while (e->npar > 0)
		free(e->par[--e->npar]);
	free(e->par);
	e->par = NULL;
}

/* ---- status and diagnostics ---- */

/* Maps an ODBC return code to 0 / 1 / -1, making sure a failure leaves a record to hand out. */
static int status(Entry *e, SQLRETURN rc)
{
	SQLCHAR state[6];
	SQLINTEGER native;
	SQLSMALLINT n;
	if (rc == SQL_SUCCESS || rc == SQL_NO_DATA)
		return 0;
	if (rc == SQL_SUCCESS_WITH_INFO)
		return 1;
	e->err = 1;
	if (rc != SQL_ERROR || !SQL_SUCCEEDED(SQLGetDiagRec(e->type, e->h, 1, state, &native, NULL, 0, &n)))
		local(e, "HY000", rc == SQL_INVALID_HANDLE ? "invalid ODBC handle" : "ODBC call failed without diagnostics");
	return -1;
}

/* Frees handle id, dropping its entry unless the driver refused. */
static void release(jint id, SQLSMALLINT type)
{
	Entry *e = begin(id, type);
	SQLRETURN rc;
	if (!e)
		return;
	if ((rc = SQLFreeHandle(type, e->h)) == SQL_ERROR) {
		status(e, rc);
		return;
	}
	pthread_mutex_lock(&lock);
	tab[id] = NULL;
	pthread_mutex_unlock(&lock);
	drop_stream(e);
	free_params(e);
	free(e->name);
	free(e);
}

/* Java string from UTF-8 text; a byte that does not start valid UTF-8 is taken as Latin-1. */
static jstring jstr(JNIEnv *env, const char *text, size_t n)
{
	const unsigned char *s = (const unsigned char *)text;
	jchar *u = malloc((n + 1) * sizeof *u);
	size_t i = 0, k = 0, j, m;
	unsigned c;
	jstring r;
	if (!u)
		return NULL;
	while (i < n) {
		c = s[i];
		m = c >= 0xC2 && c < 0xE0 ? 1 : c >= 0xE0 && c < 0xF0 ? 2 : c >= 0xF0 && c < 0xF5 ? 3 : 0;
		c &= m == 1 ? 0x1F : m == 2 ? 0x0F : m == 3 ? 0x07 : 0xFF;
		for (j = 1; j <= m && i + j < n && (s[i + j] & 0xC0) == 0x80; j++)
			c = c << 6 | (s[i + j] & 0x3F);
		if (j <= m || (m == 2 && c < 0x800) || (m == 3 && (c < 0x10000 || c > 0x10FFFF)))
			m = 0, c = s[i];
		i += m + 1;
		if (c >= 0x10000) {
			u[k++] = (jchar)(0xD800 + ((c - 0x10000) >> 10));
			u[k++] = (jchar)(0xDC00 + (c & 0x3FF));
		} else
			u[k++] = (jchar)c;
	}
	r = (*env)->NewString(env, u, (jsize)k);
	free(u);
	return r;
}

static jstring jstrz(JNIEnv *env, const SQLCHAR *s)
{
	return jstr(env, (const char *)s, strlen((const char *)s));
}

/* New NUL-terminated UTF-8 copy of a Java string (NULL for null); *n gets its byte length. */
static char *cstrn(JNIEnv *env, jstring js, SQLLEN *n)
{
	jsize len, i;
	const jchar *u;
	unsigned char *out, *p;
	unsigned c;
	if (!js)
		return NULL;
	len = (*env)->GetStringLength(env, js);
	if (!(p = out = malloc(3 * (size_t)len + 1)) || !(u = (*env)->GetStringChars(env, js, NULL))) {
		free(out);
		return NULL;
	}
	for (i = 0; i < len; i++) {
		c = u[i];
		if (c >= 0xD800 && c < 0xDC00 && i + 1 < len && u[i + 1] >= 0xDC00 && u[i + 1] < 0xE000)
			c = 0x10000 + ((c - 0xD800) << 10) + (u[++i] - 0xDC00);
		if (c < 0x80)
			*p++ = (unsigned char)c;
		else {
			if (c < 0x800)
				*p++ = (unsigned char)(0xC0 | c >> 6);
			else {
				if (c < 0x10000)
					*p++ = (unsigned char)(0xE0 | c >> 12);
				else {
					*p++ = (unsigned char)(0xF0 | c >> 18);
					*p++ = (unsigned char)(0x80 | (c >> 12 & 0x3F));
				}
				*p++ = (unsigned char)(0x80 | (c >> 6 & 0x3F));
			}
			*p++ = (unsigned char)(0x80 | (c & 0x3F));
		}
	}
	*p = 0;
	(*env)->ReleaseStringChars(env, js, u);
	if (n)
		*n = p - out;
	return (char *)out;
}

static SQLCHAR *cstr(JNIEnv *env, jstring js)
{
	return (SQLCHAR *)cstrn(env, js, NULL);
}

/* Hands out the next pending record of id as a new cls(reason, SQLState, vendorCode), or null. */
static jobject diag(JNIEnv *env, jint id, const char *cls)
{
	Entry *e = slot(id);
	SQLCHAR state[6], msg[4096];
	SQLINTEGER native = 0;
	SQLSMALLINT n = 0;
	jclass c;
	jstring reason, sqlstate;
	if (e->lmsg) {
		reason = jstr(env, e->lmsg, strlen(e->lmsg));
		sqlstate = jstr(env, e->lstate, strlen(e->lstate));
		e->lmsg = NULL;
	} else if (e->rec > 0 && SQL_SUCCEEDED(SQLGetDiagRec(e->type, e->h, e->rec, state, &native, msg, sizeof msg, &n))) {
		e->rec++;
		reason = jstr(env, (char *)msg, n < (SQLSMALLINT)sizeof msg ? (size_t)n : sizeof msg - 1);
		sqlstate = jstrz(env, state);
	} else
		return NULL;
	c = (*env)->FindClass(env, cls);
	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(Ljava/lang/String;Ljava/lang/String;I)V"),
		reason, sqlstate, (jint)native);
}

/* ---- column data ---- */

/*
 * Reads the whole value of column col as ctype into a new buffer *out (the caller frees it),
 * ended by two NUL bytes. Gives its length in bytes, -1 for NULL (no buffer) or -2 on failure
 * (recorded). Sets the NULL flag. The first call offers no room and only learns the length,
 * which sizes the next; more room follows while the driver reports more (doubling for
 * SQL_NO_TOTAL). Two spare bytes cover drivers (MDB Tools) that end binary data with a NUL too.
 */
static SQLLEN read_all(Entry *e, jint col, SQLSMALLINT ctype, char **out)
{
	SQLLEN room = 0, len = 0, ind = 0, got, term = ctype == SQL_C_CHAR ? 1 : ctype == SQL_C_WCHAR ? 2 : 0;
	char *buf = malloc(2), *nb;
	SQLRETURN rc;
	*out = NULL;
	for (;;) {
		if (!buf)
			return local(e, "HY001", "out of memory"), -2;
		rc = SQLGetData(e->h, (SQLUSMALLINT)col, ctype, buf + len, room, &ind);
		if (rc == SQL_NO_DATA)
			break;
		if (!SQL_SUCCEEDED(rc)) {
			free(buf);
			return status(e, rc), -2;
		}
		if (ind == SQL_NULL_DATA) {
			free(buf);
			e->null = 1;
			return -1;
		}
		/* bytes this call wrote: all of the value if it fit, else the room less the NUL */
		got = room ? room - term : 0;
		if (room && (rc == SQL_SUCCESS || (ind != SQL_NO_TOTAL && ind <= got))) {
			len += ind < got ? ind : got;
			break;
		}
		len += got;
		room = ind != SQL_NO_TOTAL ? ind - got + term + 2 : room ? room * 2 : 4096;
		if (!(nb = realloc(buf, len + room + 2)))
			free(buf);
		buf = nb;
	}
	buf[len] = buf[len + 1] = 0;
	e->null = 0;
	*out = buf;
	return len;
}

/* Room for any fixed-size value, and for drivers that write more than was asked. */
typedef union {
	SQLSCHAR t; SQLSMALLINT s; SQLINTEGER i; SQLBIGINT l; SQLREAL f; SQLDOUBLE d;
	SQL_DATE_STRUCT date; SQL_TIME_STRUCT time; SQL_TIMESTAMP_STRUCT ts; char pad[64];
} Value;

/*
 * Converts the text form of a value to ctype: 1 if done, 0 if it is not such a value, -1 if it
 * is out of range. Dates and times are "yyyy-mm-dd", "hh:mm:ss[.fffffffff]" or both.
 */
static int from_text(const char *s, SQLSMALLINT ctype, Value *v)
{
	char *end, frac[10] = "";
	long long n = strtoll(s, &end, 10);
	int ok = end != s, y = 0, mo = 0, d = 0, hh = 0, mi = 0, se = 0, p = 0, q = 0, i;
	unsigned long ns;
	switch (ctype) {
	case SQL_C_STINYINT: v->t = (SQLSCHAR)n; return ok ? n == v->t ? 1 : -1 : 0;
	case SQL_C_SSHORT: v->s = (SQLSMALLINT)n; return ok ? n == v->s ? 1 : -1 : 0;
	case SQL_C_SLONG: v->i = (SQLINTEGER)n; return ok ? n == v->i ? 1 : -1 : 0;
	case SQL_C_SBIGINT: v->l = n; return ok;
	case SQL_C_FLOAT: v->f = (SQLREAL)strtod(s, &end); return end != s;
	case SQL_C_DOUBLE: v->d = strtod(s, &end); return end != s;
	}
	if (sscanf(s, "%d-%d-%d%n", &y, &mo, &d, &p) == 3)
		s += p;
	else
		p = 0;
	if (sscanf(s, " %d:%d:%d%n", &hh, &mi, &se, &q) == 3)
		sscanf(s + q, ".%9[0-9]", frac);
	else
		q = 0;
	for (ns = strtoul(frac, NULL, 10), i = strlen(frac); i < 9; i++)
		ns *= 10;
	if (ctype == SQL_C_TYPE_TIME) {
		v->time.hour = hh;
		v->time.minute = mi;
		v->time.second = se;
	} else {	/* a date is the start of a timestamp */
		v->ts.year = y;
		v->ts.month = mo;
		v->ts.day = d;
		v->ts.hour = hh;
		v->ts.minute = mi;
		v->ts.second = se;
		v->ts.fraction = ns;
	}
	return p || q;
}

/*
 * Reads a fixed-size value as ctype (size bytes) into v; 0 for NULL or failure (v zeroed).
 * BufferLength 0 is ignored for such types, and a driver that holds text then only reports its
 * length. When the driver refuses the type or answers with another size (MDB Tools writes its
 * own format whatever is asked), the value is read again as text and converted here.
 */
static int get_value(jint h, jint col, SQLSMALLINT ctype, SQLLEN size, Value *v)
{
	Entry *e = begin(h, STMT);
	SQLLEN ind = 0;
	SQLRETURN rc;
	char *text;
	int r;
	memset(v, 0, sizeof *v);
	if (!e)
		return 0;
	rc = SQLGetData(e->h, (SQLUSMALLINT)col, ctype, v, 0, &ind);
	if (rc == SQL_NO_DATA || (SQL_SUCCEEDED(rc) && (ind == SQL_NULL_DATA || ind == size))) {
		e->null = ind == SQL_NULL_DATA;
		return !e->null;
	}
	memset(v, 0, sizeof *v);
	if (read_all(e, col, SQL_C_CHAR, &text) < 0)
		return 0;
	r = from_text(text, ctype, v);
	free(text);
	if (r > 0)
		return 1;
	memset(v, 0, sizeof *v);
	if (r < 0)
		local(e, "22003", "numeric value out of range");
	else
		local(e, "22018", "invalid character value for cast specification");
	return 0;
}

/* Calls the static cls.valueOf(text); a value Java rejects becomes a 22007 error. */
static jobject value_of(JNIEnv *env, jint h, const char *cls, const char *text)
{
	char sig[64];
	jclass c = (*env)->FindClass(env, cls);
	jobject r;
	snprintf(sig, sizeof sig, "(Ljava/lang/String;)L%s;", cls);
	r = (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "valueOf", sig),
		(*env)->NewStringUTF(env, text));
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		local(slot(h), "22007", "invalid datetime value");
		return NULL;
	}
	return r;
}

/* ---- streams ---- */

/* Makes the statement's stream buffer hold column col read as kind. NULL on failure. */
static Entry *stream(jint h, jint col, int kind)
{
	Entry *e = begin(h, STMT);
	SQLLEN n, i;
	SQLWCHAR c;
	if (!e || (e->skind == kind && e->scol == col))
		return e;
	drop_stream(e);
	n = read_all(e, col, kind == K_BYTES ? SQL_C_CHAR : kind == K_BINARY ? SQL_C_BINARY : SQL_C_WCHAR, &e->sbuf);
	if (n == -2)
		return NULL;
	e->slen = n < 0 ? 0 : n;
	e->scol = col;
	e->skind = kind;
	for (i = 0; kind == K_WCHAR && i + 1 < n; i += 2) {
		memcpy(&c, e->sbuf + i, 2);
		e->sbuf[i] = (char)(c >> 8);
		e->sbuf[i + 1] = (char)c;
	}
	return e;
}

/*
 * Copies up to len units from the stream into buf at off. A null buf (the first call) starts
 * the value over. data[0] = units left after, data[1] = units copied, -1 at the end or for NULL.
 */
static jint give(JNIEnv *env, Entry *e, jarray buf, jint len, jint off, jlongArray data)
{
	int u;
	SQLLEN left, k;
	jlong d[2];
	if (!e)
		return -1;
	u = e->skind == K_CHARS ? 2 : 1;
	if (!buf)
		e->spos = 0;
	left = (e->slen - e->spos) / u;
	k = !buf || len < 0 ? 0 : len < left ? len : left;
	if (k > 0) {
		if (u == 2)
			(*env)->SetCharArrayRegion(env, buf, off, (jsize)k, (jchar *)(e->sbuf + e->spos));
		else
			(*env)->SetByteArrayRegion(env, buf, off, (jsize)k, (jbyte *)(e->sbuf + e->spos));
		if ((*env)->ExceptionCheck(env))
			return -1;
		e->spos += k * u;
	}
	e->null = !e->sbuf;
	d[0] = left - k;
	d[1] = !e->sbuf || (k == 0 && len > 0) ? -1 : k;
	(*env)->SetLongArrayRegion(env, data, 0, 2, d);
	return 0;
}

/* Skips up to n units. data[0] = units left after, data[1] = units skipped (0 at the end). */
static jint skip(JNIEnv *env, jint h, jint col, int kind, jlong n, jlongArray data)
{
	Entry *e = stream(h, col, kind);
	int u = kind == K_CHARS ? 2 : 1;
	SQLLEN left, k;
	jlong d[2];
	if (!e)
		return -1;
	left = (e->slen - e->spos) / u;
	k = n <= 0 ? 0 : n < left ? n : left;
	e->spos += k * u;
	e->null = !e->sbuf;
	d[0] = left - k;
	d[1] = k;
	(*env)->SetLongArrayRegion(env, data, 0, 2, d);
	return 0;
}

/* ---- statements ---- */

/* A new result (or none): the cursor is at neither end and no stream is open. */
static Entry *fresh(Entry *e)
{
	if (e) {
		e->eof = e->bof = 0;
		drop_stream(e);
	}
	return e;
}

/* SQLExecDirect (prepare 0), SQLPrepare (prepare 1) or, for a null text, SQLExecute. */
static jint run(JNIEnv *env, jint h, jstring sql, int prepare)
{
	Entry *e = fresh(begin(h, STMT));
	SQLCHAR *s;
	int r;
	if (!e)
		return -1;
	/* running again closes the cursor of the run before, as JDBC closes that result set */
	if (!prepare)
		SQLFreeStmt(e->h, SQL_CLOSE);
	if (!sql)
		return status(e, SQLExecute(e->h));
	s = cstr(env, sql);
	r = status(e, prepare ? SQLPrepare(e->h, s, SQL_NTS) : SQLExecDirect(e->h, s, SQL_NTS));
	free(s);
	return r;
}

/* Fetches with SQLFetchScroll in direction orient (SQLFetch for 0), keeping eof / bof as
   ResultSet expects. */
static jint fetch(jint h, SQLSMALLINT orient, SQLLEN off)
{
	Entry *e = begin(h, STMT);
	SQLRETURN rc;
	int back;
	if (!e)
		return -1;
	drop_stream(e);
	rc = orient ? SQLFetchScroll(e->h, orient, off) : SQLFetch(e->h);
	if (rc == SQL_NO_DATA) {
		/* off the start for prior and non-positive absolute/relative moves, else off the end;
		   first or last finding nothing means an empty result, so both ends */
		back = orient == SQL_FETCH_PRIOR || ((orient == SQL_FETCH_ABSOLUTE || orient == SQL_FETCH_RELATIVE) && off <= 0);
		e->eof = !back || orient == SQL_FETCH_FIRST || orient == SQL_FETCH_LAST;
		e->bof = back || orient == SQL_FETCH_FIRST || orient == SQL_FETCH_LAST;
	} else if (SQL_SUCCEEDED(rc))
		e->eof = e->bof = 0;
	return status(e, rc);
}

#define ARG(s) (s), (SQLSMALLINT)((s) ? SQL_NTS : 0)
enum { C_TABLES, C_COLUMNS, C_SPECIAL, C_TYPES, C_STATISTICS, C_PROCEDURES, C_PROCCOLUMNS };

/* Runs a catalog function on a statement; null strings go as null pointers. */
static jint catalog(JNIEnv *env, jint h, int fn, jstring js1, jstring js2, jstring js3, jstring js4, int i1, int i2, int i3)
{
	Entry *e = fresh(begin(h, STMT));
	SQLCHAR *a = cstr(env, js1), *b = cstr(env, js2), *c = cstr(env, js3), *d = cstr(env, js4);
	SQLRETURN rc = SQL_INVALID_HANDLE;
	int r;
	if (!e)
		r = -1;
	else {
		switch (fn) {
		case C_TABLES: rc = SQLTables(e->h, ARG(a), ARG(b), ARG(c), ARG(d)); break;
		case C_COLUMNS: rc = SQLColumns(e->h, ARG(a), ARG(b), ARG(c), ARG(d)); break;
		case C_SPECIAL: rc = SQLSpecialColumns(e->h, (SQLUSMALLINT)i1, ARG(a), ARG(b), ARG(c), (SQLUSMALLINT)i2, (SQLUSMALLINT)i3); break;
		case C_TYPES: rc = SQLGetTypeInfo(e->h, SQL_ALL_TYPES); break;
		case C_STATISTICS: rc = SQLStatistics(e->h, ARG(a), ARG(b), ARG(c), (SQLUSMALLINT)i1, (SQLUSMALLINT)i2); break;
		case C_PROCEDURES: rc = SQLProcedures(e->h, ARG(a), ARG(b), ARG(c)); break;
		case C_PROCCOLUMNS: rc = SQLProcedureColumns(e->h, ARG(a), ARG(b), ARG(c), ARG(d)); break;
		}
		r = status(e, rc);
	}
	free(a);
	free(b);
	free(c);
	free(d);
	return r;
}

static jint oom(jint h)
{
	local(slot(h), "HY001", "out of memory");
	return -1;
}

/*
 * Binds parameter num as input from a copy of val (len bytes; a null val binds SQL NULL).
 * Character data (SQL_C_CHAR) is len bytes including the NUL. The copy replaces any earlier one.
 */

static jint bind(jint h, jint num, SQLSMALLINT ctype, jint sqltype, SQLULEN size, SQLSMALLINT digits, const void *val, SQLLEN len)
{
	Entry *e = begin(h, STMT);
	Param *p, **t;
	int r;
	if (!e)
		return -1;
	if (num > e->npar) {
		if (!(t = realloc(e->par, num * sizeof *t)))
			return oom(h);
		memset(t + e->npar, 0, (num - e->npar) * sizeof *t);
		e->par = t;
		e->npar = num;
	}
	if (!(p = malloc(sizeof *p + len)))
		return oom(h);
	p->ind = !val ? SQL_NULL_DATA : ctype == SQL_C_CHAR ? len - 1 : len;
	if (val)
		memcpy(&p->v, val, len);
	r = status(e, SQLBindParameter(e->h, (SQLUSMALLINT)num, SQL_PARAM_INPUT, ctype, (SQLSMALLINT)sqltype, size, digits, &p->v, len, &p->ind));
	if (r < 0 || num < 1) {
		free(p);
		return r;
	}
	free(e->par[num - 1]);
	e->par[num - 1] = p;
	return r;
}

/* ---- environment and connection ---- */

JNIEXPORT jint FN(create_1env)(JNIEnv *env, jobject self, jstring name)
{
	SQLHANDLE h;
	jint id;
	if (!SQL_SUCCEEDED(SQLAllocHandle(SQL_HANDLE_ENV, SQL_NULL_HANDLE, &h))) {
		local(&nohandle, "HY000", "cannot allocate an ODBC environment");
		return -1;
	}
	SQLSetEnvAttr(h, SQL_ATTR_ODBC_VERSION, (SQLPOINTER)SQL_OV_ODBC3, 0);
	if ((id = add(SQL_HANDLE_ENV, h, 0)) > 0)
		slot(id)->name = cstrn(env, name, NULL);
	return id;
}

JNIEXPORT jstring FN(driver_1name)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, SQL_HANDLE_ENV);
	const char *s;
	if (!e)
		return NULL;
	s = e->name ? e->name : "";
	if (strrchr(s, '\\'))
		s = strrchr(s, '\\') + 1;
	return jstr(env, s, strlen(s));
}

static jint create(jint parent, SQLSMALLINT ptype, SQLSMALLINT type)
{
	Entry *e = begin(parent, ptype);
	SQLHANDLE h;
	if (!e || status(e, SQLAllocHandle(type, e->h, &h)) < 0)
		return -1;
	return add(type, h, parent);
}

JNIEXPORT jint FN(create_1dbc)(JNIEnv *env, jobject self, jint h)
{
	return create(h, SQL_HANDLE_ENV, DBC);
}

JNIEXPORT jint FN(create_1stmt)(JNIEnv *env, jobject self, jint h)
{
	return create(h, DBC, STMT);
}

JNIEXPORT jint FN(connect_1dbc)(JNIEnv *env, jobject self, jint h, jstring str)
{
	Entry *e = begin(h, DBC);
	SQLCHAR *s = cstr(env, str);
	int r = e ? status(e, SQLDriverConnect(e->h, NULL, s, SQL_NTS, NULL, 0, NULL, SQL_DRIVER_NOPROMPT)) : -1;
	free(s);
	return r;
}

JNIEXPORT jint FN(disconnect)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, DBC);
	int r, i;
	if (!e || (r = status(e, SQLDisconnect(e->h))) < 0)
		return -1;
	/* the driver manager has freed the connection's statements */
	pthread_mutex_lock(&lock);
	for (i = 1; i < ntab; i++)
		if (tab[i] && tab[i]->type == STMT && tab[i]->parent == h)
			tab[i]->h = NULL;
	pthread_mutex_unlock(&lock);
	return r;
}

JNIEXPORT void FN(release_1stmt)(JNIEnv *env, jobject self, jint h)
{
	release(h, STMT);
}

JNIEXPORT void FN(release_1dbc)(JNIEnv *env, jobject self, jint h)
{
	release(h, DBC);
}

JNIEXPORT void FN(release_1env)(JNIEnv *env, jobject self, jint h)
{
	release(h, SQL_HANDLE_ENV);
}

/* ---- execution and cursor ---- */

JNIEXPORT jint FN(exec_1direct)(JNIEnv *env, jobject self, jint h, jstring sql)
{
	return run(env, h, sql, 0);
}

JNIEXPORT jint FN(prepare_1stmt)(JNIEnv *env, jobject self, jint h, jstring sql)
{
	return run(env, h, sql, 1);
}

JNIEXPORT jint FN(execute_1stmt)(JNIEnv *env, jobject self, jint h)
{
	return run(env, h, NULL, 0);
}

JNIEXPORT jint FN(next_1stmt)(JNIEnv *env, jobject self, jint h)
{
	return fetch(h, 0, 0);
}

JNIEXPORT jint FN(position_1stmt)(JNIEnv *env, jobject self, jint h, jint orient, jint off)
{
	return fetch(h, (SQLSMALLINT)orient, off);
}

JNIEXPORT jint FN(close_1stmt)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	if (!e)
		return -1;
	drop_stream(e);
	return status(e, SQLFreeStmt(e->h, SQL_CLOSE));
}

JNIEXPORT jint FN(cancel_1stmt)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	return e ? status(e, SQLCancel(e->h)) : -1;
}

JNIEXPORT jint FN(set_1cursor_1name)(JNIEnv *env, jobject self, jint h, jstring name)
{
	Entry *e = begin(h, STMT);
	SQLCHAR *s = cstr(env, name);
	int r = e ? status(e, SQLSetCursorName(e->h, s, SQL_NTS)) : -1;
	free(s);
	return r;
}

JNIEXPORT jstring FN(get_1cursor_1name)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	SQLCHAR buf[1024] = "";
	SQLSMALLINT n;
	if (!e || status(e, SQLGetCursorName(e->h, buf, sizeof buf, &n)) < 0)
		return NULL;
	return jstrz(env, buf);
}

JNIEXPORT jboolean FN(eof_1stmt)(JNIEnv *env, jobject self, jint h)
{
	return slot(h)->eof ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean FN(bof_1stmt)(JNIEnv *env, jobject self, jint h)
{
	return slot(h)->bof ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean FN(has_1error_1happened)(JNIEnv *env, jobject self, jint h)
{
	return slot(h)->err ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean FN(is_1it_1null)(JNIEnv *env, jobject self, jint h)
{
	return slot(h)->null ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jthrowable FN(get_1dbc_1error)(JNIEnv *env, jobject self, jint h)
{
	return diag(env, h, "java/sql/SQLException");
}

JNIEXPORT jthrowable FN(get_1dbc_1warning)(JNIEnv *env, jobject self, jint h)
{
	return diag(env, h, "java/sql/SQLWarning");
}

JNIEXPORT jthrowable FN(get_1stmt_1error)(JNIEnv *env, jobject self, jint h)
{
	return diag(env, h, "java/sql/SQLException");
}

JNIEXPORT jthrowable FN(get_1stmt_1warning)(JNIEnv *env, jobject self, jint h)
{
	return diag(env, h, "java/sql/SQLWarning");
}

JNIEXPORT jlong FN(get_1row_1count)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	SQLLEN n = 0;
	if (e)
		status(e, SQLRowCount(e->h, &n));
	return n;
}

JNIEXPORT jboolean FN(get_1more_1results)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = fresh(begin(h, STMT));
	SQLRETURN rc;
	if (!e)
		return JNI_FALSE;
	rc = SQLMoreResults(e->h);
	return status(e, rc) >= 0 && rc != SQL_NO_DATA ? JNI_TRUE : JNI_FALSE;
}

/* ---- column getters ---- */

JNIEXPORT jstring FN(get_1string)(JNIEnv *env, jobject self, jint h, jint col)
{
	Entry *e = begin(h, STMT);
	char *buf;
	SQLLEN n;
	jstring r;
	if (!e || (n = read_all(e, col, SQL_C_WCHAR, &buf)) < 0)
		return NULL;
	r = (*env)->NewString(env, (jchar *)buf, (jsize)(n / 2));
	free(buf);
	return r;
}

JNIEXPORT jbyteArray FN(get_1binary)(JNIEnv *env, jobject self, jint h, jint col)
{
	Entry *e = begin(h, STMT);
	char *buf;
	SQLLEN n;
	jbyteArray r;
	if (!e || (n = read_all(e, col, SQL_C_BINARY, &buf)) < 0)
		return NULL;
	if ((r = (*env)->NewByteArray(env, (jsize)n)))
		(*env)->SetByteArrayRegion(env, r, 0, (jsize)n, (jbyte *)buf);
	free(buf);
	return r;
}

JNIEXPORT jint FN(get_1integer)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_SLONG, sizeof v.i, &v);
	return v.i;
}

JNIEXPORT jshort FN(get_1short)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_SSHORT, sizeof v.s, &v);
	return v.s;
}

JNIEXPORT jbyte FN(get_1tinyint)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_STINYINT, sizeof v.t, &v);
	return v.t;
}

JNIEXPORT jlong FN(get_1long)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_SBIGINT, sizeof v.l, &v);
	return v.l;
}

JNIEXPORT jfloat FN(get_1float)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_FLOAT, sizeof v.f, &v);
	return v.f;
}

JNIEXPORT jdouble FN(get_1double)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	get_value(h, col, SQL_C_DOUBLE, sizeof v.d, &v);
	return v.d;
}

JNIEXPORT jobject FN(get_1date)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	char s[32];
	if (!get_value(h, col, SQL_C_TYPE_DATE, sizeof v.date, &v))
		return NULL;
	snprintf(s, sizeof s, "%04d-%02d-%02d", v.date.year, v.date.month, v.date.day);
	return value_of(env, h, "java/sql/Date", s);
}

JNIEXPORT jobject FN(get_1time)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	char s[32];
	if (!get_value(h, col, SQL_C_TYPE_TIME, sizeof v.time, &v))
		return NULL;
	snprintf(s, sizeof s, "%02d:%02d:%02d", v.time.hour, v.time.minute, v.time.second);
	return value_of(env, h, "java/sql/Time", s);
}

JNIEXPORT jobject FN(get_1timestamp)(JNIEnv *env, jobject self, jint h, jint col)
{
	Value v;
	char s[64];
	if (!get_value(h, col, SQL_C_TYPE_TIMESTAMP, sizeof v.ts, &v))
		return NULL;
	snprintf(s, sizeof s, "%04d-%02d-%02d %02d:%02d:%02d.%09u", v.ts.year, v.ts.month, v.ts.day,
		v.ts.hour, v.ts.minute, v.ts.second, (unsigned)v.ts.fraction);
	return value_of(env, h, "java/sql/Timestamp", s);
}

/* ---- streams: the 4th argument is the length, the 5th the offset ---- */

JNIEXPORT jint FN(get_1byte_1array)(JNIEnv *env, jobject self, jint h, jint col, jbyteArray buf, jint len, jint off, jlongArray data)
{
	return give(env, stream(h, col, K_BYTES), buf, len, off, data);
}

JNIEXPORT jint FN(get_1wchar_1array)(JNIEnv *env, jobject self, jint h, jint col, jbyteArray buf, jint len, jint off, jlongArray data)
{
	return give(env, stream(h, col, K_WCHAR), buf, len, off, data);
}

JNIEXPORT jint FN(get_1binary_1array)(JNIEnv *env, jobject self, jint h, jint col, jbyteArray buf, jint len, jint off, jlongArray data)
{
	return give(env, stream(h, col, K_BINARY), buf, len, off, data);
}

JNIEXPORT jint FN(get_1char_1array)(JNIEnv *env, jobject self, jint h, jint col, jcharArray buf, jint len, jint off, jlongArray data)
{
	return give(env, stream(h, col, K_CHARS), buf, len, off, data);
}

JNIEXPORT jint FN(skip_1byte_1array)(JNIEnv *env, jobject self, jint h, jint col, jlong n, jlongArray data)
{
	return skip(env, h, col, K_BYTES, n, data);
}

JNIEXPORT jint FN(skip_1wchar_1array)(JNIEnv *env, jobject self, jint h, jint col, jlong n, jlongArray data)
{
	return skip(env, h, col, K_WCHAR, n, data);
}

JNIEXPORT jint FN(skip_1binary_1array)(JNIEnv *env, jobject self, jint h, jint col, jlong n, jlongArray data)
{
	return skip(env, h, col, K_BINARY, n, data);
}

JNIEXPORT jint FN(skip_1char_1array)(JNIEnv *env, jobject self, jint h, jint col, jlong n, jlongArray data)
{
	return skip(env, h, col, K_CHARS, n, data);
}

/* ---- metadata ---- */

JNIEXPORT jint FN(get_1column_1count)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	SQLSMALLINT n = 0;
	if (e)
		status(e, SQLNumResultCols(e->h, &n));
	return n;
}

JNIEXPORT jstring FN(get_1col_1attr_1string)(JNIEnv *env, jobject self, jint h, jint col, jint field)
{
	Entry *e = begin(h, STMT);
	SQLCHAR buf[4096] = "";
	SQLSMALLINT n;
	if (!e || status(e, SQLColAttribute(e->h, (SQLUSMALLINT)col, (SQLUSMALLINT)field, buf, sizeof buf, &n, NULL)) < 0)
		return NULL;
	return jstrz(env, buf);
}

JNIEXPORT jint FN(get_1col_1attr_1int)(JNIEnv *env, jobject self, jint h, jint col, jint field)
{
	Entry *e = begin(h, STMT);
	SQLLEN v = 0;
	if (e)
		status(e, SQLColAttribute(e->h, (SQLUSMALLINT)col, (SQLUSMALLINT)field, NULL, 0, NULL, &v));
	return (jint)v;
}

JNIEXPORT void FN(set_1stmt_1attr_1integer)(JNIEnv *env, jobject self, jint h, jint attr, jint value)
{
	Entry *e = begin(h, STMT);
	if (e)
		status(e, SQLSetStmtAttr(e->h, attr, (SQLPOINTER)(SQLLEN)value, 0));
}

JNIEXPORT jint FN(get_1stmt_1attr_1integer)(JNIEnv *env, jobject self, jint h, jint attr)
{
	Entry *e = begin(h, STMT);
	SQLULEN v = 0;
	if (e)
		status(e, SQLGetStmtAttr(e->h, attr, &v, 0, NULL));
	return (jint)v;
}

JNIEXPORT jstring FN(native_1sql)(JNIEnv *env, jobject self, jint h, jstring sql)
{
	Entry *e = begin(h, DBC);
	SQLLEN len = 0;
	SQLCHAR *in = (SQLCHAR *)cstrn(env, sql, &len), *out;
	SQLINTEGER cap = (SQLINTEGER)len * 2 + 256, n = 0;
	jstring r = NULL;
	if (e && (out = calloc(1, cap))) {
		if (status(e, SQLNativeSql(e->h, in, SQL_NTS, out, cap, &n)) == 1 && n >= cap) {
			free(out);
			cap = n + 1;
			if ((out = calloc(1, cap)))
				status(e, SQLNativeSql(e->h, in, SQL_NTS, out, cap, &n));
		}
		if (out && !e->err)
			r = jstrz(env, out);
		free(out);
	}
	free(in);
	return r;
}

static jint info_int(jint h, jint type)
{
	Entry *e = begin(h, DBC);
	SQLUINTEGER v = 0;	/* wide enough for both SQLUSMALLINT and SQLUINTEGER answers */
	if (e)
		status(e, SQLGetInfo(e->h, (SQLUSMALLINT)type, &v, sizeof v, NULL));
	return (jint)v;
}

JNIEXPORT jint FN(get_1info_1smallint)(JNIEnv *env, jobject self, jint h, jint type)
{
	return info_int(h, type);
}

JNIEXPORT jint FN(get_1info_1integer)(JNIEnv *env, jobject self, jint h, jint type)
{
	return info_int(h, type);
}

JNIEXPORT jstring FN(get_1info_1string)(JNIEnv *env, jobject self, jint h, jint type)
{
	Entry *e = begin(h, DBC);
	SQLCHAR buf[32768] = "";
	SQLSMALLINT n;
	if (!e || status(e, SQLGetInfo(e->h, (SQLUSMALLINT)type, buf, sizeof buf - 1, &n)) < 0)
		return NULL;
	return jstrz(env, buf);
}

JNIEXPORT jstring FN(get_1con_1attr_1string)(JNIEnv *env, jobject self, jint h, jint attr)
{
	Entry *e = begin(h, DBC);
	SQLCHAR buf[4096] = "";
	SQLINTEGER n;
	if (!e || status(e, SQLGetConnectAttr(e->h, attr, buf, sizeof buf - 1, &n)) < 0)
		return NULL;
	return jstrz(env, buf);
}

JNIEXPORT jint FN(get_1con_1attr_1int)(JNIEnv *env, jobject self, jint h, jint attr)
{
	Entry *e = begin(h, DBC);
	SQLULEN v = 0;
	if (e)
		status(e, SQLGetConnectAttr(e->h, attr, &v, 0, NULL));
	return (jint)v;
}

JNIEXPORT void FN(set_1con_1attr_1int)(JNIEnv *env, jobject self, jint h, jint attr, jint value)
{
	Entry *e = begin(h, DBC);
	if (e)
		status(e, SQLSetConnectAttr(e->h, attr, (SQLPOINTER)(SQLLEN)value, 0));
}

JNIEXPORT void FN(set_1con_1attr_1string)(JNIEnv *env, jobject self, jint h, jint attr, jstring value)
{
	Entry *e = begin(h, DBC);
	SQLCHAR *s = cstr(env, value);
	if (e)
		status(e, SQLSetConnectAttr(e->h, attr, s, SQL_NTS));
	free(s);
}

JNIEXPORT void FN(endtran)(JNIEnv *env, jobject self, jint h, jint completion)
{
	Entry *e = begin(h, 0);
	if (e)
		status(e, SQLEndTran(e->type, e->h, (SQLSMALLINT)completion));
}

/* ---- catalog functions ---- */

JNIEXPORT jint FN(sql_1tables)(JNIEnv *env, jobject self, jint h, jstring cat, jstring schem, jstring table, jstring type)
{
	return catalog(env, h, C_TABLES, cat, schem, table, type, 0, 0, 0);
}

JNIEXPORT jint FN(sql_1columns)(JNIEnv *env, jobject self, jint h, jstring cat, jstring schem, jstring table, jstring column)
{
	return catalog(env, h, C_COLUMNS, cat, schem, table, column, 0, 0, 0);
}

JNIEXPORT jint FN(sql_1special_1columns)(JNIEnv *env, jobject self, jint h, jint ident, jstring cat, jstring schem, jstring table, jint scope, jint nullable)
{
	return catalog(env, h, C_SPECIAL, cat, schem, table, NULL, ident, scope, nullable);
}

JNIEXPORT jint FN(sql_1get_1type_1info)(JNIEnv *env, jobject self, jint h)
{
	return catalog(env, h, C_TYPES, NULL, NULL, NULL, NULL, 0, 0, 0);
}

JNIEXPORT jint FN(sql_1statistics)(JNIEnv *env, jobject self, jint h, jstring cat, jstring schem, jstring table, jboolean unique, jboolean approximate)
{
	return catalog(env, h, C_STATISTICS, cat, schem, table, NULL,
		unique ? SQL_INDEX_UNIQUE : SQL_INDEX_ALL, approximate ? SQL_QUICK : SQL_ENSURE, 0);
}

JNIEXPORT jint FN(sql_1procedures)(JNIEnv *env, jobject self, jint h, jstring cat, jstring schem, jstring proc)
{
	return catalog(env, h, C_PROCEDURES, cat, schem, proc, NULL, 0, 0, 0);
}

JNIEXPORT jint FN(sql_1procedure_1columns)(JNIEnv *env, jobject self, jint h, jstring cat, jstring schem, jstring proc, jstring column)
{
	return catalog(env, h, C_PROCCOLUMNS, cat, schem, proc, column, 0, 0, 0);
}

/* ---- parameters ---- */

JNIEXPORT void FN(release_1parameters)(JNIEnv *env, jobject self, jint h)
{
	Entry *e = begin(h, STMT);
	if (e && status(e, SQLFreeStmt(e->h, SQL_RESET_PARAMS)) >= 0)
		free_params(e);
}

JNIEXPORT void FN(setup_1batch_1parameters)(JNIEnv *env, jobject self, jint h, jint num, jint rows, jint oct_type, jint max_len)
{
	/* the Java side runs a batch row by row, so the statement stays in single-row mode */
	begin(h, STMT);
}

JNIEXPORT jint FN(bind_1parameter_1null)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype)
{
	return bind(h, num, SQL_C_CHAR, sqltype, 1, 0, NULL, 0);
}

JNIEXPORT jint FN(bind_1parameter_1string)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jstring s)
{
	SQLLEN n = 0;
	char *u = cstrn(env, s, &n);
	jint r = u ? bind(h, num, SQL_C_CHAR, sqltype, n > 0 ? n : 1, 0, u, n + 1) : oom(h);
	free(u);
	return r;
}

JNIEXPORT jint FN(bind_1parameter_1numeric)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jstring s, jint precision, jint scale)
{
	/* precision and scale as BigDecimal gives them; "1200" from 1.2E+3 needs 4 digits, "0.001" 3 */
	SQLLEN n = 0;
	char *u = cstrn(env, s, &n);
	jint size = scale < 0 ? precision - scale : precision > scale ? precision : scale;
	jint r = u ? bind(h, num, SQL_C_CHAR, sqltype, size > 0 ? size : 1, (SQLSMALLINT)(scale > 0 ? scale : 0), u, n + 1) : oom(h);
	free(u);
	return r;
}

JNIEXPORT jint FN(bind_1parameter_1int)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jint i)
{
	SQLINTEGER v = i;
	return bind(h, num, SQL_C_SLONG, sqltype, 10, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1short)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jint i)
{
	SQLSMALLINT v = (SQLSMALLINT)i;
	return bind(h, num, SQL_C_SSHORT, sqltype, 5, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1tinyint)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jint i)
{
	SQLSCHAR v = (SQLSCHAR)i;
	return bind(h, num, SQL_C_STINYINT, sqltype, 3, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1bit)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jint i)
{
	SQLCHAR v = i != 0;
	return bind(h, num, SQL_C_BIT, sqltype, 1, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1long)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jlong l)
{
	SQLBIGINT v = l;
	return bind(h, num, SQL_C_SBIGINT, sqltype, 19, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1float)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jfloat f)
{
	SQLREAL v = f;
	return bind(h, num, SQL_C_FLOAT, sqltype, 7, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1double)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype, jdouble d)
{
	SQLDOUBLE v = d;
	return bind(h, num, SQL_C_DOUBLE, sqltype, 15, 0, &v, sizeof v);
}

JNIEXPORT jint FN(bind_1parameter_1datetime)(JNIEnv *env, jobject self, jint h, jint num, jint sqltype,
	jint year, jint month, jint day, jint hour, jint minute, jint second, jlong millis)
{
	SQL_DATE_STRUCT d = { (SQLSMALLINT)year, (SQLUSMALLINT)month, (SQLUSMALLINT)day };
	SQL_TIME_STRUCT t = { (SQLUSMALLINT)hour, (SQLUSMALLINT)minute, (SQLUSMALLINT)second };
	SQL_TIMESTAMP_STRUCT ts = { (SQLSMALLINT)year, (SQLUSMALLINT)month, (SQLUSMALLINT)day,
		(SQLUSMALLINT)hour, (SQLUSMALLINT)minute, (SQLUSMALLINT)second, (SQLUINTEGER)(millis * 1000000) };
	/* the ODBC 2 codes 9, 10, 11 that PreparedStatement uses name the same types as 91, 92, 93 */
	if (sqltype == SQL_DATE || sqltype == SQL_TYPE_DATE)
		return bind(h, num, SQL_C_TYPE_DATE, SQL_TYPE_DATE, SQL_DATE_LEN, 0, &d, sizeof d);
	if (sqltype == SQL_TIME || sqltype == SQL_TYPE_TIME)
		return bind(h, num, SQL_C_TYPE_TIME, SQL_TYPE_TIME, SQL_TIME_LEN, 0, &t, sizeof t);
	return bind(h, num, SQL_C_TYPE_TIMESTAMP, SQL_TYPE_TIMESTAMP, 23, 3, &ts, sizeof ts);
}
