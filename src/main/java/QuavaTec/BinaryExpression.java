package QuavaTec;

/**
 * Two expressions joined by an operator, such as <code>a = b</code> or <code>x AND y</code>.
 */
public class BinaryExpression implements SqlExpression {

    private final SqlExpression left;
    private final String operator;
    private final SqlExpression right;

    public BinaryExpression(SqlExpression left, String operator, SqlExpression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public SqlExpression getLeft() {
        return left;
    }

    public SqlExpression getRight() {
        return right;
    }

    @Override
    public SqlNode rewriteChildren(NodeRewriter rewriter) {
        SqlNode l = NodeRewriting.apply(left, this, rewriter);
        SqlNode r = NodeRewriting.apply(right, this, rewriter);
        if (l == left && r == right)
            return this;
        return new BinaryExpression((SqlExpression) l, operator, (SqlExpression) r);
    }

    @Override
    public String toString() {
        return left + " " + operator + " " + right;
    }
}
