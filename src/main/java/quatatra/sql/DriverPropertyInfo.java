/*
 * Public-field record of one driver property: the constructor sets name and value and leaves
 * description, required and choices at their defaults.
 */
package quatatra.sql;

public class DriverPropertyInfo 
{
    public String name = null;
    public String description = null;
    public boolean required = false;
    public String value = null;
    public String[] choices = null;

    public DriverPropertyInfo(String name, String value) 
	{
		this.name = name;
		this.value = value;
    }
}
