package QuavaTec;

public interface ReadWriteCapable extends Capabilities, Features
{
    boolean isReadable();
    
    boolean isWritable();
}
