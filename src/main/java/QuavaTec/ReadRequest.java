package QuavaTec;

import java.util.Hashtable;

/**
 * Receives the records of a read of a model, with the types of its fields, and adds them
 * to the result. When the read is one page of a longer list, each row keeps its offset as
 * its page token.
 */
public class ReadRequest extends TableRequest
{
    private final int offset;
    private boolean paging;
    private final Hashtable<String, String> types = new Hashtable<>();
    private int count;

    /**
     * @param model the model read
     * @param offset the offset of the first record
     * @param paging whether the read is one page of a longer list
     */
    public ReadRequest(String model, int offset, boolean paging)
    {
        this.offset = offset;
        this.paging = paging;
    }

    /**
     * Adds a field to read, with its Odoo type.
     */
    public void addField(String name, String type)
    {
        types.put(name, type);
    }

    public Hashtable<String, String> getTypes()
    {
        return types;
    }

    public void setPaging(boolean paging)
    {
        this.paging = paging;
    }

    @Override
    public void accept(JsonObject row)
    {
        ResultRow r = ResultRow.of(row);
        if (paging) {
            r.setAttribute("rowPageToken", Integer.toString(offset + count));
        }
        count++;
        super.accept(r);
    }
}
