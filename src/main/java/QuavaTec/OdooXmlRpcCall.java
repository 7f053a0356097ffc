/*
 * Sends one Odoo XML-RPC request and routes the streamed XML response to a consumer chosen by the
 * kind of method called. execute builds the body and picks a fields or read parser, a JSON writer,
 * or a fault parser. It then posts the body to the url option plus the endpoint path, with this
 * object as the HTTP callback. Status, header and data callbacks feed the XML parser, and
 * characters reach the chosen consumer through onChars. The error field is shared by all
 * callbacks: the first failure is kept, later events are skipped, and execute throws it after the
 * exchange and before finishing the consumer.
 */
package QuavaTec;

import java.util.ArrayList;

/**
 * Request method call handler for the Odoo XMLRPC protocol.
 */
public class OdooXmlRpcCall implements XmlRpcHandler, StreamHandler, HttpCallback, TextSink
{
    /**
     * The builder yields the request body, and the method decides which consumer reads the
     * response; a null method means faults only. endPoint is appended to the url option.
     */
    public OdooXmlRpcCall(XmlRequestBuilder builder, XmlMethodCall method, String endPoint)
    {
        requestBuilder = builder;
        callMethod = method;
        urlPath = endPoint;
        xmlParser = new XmlStreamParser("UTF-8", this);
    }

    @Override
    public void onRequestStart(ResultFactory f) throws OdooClientException
    {
    }

    /**
     * Empty; execute hands the real body to the executor directly.
     */
    @Override
    public String getBody()
    {
        return "";
    }

    /**
     * Sends a call to the common endpoint through the factory with the given params and returns,
     * as a string, the value read by the login parser. That parser carries the message used when
     * the login fails.
     */
    public static String login(ResultFactory f, JsonObject params) throws OdooClientException
    {
        XmlRpcRequestBuilder builder = new XmlRpcRequestBuilder();
        XmlRpcResponseParser login =
            new XmlRpcResponseParser("Unable to login to Odoo, please check your username and password");
        OdooXmlRpcCall call = new OdooXmlRpcCall(builder, login, "/xmlrpc/2/common");

        f.send(call, params);

        return ConfigUtils.asString(login.getValue());
    }

    /**
     * Copies the settings of the factory's connection into the session, under the names in
     * lower case that the requests read.
     */
    public static void initSession(ResultFactory f, JsonObject session)
    {
        ConnectionInfo c = (ConnectionInfo)f.getAttribute("connection");
        // Each name is read and written as spelled in SESSION_SETTINGS, and settings the
        // connection lacks (null) are left out.
        for (String name : SESSION_SETTINGS) {
            String value = c.getProperty(name);
            if (value != null) {
                session.setProperty(name, value);
            }
        }
    }

    /**
     * When an error is already recorded, warnings are not checked and execute throws that error
     * instead. Otherwise the first warning holding a fault throws.
     */
    @Override
    public void checkFaults(ArrayList<JsonObject> warnings) throws OdooClientException
    {
        if (error != null) {
            return;
        }

        for (JsonObject w : warnings) {
            checkFault(w);
        }
    }

    /**
     * Only a member named faultString counts as a fault. A concurrent update message throws its
     * dedicated error first; any other message is shortened by extractTraceback and thrown with
     * the same code and HTTP category.
     */
    public static void checkFault(JsonObject value) throws OdooClientException
    {
        if (!ConfigUtils.equals(value.getString("name"), "faultString")) {
            return;
        }

        String msg = ConfigUtils.orDefault(value.getString("value_string"), "No error message reported by Odoo");
        checkConcurrentUpdate(msg);

        String tb = extractTraceback(msg);
        throw ErrorBuilder.create(262146, ErrorCategory.HTTP, tb);
    }

    /**
     * Throws a dedicated error when the message reports that the access could not be
     * serialized because of a concurrent update.
     */
    public static void checkConcurrentUpdate(String errMsg) throws OdooClientException
    {
        if (!errMsg.contains("could not serialize access due to concurrent update")) {
            return;
        }

        // Keeps the full message, whereas checkFault shortens tracebacks.
        ErrorInfo info = new ErrorInfo.Builder()
                             .code(262146)
                             .category(ErrorCategory.HTTP)
                             .message(errMsg)
                             .build();

        throw ErrorConverter.convert(info);
    }

