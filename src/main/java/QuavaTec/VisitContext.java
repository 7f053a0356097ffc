package QuavaTec;

/**
 * The context handed along while statements are visited.
 */
public class VisitContext {
}
