/*
 * Holds compile-time integer codes for ODBC info types, connection attributes, data types and
 * their answer values. Many info-type identifiers are followed by the values or bit flags that can
 * come back for them. Bitmask groups use single-bit values that are combined with | and tested
 * with &. Enumeration groups use small sequential numbers that must be compared with ==. Every
 * field is a static final int set by a constant expression, so Java inlines the values into
 * calling classes, and a changed value here takes effect only after those classes are recompiled.
 */
package quatatra.sql;

/**
 * Class to hold symbolic names for connection attributes
 */

public class OdbcConstants
{
    /**
     * Info-type identifiers run from here to SQL_STANDARD_CLI_CONFORMANCE with many gaps (for
     * example 38, 43, 44 and 109 to 111 are unnamed), so code must not step through them as a
     * contiguous range.
     */
    public static final int SQL_MAX_DRIVER_CONNECTIONS            = 0;
    public static final int SQL_MAX_CONCURRENT_ACTIVITIES         = 1;

    /**
     * No value constants follow this identifier, unlike SQL_ODBC_SQL_CONFORMANCE just below it.
     */
    public static final int SQL_SEARCH_PATTERN_ESCAPE             = 14;
    public static final int SQL_ODBC_SQL_CONFORMANCE              = 15;
    /**
     * SQL_OSC_* are the levels 0, 1 and 2, not bits, so a result is compared with ==; because
     * SQL_OSC_MINIMUM is 0, (value & SQL_OSC_MINIMUM) != 0 can never be true.
     */
    public static final int SQL_OSC_MINIMUM                       = 0x0000;
    public static final int SQL_OSC_CORE                          = 0x0001;
    public static final int SQL_OSC_EXTENDED                      = 0x0002;

    /**
     * SQL_DBMS_NAME and SQL_DBMS_VER have no value constants here.
     */
    public static final int SQL_DBMS_NAME                         = 17;
    public static final int SQL_DBMS_VER                          = 18;

    public static final int SQL_ACCESSIBLE_TABLES                 = 19;
    public static final int SQL_ACCESSIBLE_PROCEDURES             = 20;
    public static final int SQL_PROCEDURES                        = 21;

    public static final int SQL_CONCAT_NULL_BEHAVIOR              = 22;
    /**
     * SQL_CB_NULL is 0, so it can only be detected by equality, because masking with zero never
     * matches.
     */
    public static final int SQL_CB_NULL                           = 0x0000;
    public static final int SQL_CB_NON_NULL                       = 0x0001;

    public static final int SQL_CURSOR_COMMIT_BEHAVIOR            = 23;
    /**
     * These 0, 1 and 2 values answer SQL_CURSOR_COMMIT_BEHAVIOR. SQL_CB_DELETE shares 0 with
     * SQL_CB_NULL above, so what a returned 0 means depends on which info type was asked.
     */
    public static final int SQL_CB_DELETE                         = 0x0000;
    public static final int SQL_CB_CLOSE                          = 0x0001;
    public static final int SQL_CB_PRESERVE                       = 0x0002;

    public static final int SQL_CURSOR_ROLLBACK_BEHAVIOR          = 24;
    /**
     * SQL_CR_* are defined from the SQL_CB_* constants rather than repeated literals. The commit
     * and rollback answers therefore stay numerically identical, and one decoding routine can
     * serve both; for example SQL_CR_CLOSE == SQL_CB_CLOSE == 1.
     */
    public static final int SQL_CR_DELETE                         = SQL_CB_DELETE;
    public static final int SQL_CR_CLOSE                          = SQL_CB_CLOSE;
    public static final int SQL_CR_PRESERVE                       = SQL_CB_PRESERVE;

    /**
     * SQL_DATA_SOURCE_READ_ONLY has no value constants here.
     */
    public static final int SQL_DATA_SOURCE_READ_ONLY             = 25;

    public static final int SQL_DEFAULT_TXN_ISOLATION             = 26;
    /**
     * SQL_TXN_* are distinct bits 0x1 to 0x10, so several can be OR'ed into one mask. For example,
     * 0x0A decodes to READ_COMMITTED (2) plus SERIALIZABLE (8).
     */
    public static final int SQL_TXN_READ_UNCOMMITTED              = 0x00000001;
    public static final int SQL_TXN_READ_COMMITTED                = 0x00000002;
    public static final int SQL_TXN_REPEATABLE_READ               = 0x00000004;
    public static final int SQL_TXN_SERIALIZABLE                  = 0x00000008;
    /**
     * SQL_TXN_VERSIONING is the bit just past serializable, so a mask holding all five levels is
     * 0x1F.
     */
    public static final int SQL_TXN_VERSIONING                    = 0x00000010;

