package QuavaTec;

import java.util.Stack;

/**
 * Stack of int states.
 */
public class ValueStack extends Stack<Integer>
{
}
