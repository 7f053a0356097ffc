package QuavaTec;

/**
 * A connection to a database.
 */
public class DbConnection {
}
