package QuavaTec;

import java.util.logging.Logger;

/**
 * Receive flow-control window. The peer may send up to the limit, the bytes consumed so far
 * plus the window size at the last update. An update is due once more than updateThreshold
 * bytes have been consumed since the last one; the window then doubles, up to
 * maxWindowSize, if more than half of it was consumed.
 */
abstract class FlowWindow {
  private static final Logger LOG = Logger.getLogger(FlowWindow.class.getName());

  protected long initialWindowSize;
  protected long windowSize;
  /** Bytes consumed since the last update after which an update is due. */
  protected long updateThreshold;
  /** The largest the window may grow to. */
  protected long maxWindowSize;
  protected StreamSession sender;

  private long bytesRead = 0;
  private long updatedAt = 0;

  FlowWindow(StreamSession sender) {
    this.sender = sender;
  }

  /**
   * Counts consumed bytes.
   */
  public void onDataReceived(long dataSize) {
    bytesRead += dataSize;
  }

  /**
   * Takes back bytes counted by onDataReceived.
   */
  public void rollback(long rollbackSize) {
    bytesRead -= rollbackSize;
  }

  /**
   * @return the bytes the peer may still send
   */
  public long getAvailable() {
    return updatedAt + windowSize - bytesRead;
  }

  /**
   * @return true once more than the threshold was consumed since the last update
   */
  public boolean shouldUpdateReceiveWindow() {
    return bytesRead - updatedAt > updateThreshold;
  }

  /**
   * Grows the window when more than half of it was consumed and moves the limit.
   *
   * @return the new limit
   */
  public long updateWindow() {
    if ((bytesRead - updatedAt) * 2 > windowSize && windowSize < maxWindowSize) {
      windowSize = Math.min(windowSize * 2, maxWindowSize);
      log("Window grown to " + windowSize);
    }
    updatedAt = bytesRead;
    return updatedAt + windowSize;
  }

  void log(String message) {
    LOG.fine(this + ": " + message);
  }

  @Override
  public String toString() {
    return "window=" + windowSize + ", consumed=" + bytesRead + ", limit=" + (updatedAt + windowSize);
  }
}
