/*
 * Holds one prepared-statement parameter, pairing its parameter number and target SQL type code
 * with the value; reuse overwrites all three fields just as the constructor sets them, so one
 * instance can be refilled instead of allocated again.
 */
package quatatra.sql;

/**
 * Hold parameter objects for Prepared Statements.
 */
public class ParameterBuffer
{
    protected int        target_sql_type;
    protected int        parameter_number;
    protected Object     object;

    public ParameterBuffer(int parameter_number, int target_sql_type, Object object)
    {
        this.target_sql_type  = target_sql_type;
        this.parameter_number = parameter_number;
        this.object           = object;
    }

    public void reuse(int parameter_number, int target_sql_type, Object object)
    {
        this.target_sql_type  = target_sql_type;
        this.parameter_number = parameter_number;
        this.object           = object;
    }

    @Override
    protected void finalize()
    throws Throwable
    {
        // Drops the value reference when the buffer is finalized.
        object = null;
    }
}