    public static final int SQL_EXPRESSIONS_IN_ORDERBY            = 27;

    /**
     * The only case values in this class are the SQL_IC_* codes declared beside
     * SQL_QUOTED_IDENTIFIER_CASE further down.
     */
    public static final int SQL_IDENTIFIER_CASE                   = 28;

    public static final int SQL_IDENTIFIER_QUOTE_CHAR             = 29;

    /**
     * The SQL_MAX_*_NAME_LEN identifiers 30 to 35 are consecutive, unlike most of this table.
     */
    public static final int SQL_MAX_COLUMN_NAME_LEN               = 30;
    public static final int SQL_MAX_CURSOR_NAME_LEN               = 31;
    public static final int SQL_MAX_SCHEMA_NAME_LEN               = 32;
    public static final int SQL_MAX_PROCEDURE_NAME_LEN            = 33;
    public static final int SQL_MAX_CATALOG_NAME_LEN              = 34;
    public static final int SQL_MAX_TABLE_NAME_LEN                = 35;
    /**
     * No value constants are declared for SQL_MULT_RESULT_SETS or SQL_MULTIPLE_ACTIVE_TXN, and 38
     * is skipped after 37.
     */
    public static final int SQL_MULT_RESULT_SETS                  = 36;
    public static final int SQL_MULTIPLE_ACTIVE_TXN               = 37;
    public static final int SQL_SCHEMA_TERM                       = 39;
    public static final int SQL_PROCEDURE_TERM                    = 40;
    public static final int SQL_CATALOG_NAME_SEPARATOR            = 41;
    /**
     * SQL_QUALIFIER_TERM and SQL_CATALOG_TERM both equal 42, so they are interchangeable. A single
     * switch cannot list both as case labels, because Java rejects duplicate constants.
     */
    public static final int SQL_QUALIFIER_TERM                    = 42;
    public static final int SQL_CATALOG_TERM                      = 42;
    public static final int SQL_TABLE_TERM                        = 45;

    public static final int SQL_TXN_CAPABLE                       = 46;
    /**
     * SQL_TC_* run 0 to 4 as an enumeration, not bits. SQL_TC_DDL_COMMIT is 3, which equals
     * DML|ALL, so a bitwise test would misread it; compare the result with ==.
     */
    public static final int SQL_TC_NONE                           = 0x0000;
    public static final int SQL_TC_DML                            = 0x0001;
    public static final int SQL_TC_ALL                            = 0x0002;
    public static final int SQL_TC_DDL_COMMIT                     = 0x0003;
    public static final int SQL_TC_DDL_IGNORE                     = 0x0004;

    public static final int SQL_USER_NAME                         = 47;

    public static final int SQL_CONVERT_FUNCTIONS                 = 48;
    /**
     * Each function-group identifier from 48 to 52 is followed by single-bit flags for that group.
     * Support for one function is tested with (mask & flag) != 0.
     */
    public static final int SQL_FN_CVT_CONVERT                    = 0x00000001;
    public static final int SQL_FN_CVT_CAST                       = 0x00000002;

    public static final int SQL_NUMERIC_FUNCTIONS                 = 49;
    /**
     * The SQL_FN_NUM_* flags fill bits 0 through 23 with no gap, so a mask claiming every numeric
     * function is 0x00FFFFFF. For example, ABS|FLOOR gives 0x201.
     */
    public static final int SQL_FN_NUM_ABS                        = 0x00000001;
    public static final int SQL_FN_NUM_ACOS                       = 0x00000002;
    public static final int SQL_FN_NUM_ASIN                       = 0x00000004;
    public static final int SQL_FN_NUM_ATAN                       = 0x00000008;
    public static final int SQL_FN_NUM_ATAN2                      = 0x00000010;
    public static final int SQL_FN_NUM_CEILING                    = 0x00000020;
    public static final int SQL_FN_NUM_COS                        = 0x00000040;
    public static final int SQL_FN_NUM_COT                        = 0x00000080;
    public static final int SQL_FN_NUM_EXP                        = 0x00000100;
    public static final int SQL_FN_NUM_FLOOR                      = 0x00000200;
    public static final int SQL_FN_NUM_LOG                        = 0x00000400;
    public static final int SQL_FN_NUM_MOD                        = 0x00000800;
    public static final int SQL_FN_NUM_SIGN                       = 0x00001000;
    public static final int SQL_FN_NUM_SIN                        = 0x00002000;
    public static final int SQL_FN_NUM_SQRT                       = 0x00004000;
    public static final int SQL_FN_NUM_TAN                        = 0x00008000;
    public static final int SQL_FN_NUM_PI                         = 0x00010000;
    public static final int SQL_FN_NUM_RAND                       = 0x00020000;
    public static final int SQL_FN_NUM_DEGREES                    = 0x00040000;
    public static final int SQL_FN_NUM_LOG10                      = 0x00080000;
    public static final int SQL_FN_NUM_POWER                      = 0x00100000;
    public static final int SQL_FN_NUM_RADIANS                    = 0x00200000;
    public static final int SQL_FN_NUM_ROUND                      = 0x00400000;
    public static final int SQL_FN_NUM_TRUNCATE                   = 0x00800000;

