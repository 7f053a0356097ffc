/*
 * Turns a data view's query into search arguments: a Domain built from the query condition, and an
 * ordered list of named flags (offset, limit, order) with their values. One of init or initGrouped
 * has to run first, because they set the view, context, domain and flag lists that getDomain,
 * writeFlags and the domain building read. buildDomain walks the condition tree recursively and
 * looks up field metadata for each compared column through the context. It uses convertValue to
 * turn literals into values typed by the column's SQL type. Any part it cannot express yields
 * null.
 */
package QuavaTec;

import java.sql.Types;
import java.util.ArrayList;

public class SearchParams extends ParamsBase {

    /**
     * View whose group query supplies the model name for columns that carry no data set.
     */
    private DataView source;
    /**
     * Supplies field metadata per model and the edition property read during value conversion.
     */
    private ClientContext context;
    private Domain domain;
    /**
     * Passed to convertValue; when true, date values go through DateValue.convert before
     * formatting.
     */
    private boolean convert;
    /**
     * Set false by init when the requested page starts at or beyond the query's own offset plus
     * limit.
     */
    private boolean valid;
    private int offset_;
    /**
     * True after initGrouped; only then may comparisons on the id:multi column enter the domain.
     */
    private boolean grouped;
    /**
     * Parallel to flagvalues: entry i of both lists forms one flag, kept in insertion order.
     */
    private ArrayList<String> flagnames;
    private ArrayList<Object> flagvalues;
    
    /**
     * Null before init or initGrouped, and also null when buildDomain could not convert the
     * condition.
     */
    public Domain getDomain() {
        return domain;
    }
    
    public void writeFlags(JsonObject out) throws OdooClientException {
        
        // Each flag adds three entries whose keys end in '#': name, value text and a type tag;
        // SearchRequestBuilder.writeFlags reads keys of the form flagnames#i, flagvalues#i and
        // flagtypes#i.
        for (int i = 0; i < flagnames.size(); i++) {
            out.add("flagnames#", flagnames.get(i));
            Object value = flagvalues.get(i);
            out.add("flagvalues#", value.toString());
            // Integer values (offset and limit) are tagged int and all others, such as the order
            // string, string; the tag becomes the XML-RPC value element name in the request.
            if (value instanceof Integer)
                out.add("flagtypes#", "int");
            else
                out.add("flagtypes#", "string");
        }
    }
    
    public boolean isValid() {
        return valid;
    }
    
    public int getOffset() {
        return offset_;
    }

    /**
     * Converts a literal into the value sent for a column of the given java.sql.Types code. Date,
     * time and timestamp text is parsed with dateFormats and always rendered as yyyy-MM-dd
     * HH:mm:ss. Integer types become an Integer and floating and decimal types a double, or a
     * ConfigUtils decimal for one edition name. Booleans become a boolean, and every other type
     * becomes text.
     */
    public static Object convertValue(ValueHolder value, int type, boolean convert, String dateFormats, String edition) throws Exception {

        // date and time values
        if (type == Types.TIMESTAMP || type == Types.DATE || type == Types.TIME) {
            DateValue dt = DateValue.parse(value.getObject().toString(), dateFormats);
            if (convert)
                dt = dt.convert();
            return dt.format("yyyy-MM-dd HH:mm:ss");
        }
        // numbers, boolean, text
        else if (type == Types.INTEGER || type == Types.BIGINT) {
            return value.toInteger(Integer.valueOf(0));
        } else if (type == Types.FLOAT || type == Types.DOUBLE || type == Types.DECIMAL) {
            if( ConfigUtils.textEquals(edition, "Odoo Online") ){
                return ConfigUtils.toDecimal(value.toDouble(0.0));
            }
            else{
                return value.toDouble(0.0);
            } 
        } else if (type == Types.BOOLEAN) {
            return value.toBoolean(false);
        } else {
            return value.toText("");
        }
    }

