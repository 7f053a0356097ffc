package QuavaTec;

/**
 * A set operation (UNION and the like) between queries.
 */
public class SetOperation {
}
