package QuavaTec;

import java.util.HashMap;

/**
 * What a task keeps from one call to the next.
 */
public class TaskState extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;
}