    /**
     * Model whose field metadata describes the column: the column's data set id, or, for a column
     * without a data set, the model name of the view's group query; relies on source having been
     * set.
     */
    private String resolveModelName(ColumnRef column) {
        DataSet dataSet = column.getDataSet();
        if (dataSet == null) {
            return source.getGroupQuery().getModelName();
        }
        return dataSet.getId();
    }

    /**
     * Sets up the domain and the offset, limit and order flags.
     * 
     * @param offset
     *            The offset given by the caller, or -1
     * @param limit
     *            The maximum number of records to read
     */
    public void init(DataView view, ClientContext context, int offset, int limit, boolean convert, String dateFormats) throws Exception {
        Query query = view.getQuery();
        this.grouped = false;
        this.convert = convert;
        this.context = context;
        this.source = view;
        // Must follow the assignments of grouped, context and source: buildDomain reads grouped
        // for id:multi and uses source and context for metadata lookups.
        this.domain = buildDomain(query.getCondition(), dateFormats);
        this.flagnames = new ArrayList();
        this.flagvalues = new ArrayList();
        valid = true;
        // ofs and lim hold the query's own offset and limit (0 and -1 when absent); newOffset and
        // newLimit describe the page actually requested.
        int ofs = 0;
        int lim = -1;
        int newOffset = -1;
        int newLimit = limit;
        // offset and limit given by the query
        Expression olimit;
        olimit = query.getOffset();
        if (olimit != null) {
            ofs = olimit.getValue().toInt(-1);
            // The query's offset is used only when the caller gave none (-1).
            if (ofs != -1 && offset == -1) {
                newOffset = ofs;
            }
        }
        // Otherwise the caller's offset is moved up by one, so -1 becomes 0 and 9 becomes 10.
        if (newOffset == -1) {
            newOffset = offset + 1;
        }
        olimit = query.getLimit();
        if (olimit != null) {
            lim = olimit.getValue().toInt(-1);
            // The query's limit replaces the caller's limit only when it is smaller.
            if (lim != -1 && lim < limit) {
                newLimit = lim;
            }
        }
        // keep the page inside the query's own range
        int max = ofs + lim;
        // Example: query offset 20, limit 10 and caller limit 100 give max 30; caller offset -1
        // gives newOffset 20 and newLimit 10, offset 24 gives newOffset 25 with newLimit trimmed
        // to 5, and offset 29 gives newOffset 30 and marks the page invalid.
        if (lim != -1) {
            if (newOffset >= max) {
                valid = false;
                // Returning here leaves offset_ unchanged and adds no flags, so both flag lists
                // stay empty.
                return;
            } else if (newOffset + newLimit >= max) {
                newLimit = max - newOffset;
            }
        }

        offset_ = newOffset;
        // The flag order set here fixes the member order in the request: offset, then limit, then
        // order.
        flagnames.add("offset");
        flagvalues.add(Integer.valueOf(newOffset));
        flagnames.add("limit");
        flagvalues.add(Integer.valueOf(newLimit));
        try {
            ColumnList cols = query.getOrder();
            // Only a single sort column that is a plain column reference is passed on; several
            // sort columns fall back to id asc below.
            if (cols != null && cols.size() == 1) {
                Expression sortColumn = ((SortColumn) cols.get(0)).getExpression();
                String finalOrder = "";
                if (sortColumn instanceof ColumnRef) {
                    String dataSetID = resolveModelName((ColumnRef) sortColumn);
                    FieldMetadata fieldsMetaData = new FieldMetadata(this.context.getMetadata(null, null, dataSetID));
                    // The order uses the field's internal column name from the model metadata, not
                    // the column name in the query.
                    String internalColumnName = fieldsMetaData.getAttribute(((ColumnRef) sortColumn).getName(),
                            "internalcolumnname");
                    boolean ascending = ((SortColumn) cols.get(0)).getDirection() == SortDirection.Asc;
                    if (ascending) {
                        finalOrder = internalColumnName + " asc";
                    } else {
                        finalOrder = internalColumnName + " desc";
                    }
                    String dataSourceDataType = fieldsMetaData.getAttribute(((ColumnRef) sortColumn).getName(), "DataSourceDataType");
                    // Sorting by a many2one field adds no order flag, so that case also ends with
                    // the id asc default.
                    if (!((dataSourceDataType.equals("many2one")))) {
                        flagnames.add("order");
                        flagvalues.add(finalOrder);
                    }
                }
            }
            // Guarantees exactly one order flag on every path that reaches this point.
            if (!flagnames.contains("order")) {
                flagnames.add("order");
                flagvalues.add("id asc");
            }

        } catch (Exception e) {
            // Any failure during the order lookup is rethrown through ErrorConverter.wrap.
            throw ErrorConverter.wrap(e);
        }
    }

