package QuavaTec;

/**
 * A possibly qualified name (<code>catalog.schema.identifier</code>) of a table or other object, with its alias,
 * its join chain, the table that owns it and, for a derived table, its query.
 */
public final class QualifiedName implements SqlNode {

    private final String catalog;
    private final String schema;
    private final String identifier;
    private String alias;
    private JoinClause join;
    private QualifiedName owner;
    private QueryStatement query;
    private SetOperation setOperation;
    private int startPosition;
    private int endPosition;

    private QualifiedName(String catalog, String schema, String identifier) {
        this.catalog = catalog;
        this.schema = schema;
        this.identifier = identifier;
    }

    public static Builder builder(String catalog, String schema, String identifier) {
        return new Builder(new QualifiedName(catalog, schema, identifier));
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return identifier;
    }

    /** The non-null parts joined with dots. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[] { catalog, schema, identifier }) {
            if (part != null) {
                if (name.length() > 0)
                    name.append('.');
                name.append(part);
            }
        }
        return name.toString();
    }

    public String getAlias() {
        return alias;
    }

    public JoinClause getJoin() {
        return join;
    }

    public QualifiedName getOwner() {
        return owner;
    }

    public QueryStatement getQuery() {
        return query;
    }

    public SetOperation getSetOperation() {
        return setOperation;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    /** True for a plain table, false for a derived table or a set operation. */
    public boolean isSimple() {
        return query == null && setOperation == null;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Builds a QualifiedName.
     */
    public static final class Builder {

        private final QualifiedName name;

        private Builder(QualifiedName name) {
            this.name = name;
        }

        public Builder alias(String alias) {
            name.alias = alias;
            return this;
        }

        public Builder join(JoinClause join) {
            name.join = join;
            return this;
        }

        public Builder owner(QualifiedName owner) {
            name.owner = owner;
            return this;
        }

        public Builder query(QueryStatement query) {
            name.query = query;
            return this;
        }

        public Builder setOperation(SetOperation setOperation) {
            name.setOperation = setOperation;
            return this;
        }

        public Builder startPosition(int position) {
            name.startPosition = position;
            return this;
        }

        public Builder endPosition(int position) {
            name.endPosition = position;
            return this;
        }

        public QualifiedName build() {
            return name;
        }
    }
}
