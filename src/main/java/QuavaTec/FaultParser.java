package QuavaTec;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an XML response into flat records: each element at one of the given paths gives
 * one {@link JsonObject} whose keys are the paths of its descendants joined with "_"
 * (the n-th repeat of a same-named element, from the second on, adds "_n") and whose
 * values are their texts. Records go out in the order their elements start, a page at a
 * time, to the method call or, without one, to the handler's fault check.
 */
public class FaultParser implements XmlEventHandler
{
    private final ResultFactory factory;
    private final XmlParser parser = new XmlParser();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<Frame> stack = new ArrayList<>();
    private final ArrayList<Frame> pending = new ArrayList<>();
    private int pageSize = 1000;
    private boolean enabled = true;
    private boolean sent;
    private XmlMethodCall method;
    private XmlRpcHandler handler;
    private String declaration;
    private OdooClientException error;

    /** An open element, and the record it starts when it is at one of the paths. */
    private static class Frame
    {
        String path;
        String key;
        HashMap<String, Integer> childCount = new HashMap<>();
        JsonObject record;
        boolean done;
    }

    public FaultParser(ResultFactory factory)
    {
        this.factory = factory;
        parser.setHandler(this);
        parser.setNamespaceAware(false);
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = Math.max(pageSize, 1);
    }

    /** When disabled, the input is ignored. */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setMethod(XmlMethodCall method)
    {
        this.method = method;
    }

    public void setMethod(XmlRpcHandler handler)
    {
        this.handler = handler;
    }

    /**
     * Adds the paths whose elements become records.
     *
     * @param source null: the document comes through {@link #write}
     * @param incremental the document is read while it arrives
     */
    public void parse(Object source, ArrayList<String> recordPaths, boolean incremental)
    {
        paths.addAll(recordPaths);
    }

    public void parse(Object source, String recordPath, boolean incremental)
    {
        paths.add(recordPath);
    }

    /** Sets the declared content type of the document, which must be XML. */
    public void setDeclaration(String contentType)
    {
        declaration = contentType;
    }

    public void write(char[] buf, int start, int len) throws OdooClientException
    {
        if (!enabled) {
            return;
        }
        if (declaration != null && !declaration.contains("xml")) {
            throw ErrorBuilder.create(327685, ErrorCategory.DATA_SOURCE,
                                      "Invalid XML markup. Expected xml, but instead found " + declaration);
        }
        parser.parse(buf, start, len);
        if (error != null) {
            throw error;
        }
    }

    /**
     * Sends the records left; when none was sent at all, sends an empty page.
     */
    public void finish() throws OdooClientException
    {
        if (!pending.isEmpty() || !sent) {
            ArrayList<JsonObject> page = new ArrayList<>();
            for (Frame f : pending) {
                page.add(f.record);
            }
            pending.clear();
            send(page);
        }
        if (method != null) {
            method.complete(factory);
        }
    }

    @Override
    public void startElement(String ns, String localName, String qName, boolean isEmpty)
    {
        Frame f = new Frame();
        String key = localName;
        if (!stack.isEmpty()) {
            Frame parent = stack.get(stack.size() - 1);
            int n = parent.childCount.merge(localName, 1, Integer::sum) - 1;
            key = n == 0 ? localName : localName + "_" + n;
            f.path = parent.path + "/" + localName;
        } else {
            f.path = "/" + localName;
        }
        f.key = key;
        if (paths.contains(f.path)) {
            f.record = factory.createRow();
            pending.add(f);
        }
        stack.add(f);
    }

    @Override
    public void endElement(String ns, String localName, String qName, boolean isEmpty)
    {
        Frame f = stack.remove(stack.size() - 1);
        f.done = true;
        while (error == null && pending.size() >= pageSize
               && pending.subList(0, pageSize).stream().allMatch(p -> p.done)) {
            ArrayList<JsonObject> page = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                page.add(pending.remove(0).record);
            }
            try {
                send(page);
            } catch (OdooClientException e) {
                error = e;
            }
        }
    }

    @Override
    public void characters(String text)
    {
        for (int i = 0; i < stack.size(); i++) {
            JsonObject record = stack.get(i).record;
            if (record == null || i == stack.size() - 1) {
                continue;
            }
            StringBuilder key = new StringBuilder();
            for (int j = i + 1; j < stack.size(); j++) {
                key.append(j > i + 1 ? "_" : "").append(stack.get(j).key);
            }
            String old = record.getString(key.toString());
            record.put(key.toString(), old == null ? text : old + text);
        }
    }

    private void send(ArrayList<JsonObject> page) throws OdooClientException
    {
        sent = true;
        if (method != null) {
            method.parseResults(page);
        } else if (handler != null) {
            handler.checkFaults(page);
        }
    }
}
