package QuavaTec;

/**
 * The connection-level receive window: it counts the bytes of all streams and sends MAX_DATA
 * updates.
 */
class ConnectionFlowWindow extends FlowWindow {
  /**
   * @param sender     the side that sends the updates
   * @param windowSize the initial window size
   * @param threshold  bytes consumed since the last update after which an update is due
   * @param maxWindow  the largest the window may grow to
   */
  ConnectionFlowWindow(StreamSession sender, long windowSize, long threshold, long maxWindow) {
    super(sender);
    initialWindowSize = windowSize;
    this.windowSize = windowSize;
    updateThreshold = threshold;
    maxWindowSize = maxWindow;
  }

  @Override
  public void onDataReceived(long dataSize) {
    super.onDataReceived(dataSize);
    if (shouldUpdateReceiveWindow())
      sender.sendWindowUpdate(false, 0);
  }

  /**
   * Raises the window to at least minSize, within the largest allowed.
   */
  public void growWindow(long minSize) {
    if (minSize > windowSize)
      windowSize = Math.max(windowSize, Math.min(minSize, maxWindowSize));
  }
}
