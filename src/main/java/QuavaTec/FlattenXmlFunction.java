package QuavaTec;

/**
 * FLATTENXML function: flattens the first argument using the remaining arguments as paths.
 */
public class FlattenXmlFunction
        extends FunctionBase implements StringFunction {
    /** Shared flattener instance. */
    final private static XmlFlattener flattener = new XmlFlattener();

    @Override
    public String execute(String[] args) throws OdooClientException {
        if (args.length < 2)
            throw ClientErrors.create("FLATTENXML", "You must set at least two parameters.", new Object[0]);

        // The remaining arguments are the paths.
        String[] path = new String[args.length - 1];
        for ( int x=1; x < args.length; x++)
            path[x-1] = args[x];

        return flattener.flatten(args[0], path);
    }
}
