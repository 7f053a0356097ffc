/*
 * Renders a search call for the model given at construction as XML-RPC text. build adds the
 * execute call with the database, user id and password. writeQueries then fills the domain array
 * in param[5] from the querypaths and queryvalues entries. The struct in param[6] receives an
 * optional context member carrying the language, followed by the flags from writeFlags.
 */
package QuavaTec;

/**
 * Builds the XML-RPC request of a search call.
 */
public class SearchRequestBuilder implements XmlRequestBuilder {

    private String model;

    public SearchRequestBuilder(final String model) {
        this.model = model;
    }

    /**
     * Each path i is appended to the first array value in param[5], pairing querypaths#i with
     * queryvalues#i; with no paths the array stays empty.
     */
    public static void writeQueries(XmlRpcRequestBuilder2 req, final JsonObject in) throws OdooClientException {
        final String prefix = "/methodCall/params/param[5]/array/data/value[0]";
        req.addElement(prefix + "/array/data");
        int count = in.count("querypaths");
        for (int i = 1; i <= count; i++) {
            String path = in.getString("querypaths#" + i);
            String value = in.getString("queryvalues#" + i);
            req.addText(prefix + path, value);
        }
    }

    public static void writeFlags(XmlRpcRequestBuilder2 req, final JsonObject in, int index) throws OdooClientException {
        int count = in.count("flagnames");
        for (int i = 1; i <= count; i++) {
            String flagname = in.getString("flagnames#" + i);
            String flagtype = in.getString("flagtypes#" + i);
            String flagvalue = in.getString("flagvalues#" + i);
            // The member index is index + i - 1: with index 0, flags 1..n land in members 0..n-1;
            // with index 1 they start at member 1, after the context member.
            String prefix = "/methodCall/params/param[6]/value/struct/member[" + (index + i - 1) + "]/";
            req.addText(prefix + "name", flagname);
            req.addText(prefix + "value/" + flagtype, flagvalue);
        }
    }

    @Override
    public String build(final JsonObject in, final boolean toUtc) throws OdooClientException {
        XmlRpcRequestBuilder2 req = new XmlRpcRequestBuilder2(toUtc);
        int flagIndex = 0;
        int uid = ConfigUtils.parseInt(in.getString("_usertoken"), -1);
        req.addExecuteCall(in.getString("database"), uid, in.getString("password"), model, "search");
        writeQueries(req, in);
        req.addElement("/methodCall/params/param[6]/value/struct");
        // language
        if (!ConfigUtils.isEmpty(in.getString("language"))) {
            // Moving flagIndex to 1 keeps the flags from overwriting member[0], which holds the
            // context with the lang entry.
            flagIndex++;
            req.addText("/methodCall/params/param[6]/value/struct/member[0]/name", "context");
            req.addText("/methodCall/params/param[6]/value/struct/member[0]/value/struct/member[0]/name", "lang");
            req.addString("/methodCall/params/param[6]/value/struct/member[0]/value/struct/member[0]/value/", in
                    .getString("language"));
        }
        writeFlags(req, in, flagIndex);
        TextOutput out = new TextOutput();
        req.writeEntries(out);
        return out.toString();
    }

}
