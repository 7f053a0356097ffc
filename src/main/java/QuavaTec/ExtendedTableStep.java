package QuavaTec;

/**
 * An execution step that builds an extended copy of a source table.
 */
public class ExtendedTableStep {

    private final boolean enabled;

    public ExtendedTableStep(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
