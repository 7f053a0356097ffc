package QuavaTec;

import java.util.ArrayList;

/**
 * Builds an XML document from texts written at element paths.
 */
public class TextOutput implements XmlPathWriter
{
    private final Node root = new Node(null);

    @Override
    public void write(String xpath, String text, boolean escape)
    {
        Node node = root;
        for (String step : xpath.split("/")) {
            if (step.isEmpty()) {
                continue;
            }
            int bracket = step.indexOf('[');
            String name = bracket < 0 ? step : step.substring(0, bracket);
            int index = bracket < 0 ? 0 : Integer.parseInt(step.substring(bracket + 1, step.indexOf(']')));
            node = node.child(name, index);
        }
        node.text.append(escape ? ConfigUtils.escapeText(text) : text);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        for (Node n : root.children) {
            n.append(sb);
        }
        return sb.toString();
    }

    private static class Node
    {
        final String name;
        final StringBuilder text = new StringBuilder();
        final ArrayList<Node> children = new ArrayList<>();

        Node(String name)
        {
            this.name = name;
        }

        /** Returns the index-th child of the name, adding children up to it. */
        Node child(String childName, int index)
        {
            int seen = 0;
            for (Node c : children) {
                if (c.name.equals(childName) && seen++ == index) {
                    return c;
                }
            }
            Node c = null;
            for (; seen <= index; seen++) {
                c = new Node(childName);
                children.add(c);
            }
            return c;
        }

        void append(StringBuilder sb)
        {
            sb.append('<').append(name).append('>').append(text);
            for (Node c : children) {
                c.append(sb);
            }
            sb.append("</").append(name).append('>');
        }
    }
}
