/*
 * Holds int codes for column attribute queries. The SQL_DESC_* values are attribute identifiers,
 * as ColumnInfo shows by passing two of them to getColAttrInt and getColAttrString. The smaller
 * groups are the value codes an attribute can answer with, and the private constructor blocks
 * instances.
 */
package quatatra.sql;

public class ColumnAttributes
{
    public	static final	int		SQL_DESC_CONCISE_TYPE									= 2;
    public	static final	int		SQL_DESC_DISPLAY_SIZE									= 6;
    public	static final	int		SQL_DESC_UNSIGNED											= 8;
    /**
     * SQL_TRUE and SQL_FALSE are answer values, not identifiers, and are read against an attribute
     * such as SQL_DESC_UNSIGNED.
     */
    public static final   int   SQL_TRUE                                      =  1;
    public static final   int   SQL_FALSE                                     =  0;
    public	static final	int		SQL_DESC_FIXED_PREC_SCALE							=	9;
    public	static final	int		SQL_DESC_UPDATEABLE										=	10;
    
/* defines for SQL_DESC_UPDATABLE */
    public   static final   int SQL_ATTR_READONLY                             =       0;
    /**
     * The codes 0 to 2 here overlap SQL_FALSE, SQL_TRUE and the nullability codes, so a value
     * means something only together with the attribute that was asked.
     */
    public   static final   int SQL_ATTR_WRITE                                =       1;
    public   static final   int SQL_ATTR_READWRITE_UNKNOWN                    =       2;
    public	static final	int		SQL_DESC_AUTO_UNIQUE_VALUE							=	11;
    public	static final	int		SQL_DESC_CASE_SENSITIVE									=	12;
    public	static final	int		SQL_DESC_SEARCHABLE											=	13;
/* defines for SQL_DESC_SEARCHABLE */
    public   static final   int SQL_UNSEARCHABLE                              =       0;
    public   static final   int SQL_PRED_CHAR                                 =       1;
    public   static final   int SQL_PRED_BASIC                                =       2;
    public   static final   int SQL_PRED_SEARCHABLE                           =       3;
    
    public	static final	int		SQL_DESC_TYPE_NAME											=	14;
    public	static final	int		SQL_DESC_TABLE_NAME											=	15;
    public	static final	int		SQL_DESC_SCHEMA_NAME										=	16;
    public	static final	int		SQL_DESC_CATALOG_NAME										=	17;
    public	static final	int		SQL_DESC_LABEL													=	18;
    public	static final	int		SQL_DESC_BASE_COLUMN_NAME								=	22;
    /**
     * Identifiers jump from 22 to the 1000 range, so use the names; arithmetic on the values gives
     * no valid identifier.
     */
    public	static final	int		SQL_DESC_PRECISION											=	1005;
    public	static final	int		SQL_DESC_SCALE													=	1006;
    public	static final	int		SQL_DESC_NULLABLE												=	1008;
    
    public static final	int				SQL_NO_NULLS													=	0;
    public static final	int				SQL_NULLABLE													=	1;
    public static final	int				SQL_NULLABLE_UNKNOWN									=	2;

    private ColumnAttributes()
    {
    }
}