    public static final int SQL_STRING_FUNCTIONS                  = 50;
    /**
     * SQL_FN_STR_* also cover bits 0 to 23 contiguously (full set 0x00FFFFFF). They reuse the same
     * bit positions as the numeric flags, so a mask means something only next to the info type
     * that produced it: 0x1 is CONCAT here but ABS above.
     */
    public static final int SQL_FN_STR_CONCAT                     = 0x00000001;
    public static final int SQL_FN_STR_INSERT                     = 0x00000002;
    public static final int SQL_FN_STR_LEFT                       = 0x00000004;
    public static final int SQL_FN_STR_LTRIM                      = 0x00000008;
    public static final int SQL_FN_STR_LENGTH                     = 0x00000010;
    public static final int SQL_FN_STR_LOCATE                     = 0x00000020;
    public static final int SQL_FN_STR_LCASE                      = 0x00000040;
    public static final int SQL_FN_STR_REPEAT                     = 0x00000080;
    public static final int SQL_FN_STR_REPLACE                    = 0x00000100;
    public static final int SQL_FN_STR_RIGHT                      = 0x00000200;
    public static final int SQL_FN_STR_RTRIM                      = 0x00000400;
    public static final int SQL_FN_STR_SUBSTRING                  = 0x00000800;
    public static final int SQL_FN_STR_UCASE                      = 0x00001000;
    public static final int SQL_FN_STR_ASCII                      = 0x00002000;
    public static final int SQL_FN_STR_CHAR                       = 0x00004000;
    public static final int SQL_FN_STR_DIFFERENCE                 = 0x00008000;
    /**
     * SQL_FN_STR_LOCATE_2 is a separate bit from SQL_FN_STR_LOCATE (0x20), so the two forms are
     * reported independently.
     */
    public static final int SQL_FN_STR_LOCATE_2                   = 0x00010000;
    public static final int SQL_FN_STR_SOUNDEX                    = 0x00020000;
    public static final int SQL_FN_STR_SPACE                      = 0x00040000;
    public static final int SQL_FN_STR_BIT_LENGTH                 = 0x00080000;
    public static final int SQL_FN_STR_CHAR_LENGTH                = 0x00100000;
    public static final int SQL_FN_STR_CHARACTER_LENGTH           = 0x00200000;
    public static final int SQL_FN_STR_OCTET_LENGTH               = 0x00400000;
    public static final int SQL_FN_STR_POSITION                   = 0x00800000;

    public static final int SQL_SYSTEM_FUNCTIONS                  = 51;
    /**
     * System functions name only the low three bits, so any bit above 0x4 in such a mask has no
     * constant here.
     */
    public static final int SQL_FN_SYS_USERNAME                   = 0x00000001;
    public static final int SQL_FN_SYS_DBNAME                     = 0x00000002;
    public static final int SQL_FN_SYS_IFNULL                     = 0x00000004;

    public static final int SQL_TIMEDATE_FUNCTIONS                = 52;
    /**
     * SQL_FN_TD_* run contiguously from bit 0 to bit 20, so the all-functions mask is 0x001FFFFF.
     * For example, NOW|CURDATE|CURTIME is 0x203.
     */
    public static final int SQL_FN_TD_NOW                         = 0x00000001;
    public static final int SQL_FN_TD_CURDATE                     = 0x00000002;
    public static final int SQL_FN_TD_DAYOFMONTH                  = 0x00000004;
    public static final int SQL_FN_TD_DAYOFWEEK                   = 0x00000008;
    public static final int SQL_FN_TD_DAYOFYEAR                   = 0x00000010;
    public static final int SQL_FN_TD_MONTH                       = 0x00000020;
    public static final int SQL_FN_TD_QUARTER                     = 0x00000040;
    public static final int SQL_FN_TD_WEEK                        = 0x00000080;
    public static final int SQL_FN_TD_YEAR                        = 0x00000100;
    public static final int SQL_FN_TD_CURTIME                     = 0x00000200;
    public static final int SQL_FN_TD_HOUR                        = 0x00000400;
    public static final int SQL_FN_TD_MINUTE                      = 0x00000800;
    public static final int SQL_FN_TD_SECOND                      = 0x00001000;
    public static final int SQL_FN_TD_TIMESTAMPADD                = 0x00002000;
    public static final int SQL_FN_TD_TIMESTAMPDIFF               = 0x00004000;
    public static final int SQL_FN_TD_DAYNAME                     = 0x00008000;
    public static final int SQL_FN_TD_MONTHNAME                   = 0x00010000;
    public static final int SQL_FN_TD_CURRENT_DATE                = 0x00020000;
    public static final int SQL_FN_TD_CURRENT_TIME                = 0x00040000;
    public static final int SQL_FN_TD_CURRENT_TIMESTAMP           = 0x00080000;
    public static final int SQL_FN_TD_EXTRACT                     = 0x00100000;

