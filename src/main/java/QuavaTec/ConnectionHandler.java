package QuavaTec;

/**
 * Handles the data and the alerts of a connection.
 */
interface ConnectionHandler {
    void handleError(int alertLevel);

    void handleData(byte[] b);

    void handleWarning(int alertLevel, String message);
}
