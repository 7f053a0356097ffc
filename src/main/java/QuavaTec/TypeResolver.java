package QuavaTec;

/** The TypeResolver interface is used to map column names to data 
 *  types.
 * 
 */

public interface TypeResolver
{
    /** Resolve the data type for a given table column name identifier.
     * 
     * @param tableColumnName TableColumnName to resolve.
     * 
     * @return The resolved data type.
     * 
     * @throws Exception 
     * 
     */
    public DataType resolve(QualifiedName tableColumnName) throws Exception;
}
