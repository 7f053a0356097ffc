package QuavaTec;

import java.util.Vector;

/**
 * Validates which elements of a rule are present in a container.
 */
public class ElementRuleValidator
    extends ElementRuleBase
{
    /**
     * New validators use the Paired rule until setMode is called.
     */
    public ElementRuleValidator()
    {
        mode = 2;
    }

    /**
     * Returns the first element added to this rule validator.
     * This is the condition element of the conditional rules.
     */
    public String getFirstElement()
    {
        // elements must not be empty; get(0) throws otherwise.
        return (String) elements.get( 0 );
    }

    /**
     * Validates this rule against the elements present in the container.
     * If the validation fails, then the error is written to the reporter.
     */
    public void validate(ElementLookup lookup, int index, String location, int entityType, int beginPos, int endPos,
                         ValidationReporter reporter)
    {
        // Without a reporter nothing can be reported, so the rule is not evaluated at all.
        if (reporter == null) {
            return;
        }

        // Mode values outside 1 to 7 match no case and report nothing.
        switch (mode) {
            case 2:
                validatePaired(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 3:
                validateRequired(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 1:
                validateExclusion(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 5:
                validateConditional(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 6:
                validateListConditional(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 7:
                validateFirstThenNone(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
            case 4:
                validateOneOrNone(lookup, index, location, entityType, beginPos, endPos, reporter);
                break;
        }
    }

    /**
     * One and None rule requires that either only one of the set of elements provided by this rule can exist
     * or none of them exist in the set. If more than one element exists, then the element validation error is reported.
     */
    private void validateOneOrNone(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                   int endPos, ValidationReporter reporter)
    {
        // Every element is checked so the message can name all present ones. A name added twice
        // counts twice, so one present duplicate already fails.
        Vector present = new Vector();

        for (int ix = 0; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);

            if (isPresent(lookup, member)) {
                present.add(member);
            }
        }

        // Zero or one present element passes.
        if (present.size() <= 1) {
            return;
        }

        String txt = "One or None validation failed. " +
                "Only one of the elements can be present or none should be present, " +
                "but the following elements are present: ";

        for (int i = 0; i < present.size(); i++) {
            if (i > 0) {
                txt = txt + ", ";
            }

            txt = txt + (String) present.get(i);
        }

        reporter.report(46, txt, index, location, "000", "8", "I12", entityType, beginPos, endPos);
    }

    /**
     * First and Then None rule requires that when first element in the rule exists, then none of the other must exist.
     */
    private void validateFirstThenNone(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                       int endPos, ValidationReporter reporter)
    {
        // If the condition element doesn't exist. Return success.
        if (!isPresent(lookup, getFirstElement())) {
            return;
        }

        String rejected = "";

        // Starts at 1 because element 0 is the condition itself; with only that element the rule
        // never fails.
        for (int ix = 1; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);

            if (isPresent(lookup, member)) {
                if (rejected.length() > 0) {
                    rejected += ", ";
                }

                rejected += member;
            }
        }

        if (rejected.length() > 0) {
            String txt = "First, then None validation failed. " +
                    "Since element " + getFirstElement() + " is present, " +
                    "none of these elements can be present: " + rejected;

            reporter.report(45, txt, index, location, "000", "8", "I12", entityType, beginPos, endPos);
        }
    }

    /**
     * Paired rule: if any of the elements defined in the rule are present within
     * the container, then all of the elements must be present.
     */
    private void validatePaired(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                int endPos, ValidationReporter reporter)
    {
        // Fails only when some but not all elements are present; none present passes, as does a
        // rule with no elements.
        boolean fullSet = true;
        boolean partialSet = false;
        String members = "";

        for (int ix = 0; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);

            if (isPresent(lookup, member)) {
                partialSet = true;
            } else {
                fullSet = false;
                members += member;

                if (ix < elements.size() - 1) {
                    members += ", ";
                }
            }
        }

        if (partialSet && !fullSet) {
            String txt = "Paired rule validation failed. " +
                    "The following elements are missing from this container: " + members;

            reporter.report(40, txt, index, location, "000", "8", "1", entityType, beginPos, endPos);
        }
    }

    /**
     * Required rule: at least one of the elements defined in the rule must be
     * present within the container.
     */
    private void validateRequired(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                  int endPos, ValidationReporter reporter)
    {
        // The list stops growing at a match, but it is only reported when there was none, so the
        // message names every element.
        String members = "";
        // With no elements this stays false, so an empty rule always fails.
        boolean hasMatch = false;

        for (int ix = 0; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);
            members += member;

            if (ix < elements.size() - 1) {
                members += ", ";
            }

            if (isPresent(lookup, member)) {
                hasMatch = true;
                break;
            }
        }

        if (!hasMatch) {
            String txt = "Required rule validation failed. " +
                    "At least one of the following elements must be present in " +
                    "this container: " + members;

            reporter.report(41, txt, index, location, "000", "8", "I9", entityType, beginPos, endPos);
        }
    }

    /**
     * Mutually Exclusive Rule: no more than one of the elements defined in the
     * rule may be present within the container.
     */
    private void validateExclusion(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                   int endPos, ValidationReporter reporter)
    {
        // The scan stops at the second present element, so the message lists the elements up to
        // that one only.
        boolean hasMatch = false;
        boolean conflict = false;
        String members = "";

        for (int ix = 0; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);
            members += member;

            if (ix < elements.size() - 1) {
                members += ", ";
            }

            if (isPresent(lookup, member)) {
                if (hasMatch) {
                    conflict = true;
                    break;
                }

                hasMatch = true;
            }
        }

        if (conflict) {
            String txt = "Exclusion rule validation failed. " +
                    "Only one of the of the following elements can be present in " +
                    "this container: " + members;

            reporter.report(42, txt, index, location, "000", "8", "I12", entityType, beginPos, endPos);
        }
    }

    /**
     * Conditional rule validates that if a condition element appears in a container, then a series of other elements
     * must appear too.
     */
    private void validateConditional(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                     int endPos, ValidationReporter reporter)
    {
        // If condition element is not present in this component, then success
        // is reported.
        if (!isPresent(lookup, getFirstElement())) {
            return;
        }

        // With only the condition element nothing can be missing, so the rule passes.
        String missing = "";

        // Now see whether any of the other elements in the rule (from position 1) exist.
        for (int ix = 1; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);

            if (!isPresent(lookup, member)) {
                missing += member;

                if (ix < elements.size() - 1) {
                    missing += ", ";
                }
            }
        }

        if (missing.length() > 0) {
            String txt = "Conditional rule validation failed. " +
                    getFirstElement() + " is present, " +
                    "but the following elements are missing from this container: " + missing;

            reporter.report(43, txt, index, location, "000", "8", "I12", entityType, beginPos, endPos);
        }
    }

    /**
     * List conditional rule validates that if a condition element appears in a container, then at least one of a
     * series of other elements must appear too.
     */
    private void validateListConditional(ElementLookup lookup, int index, String location, int entityType, int beginPos,
                                         int endPos, ValidationReporter reporter)
    {
        // No condition element present. Success.
        if (!isPresent(lookup, getFirstElement())) {
            return;
        }

        String missing = "";
        // At least one element after the condition must be present; with only the condition
        // element this stays 0 and the rule fails whenever the condition is present.
        int matches = 0;

        // Now see whether any of the other elements in the rule (from position 1) exist.
        for (int ix = 1; ix < elements.size(); ix++) {
            String member = (String) elements.get(ix);

            if (isPresent(lookup, member)) {
                matches++;
            } else {
                missing += member;

                if (ix < elements.size() - 1) {
                    missing += ", ";
                }
            }
        }

        if (matches < 1) {
            String txt = "List Conditional rule validation failed. " +
                    getFirstElement() + " is present, " +
                    "but none of the following elements could be found in this container: " + missing;

            reporter.report(44, txt, index, location, "000", "8", "I12", entityType, beginPos, endPos);
        }
    }

    /**
     * Adds an element to the rule; the first one added is the condition element.
     */
    public void addElement(String elementName)
    {
        // Order matters: element 0 is the condition for modes 5, 6 and 7. Duplicates are kept.
        elements.add(elementName);
    }

    /**
     * Sets the rule: 1 Exclusion, 2 Paired, 3 Required, 4 One or None, 5 Conditional, 6 List Conditional,
     * 7 First then None.
     */
    public void setMode(int mode)
    {
        // Not range-checked; see validate for values outside 1 to 7.
        this.mode = mode;
    }

    private boolean isPresent(ElementLookup lookup, String elementName)
    {
        // lookup must not be null.
        return lookup.contains(elementName);
    }

    private Vector elements =
        new Vector();

    private int mode;
}