    /**
     * Grouped counterpart of init: reads the condition from the group query and leaves both flag
     * lists empty, so writeFlags emits nothing and no offset, limit or order is set.
     */
    public void initGrouped(DataView view, ClientContext context, boolean convert, String dateFormats) throws Exception {
        GroupQuery groupby = view.getGroupQuery();
        // Set before buildDomain so that comparisons on id:multi are kept.
        this.grouped = true;
        this.convert = convert;
        this.context = context;
        this.source = view;
        this.domain = buildDomain(groupby.getCondition(), dateFormats);
        this.flagnames = new ArrayList();
        this.flagvalues = new ArrayList();
    }

    /**
     * Builds the domain from the expressions
     * 
     * @param condition
     *            The criteria to be converted
     * @return The domain, or null where the criteria can not be converted
     */
    private Domain buildDomain(Expression condition, String dateFormats) throws Exception {
        // columnType and dataSourceDataType start from the field metadata and are overridden for
        // server functions, lookup failures and many2one fields.
        int columnType;
        String columnName;
        String dataSourceDataType;
        if (condition instanceof NotExpression) {
            // A negation of an operand that cannot be converted is itself not converted, rather
            // than negated.
            Domain domain = buildDomain(((NotExpression) condition).getOperand(), dateFormats);
            if (domain == null)
                return null;
            return domain.negate();
        } else if (condition instanceof LogicalExpression) {
            LogicalExpression exp = (LogicalExpression) condition;
            boolean isAnd = exp.getOperator() == LogicalOperator.And;
            // Both sides are built even if one yields null; Domain.and and Domain.or receive
            // whatever each side returns.
            Domain leftDomain = buildDomain(exp.getLeft(), dateFormats);
            Domain rightDomain = buildDomain(exp.getRight(), dateFormats);
            if (isAnd) {
                return Domain.and(leftDomain, rightDomain);
            } else {
                return Domain.or(leftDomain, rightDomain);
            }
        } else if (condition instanceof Comparison) {
            Comparison expression = (Comparison) condition;

            Expression left = expression.getLeft();
            Expression right = expression.getRight();
            // A comparison written value-first, such as 5 < price, is swapped so that left is the
            // column; the operator is mirrored further down to match.
            if (right instanceof ColumnRef) {
                left = expression.getRight();
                right = expression.getLeft();
            }
            // Comparisons with no column on either side, such as between two literals, are not
            // converted.
            if (!(left instanceof ColumnRef)) {
                return null;
            }
            String dataSetID = resolveModelName((ColumnRef) left);
            FieldMetadata fieldsMetaData = new FieldMetadata(context.getMetadata(null, null, dataSetID));
            ColumnRef column = (ColumnRef) left;
            columnName = fieldsMetaData.getAttribute(column.getName(), "internalcolumnname");
            // A column with no internalcolumnname in the metadata is treated as a server-side
            // function: its own name is used and it is compared as text.
            boolean serverFunction = columnName == null;
            if (serverFunction) {
                columnName = column.getName();
            }
            // The id:multi column is accepted only for grouped queries.
            if (!grouped && columnName.equals("id:multi")) {
                return null;
            }
            if (serverFunction) {
                columnType = Types.VARCHAR;
                dataSourceDataType = "char";
            } else {
                // If the metadata lookup throws, the column is treated as text, the same as a
                // server function.
                try {
                    dataSourceDataType = fieldsMetaData.getAttribute(columnName, "DataSourceDataType");
                    columnType = fieldsMetaData.getType(columnName);

                } catch (OdooClientException jde) {
                    columnType = Types.VARCHAR;
                    dataSourceDataType = "char";
                }
            }

            // many2one comparisons go against the related record's id as an integer, so a column
            // partner becomes partner.id; the companion _label columns are dropped.
            if ((dataSourceDataType.equals("many2one"))) {
                if (column.getName().endsWith("_label")) {
                    return null;
                }
                columnName = columnName + ".id";
                columnType = Types.INTEGER;
            } else if ((dataSourceDataType.equals("many2many")) || (dataSourceDataType.equals("one2many"))) {
                // many2many and one2many fields are never filtered on.
                return null;
            }
            boolean isDateType = columnType == Types.DATE || columnType == Types.TIME
                    || columnType == Types.TIMESTAMP;
            String operator = "";

            // left differs from the original left only when the operands were swapped above, and
            // then the operator is taken through mirror().
            ComparisonOperator op = left == expression.getRight() ? expression.getOperator().mirror() : expression.getOperator();
            if (op == ComparisonOperator.EQUAL) {
                // Date, time and timestamp equality uses like and not like instead of = and !=.
                if (isDateType)
                    operator = "like";
                else
                    operator = "=";
            } else if (op == ComparisonOperator.NOT_EQUAL) {
                if (isDateType)
                    operator = "not like";
                else
                    operator = "!=";
            } else if (op == ComparisonOperator.SMALLER) {
                operator = "<";
            } else if (op == ComparisonOperator.SMALLER_EQUAL) {
                operator = "<=";
            } else if (op == ComparisonOperator.BIGGER) {
                operator = ">";
            } else if (op == ComparisonOperator.BIGGER_EQUAL) {
                operator = ">=";
            } else if (op == ComparisonOperator.LIKE) {
                // LIKE maps to =ilike, a case-insensitive pattern match.
                operator = "=ilike";
            } else if (op == ComparisonOperator.IN) {
                operator = "in";
            } else if (op == ComparisonOperator.NOT_IN) {
                operator = "not in";
            }
            // Operators not handled above leave the whole comparison unconverted.
            if (ConfigUtils.isEmpty(operator))
                return null;
            
            Object val = null;
            // A list on the right is converted item by item with the column's type and sent as one
            // list value.
            if (right instanceof ListExpression) {
                ListExpression right_ = (ListExpression) right;
                ArrayList values = new ArrayList();
                Expression[] expressions = right_.getItems();
                for (int i = 0; i < expressions.length; i++) {
                    ValueHolder vc = expressions[i].getValue();
                    values.add(convertValue(vc, columnType, convert, dateFormats, context.getProperty("OdooEdition")));
                }
                val = values;
            } else {
                ValueHolder vc = right.getValue();
                // A comparison with a NULL literal is not converted.
                if (vc.getType() == ValueType.NULL) {
                    return null;
                }
                val = convertValue(vc, columnType, convert, dateFormats, context.getProperty("OdooEdition"));
            }
            // __last_update maps to the write_date field
            if (columnName.equals("__last_update")) {
                columnName = "write_date";
            }

            // Each converted comparison yields a single-term domain; the Not, And and Or branches
            // combine these terms.
            Domain filter = new Domain();
            filter.add(columnName, operator, val);
            return filter;
        } else {
            return null;
        }
    }

}
