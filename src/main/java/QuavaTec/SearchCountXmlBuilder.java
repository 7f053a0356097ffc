/*
 * Produces the XML-RPC body for a search_count call on one model. It uses the database, user
 * token, password and query paths carried in the params object, plus an optional language context.
 */
package QuavaTec;

public class SearchCountXmlBuilder implements XmlRequestBuilder
{
	private String model;
	
	public SearchCountXmlBuilder(String model)
	{
		this.model = model;
	}
	
	public static void addQueryPaths(XmlRpcRequestBuilder2 builder, JsonObject request) throws OdooClientException
	{
		// Each query field is appended as a path below the first element of the array in param[5],
		// paired with its value. The indices in querypaths#i and queryvalues#i start at 1.
		String xpath = "/methodCall/params/param[5]/array/data/value[0]";
		builder.addElement(xpath + "/array/data"); 
		int paramCount = request.getCount("querypaths");
		String field;
		String value;
		for (int i = 1; i <= paramCount; i++)
		{
			field = request.getValue("querypaths#" + i);
			value = request.getValue("queryvalues#" + i);
			builder.addText(xpath + field, value);
		}
	}

	@Override
	public String build(JsonObject params, boolean toUtc) throws OdooClientException
	{
		XmlRpcRequestBuilder2 builder = new XmlRpcRequestBuilder2(toUtc);
		// -1 is the fallback passed to parseInt for _usertoken.
		int token = ConfigUtils.parseInt(params.getValue("_usertoken"), -1);
		builder.addExecuteCall(params.getValue("database"), 
				token,params.getValue("password"),
				this.model, "search_count");
		addQueryPaths(builder, params);
		String xpath = "/methodCall/params/param[6]/value/struct";
		builder.addElement(xpath);
		int memberCounter = 0;
		// With a language, param[6] gets a member named context whose value is a struct holding
		// lang. Without a language the struct stays empty.
		if (!ConfigUtils.isNullOrEmpty(params.getValue("language"))){
			builder.addText(xpath + "/member[" + memberCounter + "]/name", "context");
			xpath += "/member[" + memberCounter + "]/value/struct";
			memberCounter = 0;
			builder.addText(xpath + "/member[" + memberCounter + "]/name", "lang");
			builder.addString(xpath + "/member[" + memberCounter + "]/value/", 
					params.getValue("language"));
			memberCounter++;
		}
		TextOutput output = new TextOutput();
		builder.writeEntries(output);
		return output.toString();
	}

}
