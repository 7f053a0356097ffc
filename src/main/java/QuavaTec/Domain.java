package QuavaTec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An Odoo search domain: terms (field, operator, value) and the operators "&amp;", "|" and "!"
 * in Polish notation. Terms added one after the other are joined with AND.
 */
public class Domain extends SearchDomain
{
    private final ArrayList<Object> items = new ArrayList<>();

    public void add(String field, String op, Object value)
    {
        if (!items.isEmpty()) {
            items.add(0, "&");
        }
        items.add(new ArrayList<Object>(Arrays.asList(field, op, value)));
    }

    public Domain negate()
    {
        items.add(0, "!");
        return this;
    }

    /**
     * Joins two domains with AND; a null side, which is not sent to Odoo, leaves the other.
     */
    public static Domain and(Domain a, Domain b)
    {
        return a == null ? b : b == null ? a : join("&", a, b);
    }

    /**
     * Joins two domains with OR; when a side is null the whole condition is not sent.
     */
    public static Domain or(Domain a, Domain b)
    {
        return a == null || b == null ? null : join("|", a, b);
    }

    private static Domain join(String op, Domain a, Domain b)
    {
        Domain d = new Domain();
        d.items.add(op);
        d.items.addAll(a.items);
        d.items.addAll(b.items);
        return d;
    }

    /**
     * Writes the domain as {@code querypaths#n}/{@code queryvalues#n}: the path of each value
     * under the domain's array, and its text.
     */
    @Override
    public void apply(JsonObject session) throws OdooClientException
    {
        session.remove("querypaths");
        session.remove("queryvalues");
        XmlRpcRequestBuilder2 builder = new XmlRpcRequestBuilder2(false);
        for (int i = 0; i < items.size(); i++) {
            builder.addValue("/array/data/value[" + i + "]", items.get(i));
        }
        builder.writeParams(session, "querypaths", "queryvalues");
    }

    /**
     * Reads the "=" and "in" terms of the field, when the domain is only terms joined with AND.
     */
    @Override
    public Object[] getValues(String field)
    {
        Object[] found = null;
        for (Object item : items) {
            if (!(item instanceof List)) {
                if (!item.equals("&")) {
                    return null;
                }
                continue;
            }
            List<?> term = (List<?>)item;
            if (!field.equals(term.get(0))) {
                return null;
            }
            if (term.get(1).equals("=")) {
                found = new Object[] {term.get(2)};
            } else if (term.get(1).equals("in")) {
                found = ((List<?>)term.get(2)).toArray();
            }
        }
        return found;
    }
}
