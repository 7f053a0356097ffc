package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AbstractPageTaskTest
{
    static AbstractPageTask task( ConfigMap config )
    {
        return new AbstractPageTask( config, new Column[0] )
        {
            public void execute()
            {
            }

            public TaskResult createResult()
            {
                return new TaskResult();
            }
        };
    }

    @Test
    void filtersTheConfigByLookupName()
    {
        ConfigMap config = new ConfigMap();
        config.put( "a", "1" );
        config.put( "b", "2" );
        AbstractPageTask task = task( config );

        assertEquals( 2, task.buildFilteredConfig().entries.size() );
        task.setLookupName( "b" );
        ConfigMap one = task.buildFilteredConfig();
        assertEquals( 1, one.entries.size() );
        assertEquals( "2", one.find( "b" ).value );
        task.setLookupName( "z" );
        assertTrue( task.buildFilteredConfig().entries.isEmpty() );
        assertTrue( task( null ).buildFilteredConfig().entries.isEmpty() );
    }
}
