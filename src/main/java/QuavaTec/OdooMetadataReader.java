/*
 * Prepares Odoo XML-RPC requests. initialize must run before anything else, because it fills the
 * session, converter and connection fields that the other methods read. It also caches a user
 * token on the connection and copies it into the session. addMemberValues then maps each column to
 * its Odoo field name. It passes the name/value pairs to writeParams on the session under
 * updatepaths and updatevalues, and many2many columns are written as lists of command triples.
 */
package QuavaTec;

import java.util.ArrayList;

public class OdooMetadataReader
{
    protected JsonObject          session;

    protected NameConverter       nameConverter;

    protected ResultFactory       context;

    protected boolean             useLocalTime;

    protected boolean             expandReferences;

    public String                 dateFormats;

    private DbConnection          connection;


    @SuppressWarnings ( "hiding" )
    protected void initialize( ResultFactory context ) throws OdooClientException
    {
        this.context = context;
        this.session = context.getSession();

        // initSession runs before the login below, which is passed the same context and session.
        OdooXmlRpcCall.initSession( context, session );

        this.nameConverter = (NameConverter)context.getObject( "nameconvert" );
        this.connection = (DbConnection)context.getObject( "connection" );

        String usertoken = connection.getSetting( "_usertoken" );
        this.dateFormats = connection.getSetting( "PreferredDateFormats" );

        // The token is cached on the connection, so login runs only when no token is stored yet;
        // later initializations on the same connection skip it.
        if( ConfigUtils.isEmpty( usertoken ) )
        {
            usertoken = OdooXmlRpcCall.login( context, session );

            // Cache user token in DbConnection

            try
            {
                connection.setSetting( "_usertoken", usertoken );
            }
            catch( Exception e )
            {
                // If the token cannot be stored, the error is converted and rethrown, so
                // initialize fails even though login succeeded.
                throw ErrorConverter.convert( e, new ErrorInfo( "Unable to save user token" ) );
            }
        }

        session.put( "_usertoken", usertoken );

        // Local time defaults to on and reference expansion to off when the session does not set
        // them.
        useLocalTime = ConfigUtils.toBoolean( session.get( "localtime" ), true );
        expandReferences = ConfigUtils.toBoolean( session.get( "expandreferences" ), false );
    }


    protected void checkRequired( String schemaName, String propertyName ) throws OdooClientException
    {
        if( ConfigUtils.isEmpty( context.getString( propertyName ) ) )
        {
            throw ErrorBuilder.build( 327683, ErrorCategory.DATA_SOURCE,
                    schemaName + " requires a " + propertyName );
        }
    }


    protected int[] getIds( JsonObject[] objects ) throws OdooClientException
    {
        int[] ids = new int[objects.length];

        for( int i = 0; i < objects.length; i++ )
        {
            // An object without a usable id yields -1 in its slot, so the array keeps one entry
            // per input object, in order.
            ids[i] = ConfigUtils.toInt( objects[i].get( "id" ), -1 );
        }

        return ids;
    }


    /**
     * Builds a three-element [command, id, payload] list in which a null payload is sent as 0.
     * Example: (4, 12, null) gives [4, 12, 0].
     */
    protected ArrayList<Object> buildParameterList( int commandId, int relationId, Object object )
    {
        ArrayList<Object> cmd = new ArrayList<Object>();

        cmd.add( commandId );
        cmd.add( relationId );

        if( object == null )
        {
            cmd.add( 0 );
        }
        else
        {
            cmd.add( object );
        }

        return cmd;
    }


    protected void addMemberValues( ColumnList<ColumnItem> columns, FieldMetadata meta, boolean replaceValues )
            throws OdooClientException
    {
        // One builder collects every member. Paths are indexed by column position, so member i
        // holds the name and value of column i.
        XmlRpcRequestBuilder2 builder = new XmlRpcRequestBuilder2( useLocalTime );

        for( int i = 0; i < columns.size(); i++ )
        {
            String columnName = columns.get( i ).getName();
            CellValue columnValue = columns.get( i ).getField().getValue();

            String fieldName = meta.getProperty( columnName, "internalcolumnname" );
            String fieldType = meta.getProperty( columnName, "DataSourceDataType" );

            builder.addText( "/member[" + i + "]/name", fieldName );

            try
            {
                if( fieldType.equals( "many2many" ) )
                {
                    ArrayList<Object> values = new ArrayList<Object>();

                    if( replaceValues )
                    {
                        // When values are being replaced, a leading [5, 0, 0] comes before the id
                        // commands. Example: "3,7" with replace gives [[5,0,0],[4,3,0],[4,7,0]].
                        values.add( buildParameterList( 5, 0, null ) );
                    }

                    String[] ids = ConfigUtils.split( columnValue.asString( "" ), ',' );

                    for( int j = 0; j < ids.length; j++ )
                    {
                        int id = ConfigUtils.toInt( ids[j], 0 );

                        // Ids that are non-numeric or not positive fail here; the catch below then
                        // wraps the error with the column name.
                        if( id <= 0 )
                        {
                            throw ErrorBuilder.build( 393220, ErrorCategory.SQL,
                                    "Odoo", "Invalid ID " + ids[j] + " in many2many column " + columnName );
                        }

                        values.add( buildParameterList( 4, id, null ) );
                    }

                    builder.addValue( "/member[" + i + "]/value", values );
                }
                else if( fieldType.equals( "one2many" ) )
                {
                    throw ErrorBuilder.build( 393220, ErrorCategory.SQL, "Odoo",
                            "Writing to one2many fields is not currently supported" );
                }
                else
                {
                    // All other types are converted using the declared column type, the local-time
                    // flag, the date formats and the connection's OdooEdition setting.
                    builder.addValue( "/member[" + i + "]/value",
                            SearchParams.convertValue( columnValue, meta.getType( columnName ), useLocalTime, dateFormats, connection.getSetting( "OdooEdition" ) ) );
                }
            }
            catch( Exception e )
            {
                // Every failure in a column, including the errors built above, is rethrown with
                // the column name prefixed to its message.
                throw ErrorConverter.convert( e, new ErrorInfo( "Error with field " + columnName + ": "
                        + ConfigUtils.getMessage( e ) ) );
            }
        }

        builder.writeParams( session, "updatepaths", "updatevalues" );
    }
}