    /**
     * No value set is declared beside this identifier. The only isolation flags in this class are
     * the SQL_TXN_* bits above.
     */
    public static final int SQL_TXN_ISOLATION_OPTION              = 72;

    /**
     * SQL_ODBC_SQL_OPT_IEF and SQL_INTEGRITY share 73, so code receiving 73 cannot tell which name
     * the caller used, and the two cannot both be case labels in one switch.
     */
    public static final int SQL_ODBC_SQL_OPT_IEF                  = 73;

    public static final int SQL_INTEGRITY                         = 73;
    public static final int SQL_CORRELATION_NAME                  = 74;
    /**
     * SQL_CN_* are the enumerated values 0, 1 and 2; SQL_CN_NONE, being 0, can only be checked
     * with ==.
     */
    public static final int SQL_CN_NONE                           = 0x0000;
    public static final int SQL_CN_DIFFERENT                      = 0x0001;
    public static final int SQL_CN_ANY                            = 0x0002;

    public static final int SQL_NON_NULLABLE_COLUMNS              = 75;
    /**
     * SQL_NNC_NULL is 0 and SQL_NNC_NON_NULL is 1, so the result reads as a plain boolean.
     */
    public static final int SQL_NNC_NULL                          = 0x0000;
    public static final int SQL_NNC_NON_NULL                      = 0x0001;

    /**
     * The SQL_SCCO_* flags have no info-type identifier declared next to them in this class. They
     * are the single bits 1, 2, 4 and 8 and combine like the other masks.
     */
    public static final int SQL_SCCO_READ_ONLY                    = 0x00000001;
    public static final int SQL_SCCO_LOCK                         = 0x00000002;
    public static final int SQL_SCCO_OPT_TIMESTAMP                = 0x00000004;
    public static final int SQL_SCCO_OPT_VALUES                   = 0x00000008;

    public static final int SQL_POSITIONED_STATEMENTS             = 80;
    /**
     * The three positioned-statement bits give an all-supported mask of 0x7.
     */
    public static final int SQL_PS_POSITIONED_DELETE              = 0x00000001;
    public static final int SQL_PS_POSITIONED_UPDATE              = 0x00000002;
    public static final int SQL_PS_SELECT_FOR_UPDATE              = 0x00000004;


    /**
     * SQL_NULL_COLLATION (85) is declared before SQL_FILE_USAGE (84), so source order is no guide
     * to numeric order.
     */
    public static final int SQL_NULL_COLLATION                    = 85;
    /**
     * SQL_NC_* take 0, 1, 2 and 4. Because SQL_NC_HIGH is 0, a returned value is compared with ==
     * rather than masked.
     */
    public static final int SQL_NC_HIGH                           = 0x0000;
    public static final int SQL_NC_LOW                            = 0x0001;
    public static final int SQL_NC_START                          = 0x0002;
    public static final int SQL_NC_END                            = 0x0004;

    public static final int SQL_FILE_USAGE                        = 84;
    /**
     * SQL_FILE_* are the enumerated choices 0 to 2 and are compared with ==.
     */
    public static final int SQL_FILE_NOT_SUPPORTED                = 0x0000;
    public static final int SQL_FILE_TABLE                        = 0x0001;
    public static final int SQL_FILE_CATALOG                      = 0x0002;

