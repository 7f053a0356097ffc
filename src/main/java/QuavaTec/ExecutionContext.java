package QuavaTec;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The query being executed, with its options and the execution steps of its sources.
 */
public class ExecutionContext {

    private final QueryNode query;
    private final Map<QueryOption, Object> options = new EnumMap<QueryOption, Object>(QueryOption.class);
    private final Map<SourceKey, Object> steps = new HashMap<SourceKey, Object>();

    public ExecutionContext(QueryNode query) {
        this.query = query;
    }

    public QueryNode getQuery() {
        return query;
    }

    /** The option's value, or null when it is not set. */
    public Object getOption(QueryOption option) {
        return options.get(option);
    }

    public void setOption(QueryOption option, Object value) {
        options.put(option, value);
    }

    /** The execution step of a source, or null. */
    public Object getStep(SourceKey source) {
        return steps.get(source);
    }

    public void setStep(SourceKey source, Object step) {
        steps.put(source, step);
    }
}
