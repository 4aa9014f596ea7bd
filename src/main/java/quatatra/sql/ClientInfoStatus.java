package quatatra.sql;

/**
 * Same constants in the same order as java.sql.ClientInfoStatus.
 */
public enum ClientInfoStatus
{
    REASON_UNKNOWN,
    REASON_UNKNOWN_PROPERTY,
    REASON_VALUE_INVALID,
    REASON_VALUE_TRUNCATED;
}