    public static final int SQL_ALTER_TABLE                       = 86;
    /**
     * SQL_AT_* are bit flags with holes: 0x4 and 0x10 have no name here, so a mask can carry bits
     * that no constant in this class decodes.
     */
    public static final int SQL_AT_ADD_COLUMN                     = 0x00000001;
    public static final int SQL_AT_DROP_COLUMN                    = 0x00000002;
    public static final int SQL_AT_ADD_CONSTRAINT                 = 0x00000008;
    public static final int SQL_AT_ADD_COLUMN_SINGLE              = 0x00000020;
    public static final int SQL_AT_ADD_COLUMN_DEFAULT             = 0x00000040;
    public static final int SQL_AT_ADD_COLUMN_COLLATION           = 0x00000080;
    public static final int SQL_AT_SET_COLUMN_DEFAULT             = 0x00000100;
    public static final int SQL_AT_DROP_COLUMN_DEFAULT            = 0x00000200;
    public static final int SQL_AT_DROP_COLUMN_CASCADE            = 0x00000400;
    public static final int SQL_AT_DROP_COLUMN_RESTRICT           = 0x00000800;
    public static final int SQL_AT_ADD_TABLE_CONSTRAINT           = 0x00001000;
    public static final int SQL_AT_DROP_TABLE_CONSTRAINT_CASCADE  = 0x00002000;
    public static final int SQL_AT_DROP_TABLE_CONSTRAINT_RESTRICT = 0x00004000;
    public static final int SQL_AT_CONSTRAINT_NAME_DEFINITION     = 0x00008000;
    public static final int SQL_AT_CONSTRAINT_INITIALLY_DEFERRED  = 0x00010000;
    public static final int SQL_AT_CONSTRAINT_INITIALLY_IMMEDIATE = 0x00020000;
    public static final int SQL_AT_CONSTRAINT_DEFERRABLE          = 0x00040000;
    /**
     * The highest SQL_AT_* flag is 0x80000, bit 19.
     */
    public static final int SQL_AT_CONSTRAINT_NON_DEFERRABLE      = 0x00080000;

    public static final int SQL_COLUMN_ALIAS                      = 87;

    public static final int SQL_GROUP_BY                          = 88;
    /**
     * SQL_GB_* values 0 to 4 are enumerated, not bits. SQL_GB_NO_RELATION is 3, the OR of the two
     * values before it, so equality is the only reliable test.
     */
    public static final int SQL_GB_NOT_SUPPORTED                  = 0x0000;
    public static final int SQL_GB_GROUP_BY_EQUALS_SELECT         = 0x0001;
    public static final int SQL_GB_GROUP_BY_CONTAINS_SELECT       = 0x0002;
    public static final int SQL_GB_NO_RELATION                    = 0x0003;
    public static final int SQL_GB_COLLATE                        = 0x0004;

    /**
     * SQL_KEYWORDS has no value constants here.
     */
    public static final int SQL_KEYWORDS                          = 89;

    public static final int SQL_ORDER_BY_COLUMNS_IN_SELECT        = 90;

    public static final int SQL_SCHEMA_USAGE                      = 91;
    /**
     * SQL_SU_* and SQL_CU_* below use the same five bits in the same order (0x1 to 0x10), so one
     * decoding step can read either mask. For example, 0x05 means DML statements plus table
     * definitions.
     */
    public static final int SQL_SU_DML_STATEMENTS                 = 0x00000001;
    public static final int SQL_SU_PROCEDURE_INVOCATION           = 0x00000002;
    public static final int SQL_SU_TABLE_DEFINITION               = 0x00000004;
    public static final int SQL_SU_INDEX_DEFINITION               = 0x00000008;
    public static final int SQL_SU_PRIVILEGE_DEFINITION           = 0x00000010;

    public static final int SQL_CATALOG_USAGE                     = 92;
    public static final int SQL_CU_DML_STATEMENTS                 = 0x00000001;
    public static final int SQL_CU_PROCEDURE_INVOCATION           = 0x00000002;
    public static final int SQL_CU_TABLE_DEFINITION               = 0x00000004;
    public static final int SQL_CU_INDEX_DEFINITION               = 0x00000008;
    public static final int SQL_CU_PRIVILEGE_DEFINITION           = 0x00000010;

    public static final int SQL_QUOTED_IDENTIFIER_CASE            = 93;
    /**
     * SQL_IC_* run 1 to 4 with no zero member, so a returned 0 matches none of them. They must be
     * compared with ==, because 3 (SENSITIVE) equals UPPER|LOWER.
     */
    public static final int SQL_IC_UPPER                          = 1;
    public static final int SQL_IC_LOWER                          = 2;
    public static final int SQL_IC_SENSITIVE                      = 3;
    public static final int SQL_IC_MIXED                          = 4;

    public static final int SQL_SPECIAL_CHARACTERS                = 94;

    public static final int SQL_SUBQUERIES                        = 95;
    /**
     * SQL_SQ_* are five bits from 0x1 to 0x10. For example, 0x07 means comparison, EXISTS and IN
     * subqueries.
     */
    public static final int SQL_SQ_COMPARISON                     = 0x00000001;
    public static final int SQL_SQ_EXISTS                         = 0x00000002;
    public static final int SQL_SQ_IN                             = 0x00000004;
    public static final int SQL_SQ_QUANTIFIED                     = 0x00000008;
    public static final int SQL_SQ_CORRELATED_SUBQUERIES          = 0x00000010;

