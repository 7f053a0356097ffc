package QuavaTec;

class IntPair
{
    private int first;
    private int second;
    
    IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
