/*
 * Per-stream receive flow window that also drives the connection-wide window taken from its
 * session. Received bytes and rollbacks are applied to both windows. Sending is limited by
 * whichever window has less room, and a grown stream window also enlarges the connection window.
 */
package QuavaTec;

class StreamFlowWindow extends FlowWindow {
  // ---------------------------------------
  // Variables
  // ---------------------------------------

  private ConnectionFlowWindow connectionWindow = null;
  private long streamId = 0;
  private boolean windowBlocked = false;

  // ---------------------------------------
  // Constructors
  // ---------------------------------------

  public StreamFlowWindow(StreamSession quicStream, long streamId, long currentWindowSize,
      long updateThreshold, long maxWindowSize) {
    super(quicStream);
    connectionWindow = quicStream.getConnectionWindow();

    this.streamId = streamId;
    windowBlocked = false;

    initialWindowSize = currentWindowSize;
    windowSize = currentWindowSize;
    this.updateThreshold = updateThreshold;
    this.maxWindowSize = maxWindowSize;
  }

  // ---------------------------------------
  // Flow Functions
  // ---------------------------------------

  @Override
  public void onDataReceived(long dataSize) {
    // Stream accounting runs first so the update check sees the new data. The connection window is
    // charged afterwards.
    super.onDataReceived(dataSize);

    if (shouldUpdateReceiveWindow()) {
      log("On should update receive window");
      sender.sendWindowUpdate(true, streamId);
    }

    connectionWindow.onDataReceived(dataSize);
   }

  @Override
  public void rollback(long rollbackSize) {
    super.rollback(rollbackSize);
    connectionWindow.rollback(rollbackSize);
  }

  @Override
  public long getAvailable() {
    // Capped by the tighter window; for example, 1000 bytes free on the stream and 400 on the
    // connection gives 400.
    return Math.min(super.getAvailable(), connectionWindow.getAvailable());
  }

  @Override
  public boolean shouldUpdateReceiveWindow() {
    // A blocked window neither requests updates nor grows.
    return !windowBlocked && super.shouldUpdateReceiveWindow();
  }

  @Override
  public long updateWindow() {
    if (windowBlocked)
      return 0;

    // The old size is kept so growth can be detected. If the stream window grows from 1000 to
    // 2000, the connection window is grown to 3000, which is 1.5 times the new size.
    long currentSize = windowSize;
    long result = super.updateWindow();

    // Grow the connection window along with the stream window.
    if (windowSize > currentSize)
      connectionWindow.growWindow((long) (1.5 * windowSize));

    return result;
  }

  @Override
  public String toString() {
    return "StreamID(" + streamId + "), " + super.toString();
  }
};
