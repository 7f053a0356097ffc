/*
 * Converts result-set values toward a column's declared type. The static factory builds and
 * initializes an instance from a connection and a column definition. The conversion method then
 * either passes values to the mapper unchanged or reinterprets character data using the column
 * type.
 */
package QuavaTec;

public class ResultValueConverter extends ConverterBase {

    public ResultValueConverter() {
    }

    /**
     * A null connection is rejected with IllegalArgumentException. The UseRSBTime property, false
     * when absent, is applied before initialize binds the definition and both transformers.
     */
    public static ResultValueConverter open(DriverConnection conn, ColumnDefinition definition) throws OdooClientException {
        if (conn == null) {
            throw new IllegalArgumentException("Parameter conn is null");
        } else {
            ValueTransformer inputTransformer = createInputTransformer(conn);
            ValueTransformer outputTransformer = createOutputTransformer(conn);
            ResultValueConverter converter = new ResultValueConverter();
            boolean useRsbTime = conn.getBooleanProperty(ConnectionProperty.UseRSBTime, false);
            converter.setUseRsbTime(useRsbTime);
            converter.initialize(definition, inputTransformer, outputTransformer);
            return converter;
        }
    }

    @Override
    public Object convertValue(Object value, int sqlType, int length) throws OdooClientException {
        // only CHAR (1) and VARCHAR (12) values are converted to the column's own type
        if (sqlType != 12 && sqlType != 1) {
            // Non-character values are mapped with the caller's type and length and skip the
            // post-processor.
            return this.valueMapper.mapValue(value, sqlType, length);
        } else {
            int columnType = this.column.getSqlType();
            // An IsUnsigned column swaps in the unsigned variant of its type before the binary and
            // character checks below.
            boolean unsigned = ConfigUtils.toBoolean(this.column.getAttribute("IsUnsigned"), false);
            if (unsigned) {
                columnType = SqlTypeMapper.toUnsignedType(columnType);
            }

            // BINARY (-2), VARBINARY (-3) and character columns keep the value as it is
            if (columnType != -2 && columnType != -3) {
                if (columnType != 12 && columnType != 1) {
                    // A length of -1 means none was supplied, so the column's declared size is
                    // used instead.
                    if (length == -1) {
                        length = this.column.getColumnSize();
                    }

                    value = this.valueMapper.mapValue(value, columnType, length);
                    // Only this path, character input bound for a non-character column, runs the
                    // post-processor.
                    value = this.postProcessor.process(value);
                    return value;
                } else {
                    return value;
                }
            } else {
                return value;
            }
        }
    }
}
