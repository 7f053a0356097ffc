package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ApiBackedQueryTest
{
    @Test
    void isReadOnlyPassesNoticesUpAndKeepsSettings()
    {
        List<String> notices = new ArrayList<>();
        EventSink parent = new EventSink()
        {
            public void notifyRows( int statementId, int start, boolean[] selected )
            {
                notices.add( "rows " + statementId + " " + start + " " + selected.length );
            }

            public void notifyEvent( int index, String eventSet, String eventCode, long duration, String description,
                    String schemaName, String extraInfo )
            {
                notices.add( "event " + eventCode );
            }
        };
        ApiBackedQuery query = new ApiBackedQuery( parent, "source" );
        assertTrue( query.readOnly );
        assertTrue( query.getRows().isEmpty() && query.getColumns().isEmpty() && query.getParameters().isEmpty() );
        assertNotSame( query.createRecord(), query.createRecord() );

        query.notifyRows( 1, 5, new boolean[2] );
        query.notifyEvent( 0, "set", "E1", 3L, "d", "s", "x" );
        assertEquals( List.of( "rows 1 5 2", "event E1" ), notices );

        assertEquals( "", query.resolveSetting( new Setting( "GoogleProjectId", "p1" ) ) );
        assertEquals( "p1", query.resolveSetting( new Setting( "GoogleProjectId", null ) ) );
        query.resolveSetting( new Setting( "OAuthAuthorization", "Bearer t" ) );
        assertEquals( "Bearer t", query.getOAuthAuthorization() );
        query.resolveSetting( new Setting( "Other", "v" ) );
        assertEquals( "v", query.resolveSetting( new Setting( "Other", null ) ) );
    }
}