    /**
     * Reduces a Python traceback to the lines that follow the code line of its last frame.
     */
    public static String extractTraceback(String value)
        throws OdooClientException
    {
        if (!value.startsWith("Traceback")) {
            return value;
        }

        String[] lines = ConfigUtils.split(value, false, NEW_LINE, false);

        int ixLastFrame = -1;

        // Scans backwards so that the last frame wins; frame lines start with two spaces followed
        // by File.
        for (int ixLine = lines.length - 1; ixLine >= 0; ixLine--) {
            String line = lines[ixLine];

            if (line.startsWith("  File")) {
                ixLastFrame = ixLine;
                break;
            }
        }

        // Without any frame line the message is kept whole.
        if (ixLastFrame == -1) {
            return value;
        }

        // Skips the frame line and the code line after it. With a File line at index 1, its code
        // line at 2 and ValueError: bad at 3, the result is ValueError: bad.
        return ConfigUtils.join(NEW_LINE, lines, ixLastFrame + 2, lines.length, false).trim();
    }

    @Override
    public void execute(ResultFactory f) throws OdooClientException
    {
        // Defaults are local time on, a page size of 1000 and reference expansion off.
        boolean localTime = ConfigUtils.getBoolean(f.getOption("localtime"), true);
        String body = requestBuilder.build(f.getSession(), localTime);
        int pageSize = ConfigUtils.getInt(f.getOption("PageSize"), 1000);

        if (callMethod != null) {
            callMethod.prepare(f);
            boolean expandReferences = ConfigUtils.getBoolean(f.getOption("expandreferences"), false);

            // The instanceof checks run in order, so a method that is both a FieldsRequest and a
            // ReadRequest gets the fields parser. Only the read parser can expand references.
            if (callMethod instanceof FieldsRequest) {
                FieldsRequest fieldRequest = (FieldsRequest)callMethod;
                readParser = new XmlRpcResponseParser2(f, fieldRequest,
                                                       XmlRpcResponseParser2.ResponseKind.FIELDS_RESPONSE, false,
                                                       fieldRequest.getTypes());
            } else if (callMethod instanceof ReadRequest) {
                ReadRequest dataRequest = (ReadRequest)callMethod;
                readParser = new XmlRpcResponseParser2(f, dataRequest,
                                                       XmlRpcResponseParser2.ResponseKind.READ_RESPONSE,
                                                       expandReferences, dataRequest.getTypes());
            } else if (callMethod instanceof TableRequest) {
                TableRequest tableRequest = (TableRequest)callMethod;
                jsonWriter = new XmlRpcJsonWriter(f, tableRequest);
            } else {
                // Any other method gets a fault parser that reads both the method's own root path
                // and the fault members.
                faultParser = new FaultParser(f);
                faultParser.setPageSize(pageSize);
                faultParser.setEnabled(true);
                faultParser.setMethod(callMethod);

                // Paths of the response that are passed to the parser.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(callMethod.getRootPath());
                paths.add("/methodResponse/fault/value/struct/member");

                faultParser.parse(null, paths, true);
            }
        } else {
            // Without a method, only the fault members are read, and this call is set as the
            // parser's method.
            faultParser = new FaultParser(f);
            faultParser.setPageSize(pageSize);
            faultParser.setEnabled(true);
            faultParser.setMethod(this);
            faultParser.parse(null, "/methodResponse/fault/value/struct/member", true);
        }

        HttpRequestBuilder reqDef = new HttpRequestBuilder(f.getSession(), ConfigParser.parse(f));
        reqDef.setUrl(f.getOption("url") + urlPath); // urlPath is the path of the particular called endpoint
        reqDef.setContentType("text/xml");
        // markers of the part of the body to mask
        reqDef.setMask(new String[] {"<!--<secure>-->", "<!--</secure>-->"});
        // Together with the mask markers, this marks the Authorization header as sensitive and
        // turns redaction on.
        reqDef.addSensitiveHeader("Authorization");
        reqDef.setRedact(true);

        HttpExecutor executor = new HttpExecutor(reqDef);
        executor.setBody(body);
        executor.setCallback(this);

        // The executor is closed even when the transfer throws.
        try {
            executor.execute();
        } finally {
            executor.close();
        }

        // A parse failure is recorded only if no earlier error exists, so an HTTP status error
        // stays the one that is reported.
        try {
            xmlParser.parse();
        } catch (Exception e) {
            if (error == null) {
                error = ErrorConverter.wrap(e);
            }
        }

        // A client exception passes through unchanged; any other recorded error is wrapped with
        // the response information.
        if (error instanceof OdooClientException) {
            throw (OdooClientException)error;
        }

        if (error != null) {
            throw ErrorBuilder.create("Error during request: " + ConfigUtils.describe(error), executor.getResponseInfo());
        }

        // Consumers are finished only when the exchange recorded no error.
        if (faultParser != null) {
            faultParser.finish();
        }

        if (jsonWriter != null) {
            jsonWriter.finish();
        }

        // The read parser keeps its own error, which is rethrown here after wrapping.
        try {
            if (readParser != null) {
                readParser.rethrowError();
            }
        } catch (Exception ae) {
            throw ErrorConverter.wrap(ae);
        }
    }

