package QuavaTec;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The groups of the connection's user and what the access rules of those groups allow on
 * each model (by model id). Kept for the life of the connection.
 */
public class PermissionsCache
{
    private static final int CREATE = 1;
    private static final int WRITE = 2;
    private static final int UNLINK = 4;

    private final HashSet<String> groups = new HashSet<>();
    private final HashMap<String, Integer> models = new HashMap<>();
    private boolean loaded;

    /**
     * @return true the first time only: the caller then loads the groups and the rules
     */
    public synchronized boolean needsLoading()
    {
        boolean first = !loaded;
        loaded = true;
        return first;
    }

    public void addGroup(String group)
    {
        groups.add(group.trim());
    }

    /**
     * @return whether the user is in the group; the rules without a group ("") apply to all
     */
    public boolean hasGroup(String group)
    {
        return group.isEmpty() || groups.contains(group);
    }

    /**
     * Adds what a rule allows to what the model already allows.
     */
    public void setPermissions(String model, boolean create, boolean write, boolean unlink)
    {
        int perms = (create ? CREATE : 0) | (write ? WRITE : 0) | (unlink ? UNLINK : 0);
        models.merge(model, perms, (a, b) -> a | b);
    }

    /**
     * Marks the model readable, keeping what other rules allow.
     */
    public void setReadOnly(String model)
    {
        models.putIfAbsent(model, 0);
    }

    public boolean isReadOnly(String model)
    {
        return Integer.valueOf(0).equals(models.get(model));
    }

    public boolean isWritable(String model)
    {
        return models.getOrDefault(model, 0) != 0;
    }

    public boolean canInsert(String model)
    {
        return (models.getOrDefault(model, 0) & CREATE) != 0;
    }

    public boolean canUpdate(String model)
    {
        return (models.getOrDefault(model, 0) & WRITE) != 0;
    }

    public boolean canDelete(String model)
    {
        return (models.getOrDefault(model, 0) & UNLINK) != 0;
    }
}
