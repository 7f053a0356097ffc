/*
 * Concrete RecordTypeBase subclass adding only a public no-argument constructor.
 */
package QuavaTec;

public class DefaultRecordType extends RecordTypeBase {

    public DefaultRecordType() {
        super();
    }

}