    public static final int SQL_UNION                             = 96;
    /**
     * A union mask of 0x3 means both UNION and UNION ALL.
     */
    public static final int SQL_U_UNION                           = 0x00000001;
    public static final int SQL_U_UNION_ALL                       = 0x00000002;

    /**
     * Identifiers 97 to 107 run without gaps, and none of them has value constants here.
     */
    public static final int SQL_MAX_COLUMNS_IN_GROUP_BY           = 97;
    public static final int SQL_MAX_COLUMNS_IN_INDEX              = 98;
    public static final int SQL_MAX_COLUMNS_IN_ORDER_BY           = 99;
    public static final int SQL_MAX_COLUMNS_IN_SELECT             = 100;
    public static final int SQL_MAX_COLUMNS_IN_TABLE              = 101;
    public static final int SQL_MAX_INDEX_SIZE                    = 102;
    public static final int SQL_MAX_ROW_SIZE_INCLUDES_LONG        = 103;
    public static final int SQL_MAX_ROW_SIZE                      = 104;
    public static final int SQL_MAX_STATEMENT_LEN                 = 105;
    public static final int SQL_MAX_TABLES_IN_SELECT              = 106;
    public static final int SQL_MAX_USER_NAME_LEN                 = 107;



    public static final int SQL_MAX_CHAR_LITERAL_LEN              = 108;
    /**
     * After SQL_MAX_CHAR_LITERAL_LEN (108) the numbering jumps to 112, leaving 109 to 111 unnamed
     * in this class.
     */
    public static final int SQL_MAX_BINARY_LITERAL_LEN            = 112;

    public static final int SQL_LIKE_ESCAPE_CLAUSE                = 113;

    public static final int SQL_CATALOG_LOCATION                  = 114;
    /**
     * SQL_CL_* start at 1, not 0, so a result of 0 matches neither named location.
     */
    public static final int SQL_CL_START                          = 0x0001;
    public static final int SQL_CL_END                            = 0x0002;

    public static final int SQL_OJ_CAPABILITIES                   = 115;
    /**
     * SQL_OJ_* are seven bits from 0x1 to 0x40, so a mask with all of them is 0x7F. For example,
     * 0x03 means left and right outer joins only.
     */
    public static final int SQL_OJ_LEFT                           = 0x00000001;
    public static final int SQL_OJ_RIGHT                          = 0x00000002;
    public static final int SQL_OJ_FULL                           = 0x00000004;
    public static final int SQL_OJ_NESTED                         = 0x00000008;
    public static final int SQL_OJ_NOT_ORDERED                    = 0x00000010;
    public static final int SQL_OJ_INNER                          = 0x00000020;
    public static final int SQL_OJ_ALL_COMPARISON_OPS             = 0x00000040;

    public static final int SQL_SQL_CONFORMANCE                   = 118;
    /**
     * SQL_SC_* are distinct bits 1, 2, 4 and 8 rather than sequential numbers, so more than one
     * can be set in a result.
     */
    public static final int SQL_SC_SQL92_ENTRY                    = 0x00000001;
    public static final int SQL_SC_FIPS127_2_TRANSITIONAL         = 0x00000002;
    public static final int SQL_SC_SQL92_INTERMEDIATE             = 0x00000004;
    public static final int SQL_SC_SQL92_FULL                     = 0x00000008;

    public static final int SQL_BATCH_SUPPORT                     = 121;
    /**
     * The four batch-support bits combine to 0xF when all are present.
     */
    public static final int SQL_BS_SELECT_EXPLICIT                = 0x00000001;
    public static final int SQL_BS_ROW_COUNT_EXPLICIT            = 0x00000002;
    public static final int SQL_BS_SELECT_PROC                    = 0x00000004;
    public static final int SQL_BS_ROW_COUNT_PROC                 = 0x00000008;

