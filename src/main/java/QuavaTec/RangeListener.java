package QuavaTec;

/*
 * A callback notified with a start and an end value.
 */
public interface RangeListener 
{
    void onRange(int start, int end);
}
