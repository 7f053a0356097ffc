/*
 * Holds metadata for one file entry (name, attribute flags, size, checksum, four timestamps and an
 * optional content stream) as plain public fields. hasContent decides whether an entry carries
 * data, and clone makes a field-by-field copy. fileTimeToMillis converts tick-count times using an
 * epoch offset that is computed once and cached in a static field.
 */
package QuavaTec;

import java.io.InputStream;
import java.util.Date;

public class FileEntry {
  private static long cachedEpochOffset = 0L;
  
  public String name = "";
  
  public boolean hidden = false;
  
  public int attributes = 0;
  
  public boolean deleted = false;
  
  public long size = 0L;
  
  public int type = 0;
  
  public boolean readOnly = false;
  
  public boolean archived = false;
  
  public InputStream content = null;
  
  public long checksum = 0L;
  
  public int flags = 0;
  
  public long creationTime;
  
  public long accessTime;
  
  public long modifiedTime;
  
  public long changeTime;
  
  /**
   * False for any deleted entry and for any size of zero or less, even when content is set.
   */
  public boolean hasContent() {
    return (!this.deleted && this.size > 0L);
  }
  
  /**
   * Divides by 10000 to turn 100 ns ticks into milliseconds, then subtracts the cached offset.
   */
  public static long fileTimeToMillis(long fileTime) {
    long epochOffset = computeEpochOffset();
    return fileTime / 10000L - epochOffset;
  }
  
  @Override
  public Object clone() {
    try {
      // The runtime class is instantiated reflectively, so a subclass needs an accessible
      // no-argument constructor; content is copied by reference, so both entries share one stream.
      FileEntry entry = (FileEntry)getClass().newInstance();
      entry.deleted = this.deleted;
      entry.name = this.name;
      entry.flags = this.flags;
      entry.attributes = this.attributes;
      entry.hidden = this.hidden;
      entry.type = this.type;
      entry.readOnly = this.readOnly;
      entry.size = this.size;
      entry.content = this.content;
      entry.changeTime = this.changeTime;
      entry.creationTime = this.creationTime;
      entry.accessTime = this.accessTime;
      entry.modifiedTime = this.modifiedTime;
      entry.archived = this.archived;
      entry.checksum = this.checksum;
      return entry;
    } catch (Exception e) {
      throw new CryptoException(e);
    } 
  }
  
  private static long computeEpochOffset() {
    // Zero doubles as the not-yet-computed marker, so the offset is computed on first use.
    if (cachedEpochOffset == 0L) {
      Date unixEpoch = new Date(1970, 0, 1);
      Date winFILETIMEEpoch = new Date(1601, 0, 1);
      cachedEpochOffset = unixEpoch.getTime() - winFILETIMEEpoch.getTime() - 86400000L;
    } 
    return cachedEpochOffset;
  }
}