    /**
     * Cursor attributes come in pairs: dynamic at 144 and 145, forward-only at 146 and 147, and
     * static at 167 and 168.
     */
    public static final int SQL_DYNAMIC_CURSOR_ATTRIBUTES1        = 144;
    public static final int SQL_DYNAMIC_CURSOR_ATTRIBUTES2        = 145;
    /**
     * The SQL_CA1_ bits listed below also decode SQL_DYNAMIC_CURSOR_ATTRIBUTES1 and
     * SQL_STATIC_CURSOR_ATTRIBUTES1. The result is a mask. For example, 0x07 means next, absolute
     * and relative fetches are available.
     */
    public static final int SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES1   = 146;
    /**
     * SQL_CA1_* skip 0x10 and 0x20, so the next named bit after BOOKMARK is 0x40. For example,
     * 0x0B decodes to NEXT, ABSOLUTE and BOOKMARK.
     */
    public static final int SQL_CA1_NEXT                          = 0x00000001;
    public static final int SQL_CA1_ABSOLUTE                      = 0x00000002;
    public static final int SQL_CA1_RELATIVE                      = 0x00000004;
    public static final int SQL_CA1_BOOKMARK                      = 0x00000008;
    public static final int SQL_CA1_LOCK_NO_CHANGE                = 0x00000040;
    public static final int SQL_CA1_LOCK_EXCLUSIVE                = 0x00000080;
    public static final int SQL_CA1_LOCK_UNLOCK                   = 0x00000100;
    public static final int SQL_CA1_POS_POSITION                  = 0x00000200;
    public static final int SQL_CA1_POS_UPDATE                    = 0x00000400;
    public static final int SQL_CA1_POS_DELETE                    = 0x00000800;
    public static final int SQL_CA1_POS_REFRESH                   = 0x00001000;
    public static final int SQL_CA1_POSITIONED_UPDATE             = 0x00002000;
    public static final int SQL_CA1_POSITIONED_DELETE             = 0x00004000;
    public static final int SQL_CA1_SELECT_FOR_UPDATE             = 0x00008000;
    public static final int SQL_CA1_BULK_ADD                      = 0x00010000;
    public static final int SQL_CA1_BULK_UPDATE_BY_BOOKMARK       = 0x00020000;
    public static final int SQL_CA1_BULK_DELETE_BY_BOOKMARK       = 0x00040000;
    public static final int SQL_CA1_BULK_FETCH_BY_BOOKMARK        = 0x00080000;
    public static final int SQL_FORWARD_ONLY_CURSOR_ATTRIBUTES2   = 147;
    /**
     * SQL_CA2_* fill 17 contiguous bits from 0x1 to 0x10000, so the all-set mask is 0x1FFFF. For
     * example, 0x03 combines read-only and lock concurrency.
     */
    public static final int SQL_CA2_READ_ONLY_CONCURRENCY         = 0x00000001;
    public static final int SQL_CA2_LOCK_CONCURRENCY              = 0x00000002;
    public static final int SQL_CA2_OPT_ROWVER_CONCURRENCY        = 0x00000004;
    public static final int SQL_CA2_OPT_VALUES_CONCURRENCY        = 0x00000008;
    public static final int SQL_CA2_SENSITIVITY_ADDITIONS         = 0x00000010;
    public static final int SQL_CA2_SENSITIVITY_DELETIONS         = 0x00000020;
    public static final int SQL_CA2_SENSITIVITY_UPDATES           = 0x00000040;
    public static final int SQL_CA2_MAX_ROWS_SELECT               = 0x00000080;
    public static final int SQL_CA2_MAX_ROWS_INSERT               = 0x00000100;
    public static final int SQL_CA2_MAX_ROWS_DELETE               = 0x00000200;
    public static final int SQL_CA2_MAX_ROWS_UPDATE               = 0x00000400;
    public static final int SQL_CA2_MAX_ROWS_CATALOG              = 0x00000800;
    /**
     * CRC_EXACT and CRC_APPROXIMATE are separate bits, as are the three SIMULATE_* values, so a
     * mask is not limited to one member of each group.
     */
    public static final int SQL_CA2_CRC_EXACT                     = 0x00001000;
    public static final int SQL_CA2_CRC_APPROXIMATE               = 0x00002000;
    public static final int SQL_CA2_SIMULATE_NON_UNIQUE           = 0x00004000;
    public static final int SQL_CA2_SIMULATE_TRY_UNIQUE           = 0x00008000;
    public static final int SQL_CA2_SIMULATE_UNIQUE               = 0x00010000;

    public static final int SQL_STANDARD_CLI_CONFORMANCE          = 166;
    /**
     * These two conformance bits combine to 0x3.
     */
    public static final int SQL_SCC_XOPEN_CLI_VERSION1            = 0x00000001;
    public static final int SQL_SCC_ISO92_CLI                     = 0x00000002;



    /**
     * The static-cursor pair sits at 167 and 168, well after the dynamic and forward-only pairs.
     */
    public static final int SQL_STATIC_CURSOR_ATTRIBUTES1         = 167;
    public static final int SQL_STATIC_CURSOR_ATTRIBUTES2         = 168;

