/*
 * Applies a named formatter, or a default one when no name is set, to a value taken from a data
 * node, a feed, a plain string or a static function call. Every public operation first calls
 * evaluateParameters, which turns the stored FormatterArgument list into evaluatedParams against
 * the caller's context, and then hands those strings to the formatter or function. Any exception
 * inside an operation is caught and rethrown as a FormatException. The exception's message
 * rebuilds the call text, with each argument evaluated again, and adds the expression and the
 * stack trace. The first constructor leaves formatterName and parameters null, so evaluate falls
 * back to the default formatters and no parameters are passed.
 */
package QuavaTec;

import java.util.Vector;

class RsbFormatter
{
	/**
	 * Shared by all instances and used whenever formatterName is null.
	 */
	static private FunctionFormatter defaultFunctionFormatter = new DefaultFunctionFormatter();
    static private FeedFormatter defaultFeedFormatter = new DefaultFeedFormatter();
    static private ValueFormatter defaultValueFormatter = new DefaultValueFormatter();

    private String formatterName;
    private Vector parameters;

    /**
     * Rebuilt on each evaluateParameters call; stays null when there are no parameters, so
     * formatters then receive null.
     */
    private String[] evaluatedParams;
    /**
     * Included, trimmed, in every error message built by this class.
     */
    private String expression = "";
    private FormatContext context;


    /**
     * Instantiates the object responsible for invoking the formatter specified in the configuration template.
     * @exception FormatException Thrown when a malformed combination of formatter and parameters is provided in the configuration input.
     */
    public RsbFormatter(FormatContext context, String expression) throws FormatException
    {
        this.context = context;
        this.expression = expression;
    }

    /**
     * Instantiates the object responsible for invoking the formatter specified in the configuration template.
     * @exception FormatException Thrown when a malformed combination of formatter and parameters is provided in the configuration input.
     */
    public RsbFormatter(String name, Vector formatterParameters, String expression, FormatContext context) throws FormatException
    {
        // Rejecting a null or empty name means formatterName is null only through the first
        // constructor.
        if(name == null || name.length() <= 0)
		{
			throw new FormatException("rsb:format", "Malformed formatter, null formatter.", context);
		}
        this.context = context;
        formatterName = name;
        this.parameters = formatterParameters;
        this.expression = expression;
    }

    /** 
     * Evaluates the parameters in the formatter.
     * @exception OdooClientException Thrown when the value of a parameter cannot be evaluated.
     */
    private void evaluateParameters(EvaluationContext context) throws OdooClientException
    {
        if(parameters == null) return;

        // A fresh array on each call, so arguments are evaluated again against the context given,
        // in the Vector's order.
        evaluatedParams = new String[parameters.size()];
        for(int i = 0; i < parameters.size(); i++)
        {
            evaluatedParams[i] = ((FormatterArgument) parameters.elementAt(i)).evaluate(context);
        }
    }

