package QuavaTec;

/**
 * Receives the validation errors; report and onRow are the same call.
 */
interface ValidationReporter
{
	void onRow(int code, String message, int index, String location, String segmentCode, String errorCode,
			String elementCode, int entityType, int beginPos, int endPos);

	default void report(int code, String message, int index, String location, String segmentCode, String errorCode,
			String elementCode, int entityType, int beginPos, int endPos)
	{
		onRow(code, message, index, location, segmentCode, errorCode, elementCode, entityType, beginPos, endPos);
	}
}