    // SQLSpecialColumns identifiers
    public static final int SQL_BEST_ROWID                        = 1;
    public static final int SQL_ROWVER                            = 2;

    // SQLSpecialColumns Scope
    public static final int SQL_SCOPE_CURROW                      = 0;
    /**
     * Scope codes rise 0, 1, 2 from the current row to the whole session.
     */
    public static final int SQL_SCOPE_TRANSACTION                 = 1;
    public static final int SQL_SCOPE_SESSION                     = 2;

    /**
     * From here on each group is its own namespace and reuses small numbers from above. For
     * example, 1 is SQL_BEST_ROWID, SQL_SCOPE_TRANSACTION, SQL_NULLABLE, SQL_ROLLBACK and
     * SQL_CHAR, so a value must be read together with the call that produced it.
     */
    public static final int SQL_NO_NULLS                          = 0;
    public static final int SQL_NULLABLE                          = 1;

    /**
     * SQL_COMMIT is 0 and SQL_ROLLBACK is 1, so a true roll-back flag maps to 1.
     */
    public static final int SQL_COMMIT                            = 0;
    public static final int SQL_ROLLBACK                          = 1;

    /**
     * Data-type codes are signed. Except for SQL_DATE, SQL_TIME and SQL_TIMESTAMP (9 to 11) and
     * the wide types below, every code here has the same number in java.sql.Types (VARCHAR 12,
     * BIGINT -5, TYPE_TIMESTAMP 93), so those can be passed across unchanged.
     */
    public static final int SQL_CHAR                              = 1;
    public static final int SQL_VARCHAR                           = 12;
    public static final int SQL_LONGVARCHAR                       = (-1);

    public static final int SQL_DECIMAL                           = 3;
    public static final int SQL_NUMERIC                           = 2;
    public static final int SQL_TINYINT                           = (-6);
    public static final int SQL_BIT                               = (-7);
    public static final int SQL_SMALLINT                          = 5;
    public static final int SQL_INTEGER                           = 4;
    public static final int SQL_BIGINT                            = (-5);
    public static final int SQL_REAL                              = 7;
    public static final int SQL_FLOAT                             = 6;
    public static final int SQL_DOUBLE                            = 8;
    public static final int SQL_BINARY                            = (-2);
    public static final int SQL_VARBINARY                         = (-3);
    public static final int SQL_LONGVARBINARY                     = (-4);
    public static final int SQL_TYPE_DATE                         = 91;
    /**
     * Date, time and timestamp each have two codes, 91/92/93 and 9/10/11. A type lookup that
     * handles only one set will miss columns reported with the other.
     */
    public static final int SQL_DATE                              = 9;
    public static final int SQL_TYPE_TIME                         = 92;
    public static final int SQL_TIME                              = 10;
    public static final int SQL_TYPE_TIMESTAMP                    = 93;
    public static final int SQL_TIMESTAMP                         = 11;

    /**
     * The wide-character codes do not line up with java.sql.Types: there -8 is ROWID and NCHAR is
     * -15, so these need an explicit mapping.
     */
    public static final int SQL_WCHAR                             = -8;
    public static final int SQL_WVARCHAR                          = -9;
    public static final int SQL_WLONGVARCHAR                      = -10;




    /**
     * SQL_ATTR_AUTOCOMMIT is 102, the same number as SQL_MAX_INDEX_SIZE. Connection attributes and
     * info types therefore cannot share one lookup table keyed by number.
     */
    public static final int SQL_ATTR_AUTOCOMMIT                   = 102;

    /**
     * Autocommit values 0 and 1 correspond to false and true.
     */
    public static final int SQL_AUTOCOMMIT_OFF                    = 0;
    public static final int SQL_AUTOCOMMIT_ON                     = 1;


    /**
     * SQL_ATTR_TXN_ISOLATION (108) collides with SQL_MAX_CHAR_LITERAL_LEN, and
     * SQL_ATTR_CURRENT_CATALOG (109) with nothing here. The only isolation values declared in this
     * class are the SQL_TXN_* bits.
     */
    public static final int SQL_ATTR_TXN_ISOLATION                = 108;
    public static final int SQL_ATTR_CURRENT_CATALOG              = 109;

    /**
     * API function identifiers form yet another namespace and are declared out of numeric order:
     * 65 comes before 60.
     */
    public static final int SQL_API_SQLPRIMARYKEYS                = 65;
    public static final int SQL_API_SQLFOREIGNKEYS                = 60;


    /**
     * Being the only constructor and private, this stops code outside the class from creating an
     * instance. The constants are therefore reached statically, as in OdbcConstants.SQL_CHAR, or
     * through a static import.
     */
    private OdbcConstants()
    {
    }
}
