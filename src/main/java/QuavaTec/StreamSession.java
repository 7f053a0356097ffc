package QuavaTec;

/**
 * The side of a QUIC connection that flow-control windows belong to: it holds the
 * connection-level window and sends the window updates.
 */
interface StreamSession {
  /**
   * @return the connection-level receive window
   */
  ConnectionFlowWindow getConnectionWindow();

  /**
   * Queues a window update: MAX_STREAM_DATA for a stream, MAX_DATA for the connection.
   *
   * @param isStream true for a stream window, false for the connection window
   * @param id       the stream id, ignored for the connection window
   */
  void sendWindowUpdate(boolean isStream, long id);
}