	/** 
     * Applies the formatter using the argument results obtained from the expressions.
     * @param type 2 for a named reference, 3 for the current node, 4 for a feed.
     * @exception OdooClientException Thrown when the value of a parameter cannot be evaluated or when the value cannot be formatted.
	 */
    public String evaluate(EvaluationContext context, DataNode node, boolean up, String key, int type) throws OdooClientException
	{
        // A type other than 2, 3 or 4 matches no case, so the empty string is returned.
        String formatted = "", value;

        try
        {
            evaluateParameters(context);

            switch(type)
            {
                case 2:
                {
                    // A null result means the key is not a valid reference name and is reported as
                    // a FormatException.
                    ParsedReference reference = ReferenceParser.parse(key);
                    if(reference == null)
                    {
                        throw new FormatException("rsb:format", 
                            "Attempt to reference the value of an attribute using an invalid name " + key, this.context);
                    }
                    // Attribute references format a whole node through a ValueFormatter; other
                    // references format string values through a FunctionFormatter.
                    if(reference.isAttribute)
                    {
                        ValueFormatter formatter = formatterName == null ? 
							defaultValueFormatter : context.getValueFormatter(formatterName);
                        DataNode child = null;
                        // When looking upward with name "*" and a null or "*" prefix, the current
                        // node itself is formatted instead of a child.
                        if(up && (reference.prefix == null 
							|| reference.prefix.equals("*"))
                            && reference.name.equals("*"))
                        {
                            //If upward and for any namespace/element, then return the current element.
                            child = node;
                        }
                        else
                        {
                        	child = node.getChild(key, up);
                        }
                        
                        formatted = formatter.format(new NodeContext(child), evaluatedParams);
                    }
                    else
                    {
                        FunctionFormatter formatter = formatterName == null ? 
                            defaultFunctionFormatter : context.getFunctionFormatter(formatterName);
                        // Prefix and name are joined with a colon, so prefix "a" and name "b" look
                        // up values under "a:b".
                        String atomicName = reference.prefix == null ? reference.name : reference.prefix + ":" + reference.name;
                        Vector values = node.getValues(atomicName, up);
                        String[] arrayValues = null;
                        // Array indexes are 1-based. With three values, index 2 yields
                        // elementAt(1), index 4 yields a single null, and index -1 yields the
                        // count "3".
                        if(reference.isArray)
                        {
                            if(values == null || values.size() < reference.index)
                            {
                                arrayValues = new String[1];
                                arrayValues[0] = null;
                            }
                            else
                            {
                                arrayValues = new String[1];
                                if(reference.index == -1)
                                {
                                    // A suffix is not allowed together with the count form (index
                                    // -1).
                                    if(reference.suffix != null)
                                    {
                                        throw new FormatException("rsb:format", 
                                            "Invalid array suffix " + reference.suffix, this.context);
                                    }
                                    arrayValues[0] = values.size() + "";
                                }
                                else
                                {
                                    arrayValues[0] = (String) values.elementAt(reference.index - 1);
                                }
                            }
                        }
                        else
                        {
                            // Without an index, all values are passed; missing values become a
                            // one-element array holding null.
                            if(values == null)
                            {
                                arrayValues = new String[1];
                                arrayValues[0] = null;
                            }
                            else
                            {
                                arrayValues = new String[values.size()];
                                for(int i = 0; i < values.size(); i++) 
                                {
                                    arrayValues[i] = (String) values.elementAt(i);
                                }
                            }
                        }

                        formatted = formatter.format(arrayValues, evaluatedParams);
                    }
                    break;
                }
                case 3:
                {
                    ValueFormatter formatter = formatterName == null ? 
                        defaultValueFormatter : context.getValueFormatter(formatterName);
                    formatted = formatter.format(new NodeContext(node), evaluatedParams);
                    break;
                }
                case 4:
                {
                    FeedFormatter formatter = formatterName == null ?
                            defaultFeedFormatter : context.getFeedFormatter(formatterName);
                    // Children are looked up in the context's feedMap under the node's feed key
                    // for this key.
                    Vector children = (Vector) context.feedMap.get(node.getFeedKey(key));
                    if(children == null || children.size() == 0)
                    {
                        throw new FormatException("rsb:format", "No feed url found in :" + key, this.context);
                    }

                    // Only the first child is formatted with the evaluated parameters; the later
                    // children use the one-argument overload, and the footer is appended once at
                    // the end.
                    formatted = formatter.format(new NodeContext((DataNode) children.elementAt(0)), evaluatedParams);
                    for(int i = 1; i < children.size(); i++)
                    {
                        formatted += formatter.format(new NodeContext((DataNode) children.elementAt(i)));
                    }
                    formatted += formatter.footer();
                    break;
                }
            }
            return formatted; 
        }
        catch(Exception e)
        {
            // Builds the call text for the message. With key "k", formatter "date" and one
            // argument "x" it is [ k | date("x") ]; with the default formatter the bracket closes
            // early, giving [ k ]("x").
            value = "[ " + key;
            boolean defaultFormatter = false;
            if(formatterName == null)
            {
                value += " ]";
                defaultFormatter = true;
            }
            else
            {
                value += " | " + formatterName;
            }
            
            String parameters = "";
            if(this.parameters != null)
            {
                parameters += "(";
                for(int i = 0; i < this.parameters.size(); i++)
                {
                    if(i == 0) parameters += "\"";
                    else parameters += ", \"";
                    // An argument that fails again is shown as its toString between FAILED
                    // markers, so one bad argument does not stop the message from being built.
                    try
                    {
                        FormatterArgument arg = (FormatterArgument) this.parameters.elementAt(i);
                        parameters += arg.evaluate(context);
                    }
                    catch(Exception exc)
                    {
                        parameters += " FAILED -> " + ((FormatterArgument) this.parameters.elementAt(i)).toString() + " <- FAILED ";
                    }
                    parameters += "\"";
                }
                parameters += ")";
            }

            value += parameters;

            if(!defaultFormatter) value += " ]";

            // FormatExceptions thrown inside the try are also caught here and wrapped again with
            // the formatter call text.
            throw new FormatException("rsb:format", "Formatter " + value + " failed in the evaluation of " + expression.trim() + ". The error was:\n" + StackTraces.getTrace(e), this.context);
        }
    }

