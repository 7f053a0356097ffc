package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AbstractEventSourceTest
{
    @Test
    void runsWhileTheListenerIsNotCancelled()
    {
        AbstractEventSource<Row, Object, Record> source = new AbstractEventSource<>( new Environment() )
        {
        };
        assertFalse( source.isRunning() );
        ApiBackedQuery listener = new ApiBackedQuery( null, null );
        source.setListener( listener );
        assertTrue( source.isRunning() );
        listener.cancel();
        assertFalse( source.isRunning() );
    }
}
