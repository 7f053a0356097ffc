/*
 * Collects the values of each column while an array is read, then emits one generated row for
 * every combination of the collected values. startColumn opens a fresh value list that appendText
 * fills until endElement sees the closing "array" element. flushValues sorts the column names,
 * walks the cartesian product and hands each new row to the consumer. It then clears the collected
 * columns, so the next batch starts empty.
 */
package QuavaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class CartesianRowExpander implements ArrayValueHandler {
    private HashMap<String, ArrayList<String>> columns;
    private boolean arrayEnded;   // the closing array element has been read
    private ArrayList<String> currentValues; // all values of the current field
    private boolean multiValued;  // whether the current field keeps more than one value

    public CartesianRowExpander() {
        columns = new HashMap();
    }

    @Override
    public void startColumn(String name, String type) {
        arrayEnded = false;
        currentValues = new ArrayList<String>();
        // Only a "many2one" column keeps a single value; every other type collects all appended
        // values.
        multiValued = !type.equals("many2one");
        // Starting a column with a name already seen replaces the earlier list for that name.
        columns.put(name, currentValues);
    }

    @Override
    public void startElement(String uri, String localName, String qName, boolean isEmpty) {
    }

    @Override
    public void endElement(String uri, String localName, String qName, boolean isEmpty) {
        if (localName.equals("array")) {
            arrayEnded = true;
        }
    }

    @Override
    public void appendText(String value) {
        // A single-valued column keeps its first value and silently drops later ones.
        if (multiValued || currentValues.size() <= 0) {
            currentValues.add(value);
        }
    }

    @Override
    public boolean isArrayEnded() {
        return arrayEnded;
    }

    @Override
    public void flushValues(ResultFactory factory, String rowId, JsonObject sourceRow, ResultConsumer consumer)
            throws OdooClientException {

        String[] names = new String[columns.size()];
        int index = 0;
        for (Iterator iterator = columns.keySet().iterator(); iterator.hasNext(); ++index) {
            String name = (String) iterator.next();
            names[index] = name;
        }

        // Sorting fixes the column order, and the first name in sorted order varies fastest in the
        // product.
        ConfigUtils.sortArray(names);
        boolean hasMultiId = sourceRow.getAttributes().containsKey("id:multi");
        boolean hasExpand = sourceRow.getAttributes().containsKey("@expand");
        int[] positions = new int[columns.size()];
        int[] sizes = new int[columns.size()];
        // Empty columns are skipped so they do not zero the product; sizes 2, 0 and 3 give 6 rows,
        // and all-empty columns still give one row.
        int rowCount = 1;
        for (int col = 0; col < sizes.length; ++col) {
            sizes[col] = columns.get(names[col]).size();
            if (sizes[col] > 0) {
                rowCount *= sizes[col]; // calculate result count
            }
        }

        for (int row = 0; row < rowCount; ++row) {
            JsonObject newRow = factory.createRow();
            newRow.setGenerated(true);
            newRow.setAttributes(sourceRow.getAttributes());
            // Each generated row gets its own copy of the source row's value vector.
            newRow.setValues((Vector) sourceRow.getValues().clone());
            if (hasMultiId) {
                // For example rowId "7" yields "7:1", "7:2" and so on, numbered from 1.
                newRow.put("id:multi", rowId + ":" + (row + 1));
            }

            if (hasExpand && row > 0) {
                newRow.put("@expand", "true");
            }

            for (int col = 0; col < positions.length; ++col) {
                if (sizes[col] == 0) {
                    continue; // the column has no values
                }

                String columnName = names[col];
                newRow.put(columnName, columns.get(columnName).get(positions[col]));
            }

            consumer.accept(newRow);

            // next cartesian product
            for (int i = 0; i < positions.length; i++) {
                positions[i]++;
                if (positions[i] >= sizes[i]) {
                    positions[i] = 0;
                } else {
                    break;
                }
            }

        }
        // clear the collected columns
        columns.clear();
    }
}
