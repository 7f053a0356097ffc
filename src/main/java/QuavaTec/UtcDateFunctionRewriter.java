/*
 * Turns a UTC_DATE call into FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd') and keeps any qualifier;
 * isUtcDateCall is the check for a zero-argument UTC_DATE call.
 */
package QuavaTec;

final class UtcDateFunctionRewriter implements ExpressionRewriter 
{

    private static final LiteralExpression dateFormat = new LiteralExpression(LiteralType.STRING, "yyyy-MM-dd");
    /**
     * These shared static instances go into every rewritten argument list, so all results hold the
     * same objects.
     */
    private static final FunctionExpression sysUtcDateTime = new FunctionExpression("SYSUTCDATETIME", new ColumnList<Expression>());
    
	// Rewrites UTC_DATE as: FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd')
	@Override
	public Expression rewriteUtcDate(ValueExpression expression) throws Exception
	{
		// Only the name is compared here, ignoring case; unlike isUtcDateCall, the argument count
		// is not checked.
		if (!ConfigUtils.equalsIgnoreCase("UTC_DATE", expression.getName()))
		{
			return expression;
		}

		FunctionExpression fe = (FunctionExpression)expression;

		// Setup arguments list.
		ColumnList args = new ColumnList<>();
		// The timestamp comes first and the pattern second, giving FORMAT(value, pattern).
		args.add(sysUtcDateTime);
		args.add(dateFormat);

		// Return rewritten function.
		if (expression.isQualified())
		{
			return new FunctionExpression("FORMAT", fe.getQualifier(), args);
		}

		return new FunctionExpression("FORMAT", args);
	}

	/**
	 * Checks whether function represents UTC_DATE call.
	 */
	@Override
	public boolean isUtcDateCall(ValueExpression expression)
	{
		// Evaluate input value.
		if (!(expression instanceof FunctionExpression))
		{
			return false;
		}

		FunctionExpression fe = (FunctionExpression) expression;
		// For example, utc_date() matches, while UTC_DATE(x) fails because it has one argument.
		return ((ConfigUtils.equalsIgnoreCase("UTC_DATE", fe.getName())) && (0 == fe.getArguments().size()));
	}

}