	/** 
     * Applies the formatter to the value passed, using the evaluated parameters.
     * @exception OdooClientException Thrown when the value of a parameter cannot be evaluated or when the value cannot be formatted.
	 */
    public String formatValue(EvaluationContext context, String value) throws OdooClientException
    {
        FunctionFormatter formatter;

        try
        {
            this.evaluateParameters(context);
            // Unlike evaluate, there is no default here: the formatter is always looked up by
            // formatterName, and the value is passed as a one-element array.
            formatter = context.getFunctionFormatter(formatterName);
            return formatter.format(new String[] {value}, this.evaluatedParams);
        }
        catch(Exception e)
        {
            throw createValueError(context, value, e);
        }
    }

    
    private FormatException createValueError(EvaluationContext context, String value, Exception e)
    {
        // Label used in the message when no formatter name was set.
        String formatterName = this.formatterName == null ? "[] - ValueOf" : this.formatterName;

        String parameters = "";
        if(this.parameters != null)
        {
            for(int i = 0; i < this.parameters.size(); i++)
            {
                try
                {
                    FormatterArgument arg = (FormatterArgument) this.parameters.elementAt(i);
                    // Each parameter goes on its own line; a failing one is replaced by its
                    // toString.
                    parameters += "\n";
                    parameters += arg.evaluate(context);
                }
                catch(Exception exc)
                {
                    parameters += "Unable to evaluate: " + ((FormatterArgument) this.parameters.elementAt(i)).toString();
                }
            }
        }

        return new FormatException("rsb:format", "Formatter " + formatterName + " failed in the evaluation of " + expression.trim() + ". The error was:\n" + StackTraces.getTrace(e) + "\nValue: " + value + "\nParameters: " + parameters, this.context);
    }

	/** 
     * Applies the function using the argument results obtained from the expressions and the parameters
     * evaluated.
     * @exception OdooClientException Thrown when the value of a parameter cannot be evaluated or when the value cannot be formatted.
	 */
    public String callStaticFunction(EvaluationContext context, String namespaceName, String functionName) 
        throws OdooClientException
    {
        try
        {
            this.evaluateParameters(context);
            // The namespace is lowercased and gets ".RSBFunctions" appended, so "Foo" becomes
            // "foo.RSBFunctions"; a null namespace uses a fixed lowercased default. If
            // evaluateParameters throws first, the error message shows the namespace as it was
            // passed in.
            if(namespaceName != null)
            {
                namespaceName = namespaceName.toLowerCase() + ".RSBFunctions";
            }
            else
            {
                namespaceName = "RSSBus.RsbOps".toLowerCase() + ".RSBFunctions";
            }
            Object value = context.invoke(namespaceName, functionName, evaluatedParams);
            // A null result stays null rather than becoming the text "null".
            return value == null ? null : value.toString();
        }
        catch(Exception e)
        {
            throw createStaticError(context, namespaceName, functionName,e);
        }
    }


    private FormatException createStaticError(EvaluationContext context, String namespace, String functionName, Exception e)
    {
        // Produces text such as [ ns.fn("a", "b") ], evaluating each argument again in the same
        // way as evaluate's error path.
        String value = "[ " + namespace + "." + functionName;
        String parameters = "";
        if(this.parameters != null)
        {
            parameters += "(";
            for(int i = 0; i < this.parameters.size(); i++)
            {
                if(i == 0) parameters += "\"";
                else parameters += ", \"";
                try
                {
                    FormatterArgument arg = (FormatterArgument) this.parameters.elementAt(i);
                    parameters += arg.evaluate(context);
                }
                catch(Exception exc)
                {
                    parameters += " FAILED -> " + ((FormatterArgument) this.parameters.elementAt(i)).toString() + " <- FAILED ";
                }
                parameters += "\"";
            }
            parameters += ")";
        }

        value += parameters;
        value += " ]";

        return new FormatException("rsb:format", "Static function " + value + " failed in the evaluation of " + expression.trim() + ". The error was:\n" + StackTraces.getTrace(e), this.context);
    }
}
