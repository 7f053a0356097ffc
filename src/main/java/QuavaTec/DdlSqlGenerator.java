/*
 * Turns column definitions and DDL statements into SQL text, and reads column definitions back
 * from a token stream. Identifiers are escaped by doubling their closing quote and then quoted
 * with the shared static settings. buildColumnDefinition and buildAlterColumn share one private
 * builder, where an alter context adds SET DATA TYPE. Cases not handled here fall back to the base
 * dialect.
 */
package QuavaTec;

/**
 * Generates SQL for the DDL part and parses column definitions.
 */
public class DdlSqlGenerator
    extends SqlDialect
{
    /**
     * Doubles each character equal to the first character of rightQuote, so ab"c with double
     * quotes becomes ab""c. A blank value or an empty quote string returns the value unchanged,
     * and a null quote on either side makes both quotes a double quote.
     */
    @Override
    public String escape( String value, String leftQuote, String rightQuote )
    {
        if( ConfigUtils.isBlank( value ) )
            return value;

        if( (leftQuote != null && 0 == leftQuote.length()) ||
            (rightQuote != null && 0 == rightQuote.length()) )
            return value;

        if( null == leftQuote || null == rightQuote ) { leftQuote = "\""; rightQuote = "\"";}

        char left  = leftQuote.charAt( 0 );
        char right = rightQuote.charAt( 0 );

        StringBuilder builder = new StringBuilder();
        for( int i = 0; i < value.length(); i++ )
        {
            char c = value.charAt( i );
            if( c == right )
                builder.append( c );

            builder.append( c );
        } // end for().

        return builder.toString();
    }

    /**
     * Handles only the ALTER_COLUMN action and returns null for any other. Only the first listed
     * column is written, giving ALTER COLUMN, the quoted name, SET DATA TYPE and the type with its
     * attributes.
     */
    @Override
    public String buildAlterColumn( DdlStatement ddlStatement ) throws Exception
    {
        AlterColumnStatement stm = (AlterColumnStatement)ddlStatement;
        if( AlterAction.ALTER_COLUMN == stm.getAction() )
        {
            StringBuilder builder = new StringBuilder();
            ColumnAlterContext context = new ColumnAlterContext();
            context.action = AlterAction.ALTER_COLUMN;
            builder.append( " ALTER COLUMN" );
            builder.append( buildColumnDefinitionWith( stm.getColumns().get( 0 ), context ) );

            return builder.toString();
        } // end if().

        return null;
    } // end buildAlterColumn().

    @Override
    public String buildColumnDefinition( ColumnDefinition column ) throws Exception
    {
        return buildColumnDefinitionWith( column, null );
    }

    /**
     * A null context, as buildColumnDefinition passes, leaves out SET DATA TYPE. A primary key
     * column gets NOT NULL even when marked nullable, and the default value is appended verbatim.
     */
    private String buildColumnDefinitionWith( ColumnDefinition column, ColumnAlterContext context ) throws Exception
    {
        String[] wrappers = quoteFormat.getDelimiters();

        StringBuilder builder = new StringBuilder();
        builder.append( " " ).append( quoteFormat.quote( escape( column.name, wrappers[0], wrappers[1] ) ) );
        builder.append( (context != null && context.action == AlterAction.ALTER_COLUMN) ? " SET DATA TYPE" : "" );
        builder.append( " " ).append( SqlUtils.formatType( column.type, column.precision, column.scale ) );

        // Build only typename and attributes (no primary key here).
        if( !column.nullable || column.primaryKey ) builder.append( " NOT NULL" );
        if( !column.extra.equals( "" ) ) builder.append( " " ).append( column.extra );
        if( !ConfigUtils.isBlank( column.defaultValue ) )
            builder.append( " DEFAULT " ).append( column.defaultValue );

        return builder.toString();
    }

    /**
     * Reads the name token, then the type; type arguments 10 and 2 give precision 10 and scale 2.
     * PRIMARY KEY and NOT NULL are consumed only in that order, and any other token stays in the
     * stream for the caller.
     */
    @Override
    public ColumnDefinition parseColumn( TokenStream stream ) throws Exception
    {
        Token nameTok = stream.next();

        ColumnDefinition column = new ColumnDefinition();
        column.name = readName( nameTok );

        ParsedType ptype = SqlUtils.parseType( stream, null );
        column.type = ptype.getTypeName();
        if( ptype.getArgs().length >= 1 ) column.precision = ptype.getArgs()[0];
        if( ptype.getArgs().length >= 2 ) column.scale = ptype.getArgs()[1];

        // Now parse additional modifiers of column definition.
        if( stream.peek().matches( "PRIMARY" ) ) { stream.next(); stream.expect( "KEY" ); column.primaryKey = true; }
        if( stream.peek().matches( "NOT" ) ) { stream.next(); stream.expect( "NULL" ); column.nullable = false; }
        return column;
    }

    /**
     * Lists each primary key column, quoted and comma separated, as PRIMARY KEY(a, b). When no
     * column is flagged, the base dialect decides the result.
     */
    @Override
    public String buildPrimaryKey( ColumnList<ColumnDefinition> columns ) throws Exception
    {
        String[] wrappers = quoteFormat.getDelimiters();

        StringBuilder keys = new StringBuilder();
        for( ColumnDefinition column : columns )
        {
            if( column.primaryKey )
            {
                if( keys.length() > 0 ) keys.append( ", " );
                keys.append( quoteFormat.quote( escape( column.name, wrappers[0], wrappers[1] ) ) );
            }
        } // end for().

        if( keys.length() > 0 )
        {
            keys.insert( 0, "PRIMARY KEY(" );
            keys.append( ")" );
            return keys.toString();
        }

        return super.buildPrimaryKey( columns );
    } // end buildPrimaryKey().

    /**
     * Only a function named NEGATE is formatted here, with a builder bound to this dialect and its
     * quote settings.
     */
    @Override
    public String buildExpression( Expression ddlExpr ) throws Exception
    {
        if( ddlExpr instanceof FunctionExpression )
        {
            FunctionExpression funcExpr = (FunctionExpression)ddlExpr;
            if( ConfigUtils.equals( funcExpr.getName(), "NEGATE" ) )
            {
                SqlBuilder stmtBuilder = SqlBuilder.create( this );
                stmtBuilder.setQuoteSettings( quoteFormat );

                return SqlUtils.formatExpression( funcExpr, stmtBuilder );
            } // end if().
        } // end if().

        return super.buildExpression( ddlExpr );
    } // end buildExpression().

    // Private members ...
    class ColumnAlterContext
    {
        /**
         * Set by buildAlterColumn so that the shared builder emits SET DATA TYPE.
         */
        public AlterAction action;
    } // end ColumnAlterContext

    /**
     * Shared by every instance; its delimiters feed escape, and it quotes each identifier written
     * by this class.
     */
    private static final QuoteSettings quoteFormat =
        new QuoteSettings( "\"%s\"", "@{0}", true, false, true, true, false );
}