    /**
     * Only part 1 is written to the XML parser. Other parts, and any data after an error, are
     * ignored, and a write failure becomes the recorded error.
     */
    @Override
    public void onData(int part, long length, int segId, byte[] data)
    {
        if (part != 1 || error != null) {
            return;
        }

        try {
            xmlParser.write(data, 0, data.length);
        } catch (Exception e) {
            error = ErrorConverter.wrap(e);
        }
    }

    /**
     * This callback and the other empty ones ignore their events.
     */
    @Override
    public void onText(int offset, String data)
    {
    }

    @Override
    public void onNamespace(int level, String namespace, String uri)
    {
    }

    @Override
    public void onIndex(int offset)
    {
    }

    @Override
    public void onWarning(int offset, String warning)
    {
    }

    /**
     * Any non-zero status reported here becomes the recorded error. It carries the status as text
     * under http.status_code and the status message as its message.
     */
    @Override
    public void onHttpStatus(int statusCode, String statusMessage)
    {
        if (statusCode == 0 || error != null) {
            return;
        }

        error =
            ErrorConverter.wrap(new ErrorInfo.Builder()
                                    .put("http.status_code", ConfigUtils.toText(statusCode))
                                    .message(statusMessage)
                                    .code(262146)
                                    .category(ErrorCategory.HTTP)
                                    .build());
    }

    /**
     * A header named Content-Type is passed to whichever consumer execute created.
     */
    @Override
    public void onHeader(String name, String value)
    {
        if (error != null) {
            return;
        }

        if (ConfigUtils.equals(name, "Content-Type")) {
            if (faultParser != null) {
                faultParser.setDeclaration(value);
            }

            if (readParser != null) {
                readParser.setDeclaration(value);
            }

            if (jsonWriter != null) {
                jsonWriter.setExpectedType(value);
            }
        }
    }

    @Override
    public void onSegment(String unit, int beginPos, String name)
    {
    }

    @Override
    public void onFlags(String flagType, boolean[] flags)
    {
    }

    @Override
    public void onTag(String tagName, String data, String kind, String attributes, String prefix, boolean isOpen)
    {
    }

    @Override
    public void onBlock(byte[] bytes, String fileName, String mimeType, String kind, boolean[] flags)
    {
    }

    @Override
    public void onRecord(String document)
    {
    }

    @Override
    public void onCount(int level)
    {
    }

    @Override
    public void onSegmentEnd(String unit, int beginPos, String name)
    {
    }

    /**
     * Forwards the characters to each consumer that exists; after an error they are dropped.
     */
    @Override
    public void onChars(char[] buf, int start, int len) throws Exception
    {
        if (error != null) {
            return;
        }

        if (faultParser != null) {
            faultParser.write(buf, start, len);
        }

        if (readParser != null) {
            readParser.parse(buf, start, len);
        }

        if (jsonWriter != null) {
            jsonWriter.write(buf, start, len);
        }
    }

    /**
     * Created once in the constructor with UTF-8 and this object as its sink.
     */
    private XmlStreamParser xmlParser;
    /**
     * Holds the first failure; callbacks that find it set do nothing further.
     */
    private Exception error;
    private FaultParser faultParser;
    private XmlMethodCall callMethod;
    private String urlPath;
    private XmlRpcResponseParser2 readParser;
    private XmlRpcJsonWriter jsonWriter;
    private XmlRequestBuilder requestBuilder;

    private static final String NEW_LINE = "\n";

    /**
     * Connection settings that initSession copies into the session.
     */
    private static final String[] SESSION_SETTINGS = {"Url", "Database", "User", "Password", "Language", "PageSize",
        "Timeout", "LocalTime", "ExpandReferences", "CheckPermissions", "AllowComputedFields"};
}
