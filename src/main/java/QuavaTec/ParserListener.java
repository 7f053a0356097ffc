package QuavaTec;

/**
 * Receives the errors and messages of a parser.
 */
interface ParserListener {
	/**
	 * Called for a problem the parser has skipped.
	 *
	 * @param code the error code
	 * @param message the error message
	 */
	void onError(int code, String message);

	/**
	 * Called with a report of what the parser found.
	 *
	 * @param message the message
	 */
	void onMessage(String message);

	/**
	 * Tells whether messages of a level are wanted; level 2 is verbose.
	 *
	 * @param level the level
	 * @return true if wanted
	 */
	boolean isLevelEnabled(int level);
}
