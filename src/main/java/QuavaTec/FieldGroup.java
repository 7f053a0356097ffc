/*
 * Mutable holder that pairs a group name with a list of field definitions; the list is stored and
 * returned by reference.
 */
package QuavaTec;

import java.util.List;

class FieldGroup {
    private String name;
    private List<FieldDefinition> fields;

    public List<FieldDefinition> getFields() {
        return fields;
    }

    public void setFields(List<FieldDefinition> fields) {
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
