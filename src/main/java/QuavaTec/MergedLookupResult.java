/*
 * Combines two lookup results into one completeness state. Only when that state is Partial does it
 * also build a union of their keyed values. The constructor does all the work. getEntries returns
 * null, and the attributes table starts empty.
 */
package QuavaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class MergedLookupResult implements LookupResult
{
    private Hashtable<Object, Object>          attributes     = new Hashtable<Object, Object>();
    private Hashtable<LookupKey, List<Object>> keyedValues    = new Hashtable<LookupKey, List<Object>>();
    private Completeness completeness = Completeness.Complete;
    private boolean allowPartial;
    private boolean forceNone;


    MergedLookupResult( LookupResult result1, LookupResult result2, boolean supportsPartial, boolean noneResult )
    {
        allowPartial = supportsPartial;

        forceNone = noneResult;

        mergeState( result1, result2 );
    }


    /**
     * A forced None wins outright. A None on either side gives Partial when partial results are
     * allowed, and None otherwise. In every other case the second result's completeness is kept,
     * except that Complete becomes Partial when the first is Partial and holds at least one keyed
     * value. Example: a first result that is Partial with two keys, plus a second that is
     * Complete, gives Partial, and both tables are merged.
     */
    private void mergeState( LookupResult result1, LookupResult result2 )
    {
        if( forceNone )
        {
            completeness = Completeness.None;
            return;
        }

        Completeness completeness1 = result1.getCompleteness();
        Completeness completeness2 = result2.getCompleteness();

        completeness = completeness2;

        // Evaluate merged state based on existing completeness values.
        //
        if( completeness1 == Completeness.None || completeness2 == Completeness.None )
        {
            completeness = allowPartial ? Completeness.Partial : Completeness.None;
        }
        else if( completeness2 == Completeness.Complete )
        {
            if( completeness1 == Completeness.Partial )
            {
                if( result1.getKeyedValues() != null && result1.getKeyedValues().size() != 0 )
                {
                    completeness = Completeness.Partial;
                }
            }
        }

        // Merge keyed content when the result is partial.
        //
        if( completeness == Completeness.Partial )
        {
            Hashtable<LookupKey, List<Object>> table1 = result1.getKeyedValues();
            Hashtable<LookupKey, List<Object>> table2 = result2.getKeyedValues();

            mergeEntries( table1 );
            mergeEntries( table2 );
        }
    }


    /**
     * Appends each key's items to any list already stored for that key, so the first result's
     * items come before the second's. A key whose list is null still gets an empty list. A null
     * table is skipped.
     */
    private void mergeEntries( Hashtable<LookupKey, List<Object>> entries )
    {
        if( entries == null )
        {
            return;
        }

        for( LookupKey key : entries.keySet() )
        {
            List<Object> keyedContent = keyedValues.containsKey( key ) ? keyedValues.get( key ) : null;

            if( keyedContent == null )
            {
                keyedContent = new ArrayList<Object>();
            }

            List<Object> value = entries.get( key );

            if( value != null )
            {
                for( Object item : value )
                {
                    keyedContent.add( item );
                }
            }

            keyedValues.put( key, keyedContent );
        }
    }


    @Override
    public Completeness getCompleteness()
    {
        return completeness;
    }


    @Override
    public List<Object> getEntries()
    {
        return null;
    }


    @Override
    public Hashtable<LookupKey, List<Object>> getKeyedValues()
    {
        return keyedValues;
    }


    @Override
    public Hashtable<Object, Object> getAttributes()
    {
        return attributes;
    }

}
