/*
 * Carries the outcome of one execution. The result object and the input and output parameter
 * arrays are set after construction, while cacheable is fixed when the object is built.
 */
package QuavaTec;

public final class ExecutionResult {
    private final boolean cacheable;

    private Object result;
    private InputParameter[] inputs;
    private OutputParameter[] outputs;

    public ExecutionResult(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return this.result;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public void setInputs(InputParameter[] inputs) {
        this.inputs = inputs;
    }

    /**
     * Returns the stored array itself, not a copy, so callers share it; it is null until setInputs
     * is called.
     */
    public final InputParameter[] getInputs() throws Exception {
        return this.inputs;
    }

    public void setOutputs(OutputParameter[] outputs) {
        this.outputs = outputs;
    }

    public final OutputParameter[] getOutputs() throws Exception {
        return this.outputs;
    }
}
