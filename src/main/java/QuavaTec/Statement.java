package QuavaTec;

/**
 * A parsed SQL statement. Its name is the table it works on.
 */
public abstract class Statement {

    private QualifiedName name;

    public QualifiedName getName() {
        return name;
    }

    public void setName(QualifiedName name) {
        this.name = name;
    }
}
